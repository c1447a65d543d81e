// Stand-in for the libGDX 0.9 API, written from the game's calls.
package com.badlogic.gdx.graphics.g2d;

/** Draws nothing: keeps what the game reads back. */
public class Sprite {
	private float x, y, height, scaleX = 1, scaleY = 1;

	public Sprite() {
	}

	public Sprite(TextureRegion region) {
		// Only the height is kept from the region, while libGDX also sets the width and centres
		// the origin.
		height = region.getRegionHeight();
	}

	public void setRegion(TextureRegion region) {
	}

	public void setPosition(float x, float y) {
		this.x = x;
		this.y = y;
	}

	public void setX(float x) {
		this.x = x;
	}

	public void setY(float y) {
		this.y = y;
	}

	public float getX() {
		return x;
	}

	public float getY() {
		return y;
	}

	public float getHeight() {
		return height;
	}

	public void setSize(float width, float height) {
		this.height = height;
	}

	public void setOrigin(float originX, float originY) {
	}

	public void setRotation(float degrees) {
	}

	public void setScale(float scale) {
		setScale(scale, scale);
	}

	public void setScale(float scaleX, float scaleY) {
		this.scaleX = scaleX;
		this.scaleY = scaleY;
	}

	public void scale(float amount) {
		scaleX += amount;
		scaleY += amount;
	}

	public float getScaleX() {
		return scaleX;
	}

	public float getScaleY() {
		return scaleY;
	}

	public void setColor(float r, float g, float b, float a) {
	}

	public void draw(SpriteBatch batch) {
	}

	public void draw(SpriteBatch batch, float alpha) {
	}
}
