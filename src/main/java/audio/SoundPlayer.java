/*
 * Tracks the ids of the sounds that are currently playing and stops them through Sounds.
 */
package audio;

import android.content.Context;

import sounds.Sounds;

/**
 * The sounds a workout is playing: the current one-shot sound (soundId) and the looping
 * last-seconds sound (streamId); -1 is none.
 */
public final class SoundPlayer {
    public final Context context;
    public int soundId = -1;
    public int streamId = -1;

    public SoundPlayer(Context context) {
        this.context = context;
    }

    /** Stops the current one-shot sound, so the next one does not play over it. */
    public final void reset() {
        // Sounds.stop is called only when an id is held, and the id is cleared afterwards, so a
        // second reset does nothing. streamId is left untouched.
        if (soundId != -1) Sounds.stop(soundId);
        soundId = -1;
    }
}
