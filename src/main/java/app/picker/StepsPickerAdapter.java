/*
 * Shows a list of step names in a RecyclerView and keeps one of them selected, marking it active
 * and the items before it as past. Selection changes come from item taps through StepClickHandler
 * and from a callback given to TimerStepsPickerLayoutManager. Both paths go through
 * setSelectedPosition and then notify selectionListener. selectedPosition is state shared by the
 * click handler, binding and selection updates.
 */
package app.picker;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.velbetra.burnittimer.R;
import com.velbetra.burnittimer.adapters.time_steps_picker.TimerStepsPickerLayoutManager;
import com.velbetra.burnittimer.views.TimerStepsPickerItemView;

import java.util.ArrayList;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Used for showing, selecting and browsing time steps for setting timer
 */
public final class StepsPickerAdapter extends RecyclerView.Adapter {
    public final ArrayList<String> items;
    public final RecyclerView recyclerView;
    public Function1<? super Integer, Unit> selectionListener;
    /**
     * -1 means nothing is selected, as set in the constructor.
     */
    public int selectedPosition;

    public StepsPickerAdapter(
        ArrayList<String> items,
        RecyclerView recyclerView
    ) {
        this.items = items;
        this.recyclerView = recyclerView;
        selectedPosition = -1;

        // Unlike the tap path, this callback has no equality check, so it notifies the listener
        // even when position equals the current selection.
        new TimerStepsPickerLayoutManager(
            recyclerView,
            position -> {
                setSelectedPosition(position);
                Function1 listener = selectionListener;
                if (listener != null) {
                    listener.invoke(selectedPosition);
                }
                return Unit.INSTANCE;
            }
        );

    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(
        RecyclerView.ViewHolder viewHolder,
        int position
    ) {
        app.ui2.PickerItemHolder holder = (app.ui2.PickerItemHolder) viewHolder;

        // With selectedPosition 2, items 0 and 1 bind as past, item 2 as active, and later items
        // as neither; with -1, no item is past or active.
        String name = items.get(position);

        ((TimerStepsPickerItemView) holder.itemView.findViewById(R.id.picker_item)).setName(name);
        ((TimerStepsPickerItemView) holder.itemView.findViewById(R.id.picker_item)).setActive(selectedPosition == position);
        ((TimerStepsPickerItemView) holder.itemView.findViewById(R.id.picker_item)).setPast(selectedPosition > position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(
        ViewGroup parent,
        int viewType
    ) {
        View view = LayoutInflater
            .from(parent.getContext())
            .inflate(R.layout.adapter_item_timer_step, parent, false);

        return new app.ui2.PickerItemHolder(
            view,
            new StepClickHandler(this)
        );
    }

    /**
     * Updates only the currently attached views for the old and new positions; items off screen
     * get their active state from onBindViewHolder when they are bound again.
     */
    public void setSelectedPosition(int index) {
        View itemView;
        TimerStepsPickerItemView pickerItem;

        // Selecting the same index again returns early, so no view changes and no scroll happens.
        if (selectedPosition == index) {
            return;
        }

        if (selectedPosition >= 0) {

            RecyclerView.LayoutManager layoutManager = this.recyclerView.getLayoutManager();
            itemView = layoutManager != null ? layoutManager.findViewByPosition(this.selectedPosition) : null;

            if (itemView != null) {
                pickerItem = (TimerStepsPickerItemView) itemView.findViewById(R.id.picker_item);
                if (pickerItem != null) {
                    pickerItem.setActive(false);
                }
            } else {
                MissingItemView.report(selectedPosition);
            }
        }

        selectedPosition = index;

        // A negative index such as -1 clears the selection without activating or scrolling to
        // anything.
        if (selectedPosition >= 0) {

            RecyclerView.LayoutManager layoutManager = this.recyclerView.getLayoutManager();
            itemView = layoutManager != null ? layoutManager.findViewByPosition(this.selectedPosition) : null;

            if (itemView != null) {
                pickerItem = (TimerStepsPickerItemView) itemView.findViewById(R.id.picker_item);
                if (pickerItem != null) {
                    pickerItem.setActive(true);
                }
            } else {
                MissingItemView.report(selectedPosition);
            }

            this.recyclerView.smoothScrollToPosition(selectedPosition);
        }

    }

}
