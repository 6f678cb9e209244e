/*
 * Timer calls run on its own thread, and each tick is posted to the main looper. There it reads
 * and advances service.lastTickNanos and adds the whole milliseconds through addElapsed.
 */
package tasks;

import android.os.Handler;
import android.os.Looper;

import com.velbetra.burnittimer.services.StopwatchService;

import java.util.TimerTask;

/** A stopwatch tick: adds the time since the last one, on the main thread. */
public final class StopwatchTimerTask extends TimerTask {
    private final StopwatchService service;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public StopwatchTimerTask(StopwatchService service) {
        this.service = service;
    }

    @Override
    public void run() {
        mainHandler.post(() -> {
            // Any state but 2 drops the tick without touching the clock.
            if (service.state != 2) return;
            long now = System.nanoTime();
            // With 16,700,000 ns since the last tick, delta is 16 ms, and the 700,000 ns left over
            // carry into the next tick.
            long delta = (now - service.lastTickNanos) / 1000000;
            // Moved on by whole ms only, so the remainder counts in the next tick.
            service.lastTickNanos += delta * 1000000;
            service.addElapsed(delta);
        });
    }
}
