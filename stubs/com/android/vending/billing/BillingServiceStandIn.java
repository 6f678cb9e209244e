// Stand-in for the store's billing service, which is not rebuilt here: the Checkout library binds
// it as it would the store's. It answers unpaid: no product is owned unless a test's own call to
// setOwned says so, and a purchase never completes.
package com.android.vending.billing;

import android.app.Service;
import android.content.Intent;
import android.os.Bundle;
import android.os.IBinder;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

public class BillingServiceStandIn extends Service {
    private static final int OK = 0;
    private static final int USER_CANCELED = 1;
    private static final int UNAVAILABLE = 3;
    /** Owned products: sku to purchase token. */
    private static final Map<String, String> owned = new LinkedHashMap<>();

    /** For tests only: marks a product owned. */
    public static void setOwned(String sku) {
        owned.put(sku, "token-" + sku);
    }

    private final IInAppBillingService.Stub binder = new IInAppBillingService.Stub() {
        @Override
        public int isBillingSupported(int apiVersion, String packageName, String type) {
            // Answers OK for every API version and type, whereas the store's service rejects
            // versions it does not support.
            return OK;
        }

        @Override
        public int isBillingSupportedExtraParams(int apiVersion, String packageName, String type, Bundle extraParams) {
            return OK;
        }

        @Override
        public Bundle getSkuDetails(int apiVersion, String packageName, String type, Bundle skus) {
            // DETAILS_LIST is always empty whatever skus are asked for, whereas the store's
            // service describes each requested product.
            Bundle result = response(OK);
            result.putStringArrayList("DETAILS_LIST", new ArrayList<>());
            return result;
        }

        @Override
        public Bundle getBuyIntent(int apiVersion, String packageName, String sku, String type, String payload) {
            return response(USER_CANCELED);
        }

        @Override
        public Bundle getBuyIntentToReplaceSkus(int apiVersion, String packageName, java.util.List<String> oldSkus, String newSku, String type, String payload) {
            return response(USER_CANCELED);
        }

        @Override
        public Bundle getBuyIntentExtraParams(int apiVersion, String packageName, String sku, String type, String payload, Bundle extraParams) {
            return response(USER_CANCELED);
        }

        @Override
        public Bundle getPurchases(int apiVersion, String packageName, String type, String continuationToken) {
            Bundle result = response(OK);
            ArrayList<String> skus = new ArrayList<>();
            ArrayList<String> data = new ArrayList<>();
            ArrayList<String> signatures = new ArrayList<>();
            if ("inapp".equals(type)) {
                for (Map.Entry<String, String> purchase : owned.entrySet()) {
                    skus.add(purchase.getKey());
                    data.add("{\"productId\":\"" + purchase.getKey() + "\",\"purchaseState\":0,\"purchaseTime\":0,\"purchaseToken\":\"" + purchase.getValue() + "\"}");
                    // Signatures are empty strings, whereas the store signs each purchase's data.
                    signatures.add("");
                }
            }
            result.putStringArrayList("INAPP_PURCHASE_ITEM_LIST", skus);
            result.putStringArrayList("INAPP_PURCHASE_DATA_LIST", data);
            result.putStringArrayList("INAPP_DATA_SIGNATURE_LIST", signatures);
            return result;
        }

        @Override
        public Bundle getPurchaseHistory(int apiVersion, String packageName, String type, String continuationToken, Bundle extraParams) {
            // History here is only what is currently owned; the store's service also lists
            // purchases already consumed.
            return getPurchases(apiVersion, packageName, type, continuationToken);
        }

        @Override
        public int consumePurchase(int apiVersion, String packageName, String purchaseToken) {
            return owned.values().remove(purchaseToken) ? OK : 8;
        }

        @Override
        public int stub(int apiVersion, String packageName, String type) {
            return UNAVAILABLE;
        }
    };

    private static Bundle response(int code) {
        Bundle bundle = new Bundle();
        bundle.putInt("RESPONSE_CODE", code);
        return bundle;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }
}
