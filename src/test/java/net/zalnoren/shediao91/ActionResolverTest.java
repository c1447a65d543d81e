/*
 * Drives the Android side of ActionResolver through the running game: the menu's challenge unlock,
 * refused for lack of gold, raises an AlertDialog whose positive button starts AdwallActivity and
 * whose negative one starts nothing; then a toast and a URI intent.
 */
package net.zalnoren.shediao91;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import com.game.datas.GameDatas;
import com.game.gui.AdwallActivity;
import com.game.screen.MenuScn;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w960dp-h640dp-land-mdpi")
public class ActionResolverTest {
	/** The menu's alert (challenge mode without the gold) and its offer-wall button; a toast; opening a URI. */
	@Test
	public void alertToastAndUri() {
		GameRunner g = new GameRunner();
		g.runUntil(MenuScn.class, 10);
		// Level 10 makes the challenge button offer the unlock instead of the lower-level hint.
		GameDatas.LEVEL_BOY = 10;
		GameDatas.challengeModeOpen = false;
		// 1000 gold, which the alert that follows shows is still too little to unlock.
		GameDatas.TOTAL_GOLD = 1000;

		g.tap(160, 190); // challenge mode: the unlock dialog
		g.run(0.5f);
		g.tap(349, 215); // its OK
		g.run(0.5f);
		AlertDialog alert = (AlertDialog) ShadowAlertDialog.getLatestDialog();
		ShadowAlertDialog shadow = shadowOf(alert);
		assertEquals("金币不够！", shadow.getMessage().toString());
		assertEquals("我要快速赚金币", alert.getButton(DialogInterface.BUTTON_POSITIVE).getText().toString());
		assertEquals("还是慢慢打吧", alert.getButton(DialogInterface.BUTTON_NEGATIVE).getText().toString());
		alert.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		// One short run lets work queued on the main looper happen before the checks.
		g.run(0.1f);
		assertNull(shadowOf(g.activity).getNextStartedActivity());
		assertEquals(1000, GameDatas.TOTAL_GOLD);
		// The negative click closed the dialog; it is shown again so its positive button can be
		// clicked.
		alert.show();
		alert.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		g.run(0.1f);
		assertEquals(AdwallActivity.class.getName(), shadowOf(g.activity).getNextStartedActivity().getComponent().getClassName());

		ActionResolver resolver = ZalnorenGame.instance.actionResolver;
		resolver.showToast("hello", 0);
		g.run(0.1f);
		assertEquals("hello", ShadowToast.getTextOfLatestToast());
		resolver.openUri("http://example.com/x");
		g.run(0.1f);
		// openUri hands the parsed URI to an ACTION_VIEW intent started from the activity.
		Intent view = shadowOf(g.activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, view.getAction());
		assertEquals(Uri.parse("http://example.com/x"), view.getData());
	}
}
