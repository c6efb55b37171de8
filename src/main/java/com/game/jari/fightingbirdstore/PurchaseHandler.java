package com.game.jari.fightingbirdstore;

import android.util.Log;

import com.game.jari.fightingbirdstore.billing.IabResult;
import com.game.jari.fightingbirdstore.billing.Purchase;
import com.game.jari.fightingbirdstore.billing.PurchaseFinishedListener;

/**
 * Hands a finished, accepted purchase on to be consumed; a failed one grants nothing.
 */
class PurchaseHandler implements PurchaseFinishedListener
{
	final ShopActivity shop;

	PurchaseHandler(ShopActivity shopActivity)
	{
		shop = shopActivity;
	}

	@Override
	public void onPurchaseFinished(IabResult result, Purchase purchase)
	{
		Log.d("Store", "Purchase finished.");

		// The helper may have been released while the purchase ran.
		if (shop.billingHelper == null || result.isFailure()) return;

		// Only a purchase that releasePurchase accepts goes on to be consumed.
		if (shop.releasePurchase(purchase))
		{
			Log.d("Store", "Purchase successful. Consuming it.");
			// Counters are raised by the consume listener, not here, so a purchase that never
			// finishes consuming adds nothing.
			shop.billingHelper.consume(purchase, shop.consumeListener);
		}
	}
}
