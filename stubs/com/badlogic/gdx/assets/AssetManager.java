// Stand-in for the libGDX 0.9 API, written from the game's calls.
package com.badlogic.gdx.assets;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

/** Loads Texture, TextureAtlas, Music and Sound files; update() loads all that is queued. */
public class AssetManager {
	private final Map<String, Class<?>> queue = new LinkedHashMap<String, Class<?>>();
	private final Map<String, Object> assets = new HashMap<String, Object>();

	public <T> void load(String name, Class<T> type) {
		if (!assets.containsKey(name))
			queue.put(name, type);
	}

	/**
	 * Loads every queued file in one call and always returns true, while libGDX loads a step per
	 * call and returns false until done.
	 */
	public boolean update() {
		for (Map.Entry<String, Class<?>> e : queue.entrySet()) {
			FileHandle file = Gdx.files.internal(e.getKey());
			Class<?> type = e.getValue();
			assets.put(e.getKey(), type == Texture.class ? new Texture(file)
					: type == TextureAtlas.class ? new TextureAtlas(file)
					: type == Music.class ? new Music(file) : new Sound(file));
		}
		queue.clear();
		return true;
	}

	public boolean isLoaded(String name) {
		return assets.containsKey(name);
	}

	public <T> T get(String name, Class<T> type) {
		Object asset = assets.get(name);
		if (asset == null)
			throw new RuntimeException("Asset not loaded: " + name);
		return type.cast(asset);
	}

	public void dispose() {
		queue.clear();
		assets.clear();
	}
}
