// Stand-in for the libGDX 0.9 API, written from the game's calls.
package com.badlogic.gdx.audio;

import com.badlogic.gdx.files.FileHandle;

/** Plays nothing: counts its plays. */
public class Sound {
	public int plays;

	public Sound(FileHandle file) {
		file.readBytes();
	}

	public void play() {
		plays++;
	}

	public void play(float volume) {
		plays++;
	}

	/**
	 * Frees nothing here; libGDX's Sound releases its audio data.
	 */
	public void dispose() {
	}
}
