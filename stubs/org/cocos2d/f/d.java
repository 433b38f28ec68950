// Engine stand-in (no renderer): a text label; its size is measured in its font (a .ttf from the
// assets, or a system font by name), and nothing is drawn.
package org.cocos2d.f;

import android.graphics.Paint;
import android.graphics.Typeface;

public class d extends h {
    private final Paint paint = new Paint();

    private d(String font, float size) {
        anchorPoint_.b(0.5f, 0.5f);
        paint.setTextSize(size);
        paint.setTypeface(font.endsWith(".ttf")
                ? Typeface.createFromAsset(c.e().b().getAssets(), font)
                : Typeface.create(font, Typeface.NORMAL));
    }

    public static d a(String text, String font, float size) {
        d label = new d(font, size);
        label.a((CharSequence) text);
        return label;
    }

    public void a(CharSequence text) {
        setContentSize(paint.measureText(text.toString()), paint.getFontSpacing());
    }

    /** Nothing is drawn, so the colour is not kept. */
    public void setColor(org.cocos2d.j.h color) {
    }
}
