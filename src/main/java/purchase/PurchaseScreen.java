/*
 * A screen reports the chosen ProductType through the listener set by setOnClickButtonBuy.
 */
package purchase;

import billing.ProductType;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/** A purchase screen: it tells which product the user wants to buy. */
public interface PurchaseScreen {
    void setOnClickButtonBuy(Function1<? super ProductType, Unit> listener);
}
