/*
 * Moves an actor leftward from its attach point to dst along the line between them, bowed into a
 * half-sine arc, then snaps it onto dst and marks the action done.
 */
package com.game.common;

import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.scenes.scene2d.actions.ActionResetingPool;

public class MoveArc extends BaseAction {
    protected int arcHeight;
    private static final ActionResetingPool<MoveArc> pool =
            new ActionResetingPool<MoveArc>(4, POOL_SIZE) {
                protected MoveArc newObject() {
                    return new MoveArc();
                }
            };

    public static MoveArc $(float dstX, float dstY,
                            float speedX, int height) {
        MoveArc moveArc = pool.obtain();
        moveArc.dstX = dstX;
        moveArc.dstY = dstY;
        moveArc.speedX = speedX;
        moveArc.arcHeight = height;
        return moveArc;
    }

    private MoveArc() {
    }

    @Override
    public void act(float delta) {
        taken += delta;
        float p = taken * speedX; //指定时间间隔内的路程
        target.x = startX - p;
        //已走路程/X轴全程 , 产生上半圆弧
        float d = MathUtils.PI * p / spanX;
        target.y = startY - tana * p + arcHeight * MathUtils.sin(d);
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
