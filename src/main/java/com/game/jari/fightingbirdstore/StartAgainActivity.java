/*
 * Shows the start-again screen between attempts. onCreate picks the tablet or phone layout and
 * copies the counters and routing flags from the launching intent. The Play button and the back
 * key both take one life, then return RESULT_OK with every other counter unchanged. Unlike the
 * other screens, both paths echo the "activity..." flags exactly as received, so the screen that
 * comes next depends on what the caller sent in.
 */
package com.game.jari.fightingbirdstore;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.View;

public class StartAgainActivity extends Activity {
    public boolean startAgainFlag = false;
    /**
     * Read in onCreate and returned unchanged, except lives, which both exit paths decrement.
     */
    public int bullets = 0;
    public int bombs = 0;
    public int extraLives = 0;
    public int level = 0;
    public int lives = 0;
    public int weapon = 0;
    public Boolean startAgain = false;
    public Boolean gameOverActivity = false;
    public Boolean levelEndActivity = false;
    public Boolean youWinActivity = false;
    public Boolean gameActivity = false;
    Boolean gameIsOn = false;
    /**
     * Takes one life with no lower bound; for example, 3 becomes 2, and 0 becomes -1. No
     * "activityshop" or "gameoverison" extra is written.
     */
    public void ClickPlay(View v) {
        Intent returnIntent = new Intent();

        lives--;


        returnIntent.putExtra("gameison", gameIsOn);
        returnIntent.putExtra("gamelives", lives);
        returnIntent.putExtra("gamelevel", level);
        returnIntent.putExtra("gamebullets", bullets);
        returnIntent.putExtra("gamebombs", bombs);
        returnIntent.putExtra("gameextralives", extraLives);
        returnIntent.putExtra("ase", weapon);
        // These flags are returned as received, not set here. If the caller sent none, every one
        // comes back false.
        returnIntent.putExtra("activitystartagain", startAgain);
        returnIntent.putExtra("activitygameover", gameOverActivity);
        returnIntent.putExtra("activitylevelend", levelEndActivity);
        returnIntent.putExtra("activityyouwin", youWinActivity);
        returnIntent.putExtra("activitygame", gameActivity);

        setResult(RESULT_OK, returnIntent);
        finish();


    }

    /**
     * Identical to ClickPlay, so backing out also costs a life; a change to either path has to be
     * copied to the other.
     */
    @Override
    public void onBackPressed() {

        Intent returnIntent = new Intent();

        lives--;


        returnIntent.putExtra("gameison", gameIsOn);
        returnIntent.putExtra("gamelives", lives);
        returnIntent.putExtra("gamelevel", level);
        returnIntent.putExtra("gamebullets", bullets);
        returnIntent.putExtra("gamebombs", bombs);
        returnIntent.putExtra("gameextralives", extraLives);
        returnIntent.putExtra("ase", weapon);
        returnIntent.putExtra("activitystartagain", startAgain);
        returnIntent.putExtra("activitygameover", gameOverActivity);
        returnIntent.putExtra("activitylevelend", levelEndActivity);
        returnIntent.putExtra("activityyouwin", youWinActivity);
        returnIntent.putExtra("activitygame", gameActivity);

        setResult(RESULT_OK, returnIntent);
        finish();

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        int screenSize = (getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK);

        // Screen sizes of LARGE and above get the landscape tablet layout; smaller screens get
        // portrait.
        if (screenSize >= Configuration.SCREENLAYOUT_SIZE_LARGE) {
            setContentView(R.layout.activity_startagaintablet); //tablet
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        } else {
            setContentView(R.layout.activity_start_again); // small size
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }

        // TÄÄLLÄ HAETAAN PÄÄTIEDOT
        Intent intent = getIntent();
        startAgain = intent.getBooleanExtra("activitystartagain", false);
        gameOverActivity = intent.getBooleanExtra("activitygameover", false);
        levelEndActivity = intent.getBooleanExtra("activitylevelend", false);
        youWinActivity = intent.getBooleanExtra("activityyouwin", false);
        gameActivity = intent.getBooleanExtra("activitygame", false);
        gameIsOn = intent.getBooleanExtra("gameison", false);
        // A missing "gamelives" key gives 3, so Play would then return 2.
        lives = intent.getIntExtra("gamelives", 3);
        level = intent.getIntExtra("gamelevel", 0);
        bullets = intent.getIntExtra("gamebullets", 0);
        bombs = intent.getIntExtra("gamebombs", 0);
        extraLives = intent.getIntExtra("gameextralives", 0);
        weapon = intent.getIntExtra("ase", 0);
    }
}
