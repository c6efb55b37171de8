/*
 * Billing stand-in: the in-app billing service can't be had here. Callback of BillingHelper.
 */
package com.game.jari.fightingbirdstore.billing;

public interface OnInventoryQueryListener {

    void onInventoryQueried(IabResult result, Inventory inventory);
}
