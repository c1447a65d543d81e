// Stand-in for the libGDX 0.9 API, written from the game's calls.
package com.badlogic.gdx.graphics.g2d;

import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Texture;

import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Draws nothing. Reads the .fnt file's "common lineHeight=N" and each "char id=C ... xadvance=A"; a character not
 * listed advances lineHeight / 2.
 */
public class BitmapFont {
	public static class TextBounds {
		public float width, height;
	}

	private final TextureRegion region;
	private final Map<Integer, Integer> advances = new HashMap<Integer, Integer>();
	private float lineHeight, scale = 1;

	public BitmapFont(FileHandle fontFile, FileHandle imageFile, boolean flip) {
		// The region is 0 by 0 here, while libGDX's getRegion covers the font's whole page image.
		region = new TextureRegion(new Texture(imageFile), 0, 0, 0, 0);
		for (String line : fontFile.readString().split("\n")) {
			line = line.trim();
			if (line.startsWith("common "))
				lineHeight = value(line, "lineHeight");
			else if (line.startsWith("char "))
				advances.put(value(line, "id"), value(line, "xadvance"));
		}
	}

	private static int value(String line, String key) {
		Matcher m = Pattern.compile("\\s" + key + "=(-?\\d+)").matcher(line);
		return m.find() ? Integer.parseInt(m.group(1)) : 0;
	}

	public TextureRegion getRegion() {
		return region;
	}

	public void setUseIntegerPositions(boolean use) {
	}

	public void setScale(float scale) {
		this.scale = scale;
	}

	public void setColor(Color color) {
	}

	public void setColor(float r, float g, float b, float a) {
	}

	/** Of a single line. */
	public TextBounds getBounds(String text) {
		// Height here is lineHeight times scale, while libGDX reports the font's cap height
		// instead.
		TextBounds bounds = new TextBounds();
		for (int i = 0; i < text.length(); i++) {
			Integer advance = advances.get((int) text.charAt(i));
			bounds.width += advance != null ? advance : lineHeight / 2;
		}
		bounds.width *= scale;
		bounds.height = lineHeight * scale;
		return bounds;
	}

	public void draw(SpriteBatch batch, String text, float x, float y) {
	}

	public void dispose() {
	}
}
