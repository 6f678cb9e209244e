/*
 * Plays short sound effects through one static SoundPool. items lists the raw sound resources, and
 * streamIds holds, at the same index, the id that SoundsInitContinuation gets from loading each
 * one. play and playForced map a resource id to that index and check the sound_enabled preference.
 * They then start the sound once or looping and return the SoundPool stream id that stop takes, or
 * -1 when nothing plays.
 */
package sounds;

import android.content.Context;
import android.media.AudioAttributes;
import android.media.SoundPool;

import androidx.activity.m_2;

import com.velbetra.burnittimer.R;

import enums.Ordinals;

import app.timer.data.ListItemData;

import prefs.Preferences;

import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;

public final class Sounds {
    public static final SoundPool pool;

    /**
     * Order matters: an item's index picks its streamIds slot and gives the number shown in its
     * settings label.
     */
    public static final SoundItem[] items = {new SoundItem(R.raw.seconds), new SoundItem(R.raw.training_playbutton_1s),
            new SoundItem(R.raw.whistle_start_1s), new SoundItem(R.raw.getnewrank_1_5s), new SoundItem(R.raw.last_seconds_1s),
            new SoundItem(R.raw.pause), new SoundItem(R.raw.play_after_pause), new SoundItem(R.raw.training_cancelled_0_3s),
            new SoundItem(R.raw.triplegong_finish_1_5s), new SoundItem(R.raw.training_added_0_6s),
            new SoundItem(R.raw.singlegong_relax_1_5s)};

    /**
     * Runs parallel to items and is filled by the loading coroutine; entries are 0 until then.
     */
    public static final int[] streamIds = new int[items.length];

    /**
     * Value type pairing a raw resource id with a list type; equality and hash use both fields.
     */
    public static final class SoundItem {

        public final int res;
        public final int listType;

        public SoundItem(int i) {
            android.support.v4.media.CompilerHelpers.checkEnumSet(1, "listType");
            this.res = i;
            // Every item gets list type 1.
            this.listType = 1;
        }

        @Override
        public String toString() {
            return android.support.v4.media.CompilerHelpers.newStringBuilder("SoundItem(res=").append(this.res).append(", listType=").append(android.support.v4.media.CompilerHelpers.valueOf(this.listType)).append(')').toString();
        }

        @Override
        public int hashCode() {
            return Ordinals.hashCodeOf(this.listType) + (this.res * 31);
        }

        @Override
        public boolean equals(Object object) {
            if (this == object) {
                return true;
            }
            if (!(object instanceof SoundItem)) {
                return false;
            }
            SoundItem soundItem = (SoundItem) object;
            if (this.res != soundItem.res) {
                return false;
            }
            return this.listType == soundItem.listType;
        }
    }

    static {
        AudioAttributes build = new AudioAttributes.Builder().setUsage(AudioAttributes.USAGE_GAME).setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION).build();
        // At most three sounds play at once.
        SoundPool build2 = new SoundPool.Builder().setAudioAttributes(build).setMaxStreams(3).build();
        Intrinsics.checkNotNullExpressionValue(build2, "Builder()\n            .s\u2026s(3)\n            .build()");
        pool = build2;
    }

    // Lists the sounds that belong to the given list type or to types 1 and 2.
    public static ArrayList listSounds(Context context, int i) {
        android.support.v4.media.CompilerHelpers.checkEnumSet(i, "listType");
        ArrayList arrayList = new ArrayList<>();
        int length = items.length;
        for (int i2 = 0; i2 < length; i2++) {
            int i3 = items[i2].listType;
            // Since every item has list type 1, each one passes; labels count from 1, so index 0
            // is listed as sound 1.
            if (i3 == 2 || i3 == 1 || i3 == i) {
                String string = context.getString(R.string.settings_sound_num, Integer.valueOf(i2 + 1));
                Intrinsics.checkNotNullExpressionValue(string, "context.getString(R.string.settings_sound_num,i+1)");
                arrayList.add(new ListItemData(i2, string, false));
            }
        }
        return arrayList;
    }

    public static int play(int i) {
        Preferences prefs = m_2.f;
        // Throws if the shared preferences have not been set yet, before any sound plays.
        if (prefs == null) {
            Intrinsics.throwUninitializedPropertyAccessException("prefs");
            throw null;
        }
        // A missing sound_enabled key counts as enabled.
        if (!prefs.sharedPreferences.getBoolean("sound_enabled", true)) {
            return -1;
        }
        int indexOfRes = indexOfRes(i);
        // A resource id that is not in items plays nothing.
        if (indexOfRes == -1) {
            return -1;
        }
        // Loop 0 plays the sound once at full volume, priority 10 and normal rate.
        return pool.play(streamIds[indexOfRes], 1.0f, 1.0f, 10, 0, 1.0f);
    }

    // Plays the sound in a loop; the sound setting is skipped when ignoreSetting is true.
    public static int playForced(int res, boolean ignoreSetting) {
        if (!ignoreSetting) {
            Preferences prefs = m_2.f;
            if (prefs == null) {
                Intrinsics.throwUninitializedPropertyAccessException("prefs");
                throw null;
            }
            if (!prefs.sharedPreferences.getBoolean("sound_enabled", true)) {
                return -1;
            }
        }
        int indexOfRes = indexOfRes(res);
        if (indexOfRes == -1) {
            return -1;
        }
        // Loop -1 repeats the sound until stop is called with the returned stream id.
        return pool.play(streamIds[indexOfRes], 1.0f, 1.0f, 10, -1, 1.0f);
    }

    public static int indexOfRes(int i) {
        int length = items.length;
        for (int i2 = 0; i2 < length; i2++) {
            // Linear scan in which the first item with a matching resource id wins.
            if (items[i2].res == i) {
                return i2;
            }
        }
        return -1;
    }

    public static void stop(int i) {
        pool.stop(i);
    }
}
