// Engine stand-in (no renderer): a menu item shown by a sprite, the size of its normal image.
package org.cocos2d.e;

import org.cocos2d.f.h;

public class d extends c {
    /**
     * The selected and disabled sprites are ignored, unlike cocos2d, where the item shows them
     * while held and while disabled.
     */
    protected d(h normalSprite, h selectedSprite, h disabledSprite, h target, String selector) {
        super(target, selector);
        org.cocos2d.j.e size = normalSprite.getContentSize();
        setContentSize(size.a, size.b);
    }
}
