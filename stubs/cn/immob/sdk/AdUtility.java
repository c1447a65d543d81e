// Stand-in for the immob ad SDK (only what GameActivity calls). It keeps the points this device has
// earned on the offer wall, in the device's preferences: none, unless a test credits some with addPoints.
package cn.immob.sdk;

import android.content.Context;
import android.content.SharedPreferences;

import cn.immob.sdk.listener.AdUtilityListener;

public class AdUtility {
	private static SharedPreferences points(Context context) {
		return context.getSharedPreferences("immob", Context.MODE_PRIVATE);
	}

	/** Stand-in's own: credits points as if earned on the offer wall. */
	public static void addPoints(Context context, int n) {
		points(context).edit().putInt("points", points(context).getInt("points", 0) + n).commit();
	}

	public static void getScore(String adUnitID, Context context, AdUtilityListener listener, Object tag) {
		listener.onReceiveScore(1, points(context).getInt("points", 0));
	}

	public static void reducScore(String adUnitID, Context context, AdUtilityListener listener, int n, Object tag) {
		addPoints(context, -n);
		listener.onReceiveScore(2, points(context).getInt("points", 0));
	}
}
