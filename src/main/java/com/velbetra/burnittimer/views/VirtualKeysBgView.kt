/*
 * Fills its width with a child strip whose height matches the system navigation bar when the
 * device appears to show one, and zero otherwise, so content can sit clear of the on-screen keys.
 */
package com.velbetra.burnittimer.views

import android.content.Context
import android.util.AttributeSet
import android.view.KeyCharacterMap
import android.view.KeyEvent
import android.view.ViewConfiguration
import android.view.ViewGroup
import android.widget.LinearLayout

class VirtualKeysBgView(context: Context, attrs: AttributeSet?) : LinearLayout(context, attrs, 0) {

    private val DEFAULT_VALUE = 0;

    init {
        var layout = LinearLayout(context);
        var height = DEFAULT_VALUE;

        var resourceId = resources.getIdentifier("navigation_bar_height", "dimen", "android");
        var hasNavBarId = resources.getIdentifier("config_showNavigationBar", "bool", "android");
        var hasMenuKey = ViewConfiguration.get(context).hasPermanentMenuKey();
        var hasBackKey = KeyCharacterMap.deviceHasKey(KeyEvent.KEYCODE_BACK);

        // getIdentifier returns 0 when the dimension is missing, which leaves the strip at zero
        // height.
        if (resourceId > DEFAULT_VALUE) {
            val navBarHeight = resources.getDimensionPixelSize(resourceId)
            // The bar height is used when the system flag says a navigation bar is shown, or when
            // the device has neither a permanent menu key nor a back key.
            if (resources.getBoolean(hasNavBarId) || !(hasMenuKey || hasBackKey)) {
                height = navBarHeight
            } else {
                // Hardware keys are reported; an emulator with qemu.hw.mainkeys=0 still shows a navigation bar
                try {
                    var systemProperties = Class.forName("android.os.SystemProperties");
                    var get = systemProperties.getMethod("get", String::class.java);
                    var mainKeysValue = get.invoke(systemProperties, "qemu.hw.mainkeys") as String;

                    if ("0" == mainKeysValue) {
                        height = navBarHeight;
                    }
                } catch (ignore: Exception) {}
            }
        }

        layout.layoutParams = LayoutParams(
           ViewGroup.LayoutParams.MATCH_PARENT,
           height
        )

        // An empty click listener makes the strip clickable, so taps on it are consumed instead of
        // reaching the views behind it.
        layout.setOnClickListener({})

        addView(layout);
    }

}
