/*
 * ComGuai1 enemy with id 5 whose walk and death frames are cut from one block of the sheet.
 */
package com.game.enemy;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.game.common.MyAnimation;
import com.game.screen.GameScn;
import com.game.utils.MyUtils;

public class Guai5 extends ComGuai1 {

    public static final int ID = 5;

    public Guai5(GameScn gameScn, int pathIndex, Texture texture) {
        super(gameScn, pathIndex);

        // A 480x300 block cut at 120x150 gives 4 columns by 2 rows, eight frames in all; walking
        // uses indices 0-3 and death 4-7.
        TextureRegion textureRegion = new TextureRegion(texture, 404, 484, 480,
                300);
        animation = new MyAnimation(
                MyUtils.splitTextureRegion(textureRegion, 120, 150), 0.1f);
        animNor = animation.newAnim(new int[] { 0, 1, 2, 3 });
        animDie = animation.newAnim(new int[] { 4, 5, 6, 7 });

        setSize(120, 150);
    }

    @Override
    public int getId() {
        return ID;
    }

}
