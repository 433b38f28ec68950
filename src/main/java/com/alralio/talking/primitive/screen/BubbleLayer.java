/*
 * Wrapper layer built by AdController.showBubble that holds a single PhotoPreviewLayer child and
 * passes the picture and background paths to it unchanged.
 */
package com.alralio.talking.primitive.screen;

import com.alralio.talking.primitive.scene.PhotoPreviewLayer;

public class BubbleLayer extends org.cocos2d.d.b {
	private BubbleLayer(String picturePath, String backgroundPath) {
		addChild(new PhotoPreviewLayer(picturePath, backgroundPath));

	}

	public static BubbleLayer create(String picturePath, String backgroundPath) {
		return new BubbleLayer(picturePath, backgroundPath);
	}

}
