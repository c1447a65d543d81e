/*
 * Unlike the other movers, this ignores dst and slope: setTarget places the actor on the first
 * point, and act tracks which segment x lies in, finishing at the last point. Each $ builds a new
 * instance.
 */
package com.game.common;

import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.scenes.scene2d.Actor;

/**
 * vers：依次为路径点 x1，y1，x2，y2 ...
 * 路线：从vers[0]开始沿x轴负方向移动，相邻两点间的y用余弦插值
 */
public class MovePath2 extends BaseAction {
    protected int start, count;
    protected int[] vers;

    public static MovePath2 $(float speedX, int[] vers) {
        MovePath2 action = new MovePath2();
        action.speedX = speedX;
        action.vers = vers;
        action.count = vers.length;
        return action;
    }

    @Override
    public void act(float delta) {
        if (done) return;
        taken += delta;
        target.x = vers[0] - speedX * taken; //vers[0]开始x轴
        // Moves on by at most one segment per call; vers needs an even length of four or more.
        if (target.x < vers[start + 2]) {    //前进
            start += 2;
            if (start == count - 2) {       //结束
                done = true;
                return;
            }
        }
        float p;
        if (vers[start + 3] == vers[start + 1]) {
            target.y = vers[start + 1];
        } else {
            p = vers[start + 2] - vers[start]; //相邻两点的x轴距离
            // Half-cosine: y starts at the segment's first y (cos 1) and heads to the next y (cos
            // −1); midY and amplitude use int division.
            p = MathUtils.PI * (target.x - vers[start]) / p;
            float midY = (vers[start + 3] + vers[start + 1]) / 2;
            float amplitude = (vers[start + 1] - vers[start + 3]) / 2;
            p = midY + MathUtils.cos(p) * amplitude;
            target.y = p;
        }
    }

    @Override
    public void setTarget(Actor actor) {
        super.setTarget(actor);
        start = 0;
        target.x = vers[0];
        target.y = vers[1];
    }
}
