/*
 * Shows the level-complete screen and sends the player on to the next level. onCreate picks the
 * tablet or phone layout and copies the counters and routing flags from the launching intent. The
 * Next button and the back key build the same RESULT_OK intent: level raised by one,
 * "activitygame" true, every other "activity..." flag false, and the other counters unchanged. The
 * activity then finishes.
 */
package com.game.jari.fightingbirdstore;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.View;

public class LevelEndActivity extends Activity {
    /**
     * Read in onCreate and returned as they are, except level, which both exit paths increment.
     */
    public int bullets = 0;
    public int bombs = 0;
    public int extraLives = 0;
    public int level = 0;
    public int lives = 0;
    public int weapon = 0;
    Boolean gameIsOn = false;
    public Boolean startAgain = false;
    public Boolean gameOverActivity = false;
    public Boolean levelEndActivity = false;
    public Boolean youWinActivity = false;
    public Boolean gameActivity = false;
    /**
     * Read in onCreate, but the result always carries "activityshop" false, whatever arrived here.
     */
    public Boolean shopActivity = false;

    /**
     * Increments level before packing it; for example, level 3 in returns gamelevel 4. No
     * "gameoverison" extra is written.
     */
    public void ClickNext(View v) {
        Intent returnIntent = new Intent();
        level++;
        returnIntent.putExtra("activitystartagain", false);
        returnIntent.putExtra("activitygameover", false);
        returnIntent.putExtra("activitylevelend", false);
        returnIntent.putExtra("activityyouwin", false);
        returnIntent.putExtra("activitygame", true);
        returnIntent.putExtra("activityshop", false);

        returnIntent.putExtra("gameison", gameIsOn);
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
     * Identical to ClickNext, so backing out also advances the level. A change to either path has
     * to be copied to the other to keep them in step.
     */
    @Override
    public void onBackPressed() {
        Intent returnIntent = new Intent();
        level++;
        returnIntent.putExtra("activitystartagain", false);
        returnIntent.putExtra("activitygameover", false);
        returnIntent.putExtra("activitylevelend", false);
        returnIntent.putExtra("activityyouwin", false);
        returnIntent.putExtra("activitygame", true);
        returnIntent.putExtra("activityshop", false);

        returnIntent.putExtra("gameison", gameIsOn);
        returnIntent.putExtra("gamelives", lives);
        returnIntent.putExtra("gamelevel", level);
        returnIntent.putExtra("gamebullets", bullets);
        returnIntent.putExtra("gamebombs", bombs);
        returnIntent.putExtra("gameextralives", extraLives);
        returnIntent.putExtra("ase", weapon);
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
            setContentView(R.layout.activity_levelendfortablet); //tablet
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        } else {
            setContentView(R.layout.activity_level_end); // small size
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }

        // TÄÄLLÄ HAETAAN PÄÄTIEDOT
        Intent intent = getIntent();
        gameIsOn = intent.getBooleanExtra("gameison", false);
        bullets = intent.getIntExtra("gamebullets", 0);
        bombs = intent.getIntExtra("gamebombs", 0);
        extraLives = intent.getIntExtra("gameextralives", 0);
        weapon = intent.getIntExtra("ase", 0);
        // Here lives and level default to 100, not 3 and 0 as on the other screens. A missing
        // level key makes Next return 101.
        lives = intent.getIntExtra("gamelives", 100);
        level = intent.getIntExtra("gamelevel", 100);
        startAgain = intent.getBooleanExtra("activitystartagain", false);
        gameOverActivity = intent.getBooleanExtra("activitygameover", false);
        levelEndActivity = intent.getBooleanExtra("activitylevelend", false);
        youWinActivity = intent.getBooleanExtra("activityyouwin", false);

        gameActivity = intent.getBooleanExtra("activitygame", false);
         shopActivity = intent.getBooleanExtra("activityshop", false);

    }
}
