/*
 * Billing stand-in: the in-app billing service can't be had here. It answers at once, lists every
 * product asked for at one stand-in price, and answers every purchase unpaid unless a test has
 * called setPaid for that product. A paid product stays owned until it is consumed.
 */
package com.game.jari.fightingbirdstore.billing;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class BillingHelper {

    static final String PRICE = "0.99 \u20ac";

    private final List<String> listedSkus = new ArrayList<String>();
    private final Map<String, Purchase> owned = new HashMap<String, Purchase>();
    private final Set<String> paidSkus = new HashSet<String>();
    private boolean debugLogging;

    public BillingHelper(Context context, String base64PublicKey) {
    }

    public void enableDebugLogging(boolean enable) {
        debugLogging = enable;
    }

    public void startSetup(OnSetupFinishedListener listener) {
        listener.onSetupFinished(new IabResult(true));
    }

    public void queryInventory(boolean querySkuDetails, List<String> moreSkus, OnInventoryQueryListener listener) {
        for (String sku : moreSkus) {
            if (!listedSkus.contains(sku)) {
                listedSkus.add(sku);
            }
        }
        queryInventory(listener);
    }

    public void queryInventory(OnInventoryQueryListener listener) {
        Inventory inventory = new Inventory();
        for (String sku : listedSkus) {
            inventory.skuDetails.put(sku, new SkuDetails(PRICE));
        }
        inventory.purchases.putAll(owned);
        listener.onInventoryQueried(new IabResult(true), inventory);
    }

    /**
     * Only a test's own call makes a product paid; every other purchase is answered unpaid.
     */
    public void setPaid(String sku) {
        paidSkus.add(sku);
    }

    public void launchPurchaseFlow(Activity activity, String sku, int requestCode,
            PurchaseFinishedListener listener, String payload) {
        if (!paidSkus.contains(sku)) {
            if (debugLogging) Log.d("BillingHelper", "Unpaid: " + sku);
            listener.onPurchaseFinished(new IabResult(false), null);
            return;
        }
        Purchase purchase = new Purchase(sku);
        owned.put(sku, purchase);
        listener.onPurchaseFinished(new IabResult(true), purchase);
    }

    public void consume(Purchase purchase, ConsumeFinishedListener listener) {
        boolean wasOwned = owned.remove(purchase.getSku()) != null;
        listener.onConsumeFinished(purchase, new IabResult(wasOwned));
    }

    /**
     * There is no purchase screen, so no activity result belongs to billing.
     */
    public boolean handleActivityResult(int requestCode, int resultCode, Intent data) {
        return false;
    }

    public void dispose() {
        listedSkus.clear();
    }
}
