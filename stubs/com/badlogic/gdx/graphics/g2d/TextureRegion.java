// Stand-in for the libGDX 0.9 API, written from the game's calls.
package com.badlogic.gdx.graphics.g2d;

import com.badlogic.gdx.graphics.Texture;

/** x, y, width and height in pixels of its texture. */
public class TextureRegion {
	Texture texture;
	int x, y, width, height;

	public TextureRegion(Texture texture, int x, int y, int width, int height) {
		this.texture = texture;
		this.x = x;
		this.y = y;
		this.width = width;
		this.height = height;
	}

	/** x and y are relative to region. */
	public TextureRegion(TextureRegion region, int x, int y, int width, int height) {
		this(region.texture, region.x + x, region.y + y, width, height);
	}

	public Texture getTexture() {
		return texture;
	}

	public int getRegionX() {
		return x;
	}

	public int getRegionY() {
		return y;
	}

	public int getRegionWidth() {
		return width;
	}

	public int getRegionHeight() {
		return height;
	}

	/** rows x columns of tiles of tileWidth x tileHeight. */
	public TextureRegion[][] split(int tileWidth, int tileHeight) {
		TextureRegion[][] tiles = new TextureRegion[height / tileHeight][width / tileWidth];
		for (int r = 0; r < tiles.length; r++)
			for (int c = 0; c < tiles[r].length; c++)
				tiles[r][c] = new TextureRegion(this, c * tileWidth, r * tileHeight, tileWidth, tileHeight);
		return tiles;
	}
}
