// Stand-in for the libGDX 0.9 API, written from the game's calls.
package com.badlogic.gdx.math;

import java.util.Random;

public class MathUtils {
	public static final float PI = (float) Math.PI;
	private static final Random random = new Random();

	/**
	 * These are exact Math calls, while libGDX's sin and cos come from a lookup table, so they
	 * differ slightly.
	 */
	public static float sin(float radians) {
		return (float) Math.sin(radians);
	}

	public static float cos(float radians) {
		return (float) Math.cos(radians);
	}

	public static float sinDeg(float degrees) {
		return (float) Math.sin(Math.toRadians(degrees));
	}

	public static float cosDeg(float degrees) {
		return (float) Math.cos(Math.toRadians(degrees));
	}

	public static float atan2(float y, float x) {
		return (float) Math.atan2(y, x);
	}

	/** 0 to range, both included. */
	public static int random(int range) {
		return random.nextInt(range + 1);
	}

	/** start to end, both included. */
	public static int random(int start, int end) {
		return start + random.nextInt(end - start + 1);
	}

	public static float random(float range) {
		return random.nextFloat() * range;
	}

	public static boolean randomBoolean() {
		return random.nextBoolean();
	}
}
