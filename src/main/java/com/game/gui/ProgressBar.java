/*
 * Draws a non-touchable bar: a background, a foreground cut to value/max of its width, and a
 * "value/max" label at its right edge. act makes the bar pulse horizontally, and hit returns null
 * so touches pass through it.
 */
package com.game.gui;

import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.game.Res;

public class ProgressBar extends Actor {
	public float max;
	public float value;
	private TextureRegion fg;
	private TextureRegion bg;
	private float runTime;
	private BitmapFont font;
	private boolean incing;

	public ProgressBar(TextureRegion bg, TextureRegion fg) {
		this.bg = bg;
		this.fg = fg;
		touchable = false;

		width = bg.getRegionWidth();
		height = bg.getRegionHeight();

		originX = width / 2;
		originY = height / 2;

		font = Res.font30;
		incing = true;
	}

	@Override
	public void act(float delta) {
		runTime += delta;
		// Every 0.06 s the bar's scaleX moves by 0.02, rising to 1.1 and then falling back to 1,
		// in a steady loop.
		if (runTime > 0.06f) {
			if (incing) {
				scaleX += 0.02;
				if (scaleX >= 1.1) {
					incing = false;
				}
			} else {
				scaleX -= 0.02;
				if (scaleX <= 1) {
					incing = true;
				}
			}

			runTime = 0;
		}
		super.act(delta);
	}

	@Override
	public Actor hit(float x, float y) {
		return null;
	}

	public void setMax(float max) {
		this.max = max;
	}

	public void setValue(float value) {
		this.value = value;
	}

	@Override
	public void draw(SpriteBatch batch, float alpha) {
		batch.draw(bg, x, y, originX, originY, width, height, scaleX, scaleY,
				rotation);
		// The foreground is drawn offset by (47, 17). Its width is value / max of the region
		// width; for example, value 30 and max 120 on a 200 px region gives 50 px.
		batch.draw(fg, x + 47, y + 17, this.fg.getRegionWidth() / 2,
				this.fg.getRegionHeight() / 2, value / max
						* this.fg.getRegionWidth(),
				this.fg.getRegionHeight(), scaleX, scaleY, rotation);
		// Both numbers are cut down to whole numbers before display.
		String s = (int) value + "/" + (int) max;
		BitmapFont.TextBounds bb = font.getBounds(s);
		font.setColor(1, 1, 1, 1);
		// Right-aligns the text 10 px from the bar's right edge, at the bar's y.
		font.draw(batch, s, x + width - bb.width - 10, y);
	}
}
