/*
 * Wraps one of two things, chosen by constructor: a themed Dialog built from a delete-confirmation
 * layout (mode 0) or an exit-without-saving layout (mode 1), or an EditText given emoji support
 * (mode 2). The dialog field holds the Dialog or the EditText, and host holds either the confirm
 * callback or the emoji helper. Dialog methods cast dialog to Dialog and emoji methods cast host
 * to EmojiEditTextHelper, so calling a method meant for the other mode throws ClassCastException.
 */
package app.ui;

import android.app.Activity;
import android.app.Dialog;
import android.content.res.TypedArray;
import android.text.method.KeyListener;
import android.text.method.NumberKeyListener;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.activity.m_2;
import androidx.emoji2.text.EmojiCompat;
import androidx.emoji2.viewsintegration.EmojiEditTextHelper;

import com.velbetra.burnittimer.R;

import kotlin.jvm.internal.Intrinsics;
import globals.AppGlobals;

import java.util.concurrent.locks.ReadWriteLock;

/**
 * Mode 0: delete confirmation dialog, mode 1: exit-without-saving dialog,
 * mode 2: emoji support for an edit text.
 */
public final class ActionDialog {
    public final KeyEvent.Callback dialog;
    /**
     * The dialog constructors leave this null. The confirm buttons run it as a Function0 when it
     * is set, and mode 2 stores the emoji helper here.
     */
    public Object host;
    public final int mode;

    /**
     * The OK button runs host through ViewClickListener kind 2, and the cancel button dismisses
     * through DispatchClickListener kind 2.
     */
    public ActionDialog(Activity activity) {
        mode = 1;
        Intrinsics.checkNotNullParameter(activity, "activity");
        Dialog dialog = new Dialog(activity, R.style.dialogStyle);
        this.dialog = dialog;
        dialog.setCanceledOnTouchOutside(true);
        View inflate = LayoutInflater.from(activity).inflate(R.layout.dialog_exit_not_save, null);
        ((Button) inflate.findViewById(R.id.button_ok)).setOnClickListener(
                new ViewClickListener(2, this)
        );
        ((Button) inflate.findViewById(R.id.button_cancel)).setOnClickListener(
                new DispatchClickListener(2, this)
        );
        ((Dialog) dialog).setContentView(inflate);
    }

    public ActionDialog(EditText inputField) {
        mode = 2;
        dialog = inputField;
        host = new EmojiEditTextHelper(inputField);
    }

    /**
     * i is a string resource id for the title. Delete goes through ViewClickListener kind 0 and
     * cancel through DispatchClickListener kind 0.
     */
    public ActionDialog(Activity activity, int i) {
        mode = 0;
        Intrinsics.checkNotNullParameter(activity, "activity");
        Dialog dialog = new Dialog(activity, R.style.dialogStyle);
        this.dialog = dialog;
        dialog.setCanceledOnTouchOutside(true);

        View inflate = LayoutInflater.from(activity).inflate(R.layout.dialog_confirm_delete, null);

        ((Button) inflate.findViewById(R.id.button_delete)).setOnClickListener(
                new ViewClickListener(0, this)
        );
        ((Button) inflate.findViewById(R.id.button_cancel)).setOnClickListener(
                new DispatchClickListener(0, this)
        );
        ((TextView) inflate.findViewById(R.id.view_title)).setText(i);
        ((Dialog) dialog).setContentView(inflate);
    }

    /**
     * Both branches act the same, and the cast limits this to modes 0 and 1.
     */
    public final void dismissDialog() {
        switch (mode) {
            case 0:
                ((Dialog) dialog).dismiss();
                return;
            default:
                ((Dialog) dialog).dismiss();
                return;
        }
    }

    /**
     * Number key listeners are returned unchanged; any other listener is wrapped by the emoji
     * helper.
     */
    public final KeyListener wrapKeyListener(KeyListener keyListener) {
        if (keyListener instanceof NumberKeyListener) {
            return keyListener;
        }
        return ((EmojiEditTextHelper) host).getKeyListener(keyListener);
    }

    public final InputConnection createInputConnection(InputConnection inputConnection, EditorInfo editorInfo) {
        EmojiEditTextHelper host1 = (EmojiEditTextHelper) host;
        // A null connection comes back as null without calling the helper.
        if (inputConnection == null) {
            return null;
        }
        // The helper leaves an already wrapped connection as it is.
        return host1.onCreateInputConnection(inputConnection, editorInfo);
    }

    /**
     * Emoji support defaults to on when the attribute is absent. The TypedArray is recycled in
     * finally even if reading it throws.
     */
    public final void readEmojiAttributes(AttributeSet attrs, int defStyleAttr) {
        TypedArray obtainStyledAttributes = ((EditText) dialog).getContext()
                .obtainStyledAttributes(attrs, androidx.appcompat.R.styleable.AppCompatTextView, defStyleAttr, 0);
        boolean z;
        try {
            // Index into androidx.appcompat.R.styleable.AppCompatTextView. It must match that array's layout.
            int index = 14;
            z = obtainStyledAttributes.hasValue(index) ? obtainStyledAttributes.getBoolean(index, true) : true;
        } finally {
            obtainStyledAttributes.recycle();
        }
        setEmojiEnabled(z);
    }

    public final void setEmojiEnabled(boolean z) {
        EmojiEditTextHelper helper = (EmojiEditTextHelper) host;
        helper.setEnabled(z);
    }

    public final void showDialog() {
        switch (mode) {
            case 0:
                ((Dialog) dialog).show();
                return;
            default:
                ((Dialog) dialog).show();
                return;
        }
    }
}
