/*
 * Screen for creating or editing one reminder, built from an hour picker, a minute picker, seven
 * weekday check boxes and a training choice. The constructor picks the mode from the bundle's
 * "id": 0 starts create mode with the current time as the default, and any other id looks the
 * reminder up by id and copies it into the controls through setValues. getVal turns the controls
 * into a NotificationDataInput, made of seconds since midnight plus Calendar weekday numbers.
 * saveNew and saveExisting queue that input on DbQueue with a callback that reschedules and closes
 * the screen. hasChanges compares the controls with the loaded reminder to decide whether leaving
 * needs the discard dialog, and every view lookup goes through findCachedView.
 */
package app.settings2;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.NumberPicker;

import com.velbetra.burnittimer.R;
import com.velbetra.burnittimer.activities.ScreenActivity;
import com.velbetra.burnittimer.views.CheckBoxWeekDayView;
import com.velbetra.burnittimer.views.LoadingOverlay;
import com.velbetra.burnittimer.views.PreferenceItemView;
import com.velbetra.burnittimer.views.ToolBarView;

import base.BaseActivity;
import f.ReminderStore;
import app.db.DbQueue;
import app.db.TrainingDbHelper;
import app.notification.input.NotificationDataInput;
import app.timer.data.ListItemData;
import app.notification.output.NotificationDataOutput;
import app.notification.output.Training;
import screens.ScreenCallback;
import h3.DbNotifyInsert;
import h3.DbUpdateNotify;
import app.ui.ActionDialog;
import app.ui.PickerClickListener;
import app.ui.ShowDialogListener;

import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Iterator;
import java.util.LinkedHashMap;

@SuppressLint("ViewConstructor")
public final class NotificationEditView extends ScreenCallback {
   public static final int NONE = 0;
   /**
    * A value of 0 comes from a null bundle or a missing "id" key and selects create mode; any
    * other value is searched for among the stored reminders.
    */
   public final int notificationId;
   /**
    * Stays null in create mode or when no stored reminder has notificationId; hasChanges treats
    * null as "nothing changed".
    */
   public NotificationDataOutput notification;
   /**
    * Training chosen for the reminder; 0 is the plain reminder entry that setSelectedTrainingId
    * shows with the settings_normal_notification text.
    */
   public int trainingId;
   /**
    * Maps view id to the View found for it, filled lazily by findCachedView.
    */
   public LinkedHashMap viewCache = new LinkedHashMap<>();

   /**
    * Inflates the layout into this view, limits the hour picker to 0–23 and the minute picker to
    * 0–59, then sets up either edit or create mode. After that it attaches the weekday guards and
    * the training chooser, which both modes share.
    */
   public NotificationEditView(BaseActivity activity, Bundle bundle) {
      super(activity);
      Intrinsics.checkNotNullParameter(activity, "activity");
      this.notificationId = bundle != null ? bundle.getInt("id", 0) : 0;
      Calendar calendar = Calendar.getInstance();
      LayoutInflater.from(this.getContext()).inflate(R.layout.screen_settings_notification_edit, this, true);
      ((NumberPicker) this.findCachedView(R.id.time_picker1)).setMinValue(0);
      ((NumberPicker) this.findCachedView(R.id.time_picker1)).setMaxValue(23);
      ((NumberPicker) this.findCachedView(R.id.time_picker2)).setMinValue(0);
      ((NumberPicker) this.findCachedView(R.id.time_picker2)).setMaxValue(59);
      // Assigned in each branch to the OK button and its listener; the edit branch leaves them
      // unset when the lookup fails.
      View okButton;
      View.OnClickListener okListener;
      if (this.notificationId != 0) {
         // If this store was never set, the Kotlin intrinsic throws
         // UninitializedPropertyAccessException naming "notifications"; the throw null after it
         // only ends the branch.
         ReminderStore store = androidx.activity.m_2.d;
         NotificationDataOutput found = null;
         if (store == null) {
            Intrinsics.throwUninitializedPropertyAccessException("notifications");
            throw null;
         }
         // Linear search that stops at the first reminder whose id matches, so with duplicate ids
         // the earliest one in the list wins.
         for (NotificationDataOutput item : (ArrayList<NotificationDataOutput>) store.b) {
            if (item.id == this.notificationId) {
               found = item;
               break;
            }
         }
         this.notification = found;
         // The reminder is gone, for example deleted elsewhere, so the screen closes without
         // saving.
         if (found == null) {
            this.finish(false);
         } else {
            this.setSelectedTrainingId(found.trainingId);
            ((Button) this.findCachedView(R.id.button_ok)).setVisibility(0);
            ((ToolBarView) this.findCachedView(R.id.toolbar_create)).setVisibility(8);
            ((ToolBarView) this.findCachedView(R.id.toolbar_edit)).setVisibility(0);
            // Reacts to the edit toolbar by button side: ordinal 0 leaves the screen (directly
            // when nothing changed, otherwise through the discard dialog), ordinal 1 opens the
            // delete confirmation, and other sides do nothing.
            final class EditToolbarListener extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function1 {
               @Override
               public final Object invoke(Object value) {
                  ToolBarView.ButtonSide side = (ToolBarView.ButtonSide) value;
                  Intrinsics.checkNotNullParameter(side, "it");
                  int ordinal = side.ordinal();
                  if (ordinal != 0) {
                     if (ordinal == 1) {
                        ActionDialog dialog = new ActionDialog(activity, R.string.settings_delete_notification);
                        // The delete dialog gets a LoadingScreenTask built from this view, the
                        // dialog and the activity as its host.
                        dialog.host = new LoadingScreenTask(NotificationEditView.this, dialog, activity);
                        dialog.showDialog();
                     }
                  } else {
                     NotificationEditView view = NotificationEditView.this;
                     if (!view.hasChanges(view.notification)) {
                        NotificationEditView.this.finish(false);
                     } else {
                        NotificationEditView.this.showDiscardDialog();
                     }
                  }
                  return kotlin.Unit.INSTANCE;
               }

               public EditToolbarListener() {
                  super(1);
               }
            }
            ((ToolBarView) this.findCachedView(R.id.toolbar_edit)).setOnClickListener(new EditToolbarListener());
            // Copies the stored time, training and days into the controls. The weekday guards are
            // attached only further down, so these setChecked calls happen before any guard is
            // installed.
            this.setValues(this.notification);
            okButton = (Button) this.findCachedView(R.id.button_ok);
            okListener = new PickerClickListener(this, 2, activity);
            okButton.setOnClickListener(okListener);
         }
      } else {
         ((Button) this.findCachedView(R.id.button_ok)).setVisibility(0);
         ((ToolBarView) this.findCachedView(R.id.toolbar_create)).setVisibility(0);
         ((ToolBarView) this.findCachedView(R.id.toolbar_edit)).setVisibility(8);
         // In create mode both toolbar sides go straight to the discard dialog, whatever state the
         // controls are in.
         final class CreateToolbarListener extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function1 {
            @Override
            public final Object invoke(Object value) {
               Intrinsics.checkNotNullParameter((ToolBarView.ButtonSide) value, "it");
               NotificationEditView.this.showDiscardDialog();
               return kotlin.Unit.INSTANCE;
            }

            public CreateToolbarListener() {
               super(1);
            }
         }
         ((ToolBarView) this.findCachedView(R.id.toolbar_create)).setOnClickListener(new CreateToolbarListener());
         ((NumberPicker) this.findCachedView(R.id.time_picker1)).setValue(calendar.get(11));
         ((NumberPicker) this.findCachedView(R.id.time_picker2)).setValue(calendar.get(12));
         // Create-mode defaults: the pickers take the current hour of day and minute just above,
         // training 0 is the plain reminder, and only day_1, day_3 and day_5 start checked. With
         // the Monday-first mapping in getVal those are Monday, Wednesday and Friday.
         this.setSelectedTrainingId(0);
         ((CheckBoxWeekDayView) this.findCachedView(R.id.day_1)).setChecked(true);
         ((CheckBoxWeekDayView) this.findCachedView(R.id.day_2)).setChecked(false);
         ((CheckBoxWeekDayView) this.findCachedView(R.id.day_3)).setChecked(true);
         ((CheckBoxWeekDayView) this.findCachedView(R.id.day_4)).setChecked(false);
         ((CheckBoxWeekDayView) this.findCachedView(R.id.day_5)).setChecked(true);
         ((CheckBoxWeekDayView) this.findCachedView(R.id.day_6)).setChecked(false);
         ((CheckBoxWeekDayView) this.findCachedView(R.id.day_7)).setChecked(false);
         okButton = (Button) this.findCachedView(R.id.button_ok);
         okListener = new ShowDialogListener(this, activity, 1);
         okButton.setOnClickListener(okListener);
      }

      // Unchecking a day is allowed only while another day stays checked
      final class Day1ChangedListener extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function1 {
         public Day1ChangedListener() {
            super(1);
         }

         @Override
         public final Object invoke(Object checked) {
            // The count comes from every box's current checked flag. With day_3 as the only
            // checked box, an uncheck request (false) gives 1 > 1, which is false, so the last day
            // can't be cleared.
            return (Boolean) checked || NotificationEditView.countActiveDays(NotificationEditView.this) > 1;
         }
      }
      ((CheckBoxWeekDayView) this.findCachedView(R.id.day_1)).setOnChangedListener(new Day1ChangedListener());
      // Same guard as day_1; each day has its own listener class, but all of them run the same
      // expression through countActiveDays.
      final class Day2ChangedListener extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function1 {
         public Day2ChangedListener() {
            super(1);
         }

         @Override
         public final Object invoke(Object checked) {
            return (Boolean) checked || NotificationEditView.countActiveDays(NotificationEditView.this) > 1;
         }
      }
      ((CheckBoxWeekDayView) this.findCachedView(R.id.day_2)).setOnChangedListener(new Day2ChangedListener());
      final class Day3ChangedListener extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function1 {
         public Day3ChangedListener() {
            super(1);
         }

         @Override
         public final Object invoke(Object checked) {
            return (Boolean) checked || NotificationEditView.countActiveDays(NotificationEditView.this) > 1;
         }
      }
      ((CheckBoxWeekDayView) this.findCachedView(R.id.day_3)).setOnChangedListener(new Day3ChangedListener());
      final class Day4ChangedListener extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function1 {
         public Day4ChangedListener() {
            super(1);
         }

         @Override
         public final Object invoke(Object checked) {
            return (Boolean) checked || NotificationEditView.countActiveDays(NotificationEditView.this) > 1;
         }
      }
      ((CheckBoxWeekDayView) this.findCachedView(R.id.day_4)).setOnChangedListener(new Day4ChangedListener());
      final class Day5ChangedListener extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function1 {
         public Day5ChangedListener() {
            super(1);
         }

         @Override
         public final Object invoke(Object checked) {
            return (Boolean) checked || NotificationEditView.countActiveDays(NotificationEditView.this) > 1;
         }
      }
      ((CheckBoxWeekDayView) this.findCachedView(R.id.day_5)).setOnChangedListener(new Day5ChangedListener());
      final class Day6ChangedListener extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function1 {
         public Day6ChangedListener() {
            super(1);
         }

         @Override
         public final Object invoke(Object checked) {
            return (Boolean) checked || NotificationEditView.countActiveDays(NotificationEditView.this) > 1;
         }
      }
      ((CheckBoxWeekDayView) this.findCachedView(R.id.day_6)).setOnChangedListener(new Day6ChangedListener());
      final class Day7ChangedListener extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function1 {
         public Day7ChangedListener() {
            super(1);
         }

         @Override
         public final Object invoke(Object checked) {
            return (Boolean) checked || NotificationEditView.countActiveDays(NotificationEditView.this) > 1;
         }
      }
      ((CheckBoxWeekDayView) this.findCachedView(R.id.day_7)).setOnChangedListener(new Day7ChangedListener());
      // Builds the list for the training chooser and opens it. Entry 0 is the plain reminder,
      // followed by one entry per stored training.
      final class TrainingTypeClickListener extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function0 {
         @Override
         public final Object invoke() {
            ArrayList<ListItemData> items = new ArrayList<>();
            // Holds the list position to preselect; it starts at 0, so the plain entry is chosen
            // when trainingId is 0 or matches no training.
            kotlin.jvm.internal.Ref.IntRef selected = new kotlin.jvm.internal.Ref.IntRef();
            String normalTitle = activity.getString(R.string.settings_normal_notification);
            Intrinsics.checkNotNullExpressionValue(normalTitle, "activity.getString(R.str\u2026ings_normal_notification)");
            int index = 0;
            // The plain entry has id 0 and is never disabled, which matches the trainingId value
            // that setSelectedTrainingId maps to the plain description.
            items.add(new ListItemData(0, normalTitle, false));
            androidx.lifecycle.TrainingStore trainings = androidx.activity.m_2.c;
            if (trainings == null) {
               Intrinsics.throwUninitializedPropertyAccessException("trainings");
               throw null;
            }
            // The size is read once before the loop, while each pass reads the store again and
            // repeats the uninitialized check.
            int size = ((ArrayList) trainings.a).size();
            for (; index < size; index++) {
               androidx.lifecycle.TrainingStore currentTrainings = androidx.activity.m_2.c;
               if (currentTrainings == null) {
                  Intrinsics.throwUninitializedPropertyAccessException("trainings");
                  throw null;
               }
               Object entry = ((ArrayList) currentTrainings.a).get(index);
               Intrinsics.checkNotNullExpressionValue(entry, "CacheDB.trainings.list[i]");
               Training training = (Training) entry;
               int id = training.id;
               String name = training.name;
               // Every training entry gets the same disabled flag, the negation of the static
               // boolean read here.
               boolean disabled = !androidx.activity.m_2.b;
               items.add(new ListItemData(id, name, disabled));
               if (NotificationEditView.this.trainingId == training.id) {
                  // The offset by 1 accounts for the plain entry at position 0. For example, a
                  // match at index 2 of the training list preselects list position 3.
                  selected.element = index + 1;
               }
            }
            BaseActivity screenActivity = activity;
            String title = screenActivity.getString(R.string.settings_training);
            Intrinsics.checkNotNullExpressionValue(title, "activity.getString(R.string.settings_training)");
            int position = selected.element;
            NotificationEditView view = NotificationEditView.this;
            // Starts the checked-list screen with the title, the entries and the preselected
            // position, handing selected, this view and items to a ThemeSelectListener.
            ScreenActivity.IntentLauncher.startCheckedListForResult(screenActivity, title, items, position,
                    new ThemeSelectListener(selected, view, items));
            return kotlin.Unit.INSTANCE;
         }

         public TrainingTypeClickListener() {
            super(0);
         }
      }
      ((PreferenceItemView) this.findCachedView(R.id.training_type)).setOnClickListener(new TrainingTypeClickListener());
   }

   /**
    * Saves edits to the existing reminder. If the controls still match what was loaded, it closes
    * without touching the database. Otherwise it shows the loading overlay and queues a
    * DbUpdateNotify for notificationId with the current input and an EditSaveCallback.
    */
   public static void saveExisting(NotificationEditView view, BaseActivity activity) {
      Intrinsics.checkNotNullParameter(view, "$this_run");
      Intrinsics.checkNotNullParameter(activity, "$activity");
      if (!view.hasChanges(view.notification)) {
         view.finish(false);
      } else {
         ((LoadingOverlay) view.findCachedView(R.id.loading_overlay)).show();
         TrainingDbHelper db = DbQueue.trainingDb;
         int id = view.notificationId;
         NotificationDataInput data = view.getVal();
         EditSaveCallback callback = new EditSaveCallback(view, activity);
         Intrinsics.checkNotNullParameter(data, "data");
         // The queued update carries the callback, so the reschedule and the finish(true) happen
         // only when that callback runs, not on return from this method.
         DbQueue.queue.add(new DbUpdateNotify(id, data, true, callback));
      }
   }

   /**
    * Inserts a new reminder. Unlike saveExisting it skips the hasChanges check, because
    * notification is null in create mode and hasChanges would always answer false.
    */
   public static void saveNew(NotificationEditView view, BaseActivity activity) {
      Intrinsics.checkNotNullParameter(view, "this$0");
      Intrinsics.checkNotNullParameter(activity, "$activity");
      ((LoadingOverlay) view.findCachedView(R.id.loading_overlay)).show();
      TrainingDbHelper db = DbQueue.trainingDb;
      NotificationDataInput data = view.getVal();
      CreateSaveCallback callback = new CreateSaveCallback(view, activity);
      Intrinsics.checkNotNullParameter(data, "dataInput");
      DbQueue.queue.add(new DbNotifyInsert(data, true, callback));
   }

   /**
    * Returns from 0 to 7, adding one for each checked weekday box.
    */
   private final int getCountActiveCheckBox() {
      return (((CheckBoxWeekDayView) this.findCachedView(R.id.day_1)).checked ? 1 : 0) + 0
              + (((CheckBoxWeekDayView) this.findCachedView(R.id.day_2)).checked ? 1 : 0)
              + (((CheckBoxWeekDayView) this.findCachedView(R.id.day_3)).checked ? 1 : 0)
              + (((CheckBoxWeekDayView) this.findCachedView(R.id.day_4)).checked ? 1 : 0)
              + (((CheckBoxWeekDayView) this.findCachedView(R.id.day_5)).checked ? 1 : 0)
              + (((CheckBoxWeekDayView) this.findCachedView(R.id.day_6)).checked ? 1 : 0)
              + (((CheckBoxWeekDayView) this.findCachedView(R.id.day_7)).checked ? 1 : 0);
   }

   /**
    * Reads the controls into a new NotificationDataInput holding trainingId, the time in seconds
    * since midnight and the checked days.
    */
   private final NotificationDataInput getVal() {
      // Hours become seconds. For example, 7 on the hour picker and 30 on the minute picker give
      // 7*3600 + 30*60 = 27000.
      int hourSeconds = ((NumberPicker) this.findCachedView(R.id.time_picker1)).getValue() * 3600;
      int time = ((NumberPicker) this.findCachedView(R.id.time_picker2)).getValue() * 60 + hourSeconds;
      // Calendar day-of-week values, Monday first
      ArrayList days = new ArrayList<>();
      // day_1 through day_6 map to 2 through 7, and day_7 maps to 1.
      if (((CheckBoxWeekDayView) this.findCachedView(R.id.day_1)).checked) {
         days.add(Integer.valueOf(2));
      }

      if (((CheckBoxWeekDayView) this.findCachedView(R.id.day_2)).checked) {
         days.add(Integer.valueOf(3));
      }

      if (((CheckBoxWeekDayView) this.findCachedView(R.id.day_3)).checked) {
         days.add(Integer.valueOf(4));
      }

      if (((CheckBoxWeekDayView) this.findCachedView(R.id.day_4)).checked) {
         days.add(Integer.valueOf(5));
      }

      if (((CheckBoxWeekDayView) this.findCachedView(R.id.day_5)).checked) {
         days.add(Integer.valueOf(6));
      }

      if (((CheckBoxWeekDayView) this.findCachedView(R.id.day_6)).checked) {
         days.add(Integer.valueOf(7));
      }

      if (((CheckBoxWeekDayView) this.findCachedView(R.id.day_7)).checked) {
         days.add(Integer.valueOf(1));
      }

      int trainingId = this.trainingId;
      // Copies the list into an int array in box order. Monday, Wednesday and Friday checked give
      // [2, 4, 6], and with Sunday also checked the 1 comes last.
      int[] dayValues = new int[days.size()];
      Iterator iterator = days.iterator();
      int index = 0;
      while (iterator.hasNext()) {
         dayValues[index] = ((Number) iterator.next()).intValue();
         index++;
      }

      return new NotificationDataInput(trainingId, time, dayValues);
   }

   /**
    * Stores the id and updates the training row's description. If a nonzero id is not found, the
    * id is still stored but the description keeps its previous text.
    */
   private final void setSelectedTrainingId(int trainingId) {
      this.trainingId = trainingId;
      if (trainingId == 0) {
         ((PreferenceItemView) this.findCachedView(R.id.training_type)).setDesc(R.string.settings_normal_notification);
      } else {
         // Throws UninitializedPropertyAccessException naming "trainings" when this store was
         // never set.
         androidx.lifecycle.TrainingStore trainings = androidx.activity.m_2.c;
         if (trainings == null) {
            Intrinsics.throwUninitializedPropertyAccessException("trainings");
            throw null;
         }
         Training training = trainings.find(trainingId);
         if (training != null) {
            ((PreferenceItemView) this.findCachedView(R.id.training_type)).setDesc(training.name);
         }
      }
   }

   /**
    * Inverse of getVal. A time of 27000 gives hour 27000/3600 = 7 and minute 27000%3600/60 = 30.
    * Each box is checked when its Calendar day number appears anywhere in notification.days.
    */
   private final void setValues(NotificationDataOutput notification) {
      if (notification == null) {
         return;
      }
      ((NumberPicker) this.findCachedView(R.id.time_picker1)).setValue(notification.time / 3600);
      ((NumberPicker) this.findCachedView(R.id.time_picker2)).setValue(notification.time % 3600 / 60);
      this.setSelectedTrainingId(notification.trainingId);
      ((CheckBoxWeekDayView) this.findCachedView(R.id.day_1)).setChecked(kotlin.collections.ArraysKt.contains(notification.days, 2));
      ((CheckBoxWeekDayView) this.findCachedView(R.id.day_2)).setChecked(kotlin.collections.ArraysKt.contains(notification.days, 3));
      ((CheckBoxWeekDayView) this.findCachedView(R.id.day_3)).setChecked(kotlin.collections.ArraysKt.contains(notification.days, 4));
      ((CheckBoxWeekDayView) this.findCachedView(R.id.day_4)).setChecked(kotlin.collections.ArraysKt.contains(notification.days, 5));
      ((CheckBoxWeekDayView) this.findCachedView(R.id.day_5)).setChecked(kotlin.collections.ArraysKt.contains(notification.days, 6));
      ((CheckBoxWeekDayView) this.findCachedView(R.id.day_6)).setChecked(kotlin.collections.ArraysKt.contains(notification.days, 7));
      ((CheckBoxWeekDayView) this.findCachedView(R.id.day_7)).setChecked(kotlin.collections.ArraysKt.contains(notification.days, 1));
   }

   /**
    * Closes directly when nothing changed; in create mode notification is null, so back always
    * closes without asking.
    */
   @Override
   public final void onBackPressed() {
      if (!this.hasChanges(this.notification)) {
         this.finish(false);
      } else {
         this.showDiscardDialog();
      }
   }

   /**
    * Returns true at the first difference, checking training, hour, minute, then each weekday in
    * box order. Days are compared by membership, so their order or repeats in notification.days
    * never count as a change. A null reminder always yields false.
    */
   public final boolean hasChanges(NotificationDataOutput notification) {
      if (notification == null) {
         return false;
      } else if (this.trainingId != notification.trainingId) {
         return true;
      } else if (((NumberPicker) this.findCachedView(R.id.time_picker1)).getValue() != notification.time / 3600) {
         return true;
      } else if (((NumberPicker) this.findCachedView(R.id.time_picker2)).getValue() != notification.time % 3600 / 60) {
         return true;
      } else if (((CheckBoxWeekDayView) this.findCachedView(R.id.day_1)).checked != kotlin.collections.ArraysKt.contains(notification.days, 2)) {
         return true;
      } else if (((CheckBoxWeekDayView) this.findCachedView(R.id.day_2)).checked != kotlin.collections.ArraysKt.contains(notification.days, 3)) {
         return true;
      } else if (((CheckBoxWeekDayView) this.findCachedView(R.id.day_3)).checked != kotlin.collections.ArraysKt.contains(notification.days, 4)) {
         return true;
      } else if (((CheckBoxWeekDayView) this.findCachedView(R.id.day_4)).checked != kotlin.collections.ArraysKt.contains(notification.days, 5)) {
         return true;
      } else if (((CheckBoxWeekDayView) this.findCachedView(R.id.day_5)).checked != kotlin.collections.ArraysKt.contains(notification.days, 6)) {
         return true;
      } else if (((CheckBoxWeekDayView) this.findCachedView(R.id.day_6)).checked != kotlin.collections.ArraysKt.contains(notification.days, 7)) {
         return true;
      } else {
         return ((CheckBoxWeekDayView) this.findCachedView(R.id.day_7)).checked != kotlin.collections.ArraysKt.contains(notification.days, 1);
      }
   }

   /**
    * Opens an ActionDialog with its one-argument constructor, whose host is a Function0 that
    * closes the screen with finish(false) when invoked.
    */
   public final void showDiscardDialog() {
      ActionDialog dialog = new ActionDialog(this.getActivity());
      final class DiscardConfirmAction extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function0 {
         @Override
         public final Object invoke() {
            NotificationEditView.this.finish(false);
            return kotlin.Unit.INSTANCE;
         }

         public DiscardConfirmAction() {
            super(0);
         }
      }
      dialog.host = new DiscardConfirmAction();
      dialog.showDialog();
   }

   /**
    * Static accessor that lets the weekday guard classes reach the private count.
    */
   public static final int countActiveDays(NotificationEditView view) {
      return view.getCountActiveCheckBox();
   }

   /**
    * Static accessor for the private setSelectedTrainingId; it stores the id and refreshes the
    * training description.
    */
   public static final void selectTraining(NotificationEditView view, int trainingId) {
      view.setSelectedTrainingId(trainingId);
   }

   /**
    * Returns the cached view for id, or searches with findViewById and caches a non-null result. A
    * miss is not cached, so a missing id is searched again on every call, and the callers' casts
    * then receive null.
    */
   public final View findCachedView(int id) {
      LinkedHashMap cache = this.viewCache;
      View view = (View) cache.get(id);
      if (view == null) {
         view = this.findViewById(id);
         if (view != null) {
            cache.put(id, view);
         }
      }
      return view;
   }
}
