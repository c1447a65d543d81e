package net.zalnoren.shediao91;

import android.content.DialogInterface;

/**
 * Lets game code ask the Android side for UI actions without touching Android views from the
 * render thread.
 */
public interface ActionResolver {
	
	/**
	 * 显示一个土司(Toast)  支持多线程调用
	 * 显示交由UIThread执行
	 * @param text
	 * @param duration 0:Toast.LENGTH_SHORT
	 */
	public void showToast(String text,int duration);
	
	/**
	 * 显示一个对话框 支持多线程调用
	 * @param lBstr 左按钮文字,null表示不显示
	 * @param rBstr 右按钮文字,null表示不显示
	 * @param lBclick OnClickListener事件，左右按钮同一个
	 */
	public void showAlertDlg(String title,String message,String lBstr, String rBstr,
			DialogInterface.OnClickListener lBclick);
	

	/**
	 * 播放视频，视频在Res/raw下
	 * @param videoID
	 */
	public void playVideo(int videoID);
	
	/**
	 * 打开Url
	 * @param url
	 */
	public void openUri(String url);
}
