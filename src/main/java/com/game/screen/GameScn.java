/*
 * Runs one gate of the game on libGDX. It loads the scene and enemy assets and builds the hero,
 * the companion, three actor groups, the HUD bars and the skill buttons. Each frame it draws a
 * tilt-panned background, the clouds and the battle, but advances the battle only while stat is
 * STA_NOR. The stat field is shared by rendering, dialog callbacks and touch handling, and the
 * dialogs switch it between normal, paused, result and end-of-cycle states. A gate ends through
 * enemyEnd or heroDie, then completeGate and showResultDlg, and the result dialog's button leads
 * to resetGate, nextGate or leaving the screen. The expected call order is loadRes, then polling
 * isFinidhLoad until it returns true, then show, which runs init and resetGate; hide releases both
 * asset managers.
 */
package com.game.screen;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Animation;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.OnActionCompleted;
import com.badlogic.gdx.scenes.scene2d.actions.Forever;
import com.badlogic.gdx.scenes.scene2d.actions.MoveTo;
import com.badlogic.gdx.scenes.scene2d.ui.ClickListener;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.game.BulletGroup;
import com.game.EnemyGroup;
import com.game.Res;
import com.game.WeaponGroup;
import com.game.common.AnimationSprite;
import com.game.common.MyAnimation;
import com.game.datas.AllGates;
import com.game.datas.GameDatas;
import com.game.datas.Gate;
import com.game.enemy.Bajie;
import com.game.enemy.BaseBullet;
import com.game.enemy.BaseEnemy;
import com.game.gui.BaseDlg;
import com.game.gui.BaseScreen;
import com.game.gui.Button;
import com.game.gui.CheckButton;
import com.game.gui.DlgListener;
import com.game.gui.MoveButton;
import com.game.gui.MsgDlg;
import com.game.gui.PauseDlg;
import com.game.gui.ProgressBar;
import com.game.gui.ResultDlg;
import com.game.hero.BaseWeapon;
import com.game.hero.Zalnoren;
import com.game.hero.YaYa;
import com.game.utils.MyUtils;

import net.zalnoren.shediao91.GameActivity;
import net.zalnoren.shediao91.ZalnorenGame;
import net.zalnoren.shediao91.R;
import net.zalnoren.shediao91.VideoView;

/**
 * Acts as listener for its own dialogs, HUD button clicks and the end video, so each of these
 * callbacks reports back into the shared stat field.
 */
public class GameScn extends BaseScreen implements DlgListener, ClickListener, VideoView.OnFinishListener
{
	private static final int ID_BTN_PAUSE=0;
	private static final int ID_BTN_LEIDIAN=1;
	
	private static final int DLG_ID_RET=0;
	private static final int DLG_ID_PAUSE=1;
	private static final int DLG_ID_MSG=2;
	
	public static final String NAME = "GameScn";
	
	/**
	 * Values for stat; render, the dialog callbacks and the touch handlers branch on them, and
	 * only STA_NOR advances enemies, bullets and weapons.
	 */
	public static final int STA_NOR=0;
	public static final int STA_LD_GATE=2;
	public static final int STA_PAUSE=3;
	public static final int STA_SHOWRET=4;
	public static final int STA_LUNHUIEND=5;
	public static final int STA_MAX=15;
	
	/**
	 * The ? is replaced with the scene index in the constructor, e.g. scene 3 gives
	 * image/stage/stage3/bg.png.
	 */
	public static final String IMG_BG="image/stage/stage?/bg.png";
	public static final String IMG_STATION="image/stage/stage?/station.png";
	public static final String IMG_PROP="image/public/prop.pack";
	
	public static final String TEXP_ZALNOREN="image/public/zalnoren.pack";
	public static final String TEXP_GIRL="image/public/yaya.pack";
	
	public static final String MUSIC_BG="sound/bgmusic/scene?.mp3";

	
	public static final String IMG_ENM_OTHERS = "image/enemy/others.pack";

	
	public TextureAtlas texa_prop;
	public TextureAtlas texa_enm_others;
	public TextureAtlas texa_bajie;
	
	public	int stat;
	
	private Gate curGate=new Gate();
	
	public BulletGroup bulletGroup;
	public EnemyGroup enemyGroup;
	public WeaponGroup weaponGroup;
	private ResultDlg mResultDlg;
	private PauseDlg mPauseDlg;
	
	/**
	 * totalArrows counts every weapon added through addWeapon; showResultDlg compares mzArrows
	 * against it for the isBaifabaizhong bonus.
	 */
	public int totalArrows;
	public int mzArrows;
	private MsgDlg msgDlg;
	private ProgressBar jiantiao;
	private ProgressBar xuetiao;
	public YaYa yaYa;
	public Zalnoren zalnoren;
	
	public Button powerBtn;
	public CheckButton curSelectProp;
	public CheckButton propBtns[];
	/**
	 * Skill buttons carry their index as id, so a click goes straight to switchSkill with a value
	 * from 0 to 5.
	 */
	private ClickListener propBtnClickL=new ClickListener()
	{
		@Override
		public void click(Actor actor, float x, float y) {
			CheckButton b=(CheckButton)actor;
			switchSkill(b.id);
		}
	};
	
	/**
	 * manager holds the scene-wide assets and enemyManager the enemy art for this gate; both are
	 * created in loadRes and disposed in free.
	 */
	public AssetManager manager;
	public AssetManager enemyManager;
	
	public boolean isGatePass;
	public int starGet;
	public int goldGet;
	
	private TextureRegion texr_bg;
	private TextureRegion texr_station;
	private TextureRegion[] texr_clouds;
	private Image img_cloud;
	private Image img_cloud1;
	private float cloudY;
	public boolean gateHasPassed;
	public boolean isBaifabaizhong;

	private Music music_bg;
	
	float statTime;
	float waitShowDlg;
	
	/**
	 * Static layout values shared with other game classes; resetPositions overwrites the stone
	 * values and the two hero Y values for each scene.
	 */
	public static int attackLineX=300;
	public static int attackLineY=350;
	public static int stoneX=-20;
	public static int stoneY=-30;
	public static int yayaX=80;
	public static int yayaY=255;
	public static int zalnorenX=150;
	public static int zalnorenY=240;
	
	/**
	 * One row per scene index 0 to 8, giving stoneX, stoneY, yayaY and zalnorenY, read by
	 * resetPositions.
	 */
	public static short[][] stonePosition={
		{-20,-50,255,240},
		{-20,-30,255,236},
		{-20,-40,245,236},
		{-30,-15,255,240},
		{-20,-50,255,230},
		{-50,-12,255,240},
		{-20,-20,253,240},
		{-30,-30,255,240},
		{-20,-50,255, 240},
	};
	
	public boolean endLess;
	public String res_bg;
	public String res_station;
	public String res_bgMusic;

	/**
	 * Indexed by scene minus one, so the entries cover scenes 1 to 8; endless mode (scene 0) uses
	 * its own track instead.
	 */
	public static final String[] sceneMusics={
		"scene5.mp3",
		"scene2.mp3",
		"scene1.mp3",
		"scene5.mp3",
		"scene1.mp3",
		"scene6.mp3",
		"scene3.mp3",
		"scene8.mp3",
	};
	
	/**
	 * Scene 0 selects endless mode with fixed stage8 art and scene7 music; other scenes build
	 * their paths from the templates, e.g. scene 2 gives stage2 art and scene2.mp3 from
	 * sceneMusics[1].
	 */
	public GameScn(ZalnorenGame game) {
		super(game);
		this.resetPositions();
		
		endLess = GameDatas.curSceneIndex==0;
		if (endLess)
		{
			res_bg="image/stage/stage8/bg.png";
			res_station="image/stage/stage8/station.png";
			res_bgMusic="sound/bgmusic/scene7.mp3";
		}else
		{
			res_bg=IMG_BG.replaceFirst("\\?", ""+GameDatas.curSceneIndex);
			res_bgMusic="sound/bgmusic/"+sceneMusics[GameDatas.curSceneIndex-1];
			res_station=IMG_STATION.replaceFirst("\\?", ""+GameDatas.curSceneIndex);
		}
		
	}

	private void setStat(int s)
	{
		stat=s;
	}
	
	private void resetPositions()
	{
		stoneX=stonePosition[GameDatas.curSceneIndex][0];
		stoneY=stonePosition[GameDatas.curSceneIndex][1];
		yayaY=stonePosition[GameDatas.curSceneIndex][2];
		zalnorenY=stonePosition[GameDatas.curSceneIndex][3];
		
	}
	
	/**
	 * Restarts the gate from a clean state: it clears shots, resets the heroes, bars, enemies,
	 * counters and skill bonuses, and restarts the music. It needs init to have run, because it
	 * uses the groups, buttons and music_bg that init builds.
	 */
	public void resetGate()
	{
		weaponGroup.array.clear();
		bulletGroup.array.clear();
		zalnoren.reset();
		yaYa.reset();
		powerBtn.setEnable(true);
		
		xuetiao.setMax(GameDatas.HP_FULL);
		jiantiao.setMax(GameDatas.MP_FULL);
		
		enemyGroup.reset();
		totalArrows=0;
		mzArrows=0;
		isGatePass=false;
		goldGet=0;
		starGet=0;
		canShot = true;
		
		MyAnimation.resume();
		this.resetPropBtns();
		
		// Skill bonuses live in static GameDatas fields, so they must be zeroed here or a bonus
		// chosen in the last attempt would carry over.
		GameDatas.ATK_append=0;
		GameDatas.HP_append=0;
		GameDatas.maxScreenArrows=1;
		
		isHintShow = false;

		// Endless mode has no stored gate record; otherwise a saved gold amount above zero marks
		// the gate as passed before.
		if (!endLess)
		{
			game.dbUtil.readGate(GameDatas.curSceneIndex, GameDatas.curGateIndex, curGate);
			gateHasPassed = curGate.goldGet>0;
		}else
			gateHasPassed=false;
		
		
		if(game.musicOn)
			music_bg.play();
		
		setStat(STA_NOR);
	}

	@Override
	public void onVideoFinish() {
		game.hideTopScreen(true, 3);
	}
	
	/**
	 * Advances after a won gate. Within a scene it just moves to the next gate; after the last
	 * gate it moves to the next scene, which may end the current cycle.
	 */
	public void nextGate()
	{
		if (GameDatas.curGateIndex==GateScn.GATE_COUNT)
		{
			//是否可以前进
			GameDatas.curSceneIndex++;
			boolean lunhuiEnd;
			
			// The scene that ends a cycle depends on curZhuanShi: 0 ends on reaching scene 6, 1 on
			// scene 7, and any other value on scene 8. For example, with curZhuanShi 1, clearing
			// the last gate of scene 6 makes curSceneIndex 7 and ends the cycle.
			if (GameDatas.curZhuanShi==0)
			{
				lunhuiEnd = GameDatas.curSceneIndex==6;
				
			}else if (GameDatas.curZhuanShi==1)
			{
				lunhuiEnd = GameDatas.curSceneIndex==7;
			}else
			{
				lunhuiEnd = GameDatas.curSceneIndex==8;
			}
			
			if (lunhuiEnd)
			{
				if (game.soundOn)
					music_bg.stop();
				
				// At curZhuanShi 10 the game is finished; otherwise the counter rises and play
				// restarts from scene 1, gate 1, with only scene 1 open. Both paths set
				// STA_LUNHUIEND, so closing the message dialog plays the end video.
				if (GameDatas.curZhuanShi==10)
				{
					GameDatas.gameFinished = true;
					setStat(STA_LUNHUIEND);
					showMsgDlg(Res.strings.GameHint[5]);
				}else
				{
					GameDatas.curZhuanShi++;//转世
					GameDatas.curSceneIndex=1;
					GameDatas.curGateIndex=1;
					GameDatas.maxSceneOpen=1;
					setStat(STA_LUNHUIEND);
					showMsgDlg(Res.strings.GameHint[12].replaceFirst("%s", Res.strings.Zhuanshi[GameDatas.curZhuanShi]));
					// The database reset of all gates is posted to the UI thread instead of being
					// run inside the render loop.
					game.postUIRunable(new Runnable() {
						@Override
						public void run() {
							game.dbUtil.resetAllGate();
						}
					});
				}
			}else
			{
				if (GameDatas.curSceneIndex > GameDatas.maxSceneOpen)
				{
					GameDatas.maxSceneOpen=GameDatas.curSceneIndex;//通过的最高场景
				}
				GameDatas.curGateIndex=1;
				
				game.hideTopScreen(true, 2);
			}
			// Saves the updated scene and gate indexes after either scene-change branch.
			game.saveIndexs();
		}else
		{
			GameDatas.curGateIndex++;
			game.hideTopScreen(true, 1);
			
		}
	}
	
	/**
	 * The pause dialog is created once and reused; onDlgShow then sets STA_PAUSE and pauses
	 * animation and music.
	 */
	public void pauseGate()
	{
		if(mPauseDlg==null){
			mPauseDlg = new PauseDlg(this);
			mPauseDlg.setId(DLG_ID_PAUSE);
			mPauseDlg.showPauseBg=true;
			mPauseDlg.setListener(this);
		}
		showDialog(mPauseDlg);
	}
	/**
	 * Closing with BTN_MIDLE falls into the default branch of onDlgHide, which resumes play.
	 */
	public void resumeGate()
	{
		mPauseDlg.hide(BTN_MIDLE);
	}
	
	/**
	 * Ends the gate. Setting STA_SHOWRET first stops the groups from acting; the groups are then
	 * emptied and any lightning is cut short before rewards are computed.
	 */
	public void completeGate(boolean pass)
	{
		setStat(STA_SHOWRET);
		isGatePass=pass;
		
		enemyGroup.array.clear();
		weaponGroup.array.clear();
		bulletGroup.array.clear();
		
		t_shandian=0;
		t_ani_shandian=0;
		
		if (game.musicOn)
			music_bg.stop();
		
		showResultDlg();
	}
	

	/**
	 * Computes and stores the rewards, then shows the reused result dialog.
	 */
	private void showResultDlg() 
	{
		if(mResultDlg==null){
			mResultDlg = new ResultDlg(this);
			mResultDlg.id=DLG_ID_RET;
			mResultDlg.showPauseBg=true;
			mResultDlg.setListener(this);
		}
		int NowGate= GameDatas.curGateIndex();
		
		goldGet=0;//获得的游戏币
		starGet=0;//星的个数
		
		isBaifabaizhong=false;//是否百发百中
		
		if (isGatePass)
		{
			int add=0;
			// Base gold is gate*3 + curZhuanShi*50 plus a random 0..gate%45. E.g. gate 10,
			// curZhuanShi 0 and random 5 give 35. At most 5 misses adds 35/3=11, and full HP gives
			// 3 stars and adds 10/2+10=15, for 61 before item bonuses.
			this.goldGet = NowGate*3+GameDatas.curZhuanShi*50+MathUtils.random(NowGate%45);
			
			// Counts as isBaifabaizhong when the hits are within 5 of the arrows fired.
			if (mzArrows>=totalArrows-5)
			{
				isBaifabaizhong = true;
				add+=this.goldGet/3;
			}
			
			if (yaYa.hp==GameDatas.HP_FULL)
			{
				starGet=3;
				add+= NowGate/2+10;
			}else if (yaYa.hp>=GameDatas.HP_FULL*0.5)
			{
				starGet=2;
				add+=NowGate/4+10;
			}else if (yaYa.hp>0)
			{
				starGet=1;
			}else
			{
				starGet=0;
			}
			
			// Item bonuses are percentages of the base gold, not of the running total; e.g. a
			// level worth 10 on a base of 35 adds 3 after integer division.
			int propLevel;
			propLevel=GameDatas.PropLevel[1][0][0];
			if (propLevel>0)
			{
				add += this.goldGet*GameDatas.WupingData[0][propLevel][1]/100;
			}
			propLevel=GameDatas.PropLevel[1][1][0];
			if (propLevel>0)
			{
				add += this.goldGet*GameDatas.WupingData[1][propLevel][1]/100;
			}
			
			this.goldGet+=add;
			GameDatas.TOTAL_GOLD+=this.goldGet;//总共游戏币
			// The gate record keeps the latest gold but only the best star count.
			curGate.goldGet=this.goldGet;
			if (this.starGet>curGate.starGet){
				curGate.starGet=this.starGet;
			}
			game.dbUtil.saveGate(GameDatas.curSceneIndex, GameDatas.curGateIndex,curGate);//保存游戏币
		}else
		{
			// In endless mode a loss is the normal end. Gold is two per kill plus item
			// percentages, and stars come from kills; e.g. 120 kills give 240 gold before items
			// and 2 stars. Nothing is written to the gate record here.
			if (GameDatas.curSceneIndex==0)
			{
				int add=0;
				this.goldGet=enemyGroup.curKill*2;
				
				int propLevel;
				propLevel=GameDatas.PropLevel[1][0][0];
				if (propLevel>0)
				{
					add += this.goldGet*GameDatas.WupingData[0][propLevel][1]/100;
				}
				propLevel=GameDatas.PropLevel[1][1][0];
				if (propLevel>0)
				{
					add += this.goldGet*GameDatas.WupingData[1][propLevel][1]/100;
				}
				
				if (enemyGroup.curKill<50)
				{
					starGet=0;
				}else
				if (enemyGroup.curKill<100)
				{
					starGet=1;
				}else
				if (enemyGroup.curKill<150)
				{
					starGet=2;
				}else
				{
					starGet=3;
				}
				
				this.goldGet+=add; 
				GameDatas.TOTAL_GOLD+=this.goldGet;//总共游戏币
				
			}
		}
		
		showDialog(mResultDlg);
	}
	
	/**
	 * Drops the selected attack skill and its ATK bonus, then disables every skill button and
	 * cancels its cooldown; switchSkill calls this when MP runs out.
	 */
	public void disableAllSkill()
	{
		if (this.curSelectProp!=null)
		{
			curSelectProp.setChecked(false);
			GameDatas.ATK_append=0;
			zalnoren.skillChanged(curSelectProp.id,false);
			this.curSelectProp=null;
		}
		
		for (CheckButton b:propBtns)
		{
			b.cancelLoad();
			b.setEnable(false);
		}
	}
	
	/**
	 * Handles skill presses. Ids 0 to 2 are toggled attack modes that change ATK_append; ids 3 to
	 * 5 are one-shot skills that cost MP and start a cooldown.
	 */
	public void switchSkill(int id)
	{
		boolean used=false;
		switch (id)
		{
		case 0://攻击1
		case 1://攻击2
		case 2://攻击3
			// The previous attack's bonus is subtracted with the same formula used to add it, so
			// ATK_append returns to its base before the new bonus is added. Pressing the selected
			// button again only deselects it.
			if (curSelectProp!=null)
			{
				curSelectProp.setChecked(false);
				zalnoren.skillChanged(curSelectProp.id,false);
				int level = GameDatas.PropLevel[0][curSelectProp.id][0];
				if (curSelectProp.id==0 || curSelectProp.id==1)
					GameDatas.ATK_append -= GameDatas.ATK_BASE*GameDatas.JinengData[curSelectProp.id][level][1]/100;
				else
					GameDatas.ATK_append -= GameDatas.JinengData[curSelectProp.id][level][1];
				if (curSelectProp.id==id)
				{
					curSelectProp=null;
					break;
				}
			}
			curSelectProp=propBtns[id];
			curSelectProp.setChecked(true);
			int level = GameDatas.PropLevel[0][curSelectProp.id][0];

			// Ids 0 and 1 give a percentage of ATK_BASE and id 2 a flat amount; e.g. with ATK_BASE
			// 50 and a table value of 20, id 0 adds 10 while id 2 adds 20.
			if (curSelectProp.id==0 || curSelectProp.id==1)
				GameDatas.ATK_append += GameDatas.ATK_BASE*GameDatas.JinengData[curSelectProp.id][level][1]/100;
			else
				GameDatas.ATK_append += GameDatas.JinengData[curSelectProp.id][level][1];
			
			zalnoren.skillChanged(curSelectProp.id,true);
			
			break;
		case 3:
			// MP cost grows every 5 gates and with skill level, using integer division:
			// curZhuanShi 0, gate 12 and level 2 give (12/5)*3 + 12 + 4 = 22.
			int mpNeed = ((
					(GameDatas.curZhuanShi)*45+GameDatas.curGateIndex())/5)*3+GameDatas.PropLevel[0][3][0]*6+4;
			if (zalnoren.MP-mpNeed>=0)
			{
				yaYa.skillChanged(3,true);
				used=true;
				
				zalnoren.MP-=mpNeed;
				enemyGroup.slowAll();
				// Cooldown is level minus 2 seconds with a floor of 1.5, e.g. level 5 gives 3.
				float time = Math.max(1.5f,GameDatas.PropLevel[0][3][0]-2);
				propBtns[id].doLoad(time);
			}
			break;
		case 4:
			
			 mpNeed = ((
					(GameDatas.curZhuanShi)*45+GameDatas.curGateIndex())/5)*3+GameDatas.PropLevel[0][4][0]*8+5;

			if (zalnoren.MP-mpNeed>=0)
			{
				yaYa.skillChanged(4,true);
				used=true;
				
				zalnoren.MP-=mpNeed;
				GameDatas.HP_append += GameDatas.JinengData[4][GameDatas.PropLevel[0][4][0]][1];
				float time = Math.max(3f,GameDatas.PropLevel[0][4][0]-2);
				propBtns[id].doLoad(time);
			}
			break;
		case 5:
			mpNeed = ((
					(GameDatas.curZhuanShi)*45+GameDatas.curGateIndex())/5)*3+GameDatas.PropLevel[0][5][0]*6+4;

			// Healing is refused at full HP so that no MP is spent, and the heal is capped at
			// HP_FULL.
			if (zalnoren.MP-mpNeed>=0&&yaYa.hp!=GameDatas.HP_FULL)
			{
				yaYa.skillChanged(5,true);
				used=true;
				
				zalnoren.MP-=mpNeed;
				yaYa.hp += GameDatas.JinengData[5][GameDatas.PropLevel[0][5][0]][1];
				yaYa.hp = Math.min(yaYa.hp, GameDatas.HP_FULL);
				
				float time = Math.max(2f,GameDatas.PropLevel[0][5][0]-1);
				propBtns[id].doLoad(time);
			}
			break;
		}
		// Only a skill that spent MP can trigger this; MP is clamped to zero and all skills are
		// locked.
		if (used&&zalnoren.MP<=0)
		{
			zalnoren.MP=0;
			disableAllSkill();
		}
	}
	
	
	
	/**
	 * Button enablement follows the bought levels, so a skill at level 0 stays disabled.
	 */
	public void resetPropBtns()
	{
		for (Button b:propBtns)
		{
			b.setChecked(false);
		}
		curSelectProp=null;

		propBtns[0].setEnable(GameDatas.PropLevel[0][0][0]>=1);
		propBtns[1].setEnable(GameDatas.PropLevel[0][1][0]>=1);
		propBtns[2].setEnable(GameDatas.PropLevel[0][2][0]>=1);
		
		propBtns[3].setEnable(GameDatas.PropLevel[0][3][0]>=1);
		propBtns[3].cancelLoad();

		propBtns[4].setEnable(GameDatas.PropLevel[0][4][0]>=1);
		propBtns[4].cancelLoad();

		propBtns[5].setEnable(GameDatas.PropLevel[0][5][0]>=1);
		propBtns[5].cancelLoad();
		
		powerBtn.setEnable(true);
	}
	

	/**
	 * The power button is disabled after one press until resetGate or resetPropBtns enables it
	 * again, and lightning starts only if none is running.
	 */
	@Override
	public void click(Actor actor, float x, float y) {
		Button b=(Button)actor;
		switch (b.id)
		{
		case ID_BTN_PAUSE:
			pauseGate();
			break;
		case ID_BTN_LEIDIAN:
			powerBtn.setEnable(false);		
			if (t_shandian<=0)
				shandian();
			break;
		}
	}
	
	/**
	 * Each dialog id moves stat; the message dialog leaves STA_LUNHUIEND untouched so the
	 * end-of-cycle path survives.
	 */
	@Override
	public void onDlgShow(BaseDlg dlg) {
		if (dlg.id==DLG_ID_PAUSE){
			setStat(STA_PAUSE);		
			MyAnimation.pause();
			if (game.musicOn)
				music_bg.pause();
			game.gameActivity.showBanner(true, -1);
		}else if (dlg.id==DLG_ID_RET)
		{
			setStat(STA_SHOWRET);
			game.gameActivity.showBanner(false, -1);
		}else if (dlg.id==DLG_ID_MSG)
		{
			if (stat!=STA_LUNHUIEND)
				setStat(STA_PAUSE);	
		}
	}
	
	/**
	 * Button codes differ per dialog. On the pause dialog, left restarts, right leaves and
	 * anything else resumes; on the result dialog, left leaves, middle restarts and right
	 * continues or leaves.
	 */
	@Override
	public void onDlgHide(BaseDlg dlg,int code) {
		if (dlg.id==DLG_ID_PAUSE){
			//是否是暂停
			switch (code)
			{
			case BTN_LEFT:
				resetGate();
				break;
			case BTN_RIGHT:
				game.hideTopScreen(true, endLess?1:2);
				break;
			default:
				setStat(STA_NOR);
				if (game.musicOn)
					music_bg.play();					
			}
			MyAnimation.resume();
			game.gameActivity.sendMsg(GameActivity.MSG_HIDEBANNER);
		}
		else if (dlg.id==DLG_ID_RET){
			
			switch (code)
			{
			case BTN_LEFT:
				game.hideTopScreen(true, endLess?1:2);
				break;
			
			case BTN_MIDLE:
				resetGate();
				break;
				
			case BTN_RIGHT:
				if(isGatePass){
					//下一关
					nextGate();
				}
				else{
					game.hideTopScreen(true);
				}
				break;
			
			default:
				setStat(STA_NOR);				
			}
			
			game.gameActivity.sendMsg(GameActivity.MSG_HIDEBANNER);
		}else if (dlg.id==DLG_ID_MSG)
		{
			// After the end-of-cycle message the end video plays, and onVideoFinish leaves the
			// screen when the video ends.
			if (stat==STA_LUNHUIEND)
			{
				game.gameActivity.setOnVideoFinishListener(this);
				game.gameActivity.playVideo(R.raw.video3);
			}else
				setStat(STA_NOR);
		}
	}

	/**
	 * The message dialog is built once; each call replaces its initial text with the given
	 * message.
	 */
	public void showMsgDlg(String msg)
	{
		if(msgDlg==null){
			msgDlg = new MsgDlg(this).setMsg(Res.strings.GameHint[0])
					.setButtons(false, true).setShowAnimation(true);
			msgDlg.setId(DLG_ID_MSG);
			msgDlg.setListener(this);
			msgDlg.setOutRegionHide(true);
		}
		msgDlg.setMsg(msg);
		showDialog(msgDlg);
	}
	
	public boolean isPause()
	{
		return stat == STA_PAUSE;
	}
	
	public void enemyEnd()
	{
		yaYa.win();
		zalnoren.win();
		completeGate(true);
	}
	
	public void heroDie()
	{
		ZalnorenGame.playSound(Res.sounds.guai_win);
		yaYa.lose();
		zalnoren.lose();
		completeGate(false);
	}
	
	/**
	 * Called from hide; the managers are nulled so loadRes creates fresh ones next time.
	 */
	private void free()
	{
		manager.dispose();
		manager=null;
		
		enemyManager.dispose();
		enemyManager=null;
	}
	
	/**
	 * The cloud art is the strip below the 740-pixel background region of the same texture.
	 */
	private void makeCloud()
	{
		TextureRegion region = new TextureRegion(texr_bg.getTexture(), 1, 745, 1023, 279);
		// Scene 5 splits the strip into two halves and builds a looping sea animation from the
		// right part of the station texture, cut into 250x100 frames.
		if (GameDatas.curSceneIndex==5)
		{
			texr_clouds = new TextureRegion[2];
			texr_clouds[0]=new TextureRegion(region, 0, 0, 1024, region.getRegionHeight()/2);
			texr_clouds[1]=new TextureRegion(region, 0, region.getRegionHeight()/2, 1024, region.getRegionHeight()/2);
			
			TextureRegion r = new TextureRegion(texr_station.getTexture(), 522, 0, 500, 200);
			animSea = new Animation(0.1f, MyUtils.splitTextureRegion(r, 250, 100));
			animSea.setPlayMode(Animation.LOOP);
		}else
		{
			texr_clouds = new TextureRegion[1];
			texr_clouds[0]=region;
		}
		
		
		// cloudY anchors the strip to the top of the 640-high view plus a small offset: the
		// default 279-high strip gives 640-279+10 = 371, and scene 5's half strip gives 511.
		switch (GameDatas.curSceneIndex)
		{

		case 0:
		case 1:
		case 8:
			cloudY=0;
			break;
		case 4:
			cloudY=640-texr_clouds[0].getRegionHeight()+20;
			break;
		default:
			cloudY=640-texr_clouds[0].getRegionHeight()+10;
			break;
		}
		
		// Scenes 6 and 7 draw a still strip in renderBg. All others scroll two copies left over 10
		// seconds, the second starting one width to the right, and each completion jumps back to
		// its start so the pair loops without a gap.
		switch (GameDatas.curSceneIndex)
		{
		case 6:
		case 7:
			break;
		default:
			img_cloud=new Image(region);
			img_cloud.y=cloudY;
			img_cloud.x=0;
			Action action= MoveTo.$(-img_cloud.width, cloudY, 10);
			action.setCompletionListener(new OnActionCompleted() {
				@Override
				public void completed(Action action) {
					img_cloud.x=0;
				}
			});
			img_cloud.action(Forever.$(action));
			
			img_cloud1= new Image(region);
			img_cloud1.x=img_cloud.width;
			img_cloud1.y=cloudY;
			action=MoveTo.$(0, cloudY, 10);
			action.setCompletionListener(new OnActionCompleted() {
				@Override
				public void completed(Action action) {
					img_cloud1.x=img_cloud.width;
				}
			});
			img_cloud1.action(Forever.$(action));
			
			break;
		}
	}
	
	/**
	 * Expects the assets queued in loadRes to be fully loaded. It builds the scenery, heroes,
	 * groups and HUD; music starts here and resetGate plays it again.
	 */
	private void init()
	{
			
			Texture tex_bg =manager.get(res_bg, Texture.class);
			tex_bg.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
			// Only the top 1024x740 of the background texture is the backdrop; renderBg pans a
			// 960x640 window inside it.
			texr_bg=new TextureRegion(tex_bg,0,0,1024,740);
			
			Texture texture = manager.get(res_station, Texture.class);
			texture.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
			if (GameDatas.curSceneIndex==5)
			{
				texr_station=new TextureRegion(texture, 0,0,520,340);
			}else
				texr_station=new TextureRegion(texture, 0,0,500,340);
			
			texa_prop = manager.get(IMG_PROP, TextureAtlas.class);
			
			texa_enm_others = manager.get(IMG_ENM_OTHERS, TextureAtlas.class);
			// The enemy atlas is also published through Res for other classes.
			Res.texa_enm_others=texa_enm_others;
			
			TextureRegion region = texa_prop.findRegion("shandian-hd");
			dianSprite = new AnimationSprite(0.1f, MyUtils.splitTextureRegion(region, 80, 130));
			dianSprite.setOrigin(80/2, 130/2);
			
			makeCloud();
			
			zalnoren=new Zalnoren(this);
			yaYa = new YaYa(this);
			
			bulletGroup = new BulletGroup(this);
			enemyGroup = new EnemyGroup(this);
			weaponGroup=new WeaponGroup(this);
			
			region=Res.interfaceGet("button-hd");
			TextureRegion r = new TextureRegion(region,26,70,50,44);
			Button b= new Button(r,ID_BTN_PAUSE,this);
			b.x=890;
			b.y=576;
			stage.addActor(b);
			
			region=Res.interfaceGet("interface01-hd");
			TextureRegion bg = new TextureRegion(region,200,0,220,60);
			TextureRegion fg = new TextureRegion(region, 200,120,170,20);
			jiantiao=new ProgressBar(bg, fg);
			jiantiao.x=30;
			jiantiao.y=560;
			stage.addActor(jiantiao);
			
			bg = new TextureRegion(region,200,60,220,60);
			fg = new TextureRegion(region, 200,160,170,20);
			xuetiao=new ProgressBar(bg, fg);
			xuetiao.x=30;
			xuetiao.y=480;
			stage.addActor(xuetiao);
			
			region=Res.interfaceGet("power");
			
			powerBtn=new MoveButton(region, ID_BTN_LEIDIAN, this);
			powerBtn.x=10;
			powerBtn.y=10;
			stage.addActor(powerBtn);
			
			// Six skill buttons sit in a row right of the power button, 100 apart; row 0 of the
			// 100x100 grid gives their normal images and row 1 the second image.
			propBtns = new CheckButton[6];
			TextureRegion[][] bgs = Res.interfaceGet("interface02-hd").split(100, 100);
			TextureRegion region3 = Res.interfaceGet("select-hd");
			int x=(int) (powerBtn.x+powerBtn.width+20);
			
			for (int i=0; i<propBtns.length;i++){
				propBtns[i]= new CheckButton(bgs[0][i], region3, bgs[1][i], i, propBtnClickL);
				propBtns[i].x=x;
				propBtns[i].y=10;
				stage.addActor(propBtns[i]);
				
				x+=100;
			}
			
			music_bg = manager.get(
					res_bgMusic,
					Music.class
					);			
			music_bg.setLooping(true);
			if (game.musicOn)
				music_bg.play();
	}
	
	/**
	 * isShow guards against a second call rebuilding everything; the pan offsets start at zero.
	 */
	@Override
	public void show() {
		if (!isShow){
			isShow=true;
			super.show();
			
			init();
			resetGate();

			if (game.musicOn)
				Res.musicBgCommon.pause();
			
			dy=0;
			dx=0;
			
			cy=0;
			cx=0;
			
		}
	}
	@Override
	public void hide() {
		if (isShow){
			isShow=false;
			free();
			super.hide();
			if (game.musicOn)
				Res.musicBgCommon.play();
		}
	}

	/**
	 * If the app is paused during play, the pause dialog opens so the gate stays frozen on return.
	 */
	@Override
	public void pause() {
		 if (stat==STA_NOR)
			 pauseGate();
		super.pause();
	}

	@Override
	public void resume() {
		super.resume();
	}
	

	float dx;
	float dy;
	float cx=32;
	float cy=50;
	
	public boolean needShanping=false;
	boolean b_shanping;
	float t_shanping;
	/**
	 * Draws the panned background and scenery, with a short random red flash while lightning is
	 * active or when needShanping is set.
	 */
	private void renderBg(float delta)
	{
		if (!b_shanping)
		{
			if (t_shandian>0 && MathUtils.randomBoolean())
			{
				b_shanping=true;
			}else
			if (needShanping)
			{
				if (MathUtils.randomBoolean())
					b_shanping=true;
				needShanping=false;
			}
			
		}else
		if (stat == STA_NOR && t_shanping<0.1)
		{
			t_shanping+=delta;
			
			if (MathUtils.randomBoolean())
				batch.setColor(0.8f, 0.2f, 0.1f, 0.5f);
			
			if (t_shanping>0.1f)
			{
				t_shanping=0;
				b_shanping=false;
				batch.setColor(1f, 1f, 1f, 1f);
			}
		}
		
		
		// Device tilt sets a target pan: pitch clamped to plus or minus 30 maps dx to plus or
		// minus 32, and roll clamped to -60..0 maps dy from 50 down to -50.
		float xroll = Gdx.input.getPitch();
		float yroll = Gdx.input.getRoll();
		
		if (xroll<-30)
		{
			xroll=-30;
		}else
		if (xroll>30)
		{
			xroll=30;
		}
		
		dx=32*xroll/30;
		
		if (yroll<-60)
		{
			yroll=-60;
		}else
		if (yroll>0)
		{
			yroll=0;
		}

		dy=-50*(30+yroll)/30;
		
		// The pan moves toward its target at 50 units per second and ignores gaps of 2 or less;
		// e.g. pitch 15 gives dx 16, so cx slides from 32 down to about 18.
		float diff = dx-cx;
		if (Math.abs(diff)>2)
		{
			cx+=diff<0?-delta*50:delta*50;
		}
		diff = dy-cy;
		if (Math.abs(diff)>2)
		{
			cy+=diff<0?-delta*50:delta*50;
		}
		
		
		// The clamps keep the 960x640 source window inside the 1024x740 background: 1024-960 = 64
		// and 740-640 = 100.
		if (cx<0)
		{
			cx=0;
		}else
		if (cx>64)
		{
			cx=64;
		}
		
		if (cy<0)
		{
			cy=0;
		}else
		if (cy>100)
		{
			cy=100;
		}
		
		
		batch.begin();
		
		// The opaque backdrop is drawn without blending, then blending is restored for the
		// transparent layers.
		batch.disableBlending();
		batch.draw(texr_bg.getTexture(), 0, 0, (int)cx, (int)cy, 960, 640);
		batch.enableBlending();
		
		if (GameDatas.curSceneIndex==5)
		{
			// statTime drives the sea animation and stops advancing while paused.
			if (stat!=STA_PAUSE)
				statTime+=delta;
			TextureRegion region=animSea.getKeyFrame(statTime, true);
			batch.draw(region,stoneX+150,stoneY+50);
		}
		
		

		
		if (GameDatas.curSceneIndex==6)
		{
			TextureRegion r=texr_clouds[0];
			// Scene 6 draws its strip rotated by -90 degrees.
			batch.draw(r, 0, 840, 0, 0, r.getRegionWidth(), r.getRegionHeight(), 1, 1, -90);
		}else
		if (GameDatas.curSceneIndex==7)
		{
			batch.draw(texr_clouds[0], 0, cloudY);
		}else if (img_cloud!=null)
		{
			if (stat!=STA_PAUSE)
			{
				img_cloud.act(delta);
				img_cloud1.act(delta);
			}
			
			img_cloud.draw(batch, 1);
			img_cloud1.draw(batch, 1);
		}
		
		
		batch.end();
	}
	
	private AnimationSprite dianSprite;
	private Animation animSea;
	public float t_shandian;
	public boolean canShot;
	private float t_ani_shandian;
	
	/**
	 * Starts a 2-second lightning strike at the attack line, centred vertically and stretched to
	 * twice its height.
	 */
	private void shandian()
	{
		ZalnorenGame.playSound(Res.sounds.lei);
		t_shandian=2;
		t_ani_shandian=0;
		dianSprite.setPosition(attackLineX, (640-dianSprite.getHeight())/2);
		dianSprite.setScale(1, 2);

		shanDirection=1;
		t_scale=0;
	}
	
	float shanDirection;
	float t_scale;
	
	/**
	 * The heroes always act and draw. The three groups act only in STA_NOR but are drawn in every
	 * state, so the frozen scene stays visible.
	 */
	private void renderElement(float delta)
	{
		batch.begin();
		
		zalnoren.act(delta);
		zalnoren.draw(batch, 1);
		
		yaYa.act(delta);
		yaYa.draw(batch, 1);
		
		batch.draw(texr_station,stoneX, stoneY);
		
		if (stat==STA_NOR)
		{
			bulletGroup.act(delta);
			enemyGroup.act(delta);
			weaponGroup.act(delta);
		}
		
		bulletGroup.draw(batch, 1);
		enemyGroup.draw(batch, 1);
		weaponGroup.draw(batch, 1);
		
		if (t_shandian>0 && stat==STA_NOR)
		{

			// The lightning's vertical scale swings between 2 and 4 at 3 units per second,
			// reversing at each bound, so one sweep takes about two thirds of a second.
			if (dianSprite.getScaleY()<2)
			{
				shanDirection=1;
				t_scale=0;
			}
			
			if (dianSprite.getScaleY()>4)
			{
				shanDirection=-1;
				t_scale=0;
			}
			
			t_scale+=delta;
			
			if (shanDirection==1)
				dianSprite.setScale(1, t_scale*shanDirection*3+2);
			else
				dianSprite.setScale(1, 4+t_scale*shanDirection*3);

			// Three copies 100 apart move right at 500 units per second; the 2-second timer runs
			// down only during STA_NOR.
			dianSprite.setX(attackLineX + t_ani_shandian*500);
			dianSprite.draw(batch);
			
			dianSprite.setX(attackLineX + t_ani_shandian*500+100);
			dianSprite.draw(batch);

			dianSprite.setX(attackLineX + t_ani_shandian*500+200);
			dianSprite.draw(batch);
			
			t_ani_shandian+=delta;
			
			t_shandian-=delta;
		}
		
		// Endless mode shows the current kill count and the stored record.
		if (endLess)
		{
			BitmapFont f = Res.font30;
			String s="当前: "+enemyGroup.curKill;
			f.setScale(1.2f);
			f.setColor(Color.WHITE);
			f.draw(batch, s, 20, 160);
			s="记录: "+GameDatas.maxKill;
			f.draw(batch, s, 20, 200);
			f.setScale(1f);
		}
		batch.end();
	}

	boolean isHintShow;
	
	/**
	 * Work depends on the state: STA_LD_GATE waits for enemy assets, STA_NOR runs the battle and
	 * the stage, and STA_PAUSE draws without acting. Dialogs draw on top in any state.
	 */
	@Override
	public void render(float delta)
	{
		renderBg(delta);
		// The bars are fed every frame from the heroes' current HP and MP.
		xuetiao.value=yaYa.hp;
		jiantiao.value=zalnoren.MP;
		
		if (stat==STA_LD_GATE)
		{
			if (enemyManager.update())
			{
				setStat(STA_NOR);
			}
		}else
		if (stat == STA_NOR)
		{
			renderElement(delta);
			stage.act(delta);
			stage.draw();
			
			// Once per gate attempt a toast shows the mode or cycle and the gate. The first gate,
			// endless mode and the last gate of a cycle also queue a message 1.5 seconds later.
			if (!isHintShow)
			{
				int NumZhuanshi= GameDatas.curZhuanShi;
				int NowGate=GameDatas.curGateIndex();
				
				if(NowGate==1 || endLess
				|| NowGate==45 && NumZhuanshi==0
				|| NowGate==54 && NumZhuanshi==1
				|| NowGate==63 && NumZhuanshi>=2){
					waitShowDlg=1.5f;
				}
				
				String str;
				if (GameDatas.curSceneIndex==0)
				{
					str="挑战模式！";
				}
				else 
				{
					str=Res.strings.Zhuanshi[GameDatas.curZhuanShi+1];
					str+="\n"+String.format(Res.strings.Zhuanshi[0], GameDatas.curTotalGateIndex());
				}
				
				showToast(2, str);
				isHintShow=true;
			}
			
			if(waitShowDlg>0){
				waitShowDlg-=delta;
				if(waitShowDlg<=0){
					int NumZhuanshi=GameDatas.curZhuanShi;
					int NowGate=GameDatas.curGateIndex();
					
					// The checks are ordered: endless first, then the cycle's last gate, then a
					// first gate with curZhuanShi above 0, and otherwise the default hint.
					String msg;					
					if(endLess){
						msg=Res.strings.GameHint[13];
					}
					//最后一关
					else if(NowGate == 45 && NumZhuanshi==0){
						msg=Res.strings.GameHint[2];
					}
					else if(NowGate == 54 && NumZhuanshi==1){
						msg=Res.strings.GameHint[2];
					}
					else if(NowGate == 63 && NumZhuanshi>=2){
						msg=Res.strings.GameHint[2];
					}
					else
					if(NowGate==1 && NumZhuanshi>0){//转世显示
						msg=String.format(Res.strings.GameHint[3],
										  GameDatas.curZhuanShi);
					}else{
						msg=Res.strings.GameHint[0];//下一关提示
					}
					showMsgDlg(msg);
				}
			}		
			
		}else if (stat==STA_PAUSE)
		{
			renderElement(delta);
			stage.draw();
		}else if (stat==STA_SHOWRET)
		{
			renderElement(delta);
			stage.act(delta);
			stage.draw();
		}else if (stat==STA_LUNHUIEND)
		{
			renderElement(delta);
			stage.act(delta);
			stage.draw();
		}
		if (isDlgShow()){
			dlgStage.act(delta);
			dlgStage.draw();
		}
		
		drawFPS();
		
	}
	
	/**
	 * Returns true when the key is consumed. Any open dialog absorbs it (the pause dialog is also
	 * closed, resuming play), and in STA_LUNHUIEND it stops the video; otherwise false lets the
	 * caller handle it.
	 */
	@Override
	public boolean onBackKeyPress() {
		boolean process=false;
		if (isDlgShow())
		{
			if (this.curDlg==mPauseDlg)
			{
				mPauseDlg.hide(BTN_MIDLE);
			}
			process = true;
		}else
		if (stat==STA_LUNHUIEND)
		{
			if (game.gameActivity.isVideoPlaying())
			{
				game.gameActivity.stopVideo();
			}
			process = true;
		}
		return process;
	}
	
	//---------具体操控--------
	public void addEnmy(BaseEnemy enemy)
	{
		enemyGroup.array.add(enemy);
	}
	
	public void addWeapon(BaseWeapon weapon)
	{
		totalArrows++;//用来百发百中计数用
		weaponGroup.array.add(weapon);
	}

	public void addBullet(BaseBullet bullet)
	{
		bulletGroup.array.add(bullet);
	}
	
	public int enemyCount()
	{
		return enemyGroup.array.size;
	}
	
	public int weaponCount()
	{
		return weaponGroup.array.size;
	}
	
	public int bulletCount()
	{
		return bulletGroup.array.size;
	}
	private Vector2 stageTouch=new Vector2();
	/**
	 * Set when a press lands outside the UI during play, so drags and releases reach the hero only
	 * for presses that began in the play area.
	 */
	private boolean babyTouchDown;
	
	/**
	 * UI elements get the touch first; only unhandled touches are converted to stage coordinates
	 * and passed to the hero.
	 */
	@Override
	public boolean touchDown(int x, int y, int pointer, int button) {
		boolean ret=false;
		if (super.touchDown(x, y, pointer, button))
		{
			ret=true;
		}else
		{
			stage.toStageCoordinates(x, y, stageTouch);
			if (stat==STA_NOR && !ret)
			{
				ret = zalnoren.touchDown(stageTouch.x,stageTouch.y, pointer);
				babyTouchDown=true;
			}
		}
		return ret;
	}
	@Override
	public boolean touchDragged(int x, int y, int pointer) {
		boolean ret=false;
		if (super.touchDragged(x, y, pointer))
		{
			ret=true;
		}else
		{
			stage.toStageCoordinates(x, y, stageTouch);
			if (stat==STA_NOR && babyTouchDown)
			{
				zalnoren.touchDragged(stageTouch.x,stageTouch.y, pointer);
			}
		}
		return ret;
	}
	
	@Override
	public boolean touchUp(int x, int y, int pointer, int button) {
		boolean ret=false;
		if (super.touchUp(x, y, pointer, button))
		{
			ret=true;
		}else
		{
			stage.toStageCoordinates(x, y, stageTouch);
			if (stat==STA_NOR && babyTouchDown)
			{
				zalnoren.touchUp(stageTouch.x,stageTouch.y, pointer);
			}
			babyTouchDown=false;
		}
		return ret;
	}
	/**
	 * Queues the scene assets and, separately, the enemy art for this gate; endless mode queues
	 * every enemy id from 1 to 19. The returned manager is then polled through isFinidhLoad.
	 */
	@Override
	public AssetManager loadRes() 
	{
		if (manager==null)
			manager = new AssetManager();
		manager.load(res_bg, Texture.class);
		manager.load(res_station, Texture.class);
		manager.load(res_bgMusic, Music.class);
		
		manager.load(TEXP_ZALNOREN, TextureAtlas.class);
		manager.load(TEXP_GIRL, TextureAtlas.class);
		manager.load(IMG_PROP, TextureAtlas.class);
		manager.load(IMG_ENM_OTHERS, TextureAtlas.class);
		
		if (enemyManager==null)
			enemyManager = new AssetManager();
		
		byte[] enemyIds;
		if (GameDatas.curSceneIndex==0)
			enemyIds=new byte[]{1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11, 12, 13, 14, 15, 16, 17, 18, 19};
		else
			enemyIds=AllGates.getGate(GameDatas.curGateIndex());
		
		for (int i=0; i<enemyIds.length; i++)
		{
			// Both Bajie ids share one atlas. Every other enemy gets a texture named by
			// BaseEnemy.getTexName, skipped if it is already loaded.
			if (enemyIds[i]==Bajie.ID || enemyIds[i]==Bajie.ID + 1)
			{
				enemyManager.load("image/enemy/bajie.pack", TextureAtlas.class);
			}else
			{
				String name = BaseEnemy.getTexName(enemyIds[i]);
				if (!enemyManager.isLoaded(name))
				{
					enemyManager.load(name, Texture.class);
				}
			}
		}
		return manager;
	}
	
	/**
	 * Polls both managers on each call. Because of short-circuit evaluation, enemyManager is
	 * updated only once manager reports done. The Bajie atlas is fetched only when it was queued.
	 */
	@Override
	public boolean isFinidhLoad() 
	{
		if (manager.update() && enemyManager.update())
		{
			if (enemyManager.isLoaded("image/enemy/bajie.pack"))
				texa_bajie = enemyManager.get("image/enemy/bajie.pack", TextureAtlas.class);
			return true;
		}
		return false;
	}

}
