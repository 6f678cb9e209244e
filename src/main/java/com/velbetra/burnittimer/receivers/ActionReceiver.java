/*
 * Turns notification button broadcasts into stopwatch and timer commands. The command comes from
 * the intent's "action" string extra; a missing intent, a missing extra or an empty string does
 * nothing, and an unknown string matches no case. Most cases call the matching static control on
 * StopwatchService or TimerService, whose own checks decide whether the command applies.
 */
package com.velbetra.burnittimer.receivers;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.velbetra.burnittimer.services.StopwatchService;
import com.velbetra.burnittimer.services.TimerService;

public final class ActionReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        String action;
        if (intent != null) {
            action = intent.getStringExtra("action");
        } else {
            action = null;
        }
        if (action != null) {
            if (action.length() != 0) {
                // The hash picks a case and the equals check then confirms the exact string, so a
                // different string with the same hash is ignored.
                switch (action.hashCode()) {
                    case -387527002:
                        if (action.equals("notification.stopwatch.stop")) {
                            StopwatchService.StopwatchControl.pause();
                        }
                        break;
                    case 680228471:
                        if (action.equals("notification.stopwatch.lap")) {
                            StopwatchService.StopwatchControl.lap();
                        }
                        break;
                    case 870198059:
                        if (action.equals("notification.stopwatch.reset")) {
                            StopwatchService.StopwatchControl.reset();
                        }
                        break;
                    case 871551550:
                        if (action.equals("notification.stopwatch.start")) {
                            StopwatchService.StopwatchControl.start();
                        }
                        break;
                    case 1446578570:
                        if (action.equals("notification.timer.pause")) {
                            TimerService.TimerControl.pause();
                        }
                        break;
                    case 1570628831:
                        // Advancing is done here rather than through a control method. The step
                        // moves only while the service is running, has an instance with a timer,
                        // is not paused and is not on the last step. With 5 steps, index 3 goes to
                        // 4, and a press at index 4 does nothing.
                        if (action.equals("notification.timer.next") && TimerService.running) {
                            TimerService timerService = TimerService.instance;
                            if (timerService != null
                                    && timerService.timer != null
                                    && TimerService.running
                                    && !timerService.paused.get()
                                    && TimerService.TimerControl.getTimerData().activeStepIndex < TimerService.TimerControl.getTimerData().steps.size() - 1) {
                                timerService.goToStep(TimerService.TimerControl.getTimerData().activeStepIndex + 1);
                            }
                        }
                        break;
                    case 1955157785:
                        if (action.equals("notification.timer.resume")) {
                            TimerService.TimerControl.resume();
                        }
                }
            }
        }

    }
}
