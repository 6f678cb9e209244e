/*
 * One countdown step: its type, name, cycle and set numbers, and its full and remaining durations
 * in milliseconds, with timeLeft starting equal to timeFull. equals and hashCode cover every
 * field, including the mutable timeLeft, so two steps stop being equal once one of them counts
 * down.
 */
package app.timer.data;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import kotlin.jvm.internal.Intrinsics;
import model.StepType;

public final class TimerStepData {
  @NonNull public final StepType type;

  @NonNull public final String name;

  public int circle;

  public int set;

  public long timeFull;

  public long timeLeft;

  public final int getSecondsLeft() {
    // Rounds up to whole seconds: 1500 ms gives 2, 1000 gives 1, 1 gives 1 and 0 gives 0.
    return (int) (float) Math.ceil(timeLeft / 1000.0F);
  }

  @NonNull
  public final String toString() {
    return "TimerStepData(type=" +
      this.type +
      ", name=" +
      this.name +
      ", circle=" +
      this.circle +
      ", set=" +
      this.set +
      ", timeFull=" +
      this.timeFull +
      ", timeLeft=" +
      this.timeLeft +
      ')';
  }

  public TimerStepData(
    @NonNull StepType type, @NonNull String name, int circle, int set, long timeFull
  ) {
    this.type = type;
    this.name = name;
    this.circle = circle;
    this.set = set;
    this.timeFull = timeFull;
    this.timeLeft = timeFull;
  }

  public final boolean equals(@Nullable Object other) {
    if (this == other) {
      return true;
    } else if (!(other instanceof TimerStepData)) {
      return false;
    } else {
      TimerStepData that = (TimerStepData)other;
      if (this.type != that.type) {
        return false;
      } else if (!Intrinsics.areEqual(this.name, that.name)) {
        return false;
      } else if (this.circle != that.circle) {
        return false;
      } else if (this.set != that.set) {
        return false;
      } else if (this.timeFull != that.timeFull) {
        return false;
      } else if (this.timeLeft != that.timeLeft) {
        return false;
      } else {
        return true;
      }
    }
  }

  public final int hashCode() {
    int hash = this.type.hashCode();
    hash = hash * 31 + this.name.hashCode();
    hash = hash * 31 + this.circle;
    hash = hash * 31 + this.set;
    int base = hash * 31;
    // Each long is folded into an int by xoring its upper and lower halves, the same result as
    // Long.hashCode.
    Long value = this.timeFull;
    hash = base + (int)(value ^ value >>> 32);
    base = hash * 31;
    value = this.timeLeft;
    hash = base + (int)(value ^ value >>> 32);
    return hash;
  }
}
