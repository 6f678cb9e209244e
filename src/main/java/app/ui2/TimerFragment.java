/*
 * Training-constructor screen that edits one TrainingPresets through seven ConstructorItemView
 * labels and a name field, shows the interval count and total duration, and saves through DbQueue.
 * The type given to the constructor picks one of three setups (default toolbar with save/restore,
 * edit toolbar for an existing Training, save-template toolbar), and all share the later listener
 * wiring. markValuesChanged and showSaveOptions set the change flag, which shows save/restore and
 * recomputes totals. Colours come from the preset's cooldownTime used as a colour index. The
 * shared training store must be initialised before construction, because binding the labels ends
 * in updateSaveButton, which throws otherwise.
 */
package app.ui2;

import android.app.Activity;
import android.content.Context;
import android.graphics.PorterDuff;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import app.db.DbQueue;
import app.notification.input.DbOperation;
import app.notification.output.Training;
import theme.ThemeColors;
import app.timer.data.TrainingPresets;
import enums.Ordinals;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import com.google.android.material.textfield.TextInputEditText;
import com.velbetra.burnittimer.R;
import com.velbetra.burnittimer.views.ConstructorItemView;
import com.velbetra.burnittimer.views.ImageTextButtonView;
import com.velbetra.burnittimer.views.LoadingOverlay;
import com.velbetra.burnittimer.views.ToolBarView;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;

public final class TimerFragment extends LinearLayout {
	public final Activity activity;
	/**
	 * The constructor switches on type - 1, so 1, 2 and 3 choose the default, edit and template
	 * setups; any other value gets only the shared wiring after the switch.
	 */
	public final int type;
	/**
	 * Save and restore buttons are visible only while this is true.
	 */
	public boolean valuesChanged;
	/**
	 * While hasSaved is true the save button takes the disabled tint. nameFilled stops
	 * showSaveOptions from generating a numbered name.
	 */
	public boolean hasSaved, nameFilled;
	/**
	 * Resolved from ColorDisabledElements in the constructor and used as the save button colour
	 * after a save.
	 */
	public int defaultTintColor;
	public final Training training;
	/**
	 * Working copy of every editable value. Its cooldownTime is passed as the colour index to
	 * ThemeColors and to ConstructorItemView.setColorIndex.
	 */
	public final TrainingPresets constructorValues;
	/**
	 * Invoked with true after a successful save that asked to finish.
	 */
	public Function1<? super Boolean, Unit> onFinishListener;
	public Function0<Unit> onOpenDrawerListener;
	public LinkedHashMap viewCache;

	public TimerFragment(Activity activity, int type, Training training) {
		super(activity);
		Intrinsics.checkNotNullParameter(activity, "activity");
		this.viewCache = new LinkedHashMap();
		this.activity = activity;
		this.type = type;
		this.training = training;
		this.constructorValues = new TrainingPresets();
		LayoutInflater.from(this.getContext()).inflate(R.layout.fragment_constructor, this, true);
		TypedValue typedValue = new TypedValue();
		this.getContext().getTheme().resolveAttribute(R.attr.ColorDisabledElements, typedValue, true);
		this.defaultTintColor = typedValue.data;
		// type 2 lands in case 1, which needs a Training and throws without one.
		switch(type - 1) {
			case 1:
				if(training != null) {
					((ToolBarView)this.findViewCached(R.id.toolbar_default)).setVisibility(View.GONE);
					((ToolBarView)this.findViewCached(R.id.toolbar_edit_training1)).setVisibility(View.VISIBLE);
					((ToolBarView)this.findViewCached(R.id.toolbar_save_template)).setVisibility(View.GONE);
					((LinearLayout)this.findViewCached(R.id.container_buttons_save_and_reset)).setVisibility(View.GONE);
					// training.workTime goes into restTime and training.restTime into workTime.
					// bindValuesToLabels crosses them again, so label_rest shows training.restTime
					// and label_workout shows training.workTime.
					this.constructorValues.prepareTime = training.prepareTime;
					this.constructorValues.restTime = training.workTime;
					this.constructorValues.workTime = training.restTime;
					this.constructorValues.cycles = training.cycles;
					this.constructorValues.sets = training.sets;
					// setRestTime lands in startDelay, cooldownTime in stepOffset and colorIndex
					// in cooldownTime, which are the names the total-time and colour code read.
					this.constructorValues.startDelay = training.setRestTime;
					this.constructorValues.stepOffset = training.cooldownTime;
					this.constructorValues.cooldownTime = training.colorIndex;
					((TextInputEditText)this.findViewCached(R.id.input_name)).setText(training.name);
					// Marks the name as set, so showSaveOptions keeps the training's own name.
					this.nameFilled = true;
					((Button)this.findViewCached(R.id.button_start)).setText(this.getContext().getString(R.string.main_ok));
					((Button)this.findViewCached(R.id.button_start)).setOnClickListener(new TimerScreenClickListener(this, 2));
					((ToolBarView)this.findViewCached(R.id.toolbar_edit_training1)).setOnClickListener(new ToolBarActionHandler(this));
				} else {
					// Thrown before any listener is attached, so construction fails outright for
					// type 2 without data.
					throw new RuntimeException("No training data!");
				}
				break;
			case 2:
				((ToolBarView)this.findViewCached(R.id.toolbar_default)).setVisibility(View.GONE);
				((LinearLayout)this.findViewCached(R.id.container_buttons_save_and_reset)).setVisibility(View.GONE);
				((ToolBarView)this.findViewCached(R.id.toolbar_edit_training1)).setVisibility(View.GONE);
				((ImageView)this.findViewCached(R.id.button_color_change)).setVisibility(View.VISIBLE);
				((ToolBarView)this.findViewCached(R.id.toolbar_save_template)).setVisibility(View.VISIBLE);
				((Button)this.findViewCached(R.id.button_start)).setText(this.getContext().getString(R.string.main_ok));
				((Button)this.findViewCached(R.id.button_start)).setOnClickListener(new TimerActionClickListener(this, 2));
				// Fills a free numbered name and sets the change flag. The setValuesChanged(false)
				// call after the switch then clears that flag again.
				this.showSaveOptions();
				((ToolBarView)this.findViewCached(R.id.toolbar_save_template)).setOnClickListener(new ToolBarCancelHandler(this));
				break;
			case 0:
				((ToolBarView)this.findViewCached(R.id.toolbar_default)).setVisibility(View.VISIBLE);
				((ToolBarView)this.findViewCached(R.id.toolbar_edit_training1)).setVisibility(View.GONE);
				((ToolBarView)this.findViewCached(R.id.toolbar_save_template)).setVisibility(View.GONE);
				((ImageView)this.findViewCached(R.id.button_color_change)).setVisibility(View.INVISIBLE);
				((LinearLayout)this.findViewCached(R.id.container_buttons_save_and_reset)).setVisibility(View.VISIBLE);
				((Button)this.findViewCached(R.id.button_start)).setText(this.getContext().getString(R.string.timer_start));
				((ToolBarView)this.findViewCached(R.id.toolbar_default)).setOnClickListener(new ToolBarSaveHandler(this));
				((ImageTextButtonView)this.findViewCached(R.id.button_restore)).setOnClickListener(new TimerScreenClickListener(this, 0));
				((ImageTextButtonView)this.findViewCached(R.id.button_save)).setOnClickListener(new TimerActionClickListener(this, 1));
				((Button)this.findViewCached(R.id.button_start)).setOnClickListener(new TimerScreenClickListener(this, 1));
				break;
		}

		// Runs after the switch so that values copied for editing are already in place when the
		// totals are first computed.
		this.setValuesChanged(false);
		((ImageView)this.findViewCached(R.id.button_color_change)).setOnClickListener(new TimerActionClickListener(this, 0));
		((TextInputEditText)this.findViewCached(R.id.input_name)).addTextChangedListener(new TextChangeWatcher(this));
		((ConstructorItemView)this.findViewCached(R.id.label_preparation)).setOnChangedListener(new SetPreparationTime(this));
		((ConstructorItemView)this.findViewCached(R.id.label_rest)).setOnChangedListener(new SetRestTime(this));
		((ConstructorItemView)this.findViewCached(R.id.label_sets)).setOnChangedListener(new SetSets(this));
		((ConstructorItemView)this.findViewCached(R.id.label_circles)).setOnChangedListener(new SetCycles(this));
		((ConstructorItemView)this.findViewCached(R.id.label_workout)).setOnChangedListener(new SetWorkoutTime(this));
		((ConstructorItemView)this.findViewCached(R.id.label_rest_between_sets)).setOnChangedListener(new SetRestBetweenSets(this));
		((ConstructorItemView)this.findViewCached(R.id.label_hitch)).setOnChangedListener(new SetCoolDownTime(this));
		// Pushes values to the labels, then colours them. This ends in updateSaveButton, which
		// throws if the training store is not initialised.
		this.bindValuesToLabels();
	}

	public final Activity getActivity() {
		return this.activity;
	}

	public final void setOnOpenDrawerListener(Function0<Unit> listener) {
		Intrinsics.checkNotNullParameter(listener, "listener");
		this.onOpenDrawerListener = listener;
	}

	private final void setValuesChanged(boolean value) {
		this.valuesChanged = value;
		// Only the flag is stored when button_save is absent from the layout. Otherwise 0 and 4
		// are VISIBLE and INVISIBLE, so hidden buttons keep their space.
		if(((ImageTextButtonView)this.findViewCached(R.id.button_save)) == null) {
		} else {
			((ImageTextButtonView)this.findViewCached(R.id.button_save)).setVisibility(value ? 0 : 4);
			((ImageTextButtonView)this.findViewCached(R.id.button_restore)).setVisibility(value ? 0 : 4);
			// A change after a save clears hasSaved and gives the save button back its preset
			// colour.
			if(value && this.hasSaved) {
				this.hasSaved = false;
				this.updateSaveButton();
			}

			((TextView)this.findViewCached(R.id.result_interval)).setText(this.getContext().getString(R.string.main_intervals, new Object[]{Integer.valueOf(this.constructorValues.cycles * this.constructorValues.sets)}));
			// The interval text above is cycles * sets, for example 8 cycles * 1 set = 8.
			TrainingPresets values = this.constructorValues;
			int prepareTime = values.prepareTime;
			int restTime = values.restTime;
			int workTime = values.workTime;
			int cycles = values.cycles;
			int sets = values.sets;
			int startDelay = values.startDelay;
			// stepOffset is added only at the end. The defaults give (20 + 10) * 8 * 1 + 5 - 10 =
			// 235 s, plus stepOffset 0.
			int stepOffset = values.stepOffset;
			// Preparation plus all intervals without the last rest; a rest between sets
			// replaces the regular rest at each set boundary, the hitch is added at the end.
			int totalTime = (restTime + workTime) * cycles * sets + prepareTime - workTime;
			// Applied only with more than one set and a positive startDelay. With 5/20/10, cycles
			// 8, sets 2 and startDelay 60, the base 30*8*2+5-10 = 475 drops by 1*10 to 465, then
			// gains 1*60 to reach 525.
			if(startDelay > 0 && sets > 1) {
				// With workTime 0 or below, nothing is taken out at set boundaries.
				if(workTime > 0) {
					totalTime -= (sets - 1) * workTime;
				}
				totalTime += (sets - 1) * startDelay;
			}
			((TextView)this.findViewCached(R.id.result_time)).setText(TrainingPresets.TimeFormatter.formatSeconds(totalTime + stepOffset));
		}
	}

	public final void showSaveOptions() {
		// Generates a name only when none is set and nothing has changed yet. In every case it
		// then shows the colour button and the save state.
		if(!this.nameFilled && !this.valuesChanged) {
			String resultName = this.getContext().getString(R.string.settings_training_number, new Object[]{Integer.valueOf(1)});
			Intrinsics.checkNotNullExpressionValue(resultName, "context.getString(R.stri…ttings_training_number,1)");
			int i = 1;

			// Pick the first numbered name that no saved training uses yet
			while(i < 61) {
				resultName = this.getContext().getString(R.string.settings_training_number, new Object[]{Integer.valueOf(i)});
				Intrinsics.checkNotNullExpressionValue(resultName, "context.getString(R.stri…ttings_training_number,i)");
				// An uninitialised store throws here rather than skipping the search.
				androidx.lifecycle.TrainingStore trainings = androidx.activity.m_2.c;
				if(trainings == null) {
					Intrinsics.throwUninitializedPropertyAccessException("trainings");
					throw null;
				}
				Iterator iterator = ((ArrayList)trainings.a).iterator();
				boolean nameTaken = false;
				// Null-safe name comparison over the whole list for each number tried, so the
				// search costs up to 60 passes over the list.
				do {
					if(!iterator.hasNext()) {
						nameTaken = false;
						break;
					}
					if(Intrinsics.areEqual(((Training)iterator.next()).name, resultName)) {
						nameTaken = true;
						break;
					}
				} while(true);

				if(nameTaken == false) {
					break;
				}

				++i;
			}

			((TextInputEditText)this.findViewCached(R.id.input_name)).setText((CharSequence)resultName);
			// Later calls then keep whatever name is now in the field.
			this.nameFilled = true;
		}

		((ImageView)this.findViewCached(R.id.button_color_change)).setVisibility(View.VISIBLE);
		// setValuesChanged(true) already refreshes the save button when hasSaved was set. The call
		// below covers the case where it was not.
		this.setValuesChanged(true);
		this.updateSaveButton();
	}

	/**
	 * Pushes every editable field to its label: label_rest gets workTime, label_workout gets
	 * restTime and label_hitch gets stepOffset. It then recolours through applyColors.
	 */
	public final void bindValuesToLabels() {
		((ConstructorItemView)this.findViewCached(R.id.label_preparation)).setValue(this.constructorValues.prepareTime);
		((ConstructorItemView)this.findViewCached(R.id.label_rest)).setValue(this.constructorValues.workTime);
		((ConstructorItemView)this.findViewCached(R.id.label_sets)).setValue(this.constructorValues.sets);
		((ConstructorItemView)this.findViewCached(R.id.label_circles)).setValue(this.constructorValues.cycles);
		((ConstructorItemView)this.findViewCached(R.id.label_workout)).setValue(this.constructorValues.restTime);
		((ConstructorItemView)this.findViewCached(R.id.label_rest_between_sets)).setValue(this.constructorValues.startDelay);
		((ConstructorItemView)this.findViewCached(R.id.label_hitch)).setValue(this.constructorValues.stepOffset);
		this.applyColors();
	}

	/**
	 * The icon is chosen from the shared store after the colour is applied to both the drawable
	 * and the text.
	 */
	public final void updateSaveButton() {
		int iconRes = 0;
		// The disabled tint marks a completed save; otherwise the save button uses the preset's
		// colour index.
		int color = this.hasSaved ? this.defaultTintColor : ThemeColors.ColorResolver.getTintColor(this.getContext(), this.constructorValues.cooldownTime);
		((ImageTextButtonView)this.findViewCached(R.id.button_save)).setDrawableTintColor(color);
		((ImageTextButtonView)this.findViewCached(R.id.button_save)).setTextColor(color);
		ImageTextButtonView imageTextButtonView = (ImageTextButtonView)this.findViewCached(R.id.button_save);
		androidx.lifecycle.TrainingStore trainings = androidx.activity.m_2.c;
		if(trainings != null) {
			// The icon depends only on trainings.needsPro(). The store must be initialised, or this
			// throws.
			if(trainings.needsPro()) {
				iconRes = R.drawable.ic_common_pro;
			} else {
				iconRes = R.drawable.ic_common_save;
			}

			imageTextButtonView.setImageResource(iconRes);
		} else {
			Intrinsics.throwUninitializedPropertyAccessException("trainings");
			throw null;
		}
	}

	/**
	 * Recolours the colour button, the toolbar action or restore button, the name field, the start
	 * button and all seven labels from one colour index, then refreshes the save button.
	 */
	public final void applyColors() {
		int color = ThemeColors.ColorResolver.getTintColor(this.getContext(), this.constructorValues.cooldownTime);
		((ImageView)this.findViewCached(R.id.button_color_change)).setColorFilter(color, PorterDuff.Mode.SRC_IN);
		// Results 1 and 2 colour the edit toolbar's right action, and 0 colours the restore
		// button. Any other result skips both.
		switch(Ordinals.ordinal(this.type)) {
			case 1:
			case 2:
				((ToolBarView)this.findViewCached(R.id.toolbar_edit_training1)).setColorActiveRight(color);
				break;
			case 0:
				((ImageTextButtonView)this.findViewCached(R.id.button_restore)).setDrawableTintColor(color);
				((ImageTextButtonView)this.findViewCached(R.id.button_restore)).setTextColor(color);
				break;
		}

		((TextInputEditText)this.findViewCached(R.id.input_name)).setTextColor(color);
		((TextInputEditText)this.findViewCached(R.id.input_name)).setHintTextColor(color);
		((TextInputEditText)this.findViewCached(R.id.input_name)).setLinkTextColor(color);
		((Button)this.findViewCached(R.id.button_start)).setBackgroundColor(ThemeColors.ColorResolver.getButtonBackgroundColor(this.getContext(), this.constructorValues.cooldownTime));
		((Button)this.findViewCached(R.id.button_start)).setTextColor(ThemeColors.ColorResolver.getButtonTextColor(this.getContext(), this.constructorValues.cooldownTime));
		((ConstructorItemView)this.findViewCached(R.id.label_preparation)).setColorIndex(this.constructorValues.cooldownTime);
		((ConstructorItemView)this.findViewCached(R.id.label_rest)).setColorIndex(this.constructorValues.cooldownTime);
		((ConstructorItemView)this.findViewCached(R.id.label_sets)).setColorIndex(this.constructorValues.cooldownTime);
		((ConstructorItemView)this.findViewCached(R.id.label_circles)).setColorIndex(this.constructorValues.cooldownTime);
		((ConstructorItemView)this.findViewCached(R.id.label_workout)).setColorIndex(this.constructorValues.cooldownTime);
		((ConstructorItemView)this.findViewCached(R.id.label_rest_between_sets)).setColorIndex(this.constructorValues.cooldownTime);
		((ConstructorItemView)this.findViewCached(R.id.label_hitch)).setColorIndex(this.constructorValues.cooldownTime);
		this.updateSaveButton();
	}

	/**
	 * Sets the change flag, which shows save/restore and recomputes the interval and time totals.
	 */
	public static final void markValuesChanged(TimerFragment fragment) {
		fragment.setValuesChanged(true);
	}

	// Restores the default constructor values
	public static void resetValues(TimerFragment fragment) {
		// Throws if the fragment is null.
		Intrinsics.checkNotNullParameter(fragment, "this$0");
		// Clears the saved state before the defaults are written.
		fragment.hasSaved = false;
		TrainingPresets values = fragment.constructorValues;
		// Once setValuesChanged runs, these defaults show 8 intervals and a total of 30*8*1+5-10 =
		// 235 s.
		values.prepareTime = 5;
		values.restTime = 20;
		values.workTime = 10;
		values.cycles = 8;
		values.sets = 1;
		values.startDelay = 0;
		values.stepOffset = 0;
		// Colour index 10 is what applyColors and updateSaveButton will use.
		values.cooldownTime = 10;
		// hasSaved is already false here, so updateSaveButton shows the coloured save button.
		fragment.bindValuesToLabels();
		// Clears the change flag once the defaults are in, so the totals show them.
		fragment.setValuesChanged(false);
	}

	/**
	 * Same lookup cache as PurchaseView: hits are stored per id, and misses are retried on every
	 * call.
	 */
	public final View findViewCached(int id) {
		LinkedHashMap cache = this.viewCache;
		View view;
		if((View)this.viewCache.get(id) == null) {
			View found;
			if((found = this.findViewById(id)) != null) {
				cache.put(id, found);
				view = found;
			} else {
				view = null;
			}
		} else {
			view = (View)cache.get(id);
		}

		return view;
	}

	/**
	 * Shows the loading overlay, builds a DbOperation from the presets and the current name, and
	 * queues it. The overlay stays up until the callback hides it or hands off to the finish
	 * listener.
	 */
	public final void saveTraining(final boolean finish) {
		((LoadingOverlay)this.findViewCached(R.id.loading_overlay)).show();
		// String.valueOf turns a null Editable into the text "null", so the name passed on is
		// never null.
		DbOperation operation = this.constructorValues.createSettings(String.valueOf(((TextInputEditText)this.findViewCached(R.id.input_name)).getText()));
		// Receives (Boolean success, Training result) when DbQueue reports back.
		final class SaveResultCallback extends Lambda implements Function2 {
			@Override
			public Object invoke(Object successValue, Object trainingValue) {
				boolean success = (Boolean)successValue;
				Training result = (Training)trainingValue;
				// Success needs both the flag and a non-null Training. Anything else takes the
				// error branch.
				if(success && result != null) {
					TimerFragment.this.hasSaved = true;
					// With finish set, the overlay is left shown and onFinishListener gets true.
					// With no listener set, nothing further happens.
					if(finish) {
						Function1 onFinishListener = TimerFragment.this.onFinishListener;
						if(onFinishListener != null) {
							onFinishListener.invoke(true);
						}
					} else {
						// 0 is Toast.LENGTH_SHORT. The updateSaveButton call now shows the
						// disabled tint, since hasSaved is true.
						Toast.makeText(TimerFragment.this.getContext(), R.string.settings_training_saved, 0).show();
						TimerFragment.this.updateSaveButton();
						((LoadingOverlay)TimerFragment.this.findViewCached(R.id.loading_overlay)).hide();
					}
				} else {
					// Uses the activity as context for a fixed error toast, then hides the overlay
					// so the screen is usable again.
					Context context = TimerFragment.this.getActivity();
					Intrinsics.checkNotNullParameter(context, "context");
					Toast.makeText(context, (CharSequence)"Что-то пошло не так :(", 0).show();
					((LoadingOverlay)TimerFragment.this.findViewCached(R.id.loading_overlay)).hide();
				}

				return Unit.INSTANCE;
			}

			SaveResultCallback() {
				super(2);
			}
		}

		// The operation is queued, not run inline, so the result arrives only through the
		// callback.
		DbQueue.Enqueuer.enqueue(operation, new SaveResultCallback());
	}

	/**
	 * Replaces any earlier listener, and a null listener is rejected by the check.
	 */
	public final void setOnFinishListener(Function1<? super Boolean, Unit> listener) {
		Intrinsics.checkNotNullParameter(listener, "listener");
		this.onFinishListener = listener;
	}
}
