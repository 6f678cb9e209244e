/*
 * Builds a dialog from a grid of color items and marks the item at the starting index as active.
 * When an item is activated, it clears the previous item, stores the new index, reports that index
 * through onColorSelected and closes the dialog.
 */
package app.ui

import android.app.Activity
import android.app.Dialog
import android.view.LayoutInflater
import androidx.gridlayout.widget.GridLayout
import com.velbetra.burnittimer.R
import com.velbetra.burnittimer.views.ColorSelectItemView

class ColorSelectDialog(activity: Activity, private var selectedIndex: Int) {
    @JvmField val dialog = Dialog(activity, R.style.dialogStyle);

    val colorItems = ArrayList<ColorSelectItemView>()

    @JvmField var onColorSelected: ((index: Int) -> Unit)? = null;

    private val colorListener = ColorSelectListener();

    init {
        dialog.setCanceledOnTouchOutside(true)
        val contentInflater = LayoutInflater.from(activity)
        val contentLayout = contentInflater.inflate(R.layout.dialog_color_select, null)
        dialog.setContentView(contentLayout)

        val count = contentLayout.findViewById<GridLayout>(R.id.grid).childCount;

        for(i in 0 until count){
            val view = contentLayout.findViewById<GridLayout>(R.id.grid).getChildAt(i) as ColorSelectItemView;
            // Only the item whose position equals selectedIndex starts active; an index outside
            // the grid leaves every item inactive.
            view.setActive(selectedIndex == i);
            view.setOnActivedListener(colorListener);
            colorItems.add(view);
        }
    }

    private inner class ColorSelectListener: (Int) -> Unit {
        override fun invoke(index: Int) {
            // selectedIndex must point to an existing item here, or the list lookup throws.
            colorItems[selectedIndex].setActive(false);
            selectedIndex = index;
            onColorSelected?.invoke(index);
            dialog.dismiss();
        }
    }

}
