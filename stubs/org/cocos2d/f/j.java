// Engine stand-in (no renderer): a sprite showing a frame of a texture; its size is read from the
// image, and nothing is drawn.
package org.cocos2d.f;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.IOException;
import java.io.InputStream;

import org.cocos2d.opengl.CCTexture2D;

public class j extends h {
    private k frame;

    protected j() {
        anchorPoint_.b(0.5f, 0.5f);
    }

    /** A sprite of a whole image file from the assets. */
    public static j a(String file) {
        BitmapFactory.Options opts = new BitmapFactory.Options();
        opts.inJustDecodeBounds = true;
        try {
            InputStream in = c.e().b().getAssets().open(file);
            BitmapFactory.decodeStream(in, null, opts);
            in.close();
        } catch (IOException e) {
            throw new RuntimeException("no image " + file, e);
        }
        return a(new CCTexture2D(opts.outWidth, opts.outHeight));
    }

    /** A sprite of a frame from the frame cache, or of an image file. */
    public static j a(String name, boolean isFrame) {
        return isFrame ? a(l.a().b(name)) : a(name);
    }

    public static j a(Bitmap bitmap) {
        return a(new CCTexture2D(bitmap.getWidth(), bitmap.getHeight()));
    }

    public static j a(CCTexture2D texture, org.cocos2d.j.d rect) {
        return a(new k(texture, rect));
    }

    public static j a(k frame) {
        j sprite = new j();
        sprite.c(frame);
        return sprite;
    }

    private static j a(CCTexture2D texture) {
        return a(texture, org.cocos2d.j.d.a(0, 0, texture.pixelsWide(), texture.pixelsHigh()));
    }

    /** Shows the given frame. */
    public void c(k frame) {
        this.frame = frame;
        setContentSize(frame.rect.b.a, frame.rect.b.b);
    }

    public k displayedFrame() {
        return frame;
    }

    public CCTexture2D f() {
        return frame.texture;
    }
}
