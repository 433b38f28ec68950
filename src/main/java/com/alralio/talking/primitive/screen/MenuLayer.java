package com.alralio.talking.primitive.screen;

import com.alralio.talking.primitive.scene.BackgroundLayer;
import com.alralio.talking.primitive.scene.PrologueScene;
import com.alralio.talking.primitive.scene.StoneScene;
import com.alralio.talking.primitive.scene.VideoScene;

public class MenuLayer extends org.cocos2d.d.b {

	private MenuLayer() {

		// Loaded before any child is constructed, so btns.plist is already cached while they
		// build.
		loadButtonSheet();

		toggleSprite = new BackgroundLayer();
		buttonSet = new PrologueScene();
		headSprite = new StoneScene();
		mainButtons = new com.alralio.talking.primitive.scene.MenuLayer();
		hintPanel = new VideoScene();
		addChild(toggleSprite);
		addChild(headSprite);
		addChild(buttonSet);
		addChild(mainButtons);
		addChild(hintPanel);

	}

	public static org.cocos2d.d.b create() {
		return new MenuLayer();
	}

	private void loadButtonSheet() {
		org.cocos2d.f.l cache = org.cocos2d.f.l.a();
		cache.a("btns.plist");

	}

	public void startPlayback() {
		mainButtons.hideLayer();
	}

	public void stopPlayback() {
		mainButtons.showLayer();
	}

	/**
	 * Mirror image of showOptionsMenu. Each flag flips between the two methods.
	 */
	public void showMainMenu() {
		toggleSprite.a(true);
		hintPanel.a(false);
		hintPanel.setVisible(false);
		hintPanel.menu.a(false);
		buttonSet.setVisible(true);
		buttonSet.a(true);
	}

	public void showOptionsMenu() {
		toggleSprite.a(false);
		hintPanel.a(true);
		hintPanel.setVisible(true);
		hintPanel.menu.a(true);
		buttonSet.setVisible(false);
		buttonSet.a(false);
	}

	/**
	 * Delegated entirely to mainButtons.toggleVideoRecording.
	 */
	public void silence() {
		mainButtons.toggleVideoRecording();
	}

	@Override
	public void onEnter() {
		// The hint panel starts hidden every time the layer enters, matching the hint-panel steps
		// of showMainMenu.
		super.onEnter();
		hintPanel.a(false);
		hintPanel.setVisible(false);
		hintPanel.menu.a(false);
	}

	@Override
	public void onExit() {
		super.onExit();
	}

	private BackgroundLayer toggleSprite;
	private PrologueScene buttonSet;
	private StoneScene headSprite;
	private com.alralio.talking.primitive.scene.MenuLayer mainButtons;
	private VideoScene hintPanel;
}
