package work.bridge;

import androidx.work.ListenableWorker;
import androidx.work.impl.workers.ConstraintTrackingWorker;

/** Completes the worker's future once the inner work has finished. */
public final class StopWorkRunnable implements Runnable {
  public final ConstraintTrackingWorker worker;
  public final v2.a_2 callback;

  public StopWorkRunnable(ConstraintTrackingWorker worker, v2.a_2 callback) {
    this.worker = worker;
    this.callback = callback;
  }

  @Override
  public final void run() {
    // The flag check and the future completion both happen under the worker's lock, so other code
    // holding that lock cannot interleave.
    synchronized (this.worker.h) {
      if (this.worker.i) {
        // The flag is set: complete with a fixed result instead of the inner future.
        this.worker.j.i(new ListenableWorker.Result.b_2());
      } else {
        this.worker.j.k(this.callback);
      }
    }
  }
}
