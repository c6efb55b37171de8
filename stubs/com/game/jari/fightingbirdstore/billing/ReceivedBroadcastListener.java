/*
 * Billing stand-in: the in-app billing service can't be had here. Called by IabBroadcastReceiver.
 */
package com.game.jari.fightingbirdstore.billing;

public interface ReceivedBroadcastListener {

    void onBroadcastReceived();
}
