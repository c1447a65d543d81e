/*
 * A `Button` that keeps pulsing between scale 1 and 1.1 while it is enabled and not pressed. At
 * one sixth of a unit per second, each grow or shrink takes about 0.6 seconds. The press zoom from
 * `Button.act` still runs, because the parent `act` is called after the pulse step.
 */
package com.game.gui;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.ui.ClickListener;

public class MoveButton extends Button {
    public MoveButton(TextureRegion r_bg, int id, ClickListener l) {
        super(r_bg, id, l);
    }

    /**
     * Plus 1 while growing, minus 1 while shrinking.
     */
    private int direction = 1;
    /**
     * This hides `Button.invDur` and sets the slower pulse rate.
     */
    private static final float invDur = 0.16666666f;

    @Override
    public void act(float delta) {
        if (!zooming && touchable) {
            float dstScale = delta * invDur;
            // Scales past either limit are clamped back before the direction flips, so the pulse
            // stays within 1 to 1.1 after a press zoom or a release reset.
            if (sprite.getScaleX() > 1.1f) {
                direction = -1;
                sprite.setScale(1.1f);
            } else if (sprite.getScaleX() < 1f) {
                direction = 1;
                sprite.setScale(1f);
            }
            sprite.scale(direction * dstScale);
        }
        super.act(delta);
    }
}
