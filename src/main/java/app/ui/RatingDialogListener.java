/*
 * Answers the rating prompt driven by a ConfirmDialog's result. Every answer dismisses the dialog
 * and stores rated_app as true before anything else happens, so leaving the app never leaves the
 * prompt open or unrecorded. OK opens the store link from a string resource. Every other event
 * goes to the support mail.
 */
package app.ui;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;

import androidx.activity.m_2;

import com.velbetra.burnittimer.R;

import globals.AppGlobals;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

/**
 * The answer to "do you like the app": a like opens the store page, a "not quite" the support
 * contact; either way the app is marked rated and the prompt is not shown again.
 */
public final class RatingDialogListener extends Lambda<Unit> implements Function1<ConfirmDialog.TimerEvent, Unit> {
    public final Activity activity;
    public final ConfirmDialog dialog;

    public RatingDialogListener(Activity activity, ConfirmDialog dialog) {
        // Lambda's arity: the single TimerEvent.
        super(1);
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public final Unit invoke(ConfirmDialog.TimerEvent event) {
        dialog.dismiss();
        // m_2.f is used with no null check here, so the shared Preferences must already be set
        // when the dialog answers.
        m_2.f.putBoolean("rated_app", true);
        // Only OK opens the store; CANCEL and CONFIRM both reach the support branch.
        if (event == ConfirmDialog.TimerEvent.OK) {
            try {
                activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(activity.getString(R.string.google_play_app))));
            } catch (ActivityNotFoundException ignored) {
                // No store on the device: nothing to open.
            }
        } else {
            AppGlobals.openSupportPage(activity);
        }
        return Unit.INSTANCE;
    }
}
