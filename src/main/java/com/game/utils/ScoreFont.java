/*
 * Measures and draws numbers from a score-font strip that Res picks by type. The strip is split
 * into ten equal glyph cells for digits 0 to 9, so widths come from the cell size and the string's
 * bytes.
 */
package com.game.utils;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.game.Res;

public class ScoreFont {
	
	public static int getWidth(String str,int type){
		TextureRegion tr = Res.getScoreFont(type);
		int width = tr.getRegionWidth() / 10;
		
		byte[] bytes = str.getBytes();
		int result = 0;
		for(int i=0;i<bytes.length;i++){
			// A non-digit byte adds no width and also skips the byte after it. For "12a3", only 1
			// and 2 count, which gives 2 cells.
			if(Character.isDigit(bytes[i])){
				result+=width;
			}else{
				++i;
			}
		}
		return result;
	}
	
	public static int getHeight(int type){
		return Res.getScoreFont(type).getRegionHeight();
	}
	/**
	 * 绘制字符串
	 * @param batch
	 * @param str
	 * @param x
	 * @param y
	 * @param type
	 */
	public static void drawScore(SpriteBatch batch,String str,float x,float y,int type){
		TextureRegion tr = Res.getScoreFont(type);
		int width = tr.getRegionWidth() / 10;
		int height = tr.getRegionHeight();
		
		byte[] bytes = str.getBytes();
		for(int i=0;i<bytes.length;i++){
			if(Character.isDigit(bytes[i])){
				// Digit d starts d cells into the strip. With a 200-pixel strip each cell is 20
				// wide, so '7' is cut from x offset 140.
				int x2 = (bytes[i] - '0') * width;
				batch.draw(tr.getTexture(), x, y, tr.getRegionX() + x2, tr.getRegionY(), width, height);
				x += width;
			}else{
				++i;
			}
		}
	}
}
