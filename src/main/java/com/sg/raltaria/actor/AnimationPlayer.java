/*
 * Turns elapsed time into a frame number. The constructor expands the frames into a table with one
 * entry per delay unit. advance converts accumulated time into a tick, maps it to a table entry
 * according to playMode and returns the stored frame number. hasFrameChanged also updates
 * lastFrame, which the mode 4 finish test reads, so isFinished must run before hasFrameChanged in
 * a tick to see the previous position.
 */
package com.sg.raltaria.actor;

import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.utils.ShortArray;

public final class AnimationPlayer {
	
	private float frameDuration;
	private float totalDuration;
	/** 一次动画播放的开始到结束的总帧数索引 */
	private short[] frameIndices;
	
	/** 播放时间 */
	private float stateTime;

	/** 循环模式 */
	private byte playMode;
	
	/**
	 * Index into frameIndices, not a frame number; lastFrame starts at -1, so the first
	 * hasFrameChanged reports a change.
	 */
	private short currentFrame;
	private short lastFrame;
	
	/** 帧改变的标记 */
	private boolean frameChanged;

	public AnimationPlayer(float frameDuration, Frame[] frames, byte playMode) {
		this.playMode = 0;
		this.lastFrame = -1;
		this.frameChanged = false;
		this.frameDuration = frameDuration;
		this.playMode = playMode;

		this.frameIndices = buildFrameIndices(frames);
		this.totalDuration = this.frameIndices.length * this.frameDuration;
	}

	public final short advance(float delta) {
		short frameCount = (short) frameIndices.length;
		// The tick uses the time before this call's delta, so the first call maps tick 0. Example:
		// frameDuration 0.1 and stateTime 0.25 give tick 2.
		int frame = (int) (stateTime / frameDuration);
		currentFrame = (short) frame;

		stateTime += delta;
		
		// A one-entry table returns 1 at once, which also keeps mode 4 from a modulo by zero
		// (2·1−2).
		if ((frameCount == 1) || (frame < 0)) {
			return 1;
		}

		switch (playMode) {
		default:

		case 0: { // 正序播放一次
			currentFrame = (short) Math.min(frameCount - 1, frame);
			break;
		}
		case 1: { // 倒序播放一次
			currentFrame = (short) Math.max(frameCount - frame - 1, 0);
			break;
		}
		case 2: { // 正序循环
			currentFrame = (short) (frame % frameCount);
			break;
		}
		case 3: { // 倒序循环
			currentFrame = (short) (frameCount - frame % frameCount - 1);
			break;
		}
		case 4: { // 往返循环
			// The period is 2n−2; with six entries, tick 7 maps to 6−2−1 = 3, so the order is 0 to
			// 5, then 4, 3, 2, 1.
			currentFrame = (short) (frame % (frameCount * 2 - 2));
			if (currentFrame >= frameCount)
				currentFrame = (short) (frameCount - 2 - (currentFrame - frameCount));
			break;
		}
		case 5: { // 随机帧
			currentFrame = (short) MathUtils.random(frameCount - 1);
			break;
		}
		}

		// Entries are 1-based frame numbers, negated for frames with a negative delay.
		return frameIndices[currentFrame];
	}
	
	/**
	 * After a frame change, moves the 1-based frame on by one. Past the end, mode 0 holds at the
	 * last frame, mode 2 wraps to 1 and other modes stay past the end.
	 */
	public final int resolveLoop(int setFrame) {

		if (frameChanged) {
			frameChanged = false;
			setFrame++;
			// 当前帧索引大于动画的总帧数索引时按播放模式处理
			if (setFrame > frameIndices.length) {
				switch (playMode) {
				default: {
					break;
				}
				case 0: {
					setFrame = frameIndices.length;
					break;
				}
				case 2: {
					setFrame = 1;
					break;
				}
				}
			}
		}
		return setFrame;
	}
	
	public final boolean hasFrameChanged() {
		if (lastFrame != this.currentFrame) {
			this.lastFrame = this.currentFrame;
			return true;
		}
		return false;
	}
	
	public final boolean isFinished() {
		
		boolean isFinished = true;
		
		switch (playMode) {
		default: {
			isFinished = frameIndices.length - 1 == currentFrame;
			break;
		}
		case 4: {
			if (currentFrame == 1 && lastFrame > currentFrame) {
				isFinished = true;
			} else {
				isFinished = false;
			}
			break;
		}
		case 1:
		case 3:
			isFinished = currentFrame == 0;
			break;
		case 5:
			isFinished = false;
			break;
		}
		
		return isFinished;
	}

	/**
	 * Counts |delay| ticks per frame and returns the array index owning the tick, or -1 past the
	 * end. Example: delays 2, −1, 3 put tick 2 in frame 1.
	 */
	public static int frameOf(Frame[] frames, int frameIndex) {
		int frame;
		int frameSize;

		frame = -1;
		for (int myIndex = 0, k = 0; k < frames.length; k++) {
			frameSize = frames[k].delay;
			for (int l = 0; l < Math.abs(frameSize); l++) {
				if (myIndex++ == frameIndex) {
					frame = k;
					break;
				}
			}
		}

		return frame;
	}

	/**
	 * Example: delays 2, −1, 3 give 1, 1, −2, 3, 3, 3; a zero delay adds no entry.
	 */
	private static short[] buildFrameIndices(Frame[] frames) {
		short frame;
		int frameSize;
		ShortArray indices = new ShortArray();
		for (int i = 0, n = frames.length; i < n; i++) {
			frameSize = frames[i].delay;
			for (int k = 0; k < Math.abs(frameSize); k++) {
				// 延迟不大于 0 的帧记为负索引
				frame = (short) (i + 1);
				if (frameSize <= 0) {
					frame = (short) -frame;
				}
				indices.add(frame);
			}
		}
		return indices.toArray();
	}

}
