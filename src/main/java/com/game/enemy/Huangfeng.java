/*
 * Boss with id 16 that enters from the right edge, then weaves on a sine wave between its resting
 * x and the attack line. act2 moves it only in STA_NOR. After each leftward pass it switches to
 * STA_ATKING, which pauses movement while the fire strip plays; finish then spawns a FireBullet
 * and resumes for the return pass. reset, run from the constructor and from go, sets the wave
 * constants from width and moveSpeed.
 */
package com.game.enemy;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.MathUtils;
import com.game.common.MyAnimation;
import com.game.screen.GameScn;
import com.game.utils.MyUtils;

public class Huangfeng extends ComGuai3 {

    public static final int ID = 16;
    float oriX, oriY;// 原始位置
    float cool;
    /**
     * taken is the seconds spent in the current wave pass; startX is where the return pass begins.
     */
    float taken, startX;
    private float deltaX;// x轴路程
    private float expY;// 展开的幅度
    private float perX;// 每单位X对应的弧度
    private float speedX;// x轴速度

    TextureRegion[] regions;
    /**
     * True while the return pass back to the right is running.
     */
    boolean moveBack;

    public Huangfeng(GameScn gameScn, Texture frameTexture) {
        super(gameScn);

        TextureRegion textureRegion = new TextureRegion(frameTexture, 0, 0,
                1000, 1000);
        // 1000x1000 cut at 250x250 gives 16 frames; regions is kept so FireBullet can draw frame
        // 8.
        regions = MyUtils.splitTextureRegion(textureRegion, 250, 250);
        animation = new MyAnimation(regions, 0.1f);
        animation.setFinishListener(this);
        aniNor = animation.newAnim(defAnis[0]);
        aniFire = animation.newAnim(defAnis[1]);
        aniDie = animation.newAnim(defAnis[3]);

        type = TYPE_BOSS;
        atkCool = 0;
        setSize(250, 250);
        reset();
    }

    @Override
    public void finish(int anim) {
        if (anim == aniFire) {
            fire();
            changeStat(STA_NOR);
        } else if (anim == aniDie) {
            markToRemove(true);
        }
    }

    private void reset() {
        // With width 250, oriX is 960 - 250 - 10 = 700, and deltaX is the span from oriX to the
        // attack line. perX = 2π/deltaX fits one full sine period into each pass. If attackLineX
        // were 200, deltaX would be 500, and after 125 units the bee would sit 200 above oriY.
        deltaX = 960 - GameScn.attackLineX - width - 10;
        perX = 2 * MathUtils.PI / deltaX;
        expY = 200;
        speedX = moveSpeed;
        oriX = 960 - width - 10;
        oriY = GameScn.attackLineY - 30;
        taken = 0;
        cool = 0;

        x = 960;
        y = oriY;

    }

    @Override
    public void act(float delta) {
        super.act(delta);
        if (stat == STA_NOR)
            act2(delta);
    }

    public void act2(float d) {
        // On entry the bee slides straight left until it reaches oriX.
        if (x > oriX) {
            x -= speedX * d;
        } else {
            // mdX is the distance covered in this pass, so x runs left from oriX or right from
            // startX, while y follows the same sine in both directions.
            float mdX = taken * speedX;
            float mdY = MathUtils.sin(perX * mdX);
            x = moveBack ? (startX + mdX) : (oriX - mdX);
            y = moveBack ? oriY + expY * mdY : oriY + expY * mdY;

            // A pass ends once it has covered deltaX; zeroing taken starts the next pass at
            // distance 0.
            if (mdX >= deltaX) {
                taken = 0;
                if (moveBack) {
                    moveBack = false;
                } else {
                    changeStat(STA_ATKING);
                    moveBack = true;
                    startX = x;

                }
            }

            // Adding the delta after positioning means each pass begins exactly at distance 0.
            taken += d;
        }
    }

    @Override
    public void draw(SpriteBatch batch, float parentAlpha) {
        super.draw(batch, parentAlpha);
    }

    @Override
    public void go() {
        reset();
    }

    @Override
    protected void fire() {
        // The bullet starts 10 to the right of and 100 below the boss's x, y, truncated to int.
        gameScn.addBullet(new FireBullet(this, (int) x + 10, (int) y - 100));
    }

    @Override
    public int getId() {
        return ID;
    }

    private class FireBullet extends BaseBullet {
        public FireBullet(BaseEnemy who, int x, int y) {
            super(who);
            width = 250;
            height = 250;
            this.x = x;
            this.y = y;
            moveBy();
        }

        @Override
        protected void attack() {
            super.attack();
            // The bullet is flagged for removal as soon as it hits.
            markToRemove(true);
        }

        @Override
        public void draw(SpriteBatch batch, float parentAlpha) {
            super.draw(batch, parentAlpha);
            // Frame 8 is drawn centred on x, y.
            batch.draw(regions[8], x - width / 2, y - height / 2);
        }
    }
}
