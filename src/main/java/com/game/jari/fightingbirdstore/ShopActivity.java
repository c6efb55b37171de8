/*
 * Runs the in-game shop screen. It receives a snapshot of the game through its starting Intent,
 * lets the player choose cannon or bomb and add bullets, bombs or extra lives, and starts in-app
 * purchases for fifteen SKUs. onCreate chooses a tablet or phone layout, copies the extras into
 * fields, shows the current weapon, then creates BillingHelper and starts its setup. Purchase
 * screens report back through onActivityResult, which offers each result to the helper first.
 * Leaving through the back button or the back view writes the fields into a result Intent whose
 * shape depends on gameOn and gameOver, and onDestroy releases the receiver and the helper.
 */
package com.game.jari.fightingbirdstore;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Typeface;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;
import android.widget.Toast;

import com.game.jari.fightingbirdstore.billing.BillingHelper;
import com.game.jari.fightingbirdstore.billing.IabBroadcastReceiver;
import com.game.jari.fightingbirdstore.billing.OnInventoryQueryListener;
import com.game.jari.fightingbirdstore.billing.Purchase;
import com.game.jari.fightingbirdstore.billing.ConsumeFinishedListener;
import com.game.jari.fightingbirdstore.billing.PurchaseFinishedListener;
import com.game.jari.fightingbirdstore.billing.ReceivedBroadcastListener;

import java.util.ArrayList;

/**
 * The game fields act as a pass-through: onCreate fills them and the exit paths send them back.
 * Within this class only bulletsAmount, bombsAmount, extraLivesAmount and weapon change in
 * between, through the click handlers; the listener objects also receive this activity.
 */
public class ShopActivity extends Activity implements ReceivedBroadcastListener {

    /**
     * Parallel to itemImageIds: entry i of each array becomes grid item i in buildShopItems. That
     * method reads indices 0 to 14, so both arrays need at least fifteen entries or it throws
     * ArrayIndexOutOfBoundsException.
     */
    String[] itemNames = { "", "", "", "", "", "", "", "", "", "", "", "", "", "", "" };
    // Drawable id's for the pictures:
    int[] itemImageIds = { R.drawable.gatlingstoreimage100, R.drawable.gatlingstoreimage500,
            R.drawable.gatlingstoreimage1000,
            R.drawable.gatlingstoreimage10000, R.drawable.gatlingstoreimage100000,
            R.drawable.gatlingstoreimage1000000, R.drawable.atomipommi1, R.drawable.atomipommi10,
            R.drawable.atomipommi60,
            R.drawable.elama1, R.drawable.elama2, R.drawable.elama3, R.drawable.elama4,
            R.drawable.elama5, R.drawable.elama6 };

    /** Game's variables: */
    public int score = 0;
    /**
     * bulletsAmount, bombsAmount and extraLivesAmount are filled from the extras in onCreate,
     * raised by the ClickAdd handlers and included in every result Intent, so a change made in the
     * shop reaches the game whichever exit branch runs.
     */
    public int bulletsAmount = 0;
    public int bombsAmount = 0;
    public int extraLivesAmount = 0;
    /**
     * gameLevel and gameLives start at 0 here, but onCreate overwrites them and falls back to 100
     * when the "gamelevel" or "gamelives" extra is absent. They are sent back only in the gameOn
     * and gameOver branches.
     */
    public int gameLevel = 0;
    public int gameLives = 0;

    /** LINTU (Bird/Plane): */
    public float planeRotation; // Bird's rotation.
    /**
     * planeRotation and planeY are read as float extras and written back unchanged, in the gameOn
     * branch only.
     */
    public float planeY; // Bird's height.

    /** Bomb/cannon game choice: */
    public int weapon = 0; // When weapon is:
    //             - 3 = bomb is selected
    //             - 1 = cannon is selected

    /** ENEMY (Bird/Plane): */
    public int enemyCount; // Enemy's amount.
    /**
     * This array and the other position arrays come from getIntArrayExtra and are null when the
     * extra is absent. They are returned as received, and each count field such as enemyCount is a
     * separate extra, not taken from the array length.
     */
    public int[] enemyXPositions; // Enemies' X-positions.
    public int[] enemyYPositions; // Enemies' Y-positions.
    /**
     * Boxed Boolean with no initializer, so it is null until onCreate assigns it; bombLaunched and
     * bombTouchedGround behave the same way.
     */
    public Boolean enemyStatus; // Enemy's state.
    public float enemyGravity; // Enemy's gravity.
    public float enemyPlaneY; // Enemy's height.
    public float enemyRotation; // Enemy's rotation.

    /** GROUND and BACKGROUND: */
    public int groundCount; // Array's amount.
    public int[] groundXPositions; // Ground pieces' X-positions.
    public int[] groundYPositions; // Ground pieces' Y-positions.
    /**
     * Read with getFloatExtra and autoboxed into this Float. Like the other scene values, it only
     * makes the round trip back to the game.
     */
    public Float groundShift = 0.0F; // Ground's movement on the screen.
    public int backgroundCount; // Array's amount.
    public int[] backgroundXPositions; // Background pieces' X-positions.
    public int[] backgroundYPositions; // Background pieces' Y-positions.
    /**
     * backgroundShift is an int while groundShift is a float, matching getIntExtra and
     * getFloatExtra in onCreate, so a type change has to be made on both the read side and the
     * write side.
     */
    public int backgroundShift; // Background's shift on the screen.
    public int textureSelection; // Selected texture.

    /** PIPE: */
    public int pipeCount; // Pipe count.
    public int[] pipeXPositions; // Pipes' X-positions.
    public int[] pipeYPositions; // Pipes' Y-positions.

    /** CLOUD: */
    public int cloudCount; // Amount of cloud array.
    public int[] cloudXPositions; // Cloud's X-position.
    public int[] cloudYPositions; // Cloud's Y-position.
    public int cloudShiftX; // How much the cloud will shift on the screen.
    public int[] cloudArrayWidth; // Cloud widths.
    public int[] cloudArrayHeight; // Cloud heights.

    /** BULLET: */
    public int bulletCount; // Tells how many bullets are in the game.
    public int[] bulletXPositions; // The bullet's X-position.
    public int[] bulletYPositions; // The bullet's Y-position.

    /** BOMB: */
    public Boolean bombLaunched; // Is the bomb launched?
    /**
     * bombUsed and bombExploded have initializers, but onCreate replaces them from the extras,
     * defaulting to false.
     */
    public Boolean bombUsed = false; // Has the bomb been used?
    public float bombRotation; // Bomb's rotation.
    public Boolean bombTouchedGround; // Has the bomb touched the ground?
    public int bombDropSpeed; // Bomb's drop offset.
    /**
     * The initial 0 is replaced in onCreate by the "bombtimecounter" extra, which also defaults to
     * 0.
     */
    public int bombTimeCounter = 0; // Tracks bomb's explosion time sequence.
    public Boolean bombExploded = false; // Has the bomb exploded?
    /**
     * A primitive boolean, unlike the boxed bomb flags around it, so it is false rather than null
     * before onCreate.
     */
    public boolean allowBombMove; // Is the bomb allowed to move?
    public int bombX; // Bomb's X-position.
    public int bombY; // Bomb's Y-position.

    /** TARGETS: */
    public int targetCount; // Tells how many targets are in the game.
    public int[] targetXPositions; // Targets' X-positions.
    public int[] targetYPositions; // Targets' Y-positions.

    /** Activity related variables: */
    public Boolean activityStartAgain = false; // Was the StartAgain activity active?
    /**
     * The seven activity flags are read in onCreate, but the result Intents put constants under
     * the same keys instead of these fields, so the values read have no effect on what is sent
     * back.
     */
    public Boolean activityGameOver = false; // Was the Game Over activity active?
    public Boolean activityLevelEnd = false; // Was the Level End activity active?
    public Boolean activityYouWin = false; // Was the You Win activity active?
    public Boolean activityGame = false; // Was the Game activity active?
    public Boolean activityShop = false; // Was the Shop activity active?
    public Boolean activityPause = false; // Was the Pause activity active?
    Boolean gamePaused = false; // Is the game paused?
    /**
     * gameOn and gameOver choose the exit branch in ClickBackFromShop and onBackPressed. gameOn
     * wins when both are true, and when neither is true the shortest result is sent.
     */
    Boolean gameOn = false; // Is the game on-going?
    Boolean gameOver = false; // Is the game over?
    Boolean extraFlag = false;
    public Boolean flagC = false;
    public Boolean flagD = false;
    public Boolean flagE = false;
    public Boolean flagF = false;
    public Boolean flagG = false;
    public Boolean flagH = false;
    public Boolean flagI = false;
    public Boolean flagJ = false;
    public Boolean flagK = false;
    public Boolean flagL = false;
    public Boolean flagM = false;
    public Boolean flagN = false;
    public Boolean flagO = false;
    public Boolean flagP = false;
    public Boolean flagQ = false;

    /**
     * Created in onCreate after the package-name check and set to null in onDestroy.
     * onActivityResult returns early while it is null, whereas onBroadcastReceived and the
     * buyProduct methods dereference it directly, so they need a live helper.
     */
    BillingHelper billingHelper;

    /**
     * Unregistered in onDestroy only when it is not null.
     */
    IabBroadcastReceiver broadcastReceiver;
    GridView gridView;

    /**
     * SKUs for the products:
     */
    public static final String SKU_PRODUCT1 =  "product1";
    /**
     * Each SKU constant is used by exactly one buyProduct method with the same number, from
     * SKU_PRODUCT1 in buyProduct1 to SKU_PRODUCT15 in buyProduct15.
     */
    public static final String SKU_PRODUCT2 =  "product2";
    public static final String SKU_PRODUCT3 =  "product3";
    public static final String SKU_PRODUCT4 =  "product4";
    public static final String SKU_PRODUCT5 =  "product5";
    public static final String SKU_PRODUCT6 =  "product6";
    public static final String SKU_PRODUCT7 =  "product7";
    public static final String SKU_PRODUCT8 =  "product8";
    public static final String SKU_PRODUCT9 =  "product9";
    public static final String SKU_PRODUCT10 =  "product10";
    public static final String SKU_PRODUCT11 =  "product11";
    public static final String SKU_PRODUCT12 =  "product12";
    public static final String SKU_PRODUCT13 =  "product13";
    public static final String SKU_PRODUCT14 =  "product14";
    public static final String SKU_PRODUCT15 =  "product15";

    /**
     * Builds the list of shop grid items from the item names and pictures.
     */
    final ArrayList buildShopItems(){
        // Items are added in index order 0 to 14, so list position i shows itemNames[i] with
        // itemImageIds[i]. The list is returned under the raw ArrayList type, so callers get no
        // element type check from the compiler.
        ArrayList<GridItem> items = new ArrayList<>();

        items.add(new GridItem(itemNames[0], itemImageIds[0]));
        items.add(new GridItem(itemNames[1], itemImageIds[1]));
        items.add(new GridItem(itemNames[2], itemImageIds[2]));
        items.add(new GridItem(itemNames[3], itemImageIds[3]));
        items.add(new GridItem(itemNames[4], itemImageIds[4]));
        items.add(new GridItem(itemNames[5], itemImageIds[5]));

        // Positions 0 to 5 above use the gatlingstoreimage pictures; positions 6 to 14 below use
        // the atomipommi and elama pictures.
        items.add(new GridItem(itemNames[6], itemImageIds[6]));
        items.add(new GridItem(itemNames[7], itemImageIds[7]));
        items.add(new GridItem(itemNames[8], itemImageIds[8]));
        items.add(new GridItem(itemNames[9], itemImageIds[9]));
        items.add(new GridItem(itemNames[10], itemImageIds[10]));
        items.add(new GridItem(itemNames[11], itemImageIds[11]));
        items.add(new GridItem(itemNames[12], itemImageIds[12]));
        items.add(new GridItem(itemNames[13], itemImageIds[13]));
        items.add(new GridItem(itemNames[14], itemImageIds[14]));

        return items;
    }


    /**
     * Called when the broadcast receiver reports a change; queries the inventory again.
     */
    @Override
    public void onBroadcastReceived() {
        Log.d("Store", "Received broadcast notification. Querying inventory.");
        // Reuses the inventoryListener field, created together with the activity, so every
        // inventory query started here reports to the same ShopInventoryListener. billingHelper
        // must be non-null, which holds from onCreate until onDestroy.
        billingHelper.queryInventory(inventoryListener);
    }

    // Every purchase is accepted.
    boolean releasePurchase(Purchase purchase) {
        // consume is called before returning, and true is the only value this method returns, so a
        // caller that branches on the result never takes a rejection path.
        purchase.consume();
        return true;
    }

    /** Opens the first purchase product: */
    public void buyProduct1() {
        // The buyProduct methods differ only in the SKU. Each passes this activity, request code
        // 10001, the shared purchaseListener and the same last argument, so the request code alone
        // cannot tell which product a result belongs to.
        billingHelper.launchPurchaseFlow(this, SKU_PRODUCT1, 10001,
                purchaseListener, "");
    }

    /** Opens the second purchase product: */
    public void buyProduct2() {
        // Like every buyProduct method, this one needs billingHelper to exist, so it must run
        // between onCreate and onDestroy.
        billingHelper.launchPurchaseFlow(this, SKU_PRODUCT2, 10001,
                purchaseListener, "");
    }

    /** Opens the third purchase product: */
    public void buyProduct3() {
        billingHelper.launchPurchaseFlow(this, SKU_PRODUCT3, 10001,
                purchaseListener, "");
    }

    /** Opens the fourth purchase product: */
    public void buyProduct4() {
        billingHelper.launchPurchaseFlow(this, SKU_PRODUCT4, 10001,
                purchaseListener, "");
    }

    /** Opens the fifth purchase product: */
    public void buyProduct5() {
        billingHelper.launchPurchaseFlow(this, SKU_PRODUCT5, 10001,
                purchaseListener, "");
    }

    /** Opens the sixth purchase product: */
    public void buyProduct6() {
        billingHelper.launchPurchaseFlow(this, SKU_PRODUCT6, 10001,
                purchaseListener, "");
    }

    /** Opens the seventh purchase product: */
    public void buyProduct7() {
        billingHelper.launchPurchaseFlow(this, SKU_PRODUCT7, 10001,
                purchaseListener, "");
    }

    /** Opens the eight purchase product: */
    public void buyProduct8() {
        billingHelper.launchPurchaseFlow(this, SKU_PRODUCT8, 10001,
                purchaseListener, "");
    }

    /** Opens the ninth purchase product: */
    public void buyProduct9() {
        billingHelper.launchPurchaseFlow(this, SKU_PRODUCT9, 10001,
                purchaseListener, "");
    }

    /** Opens the tenth purchase product: */
    public void buyProduct10() {
        billingHelper.launchPurchaseFlow(this, SKU_PRODUCT10, 10001,
                purchaseListener, "");
    }

    /** Opens the eleventh purchase product: */
    public void buyProduct11() {
        billingHelper.launchPurchaseFlow(this, SKU_PRODUCT11, 10001,
                purchaseListener, "");
    }

    /** Opens the tvelfth purchase product: */
    public void buyProduct12() {
        billingHelper.launchPurchaseFlow(this, SKU_PRODUCT12, 10001,
                purchaseListener, "");
    }

    /** Opens the thirteenth purchase product: */
    public void buyProduct13() {
        billingHelper.launchPurchaseFlow(this, SKU_PRODUCT13, 10001,
                purchaseListener, "");
    }

    /** Opens the fourteenth purchase product: */
    public void buyProduct14() {
        billingHelper.launchPurchaseFlow(this, SKU_PRODUCT14, 10001,
                purchaseListener, "");
    }

    /** Opens the fifteenth purchase product: */
    public void buyProduct15() {
        // buildShopItems reads a fixed fifteen array entries and there are fifteen SKU constants.
        // Adding a product therefore means a new constant, a new buyProduct method, new array
        // entries and another items.add call, all together.
        billingHelper.launchPurchaseFlow(this, SKU_PRODUCT15, 10001,
                purchaseListener, "");
    }

    /**
     * Field initializers run while the activity object is constructed, before onCreate. These
     * listeners therefore receive an activity whose game fields, views and billingHelper are not
     * set yet.
     */
    OnInventoryQueryListener inventoryListener = new ShopInventoryListener(
            this);
    /**
     * purchaseListener is the single listener handed to every buyProduct call.
     */
    PurchaseFinishedListener purchaseListener = new PurchaseHandler(
            this);
    ConsumeFinishedListener consumeListener = new ConsumeHandler(this);

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Logs the raw request code, result code and data before any null check, so results are
        // logged even after the helper is gone.
        Log.d("Store", "onActivityResult(" + requestCode + "," + resultCode + "," + data);
        // Pass on the activity result to the helper for handling
        if (billingHelper == null) {
            return;
        }
        // A true return means the helper took the result. Otherwise super.onActivityResult
        // receives the same three arguments.
        if (billingHelper.handleActivityResult(requestCode, resultCode, data)) {
            Log.d("Store", "onActivityResult handled by IABUtil.");
        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * Selects the weapon to be used (cannon):
     * @param v
     */
    public void ClickCannon(View v) {
        // bombLaunched is unboxed here; onCreate always assigns it, defaulting to false, so after
        // onCreate the test cannot meet null. The cannon can be chosen only while no bomb is
        // launched; otherwise the click leaves the labels and weapon unchanged.
        if (bombLaunched == false) {
            TextView textViewbomb = (TextView) findViewById(R.id.textViewbomb);
            textViewbomb.setText("NO");
            TextView textViewcannon = (TextView) findViewById(R.id.textViewcannon);
            textViewcannon.setText("YES");
            // 1 is the cannon code. When the shop opens again with it, onCreate maps it back to
            // the NO/YES labels.
            weapon = 1;
        }
    }

    /**
     * Selects the weapon to be used (bomb):
     * @param v
     */
    public void ClickBomb(View v) {
        // Unlike ClickCannon there is no bombLaunched test, so the bomb can be selected in any
        // state.
        TextView textViewbomb = (TextView) findViewById(R.id.textViewbomb);
        textViewbomb.setText("YES");
        TextView textViewcannon = (TextView) findViewById(R.id.textViewcannon);
        textViewcannon.setText("NO");
        // 3 is the bomb code; the value goes back to the game under the "ase" key.
        weapon = 3;
    }

    /**
     * Leaves the shop and returns the game state to the calling activity:
     * @param v
     */
    public void ClickBackFromShop(View v) {
        // There are three result shapes. With gameOn true, the whole scene goes back with
        // "activitygame" true. Otherwise, with gameOver true, a short state goes back with
        // "activitygameover" true plus lives and level. Otherwise only the activity flags, item
        // counts and weapon are sent. Each branch sets RESULT_OK and finishes.
        if (gameOn == true) {
            Intent back1 = new Intent();
            back1.putExtra("activitystartagain", false);
            back1.putExtra("activitygameover", false);
            back1.putExtra("activitylevelend", false);
            back1.putExtra("activityyouwin", false);
            // Only "activitygame" is true in this branch; the other six activity keys are
            // constants, not the fields read in onCreate.
            back1.putExtra("activitygame", true);
            back1.putExtra("activityshop", false);
            back1.putExtra("activitypause", false);
            back1.putExtra("gameoverison", false);
            back1.putExtra("gameison", gameOn);
            back1.putExtra("gamelives", gameLives);
            back1.putExtra("gamelevel", gameLevel);
            back1.putExtra("gamebullets", bulletsAmount);
            back1.putExtra("gamebombs", bombsAmount);
            back1.putExtra("gameextralives", extraLivesAmount);
            // The weapon code travels under "ase". onCreate reads the same key, so the key names
            // here, in onBackPressed and in onCreate must stay identical for the round trip to
            // work.
            back1.putExtra("ase", weapon);
            back1.putExtra("linturotation", planeRotation);
            back1.putExtra("gamepause", gamePaused);
            back1.putExtra("lintuy", planeY);
            back1.putExtra("enemyrotation", enemyRotation);
            back1.putExtra("enemytila", enemyStatus);
            back1.putExtra("enemypainovoima", enemyGravity);
            back1.putExtra("enemylintuy", enemyPlaneY);
            back1.putExtra("pohjansiirto", groundShift);
            back1.putExtra("taustansiirto", backgroundShift);
            back1.putExtra("texturevalinta", textureSelection);
            // Keys with non-ASCII letters, such as this one, are ordinary Bundle strings and must
            // be copied exactly. A one-letter difference makes the reader in onCreate fall back to
            // its default.
            back1.putExtra("enemymäärä", enemyCount);
            back1.putExtra("enemypositionxarray", enemyXPositions);
            back1.putExtra("enemypositionyarray", enemyYPositions);
            back1.putExtra("pohjamäärä", groundCount);
            back1.putExtra("pohjapositionxarray", groundXPositions);
            back1.putExtra("pohjapositionyarray", groundYPositions);
            back1.putExtra("taustamäärä", backgroundCount);
            back1.putExtra("taustapositionxarray", backgroundXPositions);
            back1.putExtra("taustapositionyarray", backgroundYPositions);
            back1.putExtra("putkimäärä", pipeCount);
            back1.putExtra("putkipositionxarray", pipeXPositions);
            back1.putExtra("putkipositionyarray", pipeYPositions);
            back1.putExtra("pilvensiirtox", cloudShiftX);
            back1.putExtra("pilvimäärä", cloudCount);
            back1.putExtra("pilvipositionxarray", cloudXPositions);
            back1.putExtra("pilvipositionyarray", cloudYPositions);
            back1.putExtra("pilviarraywidth", cloudArrayWidth);
            back1.putExtra("pilviarrayheight", cloudArrayHeight);
            back1.putExtra("bulletmäärä", bulletCount);
            back1.putExtra("bulletpositionxarray", bulletXPositions);
            back1.putExtra("bulletpositionyarray", bulletYPositions);
            back1.putExtra("maalimäärä", targetCount);
            back1.putExtra("maalipositionxarray", targetXPositions);
            back1.putExtra("maalipositionyarray", targetYPositions);
            // The bomb values are the ones onCreate read. The shop does not change them, so a
            // launched bomb comes back in the same state.
            back1.putExtra("pommilaukaistu", bombLaunched);
            back1.putExtra("pommikäytetty", bombUsed);
            back1.putExtra("bombrotation", bombRotation);
            back1.putExtra("pommimaakosketus", bombTouchedGround);
            back1.putExtra("pomminpudotussiirto", bombDropSpeed);
            back1.putExtra("bombtimecounter", bombTimeCounter);
            back1.putExtra("pomminpamaus", bombExploded);
            back1.putExtra("lupaliikuttaabomb", allowBombMove);
            back1.putExtra("pomminxposition", bombX);
            back1.putExtra("pomminyposition", bombY);
            // setResult comes before finish, so the calling activity receives RESULT_OK with this
            // Intent in its onActivityResult.
            setResult(RESULT_OK, back1);
            finish();
        } else {
            // Reached only with gameOn false; the scene arrays and positions are not sent in this
            // branch.
            if (gameOver == true) {
                Intent back2 = new Intent();
                back2.putExtra("activitystartagain", false);
                back2.putExtra("activitygameover", true);
                back2.putExtra("activitylevelend", false);
                back2.putExtra("activityyouwin", false);
                back2.putExtra("activitygame", false);
                back2.putExtra("activityshop", false);
                back2.putExtra("activitypause", false);
                // gameOver is true here, and "gameison" carries gameOn, which is false in this
                // branch.
                back2.putExtra("gameoverison", gameOver);
                back2.putExtra("gameison", gameOn);
                back2.putExtra("gamelives", gameLives);
                back2.putExtra("gamelevel", gameLevel);
                back2.putExtra("gamebullets", bulletsAmount);
                back2.putExtra("gamebombs", bombsAmount);
                back2.putExtra("gameextralives", extraLivesAmount);
                back2.putExtra("ase", weapon);
                setResult(RESULT_OK, back2);
                finish();
            } else {
                // Neither flag is set here. gameLives and gameLevel are not sent, so the receiver
                // sees only the seven false flags, the three item counts and the weapon.
                Intent back3 = new Intent();
                back3.putExtra("activitystartagain", false);
                back3.putExtra("activitygameover", false);
                back3.putExtra("activitylevelend", false);
                back3.putExtra("activityyouwin", false);
                back3.putExtra("activitygame", false);
                back3.putExtra("activityshop", false);
                back3.putExtra("activitypause", false);
                back3.putExtra("gamebullets", bulletsAmount);
                back3.putExtra("gamebombs", bombsAmount);
                back3.putExtra("gameextralives", extraLivesAmount);
                back3.putExtra("ase", weapon);
                setResult(RESULT_OK, back3);
                finish();
            }
        }
    }

    /**
     * Add 100 bullets:
     * @param v
     */
    public void ClickAdd100(View v) {
        // There is no upper bound, so a total past Integer.MAX_VALUE wraps to a negative number.
        // The toast shows the new total: 250 bullets become 350 and "350" is shown.
        bulletsAmount = bulletsAmount + 100;
        CharSequence text = Integer.toString(bulletsAmount);
        int duration = Toast.LENGTH_SHORT;

        Toast toast = Toast.makeText(getApplicationContext(), text, duration);
        toast.show();
    }

    /**
     * Add 3 bombs to game:
     * @param v
     */
    public void ClickAdd3bomb(View v) {
        // Same pattern with a step of 3: 4 bombs become 7 and the toast shows "7". Nothing caps
        // the count.
        bombsAmount = bombsAmount + 3;
        CharSequence text = Integer.toString(bombsAmount);
        int duration = Toast.LENGTH_SHORT;

        Toast toast = Toast.makeText(getApplicationContext(), text, duration);
        toast.show();
    }

    /**
     * Add 3 extra lives to game:
     * @param v
     */
    public void ClickAdd3lives(View v) {
        // 0 extra lives become 3 after one click and 6 after two, and each new total is shown in a
        // short toast.
        extraLivesAmount = extraLivesAmount + 3;
        CharSequence text = Integer.toString(extraLivesAmount);
        int duration = Toast.LENGTH_SHORT;
        Toast toast = Toast.makeText(getApplicationContext(), text, duration);
        toast.show();
    }

    @Override
    public void onBackPressed() {

        // Uses the same three branches and keys as ClickBackFromShop, so a key added or renamed in
        // one method has to be matched in the other. super.onBackPressed is not called; finish
        // ends the activity with the result already set.
        if (gameOn == true) {
            Intent back4 = new Intent();
            back4.putExtra("activitystartagain", false);
            back4.putExtra("activitygameover", false);
            back4.putExtra("activitylevelend", false);
            back4.putExtra("activityyouwin", false);
            back4.putExtra("activitygame", true);
            back4.putExtra("activityshop", false);
            back4.putExtra("activitypause", false);
            back4.putExtra("gameoverison", false);
            back4.putExtra("gameison", gameOn);
            back4.putExtra("gamelives", gameLives);
            back4.putExtra("gamelevel", gameLevel);
            back4.putExtra("gamebullets", bulletsAmount);
            back4.putExtra("gamebombs", bombsAmount);
            back4.putExtra("gameextralives", extraLivesAmount);
            back4.putExtra("ase", weapon);
            back4.putExtra("linturotation", planeRotation);
            back4.putExtra("gamepause", gamePaused);
            back4.putExtra("lintuy", planeY);
            back4.putExtra("enemyrotation", enemyRotation);
            back4.putExtra("enemytila", enemyStatus);
            back4.putExtra("enemypainovoima", enemyGravity);
            back4.putExtra("enemylintuy", enemyPlaneY);
            back4.putExtra("pohjansiirto", groundShift);
            back4.putExtra("taustansiirto", backgroundShift);
            back4.putExtra("texturevalinta", textureSelection);
            back4.putExtra("enemymäärä", enemyCount);
            back4.putExtra("enemypositionxarray", enemyXPositions);
            back4.putExtra("enemypositionyarray", enemyYPositions);
            back4.putExtra("pohjamäärä", groundCount);
            back4.putExtra("pohjapositionxarray", groundXPositions);
            back4.putExtra("pohjapositionyarray", groundYPositions);
            back4.putExtra("taustamäärä", backgroundCount);
            back4.putExtra("taustapositionxarray", backgroundXPositions);
            back4.putExtra("taustapositionyarray", backgroundYPositions);
            back4.putExtra("putkimäärä", pipeCount);
            back4.putExtra("putkipositionxarray", pipeXPositions);
            back4.putExtra("putkipositionyarray", pipeYPositions);
            back4.putExtra("pilvensiirtox", cloudShiftX);
            back4.putExtra("pilvimäärä", cloudCount);
            back4.putExtra("pilvipositionxarray", cloudXPositions);
            back4.putExtra("pilvipositionyarray", cloudYPositions);
            back4.putExtra("pilviarraywidth", cloudArrayWidth);
            back4.putExtra("pilviarrayheight", cloudArrayHeight);
            back4.putExtra("bulletmäärä", bulletCount);
            back4.putExtra("bulletpositionxarray", bulletXPositions);
            back4.putExtra("bulletpositionyarray", bulletYPositions);
            back4.putExtra("maalimäärä", targetCount);
            back4.putExtra("maalipositionxarray", targetXPositions);
            back4.putExtra("maalipositionyarray", targetYPositions);
            back4.putExtra("pommilaukaistu", bombLaunched);
            back4.putExtra("pommikäytetty", bombUsed);
            back4.putExtra("bombrotation", bombRotation);
            back4.putExtra("pommimaakosketus", bombTouchedGround);
            back4.putExtra("pomminpudotussiirto", bombDropSpeed);
            back4.putExtra("bombtimecounter", bombTimeCounter);
            back4.putExtra("pomminpamaus", bombExploded);
            back4.putExtra("lupaliikuttaabomb", allowBombMove);
            back4.putExtra("pomminxposition", bombX);
            back4.putExtra("pomminyposition", bombY);
            // As in ClickBackFromShop, the result is set before finish so the caller receives it.
            setResult(RESULT_OK, back4);
            finish();
        } else {
            // Reached only when gameOn is false, so a game that is both on and over takes the
            // full-scene branch above.
            if (gameOver == true) {
                Intent back5 = new Intent();
                back5.putExtra("activitystartagain", false);
                back5.putExtra("activitygameover", true);
                back5.putExtra("activitylevelend", false);
                back5.putExtra("activityyouwin", false);
                back5.putExtra("activitygame", false);
                back5.putExtra("activityshop", false);
                back5.putExtra("activitypause", false);
                back5.putExtra("gameoverison", gameOver);
                back5.putExtra("gameison", gameOn);
                back5.putExtra("gamelives", gameLives);
                back5.putExtra("gamelevel", gameLevel);
                back5.putExtra("gamebullets", bulletsAmount);
                back5.putExtra("gamebombs", bombsAmount);
                back5.putExtra("gameextralives", extraLivesAmount);
                back5.putExtra("ase", weapon);
                setResult(RESULT_OK, back5);
                finish();
            } else {
                Intent back6 = new Intent();
                back6.putExtra("activitystartagain", false);
                back6.putExtra("activitygameover", false);
                back6.putExtra("activitylevelend", false);
                back6.putExtra("activityyouwin", false);
                back6.putExtra("activitygame", false);
                back6.putExtra("activityshop", false);
                back6.putExtra("activitypause", false);
                back6.putExtra("gamebullets", bulletsAmount);
                back6.putExtra("gamebombs", bombsAmount);
                back6.putExtra("gameextralives", extraLivesAmount);
                back6.putExtra("ase", weapon);
                setResult(RESULT_OK, back6);
                finish();
            }

        }
    }

    // Called when activity is created:
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // screenLayout masked with SCREENLAYOUT_SIZE_MASK gives the size class. The >= test counts
        // LARGE and XLARGE as tablet, while SMALL and NORMAL, the lower constants, pick the phone
        // branch.
        boolean isTablet = (getResources().getConfiguration().screenLayout &
                Configuration.SCREENLAYOUT_SIZE_MASK) >= Configuration.SCREENLAYOUT_SIZE_LARGE;
        if (isTablet) {
            // Tablets get the landscape layout and phones the portrait one. Both layouts must
            // contain textViewbomb and textViewcannon, because later lines call methods on the
            // looked-up views without a null check.
            setContentView(R.layout.activity_shopfortablet);
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        }
        // Tablet.
        else {

            setContentView(R.layout.activity_shop);
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            // Phone.
        }

        // Tells which activity was active before the shop:
        Intent gameactuality = getIntent();
        // Each activity flag defaults to false when its extra is absent.
        activityStartAgain = gameactuality.getBooleanExtra("activitystartagain", false);
        activityGameOver = gameactuality.getBooleanExtra("activitygameover", false);
        activityLevelEnd = gameactuality.getBooleanExtra("activitylevelend", false);
        activityYouWin = gameactuality.getBooleanExtra("activityyouwin", false);
        activityGame = gameactuality.getBooleanExtra("activitygame", false);
        activityShop = gameactuality.getBooleanExtra("activityshop", false);
        activityPause = gameactuality.getBooleanExtra("activitypause", false);

        // Is the game on, if not game over:
        gameOver = gameactuality.getBooleanExtra("gameoverison", false);
        // Together with gameOver, this decides which result branch runs when the shop closes.
        gameOn = gameactuality.getBooleanExtra("gameison", false);

        planeRotation = gameactuality.getFloatExtra("linturotation", 0.0f);
        // The int default 0 widens to 0.0f.
        planeY = gameactuality.getFloatExtra("lintuy", 0);
        enemyRotation = gameactuality.getFloatExtra("enemyrotation", 0.0f);

        bulletsAmount = gameactuality.getIntExtra("gamebullets", 0);
        bombsAmount = gameactuality.getIntExtra("gamebombs", 0);
        extraLivesAmount = gameactuality.getIntExtra("gameextralives", 0);
        // 0 means no weapon chosen yet; the labels are then cleared further down.
        weapon = gameactuality.getIntExtra("ase", 0);
        // A missing lives or level extra becomes 100, not 0.
        gameLives = gameactuality.getIntExtra("gamelives", 100);
        gameLevel = gameactuality.getIntExtra("gamelevel", 100);
        gamePaused = gameactuality.getBooleanExtra("gamepause", false);
        enemyStatus = gameactuality.getBooleanExtra("enemytila", false);
        enemyGravity = gameactuality.getFloatExtra("enemypainovoima", 0);
        enemyPlaneY = gameactuality.getFloatExtra("enemylintuy", 0);
        enemyCount = gameactuality.getIntExtra("enemymäärä", 0);
        // Null when the extra is absent; no length check against enemyCount is made.
        enemyXPositions = gameactuality.getIntArrayExtra("enemypositionxarray");
        enemyYPositions = gameactuality.getIntArrayExtra("enemypositionyarray");
        textureSelection = gameactuality.getIntExtra("texturevalinta", 0);
        groundShift = gameactuality.getFloatExtra("pohjansiirto", 0);
        backgroundShift = gameactuality.getIntExtra("taustansiirto", 0);
        groundCount = gameactuality.getIntExtra("pohjamäärä", 0);
        groundXPositions = gameactuality.getIntArrayExtra("pohjapositionxarray");
        groundYPositions = gameactuality.getIntArrayExtra("pohjapositionyarray");

        backgroundCount = gameactuality.getIntExtra("taustamäärä", 0);
        backgroundXPositions = gameactuality.getIntArrayExtra("taustapositionxarray");
        backgroundYPositions = gameactuality.getIntArrayExtra("taustapositionyarray");

        pipeCount = gameactuality.getIntExtra("putkimäärä", 0);
        pipeXPositions = gameactuality.getIntArrayExtra("putkipositionxarray");
        pipeYPositions = gameactuality.getIntArrayExtra("putkipositionyarray");

        cloudShiftX = gameactuality.getIntExtra("pilvensiirtox", 0);
        cloudCount = gameactuality.getIntExtra("pilvimäärä", 0);
        cloudXPositions = gameactuality.getIntArrayExtra("pilvipositionxarray");
        cloudYPositions = gameactuality.getIntArrayExtra("pilvipositionyarray");
        cloudArrayWidth = gameactuality.getIntArrayExtra("pilviarraywidth");
        cloudArrayHeight = gameactuality.getIntArrayExtra("pilviarrayheight");

        bulletCount = gameactuality.getIntExtra("bulletmäärä", 0);
        bulletXPositions = gameactuality.getIntArrayExtra("bulletpositionxarray");
        bulletYPositions = gameactuality.getIntArrayExtra("bulletpositionyarray");

        targetCount = gameactuality.getIntExtra("maalimäärä", 0);
        targetXPositions = gameactuality.getIntArrayExtra("maalipositionxarray");
        targetYPositions = gameactuality.getIntArrayExtra("maalipositionyarray");
        // The default of false keeps ClickCannon usable when the extra is absent.
        bombLaunched = gameactuality.getBooleanExtra("pommilaukaistu", false);
        bombUsed = gameactuality.getBooleanExtra("pommikäytetty", false);
        bombRotation = gameactuality.getFloatExtra("bombrotation", 0.0f);
        bombTouchedGround = gameactuality.getBooleanExtra("pommimaakosketus", false);
        bombDropSpeed = gameactuality.getIntExtra("pomminpudotussiirto", 0);
        bombTimeCounter = gameactuality.getIntExtra("bombtimecounter", 0);
        bombExploded = gameactuality.getBooleanExtra("pomminpamaus", false);
        allowBombMove = gameactuality.getBooleanExtra("lupaliikuttaabomb", false);
        bombX = gameactuality.getIntExtra("pomminxposition", 0);
        bombY = gameactuality.getIntExtra("pomminyposition", 0);

        // Codes other than 0, 1 and 3 match none of these tests and leave the labels as the layout
        // sets them.
        if (weapon == 0) {
            TextView textViewbomb = (TextView) findViewById(R.id.textViewbomb);
            textViewbomb.setText("");
            TextView textViewcannon = (TextView) findViewById(R.id.textViewcannon);
            textViewcannon.setText("");
        }
        if (weapon == 1) {
            TextView textViewbomb = (TextView) findViewById(R.id.textViewbomb);
            textViewbomb.setText("NO");
            TextView textViewcannon = (TextView) findViewById(R.id.textViewcannon);
            textViewcannon.setText("YES");
        }
        if (weapon == 3) {
            TextView textViewbomb = (TextView) findViewById(R.id.textViewbomb);
            textViewbomb.setText("YES");
            TextView textViewcannon = (TextView) findViewById(R.id.textViewcannon);
            textViewcannon.setText("NO");
        }

        String base64EncodedPublicKey = "YOUR_PLAY_LICENSE_PUBLIC_KEY";

        if (base64EncodedPublicKey.contains("CONSTRUCT_YOUR")) {
            throw new RuntimeException("Please put your app's public key in MainActivity.java. See README.");
        }
        // A package name starting with com.example stops onCreate with a RuntimeException before
        // billingHelper is created, so the field stays null.
        if (getPackageName().startsWith("com.example")) {
            throw new RuntimeException("Please change the sample's package name! See README.");
        }

        Log.d("Store", "Creating IAB helper.");

        // Created only after both checks pass; debug logging is turned off right after.
        billingHelper = new BillingHelper(this, base64EncodedPublicKey);
        // enable debug logging (for a production application, you should set this to false).
        billingHelper.enableDebugLogging(false);
        // Start setup; the listener is called when setup completes.
        Log.d("Store", "Starting setup.");

        // ShopSetupListener receives this activity and is the point where the setup outcome
        // arrives.
        billingHelper.startSetup(new ShopSetupListener(this));

        // The font is read from the assets on each onCreate and applied to both weapon labels. The
        // label text set above is kept; only the typeface changes.
        Typeface font = Typeface.createFromAsset(getAssets(), "SNAP____.TTF");
        TextView textViewbomb = (TextView) findViewById(R.id.textViewbomb);
        TextView textViewcannon = (TextView) findViewById(R.id.textViewcannon);
        textViewbomb.setTypeface(font);
        textViewcannon.setTypeface(font);

    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // Only a receiver that was set is unregistered, hence the null test.
        if (broadcastReceiver != null) {
            unregisterReceiver(broadcastReceiver);
        }

        Log.d("Store", "Destroying helper.");

        if (billingHelper != null) {
            // dispose runs before the field is cleared. The null then makes a late
            // onActivityResult return early.
            billingHelper.dispose();
            billingHelper = null;
        }
    }
}
