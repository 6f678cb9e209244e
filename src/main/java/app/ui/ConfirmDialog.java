/*
 * Wraps a styled Dialog built from dialog_confirm. Its title, subtitle and button labels are set
 * through setters that look up the inflated views. Both buttons get listeners that receive this
 * wrapper. The owner sets onResult before showing the dialog and calls dismiss itself, since
 * nothing here dismisses on a click.
 */
package app.ui;

import android.app.Activity;
import android.app.Dialog;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.velbetra.burnittimer.R;

import kotlin.jvm.functions.Function1;

/**
 * A question with two answers; onResult gets OK or CANCEL, and decides itself when to dismiss.
 */
public final class ConfirmDialog {
    /**
     * Of these constants, only CONFIRM is sent by the code in this class, from onConfirm.
     */
    public enum TimerEvent { OK, CANCEL, EVENT_TIMEOUT, TICK, FINISH, CONFIRM }

    public final Dialog dialog;
    public final View view;
    /**
     * Starts null; onConfirm checks for null and does nothing when no callback is set.
     */
    public Function1 onResult;

    public ConfirmDialog(Activity activity) {
        dialog = new Dialog(activity, R.style.dialogStyle);
        view = LayoutInflater.from(activity).inflate(R.layout.dialog_confirm, null);
        dialog.setContentView(view);
        view.findViewById(R.id.button_cancel).setOnClickListener(new ViewClickListener(3, this));
        view.findViewById(R.id.button_ok).setOnClickListener(new DispatchClickListener(3, this));
    }

    public final void setTitle(int text) {
        ((TextView) view.findViewById(R.id.title)).setText(text);
    }

    public final void setSubtitle(int text) {
        // Resolves the resource through the view's context, then takes the String path, so this
        // text is also made visible.
        setMessage(view.getContext().getString(text));
    }

    public final void setMessage(int text) {
        // No loop: setSubtitle(int) calls the String overload, so both int setters end in
        // setMessage(String).
        setSubtitle(text);
    }

    public final void setMessage(String text) {
        TextView subtitle = view.findViewById(R.id.subtitle);
        subtitle.setText(text);
        // Forced VISIBLE on every call, so the subtitle shows whatever visibility it had before.
        subtitle.setVisibility(View.VISIBLE);
    }

    public final void setPositiveButton(int text) {
        ((Button) view.findViewById(R.id.button_ok)).setText(text);
    }

    public final void setNegativeButton(int text) {
        ((Button) view.findViewById(R.id.button_cancel)).setText(text);
    }

    /** Confirms as the OK button does, with CONFIRM. */
    public final void onConfirm() {
        if (onResult != null) onResult.invoke(TimerEvent.CONFIRM);
    }

    public final void show() {
        dialog.show();
    }

    public final void dismiss() {
        dialog.dismiss();
    }
}
