/*
 * List row holder for a radio-style item: it finds the row's radio button and name text, resolves
 * two theme colours once per holder, and routes clicks on the row container to a
 * DispatchClickListener built with this holder.
 */
package app.ui2;

import android.util.TypedValue;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.ui.DispatchClickListener;
import com.velbetra.burnittimer.R;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class RadioItemViewHolder extends RecyclerView.ViewHolder {
	public static final int STATE_NONE = 0;
	public final RadioButton radioButton;
	public final TextView nameText;
	public boolean isSelected;
	public boolean isEnabled;
	public final int defaultColor;
	public final int disabledColor;
	public Function0<Unit> onItemClickListener;

	public RadioItemViewHolder(View itemView) {
		super(itemView);
		LinearLayout container = (LinearLayout)itemView.findViewById(R.id.container);
		this.radioButton = (RadioButton)itemView.findViewById(R.id.radioButton);
		this.nameText = (TextView)itemView.findViewById(R.id.name);
		TypedValue typedValue = new TypedValue();
		// The same TypedValue is reused, so its data must be copied into defaultColor before the
		// second resolve overwrites it.
		itemView.getContext().getTheme().resolveAttribute(R.attr.ColorDefaultElements, typedValue, true);
		this.defaultColor = typedValue.data;
		itemView.getContext().getTheme().resolveAttribute(R.attr.ColorDisabledElements, typedValue, true);
		this.disabledColor = typedValue.data;
		container.setOnClickListener(new DispatchClickListener(9, this));
	}
}
