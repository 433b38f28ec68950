// Engine stand-in (no renderer): a sprite frame, a rectangle of a texture.
package org.cocos2d.f;

import org.cocos2d.opengl.CCTexture2D;

public class k {
    public final CCTexture2D texture;
    public final org.cocos2d.j.d rect;

    public k(CCTexture2D texture, org.cocos2d.j.d rect) {
        this.texture = texture;
        this.rect = rect;
    }
}
