/*
 * Value callback for a constructor item. It turns a zero into one when the item forbids zero,
 * stores the result, and then forwards the stored value to the item's change listener if one is
 * set.
 */
package app.ui2;

import com.velbetra.burnittimer.views.ConstructorItemView;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class ItemValueSetter extends Lambda implements Function1 {

    public final ConstructorItemView view;

    public ItemValueSetter(ConstructorItemView constructorItemView) {
        super(1);
        this.view = constructorItemView;
    }

    @Override
    public final Object invoke(Object obj) {
        int intValue = ((Number) obj).intValue();
        ConstructorItemView constructorItemView = this.view;
        // Example: with noZero on, 0 becomes 1 and 5 stays 5; with noZero off, 0 is stored as is.
        constructorItemView.setValue(constructorItemView.getNoZero() && intValue == 0 ? 1 : intValue);
        Function1 function1 = constructorItemView.onChangedListener;
        if (function1 != null) {
            // The listener gets getValue() rather than the raw input, so it sees the value after
            // the zero rule.
            function1.invoke(Integer.valueOf(constructorItemView.getValue()));
        }
        return Unit.INSTANCE;
    }
}
