/*
 * A click listener for the reminder editor's OK button. It passes the editor view and the activity
 * to one of two static NotificationEditView save methods, picked by the kind it was built with.
 */
package app.ui;

import android.view.View;

import app.settings2.NotificationEditView;

import base.BaseActivity;

/** The reminder editor's OK: kind 1 saves a new reminder, any other kind the edited one. */
public final class ShowDialogListener implements View.OnClickListener {
    public final NotificationEditView view;
    public final BaseActivity activity;
    public final int kind;

    public ShowDialogListener(NotificationEditView view, BaseActivity activity, int kind) {
        this.view = view;
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onClick(View clicked) {
        // Every kind other than 1, such as 0 or 2, takes the saveExisting path.
        if (kind == 1) {
            NotificationEditView.saveNew(view, activity);
        } else {
            NotificationEditView.saveExisting(view, activity);
        }
    }
}
