// Stand-in for the libGDX 0.9 API, written from the game's calls.
package com.badlogic.gdx;

public interface Input {
	class Keys {
		public static final int BACK = 4;
	}

	void setCatchBackKey(boolean catchBack);

	void setInputProcessor(InputProcessor processor);

	float getPitch();

	float getRoll();
}
