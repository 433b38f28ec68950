/*
 * Builds the absolute path of the saved-video folder under the external storage root, ending with
 * a slash.
 */
package com.alralio.talking.primitive.util;

import android.os.Environment;

public class StoragePaths {

	public static String getVideoDirectory() {
		return Environment.getExternalStorageDirectory().getAbsolutePath()
				+ "/TalkingGameSVedio/";
	}

}
