/*
 * Animates a horizontal sprite strip: each draw copies one frame into a destination rectangle
 * under a rotation, and while started each call advances to the next frame, wrapping at
 * frameCount.
 */
package com.game.jari.fightingbirdstore;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.PointF;
import android.graphics.Rect;
import android.view.SurfaceView;

public class AnimatedSprite
{
	private Bitmap spriteSheet;
	private SurfaceView view;
	public float angle;
	public PointF position;
	private int sheetHeight;
	private int sheetWidth;
	private int frameIndex;
	private int frameCount;
	private boolean playing = false;
	
	public AnimatedSprite(SurfaceView view, Bitmap spriteSheet, PointF point, float angle, int frameCount) 		
	{
		this.position = point;
		this.angle = angle;
		this.frameCount = frameCount;
		this.view = view;
		this.spriteSheet = spriteSheet;
		sheetWidth = spriteSheet.getWidth();
		sheetHeight = spriteSheet.getHeight();
	}

	public void start()
	{
		playing = true;
	}

	public void draw(Canvas canvas, Rect r, float angle) 
	{
		if (playing)
		{
		frameIndex = frameIndex + 1;
		frameIndex = frameIndex % this.frameCount;
		}
		// frames are laid out side by side in the sheet
		int width = sheetWidth /frameCount;  
		// Integer division sets the frame width, so frameCount must be at least 1; e.g. a
		// 400-pixel sheet with 4 frames gives width 100, and frameIndex 2 copies x 200 to 300.
		Rect src = new Rect(frameIndex *width, 0, frameIndex*width +width, sheetHeight);
		canvas.save();
		// Rotates by the angle argument, not the angle field, about the canvas origin.
		canvas.rotate(angle);
		canvas.drawBitmap(spriteSheet, src, r, null);
		// restore undoes the rotation, so later drawing on the canvas is not rotated.
		canvas.restore();
		
	}

	public void stop() 
	{
		playing = false;
		frameIndex = 0;
	}
}
