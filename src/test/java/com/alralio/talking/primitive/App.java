/*
 * Drives the app for every test. start() clears several singletons and builds MainActivity,
 * keeping the controller and activity in static fields that the other helpers read. Touches use a
 * 480x800 design space with y pointing up and are converted to pixels of the engine's view. Most
 * input helpers then run the main looper briefly so scheduled work happens. get, set and field
 * reach private fields by reflection and fail the test when one is missing.
 */
package com.alralio.talking.primitive;

import static org.robolectric.Shadows.shadowOf;

import android.media.SoundPool;
import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.alralio.talking.primitive.animation.SpeechRecorder;
import com.alralio.talking.primitive.main.MainActivity;
import com.alralio.talking.primitive.manager.AdController;
import com.alralio.talking.primitive.manager.PrefsManager;
import com.alralio.talking.primitive.manager.SoundManager;

import java.lang.reflect.Field;
import java.time.Duration;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

/** The tests' one shared helper: starts the app as Android does and acts as a user, in design points. */
public final class App {
    /**
     * Replaced by every start(), so the other helpers act on the latest activity and must not run
     * before a start.
     */
    public static ActivityController<MainActivity> controller;
    public static MainActivity activity;

    /** Singletons outlive a test in Robolectric's sandbox: each start begins from none. */
    public static MainActivity start() {
        // Each listed class keeps a static field named instance; nulling it, with a null target,
        // makes this start build fresh objects instead of reusing those of an earlier test.
        for (Class<?> type : new Class<?>[] {org.cocos2d.f.c.class, org.cocos2d.f.l.class,
                org.cocos2d.h.a_2.class, org.cocos2d.events.CCTouchDispatcher.class,
                SpeechRecorder.class, AdController.class, PrefsManager.class, SoundManager.class}) {
            set(null, type, "instance", null);
        }
        // setup() takes the activity through create, start and resume, so the engine's view exists
        // on return.
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        activity = controller.get();
        return activity;
    }

    /** Lets the main looper's clock run on. */
    public static void run(double seconds) {
        // Seconds are rounded to whole milliseconds, e.g. 0.02 becomes 20 ms; tasks due within
        // that span run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(Math.round(seconds * 1000)));
    }

    public static org.cocos2d.d.b scene() {
        return org.cocos2d.f.c.e().d();
    }

    public static void tap(float x, float y) {
        touch(MotionEvent.ACTION_DOWN, x, y);
        touch(MotionEvent.ACTION_UP, x, y);
        // The 0.2 s lets actions that start on release run.
        run(0.2);
    }

    public static void swipe(float x1, float y1, float x2, float y2) {
        touch(MotionEvent.ACTION_DOWN, x1, y1);
        // The pointer jumps to the end in a single move, so only the start and end points are
        // seen.
        touch(MotionEvent.ACTION_MOVE, x2, y2);
        touch(MotionEvent.ACTION_UP, x2, y2);
        run(0.2);
    }

    /** A touch at a design point (480x800, y up) on the engine's view. */
    public static void touch(int action, float x, float y) {
        // The content view's first child, then its first child, takes the touch; both casts assume
        // a ViewGroup.
        View view = ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
        view = ((ViewGroup) view).getChildAt(0);
        long now = SystemClock.uptimeMillis();
        // x scales by width/480 and y is flipped before scaling by height/800, e.g. on a 960x1600
        // view the design point (430,70) becomes (860,1460).
        MotionEvent event = MotionEvent.obtain(now, now, action, x * view.getWidth() / 480f,
                (800 - y) * view.getHeight() / 800f, 0);
        view.dispatchTouchEvent(event);
        // The event goes back to the pool once dispatched, so nothing may keep it.
        event.recycle();
    }

    /** Opens the option panel at home with "more" and taps one of its buttons. */
    public static void option(float x, float y) {
        tap(430, 70);
        // Lets the panel finish opening so the second tap lands on a button that takes taps.
        run(0.3);
        tap(x, y);
    }

    /** The back key, as the activity gets it; true when it is consumed. */
    public static boolean back() {
        // Calls onKeyDown directly, so only the activity's own handling is tested.
        boolean consumed = activity.onKeyDown(KeyEvent.KEYCODE_BACK,
                new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        run(0.1);
        return consumed;
    }

    public static boolean played(int rawId) {
        // Reads the SoundPool from the field named pool of the object org.cocos2d.h.a_2.a()
        // returns and asks Robolectric whether that raw resource has been played.
        return shadowOf((SoundPool) get(org.cocos2d.h.a_2.a(), "pool")).wasResourcePlayed(rawId);
    }

    @SuppressWarnings("unchecked")
    public static <T> T get(Object target, String name) {
        try {
            // The search starts at the target's runtime class, so inherited private fields are
            // found; the cast is unchecked, so a wrong T fails only where the result is used.
            return (T) field(target.getClass(), name).get(target);
        } catch (IllegalAccessException e) {
            throw new AssertionError(e);
        }
    }

    public static void set(Object target, Class<?> type, String name, Object value) {
        try {
            // Uses the class given, not the target's, so a null target reaches static fields, as
            // start() needs.
            field(type, name).set(target, value);
        } catch (IllegalAccessException e) {
            throw new AssertionError(e);
        }
    }

    private static Field field(Class<?> type, String name) {
        // Walks up to Object; the first class declaring the name wins, so a subclass field hides
        // one of the same name above it.
        for (Class<?> c = type; c != null; c = c.getSuperclass()) {
            try {
                Field field = c.getDeclaredField(name);
                field.setAccessible(true);
                return field;
            } catch (NoSuchFieldException e) {
                // look in the superclass
            }
        }
        throw new AssertionError("no field " + name + " in " + type);
    }
}
