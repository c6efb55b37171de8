package com.game.jari.fightingbirdstore;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * Test helpers: routes screens through MainActivity as the app does, and plays GameView frames as
 * GameThread does (Robolectric gives the view no surface, so no GameThread runs).
 */
final class Screens {

    private Screens() {
    }

    static MainActivity menu() {
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    /** Presses the button that carries the word, as a person would. */
    static void click(Activity screen, String word) {
        View button = find(screen.getWindow().getDecorView(), word);
        assertNotNull(word, button);
        button.performClick();
    }

    private static View find(View view, String word) {
        // Matches the exact button text, depth first. The first match wins.
        if (view instanceof Button && word.equals(((Button) view).getText().toString())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), word);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Starts the screen that the menu asked for last. */
    static <T extends Activity> T next(MainActivity main, Class<T> screen) {
        ShadowActivity.IntentForResult started = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(screen.getName(), started.intent.getComponent().getClassName());
        // The screen is built with the same intent the menu started it with.
        return Robolectric.buildActivity(screen, started.intent).setup().get();
    }

    /** Hands a finished screen's result back to the menu. */
    static void back(MainActivity main, Activity screen) {
        assertTrue(screen.isFinishing());
        ShadowActivity shadow = shadowOf(screen);
        // The screen's own intent stands in as the request the menu is answering.
        shadowOf(main).receiveResult(screen.getIntent(), shadow.getResultCode(), shadow.getResultIntent());
    }

    static Intent result(Activity screen) {
        assertTrue(screen.isFinishing());
        return shadowOf(screen).getResultIntent();
    }

    /** A canvas that remembers the text drawn on it. */
    static class Screen extends Canvas {
        final List<String> texts = new ArrayList<String>();

        Screen(GameView view) {
            // Sized to the view so drawing has its real bounds.
            super(Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888));
        }

        @Override
        public void drawText(String text, float x, float y, Paint paint) {
            texts.add(text);
            super.drawText(text, x, y, paint);
        }
    }

    /** One frame as GameThread.run plays it. */
    static Screen frame(GameView view) {
        Screen screen = new Screen(view);
        // Update comes before draw, in the same order GameThread.run uses.
        view.updateGame();
        view.draw(screen);
        return screen;
    }

    /** Plays frames until the art is loaded and the level built. */
    static void load(GameView view) {
        // The bound of 40 frames makes a load that never finishes fail the assert instead of
        // looping.
        for (int i = 0; i < 40 && !view.drawEnabled; i++) {
            frame(view);
        }
        assertTrue(view.drawEnabled);
    }

    static void touch(GameActivity game, int action, float x, float y) {
        // Both times are 0. Only the action and the position matter to the game.
        game.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, x, y, 0));
    }

    static void tap(GameActivity game, float x, float y) {
        touch(game, MotionEvent.ACTION_DOWN, x, y);
        touch(game, MotionEvent.ACTION_UP, x, y);
    }

    /** Presses PLAY on the menu and starts the level it opens. */
    static GameActivity play(MainActivity main) {
        click(main, "PLAY");
        GameActivity game = next(main, GameActivity.class);
        load(game.gameView);
        start(game);
        return game;
    }

    /** A tap away from the buttons: starts the level scrolling. */
    static void start(GameActivity game) {
        tap(game, 30, 150);
        // One frame lets the tap take effect before the caller checks the level.
        frame(game.gameView);
    }
}
