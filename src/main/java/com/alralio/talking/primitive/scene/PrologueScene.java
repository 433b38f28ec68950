/*
 * Plays animation clip 1 through the shared SpeechRecorder and shows its frames on a sprite drawn
 * at double scale. Once entered, ccsUpdata runs every 0.08 seconds, loads the texture named by
 * engine.nextFrameName() and then advances the engine by dt. Leaving unschedules that update
 * before clearing the recording.
 */
package com.alralio.talking.primitive.scene;

import com.alralio.talking.primitive.animation.AnimatedSprite;
import com.alralio.talking.primitive.animation.AnimationClip;
import com.alralio.talking.primitive.animation.ClipFactory;
import com.alralio.talking.primitive.animation.SpeechRecorder;

public class PrologueScene extends org.cocos2d.d.a_2 {

    private AnimatedSprite prologueSprite;
    long lastTime;
    private SpeechRecorder engine;

    public PrologueScene() {
        initEngine();
        initSprite();
    }

    private void initEngine() {
        engine = SpeechRecorder.getInstance();
        AnimationClip clip = ClipFactory.createClip(1);
        engine.playClip(clip);
    }

    private void initSprite() {
        prologueSprite = AnimatedSprite.create("prologue/prologue_000.jpg");
        this.addChild(prologueSprite, -1);

        prologueSprite.setScale(2f);
    }

    private void updateTexture() {
        String textureName = engine.nextFrameName();
        prologueSprite.setTextureFile(textureName);
    }

    /**
     * Called by name from schedule in onEnter, so renaming it requires changing that string too.
     */
    public void ccsUpdata(float dt) {
        lastTime = System.currentTimeMillis();
        updateTexture();
        engine.update(dt);
    }

    @Override
    public void onEnter() {
        super.onEnter();
        this.schedule("ccsUpdata", 0.08f);
        lastTime = System.currentTimeMillis();
    }

    @Override
    public void onExit() {
        super.onExit();
        this.unschedule("ccsUpdata");
        engine.clearRecording();
    }

}
