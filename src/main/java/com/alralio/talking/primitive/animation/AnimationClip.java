/*
 * Holds one animation clip: its id, the path prefix its frame files are named by, its frame count,
 * the frames that trigger sounds, two bit fields and its PlayMode. SpeechRecorder ANDs frameOffset
 * with another clip's frameStep to decide blocking.
 */
package com.alralio.talking.primitive.animation;

public class AnimationClip {
	private int id;
	private String path;
	private int frameCount;
	private int[] steps;
	private int frameStep;
	private int frameOffset;
	private PlayMode mode;

	public AnimationClip(int id, String path, int frameCount, int[] steps,
			int frameStep, int frameOffset, PlayMode mode) {
		super();
		this.id = id;
		this.path = path;
		this.frameCount = frameCount;
		this.steps = steps;
		this.frameStep = frameStep;
		this.frameOffset = frameOffset;
		this.mode = mode;
	}

	public String getPath() {
		return path;
	}

	public int getFrameCount() {
		return frameCount;
	}

	public int getFrameStep() {
		return frameStep;
	}

	public int getFrameOffset() {
		return frameOffset;
	}

	public PlayMode getMode() {
		return mode;
	}

	public int getId() {
		return id;
	}

	/**
	 * Returns the stored array itself, so a caller's writes change this clip.
	 */
	public int[] getSteps() {
		return this.steps;
	}

	
}
