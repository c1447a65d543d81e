/*
 * Defines an enemy whose frames come from a 750 by 450 sheet cut into 150-pixel cells, giving 15
 * frames, indexed 0 to 14, which the `anis` rows group into idle, fire, death and projectile
 * animations. `go` places the enemy and sends it along an arc to the attack line. Repeated bullet
 * attacks call `fire`, which spawns a `Fish`. A `Fish` faces the `yaya` point it was aimed at and
 * animates with the parent's shared `MyAnimation`. On death the enemy drops under free fall and
 * plays its death frames.
 */
package com.game.enemy;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.MathUtils;
import com.game.common.FreeFall;
import com.game.common.MoveArc;
import com.game.common.MyAnimation;
import com.game.screen.GameScn;
import com.game.utils.MyUtils;

public class Qie extends ComGuai3 {
    protected int aniFish;

    public Qie(GameScn gameScn) {
        super(gameScn);
    }

    /**
     * The `way` argument is accepted but not read here.
     */
    public Qie(GameScn gameScn, int way, Texture frame) {
        super(gameScn);

        TextureRegion tr = new TextureRegion(frame, 0, 0, 750, 450);
        regions = MyUtils.splitTextureRegion(tr, 150, 150);
        animation = new MyAnimation(regions, 0.1f);
        animation.setFinishListener(this);
        aniNor = animation.newAnim(anis[0]);
        aniFire = animation.newAnim(anis[1]);
        aniDie = animation.newAnim(anis[2]);
        // The fourth animation id is kept so that every `Fish` can draw from this enemy's
        // animation without building its own.
        aniFish = animation.newAnim(anis[3]);

        setSize(150, 150);
        atkMode = ATK_BYBULLET | ATK_REPETA;
    }

    private static final int[][] anis = {
            { 0, 1, 2 },
            { 5, 6, 7, 8, 9 },
            { 10, 11, 12, 13 },
            { 3, 4, 14 }
    };
    private TextureRegion[] regions;

    @Override
    protected TextureRegion getFrameRegion() {
        // While dying, the death clip is chosen by `runTime`. In every other state the frame comes
        // from the parent's choice.
        return stat == STA_DYING ? animation.getFrame(aniDie, runTime, true) : super.getFrameRegion();
    }

    @Override
    public void go() {
        // The arc's extra argument is a random whole number from 0 to 640 minus the current y,
        // where 640 is the screen height. For example, y = 400 allows values up to 240.
        makePosition(this, false);
        action(MoveArc.$(GameScn.attackLineX, GameScn.attackLineY,
                moveSpeed, (int) MathUtils.random(640 - y)).setCompletionListener(this));
    }

    @Override
    protected void onDie() {
        super.onDie();
        // The free fall is queued after the parent's death handling runs.
        action(FreeFall.$());
    }

    @Override
    protected void fire() {
        gameScn.addBullet(new Fish(this, (int) x, (int) y));
    }

    @Override
    public int getId() {
        return 14;
    }

    protected class Fish extends BaseBullet {
        public Fish(BaseEnemy parent, int x, int y) {
            super(parent);
            width = 150;
            height = 150;
            originX = width / 2;
            originY = height / 2;
            this.x = x;
            this.y = y;
            dy = GameScn.yayaY - this.y;
            dx = GameScn.yayaX - this.x;
            // `atan2` gives the angle from the bullet to the target in radians, and 57.295776
            // converts it to degrees. The added 180 turns the sprite to face the other way. For
            // example, a target straight to the right gives 0 degrees and a rotation of 180.
            rotation = 180 + MathUtils.atan2(dy, dx) * 57.295776f;
            // The stored offset is cut to a third of the full distance before `moveBy` is called.
            dx /= 3f;
            dy /= 3f;
            moveBy();
        }

        private float runTime;

        @Override
        public void draw(SpriteBatch batch, float parentAlpha) {
            super.draw(batch, parentAlpha);
            // Its own clock starts at zero, so each fish plays the projectile clip from its first
            // frame, independent of the enemy's `runTime`.
            runTime += Gdx.graphics.getDeltaTime();
            if (!hited) {
                batch.draw(Qie.this.animation.getFrame(Qie.this.aniFish, runTime, false), x, y, originX, originY,
                        width, height, scaleX, scaleY, rotation);
            } else {
                // Once hit, the fish is taken off the stage on its next draw and is not drawn
                // again.
                remove();
            }
        }

        private float dx;
        private float dy;
    }
}
