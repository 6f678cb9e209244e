package platform.compat;

import android.app.job.JobInfo;

/** Wrapper for a JobInfo.Builder constraint setter. */
public final class JobBatteryCompat {

  /** Sets the battery-not-low constraint. */
  public static void applyBatteryNotLow(JobInfo.Builder builder, boolean required) {
    // When required, the job waits until the battery is not low.
    builder.setRequiresBatteryNotLow(required);
  }
}
