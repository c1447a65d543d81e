// Stand-in for the libGDX 0.9 API, written from the game's calls.
package com.badlogic.gdx.graphics.g2d;

public class Animation {
	public static final int LOOP = 2;
	private final float frameDuration;
	private final TextureRegion[] frames;
	private int playMode;

	public Animation(float frameDuration, TextureRegion... frames) {
		this.frameDuration = frameDuration;
		this.frames = frames;
	}

	public void setPlayMode(int playMode) {
		this.playMode = playMode;
	}

	/**
	 * Only LOOP loops here; libGDX also honours the reversed, ping-pong and random play modes.
	 */
	public TextureRegion getKeyFrame(float stateTime) {
		return getKeyFrame(stateTime, playMode == LOOP);
	}

	public TextureRegion getKeyFrame(float stateTime, boolean looping) {
		int frame = (int) (stateTime / frameDuration);
		return frames[looping ? frame % frames.length : Math.min(frame, frames.length - 1)];
	}

	public boolean isAnimationFinished(float stateTime) {
		return (int) (stateTime / frameDuration) >= frames.length;
	}
}
