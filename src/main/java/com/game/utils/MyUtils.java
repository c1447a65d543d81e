package com.game.utils;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.TextureRegion;

/**
 * Slices a region into equal tiles, stored row by row. A zero split size throws
 * ArithmeticException.
 */
public class MyUtils {
	
	/**
	 * 获得分割一张图后的图片集
	 * @param tr 全图
	 * @param wSplitSize x轴分割单位
	 * @param hSplitSize y轴分割单位
	 * @return 图片集
	 */
	public static TextureRegion[] splitTextureRegion(TextureRegion tr,int wSplitSize,int hSplitSize){
		//计算总的行数和列数
		int width = tr.getRegionWidth();
		int height = tr.getRegionHeight();
		// This is ceiling division. For example, width 100 with split 32 gives 3 + 1 = 4 columns.
		int wNum = width / wSplitSize + (width % wSplitSize == 0 ? 0 : 1);
		int hNum = height / hSplitSize + (height % hSplitSize == 0 ? 0 : 1);
		
		//设置filter
		tr.getTexture().setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
		
		//创建返回TextureRegion[]  并根据行列逐index赋值
		TextureRegion[] trs = new TextureRegion[wNum * hNum];
		for(int y = 0; y< hNum;y++){
			for(int x = 0;x< wNum;x++){
				// The index is row-major, and x and y are offsets inside tr rather than inside the
				// full texture.
				trs[y * wNum + x] = new TextureRegion(tr,x*wSplitSize,y*hSplitSize,wSplitSize,hSplitSize);
			}
		}//end for
		return trs;
	}//end method

}
