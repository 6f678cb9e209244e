/*
 * Robolectric tests of a workout run. TimerActivity is built with a Training in its "data" extra,
 * and the TimerService intent it starts is used to build and start the service; both then share
 * the static TimerService state read through TimerControl. Time moves either in real time through
 * awaitMain, letting the service's own timer run, or frame by frame on the main looper through
 * runFrames. Runs are driven by taps, by ActionReceiver actions and by direct calls such as
 * goToStep and stopTimer. Tests that need another workout stop the setUp one first, so only one
 * service timer counts at a time.
 */
package com.velbetra.burnittimer;

import static com.velbetra.burnittimer.AppTestSupport.awaitMain;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import androidx.activity.m_2;

import app.notification.output.Training;

import com.velbetra.burnittimer.activities.TimerActivity;
import com.velbetra.burnittimer.services.TimerService;

import model.StepType;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class TimerTest {
    private ActivityController<TimerActivity> controller;

    @Before
    public void setUp() {
        AppTestSupport.freshBootstrap();
        // running is static, so it is cleared before a new service is built.
        TimerService.running = false;
        // 2 s preparation, 3 s work, 2 s rest, 2 circles, 1 set.
        Training training = new Training(0, "Short", 2, 2, 1, 2, 3, 0, 0, 10, 0L, 0);
        Intent intent = new Intent(App.instance, TimerActivity.class).putExtra("data", training);
        controller = Robolectric.buildActivity(TimerActivity.class, intent).setup();
        // Robolectric only records the service start the activity makes, so the service is built
        // from that recorded intent.
        Intent service = shadowOf(App.instance).getNextStartedService();
        Robolectric.buildService(TimerService.class, service).create().startCommand(0, 1);
    }

    @org.junit.After
    public void tearDown() {
        // The service's timer thread would tick on into the next test.
        if (TimerService.running && TimerService.instance != null) TimerService.instance.stopTimer();
    }

    @Test
    public void stepsAreBuiltAndTheServiceRuns() {
        assertTrue(TimerService.running);
        // Preparation plus two circles of work with one rest between them gives four steps:
        // preparation, work, rest, work, with no rest after the last circle.
        assertEquals(4, TimerService.TimerControl.getTimerData().steps.size());
        assertEquals(StepType.PREPARATION, TimerService.TimerControl.getTimerData().steps.get(0).type);
        assertEquals(StepType.WORK, TimerService.TimerControl.getTimerData().steps.get(1).type);
        assertEquals(StepType.REST, TimerService.TimerControl.getTimerData().steps.get(2).type);
        assertEquals(StepType.WORK, TimerService.TimerControl.getTimerData().steps.get(3).type);
    }

    @Test
    public void notificationPauseAndResumeReachTheScreen() {
        // The intent names ActionReceiver, but onReceive is called directly, so only the "action"
        // extra matters.
        Intent pause = new Intent(App.instance, com.velbetra.burnittimer.receivers.ActionReceiver.class).putExtra("action", "notification.timer.pause");
        new com.velbetra.burnittimer.receivers.ActionReceiver().onReceive(App.instance, pause);
        // The pause must reach the activity's paused field, not only the service.
        assertTrue(controller.get().paused);
        // The same intent is reused; putExtra replaces the old "action" value with resume.
        new com.velbetra.burnittimer.receivers.ActionReceiver().onReceive(App.instance, pause.putExtra("action", "notification.timer.resume"));
        assertTrue(!controller.get().paused);
    }

    @Test
    public void notificationNextGoesToTheNextStepAndItsTextFollows() {
        new com.velbetra.burnittimer.receivers.ActionReceiver().onReceive(App.instance, new Intent().putExtra("action", "notification.timer.next"));
        // next moves the run from step 0 to step 1.
        assertEquals(1, TimerService.TimerControl.getTimerData().activeStepIndex);
        // A tick is driven by hand so the notification is rebuilt for the new step before the
        // first posted notification is read.
        TimerService.instance.timeTick(200);
        android.app.NotificationManager manager = (android.app.NotificationManager) App.instance.getSystemService(android.content.Context.NOTIFICATION_SERVICE);
        android.app.Notification notification = shadowOf(manager).getAllNotifications().get(0);
        // Its title must equal the name of the step now active.
        assertEquals(TimerService.TimerControl.getTimerData().getActiveStep().name, notification.extras.getCharSequence(android.app.Notification.EXTRA_TITLE).toString());
    }

    @Test
    public void theWorkStepPlaysTheWorkStartSoundChosenInSettings() {
        // Runs the sounds setup body once on this thread, so Sounds.pool is in place before the
        // step changes.
        new sounds.SoundsInitContinuation(App.instance, null).invokeSuspend(kotlin.Unit.INSTANCE);
        m_2.f.putInt(sounds.Sounds.indexOfRes(R.raw.seconds), "sound_work_beginning");
        // Waits in real time for the 2 s preparation to end and the work step to begin.
        awaitMain(() -> TimerService.TimerControl.getTimerData().activeStepIndex == 1);
        // wasResourcePlayed checks the resource id given to the shadow SoundPool, so the stored
        // index must have been turned back into R.raw.seconds.
        assertTrue(shadowOf(sounds.Sounds.pool).wasResourcePlayed(R.raw.seconds));
    }

    @Test
    public void tappingAStepJumpsToIt() {
        // The steps list sits inside the picker_steps view.
        androidx.recyclerview.widget.RecyclerView steps = controller.get().findViewById(R.id.picker_steps).findViewById(R.id.recycler);
        // A frame lays the steps out as the screen shows them: the active one and the next.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(20));
        assertEquals(0, TimerService.TimerControl.getTimerData().activeStepIndex);
        // Position 1 is the next step, laid out by the idled frame;
        // findViewHolderForAdapterPosition would return null for a position not laid out.
        AppTestSupport.tap(steps.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.item_name));
        assertEquals(1, TimerService.TimerControl.getTimerData().activeStepIndex);
        assertEquals(StepType.WORK, TimerService.TimerControl.getTimerData().getActiveStep().type);
    }

    @Test
    public void aJumpWhilePausedLeavesNoTimerToCountTheNextWorkoutTwice() {
        // Pause, jump while paused, then resume: the resume must not leave a timer from before the
        // jump running beside a new one.
        TimerService.TimerControl.pause();
        TimerService.instance.goToStep(1);
        TimerService.TimerControl.resume();
        // Ending this workout means a timer left running by mistake would keep counting into the
        // next one.
        TimerService.instance.stopTimer();
        // A second workout: 10 s of work.
        Training next = new Training(0, "Next", 0, 0, 1, 1, 10, 0, 0, 10, 0L, 0);
        Robolectric.buildActivity(TimerActivity.class, new Intent(App.instance, TimerActivity.class).putExtra("data", next)).setup();
        Robolectric.buildService(TimerService.class, shadowOf(App.instance).getNextStartedService()).create().startCommand(0, 1);
        // Reads the step's time left, lets about one second of real time pass, then reads it
        // again.
        long before = TimerService.TimerControl.getTimerData().getActiveStep().timeLeft;
        long start = System.nanoTime();
        awaitMain(() -> System.nanoTime() - start > 1_000_000_000L);
        long counted = before - TimerService.TimerControl.getTimerData().getActiveStep().timeLeft;
        // One timer counts about a second here; a second timer would count two.
        assertTrue("counted " + counted, counted > 600 && counted < 1500);
    }

    @Test
    @org.robolectric.annotation.Config(qualifiers = "w411dp-h891dp")
    public void aLockedWorkoutKeepsItsStepAndRunsUntilTheLockButtonUnlocksIt() {
        // The setUp workout's timer is stopped so only the workout built here runs.
        TimerService.instance.stopTimer();
        // 10 s preparation, so the step does not change by itself while the test touches.
        Training training = new Training(0, "Long", 10, 10, 1, 1, 20, 0, 0, 10, 0L, 0);
        TimerActivity timer = Robolectric.buildActivity(TimerActivity.class, new Intent(App.instance, TimerActivity.class).putExtra("data", training)).setup().get();
        Robolectric.buildService(TimerService.class, shadowOf(App.instance).getNextStartedService()).create().startCommand(0, 1);
        // A one-element array, so the anonymous listener can count the wave animation's starts.
        int[] wavesPlayed = {0};
        ((com.velbetra.burnittimer.views.WavesAnimationView) timer.findViewById(R.id.lock_animation)).animator.addListener(new android.animation.AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(android.animation.Animator animation) {
                wavesPlayed[0]++;
            }
        });
        AppTestSupport.tap(timer.findViewById(R.id.button_lock));
        assertTrue(timer.locked);
        // A frame lays the screen out before each next touch, as it does between a user's touches.
        runFrames(20);
        androidx.recyclerview.widget.RecyclerView steps = timer.findViewById(R.id.picker_steps).findViewById(R.id.recycler);
        // While locked, tapping step 1 leaves the active step at 0 and plays the waves once
        // instead.
        AppTestSupport.tap(steps.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.item_name));
        assertEquals(0, TimerService.TimerControl.getTimerData().activeStepIndex);
        assertEquals(1, wavesPlayed[0]);
        // After 2100 ms of frames, a tap on close while locked starts the waves a second time and
        // opens no dialog.
        runFrames(2100);
        AppTestSupport.tap(timer.findViewById(R.id.button_close));
        assertEquals(2, wavesPlayed[0]);
        // getLatestDialog returns null only if no dialog has been shown in this test.
        assertEquals(null, org.robolectric.shadows.ShadowDialog.getLatestDialog());
        AppTestSupport.tap(timer.findViewById(R.id.button_pause));
        // Pause and the step time are tapped while locked; the workout must keep running.
        AppTestSupport.tap(timer.findViewById(R.id.time_step));
        assertTrue(!timer.paused);
        // Only the lock button unlocks; after it and a few frames, pause works again.
        AppTestSupport.tap(timer.findViewById(R.id.button_lock));
        assertTrue(!timer.locked);
        runFrames(20);
        AppTestSupport.tap(timer.findViewById(R.id.button_pause));
        assertTrue(timer.paused);
    }

    @Test
    public void closeAsksAndStopShowsTheCancelledScreen() {
        // Back asks through a dialog; its OK must stop the service and leave the finish screen
        // showing its cancelled status.
        controller.get().onBackPressed();
        android.app.Dialog dialog = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.button_ok).performClick();
        assertTrue(!TimerService.running);
        android.view.View finish = controller.get().findViewById(R.id.timer_finish_screen);
        assertEquals(android.view.View.VISIBLE, finish.getVisibility());
        assertEquals(android.view.View.VISIBLE, finish.findViewById(R.id.text_status_cancel).getVisibility());
    }

    @Test
    public void aSavedTrainingsCountRisesAtTheEnd() {
        // The setUp workout's activity is finished and taken through pause, stop and destroy
        // before the saved workout starts.
        controller.get().finish();
        controller.pause().stop().destroy();
        Training[] saved = {null};
        // The callback runs later on another path, so it keeps the returned Training in a
        // one-element array that awaitMain polls.
        app.db.DbQueue.Enqueuer.enqueue(new app.notification.input.DbOperation("Saved", 1, 1, 1, 1, 1, 0, 0, 10, 0, 1536), (ok, t) -> {
            saved[0] = (Training) t;
            return kotlin.Unit.INSTANCE;
        });
        awaitMain(() -> saved[0] != null);
        Intent intent = new Intent(App.instance, TimerActivity.class).putExtra("data", saved[0]);
        Robolectric.buildActivity(TimerActivity.class, intent).setup();
        // Started from the saved Training, so the run carries the id its record is looked up by
        // below.
        Robolectric.buildService(TimerService.class, shadowOf(App.instance).getNextStartedService()).create().startCommand(0, 1);
        // Waits until the saved record's completedCount reaches 1 after the run ends.
        awaitMain(() -> m_2.c.find(saved[0].id).completedCount == 1);
    }

    @Test
    public void aStickyRestartWithoutItsWorkoutStopsTheService() {
        TimerService.instance.stopTimer();
        // The killed process lost the workout; the system starts the service again with no intent.
        TimerService.timerData = null;
        // Built without an intent; onStartCommand is then called with null, flags 0 and start id
        // 2.
        TimerService restarted = Robolectric.buildService(TimerService.class).create().get();
        restarted.onStartCommand(null, 0, 2);
        // With no workout to run, the service must stop itself and clear running.
        assertTrue(shadowOf(restarted).isStoppedBySelf());
        assertTrue(!TimerService.running);
    }

    @Test
    public void theWorkoutRunsToItsEnd() {
        // Waits in real time through preparation into work, then until the run ends and running
        // turns false.
        awaitMain(() -> TimerService.TimerControl.getTimerData().activeStepIndex == 1);
        awaitMain(() -> !TimerService.running);
        // A finished run must leave "training_completed" at 1, up from the fallback 0.
        assertEquals(1, m_2.f.sharedPreferences.getInt("training_completed", 0));
    }

    @Test
    public void eachStepShowsItsColourAndAFillThatMovesAsItRuns() {
        TimerService.instance.stopTimer();
        // Frames run only when the test moves the clock, so a step's animation is seen midway.
        org.robolectric.shadows.ShadowChoreographer.setPaused(true);
        try {
            // Light colorful fills the area behind the texts; Light minimal fills the bar.
            for (int theme : new int[] {4, 2}) {
                m_2.f.putInt(theme, "theme");
                // 10 s preparation, 20 s work.
                Training training = new Training(0, "Long", 10, 10, 1, 1, 20, 0, 0, 10, 0L, 0);
                TimerActivity timer = Robolectric.buildActivity(TimerActivity.class, new Intent(App.instance, TimerActivity.class).putExtra("data", training)).setup().get();
                Robolectric.buildService(TimerService.class, shadowOf(App.instance).getNextStartedService()).create().startCommand(0, 1);
                // 3000 ms of frames into the 10 s preparation: the fill must be partway, above
                // zero and below its container.
                runFrames(3000);
                int[] fill = fill(timer, theme);
                assertTrue("theme " + theme + " fill " + fill[0] + " of " + fill[1], fill[0] > 0 && fill[0] < fill[1]);
                // Both the fill colour and the shown background must be the preparation colours
                // resolved from the activity's theme.
                assertEquals(themeColour(timer, R.attr.TimerStepPreparationProgressBarProgress), fill[2]);
                assertEquals(themeColour(timer, R.attr.TimerBgPreparationStart), shownBackground(timer));
                runFrames(3000);
                // Preparation's fill shrinks as it runs.
                assertTrue(fill(timer, theme)[0] < fill[0]);
                androidx.recyclerview.widget.RecyclerView steps = timer.findViewById(R.id.picker_steps).findViewById(R.id.recycler);
                // Jumping to step 1 starts work; 500 ms of frames pass before the colours are read
                // again.
                AppTestSupport.tap(steps.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.item_name));
                runFrames(500);
                assertEquals(themeColour(timer, R.attr.TimerStepWorkoutProgressBarProgress), fill(timer, theme)[2]);
                assertEquals(themeColour(timer, R.attr.TimerBgWorkoutStart), shownBackground(timer));
                // Stopped so the next theme's workout runs alone.
                TimerService.instance.stopTimer();
            }
        } finally {
            // Unpaused in finally so a failed check does not leave frames paused for later tests.
            org.robolectric.shadows.ShadowChoreographer.setPaused(false);
        }
    }

    /** Moves the clock a frame at a time, so each frame's animation step runs. */
    private static void runFrames(long ms) {
        // Idles in 16 ms steps, about one display frame each, so ms is rounded up to a multiple of
        // 16: runFrames(20) runs frames at 0 and 16, stops at 32, and moves the clock 32 ms.
        for (long frame = 0; frame < ms; frame += 16) {
            shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(16));
        }
    }

    /** The fill's size, the size it fills and its colour: the full-screen fill grows upwards, the bar's to the right. */
    private static int[] fill(TimerActivity timer, int theme) {
        // Theme 2 uses the bar in progressbar_picker and its width; any other theme, here 4, uses
        // the full-screen gradient and its height.
        if (theme == 2) {
            android.view.View progress = timer.findViewById(R.id.progressbar_picker).findViewById(R.id.progress);
            return new int[] {progress.getWidth(), ((android.view.View) progress.getParent()).getWidth(), colourOf(progress)};
        }
        android.view.ViewGroup gradient = timer.findViewById(R.id.progressbar_full_screen).findViewById(R.id.progress_gradient);
        // The gradient's colour is read from its topmost fully opaque child, found by topShown.
        return new int[] {gradient.getHeight(), ((android.view.View) gradient.getParent()).getHeight(), colourOf(topShown(gradient))};
    }

    /** The step background on top of the stack, which the user sees, and that it fills the screen. */
    private static int shownBackground(TimerActivity timer) {
        // The step backgrounds are the children of timer_bg's first child.
        android.view.ViewGroup backgrounds = (android.view.ViewGroup) ((android.view.ViewGroup) timer.findViewById(R.id.timer_bg)).getChildAt(0);
        android.view.View shown = topShown(backgrounds);
        assertEquals(timer.findViewById(R.id.content_container).getHeight(), shown.getHeight());
        return colourOf(shown);
    }

    /**
     * Scans from the last child, the one drawn on top, and returns the first with alpha exactly 1;
     * a stack with none throws AssertionError, failing the test.
     */
    private static android.view.View topShown(android.view.ViewGroup stack) {
        for (int i = stack.getChildCount() - 1; i >= 0; i--) {
            if (stack.getChildAt(i).getAlpha() == 1.0f) return stack.getChildAt(i);
        }
        throw new AssertionError("nothing shown");
    }

    private static int colourOf(android.view.View view) {
        // Only a ColorDrawable background can be read; any other background fails the cast.
        return ((android.graphics.drawable.ColorDrawable) view.getBackground()).getColor();
    }

    private static int themeColour(TimerActivity timer, int attr) {
        android.util.TypedValue value = new android.util.TypedValue();
        // With true, resolveAttribute follows references to the final value, so data holds the
        // colour itself as an int.
        timer.getTheme().resolveAttribute(attr, value, true);
        return value.data;
    }
}
