/*
 * Draws a non-touchable badge: the score background region with GameDatas.TOTAL_GOLD centred over
 * it in ScoreFont size 4, re-read on every frame.
 */
package com.game.gui;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.game.Res;
import com.game.datas.GameDatas;
import com.game.utils.ScoreFont;

public class Score extends Actor {
	private TextureRegion region;

	public Score() {
		touchable = false;
		region = Res.interfaceGet("score");
		width = region.getRegionWidth();
		height = region.getRegionHeight();
	}

	@Override
	public Actor hit(float x, float y) {
		return null;
	}

	@Override
	public void draw(SpriteBatch batch, float alpha) {
		batch.draw(region, x, y);

		String score = "" + GameDatas.TOTAL_GOLD;
		int scoreWidth = ScoreFont.getWidth(score, 4);
		int scoreHeight = ScoreFont.getHeight(4);
		// Centres the digits horizontally and within a 50 px band that starts 10 px above the
		// badge's bottom.
		ScoreFont.drawScore(batch, score, x + (width - scoreWidth) / 2, y + 10
				+ (50 - scoreHeight) / 2, 4);
	}
}
