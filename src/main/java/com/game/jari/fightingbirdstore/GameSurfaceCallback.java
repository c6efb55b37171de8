/*
 * Ties the game loop thread to the drawing surface: creation marks the loop running and starts it,
 * and destruction stops it.
 */
package com.game.jari.fightingbirdstore;

import android.view.SurfaceHolder;

class GameSurfaceCallback implements SurfaceHolder.Callback
{

	final GameView gameView;

	GameSurfaceCallback(GameView gameview)
	{
		gameView = gameview;
	}

	@Override
	public void surfaceChanged(SurfaceHolder surfaceholder, int format, int width, int height)
	{
	}

	@Override
	public void surfaceCreated(SurfaceHolder surfaceholder)
	{
		gameView.gameLoop.setRunning(true);
		gameView.gameLoop.start();
	}

	@Override
	public void surfaceDestroyed(SurfaceHolder surfaceholder)
	{
		boolean retry = true;
		gameView.gameLoop.setRunning(false);
		// Keeps joining until one join returns without interruption, so this callback does not
		// return while the loop may still be drawing to the surface.
		do
		{
			if (!retry)
			{
				break;
			}
			try
			{
				gameView.gameLoop.join();
				retry = false;
			}
			catch (InterruptedException e)
			{
			}
		} while (true);
	}
}
