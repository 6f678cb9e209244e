package com.velbetra.burnittimer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.Switch;

import androidx.activity.m_2;
import androidx.recyclerview.widget.RecyclerView;

import app.settings2.NotificationSettingsView;
import app.settings2.RankScreenView;
import app.settings2.SoundAndVibrationView;
import app.settings2.ThemesScreen;
import app.settings2.TimerSettingsScreen;
import app.ui.adapter.ThemeAdapter;

import com.velbetra.burnittimer.activities.MainActivity;
import com.velbetra.burnittimer.activities.PurchaseActivity;
import com.velbetra.burnittimer.activities.ScreenActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import themes.AppTheme;

@RunWith(RobolectricTestRunner.class)
public class SettingsTest {
    private MainActivity activity;

    @Before
    public void setUp() {
        AppTestSupport.freshBootstrap();
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        activity.findViewById(R.id.item_settings).findViewById(R.id.content_container).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private ScreenActivity open(int item) {
        activity.fragmentSettings.getView().findViewById(item).findViewById(R.id.content_container).performClick();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        return Robolectric.buildActivity(ScreenActivity.class, intent).setup().get();
    }

    @Test
    public void eachItemOpensItsScreen() {
        assertTrue(open(R.id.item_notifications).controller instanceof NotificationSettingsView);
        assertTrue(open(R.id.item_timer).controller instanceof TimerSettingsScreen);
        assertTrue(open(R.id.item_theme).controller instanceof ThemesScreen);
        assertTrue(open(R.id.item_sound_vibration).controller instanceof SoundAndVibrationView);
        assertTrue(open(R.id.item_test).controller instanceof RankScreenView);
    }

    @Test
    public void aRankPickedInTheListShowsOnTheMainScreen() {
        m_2.f.putInt(40, "training_completed");
        activity.fragmentSettings.getView().findViewById(R.id.item_ranks).findViewById(R.id.content_container).performClick();
        org.robolectric.shadows.ShadowActivity.IntentForResult started = shadowOf(activity).getNextStartedActivityForResult();
        ScreenActivity list = Robolectric.buildActivity(ScreenActivity.class, started.intent).setup().get();
        ((app.settings2.ListScreenView) list.controller).adapter.selectedIndex = 3;
        list.findViewById(R.id.toolbar).findViewById(R.id.toolbar_button_left).performClick();
        shadowOf(activity).receiveResult(started.intent, shadowOf(list).getResultCode(), shadowOf(list).getResultIntent());
        assertEquals(3, m_2.f.sharedPreferences.getInt("rank", 10));
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertEquals(main.getString(R.string.label_rank, main.getString(R.string.rank_4)), ((android.widget.TextView) main.findViewById(R.id.rank)).getText().toString());
    }

    @Test
    public void linksOpenWhatTheirCodeNames() {
        View settings = activity.fragmentSettings.getView();
        settings.findViewById(R.id.item_gdpr_show).findViewById(R.id.content_container).performClick();
        assertEquals(activity.getString(R.string.privacy_policy), shadowOf(activity).getNextStartedActivity().getDataString());
        settings.findViewById(R.id.item_go_to_wt).performClick();
        assertEquals(activity.getString(R.string.google_play_wt), shadowOf(activity).getNextStartedActivity().getDataString());
        settings.findViewById(R.id.item_go_to_pt).performClick();
        assertEquals(activity.getString(R.string.google_play_pt), shadowOf(activity).getNextStartedActivity().getDataString());
        settings.findViewById(R.id.item_go_to_instagram).performClick();
        assertEquals(Intent.ACTION_VIEW, shadowOf(activity).getNextStartedActivity().getAction());
        settings.findViewById(R.id.item_contact_us).findViewById(R.id.content_container).performClick();
        assertEquals(Intent.ACTION_SENDTO, shadowOf(activity).getNextStartedActivity().getAction());
    }

    @Test
    public void activeScreenSwitchIsStored() {
        ScreenActivity screen = open(R.id.item_timer);
        ((Switch) screen.findViewById(R.id.pref_active_screen).findViewById(R.id.checkbox)).setChecked(true);
        assertTrue(m_2.f.getBoolean("active_screen", false));
        ScreenActivity again = open(R.id.item_timer);
        assertTrue(((Switch) again.findViewById(R.id.pref_active_screen).findViewById(R.id.checkbox)).isChecked());
    }

    private View themeRow(ScreenActivity screen, int position) {
        RecyclerView recycler = screen.findViewById(R.id.recycler);
        recycler.scrollToPosition(position);
        themes(screen);
        return recycler.findViewHolderForAdapterPosition(position).itemView;
    }

    private ThemeAdapter themes(ScreenActivity screen) {
        RecyclerView recycler = screen.findViewById(R.id.recycler);
        recycler.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        recycler.layout(0, 0, 1080, 1920);
        return (ThemeAdapter) recycler.getAdapter();
    }

    @Test
    public void freeUserHasOneOpenThemeAndALockedOneOpensPurchase() {
        ScreenActivity screen = open(R.id.item_theme);
        ThemeAdapter adapter = themes(screen);
        int open = 0;
        for (ThemeAdapter.ThemeItem item : adapter.items) if (item.available) open++;
        assertEquals(1, open);
        themeRow(screen, 0).findViewById(R.id.container).performClick();
        assertEquals(PurchaseActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void proUserChoosesAThemeThatIsStored() {
        m_2.b = true;
        ScreenActivity screen = open(R.id.item_theme);
        themeRow(screen, 1).findViewById(R.id.container).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.button_ok).performClick();
        assertEquals(AppTheme.DarkMinimal.ordinal(), m_2.f.sharedPreferences.getInt("theme", 4));
    }
}
