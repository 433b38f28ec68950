package com.alralio.talking.primitive.scene;

/**
 * Video recording state of the menu layer.
 */
public enum VideoState {
	/**
	 * MenuLayer starts in vediostop and toggles between the two values.
	 */
	vedioing, 
	vediostop
}
