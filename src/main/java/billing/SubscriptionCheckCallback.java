/*
 * Receives the result of a purchase flow and reduces it to one boolean for onResult. The result is
 * true only when the purchase is PURCHASED and its SKU is in ProductGroup.PRO.skus. In that case
 * the pro flags are set first, and "pro" is saved in purchasePrefs. Any other state or SKU, and
 * any error, gives false.
 */
package billing;

import globals.AppGlobals;

import androidx.activity.m_2;

import org.solovyev.android.checkout.EmptyRequestListener;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import org.solovyev.android.checkout.Purchase;

public final class SubscriptionCheckCallback extends EmptyRequestListener {
  public final Function1<Boolean, Unit> onResult;

  public SubscriptionCheckCallback(
      Function1<? super Boolean, Unit> onResult) {
    this.onResult = (Function1<Boolean, Unit>) onResult;
  }

  @Override
  public final void onSuccess(Object result) {
    // For a purchase flow the success result is a Purchase; any other type would fail this cast.
    Purchase purchase = (Purchase) result;
    boolean pro = false;
    // The state holds the enum ordinal plus one, so 1 is the first state
    if (purchase.state == Purchase.State.PURCHASED) {
      // A purchased SKU outside the PRO group leaves pro false, so onResult gets false even though
      // the payment went through.
      if (ProductGroup.PRO.skus.contains(purchase.sku)) {
        pro = true;
        m_2.b = true;
        // Persisting "pro" keeps the unlock after a restart; this runs before onResult so the flag
        // is already saved when the caller reacts.
        AppGlobals.purchasePrefs.putBoolean("pro", true);
      }
    }
    onResult.invoke(pro);
  }

  @Override
  public final void onError(int code, Exception exception) {
    // The error code and exception are dropped; callers only see false.
    onResult.invoke(Boolean.FALSE);
  }
}
