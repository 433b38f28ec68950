/*
 * Creates the given directory and any missing parents when it is absent; the mkdirs result is
 * ignored.
 */
package com.alralio.talking.primitive.util;

import java.io.File;

public class FileUtils {
	public static void ensureDirectory(File directory) {

		if (!directory.exists()) {
			directory.mkdirs();
		}

	}

}
