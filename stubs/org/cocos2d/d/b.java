// Engine stand-in (no renderer): a scene, the root of what the director runs.
package org.cocos2d.d;

public class b extends org.cocos2d.f.h {
    public b() {
        org.cocos2d.j.e size = org.cocos2d.f.c.e().winSize();
        setContentSize(size.a, size.b);
        anchorPoint_.b(0.5f, 0.5f);
        relativeAnchor = false;
    }
}
