/*
 * Imitates the store's billing service, answering every buy and support query as billing
 * unavailable.
 */
package com.android.vending.billing;

import android.os.Bundle;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for Google Play's billing service: the store is not rebuilt. It answers unpaid: nothing is owned
 * and every buy or subscribe is refused as billing unavailable. Only a test's call to markOwned owns a product.
 */
public class UnpaidBillingService extends IInAppBillingService.Stub {

    static final int BILLING_UNAVAILABLE = 3;

    private final Map<String, ArrayList<String>> owned = new HashMap<>();

    /** For tests alone: type is "inapp" or "subs". */
    public void markOwned(String type, String productId) {
        if (!owned.containsKey(type)) {
            owned.put(type, new ArrayList<String>());
        }
        owned.get(type).add("{\"productId\":\"" + productId + "\"}");
    }

    private Bundle refused() {
        Bundle answer = new Bundle();
        answer.putInt("RESPONSE_CODE", BILLING_UNAVAILABLE);
        return answer;
    }

    @Override
    public Bundle getPurchases(int apiVersion, String packageName, String type, String continuationToken) {
        Bundle answer = new Bundle();
        answer.putInt("RESPONSE_CODE", 0);
        // Returns only the purchase data list, unlike the real service, which also sends
        // INAPP_PURCHASE_ITEM_LIST and INAPP_DATA_SIGNATURE_LIST.
        answer.putStringArrayList("INAPP_PURCHASE_DATA_LIST", owned.containsKey(type) ? owned.get(type) : new ArrayList<String>());
        return answer;
    }

    @Override
    public int isBillingSupported(int apiVersion, String packageName, String type) {
        return BILLING_UNAVAILABLE;
    }

    @Override
    public int isBillingSupportedExtraParams(int apiVersion, String packageName, String type, Bundle extraParams) {
        return BILLING_UNAVAILABLE;
    }

    @Override
    public int consumePurchase(int apiVersion, String packageName, String purchaseToken) {
        return BILLING_UNAVAILABLE;
    }

    @Override
    public int stub(int apiVersion, String packageName, String type) {
        return BILLING_UNAVAILABLE;
    }

    @Override
    public Bundle getSkuDetails(int apiVersion, String packageName, String type, Bundle skusBundle) {
        return refused();
    }

    @Override
    public Bundle getBuyIntent(int apiVersion, String packageName, String sku, String type, String developerPayload) {
        return refused();
    }

    @Override
    public Bundle getBuyIntentToReplaceSkus(int apiVersion, String packageName, List<String> oldSkus, String newSku, String type, String developerPayload) {
        return refused();
    }

    @Override
    public Bundle getBuyIntentExtraParams(int apiVersion, String packageName, String sku, String type, String developerPayload, Bundle extraParams) {
        return refused();
    }

    @Override
    public Bundle getPurchaseHistory(int apiVersion, String packageName, String type, String continuationToken, Bundle extraParams) {
        return refused();
    }
}
