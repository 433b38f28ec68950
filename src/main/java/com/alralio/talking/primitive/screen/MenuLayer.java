/*
 * Main menu screen that stacks five child layers and switches between the prologue and a video
 * panel. The constructor calls loadButtonSheet with btns.plist before building any child.
 * showPrologue and showVideoPanel flip the a(boolean) flag and the visibility of the same children
 * in opposite directions, along with videoPanel.menu, and onEnter resets the panel to hidden each
 * time.
 */
package com.alralio.talking.primitive.screen;

import com.alralio.talking.primitive.scene.BackgroundLayer;
import com.alralio.talking.primitive.scene.PrologueScene;
import com.alralio.talking.primitive.scene.StoneScene;
import com.alralio.talking.primitive.scene.VideoScene;

public class MenuLayer extends org.cocos2d.d.b {

	private MenuLayer() {

		loadButtonSheet();

		background = new BackgroundLayer();
		prologue = new PrologueScene();
		stones = new StoneScene();
		// This is the scene-package MenuLayer, a different class from this one; the full name
		// avoids the clash with this class's own name.
		mainButtons = new com.alralio.talking.primitive.scene.MenuLayer();
		videoPanel = new VideoScene();
		// For children at equal z, the order added sets the draw order, so background is at the
		// bottom and videoPanel is on top.
		addChild(background);
		addChild(stones);
		addChild(prologue);
		addChild(mainButtons);
		addChild(videoPanel);

	}

	/**
	 * Declared to return the base layer type, so callers need a cast to reach the show and hide
	 * methods.
	 */
	public static org.cocos2d.d.b create() {
		return new MenuLayer();
	}

	private void loadButtonSheet() {
		org.cocos2d.f.l cache = org.cocos2d.f.l.a();
		cache.a("btns.plist");

	}

	public void hideMainButtons() {
		mainButtons.hideLayer();
	}

	public void showMainButtons() {
		mainButtons.showLayer();
	}

	/**
	 * Mirror image of showVideoPanel. Each flag flips between the two methods.
	 */
	public void showPrologue() {
		background.a(true);
		videoPanel.a(false);
		videoPanel.setVisible(false);
		videoPanel.menu.a(false);
		prologue.setVisible(true);
		prologue.a(true);
	}

	public void showVideoPanel() {
		background.a(false);
		videoPanel.a(true);
		videoPanel.setVisible(true);
		videoPanel.menu.a(true);
		prologue.setVisible(false);
		prologue.a(false);
	}

	/**
	 * Delegated entirely to mainButtons.toggleVideoRecording.
	 */
	public void toggleVideoRecording() {
		mainButtons.toggleVideoRecording();
	}

	@Override
	public void onEnter() {
		// The video panel starts hidden every time the layer enters, matching the video-panel steps
		// of showPrologue.
		super.onEnter();
		videoPanel.a(false);
		videoPanel.setVisible(false);
		videoPanel.menu.a(false);
	}

	@Override
	public void onExit() {
		super.onExit();
	}

	private BackgroundLayer background;
	private PrologueScene prologue;
	private StoneScene stones;
	private com.alralio.talking.primitive.scene.MenuLayer mainButtons;
	private VideoScene videoPanel;
}
