/*
 * Animated heroine who takes damage and shows skill effects. The constructor picks a sprite sheet
 * by GameDatas.LEVEL_BOY and builds four MyAnimation clips plus three effect animations. hert
 * routes damage first into the GameDatas.HP_append shield, then into hp. Reaching zero calls
 * gameScn.heroDie. draw chooses the body frame from the current state and advances each effect
 * timer. MyAnimation reports the end of the hit clip through finish, which returns the state to
 * normal.
 */
package com.game.hero;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.Animation;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.game.Res;
import com.game.common.MyAnimation;
import com.game.datas.GameDatas;
import com.game.enemy.BaseEnemy;
import com.game.screen.GameScn;
import com.game.utils.MyUtils;

import net.zalnoren.shediao91.ZalnorenGame;

public class YaYa extends BaseHero implements MyAnimation.FinishListener{
	/**
	 * The body clip shown in draw is picked from these states; changeStat switches between them.
	 */
	private final static int STA_NOR=0,STA_HERT=1,STA_WIN=2,STA_FAIL=3;
	
	//技能特效动画.
	private Animation animF1,animF3;
	
	private MyAnimation myAnim;
	private int animNor,animHit,aniFal,aniWin;
	
	private int stat;
	private float runTime;
	//雅雅受伤时的特效帧.
	private Animation animHert;
	public int hp;
	/**
	 * Effect timers count seconds into their animation. Setting one to 0 starts the effect, and
	 * draw advances it until the animation reports it finished.
	 */
	private float t_aniHert=10;
	private float t_anif1=10;
	
	private TextureRegion[] f3;
	private float t_anif3=10;
	
	public YaYa(GameScn gameScn) {
		super(gameScn);
		TextureRegion r=null;
		TextureAtlas atlas=gameScn.manager.get("image/public/yaya.pack", TextureAtlas.class);
		// Sheet by level: below 30, from 30 to 59, and 60 or more each use a different region.
		if(GameDatas.LEVEL_BOY<30){
			r=atlas.findRegion("ya1-hd");
		}else if(GameDatas.LEVEL_BOY<60){
			r=atlas.findRegion("ya2-hd");
		}else {
			r=atlas.findRegion("ya3-hd");
		}
		
		// The sheet is cut into 100x120 frames; the index arrays passed to newAnim below refer to
		// this order.
		TextureRegion[] tt=MyUtils.splitTextureRegion(r, 100, 120);
		myAnim=new MyAnimation(tt, 0.1f);
		myAnim.setFinishListener(this);
		// newAnim returns an id; finish compares the reported id with animHit to end the hurt
		// state.
		animNor=myAnim.newAnim(new int[]{8,9,10,11});
		animHit=myAnim.newAnim(new int[]{13,12});
		aniFal=myAnim.newAnim(new int[]{6,7});
		aniWin=myAnim.newAnim(new int[]{0,1,2});
		
		r=atlas.findRegion("yahurt-hd");
		animHert=new Animation(0.1F, MyUtils.splitTextureRegion(r, 80, 80));
		
		f3=MyUtils.splitTextureRegion(gameScn.texa_prop.findRegion("f3-hd"), 160, 160);
		animF3=new Animation(0.1F, f3);
		
		r=gameScn.texa_prop.findRegion("f1-hd");
		animF1=new Animation(0.1F, MyUtils.splitTextureRegion(r, 200, 200));
		
		x=GameScn.yayaX;
		y=GameScn.yayaY;
		width=100;
		height=120;
		originX=50;originY=60;
		
		stat=STA_NOR;
	}
	
	@Override
	public void dispose() {
	}
	
	/**
	 * The hit box is inset 25 on each side and 30 top and bottom. With width 100 and height 120,
	 * that accepts x from this.x+25 to this.x+75 and y from this.y+30 to this.y+90.
	 */
	@Override
	public Actor hit(float x,float y){
		if(x<this.x+25||x>this.x+this.width-25||
		   y<this.y+30||y>this.y+this.height-30){
		   return null;
		}else{
			return this;
		}
	}
	
	/**
	 * Resetting runTime makes the new clip start from its first frame.
	 */
	private void changeStat(int stat){
		this.stat=stat;
		runTime=0;
	}
	
	@Override
	public void win() {
		changeStat(STA_WIN);
	}
	
	@Override
	public void lose() {
		ZalnorenGame.playSound(Res.sounds.ya_heng);
		changeStat(STA_FAIL);
	}
	
	/**
	 * While the shield is positive it absorbs the whole attack, so hp is untouched. The shield may
	 * go negative, which ends it. Otherwise hp drops. For example, hp 10 against atk 15 gives -5,
	 * heroDie is called, and hp is clamped to 0.
	 */
	public void hert(BaseEnemy enemy){
		if(GameDatas.HP_append>0){//skill3:
			GameDatas.HP_append-=enemy.atk;
			ZalnorenGame.playSound(Res.sounds.ya_Sgirl1);
			t_anif3=0;
		}else{
			t_aniHert=0;
			changeStat(STA_HERT);
			ZalnorenGame.playSound(Res.sounds.ya_hert);
			hp-=enemy.atk;
			if(hp<=0){
				gameScn.heroDie();
				hp=0;
			}
		}
	}
	
	@Override
	public void skillChanged(int id, boolean isActive) {
		// Only skill id 5 replays the f1 effect; other ids and isActive are ignored.
		if(id==5){
			t_anif1=0;
		}
	}
	
	@Override
	public void draw(SpriteBatch batch, float parentAlpha) {
		// Animation time advances inside draw, so every state and effect progresses per rendered
		// frame.
		runTime+=Gdx.graphics.getDeltaTime();
		
		TextureRegion ra=null;
		
		if(stat==STA_HERT){
			// The hurt clip does not loop; its end triggers finish, which restores STA_NOR.
			ra=myAnim.getFrame(animHit, runTime, false);
		}else if(stat==STA_WIN){
			ra=myAnim.getFrame(aniWin, runTime, true);
		}else if(stat==STA_FAIL){
			ra=myAnim.getFrame(aniFal, runTime, true);
		}else{ 
			ra=myAnim.getFrame(animNor, runTime, true);
		}
		
		batch.draw(ra, x, y);
		
		if(GameDatas.HP_append>0){
			// Frame 5 of the f3 strip stays visible as the shield for as long as HP_append is
			// positive.
			batch.draw(f3[5], x-40, y-20);
			if(!animF3.isAnimationFinished(t_anif3)){//skill3
				batch.draw(animF3.getKeyFrame(t_anif3), x-40, y-20);
				t_anif3+=Gdx.graphics.getDeltaTime();
			}
		}
		
		if(!animHert.isAnimationFinished(t_aniHert)){
			batch.draw(animHert.getKeyFrame(t_aniHert), x+10, y+10);
			t_aniHert+=Gdx.graphics.getDeltaTime();
		}
		
		if(!animF1.isAnimationFinished(t_anif1)){//skill1:
			batch.draw(animF1.getKeyFrame(t_anif1), x-50, y-50);
			t_anif1+=Gdx.graphics.getDeltaTime();
		}
		
	}
	
	@Override
	public void finish(int id) {
		if(id==animHit){
			changeStat(STA_NOR);
		}
	}

	@Override
	public void reset() {
		stat=STA_NOR;
		hp=GameDatas.HP_FULL;
	}

}
