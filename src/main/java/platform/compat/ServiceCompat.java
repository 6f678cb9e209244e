package platform.compat;

import android.app.job.JobInfo;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Icon;

/** Small wrappers for starting services, creating icons and setting job constraints. */
public final class ServiceCompat {

  /** Starts a foreground service. */
  public static void startForegroundServiceCompat(Context context, Intent intent) {
    // The started service must call startForeground shortly after starting, or the system stops
    // it.
    context.startForegroundService(intent);
  }

  /** Creates an adaptive icon from a bitmap. */
  public static Icon createAdaptiveIcon(Bitmap bitmap) {
    // The launcher may mask and crop an adaptive bitmap to its own icon shape.
    return Icon.createWithAdaptiveBitmap(bitmap);
  }

  /** Applies the JobInfo storage-not-low constraint. */
  public static void applyStorageNotLow(JobInfo.Builder builder, boolean required) {
    builder.setRequiresStorageNotLow(required);
  }
}
