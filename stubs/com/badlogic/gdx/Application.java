// Stand-in for the libGDX 0.9 API, written from the game's calls.
package com.badlogic.gdx;

public interface Application {
	void log(String tag, String message);
}
