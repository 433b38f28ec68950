package com.alralio.talking.primitive.scene;

/**
 * Layer that shows the background image anchored at the origin.
 */
public class BackgroundLayer extends org.cocos2d.d.a_2 {

	public BackgroundLayer() {
		super();
		loadBackground();
	}

	private void loadBackground() {
		// Load common background
		org.cocos2d.f.j sprite = org.cocos2d.f.j.a("BG.jpg");
		// Anchor and position both at zero put the image's lower-left corner on the layer origin.
		sprite.setAnchorPoint(0, 0);
		sprite.setPosition(0, 0);

		addChild(sprite);

	}

}
