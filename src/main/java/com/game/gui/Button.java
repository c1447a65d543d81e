/*
 * A scene2d actor that draws a `Sprite` showing its normal, pressed, checked or disabled look. On
 * a first-pointer press it plays a sound, changes its look and grows a little. On release it
 * restores its look and fires the `ClickListener` only if the release point is still inside its
 * bounds. `act` runs the grow animation, and `setEnable` switches the disabled look on or off.
 */
package com.game.gui;

import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.ClickListener;
import com.game.Res;

import net.zalnoren.shediao91.ZalnorenGame;

public class Button extends Actor {
    protected Sprite sprite;
    public TextureRegion r_bg;
    public TextureRegion bgChecked;
    public TextureRegion bgPressed;
    public TextureRegion bgDisable;
    protected ClickListener listener;
    public boolean isPressed;
    public boolean isChecked;
    public int id;
    /**
     * One third: the zoom grows by a third of a scale unit per second of press time.
     */
    protected static final float invDur = 0.3333333f;
    float zoomTaken;
    protected boolean zooming;
    protected int sound = Res.sounds.sys_press3;

    public Button(TextureRegion r_bg, TextureRegion r_checked, int id, ClickListener l) {
        this.r_bg = r_bg;
        this.bgChecked = r_checked;
        this.listener = l;
        this.id = id;
        // Size is taken from the background region, and the hit test uses that size.
        this.width = r_bg.getRegionWidth();
        this.height = r_bg.getRegionHeight();

        originX = 0;
        originY = 0;
        isPressed = false;
        isChecked = false;
        sprite = new Sprite(this.r_bg);
    }

    public Button(TextureRegion r_bg, int id, ClickListener l) {
        this(r_bg, null, id, l);
    }

    public Button(TextureRegion r_bg) {
        this(r_bg, null, 0, null);
    }

    public void setRegionBg(TextureRegion r_bg) {
        this.r_bg = r_bg;
        sprite.setRegion(r_bg);
    }

    public void setBgChecked(TextureRegion bgChecked) {
        this.bgChecked = bgChecked;
    }

    public void setBgDisable(TextureRegion bgDisable) {
        this.bgDisable = bgDisable;
    }

    public void setBgPressed(TextureRegion bgPressed) {
        this.bgPressed = bgPressed;
    }

    public void setSound(int snd) {
        this.sound = snd;
    }

    public void setSize(float w, float h) {
        width = w;
        height = h;
    }

    public void setPosition(float x, float y) {
        this.x = x;
        this.y = y;
    }

    private void zoom() {
        zooming = true;
        zoomTaken = 0;
    }

    @Override
    public boolean touchDown(float x, float y, int pointer) {
        boolean ok = false;
        // Only the first pointer presses the button, and a button with no listener ignores
        // touches.
        if (pointer == 0 && listener != null) {
            isPressed = true;
            if (bgPressed != null) {
                sprite.setRegion(bgPressed);
                zoom();
            } else {
                zoom();
                // With no pressed image, the pressed look is the sprite tinted to half brightness.
                sprite.setColor(.5f, .5f, .5f, 1f);
            }
            ZalnorenGame.playSound(sound);
            ok = true;
        }
        return ok;
    }

    @Override
    public void touchUp(float x, float y, int pointer) {
        isPressed = false;
        zooming = false;
        // Release always cancels any zoom and sets the scale back to 1.
        sprite.setScale(1);
        if (bgPressed != null) {
            sprite.setRegion(r_bg);
        } else {
            sprite.setColor(1f, 1f, 1f, 1f);
        }

        // If the button was disabled while held, the disabled look is applied again after the
        // normal look is restored.
        if (!touchable) {
            if (bgDisable != null)
                sprite.setRegion(bgDisable);
            else
                sprite.setColor(.5f, .5f, .5f, 1f);
        }

        // Coordinates are local, so sliding off the button before release cancels the click.
        if (hit(x, y) != null)
            click(x, y);
    }

    public void click(float x, float y) {
        if (listener != null)
            listener.click(this, x, y);
    }

    @Override
    public void act(float delta) {
        super.act(delta);
        if (zooming) {
            // Each frame adds the time since the press times one third, capped at 0.1. At 60 fps
            // the steps are about 0.0056, 0.011, 0.017 and so on, so the scale passes 1.1 after
            // about 6 frames. Because the check comes before adding, the final scale can go a
            // little past 1.1.
            if (sprite.getScaleX() < 1.1f) {
                zoomTaken += delta;
                float dstScale = zoomTaken * invDur;
                if (dstScale >= .1f) {
                    dstScale = .1f;
                    zooming = false;
                }
                sprite.scale(dstScale);
            }
        }
    }

    @Override
    public void draw(SpriteBatch batch, float parentAlpha) {
        sprite.setPosition(x, y);
        // The checked image is drawn under the sprite, shifted 3 pixels left and 2 pixels up.
        if (bgChecked != null && isChecked)
            batch.draw(bgChecked, x - 3, y + 2);
        sprite.draw(batch);
    }

    @Override
    public Actor hit(float x, float y) {
        // The hit test is a box from 0 to width and 0 to height in local space, with the edges
        // counting as inside.
        if (x < 0 || x > width || y < 0 || y > height) {
            return null;
        }
        return this;
    }

    public void setChecked(boolean isChecked) {
        this.isChecked = isChecked;
    }

    public void setListener(ClickListener listener) {
        this.listener = listener;
    }

    public void setEnable(boolean enable) {
        this.touchable = enable;
        if (bgDisable != null) {
            sprite.setRegion(touchable ? r_bg : bgDisable);
        } else {
            float clr = touchable ? 1f : .5f;
            sprite.setColor(clr, clr, clr, 1f);
        }
    }

}
