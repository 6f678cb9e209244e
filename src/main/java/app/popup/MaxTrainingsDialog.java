/*
 * Builds a styled Dialog that tells the user how many trainings the free version keeps. The
 * subtitle is filled from a string resource with TrainingStore.FREE_LIMIT as its argument. The OK
 * button is wired to a DispatchClickListener that receives this wrapper. The built Dialog is kept
 * in the public dialog field for the caller to show.
 */
package app.popup;

import android.app.Activity;
import android.app.Dialog;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.lifecycle.TrainingStore;

import app.ui.DispatchClickListener;

import com.velbetra.burnittimer.R;

/** Tells a free user that no more trainings can be saved. */
public final class MaxTrainingsDialog {
    /**
     * Declared as Object, so it must be cast to Dialog before show or dismiss can be called on it.
     */
    public final Object dialog;

    public MaxTrainingsDialog(Activity activity) {
        Dialog dialog = new Dialog(activity, R.style.dialogStyle);
        // Inflated with no parent, so the root's layout params come from the dialog window once
        // setContentView attaches it.
        View view = LayoutInflater.from(activity).inflate(R.layout.dialog_max_trainings, null);
        ((TextView) view.findViewById(R.id.subtitle)).setText(activity.getString(R.string.max_trainings_text, TrainingStore.FREE_LIMIT));
        // The listener gets kind 4 and this wrapper; the dialog field it can reach is assigned
        // before the constructor returns, and so before any click.
        view.findViewById(R.id.button_ok).setOnClickListener(new DispatchClickListener(4, this));
        dialog.setContentView(view);
        this.dialog = dialog;
    }
}
