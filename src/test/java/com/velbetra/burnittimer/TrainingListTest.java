/*
 * Robolectric tests of the trainings list shown by MainActivity, checking its rows, its play,
 * delete, edit and create buttons, and the dialogs those raise. Each test starts from
 * AppTestSupport.freshBootstrap with two saved trainings, Legs (40 s work, 20 s rest) and Arms (30
 * s work, 10 s rest). It then opens the trainings drawer item and lays the list out so its rows
 * are bound. Results are checked in three places: the started Intent, m_2.c.a, and
 * DbQueue.trainingDb.loadTrainings. Robolectric only records started activities and does not
 * launch them, so the editor ScreenActivity is built by hand from the recorded Intent.
 */
package com.velbetra.burnittimer;

import static com.velbetra.burnittimer.AppTestSupport.awaitMain;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.NumberPicker;
import android.widget.TextView;

import androidx.activity.m_2;
import androidx.recyclerview.widget.RecyclerView;

import app.db.DbQueue;
import app.notification.input.DbOperation;
import app.notification.output.Training;

import com.velbetra.burnittimer.activities.MainActivity;
import com.velbetra.burnittimer.activities.ScreenActivity;
import com.velbetra.burnittimer.activities.TimerActivity;

import kotlin.Unit;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class TrainingListTest {
    private MainActivity activity;
    private RecyclerView list;

    /**
     * Rest and work go in as the third and sixth DbOperation arguments; every other figure is the
     * same for each training, and the callback does nothing.
     */
    private static void save(String name, int work, int rest) {
        int before = m_2.c.a.size();
        DbQueue.Enqueuer.enqueue(new DbOperation(name, 5, rest, 2, 4, work, 0, 0, 3, 0, 1536), (ok, t) -> Unit.INSTANCE);
        // Blocking until m_2.c.a holds one more entry keeps saves from overlapping, so Legs always
        // lands at position 0 and Arms at 1.
        awaitMain(() -> m_2.c.a.size() == before + 1);
    }

    @Before
    public void setUp() {
        AppTestSupport.freshBootstrap();
        save("Legs", 40, 20);
        save("Arms", 30, 10);
        // Both trainings are saved before the activity is built, so the list shows them when it
        // first loads.
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        AppTestSupport.tapDrawerItem(activity, R.id.item_trainings);
        list = activity.fragmentTrainingList.getView().findViewById(R.id.list);
        // Without this measure and layout pass the RecyclerView binds no rows,
        // findViewHolderForAdapterPosition returns null and row() throws.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
    }

    private View row(int position) {
        // Works only for positions bound in the 1080 by 1920 layout; a row outside it has no view
        // holder.
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    @Test
    public void listShowsTheSavedTrainingsWithTheirFigures() {
        assertEquals(View.VISIBLE, list.getVisibility());
        assertEquals("Legs", ((TextView) row(0).findViewById(R.id.training_name)).getText().toString());
        // Times read as minutes and seconds, so 40 seconds of work shows as 00:40.
        assertEquals("00:40", ((TextView) row(0).findViewById(R.id.param_workout_text)).getText().toString());
        assertEquals("00:20", ((TextView) row(0).findViewById(R.id.param_rest_text)).getText().toString());
        assertEquals("4", ((TextView) row(0).findViewById(R.id.param_circles_text)).getText().toString());
        assertEquals("Arms", ((TextView) row(1).findViewById(R.id.training_name)).getText().toString());
    }

    @Test
    public void playStartsTheTimerWithThatTraining() {
        row(1).findViewById(R.id.button_play).performClick();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(TimerActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("Arms", ((Training) intent.getParcelableExtra("data")).name);
    }

    @Test
    public void deleteAsksThenRemovesFromTheDbAndTheList() {
        row(0).findViewById(R.id.button_delete).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertConfirm(dialog, R.string.workouts_delete_workout, R.id.button_delete, R.string.main_delete);
        AppTestSupport.tap(dialog.findViewById(R.id.button_delete));
        // Deletion goes through the queue, so the test waits for m_2.c.a to drop to one before
        // checking the database as well.
        awaitMain(() -> m_2.c.a.size() == 1);
        assertEquals(1, DbQueue.trainingDb.loadTrainings().size());
        assertEquals("Arms", m_2.c.a.get(0).name);
    }

    /**
     * Opens Legs in the editor and sets its rest to the given value through the picker dialog,
     * without saving, so callers choose whether to save, leave or delete.
     */
    private ScreenActivity editFirstWithRest(int rest) {
        row(0).findViewById(R.id.button_edit).performClick();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(ScreenActivity.class.getName(), intent.getComponent().getClassName());
        ScreenActivity editor = Robolectric.buildActivity(ScreenActivity.class, intent).setup().get();
        editor.findViewById(R.id.label_rest).findViewById(R.id.container).performClick();
        Dialog picker = ShadowDialog.getLatestDialog();
        ((NumberPicker) picker.findViewById(R.id.time_picker3)).setValue(rest);
        picker.findViewById(R.id.button_ok).performClick();
        return editor;
    }

    @Test
    public void editSavesTheNewRestTime() {
        // The id is read before editing, so the later lookups through m_2.c.find follow Legs by id
        // rather than by position.
        int id = m_2.c.a.get(0).id;
        ScreenActivity editor = editFirstWithRest(25);
        editor.findViewById(R.id.button_start).performClick();
        awaitMain(() -> m_2.c.find(id).restTime == 25);
        // Work must still be 40, showing that only the rest time changed.
        assertEquals(40, m_2.c.find(id).workTime);
        assertEquals(25, DbQueue.trainingDb.loadTrainings().stream().filter(t -> t.id == id).findFirst().get().restTime);
    }

    @Test
    public void leavingTheEditorWithChangesAsksFirstAndKeepsTheTraining() {
        int id = m_2.c.a.get(0).id;
        ScreenActivity editor = editFirstWithRest(25);
        AppTestSupport.tap(editor.findViewById(R.id.toolbar_edit_training1).findViewById(R.id.toolbar_button_left));
        // With an unsaved change, the back button only asks; the editor keeps running until the
        // question is confirmed.
        assertFalse(editor.isFinishing());
        Dialog ask = ShadowDialog.getLatestDialog();
        assertConfirm(ask, R.string.main_exit_not_save, R.id.button_ok, R.string.main_ok);
        AppTestSupport.tap(ask.findViewById(R.id.button_ok));
        assertTrue(editor.isFinishing());
        // Leaving without saving leaves the rest at its saved 20, not the 25 picked.
        assertEquals(20, m_2.c.find(id).restTime);
    }

    /** The dialog asks its question, with Cancel and its confirm button labelled. */
    private void assertConfirm(Dialog dialog, int question, int confirm, int confirmWord) {
        assertEquals(activity.getString(question), ((TextView) dialog.findViewById(R.id.view_title)).getText().toString());
        assertEquals(activity.getString(R.string.main_cancel), ((TextView) dialog.findViewById(R.id.button_cancel)).getText().toString());
        assertEquals(activity.getString(confirmWord), ((TextView) dialog.findViewById(confirm)).getText().toString());
    }

    @Test
    public void theEditorsDeleteIconDeletesAfterItsConfirmation() {
        ScreenActivity editor = editFirstWithRest(25);
        AppTestSupport.tap(editor.findViewById(R.id.toolbar_edit_training1).findViewById(R.id.toolbar_button_right_2));
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertConfirm(dialog, R.string.workouts_delete_workout, R.id.button_delete, R.string.main_delete);
        AppTestSupport.tap(dialog.findViewById(R.id.button_delete));
        awaitMain(() -> m_2.c.a.size() == 1);
        assertEquals("Arms", DbQueue.trainingDb.loadTrainings().get(0).name);
    }

    @Test
    public void createFromTheListOpensANewTrainingInTheEditor() {
        // Position 2 is the create item that follows the two trainings.
        row(2).findViewById(R.id.item_create_training).performClick();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(ScreenActivity.class.getName(), intent.getComponent().getClassName());
        // No "data" extra means the editor opens a new training rather than an existing one.
        assertNull(intent.getParcelableExtra("data"));
        ScreenActivity editor = Robolectric.buildActivity(ScreenActivity.class, intent).setup().get();
        editor.findViewById(R.id.button_start).performClick();
        // Starting straight away saves the new training with the editor's defaults, making three.
        awaitMain(() -> m_2.c.a.size() == 3);
    }
}
