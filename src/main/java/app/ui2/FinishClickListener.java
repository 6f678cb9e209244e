/*
 * Click handler that closes the PurchaseActivity it was built with. Mode 0 and every other mode
 * both call finish() on it, after a null check that throws if the activity is missing.
 */
package app.ui2;

import android.app.Activity;
import android.view.View;

import com.velbetra.burnittimer.activities.PurchaseActivity;
import kotlin.jvm.internal.Intrinsics;

public final class FinishClickListener implements View.OnClickListener {
	public final PurchaseActivity activity;
	/**
	 * Picks the switch branch. PurchaseView passes 1, which takes the default branch.
	 */
	public final int mode;

	@Override
	public final void onClick(View view) {
		switch(mode) {
			default:
				Activity target = (Activity)this.activity;
				int defaultValue = PurchaseView.defaultValue;
				Intrinsics.checkNotNullParameter(target, "$activity");
				target.finish();
				break;
			case 0:
				target = (Activity)this.activity;
				Intrinsics.checkNotNullParameter(target, "$activity");
				target.finish();
				break;
		}

	}

	public FinishClickListener(PurchaseActivity activity, int mode) {
		this.mode = mode;
		this.activity = activity;
	}
}
