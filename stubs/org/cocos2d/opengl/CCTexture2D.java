// Engine stand-in (no renderer): a texture keeps only its size; its loader runs when it is set.
package org.cocos2d.opengl;

import android.graphics.Bitmap;

import javax.microedition.khronos.opengles.GL10;

public class CCTexture2D implements GLResourceHelper.Resource {
    private int width;
    private int height;

    public CCTexture2D() {
    }

    public CCTexture2D(int width, int height) {
        this.width = width;
        this.height = height;
    }

    public void setLoader(GLResourceHelper.GLResourceLoader loader) {
        loader.load(this);
    }

    public void initWithImage(Bitmap image) {
        width = image.getWidth();
        height = image.getHeight();
    }

    public Bitmap.Config pixelFormat() {
        return Bitmap.Config.ARGB_8888;
    }

    public int pixelsWide() {
        return width;
    }

    public int pixelsHigh() {
        return height;
    }

    public org.cocos2d.j.e getContentSize() {
        return new org.cocos2d.j.e(width, height);
    }

    /**
     * Always 0 here, since no GL texture is ever created, unlike cocos2d, where this is the
     * texture's GL name.
     */
    public int name() {
        return 0;
    }

    public void releaseTexture(GL10 gl) {
    }
}
