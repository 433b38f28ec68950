/*
 * Maps a clip id and a trigger index to a sound id for SoundManager. Only index 0 of clips 1 to 5,
 * 9, 12 and 15 to 17 has a sound. Every other pair falls through to -5, and SpeechRecorder plays
 * only ids of 0 or more.
 */
package com.alralio.talking.primitive.animation;

public class SoundTable {
	public static int getSoundId(int clipId, int offset) {

		switch (clipId) {
		case 1:
			// prologue
			if (offset == 0) {
				return 9;
			}
			break;
		case 2:
			// action
			if (offset == 0) {
				return 0;
			}
			break;

		case 3:
			// action
			if (offset == 0) {
				return 5;
			}
			break;
		case 4:
			// action
			if (offset == 0) {
				return 17;
			}
			break;

		case 5:
			// action
			if (offset == 0) {
				return 23;
			}
			break;

		case 9:
			// touchbelly
			if (offset == 0) {
				return 10;
			}
			break;

		case 12:
			// touchhead
			if (offset == 0) {
				return 13;
			}
			break;

		case 15:
			// turnleft
			if (offset == 0) {
				return 14;
			}
			break;
			
		case 16:
			// turnright
			if (offset == 0) {
				return 15;
			}
			break;
		case 17:
			// action5
			if (offset == 0) {
				return 31;
			}
			break;
		default:
			break;
		}

		return -5;
	}

}
