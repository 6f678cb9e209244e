/*
 * Click callback bound to a picker row. It ignores which view was clicked and hands the holder's
 * root item view to the holder's onItemClick handler.
 */
package app.ui2;

import android.view.View;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class PickerItemClickHandler extends Lambda implements Function1 {

    public final PickerItemHolder holder;

    public PickerItemClickHandler(PickerItemHolder pickerItemHolder) {
        super(1);
        this.holder = pickerItemHolder;
    }

    @Override
    public final Object invoke(Object obj) {
        // A null view throws here, before the handler runs.
        Intrinsics.checkNotNullParameter((View) obj, "it");
        PickerItemHolder pickerItemHolder = this.holder;
        pickerItemHolder.onItemClick.invoke(pickerItemHolder.itemView);
        return Unit.INSTANCE;
    }
}
