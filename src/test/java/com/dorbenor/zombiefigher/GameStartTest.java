/*
 * Runs the game under Robolectric on an 854 by 480 landscape screen and waits on the game's static
 * state instead of sleeping for fixed times. Helpers wrap the common steps: start waits for the
 * menu, at checks that a state's setup has finished, tap presses and then waits, and shopTap waits
 * until the shop is idle. The tests cover the start-up screens, the end of the game thread, the
 * tutorial, the menu overlays, and the shop with its saved progress. Game state sits in static
 * fields on maincanvas and Hero, so every test reads it only after its own start.
 */
package com.dorbenor.zombiefigher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import android.graphics.Bitmap;
import android.view.MotionEvent;

import com.telvano.utils.RateShareActivity;

/**
 * The game from its own start, with the game thread running and every frame drawn by Play.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w854dp-h480dp-land-mdpi")
public class GameStartTest {
	Play p;
	maincanvas c;

	/**
	 * start(true) sets yindaob before waiting, which the tests that skip the tutorial rely on;
	 * start(false) leaves yindaob as the game set it. The 20 second limit covers both the logo and
	 * the loading screens.
	 */
	void start(boolean tutorialDone) throws Exception {
		p = new Play();
		p.start();
		c = p.view;
		if (tutorialDone) {
			c.yindaob = true;
		}
		assertTrue(p.until(() -> at(maincanvas.GAME_Menu), 20000));
	}

	// The state is entered and cMS has set its fields (pending press, shuffled nodes, shop
	// slide), which it does before it makes the state's image array: 15 images for the menu, 10
	// for the shop. A tap before then is lost.
	static boolean at(int state) {
		Bitmap[] b = maincanvas.bitmap;
		return maincanvas.mainState == state && b != null
				&& b.length == (state == maincanvas.GAME_Menu ? 15 : 10);
	}

	// A tap, then time for the game thread's ticks to act on it.
	void tap(int x, int y) throws Exception {
		p.tap(x, y);
		// The fixed 300 ms wait gives the game thread time to handle the press before the caller
		// asserts on the state.
		p.run(300);
	}

	boolean until(java.util.function.BooleanSupplier cond) throws Exception {
		// Gives waits inside a test a 5 second limit, shorter than the 20 seconds that start
		// allows.
		return p.until(cond, 5000);
	}

	// A shop tap once the panel has slid in and no press is pending.
	void shopTap(int x, int y) throws Exception {
		assertTrue(until(() -> c.oottXX == 0 && !c.zidan && !c.qianghua && !c.goumai));
		// No fixed wait follows here, unlike in tap. The wait for no pending press at the start of
		// the next shopTap keeps two presses from overlapping.
		p.tap(x, y);
	}

	@Test
	public void startShowsLogoThenLoadingThenMenu() throws Exception {
		// Built without start(), because that helper waits for the menu and would miss the logo
		// state that is asserted right after starting.
		p = new Play();
		p.start();
		assertEquals(maincanvas.GAME_LOGO, maincanvas.mainState);
		assertTrue(p.until(() -> maincanvas.mainState == maincanvas.GAME_Loding, 10000));
		assertTrue(p.until(() -> maincanvas.mainState == maincanvas.GAME_Menu, 10000));
		// A fresh start leaves yindaob false and yinInde at 0, the values the tutorial test begins
		// from.
		assertFalse(p.view.yindaob);
		assertEquals(0, p.view.yinInde);
	}

	static List<Thread> gameThreads() {
		List<Thread> found = new ArrayList<Thread>();
		// Counts only threads whose stack contains maincanvas.run, so other threads in the JVM are
		// left out.
		for (Map.Entry<Thread, StackTraceElement[]> t : Thread.getAllStackTraces().entrySet()) {
			for (StackTraceElement s : t.getValue()) {
				if (s.getClassName().equals(maincanvas.class.getName()) && s.getMethodName().equals("run")) {
					found.add(t.getKey());
				}
			}
		}
		return found;
	}

	@Test
	public void gameThreadEndsWithTheActivity() throws Exception {
		List<Thread> others = gameThreads();
		p = new Play();
		p.start();
		List<Thread> mine = gameThreads();
		// Game threads from earlier tests may still be alive, so the ones found before this start
		// are removed, and exactly one new thread must remain.
		mine.removeAll(others);
		assertEquals(1, mine.size());
		// Takes the activity through pause, stop and destroy; join then waits up to 2 seconds for
		// the thread to leave run.
		p.controller.pause().stop().destroy();
		mine.get(0).join(2000);
		assertFalse(mine.get(0).isAlive());
	}

	@Test
	public void tutorialLeadsThroughTheShopToTheFirstStage() throws Exception {
		start(false);
		// Values read before the tutorial's shop steps, so the purchases below can be checked as
		// differences from them.
		int money = Hero.money, ammo = Hero.wu[0][4], lives = Hero.Yxian;
		tap(40, 240);
		// The tap at 40,240 changes neither yinInde nor Home here, while in
		// menuOverlaysOpenAndClose the same tap opens Home.
		assertEquals(0, c.yinInde);
		assertFalse(c.Home);
		tap(100, 80);
		assertTrue(until(() -> at(maincanvas.GAME_list)));
		tap(60, 230);
		tap(560, 375);
		tap(750, 245);
		tap(750, 70);
		// After these four taps, yinInde is 5, ammo has gone up by 50, lives by 1, and money has
		// dropped by more than 200.
		assertEquals(5, c.yinInde);
		assertEquals(ammo + 50, Hero.wu[0][4]);
		assertEquals(lives + 1, Hero.Yxian);
		assertTrue(Hero.money < money - 200);
		tap(750, 400);
		assertTrue(until(() -> at(maincanvas.GAME_Menu)));
		// The target is read from dianwei and mento while the test runs, because the menu shuffles
		// its nodes, so fixed coordinates could miss.
		tap(c.dianwei[c.mento[0]][0] + 36, c.dianwei[c.mento[0]][1] + 36);
		assertTrue(c.Game);
		tap(612, 358);
		assertEquals(maincanvas.GAME_game, maincanvas.mainState);
		assertEquals(8, c.yinInde);
		assertEquals(Hero.dengj[11][c.ite[0]], Hero.designated);
	}

	@Test
	public void menuOverlaysOpenAndClose() throws Exception {
		start(true);
		tap(40, 240);
		// Each overlay counts as open only once Alpa reaches 255, and the test waits for that
		// before its next tap.
		assertTrue(until(() -> c.Home && c.Alpa == 255));
		tap(800, 30);
		assertTrue(until(() -> !c.Home));

		tap(800, 40);
		assertTrue(until(() -> c.Shezhi && c.Alpa == 255));
		tap(540, 160);
		// The taps at 540,160 and 540,290 leave iPoolOpen and iPlayerOpen off and iBackClosed on.
		// The second tap at 540,290 reverses the last two, so that spot toggles them.
		tap(540, 290);
		assertFalse(c.iPoolOpen);
		assertFalse(c.iPlayerOpen);
		assertTrue(c.iSound.iBackClosed);
		tap(540, 290);
		assertTrue(c.iPlayerOpen);
		assertFalse(c.iSound.iBackClosed);
		tap(700, 400);
		assertTrue(until(() -> !c.Shezhi));

		tap(700, 40);
		assertTrue(until(() -> c.pandcheng && c.Alpa == 255));
		// A drag from y 350 up to 130 in moves of 20 pixels, 20 ms apart, must leave yidong
		// negative.
		p.touch(MotionEvent.ACTION_DOWN, 400, 350);
		for (int y = 330; y >= 130; y -= 20) {
			p.run(20);
			p.touch(MotionEvent.ACTION_MOVE, 400, y);
		}
		p.touch(MotionEvent.ACTION_UP, 400, 130);
		assertTrue(c.yidong < 0);
		// back closes this overlay, as the next wait confirms.
		p.back();
		assertTrue(until(() -> !c.pandcheng));

		// Takes mento[1], the second node, after which GameIDx must be 1.
		int node = c.mento[1];
		tap(c.dianwei[node][0] + 36, c.dianwei[node][1] + 36);
		assertTrue(c.Game && c.GameIDx == 1);
		assertTrue(until(() -> c.Alpa == 255));
		tap(83 + 150, 13 + 345);
		assertTrue(until(() -> !c.Game));
		assertEquals(maincanvas.GAME_Menu, maincanvas.mainState);

		tap(790, 420);
		// Checks the shadow's record of the next started activity, so RateShareActivity itself
		// never has to run.
		assertEquals(RateShareActivity.class.getName(),
				shadowOf(p.main).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void shopSellsWhatCoinsAndLevelAllowAndProgressOutlivesARestart() throws Exception {
		start(true);
		tap(100, 80);
		assertTrue(until(() -> at(maincanvas.GAME_list)));
		// Static fields are set directly before each press to reach each branch in turn: a level
		// too low, one coin short, then enough coins.
		Hero.money = 1000;
		Hero.Lv = 1;
		Hero.wu[1][1] = 1;
		shopTap(180, 240);
		shopTap(560, 375);
		assertEquals("Level deficiency", ShadowToast.getTextOfLatestToast());
		assertEquals(1, Hero.wu[1][1]);
		Hero.Lv = Hero.wu[1][7];
		// One coin below the table price gives the coins message; the price plus 2000 leaves
		// exactly 2000 after buying.
		Hero.money = Hero.wu[1][5] - 1;
		shopTap(560, 375);
		assertEquals("No enough coins", ShadowToast.getTextOfLatestToast());
		Hero.money = Hero.wu[1][5] + 2000;
		shopTap(560, 375);
		assertEquals(0, Hero.wu[1][1]);
		assertEquals(2000, Hero.money);

		// Example: with wu[1][5] at 100, a level of 2 and wu[1][11] at 10, the cost is 100*2 +
		// 100*10/100 = 210, and integer division drops any remainder.
		int level = Hero.wu[1][9], cost = Hero.wu[1][5] * level + Hero.wu[1][5]
				* Hero.wu[1][11] / 100;
		// Called before the press, and its result is what Hero.wu[1][2] must equal after the
		// press.
		int damage = Hero.qianghua(1);
		shopTap(750, 245);
		assertEquals(level + 1, Hero.wu[1][9]);
		assertEquals(damage, Hero.wu[1][2]);
		assertEquals(2000 - cost, Hero.money);
		Hero.money = 50;
		// With only 50 coins this press must leave the level where it was.
		shopTap(750, 245);
		assertEquals(level + 1, Hero.wu[1][9]);
		int ammo = Hero.wu[1][4];
		shopTap(560, 375);
		assertEquals(ammo, Hero.wu[1][4]);
		Hero.money = 1000;
		int lives = Hero.Yxian;
		shopTap(560, 375);
		shopTap(750, 70);
		assertEquals(ammo + 50, Hero.wu[1][4]);
		assertEquals(lives + 1, Hero.Yxian);
		// 1000 minus both purchases leaves 800, so together they cost 200.
		assertEquals(800, Hero.money);
		shopTap(750, 400);
		assertTrue(until(() -> at(maincanvas.GAME_Menu)));

		// A new process would start from the tables in the code: the save has to bring them back.
		p.run(100);
		Hero.wu[1][1] = 1;
		Hero.wu[1][4] = 0;
		Hero.Yxian = 0;
		start(false);
		assertTrue(c.yindaob);
		assertEquals(800, Hero.money);
		assertEquals(0, Hero.wu[1][1]);
		assertEquals(ammo + 50, Hero.wu[1][4]);
		assertEquals(lives + 1, Hero.Yxian);
	}
}
