/*
 * Works like DispatchClickListener but carries an extra argument: the inflated view holding the
 * inputs, or the data item the click refers to. The kind decides how owner and arg are cast and
 * what runs. The two-argument constructor fixes kind 1 for the name-input dialog.
 */
package app.ui;

import android.view.View;
import android.widget.NumberPicker;

import com.google.android.material.textfield.TextInputEditText;
import com.velbetra.burnittimer.R;

import app.notification.output.Training;
import app.settings2.NotificationEditView;
import app.ui2.TrainingViewHolder;
import base.BaseActivity;
import database.OptionDialogBuilder;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

public final class PickerClickListener implements View.OnClickListener {
    public final int kind;
    public final Object owner;
    public final Object arg;

    public PickerClickListener(Object self, int type, Object view) {
        kind = type;
        owner = self;
        arg = view;
    }

    public PickerClickListener(View view, OptionDialogBuilder builder) {
        this.kind = 1;
        this.arg = view;
        this.owner = builder;
    }

    @Override
    public void onClick(View view) {
        switch (kind) {
            case 0: {
                TimerPickerDialog dialog = (TimerPickerDialog) owner;
                View view1 = (View) arg;
                Intrinsics.checkNotNullParameter(dialog, "this$0");
                // The old value is kept so the callback fires only on a change; the dialog is
                // dismissed either way.
                int i = dialog.value;
                if (dialog.timeMode) {
                    // Reset first so the old total is not added in. Example: pickers 1, 30 and 15
                    // give 3600 + 1800 + 15 = 5415 seconds.
                    dialog.value = 0;
                    int i2 = dialog.value + (3600
                            * ((NumberPicker) view1.findViewById(R.id.time_picker1)).getValue());
                    dialog.value = i2;
                    int i3 = i2 + (60
                            * ((NumberPicker) view1.findViewById(R.id.time_picker2)).getValue());
                    dialog.value = i3;
                    dialog.value = i3 + ((NumberPicker) view1.findViewById(R.id.time_picker3)).getValue();
                } else {
                    dialog.value = ((NumberPicker) view1.findViewById(R.id.number_picker))
                            .getValue();
                }
                // dialog.value is updated before the callback runs, so the callback and later
                // reads see the new value.
                int i4 = dialog.value;
                if (i != i4) {
                    Function1 function1 = dialog.callback;
                    if (function1 != null) {
                        function1.invoke(i4);
                    }
                }
                dialog.dialog.dismiss();
                return;
            }
            case 1: {
                View view1 = (View) arg;
                OptionDialogBuilder b = (OptionDialogBuilder) owner;
                boolean z = false;
                Intrinsics.checkNotNullParameter(b, "this$0");
                // Input is trimmed, so " Run " is passed as "Run", and input of only spaces counts
                // as empty. Empty input calls nothing, and this branch never dismisses.
                String obj = StringsKt.trim(String.valueOf(((TextInputEditText)
                        view1.findViewById(R.id.input_name)).getText())).toString();
                if (obj.length() == 0) {
                    z = true;
                }
                if (!z) {
                    Function1 function1 = (Function1) b.callback;
                    if (function1 != null) {
                        function1.invoke(obj);
                    }
                }
                return;
            }
            case 2: {
                NotificationEditView editView = (NotificationEditView) owner;
                BaseActivity baseActivity = (BaseActivity) arg;
                // arg must be the activity that NotificationEditView saves with.
                NotificationEditView.saveExisting(editView, baseActivity);
                return;
            }
            default: {
                TrainingViewHolder holder = (TrainingViewHolder) owner;
                Training training = (Training) arg;
                int i5 = TrainingViewHolder.viewType;
                Intrinsics.checkNotNullParameter(holder, "this$0");
                Intrinsics.checkNotNullParameter(training, "$training");
                // arg must be a Training, and only its id is passed to the holder's play handler.
                holder.clickListener.onPlayClick(training.id);
                return;
            }
        }
    }
}
