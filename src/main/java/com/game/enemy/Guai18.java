/*
 * Enemy that flies in a straight line toward the target point (GameScn.yayaX, yayaY) and destroys
 * itself when it gets there. go places it, turns the sprite toward that point and starts a
 * MoveLine. act watches for the crossing, and onArrive strikes and then dies. onDie switches to
 * STA_DYING, so getFrameRegion plays the one-shot death strip, and finish removes the actor when
 * that strip ends.
 */
package com.game.enemy;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.MathUtils;
import com.game.common.MoveLine;
import com.game.common.MyAnimation;
import com.game.screen.GameScn;
import com.game.utils.MyUtils;

public class Guai18 extends BaseEnemy implements MyAnimation.FinishListener {

    private MyAnimation animation;
    private static final int anis[][] = { { 0, 1, 2 }, { 3, 4, 5 }, };
    private int animNor;
    private int animDie;

    public Guai18(GameScn gameScn, int pathIndex, Texture texture) {
        super(gameScn);
        setSize(170, 170);
        originX = width / 2;
        originY = height / 2;

        // A 510x340 region cut into 170x170 cells yields six frames, indexed 0-5 by anis: 0-2 for
        // the looping flight, 3-5 for death.
        TextureRegion textureRegion = new TextureRegion(texture, 0, 0, 510,
                340);
        TextureRegion[] frames = MyUtils.splitTextureRegion(textureRegion, 170,
                170);
        animation = new MyAnimation(frames, 0.1f).setFinishListener(this);
        animNor = animation.newAnim(anis[0]);
        animDie = animation.newAnim(anis[1]);
    }

    @Override
    protected void onArrive() {
        attackImme();
        die();
    }

    @Override
    protected void onHert() {
    }

    @Override
    protected void onDie() {
        changeStat(STA_DYING);
    }

    @Override
    protected TextureRegion getFrameRegion() {
        TextureRegion frameRegion;
        if (stat == STA_DYING) {
            frameRegion = animation.getFrame(animDie, runTime, false);
        } else {
            frameRegion = animation.getFrame(animNor, runTime, true);
        }

        return frameRegion;
    }

    @Override
    public void finish(int anim) {
        // Removal waits for the death strip to end, so the dying frames are shown before the actor
        // goes.
        if (anim == animDie)
            remove();
    }

    @Override
    protected void onStatChanged(int oldStat, int newStat) {
    }

    @Override
    public void act(float delta) {
        super.act(delta);
        // Arrival is judged on x alone: reaching or passing yayaX from the right counts, whatever
        // y is. The STA_NOR check stops repeats once the state has left normal.
        if (x <= GameScn.yayaX && stat == STA_NOR) {
            onArrive();
        }
    }

    @Override
    public int getId() {
        return 18;
    }

    @Override
    public void go() {
        makePosition(this, false);
        float distY = GameScn.yayaY - y;
        float distX = GameScn.yayaX - x;
        // atan2 gives the direction to the target in radians, and multiplying by 57.295776
        // converts it to degrees before adding 180. For example, a target straight to the left
        // gives atan2 = π, which is 180°, plus 180 = 360, which is no turn at all.
        setRotation(180 + 57.295776f * MathUtils.atan2(distY, distX));
        action(MoveLine.$(GameScn.yayaX, GameScn.yayaY, moveSpeed));
    }

}
