/*
 * Turns a tap on the shop grid into a purchase call on the shop activity, reached through the
 * inventory listener that installed this handler.
 */
package com.game.jari.fightingbirdstore;

import android.view.View;
import android.widget.AdapterView;

class GridItemClickListener implements AdapterView.OnItemClickListener
{

	final ShopInventoryListener outer;

	GridItemClickListener(ShopInventoryListener shopInventoryListener)
	{
		outer = shopInventoryListener;
	}

	@Override
	public void onItemClick(AdapterView adapterview, View view, int position, long l)
	{
		// Position n maps to buyProduct(n + 1); e.g. position 3 calls buyProduct4. Positions
		// outside 0 to 14 start no purchase.
		if (position == 0)
		{
			outer.shop.buyProduct1();
		}
		else if(position == 1)
		{
			outer.shop.buyProduct2();
		}
		else if(position == 2)
		{
			outer.shop.buyProduct3();
		}
		else if(position == 3)
		{
			outer.shop.buyProduct4();
		}
		else if(position == 4)
		{
			outer.shop.buyProduct5();
		}
		else if(position == 5)
		{
			outer.shop.buyProduct6();
		}
		else if(position == 6)
		{
			outer.shop.buyProduct7();
		}
		else if(position == 7)
		{
			outer.shop.buyProduct8();
		}
		else if(position == 8)
		{
			outer.shop.buyProduct9();
		}
		else if(position == 9)
		{
			outer.shop.buyProduct10();
		}
		else if(position == 10)
		{
			outer.shop.buyProduct11();
		}
		else if(position == 11)
		{
			outer.shop.buyProduct12();
		}
		else if(position == 12)
		{
			outer.shop.buyProduct13();
		}
		else if(position == 13)
		{
			outer.shop.buyProduct14();
		}
		else if(position == 14)
		{
			outer.shop.buyProduct15();
		}
	}
}
