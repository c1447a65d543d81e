/*
 * Bird enemy with id 13 that follows ComGuai3's third shared path and repeatedly fires Ices
 * bullets. ComGuai3 drives its states through the three strips set here. The regions array is kept
 * so Ices can draw frames 9-11.
 */
package com.game.enemy;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.game.common.MyAnimation;
import com.game.screen.GameScn;
import com.game.utils.MyUtils;

public class MaQue extends ComGuai3 {

    private TextureRegion[] regions;

    public MaQue(GameScn gameScn, int pathIndex, Texture frameTexture) {
        super(gameScn);
        setSize(180, 180);

        TextureRegion textureRegion = new TextureRegion(frameTexture, 0, 0,
                720, 720);
        // 720x720 cut at 180x180 gives 16 frames.
        regions = MyUtils.splitTextureRegion(textureRegion, 180, 180);
        animation = new MyAnimation(regions, 0.1f);
        animation.setFinishListener(this);
        aniNor = animation.newAnim(new int[] { 0, 1, 2, 3 });
        aniFire = animation.newAnim(new int[] { 4, 5, 6, 7 });
        aniDie = animation.newAnim(new int[] { 12, 13, 14, 15 });
        atkMode = ATK_BYBULLET | ATK_REPETA;
    }

    @Override
    protected void fire() {
        gameScn.addBullet(new Ices(this, (int) x, (int) y));
    }

    @Override
    public void go() {
        movePath(paths[2]);
    }

    @Override
    public int getId() {
        return 13;
    }

    private class Ices extends BaseBullet {
        private int frameIndex;

        public Ices(BaseEnemy who, int x, int y) {
            super(who);
            width = 180;
            height = 180;
            this.x = x;
            this.y = y;
            moveBy();
        }

        @Override
        public void draw(SpriteBatch batch, float parentAlpha) {
            // Before a hit, the shard shows frame 9 and keeps frameIndex primed at 10 for the
            // break-up.
            if (!hited) {
                batch.draw(regions[9], x - width / 2, y - height / 2);
                frameIndex = 10;
            } else {
                // This advances one frame per draw call, not per unit of time. The first call
                // after a hit shows 10 and the second shows 11, which moves the index to 12. That
                // removes the bullet and holds the index at 12, keeping any later call inside the
                // 16-frame array.
                batch.draw(regions[frameIndex++], x - width / 2, y - height
                        / 2);
                if (frameIndex >= 12) {
                    remove();
                    frameIndex = 12;
                }
            }
        }
    }
}
