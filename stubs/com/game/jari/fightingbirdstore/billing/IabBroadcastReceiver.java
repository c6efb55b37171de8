/*
 * Billing stand-in: the in-app billing service can't be had here. Hands the store's
 * PURCHASES_UPDATED broadcast on to the listener.
 */
package com.game.jari.fightingbirdstore.billing;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class IabBroadcastReceiver extends BroadcastReceiver {

    private final ReceivedBroadcastListener listener;

    public IabBroadcastReceiver(ReceivedBroadcastListener listener) {
        this.listener = listener;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        listener.onBroadcastReceived();
    }
}
