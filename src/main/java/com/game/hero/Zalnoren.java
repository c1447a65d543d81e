/*
 * Archer hero who aims with touch input and fires projectiles. touchDown starts the draw if the
 * touch lies to the side, and touchDragged turns the head toward the touch point. Each draw call
 * steps a frame-based state machine. At STA_DAIFA, touchUp or the repeating loop in act calls
 * shot. shot spawns one or three Weapon1 instances, chooses the arrow or sword region, and deducts
 * MP for the active skill button. reset must run before the first shot, because it sets the arrow
 * region, MP and maxArrowCount.
 */
package com.game.hero;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.Animation;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.actions.RotateTo;
import com.game.Res;
import com.game.datas.GameDatas;
import com.game.screen.GameScn;
import com.game.utils.MyUtils;

import net.zalnoren.shediao91.ZalnorenGame;

public class Zalnoren extends BaseHero{
	
	/**
	 * Cycle: NOR, then LAGONG on touch, DAIFA after three draw frames, SHECHU after a shot, then
	 * LAGONG again if repeating or WAIT, and back to NOR after 0.5 seconds.
	 */
	private static final int STA_NOR=1,//平时时稳住时.
	  STA_LAGONG=2,//拉弓
	  STA_DAIFA=3,//待发(头不动)
	  STA_SHECHU=4,//射击随后
	  STA_WAIT=5,//空闲
	  STA_COOL=6;//冷却
	
	private static final int maxDeg=60;//头尝试偏转的最大角度
	
	/**
	 * Fixed at construction as the actor position plus its origin; projectiles launch from here.
	 */
	public float arrX,arrY;//弓和头的刚性连接处的绝对坐标.
	private float bodyX,bodyY;//pb的左下角坐标
	
	private float headAngle;//头的位置（正负值表示头偏移的角度）
	
	public int MP;//魔法值
	private TextureRegion body;
	private int frameIndex;
	private TextureRegion[] shoot,powerfulShoot;
	
	private TextureRegion arrow;
	private TextureRegion r_baojijian;//使用宝剑时剑的贴图
	private Action rotaHead;
	private float coolTime;//冷却计数器
	
	private int stat;
	private float taken;
	
	private boolean isPowerful;
	
	private Animation animF5;
	private float t_anif5=10;
	
	public boolean repeating;//是否处于连续发射状态
	
	public int maxArrowCount;//最大同时存在的箭个数
	
	public Zalnoren(GameScn gameScn) {
		super(gameScn);
		width=140;height=140;
		originX=68;originY=72;
		x=GameScn.zalnorenX;y=GameScn.zalnorenY;
		
		// Computed before the level-60 branch below shifts y by 5, so arrY does not include that
		// shift.
		arrX=x+originX;
		arrY=y+originY;
		
		TextureAtlas pobabyatlas=gameScn.manager.get("image/public/zalnoren.pack", TextureAtlas.class);
		TextureRegion r;
		if(GameDatas.LEVEL_BOY<30){
			r=pobabyatlas.findRegion("1");//minbing
			bodyX=x-2;
			bodyY=y-14;
		}else if(GameDatas.LEVEL_BOY<60){
			r=pobabyatlas.findRegion("2");//shibing
			bodyX=x-5;
			bodyY=y-30;
		}else{
			r=pobabyatlas.findRegion("3");//guanjun
			bodyX=x-2;
			bodyY=y-14;
			y+=5;
		}
		// Row 0 holds the normal draw frames and row 1 the powerful ones; the body is taken from
		// frame 4 of the powerful row.
		TextureRegion[][] tt=r.split(140, 140);
		shoot=tt[0];
		powerfulShoot=tt[1];
		
		body=powerfulShoot[4];
		
		// This one RotateTo action is reset and re-added in draw, turning the head back to 0
		// degrees over 0.3 seconds.
		rotaHead=RotateTo.$(0, 0.3F);
		
		stat=STA_NOR;
		
		r=gameScn.texa_prop.findRegion("ccweapon2-hd");
		r_baojijian=new TextureRegion(r, 190, 0, 200, 90);
		
		r=gameScn.texa_prop.findRegion("f5-hd");
		TextureRegion[] ftt=MyUtils.splitTextureRegion(r, 100, 200);
		animF5=new Animation(0.1F,ftt);
		
	}

	@Override
	public void dispose() {
		
	}
	
	@Override
	public void act(float localDeltaTime) {
		super.act(localDeltaTime);
		if(coolTime>0){
			coolTime-=localDeltaTime;
		}
		// While repeating, a new shot is fired as soon as the bow is drawn and no projectile
		// remains in weaponGroup.
		if(repeating&&stat==STA_DAIFA){
			//判断场上是否还有箭
			if(gameScn.weaponGroup.count()==0){
				shot();
			}
		}
	}
	
	@Override
	public void win() {
		if(repeating){
			repeating=false;
			stat=STA_NOR;
		}
	}
	
	@Override
	public void lose() {
		if(repeating){
			repeating=false;
			stat=STA_NOR;
		}
	}
	
	
	@Override
	public void skillChanged(int id, boolean isActive) {
		// Every skill change replays the f5 effect, but only id 0 switches to the powerful frames.
		t_anif5=0;
		if(id==0){
			isPowerful=isActive;
		}
	}
	
	/**
	 * 移动pb的头。为移动弓箭造成了干脆利落的后果。
	 * @param x2 距离pb的相对x值
	 * @param y2 距离pb的相对y值
	 */
	public void moveHead(float x2,float y2){
		if(x2<0){
			float f=-(x2);
		}else{
			// The angle is atan of the offset ratio, clamped to plus or minus 60. For example,
			// (100, 100) gives 45, and (10, 100) gives about 84.3, which is clamped to 60.
			double de=Math.toDegrees(Math.atan(y2/x2));//弧度转角度
			if(de>maxDeg)de=maxDeg;
			else if(de<-maxDeg)de=-maxDeg;
			headAngle=(float) de;
		}
	}
	
	private void shot(){
		//箭的目标点横向距离
		float x0=1000;
		float y0;//截距
		
		TextureRegion r;
		if(gameScn.propBtns[2].isChecked&&MP>0){//使用大招区宝剑方式
			r=r_baojijian;
		}else{
			r=arrow;
		}
		
		BaseWeapon aa;
		// With skill 0 and MP left, three projectiles fan out at headAngle+30, headAngle and
		// headAngle-30.
		if(gameScn.propBtns[0].isChecked&&MP>0){
			float deg=headAngle+30;
			float ax=arrX,ay=arrY;
			y0=(float) (x0*Math.tan(Math.toRadians(deg)));
			aa=new Weapon1(gameScn,r,ax,ay,deg);
			aa.fire(x0, y0);
			
			deg=headAngle;
			y0=(float) (x0*Math.tan(Math.toRadians(deg)));
			BaseWeapon aa1=new Weapon1(gameScn,r,ax,ay,deg);
			aa1.fire(x0, y0);
			
			deg=headAngle-30;
			y0=(float) (x0*Math.tan(Math.toRadians(deg)));
			BaseWeapon aa2=new Weapon1(gameScn,r,ax,ay,deg);
			aa2.fire(x0, y0);
			
			gameScn.addWeapon(aa);
			gameScn.addWeapon(aa1);
			gameScn.addWeapon(aa2);
			
			ZalnorenGame.playSound(Res.sounds.baby_shot3);
			
			stat=STA_SHECHU;
		}else{
			y0=(float) (x0*Math.tan(Math.toRadians(headAngle)));
			aa=new Weapon1(gameScn,r,arrX,arrY,headAngle);
			aa.fire(x0, y0);
			
			gameScn.addWeapon(aa);
			
			ZalnorenGame.playSound(Res.sounds.baby_shot);
			
			stat=STA_SHECHU;
		}
		
		// Cost is charged after firing, so a shot always goes out even if it drives MP below zero.
		// Only the first checked button, in order 0, 1, 2, is charged. Division is integer. For
		// example, curZhuanShi 0, curGateIndex 10 and level 2 on skill 0 cost 10/5*2+2*2*2 = 12.
		if(MP>0){
			int needMpAdd=0;
			if(gameScn.propBtns[0].isChecked){//多倍技能
				needMpAdd=(GameDatas.curZhuanShi*45+GameDatas.curGateIndex())/5*2+GameDatas.PropLevel[0][0][0]*2*GameDatas.PropLevel[0][0][0];
				MP-=needMpAdd;
			}else if(gameScn.propBtns[1].isChecked){//加速技能
				needMpAdd=(GameDatas.curZhuanShi*45+GameDatas.curGateIndex())/4+GameDatas.PropLevel[0][1][0]*2*GameDatas.PropLevel[0][1][0];
				MP-=needMpAdd;
			}else if(gameScn.propBtns[2].isChecked){//大招
				needMpAdd=(GameDatas.curZhuanShi*45+GameDatas.curGateIndex())/5*3+GameDatas.PropLevel[0][2][0]*3*GameDatas.PropLevel[0][2][0]+1;
				MP-=needMpAdd;
			}
			
			// Empty MP clamps to 0, drops the powerful look and repeating, and disables every
			// skill button.
			if(MP<=0){
				isPowerful=false;
				repeating=false;
				MP=0;
				gameScn.disableAllSkill();
			}
		}
		
	}
	
	@Override
	public boolean touchDown(float x, float y, int pointer) {
		// Holding with skill 1 checked enables repeating until touchUp clears it.
		if(gameScn.propBtns[1].isChecked){//加速技能
			repeating=true;
		}
		//点击时重置旋转角度
		rotation=0;
		aimVector.x=x-arrX;
		aimVector.y=y-arrY;
		// The horizontal offset is mirrored, so a touch on either side can start the draw. The
		// draw starts only if the offset exceeds 1 and the hero is idle, in NOR or WAIT.
		if(aimVector.x<0)aimVector.x=-aimVector.x;
		if(aimVector.x>1&&(stat==STA_NOR||stat==STA_WAIT)){
			rotaHead.finish();
			moveHead(aimVector.x, aimVector.y);
			stat=STA_LAGONG;
		}
		return false;
	}
	/**
	 * Scratch vector shared by the three touch handlers; each overwrites it with the touch offset
	 * from the launch point.
	 */
	private Vector2 aimVector=new Vector2();
	@Override
	public void touchDragged(float x, float y, int pointer) {
		aimVector.x=x-arrX;
		aimVector.y=y-arrY;
		moveHead(aimVector.x, aimVector.y);
	}
	
	@Override
	public void touchUp(float x, float y, int pointer) {
		// Releasing fires only when the bow is fully drawn. A release earlier in the cycle fires
		// nothing.
		repeating=false;
		aimVector.x=x-arrX;
		aimVector.y=y-arrY;
		if(stat==STA_DAIFA){
			shot();
			coolTime=0.5F;
		}
	}
	
	@Override
	public void draw(SpriteBatch batch,float parentAlpha) {
		// States advance per drawn frame, not per second. LAGONG raises frameIndex to 3, and
		// SHECHU lowers it back to 0.
		batch.draw(body,bodyX,bodyY);
		if(stat==STA_LAGONG){
			frameIndex++;
			if(frameIndex==3){
				stat=STA_DAIFA;
			}
		}else if(stat==STA_DAIFA){//头弓不动别心急
			frameIndex=3;
		}else if(stat==STA_SHECHU){
			frameIndex--;
			if(frameIndex==0){
				if(repeating){
					stat=STA_LAGONG;
				}else{
					stat=STA_WAIT;
				}
			}
		}else if(stat==STA_WAIT){
			taken+=Gdx.graphics.getDeltaTime();
			// After 0.5 seconds idle, rotation starts from the current headAngle and rotaHead
			// eases it back to 0.
			if(taken>=0.5F){
				stat=STA_NOR;
				rotation=headAngle;//尝试重复复位.
				rotaHead.reset();
				action(rotaHead);
				taken=0;
			}
			frameIndex=0;
		}else{
			frameIndex=0;
		}
		TextureRegion ra;
		if(isPowerful){
			ra=powerfulShoot[frameIndex];
		}else{
			ra=shoot[frameIndex];
		}
		// NOR draws with the animated rotation; every other state draws at headAngle.
		batch.draw(ra,x,y,originX,originY,width,height,scaleX,scaleY,stat==STA_NOR?rotation:headAngle);
		
		if(!animF5.isAnimationFinished(t_anif5)){
			batch.draw(animF5.getKeyFrame(t_anif5), bodyX, bodyY);
			t_anif5+=Gdx.graphics.getDeltaTime();
		}
		
	}
	
	@Override
	public void reset() {
		isPowerful=false;
		maxArrowCount=1;
		
		repeating=false;
		
		stat=STA_NOR;
		
		MP=GameDatas.MP_FULL;
		
		// Arrow region: the highest owned upgrade among PropLevel[2][3], [2][2] and [2][1] wins.
		// Otherwise a 20-pixel row is picked by LEVEL_BOY%8; for example, level 13 gives row 5 at
		// y=100.
		int i=GameDatas.LEVEL_BOY%8;
		if(GameDatas.PropLevel[2][3][0]>0){
			arrow=new TextureRegion(gameScn.texa_prop.findRegion("ccweapon2-hd"), 0, 100, 190, 50);//qian-shi
		}else if(GameDatas.PropLevel[2][2][0]>0){
			arrow=new TextureRegion(gameScn.texa_prop.findRegion("ccweapon2-hd"), 0, 50, 190, 50);//ri-shi
		}else if(GameDatas.PropLevel[2][1][0]>0){
			arrow=new TextureRegion(gameScn.texa_prop.findRegion("ccweapon2-hd"), 0, 0, 190, 50);//bingjian
		}else{
			arrow=new TextureRegion(gameScn.texa_prop.findRegion("ccweapon1-hd"), 0, i*20, 172, 20);//normal
		}
	}

}
