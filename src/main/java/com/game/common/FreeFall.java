/*
 * Drops an actor straight down under constant gravity from the y it had when attached, reusing
 * instances from a pool; isDone always returns false.
 */
package com.game.common;

import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.actions.ActionResetingPool;

public class FreeFall extends Action {
    private static final float GRAVITY = 1000f;
    private static final ActionResetingPool<FreeFall> pool =
            new ActionResetingPool<FreeFall>(4, 100) {
                protected FreeFall newObject() {
                    return new FreeFall();
                }
            };

    private float startY;
    private float taken;
    private Actor target;

    public static FreeFall $() {
        return pool.obtain();
    }

    @Override
    public void act(float delta) {
        taken += delta;
        // Distance fallen is g·t²/2 with g = 1000 units per second squared, so after 0.5 s the
        // actor is 125 below startY; x is untouched.
        target.y = startY - GRAVITY * taken * taken / 2f;
    }

    @Override
    public Action copy() {
        return pool.obtain();
    }

    @Override
    public void setTarget(Actor actor) {
        target = actor;
        startY = target.y;
        taken = 0;
    }

    @Override
    public void finish() {
        super.finish();
        // The instance goes back to the pool here, so it must not be used after finish.
        pool.free(this);
    }

    @Override
    public Actor getTarget() {
        return target;
    }

    @Override
    public boolean isDone() {
        return false;
    }
}
