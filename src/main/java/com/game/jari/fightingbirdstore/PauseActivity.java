/*
 * Pauses the game while holding a full snapshot of its scene. onCreate reads the snapshot from the
 * launching intent: bird and enemy motion, scroll offsets, bomb state, and count-plus-X/Y-array
 * pairs for enemies, ground, background, pipes, clouds, bullets and targets. ClickContinue writes
 * every value back under the same keys with "activitygame" true, so the receiver can rebuild the
 * scene. The exit dialog's Yes returns only the basic counters, with every flag false. ClickExit
 * and ClickDialogNo only show or hide that dialog.
 */
package com.game.jari.fightingbirdstore;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

public class PauseActivity extends Activity {
    /**
     * Each array is the reference returned by getIntArrayExtra, which is null when the key was
     * absent; ClickContinue puts the same reference back.
     */
    public int[] cloudPositionsY;
    public int[] cloudWidths;
    public int[] cloudHeights;
    /**
     * Counts travel next to their arrays; nothing here checks that a count matches its array's
     * length.
     */
    public int bulletCount;
    public int[] bulletPositionsX;
    public int[] bulletPositionsY;
    public int targetCount;
    public int[] targetPositionsX;
    public int[] targetPositionsY;
    public Boolean enemyState;
    public float enemyGravity;
    public float enemyBirdY;
    public int backgroundOffset;
    public int textureSelection;
    public int cloudOffsetX;
    public Boolean bombLaunched;
    public float bombRotation;
    public Boolean bombGroundContact;
    public int bombDropOffset;
    public boolean bombMoveAllowed;
    public int bombX;
    public int bombY;
    public int enemyCount;
    public int[] enemyPositionsX;
    public int[] enemyPositionsY;
    public int groundCount;
    public int[] groundPositionsX;
    public int[] groundPositionsY;
    public int backgroundCount;
    public int[] backgroundPositionsX;
    public int[] backgroundPositionsY;
    public int pipeCount;
    public int[] pipePositionsX;
    public int[] pipePositionsY;
    public int cloudCount;
    public int[] cloudPositionsX;
    public int bullets = 0;
    public int bombs = 0;
    public int extraLives = 0;
    public int level = 0;
    public int lives = 0;
    public int weapon = 0;
    Boolean gameIsOn = false;
    Boolean gameOverOn = false;
    /**
     * Both pauseFlag and gamePaused come from "gamepause", with defaults true and false. Only
     * gamePaused is sent back.
     */
    Boolean pauseFlag = false;
    public float birdRotation;
    public float birdY;
    public float enemyRotation;
    public float groundOffset = 0.0f;
    public Boolean bombUsed = false;
    public int bombTimeCounter = 0;
    public Boolean bombExploded = false;
    public Boolean startAgain = false;
    public Boolean gameOverActivity = false;
    public Boolean levelEndActivity = false;
    public Boolean youWinActivity = false;
    public Boolean gameActivity = false;
    public Boolean shopActivity = false;
    public Boolean pauseActivity = false;
    Boolean gamePaused = false;
    /**
     * Returns the whole snapshot. Every value must be written with the same key and the same type
     * the receiver reads with, because a Bundle getter of the wrong type returns its default.
     */
    public void ClickContinue(View v) {
        Intent returnIntent = new Intent();
        returnIntent.putExtra("activitystartagain", false);
        returnIntent.putExtra("activitygameover", false);
        returnIntent.putExtra("activitylevelend", false);
        returnIntent.putExtra("activityyouwin", false);
        returnIntent.putExtra("activitygame", true);
        returnIntent.putExtra("activityshop", false);
        // Only this screen's results carry "activitypause", set false on both exits.
        returnIntent.putExtra("activitypause", false);

        returnIntent.putExtra("gameoverison", false);
        // "gameison" is forwarded as received, unlike ClickDialogYes, which forces it false.
        returnIntent.putExtra("gameison", gameIsOn);
        returnIntent.putExtra("gamelives", lives);
        returnIntent.putExtra("gamelevel", level);
        returnIntent.putExtra("gamebullets", bullets);
        returnIntent.putExtra("gamebombs", bombs);
        returnIntent.putExtra("gameextralives", extraLives);
        returnIntent.putExtra("ase", weapon);
        returnIntent.putExtra("linturotation", birdRotation);
        returnIntent.putExtra("gamepause", gamePaused);
        returnIntent.putExtra("lintuy", birdY);
        returnIntent.putExtra("enemyrotation", enemyRotation);
        returnIntent.putExtra("enemytila", enemyState);
        returnIntent.putExtra("enemypainovoima", enemyGravity);
        returnIntent.putExtra("enemylintuy", enemyBirdY);

        // PALA SIIRTOTESTI
        returnIntent.putExtra("pohjansiirto", groundOffset);
        // PALA SIIRTOTESTI

        // TAUSTAN JA POHJAN SIIRTOTESTI
        returnIntent.putExtra("taustansiirto", backgroundOffset);
        returnIntent.putExtra("texturevalinta", textureSelection);
        // TAUSTAN JA POHJAN SIIRTOTESTI

        // ENEMY JUTUT
        returnIntent.putExtra("enemymäärä", enemyCount);
        returnIntent.putExtra("enemypositionxarray", enemyPositionsX);
        returnIntent.putExtra("enemypositionyarray", enemyPositionsY);
        // ENEMY JUTUT

        //GROUND JUTUT
        returnIntent.putExtra("pohjamäärä", groundCount);
        returnIntent.putExtra("pohjapositionxarray", groundPositionsX);
        returnIntent.putExtra("pohjapositionyarray", groundPositionsY);
        //GROUND JUTUT

        //BACKGROUND JUTUT
        returnIntent.putExtra("taustamäärä", backgroundCount);
        returnIntent.putExtra("taustapositionxarray", backgroundPositionsX);
        returnIntent.putExtra("taustapositionyarray", backgroundPositionsY);
        //BACKGROUND JUTUT

        //PIPES JUTUT
        returnIntent.putExtra("putkimäärä", pipeCount);
        returnIntent.putExtra("putkipositionxarray", pipePositionsX);
        returnIntent.putExtra("putkipositionyarray", pipePositionsY);
        //PIPES JUTUT

        //CLOUDS JUTUT
        returnIntent.putExtra("pilvensiirtox", cloudOffsetX);
        returnIntent.putExtra("pilvimäärä", cloudCount);
        returnIntent.putExtra("pilvipositionxarray", cloudPositionsX);
        returnIntent.putExtra("pilvipositionyarray", cloudPositionsY);
        returnIntent.putExtra("pilviarraywidth", cloudWidths);
        returnIntent.putExtra("pilviarrayheight", cloudHeights);
        //CLOUDS JUTUT

        //BULLET JUTUT
        returnIntent.putExtra("bulletmäärä", bulletCount);
        returnIntent.putExtra("bulletpositionxarray", bulletPositionsX);
        returnIntent.putExtra("bulletpositionyarray", bulletPositionsY);
        //BULLET JUTUT

        //TARGET JUTUT
        returnIntent.putExtra("maalimäärä", targetCount);
        returnIntent.putExtra("maalipositionxarray", targetPositionsX);
        returnIntent.putExtra("maalipositionyarray", targetPositionsY);
        //TARGET JUTUT

        //BOMB JUTUT
        returnIntent.putExtra("pommilaukaistu", bombLaunched);
        returnIntent.putExtra("pommikäytetty", bombUsed);
        returnIntent.putExtra("bombrotation", bombRotation);
        returnIntent.putExtra("pommimaakosketus", bombGroundContact);
        returnIntent.putExtra("pomminpudotussiirto", bombDropOffset);
        returnIntent.putExtra("bombtimecounter", bombTimeCounter);
        returnIntent.putExtra("pomminpamaus", bombExploded);
        returnIntent.putExtra("lupaliikuttaabomb", bombMoveAllowed);
        returnIntent.putExtra("pomminxposition", bombX);
        returnIntent.putExtra("pomminyposition", bombY);
        //BOMB JUTUT

        setResult(RESULT_OK, returnIntent);
        finish();
    }

    /**
     * Hides the exit overlay; the paused state stays in memory for a later Continue.
     */
    public void ClickDialogNo(View v) {
        RelativeLayout exitdialog = (RelativeLayout)findViewById(R.id.pauseexitdialog);
        exitdialog.setVisibility(View.INVISIBLE);

    }
    /**
     * Ends the run: the scene snapshot is left out, both game flags are false, and only lives,
     * level, bullets, bombs, extra lives and weapon go back.
     */
    public void ClickDialogYes(View v) {
        RelativeLayout exitdialog = (RelativeLayout)findViewById(R.id.pauseexitdialog);
        exitdialog.setVisibility(View.INVISIBLE);
        Intent returnIntent = new Intent();
        returnIntent.putExtra("activitystartagain", false);
        returnIntent.putExtra("activitygameover", false);
        returnIntent.putExtra("activitylevelend", false);
        returnIntent.putExtra("activityyouwin", false);
        returnIntent.putExtra("activitygame", false);
        returnIntent.putExtra("activityshop", false);
        returnIntent.putExtra("activitypause", false);
        returnIntent.putExtra("gameoverison", false);
        returnIntent.putExtra("gameison", false);
        returnIntent.putExtra("gamelives", lives);
        returnIntent.putExtra("gamelevel", level);
        returnIntent.putExtra("gamebullets", bullets);
        returnIntent.putExtra("gamebombs", bombs);
        returnIntent.putExtra("gameextralives", extraLives);
        returnIntent.putExtra("ase", weapon);



        setResult(RESULT_OK, returnIntent);
        finish();
    }
    /**
     * Only reveals the confirmation overlay; Yes or No decides what happens next.
     */
    public void ClickExit(View v) {

        RelativeLayout exitdialog = (RelativeLayout)findViewById(R.id.pauseexitdialog);
        exitdialog.setVisibility(View.VISIBLE);

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // LARGE and XLARGE screens get the landscape tablet layout; all others get portrait.
        int screenSize = (getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK);

        if (screenSize >= Configuration.SCREENLAYOUT_SIZE_LARGE) {
            setContentView(R.layout.activity_pausefortablet); //tablet
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        } else {
            setContentView(R.layout.activity_pause); // small size
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }


        Intent intent = getIntent();
        startAgain = intent.getBooleanExtra("activitystartagain", false);
        gameOverActivity = intent.getBooleanExtra("activitygameover", false);
        levelEndActivity = intent.getBooleanExtra("activitylevelend", false);
        youWinActivity = intent.getBooleanExtra("activityyouwin", false);
        gameActivity = intent.getBooleanExtra("activitygame", false);
        shopActivity = intent.getBooleanExtra("activityshop", false);
        pauseActivity = intent.getBooleanExtra("activitypause", false);

        gameOverOn = intent.getBooleanExtra("gameoverison", false);
        gameIsOn = intent.getBooleanExtra("gameison", false);
        birdRotation = intent.getFloatExtra("linturotation", 0);
        birdY = intent.getFloatExtra("lintuy", 0f);
        // Read with default true here, while gamePaused below reads the same key with default
        // false.
        pauseFlag = intent.getBooleanExtra("gamepause", true);
        enemyRotation = intent.getFloatExtra("enemyrotation", 0f);

        bullets = intent.getIntExtra("gamebullets", 0);
        bombs = intent.getIntExtra("gamebombs", 0);
        extraLives = intent.getIntExtra("gameextralives", 0);
        weapon = intent.getIntExtra("ase", 0);
        // A missing "gamelives" or "gamelevel" key gives 100.
        lives = intent.getIntExtra("gamelives", 100);
        level = intent.getIntExtra("gamelevel", 100);

        // If "gamepause" was absent, ClickContinue sends "gamepause" false.
        gamePaused = intent.getBooleanExtra("gamepause", false);

        enemyState= intent.getBooleanExtra("enemytila", false);
        enemyGravity= intent.getFloatExtra("enemypainovoima", 0f);
        enemyBirdY = intent.getFloatExtra("enemylintuy", 0f);
        enemyCount = intent.getIntExtra("enemymäärä", 0);
        // Either array is null when its key is missing, and enemyCount then stays 0.
        enemyPositionsX = intent.getIntArrayExtra("enemypositionxarray");
        enemyPositionsY = intent.getIntArrayExtra("enemypositionyarray");

        // PALA SIIRTOTESTI
        groundOffset = intent.getFloatExtra("pohjansiirto", 0f);
        // PALA SIIRTOTESTI

        // TAUSTAN JA POHJAN SIIRTOTESTI
        backgroundOffset = intent.getIntExtra("taustansiirto", 0);
        textureSelection = intent.getIntExtra("texturevalinta", 0);
        // TAUSTAN JA POHJAN SIIRTOTESTI

        //GROUND JUTUT
        groundCount = intent.getIntExtra("pohjamäärä", 0);
        groundPositionsX = intent.getIntArrayExtra("pohjapositionxarray");
        groundPositionsY = intent.getIntArrayExtra("pohjapositionyarray");
        //GROUND JUTUT

        //BACKGROUND JUTUT
        backgroundCount = intent.getIntExtra("taustamäärä", 0);
        backgroundPositionsX = intent.getIntArrayExtra("taustapositionxarray");
        backgroundPositionsY = intent.getIntArrayExtra("taustapositionyarray");
        //BACKGROUND JUTUT

        //PIPES JUTUT
        pipeCount = intent.getIntExtra("putkimäärä", 0);
        pipePositionsX = intent.getIntArrayExtra("putkipositionxarray");
        pipePositionsY = intent.getIntArrayExtra("putkipositionyarray");
        //PIPES JUTUT

        //CLOUDS JUTUT
        cloudOffsetX = intent.getIntExtra("pilvensiirtox", 0);
        cloudCount = intent.getIntExtra("pilvimäärä", 0);
        cloudPositionsX = intent.getIntArrayExtra("pilvipositionxarray");
        cloudPositionsY = intent.getIntArrayExtra("pilvipositionyarray");
        cloudWidths = intent.getIntArrayExtra("pilviarraywidth");
        cloudHeights = intent.getIntArrayExtra("pilviarrayheight");
        //CLOUDS JUTUT

        //BULLET JUTUT
        bulletCount = intent.getIntExtra("bulletmäärä", 0);
        bulletPositionsX = intent.getIntArrayExtra("bulletpositionxarray");
        bulletPositionsY = intent.getIntArrayExtra("bulletpositionyarray");
        //BULLET JUTUT

        //TARGET JUTUT
        targetCount = intent.getIntExtra("maalimäärä", 0);
        targetPositionsX = intent.getIntArrayExtra("maalipositionxarray");
        targetPositionsY = intent.getIntArrayExtra("maalipositionyarray");
        //TARGET JUTUT

        //BOMB JUTUT
        bombLaunched = intent.getBooleanExtra("pommilaukaistu", false);
        bombUsed = intent.getBooleanExtra("pommikäytetty", false);
        bombRotation = intent.getFloatExtra("bombrotation", 0);
        bombGroundContact = intent.getBooleanExtra("pommimaakosketus", false);
        bombDropOffset = intent.getIntExtra("pomminpudotussiirto", 0);
        bombTimeCounter = intent.getIntExtra("bombtimecounter", 0);
        bombExploded = intent.getBooleanExtra("pomminpamaus", false);
        bombMoveAllowed = intent.getBooleanExtra("lupaliikuttaabomb", false);
        bombX = intent.getIntExtra("pomminxposition", 0);
        bombY = intent.getIntExtra("pomminyposition", 0);
        //BOMB JUTUT



        Typeface typefaceFont = Typeface.createFromAsset(this.getAssets(), "SNAP____.TTF");
        final TextView tvTitle = (TextView) findViewById(R.id.textViewPauseExitdialogTitle);
        final TextView tvInfo = (TextView) findViewById(R.id.textViewPauseExitdialogAsk);
        tvInfo.setTypeface(typefaceFont);
        tvTitle.setTypeface(typefaceFont);

    }
}
