/*
 * Common base for enemies. It holds hp, speed, state and a lightning flag, moves the actor with
 * MoveTo, MovePath2 or subclass actions, and turns a completed action into onArrive. hert applies
 * damage, tints the sprite red and starts a hit effect and a shrinking health bar. After an
 * ordinary hit, death happens in draw once the effect ends with hp at zero; die then calls the
 * subclass onDie and tells the enemy group. mkEnemy maps an enemy id to a texture and a subclass,
 * and makePosition picks spawn points on the edges of a 960x640 area.
 */
package com.game.enemy;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Animation;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.OnActionCompleted;
import com.badlogic.gdx.scenes.scene2d.actions.MoveTo;
import com.badlogic.gdx.utils.Disposable;
import com.game.Res;
import com.game.common.BaseAction;
import com.game.common.MovePath2;
import com.game.datas.GameDatas;
import com.game.screen.GameScn;
import com.game.utils.MyUtils;

import java.util.Random;

import net.zalnoren.shediao91.ZalnorenGame;

abstract public class BaseEnemy extends Actor implements OnActionCompleted, Disposable{

	/**
	 * Values of stat; changeStat switches them and resets runTime.
	 */
	protected static final int STA_USER = 10;
	protected static final int STA_DYING = 3;
	protected static final int STA_ATKING = 1;
	protected static final int STA_NOR = 0;
	
	/**
	 * Bit flags combined with |, for example ATK_ARRIVE | ATK_REPETA = 5 in ComGuai1.
	 */
	public static final int ATK_ARRIVE		= 1;	/** 到达xy坐标后攻击*/
	public static final int ATK_BYBULLET	= 2;	/**有子弹才攻击*/
	public static final int ATK_REPETA		= 4;	/** 重复攻击间隔*/
	public static final int ATK_MASK		= 0xffff;
	
	protected int stat;
	public float hp;
	public float maxHp;
	public float moveSpeed;
	public int atkMode;
	
	protected Animation hertAnimation;
	protected TextureRegion[] hertFrames;
	
	public float atk;
	public float atkCool;
	public GameScn gameScn;
	protected float runTime;
	protected Sprite sprite;
	
	private float hertTime;
	private boolean needDrawHertAnim;
	
	public float x1;
	public float y1;
	/**
	 * Only the most recent action passed to action() is kept, and slow adjusts that one.
	 */
	private Action action;
	
	public static final int TYPE_NOR	= 0;		/**小怪*/
	public static final int TYPE_BIG	= 1;		/** 大怪 */
	public static final int TYPE_BOSS	= 2;		/** Boss */
	public int type;	/** 怪物类型*/
	
	public void setType(int type) {
		this.type = type;
	}
	
	public BaseEnemy(GameScn gameScn) {
		this.gameScn = gameScn;
		touchable = false;
		stat = STA_NOR;
		sprite = new Sprite();
		// Hit effect frames are 120x120 pieces of one region, shown at 0.05 s each.
		hertFrames = MyUtils.splitTextureRegion(gameScn.texa_enm_others.findRegion("hit-hd"), 120, 120);
		hertAnimation = new Animation(0.05f, hertFrames);
	}
	
	public void moveTo(int x, int y) {
		action(MoveTo.$(x, y, moveSpeed).setCompletionListener(this));
	}
	
	/**根据 指定的路线移动*/
	public void movePath(int[] path) {
		action(MovePath2.$(moveSpeed, path).setCompletionListener(this));
	}

	@Override
	public void action(Action action) {
		this.action = action;
		super.action(action);
	}
	
	/**减速，单位 速度/s*/
	public void slow(float d) {
		// The new speed is moveSpeed minus d, not the current speed minus d, so repeated calls do
		// not stack. Actions that are not BaseAction are left unchanged.
		if(action instanceof BaseAction)
			((BaseAction)action).setSpeedX(moveSpeed - d);
	}
	
	/** 动作执行完毕，到达指定点，监听器方式 */
	@Override
	public void completed(Action action) {
		onArrive();
	}
	
	/** 立即攻击*/
	public void attackImme() {
		gameScn.yaYa.hert(this);
	}
	
	/**被击中*/
	public void hert() {
		
		int h = GameDatas.ATK_BASE + GameDatas.ATK_append;
		
		// While t_shandian is positive, the first hit per enemy is scaled by type. A normal enemy
		// dies at once, a big one loses two thirds of maxHp and a boss half; with maxHp 300 that
		// is 200 or 150.
		if (!shandianHert && gameScn.t_shandian > 0) {
			if (type == TYPE_NOR) {
				die();
				return;
			} else if (type == TYPE_BIG) {
				h = (int) (maxHp * 2f / 3f);
			} else if (type == TYPE_BOSS) {
				h = (int) (maxHp / 2f);
			}
		}
		ZalnorenGame.playSound(Res.sounds.baby_hitguai);
		hp -= h;
		if (hp <= 0) hp = 0;
		onHert();
		
		sprite.setColor(1, 0, 0, 1);
		needDrawHertAnim = true;

		// Health bar regions are looked up on the first hit, with type choosing the set. curWidth
		// starts at full width so the bar shrinks from full.
		if (r_xt1 == null) {
			r_xt1 =  gameScn.texa_enm_others.findRegion(type == TYPE_NOR ? "guaitiao1-hd" : "guaitiao2-hd");
			r_xt1_fg = gameScn.texa_enm_others.findRegion(type == TYPE_NOR ? "guaiblood1-hd" : "guaiblood2-hd");
			curWidth = r_xt1_fg.getRegionWidth();
		}
		// Target bar width is proportional to hp; for example, a 100-pixel bar at 30 of 120 hp
		// gives 25.
		dstWidth = r_xt1_fg.getRegionWidth() * hp / maxHp;
	}
	
	public void die() {
		actions.clear();
		onDie();
		ZalnorenGame.playSound(Res.sounds.guai_hert);
		if (type != TYPE_NOR)
			gameScn.needShanping = true;
		gameScn.enemyGroup.enemyDie();
	}

	protected abstract void onHert();
	
	/**
	 * onStatChanged sees the old and new values before the field changes. Resetting runTime starts
	 * the new state's animation at its first frame.
	 */
	protected void changeStat(int stat) {
		onStatChanged(this.stat, stat);
		this.stat = stat;
		runTime = 0;
	}
	
	/**抽象 子弹出现在屏幕外俩一定距离的位置*/
	public abstract void go();
	/**抽象 到达目标点时*/
	protected abstract void onArrive();
	/**抽象 死亡时处理*/
	protected abstract void onDie();
	/**抽象 状态改变时处理*/
	protected abstract void onStatChanged(int oldstat, int newstat);
	/**抽象 获取当前的帧图像*/
	protected abstract TextureRegion getFrameRegion();


	@Override
	public void dispose() {
		
	}

	@Override
	public void remove() {
		markToRemove(true);
	}

	/**是否已受过雷电伤害*/
	private boolean shandianHert;
	
	@Override
	public void act(float delta) {
		super.act(delta);
		// Lightning hits each living enemy once while t_shandian is positive. The flag is set
		// after hert, so hert still applies the scaled damage.
		if (!shandianHert && stat != STA_DYING && gameScn.t_shandian > 0) {
			hert();
			shandianHert = true;
		}
	}
	
	private float curWidth, dstWidth;
	protected TextureRegion r_xt1;
	protected TextureRegion r_xt1_fg;
	private int xtX, xtY;
	protected int xuetiaoType;
	
	protected void drawXuetiao(SpriteBatch batch) {
		// The bar is centred above the enemy, 10 units below its top edge. The foreground is inset
		// by 1 and 6 and shrinks 3 pixels per draw, stopping at the first width at or below
		// dstWidth.
		xtX = (int) (x+(width-r_xt1.getRegionWidth())/2);
		xtY = (int) (y+height - 10);
		if (curWidth > dstWidth)
			curWidth -= 3;
		batch.draw(r_xt1, xtX, xtY);
		batch.draw(r_xt1_fg, xtX + 1, xtY + 6, curWidth, r_xt1_fg.getRegionHeight());
	}
	
	@Override
	public void draw(SpriteBatch batch, float delta) {
		// runTime advances in draw using the graphics delta, not in act.
		runTime += Gdx.graphics.getDeltaTime();
		// Dying enemies are removed once they are fully past the left or bottom edge.
		if (stat == STA_DYING && (y + height < 0 || x + width < 0)) {
			markToRemove(true);
			return;
		}
		
		if (stat != STA_DYING && hp < maxHp)
			drawXuetiao(batch);
		
		TextureRegion r = getFrameRegion();
		sprite.setPosition(x, y);
		sprite.setRegion(r);
		sprite.setSize(r.getRegionWidth(), r.getRegionHeight());
		
		// The hit effect is centred on the enemy. When it ends, an enemy at zero hp that is not
		// already dying dies here, so ordinary deaths wait for the effect.
		if (needDrawHertAnim) {
			hertTime += Gdx.graphics.getDeltaTime();
			sprite.setColor(1, 0, 0, 1);
			batch.draw(hertAnimation.getKeyFrame(hertTime), x + (width - 120)/2, y + (height - 120)/2);
			if (hertAnimation.isAnimationFinished(hertTime)) {
				hertTime = 0;
				needDrawHertAnim =  false;
				sprite.setColor(0, 0, 0, 1);
				if (hp <= 0 && stat != STA_DYING)
					die();
			}
		} else {
			sprite.setColor(1, 1, 1, 1);
		}
		
		sprite.draw(batch);
	}

	public boolean isHit(float x, float y) {
		// Rejects enemies whose centre is right of 960, above 640 or below 0, enemies below zero
		// hp and dying ones.
		if (this.x+width/2 > 960 || this.y+height/2 > 640
				|| this.y+height/2 < 0 ||hp < 0 || stat == STA_DYING)
			return false;
		
		// Only the middle half on each axis counts: for 100x160 at 0,0, x must be 25..75 and y
		// 40..120.
		float dx = width / 4;
		float dy = height / 4;
		if (x < this.x + dx) return false;
		if (y < this.y + dy) return false;
		if (x > this.x+width-dx) return false;
		if (y > this.y+height-dy) return false;
		return true;
	}

	@Override
	public Actor hit(float x, float y) {
		return null;
	}

	public void setRotation(float degree) {
		rotation = degree;
		sprite.setRotation(degree);
	}
	
	public void setSize(int width, int height) {
		this.width = width;
		this.height = height;
	}

	/**
	 * Scales the stored width and height in place, so call it after setSize and only once.
	 */
	public void setScale(float scaleX, float scaleY) {
		this.scaleX = scaleX;
		this.scaleY = scaleY;
		width *= this.scaleX;
		height *= this.scaleY;
		sprite.setScale(scaleX, scaleY);
	}
	
	/**
	 * Each row holds a start x,y followed by a target x,y.
	 */
	public static final int[][] ways = {
		{980, 400, GameScn.attackLineX, GameScn.attackLineY},
		{880, 680, GameScn.attackLineX, GameScn.attackLineY},
		
	    {780, -40, GameScn.attackLineX, GameScn.attackLineY},
	    {480, 700, GameScn.attackLineX, GameScn.attackLineY},

	    {980, 500, -200, 500},
	};
	
	/**
	 * Flat lists of x,y waypoints, each ending at the attack line.
	 */
	public static final int[][] paths = {
		{960, 300, 700, 400, 500, 200, 400, 250, GameScn.attackLineX, GameScn.attackLineY},
		{960, 640, 900, 590, 820, 500, 740, 530, 660, 540, 580, 400, 500, 380, 400, 390, GameScn.attackLineX, GameScn.attackLineY},
		
		{960, 300, 900, 340, 820, 420, 740, 380, 660, 340, 580, 360, 500, 330, 400, 390, GameScn.attackLineX, GameScn.attackLineY},
		
		{960, 400, GameScn.attackLineX, GameScn.attackLineY},
	};
	
    public static Animation mkAnimation(TextureRegion region, int pw, int ph) {
    	TextureRegion[] regions = MyUtils.splitTextureRegion(region, pw, ph);
    	Animation animation = new Animation(0.1f, regions);
    	animation.setPlayMode(Animation.LOOP);
    	return animation;
    }
    
    public abstract int getId();
	
	/**获取当前怪物的纹理文件路径*/
	public String getTexName() {
        // Index 0 is the folder prefix, so enemy ids 1 to 19 select file names.
        return texNames[0] + texNames[getId()];
	}
	
	/**获取指定怪物的纹理文件路径*/
	public static String getTexName(int guaiId) {
        return texNames[0] + texNames[guaiId];
	}
	
    private static String[] texNames = {
    	"image/enemy/",
    	"1.png",
    	"1.png",
    	"1.png",
    	"1.png",
    	"1.png",
    	"1.png",
    	"3.png",
    	"3.png",
    	"4.png",
    	"4.png",
    	"1.png",
    	"1.png",
    	"13.png",
    	"14.png",
    	"15.png",
    	"16.png",
    	"18.png",
    	"18.png",
    	"1.png",
    };
    
    private static Random random = new Random();

	/**生成指定怪物*/
	public static BaseEnemy mkEnemy(GameScn scn, int id) {
		String name = getTexName(id);
		Texture texture = scn.enemyManager.get(name, Texture.class);
		// nextInt(ways.length - 1) gives 0..3, so the last row of ways is never picked here.
		int way = random.nextInt(ways.length -1);
		BaseEnemy enemy = null;
		texture.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
		// Ids with no case return null; Guai19 always gets way 0, and Bajie ignores the texture.
		switch (id) {

		case Guai1.ID:
			enemy = new Guai1(scn, way, texture);
			break;
			
		case Guai2.ID:
			enemy = new Guai2(scn, way, texture);
			break;
			
		case Guai3.ID:
			enemy = new Guai3(scn, way, texture);
			break;
			
		case Guai4.ID:
			enemy = new Guai4(scn, way, texture);
			break;
	
		case Guai5.ID:
			enemy = new Guai5(scn, way, texture);
			break;
			
		case 17:
		case 18:
			enemy = new Guai18(scn, way, texture);
			break;

		case Guai19.ID:
			enemy = new Guai19(scn, 0, texture);
			break;
			
		case YiLong.ID:
			enemy = new YiLong(scn, way, texture);
			break;

		case YiLongB.ID:
			enemy = new YiLongB(scn, way, texture);
			break;

		case HuoLong.ID:
			enemy = new HuoLong(scn, way, texture);
			break;
			
		case HuoLongB.ID:
			enemy = new HuoLongB(scn, way, texture);
			break;

		case 13:
			enemy = new MaQue(scn, way, texture);
			break;
			
		case 15:
			enemy = new Tubage(scn, way, texture);
			break;
			
		case 14:
			enemy = new Qie(scn, way, texture);
			break;
			
		case Huangfeng.ID:
			enemy = new Huangfeng(scn, texture);
			break;
			
		case Bajie.ID:
		case Bajie.ID + 1:
			enemy = new Bajie(scn);
			break;
		}
		
		return enemy;
	}
	
	/**设置怪物出生点，left 为 true 时从上边或下边出现，否则从右边出现*/
	public static void makePosition(BaseEnemy enemy, boolean left) {
		// With left true, the enemy spawns either at the top edge with x 480..960 or just below
		// the bottom edge with x 660..960. Otherwise it spawns at the right edge with y 0..640.
		if (left) {
			if (MathUtils.randomBoolean()) {
				enemy.y = 640;
				enemy.x = MathUtils.random(480, 960);
			} else {
				enemy.x = MathUtils.random(660, 960);
				enemy.y = -enemy.height;
			}
			
		} else {
			enemy.y = MathUtils.random(0, 640);
			enemy.x = 960;
		}
	}
}
