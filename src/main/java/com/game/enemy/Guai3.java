/*
 * ComGuai1 enemy with id 3 that builds its walk and death frames from two sprite-sheet strips and
 * is drawn at 80% scale.
 */
package com.game.enemy;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.utils.Array;
import com.game.common.MyAnimation;
import com.game.screen.GameScn;
import com.game.utils.MyUtils;

public class Guai3 extends ComGuai1 {

    public static final int ID = 3;

    public Guai3(GameScn gameScn, int pathIndex, Texture texture) {
        super(gameScn, pathIndex);

        // A 600x240 strip cut into 150x240 cells gives four walk frames. The 600x192 strip at
        // (404,786) adds four death frames as indices 4-7, and Guai4 reads the same death strip.
        TextureRegion textureRegion = new TextureRegion(texture, 2, 242, 600,
                240);
        Array<TextureRegion> frames = new Array<TextureRegion>(8);
        frames.addAll(MyUtils.splitTextureRegion(textureRegion, 150, 240));
        textureRegion = new TextureRegion(texture, 404, 786, 600, 192);
        frames.addAll(MyUtils.splitTextureRegion(textureRegion, 150, 192));
        animation = new MyAnimation(frames, 0.1f);
        animNor = animation.newAnim(new int[] { 0, 1, 2, 3 });
        animDie = animation.newAnim(new int[] { 4, 5, 6, 7 });

        setSize(150, 240);
        setScale(0.8f, 0.8f);
    }

    @Override
    public int getId() {
        return ID;
    }
}
