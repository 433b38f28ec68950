package com.alralio.talking.primitive.animation;

/**
 * animation playing mode
 *
 */
public enum PlayMode {
	
	/**
	 * plays once, then an idle clip is picked
	 */
	normal,
	
	/**holds the current frame.*/
	stay,
	
	/**restarts from the first frame after the last one.*/
	loop
}
