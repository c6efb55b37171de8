/*
 * Handles the result of the shop's inventory query for fifteen SKUs, product1 to product15. After
 * a successful query it stores each SKU's price in the shop's itemNames, then looks through the
 * owned purchases in SKU order. The first one that exists and that shop.releasePurchase accepts is
 * consumed through the shop's billing helper with the shop's consumeListener, and nothing else
 * happens in this call. Only when no purchase qualifies does it build the shop grid, attach a
 * ShopItemAdapter, and install a GridItemClickListener that sends taps back to the shop's buy
 * methods.
 */
package com.game.jari.fightingbirdstore;

import android.util.Log;
import android.widget.GridView;

import com.game.jari.fightingbirdstore.billing.IabResult;
import com.game.jari.fightingbirdstore.billing.Inventory;
import com.game.jari.fightingbirdstore.billing.OnInventoryQueryListener;
import com.game.jari.fightingbirdstore.billing.Purchase;

class ShopInventoryListener implements OnInventoryQueryListener
	{

		/**
		 * The activity whose billing helper, itemNames, grid and buy methods this listener uses;
		 * GridItemClickListener also reaches the shop through this field.
		 */
		final ShopActivity shop;

		ShopInventoryListener(ShopActivity shopActivity)
		{
			shop = shopActivity;
		}

		public void onInventoryQueried(IabResult result, Inventory inventory)
		{
			Purchase Cannon100Purchase;
			Purchase Cannon500Purchase;
			Purchase Cannon1000Purchase;
			Purchase Cannon10000Purchase;
			Purchase Cannon100000Purchase;
			Purchase Cannon1000000Purchase;
			Purchase Bomb1Purchase;
			Purchase Bomb10Purchase;
			Purchase Bomb60Purchase;
			Purchase Lives1Purchase;
			Purchase Lives3Purchase;
			Purchase Lives10Purchase;
			Purchase Lives30Purchase;
			Purchase Lives60Purchase;
			Purchase Lives200Purchase;


			Log.d("Store", "Query inventory finished.");

			// Stops on a failed query or on a helper that has been cleared, leaving itemNames and
			// the grid untouched; the log line above is still written.
			if ((shop.billingHelper == null) || (result.isFailure())) return;

			Log.d("Store", "Query inventory was successful.");


			// Each lookup may return null, which the chain below treats as nothing to consume for
			// that SKU.
			Cannon100Purchase = inventory.getPurchase("product1");
			Cannon500Purchase = inventory.getPurchase("product2");
			Cannon1000Purchase = inventory.getPurchase("product3");
			Cannon10000Purchase = inventory.getPurchase("product4");
			Cannon100000Purchase = inventory.getPurchase("product5");
			Cannon1000000Purchase = inventory.getPurchase("product6");
			Bomb1Purchase = inventory.getPurchase("product7");
			Bomb10Purchase = inventory.getPurchase("product8");
			Bomb60Purchase = inventory.getPurchase("product9");
			Lives1Purchase = inventory.getPurchase("product10");
			Lives3Purchase = inventory.getPurchase("product11");
			Lives10Purchase = inventory.getPurchase("product12");
			Lives30Purchase = inventory.getPurchase("product13");
			Lives60Purchase = inventory.getPurchase("product14");
			Lives200Purchase = inventory.getPurchase("product15");

			// Index n gets the price string of product n + 1, e.g. itemNames[9] holds product10's
			// price, so after this block itemNames holds prices rather than names. These writes
			// come before the consume chain, so they happen whether a purchase is consumed or the
			// grid is shown.
			shop.itemNames[0] = inventory.getSkuDetails("product1").getPrice();
			shop.itemNames[1] = inventory.getSkuDetails("product2").getPrice();
			shop.itemNames[2] = inventory.getSkuDetails("product3").getPrice();
			shop.itemNames[3] = inventory.getSkuDetails("product4").getPrice();
			shop.itemNames[4] = inventory.getSkuDetails("product5").getPrice();
			shop.itemNames[5] = inventory.getSkuDetails("product6").getPrice();
			shop.itemNames[6] = inventory.getSkuDetails("product7").getPrice();
			shop.itemNames[7] = inventory.getSkuDetails("product8").getPrice();
			shop.itemNames[8] = inventory.getSkuDetails("product9").getPrice();
			shop.itemNames[9] = inventory.getSkuDetails("product10").getPrice();
			shop.itemNames[10] = inventory.getSkuDetails("product11").getPrice();
			shop.itemNames[11] = inventory.getSkuDetails("product12").getPrice();
			shop.itemNames[12] = inventory.getSkuDetails("product13").getPrice();
			shop.itemNames[13] = inventory.getSkuDetails("product14").getPrice();
			shop.itemNames[14] = inventory.getSkuDetails("product15").getPrice();


			
			// Consume the first owned purchase found; show the shop grid only when none is pending
			if ((Cannon100Purchase != null) && shop.releasePurchase(Cannon100Purchase))
			{
				// The chain runs product1 to product15 and stops at the first SKU that is non-null
				// and approved by releasePurchase; when releasePurchase returns false, the test
				// falls through to the next SKU. At most one consume call starts per query.
				Log.d("Store", "We have cannon100Purchase. Consuming it.");
				shop.billingHelper.consume(inventory.getPurchase("product1"), shop.consumeListener);
			}
			else if((Cannon500Purchase != null) && shop.releasePurchase(Cannon500Purchase))
			{
				Log.d("Store", "We have cannon500Purchase. Consuming it.");
				shop.billingHelper.consume(inventory.getPurchase("product2"), shop.consumeListener);
			}

			else if((Cannon1000Purchase != null) && shop.releasePurchase(Cannon1000Purchase))
			{
				Log.d("Store", "We have cannon1000Purchase. Consuming it.");
				shop.billingHelper.consume(inventory.getPurchase("product3"), shop.consumeListener);
			}

			else if((Cannon10000Purchase != null) && shop.releasePurchase(Cannon10000Purchase))
			{
				Log.d("Store", "We have cannon10000Purchase. Consuming it.");
				shop.billingHelper.consume(inventory.getPurchase("product4"), shop.consumeListener);
			}

			else if((Cannon100000Purchase != null) && shop.releasePurchase(Cannon100000Purchase))
			{
				Log.d("Store", "We have cannon100000Purchase. Consuming it.");
				shop.billingHelper.consume(inventory.getPurchase("product5"), shop.consumeListener);
			}

			else if((Cannon1000000Purchase != null) && shop.releasePurchase(Cannon1000000Purchase))
			{
				Log.d("Store", "We have cannon1000000Purchase. Consuming it.");
				shop.billingHelper.consume(inventory.getPurchase("product6"), shop.consumeListener);
			}

			else if((Bomb1Purchase != null) && shop.releasePurchase(Bomb1Purchase))
			{
				Log.d("Store", "We have bomb1Purchase. Consuming it.");
				shop.billingHelper.consume(inventory.getPurchase("product7"), shop.consumeListener);
			}

			else if((Bomb10Purchase != null) && shop.releasePurchase(Bomb10Purchase))
			{
				Log.d("Store", "We have bomb10Purchase. Consuming it.");
				shop.billingHelper.consume(inventory.getPurchase("product8"), shop.consumeListener);
			}

			else if((Bomb60Purchase != null) && shop.releasePurchase(Bomb60Purchase))
			{
				Log.d("Store", "We have bomb60Purchase. Consuming it.");
				shop.billingHelper.consume(inventory.getPurchase("product9"), shop.consumeListener);
			}

			else if((Lives1Purchase != null) && shop.releasePurchase(Lives1Purchase))
			{
				Log.d("Store", "We have lives1Purchase. Consuming it.");
				shop.billingHelper.consume(inventory.getPurchase("product10"), shop.consumeListener);
			}

			else if((Lives3Purchase != null) && shop.releasePurchase(Lives3Purchase))
			{
				Log.d("Store", "We have lives3Purchase. Consuming it.");
				shop.billingHelper.consume(inventory.getPurchase("product11"), shop.consumeListener);
			}

			else if((Lives10Purchase != null) && shop.releasePurchase(Lives10Purchase))
			{
				Log.d("Store", "We have lives10Purchase. Consuming it.");
				shop.billingHelper.consume(inventory.getPurchase("product12"), shop.consumeListener);
			}

			else if((Lives30Purchase != null) && shop.releasePurchase(Lives30Purchase))
			{
				Log.d("Store", "We have lives30Purchase. Consuming it.");
				shop.billingHelper.consume(inventory.getPurchase("product13"), shop.consumeListener);
			}

			else if((Lives60Purchase != null) && shop.releasePurchase(Lives60Purchase))
			{
				Log.d("Store", "We have lives60Purchase. Consuming it.");
				shop.billingHelper.consume(inventory.getPurchase("product14"), shop.consumeListener);
			}

			else if((Lives200Purchase != null) && shop.releasePurchase(Lives200Purchase))
			{
				Log.d("Store", "We have lives200Purchase. Consuming it.");
				// Last SKU checked; reaching the else below requires all fifteen tests to fail.
				shop.billingHelper.consume(inventory.getPurchase("product15"), shop.consumeListener);
			}




			else 
			{
				// The grid is set up only on this path; a query that consumes a purchase leaves it
				// as it was.
				shop.gridView = (GridView) shop.findViewById(R.id.gridView);

				// The adapter gets the application context and whatever list buildShopItems
				// returns; ShopItemAdapter casts each element to GridItem.
				ShopItemAdapter adapter = new ShopItemAdapter(shop.getApplicationContext(), shop.buildShopItems());

				shop.gridView.setAdapter(adapter);

				// Passing this listener lets the click handler reach the shop through its shop
				// field.
				shop.gridView.setOnItemClickListener(new GridItemClickListener(this));

			}
		}
	}
