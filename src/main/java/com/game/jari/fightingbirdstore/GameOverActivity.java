/*
 * Shows the game-over screen and returns the player's counters to whichever screen launched it.
 * onCreate picks a landscape tablet layout or a portrait phone layout, then copies the counters
 * and routing flags from the launching intent into fields. Each button packs those counters and a
 * fresh set of "activity..." flags into a RESULT_OK intent and finishes, so the receiver decides
 * where to go next. Continue and back spend one extra life and set "activitygame"; Shop sets
 * "activityshop"; the exit dialog's Yes clears every flag. When no extra life is left, continue
 * and back stay on screen and show a message.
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

public class GameOverActivity extends Activity {
    /**
     * Filled in onCreate and echoed back in every result; only the continue and back paths change
     * lives and extraLives before sending.
     */
    public int bullets = 0;
    public int bombs = 0;
    public int extraLives = 0;
    public int level = 0;
    public int lives = 0;
    public int weapon = 0;
    /**
     * Written only by onActivityResult; no result built here reads it.
     */
    Boolean gameOverOn = false;
    public Boolean startAgain = false;
    public Boolean gameOverActivity = false;
    public Boolean levelEndActivity = false;
    public Boolean youWinActivity = false;
    public Boolean gameActivity = false;
    Boolean gameIsOn = false;
    /**
     * Spends one extra life and sets lives to exactly 1, whatever it was before. For example,
     * extraLives 2 and lives 0 return gameextralives 1, gamelives 1 and activitygame true.
     */
    public void ClickContinueButton(View v) {
        // With zero or negative extra lives no result is set, and the activity stays open.
        if (extraLives > 0) {
            extraLives--;
            lives = 1;
            Intent returnIntent = new Intent();
            returnIntent.putExtra("activitystartagain", false);
            returnIntent.putExtra("activitygameover", false);
            returnIntent.putExtra("activitylevelend", false);
            returnIntent.putExtra("activityyouwin", false);
            returnIntent.putExtra("activitygame", true);
            returnIntent.putExtra("activityshop", false);

            // Both game-state flags go out false, whatever "gameison" value onCreate read.
            returnIntent.putExtra("gameoverison", false);
            returnIntent.putExtra("gameison", false);
            returnIntent.putExtra("gamelives", lives);
            returnIntent.putExtra("gamelevel", level);
            returnIntent.putExtra("gamebullets", bullets);
            returnIntent.putExtra("gamebombs", bombs);
            returnIntent.putExtra("gameextralives", extraLives);
            // The weapon travels under the key "ase"; every screen in this flow reads and writes
            // that same key.
            returnIntent.putExtra("ase", weapon);
            setResult(RESULT_OK, returnIntent);
            finish();
        }
        else {
            // NO LIVES LEFT
            TextView kohdeinfoteksti = (TextView)findViewById(R.id.textViewgameoverinfo);
            kohdeinfoteksti.setText("YOU DON'T HAVE THE EXTRA LIVES.");
        }
    }
    /**
     * Only reveals the confirmation overlay; nothing is returned until Yes is pressed.
     */
    public void ClickExitButton(View v) {
        RelativeLayout exitdialog = (RelativeLayout)findViewById(R.id.exittomenudialogfromgameover);
        exitdialog.setVisibility(View.VISIBLE);

    }
    /**
     * Hides the overlay and leaves every counter as it was.
     */
    public void ClickGameOverDialogNo(View v) {
        RelativeLayout exitdialog = (RelativeLayout)findViewById(R.id.exittomenudialogfromgameover);
        exitdialog.setVisibility(View.INVISIBLE);

    }
    /**
     * Leaves without spending a life: every "activity..." flag is false, "gameison" forwards the
     * value read in onCreate, and the counters go back unchanged.
     */
    public void ClickGameOverDialogYes(View v) {
        RelativeLayout exitdialog = (RelativeLayout)findViewById(R.id.exittomenudialogfromgameover);
        exitdialog.setVisibility(View.INVISIBLE);
        Intent returnIntent = new Intent();
        returnIntent.putExtra("activitystartagain", false);
        returnIntent.putExtra("activitygameover", false);
        returnIntent.putExtra("activitylevelend", false);
        returnIntent.putExtra("activityyouwin", false);
        returnIntent.putExtra("activitygame", false);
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
     * Shop also sends "gameoverison" true, which the continue path sends false. The counters are
     * returned without spending a life.
     */
    public void ClickShopButton(View v) {
        Intent returnIntent = new Intent();
        returnIntent.putExtra("activitystartagain", false);
        returnIntent.putExtra("activitygameover", false);
        returnIntent.putExtra("activitylevelend", false);
        returnIntent.putExtra("activityyouwin", false);
        returnIntent.putExtra("activitygame", false);
        returnIntent.putExtra("activityshop", true);

        returnIntent.putExtra("gameoverison", true);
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
     * On RESULT_OK, replaces every counter from the returned extras. A missing key gives level 1,
     * the other counts 0 and both booleans true. Any other result code leaves the fields
     * untouched.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == RESULT_OK) {
            gameOverOn = data.getBooleanExtra("gameoverison", true);
            gameIsOn = data.getBooleanExtra("gameison", true);
            lives = data.getIntExtra("gamelives", 0);
            level = data.getIntExtra("gamelevel", 1);
            bullets = data.getIntExtra("gamebullets", 0);
            bombs = data.getIntExtra("gamebombs", 0);
            extraLives = data.getIntExtra("gameextralives", 0);
            weapon = data.getIntExtra("ase", 0);
        }
    }


    /**
     * Mirrors ClickContinueButton, except that no "activityshop" extra is written, so a receiver
     * reading that key gets its own default.
     */
    @Override
    public void onBackPressed() {
        if (extraLives > 0) {
            extraLives--;
            lives = 1;
            Intent returnIntent = new Intent();
            returnIntent.putExtra("activitystartagain", false);
            returnIntent.putExtra("activitygameover", false);
            returnIntent.putExtra("activitylevelend", false);
            returnIntent.putExtra("activityyouwin", false);
            returnIntent.putExtra("activitygame", true);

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
        else {
            // NO LIVES LEFT
            TextView kohdeinfoteksti = (TextView) findViewById(R.id.textViewgameoverinfo);
            kohdeinfoteksti.setText("YOU DON'T HAVE THE EXTRA LIVES.");
        }

    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Masking screenLayout leaves only the size class, and both LARGE and XLARGE compare at or
        // above LARGE, so both get the tablet layout.
        int screenSize = (getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK);

        if (screenSize >= Configuration.SCREENLAYOUT_SIZE_LARGE) {
            setContentView(R.layout.activity_gameoverfortablet); //tablet
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);

        } else {
            setContentView(R.layout.activity_game_over); // small size
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
        // Both layouts must contain these three text view ids; otherwise findViewById returns null
        // and setTypeface throws.
        Typeface typefaceFont = Typeface.createFromAsset(this.getAssets(), "SNAP____.TTF");
        final TextView tvTitle = (TextView) findViewById(R.id.textViewExitDialogGameOverTitle);
        final TextView tvInfo = (TextView) findViewById(R.id.textViewExitDialogGameOverAsk);
        final TextView tekstiInfoDown = (TextView) findViewById(R.id.textViewgameoverinfo);
        tvTitle.setTypeface(typefaceFont);
        tvInfo.setTypeface(typefaceFont);
        tekstiInfoDown.setTypeface(typefaceFont);
        // TÄÄLLÄ HAETAAN PÄÄTIEDOT
        Intent intent = getIntent();
        startAgain = intent.getBooleanExtra("activitystartagain", false);
        gameOverActivity = intent.getBooleanExtra("activitygameover", false);
        levelEndActivity = intent.getBooleanExtra("activitylevelend", false);
        youWinActivity = intent.getBooleanExtra("activityyouwin", false);
        gameActivity = intent.getBooleanExtra("activitygame", false);
        gameIsOn = intent.getBooleanExtra("gameison", false);
        // A missing "gamelives" key starts the screen with 3 lives, and a missing level with 0.
        lives = intent.getIntExtra("gamelives", 3);
        level = intent.getIntExtra("gamelevel", 0);
        bullets = intent.getIntExtra("gamebullets", 0);
        bombs = intent.getIntExtra("gamebombs", 0);
        extraLives = intent.getIntExtra("gameextralives", 0);
        weapon = intent.getIntExtra("ase", 0);
    }
}
