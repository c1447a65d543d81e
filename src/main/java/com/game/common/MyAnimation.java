/*
 * Holds one frame array plus any number of frame-index sequences, each added by newAnim and
 * addressed by its returned key; getFrame turns elapsed time into a frame of one sequence. Pausing
 * is static, so it freezes every instance at once.
 */
package com.game.common;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.utils.Array;

import java.util.ArrayList;
import java.util.List;

public class MyAnimation {
    private final float frameDuration;
    private TextureRegion[] mRegions;
    private ArrayList<Integer[]> arrayList;
    private FinishListener mListener = null;
    private static boolean paused;

    public interface FinishListener {
        void finish(int anim);
    }

    public MyAnimation(float frameDuration, List<TextureRegion> mRegions) {
        arrayList = new ArrayList<Integer[]>();
        this.frameDuration = frameDuration;
        int i = 0;
        // The List and Array constructors copy regions into a new array; the other two keep the
        // given array, so later writes to it show here.
        this.mRegions = new TextureRegion[mRegions.size()];
        for (TextureRegion t : mRegions)  this.mRegions[i++] = t;
    }

    public MyAnimation(float frameDuration, TextureRegion... mRegions) {
        arrayList = new ArrayList<Integer[]>();
        this.frameDuration = frameDuration;
        this.mRegions = mRegions;

    }

    public MyAnimation(Array<TextureRegion> mRegions, float frameDuration) {
        arrayList = new ArrayList<Integer[]>();
        this.frameDuration = frameDuration;
        int i = 0;
        this.mRegions = new TextureRegion[mRegions.size];
        for (TextureRegion t : mRegions)  this.mRegions[i++] = t;
    }

    public MyAnimation(TextureRegion[] mRegions, float frameDuration) {
        this.frameDuration = frameDuration;
        this.mRegions = mRegions;
        arrayList = new ArrayList<Integer[]>();
    }

    public int newAnim(int[] ints) {
        // Keys are list positions, starting at 0 and rising by one per call; entries index into
        // the frame array.
        int key = arrayList.size();
        Integer[] integers = new Integer[ints.length];
        for (int i = 0; i < integers.length; i++) {
            integers[i] = ints[i];
        }
        arrayList.add(integers);
        return key;
    }

    public TextureRegion getFrame(int key, float stateTime, boolean isLooping) {
        if (arrayList.size() <= 0) return null;
        Integer[] integers = arrayList.get(key);
        int index = 0;
        if (!paused) {
            // With frameDuration 0.1, sequence {3,4,5} and stateTime 0.45, index is 4: looping
            // wraps to 1 and gives frame 4; non-looping with a listener calls it and gives frame
            // 5, on every call past the end.
            index = (int) (stateTime / frameDuration);
            if (!isLooping && index >= integers.length && mListener != null) { //一次性播放完毕
                mListener.finish(key);
                return mRegions[integers[integers.length - 1]];
            }
            // Without a listener a non-looping sequence wraps like a looping one; while paused,
            // index stays 0, the sequence's first frame.
            index = index % integers.length;
        }
        return mRegions[integers[index]];
    }

    public MyAnimation setFinishListener(FinishListener listener) {
        mListener = listener;
        return this;
    }

    public static void pause() {
        paused = true;
    }

    public static void resume() {
        paused = false;
    }
}
