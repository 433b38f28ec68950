/*
 * Walks the app's sub-screens through taps and back presses: the family page and its market links,
 * the photo picker and its cards, the puzzle with its timer, swaps, view, restart, close and win,
 * and back from each. on() checks the scene's class name and AdController's state, paired here as
 * MenuLayer 1, ActionLayer 2, BubbleLayer 3, DoubleFrame 4 and FramedBitmap 5. Puzzle state is
 * read and written through PuzzleLayer's private fields.
 */
package com.alralio.talking.primitive;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.MotionEvent;

import com.alralio.talking.primitive.manager.AdController;
import com.alralio.talking.primitive.scenes.PuzzleLayer;

import org.cocos2d.f.h;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ScreensTest {

    /** Opens the option panel at home and taps one of its buttons. */
    private static void open(float x, float y) {
        App.option(x, y);
        // 0.5 s lets the new screen take over before it is checked.
        App.run(0.5);
    }

    private static void on(String screen, int state) {
        assertEquals(screen, App.scene().getClass().getSimpleName());
        assertEquals(state, AdController.getInstance().state);
    }

    private static PuzzleLayer puzzle() {
        // The centred card opens its puzzle two seconds after the tap; 2.2 s covers that.
        App.tap(240, 500);
        App.run(2.2);
        on("FramedBitmap", 5);
        return (PuzzleLayer) App.scene().getChildren().get(0);
    }

    private static h picker() {
        // The scene's second child, whose position shows which card is centred.
        return App.scene().getChildren().get(1);
    }

    private static void drag(float x1, float y1, float x2, float y2) {
        App.touch(MotionEvent.ACTION_DOWN, x1, y1);
        App.touch(MotionEvent.ACTION_MOVE, x2, y2);
        // The run before release lets the move be handled first.
        App.run(0.1);
        App.touch(MotionEvent.ACTION_UP, x2, y2);
        App.run(0.1);
    }

    private static void back(String screen, int state) {
        App.back();
        on(screen, state);
    }

    @Test
    public void familyIconsOpenTheirMarketLinkOrToastAndCloseGoesHome() {
        App.start();
        // (337,75) opens the family page.
        open(337, 75);
        on("ActionLayer", 2);
        App.tap(96, 619);
        Intent intent = shadowOf(App.activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals("market://details?id=com.sunshine.mole", intent.getDataString());
        // Starting an unhandled intent now throws, which the page answers with a toast.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        App.tap(380, 223);
        assertEquals("You do not have install the app market", ShadowToast.getTextOfLatestToast());
        // Close at (240,120) goes home; the picker's close at (240,114) does the same.
        App.tap(240, 120);
        on("MenuLayer", 1);
    }

    @Test
    public void pickerSwipesOneCardAndATappedPhotoOpensItsPuzzleTwoSecondsLater() {
        App.start();
        open(401, 139);
        on("DoubleFrame", 4);
        App.tap(240, 114);
        on("MenuLayer", 1);
        open(401, 139);
        h picker = picker();
        // A 440-point leftward swipe moves exactly one card, leaving the picker at -369.6.
        App.swipe(460, 500, 20, 500);
        App.run(0.5);
        assertEquals(-369.6, picker.getPosition().a, 0.01);
        App.tap(240, 500);
        // At 1.6 s the picker still shows; by 2 s the puzzle does.
        App.run(1.6);
        on("DoubleFrame", 4);
        App.run(0.4);
        on("FramedBitmap", 5);
        // The second card, reached by the swipe, is the photo opened.
        assertEquals("photo/photo02.jpg", App.get(picker, "selectedPhoto"));
    }

    @Test
    public void puzzleSwapsCountsTimesViewsRestartsClosesAndWins() {
        App.start();
        open(401, 139);
        PuzzleLayer puzzle = puzzle();
        int time = App.get(puzzle, "seconds");
        App.run(2);
        // The timer counts one per second while playing.
        assertEquals(time + 2, (int) App.get(puzzle, "seconds"));
        // The test keeps this array, so later checks see swaps only while they are made in it.
        int[] order = App.get(puzzle, "tileOrder");
        int first = order[0];
        int second = order[1];
        // Dragging the first tile onto the second's place swaps their entries.
        drag(80, 118, 240, 118);
        assertEquals(second, order[0]);
        assertEquals(first, order[1]);
        // A drag ending in the same tile, or off the board, changes nothing and counts no step.
        drag(80, 118, 100, 130);
        drag(80, 118, 240, 780);
        assertEquals(second, order[0]);
        assertEquals(1, (int) App.get(puzzle, "steps"));
        java.util.List<h> pieces = App.get(puzzle, "pieces");
        // The moved piece sits at the first slot, (80,118).
        assertEquals(80, pieces.get(second).getPosition().a, 0.01);
        assertEquals(118, pieces.get(second).getPosition().b, 0.01);

        h picture = App.get(puzzle, "winImage");
        // (45,752) shows the whole picture; any tap hides it.
        App.tap(45, 752);
        assertTrue(picture.getVisible());
        App.tap(240, 400);
        assertFalse(picture.getVisible());

        // Restart puts a new puzzle on the same screen; close returns to the picker.
        App.tap(120, 752);
        on("FramedBitmap", 5);
        assertNotSame(puzzle, App.scene().getChildren().get(0));
        App.tap(440, 752);
        on("DoubleFrame", 4);

        puzzle = puzzle();
        order = App.get(puzzle, "tileOrder");
        // Sorting the order in place wins; 0.1 s lets the puzzle notice.
        for (int i = 0; i < 9; i++) {
            order[i] = i;
        }
        App.run(0.1);
        assertTrue(((h) App.get(puzzle, "winLabel")).getVisible());
        time = App.get(puzzle, "seconds");
        // The timer stops once won, and any tap goes back to the picker.
        App.run(1.5);
        assertEquals(time, (int) App.get(puzzle, "seconds"));
        App.tap(240, 400);
        on("DoubleFrame", 4);
    }

    @Test
    public void backKeyLeavesEachSubScreen() {
        App.start();
        open(337, 75);
        back("MenuLayer", 1);
        open(337, 139);
        on("BubbleLayer", 3);
        back("MenuLayer", 1);
        open(401, 139);
        puzzle();
        // From the puzzle, back leads to the picker, then home.
        back("DoubleFrame", 4);
        back("MenuLayer", 1);
        open(337, 139);
        // A puzzle opened from the photo leads home on back, not to a picker.
        App.tap(180, 45);
        on("FramedBitmap", 5);
        back("MenuLayer", 1);
    }

    /** On the win screen the puzzle takes every touch, but one on a button is the menu's. */
    @Test
    public void aMenuSwallowsTheTouchOnItsItem() {
        App.start();
        open(401, 139);
        PuzzleLayer puzzle = puzzle();
        // A new, sorted array brings the win screen.
        App.set(puzzle, PuzzleLayer.class, "tileOrder", new int[] {0, 1, 2, 3, 4, 5, 6, 7, 8});
        App.run(0.1);
        // The restart button still takes its tap there: a new puzzle, not the picker.
        App.tap(120, 752);
        on("FramedBitmap", 5);
        assertNotSame(puzzle, App.scene().getChildren().get(0));
    }

    /** A screen left runs no more of its actions, and an action that ended runs again in time. */
    @Test
    public void closingDuringThePickersWaitDropsThePuzzleAndSwipesGoBackAndForth() {
        App.start();
        open(401, 139);
        // Closing right after a card tap must drop the puzzle due two seconds later.
        App.tap(240, 500);
        App.tap(240, 114);
        App.run(2.5);
        on("MenuLayer", 1);

        open(401, 139);
        h picker = picker();
        // Offsets and the position after each: a right swipe at the first card stays put, two
        // lefts reach the third card, two rights come back.
        float[] d = {200, -200, -200, 200, 200};
        float[] at = {0, -369.6f, -739.2f, -369.6f, 0};
        for (int i = 0; i < 5; i++) {
            // From 240-d to 240+d, e.g. d = -200 swipes from 440 to 40, leftward.
            App.swipe(240 - d[i], 500, 240 + d[i], 500);
            // After the swipe's own 0.2 s the picker is still over 50 from its target, so each
            // move animates, even one run before.
            assertTrue(i == 0 || Math.abs(at[i] - picker.getPosition().a) > 50);
            App.run(0.5);
            assertEquals(at[i], picker.getPosition().a, 0.01);
        }
    }
}
