/*
 * Zero-argument callback that passes the captured item's theme to the adapter's onThemeClick and
 * returns Unit. ThemeAdapter creates one for each row it binds.
 */
package app.ui.adapter;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class ThemeClickAction extends Lambda implements Function0 {
    public final ThemeAdapter adapter;
    public final ThemeAdapter.ThemeItem item;

    @Override
    public final Object invoke() {
        adapter.onThemeClick.invoke(item.theme);
        return Unit.INSTANCE;
    }

    public ThemeClickAction(ThemeAdapter adapter, ThemeAdapter.ThemeItem item) {
        super(0);
        this.adapter = adapter;
        this.item = item;
    }
}
