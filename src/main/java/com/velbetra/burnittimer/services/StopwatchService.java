/*
 * Keeps a stopwatch running in a service, with a notification that mirrors its state.
 * onStartCommand publishes the service through the static instance and isRunning fields and builds
 * the notification. The StopwatchControl methods act on that instance from anywhere, and each does
 * nothing unless isRunning is set and the current state allows the command. Elapsed time builds up
 * in milliseconds from System.nanoTime differences measured against lastTickNanos, and changes are
 * pushed to the notification and, when one is set, to the static listener.
 */
package com.velbetra.burnittimer.services;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.Timer;

import listeners.StopwatchListener;

import notifications.StopwatchNotification;

import tasks.StopwatchTimerTask;

public final class StopwatchService extends Service {
	public static boolean isRunning = false;
	/**
	 * Only one listener is told of changes at a time; null leaves the notification as the only
	 * display kept up to date.
	 */
	public static StopwatchListener listener = null;
	public static StopwatchService instance = null;

	// 1 = reset, 2 = running, 3 = paused
	public int state = 1;
	public StopwatchNotification notification;
	/**
	 * Milliseconds across all laps; lapElapsed holds milliseconds since the last lap or reset, and
	 * addElapsed grows both together.
	 */
	public long totalElapsed;
	public long lapElapsed;
	/**
	 * Completed lap durations in milliseconds, in the order recorded; only reset clears them.
	 */
	public final ArrayList<Long> laps = new ArrayList<>();
	public Timer timer;
	/**
	 * System.nanoTime of the point up to which elapsed time has been counted; start sets it so
	 * that time spent stopped is never added.
	 */
	public long lastTickNanos;

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

	public static final class StopwatchControl {

		/**
		 * Works from reset or paused; a second start while running is ignored, so no second timer
		 * is created.
		 */
		public static void start() {
			if (StopwatchService.isRunning) {
				StopwatchService stopwatchService = StopwatchService.instance;
				if (stopwatchService != null && StopwatchService.isRunning) {
					if (stopwatchService.state != 2) {
						stopwatchService.state = 2;
						stopwatchService.lastTickNanos = System.nanoTime();
						// A fresh Timer is needed on each start because pause cancels the previous
						// one, and a cancelled java.util.Timer takes no new tasks. The task runs
						// at once, then every 35 ms.
						stopwatchService.timer = new Timer();
						Timer timer = stopwatchService.timer;
						if (timer != null) {
							timer.scheduleAtFixedRate(new StopwatchTimerTask(stopwatchService), 0L, 35L);
						}

						StopwatchNotification notificationUtil = stopwatchService.notification;
						if (notificationUtil != null) {
							notificationUtil.updateNotification(stopwatchService.state, stopwatchService.totalElapsed, stopwatchService.lapElapsed);
							StopwatchListener listener = StopwatchService.listener;
							if (listener != null) {
								listener.syncState();
							}
						} else {
							Intrinsics.throwUninitializedPropertyAccessException("notification");
							throw null;
						}
					}
				}
			}
		}

		public static void pause() {
			if (StopwatchService.isRunning) {
				StopwatchService stopwatchService = StopwatchService.instance;
				if (stopwatchService != null && StopwatchService.isRunning) {
					if (stopwatchService.state == 2) {
						stopwatchService.state = 3;
						Timer timer = stopwatchService.timer;
						if (timer != null) {
							timer.cancel();
						}

						long currentTime = System.nanoTime();
						// Integer division drops sub-millisecond time: 35,700,000 ns since the
						// last tick counts as 35 ms.
						long elapsedMillis = (currentTime - stopwatchService.lastTickNanos) / 1000000L;
						stopwatchService.lastTickNanos = currentTime;
						stopwatchService.addElapsed(elapsedMillis);
						StopwatchNotification notificationUtil = stopwatchService.notification;
						if (notificationUtil != null) {
							notificationUtil.updateNotification(stopwatchService.state, stopwatchService.totalElapsed, stopwatchService.lapElapsed);
							StopwatchListener listener = StopwatchService.listener;
							if (listener != null) {
								listener.syncState();
							}

						} else {
							Intrinsics.throwUninitializedPropertyAccessException("notification");
							throw null;
						}
					}
				}
			}

		}

		public static void reset() {
			if (StopwatchService.isRunning) {
				StopwatchService stopwatchService = StopwatchService.instance;
				if (stopwatchService != null && StopwatchService.isRunning) {
					// Only a paused stopwatch can be reset; a reset while running or already reset
					// is ignored.
					if (stopwatchService.state == 3) {
						stopwatchService.state = 1;
						stopwatchService.totalElapsed = 0L;
						stopwatchService.lapElapsed = 0L;
						stopwatchService.laps.clear();
						StopwatchNotification notificationUtil = stopwatchService.notification;
						if (notificationUtil != null) {
							notificationUtil.updateNotification(stopwatchService.state, stopwatchService.totalElapsed, stopwatchService.lapElapsed);
							StopwatchListener listener = StopwatchService.listener;
							if (listener != null) {
								listener.syncState();
							}

							// Sending onTick after syncState lets the listener redraw the zeroed
							// time as well as the controls.
							listener = StopwatchService.listener;
							if (listener != null) {
								listener.onTick();
							}
						} else {
							Intrinsics.throwUninitializedPropertyAccessException("notification");
							throw null;
						}
					}
				}
			}
		}

		public static void lap() {
			if (StopwatchService.isRunning) {
				StopwatchService stopwatchService = StopwatchService.instance;
				if (stopwatchService != null && StopwatchService.isRunning) {
					if (stopwatchService.state == 2) {
						long currentTime = System.nanoTime();
						// Example: lapElapsed 1200 with 30 ms since the last tick records a lap of
						// 1230, and lapElapsed restarts at 0. The 30 ms count in the total too.
						long sinceTick = (currentTime - stopwatchService.lastTickNanos) / 1000000L;
						long newTime = stopwatchService.lapElapsed + sinceTick;
						stopwatchService.totalElapsed += sinceTick;
						stopwatchService.lastTickNanos = currentTime;
						stopwatchService.lapElapsed = 0L;
						stopwatchService.laps.add(newTime);
						StopwatchNotification notificationUtil = stopwatchService.notification;
						if (notificationUtil != null) {
							notificationUtil.updateNotification(stopwatchService.state, stopwatchService.totalElapsed, stopwatchService.lapElapsed);
							StopwatchListener listener = StopwatchService.listener;
							if (listener != null) {
								// Only onLapsChanged is sent here; the listener gets no onTick for
								// the moved totals.
								listener.onLapsChanged();
							}

						} else {
							Intrinsics.throwUninitializedPropertyAccessException("notification");
							throw null;
						}
					}
				}
			}
		}

		/**
		 * Returns the service's own list, so the caller sees later laps and a reset's clear. With
		 * no instance it gives a new empty list that nothing updates.
		 */
		public static ArrayList<Long> getLaps() {
			StopwatchService stopwatchService = StopwatchService.instance;
			ArrayList<Long> laps;
			if (stopwatchService != null && stopwatchService.laps != null) {
				laps = stopwatchService.laps;
			} else {
				laps = new ArrayList<>();
			}

			return laps;
		}
	}

	@Override
	public void onDestroy() {
		// The control methods check isRunning first, so they do nothing after this even though
		// instance still points here. The timer thread ends with the service.
		this.state = 1;
		StopwatchService.isRunning = false;
		if (this.timer != null) this.timer.cancel();
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		// A sticky restart after the process was killed comes with a null intent, which is not read.
		StopwatchService.isRunning = true;
		StopwatchService.instance = this;
		// Each start command replaces the notification helper, and the state held in the fields is
		// shown on the new one at once.
		this.notification = new StopwatchNotification(this);
		int state = this.state;
		long totalElapsed = this.totalElapsed;
		long lapElapsed = this.lapElapsed;
		StopwatchNotification notificationUtil = this.notification;
		if (notificationUtil != null) {
			notificationUtil.updateNotification(state, totalElapsed, lapElapsed);
			// START_STICKY asks the system to recreate the service after its process is killed.
			return START_STICKY;
		} else {
			Intrinsics.throwUninitializedPropertyAccessException("notification");
			throw null;
		}
	}

	/**
	 * Adds n milliseconds to both the total and the current lap, then refreshes the notification
	 * and fires onTick. Calling it before onStartCommand has built the notification throws.
	 */
	public final void addElapsed(long n) {
		long totalElapsed = this.totalElapsed + n;
		this.totalElapsed = totalElapsed;
		long lapElapsed = this.lapElapsed + n;
		this.lapElapsed = lapElapsed;
		StopwatchNotification notification = this.notification;
		if (notification != null) {
			notification.updateNotification(this.state, totalElapsed, lapElapsed);
			StopwatchListener listener = StopwatchService.listener;
			if (listener != null) {
				listener.onTick();
			}
		} else {
			Intrinsics.throwUninitializedPropertyAccessException("notification");
			throw null;
		}
	}
}
