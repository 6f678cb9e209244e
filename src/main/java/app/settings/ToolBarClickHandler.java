/*
 * Handles toolbar button presses for a MainActivity. The ButtonSide argument must not be null, and
 * only the side declared first (ordinal 0) closes the activity's drawer; any other side does
 * nothing, and every call returns Unit.
 */
package app.settings;

import com.velbetra.burnittimer.activities.MainActivity;
import com.velbetra.burnittimer.views.ToolBarView;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class ToolBarClickHandler extends Lambda implements Function1 {
    public final MainActivity activity;

    public ToolBarClickHandler(MainActivity mainActivity) {
        super(1);
        this.activity = mainActivity;
    }

    @Override
    public final Object invoke(Object obj) {
        ToolBarView.ButtonSide buttonSide = (ToolBarView.ButtonSide) obj;
        Intrinsics.checkNotNullParameter(buttonSide, "it");
        // Matching by ordinal ties the behavior to ButtonSide's declaration order, so reordering
        // that enum changes which button closes the drawer.
        int ordinal = buttonSide.ordinal();
        if (ordinal == 0) {
            this.activity.closeDrawer();
        }
        return Unit.INSTANCE;
    }
}
