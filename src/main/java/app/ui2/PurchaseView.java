/*
 * Purchase screen layout that inflates the purchase layout into itself, wires the back button to
 * finish the activity and the get button to a ViewClickListener, and stores the buy callback given
 * through PurchaseScreen. Views are looked up once and kept in a per-instance map.
 */
package app.ui2;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.velbetra.burnittimer.R;
import com.velbetra.burnittimer.activities.PurchaseActivity;

import purchase.PurchaseScreen;
import app.ui.ViewClickListener;
import billing.ProductType;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

import java.util.LinkedHashMap;

public final class PurchaseView extends LinearLayout implements PurchaseScreen {
	public static final int defaultValue;

	public Function1<? super ProductType, Unit> onBuyListener;
	/**
	 * Maps view ids, boxed as Integer keys, to views already found; only successful lookups are
	 * stored.
	 */
	public LinkedHashMap viewCache;

	public PurchaseView(PurchaseActivity activity) {
		super(activity);
		Intrinsics.checkNotNullParameter(activity, "activity");
		this.viewCache = new LinkedHashMap();
		// Attaching with true makes this LinearLayout the parent, so the lookups below search the
		// inflated children.
		LayoutInflater.from(this.getContext()).inflate(R.layout.activity_purchase, this, true);
		((ImageView)this.findViewCached(R.id.button_back)).setOnClickListener(new FinishClickListener(activity, 1));
		((Button)this.findViewCached(R.id.button_get)).setOnClickListener(new ViewClickListener(9, this));
	}

	@Override
	public void setOnClickButtonBuy(Function1<? super ProductType, Unit> listener) {
		Intrinsics.checkNotNullParameter(listener, "listener");
		this.onBuyListener = listener;
	}

	public final View findViewCached(int id) {
		LinkedHashMap cache = this.viewCache;
		View view;
		// A missed id is never cached, so each later call repeats findViewById; a found view stays
		// cached for the life of this instance.
		if((View)this.viewCache.get(id) == null) {
			View found;
			if((found = this.findViewById(id)) != null) {
				cache.put(id, found);
				view = found;
			} else {
				view = null;
			}
		} else {
			view = (View)cache.get(id);
		}

		return view;
	}

	static {
		defaultValue = 0;
	}
}
