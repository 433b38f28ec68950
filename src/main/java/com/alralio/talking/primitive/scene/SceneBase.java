package com.alralio.talking.primitive.scene;

/**
 * Base layer that keeps the shared cache used to look up sprite frames.
 */
public class SceneBase extends org.cocos2d.d.a_2 {

	/**
	 * Set by a field initializer, so it is ready before any subclass constructor body runs.
	 */
	protected org.cocos2d.f.l frameCache = org.cocos2d.f.l.a();

}
