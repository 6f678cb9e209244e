/*
 * Purchase row holder that keeps the row view and its context, used to launch the purchase screen,
 * plus an optional callback run when a purchased row is clicked.
 */
package app.ui2;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

public final class PurchaseViewHolder extends RecyclerView.ViewHolder {

    public final Context context;
    public final View itemView;
    /**
     * Stays null until the binder assigns it; purchased-row clicks do nothing until then.
     */
    public Function0<Unit> onPurchaseClick;

    public PurchaseViewHolder(View view) {
        super(view);
        this.itemView = view;
        Context context = view.getContext();
        Intrinsics.checkNotNullExpressionValue(context, "view.context");
        this.context = context;
    }
}
