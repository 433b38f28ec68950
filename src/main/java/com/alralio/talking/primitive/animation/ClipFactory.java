package com.alralio.talking.primitive.animation;

/**
 * Builds a new clip on every call, so each clip owns its own steps array.
 */
public class ClipFactory {

	/**
	 * Any id outside 1 to 18 gives a 35-frame prologue that still reports id 1. SpeechRecorder
	 * ANDs the current clip's frameOffset with the next clip's frameStep. The prologue's offset 8
	 * blocks clips with step 8 but not idle (1), listen (2), speak (4) or the fallback (16).
	 */
	public static AnimationClip createClip(int clipId) {
		AnimationClip clip = null;

		switch (clipId) {
		case 1:
			// prologue
			int[] prologueSteps = new int[8];
			// frame that triggers the clip's sound
			prologueSteps[0] = 1;
			// A step of 1 fires when frame reaches 2, which is the second update after the clip
			// starts.
			clip = new AnimationClip(1, "prologue/prologue_", 46, prologueSteps, 16, 8,
					PlayMode.normal);
			break;

		case 2:
			// action
			int[] actionSteps = new int[8];
			// frame that triggers the clip's sound
			actionSteps[0] = 1;
			clip = new AnimationClip(2, "action1/action1_", 50, actionSteps, 8, 0,
					PlayMode.normal);
			break;
		case 3:
			// action
			int[] actionSteps1 = new int[8];
			// frame that triggers the clip's sound
			actionSteps1[0] = 1;
			clip = new AnimationClip(3, "action2/action2_", 58, actionSteps1, 8, 0,
					PlayMode.normal);
			break;

		case 4:
			// action
			int[] actionSteps2 = new int[8];
			// frame that triggers the clip's sound
			actionSteps2[0] = 1;
			clip = new AnimationClip(4, "action3/action3_", 60, actionSteps2, 8, 0,
					PlayMode.normal);
			break;

		case 5:
			// action
			int[] actionSteps3 = new int[8];
			// frame that triggers the clip's sound
			actionSteps3[0] = 1;
			clip = new AnimationClip(5, "action4/action4_", 46, actionSteps3, 8, 0,
					PlayMode.normal);
			break;
		case 6:
			// idle-->normal
			int[] commonSteps = new int[8];
			// frame that triggers the clip's sound
			commonSteps[0] = 1;
			// Idle clips are chosen at random by createIdleClip. SoundTable has no entry for ids 6
			// to 8, so they stay silent.
			clip = new AnimationClip(6, "idle1/idle1_", 15, commonSteps, 1, 0,
					PlayMode.normal);
			break;
		case 7:
			// idle-->normal
			int[] commonSteps1 = new int[8];
			// frame that triggers the clip's sound
			commonSteps1[0] = 1;
			clip = new AnimationClip(7, "idle2/idle2_", 15, commonSteps1, 1, 0,
					PlayMode.normal);
			break;
		case 8:
			// idle-->normal
			int[] commonSteps2 = new int[8];
			// frame that triggers the clip's sound
			commonSteps2[0] = 1;
			clip = new AnimationClip(8, "idle3/idle3_", 8, commonSteps2, 1, 0,
					PlayMode.normal);
			break;

		case 9:
			// touchbelly
			int[] touchbellySteps = new int[8];
			// frame that triggers the clip's sound
			touchbellySteps[0] = 1;
			clip = new AnimationClip(9, "belly/touchbelly_", 16, touchbellySteps, 8, 0,
					PlayMode.normal);
			break;

		case 10:
			// touchfeet looking down
			int[] touchfeet1Steps = new int[8];
			// frame that triggers the clip's sound
			touchfeet1Steps[0] = 1;
			clip = new AnimationClip(10, "feet/touchfeet1_", 23, touchfeet1Steps, 8, 0,
					PlayMode.normal);
			break;

		case 11:
			// touchfeet looking up
			int[] touchfeet2Steps = new int[8];
			// frame that triggers the clip's sound
			touchfeet2Steps[0] = 1;
			clip = new AnimationClip(11, "feet2/touchfeet2_", 23, touchfeet2Steps, 8, 0,
					PlayMode.normal);
			break;

		case 12:
			// touch head
			int[] touchHeadSteps = new int[8];
			// frame that triggers the clip's sound
			touchHeadSteps[0] = 1;
			clip = new AnimationClip(12, "head/touchhead_", 30, touchHeadSteps, 8, 0,
					PlayMode.normal);
			break;

		case 13:
			// listen
			int[] listenSteps = new int[8];
			// frame that triggers the clip's sound
			listenSteps[0] = 1;
			// This clip loops. SpeechRecorder ends listening when frame reaches frameCount - 2,
			// which is 18 here.
			clip = new AnimationClip(13, "listen/listen_", 20, listenSteps, 2, 0,
					PlayMode.loop);
			break;

		case 14:
			// speak
			int[] speakSteps = new int[8];
			// frame that triggers the clip's sound
			speakSteps[0] = 1;
			clip = new AnimationClip(14, "speak/speak_", 10, speakSteps, 4, 0,
					PlayMode.loop);
			break;
			
		case 15:
			// turnleft
			int[] turnleftSteps = new int[8];
			// frame that triggers the clip's sound
			turnleftSteps[0] = 1;
			clip = new AnimationClip(15, "turnl/turnleft_", 16, turnleftSteps, 8, 0,
					PlayMode.normal);
			break;
			
		case 16:
			// turn right
			int[] turnRightSteps = new int[8];
			// frame that triggers the clip's sound
			turnRightSteps[0] = 1;
			clip = new AnimationClip(16, "turnr/turnright_", 24, turnRightSteps, 8, 0,
					PlayMode.normal);
			break;
		case 17:
			// action5
			int[] action5Steps = new int[8];
			// frame that triggers the clip's sound
			action5Steps[0] = 1;
			clip = new AnimationClip(17, "action5/action5_", 41, action5Steps, 8, 0,
					PlayMode.normal);
			break;

		case 18:
			// speak end
			int[] speakEndSteps = new int[8];
			// frame that triggers the clip's sound
			speakEndSteps[0] = -1;
			// -1 never matches, because in normal mode frame - 1 is at least 0 when checked. Speak
			// end therefore triggers no sound.
			clip = new AnimationClip(18, "speakend/speakend_", 3, speakEndSteps, 4, 0,
					PlayMode.normal);
			break;
			
		default:
			// fallback: short prologue
			int[] firstSteps = new int[8];
			// Triggers when frame reaches 4. Its offset of 0, unlike id 1, never blocks the next
			// clip.
			firstSteps[0] = 3;
			clip = new AnimationClip(1, "prologue/prologue_", 35, firstSteps, 16, 0,
					PlayMode.normal);
			break;
		}

		return clip;
	}
	
	/**
	 * Offsets 0, 1 and 2 map to idle ids 6, 7 and 8. Any other offset also gives 8.
	 */
	public static AnimationClip createIdleClip(int offset){
		AnimationClip clip = null;
		switch (offset) {
		case 0:
			clip = createClip(6);
			break;

		case 1:
			clip = createClip(7);
			break;
			
		case 2:
			clip = createClip(8);
			break;
			
		default:
			clip = createClip(8);
			break;
		}		
		return clip;
	}
	

}
