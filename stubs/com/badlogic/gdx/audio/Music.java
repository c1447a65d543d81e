// Stand-in for the libGDX 0.9 API, written from the game's calls.
package com.badlogic.gdx.audio;

import com.badlogic.gdx.files.FileHandle;

/** Plays nothing: keeps its playing and looping state. */
public class Music {
	private boolean playing, looping;

	public Music(FileHandle file) {
		file.readBytes();
	}

	public void play() {
		playing = true;
	}

	public void pause() {
		playing = false;
	}

	public void stop() {
		playing = false;
	}

	public void setLooping(boolean looping) {
		this.looping = looping;
	}

	public boolean isPlaying() {
		return playing;
	}

	public boolean isLooping() {
		return looping;
	}
}
