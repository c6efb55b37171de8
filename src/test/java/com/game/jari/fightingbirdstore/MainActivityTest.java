/*
 * Tests MainActivity as the router between screens. Each screen finishes with a result intent, and
 * the menu reads its flags to choose which activity to start next and which extras to pass on. A
 * test either plays a real game to get a result or hands a made-up result back through returns,
 * then starts the requested screen with Screens.next. Other tests check that the bullet, bomb and
 * extra-life stock carried in results outlasts a menu instance until RESET is confirmed.
 */
package com.game.jari.fightingbirdstore;

import static com.game.jari.fightingbirdstore.Screens.back;
import static com.game.jari.fightingbirdstore.Screens.click;
import static com.game.jari.fightingbirdstore.Screens.frame;
import static com.game.jari.fightingbirdstore.Screens.load;
import static com.game.jari.fightingbirdstore.Screens.next;
import static com.game.jari.fightingbirdstore.Screens.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /**
     * PLAY starts GameActivity for a result; this returns the intent of that request.
     */
    private static Intent played(MainActivity main) {
        click(main, "PLAY");
        return shadowOf(main).getNextStartedActivityForResult().intent;
    }

    /** Starts a game from the menu and hands the given result back as that game's. */
    private static void returns(MainActivity main, Intent result) {
        // Tying the result to the PLAY request makes the menu treat it as a game's result,
        // whatever flags it carries.
        shadowOf(main).receiveResult(played(main), Activity.RESULT_OK, result);
    }

    private static GameActivity playUntilCrash(MainActivity main) {
        // After the start tap there is no more input, so the bird falls; the 300-frame cap bounds
        // the loop.
        GameActivity game = Screens.play(main);
        for (int i = 0; i < 300 && !game.isFinishing(); i++) frame(game.gameView);
        return game;
    }

    @Test
    public void menuPlaysWithThreeLivesAndExitAsksFirst() {
        MainActivity main = Screens.menu();
        Intent play = played(main);
        // A fresh menu starts level 1 with 3 lives.
        assertEquals(GameActivity.class.getName(), play.getComponent().getClassName());
        assertEquals(3, play.getIntExtra("gamelives", 0));
        assertEquals(1, play.getIntExtra("gamelevel", 0));

        View dialog = main.findViewById(R.id.exitappdialog);
        assertEquals(View.INVISIBLE, dialog.getVisibility());
        click(main, "EXIT");
        assertEquals(View.VISIBLE, dialog.getVisibility());
        click(main, "NO");
        assertEquals(View.INVISIBLE, dialog.getVisibility());
        // Back on the menu only reopens the exit dialog; the activity keeps running until YES is
        // pressed.
        main.onBackPressed();
        assertEquals(View.VISIBLE, dialog.getVisibility());
        assertFalse(main.isFinishing());
        click(main, "YES");
        assertTrue(main.isFinishing());
    }

    @Test
    public void stockOutlivesTheMenuUntilReset() {
        ActivityController<MainActivity> first = Robolectric.buildActivity(MainActivity.class).setup();
        returns(first.get(), new Intent().putExtra("gamebullets", 7).putExtra("gamebombs", 2).putExtra("gameextralives", 4));
        click(first.get(), "YES");
        first.pause().stop().destroy();

        // A new menu instance still passes on 7 bullets, 2 bombs and 4 extra lives, so the stock
        // is kept beyond the destroyed instance.
        ActivityController<MainActivity> second = Robolectric.buildActivity(MainActivity.class).setup();
        Intent play = played(second.get());
        assertEquals(7, play.getIntExtra("gamebullets", 0));
        assertEquals(2, play.getIntExtra("gamebombs", 0));
        assertEquals(4, play.getIntExtra("gameextralives", 0));
        click(second.get(), "RESET");
        click(second.get(), "YES");
        second.pause().stop().destroy();

        Intent afterReset = played(Screens.menu());
        // Each default is -1, so a missing extra changes the sum. After RESET all three are
        // expected to be sent as 0.
        assertEquals(0, afterReset.getIntExtra("gamebullets", -1) + afterReset.getIntExtra("gamebombs", -1)
                + afterReset.getIntExtra("gameextralives", -1));

        // Earned in a round, then the app goes to the background and its process is killed.
        ActivityController<MainActivity> third = Robolectric.buildActivity(MainActivity.class).setup();
        returns(third.get(), new Intent().putExtra("gamebullets", 5));
        // The menu is paused and stopped but not destroyed, yet a new menu sees the 5 bullets. The
        // stock must therefore be saved by the time the activity stops.
        third.pause().stop();
        assertEquals(5, played(Screens.menu()).getIntExtra("gamebullets", 0));
    }

    @Test
    public void crashWithLivesLeftStartsAgainWithOneLifeFewer() {
        MainActivity main = Screens.menu();
        back(main, playUntilCrash(main));
        StartAgainActivity again = next(main, StartAgainActivity.class);
        click(again, "PLAY AGAIN");
        back(main, again);
        // The game started by PLAY AGAIN has 2 lives, one fewer than the 3 carried in the crash
        // result.
        assertEquals(2, next(main, GameActivity.class).gameView.lives);
    }

    @Test
    public void gameOverContinuesOnlyWithAnExtraLifeAndExitReturnsToTheMenu() {
        MainActivity main = Screens.menu();
        returns(main, new Intent().putExtra("activitygameover", true).putExtra("gamelevel", 6));
        GameOverActivity over = next(main, GameOverActivity.class);
        // Without extra lives, CONTINUE leaves the screen open and shows the message.
        click(over, "CONTINUE");
        assertFalse(over.isFinishing());
        assertEquals("YOU DON'T HAVE THE EXTRA LIVES.",
                ((TextView) over.findViewById(R.id.textViewgameoverinfo)).getText().toString());

        View dialog = over.findViewById(R.id.exittomenudialogfromgameover);
        click(over, "EXIT");
        assertEquals(View.VISIBLE, dialog.getVisibility());
        click(over, "NO");
        assertEquals(View.INVISIBLE, dialog.getVisibility());
        click(over, "YES");
        back(main, over);
        // After YES the menu starts no further screen.
        assertNull(shadowOf(main).getNextStartedActivityForResult());

        returns(main, new Intent().putExtra("activitygameover", true).putExtra("gamelevel", 6).putExtra("gameextralives", 2));
        GameOverActivity withLife = next(main, GameOverActivity.class);
        // With 2 extra lives, back on the game-over screen continues at level 6 with 1 life, and
        // one extra life is used.
        withLife.onBackPressed();
        back(main, withLife);
        GameView view = next(main, GameActivity.class).gameView;
        assertEquals(1, view.lives);
        assertEquals(6, view.levelNumber);
        assertEquals(1, view.extraLives);
    }

    @Test
    public void levelEndOpensTheNextLevel() {
        MainActivity main = Screens.menu();
        returns(main, new Intent().putExtra("activitylevelend", true).putExtra("gamelevel", 3).putExtra("gamelives", 2));
        LevelEndActivity end = next(main, LevelEndActivity.class);
        click(end, "NEXT LEVEL");
        back(main, end);
        GameView view = next(main, GameActivity.class).gameView;
        // Level 3 ends and level 4 opens, with the 2 lives carried over.
        assertEquals(4, view.levelNumber);
        assertEquals(2, view.lives);
    }

    @Test
    public void youWinReturnsToTheMenu() {
        MainActivity main = Screens.menu();
        returns(main, new Intent().putExtra("activityyouwin", true).putExtra("gamelevel", 60).putExtra("gamebombs", 9));
        YouWinActivity win = next(main, YouWinActivity.class);
        click(win, "YOU WIN! CONTINUE");
        back(main, win);
        assertNull(shadowOf(main).getNextStartedActivityForResult());
        // The bomb count from the result is stored in bombCount, even though no new screen starts.
        assertEquals(9, main.bombCount);
    }

    @Test
    public void pauseContinuesTheSameLevelOrExitsToTheMenu() {
        MainActivity main = Screens.menu();
        GameActivity game = Screens.play(main);
        // Tapping pause finishes the game, and its packed level is the result.
        tap(game, game.gameView.pauseRect.centerX(), game.gameView.pauseRect.centerY());
        back(main, game);
        PauseActivity pause = next(main, PauseActivity.class);
        click(pause, "CONTINUE");
        back(main, pause);
        GameActivity resumed = next(main, GameActivity.class);
        load(resumed.gameView);
        // CONTINUE passes the packed level on, so the resumed game has the same pipes and enemies.
        assertEquals(game.gameView.pipeRects, resumed.gameView.pipeRects);
        assertEquals(game.gameView.enemyRects, resumed.gameView.enemyRects);

        // Back during the resumed game also leads to the pause screen.
        resumed.onBackPressed();
        back(main, resumed);
        PauseActivity again = next(main, PauseActivity.class);
        View dialog = again.findViewById(R.id.pauseexitdialog);
        click(again, "EXIT");
        assertEquals(View.VISIBLE, dialog.getVisibility());
        click(again, "NO");
        assertEquals(View.INVISIBLE, dialog.getVisibility());
        click(again, "YES");
        back(main, again);
        assertNull(shadowOf(main).getNextStartedActivityForResult());
    }

    @Test
    public void loadingShowsItsProgressBarAndClosesItself() {
        LoadingActivity loading = Robolectric.buildActivity(LoadingActivity.class).setup().get();
        ProgressBar bar = (ProgressBar) loading.findViewById(R.id.progressBar);
        assertNotNull(bar);
        // The progress bar's maximum is 6000, and the activity is already finishing right after
        // setup.
        assertEquals(6000, bar.getMax());
        assertTrue(loading.isFinishing());
    }

    @Test
    public void resultFlagsOpenScreensInPriorityOrder() {
        // Flags are listed from highest priority to lowest. Round i sets flag i and every flag
        // after it, and expects screen i, so each flag must beat all the flags below it. For
        // example, round 2 sets gameover, levelend, youwin, game and shop, and expects
        // GameOverActivity.
        String[] flags = { "activitystartagain", "activitypause", "activitygameover", "activitylevelend",
                "activityyouwin", "activitygame", "activityshop" };
        Class<?>[] screens = { StartAgainActivity.class, PauseActivity.class, GameOverActivity.class,
                LevelEndActivity.class, YouWinActivity.class, GameActivity.class, ShopActivity.class };
        for (int i = 0; i < flags.length; i++) {
            MainActivity main = Screens.menu();
            Intent result = new Intent();
            for (int j = i; j < flags.length; j++) {
                result.putExtra(flags[j], true);
            }
            returns(main, result);
            assertEquals(flags[i], screens[i].getName(),
                    shadowOf(main).getNextStartedActivityForResult().intent.getComponent().getClassName());
        }
    }

    @Test
    public void shopOpensThreeWaysByWhereItWasAskedFor() {
        MainActivity main = Screens.menu();
        int[] pipes = { 1200 };
        returns(main, new Intent().putExtra("activityshop", true).putExtra("gameoverison", true).putExtra("gameison", true)
                .putExtra("putkipositionxarray", pipes));
        Intent afterGameOver = shadowOf(main).getNextStartedActivityForResult().intent;
        assertTrue(afterGameOver.getBooleanExtra("gameoverison", false));
        assertFalse(afterGameOver.getBooleanExtra("gameison", true));
        // Coming from game over, the shop gets gameison false and no pipe array, even though the
        // result carried both.
        assertNull(afterGameOver.getIntArrayExtra("putkipositionxarray"));

        returns(main, new Intent().putExtra("activityshop", true).putExtra("gameison", true).putExtra("putkipositionxarray", pipes));
        Intent inGame = shadowOf(main).getNextStartedActivityForResult().intent;
        assertTrue(inGame.getBooleanExtra("gameison", false));
        // Coming from a running game, the game state is passed through to the shop.
        assertEquals(1200, inGame.getIntArrayExtra("putkipositionxarray")[0]);

        returns(main, new Intent().putExtra("activityshop", true).putExtra("gamelives", 2).putExtra("gamelevel", 8));
        Intent fromMenu = shadowOf(main).getNextStartedActivityForResult().intent;
        // Coming from the menu, lives and level are passed on and gameison is false.
        assertFalse(fromMenu.getBooleanExtra("gameison", true));
        assertEquals(2, fromMenu.getIntExtra("gamelives", 0));
        assertEquals(8, fromMenu.getIntExtra("gamelevel", 0));
    }
}
