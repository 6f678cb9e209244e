/*
 * Completion callback that saveExisting passes to DbUpdateNotify. When invoked with a Boolean flag
 * and the updated NotificationDataOutput, it calls NotificationScheduler.schedule with the stored
 * activity, closes the edit view with finish(true) and returns Unit. Both steps run whatever the
 * flag's value is.
 */
package app.settings2;

import base.BaseActivity;
import app.notification.output.NotificationDataOutput;
import sounds.NotificationScheduler;

public final class EditSaveCallback extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function2 {
   public final BaseActivity activity;
   public final NotificationEditView view;

   public EditSaveCallback(NotificationEditView view, BaseActivity activity) {
      super(2);
      this.activity = activity;
      this.view = view;
   }

   @Override
   public final Object invoke(Object success, Object result) {
      ((Boolean) success).booleanValue();
      NotificationDataOutput notification = (NotificationDataOutput) result;
      NotificationScheduler.schedule(this.activity);
      this.view.finish(true);
      return kotlin.Unit.INSTANCE;
   }
}
