/*
 * Sets the loading layout and a size-dependent orientation, looks up the progress bar, starts a
 * background thread running ProgressRunnable with this activity, and calls finish straight away.
 */
package com.game.jari.fightingbirdstore;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.widget.ProgressBar;

public class LoadingActivity extends Activity {

    ProgressBar progressBar;
    int progress =0;
    /**
     * A Handler built without arguments binds to the current thread's Looper; field initialisers
     * run where the system constructs the activity, which is the main thread.
     */
    Handler handler = new Handler();
    public int counter = 0;
    /**
     * Pre-increments and returns the new value, so the first call returns 1.
     */
    final int nextCount() {
        counter++;
        return counter;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_loading);

        int screenSize = (getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK);

        if (screenSize >= Configuration.SCREENLAYOUT_SIZE_LARGE) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        } else {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }

        progressBar = (ProgressBar)findViewById(R.id.progressBar);
        new Thread(new ProgressRunnable(this)).start();
        // finish only ends the activity; the thread started above keeps running on its own.
        finish();
    }
}
