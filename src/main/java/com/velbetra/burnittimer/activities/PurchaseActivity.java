/*
 * Shows the pro purchase screen and runs a purchase through the Checkout billing library. onCreate
 * picks a sale or a standard screen from the stored pro_sale_time, clears pro_sale_need_show and
 * wires the screen's buy button to BuyClickHandler. Each buy click cancels pending billing
 * requests, stops any earlier checkout, starts a new ActivityCheckout for the chosen product and
 * keeps it in billing. onActivityResult forwards results to that field, and onDestroy stops it.
 */
package com.velbetra.burnittimer.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.LinearLayout;

import billing.BillingControl;
import billing.ProductType;

import app.ui2.PurchaseSaleScreenView;
import app.ui2.PurchaseView;

import globals.AppGlobals;

import androidx.appcompat.app.AppCompatActivity;

import kotlin.Lazy;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedHashMap;

import prefs.Preferences;

import purchase.PurchaseScreen;

import org.json.JSONException;

import org.solovyev.android.checkout.Billing;
import org.solovyev.android.checkout.Purchase;
import org.solovyev.android.checkout.PurchaseFlow;
import org.solovyev.android.checkout.UiCheckout;
import org.solovyev.android.checkout.ActivityCheckout;
import org.solovyev.android.checkout.Checkout;

public final class PurchaseActivity extends AppCompatActivity {
    public static final int REQUEST_PURCHASE;
    /**
     * Checkout of the latest buy click; null until the first click.
     */
    public ActivityCheckout billing;

    static {
        REQUEST_PURCHASE = 0;
        new PurchaseLauncher();
    }

    public PurchaseActivity() {
        new LinkedHashMap<>();
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        UiCheckout billing = this.billing;
        // Before any buy click there is no checkout, so results are dropped.
        if (billing != null) {
            // Results are matched to a pending purchase flow by requestCode; unknown codes are
            // ignored.
            billing.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setFlags(512, 512);

        LinearLayout layout;
        PurchaseScreen purchaseView;
        Preferences purchasePrefs = AppGlobals.purchasePrefs;
        // The sale screen shows only while pro_sale_time is nonzero and less than 24 hours
        // (86,400,000 ms) old. For example, a sale time set 10 hours ago is later than now minus
        // 24 hours, so the sale view appears; at 30 hours old the standard view is used.
        if (purchasePrefs.sharedPreferences.getLong("pro_sale_time", 0L) != 0L && AppGlobals.purchasePrefs.sharedPreferences.getLong("pro_sale_time", 0L) > System.currentTimeMillis() - 86400000L) {
            // Displays a sale screen
            PurchaseSaleScreenView saleView = new PurchaseSaleScreenView(this);
            layout = saleView;
            // Each screen is both the content layout and the PurchaseScreen that takes the buy
            // handler, so one object fills both roles.
            purchaseView = saleView;
        } else {
            // Displays standard pro purchase screen
            PurchaseView standardView = new PurchaseView(this);
            layout = standardView;
            purchaseView = standardView;
        }
        this.setContentView(layout);
        // Opening the screen clears pro_sale_need_show whichever variant was shown.
        AppGlobals.purchasePrefs.putBoolean("pro_sale_need_show", false);
        purchaseView.setOnClickButtonBuy(new BuyClickHandler(this));
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // Only the checkout of the most recent buy is stopped here; each earlier one was stopped
        // when it was replaced.
        if (billing != null) billing.stop();
    }

    /**
     * Receives the ProductType chosen on the screen and starts a purchase flow for it.
     */
    private final class BuyClickHandler extends Lambda implements Function1 {
        final PurchaseActivity activity;

        BuyClickHandler(PurchaseActivity activity) {
            super(1);
            this.activity = activity;
        }

        @Override
        public final Object invoke(Object value) {
            ProductType product = (ProductType) value;
            PurchaseActivity activity = this.activity;
            Lazy client = BillingControl.client;
            PurchaseResultCallback purchaseResultCallback = new PurchaseResultCallback(activity);
            // Cancel the requests still pending before a new purchase flow starts.
            ((Billing) BillingControl.client.getValue()).cancelAll();
            // The checkout of an earlier buy is stopped before a new one replaces it.
            if (activity.billing != null) activity.billing.stop();

            Billing billingClient = (Billing) BillingControl.client.getValue();
            ActivityCheckout checkout = Checkout.forActivity(activity, billingClient);
            // The checkout is started first; once billing is available, whenReady runs
            // billing.PurchaseLauncher with the product, this checkout and the result callback.
            checkout.start();
            checkout.whenReady(new billing.PurchaseLauncher(product, checkout, purchaseResultCallback));
            // onActivityResult routes results only to the latest checkout.
            activity.billing = checkout;
            return Unit.INSTANCE;
        }
    }

    public static final class PurchaseLauncher {

        /**
         * Uses plain startActivity, so no result comes back to the caller; MainActivity, for one,
         * re-reads the pro flag in its own onResume.
         */
        public static void start(Context context) {
            int requestPurchase = PurchaseActivity.REQUEST_PURCHASE;
            Intent intent = new Intent(context, PurchaseActivity.class);
            context.startActivity(intent);
        }
    }
}
