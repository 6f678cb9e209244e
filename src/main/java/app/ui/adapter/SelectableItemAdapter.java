/*
 * Lists ListItemData entries as radio rows with a single selected index. Each bind sets the row's
 * checked and enabled state from selectedIndex and the item. It also attaches a SelectItemAction,
 * which changes selectedIndex and calls onSelected when the row is clicked.
 */
package app.ui.adapter;

import android.view.LayoutInflater;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.velbetra.burnittimer.R;

import java.util.ArrayList;

import app.timer.data.ListItemData;

import app.ui2.RadioItemViewHolder;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class SelectableItemAdapter extends RecyclerView.Adapter {
    /**
     * Kept by reference, not copied, so changes the caller makes to this list are shown only after
     * a notify call.
     */
    public final ArrayList<ListItemData> items;
    /**
     * Position of the checked row. -1 means none, which SelectItemAction checks for.
     */
    public int selectedIndex;
    /**
     * Optional. While it is null, selection changes are not reported.
     */
    public Function1<? super Integer, Unit> onSelected;

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        RadioItemViewHolder radioHolder = (RadioItemViewHolder) holder;
        Object o = items.get(position);
        Intrinsics.checkNotNullExpressionValue(o, "list[position]");
        ListItemData item = (ListItemData) o;
        radioHolder.nameText.setText(item.name);
        boolean selected;
        if (position == selectedIndex) {
            selected = true;
        } else {
            selected = false;
        }
        radioHolder.isSelected = selected;
        radioHolder.radioButton.setChecked(selected);
        // A disabled item gets a disabled radio button and disabledColor text. isEnabled holds
        // item.disabled, so the colour test below is true for disabled items.
        boolean isDisabled = radioHolder.isEnabled = item.disabled;
        radioHolder.radioButton.setEnabled(!isDisabled);
        radioHolder.nameText.setTextColor(radioHolder.isEnabled ? radioHolder.disabledColor : radioHolder.defaultColor);
        radioHolder.onItemClickListener = new SelectItemAction(radioHolder, this, position);
    }

    public SelectableItemAdapter(ArrayList<ListItemData> items, int selectedIndex) {
        this.items = items;
        this.selectedIndex = selectedIndex;
    }

    @Override
    public final int getItemCount() {
        return items.size();
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(android.view.ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_list_item, parent, false);
        Intrinsics.checkNotNullExpressionValue(view, "view");
        return new RadioItemViewHolder(view);
    }
}
