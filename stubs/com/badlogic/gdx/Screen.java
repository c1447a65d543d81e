// Stand-in for the libGDX 0.9 API, written from the game's calls.
package com.badlogic.gdx;

public interface Screen {
	void render(float delta);

	void resize(int width, int height);

	void show();

	void hide();

	void pause();

	void resume();

	void dispose();
}
