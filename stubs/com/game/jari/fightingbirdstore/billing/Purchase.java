/*
 * Billing stand-in: the in-app billing service can't be had here. One owned product.
 */
package com.game.jari.fightingbirdstore.billing;

public class Purchase {

    private final String sku;

    public Purchase(String sku) {
        this.sku = sku;
    }

    public String getSku() {
        return sku;
    }

    /**
     * Accepts the purchase on the app's side. It stays owned until BillingHelper.consume drops it.
     */
    public void consume() {
    }
}
