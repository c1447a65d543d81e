/*
 * Advances the game in 0.1 s frames for the seconds given by launch.seconds. Each time the top
 * screen changes, it prints the elapsed time and that screen's simple class name, or null before
 * any screen exists.
 */
package net.zalnoren.shediao91;

import com.badlogic.gdx.Screen;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The start: runs GameActivity under Robolectric for -Dlaunch.seconds (default 10) and prints each new top screen. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w960dp-h640dp-land-mdpi")
public class Launch {
	@Test
	public void launch() {
		GameRunner game = new GameRunner();
		float seconds = Float.parseFloat(System.getProperty("launch.seconds", "10"));
		Screen shown = null;
		for (float t = 0; t < seconds; t += 0.1f) {
			game.run(0.1f);
			if (game.top() != shown) {
				shown = game.top();
				System.out.println(String.format("%.1f s: %s", t, shown == null ? null : shown.getClass().getSimpleName()));
			}
		}
	}
}
