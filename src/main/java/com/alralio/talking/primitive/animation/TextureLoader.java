/*
 * Decodes an asset image into the texture passed to load, as the loader that AnimatedSprite
 * attaches to each new CCTexture2D. The image uses the texture's own pixel format. An IOException
 * is printed, and initWithImage is then skipped.
 */
package com.alralio.talking.primitive.animation;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.IOException;
import java.io.InputStream;

import org.cocos2d.opengl.CCTexture2D;
import org.cocos2d.opengl.GLResourceHelper;

class TextureLoader implements GLResourceHelper.GLResourceLoader {

	private final String assetPath;
	final AnimatedSprite owner;

	TextureLoader(AnimatedSprite owner, String filename) {
		this.owner = owner;
		this.assetPath = filename;
	}

	@Override
	public void load(GLResourceHelper.Resource resource) {
		InputStream is;
		try {
			is = org.cocos2d.f.c.e().b().getAssets()
					.open(assetPath);

			// decode at half size
			BitmapFactory.Options opts = new BitmapFactory.Options();
			// For example, a 640 by 960 asset decodes to a 320 by 480 bitmap.
			opts.inSampleSize = 2;
			opts.inPreferredConfig = ((CCTexture2D) resource).pixelFormat();
			Bitmap img = BitmapFactory.decodeStream(is, null, opts);
			is.close();

			((CCTexture2D) resource).initWithImage(img);

		} catch (IOException e) {
			e.printStackTrace();
		}
	}
}
