/*
 * Receives the picked row position from the rank list screen, looks up that position in
 * Ranks._values() and stores the entry's ordinal under "rank", which RankListAction reads back.
 */
package app.settings;

import androidx.activity.m_2;
import androidx.fragment.app.Ranks;

import enums.Ordinals;
import prefs.Preferences;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class RankSelectAction extends Lambda implements Function1 {
    /**
     * A single shared instance is enough because the callback holds no state.
     */
    public static final RankSelectAction INSTANCE = new RankSelectAction();

    @Override
    public final Object invoke(Object _it) {
        // The argument must be a Number; a position outside the array throws.
        int intValue = ((Number) _it).intValue();
        int rank = Ranks._values()[intValue];
        Preferences preferences = m_2.f;
        preferences.putInt(Ordinals.ordinal(rank), "rank");
        return Unit.INSTANCE;
    }

    public RankSelectAction() {
        super(1);
    }
}
