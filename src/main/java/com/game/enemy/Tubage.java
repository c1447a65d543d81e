/*
 * Defines an enemy drawn from a 720 by 720 sheet cut into 180-pixel cells, giving 16 frames, of
 * which 0 to 14 are used. The first three `anis` rows are the idle, fire and death clips. The
 * fourth row lists the projectile frames 12 to 14, but the projectile `Xue` indexes `frames`
 * directly instead of using that row. `go` moves the enemy with a zig-zag path to the attack line.
 * `fire` launches a `Xue` aimed at the `yaya` point. Death switches to the dying state, drops
 * queued actions and starts a free fall.
 */
package com.game.enemy;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.MathUtils;
import com.game.common.FreeFall;
import com.game.common.MoveZhe;
import com.game.common.MyAnimation;
import com.game.screen.GameScn;
import com.game.utils.MyUtils;

public class Tubage extends ComGuai3 {
    private static final int[][] anis = {
            { 0, 1, 2, 3 },
            { 4, 5, 6, 7 },
            { 8, 9, 10, 11 },
            { 12, 13, 14 }
    };

    public Tubage(GameScn gameScn, int way, Texture frame) {
        super(gameScn);

        TextureRegion tr = new TextureRegion(frame, 0, 0, 720, 720);
        frames = MyUtils.splitTextureRegion(tr, 180, 180);
        animation = new MyAnimation(frames, 0.1f);
        animation.setFinishListener(this);
        aniNor = animation.newAnim(anis[0]);
        aniFire = animation.newAnim(anis[1]);
        aniDie = animation.newAnim(anis[2]);

        setSize(180, 180);
    }

    @Override
    public int getId() {
        return 15;
    }

    @Override
    public void go() {
        makePosition(this, false);
        // The first random argument ranges from 300 to 400. The second is `random(100, 100)`,
        // which always returns 100.
        action(MoveZhe.$(GameScn.attackLineX, GameScn.attackLineY, moveSpeed,
                MathUtils.random(100) + 300, MathUtils.random(100, 100))
                .setCompletionListener(this));
    }

    @Override
    protected void onDie() {
        // `super.onDie` is not called. The dying state is set and all running actions are cleared
        // before the fall, so the zig-zag move cannot keep going during the death animation.
        changeStat(STA_DYING);
        actions.clear();
        action(FreeFall.$());
    }

    /**
     * The raw frames are kept so that `Xue` can pick a frame by index.
     */
    TextureRegion[] frames;

    @Override
    protected TextureRegion getFrameRegion() {
        return stat == STA_DYING ? animation.getFrame(aniDie, runTime, true) : super.getFrameRegion();
    }

    @Override
    protected void fire() {
        gameScn.addBullet(new Xue(this, (int) x, (int) y));
    }

    private class Xue extends BaseBullet {
        byte index;

        public Xue(BaseEnemy parent, int x, int y) {
            super(parent);
            width = 180;
            height = 180;
            originX = width / 2;
            originY = height / 2;
            this.x = x;
            this.y = y;
            float ydis = GameScn.yayaY - this.y;
            float xdis = GameScn.yayaX - this.x;
            // The rotation is converted from radians to degrees and flipped by 180 so the
            // projectile sprite points at the target.
            rotation = 180 + MathUtils.atan2(ydis, xdis) * 57.295776f;
            moveBy();
            // The projectile starts on frame 12.
            index = 12;
        }

        @Override
        public void draw(SpriteBatch batch, float parentAlpha) {
            super.draw(batch, parentAlpha);
            // The hit check comes before drawing, so the impact frame 14 is shown once before the
            // bullet is marked for removal.
            if (hited) {
                index = 14;
                markToRemove(true);
            }
            batch.draw(Tubage.this.frames[index], x, y, originX, originY, width, height, scaleX, scaleY, rotation);
            // After its first draw the projectile holds on frame 13 until it is hit.
            if (index == 12)
                index = 13;
        }

    }
}
