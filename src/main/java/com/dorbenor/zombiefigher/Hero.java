/*
 * Keeps the player's game state in static fields shared by the whole program, along with fixed
 * tables for modes, weapons and achievements. init resets money, HP and weapon choice. orn, boate
 * and shao cycle through weapons and use up a weapon's column 4 count. The other methods check
 * counters and levels against thresholds and call bian to award an achievement. bian sets the
 * row's flag, reruns the all-achievements check in quanbu and sets the fields the animation reads.
 */
package com.dorbenor.zombiefigher;

public class Hero {
	public static int money = 0;
	public static int HP;
	public static int MAXHP;
	public static int ci = 4;
	public static int Lv = 1;
	public static int Jup;
	public static int MAXUP;
	/**
	 * Row index into wu for the active weapon; orn derives it from Weapon.
	 */
	public static int WeaponsID = 0;
	/**
	 * Position in orn's list of unlocked weapons, not a wu row.
	 */
	public static int Weapon = 0;

	public static int designated;

	public static int Mapind;
	public static int Yxian;

	public static int Gout = 0;

	/**
	 * This class reads Smove, Siw and oneREN but never changes them; achievement checks compare
	 * them to thresholds.
	 */
	public static int Smove;
	public static int Siw;
	public static int Sliwanc;
	public static int Jsshou;
	public static int oneREN;

	// 系统记录
	public static int jishi;
	public static int oge;
	public static int oth;
	public static boolean ontt;

	// 等级解锁模式
	public static int[][] dengj = {
			{ 0, 1, 2, 3, 4, 5 },
			{ 6, 7, 8, 9, 10, 11 },
			{ 12, 13, 14, 15, 16, 17 },
			{ 18, 19, 20, 21, 22, 23 },
			{ 24, 25, 26, 27, 28, 29 },
			{ 30, 31, 32, 33, 34, 35 },
			{ 36, 37, 38, 39, 40, 41 },
			{ 42, 43, 44, 45, 46, 47 },
			{ 48, 49, 50, 51, 52, 53 },
			{ 54, 55, 56, 57, 58, 59 },
			{ 60, 61, 62, 63, 64, 65 },
			{ 66, 67, 68, 69, 70, 71 } };

	// 模式数据库
	public static int[][] mode = {
			{ 0, 854, 10, 0, 3, 0, 0 }, 
			{ 1, 2000, 0, 30, 3, 0, 0 }, 
			{ 2, 3000, 0, 0, 3, 0, 100 },
			{ 0, 3000, 10, 0, 3, 0, 0 }, 
			{ 1, 854, 0, 30, 3, 0, 0 }, 
			{ 2, 2800, 0, 0, 3, 0, 90 }, 

			{ 0, 854, 10, 0, 3, 0, 0 }, 
			{ 1, 2000, 0, 30, 3, 0, 0 }, 
			{ 2, 3000, 0, 0, 3, 0, 100 },
			{ 0, 3000, 10, 0, 3, 0, 0 }, 
			{ 1, 854, 0, 30, 3, 0, 0 }, 
			{ 3, 854, 0, 0, 5, 2, 0 },

			{ 0, 854, 10, 0, 3, 0, 0 }, 
			{ 1, 2000, 0, 30, 3, 0, 0 }, 
			{ 2, 3000, 0, 0, 3, 0, 100 },
			{ 0, 3000, 10, 0, 3, 0, 0 }, 
			{ 1, 854, 0, 30, 3, 0, 0 }, 
			{ 2, 2800, 0, 0, 3, 0, 90 },

			{ 0, 854, 15, 0, 5, 0, 0 }, 
			{ 1, 3000, 0, 30, 5, 0, 0 }, 
			{ 2, 3000, 0, 0, 5, 0, 150 },
			{ 0, 2000, 15, 0, 5, 0, 0 }, 
			{ 1, 854, 0, 30, 5, 0, 0 }, 
			{ 2, 2400, 0, 0, 5, 0, 120 },

			{ 0, 854, 30, 0, 4, 0, 0 }, 
			{ 1, 4000, 0, 45, 4, 0, 0 }, 
			{ 2, 4000, 0, 0, 4, 0, 200 },
			{ 3, 854, 0, 0, 4, 1, 0 },
			{ 3, 854, 0, 0, 4, 2, 0 },
			{ 3, 854, 0, 0, 4, 3, 0 },

			{ 0, 854, 50, 0, 4, 0, 0 }, 
			{ 1, 5000, 0, 60, 4, 0, 0 }, 
			{ 2, 5000, 0, 0, 4, 0, 250 },
			{ 0, 4000, 50, 0, 4, 0, 0 }, 
			{ 1, 854, 0, 60, 4, 0, 0 }, 
			{ 2, 5200, 0, 0, 4, 0, 260 },

			{ 0, 854, 80, 0, 3, 0, 0 }, 
			{ 1, 6000, 0, 75, 3, 0, 0 }, 
			{ 2, 6000, 0, 0, 3, 0, 300 },
			{ 0, 4000, 80, 0, 3, 0, 0 }, 
			{ 1, 854, 0, 75, 3, 0, 0 }, 
			{ 2, 6400, 0, 0, 3, 0, 320 },

			{ 0, 854, 100, 0, 3, 0, 0 }, 
			{ 1, 7000, 0, 90, 3, 0, 0 }, 
			{ 2, 7000, 0, 0, 3, 0, 350 },
			{ 3, 854, 0, 0, 3, 1, 0 },
			{ 3, 854, 0, 0, 3, 2, 0 },
			{ 3, 854, 0, 0, 3, 3, 0 },

			{ 0, 854, 150, 0, 2, 0, 0 }, 
			{ 1, 8000, 0, 105, 2, 0, 0 }, 
			{ 2, 8000, 0, 0, 2, 0, 400 },
			{ 0, 6000, 150, 0, 2, 0, 0 }, 
			{ 1, 854, 0, 105, 2, 0, 0 }, 
			{ 2, 8400, 0, 0, 2, 0, 420 },

			{ 0, 854, 200, 0, 2, 0, 0 }, 
			{ 1, 9000, 0, 120, 2, 0, 0 }, 
			{ 2, 9000, 0, 0, 2, 0, 450 },
			{ 0, 8000, 200, 0, 2, 0, 0 }, 
			{ 1, 1500, 0, 120, 2, 0, 0 }, 
			{ 2, 9400, 0, 0, 2, 0, 470 },

			{ 0, 854, 300, 0, 2, 0, 0 }, 
			{ 1, 10000, 0, 180, 2, 0, 0 }, 
			{ 2, 10000, 0, 0, 2, 0, 500 },
			{ 3, 854, 0, 0, 2, 1, 0 },
			{ 3, 854, 0, 0, 2, 2, 0 },
			{ 3, 854, 0, 0, 2, 3, 0 },

			{ 0, 5000, 5, 0, 4, 0, 0 }, 
			{ 0, 5000, 5, 0, 4, 0, 0 }, 
			{ 0, 5000, 5, 0, 4, 0, 0 },
			{ 0, 5000, 5, 0, 4, 0, 0 }, 
			{ 0, 5000, 5, 0, 4, 0, 0 }, 
			{ 0, 5000, 5, 0, 4, 0, 0 } };

	// 武器
	public static int[][] wu = {
			{ 0, 0, 25, 0, 50, 300, 0, 1, 25, 1, 20, 25 }, 
			{ 0, 1, 40, 0, 100, 1000, 0, 5, 50, 1, 20, 25 },
			{ 0, 1, 50, 0, 100, 5000, 0, 15, 40, 1, 20, 25 },
			{ 0, 1, 100, 0, 100, 10000, 0, 30, 100, 1, 10, 20 },
			{ 0, 1, 120, 0, 100, 20000, 0, 40, 120, 1, 10, 20 },
			{ 0, 0, 20, 0, 0, 100, 0, 1, 20, 1, 20, 25 } };

	// 掉落索引
	public static int[][] Drol = {
			{ 0, 5, 10, 15, 20, 21, 22 }, { 1, 6, 11, 16, 20, 21, 22 },
			{ 2, 7, 12, 17, 20, 21, 22 }, { 3, 8, 13, 18, 20, 21, 22 },
			{ 4, 9, 14, 19, 20, 21, 22 } };

	// npc刷怪时间表
	public static int[][] spxNpc = {
			{ 1, 7, 8, 9, 23 }, { 3, 13, 14, 15, 25 }, { 2, 10, 11, 12, 24 },
			{ 5, 19, 20, 21, 27 }, { 4, 16, 17, 18, 26 },
			{ 0, 6, 6, 6, 22 } };

	// 动画
	public static boolean Texiao = false;

	/**
	 * Lv and the wu and chengjiu tables are left as they are. HP is set after MAXHP so it starts
	 * full at 800. jingy runs last so MAXUP follows whatever Lv already holds.
	 */
	public static final void init() {
		Weapon = 0;
		WeaponsID = 0;

		money = 1000;
		MAXHP = 800;
		HP = MAXHP;
		Jup = 0;
		Yxian = 3 + 1;
		Gout = 0;
		jingy();
	}

	/**
	 * h*20 is computed before the division by 100, so the fraction is cut off. Example for row 0:
	 * 25*20/100 = 5, times wu[0][9]=1 is 5, plus 25 gives 30.
	 */
	public static int qianghua(int i) {
		// 公式. 强化=基本伤害*20%*强化数量+基本伤害
		int h = Hero.wu[i][8];
		return h * 20 / 100 * Hero.wu[i][9] + h;
	}

	public static void jingy() {
		// At Lv 1 this gives 15, and it rises by 30 for each level.
		Hero.MAXUP = Hero.Lv * 30 - 15;
	}

	public static int SVN(int i) {
		// Hero.designated must be 0 to 71, or the array access throws.
		return mode[Hero.designated][i];
	}

	/**
	 * Only rows 0 to 4 are scanned, so row 5 is never picked. A column 1 value of 0 marks a weapon
	 * as unlocked. If none of the five is unlocked, box is empty and box[0] throws.
	 */
	public static void orn() {
		int k = 0;
		int h = 0;
		for (int i = 0; i < 5; i++) {
			if (wu[i][1] == 0) {
				k += 1;
			}
		}
		int[] box = new int[k];
		for (int i = 0; i < 5; i++) {
			if (wu[i][1] == 0) {
				box[h] = i;
				h += 1;
			}
		}
		// 自动循环武器
		if (Hero.Weapon < box.length - 1) {
			Hero.Weapon += 1;
		} else {
			Hero.Weapon = 0;
		}

		// 已解锁的武器
		Hero.WeaponsID = box[Hero.Weapon];
	}

	public static boolean boate() {
		return Hero.wu[Hero.WeaponsID][4] > 0;
	}

	public static void shao() {
		// The value is clamped so it never goes below zero, even if boate was not checked first.
		Hero.wu[Hero.WeaponsID][4] -= 1;
		if (Hero.wu[Hero.WeaponsID][4] < 0) {
			Hero.wu[Hero.WeaponsID][4] = 0;
		}
	}

	// 成就系统: 每行第0位为1表示已获得
	public static int[][] chengjiu = {
			{ 0, 0, 28, 10 },
			{ 0, 28, 28, 25 },
			{ 0, 59, 26, 29 },
			{ 0, 86, 25, 1 },
			{ 0, 162, 25, 28 },
			{ 0, 189, 25, 17 },
			{ 0, 215, 26, 14 },
			{ 0, 242, 27, 22 },
			{ 0, 269, 26, 19 },
			{ 0, 295, 24, 30 },
			{ 0, 320, 31, 20 },
			{ 0, 352, 26, 32 },
			{ 0, 378, 26, 0 },
			{ 0, 404, 25, 26 },
			{ 0, 429, 29, 35 },
			{ 0, 458, 25, 2 },
			{ 0, 483, 25, 8 },
			{ 0, 508, 26, 27 },
			{ 0, 534, 24, 33 },
			{ 0, 558, 28, 31 },
			{ 0, 586, 27, 21 },
			{ 0, 613, 26, 24 },
			{ 0, 639, 26, 13 },
			{ 0, 665, 26, 15 },
			{ 0, 691, 26, 7 },
			{ 0, 717, 28, 16 },
			{ 0, 772, 26, 6 },
			{ 0, 798, 25, 12 },
			{ 0, 823, 26, 9 },
			{ 0, 849, 28, 4 },
			{ 0, 877, 27, 3 },
			{ 0, 905, 28, 5 },
			{ 0, 933, 26, 34 }, { 0, 959, 27, 11 }, { 0, 986, 26, 23 },
			{ 0, 1012, 27, 18 }

	};

	// 完成
	public static void wancheng() {

		Sliwanc++;

		// The check uses integer percent, so with MAXHP 800 it passes when HP is below 80.
		if (ont(3) && HP < MAXHP * 10 / 100) {
			bian(3);
		}

		// Equality means only the call that brings the count to exactly 100 can award this.
		if (ont(6) && Sliwanc == 100) {
			bian(6);
		}

	}

	public static void duanding() {
		if (ont(0) && oneREN >= 100) {
			bian(0);
		}

		// 累计杀敌1W
		if (ont(7) && Siw >= 10000) {
			bian(7);
		}

		// 累计杀敌10W
		if (ont(11) && Siw >= 100000) {
			bian(11);
		}

		// Checked for equality, so this is only awarded if this runs while Siw is exactly 1.
		if (ont(12) && Siw == 1) {
			bian(12);
		}

		if (ont(23) && Siw >= 1000) {
			bian(23);
		}

		if (ont(24) && Siw >= 100) {
			bian(24);
		}

	}

	public static void onv() {

		if (ont(30)) {
			bian(30);
		}
	}

	public static void shouling() {
		// The count goes up before the checks, so the first call already meets achievement 29's
		// ==1 test.
		Jsshou += 1;

		if (ont(25) && Jsshou >= 20) {
			bian(25);
		}

		if (ont(28) && Jsshou == 10) {
			bian(28);
		}

		if (ont(29) && Jsshou == 1) {
			bian(29);
		}
	}

	public static void jinbi() {
		if (ont(2) && Smove >= 1000000) {
			bian(2);
		}
		if (ont(10) && Smove >= 10000) {
			bian(10);
		}

	}

	/**
	 * Every test is an equality, so this must be called at each level reached; a level that is
	 * skipped never awards its achievement.
	 */
	public static void shengji() {
		if (ont(4) && Hero.Lv == 55) {
			bian(4);
		}

		if (ont(5) && Hero.Lv == 25) {
			bian(5);
		}

		if (ont(9) && Hero.Lv == 60) {
			bian(9);
		}

		if (ont(13) && Hero.Lv == 45) {
			bian(13);
		}

		if (ont(16) && Hero.Lv == 10) {
			bian(16);
		}

		if (ont(17) && Hero.Lv == 50) {
			bian(17);
		}

		if (ont(18) && Hero.Lv == 70) {
			bian(18);
		}

		if (ont(19) && Hero.Lv == 65) {
			bian(19);
		}

		if (ont(20) && Hero.Lv == 35) {
			bian(20);
		}

		if (ont(22) && Hero.Lv == 20) {
			bian(22);
		}

		if (ont(31) && Hero.Lv == 5) {
			bian(31);
		}

		if (ont(32) && Hero.Lv == 80) {
			bian(32);
		}

		if (ont(34) && Hero.Lv == 40) {
			bian(34);
		}

		if (ont(35) && Hero.Lv == 30) {
			bian(35);
		}

		if (ont(33) && Hero.Lv == 15) {
			bian(33);
		}
	}

	public static void quanbu() {

		if (ont(14)) {
			int k = 0;
			for (int i = 0; i < Hero.chengjiu.length; i++) {
				if (Hero.chengjiu[i][0] == 1) {
					k += 1;
				}
			}
			// bian calls this after every award, so the count is checked each time it grows by
			// one. Row 14 is still 0 here, so the award comes when 34 of the other 35 rows are
			// set.
			if (k == Hero.chengjiu.length - 2) {

				bian(14);
			}
		}

	}

	public static void zidan() {
		if (ont(15)) {
			bian(15);
		}

	}

	public static void wuqi() {
		if (ont(1)) {
			int k = 0;
			// Unlike orn, this counts all six rows, including row 5.
			for (int i = 0; i < Hero.wu.length; i++) {
				if (Hero.wu[i][1] == 0) {
					k += 1;
				}
			}
			if (k >= Hero.wu.length) {
				bian(1);
				GT.System("武器全部开开！");
			}
		}

		if (ont(8) && Hero.wu[3][1] == 0) {
			bian(8);
		}

		if (ont(21) && Hero.wu[4][1] == 0) {
			bian(21);
		}
		if (ont(26) && Hero.wu[1][1] == 0) {
			bian(26);
		}
		if (ont(27) && Hero.wu[2][1] == 0) {
			bian(27);
		}
	}

	public static void bian(int i) {
		// The flag must be set before quanbu runs so this award is counted. When bian(14) runs,
		// quanbu sees ont(14) false and the recursion stops.
		Hero.chengjiu[i][0] = 1;
		quanbu();
		Hero.oth = i;
		Hero.Texiao = true;
		Hero.jishi = 0;
		Hero.oge = 0;
		Hero.ontt = false;
	}

	public static boolean ont(int i) {
		// Returns true while the achievement has not been awarded; every check uses it to avoid
		// awarding twice.
		return Hero.chengjiu[i][0] == 0;
	}
}
