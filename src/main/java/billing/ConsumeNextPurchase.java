package billing;

import org.solovyev.android.checkout.EmptyRequestListener;

import java.util.ArrayList;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import org.solovyev.android.checkout.Purchase;

/**
 * Each success consumes the next purchase from the shared list, and any error ends the chain with
 * false.
 */
public final class ConsumeNextPurchase extends EmptyRequestListener<Object> {
  public final ArrayList<Purchase> purchases;
  public final org.solovyev.android.checkout.BillingRequests listener;
  public final Function1<Boolean, Unit> onResult;

  public ConsumeNextPurchase(
      ArrayList<Purchase> purchases,
      org.solovyev.android.checkout.BillingRequests listener,
      Function1<? super Boolean, Unit> onResult) {
    this.purchases = purchases;
    this.listener = listener;
    this.onResult = (Function1<Boolean, Unit>) onResult;
  }

  @Override
  public final void onSuccess(Object result) {
    BillingControl.removeAllPurchases(purchases, listener, onResult);
  }

  @Override
  public final void onError(int code, Exception e) {
    onResult.invoke(Boolean.FALSE);
  }
}
