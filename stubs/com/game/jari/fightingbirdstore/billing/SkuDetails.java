/*
 * Billing stand-in: the in-app billing service can't be had here. A product's listing.
 */
package com.game.jari.fightingbirdstore.billing;

public class SkuDetails {

    private final String price;

    public SkuDetails(String price) {
        this.price = price;
    }

    public String getPrice() {
        return price;
    }
}
