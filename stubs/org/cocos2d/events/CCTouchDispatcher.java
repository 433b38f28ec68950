// Engine stand-in: the touch dispatcher. Delegates get a touch in priority order (lower first,
// then in the order they came); one registered to swallow that takes the touch-down keeps it
// from those after it. Only the delegates that got the touch-down get its moves and its end.
package org.cocos2d.events;

import android.view.MotionEvent;

import java.util.ArrayList;

import org.cocos2d.d.a_2;

public class CCTouchDispatcher {
    private static CCTouchDispatcher instance;
    private final ArrayList<Object[]> handlers = new ArrayList<Object[]>();
    private ArrayList<Object[]> receivers = new ArrayList<Object[]>();

    public static CCTouchDispatcher sharedDispatcher() {
        if (instance == null) {
            instance = new CCTouchDispatcher();
        }
        return instance;
    }

    public void addTargetedDelegate(a_2 delegate, int priority, boolean swallows) {
        removeDelegate(delegate);
        int i = 0;
        while (i < handlers.size() && (Integer) handlers.get(i)[1] <= priority) {
            i++;
        }
        handlers.add(i, new Object[] {delegate, priority, swallows});
    }

    public void addStandardDelegate(a_2 delegate, int priority) {
        for (Object[] handler : handlers) {
            if (handler[0] == delegate) {
                return;
            }
        }
        addTargetedDelegate(delegate, priority, false);
    }

    public void removeDelegate(a_2 delegate) {
        for (Object[] handler : new ArrayList<Object[]>(handlers)) {
            if (handler[0] == delegate) {
                handlers.remove(handler);
            }
        }
    }

    public void touch(MotionEvent event) {
        int action = event.getActionMasked();
        if (action == MotionEvent.ACTION_DOWN) {
            receivers = new ArrayList<Object[]>();
            for (Object[] handler : new ArrayList<Object[]>(handlers)) {
                if (handlers.contains(handler)) {
                    // A delegate is kept for the moves and the end even when it refuses the
                    // touch-down, unlike cocos2d, where a targeted delegate gets them only after
                    // claiming the touch.
                    receivers.add(handler);
                    if (((a_2) handler[0]).ccTouchesBegan(event) && (Boolean) handler[2]) {
                        break;
                    }
                }
            }
            return;
        }
        for (Object[] handler : receivers) {
            if (action == MotionEvent.ACTION_MOVE) {
                ((a_2) handler[0]).ccTouchesMoved(event);
            } else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
                ((a_2) handler[0]).ccTouchesEnded(event);
            }
        }
    }
}
