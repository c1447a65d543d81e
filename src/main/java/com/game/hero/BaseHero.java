/*
 * Abstract base for the game's hero actors. It keeps the owning GameScn for subclasses and turns
 * off touch, and hit returns null unless a subclass overrides it. Subclasses supply win, lose,
 * skill-change and reset behaviour.
 */
package com.game.hero;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.utils.Disposable;
import com.game.screen.GameScn;

public abstract class BaseHero extends Actor implements Disposable{
	
	protected GameScn gameScn;
	
	public BaseHero(GameScn gameScn) {
		this.gameScn=gameScn;
		touchable = false;
	}
	
	@Override
	public Actor hit(float x, float y) {
		return null;
	}

	public abstract void win();
	
	public abstract void lose();
	
	public abstract void skillChanged(int id,boolean isActive);
	
	public abstract void reset();
	
}
