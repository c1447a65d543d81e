/*
 * Hosts the libGDX game on Android: onCreate builds the layout, creates ZalnorenGame with an
 * ActionResolverAndroid, and adds the game view under the root view. A main-thread Handler runs
 * message codes and posted Runnables for the game thread. The handler covers video, the ad wall
 * and ad-point scoring. While a clip plays, a full-screen VideoView sits over the game, and the
 * game loop reads the videoPlaying flag.
 */
package net.zalnoren.shediao91;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.RelativeLayout;

import cn.immob.sdk.AdUtility;
import cn.immob.sdk.listener.AdUtilityListener;

import com.badlogic.gdx.backends.android.AndroidApplication;
import com.game.datas.GameDatas;
import com.game.gui.AdwallActivity;

import java.util.Arrays;

public class GameActivity extends AndroidApplication implements View.OnClickListener,
	VideoView.OnFinishListener,AdUtilityListener{

	private final String ADS_ID_KUGUO = "YOUR_KUGUO_APP_ID";
	private final String ADS_ID_MOGO = "YOUR_MOGO_APP_ID";
	
	private ZalnorenGame mGame;
	private ActionResolverAndroid actionResolver;
	private VideoView.OnFinishListener onVideoFinishListener;
	
	public final static boolean IS_DIANXIN=false; //是否电信版本
	//移动版广告开关
	public static boolean OFFER_ABLE=true;
	public static boolean BANNER_ABLE=false;
	
	//屏幕尺寸
	public static int SCNW,SCNH;
	//当前分数
	public static int score;
	
	/**
	 * Message codes for the handler. Of these, dispatchMessage acts on MSG_STOPVIDEO,
	 * MSG_SHOWOFFER and MSG_GETSCORT.
	 */
	public static final int MSG_HIDEBANNER = 0x1001;
	public static final int MSG_SHOWBANNER = 0x1002;
	public static final int MSG_PALYVIDEO = 0x1003;
	public static final int MSG_STOPVIDEO = 0x1004;
	public static final int MSG_SHOWOFFER = 0x1005;
	public static final int MSG_EXCHANGE = 0x1006;
	public static final int MSG_HIDE_KUZAI = 0x1008;
	public static final int MSG_SHOW_KUZAI = 0x1007;
	public static final int MSG_LAST = 0x1100;
	public static final int MSG_GETSCORT = MSG_LAST + 1;
	
	/**
	 * Posted Runnables also pass through dispatchMessage with what equal to 0, so they take the
	 * default branch. The super call afterwards is what runs them, so it must stay.
	 */
	public Handler handler = new Handler() {

		@Override
		public void dispatchMessage(Message msg) {
			switch (msg.what) {
			case MSG_STOPVIDEO:
				if(videoPlaying){
					videoView.stop();
				}
				break;
			case MSG_GETSCORT:
				getScore();
				break;
			case MSG_SHOWOFFER:
				Intent intent=new Intent();
				intent.setClass(getApplicationContext(),AdwallActivity.class);
				startActivity(intent);
				break;
			default:
				break;
			}
			super.dispatchMessage(msg);
		}
		
	};
	//banner回调
	public void showBanner(boolean top,int leftMargin){
		if(GameActivity.BANNER_ABLE){
			RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) bannerView.getLayoutParams();
			int[] rules = params.getRules();
			// Clearing every rule first drops the alignment from an earlier call, so top and
			// bottom never both apply.
			Arrays.fill(rules, 0);
			// A leftMargin of -1 means centre horizontally; any other value is a margin from the
			// left edge.
			if(leftMargin==-1){
				params.addRule(RelativeLayout.CENTER_HORIZONTAL);
				params.leftMargin=0;
			}else{
				params.leftMargin=leftMargin;
			}
			if(top)
				params.addRule(RelativeLayout.ALIGN_PARENT_TOP);
			else
				params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
			handler.sendEmptyMessage(MSG_SHOWBANNER);
		}
	}
	public boolean isBannerShow(){
		// bannerView is only looked up when BANNER_ABLE is true, so the flag is tested first to
		// avoid touching a null view.
		return GameActivity.BANNER_ABLE&&bannerView.getVisibility() == View.VISIBLE;
	}
	public void sendMsg(int what){
		handler.sendEmptyMessage(what);
	}
	
	public ViewGroup rootView;
	public ViewGroup decorView;
	public View gameView;
	
	public VideoView videoView;
	public ImageButton button;
	private View bannerView;
	private boolean videoPlaying;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		
		Log.i("Zalnoren", "Activity onCreate ! + "+savedInstanceState);
		super.onCreate(savedInstanceState);
		setContentView(BANNER_ABLE?R.layout.activity_game:R.layout.activity_game2);
		
		SCNW=getWindowManager().getDefaultDisplay().getWidth();
		SCNH=getWindowManager().getDefaultDisplay().getHeight();
		
		button = findViewById(R.id.button1);
		button.setOnClickListener(this);
		if(BANNER_ABLE){
			bannerView=findViewById(R.id.banner);
		}
		
		rootView = findViewById(R.id.root);
		
		decorView = (ViewGroup) getWindow().getDecorView();
		
		actionResolver = new ActionResolverAndroid(this);
		mGame = new ZalnorenGame(this,actionResolver);
		gameView = initializeForView(mGame, true);
		rootView.addView(gameView);
	}

	@Override
	protected void onStart() {
		Log.i("Zalnoren", "Activity onStart !");
		super.onStart();
	}

	@Override
	protected void onPause() {
		Log.i("Zalnoren", "Activity onPause !");
		// The video pauses and resumes with the Activity.
		if(videoPlaying){
			videoView.pause();
		}
		super.onPause();
		
	}

	@Override
	protected void onResume() {
		Log.i("Zalnoren", "Activity onResume !");
		if(videoPlaying){
			videoView.resume();
		}
		super.onResume();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		Log.i("Zalnoren", "Activity onDestroy !");

	}

	@Override
	public void onClick(View v) {
		if(videoPlaying){
			videoView.stop();
		}
	}

	@Override
	public void onVideoFinish() {
		// Runs when the clip ends. The view is removed and dropped and the button hidden. The
		// one-shot listener then runs through postRunnable on the libGDX render thread and is
		// cleared afterwards.
		videoPlaying = false;
		rootView.removeView(videoView);
		videoView = null;
		button.setVisibility(View.GONE);
		if(onVideoFinishListener!=null){
			postRunnable( new Runnable() {
				@Override
				public void run() {
					onVideoFinishListener.onVideoFinish();
					onVideoFinishListener=null;
				}
			});
		}
	}
	
	public void playVideo(final int resId) {

		// The flag is set at once, before the view exists, so the game loop sees the clip as
		// playing from this call onward. The view itself is built in a post to the UI thread.
		videoPlaying = true;
		
		handler .post(new Runnable() {
			@Override
			public void run() {
				videoView = new VideoView(GameActivity.this);
				videoView.setOnFinishListener(GameActivity.this);
				videoView.setVideo(resId);
				rootView.addView(videoView,new ViewGroup.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.FILL_PARENT));
				videoView.setZOrderMediaOverlay(true);
			}
		});
		
	}

	public void stopVideo(){
		if(videoPlaying){
			// The stop goes through the handler so that it runs on the UI thread, which owns the
			// view.
			handler.sendEmptyMessage(MSG_STOPVIDEO);
		}
	}
	
	public boolean isVideoPlaying() {
		return videoPlaying;
	}
	
	public void setOnVideoFinishListener(VideoView.OnFinishListener onVideoFinishListener) {
		this.onVideoFinishListener = onVideoFinishListener;
	}

	public void getScore(){
		AdUtility.getScore(AdwallActivity.adUnitID, this, this,null);
	}

	public void reducSocre(int scorel){
		AdUtility.reducScore(AdwallActivity.adUnitID,this,this,scorel,null);
	}
	
	@Override
	public void onReceiveScore(int requestCode, int totalScore) {
		// Code 1 stores the remaining points in score and, if positive, requests a deduction of
		// that same amount; code 2 moves the stored score into TOTAL_GOLD. With 30 points, score
		// becomes 30 and 30 is deducted. On code 2, gold rises by 30 and score returns to 0.
		if(1==requestCode) {  
			//获取剩余积分成功，请将totalScore写到app
			score = totalScore;
			if(score>0){
				reducSocre(totalScore);
			}
		}  
		
		else if(2==requestCode) {  
			//领取积分成功，请将totalScore积分增加到app
			GameDatas.TOTAL_GOLD+=score;
			score = 0;
		}
	}

	@Override
	public void onReceiveScoreFailed(int requestCode, int errorCode) {
	}
}
