package com.alralio.talking.primitive.frames;

import android.graphics.Bitmap;

import com.alralio.talking.primitive.scenes.PuzzleLayer;

/**
 * Holds a PuzzleLayer built from the given bitmap.
 */
public class FramedBitmap extends org.cocos2d.d.b {

	private FramedBitmap(Bitmap bitmap) {
		super();
		addChild(new PuzzleLayer(bitmap));
	}

	/**
	 * Only way to build one, since the constructor is private; the bitmap goes straight to the
	 * PuzzleLayer child.
	 */
	public static FramedBitmap create(Bitmap bitmap) {
		return new FramedBitmap(bitmap);
	}

}
