/*
 * Runs a side-scrolling flying game on an Android SurfaceView. A level is a row of 200 px gaps
 * between pipe pairs, with enemies, clouds and a goal column spread over it, all stored in level
 * coordinates and shifted by scroll offsets whenever they are drawn or tested. While drawEnabled
 * is false and loadingEnabled is true, each updateGame call runs one loading step; the last step
 * builds the level through initButtons and startLevel and then turns drawing on. After that,
 * updateGame moves the layers, the bird and the enemy bob while scrolling is set, and runs
 * checkCollisions against ground, goal, bomb, enemies and pipes, while draw renders the same lists
 * back to front. A bird hit on ground, an enemy or a pipe, or on the goal, recycles every bitmap
 * and finishes the host Activity with a result Intent; checkCollisions reports through one static
 * flag, so each result must be read right after its own call.
 */
package com.game.jari.fightingbirdstore;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.util.Log;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class GameView extends SurfaceView {

    /**
     * Static result of the most recent checkCollisions call, shared by every GameView. Each caller
     * reads it straight after its own call, because the next call resets it to false before
     * testing anything.
     */
    public static Boolean collided = false;
    /**
     * Bird's vertical speed in pixels per update, added to birdY by updateBird; positive values
     * move down. Falling adds 0.8 per update while the speed is below 15, so it tops out just
     * under 15.8, and climbing stops once the speed reaches −9.
     */
    public float verticalSpeed;
    /**
     * Top edge of the bird's 50 px box in screen pixels; updateGame rebuilds birdRect from it on
     * every scrolling update.
     */
    public float birdY;
    /**
     * Degrees the canvas is turned about the bird's centre before the bird is drawn. Falling adds
     * 9 while under 35 and climbing subtracts 15 while above −35, so it can pass those limits by
     * one step, as in 0, 9, 18, 27, 36.
     */
    public float birdTilt;
    public Rect birdRect;
    public int playerX;
    /**
     * Copy of getHeight() taken on each scrolling update; updateBird compares birdY with it to
     * wrap a bird that falls past the bottom.
     */
    public int screenHeight;
    /**
     * Gate for all per-update motion: the scroll offsets, the bird, the enemy bob and the
     * collision tests run only while it is true. Every collision, and a bomb striking the ground,
     * sets it false.
     */
    public boolean scrolling;
    public Boolean levelStarted;
    public Boolean levelFinished;
    public Boolean levelStopped;
    /**
     * wingDown, wingSpeed, wingOffset and wingTilt drive the enemy bob in updateWings: wingOffset
     * is added to every enemy's top and bottom in draw and in both enemy collision tests, and
     * wingTilt turns each enemy sprite.
     */
    public Boolean wingDown;
    public float wingSpeed;
    public float wingOffset;
    public float wingTilt;
    /**
     * 1 shows the gatling under the bird and the AMMO count, 3 shows the bomb and the BOMBS count,
     * and any other value draws neither. It is also returned in each result Intent under "ase".
     */
    public int weaponType;
    public Boolean isShooting;
    public LevelTable levelTable;
    public Boolean bombDetached = false;
    public int bombIndex;
    Rect[] backgroundStartRects;
    /**
     * Screen-space box of the bomb. draw sets it under the bird while no bomb is attached and
     * moves it down by bombOffset per drawn frame while bombMode is on; resetBombRect puts it back
     * under the bird.
     */
    Rect bombRect;
    public Rect gatlingRect;
    public int shotCount;
    Rect bulletDrawRect;
    public int levelNumber;
    public int enemyCount;
    public int gapCount;
    public int cloudCount;
    public Rect gapRect;
    /**
     * True while a finger is down; updateBird climbs on it and draw picks the pressed or released
     * button sprites from it.
     */
    public boolean touchDown;
    public boolean touchReleased;
    public Boolean pausedFlag;
    /**
     * Pixels the bomb drops per drawn frame; updateGame sets it to 3 while bombMode is on and to 0
     * otherwise.
     */
    public int bombOffset;
    /**
     * True while an attached bomb is falling. updateGame turns it on when levelPhase is 1 and
     * bombAttached is set, and every collision turns it off.
     */
    public boolean bombMode;
    private Canvas canvas;

    private BitmapSprite pauseReleasedSprite;
    private BitmapSprite shootReleasedSprite;
    private BitmapSprite weaponBoxSprite;
    private BitmapSprite pausePressedSprite;
    private BitmapSprite shootPressedSprite;
    private BitmapSprite explosionSprite;
    private BitmapSprite groundSprite;
    private BitmapSprite roadSprite;
    private BitmapSprite grassTile1Sprite;
    private BitmapSprite grassTile2Sprite;
    private BitmapSprite grassTile3Sprite;
    private BitmapSprite grassTile4Sprite;
    private BitmapSprite redTile1Sprite;
    private BitmapSprite redTile2Sprite;
    private BitmapSprite redTile3Sprite;
    private BitmapSprite redTile4Sprite;
    private BitmapSprite goalSprite;
    private BitmapSprite cloudSprite;
    private BitmapSprite bombSprite;

    public Boolean gapsBuilt;
    Rect[] groundStartRects;
    Canvas tempCanvas;
    /**
     * cloudScroll, scrollOffset and backgroundScroll are horizontal shifts added to level
     * coordinates at draw time. Each scrolling update lowers them by 1, by scrollSpeed and by 2
     * px, so clouds, the level and the background move at three speeds.
     */
    public int cloudScroll;
    public float scrollOffset;
    public int backgroundScroll;
    public Rect groundDrawRect;
    Rect pipeDrawRect;
    /**
     * Last gap of the level. draw places the goal column 600 px to its right, so startLevel must
     * set it before the first frame is drawn in play.
     */
    Rect lastGapRect;
    public boolean menuMode;

    private Bitmap bmpBullet;
    private Bitmap bmpButtonTest;
    private Bitmap bmpButtonLeft;
    private Bitmap bmpButtonUp;
    private Bitmap bmpButtonRight;
    private Bitmap bmpButtonDown;

    private BitmapSprite buttonTestSprite;
    private BitmapSprite buttonLeftSprite;
    private BitmapSprite buttonUpSprite;
    private BitmapSprite buttonRightSprite;
    private BitmapSprite buttonDownSprite;
    private BitmapSprite pipeGreenSprite;
    private BitmapSprite pipeGreenFlipSprite;
    private BitmapSprite pipeRedSprite;
    private BitmapSprite pipeRedFlipSprite;
    private BitmapSprite bulletSprite;
    private AnimatedSprite birdAnimation;
    private AnimatedSprite enemyAnimation;
    private AnimatedSprite gatlingAnimation;

    private Bitmap bmpShootReleased;
    private Bitmap bmpShootPressed;
    private Bitmap bmpPauseReleased;
    private Bitmap bmpPausePressed;
    private Bitmap bmpWeaponBox;
    private Bitmap bmpBird;
    private Bitmap bmpEnemy;
    private Bitmap bmpExplosion;
    private Bitmap bmpGround;
    private Bitmap bmpRoad;
    private Bitmap bmpGrassTile1;
    private Bitmap bmpGrassTile2;
    private Bitmap bmpGrassTile3;
    private Bitmap bmpGrassTile4;
    private Bitmap bmpRedTile1;
    private Bitmap bmpRedTile2;
    private Bitmap bmpRedTile3;
    private Bitmap bmpRedTile4;
    private Bitmap bmpPipeGreen;
    private Bitmap bmpPipeGreenFlip;
    private Bitmap bmpPipeRed;
    private Bitmap bmpPipeRedFlip;
    private Bitmap bmpGoal;
    private Bitmap bmpCloud;
    private Bitmap bmpBomb;
    private Bitmap bmpGatling;

    public boolean playMode;
    public boolean levelEndMode;
    public boolean gameOverMode;
    public boolean youWinMode;
    public boolean shopMode;
    public boolean pauseMode;
    public boolean startAgainMode;
    public boolean loadingMode;
    public boolean settingsMode;
    public boolean pauseHeld;
    public boolean shootHeld;
    public boolean boolLevelEnd;
    /**
     * Screen boxes of the pause, shoot and weapon buttons that draw shows; startLevel sizes them
     * from the view on both of its paths.
     */
    public Rect pauseRect;
    public Rect shootRect;
    public Rect bombButtonRect;
    /**
     * Read from levelTable.flags for the current level in startLevel and used only by draw to
     * choose tiles, pipes and ground.
     */
    public int textureSelection;
    public Random random;
    public Boolean birdFalling;
    public Boolean birdRising;
    /**
     * birdList and bombList are rebuilt on each scrolling update as one-element lists so
     * checkCollisions can test the bird or bomb box against a list of level boxes.
     */
    ArrayList birdList = null;
    ArrayList bombList = null;
    ArrayList<Rect> bulletList = null;
    /**
     * Scratch value for the rejection loops in startLevel. A value already at or above a loop's
     * lower limit skips the random draw, which is why the loops clear it to 0 between uses.
     */
    public int randomX = 0;
    public boolean firstStart = true;
    /**
     * Chooses the tablet or phone pipe and ground resources in loadNextBitmap and the 4096 or 512
     * px ground segment width.
     */
    public Boolean tabletMode = false;
    /**
     * False while bitmaps load and after any exit. While it is false draw shows the loading
     * screen, and updateGame runs a loading step if loadingEnabled is set.
     */
    public Boolean drawEnabled = false;
    public int extraBullets = 0;
    public int bombs = 0;
    public int hitCount = 0;
    public int extraLives = 0;
    public String debugText = "";
    public Boolean startAgain = false;
    public int goalBlockCount = 0;
    /**
     * Next loading step. It starts at 0, which matches no step, so the first call only runs the
     * common resets; steps 4 to 35 each load one bitmap.
     */
    public int loadStep = 0;
    public Boolean loadingEnabled = false;
    public Long frameTime = 0L;
    String statusText = "empty";
    /**
     * 1 starts motion in updateGame; loadNextBitmap and startLevel set it back to 0.
     */
    public int levelPhase = 0;
    public int touchCount = 0;
    public float touchX = 0.0F;
    public float touchY = 0.0F;
    public int tapCount = 0;
    /**
     * When true, loadNextBitmap keeps the bird's height and wing state and startLevel keeps the
     * built level; updateGame clears it once levelPhase is 1.
     */
    public boolean recycled = false;
    public Boolean bombExploded = false;
    /**
     * Counts drawn frames of the explosion; draw resets it to 0 on every frame in which no
     * explosion runs.
     */
    public int explosionTimer = 0;
    public float bombAngle = 0.0F;
    public Boolean explosionActive = false;
    ArrayList<Rect> enemyRects = null;
    ArrayList<Rect> goalRects = null;
    ArrayList<Rect> cloudRects = null;
    public Boolean touchEnabled = false;
    public Long startTime = 0L;
    public Long lastTime = 0L;
    /**
     * Returned in every result Intent. updateGame restarts the level when it is above 1 and ends
     * the game otherwise.
     */
    public int lives = 0;
    /**
     * Pixels the level layer (pipes, ground, goal and enemies) moves left per scrolling update.
     */
    public float scrollSpeed = 5.0F;
    /**
     * Level boxes in level coordinates: groundRects and backgroundRects keep three entries each,
     * gapRects one per gap and pipeRects two per gap.
     */
    public ArrayList<Rect> groundRects = null;
    public ArrayList<Rect> backgroundRects = null;
    public ArrayList<Rect> gapRects = null;
    public ArrayList<Rect> pipeRects = null;
    public Boolean pipeFlip = false;
    public Boolean menuShown = false;
    public int tempX = 0;
    public int tempY = 0;
    public Boolean drawing = false;
    public Boolean needsRecycle = false;
    public Boolean recycleDone = false;
    public int recycleCount = 0;
    /**
     * Number of goal blocks draw has added so far; draw adds one per frame until the column covers
     * the canvas height plus two blocks.
     */
    public int goalIndex = 0;
    int goalY = 0;
    int spawnX = 0;
    int spawnY = 0;
    /**
     * Climb deceleration in updateBird. It is 0 while falling and becomes 1 on the first climbing
     * update, so the climbing speed changes by 1 px per update.
     */
    public float gravity = 0.0F;
    /**
     * maxTime keeps the largest positive lastTime that draw has seen.
     */
    Long maxTime = 0L;
    Long minTime = 0L;
    /**
     * Loop thread built on this view; this view only stops it, through setRunning(false) in the
     * exit methods, pauseGame and recycleBitmaps.
     */
    GameThread gameLoop = new GameThread(this);
    private SurfaceHolder holder = getHolder();
    public Context context;
    /**
     * Selects the branches in draw and updateGame; only Play and Startagain have code here, and
     * the constructor starts in Play.
     */
    public MenuAction gameState;
    Paint scoreText;
    Typeface typeface;
    Paint shadowText;
    public Rect goalDrawRect;
    public Rect buttonPauseRect;
    public Rect buttonShootRect;
    public Rect buttonBombRect;
    public Rect buttonExtraRect;
    public Rect buttonLeftRect;
    /**
     * True when a bomb is fitted. With levelPhase at 1 it turns on bombMode, and only while it is
     * set does a bomb hitting the ground start the explosion.
     */
    public Boolean bombAttached;
    public boolean birdAlive;
    public boolean bombReleased;
    public int shakeCount;
    public int bombLaunchCount;
    public Boolean bombGroundContact = false;
    public int groundOffsetInt;
    public int sleepTime;

    public GameView(Context context) {
        super(context);
        // The holder's callback is given this view. The loop thread and the holder come from the
        // field initialisers, which run after super(context) and before this line.
        holder.addCallback(new GameSurfaceCallback(this));
        this.context = context;
        bombAngle = 0.0f;
        debugText = "";
        gameState = MenuAction.Play;

        scoreText = new Paint();
        // Both paints share one typeface loaded from the app's assets and a 50 px text size; only
        // the colour differs, yellow for the HUD lines and black for the EXTRA line.
        typeface = Typeface.createFromAsset(context.getAssets(), "SNAP____.TTF");
        scoreText.setTextSize(50);
        scoreText.setColor(Color.YELLOW);
        scoreText.setTypeface(typeface);
        shadowText = new Paint();
        shadowText.setTextSize(50);
        shadowText.setColor(Color.BLACK);
        shadowText.setTypeface(typeface);

        // These lists are created once here and refilled by startLevel; initBackgroundRects later
        // replaces backgroundRects with a new list.
        gapRects = new ArrayList();
        pipeRects = new ArrayList();
        enemyRects = new ArrayList();
        // Placeholder; draw overwrites goalDrawRect with each goal block's on-screen box.
        goalDrawRect = new Rect(200, 0, 200 + 256, 256);
        goalRects = new ArrayList();
        cloudRects = new ArrayList();
        bulletList = new ArrayList();
        groundRects = new ArrayList();
        backgroundRects = new ArrayList();
        // Fixed 50 px boxes in screen pixels. The buttons that draw renders use pauseRect,
        // shootRect and bombButtonRect instead, which startLevel sizes from the view.
        buttonPauseRect = new Rect(10, 10, 60, 60);
        buttonShootRect = new Rect(10, 150, 60, 200);
        buttonBombRect = new Rect(160, 10, 210, 60);
        buttonExtraRect = new Rect(310, 150, 360, 200);
        buttonLeftRect = new Rect(160, 290, 210, 340);
        bombAttached = false;
        bombExploded = false;
        recycleCount = 0;

        needsRecycle = false;
        recycleDone = false;
    }

    /**
     * Tests each box of list1 against each box of list2 and reports through the static collided
     * field. list1 holds screen boxes (bird, bomb, bullets); list2 holds level boxes, shifted by
     * offset2, the scroll offset. collisionStatus picks the insets: "bulletjaenemy" grows enemies,
     * "birdjaenemy" shrinks both boxes by 10 px, "lintujaputki" shrinks pipes by 6 px, and any
     * other string uses plain boxes. In the two enemy modes offset is the wing bob added to enemy
     * y; otherwise it shifts list1 boxes sideways. Only "bulletjaenemy" changes the lists, by
     * removing each bullet that hits and the enemy it hit.
     */
    public static void checkCollisions(List list1, List list2, int offset, int offset2, String collisionStatus) {
        collided = false;
        // With an empty list1 or list2 nothing is tested and collided stays false. The inner loop
        // breaks on the first hit, so for a one-element list1, as the bird and bomb calls pass,
        // collided ends true exactly when some list2 box overlaps.
        for (int i = 0; i < list1.size(); i++) {
            Rect tempCutRect1;
            if (collisionStatus == "bulletjaenemy") {
                // Copies are made so the offsets and intersect below never move or trim the stored
                // boxes.
                Rect temp = new Rect((Rect) list1.get(i));
                tempCutRect1 = new Rect(temp.left, temp.top, temp.right, temp.bottom);
            } else if (collisionStatus == "birdjaenemy") {
                Rect temp = new Rect((Rect) list1.get(i));
                // The bird box shrinks by 10 px on each side, so a 50×50 bird tests as a 30×30 box
                // about the same centre.
                tempCutRect1 = new Rect(temp.left + 10, temp.top + 10, temp.right - 10, temp.bottom - 10);
            } else {
                Rect temp = new Rect((Rect) list1.get(i));
                // Fallback used by the ground, goal, bomb and pipe calls: list1 moves right by
                // offset, which those calls pass as 0.
                tempCutRect1 = new Rect(temp.left + offset, temp.top, temp.right + offset, temp.bottom);
            }
            for (int j = 0; j < list2.size(); j++) {
                Rect tempCutRect2;
                if (collisionStatus == "bulletjaenemy") {
                    Rect temp2 = new Rect((Rect) list2.get(j));
                    // For bullets the enemy box is widened by 20 px left and right and 10 px top
                    // and bottom. A 50×50 enemy becomes 90×70, which makes hits easier. The wing
                    // bob (offset) moves it down as draw does.
                    tempCutRect2 = new Rect(temp2.left - 20 + offset2, temp2.top - 10 + offset, temp2.right + 20 + offset2, temp2.bottom + 10 + offset);
                } else if (collisionStatus == "lintujaputki") {
                    Rect temp2 = new Rect((Rect) list2.get(j));
                    // Pipes shrink by 6 px on each side after the scroll shift, so an 85 px wide
                    // pipe tests as 73 px wide.
                    tempCutRect2 = new Rect(temp2.left + offset2 + 6, temp2.top + 6, temp2.right + offset2 - 6, temp2.bottom - 6);
                } else if (collisionStatus == "birdjaenemy") {
                    Rect temp2 = new Rect((Rect) list2.get(j));
                    // Enemies get the scroll shift, the wing bob and a 10 px inset. With both
                    // boxes cut to 30×30, the drawn 50 px sprites must overlap by more than 20 px
                    // in both directions before a hit counts.
                    tempCutRect2 = new Rect(temp2.left + offset2 + 10, temp2.top + 10 + offset, temp2.right + offset2 - 10, temp2.bottom - 10 + offset);
                } else {
                    Rect temp2 = new Rect((Rect) list2.get(j));
                    // Ground segments and goal blocks need only the scroll shift, with no inset.
                    tempCutRect2 = new Rect(temp2.left + offset2, temp2.top, temp2.right + offset2, temp2.bottom);
                }
                // Rect.intersect returns whether the boxes overlap and, when they do, trims
                // tempCutRect2 to the overlap; only the copy changes.
                collided = tempCutRect2.intersect(tempCutRect1);
                if (collided) {
                    if (collisionStatus == "bulletjaenemy") {
                        // A bullet hit removes both the bullet and the enemy. The inner loop then
                        // stops for this bullet, and i steps back to check the next bullet.
                        list1.remove(i);
                        list2.remove(j);
                        i--;
                    }
                    break;
                }
            }
        }
    }

    /**
     * Runs one loading step, picked by loadStep, which updateGame raises by one after each call
     * while drawEnabled is false and loadingEnabled is true. Steps 1 to 3 only log; steps 4 to 35
     * each decode one bitmap and wrap it in a sprite, 32 in all. The tablet and phone branches
     * differ only in the pipe resources at steps 12 to 15 and the ground and road resources at 22
     * and 23. Step 35 builds the level and turns drawing on, which ends the loading calls from
     * updateGame.
     */
    public void loadNextBitmap() {
        if (tabletMode) {
            // Tablet assets; tabletMode also makes initGroundRects and scrollGround use 4096 px
            // ground segments.
            if (loadStep == 1) {
                Log.d("Loading Bitmaps", "1 OK!");
            } else if (loadStep == 2) {
                Log.d("Loading Bitmaps", "2 tausta OK!");
            } else if (loadStep == 3) {
                Log.d("Loading Bitmaps", "3 tausta OK!");
            } else if (loadStep == 4) {
                bmpGrassTile1 = BitmapFactory.decodeResource(getResources(), R.drawable.tm1);
                grassTile1Sprite = new BitmapSprite(this, bmpGrassTile1);
                Log.d("Loading Bitmaps", "28 OK! bmptaustavihre\u00e41");
            } else if (loadStep == 5) {
                bmpGrassTile2 = BitmapFactory.decodeResource(getResources(), R.drawable.tm2);
                grassTile2Sprite = new BitmapSprite(this, bmpGrassTile2);
                Log.d("Loading Bitmaps", "29 OK! bmptaustavihre\u00e42");
            } else if (loadStep == 6) {
                bmpGrassTile3 = BitmapFactory.decodeResource(getResources(), R.drawable.tm3);
                grassTile3Sprite = new BitmapSprite(this, bmpGrassTile3);
                Log.d("Loading Bitmaps", "30 OK! bmptaustavihre\u00e43");
            } else if (loadStep == 7) {
                bmpGrassTile4 = BitmapFactory.decodeResource(getResources(), R.drawable.tm4);
                grassTile4Sprite = new BitmapSprite(this, bmpGrassTile4);
                Log.d("Loading Bitmaps", "31 OK! bmptaustavihre\u00e44");
            } else if (loadStep == 8) {
                bmpRedTile1 = BitmapFactory.decodeResource(getResources(), R.drawable.th1);
                redTile1Sprite = new BitmapSprite(this, bmpRedTile1);
                Log.d("Loading Bitmaps", "44 OK! bmptaustapunainen1");
            } else if (loadStep == 9) {
                bmpRedTile2 = BitmapFactory.decodeResource(getResources(), R.drawable.th2);
                redTile2Sprite = new BitmapSprite(this, bmpRedTile2);
                Log.d("Loading Bitmaps", "45 OK! bmptaustapunainen2");
            } else if (loadStep == 10) {
                bmpRedTile3 = BitmapFactory.decodeResource(getResources(), R.drawable.th3);
                redTile3Sprite = new BitmapSprite(this, bmpRedTile3);
                Log.d("Loading Bitmaps", "46 OK! bmptaustapunainen3");
            } else if (loadStep == 11) {
                bmpRedTile4 = BitmapFactory.decodeResource(getResources(), R.drawable.th4);
                redTile4Sprite = new BitmapSprite(this, bmpRedTile4);
                Log.d("Loading Bitmaps", "47 OK! bmptaustapunainen4");
            } else if (loadStep == 12) {
                bmpPipeGreen = BitmapFactory.decodeResource(getResources(), R.drawable.putkivihreakoko);
                pipeGreenSprite = new BitmapSprite(this, bmpPipeGreen);
                Log.d("Loading Bitmaps", "4 putki OK!");
            } else if (loadStep == 13) {
                bmpPipeGreenFlip = BitmapFactory.decodeResource(getResources(), R.drawable.putkivihreakokoflip);
                pipeGreenFlipSprite = new BitmapSprite(this, bmpPipeGreenFlip);
                Log.d("Loading Bitmaps", "5 putki OK!");
            } else if (loadStep == 14) {
                bmpPipeRed = BitmapFactory.decodeResource(getResources(), R.drawable.putkipunainenkoko);
                pipeRedSprite = new BitmapSprite(this, bmpPipeRed);
                Log.d("Loading Bitmaps", "6 putki OK!");
            } else if (loadStep == 15) {
                bmpPipeRedFlip = BitmapFactory.decodeResource(getResources(), R.drawable.putkipunainenkokoflip);
                pipeRedFlipSprite = new BitmapSprite(this, bmpPipeRedFlip);
                Log.d("Loading Bitmaps", "7 putki OK!");
            } else if (loadStep == 16) {
                bmpBird = BitmapFactory.decodeResource(context.getResources(), R.drawable.lintu);
                PointF point = new PointF(0.0f, 0.0f);
                // The bird sprite starts stopped; updateGame starts it once levelPhase is 1.
                birdAnimation = new AnimatedSprite(this, bmpBird, point, 0.0f, 3);
                birdAnimation.stop();
                Log.d("Loading Bitmaps", "8 lintu OK!");
            } else if (loadStep == 17) {
                bmpShootReleased = BitmapFactory.decodeResource(getResources(), R.drawable.laukaus);
                shootReleasedSprite = new BitmapSprite(this, bmpShootReleased);
                Log.d("Loading Bitmaps", "9 shootreleased OK!");
            } else if (loadStep == 18) {
                bmpShootPressed = BitmapFactory.decodeResource(getResources(), R.drawable.laukauskosketus);
                shootPressedSprite = new BitmapSprite(this, bmpShootPressed);
                Log.d("Loading Bitmaps", "10 shootpressed OK!");
            } else if (loadStep == 19) {
                bmpPauseReleased = BitmapFactory.decodeResource(getResources(), R.drawable.buttonpause);
                pauseReleasedSprite = new BitmapSprite(this, bmpPauseReleased);
                Log.d("Loading Bitmaps", "11 pausereleased OK!");
            } else if (loadStep == 20) {
                bmpPausePressed = BitmapFactory.decodeResource(getResources(), R.drawable.buttonpausekosketus);
                pausePressedSprite = new BitmapSprite(this, bmpPausePressed);
                Log.d("Loading Bitmaps", "12 pausepressed OK!");
            } else if (loadStep == 21) {
                bmpWeaponBox = BitmapFactory.decodeResource(getResources(), R.drawable.aselaatikko);
                weaponBoxSprite = new BitmapSprite(this, bmpWeaponBox);
                Log.d("Loading Bitmaps", "13 bmpboxofweapons OK!");
            } else if (loadStep == 22) {
                bmpGround = BitmapFactory.decodeResource(context.getResources(), R.drawable.pohja);
                groundSprite = new BitmapSprite(this, bmpGround);
                Log.d("Loading Bitmaps", "14 pohja OK!");
            } else if (loadStep == 23) {
                bmpRoad = BitmapFactory.decodeResource(context.getResources(), R.drawable.pohjamaantie);
                roadSprite = new BitmapSprite(this, bmpRoad);
                Log.d("Loading Bitmaps", "15 pohja OK!");
            } else if (loadStep == 24) {
                bmpGoal = BitmapFactory.decodeResource(context.getResources(), R.drawable.maaliphone);
                goalSprite = new BitmapSprite(this, bmpGoal);
                Log.d("Loading Bitmaps", "16 maali OK!");
            } else if (loadStep == 25) {
                bmpEnemy = BitmapFactory.decodeResource(getResources(), R.drawable.lintusini);
                PointF point = new PointF(0.0f, 0.0f);
                // The enemy sprite also starts stopped and is started alongside the bird's.
                enemyAnimation = new AnimatedSprite(this, bmpEnemy, point, 0.0f, 3);
                enemyAnimation.stop();
                Log.d("Loading Bitmaps", "17 enemies OK!");
            } else if (loadStep == 26) {
                bmpCloud = BitmapFactory.decodeResource(context.getResources(), R.drawable.pilvi);
                cloudSprite = new BitmapSprite(this, bmpCloud);
                Log.d("Loading Bitmaps", "18 pilvi OK!");
            } else if (loadStep == 27) {
                bmpBomb = BitmapFactory.decodeResource(getResources(), R.drawable.atomipommikiinnitys);
                bombSprite = new BitmapSprite(this, bmpBomb);
                Log.d("Loading Bitmaps", "19 bomb OK!");
            } else if (loadStep == 28) {
                bmpGatling = BitmapFactory.decodeResource(context.getResources(), R.drawable.gatling);
                PointF point = new PointF(0.0f, 0.0f);
                // The gatling sprite starts stopped; draw runs it only while bullets exist.
                gatlingAnimation = new AnimatedSprite(this, bmpGatling, point, 0.0f, 4);
                gatlingAnimation.stop();
                Log.d("Loading Bitmaps", "20 gatling OK!");
            } else if (loadStep == 29) {
                bmpBullet = BitmapFactory.decodeResource(getResources(), R.drawable.bullet);
                bulletSprite = new BitmapSprite(this, bmpBullet);
                Log.d("Loading Bitmaps", "21 bullet OK!");
            } else if (loadStep == 30) {
                // draw stretches this bitmap over the whole view while an explosion runs.
                bmpExplosion = BitmapFactory.decodeResource(getResources(), R.drawable.ncexplosion);
                explosionSprite = new BitmapSprite(this, bmpExplosion);
                Log.d("Loading Bitmaps", "22 OK!");
            } else if (loadStep == 31) {
                bmpButtonTest = BitmapFactory.decodeResource(getResources(), R.drawable.buttontest);
                buttonTestSprite = new BitmapSprite(this, bmpButtonTest);
                Log.d("Loading Bitmaps", "23 OK!");
            } else if (loadStep == 32) {
                bmpButtonLeft = BitmapFactory.decodeResource(getResources(), R.drawable.buttonvasen);
                buttonLeftSprite = new BitmapSprite(this, bmpButtonLeft);
                Log.d("Loading Bitmaps", "24 OK!");
            } else if (loadStep == 33) {
                bmpButtonUp = BitmapFactory.decodeResource(getResources(), R.drawable.buttonylos);
                buttonUpSprite = new BitmapSprite(this, bmpButtonUp);
                Log.d("Loading Bitmaps", "25 OK!");
            } else if (loadStep == 34) {
                bmpButtonRight = BitmapFactory.decodeResource(getResources(), R.drawable.buttonoikea);
                buttonRightSprite = new BitmapSprite(this, bmpButtonRight);
                Log.d("Loading Bitmaps", "26 OK!");
            } else if (loadStep == 35) {
                bmpButtonDown = BitmapFactory.decodeResource(getResources(), R.drawable.buttonalas);
                buttonDownSprite = new BitmapSprite(this, bmpButtonDown);
                Log.d("Loading Bitmaps", "27 OK!");
                // initButtons runs startLevel before drawEnabled is set, so the level lists and
                // lastGapRect exist before draw renders its first play frame. If the view is 100
                // px or smaller in either direction, no level is built at this step.
                initButtons();
                drawEnabled = true;
            }
        } else {
            // Phone assets: the same 32 loading steps in the same order, with phone pipe and
            // ground resources.
            if (loadStep == 1) {
                Log.d("Loading Bitmaps", "1 OK!");
            } else if (loadStep == 2) {
                Log.d("Loading Bitmaps", "2 tausta OK!");
            } else if (loadStep == 3) {
                Log.d("Loading Bitmaps", "3 tausta OK!");
            } else if (loadStep == 4) {
                bmpGrassTile1 = BitmapFactory.decodeResource(getResources(), R.drawable.tm1);
                grassTile1Sprite = new BitmapSprite(this, bmpGrassTile1);
                Log.d("Loading Bitmaps", "28 OK! bmptaustavihre\u00e41");
            } else if (loadStep == 5) {
                bmpGrassTile2 = BitmapFactory.decodeResource(getResources(), R.drawable.tm2);
                grassTile2Sprite = new BitmapSprite(this, bmpGrassTile2);
                Log.d("Loading Bitmaps", "29 OK! bmptaustavihre\u00e42");
            } else if (loadStep == 6) {
                bmpGrassTile3 = BitmapFactory.decodeResource(getResources(), R.drawable.tm3);
                grassTile3Sprite = new BitmapSprite(this, bmpGrassTile3);
                Log.d("Loading Bitmaps", "30 OK! bmptaustavihre\u00e43");
            } else if (loadStep == 7) {
                bmpGrassTile4 = BitmapFactory.decodeResource(getResources(), R.drawable.tm4);
                grassTile4Sprite = new BitmapSprite(this, bmpGrassTile4);
                Log.d("Loading Bitmaps", "31 OK! bmptaustavihre\u00e44");
            } else if (loadStep == 8) {
                bmpRedTile1 = BitmapFactory.decodeResource(getResources(), R.drawable.th1);
                redTile1Sprite = new BitmapSprite(this, bmpRedTile1);
                Log.d("Loading Bitmaps", "44 OK! bmptaustapunainen1");
            } else if (loadStep == 9) {
                bmpRedTile2 = BitmapFactory.decodeResource(getResources(), R.drawable.th2);
                redTile2Sprite = new BitmapSprite(this, bmpRedTile2);
                Log.d("Loading Bitmaps", "45 OK! bmptaustapunainen2");
            } else if (loadStep == 10) {
                bmpRedTile3 = BitmapFactory.decodeResource(getResources(), R.drawable.th3);
                redTile3Sprite = new BitmapSprite(this, bmpRedTile3);
                Log.d("Loading Bitmaps", "46 OK! bmptaustapunainen3");
            } else if (loadStep == 11) {
                bmpRedTile4 = BitmapFactory.decodeResource(getResources(), R.drawable.th4);
                redTile4Sprite = new BitmapSprite(this, bmpRedTile4);
                Log.d("Loading Bitmaps", "47 OK! bmptaustapunainen4");
            } else if (loadStep == 12) {
                // Phone pipe resources; buildPipes makes the same 85 by 2048 px boxes on both
                // kinds of device.
                bmpPipeGreen = BitmapFactory.decodeResource(getResources(), R.drawable.putkivihreakokophone);
                pipeGreenSprite = new BitmapSprite(this, bmpPipeGreen);
                Log.d("Loading Bitmaps", "4 putki OK!");
            } else if (loadStep == 13) {
                bmpPipeGreenFlip = BitmapFactory.decodeResource(getResources(), R.drawable.putkivihreakokophoneflip);
                pipeGreenFlipSprite = new BitmapSprite(this, bmpPipeGreenFlip);
                Log.d("Loading Bitmaps", "5 putki OK!");
            } else if (loadStep == 14) {
                bmpPipeRed = BitmapFactory.decodeResource(getResources(), R.drawable.putkipunainenkokophone);
                pipeRedSprite = new BitmapSprite(this, bmpPipeRed);
                Log.d("Loading Bitmaps", "6 putki OK!");
            } else if (loadStep == 15) {
                bmpPipeRedFlip = BitmapFactory.decodeResource(getResources(), R.drawable.putkipunainenkokophoneflip);
                pipeRedFlipSprite = new BitmapSprite(this, bmpPipeRedFlip);
                Log.d("Loading Bitmaps", "7 putki OK!");
            } else if (loadStep == 16) {
                bmpBird = BitmapFactory.decodeResource(context.getResources(), R.drawable.lintu);
                PointF point = new PointF(0.0f, 0.0f);
                birdAnimation = new AnimatedSprite(this, bmpBird, point, 0.0f, 3);
                birdAnimation.stop();
                Log.d("Loading Bitmaps", "8 lintu OK!");
            } else if (loadStep == 17) {
                bmpShootReleased = BitmapFactory.decodeResource(getResources(), R.drawable.laukaus);
                shootReleasedSprite = new BitmapSprite(this, bmpShootReleased);
                Log.d("Loading Bitmaps", "9 shootreleased OK!");
            } else if (loadStep == 18) {
                bmpShootPressed = BitmapFactory.decodeResource(getResources(), R.drawable.laukauskosketus);
                shootPressedSprite = new BitmapSprite(this, bmpShootPressed);
                Log.d("Loading Bitmaps", "10 shootpressed OK!");
            } else if (loadStep == 19) {
                bmpPauseReleased = BitmapFactory.decodeResource(getResources(), R.drawable.buttonpause);
                pauseReleasedSprite = new BitmapSprite(this, bmpPauseReleased);
                Log.d("Loading Bitmaps", "11 pausereleased OK!");
            } else if (loadStep == 20) {
                bmpPausePressed = BitmapFactory.decodeResource(getResources(), R.drawable.buttonpausekosketus);
                pausePressedSprite = new BitmapSprite(this, bmpPausePressed);
                Log.d("Loading Bitmaps", "12 pausepressed OK!");
            } else if (loadStep == 21) {
                bmpWeaponBox = BitmapFactory.decodeResource(getResources(), R.drawable.aselaatikko);
                weaponBoxSprite = new BitmapSprite(this, bmpWeaponBox);
                Log.d("Loading Bitmaps", "13 bmpboxofweapons OK!");
            } else if (loadStep == 22) {
                // Phone ground; outside tabletMode the ground segments are 512 px wide.
                bmpGround = BitmapFactory.decodeResource(context.getResources(), R.drawable.pohjaphone);
                groundSprite = new BitmapSprite(this, bmpGround);
                Log.d("Loading Bitmaps", "14 pohja OK!");
            } else if (loadStep == 23) {
                bmpRoad = BitmapFactory.decodeResource(context.getResources(), R.drawable.pohjamaantiephone);
                roadSprite = new BitmapSprite(this, bmpRoad);
                Log.d("Loading Bitmaps", "15 pohja OK!");
            } else if (loadStep == 24) {
                bmpGoal = BitmapFactory.decodeResource(context.getResources(), R.drawable.maaliphone);
                goalSprite = new BitmapSprite(this, bmpGoal);
                Log.d("Loading Bitmaps", "16 maali OK!");
            } else if (loadStep == 25) {
                bmpEnemy = BitmapFactory.decodeResource(getResources(), R.drawable.lintusini);
                PointF point = new PointF(0.0f, 0.0f);
                enemyAnimation = new AnimatedSprite(this, bmpEnemy, point, 0.0f, 3);
                enemyAnimation.stop();
                Log.d("Loading Bitmaps", "17 enemies OK!");
            } else if (loadStep == 26) {
                bmpCloud = BitmapFactory.decodeResource(context.getResources(), R.drawable.pilvi);
                cloudSprite = new BitmapSprite(this, bmpCloud);
                Log.d("Loading Bitmaps", "18 pilvi OK!");
            } else if (loadStep == 27) {
                bmpBomb = BitmapFactory.decodeResource(getResources(), R.drawable.atomipommikiinnitys);
                bombSprite = new BitmapSprite(this, bmpBomb);
                Log.d("Loading Bitmaps", "19 bomb OK!");
            } else if (loadStep == 28) {
                bmpGatling = BitmapFactory.decodeResource(context.getResources(), R.drawable.gatling);
                PointF point = new PointF(0.0f, 0.0f);
                gatlingAnimation = new AnimatedSprite(this, bmpGatling, point, 0.0f, 4);
                gatlingAnimation.stop();
                Log.d("Loading Bitmaps", "20 gatling OK!");
            } else if (loadStep == 29) {
                bmpBullet = BitmapFactory.decodeResource(getResources(), R.drawable.bullet);
                bulletSprite = new BitmapSprite(this, bmpBullet);
                Log.d("Loading Bitmaps", "21 bullet OK!");
            } else if (loadStep == 30) {
                bmpExplosion = BitmapFactory.decodeResource(getResources(), R.drawable.ncexplosion);
                explosionSprite = new BitmapSprite(this, bmpExplosion);
                Log.d("Loading Bitmaps", "22 OK!");
            } else if (loadStep == 31) {
                bmpButtonTest = BitmapFactory.decodeResource(getResources(), R.drawable.buttontest);
                buttonTestSprite = new BitmapSprite(this, bmpButtonTest);
                Log.d("Loading Bitmaps", "23 OK!");
            } else if (loadStep == 32) {
                bmpButtonLeft = BitmapFactory.decodeResource(getResources(), R.drawable.buttonvasen);
                buttonLeftSprite = new BitmapSprite(this, bmpButtonLeft);
                Log.d("Loading Bitmaps", "24 OK!");
            } else if (loadStep == 33) {
                bmpButtonUp = BitmapFactory.decodeResource(getResources(), R.drawable.buttonylos);
                buttonUpSprite = new BitmapSprite(this, bmpButtonUp);
                Log.d("Loading Bitmaps", "25 OK!");
            } else if (loadStep == 34) {
                bmpButtonRight = BitmapFactory.decodeResource(getResources(), R.drawable.buttonoikea);
                buttonRightSprite = new BitmapSprite(this, bmpButtonRight);
                Log.d("Loading Bitmaps", "26 OK!");
            } else if (loadStep == 35) {
                bmpButtonDown = BitmapFactory.decodeResource(getResources(), R.drawable.buttonalas);
                buttonDownSprite = new BitmapSprite(this, bmpButtonDown);
                Log.d("Loading Bitmaps", "27 OK!");

                // As in the tablet branch, the level is built before drawing is enabled.
                initButtons();
                drawEnabled = true;
            }
        }

        // These resets run after every step, not only the last. At step 35 they run after
        // initButtons has built the level, so startLevel used the LevelTable and Random made by
        // the previous call, and the bird box it set is then rebuilt at playerX + 25.
        isShooting = false;
        levelPhase = 0;
        levelStopped = false;
        birdFalling = false;

        // A new LevelTable on each call; startLevel reads the enemy, gap, flag and cloud arrays
        // from it.
        levelTable = new LevelTable();

        random = new Random();
        canvas = new Canvas();

        // When recycled is set the bird keeps its height and wing state across a reload.
        if (!recycled) {
            // Integer halving of the view height: 1080 gives 540. Before layout getHeight() is 0
            // and the bird starts at the top.
            birdY = getHeight() / 2;
            wingTilt = 0;
            wingOffset = 0;
            wingDown = false;
            wingSpeed = 0.0f;
        }
        // The bird box is 50×50 and starts 25 px right of playerX, the same box updateGame
        // rebuilds on each scrolling update.
        birdRect = new Rect(playerX + 25, (int) birdY, playerX + 75, (int) birdY + 50);

        bombList = new ArrayList();
    }

    /**
     * Builds a new level, or keeps the current one when recycled is set. minY and maxY are
     * overwritten inside the gap loop, so the passed values only matter when a clamp limit is
     * exactly 0. Requires the view to be measured, since every y position comes from getHeight().
     */
    public void startLevel(int minY, int maxY) {
        // The recycled path keeps every list and only re-reads the last gap, while the other path
        // rebuilds gaps, pipes, ground, background, enemies and clouds from levelTable and resets
        // the bird and bomb. Both paths end by sizing the on-screen buttons from the view.
        tempCanvas = new Canvas();
        if (recycled) {
            lastGapRect = gapRects.get(gapRects.size() - 1);
        } else {
            scrollOffset = 0.0f;
            cloudScroll = 0;
            backgroundScroll = 0;
            // The levelTable arrays are read at levelNumber − 1, so level 1 reads index 0, and a
            // levelNumber of 0 is promoted to 1 here.
            if (levelNumber == 0) {
                levelNumber = 1;
            }
            // clearLists empties only gapRects and pipeRects; enemies, clouds, goal blocks and
            // bullets are added to whatever those lists already hold.
            clearLists();
            initGroundRects();
            initBackgroundRects();
            getWidth();
            getHeight();
            Log.d("Loading Bitmaps", "ALOITA KENTT\u00c4: STARTAGAIN = " + Boolean.toString(startAgain.booleanValue()));
            Log.d("Loading Bitmaps", "ALOITA KENTT\u00c4: BOOLMAALISAAVUTETTU = " + Boolean.toString(boolLevelEnd));
            // Level data comes from four parallel arrays in levelTable, all read at the same
            // index.
            enemyCount = levelTable.enemyCounts[levelNumber - 1];
            gapCount = levelTable.gapCounts[levelNumber - 1];
            textureSelection = levelTable.flags[levelNumber - 1];
            cloudCount = levelTable.cloudCounts[levelNumber - 1];
            double gapXPos = 0.0;
            // Gap tops stay between 50 and height − 351, so a 200 px gap ends at least 150 px
            // above the bottom edge, clear of the 128 px ground. With height 1080 tops fall in 50
            // to 729 and bottoms reach at most 929, below the ground top at 952. The first range
            // is non-empty only when the view is taller than 400 px.
            int maxY2 = getHeight() - 150 - 200;
            int minY2 = 50;
            for (int i = 0; i < gapCount; i++) {
                // A limit of exactly zero keeps the previous limit
                if (minY2 < 0 || minY2 > 0) {
                    if (minY2 < 50) {
                        minY = 50;
                    } else {
                        minY = minY2;
                    }
                }
                if (maxY2 < 0 || maxY2 > 0) {
                    if (maxY2 > getHeight() - 150 - 200) {
                        maxY = getHeight() - 150 - 200;
                    } else {
                        maxY = maxY2;
                    }
                }
                // Rejection sampling: nextInt(maxY) gives 0 to maxY − 1, and draws repeat until
                // the value is at least minY, so the top lands in [minY, maxY). The loop finishes
                // only when maxY is greater than minY.
                while (randomX < minY) {
                    randomX = 0;
                    randomX = random.nextInt(maxY);
                }
                int tempYPos1 = randomX;
                int tempYPos2 = randomX + 200;
                // Each gap is 85 px wide and 200 px tall. The first starts at x = 1200,
                // and the rest follow every 600 px (1200, 1800, 2400 …).
                gapRect = new Rect((int) gapXPos + 1200, tempYPos1, (int) gapXPos + 1200 + 85, tempYPos2);

                addGap(gapRect);
                gapXPos += 600.0;

                // Each next gap top is drawn within 300 px of this one, before clamping. A top of
                // 400 gives limits 100 and 700; a top of 120 gives −180, which the clamp above
                // raises to 50.
                minY2 = randomX - 300;
                maxY2 = randomX + 300;
                randomX = 0;
            }

            gapsBuilt = true;
            // buildPipes turns each gap into an upper and a lower pipe, added in that order.
            buildPipes();
            // gapCount must be at least 1, or this lookup and the ones below fail on an empty
            // list.
            lastGapRect = gapRects.get(gapRects.size() - 1);
            getHeight();
            int firstGapX = gapRects.get(0).left;
            int lastGapX = gapRects.get(gapRects.size() - 1).left;
            int enemyMaxY = getHeight() - 150;

            for (int i = 0; i < enemyCount; i++) {
                randomX = 0;
                // Enemy tops fall in [50, height − 200): nextInt(enemyMaxY − 50) stays below
                // height − 200, so a 50 px enemy ends above height − 150. With height 1080 tops
                // range from 50 to 879.
                while (randomX < 50) {
                    randomX = random.nextInt(enemyMaxY - 50);
                }
                int enemyY = randomX;
                randomX = 0;
                // Enemy x is drawn from [firstGapX, lastGapX). The last gap must
                // lie to the right of the first, so nextInt gets a positive bound and the loop can
                // finish.
                while (randomX < firstGapX) {
                    randomX = random.nextInt(lastGapX);
                }
                int enemyX = randomX;
                // Enemies are 50×50 boxes; nothing here keeps them out of pipes or apart from each
                // other.
                addEnemy(new Rect(enemyX, enemyY, enemyX + 50, enemyY + 50));
            }

            int firstCloudX = gapRects.get(0).left;
            int lastCloudX = gapRects.get(gapRects.size() - 1).left;
            int cloudMaxY = getHeight() - 150 - 200;

            // Clouds share the enemies' x range, take tops in [50, height − 350) and widths in
            // [50, 256). Height is width / 2.56 truncated, so a 200 px wide cloud is 78 px tall
            // and a 255 px one 99 px.
            for (int i = 0; i < cloudCount; i++) {
                randomX = 0;
                while (randomX < firstCloudX) {
                    randomX = random.nextInt(lastCloudX);
                }
                int cloudX = randomX;
                randomX = 0;
                while (randomX < 50) {
                    randomX = random.nextInt(cloudMaxY);
                }
                int cloudY = randomX;
                randomX = 0;
                while (randomX < 50) {
                    randomX = random.nextInt(256);
                }
                int cloudWidth = randomX;
                addCloud(new Rect(cloudX, cloudY, cloudWidth + cloudX, (int) (cloudWidth / 2.56 + cloudY)));
            }

            // A fresh level starts still: no scrolling, no bomb mode and phase 0, with the bird at
            // mid-height and no pending collision or explosion.
            scrolling = false;
            bombMode = false;
            bombAttached = false;
            bombExploded = false;
            bombIndex = 0;
            bombAngle = 0.0f;
            levelPhase = 0;
            levelStarted = true;
            birdY = getHeight() / 2;
            // startLevel places the bird box at playerX + 50; updateGame rebuilds it at playerX +
            // 25 from birdY on each scrolling update.
            birdRect = new Rect(playerX + 50, (int) birdY, playerX + 100, (int) birdY + 50);
            collided = false;
            explosionTimer = 0;
        }

        // Pause is 128×128, flush with the top and 10 px from the right; shoot is 230×230, 10 px
        // from the bottom right corner; the weapon box is 150×100, 5 px from the left and 10 px
        // from the bottom.
        pauseRect = new Rect(getWidth() - 138, 0, getWidth() - 10, 128);
        shootRect = new Rect(getWidth() - 240, getHeight() - 240, getWidth() - 10, getHeight() - 10);
        bombButtonRect = new Rect(5, getHeight() - 110, 155, getHeight() - 10);
        touchEnabled = true;
    }

    public void addGap(Rect r) {
        gapRects.add(r);
    }

    /**
     * Stops drawing and asks the loop to stop; unlike the exit methods it leaves the Activity open
     * and keeps all bitmaps.
     */
    public void pauseGame() {
        drawEnabled = false;
        gameLoop.setRunning(false);
    }

    public void addEnemy(Rect r) {
        enemyRects.add(r);
    }

    /**
     * Finishes the host Activity with RESULT_OK and an Intent carrying the run's state. The four
     * exit methods build the same extras and differ only in which "activity…" flag is true; this
     * one sets "activitystartagain". context must be an Activity, or the casts throw
     * ClassCastException.
     */
    public void startAgainExit() {
        drawEnabled = false;
        gameLoop.setRunning(false);
        Intent returnIntent = new Intent();
        returnIntent.putExtra("activitystartagain", true);
        returnIntent.putExtra("activitygameover", false);
        returnIntent.putExtra("activitylevelend", false);
        returnIntent.putExtra("activityyouwin", false);
        returnIntent.putExtra("activitygame", false);
        returnIntent.putExtra("activityshop", false);
        returnIntent.putExtra("gameison", true);
        returnIntent.putExtra("gameoverison", false);
        // lives is sent as it stands; this view never changes it.
        returnIntent.putExtra("gamelives", lives);
        returnIntent.putExtra("gamelevel", levelNumber);
        returnIntent.putExtra("gamebullets", extraBullets);
        returnIntent.putExtra("gamebombs", bombs);
        returnIntent.putExtra("gameextralives", extraLives);
        returnIntent.putExtra("ase", weaponType);
        ((Activity) context).setResult(Activity.RESULT_OK, returnIntent);
        ((Activity) context).finish();
    }

    public void addGoal(Rect r) {
        goalRects.add(r);
    }

    /**
     * Same result Intent as startAgainExit but with "activitygameover" true; updateGame calls it
     * when a crash happens with lives at 1 or below.
     */
    public void gameOverExit() {
        drawEnabled = false;
        gameLoop.setRunning(false);

        Intent returnIntent = new Intent();
        returnIntent.putExtra("activitystartagain", false);
        returnIntent.putExtra("activitygameover", true);
        returnIntent.putExtra("activitylevelend", false);
        returnIntent.putExtra("activityyouwin", false);
        returnIntent.putExtra("activitygame", false);
        returnIntent.putExtra("activityshop", false);
        returnIntent.putExtra("gameison", true);
        returnIntent.putExtra("gameoverison", false);
        returnIntent.putExtra("gamelives", lives);
        returnIntent.putExtra("gamelevel", levelNumber);
        returnIntent.putExtra("gamebullets", extraBullets);
        returnIntent.putExtra("gamebombs", bombs);
        returnIntent.putExtra("gameextralives", extraLives);
        returnIntent.putExtra("ase", weaponType);
        ((Activity) context).setResult(Activity.RESULT_OK, returnIntent);
        ((Activity) context).finish();
    }

    public void addCloud(Rect r) {
        cloudRects.add(r);
    }

    /**
     * Renders one frame and also advances some state, so its call rate shapes play: it adds goal
     * blocks, tilts and drops the bomb, moves and removes bullets, and runs the explosion timer.
     * In Play it paints the sky, then, once drawEnabled is set, draws back to front: clouds,
     * background tiles, pipes, ground, goal, HUD text, enemies, bird, weapon, bullets, explosion
     * and buttons. Before that it shows a loading screen.
     */
    @Override
    public void draw(Canvas canvas) {
        super.draw(canvas);
        if (gameState == MenuAction.Play) {
            canvas.drawColor(Color.rgb(0, 186, 255));
            if (drawEnabled) {
                // drawing is true only while the play layers are being drawn and is set back to
                // false at the end of that branch.
                drawing = true;
                if (drawing) {
                    if (lastTime > 0 && lastTime < minTime) {
                        minTime = lastTime;
                    }
                    if (lastTime > 0 && lastTime > maxTime) {
                        maxTime = lastTime;
                    }
                    //Draw clouds
                    for (int i = 0; i < cloudRects.size(); i++) {
                        Rect temp = new Rect(cloudRects.get(i));
                        // Clouds move by cloudScroll, 1 px per update, slower than the 2 px
                        // background and the 5 px level. Each layer is culled: only boxes
                        // overlapping 0 to the canvas width are drawn.
                        Rect temp2 = new Rect(temp.left + cloudScroll, temp.top, temp.right + cloudScroll, temp.bottom);

                        if (temp2.right > 0 && temp2.left < canvas.getWidth()) {
                            cloudSprite.draw(canvas, temp2, null, 0.0f);
                        }
                    }

                    //Draw background tiles
                    for (int i = 0; i < backgroundRects.size(); i++) {
                        Rect temp = new Rect(backgroundRects.get(i));
                        // Each background entry holds four 1024 px tiles drawn side by side, 4096
                        // px in all. They scroll by backgroundScroll, 2 px per frame.
                        Rect temp2 = new Rect(temp.left + backgroundScroll, temp.top, temp.left + backgroundScroll + 1024, temp.bottom);
                        Rect temp2_2 = new Rect(temp.left + backgroundScroll + 1024, temp.top, temp.left + backgroundScroll + 2048, temp.bottom);
                        Rect temp2_3 = new Rect(temp.left + backgroundScroll + 2048, temp.top, temp.left + backgroundScroll + 3072, temp.bottom);
                        Rect temp2_4 = new Rect(temp.left + backgroundScroll + 3072, temp.top, temp.left + backgroundScroll + 4096, temp.bottom);
                        // textureSelection is the theme: 0 uses the green tiles, pipes and ground,
                        // and 1 uses the red ones. Any other value draws none of these layers.
                        if (textureSelection == 0) {
                            if (temp2.right > 0 && temp2.left < canvas.getWidth()) {
                                grassTile1Sprite.draw(canvas, temp2, null, 0.0f);
                            }
                            if (temp2_2.right > 0 && temp2_2.left < canvas.getWidth()) {
                                grassTile2Sprite.draw(canvas, temp2_2, null, 0.0f);
                            }
                            if (temp2_3.right > 0 && temp2_3.left < canvas.getWidth()) {
                                grassTile3Sprite.draw(canvas, temp2_3, null, 0.0f);
                            }
                            if (temp2_4.right > 0 && temp2_4.left < canvas.getWidth()) {
                                grassTile4Sprite.draw(canvas, temp2_4, null, 0.0f);
                            }
                        } else if (textureSelection == 1) {
                            if (temp2.right > 0 && temp2.left < canvas.getWidth()) {
                                redTile1Sprite.draw(canvas, temp2, null, 0.0f);
                            }
                            if (temp2_2.right > 0 && temp2_2.left < canvas.getWidth()) {
                                redTile2Sprite.draw(canvas, temp2_2, null, 0.0f);
                            }
                            if (temp2_3.right > 0 && temp2_3.left < canvas.getWidth()) {
                                redTile3Sprite.draw(canvas, temp2_3, null, 0.0f);
                            }
                            if (temp2_4.right > 0 && temp2_4.left < canvas.getWidth()) {
                                redTile4Sprite.draw(canvas, temp2_4, null, 0.0f);
                            }
                        }
                    }

                    //Draw pipes
                    for (int i = 0; i < pipeRects.size(); i++) {
                        Rect temp = new Rect(pipeRects.get(i));
                        // pipeRects alternates an upper and a lower pipe for each gap.
                        // pipeFlip toggles per drawn pipe, so the upper one gets the flipped
                        // sprite. Both pipes of a pair share an x, so they are always culled
                        // together and the alternation holds.
                        pipeDrawRect = new Rect(temp.left + (int) scrollOffset, temp.top, temp.right + (int) scrollOffset, temp.bottom);
                        if (pipeDrawRect.right > 0 && pipeDrawRect.left < canvas.getWidth()) {
                            if (textureSelection == 0) {
                                if (!pipeFlip) {
                                    pipeGreenFlipSprite.draw(canvas, pipeDrawRect, null, 0.0f);
                                    pipeFlip = true;
                                } else if (pipeFlip) {
                                    pipeGreenSprite.draw(canvas, pipeDrawRect, null, 0.0f);
                                    pipeFlip = false;
                                }
                            } else if (textureSelection == 1) {
                                if (!pipeFlip) {
                                    pipeRedFlipSprite.draw(canvas, pipeDrawRect, null, 0.0f);
                                    pipeFlip = true;
                                } else if (pipeFlip) {
                                    pipeRedSprite.draw(canvas, pipeDrawRect, null, 0.0f);
                                    pipeFlip = false;
                                }
                            }
                        }
                    }

                    //Draw grounds
                    for (int i = 0; i < groundRects.size(); i++) {
                        Rect temp = new Rect(groundRects.get(i));
                        // Ground moves with scrollOffset, as pipes and enemies do, so the bird
                        // meets it where it is drawn.
                        groundDrawRect = new Rect(temp.left + (int) scrollOffset, temp.top, temp.right + (int) scrollOffset, temp.bottom);
                        if (textureSelection == 0) {
                            if (groundDrawRect.right > 0 && groundDrawRect.left < canvas.getWidth()) {
                                groundSprite.draw(canvas, groundDrawRect, null, 0.0f);
                            }
                        } else if (textureSelection == 1) {
                            if (groundDrawRect.right > 0 && groundDrawRect.left < canvas.getWidth()) {
                                roadSprite.draw(canvas, groundDrawRect, null, 0.0f);
                            }
                        }
                    }

                    //Spawn goal column
                    int goalXOffset = 600;
                    int goalWidth = 200;
                    int goalHeight = 200;
                    int goalHeightMultiples = (canvas.getHeight() / goalHeight);

                    if (goalIndex < goalHeightMultiples + 2) {
                        goalY = (goalIndex * goalHeight);
                        Rect goalRect;
                        goalRect = new Rect(lastGapRect.left + goalXOffset, goalY, lastGapRect.left + goalXOffset + goalWidth, goalY + goalHeight);
                        goalRects.add(goalRect);
                        goalIndex++;
                    }

                    //Draw goal
                    for (int i = 0; i < goalRects.size(); i++) {
                        Rect temp = new Rect(goalRects.get(i));
                        goalDrawRect = new Rect(temp.left + (int) scrollOffset, temp.top, temp.right + (int) scrollOffset, temp.bottom);
                        if (goalDrawRect.right > 0 && goalDrawRect.left < canvas.getWidth()) {
                            goalSprite.draw(canvas, goalDrawRect, null, 0.0f);
                        }
                    }

                    // HUD lines sit on baselines 50, 100, 150 and 200 px from the top; the third
                    // line depends on weaponType.
                    canvas.drawText("LEVEL " + Integer.toString(levelNumber), 0.0f, 50.0f, scoreText);
                    canvas.drawText("LIVES " + Integer.toString(lives), 0.0f, 100.0f, scoreText);
                    if (weaponType == 1) {
                        canvas.drawText("AMMO " + extraBullets, 0.0f, 150.0f, scoreText);
                    } else if (weaponType == 3) {
                        canvas.drawText("BOMBS " + bombs, 0.0f, 150.0f, scoreText);
                    }
                    if (extraLives > 0) {
                        canvas.drawText("EXTRA " + extraLives, 0.0f, 200.0f, shadowText);
                    }

                    //Draw enemies
                    for (int i = 0; i < enemyRects.size(); i++) {
                        Rect temp = new Rect(enemyRects.get(i));
                        // Enemy screen box: the scroll shifts x and the wing bob shifts y. This
                        // cull uses getWidth() rather than the canvas width.
                        Rect temp2 = new Rect(temp.left + (int) scrollOffset, temp.top + (int) wingOffset, temp.right + (int) scrollOffset, temp.bottom + (int) wingOffset);
                        if (temp2.right > 0 && temp2.left < getWidth()) {
                            // The canvas is turned about the enemy's centre and turned back by the
                            // same angle, so later drawing is not rotated.
                            canvas.rotate(wingTilt, temp2.centerX(), temp2.centerY());
                            enemyAnimation.draw(canvas, temp2, 0.0f);
                            canvas.rotate(wingTilt * -1, temp2.centerX(), temp2.centerY());
                        }
                    }

                    canvas.rotate(birdTilt, birdRect.centerX(), birdRect.centerY());
                    birdAnimation.draw(canvas, birdRect, 0.0f);
                    canvas.rotate(birdTilt * -1, birdRect.centerX(), birdRect.centerY());

                    if (weaponType == 1) {
                        // The gatling box hangs below the bird, 30 px tall and 25 px wider to the
                        // right: a bird box from x 25 to 75 gives 25 to 100.
                        gatlingRect = new Rect(birdRect.left, birdRect.bottom, birdRect.right + 25, birdRect.bottom + 30);
                        gatlingAnimation.draw(canvas, gatlingRect, 0.0f);
                    } else if (weaponType == 3) {
                        // An attached, unexploded bomb tilts 2 degrees per drawn frame while
                        // bombMode is on until the angle reaches 90, which takes 45 frames from 0,
                        // and drops bombOffset px per frame unless bombDetached is set.
                        if (bombAttached && !bombExploded) {
                            if (bombAngle < 90 && bombMode) {
                                bombAngle++;
                                bombAngle++;
                            }
                            canvas.rotate(bombAngle, bombRect.centerX(), bombRect.centerY());
                            if (bombAttached) {
                                if (!bombDetached && bombMode) {
                                    bombRect = new Rect(bombRect.left, bombRect.top + bombOffset, bombRect.right, bombRect.bottom + bombOffset);
                                } else {
                                    bombRect = new Rect(bombRect.left, bombRect.top, bombRect.right, bombRect.bottom);
                                }
                                bombSprite.draw(canvas, bombRect, null, 0.0f);
                            } else if (!bombAttached) {
                                bombRect = new Rect(birdRect.left, birdRect.bottom, birdRect.right + 10, birdRect.bottom + 30);
                                bombSprite.draw(canvas, bombRect, null, 0.0f);
                            }
                            canvas.rotate(bombAngle * -1, bombRect.centerX(), bombRect.centerY());
                        } else if (!bombAttached && explosionTimer == 0) {
                            if (bombAttached) {
                                if (!bombDetached) {
                                    bombRect = new Rect(bombRect.left, bombRect.top + bombOffset, bombRect.right, bombRect.bottom + bombOffset);
                                }
                                bombSprite.draw(canvas, bombRect, null, 0.0f);
                            } else if (!bombAttached) {
                                bombRect = new Rect(birdRect.left, birdRect.bottom, birdRect.right + 10, birdRect.bottom + 30);
                                bombSprite.draw(canvas, bombRect, null, 0.0f);
                            }
                        }
                    }

                    // The gatling animates only while at least one bullet is alive.
                    if (bulletList.size() > 0) {
                        gatlingAnimation.start();
                    } else {
                        gatlingAnimation.stop();
                    }

                    // Bullets are screen boxes; while scrolling each moves 20 px right per drawn
                    // frame and its new box is stored. A bullet past the right edge is removed and
                    // the break ends this frame's loop there, so at most one bullet goes per frame
                    // and later bullets are not drawn until the next frame.
                    for (int i = 0; i < bulletList.size(); i++) {
                        Rect temp = new Rect(bulletList.get(i));
                        if (scrolling) {
                            bulletDrawRect = new Rect(temp.left + 20, temp.top, temp.right + 20, temp.bottom);
                        } else {
                            bulletDrawRect = new Rect(temp.left, temp.top, temp.right, temp.bottom);
                        }

                        bulletSprite.draw(canvas, bulletDrawRect, null, 0.0f);
                        if (scrolling) {
                            bulletList.set(i, bulletDrawRect);
                        }
                        if (bulletDrawRect.left > canvas.getWidth()) {
                            bulletList.remove(i);
                            break;
                        }
                    }

                    // While the explosion runs it covers the whole view, marks the bomb exploded
                    // and clears every enemy. Once explosionTimer passes 150, scrolling resumes,
                    // the bomb box returns under the bird and both animations restart.
                    if (explosionActive) {
                        Rect temp = new Rect(0, 0, getWidth(), getHeight());
                        explosionSprite.draw(canvas, temp, null, 0.0f);
                        bombExploded = true;
                        if (enemyRects.size() > 0) {
                            enemyRects.clear();
                        }
                        // The check comes before the increment, so the explosion lasts 152 drawn
                        // frames: the timer reads 0 to 151 at the check.
                        if (explosionTimer > 150) {
                            scrolling = true;
                            resetBombRect();
                            explosionActive = false;
                            bombAngle = 0.0f;
                            birdAnimation.start();
                            enemyAnimation.start();
                        }
                        explosionTimer++;
                    } else {
                        // Resetting here on each quiet frame lets the unattached bomb be drawn
                        // under the bird again.
                        explosionTimer = 0;
                    }

                    // Pressed sprites show only while a touch is down and the matching held flag
                    // is set; the weapon box looks the same either way.
                    if (touchDown) {

                        if (pauseHeld) {
                            pausePressedSprite.draw(canvas, pauseRect, null, 0.0f);
                        } else {
                            pauseReleasedSprite.draw(canvas, pauseRect, null, 0.0f);
                        }

                        if (shootHeld) {
                            shootPressedSprite.draw(canvas, shootRect, null, 0.0f);
                        } else {
                            shootReleasedSprite.draw(canvas, shootRect, null, 0.0f);
                        }

                        weaponBoxSprite.draw(canvas, bombButtonRect, null, 0.0f);

                    } else if (!touchDown) {
                        shootReleasedSprite.draw(canvas, shootRect, null, 0.0f);
                        pauseReleasedSprite.draw(canvas, pauseRect, null, 0.0f);
                        weaponBoxSprite.draw(canvas, bombButtonRect, null, 0.0f);
                    }
                }
                drawing = false;
            } else {
                // Loading screen: a grey fill and text placed 150 px left of the centre line,
                // shown until loading sets drawEnabled.
                canvas.drawColor(Color.rgb(64, 64, 64));

                canvas.drawText("LOADING...", (canvas.getWidth() / 2) - 150, canvas.getHeight() / 2, scoreText);

            }
            // recycleCount makes this fire at most once per view, after this frame's drawing is
            // done.
            if (needsRecycle && recycleCount == 0) {
                recycleCount++;
                Log.d("Loading Bitmaps", "RECYCLE K\u00c4SKYYYYYYYYYYYYYYYYYYYYYYYYYYYYYYYYYYY");
                recycleBitmaps();
            }

        } else if (gameState == MenuAction.Startagain) {
            // Startagain shows only the sky colour.
            canvas.drawColor(Color.rgb(0, 186, 255));
        }
    }

    /**
     * Result for reaching the goal below level 60, with "activitylevelend" true.
     */
    public void levelEndExit() {
        drawEnabled = false;
        gameLoop.setRunning(false);

        Intent returnIntent = new Intent();
        returnIntent.putExtra("activitystartagain", false);
        returnIntent.putExtra("activitygameover", false);
        returnIntent.putExtra("activitylevelend", true);
        returnIntent.putExtra("activityyouwin", false);
        returnIntent.putExtra("activitygame", false);
        returnIntent.putExtra("activityshop", false);
        returnIntent.putExtra("gameison", true);
        returnIntent.putExtra("gameoverison", false);
        returnIntent.putExtra("gamelives", lives);
        returnIntent.putExtra("gamelevel", levelNumber);
        returnIntent.putExtra("gamebullets", extraBullets);
        returnIntent.putExtra("gamebombs", bombs);
        returnIntent.putExtra("gameextralives", extraLives);
        returnIntent.putExtra("ase", weaponType);
        ((Activity) context).setResult(Activity.RESULT_OK, returnIntent);
        ((Activity) context).finish();
    }

    public void addBullet(Rect r) {
        bulletList.add(r);
    }

    /**
     * Result for reaching the goal at level 60 or above, with "activityyouwin" true.
     */
    public void youWinExit() {
        drawEnabled = false;
        gameLoop.setRunning(false);

        Intent returnIntent = new Intent();
        returnIntent.putExtra("activitystartagain", false);
        returnIntent.putExtra("activitygameover", false);
        returnIntent.putExtra("activitylevelend", false);
        returnIntent.putExtra("activityyouwin", true);
        returnIntent.putExtra("activitygame", false);
        returnIntent.putExtra("activityshop", false);
        returnIntent.putExtra("gameison", true);
        returnIntent.putExtra("gameoverison", false);
        returnIntent.putExtra("gamelives", lives);
        returnIntent.putExtra("gamelevel", levelNumber);
        returnIntent.putExtra("gamebullets", extraBullets);
        returnIntent.putExtra("gamebombs", bombs);
        returnIntent.putExtra("gameextralives", extraLives);
        returnIntent.putExtra("ase", weaponType);
        ((Activity) context).setResult(Activity.RESULT_OK, returnIntent);
        ((Activity) context).finish();
    }

    /**
     * One game tick. It maps gameState to the mode flags, starts motion when levelPhase is 1, and
     * runs one loading step while bitmaps are still loading. While scrolling it moves every layer,
     * the bird and the enemy bob, then tests the bird and the bomb; a bird hit on ground, an enemy
     * or a pipe, or on the goal, recycles the bitmaps and finishes the Activity.
     */
    public void updateGame() {
        // Only Play and Startagain set the mode flags; any other state leaves them as they were.
        switch (gameState) {
            case Play:
                menuMode = false;
                playMode = true;
                levelEndMode = false;
                gameOverMode = false;
                youWinMode = false;
                shopMode = false;
                pauseMode = false;
                startAgainMode = false;
                loadingMode = false;
                settingsMode = false;
                break;
            case Startagain:
                menuMode = false;
                playMode = false;
                levelEndMode = false;
                gameOverMode = false;
                youWinMode = false;
                shopMode = false;
                pauseMode = false;
                startAgainMode = true;
                loadingMode = false;
                settingsMode = false;
                break;
            default:
                break;
        }

        // Runs on every update while levelPhase is 1, so scrolling and the animations keep being
        // restarted; recycled is cleared here, so a later load resets the bird and startLevel
        // builds a fresh level.
        if (levelPhase == 1) {
            scrolling = true;
            birdAnimation.start();
            enemyAnimation.start();
            recycled = false;
            if (bombAttached) {
                bombMode = true;
            }
        }
        if (gameState == MenuAction.Play) {
            // One loading step per update; the increment after the call keeps the steps in order
            // and stops mattering once step 35 sets drawEnabled.
            if (!drawEnabled && loadingEnabled) {
                loadNextBitmap();
                loadStep++;
            }
            if (scrolling) {
                // After 100 scrolling updates the level has moved 500 px, the background 200 px
                // and the clouds 100 px.
                scrollOffset -= scrollSpeed;
                backgroundScroll -= 2;
                cloudScroll--;
                if (bombMode) {
                    bombOffset = 3;
                } else {
                    bombOffset = 0;
                }

                //Scrollaus groundRects
                for (int i = 0; i < groundRects.size(); i++) {
                    Rect temp = new Rect(groundRects.get(i));
                    Rect temp2 = new Rect(temp.left + (int) scrollOffset, temp.top, temp.right + (int) scrollOffset, temp.bottom);
                    // A ground segment wholly left of the screen is moved behind the last one; the
                    // break limits this to one segment per update.
                    if (temp2.right < 0) {
                        scrollGround();
                        break;
                    }
                }

                //Scrollaus backgroundRects
                for (int i = 0; i < backgroundRects.size(); i++) {
                    Rect temp = new Rect(backgroundRects.get(i));
                    Rect temp2 = new Rect(temp.left + backgroundScroll, temp.top, temp.right + backgroundScroll, temp.bottom);
                    // Same for the background bands, measured with backgroundScroll instead of
                    // scrollOffset.
                    if (temp2.right < 0) {
                        scrollBackground();
                        break;
                    }
                }

                // The bird box is built before updateBird moves birdY, so this update's collision
                // tests use the height from before the move.
                birdRect = new Rect(playerX + 25, (int) birdY, playerX + 75, (int) birdY + 50);
                screenHeight = getHeight();

                //Update bird position
                updateBird();

                //Siipien liikuttelu
                updateWings();

                // New one-element lists on each update, holding the current bird and bomb boxes.
                birdList = new ArrayList();
                birdList.clear();
                birdList.add(birdRect);
                bombList = new ArrayList();
                bombList.clear();
                bombList.add(bombRect);

                //TARKISTUKSET COLLISION POHJA
                checkCollisions(birdList, groundRects, 0, (int) scrollOffset, "pohja");
                if (collided) {
                    scrolling = false;
                    bombMode = false;
                    // With more than one life the level restarts, otherwise the game is over.
                    // drawEnabled is cleared first so draw skips the play layers, and the 32
                    // bitmaps loaded in steps 4 to 35 are recycled before the Activity finishes.
                    if (lives > 1) {
                        Log.d("Loading Bitmaps", "OSUMA POHJA STARTAGAIN");
                        drawEnabled = false;
                        bmpGrassTile1.recycle();
                        bmpGrassTile2.recycle();
                        bmpGrassTile3.recycle();
                        bmpGrassTile4.recycle();
                        bmpRedTile1.recycle();
                        bmpRedTile2.recycle();
                        bmpRedTile3.recycle();
                        bmpRedTile4.recycle();
                        bmpPipeGreen.recycle();
                        bmpPipeGreenFlip.recycle();
                        bmpPipeRed.recycle();
                        bmpPipeRedFlip.recycle();
                        bmpBird.recycle();
                        bmpShootReleased.recycle();
                        bmpShootPressed.recycle();
                        bmpPauseReleased.recycle();
                        bmpPausePressed.recycle();
                        bmpWeaponBox.recycle();
                        bmpGround.recycle();
                        bmpRoad.recycle();
                        bmpGoal.recycle();
                        bmpEnemy.recycle();
                        bmpCloud.recycle();
                        bmpBomb.recycle();
                        bmpGatling.recycle();
                        bmpBullet.recycle();
                        bmpExplosion.recycle();
                        bmpButtonTest.recycle();
                        bmpButtonLeft.recycle();
                        bmpButtonUp.recycle();
                        bmpButtonRight.recycle();
                        bmpButtonDown.recycle();
                        startAgainExit();
                        Log.d("Loading Bitmaps", "OSUMA POHJA RECYCLE");
                    } else {
                        Log.d("Loading Bitmaps", "OSUMA POHJA GAMEOVER");
                        drawEnabled = false;
                        bmpGrassTile1.recycle();
                        bmpGrassTile2.recycle();
                        bmpGrassTile3.recycle();
                        bmpGrassTile4.recycle();
                        bmpRedTile1.recycle();
                        bmpRedTile2.recycle();
                        bmpRedTile3.recycle();
                        bmpRedTile4.recycle();
                        bmpPipeGreen.recycle();
                        bmpPipeGreenFlip.recycle();
                        bmpPipeRed.recycle();
                        bmpPipeRedFlip.recycle();
                        bmpBird.recycle();
                        bmpShootReleased.recycle();
                        bmpShootPressed.recycle();
                        bmpPauseReleased.recycle();
                        bmpPausePressed.recycle();
                        bmpWeaponBox.recycle();
                        bmpGround.recycle();
                        bmpRoad.recycle();
                        bmpGoal.recycle();
                        bmpEnemy.recycle();
                        bmpCloud.recycle();
                        bmpBomb.recycle();
                        bmpGatling.recycle();
                        bmpBullet.recycle();
                        bmpExplosion.recycle();
                        bmpButtonTest.recycle();
                        bmpButtonLeft.recycle();
                        bmpButtonUp.recycle();
                        bmpButtonRight.recycle();
                        bmpButtonDown.recycle();
                        gameOverExit();
                        Log.d("Loading Bitmaps", "OSUMA POHJA RECYCLE");
                    }
                }

                //TARKISTUKSET COLLISION MAALI
                checkCollisions(birdList, goalRects, 0, (int) scrollOffset, "lintu");
                if (collided) {
                    scrolling = false;
                    bombMode = false;
                    boolLevelEnd = true;
                    if (levelNumber < 60) {
                        Log.d("Loading Bitmaps", "OSUMA MAALI LEVELEND");
                        drawEnabled = false;
                        bmpGrassTile1.recycle();
                        bmpGrassTile2.recycle();
                        bmpGrassTile3.recycle();
                        bmpGrassTile4.recycle();
                        bmpRedTile1.recycle();
                        bmpRedTile2.recycle();
                        bmpRedTile3.recycle();
                        bmpRedTile4.recycle();
                        bmpPipeGreen.recycle();
                        bmpPipeGreenFlip.recycle();
                        bmpPipeRed.recycle();
                        bmpPipeRedFlip.recycle();
                        bmpBird.recycle();
                        bmpShootReleased.recycle();
                        bmpShootPressed.recycle();
                        bmpPauseReleased.recycle();
                        bmpPausePressed.recycle();
                        bmpWeaponBox.recycle();
                        bmpGround.recycle();
                        bmpRoad.recycle();
                        bmpGoal.recycle();
                        bmpEnemy.recycle();
                        bmpCloud.recycle();
                        bmpBomb.recycle();
                        bmpGatling.recycle();
                        bmpBullet.recycle();
                        bmpExplosion.recycle();
                        bmpButtonTest.recycle();
                        bmpButtonLeft.recycle();
                        bmpButtonUp.recycle();
                        bmpButtonRight.recycle();
                        bmpButtonDown.recycle();
                        levelEndExit();
                        Log.d("Loading Bitmaps", "OSUMA MAALI RECYCLE");
                    } else {
                        Log.d("Loading Bitmaps", "OSUMA MAALI YOUWIN");
                        drawEnabled = false;
                        bmpGrassTile1.recycle();
                        bmpGrassTile2.recycle();
                        bmpGrassTile3.recycle();
                        bmpGrassTile4.recycle();
                        bmpRedTile1.recycle();
                        bmpRedTile2.recycle();
                        bmpRedTile3.recycle();
                        bmpRedTile4.recycle();
                        bmpPipeGreen.recycle();
                        bmpPipeGreenFlip.recycle();
                        bmpPipeRed.recycle();
                        bmpPipeRedFlip.recycle();
                        bmpBird.recycle();
                        bmpShootReleased.recycle();
                        bmpShootPressed.recycle();
                        bmpPauseReleased.recycle();
                        bmpPausePressed.recycle();
                        bmpWeaponBox.recycle();
                        bmpGround.recycle();
                        bmpRoad.recycle();
                        bmpGoal.recycle();
                        bmpEnemy.recycle();
                        bmpCloud.recycle();
                        bmpBomb.recycle();
                        bmpGatling.recycle();
                        bmpBullet.recycle();
                        bmpExplosion.recycle();
                        bmpButtonTest.recycle();
                        bmpButtonLeft.recycle();
                        bmpButtonUp.recycle();
                        bmpButtonRight.recycle();
                        bmpButtonDown.recycle();
                        youWinExit();
                        Log.d("Loading Bitmaps", "OSUMA MAALI RECYCLE");
                    }
                }

                // Bomb against ground counts only while bombAttached is set. It stops the scroll
                // and both animations and sets explosionActive, which draw then plays out.
                checkCollisions(bombList, groundRects, 0, (int) scrollOffset, "pommi");
                if (collided && bombAttached) {
                    scrolling = false;
                    bombMode = false;
                    birdAnimation.stop();
                    enemyAnimation.stop();
                    explosionActive = true;
                    Log.d("Loading Bitmaps", "OSUMA BOMB NOTHING");
                }

                // Bullets against enemies: each hit removes both boxes, and collided is not read
                // because a bullet hit ends nothing.
                checkCollisions(bulletList, enemyRects, (int) wingOffset, (int) scrollOffset, "bulletjaenemy");

                // Bird against enemies, with both boxes cut by 10 px and the enemy bob applied.
                checkCollisions(birdList, enemyRects, (int) wingOffset, (int) scrollOffset, "birdjaenemy");
                if (collided) {
                    scrolling = false;
                    bombMode = false;
                    if (lives > 1) {
                        Log.d("Loading Bitmaps", "OSUMA ENEMY STARTAGAIN");
                        drawEnabled = false;
                        bmpGrassTile1.recycle();
                        bmpGrassTile2.recycle();
                        bmpGrassTile3.recycle();
                        bmpGrassTile4.recycle();
                        bmpRedTile1.recycle();
                        bmpRedTile2.recycle();
                        bmpRedTile3.recycle();
                        bmpRedTile4.recycle();
                        bmpPipeGreen.recycle();
                        bmpPipeGreenFlip.recycle();
                        bmpPipeRed.recycle();
                        bmpPipeRedFlip.recycle();
                        bmpBird.recycle();
                        bmpShootReleased.recycle();
                        bmpShootPressed.recycle();
                        bmpPauseReleased.recycle();
                        bmpPausePressed.recycle();
                        bmpWeaponBox.recycle();
                        bmpGround.recycle();
                        bmpRoad.recycle();
                        bmpGoal.recycle();
                        bmpEnemy.recycle();
                        bmpCloud.recycle();
                        bmpBomb.recycle();
                        bmpGatling.recycle();
                        bmpBullet.recycle();
                        bmpExplosion.recycle();
                        bmpButtonTest.recycle();
                        bmpButtonLeft.recycle();
                        bmpButtonUp.recycle();
                        bmpButtonRight.recycle();
                        bmpButtonDown.recycle();
                        startAgainExit();
                        Log.d("Loading Bitmaps", "OSUMA ENEMY RECYCLE");
                    } else {
                        Log.d("Loading Bitmaps", "OSUMA ENEMY GAMEOVER");
                        drawEnabled = false;
                        bmpGrassTile1.recycle();
                        bmpGrassTile2.recycle();
                        bmpGrassTile3.recycle();
                        bmpGrassTile4.recycle();
                        bmpRedTile1.recycle();
                        bmpRedTile2.recycle();
                        bmpRedTile3.recycle();
                        bmpRedTile4.recycle();
                        bmpPipeGreen.recycle();
                        bmpPipeGreenFlip.recycle();
                        bmpPipeRed.recycle();
                        bmpPipeRedFlip.recycle();
                        bmpBird.recycle();
                        bmpShootReleased.recycle();
                        bmpShootPressed.recycle();
                        bmpPauseReleased.recycle();
                        bmpPausePressed.recycle();
                        bmpWeaponBox.recycle();
                        bmpGround.recycle();
                        bmpRoad.recycle();
                        bmpGoal.recycle();
                        bmpEnemy.recycle();
                        bmpCloud.recycle();
                        bmpBomb.recycle();
                        bmpGatling.recycle();
                        bmpBullet.recycle();
                        bmpExplosion.recycle();
                        bmpButtonTest.recycle();
                        bmpButtonLeft.recycle();
                        bmpButtonUp.recycle();
                        bmpButtonRight.recycle();
                        bmpButtonDown.recycle();
                        gameOverExit();
                        Log.d("Loading Bitmaps", "OSUMA ENEMY RECYCLE");
                    }
                }

                //TARKISTUKSET COLLISION PUTKI
                checkCollisions(birdList, pipeRects, 0, (int) scrollOffset, "lintujaputki");
                if (collided) {
                    scrolling = false;
                    bombMode = false;
                    if (lives > 1) {
                        Log.d("Loading Bitmaps", "OSUMA PUTKI STARTAGAIN");
                        drawEnabled = false;
                        bmpGrassTile1.recycle();
                        bmpGrassTile2.recycle();
                        bmpGrassTile3.recycle();
                        bmpGrassTile4.recycle();
                        bmpRedTile1.recycle();
                        bmpRedTile2.recycle();
                        bmpRedTile3.recycle();
                        bmpRedTile4.recycle();
                        bmpPipeGreen.recycle();
                        bmpPipeGreenFlip.recycle();
                        bmpPipeRed.recycle();
                        bmpPipeRedFlip.recycle();
                        bmpBird.recycle();
                        bmpShootReleased.recycle();
                        bmpShootPressed.recycle();
                        bmpPauseReleased.recycle();
                        bmpPausePressed.recycle();
                        bmpWeaponBox.recycle();
                        bmpGround.recycle();
                        bmpRoad.recycle();
                        bmpGoal.recycle();
                        bmpEnemy.recycle();
                        bmpCloud.recycle();
                        bmpBomb.recycle();
                        bmpGatling.recycle();
                        bmpBullet.recycle();
                        bmpExplosion.recycle();
                        bmpButtonTest.recycle();
                        bmpButtonLeft.recycle();
                        bmpButtonUp.recycle();
                        bmpButtonRight.recycle();
                        bmpButtonDown.recycle();
                        startAgainExit();
                        Log.d("Loading Bitmaps", "OSUMA PUTKI RECYCLE");
                    } else {
                        Log.d("Loading Bitmaps", "OSUMA PUTKI GAMEOVER");
                        drawEnabled = false;
                        bmpGrassTile1.recycle();
                        bmpGrassTile2.recycle();
                        bmpGrassTile3.recycle();
                        bmpGrassTile4.recycle();
                        bmpRedTile1.recycle();
                        bmpRedTile2.recycle();
                        bmpRedTile3.recycle();
                        bmpRedTile4.recycle();
                        bmpPipeGreen.recycle();
                        bmpPipeGreenFlip.recycle();
                        bmpPipeRed.recycle();
                        bmpPipeRedFlip.recycle();
                        bmpBird.recycle();
                        bmpShootReleased.recycle();
                        bmpShootPressed.recycle();
                        bmpPauseReleased.recycle();
                        bmpPausePressed.recycle();
                        bmpWeaponBox.recycle();
                        bmpGround.recycle();
                        bmpRoad.recycle();
                        bmpGoal.recycle();
                        bmpEnemy.recycle();
                        bmpCloud.recycle();
                        bmpBomb.recycle();
                        bmpGatling.recycle();
                        bmpBullet.recycle();
                        bmpExplosion.recycle();
                        bmpButtonTest.recycle();
                        bmpButtonLeft.recycle();
                        bmpButtonUp.recycle();
                        bmpButtonRight.recycle();
                        bmpButtonDown.recycle();
                        gameOverExit();
                        Log.d("Loading Bitmaps", "OSUMA PUTKI RECYCLE");
                    }
                }
            }
        }
    }

    /**
     * Moves the first ground segment behind the last: it removes the first and appends a copy of
     * the last shifted by one segment width, so the list keeps three segments. On a phone,
     * segments at 0, 512 and 1024 become 512, 1024 and 1536. The y range is re-read from
     * getHeight().
     */
    public void scrollGround() {
        if (!tabletMode) {
            groundRects.remove(0);
            Rect temp = groundRects.get(groundRects.size() - 1);
            Rect temp2 = new Rect(temp.left + 512, getHeight() - 128, temp.right + 512, getHeight());
            groundRects.add(groundRects.size(), temp2);
        } else {
            groundRects.remove(0);
            Rect temp = groundRects.get(groundRects.size() - 1);
            // Tablet segments are 4096 px wide, so the new one sits one tablet segment after the
            // last.
            Rect temp2 = new Rect(temp.left + 4096, getHeight() - 128, temp.right + 4096, getHeight());
            groundRects.add(groundRects.size(), temp2);
        }
    }

    /**
     * Same rotation for the background bands: three 4096 px bands, each new one placed 4096 px
     * after the last, 200 px tall and ending 97 px above the bottom.
     */
    public void scrollBackground() {
        backgroundRects.remove(0);
        Rect temp = backgroundRects.get(backgroundRects.size() - 1);
        Rect temp2 = new Rect(temp.left + 4096, getHeight() - 97 - 200, temp.right + 4096, getHeight() - 97);
        backgroundRects.add(backgroundRects.size(), temp2);
    }

    /**
     * Moves the bird one update. A touch climbs until the speed reaches −9, then the bird falls
     * until the touch is lifted; with no touch it falls faster each update. From rest the speed
     * goes −1, −2 … −9, climbing 45 px in nine updates; the tenth sets birdFalling, and the bird
     * then falls even while the finger stays down.
     */
    public void updateBird() {
        //Kun nappia painetaan birdRising lintu on true
        if (touchDown && !birdFalling) {
            birdRising = true;
        } else if (!touchDown) {
            birdRising = false;
            birdFalling = false;
        }
        if (!birdRising) {
            // Falling from rest, the speed reaches about 15.2 after 19 updates and then stops
            // growing.
            if (verticalSpeed < 15.0f) {
                verticalSpeed += 0.8f;
            }
            birdY += verticalSpeed;
            // A bird that falls below the view reappears at the top with no speed.
            if (birdY > screenHeight) {
                birdRising = false;
                birdY = 0.0f;
                verticalSpeed = 0.0f;
            }
            if (birdTilt < 35.0f) {
                birdTilt += 9.0f;
            }
            // Clearing gravity makes the next climb start at 1 again.
            gravity = 0.0f;
        } else if (birdRising) {
            // At or above the top edge a climbing bird does not move; only its tilt changes.
            if (birdY > 0.0f) {
                if (verticalSpeed > -9.0f) {
                    // This nested check only lets gravity go from 0 to 1, so each climbing update
                    // lowers the speed by exactly 1.
                    if (gravity == 0.0f) {
                        if (gravity < 4.1f) {
                            gravity += 1.0f;
                        }
                    }
                    verticalSpeed -= gravity;
                    birdY += verticalSpeed;
                } else {
                    // Once birdFalling is true, a held touch can no longer climb. Letting go
                    // clears birdRising and birdFalling, so the next touch climbs again.
                    birdFalling = true;
                    birdRising = false;
                }
            }
            if (birdTilt > -35.0f) {
                birdTilt -= 15.0f;
            }
        }
    }

    /**
     * Drives the enemy bob as a 36-update cycle. While wingDown is false, wingSpeed grows by 0.7
     * per update and enemies move down until the speed passes 12 after 18 updates, when wingOffset
     * is about 0.7 × 171 ≈ 120 px. While wingDown is true the speed falls by 0.7 per update as
     * long as wingOffset is positive, and after 18 more updates wingOffset is back near 0.
     * wingTilt steps 5 degrees toward +35 or −35 in each half.
     */
    public void updateWings() {
        if (!wingDown) {
            wingSpeed += 0.7f;
            wingOffset += wingSpeed;
            if (wingSpeed > 12.0f) {
                wingDown = true;
                wingSpeed = 0.0f;
            }
            if (wingTilt < 35.0f) {
                wingTilt += 5.0f;
            }
        } else if (wingDown) {
            // Once wingOffset is 0 or below, this half stops changing the offset and speed; only
            // the tilt keeps moving.
            if (wingOffset > 0.0f) {
                wingSpeed -= 0.7f;
                wingOffset += wingSpeed;
                if (wingSpeed < -12.0f) {
                    wingDown = false;
                    wingSpeed = 0.0f;
                }
            }
            if (wingTilt > -35.0f) {
                wingTilt -= 5.0f;
            }
        }
    }

    /**
     * Recycles all 32 bitmaps, records that with needsRecycle false and recycleDone true, then
     * asks the loop to stop. A recycled bitmap can no longer be drawn, so the play layers must not
     * run after this; draw calls it at most once, after its frame is done.
     */
    public void recycleBitmaps() {

        bmpGrassTile1.recycle();
        bmpGrassTile2.recycle();
        bmpGrassTile3.recycle();
        bmpGrassTile4.recycle();
        bmpRedTile1.recycle();
        bmpRedTile2.recycle();
        bmpRedTile3.recycle();
        bmpRedTile4.recycle();
        bmpPipeGreen.recycle();
        bmpPipeGreenFlip.recycle();
        bmpPipeRed.recycle();
        bmpPipeRedFlip.recycle();
        bmpBird.recycle();
        bmpShootReleased.recycle();
        bmpShootPressed.recycle();
        bmpPauseReleased.recycle();
        bmpPausePressed.recycle();
        bmpWeaponBox.recycle();
        bmpGround.recycle();
        bmpRoad.recycle();
        bmpGoal.recycle();
        bmpEnemy.recycle();
        bmpCloud.recycle();
        bmpBomb.recycle();
        bmpGatling.recycle();
        bmpBullet.recycle();
        bmpExplosion.recycle();
        bmpButtonTest.recycle();
        bmpButtonLeft.recycle();
        bmpButtonUp.recycle();
        bmpButtonRight.recycle();
        bmpButtonDown.recycle();
        needsRecycle = false;
        recycleDone = true;
        Log.d("Loading Bitmaps", "RECYCLEDDDDDDDDDDDDDDDDDDDDDDDDDDDDDDD!!!!!!!!!!!!!!!!!!!!!!!!!!!!!");
        Log.d("Loading Bitmaps", "boolIsRecycled = true");
        gameLoop.setRunning(false);
        Log.d("Loading Bitmaps", "StopGameLoop!!!!!!!!!!!!!!!!!!!!!!!!!!!!!");
    }

    /**
     * Builds the level through startLevel only once the view is over 100 px both ways; before
     * layout the size is 0 and nothing is built. The limits passed match the first gap's range, 50
     * and height − 350.
     */
    public void initButtons() {
        if (getWidth() > 100 && getHeight() > 100) {
            startLevel(50, getHeight() - 150 - 200);
        }
    }

    /**
     * Builds the whole goal column at once, at x from the last gap's left + 600 to + 800, where
     * draw also adds blocks one per frame. It needs at least one gap.
     */
    public void spawnGoal() {

        Rect temp = gapRects.get(gapRects.size() - 1);
        goalBlockCount = (getHeight() / 200) + 2;
        // Starts at i = 1, so it adds goalBlockCount − 1 blocks: 0–200, 200–400 and so on. Height
        // 1080 gives 6 blocks.
        for (int i = 1; i < goalBlockCount; i++) {
            // The i ≤ 1 case gives the same box as the general formula with i = 1: y 0 to 200.
            if (i <= 1) {
                addGoal(new Rect(temp.left + 600, (0), temp.left + 800, (200)));
            } else {
                addGoal(new Rect(temp.left + 600, (i * 200) - 200, temp.left + 800, (i * 200)));
            }
        }

    }

    /**
     * Three ground segments 128 px tall along the bottom edge. Phone segments are 512 px wide and
     * tablet segments 4096 px. scrollGround keeps the count at three.
     */
    public void initGroundRects() {
        if (!tabletMode) {
            groundStartRects = new Rect[3];
            groundStartRects[0] = new Rect(0, getHeight() - 128, 512, getHeight());
            groundStartRects[1] = new Rect(512, getHeight() - 128, 1024, getHeight());
            groundStartRects[2] = new Rect(1024, getHeight() - 128, 1536, getHeight());
            // Clearing first keeps exactly three segments even when a level is rebuilt.
            groundRects.clear();
            groundRects.add(groundStartRects[0]);
            groundRects.add(groundStartRects[1]);
            groundRects.add(groundStartRects[2]);
        } else {
            groundStartRects = new Rect[3];
            groundStartRects[0] = new Rect(0, getHeight() - 128, 4096, getHeight());
            groundStartRects[1] = new Rect(4096, getHeight() - 128, 8192, getHeight());
            groundStartRects[2] = new Rect(8192, getHeight() - 128, 12288, getHeight());
            groundRects.clear();
            groundRects.add(groundStartRects[0]);
            groundRects.add(groundStartRects[1]);
            groundRects.add(groundStartRects[2]);
        }
    }

    /**
     * Three 4096 px background bands side by side, each 200 px tall and ending 97 px above the
     * bottom. With height 1080 a band spans y 783 to 983, so the ground, drawn after it from 952
     * down, covers its lowest 31 px.
     */
    public void initBackgroundRects() {
        backgroundRects = new ArrayList();
        backgroundStartRects = new Rect[3];
        backgroundStartRects[0] = new Rect(0, getHeight() - 97 - 200, 4096, getHeight() - 97);
        backgroundStartRects[1] = new Rect(4096, getHeight() - 97 - 200, 8192, getHeight() - 97);
        backgroundStartRects[2] = new Rect(8192, getHeight() - 97 - 200, 12288, getHeight() - 97);
        backgroundRects.clear();
        backgroundRects.add(backgroundStartRects[0]);
        backgroundRects.add(backgroundStartRects[1]);
        backgroundRects.add(backgroundStartRects[2]);
    }

    /**
     * Only gaps and pipes are cleared; startLevel refills both right after.
     */
    public void clearLists() {
        gapRects.clear();
        pipeRects.clear();
    }

    /**
     * Each gap gives two 2048 px tall pipes across the gap's x range: the upper ends at the gap
     * top and the lower starts at the gap bottom. A gap at x 1200 to 1285 and y 400 to 600 yields
     * an upper pipe from y −1648 to 400 and a lower one from 600 to 2648. Adding the upper before
     * the lower keeps the pairing that draw relies on.
     */
    public void buildPipes() {
        for (int i = 0; i < gapRects.size(); i++) {
            Rect temp = new Rect(gapRects.get(i));
            Rect rect1 = new Rect(temp.left, temp.top - 2048, temp.right, temp.top);
            Rect rect2 = new Rect(temp.left, temp.bottom, temp.right, temp.bottom + 2048);
            pipeRects.add(rect1);
            pipeRects.add(rect2);
        }
    }

    /**
     * Puts the bomb box under the bird, 10 px wider and 30 px tall: a bird box from x 25 to 75
     * with bottom 590 gives x 25 to 85 and y 590 to 620.
     */
    public void resetBombRect() {
        bombRect = new Rect(birdRect.left, birdRect.bottom, birdRect.right + 10, birdRect.bottom + 30);
    }
}
