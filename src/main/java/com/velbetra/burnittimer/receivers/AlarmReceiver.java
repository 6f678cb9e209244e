/*
 * Handles a fired alarm: it stores the current time as "lastAlarmTime" in the notification
 * preferences, then uses the intent's "id" extra to decide whether to post a training reminder,
 * and every branch reschedules through NotificationScheduler. The rescheduling runs inside
 * callbacks given to App.Bootstrap.init, as does the training lookup. The context used is the one
 * passed to onReceive or, when that is null, the application context.
 */
package com.velbetra.burnittimer.receivers;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import androidx.activity.m_2;
import androidx.lifecycle.TrainingStore;

import app.notification.output.Training;

import kotlin.Unit;

import com.velbetra.burnittimer.App;

import globals.AppGlobals;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Intrinsics;

import notifications.TrainingNotification;

import sounds.NotificationScheduler;

import prefs.Preferences;

public final class AlarmReceiver extends BroadcastReceiver {
	@Override
	public void onReceive(Context receivedContext, final Intent intent) {
		Context context;
		if (receivedContext == null) {
			context = App.Bootstrap.getApp().getApplicationContext();
		} else {
			context = receivedContext;
		}
		if (context == null) {
			return;
		}

		long currentTimeMillis = System.currentTimeMillis();
		Preferences preferences = AppGlobals.notificationPrefs;
		// Unset preferences throw here instead of skipping the timestamp.
		if (preferences == null) {
			Intrinsics.throwUninitializedPropertyAccessException("prefs");
			throw null;
		}
		preferences.putLong(currentTimeMillis, "lastAlarmTime");
		final Context finalContext = context;
		final int alarmId = intent != null ? intent.getIntExtra("id", -1) : -1;
		// A missing intent or id reads as -1 and only reschedules; a positive id is looked up as a
		// training; 0 posts a reminder with no name.
		if (alarmId < 0) {
			App.Bootstrap.init(finalContext, (Function0<Unit>) () -> {
				NotificationScheduler.schedule(finalContext);
				return Unit.INSTANCE;
			});
		} else if (alarmId > 0) {
			App.Bootstrap.init(finalContext, (Function0<Unit>) () -> {
				TrainingStore trainings = m_2.c;
				if (trainings == null) {
					Intrinsics.throwUninitializedPropertyAccessException("trainings");
					throw null;
				}
				Training training = trainings.find(alarmId);
				// An id with no stored training posts nothing and only reschedules.
				if (training == null) {
					NotificationScheduler.schedule(finalContext);
				} else {
					new TrainingNotification(finalContext, training.name);
					// The alarm is used up: the reminder's next time gets one.
					NotificationScheduler.schedule(finalContext);
				}
				return Unit.INSTANCE;
			});
		} else {
			// Unlike the other branches, this notification is built straight away with the
			// received context, before init is called.
			new TrainingNotification(context, null);
			App.Bootstrap.init(finalContext, (Function0<Unit>) () -> {
				NotificationScheduler.schedule(finalContext);
				return Unit.INSTANCE;
			});
		}
	}
}
