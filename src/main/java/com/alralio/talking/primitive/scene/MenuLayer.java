/*
 * Turns touches and button presses into animation clips played through the SpeechRecorder
 * singleton. A touch-down plays the clip of the screen region it lands in, and a long horizontal
 * drag plays a turning clip. The more button scales an option menu open and shut, with expanded
 * recording which way the next press goes. Each action button folds that menu shut again when it
 * is open and nothing is recording. The video button switches videoState between recording and
 * stopped, starts or stops capture, and on stop calls into the home scene. Touches reach this
 * layer only after onEnter registers it with the shared touch dispatcher, and touchStart carries
 * the press position from the began event to the moved events.
 */
package com.alralio.talking.primitive.scene;

import android.util.Log;
import android.view.MotionEvent;

import com.alralio.talking.primitive.animation.AnimationClip;
import com.alralio.talking.primitive.animation.ClipFactory;
import com.alralio.talking.primitive.animation.SpeechRecorder;
import com.alralio.talking.primitive.manager.AdController;
import com.alralio.talking.primitive.util.Constants;
import com.alralio.talking.primitive.util.RectUtils;
import com.alralio.talking.primitive.util.ScaleButton;

import org.cocos2d.events.CCTouchDispatcher;

/**
 * Main layer with the action buttons, the expandable option menu, video
 * recording and touch regions that play clips.
 */
public class MenuLayer extends SceneBase {

    /**
     * Press position stored at touch-down. It is null before any touch, after the touch ends, and
     * after a drag has already played its clip.
     */
    private org.cocos2d.j.c touchStart;
    private org.cocos2d.j.d topRect;
    private org.cocos2d.j.d bottomRightRect;
    private org.cocos2d.j.d bottomLeftRect;
    private org.cocos2d.j.d centerRect;
    private org.cocos2d.e.a_2 actionMenu;
    private org.cocos2d.e.a_2 rightMenu;
    ScaleButton videoButton;
    ScaleButton familyButton;
    ScaleButton likeButton;
    ScaleButton gameButton;
    ScaleButton cameraButton;
    org.cocos2d.f.j menuBg;
    /**
     * True while the option menu is open. Only ccsmore flips it, right after starting the matching
     * animation.
     */
    private boolean expanded;
    /**
     * Bounding box of menuBg, read during setup while its scale is still 0.8.
     */
    private org.cocos2d.j.d menuBounds;
    /**
     * Set to vediostop in initButtons and changed only in toggleVideo. The action handlers read it
     * to decide whether to fold the menu.
     */
    private VideoState videoState;
    private org.cocos2d.f.j videoSprite;
    private org.cocos2d.f.j videoGoal;
    private org.cocos2d.f.j videoLogo;

    public MenuLayer() {
        resetTouch();
        initButtons();
        initRects();
    }


    private void initRects() {
        // Corner heights are sums or 800 minus an offset. centerRect runs from (93, 182) to (386,
        // 452), topRect from (187, 541) to (282, 651), and bottomLeftRect from (65, 469) to (187,
        // 634).
        centerRect = RectUtils.fromCorners(org.cocos2d.j.c.c(93, 80 + 102),
                org.cocos2d.j.c.c(386, 800 - 348));
        topRect = RectUtils.fromCorners(org.cocos2d.j.c.c(187, 800 - 259),
                org.cocos2d.j.c.c(282, 800 - 149));
        bottomLeftRect = RectUtils.fromCorners(org.cocos2d.j.c.c(65, 800 - 331),
                org.cocos2d.j.c.c(187, 800 - 166));
        bottomRightRect = RectUtils.fromCorners(org.cocos2d.j.c.c(282, 800 - 331),
                org.cocos2d.j.c.c(407, 800 - 166));
    }

    private void resetTouch() {
        touchStart = null;
    }

    /**
     * Regions are tested in the order centerRect, topRect, bottomRightRect, bottomLeftRect, so a
     * point that passes more than one test takes only the first passing branch. centerRect plays
     * clip 12 and topRect plays clip 9.
     */
    private void handleTouch(org.cocos2d.j.c curTouch)
    {
        if (org.cocos2d.j.d.a(centerRect,curTouch))
        {
            AnimationClip action = ClipFactory.createClip(12);
            SpeechRecorder.getInstance().playClip(action);
        }
        else if (org.cocos2d.j.d.a(topRect,curTouch))
        {
            AnimationClip action = ClipFactory.createClip(9);
            SpeechRecorder.getInstance().playClip(action);
        }
        else if (org.cocos2d.j.d.a(bottomRightRect,curTouch))
        {
            // the lower regions play no clip
        }
        else if(org.cocos2d.j.d.a(bottomLeftRect,curTouch))
        {
        }
    }

    /**
     * Builds two menus. actionMenu holds the more button and the five action buttons directly on
     * this layer. rightMenu is a child of menuBg, so scaling menuBg scales its five buttons with
     * it. The strings passed to ScaleButton.create match this class's public handler names, so
     * keep them in step when renaming a handler.
     */
    private void initButtons() {
        ScaleButton moreButton = ScaleButton.create(
                org.cocos2d.f.j.a("more_01.png", true), this, "ccsmore");
        moreButton.setPosition(430 * Constants.scaleX, 70 * Constants.scaleY);
        moreButton.setScale(0.8f);


        ScaleButton actionButton1 = ScaleButton.create(
                org.cocos2d.f.j.a("action01.png", true), this,
                "ccsactionfirst");
        actionButton1
                .setPosition(430 * Constants.scaleX, 610 * Constants.scaleY);
        actionButton1.setScale(0.8f);

        ScaleButton actionButton2 = ScaleButton.create(
                org.cocos2d.f.j.a("action02.png", true), this,
                "ccsactionsecond");
        actionButton2.setPosition(50 * Constants.scaleX, 690 * Constants.scaleY);
        actionButton2.setScale(0.8f);

        ScaleButton actionButton3 = ScaleButton.create(
                org.cocos2d.f.j.a("action03.png", true), this,
                "ccsactionthird");
        actionButton3
                .setPosition(430 * Constants.scaleX, 690 * Constants.scaleY);
        actionButton3.setScale(0.8f);

        ScaleButton actionButton4 = ScaleButton.create(
                org.cocos2d.f.j.a("action04.png", true), this,
                "ccsactionfour");
        actionButton4.setPosition(50 * Constants.scaleX, 610 * Constants.scaleY);
        actionButton4.setScale(0.8f);

        ScaleButton actionButton5 = ScaleButton.create(
                org.cocos2d.f.j.a("action05.png", true), this,
                "ccsactionfive");
        actionButton5.setPosition(50 * Constants.scaleX, 70 * Constants.scaleY);
        actionButton5.setScale(0.8f);

        menuBg = org.cocos2d.f.j.a(
                "menu_bg.png", true);

        // With anchor (1, 0) the background's lower-right corner sits on the more button, so the
        // menu extends up and to the left from that button.
        menuBg.setAnchorPoint(1, 0);
        menuBg.setPosition(moreButton.getPosition());
        addChild(menuBg);

        likeButton = ScaleButton.create(
                org.cocos2d.f.j.a("rate_01.png", true), this, "ccslike");
        likeButton.setPosition(40 * Constants.scaleX, 50 * Constants.scaleY);
        likeButton.setScale(.8f);

        cameraButton = ScaleButton.create(
                org.cocos2d.f.j.a("camra_01.png", true), this, "ccscamrea");
        cameraButton.setPosition(120 * Constants.scaleX, 130 * Constants.scaleY);
        cameraButton.setScale(.8f);

        gameButton = ScaleButton.create(
                org.cocos2d.f.j.a("game_01.png", true), this, "ccsgame");
        gameButton.setPosition(200 * Constants.scaleX, 130 * Constants.scaleY);
        gameButton.setScale(0.8f);

        // videoSprite is kept as a field because toggleVideo later calls it with the video_02 and
        // video_01 frames.
        videoState = VideoState.vediostop;
        videoSprite = org.cocos2d.f.j.a(
                "video_01.png", true);

        videoButton = ScaleButton.create(videoSprite, this, "ccsvedio");
        videoButton.setPosition(40 * Constants.scaleX, 130 * Constants.scaleY);
        videoButton.setScale(.8f);

        videoLogo = org.cocos2d.f.j.a("video_logo.png", true);
        videoLogo.setPosition(240 * Constants.scaleX, 690 * Constants.scaleY);
        // videoLogo and videoGoal both start hidden, and only the start branch of toggleVideo
        // shows them.
        videoLogo.setVisible(false);
        addChild(videoLogo);

        videoGoal = org.cocos2d.f.j.a("video_goal.png", true);
        videoGoal.setPosition(240 * Constants.scaleX, 400 * Constants.scaleY);
        videoGoal.setVisible(false);
        addChild(videoGoal);

        familyButton = ScaleButton.create(
                org.cocos2d.f.j.a("family.png", true), this,
                "ccsfamile");
        familyButton.setPosition(120 * Constants.scaleX, 50 * Constants.scaleY);
        familyButton.setScale(.8f);

        actionMenu = org.cocos2d.e.a_2
                .a(moreButton, actionButton1, actionButton2, actionButton3,
                        actionButton4, actionButton5);
        actionMenu.setAnchorPoint(0, 0);
        actionMenu.setPosition(0, 0);
        addChild(actionMenu);

        // These five buttons go under menuBg rather than this layer, so ccsmore can animate them
        // through menuBg's scale.
        rightMenu = org.cocos2d.e.a_2.a(videoButton, cameraButton, gameButton,
                likeButton, familyButton);
        rightMenu.setAnchorPoint(0, 0);
        rightMenu.setPosition(0, 0);
        menuBg.addChild(rightMenu);

        // Scale 0.8 and the 35-unit offset must be applied before menuBounds is read, so the box
        // describes the open menu. The offset uses scaleY for both components, adding it to the
        // first and subtracting it from the second.
        menuBg.setScale(0.8f);
        menuBg.setPosition(menuBg.getPosition().a + 35 * Constants.scaleY,
                menuBg.getPosition().b - 35 * Constants.scaleY);
        menuBounds = menuBg.getBoundingBox();

        // the option menu starts collapsed
        menuBg.setScale(0.0f);
        // Must agree with the zero scale set above, because ccsmore picks its open or close branch
        // from this flag alone.
        expanded = false;


    }

    /**
     * turnLeft plays clip 15 and turnRight plays clip 16. Both are called only from
     * ccTouchesMoved.
     */
    private void turnLeft() {
        AnimationClip action = ClipFactory.createClip(15);
        SpeechRecorder.getInstance().playClip(action);
    }

    private void turnRight() {
        AnimationClip action = ClipFactory.createClip(16);
        SpeechRecorder.getInstance().playClip(action);
    }

    /**
     * Stopping also halts the recorder and tells the home scene to hide the main buttons and show
     * the video panel. The cast throws if the returned object is not the home scene
     * (screen.MenuLayer).
     */
    private void toggleVideo() {

        // The current state picks the branch: stopped starts recording, and any other state stops
        // it.
        if (videoState == VideoState.vediostop) {
            videoState = VideoState.vedioing;
            videoSprite.c(frameCache.b("video_02.png"));
            videoLogo.setVisible(true);
            org.cocos2d.a.c.e fadeOut = org.cocos2d.a.c.e.a(0.3f, 120);
            org.cocos2d.a.c.e fadeIn = org.cocos2d.a.c.e.a(0.3f, 255);

            videoLogo.runAction(org.cocos2d.a.a.c.a(org.cocos2d.a.c.k.a(fadeOut,
                    fadeIn)));

            videoGoal.setVisible(true);
            // Capture starts only after the visuals have changed. On the stop path, stopCapture
            // runs before halt, and both run before the home scene is called.
            SpeechRecorder.getInstance().startCapture();

        } else {
            videoState = VideoState.vediostop;
            videoSprite.c(frameCache.b("video_01.png"));
            videoLogo.setVisible(false);
            videoGoal.setVisible(false);
            SpeechRecorder.getInstance().stopCapture();
            SpeechRecorder.getInstance().halt();

            com.alralio.talking.primitive.screen.MenuLayer homeScene = (com.alralio.talking.primitive.screen.MenuLayer) org.cocos2d.f.c.e()
                    .d();
            homeScene.hideMainButtons();
            homeScene.showVideoPanel();

        }
    }

    /**
     * Visibility and the same a(false) call are applied to this layer and to actionMenu; rightMenu
     * inside menuBg is left as it is. showLayer reverses each of these steps.
     */
    public void hideLayer() {
        a(false);
        setVisible(false);
        actionMenu.a(false);
    }

    public void showLayer() {
        a(true);
        setVisible(true);
        actionMenu.a(true);
    }

    /**
     * Public entry point for other classes; it does the same as pressing the video button, since
     * both call toggleVideo.
     */
    public void toggleVideoRecording() {
        toggleVideo();
    }

    @Override
    public boolean ccTouchesBegan(MotionEvent event) {
        Log.e("NNNN  begin", " begin begin begin begin");
        // The raw event coordinates pass through org.cocos2d.f.c.e().a here and in ccTouchesMoved,
        // so both ends of a drag are compared after the same conversion.
        org.cocos2d.j.c point = org.cocos2d.j.c.c(event.getX(), event.getY());
        point = org.cocos2d.f.c.e().a(point);
        touchStart = point;
        // The region clip plays on touch-down, so a press that turns into a drag can play both a
        // region clip and a turn clip.
        handleTouch(touchStart);
        return true;
    }

    @Override
    public boolean ccTouchesEnded(MotionEvent event) {
        Log.e("NNNN  begin", " end end end end ");
        // Clearing the start point means that moves arriving after release cannot trigger a turn
        // until the next touch-down.
        resetTouch();
        return true;
    }

    @Override
    public boolean ccTouchesMoved(MotionEvent event) {
        org.cocos2d.j.c point = org.cocos2d.j.c.c(event.getX(), event.getY());
        point = org.cocos2d.f.c.e().a(point);
        Log.e("NNNN  move", point.b
                + "move move move move");
        // Example: with touchStart.a at 100, a move to 270 gives 170, which is above 160, so
        // turnLeft runs. A move to 250 gives 150, nothing plays, and touchStart is kept for later
        // moves.
        if (touchStart != null) {
            // A drag of more than 160 units right plays clip 15, and more than 160 left plays clip
            // 16. touchStart is reset then, so a drag plays its clip once.
            if (point.a - touchStart.a > 160) {
                turnLeft();
                resetTouch();
            } else if (point.a - touchStart.a < -160) {
                turnRight();
                resetTouch();
            }
        }
        return true;
    }

    @Override
    public void onEnter() {
        super.onEnter();

        a(true);

        // Priority -129, with false as the last argument, so the dispatcher does not swallow the
        // touch and other handlers still receive it.
        CCTouchDispatcher.sharedDispatcher().addTargetedDelegate(this, -129,
                false);
    }

    /**
     * Each action button plays its clip and then, if the menu is open and nothing is recording,
     * calls ccsmore to run its closing branch. While recording, the menu stays open.
     */
    public void ccsactionfive(Object sender) {
        AnimationClip action = ClipFactory.createClip(17);
        SpeechRecorder.getInstance().playClip(action);
        if (expanded && videoState == VideoState.vediostop) {
            ccsmore(sender);
        }

    }

    /**
     * Plays clip 2, then follows the same menu rule as ccsactionfive.
     */
    public void ccsactionfirst(Object sender) {
        AnimationClip action = ClipFactory.createClip(2);
        SpeechRecorder.getInstance().playClip(action);
        if (expanded && videoState == VideoState.vediostop) {
            ccsmore(sender);
        }

    }

    /**
     * Plays clip 5, then follows the same menu rule as ccsactionfive.
     */
    public void ccsactionfour(Object sender) {
        AnimationClip action = ClipFactory.createClip(5);
        SpeechRecorder.getInstance().playClip(action);
        if (expanded && videoState == VideoState.vediostop) {
            ccsmore(sender);
        }

    }

    /**
     * Plays clip 3, then follows the same menu rule as ccsactionfive.
     */
    public void ccsactionsecond(Object sender) {
        AnimationClip action = ClipFactory.createClip(3);
        SpeechRecorder.getInstance().playClip(action);
        if (expanded && videoState == VideoState.vediostop) {
            ccsmore(sender);
        }

    }

    /**
     * Plays clip 4, then follows the same menu rule as ccsactionfive.
     */
    public void ccsactionthird(Object sender) {
        AnimationClip action = ClipFactory.createClip(4);
        SpeechRecorder.getInstance().playClip(action);
        if (expanded && videoState == VideoState.vediostop) {
            ccsmore(sender);
        }

    }

    public void ccscamrea(Object sender) {
        String prefix = SpeechRecorder.getInstance().getFramePrefix();
        int frame = SpeechRecorder.getInstance().getFrame();

        // %03d pads the frame number to at least three digits. A prefix of cat with frame 7 gives
        // cat007.jpg, and frame 1234 gives cat1234.jpg.
        String frameName = String.format("%s%03d.jpg", prefix, frame);

        // BG.jpg is the same background asset that BackgroundLayer shows.
        AdController.getInstance().showBubble(frameName, "BG.jpg");
    }

    public void ccsfamile(Object sender) {
        AdController.getInstance().setState(AdController.FAMILY);
    }

    public void ccsgame(Object sender) {
        AdController.getInstance().setState(AdController.GAME);
    }

    public void ccslike(Object sender) {


        // The dialog is requested only when this object is present, and ShowDialogTask builds it
        // on that object's UI thread.
        if(org.cocos2d.f.c.e().b() != null)
        {
        	org.cocos2d.f.c.e().b().runOnUiThread(new ShowDialogTask(this));
        }

    }

    public void ccsmore(Object sender) {

        // Opening path: menuBg runs a three-step sequence whose last target, 0.8, is the scale
        // menuBounds was measured at. That sequence is paired through org.cocos2d.a.c.l with a
        // 0.1-second c.d action, and each of the five option buttons gets the same c.d action.
        if (!expanded) {
            org.cocos2d.a.c.j scaleUp = org.cocos2d.a.c.j.a(0.1f, 1.1f);
            org.cocos2d.a.c.j scaleDown = org.cocos2d.a.c.j.a(0.08f, 0.9f);
            org.cocos2d.a.c.j scaleTo = org.cocos2d.a.c.j.a(0.1f, 0.8f);
            menuBg.runAction(org.cocos2d.a.c.l.a(org.cocos2d.a.c.k.a(scaleUp, scaleDown,
                    scaleTo),org.cocos2d.a.c.c.d (0.1f)));

            familyButton.runAction(org.cocos2d.a.c.c.d(0.1f));
            videoButton.runAction(org.cocos2d.a.c.c.d(0.1f));
            gameButton.runAction(org.cocos2d.a.c.c.d(0.1f));
            cameraButton.runAction(org.cocos2d.a.c.c.d(0.1f));
            likeButton.runAction(org.cocos2d.a.c.c.d(0.1f));

        } else {

            // Closing path: menuBg scales to 0.0f, the same scale the menu starts at. menuBg and
            // every option button then get d.d actions in place of the c.d ones.
            menuBg.runAction(org.cocos2d.a.c.l.a(org.cocos2d.a.c.j.a(0.1f, 0.0f),
                    org.cocos2d.a.c.d.d(0.1f)));

            familyButton.runAction(org.cocos2d.a.c.d.d(0.1f));

            videoButton.runAction(org.cocos2d.a.c.d.d(0.1f));

            gameButton.runAction(org.cocos2d.a.c.d.d(0.1f));

            cameraButton.runAction(org.cocos2d.a.c.d.d(0.1f));

            likeButton.runAction(org.cocos2d.a.c.d.d(0.1f));

        }
        // The flag flips after either branch, so calls alternate between opening and closing. The
        // action handlers rely on this to close the menu with a single call.
        expanded = !expanded;
    }

    public void ccsvedio(Object sender) {
        toggleVideo();
    }




}
