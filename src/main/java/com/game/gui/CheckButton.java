/*
 * A `Button` with a cooldown. `doLoad` disables it for a set number of seconds, and `act` enables
 * it again when the time runs out. While loading, `draw` paints the full-color background over the
 * disabled look as a strip that grows upward from the bottom.
 */
package com.game.gui;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.ui.ClickListener;

public class CheckButton extends Button {
    public CheckButton(TextureRegion r_bg, TextureRegion r_checked, TextureRegion r_disable, int id, ClickListener l) {
        super(r_bg, r_checked, id, l);
        this.bgDisable = r_disable;
    }

    private float hasLoad;
    /**
     * The cooldown length in seconds.
     */
    public float loadDruction;
    private boolean isLoading = false;

    public void doLoad(float dru) {
        isLoading = true;
        hasLoad = 0;
        loadDruction = dru;
        setEnable(false);
    }

    public void cancelLoad() {
        // This stops the timer without calling `setEnable`, so the button stays disabled until
        // something enables it.
        isLoading = false;
        hasLoad = 0;
    }

    @Override
    public void act(float delta) {
        super.act(delta);
        if (isLoading) {
            hasLoad += delta;
            if (hasLoad >= loadDruction) {
                isLoading = false;
                setEnable(true);
            }
        }
    }

    @Override
    public void draw(SpriteBatch batch, float parentAlpha) {
        super.draw(batch, parentAlpha);
        if (isLoading) {
            // The strip height grows with elapsed time. For example, a height of 80 after 1 second
            // of a 4-second load gives h = 20. The source starts height minus h below the region
            // top, so the region's bottom h pixels are drawn at the button's lower edge.
            int h = (int) (hasLoad * height / loadDruction);
            batch.draw(r_bg.getTexture(), x, y, r_bg.getRegionX(), (int) (r_bg.getRegionY() + height - h),
                    r_bg.getRegionWidth(), h);
        }
    }
}
