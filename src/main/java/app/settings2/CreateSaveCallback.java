package app.settings2;

import base.BaseActivity;
import app.notification.output.NotificationDataOutput;
import sounds.NotificationScheduler;

public final class CreateSaveCallback extends i4.f_2 implements h4.p_2 {
   public final BaseActivity activity;
   public final NotificationEditView view;

   public CreateSaveCallback(NotificationEditView view, BaseActivity activity) {
      super(2);
      this.activity = activity;
      this.view = view;
   }

   @Override
   public final Object e(Object success, Object result) {
      ((Boolean) success).booleanValue();
      NotificationDataOutput notification = (NotificationDataOutput) result;
      NotificationScheduler.schedule(this.activity);
      this.view.finish(true);
      return z3.g_2.a;
   }
}
