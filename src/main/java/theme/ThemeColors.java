/*
 * Maps a training's colour index to a colour resource in colors and resolves it with
 * ContextCompat. Buttons use the same colour as the tint, with black or white text chosen by how
 * bright that colour is.
 */
package theme;

import android.content.Context;
import android.graphics.Color;

import androidx.core.content.ContextCompat;

import com.velbetra.burnittimer.R;

/** The colours a training can take, by index (10 by default). */
public final class ThemeColors {
    public static final Integer[] colors = {
            R.color.training_color_1, R.color.training_color_2, R.color.training_color_3, R.color.training_color_4,
            R.color.training_color_5, R.color.training_color_6, R.color.training_color_7, R.color.training_color_8,
            R.color.training_color_9, R.color.training_color_10, R.color.training_color_11};

    public static final class ColorResolver {
        /** The colour of the given index. */
        public static int getTintColor(Context context, int index) {
            // Valid indexes run from 0 to colors.length - 1; any other index throws
            // ArrayIndexOutOfBoundsException.
            return ContextCompat.getColor(context, colors[index]);
        }

        public static int getButtonBackgroundColor(Context context, int index) {
            return getTintColor(context, index);
        }

        /** Black or white, whichever reads better on the colour. */
        public static int getButtonTextColor(Context context, int index) {
            int color = getTintColor(context, index);
            // Weighted brightness on a 0 to 255 scale. Yellow (255, 255, 0) scores about 226 and
            // gets black text; blue (0, 0, 255) scores about 29 and gets white.
            double luminance = 0.299 * Color.red(color) + 0.587 * Color.green(color) + 0.114 * Color.blue(color);
            return luminance > 150 ? Color.BLACK : Color.WHITE;
        }
    }
}
