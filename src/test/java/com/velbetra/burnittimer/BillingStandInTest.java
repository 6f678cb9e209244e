/*
 * Checks that a pro sku reported as owned by BillingServiceStandIn still leaves m_2.b false once
 * the inventory has loaded.
 */
package com.velbetra.burnittimer;

import static com.velbetra.burnittimer.AppTestSupport.awaitMain;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;

import androidx.activity.m_2;

import billing.BillingControl;

import com.android.vending.billing.BillingServiceStandIn;

import kotlin.Unit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class BillingStandInTest {
    @Test
    public void anOwnedProductThatCannotBeVerifiedLeavesTheAppFree() {
        Intent bind = new Intent("com.android.vending.billing.InAppBillingService.BIND").setPackage("com.android.vending");
        // Robolectric answers a bind of the store's billing intent with the binder from
        // BillingServiceStandIn, so the billing library talks to it instead of a store app.
        shadowOf(App.instance).setComponentNameAndServiceForBindServiceForIntent(bind,
                new ComponentName(App.instance, BillingServiceStandIn.class), new BillingServiceStandIn().onBind(bind));
        BillingServiceStandIn.setOwned("burntit_pro");
        // The bootstrap runs after the binding is set up, and it resets m_2.b to false, so a value
        // left by an earlier test cannot make this one pass.
        AppTestSupport.freshBootstrap();
        boolean[] loaded = {false};
        // The one-element array lets the lambda set a flag that awaitMain then polls.
        BillingControl.loadInventory(() -> {
            loaded[0] = true;
            return Unit.INSTANCE;
        });
        awaitMain(() -> loaded[0]);
        assertFalse(m_2.b);
    }
}
