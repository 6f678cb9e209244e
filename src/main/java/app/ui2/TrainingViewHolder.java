/*
 * Row holder for the training list. It keeps the row view, its context and the adapter's listener,
 * which TrainingClickListener calls for edit and delete clicks.
 */
package app.ui2;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.ui.adapter.TrainingAdapter;
import kotlin.jvm.internal.Intrinsics;

public final class TrainingViewHolder extends RecyclerView.ViewHolder {

    /**
     * Always 0, assigned once in the static block.
     */
    public static final int viewType;
    public final TrainingAdapter.TrainingListener clickListener;
    public final Context context;
    public final View itemView;

    static {
        viewType = 0;
    }

    public TrainingViewHolder(View view, TrainingAdapter.TrainingListener trainingListener) {
        super(view);
        // A null listener fails here at construction instead of at the first click.
        Intrinsics.checkNotNullParameter(trainingListener, "buttonClickListener");
        this.itemView = view;
        Context context2 = view.getContext();
        Intrinsics.checkNotNullExpressionValue(context2, "view.context");
        this.context = context2;
        this.clickListener = trainingListener;
    }
}
