/*
 * Builds a themed dialog for editing one integer: either a plain count on a single picker (0 to
 * 99) or a duration in seconds split over hour, minute and second pickers. value holds the number
 * being edited. The OK button's PickerClickListener kind 0 reads the pickers back into value,
 * invokes callback if the value changed, and dismisses. callback is a public field left null here,
 * so it is set after construction.
 */
package app.ui;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.velbetra.burnittimer.R;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import theme.ThemeColors;

public final class TimerPickerDialog {
    public Function1<? super Integer, Unit> callback;
    public final Dialog dialog;
    public int value;
    public final boolean timeMode;

    public TimerPickerDialog(Context context, int iconResId, CharSequence title, int value, boolean isTimeMode, int colorIndex) {
        this.value = value;
        this.timeMode = isTimeMode;
        Dialog dialog = new Dialog(context, R.style.dialogStyle);
        this.dialog = dialog;
        dialog.setCanceledOnTouchOutside(true);
        View inflate = LayoutInflater.from(context).inflate(R.layout.dialog_constructor_label_change, null);
        ((ImageView) inflate.findViewById(R.id.title_icon)).setImageResource(iconResId);
        ((TextView) inflate.findViewById(R.id.title_text)).setText(title);
        ((NumberPicker) inflate.findViewById(R.id.number_picker)).setVisibility(isTimeMode ? View.GONE : View.VISIBLE);
        ((LinearLayout) inflate.findViewById(R.id.time_picker)).setVisibility(isTimeMode ? View.VISIBLE : View.GONE);
        // Seconds are split for the pickers: 5415 gives 1 hour, leaves 1815 for 30 minutes, and
        // has 15 seconds left over. Ranges are set before values because a NumberPicker keeps its
        // value inside its current range. Hours stop at 9, so 35999 seconds is the largest
        // duration shown.
        if (isTimeMode) {
            int i6 = this.value;
            int i7 = i6 / 3600;
            int i8 = i6 % 3600;
            int i9 = i8 / 60;
            int i10 = i6 % 60;
            ((NumberPicker) inflate.findViewById(R.id.time_picker1)).setMinValue(0);
            ((NumberPicker) inflate.findViewById(R.id.time_picker1)).setMaxValue(9);
            ((NumberPicker) inflate.findViewById(R.id.time_picker2)).setMinValue(0);
            ((NumberPicker) inflate.findViewById(R.id.time_picker2)).setMaxValue(59);
            ((NumberPicker) inflate.findViewById(R.id.time_picker3)).setMinValue(0);
            ((NumberPicker) inflate.findViewById(R.id.time_picker3)).setMaxValue(59);
            ((NumberPicker) inflate.findViewById(R.id.time_picker1)).setValue(i7);
            ((NumberPicker) inflate.findViewById(R.id.time_picker2)).setValue(i9);
            ((NumberPicker) inflate.findViewById(R.id.time_picker3)).setValue(i10);
        } else {
            ((NumberPicker) inflate.findViewById(R.id.number_picker)).setMinValue(0);
            ((NumberPicker) inflate.findViewById(R.id.number_picker)).setMaxValue(99);
            ((NumberPicker) inflate.findViewById(R.id.number_picker)).setValue(this.value);
        }
        // The OK button takes its colours from the theme colour index. It gets PickerClickListener
        // kind 0 with the inflated view, which that listener searches for the pickers.
        Button button = (Button) inflate.findViewById(R.id.button_ok);
        Integer[] numArr = ThemeColors.colors;
        button.setBackgroundColor(ThemeColors.ColorResolver.getButtonBackgroundColor(context, colorIndex));
        ((Button) inflate.findViewById(R.id.button_ok)).setTextColor(ThemeColors.ColorResolver.getButtonTextColor(context, colorIndex));
        ((Button) inflate.findViewById(R.id.button_ok)).setOnClickListener(new PickerClickListener(this, 0, inflate));
        dialog.setContentView(inflate);
    }
}
