/*
 * Handles a tap on a picker item by scrolling to the tapped view's adapter position. Only if that
 * position differs from the current selection does it select the position and notify the adapter's
 * listener.
 */
package app.picker;

import android.view.View;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class StepClickHandler extends Lambda implements Function1 {

    public final StepsPickerAdapter adapter;

    public StepClickHandler(StepsPickerAdapter adapter) {
        super(1);
        this.adapter = adapter;
    }

    @Override
    public final Object invoke(Object o) {
        View clickedView = (View) o;

        int clickedPosition = adapter.recyclerView.getChildAdapterPosition(clickedView);
        adapter.recyclerView.smoothScrollToPosition(clickedPosition);

        // getChildAdapterPosition gives -1 for a view without a position, which here clears any
        // nonnegative selection.
        if (adapter.selectedPosition != clickedPosition) {
            adapter.setSelectedPosition(clickedPosition);

            Function1 listener = adapter.selectionListener;
            if (listener != null) {
                listener.invoke(adapter.selectedPosition);
            }

        }
        return Unit.INSTANCE;
    }
}
