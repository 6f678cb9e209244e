/*
 * Selection callback for the training list of a NotificationEditView that, for a real index
 * different from the current one, selects the training whose id sits at that index in the themes
 * list.
 */
package app.settings2;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Ref;

import app.timer.data.ListItemData;

import java.util.ArrayList;

public final class ThemeSelectListener extends Lambda implements Function1 {
    public final Ref.IntRef selectedIndex;
    public final NotificationEditView screen;
    public final ArrayList<ListItemData> themes;

    @Override
    public final Object invoke(Object value) {
        int index = ((Number)value).intValue();
        // Reads selectedIndex.element at call time, so changes made through the shared IntRef are
        // seen; with current index 2, picking -1 or 2 does nothing, while picking 0 selects
        // themes.get(0).id.
        if(index != -1 && index != selectedIndex.element) {
            NotificationEditView.selectTraining(screen, themes.get(index).id);
        }

        return Unit.INSTANCE;
    }

    public ThemeSelectListener(Ref.IntRef selectedIndex, NotificationEditView screen, ArrayList<ListItemData> themes) {
        super(1);
        this.selectedIndex = selectedIndex;
        this.screen = screen;
        this.themes = themes;
    }
}
