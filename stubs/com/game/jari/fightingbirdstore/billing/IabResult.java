/*
 * Billing stand-in: the in-app billing service can't be had here. The outcome of one billing call.
 */
package com.game.jari.fightingbirdstore.billing;

public class IabResult {

    private final boolean success;

    public IabResult(boolean success) {
        this.success = success;
    }

    public boolean isSuccess() {
        return success;
    }

    public boolean isFailure() {
        return !success;
    }
}
