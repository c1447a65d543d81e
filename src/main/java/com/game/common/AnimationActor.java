/*
 * A scene2d actor that loops a frame animation at its x,y and ignores touch; frames are timed by
 * the global frame delta taken inside draw.
 */
package com.game.common;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.Animation;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.utils.Disposable;

public class AnimationActor extends Actor implements Disposable {
    private Animation animation;
    private float runTime = 0;

    public AnimationActor(float frameDuration, TextureRegion[] frames) {
        // The actor takes the first frame's size, so frames must hold at least one region.
        width = frames[0].getRegionWidth();
        height = frames[0].getRegionHeight();
        touchable = false;

        animation = new Animation(frameDuration, frames);
        animation.setPlayMode(Animation.LOOP);
    }

    @Override
    public void dispose() {

    }

    @Override
    public void draw(SpriteBatch batch, float parentAlpha) {
        // Time moves on only while draw runs, so an actor that is not drawn holds its frame.
        runTime += Gdx.graphics.getDeltaTime();
        TextureRegion region = animation.getKeyFrame(runTime, true);
        batch.draw(region, x, y);
    }

    @Override
    public Actor hit(float x, float y) {
        return null;
    }
}
