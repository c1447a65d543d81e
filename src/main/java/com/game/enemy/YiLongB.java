/*
 * Defines a big enemy cut from an 880 by 1024 sheet into 220 by 256 cells, giving 16 frames. The
 * `anis` rows split these into idle, fire and death clips. Instead of arcing, it follows a fixed
 * list of waypoints to the attack line and attacks repeatedly with `FireBall` bullets.
 */
package com.game.enemy;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.game.common.MyAnimation;
import com.game.screen.GameScn;
import com.game.utils.MyUtils;

public class YiLongB extends ComGuai3 {
    /**
     * This constructor sets up no frames or animation, so any caller using it must provide them.
     */
    public YiLongB(GameScn gameScn) {
        super(gameScn);
    }

    public YiLongB(GameScn gameScn, int way, Texture frame) {
        super(gameScn);
        // The actor size equals one sheet cell.
        setSize(220, 256);

        TextureRegion tr = new TextureRegion(frame, 0, 0, 880, 1024);
        animation = new MyAnimation(MyUtils.splitTextureRegion(tr, 220, 256), 0.1f);
        animation.setFinishListener(this);
        aniNor = animation.newAnim(anis[0]);
        aniFire = animation.newAnim(anis[1]);
        aniDie = animation.newAnim(anis[2]);

        atkMode = ATK_BYBULLET | ATK_REPETA;
        type = TYPE_BIG;
    }

    @Override
    protected void fire() {
        gameScn.addBullet(new FireBall(this, (int) (x - 20), (int) (y + 100), true));
    }

    @Override
    public void go() {
        movePath(pathPoints);

    }

    static final int[][] anis = {
            { 0, 1, 2, 3 },
            { 4, 5, 6, 7, 8, 9, 10, 11 },
            { 12, 13, 14, 15 }
    };
    /**
     * The points are flat x,y pairs: (960,600), then (700,50), then (440,400), and finally the
     * attack line. The array is built once, when the class initializes, so it holds the
     * attack-line values from that moment.
     */
    private static final int[] pathPoints = { 960, 600, 700, 50, 440, 400, GameScn.attackLineX, GameScn.attackLineY };

    @Override
    public int getId() {
        return ID;
    }

    public static final int ID = 10;
}
