/*
 * Shows saved trainings as swipeable rows, followed by a create-training row and, when m_2.b is
 * false, a get-pro row. reloadTrainings copies the list from m_2.c and redraws. getItemCount adds
 * the extra rows only when at least one training exists. onBindViewHolder works out a row's kind
 * from its position relative to items.size() and shows only that kind's section of the shared
 * layout. Every row uses a TrainingViewHolder, which gets the TrainingListener when it is created
 * and its click listeners at bind time.
 */
package app.ui.adapter;

import android.content.Context;
import android.graphics.PorterDuff;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.activity.m_2;
import androidx.lifecycle.TrainingStore;
import androidx.recyclerview.widget.RecyclerView;

import com.velbetra.burnittimer.R;
import com.tubb.smrv.SwipeHorizontalMenuLayout;

import java.util.ArrayList;

import theme.ThemeColors;

import app.notification.output.Training;

import prefs.Preferences;

import themes.AppTheme;

import app.timer.data.TrainingPresets;

import app.ui.DispatchClickListener;
import app.ui.PickerClickListener;
import app.ui.ViewClickListener;

import app.ui2.TrainingClickListener;
import app.ui2.TrainingViewHolder;

import kotlin.jvm.internal.Intrinsics;

import androidx.core.content.ContextCompat;

public final class TrainingAdapter extends RecyclerView.Adapter {
    /**
     * Handed to every TrainingViewHolder in onCreateViewHolder; the adapter itself never calls it.
     */
    public final TrainingListener listener;
    /**
     * Filled only by reloadTrainings. It starts empty, so the list has no rows until that method
     * runs.
     */
    public final ArrayList<Training> items;

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        TrainingViewHolder trainingHolder = (TrainingViewHolder) holder;
        int size = this.items.size();
        int gone = 8;
        // Example: with three trainings and m_2.b false there are five rows. Position 3 is the
        // create row and position 4 is the get-pro row.
        if (size == position) {
            // row after the last training: "create training"
            TrainingStore trainingsData = m_2.c;
            // Reading m_2.c before it is set throws UninitializedPropertyAccessException naming
            // trainings.
            if (trainingsData == null) {
                Intrinsics.throwUninitializedPropertyAccessException("trainings");
                throw null;
            }
            // When needsPro is true the create row shows the error icon instead of the ok icon.
            // The click listener is attached either way.
            boolean needsPro = trainingsData.needsPro();
            ((LinearLayout) trainingHolder.itemView.findViewById(R.id.item_create_training)).setVisibility(0);
            // Each branch sets the visibility of all three sections, because the holder may be
            // recycled from another kind of row. Here 0 is View.VISIBLE and 8 is View.GONE.
            trainingHolder.itemView.findViewById(R.id.item_get_pro).setVisibility(8);
            ((SwipeHorizontalMenuLayout) trainingHolder.itemView.findViewById(R.id.sml)).setVisibility(8);
            ((ImageView) trainingHolder.itemView.findViewById(R.id.ict_ok)).setVisibility(needsPro ? 8 : 0);
            ((ImageView) trainingHolder.itemView.findViewById(R.id.ict_err)).setVisibility(needsPro ? 0 : gone);
            ((LinearLayout) trainingHolder.itemView.findViewById(R.id.item_create_training)).setOnClickListener(new ViewClickListener(13, trainingHolder));
        } else if (this.items.size() + 1 == position) {
            // last row: "get pro"
            ((LinearLayout) trainingHolder.itemView.findViewById(R.id.item_create_training)).setVisibility(8);
            trainingHolder.itemView.findViewById(R.id.item_get_pro).setVisibility(0);
            ((SwipeHorizontalMenuLayout) trainingHolder.itemView.findViewById(R.id.sml)).setVisibility(8);
            ((TextView) trainingHolder.itemView.findViewById(R.id.get_pro)).setOnClickListener(new DispatchClickListener(10, trainingHolder));
        } else {
            // Given the count in getItemCount(), this branch is reached only for position < items.size().
            Object o = this.items.get(position);
            Intrinsics.checkNotNullExpressionValue(o, "list[position]");
            Training training = (Training) o;
            ((LinearLayout) trainingHolder.itemView.findViewById(R.id.item_create_training)).setVisibility(8);
            trainingHolder.itemView.findViewById(R.id.item_get_pro).setVisibility(8);
            ((SwipeHorizontalMenuLayout) trainingHolder.itemView.findViewById(R.id.sml)).setVisibility(0);
            ((TextView) trainingHolder.itemView.findViewById(R.id.training_name)).setText(training.name);
            TextView timeView = (TextView) trainingHolder.itemView.findViewById(R.id.time);
            Context context = trainingHolder.context;
            Object[] args = new Object[1];
            int prepareTime = training.prepareTime;
            int workTime = training.workTime;
            int restTime = training.restTime;
            int cycles = training.cycles;
            int sets = training.sets;
            int stepOffset = training.setRestTime;
            int cooldownTime = training.cooldownTime;
            // total training duration in seconds
            int total = (workTime + restTime) * cycles * sets + prepareTime - restTime;
            // The base formula counts a rest after every cycle of every set, then removes the last
            // one. Example: work 30, rest 10, 4 cycles, 2 sets and prepare 5 give 40*4*2 + 5 - 10
            // = 315. With setRestTime 60 this becomes 315 - 10 + 60 = 365. If setRestTime is 0 or
            // there is a single set, the base value is kept. cooldownTime is added only when
            // formatting.
            if (stepOffset > 0 && sets > 1) {
                if (restTime > 0) {
                    total -= (sets - 1) * restTime;
                }
                total += (sets - 1) * stepOffset;
            }
            args[0] = TrainingPresets.TimeFormatter.formatSeconds(total + cooldownTime);
            timeView.setText(context.getString(R.string.workouts_time, args));
            ((TextView) trainingHolder.itemView.findViewById(R.id.completed_count))
                    .setText(trainingHolder.context.getString(R.string.workouts_done_times, Integer.valueOf(training.completedCount)));
            ((TextView) trainingHolder.itemView.findViewById(R.id.completed_count)).setVisibility(training.completedCount == 0 ? 4 : 0);
            Integer[] colors = ThemeColors.colors;
            // The training's tint colour, resolved from its colorIndex, colours the name and,
            // depending on the theme, the play button.
            int colorValue = ThemeColors.ColorResolver.getTintColor(trainingHolder.context, training.colorIndex);
            ((TextView) trainingHolder.itemView.findViewById(R.id.training_name)).setTextColor(colorValue);
            AppTheme[] themes = AppTheme.values();
            Preferences prefs = m_2.f;
            if (prefs == null) {
                Intrinsics.throwUninitializedPropertyAccessException("prefs");
                throw null;
            }
            // AppTheme.values() is indexed by the stored theme int, which defaults to 4, so
            // themeOrdinal equals that int. Ordinals 0 and 1 count as dark, as in ThemeAdapter.
            int themeOrdinal = themes[prefs.sharedPreferences.getInt("theme", 4)].ordinal();
            int isDark = themeOrdinal != 0 && themeOrdinal != 1 ? 0 : 1;
            TypedValue value = new TypedValue();
            // Read from the holder's context theme. Passing true makes resolveAttribute follow
            // references, and value.data is then used as a colour.
            trainingHolder.context.getTheme().resolveAttribute(R.attr.ColorTrainingListButton, value, true);
            int attrColor = value.data;
            // Dark themes paint all three swipe buttons with the attribute colour and tint the
            // edit and delete icons with their own colours, while the play icon takes the training
            // colour. Light themes reverse this: play gets the training colour, edit and delete
            // get their own colours, and every icon gets the attribute colour.
            if (isDark != 0) {
                ((LinearLayout) trainingHolder.itemView.findViewById(R.id.button_play)).setBackgroundColor(attrColor);
                ((LinearLayout) trainingHolder.itemView.findViewById(R.id.button_edit)).setBackgroundColor(attrColor);
                ((LinearLayout) trainingHolder.itemView.findViewById(R.id.button_delete)).setBackgroundColor(attrColor);
                ((ImageView) trainingHolder.itemView.findViewById(R.id.button_edit_image))
                        .setColorFilter(ContextCompat.getColor(trainingHolder.context, R.color.training_swipe_menu_edit), PorterDuff.Mode.SRC_IN);
                ((ImageView) trainingHolder.itemView.findViewById(R.id.button_delete_image))
                        .setColorFilter(ContextCompat.getColor(trainingHolder.context, R.color.training_swipe_menu_delete), PorterDuff.Mode.SRC_IN);
                ((ImageView) trainingHolder.itemView.findViewById(R.id.button_play_image)).setColorFilter(colorValue, PorterDuff.Mode.SRC_IN);
            } else {
                ((LinearLayout) trainingHolder.itemView.findViewById(R.id.button_play)).setBackgroundColor(colorValue);
                ((LinearLayout) trainingHolder.itemView.findViewById(R.id.button_edit))
                        .setBackgroundResource(R.color.training_swipe_menu_edit);
                ((LinearLayout) trainingHolder.itemView.findViewById(R.id.button_delete))
                        .setBackgroundResource(R.color.training_swipe_menu_delete);
                ((ImageView) trainingHolder.itemView.findViewById(R.id.button_edit_image)).setColorFilter(attrColor, PorterDuff.Mode.SRC_IN);
                ((ImageView) trainingHolder.itemView.findViewById(R.id.button_delete_image)).setColorFilter(attrColor, PorterDuff.Mode.SRC_IN);
                ((ImageView) trainingHolder.itemView.findViewById(R.id.button_play_image)).setColorFilter(attrColor, PorterDuff.Mode.SRC_IN);
            }
            ((ImageView) trainingHolder.itemView.findViewById(R.id.param_workout_image)).setVisibility(training.workTime == 0 ? 8 : 0);
            ((TextView) trainingHolder.itemView.findViewById(R.id.param_workout_text)).setVisibility(training.workTime == 0 ? 8 : 0);
            ((TextView) trainingHolder.itemView.findViewById(R.id.param_workout_text)).setText(TrainingPresets.TimeFormatter.formatSeconds(training.workTime));
            ((TextView) trainingHolder.itemView.findViewById(R.id.param_rest_text)).setText(TrainingPresets.TimeFormatter.formatSeconds(training.restTime));
            ((TextView) trainingHolder.itemView.findViewById(R.id.param_circles_text)).setText(String.valueOf(training.cycles));
            ((TextView) trainingHolder.itemView.findViewById(R.id.param_sets_text)).setText(String.valueOf(training.sets));
            ((LinearLayout) trainingHolder.itemView.findViewById(R.id.button_play)).setOnClickListener(new TrainingClickListener(trainingHolder, training, 0));
            ((LinearLayout) trainingHolder.itemView.findViewById(R.id.button_edit)).setOnClickListener(new PickerClickListener(trainingHolder, 3, training));
            ((LinearLayout) trainingHolder.itemView.findViewById(R.id.button_delete)).setOnClickListener(new TrainingClickListener(trainingHolder, training, 1));
        }
    }

    /**
     * Replaces items with the trainings held by m_2.c and redraws every row. If m_2.c is unset it
     * throws the same exception as onBindViewHolder.
     */
    public final void reloadTrainings() {
        this.items.clear();
        ArrayList<Training> list = this.items;
        TrainingStore trainingsData = m_2.c;
        if (trainingsData == null) {
            Intrinsics.throwUninitializedPropertyAccessException("trainings");
            throw null;
        }
        // addAll copies the element references, so later changes to m_2.c's list are shown only
        // after the next reload.
        list.addAll((ArrayList) trainingsData.a);
        notifyDataSetChanged();
    }

    public TrainingAdapter(TrainingListener listener) {
        super();
        // A null listener makes construction throw.
        Intrinsics.checkNotNullParameter(listener, "listener");
        this.listener = listener;
        items = new ArrayList<>();
    }

    @Override
    public final int getItemCount() {
        // trainings plus the "create training" row and, without pro, the "get pro" row
        int size = items.size();
        // An empty list gives 0, so neither extra row appears until a training exists. Example:
        // two trainings give 3 rows, or 4 when m_2.b is false.
        if (size != 0) {
            size++;
            if (!m_2.b) {
                size++;
            }
        }
        return size;
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(android.view.ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_item_training, parent, false);
        Intrinsics.checkNotNullExpressionValue(view, "view");
        // Every holder gets the same listener. viewType is ignored because one layout serves all
        // three row kinds.
        TrainingListener listener = this.listener;
        return new TrainingViewHolder(view, listener);
    }

    /**
     * Callbacks that take a training index, except onGetProClick. The adapter passes this
     * interface only to TrainingViewHolder.
     */
    public interface TrainingListener {
        void onPlayClick(int index);

        void onDeleteClick(int index);

        void onGetProClick();

        void onEditClick(int index);
    }
}
