/*
 * Drives MainActivity's training constructor through its own dialogs, starting every test from a
 * fresh bootstrap. Each value row opens a picker dialog, the test sets the pickers and presses OK,
 * then checks the shown totals and the stored values. Other tests cover the save flow with its
 * free-limit rules and the intent that starts the timer.
 */
package com.velbetra.burnittimer;

import static com.velbetra.burnittimer.AppTestSupport.awaitMain;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.NumberPicker;
import android.widget.TextView;

import androidx.activity.m_2;
import androidx.lifecycle.TrainingStore;

import app.notification.output.Training;
import app.ui2.TimerFragment;

import com.velbetra.burnittimer.activities.MainActivity;
import com.velbetra.burnittimer.activities.TimerActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ConstructorTest {
    private MainActivity activity;
    private TimerFragment constructor;

    @Before
    public void setUp() {
        AppTestSupport.freshBootstrap();
        // setup runs the activity through create, start and resume, so the constructor view exists
        // before any test touches it.
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        constructor = activity.fragmentConstructor.drawerView;
    }

    private Dialog open(int row) {
        // Clicking the row's container opens its dialog, and the latest dialog Robolectric
        // recorded is taken to be that dialog.
        constructor.findViewById(row).findViewById(R.id.container).performClick();
        return ShadowDialog.getLatestDialog();
    }

    /**
     * Splits seconds over the three pickers as hours, minutes and seconds: 3725 gives 1, 2 and 5,
     * and 30 gives 0, 0 and 30.
     */
    private void setTime(int row, int seconds) {
        Dialog dialog = open(row);
        ((NumberPicker) dialog.findViewById(R.id.time_picker1)).setValue(seconds / 3600);
        ((NumberPicker) dialog.findViewById(R.id.time_picker2)).setValue(seconds % 3600 / 60);
        ((NumberPicker) dialog.findViewById(R.id.time_picker3)).setValue(seconds % 60);
        dialog.findViewById(R.id.button_ok).performClick();
    }

    private void setNumber(int row, int number) {
        Dialog dialog = open(row);
        ((NumberPicker) dialog.findViewById(R.id.number_picker)).setValue(number);
        dialog.findViewById(R.id.button_ok).performClick();
    }

    private String text(int id) {
        return ((TextView) constructor.findViewById(id)).getText().toString();
    }

    private void setUpWorkout() {
        setTime(R.id.label_workout, 30);
        setTime(R.id.label_rest, 15);
        setNumber(R.id.label_circles, 3);
        setNumber(R.id.label_sets, 2);
    }

    @Test
    public void valuesSetThroughThePickerUpdateTheTotals() {
        setUpWorkout();
        // The 6 is 3 circles times 2 sets.
        assertEquals(activity.getString(R.string.main_intervals, 6), text(R.id.result_interval));
        // (30 + 15) * 3 * 2 + 5 preparation - the last 15 s rest = 260 s.
        assertEquals("04:20", text(R.id.result_time));
    }

    @Test
    public void zeroBecomesOneWhereZeroIsNotAllowed() {
        // The row is labelled circles, but its value lands in constructorValues.cycles.
        setNumber(R.id.label_circles, 0);
        assertEquals(1, constructor.constructorValues.cycles);
    }

    @Test
    public void firstChangeProposesAFreeNameAndShowsTheSaveButtons() {
        setNumber(R.id.label_circles, 4);
        // After a fresh bootstrap, the first name proposed carries the number 1.
        assertEquals(activity.getString(R.string.settings_training_number, 1), text(R.id.input_name));
        assertEquals(View.VISIBLE, constructor.findViewById(R.id.button_color_change).getVisibility());
        assertEquals(View.VISIBLE, constructor.findViewById(R.id.button_save).getVisibility());
        assertEquals(View.VISIBLE, constructor.findViewById(R.id.button_restore).getVisibility());
    }

    @Test
    public void restoreDefaultsResetsEveryValue() {
        setUpWorkout();
        constructor.findViewById(R.id.button_restore).performClick();
        // Restoring returns cycles to 8 and sets to 1, whatever was picked before; "03:55" is the
        // total for the restored values.
        assertEquals(8, constructor.constructorValues.cycles);
        assertEquals(1, constructor.constructorValues.sets);
        assertEquals("03:55", text(R.id.result_time));
    }

    @Test
    public void colourPickedInTheDialogApplies() {
        constructor.findViewById(R.id.button_color_change).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        android.view.ViewGroup grid = dialog.findViewById(R.id.grid);
        // The grid's third child has index 2, and that index is what
        // constructorValues.cooldownTime ends up holding.
        grid.getChildAt(2).performClick();
        assertEquals(2, constructor.constructorValues.cooldownTime);
    }

    @Test
    public void freeUserSavesAfterTheNotice() {
        setUpWorkout();
        constructor.findViewById(R.id.button_save).performClick();
        Dialog notice = ShadowDialog.getLatestDialog();
        // Pressing OK on the notice is what lets the free user's save go on.
        notice.findViewById(R.id.button_ok).performClick();
        // The save completes asynchronously, so the looper is driven until m_2.c.a holds one
        // training.
        awaitMain(() -> m_2.c.a.size() == 1);
        Training saved = m_2.c.a.get(0);
        assertEquals(30, saved.workTime);
        assertEquals(15, saved.restTime);
        assertEquals(3, saved.cycles);
        assertEquals(2, saved.sets);
        // savedRows counts the rows in the database itself, not just the entries in m_2.c.a.
        assertEquals(1, savedRows());
        // The toast is awaited in the same way instead of being checked at once.
        awaitMain(() -> ShadowToast.getLatestToast() != null);
    }

    private static int savedRows() {
        // Loads every training row through DbQueue.trainingDb and counts them.
        return app.db.DbQueue.trainingDb.loadTrainings().size();
    }

    @Test
    public void proUserSavesAtOnce() {
        // With m_2.b set, no notice dialog appears, and the save goes straight on.
        m_2.b = true;
        setUpWorkout();
        constructor.findViewById(R.id.button_save).performClick();
        awaitMain(() -> m_2.c.a.size() == 1);
    }

    @Test
    public void atTheFreeLimitSaveShowsTheMaxTrainingsDialog() {
        // m_2.c.a is filled to FREE_LIMIT trainings directly, and this loop writes no rows to the
        // database.
        for (int i = 0; i < TrainingStore.FREE_LIMIT; i++) {
            m_2.c.a.add(new Training(i + 1, "T" + i, 5, 10, 1, 8, 20, 0, 0, 10, 0L, 0));
        }
        setUpWorkout();
        constructor.findViewById(R.id.button_save).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals(activity.getString(R.string.max_trainings_text, TrainingStore.FREE_LIMIT), ((TextView) dialog.findViewById(R.id.subtitle)).getText().toString());
    }

    @Test
    public void freeLimitRule() {
        // With one fewer than FREE_LIMIT, needsPro is false, and the next training turns it true.
        // Setting m_2.b turns it false again at any count.
        for (int i = 0; i < TrainingStore.FREE_LIMIT - 1; i++) {
            m_2.c.a.add(new Training(i + 1, "T" + i, 5, 10, 1, 8, 20, 0, 0, 10, 0L, 0));
        }
        assertFalse(m_2.c.needsPro());
        m_2.c.a.add(new Training(9, "T9", 5, 10, 1, 8, 20, 0, 0, 10, 0L, 0));
        assertTrue(m_2.c.needsPro());
        m_2.b = true;
        assertFalse(m_2.c.needsPro());
    }

    @Test
    public void startOpensTheTimerWithTheCurrentValues() {
        setUpWorkout();
        constructor.findViewById(R.id.button_start).performClick();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        // getNextStartedActivity returns the intent the activity started, without running
        // TimerActivity.
        assertEquals(TimerActivity.class.getName(), intent.getComponent().getClassName());
        Training training = intent.getParcelableExtra("data");
        // Nothing was saved, so the training passed to the timer has id 0.
        assertEquals(0, training.id);
        assertEquals(30, training.workTime);
        assertEquals(15, training.restTime);
        assertEquals(3, training.cycles);
        assertEquals(2, training.sets);
    }
}
