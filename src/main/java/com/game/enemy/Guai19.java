/*
 * Flying enemy that crosses the screen from right to left at a fixed height, drops one egg when it
 * passes the target, and falls when killed. Its state picks the strip in getFrameRegion: a looping
 * flight strip before laying and another after, plus one-shot hit, lay and death strips. finish
 * returns the hit and lay strips to STA_NOR. The Egg bullet reuses the enemy's frames array, falls
 * freely and plays a short burst after it hits.
 */
package com.game.enemy;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Animation;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.game.common.FreeFall;
import com.game.common.MoveLine;
import com.game.common.MyAnimation;
import com.game.screen.GameScn;
import com.game.utils.MyUtils;

public class Guai19 extends BaseEnemy implements MyAnimation.FinishListener {

    public static final int ID = 19;
    private MyAnimation myAnim;
    /**
     * Indices into the 16 frames cut in the constructor; frame 7 is not listed, and 12-15 are left
     * for the Egg.
     */
    private static final int[][] anis = { { 0, 1, 2 }, { 0, 1, 2, 3 },
            { 4, 5, 6 }, { 8, 9 }, { 10, 11 }, };
    private TextureRegion[] frames;
    private int ani0;
    private int ani1;
    private int aniHit;
    private int aniDie;
    private int aniLay;
    private boolean laied;
    /**
     * Own state value for the hit reaction, shown by aniHit until finish sets STA_NOR again.
     */
    private static final int STA_HERTING = 11;

    public Guai19(GameScn gameScn, int pathIndex, Texture texture) {
        super(gameScn);
        atkMode = ATK_BYBULLET;

        // A 400x400 region cut into 100x100 cells gives 16 frames.
        TextureRegion textureRegion = new TextureRegion(texture, 604, 2, 400,
                400);
        frames = MyUtils.splitTextureRegion(textureRegion, 100, 100);
        myAnim = new MyAnimation(frames, 0.1f);
        myAnim.setFinishListener(this);
        ani0 = myAnim.newAnim(anis[0]);
        aniLay = myAnim.newAnim(anis[1]);
        ani1 = myAnim.newAnim(anis[2]);
        aniHit = myAnim.newAnim(anis[3]);
        aniDie = myAnim.newAnim(anis[4]);

        setSize(100, 100);
    }

    @Override
    public void go() {
        x = 960;
        y = 520;
        // The target is x = 0 with y kept at 520, so the path is a horizontal line.
        action(MoveLine.$(0, y, moveSpeed));
    }

    @Override
    protected void onArrive() {
    }

    @Override
    protected void onHert() {
        changeStat(STA_HERTING);
    }

    @Override
    protected void onDie() {
        changeStat(STA_DYING);
        // Clearing the actions stops the horizontal MoveLine, so the body drops under FreeFall
        // alone instead of drifting sideways.
        actions.clear();
        action(FreeFall.$());
    }

    @Override
    protected void onStatChanged(int oldStat, int newStat) {
    }

    @Override
    public void act(float delta) {
        super.act(delta);
        // lay the egg once after passing the middle of the target
        if (!laied && x + width / 2 < GameScn.yayaX + gameScn.yaYa.width / 2
                && stat == STA_NOR) {
            // The egg spawns at the horizontal centre, x + width/2, and the current y. The trigger
            // also compares centres: at x 400 with width 100 the bird's centre is 450, checked
            // against the target's centre.
            Egg egg = new Egg(this, x + width / 2, y);
            gameScn.addBullet(egg);
            laied = true;
        }
        // Once the right edge, x + width, is left of 0, the actor is wholly off screen and is
        // flagged for removal.
        if (x + width < 0)
            markToRemove(true);
    }

    @Override
    protected TextureRegion getFrameRegion() {
        TextureRegion frameRegion;
        if (stat == STA_DYING) {
            frameRegion = myAnim.getFrame(aniDie, runTime, false);
        } else if (stat == STA_HERTING) {
            frameRegion = myAnim.getFrame(aniHit, runTime, false);
        } else if (stat == STA_ATKING) {
            frameRegion = myAnim.getFrame(aniLay, runTime, false);
        } else {
            // laied switches the flight strip from ani0 to ani1, so the bird looks different after
            // the egg has dropped.
            frameRegion = myAnim.getFrame(laied ? ani1 : ani0, runTime, true);
        }
        return frameRegion;
    }

    @Override
    public void finish(int anim) {
        // Both one-shot strips end by returning to normal flight; the death strip has no branch
        // here.
        if (anim == aniLay) {
            changeStat(STA_NOR);
        } else if (anim == aniHit) {
            changeStat(STA_NOR);
        }
    }

    @Override
    public int getId() {
        return ID;
    }

    /**
     * Falling bullet; as an inner class it reads Guai19's frames and uses cells 12-15.
     */
    private class Egg extends BaseBullet {

        protected float runTime;
        private Animation animation;

        public Egg(BaseEnemy who, float x, float y) {
            super(who);
            this.x = x;
            this.y = y;
            width = 100;
            height = 100;
            action(FreeFall.$());

            animation = new Animation(0.1f, frames[12], frames[13], frames[14],
                    frames[15]);
        }

        @Override
        protected void attack() {
            super.attack();
            // Resetting runTime restarts the hit burst, so draw plays it from frame 12.
            runTime = 0;
        }

        @Override
        public void draw(SpriteBatch batch, float parentAlpha) {
            if (hited) {
                // Time advances only after a hit, using the frame delta, so the burst runs four
                // frames at 0.1 s each; once the animation reports it is finished, the egg removes
                // itself.
                runTime += Gdx.graphics.getDeltaTime();
                // Subtracting half the width and height treats x, y as the egg's centre.
                batch.draw(animation.getKeyFrame(runTime), x - width / 2, y
                        - height / 2);
                if (animation.isAnimationFinished(runTime))
                    remove();
            } else {
                batch.draw(frames[12], x - width / 2, y - height / 2);
            }
        }
    }
}
