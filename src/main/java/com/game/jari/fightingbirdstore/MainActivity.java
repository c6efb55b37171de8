/*
 * Acts as the game's main menu and the hub that every other screen returns to. Each screen it
 * opens is started for a result, and each RESULT_OK reply lands in onActivityResult. That method
 * copies the reply's request flags and its game snapshot into the fields, then opens the next
 * screen according to the first flag that is set. The fields are a shared relay buffer: every
 * reply overwrites them before anything is forwarded, so they only ever hold the latest reply. The
 * bullet, bomb and extra-life counters are kept in the activity's preferences through saveState
 * and restoreState, which run on create, on pause and on a finishing destroy. Leaving the app goes
 * through an exit dialog inside the layout, which the back button or ClickToExit shows.
 */
package com.game.jari.fightingbirdstore;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

/**
 * Every launch below uses startActivityForResult with request code 1. Whichever screen finishes
 * with RESULT_OK therefore comes back here, and the menu layout is what stays visible when a reply
 * asks for no further screen.
 */
public class MainActivity extends Activity {



    public int spareCounter = 0;
    /**
     * Bomb count. It is saved under the preference key "bombs" and passed between screens as
     * "gamebombs".
     */
    public int bombCount = 0;
    /**
     * Extra lives. They are stored under the preference key "lives", which belongs to this field
     * and not to the lives field below, and they travel between screens as "gameextralives".
     */
    public int extraLives = 0;
    /**
     * Level number, read from "gamelevel". It defaults to 1 when onCreate reads it and to 0 when
     * onActivityResult reads it.
     */
    public int level = 0;
    /**
     * Current lives, read from "gamelives" with a default of 3 in both readers. It is never
     * written to preferences, so it exists only while it is carried in intents.
     */
    public int lives = 0;
    /**
     * Carried under the key "ase". This class only copies it from one intent to the next.
     */
    public int weapon = 0;
    /**
     * Set from "gameison" in each reply. In the shop branch it decides whether the full scene
     * snapshot goes to the shop, and in onCreate it decides whether saveState runs before
     * restoreState.
     */
    Boolean gameOn = false;
    /**
     * Set from "gameoverison". The shop branch tests it before gameOn, so a reply with both set to
     * true sends the shop the short, counter-only intent with gameoverison true.
     */
    Boolean gameOverOn = false;
    /**
     * Read from "gamepause". It is forwarded only by the three branches that pass the full
     * snapshot.
     */
    Boolean gamePaused = false;
    /**
     * The seven request flags are read from each reply. onActivityResult acts on the first true
     * one, in the order start again, pause, game over, level end, you win, game, shop, and ignores
     * any others that are also set.
     */
    public Boolean startAgainRequested = false;
    public Boolean gameOverRequested = false;
    public Boolean levelEndRequested = false;
    public Boolean youWinRequested = false;
    public Boolean gameRequested = false;
    public Boolean shopRequested = false;
    public Boolean pauseRequested = false;

    /**
     * Boxed scene values like this one stay null until the first reply arrives. They are forwarded
     * only right after onActivityResult has reassigned them from that same reply, and an absent
     * key yields 0.0f or false. So putExtra always unboxes a freshly read value here, never a
     * null.
     */
    public Float birdRotation;

    public Float birdY;

    public Float enemyRotation;

    public Float groundOffset;

    public int backgroundOffset;

    public int textureSelection;

    public int cloudOffsetX;

    public Float enemyBirdY;

    public Boolean enemyState;

    public Float enemyGravity;

    public int enemyCount;

    public int groundCount;

    public int backgroundCount;

    public int pipeCount;

    public int cloudCount;

    public int bulletCount;

    public int goalCount;

    /**
     * The scene arrays come from getIntArrayExtra, which returns null for a missing key, and they
     * are passed on as received. This class never indexes them, so it does not rely on their
     * lengths matching the count fields.
     */
    public int[] groundXPositions;

    public int[] groundYPositions;

    public int[] backgroundXPositions;

    public int[] backgroundYPositions;

    public int[] pipeXPositions;

    public int[] pipeYPositions;

    public int[] cloudXPositions;

    public int[] cloudYPositions;

    public int[] cloudWidths;

    public int[] cloudHeights;

    public int[] bulletXPositions;

    public int[] bulletYPositions;

    public int[] goalXPositions;

    public int[] goalYPositions;

    /**
     * Bomb state is relayed the same way as the other scene values. It is read from every reply
     * and sent on only in the pause, game and in-game shop branches.
     */
    public Boolean bombLaunched;

    public Boolean bombUsed;

    public Float bombRotation;

    public Boolean bombGroundContact;

    public int bombDropOffset;

    public int bombTimeCounter;

    public Boolean bombImpact;

    public Boolean bombMovementAllowed;

    public int bombXPosition;

    public int bombYPosition;

    public int[] enemyXPositions;

    public int[] enemyYPositions;

    /**
     * Confirm button of the exit dialog. finish() is followed by onPause and then by onDestroy
     * with isFinishing true, so the counters are saved twice on the way out.
     */
    public void ClickYes(View view) {
        RelativeLayout layout = (RelativeLayout) findViewById(R.id.exitappdialog);
        layout.setVisibility(View.INVISIBLE);
        finish();
    }

    /**
     * Only hides the dialog. Nothing is saved or changed, and the activity keeps running.
     */
    public void ClickNo(View view) {
        RelativeLayout layout = (RelativeLayout) findViewById(R.id.exitappdialog);
        layout.setVisibility(View.INVISIBLE);
    }

    /**
     * Has the same effect as the back button: it shows the dialog that ClickYes and ClickNo hide
     * again.
     */
    public void ClickToExit(View view) {
        RelativeLayout layout = (RelativeLayout) findViewById(R.id.exitappdialog);
        layout.setVisibility(View.VISIBLE);
    }

    /**
     * Starts a fresh run. Lives and level are fixed at 3 and 1 whatever the fields hold, while the
     * three counters come from the fields, so stock bought in the shop carries into play.
     */
    public void ClickToPlayGame(View view) {
        Intent intent = new Intent(MainActivity.this, GameActivity.class);
        intent.putExtra("gamelives",3);
        intent.putExtra("gamelevel",1);
        intent.putExtra("gamebullets",bulletCount);
        intent.putExtra("gamebombs",bombCount);
        intent.putExtra("gameextralives",extraLives);
        intent.putExtra("ase",0);
        // The starting bird height is half the height of the clicked view, not of the screen. For
        // example, a button 120 px tall gives 60.0f.
        intent.putExtra("lintuy", view.getHeight() / 2.0f);
        intent.putExtra("gameoverison",false);
        intent.putExtra("gameison",true);
        startActivityForResult(intent,1);
    }

    /**
     * Opens the shop from the menu with every request flag false and both gameison and
     * gameoverison false. Lives and level go as 3 and 1, as in ClickToPlayGame, and the
     * activityshop flag itself is not sent at all.
     */
    public void ClickToShop(View view) {
        Intent in;
        in = new Intent(this, ShopActivity.class);
        in.putExtra("activitystartagain",false);
        in.putExtra("activitygameover",false);
        in.putExtra("activitylevelend",false);
        in.putExtra("activityyouwin",false);
        in.putExtra("activitygame",false);
        in.putExtra("activitypause",false);
        in.putExtra("gamelives",3);
        in.putExtra("gamelevel",1);
        in.putExtra("gamebullets",bulletCount);
        in.putExtra("gamebombs",bombCount);
        in.putExtra("gameextralives",extraLives);
        in.putExtra("ase",0);
        in.putExtra("gameoverison",false);
        in.putExtra("gameison",false);
        startActivityForResult(in, 1);
        return;
    }

    /**
     * Only the in-memory counters are cleared here. They reach storage at the next saveState,
     * which onPause calls.
     */
    public void ClickReset(View view) {
        // Bullets, bombs and extra lives drop to zero, while lives, level and weapon are left as
        // they are.
        this.bulletCount = 0;
        this.bombCount = 0;
        extraLives = 0;
    }

    /**
     * getPreferences(MODE_PRIVATE) opens this activity's private preferences file. The keys here
     * must match those read in restoreState.
     */
    void saveState() {
        SharedPreferences.Editor editori;
        // The file that getPreferences opens is tied to this activity's class, so other activities
        // calling their own getPreferences do not see these keys.
        editori = this.getPreferences(MODE_PRIVATE).edit();
        editori.putInt("bullets", this.bulletCount);
        editori.putInt("bombs", this.bombCount);
        editori.putInt("lives", this.extraLives);
        // apply updates the in-memory preferences at once and writes to disk in the background. A
        // restoreState that runs right afterwards, as in onCreate, already reads the new values.
        editori.apply();
    }

    /**
     * Overwrites the three counters with the stored values. Each one becomes 0 when its key has
     * never been written, for example on first launch.
     */
    void restoreState() {
        SharedPreferences asetukset;
        asetukset = this.getPreferences(MODE_PRIVATE);
        this.bulletCount = asetukset.getInt("bullets", 0);
        this.bombCount = asetukset.getInt("bombs", 0);
        this.extraLives = asetukset.getInt("lives", 0);
    }

    /**
     * A result other than RESULT_OK, such as a screen closed with back without setting a result,
     * leaves every field unchanged and starts nothing, so the menu shows. The request code is
     * never checked, because every launch uses 1.
     */
    @Override
    protected void onActivityResult(int request, int result, Intent in) {
        if (result == Activity.RESULT_OK) {
            Intent intent;
            // Every field is overwritten before a branch is chosen. A reply that omits a key
            // resets that field to its default: a screen that sends no "gamebombs" sets bombCount
            // to 0, and the 0 then reaches storage at the next saveState.
            startAgainRequested = in.getBooleanExtra("activitystartagain",false);
            gameOverRequested = in.getBooleanExtra("activitygameover",false);
            levelEndRequested = in.getBooleanExtra("activitylevelend",false);
            youWinRequested = in.getBooleanExtra("activityyouwin",false);
            gameRequested = in.getBooleanExtra("activitygame",false);
            shopRequested = in.getBooleanExtra("activityshop",false);
            pauseRequested = in.getBooleanExtra("activitypause",false);

            gameOverOn = in.getBooleanExtra("gameoverison",false);
            gameOn = in.getBooleanExtra("gameison",false);
            lives = in.getIntExtra("gamelives",3);
            level = in.getIntExtra("gamelevel",0);
            bulletCount = in.getIntExtra("gamebullets",0);
            bombCount = in.getIntExtra("gamebombs",0);
            extraLives = in.getIntExtra("gameextralives",0);
            weapon = in.getIntExtra("ase",0);
            gamePaused = in.getBooleanExtra("gamepause",false);

            // Scene values are read even when the chosen branch will not forward them. They then
            // wait in the fields until the next reply overwrites them.
            birdRotation = in.getFloatExtra("linturotation", 0.0f);
            birdY = in.getFloatExtra("lintuy", 0.0f);
            enemyRotation = in.getFloatExtra("enemyrotation", 0.0f);
            groundOffset = in.getFloatExtra("pohjansiirto", 0.0f);
            backgroundOffset = in.getIntExtra("taustansiirto", 0);
            textureSelection = in.getIntExtra("texturevalinta", 0);
            cloudOffsetX = in.getIntExtra("pilvensiirtox", 0);
            enemyBirdY = in.getFloatExtra("enemylintuy", 0.0f);
            enemyState = in.getBooleanExtra("enemytila", false);
            enemyGravity = in.getFloatExtra("enemypainovoima", 0.0f);
            enemyCount = in.getIntExtra("enemymäärä", 0);
            enemyXPositions = in.getIntArrayExtra("enemypositionxarray");
            enemyYPositions = in.getIntArrayExtra("enemypositionyarray");
            groundCount = in.getIntExtra("pohjamäärä", 0);
            backgroundCount = in.getIntExtra("taustamäärä", 0);
            pipeCount = in.getIntExtra("putkimäärä", 0);
            cloudCount = in.getIntExtra("pilvimäärä", 0);
            goalCount = in.getIntExtra("maalimäärä", 0);
            groundXPositions = in.getIntArrayExtra("pohjapositionxarray");
            groundYPositions = in.getIntArrayExtra("pohjapositionyarray");
            backgroundXPositions = in.getIntArrayExtra("taustapositionxarray");
            backgroundYPositions = in.getIntArrayExtra("taustapositionyarray");
            pipeXPositions = in.getIntArrayExtra("putkipositionxarray");
            pipeYPositions = in.getIntArrayExtra("putkipositionyarray");
            cloudXPositions = in.getIntArrayExtra("pilvipositionxarray");
            cloudYPositions = in.getIntArrayExtra("pilvipositionyarray");
            cloudWidths = in.getIntArrayExtra("pilviarraywidth");
            cloudHeights = in.getIntArrayExtra("pilviarrayheight");
            bulletXPositions = in.getIntArrayExtra("bulletpositionxarray");
            bulletYPositions = in.getIntArrayExtra("bulletpositionyarray");
            goalXPositions = in.getIntArrayExtra("maalipositionxarray");
            goalYPositions = in.getIntArrayExtra("maalipositionyarray");
            bombLaunched = in.getBooleanExtra("pommilaukaistu", false);
            bombUsed = in.getBooleanExtra("pommikäytetty", false);
            bombRotation = in.getFloatExtra("bombrotation", 0.0f);
            bombGroundContact = in.getBooleanExtra("pommimaakosketus", false);
            bombDropOffset = in.getIntExtra("pomminpudotussiirto", 0);
            bombTimeCounter = in.getIntExtra("bombtimecounter", 0);
            bombImpact = in.getBooleanExtra("pomminpamaus", false);
            bombMovementAllowed = in.getBooleanExtra("lupaliikuttaabomb", false);
            bombXPosition = in.getIntExtra("pomminxposition", 0);
            bombYPosition = in.getIntExtra("pomminyposition", 0);

            // Start again has the highest priority, so a reply that also sets pause or game over
            // still opens StartAgainActivity. That screen gets activitygame and gameison true, but
            // only the counters, lives, level and weapon: there is no scene snapshot and no
            // gameoverison.
            if (startAgainRequested) {
                intent = new Intent(this, StartAgainActivity.class);
                intent.putExtra("activitystartagain",false);
                intent.putExtra("activitygameover",false);
                intent.putExtra("activitylevelend",false);
                intent.putExtra("activityyouwin",false);
                intent.putExtra("activitygame",true);
                intent.putExtra("activityshop",false);
                intent.putExtra("activitypause",false);
                intent.putExtra("gameison",true);
                intent.putExtra("gamelives",lives);
                intent.putExtra("gamelevel",level);
                intent.putExtra("gamebullets",bulletCount);
                intent.putExtra("gamebombs",bombCount);
                intent.putExtra("gameextralives",extraLives);
                intent.putExtra("ase",weapon);
                startActivityForResult(intent,1);
            } else {
                // Pause passes on every request flag as received, so PauseActivity sees
                // activitypause true along with whatever else the reply set. It also gets the full
                // scene snapshot, which lets those values survive the round trip through the pause
                // screen.
                if (pauseRequested) {
                    intent = new Intent(this, PauseActivity.class);
                    intent.putExtra("activitystartagain",startAgainRequested);
                    intent.putExtra("activitygameover",gameOverRequested);
                    intent.putExtra("activitylevelend",levelEndRequested);
                    intent.putExtra("activityyouwin",youWinRequested);
                    intent.putExtra("activitygame",gameRequested);
                    intent.putExtra("activityshop",shopRequested);
                    intent.putExtra("activitypause",pauseRequested);
                    intent.putExtra("gameoverison",gameOverOn);
                    intent.putExtra("gameison",gameOn);
                    intent.putExtra("gamelives",lives);
                    intent.putExtra("gamelevel",level);
                    intent.putExtra("gamebullets",bulletCount);
                    intent.putExtra("gamebombs",bombCount);
                    intent.putExtra("gameextralives",extraLives);
                    intent.putExtra("ase",weapon);
                    intent.putExtra("gamepause", gamePaused);
                    intent.putExtra("linturotation", birdRotation);
                    intent.putExtra("lintuy", birdY);
                    intent.putExtra("enemyrotation", enemyRotation);
                    intent.putExtra("pohjansiirto", groundOffset);
                    intent.putExtra("taustansiirto", backgroundOffset);
                    intent.putExtra("texturevalinta", textureSelection);
                    intent.putExtra("pilvensiirtox", cloudOffsetX);
                    intent.putExtra("enemylintuy", enemyBirdY);
                    intent.putExtra("enemytila", enemyState);
                    intent.putExtra("enemypainovoima", enemyGravity);
                    intent.putExtra("enemymäärä", enemyCount);
                    intent.putExtra("enemypositionxarray", enemyXPositions);
                    intent.putExtra("enemypositionyarray", enemyYPositions);
                    intent.putExtra("pohjamäärä", groundCount);
                    intent.putExtra("taustamäärä", backgroundCount);
                    intent.putExtra("putkimäärä", pipeCount);
                    intent.putExtra("pilvimäärä", cloudCount);
                    intent.putExtra("maalimäärä", goalCount);
                    intent.putExtra("pohjapositionxarray", groundXPositions);
                    intent.putExtra("pohjapositionyarray", groundYPositions);
                    intent.putExtra("taustapositionxarray", backgroundXPositions);
                    intent.putExtra("taustapositionyarray", backgroundYPositions);
                    intent.putExtra("putkipositionxarray", pipeXPositions);
                    intent.putExtra("putkipositionyarray", pipeYPositions);
                    intent.putExtra("pilvipositionxarray", cloudXPositions);
                    intent.putExtra("pilvipositionyarray", cloudYPositions);
                    intent.putExtra("pilviarraywidth", cloudWidths);
                    intent.putExtra("pilviarrayheight", cloudHeights);
                    intent.putExtra("bulletpositionxarray", bulletXPositions);
                    intent.putExtra("bulletpositionyarray", bulletYPositions);
                    intent.putExtra("maalipositionxarray", goalXPositions);
                    intent.putExtra("maalipositionyarray", goalYPositions);
                    intent.putExtra("pommilaukaistu", bombLaunched);
                    intent.putExtra("pommikäytetty", bombUsed);
                    intent.putExtra("bombrotation", bombRotation);
                    intent.putExtra("pommimaakosketus", bombGroundContact);
                    intent.putExtra("pomminpudotussiirto", bombDropOffset);
                    intent.putExtra("bombtimecounter", bombTimeCounter);
                    intent.putExtra("pomminpamaus", bombImpact);
                    intent.putExtra("lupaliikuttaabomb", bombMovementAllowed);
                    intent.putExtra("pomminxposition", bombXPosition);
                    intent.putExtra("pomminyposition", bombYPosition);
                    startActivityForResult(intent,1);
                } else {
                    // Game over gets every request flag cleared and both gameison and gameoverison
                    // set to true, with the counters only. The scene snapshot is not sent on from
                    // this point.
                    if (gameOverRequested) {
                        intent = new Intent(this, GameOverActivity.class);
                        intent.putExtra("activitystartagain",false);
                        intent.putExtra("activitygameover",false);
                        intent.putExtra("activitylevelend",false);
                        intent.putExtra("activityyouwin",false);
                        intent.putExtra("activitygame",false);
                        intent.putExtra("activityshop",false);
                        intent.putExtra("activitypause",false);
                        intent.putExtra("gameison",true);
                        intent.putExtra("gameoverison",true);
                        intent.putExtra("gamelives",lives);
                        intent.putExtra("gamelevel",level);
                        intent.putExtra("gamebullets",bulletCount);
                        intent.putExtra("gamebombs",bombCount);
                        intent.putExtra("gameextralives",extraLives);
                        intent.putExtra("ase",weapon);
                        startActivityForResult(intent,1);
                    } else {
                        // Level end receives only its own flag set to true, plus gameison true and
                        // the counters. No gameoverison and no scene data are sent.
                        if (levelEndRequested) {
                            intent = new Intent(this, LevelEndActivity.class);
                            intent.putExtra("activitystartagain",false);
                            intent.putExtra("activitygameover",false);
                            intent.putExtra("activitylevelend",true);
                            intent.putExtra("activityyouwin",false);
                            intent.putExtra("activitygame",false);
                            intent.putExtra("activityshop",false);
                            intent.putExtra("activitypause",false);
                            intent.putExtra("gameison",true);
                            intent.putExtra("gamelives",lives);
                            intent.putExtra("gamelevel",level);
                            intent.putExtra("gamebullets",bulletCount);
                            intent.putExtra("gamebombs",bombCount);
                            intent.putExtra("gameextralives",extraLives);
                            intent.putExtra("ase",weapon);
                            startActivityForResult(intent,1);
                        } else {
                            // Built the same way as level end, but with activityyouwin as the
                            // single true flag.
                            if (youWinRequested) {
                                intent = new Intent(this, YouWinActivity.class);
                                intent.putExtra("activitystartagain",false);
                                intent.putExtra("activitygameover",false);
                                intent.putExtra("activitylevelend",false);
                                intent.putExtra("activityyouwin",true);
                                intent.putExtra("activitygame",false);
                                intent.putExtra("activityshop",false);
                                intent.putExtra("activitypause",false);
                                intent.putExtra("gameison",true);
                                intent.putExtra("gamelives",lives);
                                intent.putExtra("gamelevel",level);
                                intent.putExtra("gamebullets",bulletCount);
                                intent.putExtra("gamebombs",bombCount);
                                intent.putExtra("gameextralives",extraLives);
                                intent.putExtra("ase",weapon);
                                startActivityForResult(intent,1);
                            } else {
                                // The game screen is relaunched with the full snapshot and the
                                // request flags exactly as received. Unlike the pause branch, it
                                // also sends "bulletmäärä", which carries the same value as
                                // "gamebullets".
                                if (gameRequested) {
                                    intent = new Intent(this, GameActivity.class);
                                    intent.putExtra("activitystartagain",startAgainRequested);
                                    intent.putExtra("activitygameover",gameOverRequested);
                                    intent.putExtra("activitylevelend",levelEndRequested);
                                    intent.putExtra("activityyouwin",youWinRequested);
                                    intent.putExtra("activitygame",gameRequested);
                                    intent.putExtra("activityshop",shopRequested);
                                    intent.putExtra("activitypause",pauseRequested);
                                    intent.putExtra("gameoverison",gameOverOn);
                                    intent.putExtra("gameison",gameOn);
                                    intent.putExtra("gamelives",lives);
                                    intent.putExtra("gamelevel",level);
                                    intent.putExtra("gamebullets",bulletCount);
                                    intent.putExtra("gamebombs",bombCount);
                                    intent.putExtra("gameextralives",extraLives);
                                    intent.putExtra("ase",weapon);
                                    intent.putExtra("gamepause", gamePaused);
                                    intent.putExtra("linturotation", birdRotation);
                                    intent.putExtra("lintuy", birdY);
                                    intent.putExtra("enemyrotation", enemyRotation);
                                    intent.putExtra("pohjansiirto", groundOffset);
                                    intent.putExtra("taustansiirto", backgroundOffset);
                                    intent.putExtra("texturevalinta", textureSelection);
                                    intent.putExtra("pilvensiirtox", cloudOffsetX);
                                    intent.putExtra("enemylintuy", enemyBirdY);
                                    intent.putExtra("enemytila", enemyState);
                                    intent.putExtra("enemypainovoima", enemyGravity);
                                    intent.putExtra("enemymäärä", enemyCount);
                                    intent.putExtra("enemypositionxarray", enemyXPositions);
                                    intent.putExtra("enemypositionyarray", enemyYPositions);
                                    intent.putExtra("pohjamäärä", groundCount);
                                    intent.putExtra("taustamäärä", backgroundCount);
                                    intent.putExtra("putkimäärä", pipeCount);
                                    intent.putExtra("pilvimäärä", cloudCount);
                                    intent.putExtra("bulletmäärä", bulletCount);
                                    intent.putExtra("maalimäärä", goalCount);
                                    intent.putExtra("pohjapositionxarray", groundXPositions);
                                    intent.putExtra("pohjapositionyarray", groundYPositions);
                                    intent.putExtra("taustapositionxarray", backgroundXPositions);
                                    intent.putExtra("taustapositionyarray", backgroundYPositions);
                                    intent.putExtra("putkipositionxarray", pipeXPositions);
                                    intent.putExtra("putkipositionyarray", pipeYPositions);
                                    intent.putExtra("pilvipositionxarray", cloudXPositions);
                                    intent.putExtra("pilvipositionyarray", cloudYPositions);
                                    intent.putExtra("pilviarraywidth", cloudWidths);
                                    intent.putExtra("pilviarrayheight", cloudHeights);
                                    intent.putExtra("bulletpositionxarray", bulletXPositions);
                                    intent.putExtra("bulletpositionyarray", bulletYPositions);
                                    intent.putExtra("maalipositionxarray", goalXPositions);
                                    intent.putExtra("maalipositionyarray", goalYPositions);
                                    intent.putExtra("pommilaukaistu", bombLaunched);
                                    intent.putExtra("pommikäytetty", bombUsed);
                                    intent.putExtra("bombrotation", bombRotation);
                                    intent.putExtra("pommimaakosketus", bombGroundContact);
                                    intent.putExtra("pomminpudotussiirto", bombDropOffset);
                                    intent.putExtra("bombtimecounter", bombTimeCounter);
                                    intent.putExtra("pomminpamaus", bombImpact);
                                    intent.putExtra("lupaliikuttaabomb", bombMovementAllowed);
                                    intent.putExtra("pomminxposition", bombXPosition);
                                    intent.putExtra("pomminyposition", bombYPosition);
                                    startActivityForResult(intent,1);
                                } else {
                                    // The shop has three paths, chosen first by gameOverOn and
                                    // then by gameOn. For example, gameOverOn false with gameOn
                                    // true takes the full-snapshot path, and both false takes the
                                    // counter-only path.
                                    if (shopRequested) {
                                        // With a game over active, the shop is told gameoverison
                                        // true and gameison false. All request flags are cleared
                                        // and no scene data is sent.
                                        if (gameOverOn) {
                                            intent = new Intent(this, ShopActivity.class);
                                            intent.putExtra("activitystartagain",false);
                                            intent.putExtra("activitygameover",false);
                                            intent.putExtra("activitylevelend",false);
                                            intent.putExtra("activityyouwin",false);
                                            intent.putExtra("activitygame",false);
                                            intent.putExtra("activityshop",false);
                                            intent.putExtra("activitypause",false);
                                            intent.putExtra("gameoverison",true);
                                            intent.putExtra("gameison",false);
                                            intent.putExtra("gamelives",lives);
                                            intent.putExtra("gamelevel",level);
                                            intent.putExtra("gamebullets",bulletCount);
                                            intent.putExtra("gamebombs",bombCount);
                                            intent.putExtra("gameextralives",extraLives);
                                            intent.putExtra("ase",weapon);
                                            startActivityForResult(intent,1);
                                        } else {
                                            if (gameOn) {
                                                // The in-game shop gets the same extras as the game
                                                // branch, with the request flags as received, so
                                                // activityshop is true on this intent.
                                                intent = new Intent(this, ShopActivity.class);
                                                intent.putExtra("activitystartagain",startAgainRequested);
                                                intent.putExtra("activitygameover",gameOverRequested);
                                                intent.putExtra("activitylevelend",levelEndRequested);
                                                intent.putExtra("activityyouwin",youWinRequested);
                                                intent.putExtra("activitygame",gameRequested);
                                                intent.putExtra("activityshop",shopRequested);
                                                intent.putExtra("activitypause",pauseRequested);
                                                intent.putExtra("gameoverison",gameOverOn);
                                                intent.putExtra("gameison",gameOn);
                                                intent.putExtra("gamelives",lives);
                                                intent.putExtra("gamelevel",level);
                                                intent.putExtra("gamebullets",bulletCount);
                                                intent.putExtra("gamebombs",bombCount);
                                                intent.putExtra("gameextralives",extraLives);
                                                intent.putExtra("ase",weapon);
                                                intent.putExtra("gamepause", gamePaused);
                                                intent.putExtra("linturotation", birdRotation);
                                                intent.putExtra("lintuy", birdY);
                                                intent.putExtra("enemyrotation", enemyRotation);
                                                intent.putExtra("pohjansiirto", groundOffset);
                                                intent.putExtra("taustansiirto", backgroundOffset);
                                                intent.putExtra("texturevalinta", textureSelection);
                                                intent.putExtra("pilvensiirtox", cloudOffsetX);
                                                intent.putExtra("enemylintuy", enemyBirdY);
                                                intent.putExtra("enemytila", enemyState);
                                                intent.putExtra("enemypainovoima", enemyGravity);
                                                intent.putExtra("enemymäärä", enemyCount);
                                                intent.putExtra("enemypositionxarray", enemyXPositions);
                                                intent.putExtra("enemypositionyarray", enemyYPositions);
                                                intent.putExtra("pohjamäärä", groundCount);
                                                intent.putExtra("taustamäärä", backgroundCount);
                                                intent.putExtra("putkimäärä", pipeCount);
                                                intent.putExtra("pilvimäärä", cloudCount);
                                                intent.putExtra("bulletmäärä", bulletCount);
                                                intent.putExtra("maalimäärä", goalCount);
                                                intent.putExtra("pohjapositionxarray", groundXPositions);
                                                intent.putExtra("pohjapositionyarray", groundYPositions);
                                                intent.putExtra("taustapositionxarray", backgroundXPositions);
                                                intent.putExtra("taustapositionyarray", backgroundYPositions);
                                                intent.putExtra("putkipositionxarray", pipeXPositions);
                                                intent.putExtra("putkipositionyarray", pipeYPositions);
                                                intent.putExtra("pilvipositionxarray", cloudXPositions);
                                                intent.putExtra("pilvipositionyarray", cloudYPositions);
                                                intent.putExtra("pilviarraywidth", cloudWidths);
                                                intent.putExtra("pilviarrayheight", cloudHeights);
                                                intent.putExtra("bulletpositionxarray", bulletXPositions);
                                                intent.putExtra("bulletpositionyarray", bulletYPositions);
                                                intent.putExtra("maalipositionxarray", goalXPositions);
                                                intent.putExtra("maalipositionyarray", goalYPositions);
                                                intent.putExtra("pommilaukaistu", bombLaunched);
                                                intent.putExtra("pommikäytetty", bombUsed);
                                                intent.putExtra("bombrotation", bombRotation);
                                                intent.putExtra("pommimaakosketus", bombGroundContact);
                                                intent.putExtra("pomminpudotussiirto", bombDropOffset);
                                                intent.putExtra("bombtimecounter", bombTimeCounter);
                                                intent.putExtra("pomminpamaus", bombImpact);
                                                intent.putExtra("lupaliikuttaabomb", bombMovementAllowed);
                                                intent.putExtra("pomminxposition", bombXPosition);
                                                intent.putExtra("pomminyposition", bombYPosition);
                                                startActivityForResult(intent,1);
                                            }
                                            else {
                                                // The menu shop path mirrors ClickToShop, except
                                                // that lives and level come from the last reply
                                                // instead of 3 and 1, and activityshop is sent
                                                // explicitly as false.
                                                intent = new Intent(this, ShopActivity.class);
                                                intent.putExtra("activitystartagain",false);
                                                intent.putExtra("activitygameover",false);
                                                intent.putExtra("activitylevelend",false);
                                                intent.putExtra("activityyouwin",false);
                                                intent.putExtra("activitygame",false);
                                                intent.putExtra("activityshop",false);
                                                intent.putExtra("activitypause",false);
                                                intent.putExtra("gameoverison",false);
                                                intent.putExtra("gameison",false);
                                                intent.putExtra("gamelives",lives);
                                                intent.putExtra("gamelevel",level);
                                                intent.putExtra("gamebullets",bulletCount);
                                                intent.putExtra("gamebombs",bombCount);
                                                intent.putExtra("gameextralives",extraLives);
                                                intent.putExtra("ase",weapon);
                                                startActivityForResult(intent,1);
                                            }
                                        }
                                    } else {
                                        // When no flag is set, the reply's values stay in the
                                        // fields and the menu stays visible. A later
                                        // ClickToPlayGame still uses lives 3 and level 1, but it
                                        // uses the counters just received.
                                        return;
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    @Override
    public void onBackPressed() {
        RelativeLayout layout = (RelativeLayout) findViewById(R.id.exitappdialog);
        layout.setVisibility(View.VISIBLE);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Masks out the screen-size bits and treats LARGE and XLARGE as a tablet. A typical phone
        // reports SIZE_NORMAL, which is below LARGE, so it gets the portrait menu layout.
        boolean isTablet = (getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) >= Configuration.SCREENLAYOUT_SIZE_LARGE;
        if (isTablet) {
            // The layout must be set before the findViewById calls below. Both layout variants
            // must contain the exit dialog and its two text views, because setTypeface is called
            // on whatever findViewById returns.
            setContentView(R.layout.activity_menufortablet);
            this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        }
        else {
            setContentView(R.layout.activity_menu);
            this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }

        Intent intento;
        intento = getIntent();
        // Reads the values from the launching intent. Lives, level and weapon keep what is read
        // here, but the three counters are replaced straight away by restoreState below.
        lives = intento.getIntExtra("gamelives",3);
        level = intento.getIntExtra("gamelevel",1);
        bulletCount = intento.getIntExtra("gamebullets",0);
        bombCount = intento.getIntExtra("gamebombs",0);
        extraLives = intento.getIntExtra("gameextralives",0);
        weapon = intento.getIntExtra("ase",0);

        // In a new instance no reply has arrived yet, so gameOn still holds its initial false and
        // only restoreState runs. The stored counters therefore take precedence over the ones the
        // intent supplied.
        if (gameOn) {
            gameOn = false;
            saveState();
            restoreState();
        } else {
            restoreState();
        }

        // Set typeface

        Typeface font = Typeface.createFromAsset(getAssets(), "SNAP____.TTF");
        // The custom font loaded from the assets is applied only to the exit dialog's title and
        // question text.
        TextView title = (TextView) findViewById(R.id.textViewExitAppdialogTitle);
        TextView ask = (TextView) findViewById(R.id.textViewExitAppdialogAsk);
        title.setTypeface(font);
        ask.setTypeface(font);
    }

    @Override
    protected void onPause() {
        // Counters are saved on pause too, as the system may kill a paused app without onDestroy.
        super.onPause();
        saveState();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // isFinishing is false when the system destroys the activity for a configuration change,
        // so this save runs only when the activity is really exiting. onPause has already saved in
        // either case.
        if (isFinishing()) {
            saveState();
        }
    }
}
