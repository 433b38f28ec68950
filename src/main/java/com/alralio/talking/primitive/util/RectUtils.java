package com.alralio.talking.primitive.util;

public class RectUtils {
	// y is flipped against the 800 pixel design height
	public static org.cocos2d.j.d fromCorners(org.cocos2d.j.c pos1, org.cocos2d.j.c pos2) {
		// For example, pos1 (10, 100) and pos2 (60, 300) give 10, 500, 50, 200.
		return org.cocos2d.j.d.a(pos1.a,
				800.0F - pos2.b,
				pos2.a - pos1.a, pos2.b - pos1.b);
	}
}
