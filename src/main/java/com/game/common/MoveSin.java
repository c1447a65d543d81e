/*
 * Moves an actor leftward toward dst along the start–dst line with a sine wave added, snapping it
 * onto dst and reporting done once x reaches dstX.
 */
package com.game.common;

import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.scenes.scene2d.actions.ActionResetingPool;

/**
 * 形成正弦弧形走法
 */
public class MoveSin extends BaseAction {
    private static final ActionResetingPool<MoveSin> pool =
            new ActionResetingPool<MoveSin>(4, POOL_SIZE) {
                protected MoveSin newObject() {
                    return new MoveSin();
                }
            };

    int period, amplitude;

    public static MoveSin $(float dstX, float dstY,
                            float speedX, int period, int amplitude) {
        MoveSin moveSin = pool.obtain();
        moveSin.dstX = dstX;
        moveSin.dstY = dstY;
        moveSin.speedX = speedX;
        moveSin.amplitude = amplitude;
        moveSin.period = period;
        return moveSin;
    }

    @Override
    public void act(float delta) {
        taken += delta;
        float p = taken * speedX;
        target.x = startX - p;
        float y = p * tana; //tana为线路方程斜率
        p %= period;
        // Sine starts at 0, so the actor leaves from the line; the offset is subtracted from
        // startY, so with period 100 and amplitude 20 it is 20 below the line at p=25 and 20 above
        // at p=75.
        float result = y + amplitude * MathUtils.sin(2 * MathUtils.PI * p / period);
        target.y = startY - result;

        if (target.x <= dstX) {
            done = true;
            target.x = dstX;
            target.y = dstY;
        }
    }

    @Override
    public void finish() {
        super.finish();
        pool.free(this);
    }
}
