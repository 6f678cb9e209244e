/*
 * Drives a short workout through TimerActivity and TimerService and checks the finish screen it
 * leads to: the rank block, the rank-up sale and sound, saving an unsaved workout, and the rate
 * prompt. startWorkout launches the activity with a Training extra. It then takes the service
 * start the activity requested and runs it through Robolectric, so that TimerService.instance
 * exists. finishWorkout stops the timer and shows the finish screen directly. Counters and dates
 * are written through m_2.f before the workout, so the finish screen reads them.
 */
package com.velbetra.burnittimer;

import static com.velbetra.burnittimer.AppTestSupport.awaitMain;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.activity.m_2;

import app.notification.output.Training;

import enums.Ordinals;

import globals.AppGlobals;

import com.velbetra.burnittimer.activities.TimerActivity;
import com.velbetra.burnittimer.services.TimerService;
import com.velbetra.burnittimer.views.TimerFinishScreenView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class FinishScreenTest {
    private TimerActivity activity;

    @Before
    public void setUp() {
        AppTestSupport.freshBootstrap();
        // TimerService.running is static and persists between tests. Clearing it keeps a previous
        // test's workout from leaking into this one.
        TimerService.running = false;
    }

    private void startWorkout() {
        Training training = new Training(0, "Evening", 2, 2, 1, 2, 3, 0, 0, 10, 0L, 0);
        Intent intent = new Intent(App.instance, TimerActivity.class).putExtra("data", training);
        // The activity only requests the service. The test takes the next started service intent
        // and runs it through create and startCommand by hand.
        activity = Robolectric.buildActivity(TimerActivity.class, intent).setup().get();
        Robolectric.buildService(TimerService.class, shadowOf(App.instance).getNextStartedService()).create().startCommand(0, 1);
    }

    private void finishWorkout() {
        startWorkout();
        TimerService.instance.stopTimer();
        activity.showFinishScreen();
    }

    /**
     * Searches inside the finish screen only, so ids reused elsewhere in the activity don't match.
     */
    private View finish(int id) {
        return activity.findViewById(R.id.timer_finish_screen).findViewById(id);
    }

    @Test
    public void rankBlockShowsTheProgressToTheNextRank() {
        // With 12 completed trainings and 8 still needed, the next rank begins at 20.
        m_2.f.putInt(12, "training_completed");
        finishWorkout();
        assertEquals(activity.getString(R.string.settings_connoisseur), ((TextView) finish(R.id.rank_current)).getText().toString());
        assertEquals(activity.getString(R.string.settings_ace), ((TextView) finish(R.id.rank_next)).getText().toString());
        assertEquals(activity.getString(R.string.settings_trainings_to_rank, 8), ((TextView) finish(R.id.rank_next_num)).getText().toString());
        assertEquals(20, ((ProgressBar) finish(R.id.rank_progress)).getProgress(), 1);
        // At the top rank the whole block hides.
        m_2.f.putInt(250, "training_completed");
        ((TimerFinishScreenView) activity.findViewById(R.id.timer_finish_screen)).updateRank();
        // updateRank rereads the count after 250 is stored. isShown is false for the views of the
        // hidden block.
        assertFalse(finish(R.id.rank_current).isShown());
        assertFalse(finish(R.id.rank_progress).isShown());
    }

    @Test
    public void aRankReachedDuringTheWorkoutStartsItsSale() {
        m_2.f.putInt(49, "training_completed");
        startWorkout();
        // Calls the sound initialisation directly so Sounds.pool is set up. It then clears the
        // pool's record, so only sounds played from this point on are checked.
        new sounds.SoundsInitContinuation(App.instance, null).invokeSuspend(kotlin.Unit.INSTANCE);
        shadowOf(sounds.Sounds.pool).clearPlayed();
        // The workout runs out, one step a tick. The service counts the completion: 50 trainings
        // reach rank 6, whose sale is size 3.
        while (TimerService.running) TimerService.instance.timeTick(TimerService.TimerControl.getTimerData().getActiveStep().timeLeft);
        assertEquals(50, m_2.f.sharedPreferences.getInt("training_completed", 0));
        assertTrue(AppGlobals.purchasePrefs.getBoolean("pro_sale_need_show", false));
        assertEquals(Ordinals.ordinal(3), AppGlobals.purchasePrefs.sharedPreferences.getInt("pro_sale_size", -1));
        // 2 s after the ending sound, the new rank's sound plays.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(2));
        assertTrue(shadowOf(sounds.Sounds.pool).wasResourcePlayed(R.raw.getnewrank_1_5s));
        assertTrue(!shadowOf(sounds.Sounds.pool).wasResourcePlayed(R.raw.training_added_0_6s));
    }

    @Test
    public void anUnsavedWorkoutIsSavedUnderATypedName() {
        finishWorkout();
        // The second child of the save button is its label. The test taps it and later expects it
        // to hide once the save is done.
        TextView save = (TextView) ((ViewGroup) finish(R.id.button_save_training)).getChildAt(1);
        assertEquals(activity.getString(R.string.timer_save_training), save.getText().toString());
        AppTestSupport.tap(save);
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.input_name)).setText("Evening run");
        AppTestSupport.tap(dialog.findViewById(R.id.button_ok));
        // Saving goes through the database queue, so the new entry and the hidden button are
        // awaited rather than asserted at once.
        awaitMain(() -> m_2.c.a.size() == 1);
        awaitMain(() -> !save.isShown());
        assertEquals("Evening run", m_2.c.a.get(0).name);
        // Work time and cycles come from the Training built in startWorkout, so the saved copy
        // keeps the workout's values under the typed name.
        assertEquals(3, m_2.c.a.get(0).workTime);
        assertEquals(2, m_2.c.a.get(0).cycles);
    }

    @Test
    public void ratePromptShowsOnceItsDateHasCome() {
        // A rate date one second in the past is already due, so finishing shows the prompt and
        // raises rate_app_count from 0 to 1.
        m_2.f.putLong(System.currentTimeMillis() - 1000, "rate_app_next_date");
        finishWorkout();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals(activity.getString(R.string.rate_app_question), ((TextView) dialog.findViewById(R.id.title)).getText().toString());
        assertEquals(1, m_2.f.sharedPreferences.getInt("rate_app_count", 0));
    }
}
