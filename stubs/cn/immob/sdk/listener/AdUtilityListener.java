// Stand-in for the immob ad SDK's listener (only what GameActivity uses).
package cn.immob.sdk.listener;

public interface AdUtilityListener {
	void onReceiveScore(int requestCode, int totalScore);

	void onReceiveScoreFailed(int requestCode, int errorCode);
}
