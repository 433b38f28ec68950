/*
 * Pops in a panel with play, share, save and close buttons over a darkened backdrop. The saved
 * flag keeps exportVideo to one call until ccsClosevedio resets it; sharing exports first if
 * needed and then sends the file named by the stored count. Each button calls its handler by the
 * name passed to ScaleButton.create.
 */
package com.alralio.talking.primitive.scene;

import android.content.Intent;
import android.net.Uri;

import com.alralio.talking.primitive.animation.SpeechRecorder;
import com.alralio.talking.primitive.main.MainActivity;
import com.alralio.talking.primitive.manager.PrefsManager;
import com.alralio.talking.primitive.screen.MenuLayer;
import com.alralio.talking.primitive.util.Constants;
import com.alralio.talking.primitive.util.ScaleButton;

import java.io.File;

public class VideoScene extends SceneBase {

    public org.cocos2d.e.a_2 menu;
    /**
     * Set by the first save or share and cleared only by ccsClosevedio; while true, export is
     * skipped.
     */
    private boolean saved = false;
    private org.cocos2d.f.j savedBadge;
    private ScaleButton saveButton;

    public VideoScene() {
        buildBackground();
        buildButtons();
        this.setScale(0.2f);
        this.runAction(org.cocos2d.a.c.k.a(org.cocos2d.a.c.j.a(0.1f, 1.1f),org.cocos2d.a.c.j.a(0.08f, 0.9f),org.cocos2d.a.c.j.a(0.1f, 1.0f)));

    }

    private void buildButtons() {
        ScaleButton play = ScaleButton.create(
				org.cocos2d.f.j.a("play_01.png", true), this, "ccsPlayvedio");
        play.setPosition(Constants.scaleX * 240, Constants.scaleY * 600);
        play.setScale(0.8f);

        ScaleButton share = ScaleButton.create(
				org.cocos2d.f.j.a("share2_01.png", true), this, "ccsSharevedio");
        share.setPosition(Constants.scaleX * 240, Constants.scaleY * 480);
        share.setScale(0.8f);

		org.cocos2d.f.j saveImage = org.cocos2d.f.j.a("save2_01.png", true);
        // Same image and position as the save button, drawn at z 5 and hidden until ccsSavevedio
        // hides the button, so that slot still shows an image afterwards.
        savedBadge = org.cocos2d.f.j.a("save2_01.png", true);
        savedBadge.setAnchorPoint(0.5f, 0.5f);
        savedBadge.setPosition(Constants.scaleX * 240, Constants.scaleY * 360);
        savedBadge.setScale(0.8f);
        savedBadge.setVisible(false);
        this.addChild(savedBadge, 5);

        saveButton = ScaleButton.create(saveImage, this, "ccsSavevedio");
        saveButton.setPosition(Constants.scaleX * 240, Constants.scaleY * 360);
        saveButton.setScale(0.8f);

        ScaleButton close = ScaleButton.create(
				org.cocos2d.f.j.a("close2_01.png", true), this, "ccsClosevedio");
        close.setPosition(Constants.scaleX * 240, Constants.scaleY * 240);
        close.setScale(0.8f);

        menu = org.cocos2d.e.a_2.a(play, share, saveButton, close);
        menu.setAnchorPoint(0, 0);
        menu.setPosition(0, 0);

        this.addChild(menu);

    }

    private void buildBackground() {
        org.cocos2d.f.j bg = org.cocos2d.f.j.a("blk.png");
        // A scale of 100 stretches the small image across the whole screen.
        bg.setScale(100);
        bg.setPosition(240, 400);
        this.addChild(bg);

        org.cocos2d.f.j pause = org.cocos2d.f.j.a(frameCache.b("pausebj.png"));
        pause.setAnchorPoint(0.5f, 0.5f);
        pause.setPosition(Constants.scaleX * 240,Constants.scaleY * 400);
        this.addChild(pause);
    }

    private void shareVideoFile() {
        // The export stores the count that named its file, so with a count of 3 the path ends in
        // TalkingPrimitiveVedio3.mp4.
        int videoCount = (Integer) PrefsManager.getInstance().get("vediocount", 0);

        String path = Constants.savePath + "TalkingPrimitiveVedio"
                + String.format("%d.mp4",videoCount);
        File videoFile = new File(path);
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.putExtra("subject", videoFile.getName());
        intent.putExtra("body", Constants.marketUrl);
        intent.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(videoFile));
        // The name is always built with .mp4, so neither test matches and the type becomes
        // application/octet-stream.
        if (videoFile.getName().endsWith(".gz")) {
            intent.setType("application/x-gzip");
        } else if (videoFile.getName().endsWith(".txt")) {
            intent.setType("text/plain");
        } else {
            intent.setType("application/octet-stream");
        }
        org.cocos2d.f.c.e().b().startActivity(intent);
    }

    public void ccsClosevedio(Object sender) {

        SpeechRecorder.getInstance().restart();
        // Undoes ccsSavevedio's a(false) and hiding, and clearing saved makes the next save export
        // again.
        this.saveButton.a(true);
        this.saveButton.setVisible(true);
        savedBadge.setVisible(false);
        this.saved = false;
    }

    public void ccsPlayvedio(Object sender) {

        ((MenuLayer) org.cocos2d.f.c.e().d()).showPrologue();
        SpeechRecorder.getInstance().startPlayback();
    }

    public void ccsSavevedio(Object sender) {

        MainActivity activity = (MainActivity) org.cocos2d.f.c.e().b();
        org.cocos2d.e.c button = (org.cocos2d.e.c) sender;
        button.a(false);
        button.setVisible(false);
        savedBadge.setVisible(true);

        // The button is hidden on both paths; a repeat press only posts VideoSavedToast, while a
        // first press exports between showProgress and hideProgress.
        if (saved) {
            activity.runOnUiThread(new VideoSavedToast(this, activity));
        } else {
            // saved is set before exportVideo, so it stays true even if the export throws.
            saved = true;
            activity.showProgress();
            SpeechRecorder.getInstance().exportVideo();
            activity.hideProgress();
            activity.showSavedToast();
        }
    }

    public void ccsSharevedio(Object sender) {
         MainActivity activity = (MainActivity) org.cocos2d.f.c.e().b();
        activity.showProgress();

        // Shares only after making sure the export happened once, reusing an earlier save's file.
        if (!saved) {
            saved = true;
            SpeechRecorder.getInstance().exportVideo();
        }
        activity.hideProgress();
        shareVideoFile();
    }

}
