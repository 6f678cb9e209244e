/*
 * Row holder for a stopwatch lap list. It resolves three colors from the current theme once, when
 * the row is created, so binding code can read them as plain ints.
 */
package app.ui2;

import android.util.TypedValue;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.velbetra.burnittimer.R;

public final class LapViewHolder extends RecyclerView.ViewHolder {

    public final int elementsColor;
    public final int fastestLapColor;
    public final View itemView;
    public final int longestLapColor;

    public LapViewHolder(View view) {
        super(view);
        this.itemView = view;
        // One TypedValue serves all three lookups; each data value is copied into a field before
        // the next resolveAttribute call overwrites it.
        TypedValue typedValue = new TypedValue();
        view.getContext().getTheme().resolveAttribute(R.attr.StopwatchFastestLap, typedValue, true);
        this.fastestLapColor = typedValue.data;
        view.getContext().getTheme().resolveAttribute(R.attr.StopwatchLongestLap, typedValue, true);
        this.longestLapColor = typedValue.data;
        view.getContext().getTheme().resolveAttribute(R.attr.StopwatchElements, typedValue, true);
        this.elementsColor = typedValue.data;
    }
}
