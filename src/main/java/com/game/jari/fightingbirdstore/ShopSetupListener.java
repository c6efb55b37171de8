/*
 * Continues shop startup once the billing helper's setup finishes: on success, and while the
 * helper is still present, it registers a receiver for purchase updates and then queries the
 * inventory for fifteen SKUs, handing the result to the shop's inventoryListener.
 */
package com.game.jari.fightingbirdstore;

import android.content.IntentFilter;
import android.util.Log;

import com.game.jari.fightingbirdstore.billing.IabBroadcastReceiver;
import com.game.jari.fightingbirdstore.billing.IabResult;
import com.game.jari.fightingbirdstore.billing.OnSetupFinishedListener;

import java.util.ArrayList;

class ShopSetupListener implements OnSetupFinishedListener
{
	final ShopActivity shop;

	ShopSetupListener(ShopActivity shopActivity)
	{
		shop = shopActivity;
	}

	@Override
	public void onSetupFinished(final IabResult result)
	{
		Log.d("Store", "Setup finished.");
	
		// On failure nothing is registered or queried, so this path gives the shop no prices and
		// no grid.
		if (!result.isSuccess())
		{
			return;
		}

		if (shop.billingHelper == null) return;

		shop.broadcastReceiver = new IabBroadcastReceiver(shop);
		IntentFilter broadcastFilter = new IntentFilter("com.android.vending.billing.PURCHASES_UPDATED");
		shop.registerReceiver(shop.broadcastReceiver, broadcastFilter);

		Log.d("Store", "Setup successful. Querying inventory.");
		ArrayList<String> additionalSkuList = new ArrayList<String>(); // add skus

		// These IDs must match the fifteen that ShopInventoryListener reads, since it reads price
		// details for each of them.
		additionalSkuList.add("product1");
		additionalSkuList.add("product2");
		additionalSkuList.add("product3");
		additionalSkuList.add("product4");
		additionalSkuList.add("product5");
		additionalSkuList.add("product6");
		additionalSkuList.add("product7");
		additionalSkuList.add("product8");
		additionalSkuList.add("product9");
		additionalSkuList.add("product10");
		additionalSkuList.add("product11");
		additionalSkuList.add("product12");
		additionalSkuList.add("product13");
		additionalSkuList.add("product14");
		additionalSkuList.add("product15");

		shop.billingHelper.queryInventory(true, additionalSkuList, shop.inventoryListener);

	}
}
