/*
 * Moves an actor leftward toward dst along the start–dst line with a cosine wave added, snapping
 * it onto dst and marking done once x reaches dstX.
 */
package com.game.common;

import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.scenes.scene2d.actions.ActionResetingPool;

/**
 * 形成余弦曲线走法
 */
public class MoveCos extends BaseAction {
    private static final ActionResetingPool<MoveCos> pool =
            new ActionResetingPool<MoveCos>(4, POOL_SIZE) {
                protected MoveCos newObject() {
                    return new MoveCos();
                }
            };

    int period, amplitude;

    public static MoveCos $(float dstX, float dstY,
                            float speedX, int period, int amplitude) {
        MoveCos moveCos = pool.obtain();
        moveCos.dstX = dstX;
        moveCos.dstY = dstY;
        moveCos.speedX = speedX;
        moveCos.amplitude = amplitude;
        moveCos.period = period;
        return moveCos;
    }

    @Override
    public void act(float delta) {
        taken += delta;
        float p = taken * speedX;
        int halfPeriod = period / 2; //半周期
        target.x = startX - p;
        float y = p * tana; //tana为线路方程斜率
        p %= period;
        // The offset is subtracted from startY and cos starts at 1, so the actor begins amplitude
        // below the line; with period 100 and amplitude 20 it is 20 above the line at p=50.
        float result = y + amplitude * MathUtils.cos(2 * MathUtils.PI * p / period);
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
