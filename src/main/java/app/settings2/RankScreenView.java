/*
 * Builds a settings screen that shows rank progress derived from the stored "training_completed"
 * count. It lets the user jump toward the next rank, step back, reset progress, or reset
 * purchases. Each button handler writes new values into m_2.f and AppGlobals.purchasePrefs, then
 * calls updateRankInfo, so the text and enabled states are recomputed from the freshly stored
 * count. The constructor inflates the layout, wires every handler and renders once, and onResume
 * renders again. Views are looked up through findCachedView, which keeps the results of
 * findViewById in viewCache.
 */
package app.settings2;

import android.annotation.SuppressLint;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.m_2;
import androidx.fragment.app.Ranks;

import base.BaseActivity;

import com.velbetra.burnittimer.R;
import com.velbetra.burnittimer.views.PreferenceItemView;
import com.velbetra.burnittimer.views.ToolBarView;

import kotlin.Unit;

import app.ui.ConfirmDialog;

import enums.Ordinals;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import globals.AppGlobals;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import screens.BaseScreen;

import prefs.Preferences;

import java.util.LinkedHashMap;

@SuppressLint("ViewConstructor")
public final class RankScreenView extends BaseScreen {
    /**
     * Recomputes everything on each call. It reads the count, derives the current rank through
     * AppGlobals.rankOf, picks the next rank, sets the enabled state of the four preference rows,
     * and writes a four-line summary into rank_info. The count is read three separate times, so
     * the lines agree only if nothing else writes the key during the call.
     */
    public final void updateRankInfo() {
        ((PreferenceItemView) findCachedView(R.id.pref_reset_purchases)).setDisabled(!m_2.b);
        // Reading this unassigned property throws an uninitialized-property exception instead of
        // returning null; the throw null after it is never reached.
        Preferences prefs = m_2.f;
        if (prefs == null) {
            Intrinsics.throwUninitializedPropertyAccessException("prefs");
            throw null;
        } else {
            // A missing key falls back to 0, so with no stored progress the rank is rankOf(0).
            int rank = AppGlobals.rankOf(prefs.sharedPreferences.getInt("training_completed", 0));
            int rankOrdinal = Ordinals.ordinal(rank);
            // Ordinal 9 maps to 11 and ordinal 10 maps to 1; any other ordinal takes the next
            // entry of Ranks._values(). Reset and back are disabled at rank 11, and next is
            // disabled at ranks 9 and 10.
            int nextRank = rankOrdinal == 9 ? 11 : (rankOrdinal == 10 ? 1 : Ranks._values()[Ordinals.ordinal(rank) + 1]);
            ((PreferenceItemView) findCachedView(R.id.pref_rang_reset)).setDisabled(rank == 11);
            ((PreferenceItemView) findCachedView(R.id.pref_rang_back)).setDisabled(rank == 11);
            ((PreferenceItemView) findCachedView(R.id.pref_rang_next)).setDisabled(rank == 10 || rank == 9);
            // Builds the text line by line. The Russian labels read current rank, next rank,
            // current progress and trainings to next rank.
            StringBuilder currentRankText = new StringBuilder().append("Текущий ранг: ");
            String currentRankName;
            // At rank 11 the current rank shows a dash and no string resource is looked up.
            if (rank == 11) {
                currentRankName = "—";
            } else {
                currentRankName = this.getActivity().getString(Ranks.nameOf(rank));
                Intrinsics.checkNotNullExpressionValue(currentRankName, "activity.getString(rank.nameRankResId)");
            }
            // The joined text seeds a new builder, so the next-rank name lands right after the
            // "next rank" label.
            StringBuilder rankText = android.support.v4.media.CompilerHelpers.newStringBuilder(android.support.v4.media.CompilerHelpers.concat(
                    currentRankText.append(currentRankName).toString(), "\nСледующий ранг: "));
            String nextRankName;
            // At rank 10, both the next-rank name and the remaining count below show a dash.
            if (rank == 10) {
                nextRankName = "—";
            } else {
                nextRankName = this.getActivity().getString(Ranks.nameOf(nextRank));
                Intrinsics.checkNotNullExpressionValue(nextRankName, "activity.getString(nextRank.nameRankResId)");
            }
            // The progress line shows the raw stored count, not a count measured from the current
            // rank.
            StringBuilder progressText = new StringBuilder().append(rankText.append(nextRankName).toString())
                    .append("\nТекущий прогресс: ");
            prefs = m_2.f;
            if (prefs == null) {
                Intrinsics.throwUninitializedPropertyAccessException("prefs");
                throw null;
            } else {
                StringBuilder untilText = android.support.v4.media.CompilerHelpers.newStringBuilder(android.support.v4.media.CompilerHelpers.concat(
                        progressText.append(prefs.sharedPreferences.getInt("training_completed", 0)).toString(),
                        "\nТренировок до сл. ранга: "));
                String until;
                if (rank == 10) {
                    until = "—";
                } else {
                    // The next rank's threshold is used as an absolute total and compared directly
                    // with the stored count.
                    int needed = Ranks.trainingsNeeded(nextRank);
                    prefs = m_2.f;
                    if (prefs == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("prefs");
                        throw null;
                    }
                    // Remaining count is Ranks.trainingsNeeded(nextRank) minus the stored count. For example, 20
                    // and 15 give 5.
                    until = String.valueOf(needed - prefs.sharedPreferences.getInt("training_completed", 0));
                }
                ((TextView) this.findCachedView(R.id.rank_info)).setText(untilText.append(until).toString());
            }
        }
    }

    public static final int ZERO = 0;

    /**
     * Maps boxed resource ids to views found by findCachedView; it is a raw map, so each read is
     * cast back to View.
     */
    public LinkedHashMap viewCache = new LinkedHashMap<>();

    public RankScreenView(final BaseActivity activity) {
        super(activity);
        Intrinsics.checkNotNullParameter(activity, "activity");

        // Must run before any findCachedView call, because until the layout is attached
        // findViewById finds nothing and the casts and calls below would get null.
        LayoutInflater.from(this.getContext()).inflate(R.layout.screen_test, this, true);

        // The toolbar reports which side's button was tapped. Ordinal 0 closes the screen and any
        // other side does nothing. It returns Unit because Function1 must return a value.
        final class ToolbarClickHandler extends Lambda implements Function1 {
            ToolbarClickHandler() {
                super(1);
            }

            @Override
            public final Object invoke(Object o) {
                ToolBarView.ButtonSide it = (ToolBarView.ButtonSide) o;
                Intrinsics.checkNotNullParameter(it, "it");
                switch (it.ordinal()) {
                    case 0:
                        RankScreenView.this.close();
                        break;
                    default:
                        break;
                }
                return Unit.INSTANCE;
            }
        }
        ((ToolBarView) this.findCachedView(R.id.toolbar)).setOnClickListener(new ToolbarClickHandler());

        // Runs when the next-rank row is tapped. updateRankInfo disables that row at ranks 9 and
        // 10.
        final class NextRankHandler extends Lambda implements Function0 {
            NextRankHandler() {
                super(0);
            }

            @Override
            public final Object invoke() {
                Preferences prefs = m_2.f;
                if (prefs == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("prefs");
                    throw null;
                } else {
                    // The rank is taken from the count as it was before this click.
                    int current_rank = AppGlobals.rankOf(prefs.sharedPreferences.getInt("training_completed", 0));
                    // Rank 11 targets 2. Any other rank targets the entry two places after its
                    // ordinal in Ranks._values().
                    int need2Count = (current_rank == 11 ? 2 : Ranks._values()[Ordinals.ordinal(current_rank) + 2]);
                    // Stores one less than Ranks.trainingsNeeded(need2Count), which leaves exactly one training
                    // to go, as the toast says. For example, 30 stores 29.
                    int trainings = Ranks.trainingsNeeded(need2Count) - 1;

                    prefs = m_2.f;
                    if (prefs == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("prefs");
                        throw null;
                    } else {
                        // Preferences.putInt takes the value first and the key second.
                        prefs.putInt(trainings, "training_completed");
                        prefs = AppGlobals.purchasePrefs;
                        if (prefs == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("prefs");
                            throw null;
                        } else {
                            // Each rank change also clears the three pro_sale keys in
                            // AppGlobals.purchasePrefs, so they start from false or zero after
                            // the jump.
                            prefs.putBoolean("pro_sale_need_show", false);
                            prefs = AppGlobals.purchasePrefs;
                            if (prefs == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("prefs");
                                throw null;
                            } else {
                                // putLong also takes the value before the key.
                                prefs.putLong(0L, "pro_sale_time");

                                prefs = AppGlobals.purchasePrefs;
                                if (prefs == null) {
                                    Intrinsics.throwUninitializedPropertyAccessException("prefs");
                                    throw null;
                                } else {
                                    prefs.putInt(0, "pro_sale_size");

                                    // Refreshes before the toast, so the screen already reflects
                                    // the new count when the message appears.
                                    RankScreenView.this.updateRankInfo();

                                    // The message reads "one training left until rank '<name>'". A
                                    // duration of 0 is Toast.LENGTH_SHORT.
                                    Toast.makeText(activity,
                                            android.support.v4.media.CompilerHelpers.newStringBuilder("До ранга '")
                                                    .append(activity.getString(Ranks.nameOf(need2Count)))
                                                    .append("' осталась одна тренировка!")
                                                    .toString(), 0).show();
                                    return Unit.INSTANCE;
                                }
                            }
                        }
                    }
                }
            }
        }
        ((PreferenceItemView) this.findCachedView(R.id.pref_rang_next)).setOnClickListener(new NextRankHandler());

        // Runs when the back row is tapped. It stores 10 under "rank", then rewrites the count
        // from the rank held before the click. This class only ever writes "rank"; the display
        // depends solely on "training_completed".
        final class PreviousRankHandler extends Lambda implements Function0 {
            PreviousRankHandler() {
                super(0);
            }

            @Override
            public final Object invoke() {
                Preferences prefs = m_2.f;
                if (prefs == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("prefs");
                    throw null;
                } else {
                    prefs.putInt(10, "rank");

                    prefs = m_2.f;
                    if (prefs == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("prefs");
                        throw null;
                    } else {
                        // The rank must be derived before the count is overwritten, because the
                        // threshold used below comes from the old count's rank.
                        int rank = AppGlobals.rankOf(prefs.sharedPreferences.getInt("training_completed", 0));
                        // Clamped so a zero or negative Ranks.trainingsNeeded(rank) stores 0 rather than -1. For
                        // example, 12 stores 11.
                        int trainings = Ranks.trainingsNeeded(rank) > 0 ? Ranks.trainingsNeeded(rank) - 1 : 0;

                        prefs = m_2.f;
                        if (prefs == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("prefs");
                            throw null;
                        } else {
                            prefs.putInt(trainings, "training_completed");

                            prefs = AppGlobals.purchasePrefs;
                            if (prefs == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("prefs");
                                throw null;
                            } else {
                                prefs.putBoolean("pro_sale_need_show", false);

                                prefs = AppGlobals.purchasePrefs;
                                if (prefs == null) {
                                    Intrinsics.throwUninitializedPropertyAccessException("prefs");
                                    throw null;
                                } else {
                                    prefs.putLong(0L, "pro_sale_time");

                                    prefs = AppGlobals.purchasePrefs;
                                    if (prefs == null) {
                                        Intrinsics.throwUninitializedPropertyAccessException("prefs");
                                        throw null;
                                    } else {
                                        prefs.putInt(0, "pro_sale_size");

                                        RankScreenView.this.updateRankInfo();
                                        // The toast names the rank that was derived before the
                                        // count changed, which is the same rank whose threshold
                                        // was stored.
                                        Toast.makeText(activity,
                                                android.support.v4.media.CompilerHelpers.newStringBuilder("До ранга '")
                                                        .append(activity.getString(Ranks.nameOf(rank)))
                                                        .append("' осталась одна тренировка!")
                                                        .toString(), 0).show();
                                        return Unit.INSTANCE;
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        ((PreferenceItemView) this.findCachedView(R.id.pref_rang_back)).setOnClickListener(new PreviousRankHandler());

        // Runs when the reset row is tapped. It writes 10 under "rank", zeroes the count, and
        // clears the same three purchase keys as the other handlers. After the refresh the screen
        // shows rankOf(0). The toast reads "Progress reset!".
        final class ResetProgressHandler extends Lambda implements Function0 {
            ResetProgressHandler() {
                super(0);
            }

            @Override
            public final Object invoke() {
                Preferences prefs = m_2.f;
                if (prefs == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("prefs");
                    throw null;
                } else {
                    prefs.putInt(10, "rank");
                    prefs = m_2.f;
                    if (prefs == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("prefs");
                        throw null;
                    } else {
                        prefs.putInt(0, "training_completed");
                        prefs = AppGlobals.purchasePrefs;
                        if (prefs == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("prefs");
                            throw null;
                        } else {
                            prefs.putBoolean("pro_sale_need_show", false);

                            prefs = AppGlobals.purchasePrefs;
                            if (prefs == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("prefs");
                                throw null;
                            } else {
                                prefs.putLong(0L, "pro_sale_time");
                                prefs = AppGlobals.purchasePrefs;
                                if (prefs == null) {
                                    Intrinsics.throwUninitializedPropertyAccessException("prefs");
                                    throw null;
                                } else {
                                    prefs.putInt(0, "pro_sale_size");
                                    RankScreenView.this.updateRankInfo();
                                    Toast.makeText(activity, "Прогресс сброшен!", 0).show();
                                    return Unit.INSTANCE;
                                }
                            }
                        }
                    }
                }
            }
        }
        ((PreferenceItemView) this.findCachedView(R.id.pref_rang_reset)).setOnClickListener(new ResetProgressHandler());

        // Only asks for confirmation here. The title reads "Delete purchases?", the message "All
        // purchases will be irreversibly deleted!", and the buttons "Cancel" and "Delete". The
        // dialog's result is passed to PurchaseActionHandler with this screen and the dialog.
        final class ResetPurchasesHandler extends Lambda implements Function0 {
            ResetPurchasesHandler() {
                super(0);
            }

            @Override
            public final Object invoke() {
                ConfirmDialog dialog = new ConfirmDialog(activity);
                ((TextView) dialog.view.findViewById(R.id.title)).setText("Удалить покупки?");
                ((TextView) dialog.view.findViewById(R.id.title)).setVisibility(0);
                dialog.setMessage("Все покупки будут безвозвратно удалены!");
                ((Button) dialog.view.findViewById(R.id.button_cancel)).setText("Отмена");
                ((Button) dialog.view.findViewById(R.id.button_ok)).setText("Удалить");
                dialog.show();
                // Assigned right after show() while this click callback is still running on the
                // main thread, so it is in place before a dialog button can be pressed.
                dialog.onResult = new PurchaseActionHandler(RankScreenView.this, dialog);
                return Unit.INSTANCE;
            }
        }
        ((PreferenceItemView) this.findCachedView(R.id.pref_reset_purchases)).setOnClickListener(new ResetPurchasesHandler());
        // The first render happens only after every handler is attached.
        this.updateRankInfo();
    }

    @Override
    public final void onResume() {
        // Rerenders on resume, so counts or purchase state changed while the screen was hidden are
        // shown.
        this.updateRankInfo();
    }

    // Looks the view up by id once and keeps it for later calls.
    public final View findCachedView(int resourceId) {
        LinkedHashMap viewCache = this.viewCache;
        // The id is boxed so map lookups compare Integer keys by value.
        Integer key = resourceId;
        View view = (View) viewCache.get(key);
        // A missing id returns null and is never cached, so every later call for that id searches
        // the view tree again.
        if (view == null) {
            view = this.findViewById(resourceId);
            if (view != null) {
                viewCache.put(key, view);
            }
        }

        return view;
    }
}
