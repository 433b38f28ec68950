/*
 * A singleton that drives the character's frame animation and ties it to voice recording and video
 * capture. update advances the current clip's frame according to its PlayMode, fires sound
 * triggers and appends captured frame names; when a normal clip ends, a random idle clip replaces
 * it. playClip switches clips unless the current clip's offset bits block the new one, and starts
 * or stops the RecordAndPlay recorder by clip id, while the recorder's callbacks switch to the
 * listen, speak and speak-end clips. After startCapture and stopCapture, startPlayback replays the
 * captured names through nextFrameName, and exportVideo writes them as JPEGs and encodes an MP4
 * with the saved audio.
 */
package com.alralio.talking.primitive.animation;

import android.graphics.Bitmap;
import android.util.Log;

import com.alralio.talking.primitive.screen.MenuLayer;
import com.alralio.talking.primitive.manager.PrefsManager;
import com.alralio.talking.primitive.manager.SoundManager;
import com.alralio.talking.primitive.scene.PhotoPreviewLayer;
import com.alralio.talking.primitive.util.Constants;
import com.alralio.talking.primitive.util.FileUtils;
import com.ffmpeg.FFMPEGInterface;
import com.soundtouch.RecordAndPlay;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Random;

public class SpeechRecorder implements RecordAndPlay.RPListener {
	private static SpeechRecorder instance;
	private boolean recording;
	private boolean playingVideo;
	private int mouthFrame;
	private int lastIdle =0;
	/**
	 * The 1-based position of the captured frame shown last during playback. totalFrames is
	 * frames.size() as fixed by stopCapture.
	 */
	private int playbackIndex;
	private int totalFrames;
	/**
	 * The index in triggerFrames of the next trigger awaited by playSoundStep.
	 */
	private int soundIndex;
	private int frame;
	private int soundId;
	private ArrayList frames;
	private int clipId;
	private PlayMode mode;
	private int frameCount;
	private String framePrefix;
	private AnimationClip clip;

	private int[] triggerFrames;
	/**
	 * The sum of dt in seconds while capturing. It is later the divisor for the export frame rate.
	 */
	private float duration;
	/**
	 * While true, update does nothing. resetSoundSteps clears it, so the next accepted clip or
	 * restart resumes updates.
	 */
	private boolean halted;

	public RecordAndPlay recorder = new RecordAndPlay(this);
	private Random random = new Random();

	private SpeechRecorder() {
		// initSoundState must come before resetSoundSteps, which reads triggerFrames.length and
		// would fail on a null array.
		resetState();
		initSoundState();
		resetSoundSteps();
	}

	public static SpeechRecorder getInstance() {
		if (instance == null) {
			instance = new SpeechRecorder();
		}
		return instance;
	}

	/**
	 * Idle clips 6 to 8 start voice recording, listen (13) leaves the recorder as it is, and every
	 * other clip stops it.
	 */
	private void updateRecording(int clipId) {
		switch (clipId) {
		case 6:
		case 7:
		case 8:
			// alwaysRecording
			startRecording();
			break;
		case 13:
			break;
		default:
			stopRecording();
			break;
		}
	}

	/**
	 * Each update while capturing appends one name, so the exported frame count equals the
	 * captured updates. During listen, a cycling speak frame is stored instead, and speak stores
	 * nothing. Once the summed dt passes 15 seconds, the home scene toggles the recording off.
	 */
	private void recordFrame(float dt) {
		if (recording) {
			// Computed even for speak, where it is then dropped.
			String frameName = nextFrameName();
			if (clipId == 13) {
				// listen
				frameName = nextSpeakFrame();
			} else if (clipId == 14) {
				// speak
				return;
			}

			frames.add(frameName);
			this.duration = this.duration + dt;
			if (this.duration > 15) {
				((MenuLayer) org.cocos2d.f.c.e()
						.d()).toggleVideoRecording();
			}

		}
	}

	private void setClip(AnimationClip clip) {
		// This runs while triggerFrames is still the outgoing clip's array, so -1 is written
		// there, not into the new clip's array. It also zeroes frame and soundIndex and clears
		// halted.
		resetSoundSteps();
		this.clip = clip;
		this.clipId = this.clip.getId();
		this.mode = clip.getMode();
		this.framePrefix = clip.getPath();
		this.frameCount = clip.getFrameCount();
		this.triggerFrames = clip.getSteps();
	}

	// true when the current clip's offset bits block the new clip
	private boolean isBlocked(AnimationClip newClip) {
		if (clip == null) {
			return false;
		}
		// The playing sound stops on every request once a clip exists, even when the new clip is
		// then refused.
		SoundManager.getInstance().stop(soundId);
		// For example, during the prologue (offset 8), an action clip (step 8) gives 8 & 8 = 8 and
		// is refused, while idle (step 1), listen (2) and speak (4) give 0 and are accepted.
		int interrupt = (clip.getFrameOffset() & newClip.getFrameStep());
		if (interrupt > 0) {
			return true;
		} else {
			return false;
		}
	}

	private void resetState() {
		this.frames = new ArrayList();
		this.recording = false;
		this.playingVideo = false;
		this.mouthFrame = 0;
		this.duration = 0;
		this.playbackIndex = 0;
		this.totalFrames = 0;
	}

	private void initSoundState() {
		triggerFrames = new int[3];
		soundId = 9;
	}

	private void resetSoundSteps() {
		int total = triggerFrames.length;
		for (int i = 0; i < total; i++) {
			triggerFrames[i] = -1;
		}
		soundIndex = 0;
		frame = 0;
		halted = false;
	}

	private String nextSpeakFrame() {
		mouthFrame = this.mouthFrame + 1;
		// Counts 1 through 30 and then 0: from 30 the value becomes 31, which wraps to give
		// "speak/speak_000.jpg".
		if (mouthFrame > 30) {
			mouthFrame = 0;
		}
		String frameName = "speak/speak_"
				+ String.format("%03d.jpg", mouthFrame);

		return frameName;
	}

	private void playSoundStep() {
		// update increments frame first, so a trigger of 1 fires on the second update after a clip
		// change, when frame is 2.
		if (this.frame - 1 == this.triggerFrames[this.soundIndex]) {
			Log.e("currentsoundstep", this.soundIndex + "  ");
			soundId = SoundTable
					.getSoundId(this.clipId, this.soundIndex);
			Log.e("soundID", "soundId" + this.soundId);
			// The index stops at the last element, so it never runs past the array.
			if (this.soundIndex < this.triggerFrames.length - 1) {
				this.soundIndex = this.soundIndex + 1;
			}
			// Negative ids such as the -5 from SoundTable play nothing.
			if (soundId>=0){
				SoundManager.getInstance().play(soundId);
			}
		}
	}

	/**
	 * Draws from 0 to 2 until the value differs from the last pick, so no idle clip plays twice in
	 * a row. lastIdle starts at 0, so the first pick is 1 or 2.
	 */
	private void pickRandomClip() {
		int oldIdle =lastIdle;
		int idle = oldIdle;
		while (oldIdle == idle) {
			idle = random.nextInt(3);
		}

		lastIdle = idle;
		AnimationClip newClip = ClipFactory.createIdleClip(idle);
		playClip(newClip);
	}

	// ////////////
	// RecorderListener
	// ////////////
	@Override
	public void RP_OnError() {

	}

	@Override
	public void RP_OnStartPlay() {
		// The speak clip stops voice recording through updateRecording before startSpeak runs.
		recorder.stopRecordAnVedio();
		AnimationClip clip = ClipFactory.createClip(14);
		this.playClip(clip);

		if (recorder != null) {
			recorder.startSpeak();
		}
	}

	@Override
	public void RP_OnStartRecord() {
		AnimationClip clip = ClipFactory.createClip(13);
		this.playClip(clip);
	}

	@Override
	public void RP_OnStopPlay() {
		// The speak-end clip has 3 frames in normal mode; when it ends, an idle clip follows and
		// restarts recording.
		recorder.stopRecordAnVedio();
		AnimationClip clip = ClipFactory.createClip(18);
		this.playClip(clip);

		if (recorder != null) {
			recorder.endSpeak();
		}
	}

	@Override
	public void RP_OnStopRecord() {
	}

	// ////////////
	// Event Handling
	// ////////////

	public void update(float dt) {
		if (!halted) {
			if (this.mode == PlayMode.normal) {
				this.frame = this.frame + 1;
				// A clip runs until frame equals frameCount. The next update then replaces it; for
				// idle3 (8 frames), the ninth update does this.
				if (this.frame > this.frameCount) {

					pickRandomClip();

				}
			} else if (this.mode == PlayMode.loop) {
				this.frame = this.frame + 1;
				if (this.frame > this.frameCount) {
					// Loop clips show 0 through frameCount inclusive, then start again at 0.
					this.frame = 0;
				}
				// For listen (20 frames), endListen is requested at frame 18, once per lap, while
				// the recorder is still listening.
				if (this.clipId == 13 && this.frame == this.frameCount - 2
						&& recorder.islistening()) {
					recorder.endListen();
				}
			} else if (this.mode == PlayMode.stay) {
				// stay

			}

			// Both calls see the frame number already advanced.
			playSoundStep();
			recordFrame(dt);
		}
	}

	public void playClip(AnimationClip newClip) {
		boolean blocked = isBlocked(newClip);

		if (!blocked) {
			// The recorder is set by the new id before the clip changes. A refused clip leaves the
			// current clip and recorder as they are.
			updateRecording(newClip.getId());

			setClip(newClip);
		}
	}

	public String getFramePrefix() {
		return this.framePrefix;
	}

	public int getFrame() {
		return this.frame;
	}

	public void startRecording() {

		if (recorder != null) {
			recorder.startRecord();

		}

	}

	public void stopRecording() {

		if (recorder != null) {
			recorder.StopRecord();
		}

	}

	public void clearRecording() {
		SoundManager.getInstance().stop(soundId);
		recorder.stopRecordAnVedio();
		recorder.clearRecordData();
		recorder.clearVedioData();
	}

	/*
	 * start capturing frames for a video
	 */
	public void startCapture() {
		if (recorder != null) {

			recorder.starVedio();

			recording = true;
			this.frames.clear();
			this.playbackIndex = 0;
			this.totalFrames = 0;
			this.duration = 0;
			this.mouthFrame = 0;
		}
	}

	public void stopCapture() {
		if (recorder != null) {

			recording = false;
			// Playback and export use this count, not later growth of frames.
			this.totalFrames = frames.size();
			recorder.stopVedio();
		}
	}

	/**
	 * get the frame to show: a captured one while the video plays back,
	 * else the current clip's frame.
	 * 
	 * @return asset path of the frame
	 */
	public String nextFrameName() {
		String frameName;

		// playbackIndex grows before the read, so playback shows entries 0 to totalFrames - 1.
		// Passing totalFrames ends playback on prologue frame 000.
		if (playingVideo) {
			this.playbackIndex = this.playbackIndex + 1;
			if (this.playbackIndex > this.totalFrames) {
				this.playingVideo = false;
				this.playbackIndex = 0;

				MenuLayer homeScene = (MenuLayer) org.cocos2d.f.c.e()
						.d();
				homeScene.showVideoPanel();
				homeScene.hideMainButtons();

				frameName = "prologue/prologue_000.jpg";
			} else {
				frameName = (String) this.frames.get(this.playbackIndex - 1);
			}
		} else {
			int frame = getFrame();
			// For example, prefix "action1/action1_" at frame 7 gives "action1/action1_007.jpg".
			frameName = getFramePrefix() + String.format("%03d.jpg", frame);
		}

		return frameName;
	}

	public void restart() {

		recorder.clearVedioData();

		// Besides resetting triggers, this clears halted, so animation resumes after exportVideo.
		resetSoundSteps();

		AnimationClip firstClip = ClipFactory
				.createClip(1);

		instance.playClip(firstClip);
		MenuLayer homeScene = (MenuLayer) org.cocos2d.f.c.e()
				.d();
		homeScene.showPrologue();
		homeScene.showMainButtons();
	}

	public void startPlayback() {
		this.recorder.stopRecordAnVedio();

		this.playingVideo = true;
		this.recorder.playVedioSound();
	}

	public void halt() {
		this.halted = true;
	}

	public void exportVideo() {
		recorder.stopRecordAnVedio();
		// Halting keeps update from advancing frames or appending names while the export runs.
		halt();
		File saveFolder = new File(Constants.savePath);
		if (!saveFolder.exists()) {
			FileUtils.ensureDirectory(saveFolder);
		}
		String soundFilePath = Constants.savePath + "vediovoice.wav";
		try {
			recorder.SaveAudioFile(soundFilePath, 0);
		} catch (Exception ex) {
			ex.printStackTrace();
		}

		try {
			// Indexes 0, 1, 2 and up name the files vedioaction000.jpg, vedioaction001.jpg and so
			// on, the same pattern handed to the encoder.
			for (int i = 0; i < totalFrames; i++) {
				String name = (String) frames.get(i);
				if (name == null) {
					break;
				}
				String imageName = Constants.savePath + String
						.format("vedioaction%03d.jpg", i);
				File file = new File(imageName);
				try {
					file.createNewFile();
				} catch (IOException e) {
				}
				FileOutputStream out = null;
				Bitmap img;
				try {
					out = new FileOutputStream(file);
				} catch (FileNotFoundException e) {
					e.printStackTrace();
					break;
				}
				img = PhotoPreviewLayer.composite(PhotoPreviewLayer.loadBitmap("BG.jpg"),
						PhotoPreviewLayer.loadBitmap(name));

				img.compress(Bitmap.CompressFormat.JPEG, 100, out);

				out.flush();
				out.close();
			}
		} catch (IOException e) {
			e.printStackTrace();
		}

		PrefsManager prefsManager = PrefsManager.getInstance();
		Integer videoCount = (Integer) prefsManager.get("vediocount", 0);
		videoCount = videoCount + 1;

		// Integer frames per second from the captured time: 300 frames over 14.8 s give 20.27,
		// which truncates to 20.
		int framerate = (int) (totalFrames / this.duration);
		
		FFMPEGInterface.jpgToVideo(soundFilePath,
				Constants.savePath
						+ "vedioaction%03d.jpg",
				String.valueOf(framerate), "" + 320 + "x" + 480, "mpeg4",
				Constants.savePath
						+ "TalkingPrimitiveVedio"+ String.format("%d.mp4", videoCount));

		// The count is stored only after encoding, so the first export is named
		// TalkingPrimitiveVedio1.mp4.
		prefsManager.put("vediocount", videoCount);

		File[] files = new File(Constants.savePath).listFiles();
		// Removes every .jpg and .wav in the save folder, both the frames and the audio file just
		// used.
		for (int i = 0; i < files.length; i++) {
			if (files[i].toString().endsWith(".jpg")
					|| files[i].toString().endsWith(".wav")) {
				if (!files[i].delete()) {
					Log.d("vediostatus", "delete fail");
				}
			}
		}

	}

}
