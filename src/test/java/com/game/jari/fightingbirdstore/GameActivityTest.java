/*
 * Robolectric tests that drive GameActivity and its GameView frame by frame through the Screens
 * helpers. They check loading, flight, collisions, weapons and pausing, and how each way a round
 * ends is reported in the activity's result intent. Most tests build the activity from an intent
 * whose extras set lives, level, weapon, ammunition and bombs, play frames until the level is
 * built, then tap away from the buttons to start scrolling. Several tests set view fields directly
 * to reach a situation quickly, so they rely on those fields being reachable from this package.
 */
package com.game.jari.fightingbirdstore;

import static com.game.jari.fightingbirdstore.Screens.frame;
import static com.game.jari.fightingbirdstore.Screens.load;
import static com.game.jari.fightingbirdstore.Screens.result;
import static com.game.jari.fightingbirdstore.Screens.start;
import static com.game.jari.fightingbirdstore.Screens.tap;
import static com.game.jari.fightingbirdstore.Screens.touch;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.PointF;
import android.graphics.Rect;
import android.view.MotionEvent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class GameActivityTest {

    /**
     * Builds a game the way it is launched during a run, with "gameison" set. The tests pass "ase"
     * as 0, as 1 with bullets, or as 3 with bombs. It returns only after load, so the level is
     * already built.
     */
    private static GameActivity game(int lives, int level, int weapon, int bullets, int bombs) {
        Intent intent = new Intent();
        intent.putExtra("gamelives", lives);
        intent.putExtra("gamelevel", level);
        intent.putExtra("ase", weapon);
        intent.putExtra("gamebullets", bullets);
        intent.putExtra("gamebombs", bombs);
        intent.putExtra("gameison", true);
        GameActivity game = Robolectric.buildActivity(GameActivity.class, intent).setup().get();
        load(game.gameView);
        return game;
    }

    /** Plays frames without touching until the game ends, and gives its result. */
    private static Intent playUntilOver(GameActivity game) {
        // The 300-frame cap stops a game that never ends from hanging the test; result then fails
        // its isFinishing assertion instead.
        for (int i = 0; i < 300 && !game.isFinishing(); i++) {
            frame(game.gameView);
        }
        return result(game);
    }

    /** Keeps the bird in the air as a player would, until the bomb goes off. */
    private static void fly(GameActivity game, int frames) {
        GameView view = game.gameView;
        // Stops at the first explosion frame, so the caller can check the frame that follows it.
        for (int i = 0; i < frames && !view.explosionActive; i++) {
            // Presses once the bird has sunk below y 100 and releases near the top (y under 60) or
            // once it starts falling, which keeps it between those heights.
            if (!view.touchDown && view.birdY > 100) {
                touch(game, MotionEvent.ACTION_DOWN, 150, 200);
            } else if (view.touchDown && (view.birdY < 60 || view.birdFalling)) {
                touch(game, MotionEvent.ACTION_UP, 150, 200);
            }
            frame(view);
        }
    }

    @Test
    public void playFromMenuLoadsArtThenBuildsLevelOne() {
        MainActivity main = Screens.menu();
        Screens.click(main, "PLAY");
        GameActivity game = Screens.next(main, GameActivity.class);
        GameView view = game.gameView;

        // The first frame comes before the art is ready, so only the loading text is drawn.
        assertTrue(frame(view).texts.contains("LOADING..."));
        load(view);

        // Level one is expected to be built with 20 pipe rects, 10 enemies and 4 clouds.
        assertEquals(1, view.levelNumber);
        assertEquals(20, view.pipeRects.size());
        assertEquals(10, view.enemyRects.size());
        assertEquals(4, view.cloudRects.size());
        List<String> texts = frame(view).texts;
        assertTrue(texts.contains("LEVEL 1"));
        assertTrue(texts.contains("LIVES 3"));
    }

    @Test
    public void tapStartsScrollingHoldRaisesAndLettingGoDrops() {
        GameActivity game = game(3, 1, 0, 0, 0);
        GameView view = game.gameView;
        frame(view);
        // Before the first tap, frames are played but the level does not scroll.
        assertFalse(view.scrolling);

        start(game);
        assertTrue(view.scrolling);
        // The offset becomes negative as the level moves left.
        assertTrue(view.scrollOffset < 0);

        touch(game, MotionEvent.ACTION_DOWN, 150, 200);
        float before = view.birdY;
        for (int i = 0; i < 5; i++) frame(view);
        assertTrue(view.birdY < before);

        touch(game, MotionEvent.ACTION_UP, 150, 200);
        before = view.birdY;
        for (int i = 0; i < 15; i++) frame(view);
        assertTrue(view.birdY > before);
    }

    @Test
    public void hittingTheGroundStartsAgainWhileLivesLastAndIsGameOverOnTheLast() {
        GameActivity game = game(3, 1, 0, 0, 0);
        start(game);
        // With no input the bird falls to the ground. The result asks to start again and still
        // carries 3 lives; MainActivityTest shows the next game starting with one fewer.
        Intent again = playUntilOver(game);
        assertTrue(again.getBooleanExtra("activitystartagain", false));
        assertEquals(3, again.getIntExtra("gamelives", 0));

        GameActivity last = game(1, 1, 0, 0, 0);
        start(last);
        Intent over = playUntilOver(last);
        assertTrue(over.getBooleanExtra("activitygameover", false));
        // A default of true means the assertion passes only if the extra is present and set to
        // false.
        assertFalse(over.getBooleanExtra("activitystartagain", true));
    }

    @Test
    public void reachingTheGoalEndsTheLevelBelowSixtyAndWinsAtSixty() {
        // Level 60 is the last one: it reports a win, and any lower level reports a level end.
        for (int level : new int[] { 1, 60 }) {
            GameActivity game = game(3, level, 0, 0, 0);
            GameView view = game.gameView;
            start(game);
            for (int i = 0; i < 5; i++) frame(view);
            // Skip the scroll ahead to just before the goal column.
            view.scrollOffset = -(view.goalRects.get(0).left - 60);
            view.birdY = 100;
            Intent end = playUntilOver(game);
            assertEquals(level < 60, end.getBooleanExtra("activitylevelend", false));
            assertEquals(level == 60, end.getBooleanExtra("activityyouwin", false));
            assertEquals(level, end.getIntExtra("gamelevel", 0));
        }
    }

    @Test
    public void shootButtonFiresABulletThatRemovesTheEnemyItMeets() {
        // Weapon 1 with 5 bullets. One shot uses one bullet, so 4 remain and the HUD reads AMMO 4.
        GameActivity game = game(3, 1, 1, 5, 0);
        GameView view = game.gameView;
        start(game);
        Rect shoot = view.shootRect;
        tap(game, shoot.centerX(), shoot.centerY());
        assertEquals(1, view.bulletList.size());
        assertEquals(4, view.extraBullets);
        assertTrue(frame(view).texts.contains("AMMO 4"));

        Rect bullet = view.bulletList.get(0);
        // Converts screen x to world x by subtracting the negative offset. For example,
        // bullet.right 300 and offset -200 put the enemy at 560, which is drawn 60 px ahead of the
        // bullet.
        int enemyX = bullet.right + 60 - (int) view.scrollOffset;
        // An enemy is drawn lower by the wing bob; a bullet hits it where it is drawn.
        view.wingOffset = 100;
        view.wingSpeed = 0;
        view.wingDown = false;
        view.enemyRects.add(new Rect(enemyX, bullet.top - 20, enemyX + 50, bullet.top + 30));
        view.enemyRects.add(new Rect(enemyX, bullet.top - 120, enemyX + 50, bullet.top - 70));
        int enemies = view.enemyRects.size();
        for (int i = 0; i < 4; i++) frame(view);
        assertEquals(enemies - 1, view.enemyRects.size());
        assertTrue(view.enemyRects.contains(new Rect(enemyX, bullet.top - 20, enemyX + 50, bullet.top + 30)));
        // The bullet that hit is removed along with the enemy.
        assertEquals(0, view.bulletList.size());
    }

    @Test
    public void bombDropsExplodesOnTheGroundAndClearsTheEnemies() {
        // Weapon 3 with 2 bombs.
        GameActivity game = game(3, 1, 3, 0, 2);
        GameView view = game.gameView;
        start(game);
        fly(game, 20);
        tap(game, view.shootRect.centerX(), view.shootRect.centerY());
        // Pressing shoot with this weapon attaches a bomb and takes one from the stock.
        assertTrue(view.bombAttached);
        assertEquals(1, view.bombs);

        fly(game, 200);
        // fly stops on the first explosion frame; one more frame is needed before the enemies are
        // cleared.
        assertTrue(view.explosionActive);
        frame(view);
        assertEquals(0, view.enemyRects.size());
        // Clearing the enemies this way does not end the round.
        assertFalse(game.isFinishing());
    }

    @Test
    public void pauseButtonPacksTheLevelAndGamePauseRestoresIt() {
        // Each count is different (2 lives, 7 bullets, 3 bombs), so swapped extras would fail the
        // final comparison.
        GameActivity game = game(2, 1, 1, 7, 3);
        GameView view = game.gameView;
        start(game);
        for (int i = 0; i < 3; i++) frame(view);
        Rect pause = view.pauseRect;
        tap(game, pause.centerX(), pause.centerY());
        Intent packed = result(game);
        assertTrue(packed.getBooleanExtra("activitypause", false));

        // The paused game's result intent is used directly as the new game's starting intent.
        GameActivity resumed = Robolectric.buildActivity(GameActivity.class, packed).setup().get();
        GameView back = resumed.gameView;
        load(back);
        // Every rect list and every scroll value must come back unchanged after packing and
        // restoring.
        assertEquals(view.pipeRects, back.pipeRects);
        assertEquals(view.cloudRects, back.cloudRects);
        assertEquals(view.groundRects, back.groundRects);
        assertEquals(view.backgroundRects, back.backgroundRects);
        assertEquals(view.scrollOffset, back.scrollOffset, 0);
        assertEquals(view.backgroundScroll, back.backgroundScroll);
        assertEquals(view.cloudScroll, back.cloudScroll);
        assertEquals(view.enemyRects, back.enemyRects);
        assertEquals(Arrays.asList(1, 2, 7, 3), Arrays.asList(back.levelNumber, back.lives, back.extraBullets, back.bombs));
        // Touch works again in the restored game.
        assertTrue(back.touchEnabled);
    }

    @Test
    public void weaponsBoxOpensTheStoreAndBackPauses() {
        GameActivity game = game(3, 1, 0, 0, 0);
        GameView view = game.gameView;
        start(game);
        Rect box = view.bombButtonRect;
        // The weapons box sets both the shop flag and gamepause, and turns touch off in the game
        // being left.
        tap(game, box.centerX(), box.centerY());
        Intent store = result(game);
        assertTrue(store.getBooleanExtra("activityshop", false));
        assertTrue(store.getBooleanExtra("gamepause", false));
        assertFalse(view.touchEnabled);

        GameActivity other = game(3, 1, 0, 0, 0);
        // Back during a game ends it with a pause result, not with an empty result.
        other.onBackPressed();
        assertTrue(result(other).getBooleanExtra("activitypause", false));
    }

    @Test
    public void touchIsIgnoredUntilTheLevelIsBuilt() {
        // An intent with no extras. levelPhase stays 0 under a tap until load has built the level.
        Intent intent = new Intent();
        GameActivity game = Robolectric.buildActivity(GameActivity.class, intent).setup().get();
        tap(game, 150, 200);
        assertEquals(0, game.gameView.levelPhase);
        load(game.gameView);
        // After load, the same tap moves levelPhase to 1.
        tap(game, 150, 200);
        assertEquals(1, game.gameView.levelPhase);
    }

    @Test
    public void birdClimbsAtMostNineFramesPerPressAndClimbsAgainAfterLettingGo() {
        GameActivity game = game(3, 1, 0, 0, 0);
        GameView view = game.gameView;
        start(game);
        touch(game, MotionEvent.ACTION_DOWN, 150, 200);
        // Holding for 40 frames still ends with the bird falling, because one press climbs for at
        // most nine frames.
        for (int i = 0; i < 40; i++) frame(view);
        assertTrue(view.birdFalling);
        float low = view.birdY;
        frame(view);
        assertTrue(view.birdY > low);

        touch(game, MotionEvent.ACTION_UP, 150, 200);
        frame(view);
        touch(game, MotionEvent.ACTION_DOWN, 150, 200);
        // A new press starts a fresh climb: verticalSpeed drops by exactly 1 on the next frame.
        float speed = view.verticalSpeed;
        frame(view);
        assertEquals(speed - 1, view.verticalSpeed, 0.001);
    }

    @Test
    public void collisionModesShapeTheBoxesTheyTest() {
        // The bird is a 50 px box at the origin. checkCollisions reports its outcome through the
        // static GameView.collided, which each call sets again.
        List<Rect> bird = new ArrayList<Rect>(Arrays.asList(new Rect(0, 0, 50, 50)));
        // Pipes: a 6 px graze is no hit, and the scroll offset moves the pipe.
        GameView.checkCollisions(bird, Arrays.asList(new Rect(44, 0, 100, 50)), 0, 0, "lintujaputki");
        assertFalse(GameView.collided);
        // An offset of -100 draws the pipe at 40..100. That 10 px overlap counts, while the 6 px
        // overlap above does not.
        GameView.checkCollisions(bird, Arrays.asList(new Rect(140, 0, 200, 50)), 0, -100, "lintujaputki");
        assertTrue(GameView.collided);
        // Bird and enemy each shrink by 10; the wing offset moves the enemy down.
        GameView.checkCollisions(bird, Arrays.asList(new Rect(0, 58, 50, 108)), 0, 0, "birdjaenemy");
        assertFalse(GameView.collided);
        // A wing offset of -30 lifts the enemy to 28..78, which overlaps the shrunk boxes; at 58
        // it did not.
        GameView.checkCollisions(bird, Arrays.asList(new Rect(0, 58, 50, 108)), -30, 0, "birdjaenemy");
        assertTrue(GameView.collided);
        // Ground and goal use the boxes as they are.
        GameView.checkCollisions(bird, Arrays.asList(new Rect(49, 0, 60, 50)), 0, 0, "pohja");
        // A 1 px overlap (49..50) is enough in this mode.
        assertTrue(GameView.collided);
        // A bullet meets a widened enemy, and both are removed.
        List<Rect> bullets = new ArrayList<Rect>(Arrays.asList(new Rect(0, 0, 25, 10), new Rect(0, 300, 25, 310)));
        List<Rect> enemies = new ArrayList<Rect>(Arrays.asList(new Rect(40, 15, 90, 65)));
        // The first bullet ends 15 px left of the enemy and 5 px above it, so it hits only through
        // the widening. The lists passed in are changed in place, and the bullet at y 300 stays.
        GameView.checkCollisions(bullets, enemies, 0, 0, "bulletjaenemy");
        assertEquals(Arrays.asList(new Rect(0, 300, 25, 310)), bullets);
        assertTrue(enemies.isEmpty());
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void animatedSpriteUndoesItsRotation() {
        // NATIVE mode gives the Canvas a real matrix. Drawing rotated by 30 degrees must leave
        // that matrix back at identity.
        AnimatedSprite sprite = new AnimatedSprite(null, Bitmap.createBitmap(30, 10, Bitmap.Config.ARGB_8888), new PointF(), 0f, 3);
        Canvas canvas = new Canvas(Bitmap.createBitmap(100, 100, Bitmap.Config.ARGB_8888));
        sprite.draw(canvas, new Rect(0, 0, 10, 10), 30f);
        assertTrue(canvas.getMatrix().isIdentity());
    }

    @Test
    public void restoreRebuildsPipesAroundTheSavedGaps() {
        // A hand-made pause intent for level 4 at scroll -300. Every list extra is present but
        // empty, except the pipe columns.
        Intent packed = new Intent();
        packed.putExtra("gamepause", true);
        packed.putExtra("gamelevel", 4);
        packed.putExtra("pohjansiirto", -300f);
        int[] none = new int[0];
        for (String list : new String[] { "enemy", "pohja", "tausta", "pilvi", "bullet" }) {
            packed.putExtra(list + "positionxarray", none);
            packed.putExtra(list + "positionyarray", none);
        }
        packed.putExtra("pilviarraywidth", none);
        packed.putExtra("pilviarrayheight", none);
        // Each x,y pair is one gap. The upper pipe ends at y and the lower pipe starts 200 below
        // it; each pipe is 85 wide and 2048 tall. For example, 1200,100 gives 1200,-1948..1285,100
        // and 1200,300..1285,2348.
        packed.putExtra("putkipositionxarray", new int[] { 1200, 1800 });
        packed.putExtra("putkipositionyarray", new int[] { 100, 60 });

        GameActivity game = Robolectric.buildActivity(GameActivity.class, packed).setup().get();
        GameView view = game.gameView;
        // The pipes are rebuilt during activity setup, before any frame is played.
        assertEquals(Arrays.asList(new Rect(1200, 100 - 2048, 1285, 100), new Rect(1200, 300, 1285, 300 + 2048),
                new Rect(1800, 60 - 2048, 1885, 60), new Rect(1800, 260, 1885, 260 + 2048)), view.pipeRects);
        load(view);
        assertEquals(4, view.levelNumber);
        assertEquals(-300f, view.scrollOffset, 0);
        // The last saved gap becomes lastGapRect and spans the 200 px opening.
        assertEquals(new Rect(1800, 60, 1885, 260), view.lastGapRect);
        assertArrayEquals(new int[] { 1200, 1800 }, new int[] { view.gapRects.get(0).left, view.gapRects.get(1).left });
    }
}
