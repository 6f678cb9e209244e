/*
 * Walks the two-screen chain for picking a training sound from device storage. The music settings
 * screen opens a chooser screen for a result, and the chooser opens the system content picker for
 * audio. Each result is handed back by hand with receiveResult. The chosen URI must end up in
 * preferences, with its file name shown as the item's description.
 */
package com.velbetra.burnittimer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.widget.TextView;

import androidx.activity.m_2;

import com.velbetra.burnittimer.activities.ScreenActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

@RunWith(RobolectricTestRunner.class)
public class MusicSettingsTest {
    @Test
    public void aFilePickedOnTheDeviceIsStoredAndItsNameShown() {
        AppTestSupport.freshBootstrap();
        ScreenActivity music = Robolectric.buildActivity(ScreenActivity.class, ScreenActivity.IntentLauncher.createIntent(App.instance, 5, 1)).setup().get();
        // Tapping the title switches the music option on.
        AppTestSupport.tap(music.findViewById(R.id.pref_music_during_training).findViewById(R.id.title));
        assertTrue(m_2.f.getBoolean("music_during_training", false));
        AppTestSupport.tap(music.findViewById(R.id.pref_preparation).findViewById(R.id.title));
        // Tapping preparation starts the chooser for a result. That intent is then used to build a
        // real chooser ScreenActivity.
        ShadowActivity.IntentForResult chooserStart = shadowOf(music).getNextStartedActivityForResult();
        ScreenActivity chooser = Robolectric.buildActivity(ScreenActivity.class, chooserStart.intent).setup().get();
        AppTestSupport.tap(chooser.findViewById(R.id.pref_on_device).findViewById(R.id.title));
        ShadowActivity.IntentForResult pick = shadowOf(chooser).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_GET_CONTENT, pick.intent.getAction());
        assertEquals("audio/*", pick.intent.getType());
        Uri song = Uri.parse("content://media/external/audio/song.mp3");
        // Feeds the picked song to the chooser, which sets its own result. That result code and
        // intent are then passed to the music screen as the answer to its request.
        shadowOf(chooser).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(song));
        shadowOf(music).receiveResult(chooserStart.intent, shadowOf(chooser).getResultCode(), shadowOf(chooser).getResultIntent());
        assertEquals(song.toString(), m_2.f.sharedPreferences.getString("music_during_training_preparation", ""));
        // The description shows only the file name, song.mp3, not the full URI.
        assertEquals("song.mp3", ((TextView) music.findViewById(R.id.pref_preparation).findViewById(R.id.desc)).getText().toString());
    }
}
