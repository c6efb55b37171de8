/*
 * Robolectric tests that drive ShopActivity through the app's real screens. They open it from the
 * menu or from a game, and check a grid of fifteen priced products. Billing is answered paid only
 * after the billing helper's setPaid has been called for that product. They also cover weapon
 * choice, the add buttons, the return to whichever screen opened the shop, and a rebuild after a
 * purchases-updated broadcast. The counters helper reads the three stock fields in one fixed
 * order, so expectations can be written as int arrays.
 */
package com.game.jari.fightingbirdstore;

import static com.game.jari.fightingbirdstore.Screens.back;
import static com.game.jari.fightingbirdstore.Screens.click;
import static com.game.jari.fightingbirdstore.Screens.load;
import static com.game.jari.fightingbirdstore.Screens.next;
import static com.game.jari.fightingbirdstore.Screens.result;
import static com.game.jari.fightingbirdstore.Screens.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.ListAdapter;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class ShopActivityTest {

    /**
     * Opens the shop as a player would, through the menu's SHOP control, and returns the activity
     * the menu started next.
     */
    private static ShopActivity shopFromMenu(MainActivity main) {
        click(main, "SHOP");
        return next(main, ShopActivity.class);
    }

    /**
     * Order is bullets, bombs, extra lives; every expected array below follows it.
     */
    private static int[] counters(ShopActivity shop) {
        return new int[] { shop.bulletsAmount, shop.bombsAmount, shop.extraLivesAmount };
    }

    @Test
    public void shopOpensWithAGridOfFifteenProductsAndTheirPrices() {
        ShopActivity shop = shopFromMenu(Screens.menu());
        ListAdapter grid = shop.gridView.getAdapter();
        assertEquals(15, grid.getCount());
        assertEquals(R.drawable.gatlingstoreimage100, ((GridItem) grid.getItem(0)).getImageResId());
        assertEquals(R.drawable.atomipommi1, ((GridItem) grid.getItem(6)).getImageResId());
        assertEquals(R.drawable.elama6, ((GridItem) grid.getItem(14)).getImageResId());
        TextView price = (TextView) grid.getView(14, null, shop.gridView).findViewById(R.id.textView1);
        // The billing helper lists every product at the same price, so the last cell shows the
        // same text as any other.
        assertEquals("0.99 \u20ac", price.getText().toString());
    }

    @Test
    public void tappingACellBuysOnlyWhenPaidAndTheMenuKeepsWhatWasBought() {
        ActivityController<MainActivity> menu = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = menu.get();
        ShopActivity shop = shopFromMenu(main);

        // Position 1 is product2; nothing was marked paid, so the purchase fails and all three
        // counters stay zero.
        shop.gridView.performItemClick(null, 1, 0);
        assertTrue(Arrays.equals(new int[] { 0, 0, 0 }, counters(shop)));

        shop.billingHelper.setPaid("product2");
        shop.gridView.performItemClick(null, 1, 0);
        // Once product2 is paid, the same click adds 500 bullets, and the grid still holds fifteen
        // cells after the purchase.
        assertEquals(500, shop.bulletsAmount);
        assertEquals(15, shop.gridView.getAdapter().getCount());

        click(shop, "BACK");
        back(main, shop);
        assertNull(shadowOf(main).getNextStartedActivityForResult());
        click(main, "YES");
        // The first menu is destroyed before a fresh one is built, so the 500 bullets reaching
        // PLAY's gamebullets extra come from state that outlives that activity.
        menu.pause().stop().destroy();

        MainActivity again = Screens.menu();
        click(again, "PLAY");
        assertEquals(500, shadowOf(again).getNextStartedActivityForResult().intent.getIntExtra("gamebullets", 0));
    }

    @Test
    public void cannonAndBombChooseTheWeaponAndAddButtonsAddStock() {
        ShopActivity shop = shopFromMenu(Screens.menu());
        TextView cannon = (TextView) shop.findViewById(R.id.textViewcannon);
        TextView bomb = (TextView) shop.findViewById(R.id.textViewbomb);
        // The two choices exclude each other: picking one shows YES on its label and NO on the
        // other.
        click(shop, "CANNON");
        assertEquals("YES", cannon.getText().toString());
        assertEquals("NO", bomb.getText().toString());
        click(shop, "BOMB");
        assertEquals("NO", cannon.getText().toString());
        assertEquals("YES", bomb.getText().toString());
        click(shop, "+100 AMMO");
        click(shop, "+3 BOMBS");
        click(shop, "+3 LIVES");
        assertTrue(Arrays.equals(new int[] { 100, 3, 3 }, counters(shop)));
        click(shop, "BACK");
        assertEquals(3, result(shop).getIntExtra("ase", 0));
    }

    @Test
    public void backReturnsToTheGameOrGameOverThatOpenedTheShop() {
        MainActivity main = Screens.menu();
        GameActivity game = Screens.play(main);
        // Tapping the centre of the game's bomb button is the route from a running game into the
        // shop.
        tap(game, game.gameView.bombButtonRect.centerX(), game.gameView.bombButtonRect.centerY());
        back(main, game);
        ShopActivity shop = next(main, ShopActivity.class);
        click(shop, "+100 AMMO");
        click(shop, "CANNON");
        click(shop, "BACK");
        back(main, shop);
        GameActivity resumed = next(main, GameActivity.class);
        load(resumed.gameView);
        // Equal pipe layouts show the game resumed where it was left, and the 100 ammo bought in
        // the shop appears in its drawn text.
        assertEquals(game.gameView.pipeRects, resumed.gameView.pipeRects);
        assertTrue(Screens.frame(resumed.gameView).texts.contains("AMMO 100"));

        // Handing the menu a game-over result at level 5 makes it open GameOverActivity; from
        // there the shop is entered again.
        Intent over = new Intent().putExtra("activitygameover", true).putExtra("gamelevel", 5);
        shadowOf(main).receiveResult(game.getIntent(), GameActivity.RESULT_OK, over);
        GameOverActivity gameOver = next(main, GameOverActivity.class);
        click(gameOver, "SHOP");
        back(main, gameOver);
        ShopActivity fromGameOver = next(main, ShopActivity.class);
        // The system back key, not the BACK control, is used here; the menu must still reopen
        // GameOver with level 5.
        fromGameOver.onBackPressed();
        back(main, fromGameOver);
        assertEquals(5, next(main, GameOverActivity.class).level);
    }

    @Test
    public void purchasesUpdatedBroadcastQueriesTheShopAgain() {
        ShopActivity shop = shopFromMenu(Screens.menu());
        ListAdapter before = shop.gridView.getAdapter();
        // Idling the main looper delivers this broadcast; a different adapter afterwards shows the
        // shop queried the inventory again and rebuilt its grid.
        shop.sendBroadcast(new Intent("com.android.vending.billing.PURCHASES_UPDATED"));
        shadowOf(Looper.getMainLooper()).idle();
        assertNotSame(before, shop.gridView.getAdapter());
    }

    @Test
    public void eachProductAddsItsAmount() {
        // Row i holds what product i+1 adds as bullets, bombs, lives; for example row 7, product8,
        // adds 10 bombs.
        int[][] adds = { { 100, 0, 0 }, { 500, 0, 0 }, { 1000, 0, 0 }, { 10000, 0, 0 }, { 100000, 0, 0 },
                { 1000000, 0, 0 }, { 0, 1, 0 }, { 0, 10, 0 }, { 0, 60, 0 }, { 0, 0, 1 }, { 0, 0, 3 }, { 0, 0, 10 },
                { 0, 0, 30 }, { 0, 0, 60 }, { 0, 0, 200 } };
        ShopActivity shop = shopFromMenu(Screens.menu());
        for (int i = 0; i < adds.length; i++) {
            int[] before = counters(shop);
            // Each product is paid just before its own cell is clicked, and gains are taken as
            // differences, so stock left by earlier products doesn't affect the check.
            shop.billingHelper.setPaid("product" + (i + 1));
            shop.gridView.performItemClick(null, i, 0);
            int[] after = counters(shop);
            int[] added = { after[0] - before[0], after[1] - before[1], after[2] - before[2] };
            assertTrue("product" + (i + 1) + " added " + Arrays.toString(added), Arrays.equals(adds[i], added));
        }
    }
}
