/*
 * Run state of one timer session: a training, its ordered steps and the active step's index.
 * computeTimeLeft stores the session length in milliseconds and subtracts the time used by steps
 * up to the active one, so it needs calling again after the index or a step's timeLeft changes.
 * equals and hashCode ignore the index and both stored times.
 */
package app.timer.data;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import app.notification.output.Training;
import java.util.ArrayList;
import kotlin.jvm.internal.Intrinsics;

public final class TimerProcessData {
  @NonNull public final Training training;

  @NonNull public final ArrayList<TimerStepData> steps;

  public int activeStepIndex;

  public long totalTime;

  public long timeLeft;

  @NonNull
  public final TimerStepData getActiveStep() {
    // ArrayList.get throws IndexOutOfBoundsException when the index is outside the list, including
    // when steps is empty.
    Object step = this.steps.get(this.activeStepIndex);
    Intrinsics.checkNotNullExpressionValue(step, "steps[activeStepIndex]");
    return (TimerStepData)step;
  }

  public final boolean isLastStep() {
    return this.steps.size() - 1 == this.activeStepIndex;
  }

  public final void computeTimeLeft() {
    Training training = this.training;
    Intrinsics.checkNotNullParameter(training, "training");
    int prepareTime = training.prepareTime;
    int workTime = training.workTime;
    int restTime = training.restTime;
    int cycles = training.cycles;
    int sets = training.sets;
    int stepOffset = training.setRestTime;
    int cooldownTime = training.cooldownTime;
    // Each cycle is work plus rest, and the rest after the final cycle is dropped. Example:
    // prepare 5, work 10, rest 20, 8 cycles and 1 set give 30 * 8 + 5 - 20 = 225.
    int seconds = (workTime + restTime) * cycles * sets + prepareTime - restTime;
    // At each set boundary a normal rest is swapped for the set rest: with 2 sets and a set rest
    // of 30, the values above give 465 - 20 + 30 = 475.
    if (stepOffset > 0 && sets > 1) {
      if (restTime > 0) {
        seconds -= restTime * (sets - 1);
      }

      int loops = sets - 1;
      seconds += stepOffset * loops;
    }

    int totalSeconds = seconds + cooldownTime;
    // Both operands are longs, so the product is computed without int overflow.
    this.totalTime = (long)1000 * (long)totalSeconds;
    this.timeLeft = this.totalTime;
    int size = this.steps.size();

    // Subtract the time already spent on finished steps and on the active one.
    for(int i = 0; i < size; ++i) {
      if (i > this.activeStepIndex) {
        break;
      }

      Object item = this.steps.get(i);
      Intrinsics.checkNotNullExpressionValue(item, "steps[i]");
      TimerStepData step = (TimerStepData)item;
      // Example: steps of 5000 and 10000 ms, with index 1 active and 4000 ms left, remove 5000 +
      // 6000 = 11000 ms.
      this.timeLeft -= (long)(i == this.activeStepIndex ? step.timeFull - step.timeLeft : step.timeFull);
    }
  }

  @NonNull
  public final String toString() {
    return "TimerProcessData(training=" +
      this.training +
      ", steps=" +
      this.steps +
      ')';
  }

  public TimerProcessData(
    @NonNull Training training, @NonNull ArrayList<TimerStepData> steps
  ) {
    this.training = training;
    this.steps = steps;
  }

  public final boolean equals(@Nullable Object other) {
    if (this == other) {
      return true;
    } else if (!(other instanceof TimerProcessData)) {
      return false;
    } else {
      TimerProcessData that = (TimerProcessData)other;
      if (!Intrinsics.areEqual(this.training, that.training)) {
        return false;
      } else if (!Intrinsics.areEqual(this.steps, that.steps)) {
        return false;
      } else {
        return true;
      }
    }
  }

  public final int hashCode() {
    int hash = this.training.hashCode();
    hash = hash * 31 + this.steps.hashCode();
    return hash;
  }
}
