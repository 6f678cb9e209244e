/*
 * Each constant pairs a style resource with a string resource for its name. The stored choice is
 * the ordinal, so reordering or inserting constants changes which theme a saved value selects, and
 * which ones fall at the dark ordinals 0 and 1.
 */
package themes;

import com.velbetra.burnittimer.R;

/**
 * The app's themes, stored by ordinal under "theme" (default LightColorful). Ordinals 0 and 1 are
 * the dark ones.
 */
public enum AppTheme {
    DarkImage(R.style.AppTheme_DarkImage, R.string.theme_dark_image),
    DarkMinimal(R.style.AppTheme_DarkMinimal, R.string.theme_dark_minimal),
    LightMinimal(R.style.AppTheme_LightMinimal, R.string.theme_light_minimal),
    LightBrutal(R.style.AppTheme_LightBrutal, R.string.theme_light_brutal),
    LightColorful(R.style.AppTheme_LightColorful, R.string.theme_light_colorful);

    private final int styleResId;
    private final int title;

    AppTheme(int styleResId, int title) {
        this.styleResId = styleResId;
        this.title = title;
    }

    public final int getStyleResId() {
        return styleResId;
    }

    public final int getTitle() {
        return title;
    }
}
