/*
 * Builds one of two styled dialogs, depending on the constructor used, and keeps it in the dialog
 * field. One shows how many trainings are saved against TrainingStore.FREE_LIMIT, with OK and
 * cancel wired to listeners of kind 1. The other pre-fills a name field, and its OK goes to a
 * PickerClickListener that also gets the inflated view. The owner puts the matching function in
 * callback, and dismiss closes whichever dialog was built.
 */
package database;

import android.app.Activity;
import android.app.Dialog;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.lifecycle.TrainingStore;

import app.ui.DispatchClickListener;
import app.ui.PickerClickListener;
import app.ui.ViewClickListener;

import com.google.android.material.textfield.TextInputEditText;
import com.velbetra.burnittimer.R;

/**
 * Two dialogs: the free version's notice before a save (callback a Function0, run on OK), and a
 * training name to enter (callback a Function1 of the name).
 */
public final class OptionDialogBuilder {
    /**
     * Declared as Object and set once per constructor; dismiss casts it back to Dialog.
     */
    public final Object dialog;
    /**
     * Not set by either constructor; it stays null until the owner assigns the function type that
     * matches the constructor used.
     */
    public Object callback;

    /** The notice: saved trainings so far against the free limit. */
    public OptionDialogBuilder(Activity activity, int saved, int colorIndex) {
        Dialog dialog = new Dialog(activity, R.style.dialogStyle);
        View view = LayoutInflater.from(activity).inflate(R.layout.dialog_save_notice, null);
        ((TextView) view.findViewById(R.id.subtitle)).setText(activity.getString(R.string.save_notice_text, saved, TrainingStore.FREE_LIMIT));
        view.findViewById(R.id.button_ok).setOnClickListener(new DispatchClickListener(1, this));
        view.findViewById(R.id.button_cancel).setOnClickListener(new ViewClickListener(1, this));
        dialog.setContentView(view);
        this.dialog = dialog;
    }

    /** The name entry, filled with the given name. */
    public OptionDialogBuilder(Activity activity, String name) {
        Dialog dialog = new Dialog(activity, R.style.dialogStyle);
        View view = LayoutInflater.from(activity).inflate(R.layout.dialog_training_name, null);
        ((TextInputEditText) view.findViewById(R.id.input_name)).setText(name);
        // Unlike the notice, OK here gets the whole inflated view as well as this builder.
        view.findViewById(R.id.button_ok).setOnClickListener(new PickerClickListener(view, this));
        // Cancel uses ViewClickListener with kind 4, where the notice's cancel uses kind 1.
        view.findViewById(R.id.button_cancel).setOnClickListener(new ViewClickListener(4, this));
        dialog.setContentView(view);
        this.dialog = dialog;
    }

    public final void dismiss() {
        ((Dialog) dialog).dismiss();
    }
}
