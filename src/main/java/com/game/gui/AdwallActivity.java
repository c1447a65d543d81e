// Stand-in: the offer wall is the immob ad service's own Activity and is not rebuilt here.
package com.game.gui;

import android.app.Activity;

public class AdwallActivity extends Activity {
	public static String adUnitID = "YOUR_IMMOB_AD_UNIT_ID";
}
