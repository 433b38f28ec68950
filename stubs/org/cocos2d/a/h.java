// Engine stand-in: a callback called on every frame with the time passed.
package org.cocos2d.a;

public interface h {
    void a(float delta);
}
