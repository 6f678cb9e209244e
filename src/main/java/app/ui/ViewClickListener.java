/*
 * Another kind-dispatched click listener: the kind given at construction selects how owner is cast
 * and which action runs. An owner of a different type makes onClick throw ClassCastException.
 * Several branches forward to a nullable callback held by the owner and skip it when unset, while
 * others dismiss a dialog or start an activity. Kinds 0 to 12 have their own branch, and every
 * other value falls to the default one.
 */
package app.ui;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import com.velbetra.burnittimer.R;
import com.velbetra.burnittimer.activities.MainActivity;
import com.velbetra.burnittimer.activities.PurchaseActivity;
import com.velbetra.burnittimer.views.CheckBoxWeekDayView;
import com.velbetra.burnittimer.views.ConstructorItemView;
import com.velbetra.burnittimer.views.TimerFinishScreenView;
import com.velbetra.burnittimer.views.TimerStepsPickerItemView;
import com.velbetra.burnittimer.views.ToolBarView;

import app.settings.SettingsFragment;
import app.settings.TrainingListFragment;
import app.ui2.ItemValueSetter;
import app.ui2.PurchaseView;
import app.ui2.TrainingViewHolder;
import billing.ProductType;
import database.OptionDialogBuilder;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class ViewClickListener implements View.OnClickListener {
    public final int kind;
    public final Object owner;

    public ViewClickListener(int type, Object self) {
        kind = type;
        owner = self;
    }

    @Override
    public void onClick(View view) {
        switch (kind) {
            case 0: {
                // Kinds 0 and 2 are the confirm buttons of ActionDialog's delete and exit dialogs.
                // They run host as a Function0 and do not dismiss the dialog themselves.
                ActionDialog dialog = (ActionDialog) owner;
                Intrinsics.checkNotNullParameter(dialog, "this$0");
                Function0 function0 = (Function0) dialog.host;
                if (function0 != null) {
                    function0.invoke();
                }
                return;
            }
            case 1: {
                OptionDialogBuilder builder = (OptionDialogBuilder) owner;
                // Kinds 1 and 4 both only dismiss the builder.
                Intrinsics.checkNotNullParameter(builder, "this$0");
                builder.dismiss();
                return;
            }
            case 2: {
                ActionDialog dialog = (ActionDialog) owner;
                Intrinsics.checkNotNullParameter(dialog, "this$0");
                Function0 function0 = (Function0) dialog.host;
                if (function0 != null) {
                    function0.invoke();
                }
                return;
            }
            case 3: {
                ConfirmDialog dialog = (ConfirmDialog) owner;
                Intrinsics.checkNotNullParameter(dialog, "this$0");
                Function1 function1 = dialog.onResult;
                if (function1 != null) {
                    // Reports CANCEL, the counterpart of DispatchClickListener kind 3, which
                    // reports OK.
                    function1.invoke(ConfirmDialog.TimerEvent.CANCEL);
                }
                return;
            }
            case 4: {
                OptionDialogBuilder builder = (OptionDialogBuilder) owner;
                Intrinsics.checkNotNullParameter(builder, "this$0");
                builder.dismiss();
                return;
            }
            case 5: {
                MainActivity mainActivity = (MainActivity) owner;
                int i = SettingsFragment.DEFAULT_VALUE;
                Intrinsics.checkNotNullParameter(mainActivity, "$mainActivity");
                // The address comes from a string resource and opens in whichever app handles
                // ACTION_VIEW for it.
                String string = mainActivity.getString(R.string.google_play_pt);
                Intrinsics.checkNotNullExpressionValue(string, "mainActivity.getString(R.string.google_play_pt)");
                Uri parse = Uri.parse(string);
                mainActivity.startActivity(new Intent("android.intent.action.VIEW", parse));
                return;
            }
            case 6: {
                TrainingListFragment fragment = (TrainingListFragment) owner;
                int i = TrainingListFragment.DEFAULT_VALUE;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                // Delegates to the fragment's own get-pro handler.
                fragment.onGetProClick();
                return;
            }
            case 7: {
                CheckBoxWeekDayView view1 = (CheckBoxWeekDayView) owner;
                int i = CheckBoxWeekDayView.DEFAULT_INDEX;
                Intrinsics.checkNotNullParameter(view1, "this$0");
                Function1 function1 = view1.onChangedListener;
                // The listener can veto the change: it receives the proposed state, and the box
                // toggles only if there is no listener or the listener returns true. Example: for
                // an unchecked box the listener gets true; if it returns false, the box stays
                // unchecked.
                if (function1 == null || ((Boolean) function1.invoke(!view1.checked)).booleanValue()) {
                    view1.setChecked(!view1.checked);
                }
                return;
            }
            case 8: {
                ConstructorItemView view1 = (ConstructorItemView) owner;
                int i = ConstructorItemView.DEFAULT_INDEX;
                Intrinsics.checkNotNullParameter(view1, "this$0");
                Context context = view1.getContext();
                Intrinsics.checkNotNullExpressionValue(context, "context");
                int iconResId = view1.iconResId;
                CharSequence text = ((TextView) view1.findCachedView(R.id.title)).getText();
                Intrinsics.checkNotNullExpressionValue(text, "title.text");
                int value = view1.value;
                // Items of type Time open the picker in time mode; all others use the 0 to 99
                // count picker.
                boolean isTime = view1.type == ConstructorItemView.ValueType.Time;
                int colorIndex = view1.colorIndex;
                TimerPickerDialog dialog = new TimerPickerDialog(context, iconResId, text, value, isTime, colorIndex);
                dialog.dialog.show();
                // Setting callback after show is enough, because the picker reads it only when OK
                // is clicked.
                dialog.callback = new ItemValueSetter(view1);
                return;
            }
            case 9: {
                PurchaseView view1 = (PurchaseView) owner;
                int i = PurchaseView.defaultValue;
                Intrinsics.checkNotNullParameter(view1, "this$0");
                Function1 function1 = view1.onBuyListener;
                if (function1 != null) {
                    // Only the PRO product is requested from this button.
                    function1.invoke(ProductType.PRO);
                }
                return;
            }
            case 10: {
                TimerFinishScreenView view1 = (TimerFinishScreenView) owner;
                int i = TimerFinishScreenView.DEFAULT_STYLE_ATTR;
                Intrinsics.checkNotNullParameter(view1, "this$0");
                int i2 = PurchaseActivity.REQUEST_PURCHASE;
                Context context = view1.getContext();
                Intrinsics.checkNotNullExpressionValue(context, "context");
                // Starts the purchase screen from the view's own context.
                PurchaseActivity.PurchaseLauncher.start(context);
                return;
            }
            case 11: {
                TimerStepsPickerItemView view1 = (TimerStepsPickerItemView) owner;
                int i = TimerStepsPickerItemView.DEFAULT_STYLE_ATTR;
                Intrinsics.checkNotNullParameter(view1, "this$0");
                // A null clicked view is ignored; otherwise the clicked view itself goes to the
                // item's listener.
                if (view == null) {
                    return;
                }
                Function1 cl = view1.onClickListener;
                if (cl != null) {
                    cl.invoke(view);
                }
                return;
            }
            case 12: {
                ToolBarView view1 = (ToolBarView) owner;
                int i = ToolBarView.DEFAULT_FLAG;
                Intrinsics.checkNotNullParameter(view1, "this$0");
                Function1 cl = view1.clickListener;
                if (cl != null) {
                    // This button always reports the Right1 side.
                    cl.invoke(ToolBarView.ButtonSide.Right1);
                }
                return;
            }
            // Kind 13 and any other unlisted value land here, and the owner must be a
            // TrainingViewHolder.
            default: {
                TrainingViewHolder holder = (TrainingViewHolder) owner;
                int i = TrainingViewHolder.viewType;
                Intrinsics.checkNotNullParameter(holder, "this$0");
                holder.clickListener.onGetProClick();
                return;
            }
        }
    }
}
