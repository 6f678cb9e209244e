/*
 * Covers the paid-upgrade flow: which screen PurchaseActivity shows, the end of a timed sale,
 * resetting purchases, and the checkout lifecycle around a buy. Sale state sits in
 * AppGlobals.purchasePrefs as a start time and a size, so tests write those before building the
 * activity that reads them. The last test feeds a granted purchase to SubscriptionCheckCallback.
 * It then rebuilds app state to show that the grant was persisted.
 */
package com.velbetra.burnittimer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.widget.LinearLayout;

import androidx.activity.m_2;

import app.ui2.PurchaseSaleScreenView;
import app.ui2.PurchaseView;

import billing.BillingControl;
import billing.SubscriptionCheckCallback;

import com.velbetra.burnittimer.activities.PurchaseActivity;
import com.velbetra.burnittimer.activities.PurchaseResultCallback;

import globals.AppGlobals;

import kotlin.Unit;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.solovyev.android.checkout.ActivityCheckout;
import org.solovyev.android.checkout.Billing;
import org.solovyev.android.checkout.Checkout;
import org.solovyev.android.checkout.Purchase;

import java.lang.reflect.Constructor;

@RunWith(RobolectricTestRunner.class)
public class PurchaseTest {
    @Before
    public void setUp() {
        AppTestSupport.freshBootstrap();
    }

    /**
     * Returns the root view set as content; its class tells which purchase screen was chosen.
     */
    private static Object content(PurchaseActivity activity) {
        return ((android.view.ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
    }

    @Test
    public void proScreenWithoutASaleAndSaleScreenDuringOne() {
        assertTrue(content(Robolectric.buildActivity(PurchaseActivity.class).setup().get()) instanceof PurchaseView);
        // A sale that began an hour ago with size 2 is still running, so the sale screen replaces
        // the plain one.
        AppGlobals.purchasePrefs.putLong(System.currentTimeMillis() - 3600000, "pro_sale_time");
        AppGlobals.purchasePrefs.putInt(2, "pro_sale_size");
        assertTrue(content(Robolectric.buildActivity(PurchaseActivity.class).setup().get()) instanceof PurchaseSaleScreenView);
    }

    @Test
    public void theSaleEndsWhenItsCountdownReachesZero() {
        // The start time is placed so that 1.5 seconds remain of a window of 86400000 ms, which is
        // 24 hours.
        AppGlobals.purchasePrefs.putLong(System.currentTimeMillis() - 86400000L + 1500, "pro_sale_time");
        AppGlobals.purchasePrefs.putInt(3, "pro_sale_size");
        PurchaseActivity activity = Robolectric.buildActivity(PurchaseActivity.class).setup().get();
        // Runs up to 40 rounds, each of 100 ms looper time plus 100 ms real sleep, about 8 seconds
        // at most. Real time must pass as well, because the stored start time is wall-clock time.
        for (int i = 0; i < 40 && !activity.isFinishing(); i++) {
            org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
            try {
                Thread.sleep(100);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        assertTrue(activity.isFinishing());
        // When the countdown ends, the screen finishes and the sale time is reset to 0.
        assertTrue(AppGlobals.purchasePrefs.sharedPreferences.getLong("pro_sale_time", -1) == 0);
    }

    @Test
    public void removePurchasesRunsToItsToast() {
        m_2.b = true;
        com.velbetra.burnittimer.activities.ScreenActivity test = Robolectric.buildActivity(com.velbetra.burnittimer.activities.ScreenActivity.class,
                com.velbetra.burnittimer.activities.ScreenActivity.IntentLauncher.createIntent(App.instance, 8, 1)).setup().get();
        // Confirming the reset runs work that ends in a toast; the test only waits for that toast
        // to appear.
        test.findViewById(R.id.pref_reset_purchases).findViewById(R.id.content_container).performClick();
        org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById(R.id.button_ok).performClick();
        AppTestSupport.awaitMain(() -> org.robolectric.shadows.ShadowToast.getLatestToast() != null);
    }

    @Test
    public void buyingWithoutAPaidPurchaseLeavesTheAppFree() {
        PurchaseActivity activity = Robolectric.buildActivity(PurchaseActivity.class).setup().get();
        ((PurchaseView) content(activity)).onBuyListener.invoke(billing.ProductType.PRO);
        // Lets the main thread run whatever the buy posted. Afterwards neither m_2.b nor the pro
        // preference may have changed.
        AppTestSupport.awaitMain(() -> true);
        assertFalse(m_2.b);
        assertFalse(AppGlobals.purchasePrefs.getBoolean("pro", false));
    }

    @Test
    public void aCheckoutIsStoppedWhenABuysResultDropsItOrANewBuyReplacesIt() {
        PurchaseActivity activity = Robolectric.buildActivity(PurchaseActivity.class).setup().get();
        ActivityCheckout dropped = startedCheckout(activity);
        // A false buy result must stop the running checkout. A second checkout is then stopped by
        // tapping the get button.
        new PurchaseResultCallback(activity).invoke(false);
        assertStopped(dropped);
        ActivityCheckout replaced = startedCheckout(activity);
        AppTestSupport.tap(activity.findViewById(R.id.button_get));
        assertStopped(replaced);
    }

    /** A running checkout of the screen, as a buy leaves it while the store answers. */
    private static ActivityCheckout startedCheckout(PurchaseActivity activity) {
        // The checkout is bound to the activity and to the Billing held by BillingControl.client.
        // It is assigned to the activity's billing field, which is the field the screen stops.
        activity.billing = Checkout.forActivity(activity, (Billing) BillingControl.client.getValue());
        activity.billing.start();
        return activity.billing;
    }

    /**
     * A stopped checkout throws on makeInventory with the message "Checkout is stopped". A normal
     * return means the checkout still runs, and the test fails.
     */
    private static void assertStopped(Checkout checkout) {
        try {
            checkout.makeInventory();
        } catch (RuntimeException stopped) {
            assertEquals("Checkout is stopped", stopped.getMessage());
            return;
        }
        fail("the checkout still runs");
    }

    @Test
    public void aGrantedProPurchaseIsStoredAndSurvivesANewBootstrap() throws Exception {
        // Purchase has no public constructor, so the test builds one from its JSON form through
        // reflection.
        Constructor<Purchase> constructor = Purchase.class.getDeclaredConstructor(String.class, String.class);
        constructor.setAccessible(true);
        Purchase purchase = constructor.newInstance("{\"productId\":\"burntit_pro\",\"purchaseState\":0,\"purchaseTime\":1,\"purchaseToken\":\"t\"}", "");
        boolean[] result = {false};
        new SubscriptionCheckCallback(ok -> {
            result[0] = ok;
            return Unit.INSTANCE;
        }).onSuccess(purchase);
        // The callback reports success for this product. After a new bootstrap m_2.b is true, so
        // the grant was stored.
        assertTrue(result[0]);
        AppTestSupport.freshBootstrap();
        assertTrue(m_2.b);
    }
}
