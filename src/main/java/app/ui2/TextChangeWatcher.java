/*
 * Marks the fragment's name as filled as soon as the name text changes in any way, including
 * deletion; the before and after hooks do nothing.
 */
package app.ui2;

import android.text.Editable;
import android.text.TextWatcher;

public final class TextChangeWatcher implements TextWatcher {

    public final TimerFragment fragment;

    public TextChangeWatcher(TimerFragment timerFragment) {
        this.fragment = timerFragment;
    }

    @Override
    public final void afterTextChanged(Editable editable) {
    }

    @Override
    public final void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {
    }

    @Override
    public final void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
        // This watcher only ever sets the flag and never clears it.
        this.fragment.nameFilled = true;
    }
}
