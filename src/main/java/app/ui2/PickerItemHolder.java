/*
 * Picker row holder that keeps the row view and a step click handler. It wires the row's picker
 * item so that a click on it reaches that handler through PickerItemClickHandler.
 */
package app.ui2;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.velbetra.burnittimer.R;
import com.velbetra.burnittimer.views.TimerStepsPickerItemView;
import app.picker.StepClickHandler;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class PickerItemHolder extends RecyclerView.ViewHolder {

    public final View itemView;
    public final Function1<View, Unit> onItemClick;

    public PickerItemHolder(View view, StepClickHandler stepClickHandler) {
        super(view);
        this.itemView = view;
        // The step handler is stored as a generic view callback, so it must be a Function1 taking
        // a View.
        this.onItemClick = stepClickHandler;
        ((TimerStepsPickerItemView) view.findViewById(R.id.picker_item)).setOnClickListener(new PickerItemClickHandler(this));
    }
}
