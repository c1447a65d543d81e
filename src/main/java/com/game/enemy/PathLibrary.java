/*
 * Holds shared, static interpolator instances for enemy motion, plus a per-id path hook. setPath
 * reads the enemy's getId, but its switch has only a default branch, so every enemy is returned
 * from without change.
 */
package com.game.enemy;

import com.badlogic.gdx.scenes.scene2d.interpolators.AccelerateDecelerateInterpolator;
import com.badlogic.gdx.scenes.scene2d.interpolators.AccelerateInterpolator;
import com.badlogic.gdx.scenes.scene2d.interpolators.AnticipateInterpolator;
import com.badlogic.gdx.scenes.scene2d.interpolators.DecelerateInterpolator;
import com.badlogic.gdx.scenes.scene2d.interpolators.OvershootInterpolator;

/**
 * The fields are public static, so every caller shares the same interpolator objects.
 */
public class PathLibrary {

    // 加速减速器
    public static AccelerateDecelerateInterpolator interpolator1 = AccelerateDecelerateInterpolator
            .$();
    // 加速器
    public static AccelerateInterpolator interpolator2 = AccelerateInterpolator
            .$();
    // 预期器（先后退，再向前）
    public static AnticipateInterpolator interpolator3 = AnticipateInterpolator
            .$();
    // 减速器
    public static DecelerateInterpolator interpolator4 = DecelerateInterpolator.$(
            2.0f);
    // 过冲器（先到一点，在拉回来到终点）
    public static OvershootInterpolator interpolator5 = OvershootInterpolator.$(
            2.0f);

    /**
     * 按敌人ID设置路径
     */
    public static void setPath(BaseEnemy baseEnemy) {
        switch (baseEnemy.getId()) {
            default:
                return;
        }
    }
}
