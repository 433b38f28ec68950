/*
 * Layer that AdController shows for the FAMILY state. Its constructor adds a single GameListScene
 * child, and neither init nor the onExit override adds any behavior.
 */
package com.alralio.talking.primitive.screen;

import com.alralio.talking.primitive.scene.GameListScene;

public class ActionLayer extends org.cocos2d.d.b {
	private ActionLayer() {
		init();

		addChild(new GameListScene());
	}

	private void init() {
	}

	public static ActionLayer create() {
		return new ActionLayer();
	}

	@Override
	public void onExit() {
		super.onExit();
	}
}
