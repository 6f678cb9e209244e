/*
 * Reschedules reminders through NotificationScheduler in a callback given to App.Bootstrap.init.
 * It uses the received context or, if that is null, the application context, and returns early if
 * neither is available.
 */
package com.velbetra.burnittimer.receivers;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import kotlin.Unit;

import com.velbetra.burnittimer.App;

import kotlin.jvm.functions.Function0;

import sounds.NotificationScheduler;

public final class BootReceiver extends BroadcastReceiver {
	@Override
	public void onReceive(Context receivedContext, Intent intent) {
		Context context;
		if (receivedContext == null) {
			context = App.Bootstrap.getApp().getApplicationContext();
		} else {
			context = receivedContext;
		}
		if (context == null) {
			return;
		}
		final Context finalContext = context;
		App.Bootstrap.init(finalContext, (Function0<Unit>) () -> {
			NotificationScheduler.schedule(finalContext);
			return Unit.INSTANCE;
		});
	}
}
