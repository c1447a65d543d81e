// Stand-in for the libGDX 0.9 API, written from the game's calls.
package com.badlogic.gdx.utils;

import java.util.HashMap;

public class IntMap<V> {
	private final HashMap<Integer, V> map = new HashMap<Integer, V>();

	public void put(int key, V value) {
		map.put(key, value);
	}

	public V get(int key) {
		return map.get(key);
	}

	public void clear() {
		map.clear();
	}
}
