/*
 * Builds each level's enemy list and the stats those enemies get. get fills the shared EnemyHit
 * table from the gate number. getGate then remaps some ids, scales hp and attack by the rebirth
 * count read from GameDatas, and copies the nonzero ids into CurGate. The setGuaiAttr overloads
 * copy stats onto an enemy, either straight from GuaiAttrs by id or from one EnemyHit row, so the
 * row-based overload depends on get or getGate having run first.
 */
package com.game.datas;

import com.badlogic.gdx.Gdx;
import com.game.enemy.Bajie;
import com.game.enemy.BaseEnemy;

public final class AllGates {
    public static byte[] CurGate;
    /**
     * Twenty rows of {id, hp, 0, atk, 0}; row order is the spawn order, and rows past the enemy
     * count hold id 0.
     */
    public static int[][] EnemyHit = new int[20][5];
    /**
     * Indexed by enemy id, each row is {hp, atk, moveSpeed, atkCool}; ids 0, 6 and 17 have empty
     * rows.
     */
    public static final float[][] GuaiAttrs = {new float[0], new float[]{10.0f, 5.0f, 100.0f, 1.5f}, new float[]{15.0f, 6.0f, 110.0f, 1.5f}, new float[]{20.0f, 8.0f, 80.0f, 1.2f}, new float[]{30.0f, 9.0f, 90.0f, 1.2f}, new float[]{30.0f, 7.0f, 105.0f, 1.3f}, new float[0], new float[]{50.0f, 25.0f, 110.0f, 1.8f}, new float[]{90.0f, 35.0f, 90.0f, 1.5f}, new float[]{60.0f, 25.0f, 120.0f, 1.7f}, new float[]{100.0f, 40.0f, 109.0f, 1.4f}, new float[]{100.0f, 40.0f, 89.0f, 1.4f}, new float[]{100.0f, 40.0f, 80.0f, 1.4f}, new float[]{40.0f, 15.0f, 92.0f, 1.8f}, new float[]{40.0f, 15.0f, 100.0f, 1.8f}, new float[]{40.0f, 20.0f, 95.0f, 1.6f}, new float[]{1000.0f, 500.0f, 70.0f, 0.0f}, new float[0], new float[]{10.0f, 10.0f, 250.0f, 1.5f}, new float[]{25.0f, 10.0f, 140.0f, 1.5f}};

    public static void NSLog(String str) {
        Gdx.app.log("Tinygame", str);
    }

    /**
     * The enemy's id must index one of the four-value rows of GuaiAttrs.
     */
    public static void setGuaiAttr(BaseEnemy enemy) {
        float[] attrs = GuaiAttrs[enemy.getId()];
        enemy.maxHp = attrs[0];
        enemy.hp = attrs[0];
        enemy.atk = attrs[1];
        enemy.moveSpeed = attrs[2];
        enemy.atkCool = attrs[3];
    }

    /**
     * i selects an EnemyHit row for hp and attack, while speed and cooldown still come from
     * GuaiAttrs by the enemy's own id.
     */
    public static void setGuaiAttr(int i, BaseEnemy enemy) {
        int hp = EnemyHit[i][1];
        enemy.maxHp = hp;
        enemy.hp = hp;
        enemy.atk = EnemyHit[i][3];
        enemy.moveSpeed = GuaiAttrs[enemy.getId()][2];
        enemy.atkCool = GuaiAttrs[enemy.getId()][3];
    }

    /** 普通关卡出现的怪物，由易到难（6、17、18 由 getGate 换掉，11、12 是八戒） */
    private static final byte[] GATE_GUAIS = {1, 2, 3, 4, 5, 19, 7, 13, 14, 9, 15, 8, 10, 16};

    /** 按关卡号填写 EnemyHit：每行 {怪物id, hp, 0, atk, 0}，怪物越往后越多越强，每轮最后一关是八戒 */
    public static void get(int nowGate) {
        // Five enemies plus one per four gates, capped at 20; gate 8 gives 7.
        int count = Math.min(EnemyHit.length, 5 + nowGate / 4);
        int kinds = Math.min(GATE_GUAIS.length, 2 + nowGate / 4);
        for (int i = 0; i < EnemyHit.length; i++) {
            // Cycles through the first kinds entries; at gate 8 kinds is 4, so the ids run
            // 1,2,3,4,1,2,3.
            int id = i >= count ? 0 : GATE_GUAIS[i % kinds];
            // Applies only to the last live slot, and only on gates from 45 up that divide by 9.
            if (i == count - 1 && nowGate >= 45 && nowGate % 9 == 0) {
                id = Bajie.ID;
            }
            EnemyHit[i][0] = id;
            // Hp grows by a tenth of its base per gate and attack by a twentieth; id 1 at gate 8
            // gets hp 10*18/10 = 18 and atk 5*28/20 = 7.
            EnemyHit[i][1] = id == 0 ? 0 : (int) (GuaiAttrs[id][0] * (10 + nowGate) / 10);
            EnemyHit[i][2] = 0;
            EnemyHit[i][3] = id == 0 ? 0 : (int) (GuaiAttrs[id][1] * (20 + nowGate) / 20);
            EnemyHit[i][4] = 0;
        }
    }

    public static byte[] getGate(int nowGate) {
        get(nowGate);
        int zhuanShi = GameDatas.curZhuanShi;
        int count = 0;
        for (int i = 0; i < EnemyHit.length; i++) {
            // remap some enemy ids to their replacements
            if (EnemyHit[i][0] == 17) {
                // The else-if chain remaps each row at most once, so 17 ends as 18, not 19.
                EnemyHit[i][0] = 18;
            } else if (EnemyHit[i][0] == 18) {
                EnemyHit[i][0] = 19;
            } else if (EnemyHit[i][0] == 6) {
                EnemyHit[i][0] = 5;
            }
            // scale hp and attack with the current rebirth count, with a minimum hp
            if (zhuanShi > 0) {
                if (EnemyHit[i][0] == 18) {
                    EnemyHit[i][1] = (int) (EnemyHit[i][1] * 2 * zhuanShi * 0.65d);
                    if (EnemyHit[i][1] < (zhuanShi * 7000) + (nowGate * 200) + (zhuanShi * 6000)) {
                        EnemyHit[i][1] = (zhuanShi * 7000) + (nowGate * 200) + (zhuanShi * 6000);
                    }
                } else {
                    // The multiplier is id % 9 + 1; for id 1 at gate 8 with one rebirth, 18*2*0.65
                    // gives 23, which the floor raises to 7000+1600+4000 = 12600.
                    EnemyHit[i][1] = (int) (EnemyHit[i][1] * ((EnemyHit[i][0] % 9) + 1) * zhuanShi * 0.65d);
                    if (EnemyHit[i][1] < (zhuanShi * 7000) + (nowGate * 200) + (((EnemyHit[i][0] % 9) + 1) * 2000 * zhuanShi)) {
                        EnemyHit[i][1] = (zhuanShi * 7000) + (nowGate * 200) + (((EnemyHit[i][0] % 9) + 1) * 2000 * zhuanShi);
                    }
                }
                // Same example: attack becomes 7*3+24+40 = 85.
                EnemyHit[i][3] = (EnemyHit[i][3] * zhuanShi * 3) + (zhuanShi * 24) + (zhuanShi * 40);
            }
            // get puts id 0 only in rows past count, and no remap yields 0, so the nonzero rows
            // form a prefix that the copy below takes.
            if (EnemyHit[i][0] != 0) {
                count++;
            }
        }
        CurGate = new byte[count];
        for (int i = 0; i < CurGate.length; i++) {
            CurGate[i] = (byte) EnemyHit[i][0];
        }
        GameDatas.maxScreenGuais = 4;
        return CurGate;
    }
}
