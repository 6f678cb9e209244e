/*
 * Shows the panel displayed when a workout ends: an OK button, a rank progress row and, for some
 * trainings, save buttons. The constructor inflates the layout, wires the OK button and starts
 * hidden. updateRank fills or hides the rank row from the completed-trainings count kept in
 * Preferences. updateButtons shows the save row for the training held in the training field, which
 * must be set beforehand, as SaveTraining.save also requires.
 */
package com.velbetra.burnittimer.views;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.activity.m_2;
import androidx.fragment.app.Ranks;
import androidx.lifecycle.TrainingStore;

import globals.AppGlobals;

import enums.Ordinals;

import app.notification.output.Training;
import app.ui.ViewClickListener;
import app.ui2.FinishScreenClickListener;

import com.velbetra.burnittimer.R;

import kotlin.jvm.internal.Intrinsics;

import prefs.Preferences;

import java.util.LinkedHashMap;

public final class TimerFinishScreenView extends LinearLayout {
    public static final int DEFAULT_STYLE_ATTR = 0;
    public LinkedHashMap viewCache;
    public Training training;
    public Activity activity;

    // Looks a view up by id once and keeps it in the cache.
    public final View findCachedView(int i) {
        View findViewById;
        LinkedHashMap linkedHashMap = this.viewCache;
        View view = (View) linkedHashMap.get(i);
        // A missing id is not cached; null is returned and later calls search again.
        if (view == null && (findViewById = findViewById(i)) != null) {
            linkedHashMap.put(i, findViewById);
            return findViewById;
        }
        return view;
    }

    public TimerFinishScreenView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet, 0);
        Intrinsics.checkNotNullParameter(context, "context");
        this.viewCache = new LinkedHashMap();
        // The layout is inflated into this view itself, so findCachedView can reach its children
        // right after this line.
        LayoutInflater.from(context).inflate(R.layout.view_timer_finish_screen, this, true);
        ((Button) findCachedView(R.id.button_ok)).setOnClickListener(new FinishScreenClickListener(this, 0));
        // 8 is View.GONE, so the panel stays hidden until its visibility is changed elsewhere.
        setVisibility(8);
    }

    public final void updateRank() {
        // Preferences is read three times in this method, and each read throws if it was never
        // initialised.
        Preferences prefs = m_2.f;
        if (prefs == null) {
            Intrinsics.throwUninitializedPropertyAccessException("prefs");
            throw null;
        }
        // The rank comes from the stored count of completed trainings, 0 when unset.
        int rankOf = AppGlobals.rankOf(prefs.sharedPreferences.getInt("training_completed", 0));
        // The row is filled only when the rank is not 10 and fewer than 500 trainings are done;
        // otherwise control falls through to hiding rank_container.
        if (rankOf != 10) {
            Preferences prefs2 = m_2.f;
            if (prefs2 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("prefs");
                throw null;
            }
            if (prefs2.sharedPreferences.getInt("training_completed", 0) < 500) {
                ((LinearLayout) findCachedView(R.id.rank_container)).setVisibility(0);
                // Rank 11 maps to 1. Any other rank takes the following entry of Ranks._values().
                int i = rankOf == 11 ? 1 : Ranks._values()[Ordinals.ordinal(rankOf) + 1];
                ((TextView) findCachedView(R.id.rank_current)).setText(Ranks.nameOf(rankOf));
                ((TextView) findCachedView(R.id.rank_next)).setText(Ranks.nameOf(i));
                ((ProgressBar) findCachedView(R.id.rank_progress)).setMax(100);
                // Total completed trainings that the next rank asks for, as given by
                // Ranks.trainingsNeeded.
                int nextRankTrainings = Ranks.trainingsNeeded(i);
                Preferences prefs3 = m_2.f;
                if (prefs3 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("prefs");
                    throw null;
                }
                // The bar shows how much of the gap between the two ranks is covered. Example:
                // Ranks.trainingsNeeded gives 100 for the next rank and 50 for the current one, and 80 are done.
                // That leaves 20, and the bar reads (1 - 20/50) * 100 = 60.
                int trainingsRequired = nextRankTrainings - prefs3.sharedPreferences.getInt("training_completed", 0);
                ((TextView) findCachedView(R.id.rank_next_num)).setText(getContext().getString(R.string.settings_trainings_to_rank, Integer.valueOf(trainingsRequired)));
                ((ProgressBar) findCachedView(R.id.rank_progress)).setProgress((int) ((1 - ((float) trainingsRequired / (Ranks.trainingsNeeded(i) - Ranks.trainingsNeeded(rankOf)))) * 100));
                // Returning here keeps the row visible; the line below runs only when the row is
                // to be hidden.
                return;
            }
        }
        ((LinearLayout) findCachedView(R.id.rank_container)).setVisibility(8);
    }

    /**
     * training must be set first, or this throws. Only a training with id 0 gets the button row.
     * Exactly one of the two save buttons is shown, chosen by trainings.needsPro().
     */
    public final void updateButtons() {
        Training training = this.training;
        if (training == null) {
            Intrinsics.throwUninitializedPropertyAccessException("training");
            throw null;
        }
        // 8 is View.GONE. It hides the plain save button when needsPro() is true.
        int i = 8;
        if (training.id == 0) {
            ((LinearLayout) findCachedView(R.id.button_container)).setVisibility(0);
            LinearLayout linearLayout = (LinearLayout) findCachedView(R.id.button_buy_pro_and_save);
            // The training store must be initialised, or this throws.
            TrainingStore trainings = m_2.c;
            if (trainings == null) {
                Intrinsics.throwUninitializedPropertyAccessException("trainings");
                throw null;
            }
            // 0 is View.VISIBLE, so the buy-and-save button shows only when needsPro() returns
            // true.
            linearLayout.setVisibility(trainings.needsPro() ? 0 : 8);
            ((LinearLayout) findCachedView(R.id.button_buy_pro_and_save)).setOnClickListener(new ViewClickListener(10, this));
            LinearLayout linearLayout2 = (LinearLayout) findCachedView(R.id.button_save_training);
            TrainingStore trainings2 = m_2.c;
            if (trainings2 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("trainings");
                throw null;
            }
            // The plain save button takes the opposite choice, since i stays 8; needsPro() is
            // called again here rather than reused from above.
            linearLayout2.setVisibility(!trainings2.needsPro() ? 0 : i);
            ((LinearLayout) findCachedView(R.id.button_save_training)).setOnClickListener(new FinishScreenClickListener(this, 1));
            return;
        }
        ((LinearLayout) findCachedView(R.id.button_container)).setVisibility(8);
    }
}
