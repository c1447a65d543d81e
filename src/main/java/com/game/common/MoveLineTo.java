/*
 * Moves an actor leftward at speedX per second along the straight line from its attach point to
 * dst, then stops there and reports done.
 */
package com.game.common;

import com.badlogic.gdx.scenes.scene2d.actions.ActionResetingPool;

/**
 * 直线走法, 达到dst时停止
 */
public class MoveLineTo extends BaseAction {
    private static final ActionResetingPool<MoveLineTo> pool =
            new ActionResetingPool<MoveLineTo>(4, POOL_SIZE) {
                protected MoveLineTo newObject() {
                    return new MoveLineTo();
                }
            };

    public static MoveLineTo $(float dstX, float dstY, float speedX) {
        MoveLineTo action = pool.obtain();
        action.dstX = dstX;
        action.dstY = dstY;
        action.speedX = speedX;
        return action;
    }

    @Override
    public void finish() {
        super.finish();
        pool.free(this);
    }

    private MoveLineTo() {
    }

    @Override
    public void act(float delta) {
        taken += delta;
        float p = taken * speedX;
        target.x = startX - p;
        target.y = startY - tana * p;

        // The last step usually overshoots, so the position is snapped onto dst. If dstX is not
        // left of the start, the first step already finishes.
        if (target.x <= dstX) {
            done = true;
            target.x = dstX;
            target.y = dstY;
        }
    }
}
