// Engine stand-in (no renderer): a menu of items. It takes a touch-down that hits one of its
// enabled, visible items (tested in the item's own space, so every parent's position, anchor and
// scale count), selects it, follows it while the finger moves, and activates it on the touch-up.
package org.cocos2d.e;

import android.view.MotionEvent;

import org.cocos2d.events.CCTouchDispatcher;

public class a_2 extends org.cocos2d.d.a_2 {
    private c selected;

    /**
     * The menu keeps the layer's position of 0,0 here, unlike cocos2d, whose menu starts centred
     * on the screen, so items placed for a centred menu come out shifted by half the screen.
     */
    private a_2(c[] items) {
        a(true);
        for (c item : items) {
            addChild(item);
        }
    }

    public static a_2 a(c... items) {
        return new a_2(items);
    }

    @Override
    protected void registerWithTouchDispatcher() {
        CCTouchDispatcher.sharedDispatcher().addTargetedDelegate(this, -128, true);
    }

    private c itemAt(MotionEvent event) {
        org.cocos2d.j.c point = org.cocos2d.f.c.e().a(org.cocos2d.j.c.c(event.getX(), event.getY()));
        for (org.cocos2d.f.h child : getChildren()) {
            c item = (c) child;
            org.cocos2d.j.c p = item.convertToNodeSpace(point.a, point.b);
            org.cocos2d.j.e size = item.getContentSize();
            if (item.getVisible() && item.e && org.cocos2d.j.d.a(0, 0, size.a, size.b).a(p.a, p.b)) {
                return item;
            }
        }
        return null;
    }

    @Override
    public boolean ccTouchesBegan(MotionEvent event) {
        selected = getVisible() ? itemAt(event) : null;
        if (selected != null) {
            selected.a();
        }
        return selected != null;
    }

    @Override
    public boolean ccTouchesMoved(MotionEvent event) {
        c item = itemAt(event);
        if (selected != null && item != selected) {
            selected.b();
            selected = item;
            if (item != null) {
                item.a();
            }
        }
        return true;
    }

    @Override
    public boolean ccTouchesEnded(MotionEvent event) {
        if (selected != null) {
            selected.b();
            selected.c();
            selected = null;
        }
        return true;
    }
}
