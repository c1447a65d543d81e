/*
 * Moves an actor leftward at speedX per second along the line from its attach point through dst;
 * it never sets done and keeps going past dst.
 */
package com.game.common;

import com.badlogic.gdx.scenes.scene2d.actions.ActionResetingPool;

/**
 *  直线走法
 */
public class MoveLine extends BaseAction {
    private static final ActionResetingPool<MoveLine> pool =
            new ActionResetingPool<MoveLine>(4, POOL_SIZE) {
                protected MoveLine newObject() {
                    return new MoveLine();
                }
            };

    public static MoveLine $(float dstX, float dstY, float speedX) {
        MoveLine action = pool.obtain();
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

    private MoveLine() {
    }

    @Override
    public void act(float delta) {
        taken += delta;
        float p = taken * speedX;
        target.x = startX - p;
        // Since y is the distance travelled times the slope, the path passes exactly through dst
        // when p equals spanX.
        target.y = startY - tana * p;
    }
}
