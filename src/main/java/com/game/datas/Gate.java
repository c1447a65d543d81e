/*
 * Holds one gate's flat number, gold and stars; DBUtil.readGate and readScene fill it.
 */
package com.game.datas;

public class Gate {
	public int index;// 1~63
	public int goldGet;
	public int starGet;
	
	public Gate() {
		set(1, 0, 0);
	}
	
	public void set(int idx, int gold, int star){
		this.index = idx;
		this.goldGet = gold;
		this.starGet = star;
	}
}
