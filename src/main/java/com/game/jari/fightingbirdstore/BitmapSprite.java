package com.game.jari.fightingbirdstore;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.SurfaceView;

/**
 * Draws a whole bitmap scaled into the given rect.
 */
public class BitmapSprite
{
	private Bitmap bitmap;
	private SurfaceView view;

	public BitmapSprite(SurfaceView view, Bitmap bitmap)
	{
		this.view = view;
		this.bitmap = bitmap;
	}

	/**
	 * Rotates by angle around the rect's centre for this draw only; paint may be null.
	 */
	public void draw(Canvas canvas, Rect r, Paint paint, float angle)
	{
		// save and restore must stay paired so the rotation applies to this bitmap only and not to
		// later draws on the canvas.
		canvas.save();
		canvas.rotate(angle, r.centerX(), r.centerY());
		// A null source rect takes the whole bitmap, scaled to fill r.
		canvas.drawBitmap(bitmap, null, r, paint);
		canvas.restore();
	}
}
