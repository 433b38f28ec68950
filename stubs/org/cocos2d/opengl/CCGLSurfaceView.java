// Engine stand-in (no renderer): the engine's view; it hands its touches to the touch dispatcher.
package org.cocos2d.opengl;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;

import org.cocos2d.events.CCTouchDispatcher;

/**
 * A plain View, not a GLSurfaceView as in cocos2d: nothing is rendered, and touches reach the
 * dispatcher at once on the UI thread.
 */
public class CCGLSurfaceView extends View {
    public CCGLSurfaceView(Context context) {
        super(context);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        CCTouchDispatcher.sharedDispatcher().touch(event);
        return true;
    }
}
