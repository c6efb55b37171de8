/*
 * Runs the frame loop: while running, each pass locks the view's canvas, updates and draws the
 * game, posts the canvas, then sleeps to pad the frame to 16 ms and records timing fields on the
 * view.
 */
package com.game.jari.fightingbirdstore;

import android.graphics.Canvas;

public class GameThread extends Thread {
			
			private GameView gameView;
			private volatile boolean running = false;
			
			public GameThread(GameView gameView) {this.gameView = gameView;}
			
			public void setRunning(boolean run) {this.running = run;}
			
			@Override
		    public void run() 
			{
		        while (running) 
		        {
		        	long startTime = System.currentTimeMillis();
		        	Canvas c = gameView.getHolder().lockCanvas();

		        	gameView.updateGame();
		        	gameView.draw(c);
		        	// lockCanvas can return null, so only a canvas that was actually obtained is
		        	// posted.
		        	if (c != null) {
		        		gameView.getHolder().unlockCanvasAndPost(c);
		        	}
		        	// 16ms == 60FPS
		        	long sleeptime = 16 - (System.currentTimeMillis() - startTime);
		        	try {
		        		if(sleeptime>0) 
		        		{
		        			Thread.sleep(sleeptime);
		        			// sleepTime is set to the leftover sleep time, or to 555555555 when the
		        			// frame ran over budget.
		        			gameView.sleepTime=(int) sleeptime;
		        		}	
		        		else 
		        		{
		        			Thread.sleep(0);
		        			gameView.sleepTime=555555555;
		        		}
		        	} 
		        	catch (Exception e) {}
		        	// lastTime includes the sleep, so a 10 ms frame padded by 6 ms gives 16 and a
		        	// scrollSpeed of 4.0.
		        	gameView.lastTime= (System.currentTimeMillis() - startTime);
		        	gameView.scrollSpeed=gameView.lastTime*.25f;
		        }
		    }
}
