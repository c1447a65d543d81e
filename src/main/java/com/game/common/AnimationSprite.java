/*
 * A Sprite that loops through frames, swapping in the current key frame before each draw.
 */
package com.game.common;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.Animation;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;

public class AnimationSprite extends Sprite {
    private Animation animation;
    private float runTime = 0;

    public AnimationSprite(float frameDuration, TextureRegion[] frames) {
        // The first frame gives the initial region, so the array must not be empty.
        super(frames[0]);
        animation = new Animation(frameDuration, frames);
        animation.setPlayMode(Animation.LOOP);
    }

    @Override
    public void draw(SpriteBatch spriteBatch) {
        runTime += Gdx.graphics.getDeltaTime();
        TextureRegion region = animation.getKeyFrame(runTime, true);
        // The region is set before super.draw so the sprite's own position, scale and rotation
        // apply to the current frame.
        setRegion(region);
        super.draw(spriteBatch);
    }
}
