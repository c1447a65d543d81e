// Stand-in for the immob ad SDK (only what GameActivity calls). It keeps the points this device has
// earned on the offer wall: none, unless a test credits some with addPoints.
package cn.immob.sdk;

import android.content.Context;

import cn.immob.sdk.listener.AdUtilityListener;

public class AdUtility {
	private static int points;

	/** Stand-in's own: credits points as if earned on the offer wall. */
	public static void addPoints(int n) {
		points += n;
	}

	public static void getScore(String adUnitID, Context context, AdUtilityListener listener, Object tag) {
		listener.onReceiveScore(1, points);
	}

	public static void reducScore(String adUnitID, Context context, AdUtilityListener listener, int n, Object tag) {
		points -= n;
		listener.onReceiveScore(2, points);
	}
}
