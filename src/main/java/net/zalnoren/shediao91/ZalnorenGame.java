/*
 * Runs the libGDX side of the game. render steps through a 1.5 s logo, then a logo video while
 * shared assets load, then a fading loading image, and after that draws the top of a screen stack.
 * Screens are pushed with loadScreen or showScreen and popped with hideTopScreen. A screen whose
 * loadRes returns an AssetManager first passes through a loading phase that render polls. The logo
 * timer and both fades share runTime and fadeValue.
 */
package net.zalnoren.shediao91;

import android.app.Activity;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.util.Log;

import com.badlogic.gdx.ApplicationListener;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.GL10;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.game.Res;
import com.game.datas.DBUtil;
import com.game.datas.GameDatas;
import com.game.gui.BaseScreen;
import com.game.screen.MenuScn;

import java.util.Stack;

public class ZalnorenGame implements ApplicationListener{
	
	private BaseScreen mScreen;
	private Stack<BaseScreen> screenStack;

	private SpriteBatch batch;
	public final static String TAG = "Zalnoren";
	/**
	 * Set by the constructor and cleared in dispose; playSound reads it statically.
	 */
	public static ZalnorenGame instance;
	public GameActivity gameActivity;
	
	//android回调接口
	public ActionResolver actionResolver;
	
	//资源加载器
	private AssetManager manager2;
	//背景音乐
	public boolean musicOn;
	
	//是否开启效果
	public boolean soundOn;
	public boolean running;
	
	public DBUtil dbUtil;
	public SharedPreferences sp;
	public Resources res;
	private OrthographicCamera camera;
	
	/**
	 * Fade rate per second: a fade-in goes from 0.1 to 1 in 0.45 s, and a fade-out goes from 1 to
	 * 0.2 in 0.4 s.
	 */
	private static final float invDur = 2f;
	
	//加载状态
	private boolean isLoading,firstLoading;
	
	//是否正在显示Logo
	private boolean showLogoing,movieLogoing;
	
	private Texture tex_logo,tex_loading;
	private Sprite sprite;
	private Sound sound;
	
	public ZalnorenGame(GameActivity context,ActionResolver actionResolver) {
		instance = this;
		this.actionResolver = actionResolver;
		this.gameActivity = context;
		this.res = gameActivity.getResources();
		DBUtil.checkDB(context);
		dbUtil = new DBUtil(context);
		
		screenStack = new Stack<BaseScreen>();
		sp = context.getSharedPreferences("game", Activity.MODE_PRIVATE);
		// Settings are read before create runs; keys that are missing fall back to defaults, such
		// as maxSceneOpen of 1.
		read();
	}
	private void read(){
		soundOn = true;
		GameDatas.curZhuanShi = sp.getInt("curZhuanShi", 0);
		GameDatas.maxSceneOpen = sp.getInt("maxSceneOpen", 1);
		GameDatas.maxKill = sp.getInt("maxKill", 0);
		GameDatas.challengeModeOpen=sp.getBoolean("challengeModeOpen", false);
		GameDatas.gameFinished=sp.getBoolean("gameFinished", false);
		musicOn = sp.getBoolean("musicon", true);
	}
	private void save(){
		dbUtil.saveMain();
		dbUtil.saveProp();

		SharedPreferences.Editor editor = sp.edit();
		editor.putInt("maxSceneOpen", GameDatas.maxSceneOpen);
		editor.putInt("curZhuanShi", GameDatas.curZhuanShi);
		editor.putInt("maxKill", GameDatas.maxKill);
		editor.putBoolean("musicon", musicOn);
		editor.putBoolean("challengeModeOpen", GameDatas.challengeModeOpen);
		editor.putBoolean("gameFinished", GameDatas.gameFinished);
		editor.commit();
	}
	/**
	 * Writes only maxSceneOpen and curZhuanShi, leaving the database and the other keys alone.
	 */
	public void saveIndexs(){
		SharedPreferences.Editor editor = sp.edit();
		editor.putInt("maxSceneOpen", GameDatas.maxSceneOpen);
		editor.putInt("curZhuanShi", GameDatas.curZhuanShi);
		editor.commit();
	}
	
	@Override
	public void create(){
		Log.i(TAG, "Game create !");
		Gdx.input.setCatchBackKey(true);
		batch = new SpriteBatch();
		camera = new OrthographicCamera();
		camera.setToOrtho(false, BaseScreen.SCNW, BaseScreen.SCNH);
		
		tex_logo = new Texture(Gdx.files.internal("image/logo.png"));
		tex_logo.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
		// The logo, and later the loading image, is cut as a 960x640 region starting 2 pixels in,
		// and the same Sprite shows both.
		sprite = new Sprite(new TextureRegion(tex_logo,2,2,960,640));
		
		sound = Gdx.audio.newSound(Gdx.files.internal("sound/system/tool.wav"));
		fadeLoading();
		showLogoing = true;
		//初始化
		GameDatas.init();
	}
	@Override
	public void dispose() {
		Res.dispose();
		tex_loading.dispose();
		batch.dispose();
		while (! screenStack.isEmpty()) {
			BaseScreen screen = screenStack.pop();
			screen.hide();
			screen.dispose();
		}
		dbUtil.close();
		dbUtil = null;
		instance = null;
		Log.i(TAG, "Game dispose !");
	}
	@Override
	public void pause() {
		Log.i(TAG, "Game pause");
		if (!screenStack.isEmpty()) {
			screenStack.peek().pause();
			// Input is removed on pause and given back to the top screen on resume, so a paused
			// screen gets no touches.
			Gdx.input.setInputProcessor(null);
		}
	}
	@Override
	public void resume() {
		 Log.i(TAG, "Game resume");
		 if (!screenStack.isEmpty()) {
			 screenStack.peek().resume();
			 Gdx.input.setInputProcessor(screenStack.peek());
		 }
	}
	
	public void postUIRunable(Runnable r){
		gameActivity.handler.post(r);
	}
	
	private float fadeValue,runTime;
	
	private void fadeLoading(){
		fadeValue = 0.1f;
		runTime = 0;
	}
	private void fadeIn(){
		
		if(fadeValue<1){
			
			runTime += Gdx.graphics.getDeltaTime();
			
			// With runTime at 0.2 s, fadeValue is 0.1 + 0.4 = 0.5. Once it reaches 1 it is clamped
			// there and runTime is reset to 0, so fadeOut starts from 0.
			fadeValue = 0.1f + runTime * invDur;
			
			if(fadeValue >= 1){
				fadeValue = 1;
				runTime = 0;
			}
			
			sprite.setColor(1,1,1,fadeValue);
			
		}
		
		camera.update();
		batch.setProjectionMatrix(camera.combined);
		batch.begin();
		sprite.draw(batch);
		batch.end();
	}
	
	private boolean fadeIng;
	
	private void fadeOut(){
		
		if(fadeIng){
		
			runTime += Gdx.graphics.getDeltaTime();
			
			fadeValue = 1 - runTime * invDur;
			
			camera.update();
			batch.setProjectionMatrix(camera.combined);
			
			sprite.setColor(1,1,1,Math.max(fadeValue, 0));
			
			batch.begin();
			sprite.draw(batch);
			batch.end();
			
			if(fadeValue <= 0.2){
				fadeValue = 1;
				runTime = 0;
				fadeIng = false;
			}
		}
		
	}
	
	
	
	@Override
	public void render() {
		
		float delta = Gdx.graphics.getDeltaTime();
		
		if(showLogoing){
		
			camera.update();
			batch.setProjectionMatrix(camera.combined);
			batch.begin();
			sprite.draw(batch);
			batch.end();
			
			//播放声音
			if(sound!=null){
				// The logo sound plays once after 0.3 s and is disposed straight away; setting it
				// to null stops this check from firing again.
				if(runTime >= 0.3f){
					sound.play();
					sound.dispose();
					sound = null;
				}
			}
			
			//是否显示完毕
			runTime += delta;
			if(runTime >= 1.5f){
				//重置
				runTime = 0;
				showLogoing = false;
				tex_logo.dispose();
				tex_logo = null;
				System.gc();
				//加载主菜单
				if(!firstLoading){
					// This one-time path queues the shared assets and sends the menu through
					// loadScreen, so the menu can enter the loading phase as well.
					firstLoading = true;
					Res.preLoad();//预加载公共资源
					mScreen = new MenuScn(this);
					loadScreen(mScreen);
				}
				//更新Sprite的图片
				tex_loading = new Texture(Gdx.files.internal("image/title/loading.png"));
				tex_loading.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
				sprite.setRegion(new TextureRegion(tex_loading,2,2,960,640));
				gameActivity.sendMsg(GameActivity.MSG_HIDEBANNER);
				//开始播放Logo视屏
				gameActivity.playVideo(R.raw.video2);
				movieLogoing = true;
			}
			
		}else if(movieLogoing && gameActivity.isVideoPlaying()){
			// While the logo video plays, the shared assets and the menu's own loading keep
			// advancing each frame, and nothing is drawn here.
			Res.publicManager.update();
			mScreen.isFinidhLoad();			
		}else{
			movieLogoing = false;
			//首次加载公共资源
			if(firstLoading){
				
				// update returns true once every queued shared asset has loaded. Only then are the
				// other resources, fonts, saved data and ad points fetched.
				if(Res.publicManager.update()){
					firstLoading = false;
					//加载资源与fonts
					Res.load();
					Res.loadFonts();
					//读取数据库
					dbUtil.readMain();
					gameActivity.sendMsg(GameActivity.MSG_GETSCORT);
					
					dbUtil.readProp();
					//播放公共音乐
					if(musicOn){
						Res.musicBgCommon.play();
					}		
				}
				
				fadeIn();
			}else{
				if(isLoading){
					fadeIn();
					loadingTime+=delta;
					// These checks keep the loading image up for at least 0.5 s. reShowing picks
					// reShowScreen for a screen already on the stack, so it is not pushed twice.
					if(mScreen.isFinidhLoad()&&loadingTime>=0.5f){
						
						isLoading = false;
						if(reShowing){
							reShowing = false;
							reShowScreen();
						}else{
							showScreen(mScreen);
						}
						
					}
				}else if(!screenStack.isEmpty()){
					//画布清空
					Gdx.gl.glClearColor(0, 0, 0, 1);
					Gdx.gl.glClear(GL10.GL_COLOR_BUFFER_BIT);
					//进行正常游戏画面渲染
					screenStack.peek().render(delta);
					// The fading overlay is drawn over the screen that was just shown.
					if(fadeIng){
						fadeOut();
					}
					running = true;
				}
			}
		}
	
	}
	@Override
	public void resize(int width, int height) {
		if (! screenStack.isEmpty())
			screenStack.peek().resize(width, height);
	}

	public void showScreen(BaseScreen screen) {
		// A null screen re-shows the current top, which needs a non-empty stack. Otherwise the old
		// top is hidden and the new screen is pushed, unless it is already on top.
		if (screen == null) {
			screen = screenStack.peek();
		} else { 
			if (! screenStack.isEmpty() && screenStack.peek() != screen)
				screenStack.peek().hide();
			// If screen was already added to this stack, then don't add it again
			if (screenStack.isEmpty() || screenStack.peek() != screen)
				screenStack.push(screen);
		}
		// Update new screen's size and set new input processor
		screen.show();
		screen.resize(Gdx.graphics.getWidth(), Gdx.graphics.getHeight());
		Gdx.input.setInputProcessor(screen);
		fadeIng = true;
	}
	
	
	public void loadScreen(BaseScreen screen){
		
		// Input stays off during loading until showScreen or reShowScreen sets it again.
		Gdx.input.setInputProcessor(null);
		
		if(gameActivity.isBannerShow()){//隐藏Banner
			gameActivity.sendMsg(GameActivity.MSG_HIDEBANNER);
		}
		
		manager2 = screen.loadRes();
		
		if(manager2 != null){
			loadingTime = 0;
			mScreen = screen;
			isLoading = true;
			fadeLoading();
		}else{
			showScreen(screen);
		}
	}

	public Screen getTopScreen() {
		Screen s = null;
		if(!screenStack.isEmpty()){
			
			s = screenStack.peek();
		}
		return s;
	}
	
	public void hideTopScreen(boolean destroy) {
		hideTopScreen(destroy, 1);
	}
	
	public void hideTopScreen(boolean destroy, int count) {
		Gdx.input.setInputProcessor(null);
		
		if(gameActivity.isVideoPlaying()){
			gameActivity.stopVideo();
		}
		
		if(gameActivity.isBannerShow()){
			gameActivity.sendMsg(GameActivity.MSG_HIDEBANNER);
		}
		
		// Pops at most count screens and stops early if the stack empties. With destroy set to
		// false, popped screens are only hidden.
		for (int i = 0; i < count; i++) {
			BaseScreen screen = screenStack.pop();
			screen.hide();
			if (destroy) {
				screen.dispose();
			}
			if (screenStack.isEmpty())
				break;
		}
		if (!screenStack.isEmpty()) {
			mScreen = screenStack.peek();
			// The newly exposed screen goes through the same loading phase as in loadScreen, with
			// reShowing set so that it is not pushed again.
			manager2 = mScreen.loadRes();
			if(manager2 != null){
				loadingTime = 0;
				reShowing = true;
				isLoading = true;
				fadeLoading();
			}else{
				reShowScreen();
			}
		}else{
			exit();
		}
	}
	private float loadingTime;
	private boolean reShowing;
	public GameActivity getActivity() {
		return gameActivity;
	}

	private void reShowScreen(){
		
		if (! screenStack.isEmpty()) {
			
			BaseScreen screen = screenStack.peek();
			
			// Update new screen's size and set new input processor
			screen.show();
			screen.resize(Gdx.graphics.getWidth(), Gdx.graphics.getHeight());
			Gdx.input.setInputProcessor(screen);
			
			fadeIng = true;
		}
	}
	
	public void exit(){
		save();
		gameActivity.exit();
	}
	
	
	
	public static void playSound(int id){
		Sound sound = Res.getSound(id);
		
		// Sounds play at volume 0.8, only while musicOn is true and Res has a sound for the id.
		if(ZalnorenGame.instance.musicOn){
			if(sound != null){
				sound.play(0.8f);
			}
		}
	}
}
