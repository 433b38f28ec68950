// Engine stand-in (no renderer): a layer, the size of the design screen; while touch is enabled
// (a(true)) and it is running, the touch dispatcher hands it the touches.
package org.cocos2d.d;

import android.view.MotionEvent;

import org.cocos2d.events.CCTouchDispatcher;

public class a_2 extends org.cocos2d.f.h {
    private boolean touchEnabled;

    public a_2() {
        org.cocos2d.j.e size = org.cocos2d.f.c.e().winSize();
        setContentSize(size.a, size.b);
        anchorPoint_.b(0.5f, 0.5f);
        relativeAnchor = false;
    }

    public void a(boolean enabled) {
        if (touchEnabled != enabled) {
            touchEnabled = enabled;
            if (isRunning && enabled) {
                registerWithTouchDispatcher();
            } else if (isRunning) {
                CCTouchDispatcher.sharedDispatcher().removeDelegate(this);
            }
        }
    }

    protected void registerWithTouchDispatcher() {
        CCTouchDispatcher.sharedDispatcher().addStandardDelegate(this, 0);
    }

    @Override
    public void onEnter() {
        if (touchEnabled) {
            registerWithTouchDispatcher();
        }
        super.onEnter();
    }

    @Override
    public void onExit() {
        if (touchEnabled) {
            CCTouchDispatcher.sharedDispatcher().removeDelegate(this);
        }
        super.onExit();
    }

    public boolean ccTouchesBegan(MotionEvent event) {
        return false;
    }

    public boolean ccTouchesMoved(MotionEvent event) {
        return false;
    }

    public boolean ccTouchesEnded(MotionEvent event) {
        return false;
    }
}
