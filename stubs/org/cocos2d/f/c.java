// Engine stand-in (no renderer): the director. It holds the view and the activity, the 480x800
// design size, the running scene, and a frame loop posted on the main looper at the animation
// interval that steps the timers, update callbacks and actions of running nodes.
package org.cocos2d.f;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;

import javax.microedition.khronos.opengles.GL10;

import org.cocos2d.opengl.CCGLSurfaceView;

public class c {
    public static GL10 d_3;
    private static c instance;

    private CCGLSurfaceView view;
    private float width = 480;
    private float height = 800;
    private long intervalMillis = 16;
    private long lastTick;
    private org.cocos2d.d.b runningScene;
    private org.cocos2d.d.b nextScene;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final ArrayList<Timer> timers = new ArrayList<Timer>();
    private final ArrayList<Object[]> actions = new ArrayList<Object[]>();
    /**
     * The frame loop runs on the main thread through a Handler, unlike cocos2d, whose director
     * steps each frame on its GL render thread, so timers and actions here run on the UI thread.
     */
    private final Runnable frame = new Runnable() {
        @Override
        public void run() {
            handler.postDelayed(this, intervalMillis);
            long now = SystemClock.uptimeMillis();
            tick((now - lastTick) / 1000f);
            lastTick = now;
        }
    };

    public static c e() {
        if (instance == null) {
            instance = new c();
        }
        return instance;
    }

    public void a(CCGLSurfaceView view) {
        this.view = view;
    }

    /** The design size that touches are converted to. */
    public void a(float width, float height) {
        this.width = width;
        this.height = height;
    }

    public org.cocos2d.j.e winSize() {
        return new org.cocos2d.j.e(width, height);
    }

    /** Shows no frame rate: nothing is drawn here. */
    public void a(boolean displayFps) {
    }

    public void a(double seconds) {
        intervalMillis = Math.max(1, Math.round(seconds * 1000));
    }

    /** Runs the first scene at once and starts the frame loop. */
    public void a(org.cocos2d.d.b scene) {
        runningScene = scene;
        scene.onEnter();
        l();
    }

    /** The scene takes over at the start of the next frame. */
    public void b(org.cocos2d.d.b scene) {
        nextScene = scene;
    }

    public Activity b() {
        return view == null ? null : (Activity) view.getContext();
    }

    public org.cocos2d.d.b d() {
        return runningScene;
    }

    /** A view point (y down) in design space (y up). */
    public org.cocos2d.j.c a(org.cocos2d.j.c point) {
        float sx = view == null || view.getWidth() == 0 ? 1 : width / view.getWidth();
        float sy = view == null || view.getHeight() == 0 ? 1 : height / view.getHeight();
        return org.cocos2d.j.c.c(point.a * sx, height - point.b * sy);
    }

    /** Ends the engine: the scene exits and the frame loop stops. */
    public void i() {
        k();
        if (runningScene != null) {
            runningScene.onExit();
            ((h) runningScene).cleanup();
        }
        runningScene = null;
        nextScene = null;
    }

    /** Pause: the frame loop stops. */
    public void k() {
        handler.removeCallbacks(frame);
    }

    /** Resume: the frame loop goes on. */
    public void l() {
        handler.removeCallbacks(frame);
        if (runningScene != null) {
            lastTick = SystemClock.uptimeMillis();
            handler.postDelayed(frame, intervalMillis);
        }
    }

    private void tick(float dt) {
        if (nextScene != null) {
            if (runningScene != null) {
                runningScene.onExit();
                ((h) runningScene).cleanup();
            }
            runningScene = nextScene;
            nextScene = null;
            runningScene.onEnter();
        }
        for (Timer timer : new ArrayList<Timer>(timers)) {
            if (timers.contains(timer) && timer.target.isActive()) {
                timer.step(dt);
            }
        }
        for (Object[] entry : new ArrayList<Object[]>(actions)) {
            h target = (h) entry[0];
            org.cocos2d.a.a_2 action = (org.cocos2d.a.a_2) entry[1];
            if (actions.contains(entry) && target.isActive()) {
                action.step(dt);
                if (action.isDone() && actions.remove(entry)) {
                    action.stop();
                }
            }
        }
    }

    void addAction(h target, org.cocos2d.a.a_2 action) {
        action.start(target);
        actions.add(new Object[] {target, action});
    }

    void removeActions(h target) {
        for (Object[] entry : new ArrayList<Object[]>(actions)) {
            if (entry[0] == target) {
                actions.remove(entry);
            }
        }
    }

    void addTimer(h target, Object selector, float interval) {
        removeTimer(target, selector);
        timers.add(new Timer(target, selector, interval));
    }

    void addTimer(h target, org.cocos2d.a.h callback) {
        addTimer(target, callback, 0);
    }

    void removeTimer(h target, Object selector) {
        for (Timer timer : new ArrayList<Timer>(timers)) {
            if (timer.target == target && timer.selector.equals(selector)) {
                timers.remove(timer);
            }
        }
    }

    void removeAll(h target) {
        removeActions(target);
        for (Timer timer : new ArrayList<Timer>(timers)) {
            if (timer.target == target) {
                timers.remove(timer);
            }
        }
    }

    /** A named method called at its interval, or an update callback called every frame. */
    private static class Timer {
        final h target;
        final Object selector;
        final float interval;
        float elapsed;

        Timer(h target, Object selector, float interval) {
            this.target = target;
            this.selector = selector;
            this.interval = interval;
        }

        void step(float dt) {
            elapsed += dt;
            if (elapsed < interval) {
                return;
            }
            float passed = elapsed;
            elapsed = 0;
            if (selector instanceof org.cocos2d.a.h) {
                ((org.cocos2d.a.h) selector).a(passed);
                return;
            }
            try {
                Method method = target.getClass().getMethod((String) selector, float.class);
                method.invoke(target, passed);
            } catch (InvocationTargetException e) {
                throw new RuntimeException(e.getCause());
            } catch (ReflectiveOperationException e) {
                throw new RuntimeException(e);
            }
        }
    }
}
