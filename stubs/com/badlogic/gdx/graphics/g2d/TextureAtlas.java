// Stand-in for the libGDX 0.9 API, written from the game's calls.
package com.badlogic.gdx.graphics.g2d;

import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.Texture;

import java.util.HashMap;
import java.util.Map;

/**
 * Reads an atlas text file: its first line names the page image (next to the atlas), then each region is a line
 * holding its name followed by "xy: X, Y" and "size: W, H"; other lines are ignored.
 */
public class TextureAtlas {
	private final Map<String, TextureRegion> regions = new HashMap<String, TextureRegion>();

	public TextureAtlas(FileHandle packFile) {
		Texture page = null;
		TextureRegion region = null;
		for (String line : packFile.readString().split("\n")) {
			line = line.trim();
			if (line.isEmpty())
				continue;
			// One page only: later page names, which libGDX loads as pages, become regions here.
			if (page == null) {
				page = new Texture(packFile.sibling(line));
			} else if (!line.contains(":")) {
				regions.put(line, region = new TextureRegion(page, 0, 0, 0, 0));
			} else if (region != null && (line.startsWith("xy:") || line.startsWith("size:"))) {
				String[] v = line.substring(line.indexOf(':') + 1).split(",");
				int a = Integer.parseInt(v[0].trim()), b = Integer.parseInt(v[1].trim());
				if (line.startsWith("xy:")) {
					region.x = a;
					region.y = b;
				} else {
					region.width = a;
					region.height = b;
				}
			}
		}
	}

	/** The region of that name, null when absent. */
	public TextureRegion findRegion(String name) {
		return regions.get(name);
	}
}
