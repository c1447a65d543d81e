/*
 * Holds the state shared by the path movers: each factory fills dst and speed, then setTarget
 * snapshots the actor's start and derives the spans and slope that a subclass's act uses to move
 * the actor leftward.
 */
package com.game.common;

import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Interpolator;

public abstract class BaseAction extends Action {
    protected static final int POOL_SIZE = 20;
    protected float startX, startY, dstX, dstY,
            taken, speedX, speedY, spanX, spanY, tana;
    protected boolean done;
    protected Actor target;
    protected Interpolator interpolator;

    public void setSpeedX(float speedX) {
        this.speedX = speedX;
    }

    public void setSpeedY(float speedY) {
        this.speedY = speedY;
    }

    public void setDst(float dstX, float dstY) {
        this.dstX = dstX;
        this.dstY = dstY;
    }

    public void setStart(float x, float y) {
        startX = x;
        startY = y;
    }

    @Override
    public boolean isDone() {
        return done;
    }

    @Override
    public void finish() {
        super.finish();
        // Tells an attached interpolator the action ended; reset clears it so a pooled instance
        // does not keep it.
        if (interpolator != null)
            interpolator.finished();
    }

    public BaseAction setInterpolator(Interpolator interpolator) {
        this.interpolator = interpolator;
        return this;
    }

    @Override
    public Actor getTarget() {
        return target;
    }

    @Override
    public void reset() {
        super.reset();
        interpolator = null;
    }

    @Override
    public void setTarget(Actor actor) {
        target = actor;
        startX = actor.x;
        startY = actor.y;
        spanX = startX - dstX;
        spanY = startY - dstY;
        tana = spanY / spanX;
        taken = 0;
        done = false;
    }

    @Override
    public Action copy() {
        return null;
    }
}
