/*
 * Moves an actor leftward along the start–dst line with a triangular zigzag added; done is set
 * once x reaches dstX, but the position is not snapped onto dst.
 */
package com.game.common;

import com.badlogic.gdx.scenes.scene2d.actions.ActionResetingPool;

/**
 * 之字走法,直线加之字形
 */
public class MoveZhe extends BaseAction {
    int period, amplitude;
    float zigzagSlope; //之字直线斜率

    private static final ActionResetingPool<MoveZhe> pool =
            new ActionResetingPool<MoveZhe>(4, POOL_SIZE) {
                protected MoveZhe newObject() {
                    return new MoveZhe();
                }
            };

    public static MoveZhe $(float dstX, float dstY,
                            float speedX, int waveLen, int amplitude) {
        MoveZhe ac = pool.obtain();
        ac.dstX = dstX;
        ac.dstY = dstY;
        ac.speedX = speedX;
        ac.amplitude = amplitude;
        ac.period = waveLen;
        // The offset rises by amplitude over a quarter wavelength: waveLen 80 and amplitude 20
        // give slope 1.
        ac.zigzagSlope = amplitude / (waveLen / 4f);
        return ac;
    }

    private MoveZhe() {
    }

    @Override
    public void act(float delta) {
        taken += delta;
        float p = taken * speedX; //指定间隔的路程。
        target.x = startX - p;
        float y = p * tana; //沿直线的垂直位移

        p = p % period;  //周期内的位置
        float result; //之字偏移
        // With those numbers the offset is p on [0,20), 40−p on [20,40), p−40 on [40,60) and 80−p
        // after, so it climbs to 20 twice per wave and stays between 0 and 20; unlike the line, it
        // is added to y.
        if (p < period / 4f) {
            result = p * zigzagSlope;
        } else if (p < period / 2f) {
            result = (period / 2f - p) * zigzagSlope;
        } else if (p < period * 3 / 4f) {
            result = (p - period / 2f) * zigzagSlope;
        } else {
            result = (period - p) * zigzagSlope;
        }
        target.y = startY - y + result;

        if (target.x <= dstX)
            done = true;
    }

    @Override
    public void finish() {
        super.finish();
        pool.free(this);
    }
}
