/*
 * Forwards a checked-state change to the onChangedListener of the PreferenceItemView it holds.
 * Mode 0 and every other mode do the same forwarding, and nothing happens when that listener is
 * null.
 */
package app.ui2;

import android.widget.CompoundButton;

import com.velbetra.burnittimer.views.PreferenceItemView;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class PreferenceCheckListener implements CompoundButton.OnCheckedChangeListener {
	public final int mode;
	public final PreferenceItemView preferenceView;

	@Override
	public final void onCheckedChanged(CompoundButton button, boolean isChecked) {
		switch(mode) {
			default:
				PreferenceItemView view = this.preferenceView;
				int defaultIndex = PreferenceItemView.DEFAULT_INDEX;
				Intrinsics.checkNotNullParameter(view, "this$0");
				Function1 listener = view.onChangedListener;
				// A view with no listener set drops the change; the null check above has already
				// thrown if the view itself is missing.
				if(listener != null) {
					listener.invoke(isChecked);
				}
				break;
			case 0:
				view = this.preferenceView;
				defaultIndex = PreferenceItemView.DEFAULT_INDEX;
				Intrinsics.checkNotNullParameter(view, "this$0");
				listener = view.onChangedListener;
				if(listener != null) {
					listener.invoke(isChecked);
				}
				break;
		}

	}

	public PreferenceCheckListener(PreferenceItemView view, int mode) {
		this.mode = mode;
		this.preferenceView = view;
	}
}
