/*
 * Static values shared across the game: the x and y scale factors that MainActivity sets to 1, the
 * video save folder and a store URI.
 */
package com.alralio.talking.primitive.util;

import com.alralio.talking.primitive.main.MainActivity;

public class Constants {
	public static float scaleX = 1.0f;
	public static float scaleY = 1.0f;
	/**
	 * Computed once when the class loads, from the external storage root; it ends with a slash.
	 */
	public final static String savePath = StoragePaths.getVideoDirectory();
	public final static String marketUrl = "market://details?id="
			+ MainActivity.class.getPackage().getName();
}
