package com.velbetra.burnittimer.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.LinearLayout;

import billing.BillingControl;
import billing.ProductType;
import billing.PurchaseReadyListener;

import app.ui2.PurchaseSaleScreenView;
import app.ui2.PurchaseView;

import globals.AppGlobals;

import f.g_2;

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

import u4.b0_2;
import u4.e;
import u4.f0_2;
import u4.h0_2;
import u4.p0_2;
import u4.t_2;
import u4.u0;
import u4.a_2;

/**
 * Purchase screen. The active checkout is kept in billing so that activity results can be routed
 * back to it.
 */
public final class PurchaseActivity extends g_2 {
    public static final int REQUEST_PURCHASE;
    public a_2 billing;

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
        u0 billing = this.billing;
        if (billing != null) {
            // Results are matched to a pending request by requestCode; unknown codes are ignored.
            h0_2 pendingRequest = billing.f.get(requestCode);
            if (pendingRequest == null) {
                e.p.getClass();
            } else {
                try {
                    // Used when no result Intent comes back.
                    int responseCode = 10003;
                    if (data != null) {
                        responseCode = data.getIntExtra("RESPONSE_CODE", 0);
                        // Success requires resultCode -1 (RESULT_OK) and RESPONSE_CODE 0; a
                        // missing RESPONSE_CODE extra also reads as 0. Every other combination
                        // goes to pendingRequest.a with the code.
                        if (resultCode == -1 && responseCode == 0) {
                            String purchaseData = data.getStringExtra("INAPP_PURCHASE_DATA");
                            String dataSignature = data.getStringExtra("INAPP_DATA_SIGNATURE");
                            f0_2 purchase = new f0_2(purchaseData, dataSignature);
                            ((t_2) pendingRequest.c).a(Collections.singletonList(purchase), pendingRequest.new a_2());
                            return;
                        }
                    }

                    pendingRequest.a(responseCode);
                } catch (RuntimeException | JSONException exception) {
                    e.f(exception);
                    pendingRequest.b(10001, exception);
                }
            }
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setFlags(512, 512);

        LinearLayout layout;
        PurchaseScreen purchaseView;
        Preferences purchasePrefs = AppGlobals.purchasePrefs;
        // The sale screen shows only within 24 hours of a nonzero pro_sale_time.
        // App.Bootstrap.init resets older values to 0.
        if (purchasePrefs.sharedPreferences.getLong("pro_sale_time", 0L) != 0L && AppGlobals.purchasePrefs.sharedPreferences.getLong("pro_sale_time", 0L) > System.currentTimeMillis() - 86400000L) {
            // Displays a sale screen
            PurchaseSaleScreenView saleView = new PurchaseSaleScreenView(this);
            layout = saleView;
            purchaseView = saleView;
        } else {
            // Displays standard pro purchase screen
            PurchaseView standardView = new PurchaseView(this);
            layout = standardView;
            purchaseView = standardView;
        }
        this.setContentView(layout);
        // Opening either screen clears pro_sale_need_show.
        AppGlobals.purchasePrefs.putBoolean("pro_sale_need_show", false);
        purchaseView.setOnClickButtonBuy(new BuyClickHandler(this));
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
    }

    /**
     * Each buy click starts a fresh checkout for the chosen ProductType.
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
            b0_2 pendingRequests = ((e) BillingControl.client.getValue()).e_3;
            // Requests are cancelled and removed under the lock on pendingRequests.b, and through
            // the iterator, so the list cannot change under the loop.
            synchronized (pendingRequests.b) {
                e.d();
                Iterator iterator = pendingRequests.b.iterator();

                while (iterator.hasNext()) {
                    ((p0_2) iterator.next()).cancel();
                    iterator.remove();
                }
            }

            e billingClient = (e) BillingControl.client.getValue();
            a_2 checkout = new a_2(activity, billingClient);
            checkout.a();
            checkout.b(new PurchaseReadyListener(product, checkout, purchaseResultCallback));
            // Replaces any previous checkout, so onActivityResult routes results only to the
            // latest one.
            activity.billing = checkout;
            return Unit.INSTANCE;
        }
    }

    public static final class PurchaseLauncher {

        public static void start(Context context) {
            int requestPurchase = PurchaseActivity.REQUEST_PURCHASE;
            Intent intent = new Intent(context, PurchaseActivity.class);
            context.startActivity(intent);
        }
    }
}
