/*
 * Basic ComGuai1 enemy that supplies only its own frames and id 2. Movement and state handling
 * come from ComGuai1, which uses the animation, animNor and animDie set here.
 */
package com.game.enemy;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.utils.Array;
import com.game.common.MyAnimation;
import com.game.screen.GameScn;
import com.game.utils.MyUtils;

public class Guai2 extends ComGuai1 {

    public static final int ID = 2;

    public Guai2(GameScn gameScn, int pathIndex, Texture texture) {
        super(gameScn, pathIndex);

        // There are two strips of four: 400x160 cut at 100x160 for walking and 400x128 cut at
        // 100x128 for dying. They are appended in that order, so the dying frames become indices
        // 4-7.
        TextureRegion textureRegion = new TextureRegion(texture, 2, 484, 400,
                160);
        Array<TextureRegion> frames = new Array<TextureRegion>(8);
        frames.addAll(MyUtils.splitTextureRegion(textureRegion, 100, 160));
        textureRegion = new TextureRegion(texture, 2, 806, 400, 128);
        frames.addAll(MyUtils.splitTextureRegion(textureRegion, 100, 128));
        animation = new MyAnimation(frames, 0.1f);
        animNor = animation.newAnim(new int[] { 0, 1, 2, 3 });
        animDie = animation.newAnim(new int[] { 4, 5, 6, 7 });

        setSize(100, 160);
    }

    @Override
    public int getId() {
        return ID;
    }
}
