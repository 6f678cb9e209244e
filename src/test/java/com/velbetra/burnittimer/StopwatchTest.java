/*
 * Robolectric tests of the stopwatch screen and StopwatchService together. setUp builds
 * StopwatchActivity, takes the service intent it started, and builds and starts the service from
 * it, so both work on the static StopwatchService state. Tests drive it by tapping buttons, by
 * calling ActionReceiver.onReceive with notification action strings, or by writing to the
 * service's laps directly, and read StopwatchService.instance fields and the buttons shown. Time
 * runs on the service's java.util.Timer, so awaitMain waits for elapsed counts, and tearDown
 * cancels that timer.
 */
package com.velbetra.burnittimer;

import static com.velbetra.burnittimer.AppTestSupport.awaitMain;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import com.velbetra.burnittimer.activities.StopwatchActivity;
import com.velbetra.burnittimer.receivers.ActionReceiver;
import com.velbetra.burnittimer.services.StopwatchService;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;

@RunWith(RobolectricTestRunner.class)
public class StopwatchTest {
    private ActivityController<StopwatchActivity> controller;
    private ServiceController<StopwatchService> service;

    @Before
    public void setUp() {
        AppTestSupport.freshBootstrap();
        // isRunning is static, so it is cleared here rather than left from a previous test.
        StopwatchService.isRunning = false;
        controller = Robolectric.buildActivity(StopwatchActivity.class).setup();
        // The activity starts the service during setup; Robolectric only records that start, so
        // the service is built from the recorded intent.
        Intent service = shadowOf(App.instance).getNextStartedService();
        // startCommand gets flags 0 and start id 1.
        this.service = Robolectric.buildService(StopwatchService.class, service).create().startCommand(0, 1);
    }

    @org.junit.After
    public void tearDown() {
        // The stopwatch's timer thread would tick on into the next test.
        if (StopwatchService.instance != null && StopwatchService.instance.timer != null) StopwatchService.instance.timer.cancel();
    }

    private void click(int id) {
        AppTestSupport.tap(controller.get().findViewById(id));
    }

    /** The buttons the user sees, by their words. */
    private void assertButtons(int... words) {
        // Gathers the words of the four buttons that are shown, always in the order start, reset,
        // stop, lap, and compares them with the expected strings in the order given. Hidden
        // buttons are left out, so the call also proves no other button is visible.
        List<String> shown = new ArrayList<>();
        for (int id : new int[] {R.id.button_start, R.id.button_reset, R.id.button_stop, R.id.button_lap}) {
            TextView button = controller.get().findViewById(id);
            if (button.isShown()) shown.add(button.getText().toString());
        }
        List<String> expected = new ArrayList<>();
        for (int word : words) expected.add(controller.get().getString(word));
        assertEquals(expected, shown);
    }

    @Test
    public void startLapStopAndReset() throws Exception {
        assertButtons(R.string.timer_start, R.string.timer_reset);
        click(R.id.button_start);
        // While running, stop and lap take their place; the lap button shows timer_circle.
        assertButtons(R.string.timer_stop, R.string.timer_circle);
        // state reads 2 after start, 3 after stop and 1 after reset, as the checks in this test
        // show.
        assertEquals(2, StopwatchService.instance.state);
        // Waits until totalElapsed passes 50 so the first lap is not empty.
        awaitMain(() -> StopwatchService.instance.totalElapsed > 50);
        click(R.id.button_lap);
        awaitMain(() -> StopwatchService.instance.lapElapsed > 20);
        click(R.id.button_lap);
        // Two laps taken back to back still add one entry each, so three taps give three laps.
        click(R.id.button_lap);
        assertEquals(3, StopwatchService.StopwatchControl.getLaps().size());
        click(R.id.button_stop);
        assertEquals(3, StopwatchService.instance.state);
        click(R.id.button_reset);
        assertEquals(1, StopwatchService.instance.state);
        // Reset clears both the total and the laps list.
        assertEquals(0, StopwatchService.instance.totalElapsed);
        assertTrue(StopwatchService.StopwatchControl.getLaps().isEmpty());
    }

    @Test
    public void fromThreeLapsTheFastestAndLongestAreMarked() {
        // Laps are put straight into the service's list and the screen is told through
        // onLapsChanged, with no timer running.
        StopwatchService.instance.laps.add(300L);
        StopwatchService.instance.laps.add(100L);
        // With two laps nothing is marked and fastestIndex stays -1.
        assertEquals(-1, markedFastest());
        StopwatchService.instance.laps.add(500L);
        controller.get().onLapsChanged();
        app.ui.adapter.LapAdapter adapter = controller.get().adapter;
        assertEquals(1, adapter.fastestIndex);
        assertEquals(2, adapter.slowestIndex);
        // The last lap added, 500, is the adapter's first item, so adapter indices do not follow
        // the order in which laps were added.
        assertEquals(Long.valueOf(500L), adapter.laps.get(0));
    }

    /**
     * Refreshes the screen from the service's laps and returns the adapter's fastestIndex.
     */
    private int markedFastest() {
        controller.get().onLapsChanged();
        return controller.get().adapter.fastestIndex;
    }

    @Test
    public void soundButtonMutesAndUnmutes() {
        click(R.id.button_sound);
        // soundMuted is the activity's own field; each tap flips it.
        assertTrue(controller.get().soundMuted);
        click(R.id.button_sound);
        assertTrue(!controller.get().soundMuted);
    }

    @Test
    public void notificationActionsReachTheService() throws Exception {
        // onReceive is called directly with only the "action" extra; no broadcast is sent.
        ActionReceiver receiver = new ActionReceiver();
        receiver.onReceive(App.instance, new Intent().putExtra("action", "notification.stopwatch.start"));
        assertEquals(2, StopwatchService.instance.state);
        // The ticks wait on the main looper meanwhile, so the lap itself takes these 40 ms.
        Thread.sleep(40);
        receiver.onReceive(App.instance, new Intent().putExtra("action", "notification.stopwatch.lap"));
        assertEquals(1, StopwatchService.StopwatchControl.getLaps().size());
        receiver.onReceive(App.instance, new Intent().putExtra("action", "notification.stopwatch.stop"));
        assertEquals(3, StopwatchService.instance.state);
        // After stop, the total must equal the finished lap plus the time in the current lap, so
        // no time is counted outside the laps.
        long laps = StopwatchService.StopwatchControl.getLaps().get(0) + StopwatchService.instance.lapElapsed;
        assertEquals(laps, StopwatchService.instance.totalElapsed);
        receiver.onReceive(App.instance, new Intent().putExtra("action", "notification.stopwatch.reset"));
        assertEquals(1, StopwatchService.instance.state);
    }

    @Test
    public void aServiceStoppedWhileRunningEndsItsTimer() {
        click(R.id.button_start);
        // Kept in a local so it can still be reached after the service is destroyed.
        java.util.Timer timer = StopwatchService.instance.timer;
        service.destroy();
        // A cancelled timer takes no more tasks.
        org.junit.Assert.assertThrows(IllegalStateException.class, () -> timer.schedule(new java.util.TimerTask() {
            @Override
            public void run() {
            }
        }, 1000));
    }

    @Test
    public void closeEndsTheServiceAndNotification() {
        click(R.id.button_close);
        assertTrue(controller.get().isFinishing());
        // Robolectric does not move a finishing activity through its later callbacks by itself, so
        // pause, stop and destroy are run here before the service's flag is checked.
        controller.pause().stop().destroy();
        assertTrue(!StopwatchService.isRunning);
    }
}
