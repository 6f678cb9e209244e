/*
 * Robolectric tests of the sound and vibration settings screen, built straight from
 * ScreenActivity.IntentLauncher.createIntent with screen number 10, checking that its rows flip
 * their switches, store the choices and change what the haptics and the sound picker do. Rows are
 * tapped on their title child and switches are read from the row's checkbox child. The sound list
 * is followed by building it from the recorded start and passing its result back by hand, because
 * Robolectric delivers neither.
 */
package com.velbetra.burnittimer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.widget.Switch;

import androidx.activity.m_2;

import app.settings2.SoundSettingsScreen;

import com.velbetra.burnittimer.activities.ScreenActivity;
import com.velbetra.burnittimer.views.PreferenceItemView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import sounds.Sounds;

@RunWith(RobolectricTestRunner.class)
public class SoundSettingsTest {
    private ScreenActivity screen;

    @Before
    public void setUp() {
        AppTestSupport.freshBootstrap();
        Intent intent = ScreenActivity.IntentLauncher.createIntent(App.instance, 10, 1);
        screen = Robolectric.buildActivity(ScreenActivity.class, intent).setup().get();
    }

    /**
     * The generic findViewById infers Switch, so a checkbox of another view type fails at the
     * cast.
     */
    private Switch toggle(int item) {
        return screen.findViewById(item).findViewById(R.id.checkbox);
    }

    private void tapRow(int item) {
        AppTestSupport.tap(screen.findViewById(item).findViewById(R.id.title));
    }

    @Test
    public void soundAndVibrationSwitchesAreStored() {
        // Sound starts on, so one tap turns it off; because the read below falls back to true,
        // false there proves a false value was written.
        tapRow(R.id.pref_sound);
        assertFalse(toggle(R.id.pref_sound).isChecked());
        assertFalse(m_2.f.getBoolean("sound_enabled", true));
        // With sound off, the work-beginning sound row is marked disabled.
        assertTrue(((PreferenceItemView) screen.findViewById(R.id.pref_sound_work_beginning)).disabled);
        tapRow(R.id.pref_vibration);
        assertFalse(toggle(R.id.pref_vibration).isChecked());
        assertFalse(m_2.f.getBoolean("vibration_enabled", true));
        tapRow(R.id.pref_vibration);
        // This read falls back to false, the opposite of the earlier read, so true proves the
        // second tap wrote true rather than removing the key.
        assertTrue(m_2.f.getBoolean("vibration_enabled", false));
    }

    @Test
    public void theTimerVibratesOnlyWithVibrationOn() {
        android.os.Vibrator vibrator = (android.os.Vibrator) App.instance.getSystemService(android.content.Context.VIBRATOR_SERVICE);
        // HapticFeedback is created on its own, with no screen involved, so the result depends
        // only on what it reads when it plays.
        app.haptics.HapticFeedback haptics = new app.haptics.HapticFeedback(App.instance);
        haptics.playShortPattern();
        assertTrue(shadowOf(vibrator).isVibrating());
        // reset clears the shadow's vibrating state so the second check sees only the second call.
        shadowOf(vibrator).reset();
        // Vibration starts on, so this one tap turns it off.
        tapRow(R.id.pref_vibration);
        haptics.playShortPattern();
        assertFalse(shadowOf(vibrator).isVibrating());
    }

    @Test
    public void aSoundPickedInTheListIsStored() {
        tapRow(R.id.pref_sound_work_beginning);
        ShadowActivity.IntentForResult started = shadowOf(screen).getNextStartedActivityForResult();
        // The row passes the current choice as the "checked" extra; after setUp it is the index of
        // whistle_start_1s.
        assertEquals(Sounds.indexOfRes(R.raw.whistle_start_1s), started.intent.getIntExtra("checked", -1));
        ScreenActivity list = Robolectric.buildActivity(ScreenActivity.class, started.intent).setup().get();
        SoundSettingsScreen sounds = (SoundSettingsScreen) list.controller;
        int pick = Sounds.indexOfRes(R.raw.seconds);
        // The choice is set on the adapter directly instead of tapping a list row, so it does not
        // matter where that sound sits in the list.
        sounds.adapter.selectedIndex = pick;
        AppTestSupport.tap(list.findViewById(R.id.toolbar).findViewById(R.id.toolbar_button_left));
        // Robolectric does not deliver the result on its own; passing it here lets the settings
        // screen store the pick.
        shadowOf(screen).receiveResult(started.intent, shadowOf(list).getResultCode(), shadowOf(list).getResultIntent());
        assertEquals(pick, m_2.f.sharedPreferences.getInt("sound_work_beginning", -1));
    }

    @Test
    public void resetRestoresTheDefaults() {
        tapRow(R.id.pref_vibration);
        m_2.f.putInt(0, "sound_work_beginning");
        // The reset row asks first; only the dialog's OK applies the reset.
        tapRow(R.id.item_reset_settings);
        Dialog dialog = ShadowDialog.getLatestDialog();
        AppTestSupport.tap(dialog.findViewById(R.id.button_ok));
        assertTrue(m_2.f.getBoolean("vibration_enabled", true));
        // After reset the key is removed, not set to a value.
        assertFalse(m_2.f.sharedPreferences.contains("sound_work_beginning"));
        // The switch on this same screen shows on again, so the reset refreshes the visible rows
        // as well as the stored values.
        assertTrue(toggle(R.id.pref_vibration).isChecked());
    }
}
