package com.velbetra.burnittimer.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.LinearLayout;

import billing.BillingControl;
import billing.ProductType;
import billing.PurchaseLauncher;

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

import org.solovyev.android.checkout.PendingRequests;
import org.solovyev.android.checkout.Billing;
import org.solovyev.android.checkout.Purchase;
import org.solovyev.android.checkout.PurchaseFlow;
import org.solovyev.android.checkout.RequestRunnable;
import org.solovyev.android.checkout.PurchaseVerifier;
import org.solovyev.android.checkout.UiCheckout;
import org.solovyev.android.checkout.ActivityCheckout;

/**
 * Purchase screen. The active checkout is kept in billing so that activity results can be routed
 * back to it.
 */
public final class PurchaseActivity extends AppCompatActivity {
    public static final int REQUEST_PURCHASE;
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
        if (billing != null) {
            // Results are matched to a pending request by requestCode; unknown codes are ignored.
            PurchaseFlow pendingRequest = billing.f.get(requestCode);
            if (pendingRequest == null) {
                Billing.p.getClass();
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
                            Purchase purchase = new Purchase(purchaseData, dataSignature);
                            ((PurchaseVerifier) pendingRequest.c).a(Collections.singletonList(purchase), pendingRequest.new ActivityCheckout());
                            return;
                        }
                    }

                    pendingRequest.a(responseCode);
                } catch (RuntimeException | JSONException exception) {
                    Billing.f(exception);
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
            PendingRequests pendingRequests = ((Billing) BillingControl.client.getValue()).e_3;
            // Requests are cancelled and removed under the lock on pendingRequests.b, and through
            // the iterator, so the list cannot change under the loop.
            synchronized (pendingRequests.b) {
                Billing.d();
                Iterator iterator = pendingRequests.b.iterator();

                while (iterator.hasNext()) {
                    ((RequestRunnable) iterator.next()).cancel();
                    iterator.remove();
                }
            }

            Billing billingClient = (Billing) BillingControl.client.getValue();
            ActivityCheckout checkout = new ActivityCheckout(activity, billingClient);
            checkout.a();
            checkout.b(new PurchaseLauncher(product, checkout, purchaseResultCallback));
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
