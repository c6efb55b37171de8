/*
 * Shows a win screen and returns the game state it was started with to the caller. onCreate
 * chooses a tablet landscape or phone portrait layout by screen size, then reads counts and flags
 * from the launch intent into fields. Both the continue button and the back key finish with
 * RESULT_OK and an intent that carries the counts back unchanged and sets all six activity flags
 * and both game flags to false.
 */
package com.game.jari.fightingbirdstore;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.View;

public class YouWinActivity extends Activity {

        /**
         * Counts read from the launch intent in onCreate and sent back as extras; nothing in this
         * class changes them.
         */
        public int bullets = 0;
        public int bombs = 0;
        public int extraLives = 0;
        public int level = 0;
        public int lives = 0;
        public int bonusScore = 0;

        Boolean gameOn = false;
        public Boolean startAgain = false;
        public Boolean gameOver = false;
        public Boolean levelEnd = false;
        public Boolean youWin = false;
        public Boolean gameActivity = false;
        public Boolean shopActivity = false;

        /**
         * Builds the result intent, with bonusScore under the key ase, and finishes; each activity
         * flag goes out as false whatever onCreate read.
         */
        public void ClickContinueToMenu(View view) {
            Intent i = new Intent();
                i.putExtra("activitystartagain", false);
                i.putExtra("activitygameover", false);
                i.putExtra("activitylevelend", false);
                i.putExtra("activityyouwin", false);
                i.putExtra("activitygame", false);
                i.putExtra("activityshop", false);

                i.putExtra("gameoverison", false);
                i.putExtra("gameison", false);
                i.putExtra("gamelives", lives);
                i.putExtra("gamelevel", level);
                i.putExtra("gamebullets", bullets);
                i.putExtra("gamebombs", bombs);
                i.putExtra("gameextralives", extraLives);
                i.putExtra("ase", bonusScore);

                setResult(RESULT_OK, i);
                finish();
            }


        /**
         * Sends the same result as ClickContinueToMenu, so leaving by the back key still returns
         * RESULT_OK with the counts; without this override the default finish would report
         * RESULT_CANCELED with no data.
         */
        @Override
        public void onBackPressed()
        {
            Intent i = new Intent();
                i.putExtra("activitystartagain", false);
                i.putExtra("activitygameover", false);
                i.putExtra("activitylevelend", false);
                i.putExtra("activityyouwin", false);
                i.putExtra("activitygame", false);
                i.putExtra("activityshop", false);

                i.putExtra("gameoverison", false);
                i.putExtra("gameison", false);
                i.putExtra("gamelives", lives);
                i.putExtra("gamelevel", level);
                i.putExtra("gamebullets", bullets);
                i.putExtra("gamebombs", bombs);
                i.putExtra("gameextralives", extraLives);
                i.putExtra("ase", bonusScore);

                setResult(RESULT_OK, i);
                finish();
        }

        @Override
        protected void onCreate(Bundle savedInstanceState)
        {
            super.onCreate(savedInstanceState);

            // The mask keeps only the size bits; LARGE and XLARGE both pass the >= test, e.g.
            // XLARGE (4) is at least LARGE (3), while NORMAL (2) and SMALL (1) pick the phone
            // layout.
            int screenLayout = getResources().getConfiguration().screenLayout;
            screenLayout &= Configuration.SCREENLAYOUT_SIZE_MASK;

            boolean istsize = screenLayout >= Configuration.SCREENLAYOUT_SIZE_LARGE;

            if (istsize)
            {
                    setContentView(R.layout.activity_youwinfortablet);
                    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
            }
            else
            {
                    setContentView(R.layout.activity_you_win);
                    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            }

            Intent intent = getIntent();

            // Missing extras fall back to 0 for the counts and the bonus, but to 100 for lives and
            // level; e.g. an intent with no gamelives extra makes lives 100, and 100 is sent back.
            gameOn = intent.getBooleanExtra("gameison", false);
            bullets = intent.getIntExtra("gamebullets", 0);
            bombs = intent.getIntExtra("gamebombs", 0);
            extraLives = intent.getIntExtra("gameextralives", 0);
            bonusScore = intent.getIntExtra("ase", 0);
            lives = intent.getIntExtra("gamelives", 100);
            level = intent.getIntExtra("gamelevel", 100);

            // The result intents always send these six flags as false, whatever is read here.
            startAgain = intent.getBooleanExtra("activitystartagain", false);
            gameOver = intent.getBooleanExtra("activitygameover", false);
            levelEnd = intent.getBooleanExtra("activitylevelend", false);
            youWin = intent.getBooleanExtra("activityyouwin", false);
            gameActivity = intent.getBooleanExtra("activitygame", false);
            shopActivity = intent.getBooleanExtra("activityshop", false);
        }

}
