/*
 * Mutable set of default workout durations and counts, turned into a DbOperation under a given
 * name; the nested formatter renders second counts as clock text.
 */
package app.timer.data;

import androidx.annotation.NonNull;
import app.notification.input.DbOperation;

public final class TrainingPresets {
  @NonNull
  public final DbOperation createSettings(@NonNull String name) {
    return new DbOperation(
      name,
      prepareTime,
      workTime,
      sets,
      cycles,
      restTime,
      startDelay,
      stepOffset,
      cooldownTime,
      0,
      1536
    );
  }

  public int prepareTime = 5;

  public int restTime = 20;

  public int workTime = 10;

  public int cycles = 8;

  public int sets = 1;

  public int startDelay = 0;

  public int stepOffset = 0;

  public int cooldownTime = 10;

  public static final class TimeFormatter {
    /** Formats given seconds as mm:ss, or hh:mm:ss when there are hours. */
    @NonNull
    public static String formatSeconds(int total) {
      StringBuilder str = new StringBuilder();
      // Example: 3725 gives h 1, m 2 and s 5, so "01:02:05"; 75 gives "01:15" with no hour field.
      // Hours of 100 or more print all their digits.
      int s = total % 60;
      int m = (total % 3600) / 60;
      int h = total / 3600;

      if (h > 0) {
        if (h < 10) {
          str.append(0);
        }
        str.append(h);
        str.append(":");
      }

      if (m < 10) {
        str.append(0);
      }
      str.append(m);
      str.append(":");

      if (s < 10) {
        str.append(0);
      }
      str.append(s);
      return str.toString();
    }
  }
}
