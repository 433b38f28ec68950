package com.alralio.talking.primitive.frames;

import com.alralio.talking.primitive.scenes.MenuLayer;
import com.alralio.talking.primitive.scenes.PhotoPickLayer;

public class DoubleFrame extends org.cocos2d.d.b {

	private DoubleFrame() {

		addChild(new MenuLayer());
		// The photo layer sits on top of the menu layer
		addChild(new PhotoPickLayer());

	}
	
	/**
	 * Only way to build one, since the constructor is private.
	 */
	public static DoubleFrame create() {
		return new DoubleFrame();
	}

}
