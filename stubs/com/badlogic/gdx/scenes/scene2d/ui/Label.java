// Stand-in for the libGDX 0.9 API, written from the game's calls.
package com.badlogic.gdx.scenes.scene2d.ui;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.scenes.scene2d.Actor;

/**
 * Draws nothing. setText sizes it from its font: lines (split at '\n' and, when wrapping, at its width) times the
 * line height; without wrapping its width is the widest line's.
 */
public class Label extends Actor {
	public static class LabelStyle {
		public BitmapFont font;
		public Color fontColor;

		public LabelStyle(BitmapFont font, Color fontColor) {
			this.font = font;
			this.fontColor = fontColor;
		}
	}

	private final LabelStyle style;
	private boolean wrap;

	public Label(String text, LabelStyle style) {
		this.style = style;
		setText(text);
	}

	public void setText(String text) {
		float widest = 0;
		int lines = 0;
		for (String line : text.split("\n", -1)) {
			float w = style.font.getBounds(line).width;
			widest = Math.max(widest, w);
			lines += wrap && width > 0 ? Math.max(1, (int) Math.ceil(w / width)) : 1;
		}
		if (!wrap)
			width = widest;
		height = lines * style.font.getBounds("").height;
	}

	public void setWrap(boolean wrap) {
		this.wrap = wrap;
	}

	public void setAlignment(int labelAlign, int lineAlign) {
	}
}
