/*
 * Melee enemy with id 1. Its eight frames are cut from the given sheet: four 100x160 flying frames
 * at indices 0-3 and four 100x128 dying frames at 4-7.
 */
package com.game.enemy;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.utils.Array;
import com.game.common.MyAnimation;
import com.game.screen.GameScn;
import com.game.utils.MyUtils;

public class Guai1 extends ComGuai1 {

	public static final int ID = 1;

	public Guai1(GameScn gameScn, int way, Texture texture) {
		super(gameScn, way);
		// Each source strip is 400 wide, so each split yields four frames.
		TextureRegion region = new TextureRegion(texture, 2, 644, 400, 160);
		Array<TextureRegion> array = new Array<TextureRegion>(8);
		array.addAll(MyUtils.splitTextureRegion(region, 100, 160));
		region = new TextureRegion(texture, 2, 806, 400, 128);
		array.addAll(MyUtils.splitTextureRegion(region, 100, 128));
		
		animation = new MyAnimation(array, 0.1f);
		animNor = animation.newAnim(new int[]{0,1,2,3});  //游飞
		animDie = animation.newAnim(new int[]{4,5,6,7});  //死亡
		
		setSize(100,160);
	}

	@Override
	public int getId() {
		return ID;
	}
}
