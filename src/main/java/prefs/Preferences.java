/*
 * Wraps a private SharedPreferences file with an editor that is opened on first write and shared
 * by all writes. Each put or remove goes into that editor. done applies the editor and drops it
 * only when autoApply is on; otherwise edits pile up in the same open editor.
 */
package prefs;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * One named SharedPreferences file. With autoApply set, each put or remove is applied at once.
 */
public final class Preferences {
    public final SharedPreferences sharedPreferences;
    public boolean autoApply;
    private SharedPreferences.Editor editor;

    public Preferences(Context context, String name) {
        sharedPreferences = context.getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    private SharedPreferences.Editor edit() {
        if (editor == null) editor = sharedPreferences.edit();
        return editor;
    }

    private void done() {
        if (autoApply) {
            // apply changes the in-memory values at once and writes the disk in the background,
            // returning no result; the editor is then dropped so the next write opens a fresh one.
            editor.apply();
            editor = null;
        }
    }

    public final boolean getBoolean(String key, boolean defaultValue) {
        return sharedPreferences.getBoolean(key, defaultValue);
    }

    /**
     * Takes the default before the key, the reverse of SharedPreferences.getInt; putInt and
     * putLong likewise take the value first.
     */
    public final int getInt(int defaultValue, String key) {
        return sharedPreferences.getInt(key, defaultValue);
    }

    public final void putBoolean(String key, boolean value) {
        edit().putBoolean(key, value);
        done();
    }

    public final void putString(String key, String value) {
        edit().putString(key, value);
        done();
    }

    public final void putInt(int value, String key) {
        edit().putInt(key, value);
        done();
    }

    public final void putLong(long value, String key) {
        edit().putLong(key, value);
        done();
    }

    public final void remove(String key) {
        edit().remove(key);
        done();
    }
}
