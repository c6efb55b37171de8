/*
 * Hosts the game's GameView full screen and carries a running game across a hand-off by flattening
 * its state into Intent extras and rebuilding it on the way back in. onCreate picks landscape for
 * large or extra-large screens and portrait otherwise, copies counters and motion values from the
 * launching Intent, and, when "gamepause" is true, rebuilds the view's rectangle lists from
 * parallel x and y arrays before spawning a fresh goal. Touches are acted on only while the view's
 * touchEnabled flag is set and its state is MenuAction.Play. A release over the bomb button, pause
 * or shoot area opens the store, opens the pause screen or fires the chosen weapon. openStore and
 * openPause build Intents that differ only in which of "activityshop" and "activitypause" is true,
 * return them with RESULT_OK and finish. The keys they write must match the keys onCreate reads,
 * since only corners are packed for most objects and sizes are rebuilt from fixed values.
 */
package com.game.jari.fightingbirdstore;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Rect;
import android.os.Bundle;
import android.support.v4.view.MotionEventCompat;
import android.util.Log;
import android.view.MotionEvent;

public class GameActivity extends Activity {
    /**
     * The single view this activity shows; onCreate creates it and onActivityResult may replace it
     * with a new instance, and every handler below reads and writes its public fields directly.
     */
    GameView gameView;

    /**
     * Last touch coordinates seen while playing, kept here as well as on gameView; the hit tests
     * in onTouchEvent read these copies.
     */
    public float touchX, touchY;

    public Boolean bombMoveAllowed = false;

    Boolean started = false;

    /**
     * Scratch arrays for packing and restoring. Each pair holds the left and top edge of one
     * rectangle per index, so an x array and its y array must have the same length; openStore and
     * openPause reallocate them to the current list sizes.
     */
    public int[] enemyXPositions, enemyYPositions;
    public int[] targetXPositions, targetYPositions;

    public int[] groundXPositions, groundYPositions;
    public int[] pipeXPositions, pipeYPositions;
    public int[] backgroundXPositions, backgroundYPositions;
    /**
     * Clouds are the only objects whose width and height are packed too, in cloudWidths and
     * cloudHeights, because the restore loop builds each cloud from its own size instead of a
     * fixed one.
     */
    public int[] cloudXPositions, cloudYPositions, cloudWidths, cloudHeights;
    public int[] bulletXPositions, bulletYPositions;
    /**
     * Number of enemy rectangles at packing time, sent as "enemymäärä"; onCreate sizes the enemy
     * loop from the array length instead.
     */
    public int enemyCount;

    public float spareFloat = 0;
    public Boolean spareFlag = false;

    public float pendingDelta = 0;
    public float pendingOffset = 0;
    public float pendingScale = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The view is created and set as content before any of its fields are set, so everything
        // below writes into a view that is already on screen.
        gameView = new GameView(this);

        setContentView(gameView);

        Configuration config = getResources().getConfiguration();
        // Masking the screen layout keeps only the size bits; large and extra-large screens
        // compare at or above SCREENLAYOUT_SIZE_LARGE and count as tablets, while small and normal
        // screens do not.
        boolean isTablet = (config.screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) >= Configuration.SCREENLAYOUT_SIZE_LARGE;

        if (isTablet) {
            this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
            // Both branches set loadingEnabled to true; only the orientation and tabletMode depend
            // on the screen size.
            gameView.tabletMode = true;
            gameView.loadingEnabled = true;
        } else {
            this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            gameView.tabletMode = false;
            gameView.loadingEnabled = true;
        }

        Intent mainIntent = getIntent();

        // Each read falls back to its default when the key is absent, so a launch with no extras
        // starts with 3 lives, level 1, no extra bullets, bombs or lives, weapon type 0 and all
        // motion values at 0.
        gameView.levelStarted = mainIntent.getBooleanExtra("gameison", false);
        gameView.birdFalling = mainIntent.getBooleanExtra("gameoverison", false);
        gameView.lives = mainIntent.getIntExtra("gamelives", 3);
        gameView.levelNumber = mainIntent.getIntExtra("gamelevel", 1);
        gameView.extraBullets = mainIntent.getIntExtra("gamebullets", 0);
        gameView.bombs = mainIntent.getIntExtra("gamebombs", 0);
        gameView.extraLives = mainIntent.getIntExtra("gameextralives", 0);
        gameView.weaponType = mainIntent.getIntExtra("ase", 0);

        gameView.birdTilt = mainIntent.getFloatExtra("linturotation", 0);
        gameView.birdY = mainIntent.getFloatExtra("lintuy", 0);

        // This flag decides whether the whole world is restored; openStore and openPause always
        // write it as true.
        gameView.recycled = mainIntent.getBooleanExtra("gamepause", false);

        gameView.scrollOffset = mainIntent.getFloatExtra("pohjansiirto", 0);
        gameView.wingTilt = mainIntent.getFloatExtra("enemyrotation", 0);
        gameView.wingDown = mainIntent.getBooleanExtra("enemytila", false);
        gameView.wingOffset = mainIntent.getFloatExtra("enemylintuy", 0);
        gameView.wingSpeed = mainIntent.getFloatExtra("enemypainovoima", 0);

        // On the restore path every position array read below must be present, because each loop
        // reads its length directly and getIntArrayExtra returns null for a missing key.
        if (gameView.recycled) {
            // The cast truncates toward zero, so a scroll offset of 12.7 becomes 12 and one of
            // -3.5 becomes -3.
            gameView.groundOffsetInt = (int) gameView.scrollOffset;

            gameView.backgroundScroll = mainIntent.getIntExtra("taustansiirto", 0);

            gameView.textureSelection = mainIntent.getIntExtra("texturevalinta", 0);

            gameView.cloudScroll = mainIntent.getIntExtra("pilvensiirtox", 0);

            // Enemy array positions!!!!!!!!!!!!!!
            enemyXPositions = mainIntent.getIntArrayExtra("enemypositionxarray");
            enemyYPositions = mainIntent.getIntArrayExtra("enemypositionyarray");

            gameView.enemyRects.clear();

            // Every enemy comes back as a 50 by 50 square from its saved corner; an enemy saved at
            // (300, 120) becomes Rect(300, 120, 350, 170). enemyYPositions must be at least as
            // long as enemyXPositions.
            for (int i = 0; i < enemyXPositions.length; i++) {
                Rect rect = new Rect(enemyXPositions[i], enemyYPositions[i], enemyXPositions[i] + 50, enemyYPositions[i] + 50);
                gameView.enemyRects.add(rect);

            }


            // Ground array positions!!!!!!!!!!!!!!
            groundXPositions = mainIntent.getIntArrayExtra("pohjapositionxarray");
            groundYPositions = mainIntent.getIntArrayExtra("pohjapositionyarray");

            gameView.groundRects.clear();

            // The ground positions are packed from groundRects, so they are also restored into
            // groundRects. Both the save side and the load side must keep using the same list.
            for (int i = 0; i < groundXPositions.length; i++) {
                // Worked example for a phone: a ground piece saved at (-100, 600) comes back as
                // Rect(-100, 600, 412, 728); on a tablet the same corner gives Rect(-100, 600,
                // 3996, 728).
                if (gameView.tabletMode == false) {
                    // Phones use a 512 wide strip and tablets a 4096 wide strip, both 128 high.
                    // tabletMode was set from the screen size above, so it has to be set before
                    // this loop runs.
                    Rect rect = new Rect(groundXPositions[i], groundYPositions[i], groundXPositions[i] + 512, groundYPositions[i] + 128);
                    gameView.groundRects.add(rect);
                } else {
                    Rect rect = new Rect(groundXPositions[i], groundYPositions[i], groundXPositions[i] + 4096, groundYPositions[i] + 128);
                    gameView.groundRects.add(rect);
                }
            }


            // Background array positions!!!!!!!!!!!!!!
            backgroundXPositions = mainIntent.getIntArrayExtra("taustapositionxarray");
            backgroundYPositions = mainIntent.getIntArrayExtra("taustapositionyarray");

            gameView.backgroundRects.clear();

            // The background positions go back into backgroundRects, the list openStore reads them
            // from. The width is 4096 and the height 200 on both kinds of screen.
            for (int i = 0; i < backgroundXPositions.length; i++) {
                // A background saved at (0, 0) comes back as Rect(0, 0, 4096, 200) whichever
                // branch runs.
                if (gameView.tabletMode == false) {
                    Rect rect = new Rect(backgroundXPositions[i], backgroundYPositions[i], backgroundXPositions[i] + 4096, backgroundYPositions[i] + 200);
                    gameView.backgroundRects.add(rect);
                } else {
                    Rect rect = new Rect(backgroundXPositions[i], backgroundYPositions[i], backgroundXPositions[i] + 4096, backgroundYPositions[i] + 200);
                    gameView.backgroundRects.add(rect);
                }
            }

            // Pipe array positions!!!!!!!!!!!!!!
            pipeXPositions = mainIntent.getIntArrayExtra("putkipositionxarray");
            pipeYPositions = mainIntent.getIntArrayExtra("putkipositionyarray");

            // Each saved gap becomes an 85 wide, 200 high rectangle, so a gap at (500, 300) is
            // Rect(500, 300, 585, 500). Unlike the other lists, gapRects is not cleared here, so
            // the restored gaps are appended to whatever it already holds.
            for (int i = 0; i < pipeXPositions.length; i++) {
                if (gameView.tabletMode == false) {
                    Rect rect = new Rect(pipeXPositions[i], pipeYPositions[i], pipeXPositions[i] + 85, pipeYPositions[i] + 200);
                    gameView.gapRects.add(rect);
                } else {
                    Rect rect = new Rect(pipeXPositions[i], pipeYPositions[i], pipeXPositions[i] + 85, pipeYPositions[i] + 200);
                    gameView.gapRects.add(rect);
                }
            }

            // The pipes above and below each gap are built once the gaps are back in
            // gapRects.
            gameView.buildPipes();

            // Cloud array positions!!!!!!!!!!!!!!
            cloudXPositions = mainIntent.getIntArrayExtra("pilvipositionxarray");
            cloudYPositions = mainIntent.getIntArrayExtra("pilvipositionyarray");
            cloudWidths = mainIntent.getIntArrayExtra("pilviarraywidth");
            cloudHeights = mainIntent.getIntArrayExtra("pilviarrayheight");

            gameView.cloudRects.clear();

            // Clouds use their own saved width and height; a cloud saved at (40, 80) with size 120
            // by 60 becomes Rect(40, 80, 160, 140). The width and height arrays must be at least
            // as long as the x array.
            for (int i = 0; i < cloudXPositions.length; i++) {
                if (gameView.tabletMode == false) {
                    Rect rect = new Rect(cloudXPositions[i], cloudYPositions[i], cloudXPositions[i] + cloudWidths[i], cloudYPositions[i] + cloudHeights[i]);
                    gameView.cloudRects.add(rect);
                } else {
                    Rect rect = new Rect(cloudXPositions[i], cloudYPositions[i], cloudXPositions[i] + cloudWidths[i], cloudYPositions[i] + cloudHeights[i]);
                    gameView.cloudRects.add(rect);
                }
            }


            // Target array positions are rebuilt instead of restored
            gameView.goalRects.clear();
            // The target corners are packed as "maalipositionxarray" and "maalipositionyarray",
            // but nothing reads them back here; spawnGoal builds goalRects anew.
            gameView.spawnGoal();

            // Bullet array positions!!!!!!!!!!!!!!
            bulletXPositions = mainIntent.getIntArrayExtra("bulletpositionxarray");
            bulletYPositions = mainIntent.getIntArrayExtra("bulletpositionyarray");

            gameView.bulletList.clear();

            // Bullets come back as 25 by 10 rectangles, the same size onTouchEvent gives a newly
            // fired bullet, so restored and new bullets match.
            for (int i = 0; i < bulletXPositions.length; i++) {
                if (gameView.tabletMode == false) {
                    Rect rect = new Rect(bulletXPositions[i], bulletYPositions[i], bulletXPositions[i] + 25, bulletYPositions[i] + 10);
                    gameView.bulletList.add(rect);
                } else {
                    Rect rect = new Rect(bulletXPositions[i], bulletYPositions[i], bulletXPositions[i] + 25, bulletYPositions[i] + 10);
                    gameView.bulletList.add(rect);
                }
            }


            // The bomb's flags, angle, drop offset and explosion timer are read back under the
            // same keys openStore and openPause write them to. bombMode is read from
            // "lupaliikuttaabomb", which both of them always write as false.
            gameView.bombAttached = mainIntent.getBooleanExtra("pommilaukaistu", false);
            gameView.bombExploded = mainIntent.getBooleanExtra("pommikäytetty", false);
            gameView.bombAngle = mainIntent.getFloatExtra("bombrotation", 0);
            gameView.bombGroundContact = mainIntent.getBooleanExtra("pommimaakosketus", false);
            gameView.bombOffset = mainIntent.getIntExtra("pomminpudotussiirto", 0);
            gameView.explosionTimer = mainIntent.getIntExtra("bombtimecounter", 0);
            gameView.explosionActive = mainIntent.getBooleanExtra("pomminpamaus", false);
            gameView.bombMode = mainIntent.getBooleanExtra("lupaliikuttaabomb", false);

            // The bomb corner is written only when the weapon type was 3; otherwise both reads
            // fall back to 0 and the bomb is rebuilt as Rect(0, 0, 60, 30).
            int tempBombPositionX = mainIntent.getIntExtra("pomminxposition", 0);
            int tempBombPositionY = mainIntent.getIntExtra("pomminyposition", 0);

            // The bomb is 60 wide and 30 high; a bomb saved at (200, 400) becomes Rect(200, 400,
            // 260, 430).
            gameView.bombRect = new Rect(tempBombPositionX, tempBombPositionY, tempBombPositionX + 60, tempBombPositionY + 30);

        }

        // This runs after both the plain and the restore path, so levelStarted is false on leaving
        // onCreate whatever value "gameison" carried.
        gameView.levelStarted = false;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only an OK result changes anything; any other result code leaves the view as it was.
        // With an OK result the data Intent is read at once, so it must not be null.
        if (resultCode == RESULT_OK) {
            Log.d("Fighting Bird", "Activity Result Main!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!");

            // When "gameisontomenu" is true, the current view is dropped and a new GameView is
            // shown, with orientation and tabletMode chosen by the same screen-size test as in
            // onCreate; nothing from the extras is restored into it.
            if (data.getBooleanExtra("gameisontomenu", false)) {

                if (data.getBooleanExtra("gameisontomenu", false)) {

                    gameView = new GameView(this);

                    setContentView(gameView);

                    Configuration config = getResources().getConfiguration();
                    boolean isTablet = (config.screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) >= Configuration.SCREENLAYOUT_SIZE_LARGE;

                    if (isTablet) {
                        this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                        gameView.tabletMode = true;
                        gameView.loadingEnabled = true;
                    } else {
                        this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                        gameView.tabletMode = false;
                        gameView.loadingEnabled = true;
                    }

                }
            }

            // Missing keys read as 0, so an absent count adds nothing.
            int tempBullets = data.getIntExtra("bullets", 0);
            int tempBombs = data.getIntExtra("bombs", 0);
            int tempLives = data.getIntExtra("lives", 0);
            int tempAse = data.getIntExtra("ase", 0);

            // Bullets, bombs and lives are added to the view's current counts, while the weapon
            // type is replaced; with 5 extra bullets and "bullets" = 10 the view ends with 15. A
            // missing "ase" sets the weapon type to 0, and after a fresh view the sums start from
            // that view's own starting counts.
            gameView.extraBullets = gameView.extraBullets + tempBullets;
            gameView.bombs = gameView.bombs + tempBombs;
            gameView.lives = gameView.lives + tempLives;
            gameView.weaponType = tempAse;


        }
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        if (isFinishing()) {

        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {

        // Starts as true, so down, move, up, cancel and outside events all report handled; only
        // other actions take the Activity's own handling.
        boolean eventHandled = true;

        // The masked action leaves out the pointer index, so the cases below compare against the
        // plain MotionEvent action codes.
        switch (MotionEventCompat.getActionMasked(event)) {
            case MotionEvent.ACTION_DOWN:
                Log.d("Fighting Bird", "ACTION_DOWN!");

                // Touches count only while touchEnabled is set and the view is in MenuAction.Play;
                // otherwise the event is reported handled without any change.
                if (gameView.touchEnabled == true) {

                    if (gameView.gameState == MenuAction.Play) {
                        Log.d("Fighting Bird", "ACTION_DOWN IF PLAY!");

                        // The view's copies of the coordinates, together with touchDown and
                        // touchReleased, tell it the finger is down and where.
                        touchX = event.getX();
                        touchY = event.getY();
                        gameView.touchX = event.getX();
                        gameView.touchY = event.getY();
                        gameView.touchDown = true;
                        gameView.touchReleased = false;

                            // Hit tests use strict comparisons, so a point exactly on an edge is
                            // outside; with bombButtonRect.left at 10, a touch at x = 10 misses.
                            // The bomb button is checked first, then pause, then shoot, so where
                            // areas overlap the earlier one wins. Pressing on the bomb button only
                            // logs; the store opens on release.
                            if (gameView.gameState == MenuAction.Play && touchX > gameView.bombButtonRect.left && touchX < gameView.bombButtonRect.right && touchY > gameView.bombButtonRect.top && touchY < gameView.bombButtonRect.bottom) {
                                Log.d("Fighting Bird", "ACTION_DOWN IF rectboxofweapons!");
                            } else {

                                if (gameView.gameState == MenuAction.Play && touchX > gameView.pauseRect.left && touchX < gameView.pauseRect.right && touchY > gameView.pauseRect.top && touchY < gameView.pauseRect.bottom) {
                                    gameView.pauseHeld = true;
                                    Log.d("Fighting Bird", "ACTION_DOWN IF rectpause!");
                                } else {
                                    if (gameView.gameState == MenuAction.Play && touchX > gameView.shootRect.left && touchX < gameView.shootRect.right && touchY > gameView.shootRect.top && touchY < gameView.shootRect.bottom) {
                                        gameView.shootHeld = true;
                                        Log.d("Fighting Bird", "ACTION_DOWN IF rectshoot!");
                                    } else {
                                        // A press outside all three areas clears both held flags.
                                        gameView.pauseHeld = false;
                                        gameView.shootHeld = false;
                                    }
                                }
                            }
                    }
                }
                break;
            // Moving repeats the press logic for the new position, so sliding onto pause or shoot
            // sets its held flag and sliding off all three areas clears both.
            case MotionEvent.ACTION_MOVE:
                Log.d("Fighting Bird", "ACTION_MOVE!");
                if (gameView.touchEnabled == true) {

                    if (gameView.gameState == MenuAction.Play) {
                        Log.d("Fighting Bird", "ACTION_MOVE IF PLAY!");

                        touchX = event.getX();
                        touchY = event.getY();
                        gameView.touchX = event.getX();
                        gameView.touchY = event.getY();
                        gameView.touchDown = true;
                        gameView.touchReleased = false;

                            if (gameView.gameState == MenuAction.Play && touchX > gameView.bombButtonRect.left && touchX < gameView.bombButtonRect.right && touchY > gameView.bombButtonRect.top && touchY < gameView.bombButtonRect.bottom) {
                                Log.d("Fighting Bird", "ACTION_MOVE IF rectboxofweapons!");
                            } else {

                                if (gameView.gameState == MenuAction.Play && touchX > gameView.pauseRect.left && touchX < gameView.pauseRect.right && touchY > gameView.pauseRect.top && touchY < gameView.pauseRect.bottom) {
                                    gameView.pauseHeld = true;
                                    Log.d("Fighting Bird", "ACTION_MOVE IF rectpause!");
                                } else {
                                    if (gameView.gameState == MenuAction.Play && touchX > gameView.shootRect.left && touchX < gameView.shootRect.right && touchY > gameView.shootRect.top && touchY < gameView.shootRect.bottom) {
                                        gameView.shootHeld = true;
                                        Log.d("Fighting Bird", "ACTION_MOVE IF rectshoot!");
                                    } else {

                                        gameView.pauseHeld = false;
                                        gameView.shootHeld = false;
                                    }
                                }
                            }
                    }
                }
                break;
            case MotionEvent.ACTION_UP:
                Log.d("Fighting Bird", "ACTION_UP!");

                if (gameView.touchEnabled == true) {

                    if (gameView.gameState == MenuAction.Play) {
                        Log.d("Fighting Bird", "ACTION_UP IF PLAY!");

                        touchX = event.getX();
                        touchY = event.getY();
                        gameView.touchX = event.getX();
                        gameView.touchY = event.getY();
                        // Release marks the finger as up, so the view sees touchReleased rather
                        // than touchDown.
                        gameView.touchDown = false;
                        gameView.touchReleased = true;

                            // These five changes happen on every release during play, wherever the
                            // finger lifts and before any area is checked; levelPhase grows by one
                            // per release.
                            gameView.birdAlive = false;
                            gameView.bombReleased = true;
                            gameView.shakeCount = 0;
                            gameView.isShooting = true;
                            gameView.levelPhase++;

                            if (gameView.gameState == MenuAction.Play && touchX > gameView.bombButtonRect.left && touchX < gameView.bombButtonRect.right && touchY > gameView.bombButtonRect.top && touchY < gameView.bombButtonRect.bottom) {
                                // Releasing on the bomb button stops scrolling, sets levelStarted,
                                // disables touch and marks the view as needing recycling before
                                // openStore packs the state and finishes; with touch disabled,
                                // later touches are ignored.
                                gameView.scrolling = false;
                                gameView.levelStarted = true;
                                gameView.touchEnabled = false;
                                gameView.needsRecycle = true;
                                Log.d("Fighting Bird", "BoxOfWeapons!!!!!!ACTION_UP IF rectpause");

                                openStore();
                            } else {

                                // Releasing on pause takes the same shutdown steps but clears
                                // pauseHeld instead of setting levelStarted, then openPause packs
                                // the state and finishes.
                                if (gameView.gameState == MenuAction.Play && touchX > gameView.pauseRect.left && touchX < gameView.pauseRect.right && touchY > gameView.pauseRect.top && touchY < gameView.pauseRect.bottom) {
                                    gameView.scrolling = false;
                                    gameView.pauseHeld = false;
                                    gameView.touchEnabled = false;
                                    gameView.needsRecycle = true;
                                    Log.d("Fighting Bird", "OpenPause!!!!!!ACTION_UP IF rectpause");

                                    openPause();

                                    if(gameView.touchEnabled == false && gameView.needsRecycle) {

                                    }


                                } else {
                                    if (gameView.gameState == MenuAction.Play && touchX > gameView.shootRect.left && touchX < gameView.shootRect.right && touchY > gameView.shootRect.top && touchY < gameView.shootRect.bottom) {
                                        gameView.shootHeld = false;

                                        // Weapon type 1 fires one bullet per release while extra
                                        // bullets remain, starting at the bird's right edge and
                                        // top; with the bird at right 150 and top 300 the bullet
                                        // is Rect(150, 300, 175, 310). Any weapon type other than
                                        // 1 or 3 fires nothing.
                                        if (gameView.weaponType == 1) {
                                            if (gameView.extraBullets > 0) {
                                                Rect rect = new Rect(gameView.birdRect.right, gameView.birdRect.top, gameView.birdRect.right + 25, gameView.birdRect.top + 10);
                                                gameView.addBullet(rect);
                                                gameView.extraBullets--;
                                            }
                                        } else if (gameView.weaponType == 3) {
                                            // Weapon type 3 launches a bomb only with bombs left
                                            // and no launch counted yet; raising bombLaunchCount
                                            // to 1 blocks further launches until it is set back to
                                            // 0 elsewhere. The bomb rect is reset first, then that
                                            // same Rect object is added to bombList, so the list
                                            // entry and bombRect are one object until bombRect is
                                            // replaced.
                                            if (gameView.bombs > 0 && gameView.bombLaunchCount == 0) {
                                                gameView.resetBombRect();
                                                gameView.bombMode = true;
                                                gameView.bombAttached = true;
                                                gameView.bombGroundContact = false;
                                                gameView.bombLaunchCount++;
                                                gameView.bombList.add(gameView.bombRect);
                                                gameView.bombs--;
                                            }
                                        }
                                        Log.d("Fighting Bird", "ACTION_UP IF rectshoot!");
                                    } else {
                                        gameView.pauseHeld = false;
                                        gameView.shootHeld = false;
                                    }
                                }
                            }
                    }
                }

                break;
            // Cancel and outside events change no state, so held flags set by an earlier press
            // stay as they were.
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_OUTSIDE:
                break;
            default:
                // Other actions, such as a second pointer going down or up, go to the Activity's
                // default handling and its return value is passed back.
                eventHandled = super.onTouchEvent(event);
                break;
        }
        return eventHandled;
    }

    @Override
    public void onBackPressed() {

        // The view is paused first, then openPause packs its state, sets the result and finishes
        // the activity; the default back handling is not called.
        gameView.pauseGame();

        openPause();

    }

    /**
     * Packs the running game into a result Intent, sets it with RESULT_OK and finishes; the
     * receiver sees "activityshop" true and every other activity flag false.
     */
    public void openStore() {

        // bombMode is cleared on the view before packing and "lupaliikuttaabomb" is written as
        // false, so a restored view never starts in bomb mode.
        gameView.bombMode = false;

        Intent mainIntent = new Intent();

        // Set the state of the intents booleans:

        mainIntent.putExtra("activitystartagain", false);
        mainIntent.putExtra("activitygameover", false);
        mainIntent.putExtra("activitylevelend", false);
        mainIntent.putExtra("activityyouwin", false);
        mainIntent.putExtra("activitygame", false);
        mainIntent.putExtra("activityshop", true);
        mainIntent.putExtra("activitypause", false);

        mainIntent.putExtra("gameison", true);
        mainIntent.putExtra("gameoverison", false);
        mainIntent.putExtra("gamelives", gameView.lives);
        mainIntent.putExtra("gamelevel", gameView.levelNumber);
        mainIntent.putExtra("gamebullets", gameView.extraBullets);
        mainIntent.putExtra("gamebombs", gameView.bombs);
        mainIntent.putExtra("gameextralives", gameView.extraLives);
        mainIntent.putExtra("ase", gameView.weaponType);
        // When an Intent carrying these extras launches this activity, "gamepause" true is what
        // sends onCreate down the restore path.
        mainIntent.putExtra("gamepause", true);

        // Bird rotation and y value!!!!!!!!!!!!!!
        mainIntent.putExtra("linturotation", gameView.birdTilt);
        mainIntent.putExtra("lintuy", gameView.birdY);

        // Enemy rotation!!!!!!!!!!!!
        mainIntent.putExtra("enemyrotation", gameView.wingTilt);

        // Ground x offset, background x offset, texture choice,
        // cloud x offset, enemy y, state and gravity!!!
        mainIntent.putExtra("pohjansiirto", gameView.scrollOffset);
        mainIntent.putExtra("taustansiirto", gameView.backgroundScroll);
        mainIntent.putExtra("texturevalinta", gameView.textureSelection);
        mainIntent.putExtra("pilvensiirtox", gameView.cloudScroll);
        mainIntent.putExtra("enemylintuy", gameView.wingOffset);
        mainIntent.putExtra("enemytila", gameView.wingDown);
        mainIntent.putExtra("enemypainovoima", gameView.wingSpeed);

        // Enemy array positions!!!!!!!!!!!!!!
        enemyCount = gameView.enemyRects.size();

        enemyXPositions = new int[enemyCount];
        enemyYPositions = new int[enemyCount];

        for (int i = 0; i < gameView.enemyRects.size(); i++) {
            Rect rect = new Rect(gameView.enemyRects.get(i));
            enemyXPositions[i] = rect.left;
            enemyYPositions[i] = rect.top;
        }

        // The counts under the "määrä" keys are written for the receiver; onCreate does not read
        // them and sizes each loop from its array length.
        mainIntent.putExtra("enemymäärä", enemyCount);
        mainIntent.putExtra("enemypositionxarray", enemyXPositions);
        mainIntent.putExtra("enemypositionyarray", enemyYPositions);

        mainIntent.putExtra("pohjamäärä", gameView.groundRects.size());
        mainIntent.putExtra("taustamäärä", gameView.backgroundRects.size());
        // This count is taken from pipeRects, but the pipe arrays below are filled from
        // gapRects, so the two numbers may differ.
        mainIntent.putExtra("putkimäärä", gameView.pipeRects.size());
        mainIntent.putExtra("pilvimäärä", gameView.cloudRects.size());
        mainIntent.putExtra("bulletmäärä", gameView.bulletList.size());
        mainIntent.putExtra("maalimäärä", gameView.goalRects.size());

        // Ground array positions!!!!!!!!!!!!!!
        groundXPositions = new int[gameView.groundRects.size()];
        groundYPositions = new int[gameView.groundRects.size()];

        for (int i = 0; i < gameView.groundRects.size(); i++) {
            Rect rect = new Rect(gameView.groundRects.get(i));
            groundXPositions[i] = rect.left;
            groundYPositions[i] = rect.top;
        }

        mainIntent.putExtra("pohjapositionxarray", groundXPositions);
        mainIntent.putExtra("pohjapositionyarray", groundYPositions);

        // Background array positions!!!!!!!!!!!!!!
        backgroundXPositions = new int[gameView.backgroundRects.size()];
        backgroundYPositions = new int[gameView.backgroundRects.size()];

        for (int i = 0; i < gameView.backgroundRects.size(); i++) {
            Rect rect = new Rect(gameView.backgroundRects.get(i));
            backgroundXPositions[i] = rect.left;
            backgroundYPositions[i] = rect.top;
        }

        mainIntent.putExtra("taustapositionxarray", backgroundXPositions);
        mainIntent.putExtra("taustapositionyarray", backgroundYPositions);

        // Pipe array positions!!!!!!!!!!!!!!
        pipeXPositions = new int[gameView.gapRects.size()];
        pipeYPositions = new int[gameView.gapRects.size()];

        for (int i = 0; i < gameView.gapRects.size(); i++) {
            Rect rect = new Rect(gameView.gapRects.get(i));
            pipeXPositions[i] = rect.left;
            pipeYPositions[i] = rect.top;
        }

        mainIntent.putExtra("putkipositionxarray", pipeXPositions);
        mainIntent.putExtra("putkipositionyarray", pipeYPositions);

        // Cloud array positions!!!!!!!!!!!!!!
        cloudXPositions = new int[gameView.cloudRects.size()];
        cloudYPositions = new int[gameView.cloudRects.size()];
        cloudWidths = new int[gameView.cloudRects.size()];
        cloudHeights = new int[gameView.cloudRects.size()];

        for (int i = 0; i < gameView.cloudRects.size(); i++) {
            Rect rect = new Rect(gameView.cloudRects.get(i));
            cloudXPositions[i] = rect.left;
            cloudYPositions[i] = rect.top;
            cloudWidths[i] = rect.width();
            cloudHeights[i] = rect.height();
        }

        mainIntent.putExtra("pilvipositionxarray", cloudXPositions);
        mainIntent.putExtra("pilvipositionyarray", cloudYPositions);
        mainIntent.putExtra("pilviarraywidth", cloudWidths);
        mainIntent.putExtra("pilviarrayheight", cloudHeights);

        // Bullet array positions!!!!!!!!!!!!!!
        bulletXPositions = new int[gameView.bulletList.size()];
        bulletYPositions = new int[gameView.bulletList.size()];

        for (int i = 0; i < gameView.bulletList.size(); i++) {
            Rect rect = new Rect(gameView.bulletList.get(i));
            bulletXPositions[i] = rect.left;
            bulletYPositions[i] = rect.top;
        }

        mainIntent.putExtra("bulletpositionxarray", bulletXPositions);
        mainIntent.putExtra("bulletpositionyarray", bulletYPositions);

        // Target array positions!!!!!!!!!!!!!!
        targetXPositions = new int[gameView.goalRects.size()];
        targetYPositions = new int[gameView.goalRects.size()];

        for (int i = 0; i < gameView.goalRects.size(); i++) {
            Rect rect = new Rect(gameView.goalRects.get(i));
            targetXPositions[i] = rect.left;
            targetYPositions[i] = rect.top;
        }

        mainIntent.putExtra("maalipositionxarray", targetXPositions);
        mainIntent.putExtra("maalipositionyarray", targetYPositions);

        // Bomb state!!!!
        mainIntent.putExtra("pommilaukaistu", gameView.bombAttached);
        mainIntent.putExtra("pommikäytetty", gameView.bombExploded);
        mainIntent.putExtra("bombrotation", gameView.bombAngle);
        mainIntent.putExtra("pommimaakosketus", gameView.bombGroundContact);
        mainIntent.putExtra("pomminpudotussiirto", gameView.bombOffset);
        mainIntent.putExtra("bombtimecounter", gameView.explosionTimer);
        mainIntent.putExtra("pomminpamaus", gameView.explosionActive);
        mainIntent.putExtra("lupaliikuttaabomb", false);

        // bombRect is read only in this branch, so with any other weapon type it is not touched
        // while packing.
        if(gameView.weaponType == 3) {
            mainIntent.putExtra("pomminxposition", gameView.bombRect.left);
            mainIntent.putExtra("pomminyposition", gameView.bombRect.top);
        }

        // Set the result code to OK and return the game state with it:
        setResult(RESULT_OK, mainIntent);
        Log.d("Fighting Bird", "OPEN STORE finish!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!");
        finish();
    }
    /**
     * Packs the same state as openStore under the same keys; only "activityshop" false and
     * "activitypause" true tell the receiver which screen to open.
     */
    public void openPause() {

        // As in openStore, bomb mode is cleared before packing so that it is never carried through
        // the pause screen.
        gameView.bombMode = false;

        Intent mainIntent = new Intent();

        // Set the state of the intents booleans:

        mainIntent.putExtra("activitystartagain", false);
        mainIntent.putExtra("activitygameover", false);
        mainIntent.putExtra("activitylevelend", false);
        mainIntent.putExtra("activityyouwin", false);
        mainIntent.putExtra("activitygame", false);
        mainIntent.putExtra("activityshop", false);
        mainIntent.putExtra("activitypause", true);

        mainIntent.putExtra("gameison", true);
        mainIntent.putExtra("gameoverison", false);
        mainIntent.putExtra("gamelives", gameView.lives);
        mainIntent.putExtra("gamelevel", gameView.levelNumber);
        mainIntent.putExtra("gamebullets", gameView.extraBullets);
        mainIntent.putExtra("gamebombs", gameView.bombs);
        mainIntent.putExtra("gameextralives", gameView.extraLives);
        mainIntent.putExtra("ase", gameView.weaponType);
        // "gamepause" is written true here as well, so resuming from pause also takes the restore
        // path in onCreate.
        mainIntent.putExtra("gamepause", true);

        // Bird rotation and y value!!!!!!!!!!!!!!
        mainIntent.putExtra("linturotation", gameView.birdTilt);
        mainIntent.putExtra("lintuy", gameView.birdY);

        // Enemy rotation!!!!!!!!!!!!
        mainIntent.putExtra("enemyrotation", gameView.wingTilt);

        // Ground x offset, background x offset, texture choice,
        // cloud x offset, enemy y, state and gravity!!!
        mainIntent.putExtra("pohjansiirto", gameView.scrollOffset);
        mainIntent.putExtra("taustansiirto", gameView.backgroundScroll);
        mainIntent.putExtra("texturevalinta", gameView.textureSelection);
        mainIntent.putExtra("pilvensiirtox", gameView.cloudScroll);
        mainIntent.putExtra("enemylintuy", gameView.wingOffset);
        mainIntent.putExtra("enemytila", gameView.wingDown);
        mainIntent.putExtra("enemypainovoima", gameView.wingSpeed);

        // Enemy array positions!!!!!!!!!!!!!!
        enemyCount = gameView.enemyRects.size();

        enemyXPositions = new int[enemyCount];
        enemyYPositions = new int[enemyCount];

        for (int i = 0; i < gameView.enemyRects.size(); i++) {
            Rect rect = new Rect(gameView.enemyRects.get(i));
            enemyXPositions[i] = rect.left;
            enemyYPositions[i] = rect.top;
        }

        mainIntent.putExtra("enemymäärä", enemyCount);
        mainIntent.putExtra("enemypositionxarray", enemyXPositions);
        mainIntent.putExtra("enemypositionyarray", enemyYPositions);

        mainIntent.putExtra("pohjamäärä", gameView.groundRects.size());
        mainIntent.putExtra("taustamäärä", gameView.backgroundRects.size());
        mainIntent.putExtra("putkimäärä", gameView.pipeRects.size());
        mainIntent.putExtra("pilvimäärä", gameView.cloudRects.size());
        mainIntent.putExtra("bulletmäärä", gameView.bulletList.size());
        mainIntent.putExtra("maalimäärä", gameView.goalRects.size());

        // Ground array positions!!!!!!!!!!!!!!
        groundXPositions = new int[gameView.groundRects.size()];
        groundYPositions = new int[gameView.groundRects.size()];

        for (int i = 0; i < gameView.groundRects.size(); i++) {
            Rect rect = new Rect(gameView.groundRects.get(i));
            groundXPositions[i] = rect.left;
            groundYPositions[i] = rect.top;
        }

        mainIntent.putExtra("pohjapositionxarray", groundXPositions);
        mainIntent.putExtra("pohjapositionyarray", groundYPositions);

        // Background array positions!!!!!!!!!!!!!!
        backgroundXPositions = new int[gameView.backgroundRects.size()];
        backgroundYPositions = new int[gameView.backgroundRects.size()];

        for (int i = 0; i < gameView.backgroundRects.size(); i++) {
            Rect rect = new Rect(gameView.backgroundRects.get(i));
            backgroundXPositions[i] = rect.left;
            backgroundYPositions[i] = rect.top;
        }

        mainIntent.putExtra("taustapositionxarray", backgroundXPositions);
        mainIntent.putExtra("taustapositionyarray", backgroundYPositions);

        // Pipe array positions!!!!!!!!!!!!!!
        pipeXPositions = new int[gameView.gapRects.size()];
        pipeYPositions = new int[gameView.gapRects.size()];

        for (int i = 0; i < gameView.gapRects.size(); i++) {
            Rect rect = new Rect(gameView.gapRects.get(i));
            pipeXPositions[i] = rect.left;
            pipeYPositions[i] = rect.top;
        }

        mainIntent.putExtra("putkipositionxarray", pipeXPositions);
        mainIntent.putExtra("putkipositionyarray", pipeYPositions);

        // Cloud array positions!!!!!!!!!!!!!!
        cloudXPositions = new int[gameView.cloudRects.size()];
        cloudYPositions = new int[gameView.cloudRects.size()];
        cloudWidths = new int[gameView.cloudRects.size()];
        cloudHeights = new int[gameView.cloudRects.size()];

        for (int i = 0; i < gameView.cloudRects.size(); i++) {
            Rect rect = new Rect(gameView.cloudRects.get(i));
            cloudXPositions[i] = rect.left;
            cloudYPositions[i] = rect.top;
            cloudWidths[i] = rect.width();
            cloudHeights[i] = rect.height();
        }

        mainIntent.putExtra("pilvipositionxarray", cloudXPositions);
        mainIntent.putExtra("pilvipositionyarray", cloudYPositions);
        mainIntent.putExtra("pilviarraywidth", cloudWidths);
        mainIntent.putExtra("pilviarrayheight", cloudHeights);

        // Bullet array positions!!!!!!!!!!!!!!
        bulletXPositions = new int[gameView.bulletList.size()];
        bulletYPositions = new int[gameView.bulletList.size()];

        for (int i = 0; i < gameView.bulletList.size(); i++) {
            Rect rect = new Rect(gameView.bulletList.get(i));
            bulletXPositions[i] = rect.left;
            bulletYPositions[i] = rect.top;
        }

        mainIntent.putExtra("bulletpositionxarray", bulletXPositions);
        mainIntent.putExtra("bulletpositionyarray", bulletYPositions);

        // Target array positions!!!!!!!!!!!!!!
        targetXPositions = new int[gameView.goalRects.size()];
        targetYPositions = new int[gameView.goalRects.size()];

        for (int i = 0; i < gameView.goalRects.size(); i++) {
            Rect rect = new Rect(gameView.goalRects.get(i));
            targetXPositions[i] = rect.left;
            targetYPositions[i] = rect.top;
        }

        mainIntent.putExtra("maalipositionxarray", targetXPositions);
        mainIntent.putExtra("maalipositionyarray", targetYPositions);

        // Bomb state!!!!
        mainIntent.putExtra("pommilaukaistu", gameView.bombAttached);
        mainIntent.putExtra("pommikäytetty", gameView.bombExploded);
        mainIntent.putExtra("bombrotation", gameView.bombAngle);
        mainIntent.putExtra("pommimaakosketus", gameView.bombGroundContact);
        mainIntent.putExtra("pomminpudotussiirto", gameView.bombOffset);
        mainIntent.putExtra("bombtimecounter", gameView.explosionTimer);
        mainIntent.putExtra("pomminpamaus", gameView.explosionActive);
        mainIntent.putExtra("lupaliikuttaabomb", false);

        // Same rule as in openStore: the bomb corner keys exist only for weapon type 3, and
        // without them onCreate places the bomb at the origin.
        if(gameView.weaponType == 3) {
            mainIntent.putExtra("pomminxposition", gameView.bombRect.left);
            mainIntent.putExtra("pomminyposition", gameView.bombRect.top);
        }

        // Set the result code to OK and return the game state with it:
        setResult(RESULT_OK, mainIntent);
        Log.d("Fighting Bird", "OPEN PAUSE finish!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!");
        finish();
    }
}
