/*
 * A single click listener class whose kind, fixed at construction, picks which owner type it casts
 * to and which action it runs. The owner must have the type its kind expects, or onClick throws
 * ClassCastException. Any kind outside 0 to 9 takes the default branch. Several branches read a
 * nullable callback from the owner and do nothing when it is unset.
 */
package app.ui;

import android.app.Dialog;
import android.view.View;

import com.velbetra.burnittimer.activities.PurchaseActivity;
import com.velbetra.burnittimer.activities.ScreenActivity;
import com.velbetra.burnittimer.views.ColorSelectItemView;
import com.velbetra.burnittimer.views.NavMenuItemView;
import com.velbetra.burnittimer.views.PreferenceItemView;

import app.ui2.RadioItemViewHolder;
import app.ui2.TrainingViewHolder;
import base.BaseActivity;
import database.OptionDialogBuilder;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import app.popup.MaxTrainingsDialog;

public final class DispatchClickListener implements View.OnClickListener {
    public final int kind;
    public final Object owner;

    public DispatchClickListener(int type, Object self) {
        kind = type;
        owner = self;
    }

    @Override
    public void onClick(View view) {
        switch (kind) {
            // Kinds 0 and 2 are the cancel buttons of ActionDialog's delete and exit dialogs, and
            // both only dismiss.
            case 0: {
                ActionDialog dialog = (ActionDialog) owner;
                Intrinsics.checkNotNullParameter(dialog, "this$0");
                dialog.dismissDialog();
                return;
            }
            case 1: {
                OptionDialogBuilder builder = (OptionDialogBuilder) owner;
                Intrinsics.checkNotNullParameter(builder, "this$0");
                // The builder's callback field is cast to Function0 here but to Function1 in
                // PickerClickListener kind 1. A builder must therefore hold the type that matches
                // the listener wired to it.
                Function0 cb = (Function0) builder.callback;
                if (cb != null) {
                    cb.invoke();
                }
                return;
            }
            case 2: {
                ActionDialog dialog = (ActionDialog) owner;
                Intrinsics.checkNotNullParameter(dialog, "this$0");
                dialog.dismissDialog();
                return;
            }
            case 3: {
                ConfirmDialog dialog = (ConfirmDialog) owner;
                Intrinsics.checkNotNullParameter(dialog, "this$0");
                Function1 function1 = dialog.onResult;
                if (function1 != null) {
                    function1.invoke(ConfirmDialog.TimerEvent.OK);
                }
                return;
            }
            case 4: {
                // Only dismisses, and the cast assumes store.dialog holds a Dialog.
                MaxTrainingsDialog store = (MaxTrainingsDialog) owner;
                Intrinsics.checkNotNullParameter(store, "this$0");
                ((Dialog) store.dialog).dismiss();
                return;
            }
            case 5: {
                BaseActivity baseActivity = (BaseActivity) owner;
                Intrinsics.checkNotNullParameter(baseActivity, "$activity");
                ScreenActivity.IntentLauncher.startScreenForResult(baseActivity, 3);
                return;
            }
            case 6: {
                ColorSelectItemView itemView = (ColorSelectItemView) owner;
                Intrinsics.checkNotNullParameter(itemView, "this$0");
                // Only an inactive item reacts. The listener gets the index first, then the item
                // becomes active, so clicking an already active item does nothing.
                if (!itemView.active) {
                    Function1 cl = itemView.onActivedListener;
                    if (cl != null) {
                        cl.invoke(itemView.index);
                    }
                    itemView.setActive(true);
                    return;
                }
                return;
            }
            case 7: {
                NavMenuItemView menuItemView = (NavMenuItemView) owner;
                Intrinsics.checkNotNullParameter(menuItemView, "this$0");
                // Clicks on the active item are ignored, and an unset listener also makes this a
                // no-op.
                if (menuItemView.active) {
                    return;
                }
                Function0<Unit> cl = menuItemView.clickListener;
                if (cl == null) {
                    return;
                }
                cl.invoke();
                return;
            }
            case 8: {
                PreferenceItemView.handleClick((PreferenceItemView) owner);
                return;
            }
            case 9: {
                RadioItemViewHolder itemViewHolder = (RadioItemViewHolder) owner;
                Intrinsics.checkNotNullParameter(itemViewHolder, "this$0");
                // The callback fires only while isEnabled is false.
                if (itemViewHolder.isEnabled) {
                    return;
                }
                Function0<Unit> cl = itemViewHolder.onItemClickListener;
                if (cl == null) {
                    return;
                }
                cl.invoke();
                return;
            }
            // Reached for kind 10 and any other unlisted value. The owner must then be a
            // TrainingViewHolder, whose context starts the purchase screen.
            default: {
                TrainingViewHolder holder = (TrainingViewHolder) owner;
                Intrinsics.checkNotNullParameter(holder, "this$0");
                PurchaseActivity.PurchaseLauncher.start(holder.context);
                return;
            }
        }
    }
}
