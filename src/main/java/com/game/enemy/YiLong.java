/*
 * A smaller, normal-type variant of `YiLongB`. It reuses that class's sheet and path, is drawn at
 * 0.6 scale, and fires a `FireBall` from a different spot with the last flag false.
 */
package com.game.enemy;

import com.badlogic.gdx.graphics.Texture;
import com.game.screen.GameScn;

public class YiLong extends YiLongB {
    public YiLong(GameScn gameScn, int way, Texture frame) {
        super(gameScn, way, frame);
        setScale(0.6f, 0.6f);
        type = TYPE_NOR;
    }

    @Override
    public int getId() {
        // This returns this class's own `ID`, 9, because the static field here hides `YiLongB.ID`.
        return ID;
    }

    public static final int ID = 9;

    @Override
    protected void fire() {
        // The fireball starts at x and 100 above y, without the parent's 20-pixel left shift.
        gameScn.addBullet(new FireBall(this, (int) x, (int) (y + 100), false));
    }
}
