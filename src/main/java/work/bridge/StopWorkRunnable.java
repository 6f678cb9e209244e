package work.bridge;

import androidx.work.ListenableWorker;
import androidx.work.impl.utils.futures.SettableFuture;
import androidx.work.impl.workers.ConstraintTrackingWorker;

import com.google.common.util.concurrent.ListenableFuture;

import java.lang.reflect.Field;

/** Completes the worker's future once the inner work has finished. */
public final class StopWorkRunnable implements Runnable {
  public final ConstraintTrackingWorker worker;
  public final ListenableFuture<ListenableWorker.Result> callback;

  public StopWorkRunnable(ConstraintTrackingWorker worker, ListenableFuture<ListenableWorker.Result> callback) {
    this.worker = worker;
    this.callback = callback;
  }

  // The worker's lock, flag and future are private in the library: read by their names there.
  private Object field(String name) {
    try {
      Field field = ConstraintTrackingWorker.class.getDeclaredField(name);
      field.setAccessible(true);
      return field.get(worker);
    } catch (ReflectiveOperationException e) {
      throw new IllegalStateException(e);
    }
  }

  @Override
  @SuppressWarnings("unchecked")
  public final void run() {
    // The flag check and the future completion both happen under the worker's lock, so other code
    // holding that lock cannot interleave.
    synchronized (field("lock")) {
      if ((Boolean) field("areConstraintsUnmet")) {
        // The flag is set: complete with a fixed result instead of the inner future.
        ((SettableFuture<ListenableWorker.Result>) field("future")).set(new ListenableWorker.Result.Retry());
      } else {
        ((SettableFuture<ListenableWorker.Result>) field("future")).setFuture(this.callback);
      }
    }
  }
}
