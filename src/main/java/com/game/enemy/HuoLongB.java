/*
 * Big fire-breathing enemy with id 8 that follows a fixed waypoint path and attacks with bullets,
 * repeatedly. ComGuai3 plays aniNor, aniFire and aniDie and is told of strip ends through the
 * finish listener set here. HuoLong reuses this setup through the three-argument constructor.
 */
package com.game.enemy;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.game.common.MyAnimation;
import com.game.screen.GameScn;
import com.game.utils.MyUtils;

public class HuoLongB extends ComGuai3 {

    public static final int ID = 8;
    private static final int anis[][] = { { 0, 1, 2, 3 },
            { 4, 5, 6, 7, 8, 9, 10, 11 }, { 12, 13, 14, 15 }, };
    /**
     * x, y pairs visited in order: (960,50), (700,440), (440,300), then the attack-line point.
     */
    private static final int path[] = { 960, 50, 700, 440, 440, 300,
            GameScn.attackLineX, GameScn.attackLineY, };

    public HuoLongB(GameScn gameScn) {
        super(gameScn);
    }

    public HuoLongB(GameScn gameScn, int pathIndex, Texture frameTexture) {
        super(gameScn);

        // 1024x816 cut at 256x204 gives 4x4 = 16 frames: 0-3 for flight, 4-11 for an eight-frame
        // fire strip, and 12-15 for death.
        TextureRegion textureRegion = new TextureRegion(frameTexture, 0, 0,
                1024, 816);
        animation = new MyAnimation(MyUtils.splitTextureRegion(textureRegion,
                256, 204), 0.1f);
        animation.setFinishListener(this);
        aniNor = animation.newAnim(anis[0]);
        aniFire = animation.newAnim(anis[1]);
        aniDie = animation.newAnim(anis[2]);

        setSize(256, 204);
        // Both attack flags are combined into one bit mask.
        atkMode = ATK_BYBULLET | ATK_REPETA;
        type = TYPE_BIG;
    }

    @Override
    public int getId() {
        return ID;
    }

    @Override
    protected void fire() {
        gameScn.addBullet(new FireBall(this, (int) x, (int) (y + 100), true));
    }

    @Override
    public void go() {
        movePath(path);
    }
}
