/*
 * Click handler bound to one row of SelectableItemAdapter. It moves the adapter's selection to its
 * row, redraws the old and new rows and reports the new index through onSelected.
 */
package app.ui.adapter;

import app.ui2.RadioItemViewHolder;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class SelectItemAction extends Lambda implements Function0 {
    public final RadioItemViewHolder holder;
    public final SelectableItemAdapter adapter;
    public final int position;

    @Override
    public final Object invoke() {
        // A row marked selected at bind time ignores the click, so clicking it again fires no
        // callback.
        if (!this.holder.isSelected) {
            int selected = this.adapter.selectedIndex;
            int index = this.adapter.selectedIndex = position;
            // refresh the newly selected row and the previously selected one
            this.adapter.notifyItemChanged(index);
            // -1 means nothing was selected before, so there is no old row to refresh.
            if (selected != -1) {
                this.adapter.notifyItemChanged(selected);
            }
            SelectableItemAdapter adapter1 = this.adapter;
            Function1<? super Integer, Unit> callback = adapter1.onSelected;
            if (callback != null) {
                callback.invoke(Integer.valueOf(adapter1.selectedIndex));
            }
        }
        return Unit.INSTANCE;
    }

    public SelectItemAction(RadioItemViewHolder holder, SelectableItemAdapter adapter, int position) {
        super(0);
        this.holder = holder;
        this.adapter = adapter;
        this.position = position;
    }
}
