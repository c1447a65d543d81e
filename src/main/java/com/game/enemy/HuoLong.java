/*
 * Smaller, normal-type variant of HuoLongB with id 7. It uses the same frames and states but is
 * drawn at 60% scale, flies its own path and fires from 50 above its position instead of 100.
 */
package com.game.enemy;

import com.badlogic.gdx.graphics.Texture;
import com.game.screen.GameScn;

public class HuoLong extends HuoLongB {

    public static final int ID = 7;
    /**
     * x, y pairs visited in order: from (960,50) via (700,540) and (440,300) to the attack-line
     * point.
     */
    private static final int path[] = { 960, 50, 700, 540, 440, 300,
            GameScn.attackLineX, GameScn.attackLineY, };

    public HuoLong(GameScn gameScn, int pathIndex, Texture frameTexture) {
        super(gameScn, pathIndex, frameTexture);
        setScale(0.6f, 0.6f);
        type = TYPE_NOR;
    }

    @Override
    protected void fire() {
        gameScn.addBullet(new FireBall(this, (int) x, (int) (y + 50), false));
    }

    @Override
    public void go() {
        movePath(path);
    }

    @Override
    public int getId() {
        return ID;
    }
}
