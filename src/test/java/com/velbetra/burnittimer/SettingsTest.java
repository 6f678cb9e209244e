/*
 * Robolectric tests that drive the settings page of MainActivity by tapping its rows, then check
 * the activity a tap starts, the value stored afterwards or what a screen shows. Rows are always
 * tapped on their R.id.title child through AppTestSupport.tap. Robolectric only records a started
 * activity, so a row that leads to another ScreenActivity is followed by building that activity
 * from the recorded intent. Screens that return a result are closed with the toolbar's left
 * button, and their result is handed back by hand with receiveResult. Each test starts after
 * AppTestSupport.freshBootstrap, with a new MainActivity on the settings drawer item.
 */
package com.velbetra.burnittimer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Switch;
import android.widget.TextView;

import androidx.activity.m_2;
import androidx.recyclerview.widget.RecyclerView;

import app.settings2.NotificationSettingsView;
import app.settings2.SoundAndVibrationView;
import app.settings2.ThemesScreen;
import app.settings2.TimerSettingsScreen;
import app.ui.adapter.ThemeAdapter;

import com.velbetra.burnittimer.activities.MainActivity;
import com.velbetra.burnittimer.activities.PurchaseActivity;
import com.velbetra.burnittimer.activities.ScreenActivity;
import com.velbetra.burnittimer.views.PreferenceItemView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

import themes.AppTheme;

@RunWith(RobolectricTestRunner.class)
public class SettingsTest {
    /**
     * Built anew for each test; its fragmentSettings view is the settings page that every row
     * lookup below starts from.
     */
    private MainActivity activity;

    @Before
    public void setUp() {
        // Called before the activity is built, so whatever it prepares is in place when
        // MainActivity is created.
        AppTestSupport.freshBootstrap();
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Selecting the settings item gives activity.fragmentSettings a view, which all tests read
        // their rows from.
        AppTestSupport.tapDrawerItem(activity, R.id.item_settings);
    }

    /**
     * Looks the row up under the given view, so the same helper works on the settings page and on
     * a ScreenActivity's content; the tap lands on the row's title, not on the row itself.
     */
    private void tapRow(View screen, int row) {
        AppTestSupport.tap(screen.findViewById(row).findViewById(R.id.title));
    }

    /**
     * Taps a settings row and builds the ScreenActivity from the intent that tap started.
     * getNextStartedActivity removes the intent it returns, so each call reads the start made by
     * its own tap.
     */
    private ScreenActivity open(int item) {
        tapRow(activity.fragmentSettings.getView(), item);
        Intent intent = shadowOf(activity).getNextStartedActivity();
        return Robolectric.buildActivity(ScreenActivity.class, intent).setup().get();
    }

    @Test
    public void eachItemOpensItsScreen() {
        // Each open call taps and consumes a fresh start, so four checks in a row each see their
        // own screen's controller.
        assertTrue(open(R.id.item_notifications).controller instanceof NotificationSettingsView);
        assertTrue(open(R.id.item_timer).controller instanceof TimerSettingsScreen);
        assertTrue(open(R.id.item_theme).controller instanceof ThemesScreen);
        assertTrue(open(R.id.item_sound_vibration).controller instanceof SoundAndVibrationView);
    }

    @Test
    public void aRankPickedInTheListShowsOnTheMainScreen() {
        m_2.f.putInt(40, "training_completed");
        tapRow(activity.fragmentSettings.getView(), R.id.item_ranks);
        // The ranks row starts its screen for a result, so it is read with
        // getNextStartedActivityForResult; the request's intent is needed again below to route the
        // result back.
        org.robolectric.shadows.ShadowActivity.IntentForResult started = shadowOf(activity).getNextStartedActivityForResult();
        ScreenActivity list = Robolectric.buildActivity(ScreenActivity.class, started.intent).setup().get();
        // The ranks stand one under another, so the fourth is on screen at once.
        AppTestSupport.tap(((android.view.ViewGroup) list.findViewById(R.id.recycler)).getChildAt(3).findViewById(R.id.name));
        AppTestSupport.tap(list.findViewById(R.id.toolbar).findViewById(R.id.toolbar_button_left));
        // Robolectric does not deliver a finished activity's result by itself; the code and intent
        // the list set on closing are passed back to MainActivity here, and the stored rank is
        // read only after that.
        shadowOf(activity).receiveResult(started.intent, shadowOf(list).getResultCode(), shadowOf(list).getResultIntent());
        // The tapped row was child 3 and the stored rank must be 3; 10 is only the value returned
        // when no rank is stored.
        assertEquals(3, m_2.f.sharedPreferences.getInt("rank", 10));
        // A second MainActivity is built so the main screen is drawn from the stored rank, not
        // from the first activity's views; its rank text must be label_rank filled with
        // settings_ace.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertEquals(main.getString(R.string.label_rank, main.getString(R.string.settings_ace)), ((android.widget.TextView) main.findViewById(R.id.rank)).getText().toString());
    }

    @Test
    public void linksOpenWhatTheirCodeNames() {
        View settings = activity.fragmentSettings.getView();
        // The privacy row is tapped on its title like other rows; the three link rows below go
        // through tapLink, which also checks the label's words.
        tapRow(settings, R.id.item_gdpr_show);
        assertEquals("https://example.com/privacy-policy", shadowOf(activity).getNextStartedActivity().getDataString());
        tapLink(settings, R.id.item_go_to_wt, R.string.settings_go_to_wt);
        assertEquals("https://example.com/apps/wt", shadowOf(activity).getNextStartedActivity().getDataString());
        tapLink(settings, R.id.item_go_to_pt, R.string.settings_go_to_pt);
        assertEquals("https://example.com/apps/pt", shadowOf(activity).getNextStartedActivity().getDataString());
        tapLink(settings, R.id.item_go_to_instagram, R.string.settings_go_to_instagram);
        // For this link and for contact only the action is checked, not the data.
        assertEquals(Intent.ACTION_VIEW, shadowOf(activity).getNextStartedActivity().getAction());
        tapRow(settings, R.id.item_contact_us);
        assertEquals(Intent.ACTION_SENDTO, shadowOf(activity).getNextStartedActivity().getAction());
    }

    /** A link row's word, tapped where the user sees it. */
    private void tapLink(View settings, int link, int word) {
        // The label is taken as the row's first child, so a row whose text is not at index 0 fails
        // the cast or the text check.
        TextView label = (TextView) ((ViewGroup) settings.findViewById(link)).getChildAt(0);
        assertEquals(activity.getString(word), label.getText().toString());
        AppTestSupport.tap(label);
    }

    @Test
    public void everyVisibleRowOfTheSettingsScreensHasATitle() {
        // Collects the settings page plus the decor view of one ScreenActivity per number in the
        // list; the numbers go to createIntent as they stand, with 1 as its third argument.
        List<View> screens = new ArrayList<>();
        screens.add(activity.fragmentSettings.getView());
        // Each screen is built straight from an intent, so no settings row has to lead to it.
        for (int screen : new int[] {1, 2, 3, 4, 5, 6, 8, 10}) {
            screens.add(Robolectric.buildActivity(ScreenActivity.class, ScreenActivity.IntentLauncher.createIntent(App.instance, screen, 1)).setup().get().getWindow().getDecorView());
        }
        int rows = 0;
        for (View screen : screens) rows += assertRowsTitled(screen);
        // assertRowsTitled returns 0 for hidden views, so without this lower bound a walk that
        // found no rows at all would still pass.
        assertTrue(rows > 30);
    }

    /**
     * Walks the view tree depth first and returns how many PreferenceItemView rows it checked. A
     * hidden view is skipped with its whole subtree, as isShown is false under any hidden
     * ancestor; a row's own children are not searched, so rows nested in a row are not counted.
     */
    private int assertRowsTitled(View view) {
        if (!view.isShown()) return 0;
        if (view instanceof PreferenceItemView) {
            assertTrue(((TextView) view.findViewById(R.id.title)).getText().length() > 0);
            return 1;
        }
        int rows = 0;
        if (view instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) rows += assertRowsTitled(((ViewGroup) view).getChildAt(i));
        return rows;
    }

    @Test
    public void activeScreenSwitchIsStored() {
        ScreenActivity screen = open(R.id.item_timer);
        // The timer screen's rows live under android.R.id.content of its ScreenActivity, not under
        // the settings fragment.
        tapRow(screen.findViewById(android.R.id.content), R.id.pref_active_screen);
        assertTrue(m_2.f.getBoolean("active_screen", false));
        // Opening the screen again builds a new activity, so its switch can only be checked if it
        // was set from the stored value.
        ScreenActivity again = open(R.id.item_timer);
        assertTrue(((Switch) again.findViewById(R.id.pref_active_screen).findViewById(R.id.checkbox)).isChecked());
    }

    /**
     * Returns the item view at an adapter position. findViewHolderForAdapterPosition returns null
     * for a position that is not laid out, so the list is scrolled there and the main looper runs
     * 100 ms of clock first; without that, .itemView would throw a NullPointerException.
     */
    private View themeRow(ScreenActivity screen, int position) {
        RecyclerView recycler = screen.findViewById(R.id.recycler);
        recycler.scrollToPosition(position);
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
        return recycler.findViewHolderForAdapterPosition(position).itemView;
    }

    /**
     * Cast so the adapter's items can be read directly.
     */
    private ThemeAdapter themes(ScreenActivity screen) {
        return (ThemeAdapter) ((RecyclerView) screen.findViewById(R.id.recycler)).getAdapter();
    }

    @Test
    public void freeUserHasOneOpenThemeAndALockedOneOpensPurchase() {
        ScreenActivity screen = open(R.id.item_theme);
        ThemeAdapter adapter = themes(screen);
        int open = 0;
        // Counts the adapter's items marked available; exactly one must be.
        for (ThemeAdapter.ThemeItem item : adapter.items) if (item.available) open++;
        assertEquals(1, open);
        AppTestSupport.tap(themeRow(screen, 0).findViewById(R.id.text_state));
        // The start is read from the themes ScreenActivity's shadow, not MainActivity's, because
        // that screen is the one starting PurchaseActivity.
        assertEquals(PurchaseActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void proUserCancelsAThemeThenChoosesOneThatIsStored() {
        m_2.b = true;
        ScreenActivity screen = open(R.id.item_theme);
        // Tapping row 1's state opens a dialog; getLatestDialog returns the one shown last.
        AppTestSupport.tap(themeRow(screen, 1).findViewById(R.id.text_state));
        Dialog dialog = ShadowDialog.getLatestDialog();
        AppTestSupport.tap(dialog.findViewById(R.id.button_cancel));
        assertFalse(dialog.isShowing());
        // Cancel must leave no "theme" key at all; contains is checked because a getInt fallback
        // could hide a written value.
        assertFalse(m_2.f.sharedPreferences.contains("theme"));
        // Tapped again for a new dialog, since the first one was dismissed.
        AppTestSupport.tap(themeRow(screen, 1).findViewById(R.id.text_state));
        dialog = ShadowDialog.getLatestDialog();
        AppTestSupport.tap(dialog.findViewById(R.id.button_ok));
        // Row 1 must store the ordinal of AppTheme.DarkMinimal; 4 is only the value returned when
        // no theme was stored.
        assertEquals(AppTheme.DarkMinimal.ordinal(), m_2.f.sharedPreferences.getInt("theme", 4));
    }
}
