/*
 * Credits the shop's bullet, bomb and extra-life counters when a consumption succeeds, mapping
 * each of fifteen product SKUs to a fixed amount. The handler reads and writes the ShopActivity's
 * billingHelper, counter fields and inventory listener directly rather than keeping its own state.
 * It does nothing once billingHelper is null, and on a failed consumption it grants nothing but
 * still runs the inventory query.
 */
package com.game.jari.fightingbirdstore;

import android.util.Log;

import com.game.jari.fightingbirdstore.billing.ConsumeFinishedListener;
import com.game.jari.fightingbirdstore.billing.IabResult;
import com.game.jari.fightingbirdstore.billing.Purchase;

/**
 * Adds a consumed product's amount to the shop's counters, then queries again so the next pending
 * purchase is consumed or the grid is shown.
 */
class ConsumeHandler implements ConsumeFinishedListener
{
	/**
	 * Reference to the owning activity, so counter changes made here are seen by the activity
	 * itself.
	 */
	final ShopActivity shop;

	ConsumeHandler(ShopActivity shopActivity)
	{
		shop = shopActivity;
	}

	@Override
	public void onConsumeFinished(Purchase purchase, IabResult result)
	{
		Log.d("Store", "Consumption finished.");

		// A null helper means billing has been torn down; returning here also skips the query at
		// the end, which would otherwise call through null.
		if (shop.billingHelper == null) return;

		if (result.isSuccess())
		{
			// Exact, case-sensitive matching. An SKU that matches none of the branches adds
			// nothing, though the success line below is still logged.
			String sku = purchase.getSku();
			if (sku.equals(ShopActivity.SKU_PRODUCT1))
			{
				shop.bulletsAmount += 100;
			}
			else if (sku.equals(ShopActivity.SKU_PRODUCT2))
			{
				shop.bulletsAmount += 500;
			}
			else if (sku.equals(ShopActivity.SKU_PRODUCT3))
			{
				shop.bulletsAmount += 1000;
			}
			else if (sku.equals(ShopActivity.SKU_PRODUCT4))
			{
				shop.bulletsAmount += 10000;
			}
			else if (sku.equals(ShopActivity.SKU_PRODUCT5))
			{
				shop.bulletsAmount += 100000;
			}
			else if (sku.equals(ShopActivity.SKU_PRODUCT6))
			{
				shop.bulletsAmount += 1000000;
			}
			else if (sku.equals(ShopActivity.SKU_PRODUCT7))
			{
				shop.bombsAmount += 1;
			}
			else if (sku.equals(ShopActivity.SKU_PRODUCT8))
			{
				shop.bombsAmount += 10;
			}
			else if (sku.equals(ShopActivity.SKU_PRODUCT9))
			{
				shop.bombsAmount += 60;
			}
			else if (sku.equals(ShopActivity.SKU_PRODUCT10))
			{
				shop.extraLivesAmount += 1;
			}
			else if (sku.equals(ShopActivity.SKU_PRODUCT11))
			{
				shop.extraLivesAmount += 3;
			}
			else if (sku.equals(ShopActivity.SKU_PRODUCT12))
			{
				shop.extraLivesAmount += 10;
			}
			else if (sku.equals(ShopActivity.SKU_PRODUCT13))
			{
				shop.extraLivesAmount += 30;
			}
			else if (sku.equals(ShopActivity.SKU_PRODUCT14))
			{
				shop.extraLivesAmount += 60;
			}
			else if (sku.equals(ShopActivity.SKU_PRODUCT15))
			{
				shop.extraLivesAmount += 200;
			}
			Log.d("Store", "Consumption successful. Provisioning " + sku);
		}

		// Runs whether or not the consumption succeeded, handing control back to the shop's
		// inventory listener.
		shop.billingHelper.queryInventory(shop.inventoryListener);
	}
}
