/*
 * Runs one stage. The constructor loads the sprites, fills the hero's health and, in mode 3,
 * places the boss in slot 0. Then run advances one tick, paint draws the state, and the pointer
 * methods turn touches into the zuo, you and kai flags that run reads. Each tick moves the hero,
 * fires through kaihuo when the cooldown allows, spawns with chuguai, and moves the zombies, which
 * hit the hero through shang. Kills go through sha, which pays coins and experience into Hero.
 * jieshu ends the stage and freezes input, and about 100 ticks later run returns to the menu.
 */
package com.dorbenor.zombiefigher;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

/**
 * One stage, Hero.mode[Hero.designated]: the hero walks, jumps and fires at the zombies that
 * come over time until the goal in column 0 is met or no life is left. A second is 33 ticks.
 */
public class Gameplay {
	public Bitmap pauseshadow, ui2;
	Bitmap hero, npc, boss, drop, anniu, jiang;
	public maincanvas iCanvas;
	public Map map;
	// 地面的y, 镜头, 震动
	public static final int DI = 430;
	/**
	 * Mx is added to every level x to get the screen x, and run keeps it at 0 or below.
	 */
	public int Mx, zhen;
	// 主角: 关卡中的x, 离地高度, 竖直速度, 朝向
	public int hx = 60, hy, vy, fang = 1;
	/**
	 * Held-input flags set by the pointer methods: zuo and you move the hero, and kai holds fire.
	 * wang becomes true once a boss dies.
	 */
	public boolean zuo, you, kai, wang;
	// 开火冷却, 枪口显示, 显示的武器, 命中的x
	public int cd, jin, qid, qx;
	// over: 0 进行中, 1 胜利, 2 失败
	public int tick, kill, coin, exp, over, jishu;
	// 僵尸: 种类, x, 血, 攻击冷却, 死亡计时, 掉落
	public int[][] npcs = new int[12][6];
	// 属性: 血, 速度, 攻击, 金币, 经验 (0-5 为spxNpc的行, 6-8 为首领1-3)
	public static int[][] sx = { { 50, 3, 20, 10, 3 }, { 80, 2, 30, 15, 4 },
			{ 60, 4, 25, 15, 4 }, { 120, 2, 40, 20, 6 }, { 100, 3, 35, 20, 5 },
			{ 150, 1, 60, 30, 8 }, { 800, 2, 60, 300, 50 },
			{ 1200, 2, 80, 500, 80 }, { 1600, 1, 100, 800, 120 } };
	// 按钮: 左, 右, 开火, 跳, 换枪, 暂停
	public static int[][] an = { { 14, 340, 96, 96 }, { 124, 340, 96, 96 },
			{ 620, 340, 120, 120 }, { 750, 280, 96, 96 }, { 716, 214, 120, 56 },
			{ 776, 8, 72, 56 } };
	// 引导第8-14步点击的区域 (10 和 14 为提示本身)
	public static int[][] yin = { an[0], an[1], { 0, 128, 310, 90 }, an[2], an[3],
			an[4], { 89, 128, 216, 68 } };
	// 武器0-5的音效, 首领1-3攻击的音效
	public static int[] qsy = { 2, 12, 11, 10, 9, 21 }, bsy = { 13, 18, 17 };

	public Gameplay(maincanvas aCanvas) {
		iCanvas = aCanvas;
		map = new Map(Hero.Mapind);
		pauseshadow = GT.Imagecreate("pauseshadow.png");
		ui2 = GT.Imagecreate("ui2.png");
		hero = GT.Imagecreate("hero.png");
		npc = GT.Imagecreate("npc.png");
		boss = GT.Imagecreate("boss.png");
		drop = GT.Imagecreate("drop.png");
		anniu = GT.Imagecreate("anniu.png");
		jiang = GT.Imagecreate("jiang.png");
		Hero.HP = Hero.MAXHP;
		Hero.oneREN = 0;
		// In mode 3 the boss takes slot 0. Its kind is 5 + SVN(5), it starts 100 short of SVN(1)
		// (the hero's right limit), and it has its full sx health.
		if (Hero.SVN(0) == 3) {
			npcs[0][0] = 5 + Hero.SVN(5);
			npcs[0][1] = Hero.SVN(1) - 100;
			npcs[0][2] = sx[npcs[0][0]][0];
		}
		iCanvas.qinko(Hero.SVN(0) == 3 ? 2 : 1);
		iCanvas.Tixao(4);
	}

	public void run() {
		// 成就: oge 滑入到90, 停留 jishi 60, ontt 后滑出
		if (Hero.Texiao) {
			if (!Hero.ontt) {
				if (Hero.oge < 90) {
					Hero.oge += 15;
				} else if (++Hero.jishi > 60) {
					Hero.ontt = true;
				}
			} else if (Hero.oge > 0) {
				Hero.oge -= 15;
			} else {
				Hero.Texiao = false;
			}
		}
		// Once the stage is over, input and play stop, and the result stays on screen until jishu
		// passes 100, when the menu returns.
		if (over != 0) {
			if (++jishu > 100) {
				iCanvas.cMS(maincanvas.GAME_Menu);
			}
			return;
		}
		if (zuo) {
			hx -= 6;
			fang = -1;
		}
		if (you) {
			hx += 6;
			fang = 1;
		}
		// Keeps the hero between 0 and SVN(1).
		hx = Math.max(0, Math.min(Hero.SVN(1), hx));
		// While the hero is in the air, height rises by vy and vy drops by 2 each tick. A jump at
		// vy 20 peaks at 110 after 10 ticks and lands on tick 21, where height and speed are both
		// zeroed.
		if (vy != 0 || hy > 0) {
			hy += vy;
			vy -= 2;
			if (hy <= 0) {
				hy = vy = 0;
			}
		}
		// The camera keeps the hero at screen x 427 but stops at both ends. With SVN(1) = 2000 and
		// hx = 100, Mx = min(0, max(-1146, 327)) = 0. With hx = 1900, Mx = max(-1146, -1473) =
		// -1146.
		Mx = Math.min(0, Math.max(854 - Hero.SVN(1), 427 - hx));
		if (zhen > 0) {
			zhen--;
		}
		if (jin > 0) {
			jin--;
		}
		if (cd > 0) {
			cd--;
		}
		// Because kaihuo sets cd to 8 and cd counts down before this check, holding fire shoots
		// every 8 ticks.
		if (kai && cd == 0) {
			kaihuo();
		}
		// 新手引导结束前关卡不开始
		if (!iCanvas.yindaob) {
			return;
		}
		tick++;
		// Spawns every SVN(4) seconds (33 ticks each). SVN(4) must be at least 1, or the modulus
		// is zero.
		if (tick % (Hero.SVN(4) * 33) == 0) {
			chuguai();
		}
		for (int i = 0; i < npcs.length && over == 0; i++) {
			int[] z = npcs[i];
			// Dead slots only count down their drop timer. paint shows them until the timer
			// reaches 0, and chuguai will not reuse them before then.
			if (z[2] <= 0) {
				if (z[4] > 0) {
					z[4]--;
				}
				continue;
			}
			int d = hx - z[1];
			// Bosses (kind above 5) reach 100 and others reach 50. They walk only while more than
			// reach - 10 away, so they stop just inside striking range.
			int reach = z[0] > 5 ? 100 : 50;
			if (Math.abs(d) > reach - 10) {
				z[1] += d > 0 ? sx[z[0]][1] : -sx[z[0]][1];
			}
			// After a hit the zombie waits 30 ticks. A hero jumping 60 or higher cannot be hit.
			if (z[3] > 0) {
				z[3]--;
			} else if (Math.abs(d) < reach && hy < 60) {
				z[3] = 30;
				if (z[0] > 5) {
					iCanvas.Tixao(bsy[z[0] - 6]);
				}
				shang(sx[z[0]][2]);
			}
		}
		int m = Hero.SVN(0);
		// Goal by mode SVN(0): 0 means SVN(2) kills, 1 means surviving SVN(3) seconds, 2 means
		// travelling SVN(6) metres at 20 x per metre, and 3 means killing the boss.
		if (over == 0 && (m == 0 && kill >= Hero.SVN(2) || m == 1 && tick >= Hero.SVN(3) * 33
				|| m == 2 && hx / 20 >= Hero.SVN(6) || m == 3 && wang)) {
			jieshu(1);
		}
	}

	// 刷怪: spxNpc的行, 等级越高种类越多
	void chuguai() {
		for (int i = 0; i < npcs.length; i++) {
			int[] z = npcs[i];
			if (z[2] <= 0 && z[4] <= 0) {
				// A new kind opens every 4 levels, capped at 5. Lv 1-4 gives only kind 0, and Lv 9
				// gives kinds 0-2.
				z[0] = GT.getRandEx(0, Math.min(5, (Hero.Lv - 1) / 4));
				// Screen x is z[1] + Mx, so the zombie enters at screen x 900, off to the right.
				z[1] = -Mx + 900;
				// Health grows by 5 for each level above 1.
				z[2] = sx[z[0]][0] + (Hero.Lv - 1) * 5;
				z[3] = 0;
				// Only one zombie spawns per call; with all 12 slots in use, nothing spawns.
				return;
			}
		}
	}

	// 开火: 没有子弹时用近战(武器5)
	void kaihuo() {
		// cd limits the fire rate, and jin keeps the muzzle line and the fired weapon's frame on
		// screen for 4 ticks.
		cd = 8;
		jin = 4;
		// When boate is false, the melee weapon 5 with reach 120 is used instead of the gun's
		// range of 600.
		boolean q = Hero.boate();
		qid = q ? Hero.WeaponsID : 5;
		int fw = q ? 600 : 120;
		if (q) {
			Hero.shao();
			// Sums wu[i][4] over the first five weapons whose wu[i][1] is 0, and calls Hero.zidan
			// when that sum is 0.
			int k = 0;
			for (int i = 0; i < 5; i++) {
				if (Hero.wu[i][1] == 0) {
					k += Hero.wu[i][4];
				}
			}
			if (k == 0) {
				Hero.zidan();
			}
		}
		iCanvas.Tixao(qsy[qid]);
		int t = -1;
		// Picks the nearest live zombie ahead. d is the distance in the facing direction, allowed
		// from -20 (just behind the hero) up to the range, and the smallest d wins.
		for (int i = 0; i < npcs.length; i++) {
			int d = (npcs[i][1] - hx) * fang;
			if (npcs[i][2] > 0 && d > -20 && d < fw
					&& (t < 0 || d < (npcs[t][1] - hx) * fang)) {
				t = i;
			}
		}
		// With no target the line runs the full range; otherwise it ends at the target.
		qx = hx + fang * fw;
		if (t >= 0) {
			qx = npcs[t][1];
			sha(npcs[t], Hero.wu[qid][2]);
		}
	}

	void sha(int[] z, int dmg) {
		// Overkill leaves health below 0. The kill branch runs only once per zombie, because
		// kaihuo only picks slots with health above 0.
		z[2] -= dmg;
		if (z[2] > 0) {
			return;
		}
		int[] s = sx[z[0]];
		// A 30-tick timer drives the drop in paint: it starts 90 px above the ground and falls 3
		// px per tick. The timer also blocks reuse of the slot.
		z[4] = 30;
		// The drop frame comes from Drol row kind % 5 at a random column 0-6, so bosses (kinds
		// 6-8) use rows 1-3.
		z[5] = Hero.Drol[z[0] % 5][GT.getRandEx(0, 6)];
		kill++;
		Hero.Siw++;
		Hero.oneREN++;
		Hero.duanding();
		if (z[0] > 5) {
			wang = true;
			Hero.shouling();
		}
		coin += s[3];
		Hero.money += s[3];
		Hero.Smove += s[3];
		Hero.jinbi();
		exp += s[4];
		Hero.Jup += s[4];
		// This is a loop so that one large gain can raise several levels; the remainder carries
		// over.
		while (Hero.Jup >= Hero.MAXUP) {
			Hero.Jup -= Hero.MAXUP;
			Hero.Lv++;
			Hero.jingy();
			Hero.shengji();
			iCanvas.Tixao(3);
		}
		iCanvas.Tixao(20);
	}

	// 受伤: 死亡时用掉一条命, 没有命则失败
	void shang(int a) {
		// Health stops at 0. A spare life refills it to MAXHP, and with no lives left the stage is
		// lost.
		Hero.HP = Math.max(0, Hero.HP - a);
		iCanvas.ivibrator = 1;
		zhen = 8;
		if (Hero.HP == 0) {
			Hero.onv();
			if (Hero.Yxian > 0) {
				Hero.Yxian--;
				Hero.HP = Hero.MAXHP;
			} else {
				jieshu(2);
			}
		}
	}

	void jieshu(int j) {
		over = j;
		// Clears held input so the hero stops as soon as the stage ends.
		zuo = you = kai = false;
		if (j == 1) {
			Hero.wancheng();
			iCanvas.zant++;
			// 赢下第1级的关卡后开放更高的等级
			if (iCanvas.Dengj == 1) {
				iCanvas.dengji = true;
			}
			iCanvas.Tixao(6);
		} else {
			Hero.Sliwanc = 0;
			iCanvas.shibai++;
			iCanvas.Tixao(7);
		}
	}

	public void paint(Canvas g) {
		// While zhen counts down, odd values shift the map by 6 and even values by 0, so the
		// screen jitters every tick.
		int zh = zhen % 2 * 6;
		map.paint(g, Mx, 0, zh);
		for (int i = 0; i < npcs.length; i++) {
			int[] z = npcs[i];
			if (z[2] <= 0 && z[4] <= 0) {
				continue;
			}
			int x = z[1] + Mx;
			if (z[0] > 5) {
				GT.drawRegion(g, boss, (z[0] - 6) * 160, 0, 160, 200, 0, x, DI, GT.HCENTER | GT.BOTTOM);
			} else {
				// Frame 4 is used when dead and frame 0 just after striking (cooldown above 20);
				// otherwise walk frames 1-3 cycle every 5 ticks. The sprite is drawn unmirrored
				// when the zombie is right of the hero and mirrored when it is left.
				int f = z[2] <= 0 ? 4 : z[3] > 20 ? 0 : 1 + tick / 5 % 3;
				GT.drawRegion(g, npc, Hero.spxNpc[z[0]][f] * 80, 0, 80, 120,
						z[1] > hx ? GT.TRANS_NONE : GT.TRANS_MIRROR, x, DI, GT.HCENTER | GT.BOTTOM);
			}
			if (z[2] <= 0) {
				GT.drawRegion(g, drop, z[5] * 40, 0, 40, 40, 0, x, DI - z[4] * 3, GT.HCENTER | GT.BOTTOM);
			}
		}
		// While jin runs, the fired weapon's frame is shown, so a melee strike shows frame 5 even
		// with a gun selected.
		GT.drawRegion(g, hero, (jin > 0 ? qid : Hero.WeaponsID) * 80, 0, 80, 120,
				fang > 0 ? GT.TRANS_NONE : GT.TRANS_MIRROR, hx + Mx, DI - hy, GT.HCENTER | GT.BOTTOM);
		// The line is drawn only for guns: 4 px tall, from 40 ahead of the hero to qx, at 70 above
		// its feet.
		if (jin > 0 && qid < 5) {
			int a = hx + Mx + fang * 40;
			int b = qx + Mx;
			GT.setColor(255, 240, 0);
			GT.fillRect(g, Math.min(a, b), DI - hy - 70, Math.abs(b - a), 4);
		}
		map.Bpaint(g, Mx, 0, zh);
		GT.setColor(80, 0, 0);
		GT.fillRect(g, 10, 10, 200, 18);
		GT.setColor(220, 0, 0);
		// The bar scales to 200, multiplying before dividing. For example, HP 30 of 120 gives a
		// width of 50.
		GT.fillRect(g, 10, 10, 200 * Hero.HP / Hero.MAXHP, 18);
		GT.setColor(255, 255, 255);
		GT.drawString(g, "Lives " + Hero.Yxian + "  Lv " + Hero.Lv + "  Exp " + Hero.Jup + "/"
				+ Hero.MAXUP + "  Coins " + Hero.money, 10, 34, 0);
		String[] mb = { "Kill " + kill + "/" + Hero.SVN(2),
				"Survive " + tick / 33 + "/" + Hero.SVN(3) + " s",
				"Travel " + hx / 20 + "/" + Hero.SVN(6) + " m", "Defeat the boss" };
		GT.drawString(g, mb[Hero.SVN(0)], 427, 70, GT.HCENTER);
		String[] ci = { "LEFT", "RIGHT", "FIRE", "JUMP",
				Hero.boate() ? "GUN" + Hero.WeaponsID + " " + Hero.wu[Hero.WeaponsID][4] : "MELEE",
				"PAUSE" };
		for (int i = 0; i < an.length; i++) {
			GT.drawRegion(g, anniu, 0, 0, an[i][2], an[i][3], 0, an[i][0], an[i][1], 0);
			GT.drawString(g, ci[i], an[i][0] + an[i][2] / 2, an[i][1] + an[i][3] / 2 - 12,
					GT.HCENTER);
		}
		// The canvas draws guide steps 8 to 14, the same steps whose regions are in yin.
		for (int i = 8; i < 15; i++) {
			iCanvas.Draw(g, i);
		}
		if (over != 0) {
			Paint pat = new Paint();
			pat.setAlpha(160);
			iCanvas.Dhei(g, pauseshadow, pat);
			GT.setColor(255, 255, 255);
			GT.drawString(g, over == 1 ? "MISSION COMPLETE" : "MISSION FAILED", 427, 170,
					GT.HCENTER);
			GT.drawString(g, "Coins +" + coin + "   Exp +" + exp, 427, 230, GT.HCENTER);
		}
		if (Hero.Texiao) {
			// The banner slides with oge: at 0 it sits fully above the screen, and at 90 its top
			// is at 0.
			GT.drawRegion(g, jiang, 0, 0, 795, 90, 0, 30, Hero.oge - 90, 0);
			GT.drawRegion(g, jiang, 809, 94, 75, 77, 0, 722, Hero.oge - 84, 0);
			GT.setColor(255, 255, 255);
			GT.drawString(g, SAY.achievement[0][Hero.oth], 54, Hero.oge - 70, 0);
		}
	}

	public void pointerPressed(int x, int y) {
		// Every button under the point is handled, and once the stage is over no touch is taken.
		for (int i = 0; i < an.length && over == 0; i++) {
			if (GT.fang(x, y, an[i][0], an[i][1], an[i][2], an[i][3])) {
				switch (i) {
				case 0:
					zuo = true;
					you = false;
					break;
				case 1:
					you = true;
					zuo = false;
					break;
				case 2:
					kai = true;
					break;
				case 3:
					// A jump starts only from the ground at rest, so a second jump in the air is
					// refused.
					if (hy == 0 && vy == 0) {
						vy = 20;
						iCanvas.Tixao(19);
					}
					break;
				case 4:
					Hero.orn();
					iCanvas.Tixao(14);
					break;
				case 5:
					fanhui();
					break;
				}
			}
		}
	}

	// 在左右键之间滑动时换方向
	public void pointerDragged(int x, int y) {
		for (int i = 0; i < 2; i++) {
			if (GT.fang(x, y, an[i][0], an[i][1], an[i][2], an[i][3])) {
				zuo = i == 0;
				you = i == 1;
			}
		}
	}

	public void pointerReleased(int x, int y) {
		// Any release clears every held control at once.
		zuo = you = kai = false;
	}

	// 多点触控: 每个按下的手指
	public void Gakp(int x, int y) {
		pointerPressed(x, y);
	}

	// 新手引导第8-14步: 只接受当前一步的控件
	public void pointer(int x, int y) {
		// yinInde counts guide steps, so step 8 maps to yin[0] and so on up to step 14.
		int s = iCanvas.yinInde - 8;
		if (s >= 0 && s < yin.length
				&& iCanvas.panding(s + 8, x, y, yin[s][0], yin[s][1], yin[s][2], yin[s][3])) {
			pointerPressed(x, y);
			iCanvas.yinInde++;
			// Once step 14 is done, yindaob is set and run lets the stage begin.
			iCanvas.yindaob = iCanvas.yinInde > 14;
		}
	}

	public void fanhui() {
		// Pausing works only while the stage is in play.
		if (over == 0) {
			zuo = you = kai = false;
			iCanvas.Tixao(0);
			iCanvas.cSS(maincanvas.S_MENU_X);
		}
	}

	public void Qing() {
		// After this, sprite draws do nothing, because GT skips null bitmaps.
		map.kong();
		pauseshadow = ui2 = hero = npc = boss = drop = anniu = jiang = null;
	}
}
