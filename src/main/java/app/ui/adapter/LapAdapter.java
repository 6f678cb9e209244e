/*
 * Shows stopwatch laps in a RecyclerView, newest first. setLaps copies the caller's lap durations,
 * reverses them and stores the fastest and slowest lap indices. Those indices stay in
 * chronological order, so onBindViewHolder turns each row position back into a lap number to build
 * the label and pick the colour. onCreateViewHolder inflates adapter_item_stopwatch_lap into a
 * LapViewHolder, and the bind step reads its three colours.
 */
package app.ui.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.velbetra.burnittimer.R;

import java.util.ArrayList;
import java.util.Collections;

import globals.AppGlobals;

import app.ui2.LapViewHolder;

import kotlin.jvm.internal.Intrinsics;

public final class LapAdapter extends RecyclerView.Adapter {
    public ArrayList<Long> laps = new ArrayList<>();
    /**
     * Chronological lap index to highlight. The default -1 matches no row, because lapNumber is
     * never negative.
     */
    public int fastestIndex = -1;
    public int slowestIndex = -1;

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        LapViewHolder lapHolder = (LapViewHolder) holder;
        Object o = laps.get(position);
        Intrinsics.checkNotNullExpressionValue(o, "list[position]");
        long longValue = ((Number) o).longValue();
        // the list is stored newest first, so the lap number counts from the end
        int lapNumber = laps.size() - 1 - position;
        // Example with three laps: position 0 gives lapNumber 2, so the label shows 3. If fastest
        // is 0, the highlighted row is the bottom one at position 2.
        int isFastest = fastestIndex == lapNumber ? 1 : 0;
        int isSlowest = slowestIndex == lapNumber ? 1 : 0;
        ((TextView) lapHolder.itemView.findViewById(R.id.lap_name))
                .setText(lapHolder.itemView.getContext().getString(R.string.stopwatch_lap, Integer.valueOf(lapNumber + 1)));
        ((TextView) lapHolder.itemView.findViewById(R.id.lap_time)).setText(AppGlobals.formatTime(longValue));
        TextView view = (TextView) lapHolder.itemView.findViewById(R.id.lap_name);
        TextView lapTimeView;
        int color;
        // Fastest is tested first, so a lap named by both indices gets the fastest colour. The
        // else branch puts the normal colour back on a recycled row that was highlighted before.
        if (isFastest != 0) {
            view.setTextColor(lapHolder.fastestLapColor);
            lapTimeView = (TextView) lapHolder.itemView.findViewById(R.id.lap_time);
            color = lapHolder.fastestLapColor;
        } else if (isSlowest != 0) {
            view.setTextColor(lapHolder.longestLapColor);
            lapTimeView = (TextView) lapHolder.itemView.findViewById(R.id.lap_time);
            color = lapHolder.longestLapColor;
        } else {
            view.setTextColor(lapHolder.elementsColor);
            lapTimeView = (TextView) lapHolder.itemView.findViewById(R.id.lap_time);
            color = lapHolder.elementsColor;
        }
        lapTimeView.setTextColor(color);
    }

    /**
     * fastest and slowest must be chronological indices. The caller's list is copied into laps, so
     * later changes to it are not shown until the next call. Every row is redrawn.
     */
    public final void setLaps(ArrayList list, int fastest, int slowest) {
        fastestIndex = fastest;
        this.slowestIndex = slowest;
        this.laps.clear();
        this.laps.addAll(list);
        ArrayList<Long> lapList = this.laps;
        Intrinsics.checkNotNullParameter(lapList, "<this>");
        Collections.reverse(lapList);
        notifyDataSetChanged();
    }

    @Override
    public final int getItemCount() {
        return laps.size();
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(android.view.ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_item_stopwatch_lap, parent, false);
        Intrinsics.checkNotNullExpressionValue(view, "view");
        return new LapViewHolder(view);
    }
}
