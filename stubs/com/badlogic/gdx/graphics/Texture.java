// Stand-in for the libGDX 0.9 API, written from the game's calls.
package com.badlogic.gdx.graphics;

import com.badlogic.gdx.files.FileHandle;

/** Decodes nothing: only opens its file, failing with the path when it is missing. */
public class Texture {
	public enum TextureFilter {
		Linear
	}

	public Texture(FileHandle file) {
		file.readBytes();
	}

	/**
	 * Ignores both filters; libGDX sets them on the GL texture.
	 */
	public void setFilter(TextureFilter minFilter, TextureFilter magFilter) {
	}

	public void dispose() {
	}
}
