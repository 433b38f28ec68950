/*
 * Runs a 3 by 3 swap puzzle cut from a bitmap, with a step counter, a running clock and buttons to
 * preview, restart or close. The constructor order matters: createPuzzle sets tileWidth and
 * tileHeight and fills pieces, and shufflePieces needs both, plus the tileOrder from initOrder.
 * tileOrder maps each screen slot to the index in pieces of the piece drawn there, with slot i at
 * column i % 3 and row i / 3 counted from the bottom. Touches only record a pick and a drag
 * offset, while the per-frame a(float) moves the picked piece, performs the drop through movePiece
 * and checks for a solved board.
 */
package com.alralio.talking.primitive.scenes;

import android.graphics.Bitmap;
import android.view.MotionEvent;

import com.alralio.talking.primitive.manager.AdController;
import com.alralio.talking.primitive.util.Constants;
import com.alralio.talking.primitive.util.ScaleButton;

import java.util.ArrayList;
import java.util.Random;

import org.cocos2d.a.h;
import org.cocos2d.f.d;
import org.cocos2d.f.j;
import org.cocos2d.j.c;
import org.cocos2d.opengl.CCTexture2D;

public class PuzzleLayer extends org.cocos2d.d.a_2 implements h {
    private final int tileCount = 9;
    private ArrayList pieces;
    private Bitmap bitmap;
    private Random random;
    /**
     * tileOrder[slot] is the index in pieces of the piece shown in that slot; the board is solved
     * when every entry equals its slot.
     */
    private int[] tileOrder;
    /**
     * won is set only on a solved board; ccTouchesBegan reads it to tell the win view from the
     * ccsview preview, since both show winImage.
     */
    private boolean won;
    private float tileWidth;
    private float tileHeight;
    private boolean dragging;
    private int pickedIndex;
    /**
     * pickedCenter is the centre of the slot the piece left, touchStart the converted touch-down
     * point, and dragPoint is rebuilt from the current touch and touchStart.
     */
    private c pickedCenter;
    private c touchStart;
    private c dragPoint;
    private j shadowSprite;
    private j winImage;
    private d stepLabel;
    private d timeLabel;
    private d winLabel;
    private d stepTitle;
    private d timeTitle;
    /**
     * steps and seconds start at 0, so the HUD first reads 0 and 00:00.
     */
    private int steps;
    private int seconds;

    public PuzzleLayer(Bitmap bitmap) {
        setupState(bitmap);
        resetTouch();
        createBackground();
        createHud();
        initOrder();
        createPuzzle(bitmap);
        shufflePieces();
    }

    private void createHud() {
        ScaleButton viewBtn = ScaleButton.create(
                j.a("viewpic.png", true),
                this,
                "ccsview");
        viewBtn.setPosition(45 * Constants.scaleX, 752);
        viewBtn.setScale(0.8f);

        ScaleButton restart = ScaleButton.create(
                j.a("levelrestart.png", true),
                this,
                "ccslevelrestart");
        restart.setPosition(120 * Constants.scaleX, 752);
        restart.setScale(0.8f);

        ScaleButton close = ScaleButton.create(
                j.a("close.png", true),
                this,
                "ccsclose");
        close.setPosition(440 * Constants.scaleX, 752);
        close.setScale(0.8f);

        org.cocos2d.e.a_2 menu = org.cocos2d.e.a_2.a(new org.cocos2d.e.c[]{viewBtn, restart, close});
        menu.setAnchorPoint(0, 0);
        menu.setPosition(0, 0);
        // The menu and labels use z 3, above the top bar at 2 and the pieces at 0 or 1, but below
        // winImage at 4 and winLabel at 5.
        addChild(menu, 3);

        stepTitle = d.a("step:", "Arial", 20);
        stepTitle.setColor(org.cocos2d.j.h.a);
        stepTitle.setPosition(220 * Constants.scaleX, 752);
        addChild(stepTitle, 3);

        stepLabel = d.a(String.format("%d", steps), "KeiserSousa.ttf", 20);
        stepLabel.setPosition(255 * Constants.scaleX, 752);
        addChild(stepLabel, 3);

        timeTitle = d.a("time:", "Arial", 20);
        timeTitle.setColor(org.cocos2d.j.h.a);
        timeTitle.setPosition(320 * Constants.scaleX, 752);
        addChild(timeTitle, 3);

        // sec is the remainder after whole minutes: 125 seconds gives min 2, sec 5 and the text
        // 02:05.
        int min = seconds / 60;
        int sec = seconds - min * 60;

        timeLabel = d.a(String.format("%02d:%02d", min, sec),
                "KeiserSousa.ttf", 20);
        timeLabel.setPosition(370 * Constants.scaleX, 752);
        addChild(timeLabel, 3);
    }

    private void setupState(Bitmap bitmap) {
        random = new Random();
        won = false;
        this.bitmap = bitmap;
    }

    /**
     * Stores the slot under the touch in pickedIndex, along with that slot's center and the touch
     * start. A touch outside every slot leaves pickedIndex at -1, so nothing gets dragged.
     */
    private void pickTile(c point) {
        for (int i = 0; i < tileCount; i++) {
            if (!org.cocos2d.j.d.a(
                    org.cocos2d.j.d.a(i % 3 * tileWidth,
                            i / 3 * tileHeight, tileWidth, tileHeight),
                    point)) {
                continue;
            }
            pickedIndex = i;
            touchStart = point;
            // The centre uses the same column and row split as the test: slot 4 with tiles 160 by
            // 200 gives (240, 300).
            pickedCenter = c.c(pickedIndex % 3 * tileWidth + tileWidth / 2.0f,
                    pickedIndex / 3 * tileHeight + tileHeight / 2.0f);
            dragging = true;
            break;
        }
    }

    /**
     * pickedIndex -1 means no piece is picked, and both update and movePiece test for it.
     */
    private void resetTouch() {
        dragging = false;
        pickedIndex = -1;
        pickedCenter = c.b();
        touchStart = c.b();
        dragPoint = c.b();
    }

    private void createPuzzle(Bitmap bitmap) {

        winImage = j.a(bitmap);
        winImage.setPosition(240f, 400f);
        addChild(winImage, 4);
        // winImage holds the whole bitmap at the centre and stays hidden until ccsview or a win
        // shows it.
        winImage.setVisible(false);

        winLabel = d.a("You have Win!",
                "KeiserSousa.ttf", 48);
        addChild(winLabel, 5);
        winLabel.setPosition(240f, 560f);
        winLabel.setVisible(false);

        tileWidth = winImage.getBoundingBox().b.a / 3;
        // 92 is taken off the height before it is split into rows, so the three rows together are
        // 92 shorter than the image; a 480 by 800 box gives tiles 160 by 236.
        tileHeight = (winImage.getBoundingBox().b.b-92)/ 3;

        CCTexture2D texture = winImage.f();
        pieces = new ArrayList();

        for (int i = 0; i < tileCount; i++) {
            // texture rows run top-down, screen rows bottom-up
            j sprite = j.a(
                    texture,
                    org.cocos2d.j.d.a(i % 3 * tileWidth,
                            (2 - i / 3) * tileHeight, tileWidth,
                            tileHeight));
            // Piece i is cut from column i % 3, and the flipped row makes pieces 6 to 8 the
            // image's top strip, which belongs in the top screen row, so the picture is whole when
            // tileOrder[i] == i.
            pieces.add(sprite);
            addChild(sprite);
        }

        shadowSprite = j.a("pintushadw.png", true);
        // The shadow waits at (-100, -100) while nothing is dragged, and ccTouchesEnded parks it
        // there again.
        shadowSprite.setPosition(-100, -100);
        addChild(shadowSprite, 10);
    }

    private void shufflePieces() {
        // Each slot swaps with a random slot, self-swaps included, so tileOrder stays a
        // permutation but may come out in order, in which case the first frame reports a win.
        for (int i = 0; i < tileCount; i++) {
            int j = random.nextInt(tileCount);
            int k = tileOrder[i];
            tileOrder[i] = tileOrder[j];
            tileOrder[j] = k;
        }

        // Piece tileOrder[index] goes to the centre of slot index, the same centre pickTile and
        // movePiece compute.
        for (int index = 0; index < tileCount; index++) {
            int order = tileOrder[index];
            ((j) pieces.get(order)).setPosition(index % 3 * tileWidth
                            + tileWidth / 2.0f,
                    index / 3 * tileHeight + tileHeight / 2.0f);
        }
    }

    private void initOrder() {
        tileOrder = new int[tileCount];
        for (int i = 0; i < tileCount; i++) {
            tileOrder[i] = i;
        }
    }

    private void createBackground() {

        j backImage = j.a("default_background.jpg");
        backImage.setPosition(240f, 400f);
        addChild(backImage, -1);

        j backgroundView = j.a("top_bg.png");
        backgroundView.setAnchorPoint(0, 1);
        backgroundView.setPosition(0, 800);
        addChild(backgroundView, 2);
    }

    private void returnToMenu() {
        AdController.getInstance().setState(AdController.GAME);
    }

    private boolean isSolved() {
        for (int i = 0; i < tileCount; i++) {
            if (i != tileOrder[i]) {
                return false;
            }
        }

        return true;
    }

    private void movePiece() {
        int i = tileOrder[pickedIndex];
        j sprite = (j) pieces.get(i);
        c position = sprite.getPosition();
        // pos becomes the first slot whose area holds the dragged piece's current position, or
        // stays -1 if none does.
        int pos = -1;
        for (int j = 0; j < tileCount; j++) {
            if (org.cocos2d.j.d.a(
                    org.cocos2d.j.d.a(
                            j % 3 * tileWidth,
                            j / 3 * tileHeight, tileWidth,
                            tileHeight), position)) {
                pos = j;
                break;
            }
        }
        // Worked case: piece 5 dragged from slot 0 onto slot 1, which holds piece 2, sends piece 5
        // to slot 1's centre and piece 2 to slot 0's, sets tileOrder[1] to 5 and tileOrder[0] to
        // 2, and adds one step.
        if(pos != pickedIndex && pos != -1){
            int j2 = tileOrder[pos];
            sprite.setPosition(c.c(pos % 3 * tileWidth + tileWidth / 2.0f, pos/3 * tileHeight + tileHeight / 2.0f));
            ((j)pieces.get(j2)).setPosition(c.c(pickedIndex % 3 * tileWidth + tileWidth / 2.0f, pickedIndex/3 * tileHeight + tileHeight / 2.0f));
            tileOrder[pos] = i;
            tileOrder[pickedIndex] = j2;
            steps ++;
            stepLabel.a(String.format("%d", steps));
        }
        else{
            // Dropping on its own slot or outside the grid snaps the piece back and adds no step.
            sprite.setPosition(c.c(pickedIndex % 3 * tileWidth + tileWidth / 2.0f, pickedIndex/3 * tileHeight + tileHeight / 2.0f));
        }

        // z 0 undoes the raise to 1 made while dragging.
        reorderChild(sprite, 0);
        // Clearing pickedIndex keeps update from calling this again.
        resetTouch();
    }

    /**
     * Runs each frame. A drop is handled here on the first frame after ccTouchesEnded clears
     * dragging while pickedIndex still holds a slot.
     */
    @Override
    public void a(float delta) {
        // The solved check comes before drag handling on every frame, so a drop that completes the
        // board is seen on the following frame.
        if (isSolved()) {
            won = true;
            winImage.setVisible(true);
            winLabel.setVisible(true);
            pauseSchedulerAndActions();
        } else if (dragging && pickedIndex != -1) {

            int i = tileOrder[pickedIndex];
            j sprite = (j) pieces.get(i);
            // Raising the piece to z 1 draws it above the others while it follows pickedCenter
            // combined with dragPoint.
            reorderChild(sprite, 1);
            sprite.setPosition(c.b(pickedCenter, dragPoint));
            shadowSprite.setPosition(sprite.getPosition());
        } else if (pickedIndex != -1) {
            movePiece();
        }
    }

    @Override
    public boolean ccTouchesBegan(MotionEvent event) {

        // A visible winImage without won is the ccsview preview, so this touch hides it and
        // restores scale 1; after a win, the touch returns to the menu.
        if(winImage.getVisible()){
            if(!won){
                winImage.setVisible(false);
                winImage.setScale(1);
            }
            else{
                returnToMenu();
            }
        }

        c point = c.c(event.getX(), event.getY());
        // The point goes through the same conversion as in ccTouchesMoved, so pickTile and the
        // drag offset share one space; a pick still runs after either branch above.
        pickTile(org.cocos2d.f.c.e().a(point));
        return true;
    }

    @Override
    public boolean ccTouchesEnded(MotionEvent event) {
        dragging = false;
        // The shadow is parked off screen at once, while the piece itself is dropped on the next
        // frame.
        shadowSprite.setPosition(-100, -100);
        return true;
    }

    @Override
    public boolean ccTouchesMoved(MotionEvent event) {
        if (dragging) {
            c point = c.c(event.getX(), event.getY());

            // dragPoint is rebuilt from touchStart on each move rather than added up, so every
            // event stands on its own.
            dragPoint = c.c(org.cocos2d.f.c.e()
                    .a(point), touchStart);

        }
        return true;
    }

    public void ccsclose(Object sender) {
        // Uses the same GAME state as returnToMenu.
        AdController.getInstance().setState(AdController.GAME);
    }

    public void ccslevelrestart(Object sender) {
        // Restarts by passing the stored bitmap back to AdController.showBitmap, the call
        // PhotoPickLayer makes once a photo is picked.
        AdController.getInstance().showBitmap(bitmap);
    }

    public void ccsupdatatime(float f) {
        // Scheduled once a second in onEnter; each call adds one second and rewrites the mm:ss
        // text.
        seconds++;
        int min = seconds / 60;
        int sec = seconds - min * 60;
        timeLabel.a(String.format("%02d:%02d", min, sec));
    }

    public void ccsview(Object obj) {
        // Scale 0.75 marks the preview, and the next touch hides it because won is still false.
        winImage.setScale(0.75f);
        winImage.setVisible(true);
    }

    @Override
    public void onEnter() {
        super.onEnter();
        a(true);
        // schedule(this) drives a(float) every frame and the named schedule drives the clock;
        // onExit removes both.
        schedule(this);
        schedule("ccsupdatatime", 1f);
    }

    @Override
    public void onExit() {
        super.onExit();
        unschedule(this);
        unschedule("ccsupdatatime");
        // The bitmap and piece list are released on exit, so pieces is null from here on.
        bitmap = null;
        pieces.clear();
        pieces = null;
    }
}
