/*
 * Shows a full-screen about image with one back button, whose click calls game.hideTopScreen(true)
 * to close this screen. The texture is created directly in show and released in hide, with no
 * AssetManager, so loadRes returns null and isFinidhLoad reports loading finished at once.
 */
package com.game.screen;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.ClickListener;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.game.Res;
import com.game.gui.BaseScreen;
import com.game.gui.Button;

import net.zalnoren.shediao91.ZalnorenGame;

public class AboutScn extends BaseScreen {
	private Texture tex_bg;

	public AboutScn(ZalnorenGame game) {
		super(game);
	}

	public static final String NAME = "AboutScn";

	@Override
	public AssetManager loadRes() {
		return null;
	}

	@Override
	public boolean onBackKeyPress() {
		return false;
	}

	@Override
	public boolean isFinidhLoad() {
		return true;
	}

	@Override
	public void show() {
		super.show();

		tex_bg = new Texture(Gdx.files.internal("image/title/about.png"));
		tex_bg.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
		// The region starts 2 pixels into the texture and is 960x640, the layout size the other
		// screens position their actors against.
		stage.addActor(new Image(new TextureRegion(tex_bg, 2, 2, 960, 640)));

		Button btn = new Button(new TextureRegion(Res.interfaceGet("buts1-hd"), 300, 0, 100, 100), 0,
				new ClickListener() {
					@Override
					public void click(Actor actor, float x, float y) {
						game.hideTopScreen(true);
					}
				});
		btn.x = 20;
		btn.y = 20;
		stage.addActor(btn);
	}

	@Override
	public void hide() {
		// tex_bg is a new texture on every show, so each show needs a matching hide or the earlier
		// texture stays allocated.
		tex_bg.dispose();
		super.hide();
	}
}
