/*
 * Click listener for two toolbar buttons that turns a view click into a ButtonSide value for the
 * toolbar's clickListener. Mode 0 reports Left, and every other mode reports Right2. Nothing
 * happens when the toolbar has no listener set.
 */
package app.ui2;

import android.view.View;

import com.velbetra.burnittimer.views.ToolBarView;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class ToolBarClickListener implements View.OnClickListener {

    public final int mode;
    public final ToolBarView toolBar;

    @Override
    public final void onClick(View view) {
        switch (this.mode) {
            case 0:
                ToolBarView toolBarView = this.toolBar;
                int i = ToolBarView.DEFAULT_FLAG;
                Intrinsics.checkNotNullParameter(toolBarView, "this$0");
                // The listener is read at click time, so one assigned after this object was
                // attached still receives the clicks.
                Function1 function1 = toolBarView.clickListener;
                if (function1 != null) {
                    function1.invoke(ToolBarView.ButtonSide.Left);
                    return;
                }
                return;
            default:
                ToolBarView toolBarView2 = this.toolBar;
                int i2 = ToolBarView.DEFAULT_FLAG;
                Intrinsics.checkNotNullParameter(toolBarView2, "this$0");
                Function1 function12 = toolBarView2.clickListener;
                if (function12 != null) {
                    function12.invoke(ToolBarView.ButtonSide.Right2);
                    return;
                }
                return;
        }
    }

    public ToolBarClickListener(ToolBarView toolBarView, int i) {
        this.mode = i;
        this.toolBar = toolBarView;
    }
}
