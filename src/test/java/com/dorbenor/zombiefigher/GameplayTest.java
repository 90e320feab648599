/*
 * Plays whole stages by calling Gameplay.run() from the test thread, after Play has built the
 * activity; the maincanvas it exposes is the one every test drives. Because the Hero fields are
 * static, setUp puts back the level, weapon, ammo and column 0 of every Hero.chengjiu row before
 * each test. start switches maincanvas into a stage and returns the Gameplay it created, play also
 * holds a control down and ticks until over is set, and toMenu ticks until maincanvas drops that
 * Gameplay. Several tests then scramble the live fields and call loadRoleData, to show that the
 * values came back from what the stage saved.
 */
package com.dorbenor.zombiefigher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowMediaPlayer;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.media.MediaPlayer;
import android.view.MotionEvent;

/**
 * Stages are ticked from the test thread through Gameplay.run(), and the pause menu through
 * maincanvas's own turn, while the game thread waits for a frame that is never drawn.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w854dp-h480dp-land-mdpi")
public class GameplayTest {
	/**
	 * Play.start() runs in setUp, not here, so each test gets a fresh activity and view.
	 */
	Play p = new Play();
	maincanvas c;

	@Before
	public void setUp() throws Exception {
		p.start();
		c = p.view;
		// The last test clears this to walk through tutorial steps 8 to 14; the other tests keep
		// it true so their stage plays at once.
		c.yindaob = true;
		Hero.Lv = 1;
		Hero.jingy();
		Hero.WeaponsID = 0;
		// The kill test expects this count of 50 to fall, and the boss test raises it to 200
		// before playing.
		Hero.wu[0][4] = 50;
		Hero.Siw = 0;
		Hero.Texiao = false;
		// Tests assert that chengjiu rows 1, 29 and 30 become 1, so every row starts again from 0.
		for (int[] a : Hero.chengjiu) {
			a[0] = 0;
		}
	}

	/**
	 * Hero.designated is set before the state switch, and the Gameplay that the switch leaves in
	 * c.gameplay is returned.
	 */
	Gameplay start(int designated) {
		Hero.designated = designated;
		c.cMS(maincanvas.GAME_game);
		return c.gameplay;
	}

	// Holds the control at its centre (0 left, 1 right, 2 fire) and ticks until the stage ends.
	Gameplay play(int designated, int button) {
		Gameplay g = start(designated);
		// A row is read as x, y, width, height, so the press lands at its centre, x + width / 2, y
		// + height / 2.
		int[] b = Gameplay.an[button];
		g.pointerPressed(b[0] + b[2] / 2, b[1] + b[3] / 2);
		// The cap of 20000 ticks makes a stage that never ends fail its assertions instead of
		// hanging the run.
		for (int i = 0; i < 20000 && g.over == 0; i++) {
			g.run();
		}
		return g;
	}

	void toMenu(Gameplay g) {
		// The loop ends once maincanvas replaces or drops g, which must leave it in the main menu.
		while (c.gameplay == g) {
			g.run();
		}
		assertEquals(maincanvas.GAME_Menu, maincanvas.mainState);
	}

	@Test
	public void killStageIsWonAndItsGainsAreSaved() {
		c.Dengj = 1;
		Gameplay g = play(6, 2);
		assertEquals(1, g.over);
		assertEquals(10, g.kill);
		assertEquals(1000 + g.coin, Hero.money);
		assertEquals(2, Hero.Lv);
		assertEquals(g.exp - 15, Hero.Jup);
		assertTrue(Hero.wu[0][4] < 50);
		assertEquals(1, c.zant);
		assertTrue(c.dengji);
		toMenu(g);
		// The saved values are kept, the live fields are scrambled and reloaded, so equal values
		// afterwards can only come from the stored data.
		int money = Hero.money, ammo = Hero.wu[0][4];
		Hero.money = 0;
		Hero.Lv = 1;
		Hero.wu[0][4] = 99;
		c.dengji = false;
		c.loadRoleData();
		assertEquals(money, Hero.money);
		assertEquals(2, Hero.Lv);
		assertEquals(ammo, Hero.wu[0][4]);
		assertTrue(c.dengji);
	}

	@Test
	public void surviveStageIsWonWhenTheTimeIsUp() {
		Gameplay g = play(1, 2);
		assertEquals(1, g.over);
		// The stage must end on exactly tick 30 * 33 = 990, not on a later one.
		assertEquals(30 * 33, g.tick);
	}

	@Test
	public void travelStageIsWonAfterItsMetres() {
		Gameplay g = play(2, 1);
		assertEquals(1, g.over);
		// g.hx must stop between 2000 and 2005, within less than 6 past 100 * 20.
		assertTrue(g.hx >= 100 * 20 && g.hx < 100 * 20 + 6);
		assertTrue(g.Mx < 0);
	}

	@Test
	public void bossStageIsWonWhenTheBossFalls() {
		Hero.wu[0][4] = 200;
		Gameplay g = play(11, 2);
		assertEquals(1, g.over);
		assertTrue(g.wang);
		assertEquals(1, Hero.chengjiu[29][0]);
	}

	@Test
	public void stageIsLostWhenNoLifeIsLeft() {
		Hero.Yxian = 1;
		Hero.Sliwanc = 7;
		Gameplay g = start(6);
		// Ticks until Yxian leaves 1; at that moment HP must be back at MAXHP and the stage still
		// running, and only later does over become 2.
		while (Hero.Yxian == 1) {
			g.run();
		}
		assertEquals(Hero.MAXHP, Hero.HP);
		assertEquals(1, Hero.chengjiu[30][0]);
		assertEquals(0, g.over);
		while (g.over == 0) {
			g.run();
		}
		assertEquals(2, g.over);
		assertEquals(1, c.shibai);
		assertEquals(0, Hero.Sliwanc);
		toMenu(g);
		// Any value set here is overwritten by loadRoleData, which must give back the 0 saved when
		// the stage was lost.
		Hero.Yxian = 5;
		c.loadRoleData();
		assertEquals(0, Hero.Yxian);
	}

	@Test
	public void allWeaponsAwardWaitsForTheLastWeapon() {
		// These are static, so the four values are kept here and put back at the end for the tests
		// that follow.
		int[] locked = { Hero.wu[1][1], Hero.wu[2][1], Hero.wu[3][1], Hero.wu[4][1] };
		Hero.wu[1][1] = Hero.wu[2][1] = Hero.wu[3][1] = 0;
		Hero.wu[4][1] = 1;
		// While wu[4][1] is still nonzero, wuqi must leave chengjiu[1] at 0; once all four are 0,
		// it sets it to 1.
		Hero.wuqi();
		assertEquals(0, Hero.chengjiu[1][0]);
		Hero.wu[4][1] = 0;
		Hero.wuqi();
		assertEquals(1, Hero.chengjiu[1][0]);
		for (int i = 0; i < 4; i++) {
			Hero.wu[i + 1][1] = locked[i];
		}
	}

	@Test
	public void menuIsDrawnAfterItsImagesWereDropped() {
		c.cMS(maincanvas.GAME_Menu);
		// With the image array dropped, draw must load the images again before painting the menu.
		maincanvas.bitmap = null;
		c.draw(new Canvas(Bitmap.createBitmap(c.getWidth(), c.getHeight(), Bitmap.Config.ARGB_8888)));
		assertNotNull(maincanvas.bitmap[10]);
	}

	@Test
	public void musicSwitchReleasesTheOldPlayer() throws Exception {
		// playerback is private, so the test reads it through reflection; the shadow puts a
		// MediaPlayer in END only after release().
		Field player = GameSound.class.getDeclaredField("playerback");
		player.setAccessible(true);
		c.iSound.iBackClosed = false;
		c.iSound.PlaySoundX(0);
		MediaPlayer old = (MediaPlayer) player.get(c.iSound);
		c.iSound.PlaySoundX(2);
		assertEquals(ShadowMediaPlayer.State.END, shadowOf(old).getState());
	}

	@Test
	public void awardShowsUntilItsTimeRunsOut() {
		Gameplay g = start(6);
		g.pointerPressed(680, 400);
		while (g.kill == 0) {
			g.run();
		}
		assertTrue(Hero.Texiao);
		assertEquals(12, Hero.oth);
		// The two pixels matching show that g.jiang is drawn 30 to the right of its own x on row
		// 45: screen x 400 less image x 370.
		while (Hero.oge < 90) {
			g.run();
		}
		Bitmap b = Bitmap.createBitmap(854, 480, Bitmap.Config.ARGB_8888);
		g.paint(new Canvas(b));
		assertEquals(g.jiang.getPixel(370, 45), b.getPixel(400, 45));
		for (int i = 0; i < 100 && Hero.Texiao; i++) {
			g.run();
		}
		assertFalse(Hero.Texiao);
	}

	// A tap, then the three turns of maincanvas's loop after which the pause menu acts on it.
	void tap(int x, int y) throws Exception {
		p.touch(MotionEvent.ACTION_DOWN, x, y);
		p.touch(MotionEvent.ACTION_UP, x, y);
		// AutoEvent is private and is reached through reflection; maincanvas.counter is raised
		// before each of the three calls.
		Method turn = maincanvas.class.getDeclaredMethod("AutoEvent");
		turn.setAccessible(true);
		for (int i = 0; i < 3; i++) {
			maincanvas.counter++;
			turn.invoke(c);
		}
	}

	@Test
	public void pauseMenuResumesRestartsAndLeaves() throws Exception {
		Gameplay g = start(6);
		c.Rfan();
		assertEquals(maincanvas.S_MENU_X, maincanvas.subState);
		// 657,353 resumes the same Gameplay, 812,36 opens the menu again, 433,353 restarts with a
		// new Gameplay, and 211,353 leaves to the main menu with gameplay cleared.
		tap(657, 353);
		assertEquals(maincanvas.S_MainGame, maincanvas.subState);
		assertSame(g, c.gameplay);
		tap(812, 36);
		assertEquals(maincanvas.S_MENU_X, maincanvas.subState);
		tap(433, 353);
		assertNotSame(g, c.gameplay);
		assertEquals(maincanvas.S_MainGame, maincanvas.subState);
		tap(812, 36);
		tap(211, 353);
		assertEquals(maincanvas.GAME_Menu, maincanvas.mainState);
		assertNull(c.gameplay);
	}

	@Test
	public void tutorialStepsEightToFourteenThenTheStagePlays() {
		c.yindaob = false;
		c.yinInde = 8;
		Gameplay g = start(Hero.dengj[11][0]);
		// A press before the first step must neither move yinInde nor set g.kai.
		p.touch(MotionEvent.ACTION_DOWN, 680, 400);
		assertEquals(8, c.yinInde);
		assertFalse(g.kai);
		for (int s = 8; s < 15; s++) {
			int[] r = Gameplay.yin[s - 8];
			// Fifty ticks per step with g.tick still 0 show that the stage stays frozen while a
			// step is shown.
			for (int i = 0; i < 50; i++) {
				g.run();
			}
			assertEquals(0, g.tick);
			g.paint(new Canvas(Bitmap.createBitmap(854, 480, Bitmap.Config.ARGB_8888)));
			// Tapping the centre of the step's Gameplay.yin row must advance yinInde by exactly
			// one.
			p.touch(MotionEvent.ACTION_DOWN, r[0] + r[2] / 2, r[1] + r[3] / 2);
			p.touch(MotionEvent.ACTION_UP, r[0] + r[2] / 2, r[1] + r[3] / 2);
			assertEquals(s + 1, c.yinInde);
		}
		assertTrue(c.yindaob);
		g.pointerPressed(680, 400);
		while (g.over == 0) {
			g.run();
		}
		assertEquals(1, g.over);
		toMenu(g);
		c.yindaob = false;
		c.loadRoleData();
		assertTrue(c.yindaob);
	}
}
