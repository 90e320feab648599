/*
 * Runs a full-screen game as one custom view: a background thread advances a state machine through
 * logo, loading, menu, shop and game states, and the UI thread draws each frame. Each loop step
 * calls AutoEvent for the current mainState, posts a redraw, waits for onDraw to finish, then pads
 * the frame to about 30 ms. Drawing goes through paint into an 854x480 offscreen bitmap, which
 * suof scales onto the real canvas, and touches are mapped back to that logical size by
 * TouchX/TouchY before being routed by state. cMS and cSS replace the shared static bitmap array
 * on every state change, and while yindaob is false most taps are restricted by suoding to a
 * single guided step numbered by yinInde. Hero progress and the two flags dengji and yindaob are
 * saved to and loaded from record 1 of a RecordStore in a fixed field order.
 */
package com.dorbenor.zombiefigher;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PaintFlagsDrawFilter;
import android.graphics.PointF;
import android.os.Vibrator;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import com.dorbenor.zombiefigher.rms.RecordStore;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.util.Random;

/**
 * One object serves as both listeners: the GestureDetector built in the constructor forwards
 * scrolls here, and the thread started there runs run().
 */
public class maincanvas extends View implements GestureDetector.OnGestureListener, Runnable {
	/**
	 * Holds only the images of the current state; cMS and cSS null it and refill it, so an index
	 * means a different image per state (index 3 is missionover.png in the menu but gun_menu.png
	 * in the shop).
	 */
	public static Bitmap[] bitmap;
	public static Paint iPaint;
	public static final byte GAME_LOGO = 0;
	public static final byte GAME_Menu = 1;
	public static final byte GAME_list = 2;
	public static final byte GAME_Loding = 3;
	public static final byte GAME_game = 4;
	public static final byte S_MENU_X = 6;
	public static final byte S_MainGame = 5;
	/**
	 * Frame counter bumped once per loop in run() and wrapped after 600; handlers reset it on a
	 * press so that checks such as counter > 5 count frames from that press.
	 */
	public static int counter = 0;
	public static int mainState = -1;
	public static int subState = -1;
	public boolean dabenying = false;
	public boolean Aound = false;
	public boolean Game = false;
	/**
	 * Row of Hero.dengj picked by fangRand from Hero.Lv; forced to 11 while yindaob is false.
	 */
	public int Dengj=0;
	public boolean Shezhi = false;
	public boolean updon = false;
	public int yidong = 0;// 移动
	public int ontohY = 0;
	public int zant = 0;
	public boolean songkai = false;
	public int shibai = 0;
	public boolean laidianhua = false;
	public int jishiq = 0;
	public int ivibrator = 0;
	// 菜单按钮：[0]常态区域 [1]按下区域 [2]屏幕坐标与按下标记
	public int[][][] UIBdou = {
			{ { 0, 167, 262, 161, 0 }, { 0, 0, 231, 159, 0 }, { 249, 0, 201, 160, 0 },
					{ 681, 235, 82, 84, 1 }, { 681, 81, 87, 81, 1 } },
			{ { 262, 167, 262, 161 }, { 0, 337, 231, 159 }, { 249, 337, 201, 160 },
					{ 681, 235, 82, 84, 1 }, { 681, 81, 87, 81, 1 } },
			{ { 0, 0, 0 }, { 0, 161, 0 }, { 0, 320, 0 }, { 667, 2, 0 },
					{ 766, 4, 0 } } };
	public boolean Home = false;
	public boolean antk = false;
	public boolean alpat = false;
	/**
	 * Index of the menu button just pressed, or -1; updataMenu acts on it on the next frame and
	 * clears it.
	 */
	public int IDdex = -1;
	public int FLINGX;
	public int FLINGY;
	public int GameIDx;
	public boolean pandcheng;
	public boolean dengji;
	public int jianhua;
	public boolean goumai = false;
	public boolean qianghua = false;
	public int cdx;
	public int cdy;
	public int screenX = 0;
	public int screenY = 0;

	/**
	 * Pause panel image, loaded only by cSS(S_MENU_X) and dropped on every state change.
	 */
	Bitmap zanting;

	public Gameplay gameplay;
	/**
	 * fangwei ping-pongs between 0 and 4 in drawMenu, with atee giving the direction, to bob the
	 * rate icon.
	 */
	public int fangwei = 0;
	public boolean atee = false;
	public int tolenIdex;
	/**
	 * Overlay fade alpha, stepped by sud (51) per frame, so a full 0 to 255 fade takes exactly 5
	 * frames.
	 */
	public int Alpa = 0;
	public int sud = 51;
	/**
	 * Permutation of 0..5 from Rand; ite[i] picks the Hero.dengj column that stage marker i uses.
	 */
	public int[] ite = new int[6];
	/**
	 * Permutation of 0..9 from Rand; mento[i] picks the dianwei position of marker i, and only
	 * entries 0 to 2 are read.
	 */
	public int[] mento = new int[10];
	public int lodindex = -1;
	/**
	 * Ten screen positions for the 73x73 stage markers.
	 */
	public int[][] dianwei = { { 357, 50 }, { 337, 161 }, { 423, 279 }, { 477, 88 },
			{ 481, 191 }, { 592, 59 }, { 583, 156 }, { 571, 282 }, { 688, 127 }, { 685, 266 } };
	public boolean zidan = false;
	public boolean qianxian = false;
	/**
	 * Shop panel slide offset: reset to 530 and cut by 106 per frame, so it reaches 0 after 5
	 * frames (530 = 5 × 106); shop taps only work at 0.
	 */
	public int oottXX = 530;

	/**
	 * antd counts 0 to 10 and back once per frame in run(), with zuoyo as direction; dira adds it
	 * to a hint's x or y so the hint moves.
	 */
	public int antd;
	public boolean zuoyo;
	/**
	 * Debug rectangle origin and size, set by presses and drags while Coordinate is true and drawn
	 * in onDraw.
	 */
	private int zx;
	private int zy;
	private int zk;
	private int zg;
	/**
	 * Pressed pause-menu button (0 to 2) or -1.
	 */
	public int oont = -1;
	private GestureDetector gd;
	/**
	 * Display size divided by the 854x480 logical size, set once in the constructor.
	 */
	public float scaleWidth, scaleHeight;

	public boolean Coordinate = false;
	private boolean Coord = false;
	

	public boolean iVOpen = true;
	/**
	 * iStopped ends the run loop; iPainCycle is the flag onDraw sets to release the waiting game
	 * thread.
	 */
	private boolean iStopped = false;
	private boolean iPainCycle = false;
	/**
	 * Logical screen size, fixed at 854x480 by the constructor; all layout numbers here assume it.
	 */
	public static int SCREEN_W;
	public static int SCREEN_H;
	
	public int font;	
	private long lastTime = 0;// 保存上一次帧的时间
	private long nSleep = 30;// 休息时间
	private long waitTime;// 休息的时间
	private GT iDraw;
	public GameSound iSound;
	public gamemain iMain;
	// 声音的播放开关
	public boolean iPlayerOpen = true;
	public boolean iPoolOpen = true;
	public int shengyin = -1;// 声音控制
	boolean isRecord = false;
	private int verticalMinDistance = 20;
	private int minVelocity = 10;
	/**
	 * Row height of the achievement list; scroll limits and positions are multiples of it.
	 */
	public int ood = 96;
	public static PaintFlagsDrawFilter pfd;
	/**
	 * True when the display width passed to the constructor is 480 or less.
	 */
	public boolean oth() {
		return AWidh <= 480;
	}
	public Matrix matrix = new Matrix();
	/**
	 * Offset added to a raw touch point before the scale is divided out in TouchX/TouchY.
	 */
	public PointF mapTL = new PointF();
	public Bitmap image;
	/**
	 * gr draws into the offscreen image; iG is the view canvas of the current onDraw call and is
	 * only valid during it.
	 */
	public Canvas gr;
	public Canvas iG;
	public int AWidh;
	public Vibrator vibrator;
	/**
	 * Scales the logical frame onto iG with a fresh matrix; on a 1280x720 display the factors are
	 * 1280/854 ≈ 1.499 and 720/480 = 1.5. TouchX/TouchY read the scale back out of this same
	 * matrix.
	 */
	public void suof(Bitmap frame) {
		matrix = new Matrix();
		matrix.postScale(scaleWidth, scaleHeight); // 长寬放大缩小的比例
		iG.setDrawFilter(pfd);
		iG.drawBitmap(frame, matrix, null);
	}

	/**
	 * Reloads the menu images only when bitmap is null, since drawMenu calls it every frame; the
	 * set matches the GAME_Menu branch of cMS, with slots 12 to 14 left null.
	 */
	public void zairu() {
		if (bitmap == null) {
			bitmap = new Bitmap[15];
			bitmap[0] = GT.Imagecreate("gengd0.png");
			bitmap[1] = GT.Imagecreate("pauseshadow.png");
			bitmap[2] = GT.Imagecreate("gengd1.png");
			bitmap[3] = GT.Imagecreate("missionover.png");
			bitmap[4] = GT.Imagecreate("ui2.png");
			bitmap[5] = GT.Imagecreate("menfont.png");
			bitmap[6] = GT.Imagecreate("shu1.png");
			bitmap[7] = GT.Imagecreate("jiang.png");
			bitmap[8] = GT.Imagecreate("jiangzi.png");
			bitmap[9] = GT.Imagecreate("bangzhu.png");
			bitmap[10] = GT.Imagecreate("RATE.png");
			bitmap[11] = GT.Imagecreate("tiaomu.png");
		}
	}

	/**
	 * Switches the main state: resets counter, drops the previous state's images and the pause
	 * panel, then loads what the new state draws.
	 */
	public void cMS(int index) {
		mainState = index;
		counter = 0;
		bitmap = null;
		zanting = null;
		GT.Txiao=false;
		switch (index) {
		case GAME_LOGO:
			bitmap = new Bitmap[2];
			bitmap[0] = GT.Imagecreate("banner.jpg");
			bitmap[1] = GT.Imagecreate("pauseshadow.png");
			break;
		// Entering the menu tears down any Gameplay, saves progress once yindaob is true, and
		// rerolls the three stage markers through fangRand.
		case GAME_Menu:
			qinko(0);
			if (gameplay != null) {
				gameplay.Qing();
			}
			gameplay = null;
			if(yindaob){
				saveRoleData();	
			}
			IDdex=-1;
			fangRand();
			bitmap = new Bitmap[15];
			bitmap[0] = GT.Imagecreate("gengd0.png");
			bitmap[1] = GT.Imagecreate("pauseshadow.png");
			bitmap[2] = GT.Imagecreate("gengd1.png");
			bitmap[3] = GT.Imagecreate("missionover.png");
			bitmap[4] = GT.Imagecreate("ui2.png");
			bitmap[5] = GT.Imagecreate("menfont.png");
			bitmap[6] = GT.Imagecreate("shu1.png");
			bitmap[7] = GT.Imagecreate("jiang.png");
			bitmap[8] = GT.Imagecreate("jiangzi.png");
			bitmap[9] = GT.Imagecreate("bangzhu.png");
			bitmap[10] = GT.Imagecreate("RATE.png");
			bitmap[11] = GT.Imagecreate("tiaomu.png");
			break;
		case GAME_list:
			qinko(0);
			if (gameplay != null) {
				gameplay.Qing();
				gameplay = null;
			}
			if(yindaob){
				saveRoleData();	
			}
			// The shop opens on weapon 0 with its panel off screen so it slides in.
			tolenIdex = 0;
			oottXX = 530;
			bitmap = new Bitmap[10];
			bitmap[0] = GT.Imagecreate("background.jpg");
			bitmap[1] = GT.Imagecreate("pauseshadow.png");
			bitmap[2] = GT.Imagecreate("nui.png");
			bitmap[3] = GT.Imagecreate("gun_menu.png");
			bitmap[4] = GT.Imagecreate("menfont.png");
			bitmap[5] = GT.Imagecreate("shu1.png");
			break;
		case GAME_Loding:
			alpat = false;
			bitmap = new Bitmap[3];
			bitmap[0] = GT.Imagecreate("loadback.jpg");
			bitmap[1] = GT.Imagecreate("pauseshadow.png");
			bitmap[2] = GT.Imagecreate("loadingdot.png");
			break;
		case GAME_game:
			// cSS runs before the Gameplay is built so subState is already S_MainGame; in this
			// state bitmap stays null and drawMENUX draws from gameplay's own images.
			gameplay = null;
			cSS(S_MainGame);
			gameplay = new Gameplay(this);
			break;
		}
		GT.reSetAlphaTransition();
	}

	/**
	 * Sets the sub-state after clearing pause-menu press state; each entry to S_MENU_X increments
	 * jishiq, which run() watches for the value 3.
	 */
	public void cSS(int index) {
		// 之前的资源释放
		bitmap = null;
		anji = false;
		oont = -1;
		zanting = null;
		switch (index) {
		case S_MainGame:
			break;
		case S_MENU_X:
			jishiq++;
			zanting = GT.Imagecreate("zantin.png");
			break;
		}
		subState = index;
	}

	private void drawLOGO(Canvas canvas) {
		GT.drawImage(canvas, bitmap[0], 0, 0, 0);
		xunh(canvas);
	}

	/**
	 * Draws the shadow tiles three times at alpha Alpa, so the cover darkens as Alpa rises; the
	 * logo and loading screens use it for their fades.
	 */
	public void xunh(Canvas canvas) {
		Paint pat = new Paint();
		pat.setAlpha(Alpa);
		for (int i = 0; i < 3; i++) {
			Dhei(canvas, bitmap[1], pat);
		}
	}

	/**
	 * Tiles a 214x120 image over a 4x4 grid, 856x480 in all, just covering the 854x480 screen.
	 */
	void Dhei(Canvas canvas, Bitmap bit, Paint pat) {
		int coverH = 120 * 4;
		int coverW = 214 * 4;
		for (int i = 0; i < coverW / 214; i++) {
			for (int j = 0; j < coverH / 120; j++) {
				GT.drawImage(canvas, bit, i * 214, j * 120, 0,
						pat);
			}
		}
	}

	/**
	 * After 50 frames Alpa rises by 51 per frame (0, 51, …, 255); the frame after it reaches 255
	 * switches to loading.
	 */
	private void updataLOGO() {
		if (counter > 50) {
			if (Alpa < 255) {
				Alpa += sud;
			} else {
				cMS(GAME_Loding);
			}
		}
	}

	/**
	 * Menu taps while yindaob is true. An open overlay closes only when not already fading out
	 * (alpat false) and fully shown (Alpa at 255); setting alpat starts the fade-out run by
	 * updataMenu. Main buttons and markers answer only when no overlay is open.
	 */
	private void pointerMenu(int x, int y) {
		// 设置的
		if (Shezhi) {
			if(!alpat && Alpa>=255){
			// The upper switch toggles effects (iPoolOpen), the lower one music (iPlayerOpen);
			// kong pushes both to iSound.
			if (GT.fang(x, y, 456, 115, 175, 108)) {
				Tixao(0);
				iPoolOpen = !iPoolOpen;
				kong(iPlayerOpen, iPoolOpen,iVOpen);
			}
			if (GT.fang(x, y, 456, 237, 175, 108)) {
				Tixao(0);
				iPlayerOpen = !iPlayerOpen;
				kong(iPlayerOpen, iPoolOpen,iVOpen);
			}
			if (GT.fang(x, y, 685, 377, 199, 102)) {
				Tixao(0);
				alpat = true;
			}
			}
		}
		//关卡详情
		if(Game){
			// Centres the 687x454 panel: ax = (854 - 687) / 2 = 83, ay = (480 - 454) / 2 = 13.
			int ax = (SCREEN_W - 687) / 2;
			int ay = (SCREEN_H - 454) / 2;
			if (GT.fang(x, y, ax+55, ay+300, 202, 92) && !alpat && Alpa>=255){
				Tixao(0);
				alpat=true;
			}
			// The start button works at any fade level; it clears every overlay flag, sets the
			// stage from Hero.dengj[Dengj][ite[GameIDx]] and Hero.Mapind from GT.getRandEx(0, 2),
			// and enters the game. The return keeps the same tap from reaching the marker checks
			// below.
			if (GT.fang(x, y, ax+429, ay+300, 201, 91)) {
				Tixao(0);
				antk = false;
				IDdex = -1;
				Home = false;
				Aound = false;
				Game = false;
				Shezhi = false;
				pandcheng = false;
				dabenying = false;
				Hero.designated=Hero.dengj[Dengj][ite[GameIDx]];
				Hero.Mapind=GT.getRandEx(0, 2);
				cMS(GAME_game);
				return;
			}
		}
		//成就
		if(pandcheng){
			if (GT.fang(x, y, 734, 432, 120, 42) && !alpat && Alpa>=255) {
				Tixao(0);
				alpat = true;
			}
		}
		//帮助
		if(Home)
		{
			if (GT.fang(x, y, 775, 0, 79, 67) && !alpat && Alpa>=255) {
				Tixao(0);
				alpat = true;
			}
		}
		
		if(Aound)
		{
			int ax = (SCREEN_W - 687) / 2;
			int ay = (SCREEN_H - 454) / 2;
			if(GT.fang(x, y,ax+427, ay+300, 202, 92) && !alpat && Alpa>=255){
				Tixao(0);
			alpat=true;}
			}
		// A press here only marks the button (pressed image, IDdex, antk); updataMenu acts on it
		// next frame.
		if(!Home && !Aound && !Game && !Shezhi && !pandcheng && !dabenying){
		if (!antk && IDdex == -1) {
			for (int i = 0; i < UIBdou[0].length; i++) {
				if (GT.fang(x, y, UIBdou[2][i][0], UIBdou[2][i][1],
						UIBdou[0][i][2], UIBdou[0][i][3])) {
					Tixao(0);
					UIBdou[2][i][2] = 1;
					IDdex = i;
					antk = true;
				}
			}
		}
		// A hit on one of the three markers opens its stage panel, restarting the fade from 0.
		if (!Game) {
			for (int i = 0; i < 3; i++) {
				int tx = dianwei[mento[i]][0];
				int ty = dianwei[mento[i]][1];
				if (GT.fang(x, y, tx, ty, 73, 73)) {
					Tixao(0);
					GameIDx = i;
					antk = false;
					alpat = false;
					Alpa = 0;
					Game = true;
					return;
				}
			}
			return;
		}
		}
	}

	/**
	 * Latch for a pause-menu press; while set, further pause-menu taps are ignored.
	 */
	public boolean anji = false;

	/**
	 * Runs each menu frame: acts on the latched button, applies achievement scroll momentum, then
	 * steps the overlay fade. Fading in stops at 255 except for dabenying, which switches to the
	 * shop at 255; fading out to 0 clears the overlay flags.
	 */
	private void updataMenu() {
		if (antk) {
			antk = false;
			alpat = false;
			Alpa = 0;
			switch (IDdex) {
			// Opening achievements resets scroll position and momentum.
			case 3:
				yidong=0;
				ontohY=0;
				jianhua=0;
				songkai = false;
				pandcheng = true;
				// 成就
				GT.System("成就");
				break;
			case 0:
				dabenying=true;
				GT.System("大本营");
				break;
			case 1:
				Home = true;
				// 帮助
				GT.System("帮助");
				break;
			case 2:
				IDdex = -1;// 退出
				iMain.mie(1);
				GT.System("退出");
				break;
			case 4:
				// 设置
				Shezhi = true;
				GT.System("设置");
				break;
			}
			// Cleared after every case so the next press can be taken.
			IDdex = -1;
		}
		
		if(pandcheng){
			huadong();
		}
		
		if (Home ||Aound || Shezhi || pandcheng || Game || dabenying) {
			if (!alpat) {
				if (Alpa < 255) {
					Alpa += sud;
				} else {
				if (dabenying) {
					cMS(GAME_list);
					dabenying = false;
				}
				}
			} else {
				if (Alpa > 0) {
					Alpa -= sud;
				} else {
					pandcheng = false;
					Shezhi = false;
					Aound=false;
					Home =false;
					Game =false;
				}
			}
		}
	}

	/**
	 * Builds 0..fg-1 and swaps each position i with a random one, returning a permutation; fg = 3
	 * might give [2, 0, 1]. Since i < fg, i % fg is just i. For fg = 0 the result is empty.
	 */
	public int[] Rand(int fg) {
		int[] poker = new int[fg];
		for (int i = 0; i < poker.length; i++) {
			poker[i] = i;
		}
		Random r = new Random();
		for (int i = 0; i < fg; i++) {
			int ranIndex = r.nextInt(fg); // 生成[0,fg)的整数
			int cIndex = i % fg;
			if (cIndex != ranIndex) {
				int temp = poker[cIndex];
				poker[cIndex] = poker[ranIndex];
				poker[ranIndex] = temp;
			}
		}
		return poker;
	}
	/**
	 * Maps Hero.Lv to Dengj: with dengji false only rows 0 and 1 occur (Lv 3 or more gives 1);
	 * with dengji true, past Lv 5 each band of five levels steps the row, so Lv 12 gives 4 and Lv
	 * 41 or more gives 10. Lv below 1 leaves Dengj as it was. While yindaob is false every marker
	 * sits at dianwei[0] and Dengj becomes 11.
	 */
	public void fangRand(){
		if(!dengji){
		if (Hero.Lv >= 1 && Hero.Lv <= 2) {
			Dengj=0;
		} else if (Hero.Lv >= 3) {
			Dengj=1;
		}
		}else{
		if (Hero.Lv >= 1 && Hero.Lv <= 2) {
			Dengj=0;
		} else if (Hero.Lv == 3) {
			Dengj=1;
		} else if (Hero.Lv >= 4 && Hero.Lv <= 5) {
			Dengj=2;
		} else if (Hero.Lv >= 6 && Hero.Lv <= 10) {
			Dengj=3;
		} else if (Hero.Lv >= 11 && Hero.Lv <= 15) {
			Dengj=4;
		} else if (Hero.Lv >= 16 && Hero.Lv <= 20) {
			Dengj=5;
		} else if (Hero.Lv >= 21 && Hero.Lv <= 25) {
			Dengj=6;
		} else if (Hero.Lv >= 26 && Hero.Lv <= 30) {
			Dengj=7;
		} else if (Hero.Lv >= 31 && Hero.Lv <= 35) {
			Dengj=8;
		} else if (Hero.Lv >= 36 && Hero.Lv <= 40) {
			Dengj=9;
		} else if (Hero.Lv >= 41) {
			Dengj=10;
		}
		}
		ite = Rand(6);
		mento = Rand(10);
		if(!yindaob){
		for(int i=0;i<mento.length;i++){
			mento[i]=0;
		}
		Dengj=11;
		}
	}
	/**
	 * Draws in layers: background, stage markers, buttons, bobbing rate icon, then overlays at
	 * alpha Alpa; guide hints 0, 6 and 7 are drawn between them, hint 7 only when fully faded in.
	 */
	private void drawMenu(Canvas canvas) {
		zairu();
		GT.setColor(0, 0, 0);
		GT.fillRect(canvas, 0, 0, SCREEN_W, SCREEN_H);
		GT.drawRegion(canvas, bitmap[0], 0.0f, 0.0f, 681, 482, 0, 173.0f,
				-1.0f, 0);
		for (int i = 0; i < 3; i++) {
			int tx = dianwei[mento[i]][0];
			int ty = dianwei[mento[i]][1];
			// The first column of the stage's Hero.mode row picks the marker icon; 0 to 3 each
			// have a sprite and offset, any other value shows only the base.
			int oott = Hero.mode[Hero.dengj[Dengj][ite[i]]][0];
			GT.drawRegion(canvas, bitmap[0], 681.0f, 162.0f, 73, 73, 0,
					tx, ty, 0);
			if (oott == 0) {
				GT.drawRegion(canvas, bitmap[0], 681.0f, 319.0f, 61, 64,
						0, tx + 11, ty - 23,
						0);
			}
			if (oott == 1) {
				GT.drawRegion(canvas, bitmap[0], 733.0f, 383.0f, 56, 60,
						0, tx + 10, ty + 7, 0);
			}
			if (oott == 2) {
				GT.drawRegion(canvas, bitmap[0], 681.0f, 383.0f, 52, 69,
						0, tx + 9, ty - 25, 0);
			}
			if (oott == 3) {
				GT.drawRegion(canvas, bitmap[0], 681.0f, 0.0f, 98, 81,
						0, tx - 4, ty - 26, 0);
			}
		}
		// For each of the five buttons, UIBdou[0][i] and UIBdou[1][i] hold normal and pressed
		// source x, y, w, h, UIBdou[0][i][4] picks bitmap[2] when 0 and bitmap[0] otherwise, and
		// UIBdou[2][i] holds screen x, y and the pressed flag.
		for (int i = 0; i < UIBdou[0].length; i++) {
			if (UIBdou[2][i][2] == 0) {
				GT.drawRegion(canvas,
						UIBdou[0][i][4]==0?bitmap[2]:bitmap[0], UIBdou[0][i][0],
						UIBdou[0][i][1], UIBdou[0][i][2], UIBdou[0][i][3],
						0, UIBdou[2][i][0], UIBdou[2][i][1],
						0);
			} else {
				GT.drawRegion(canvas, UIBdou[0][i][4]==0?bitmap[2]:bitmap[0], UIBdou[1][i][0],
						UIBdou[1][i][1], UIBdou[1][i][2], UIBdou[1][i][3],
						0, UIBdou[2][i][0], UIBdou[2][i][1],
						0);
			}
		}
			// One step per frame, so the icon at y 380 moves down 4 pixels and back over 10
			// frames.
			if(!atee){
			   if(fangwei<4){
				   fangwei+=1;
			   }else{
				   atee=true;
			   }
			}else{
				if(fangwei>0){
					fangwei-=1;
				   }else{
					   atee=false;
				   }
			}
		GT.drawImage(canvas, bitmap[10], 744, 380+fangwei, 0);
		Draw(canvas, 0);	
		
		if (Home) {
			Paint pat = new Paint();
			pat.setAlpha(Alpa);
			GT.drawImage(canvas, bitmap[9], 0, 0, 0, pat);
		}

		Draw(canvas, 6);
		onthe(canvas, Aound);
		onthe(canvas, Game);
		if(Alpa>=255){
		Draw(canvas, 7);
		}	
		if (pandcheng) {
			chengjiu(canvas);
		}
		// 设置
		if (Shezhi) {
			sound(canvas);
		}
	
		if (dabenying) {
			Paint pat = new Paint();
			pat.setAlpha(Alpa);
			Dhei(canvas, bitmap[1], pat);
		}
	}

	/**
	 * Draws the achievement list clipped to three rows (y 60 to 60 + 3 × ood + 47). Row i sits at
	 * ood × Hero.chengjiu[i][3] + 60 + yidong, so column 3 orders the rows and yidong (0 or
	 * negative) scrolls them; column 0 picks between two icons.
	 */
	private void chengjiu(Canvas canvas) {
		int xt=29;
		Paint pat = new Paint();
		pat.setAlpha(Alpa);
		pat.setAntiAlias(true);
		pat.setTextSize(28);
		GT.setColor(pat, 0);
		canvas.drawRect(0, 0, 854, 480, pat);

		GT.drawRegion(canvas, bitmap[8], 0, 0, 280, 50, 0, 287, 0, 0
				,pat );
		GT.setColor(pat, 0xffffff);
		canvas.save();
		canvas.clipRect(xt, 60, 824, ood*3+60+47);
		for (int i = 0; i < Hero.chengjiu.length; i++) {
			int ax = Hero.chengjiu[i][3];
			GT.drawRegion(canvas, bitmap[7], 0, 0, 795, 90, 0, xt, ood*ax+60 + yidong, 0,pat);
			if (Hero.chengjiu[i][0] == 0) {
				GT.drawRegion(canvas, bitmap[7], 728, 96, 64, 68, 0, 726, ood*ax+60 + 12 + yidong, 0,pat);
			} else {
				GT.drawRegion(canvas, bitmap[7], 809, 94, 75, 77, 0, 722, ood*ax+60 + 6 + yidong, 0,pat);
			}
			GT.drawString(canvas, SAY.achievement[0][i],54, ood*ax+60 + 32 + yidong - 18, pat);
			GT	.drawString(canvas, SAY.achievement[1][i],54,ood*ax+60 + 32  + yidong + (18+2),pat);		
		}canvas.restore();

		// Scroll thumb y = 60 + (-yidong × 254) / (ood × 35); yidong = -960 with ood 96 gives 60 +
		// 243840 / 3360 = 60 + 72 = 132 with integer division.
		GT.drawImage(canvas, bitmap[11], 854 - bitmap[11].getWidth(), 60+
				(-yidong * 254) / (ood*35), 0,pat);

		GT.drawRegion(canvas, bitmap[8], 0, 59, 117, 37, 0,737, 432, 0
				,pat);
	}

	/**
	 * The shadow is drawn twice to darken the settings backdrop more than the other overlays.
	 */
	private void sound(Canvas canvas) {
		Paint pat = new Paint();
		pat.setAlpha(Alpa);
		Dhei(canvas, bitmap[1], pat);
		Dhei(canvas, bitmap[1], pat);
		GT.drawRegion(canvas, bitmap[5], 6, 685, 283, 47,
				0, 270, 25, 0, pat);
		GT.drawRegion(canvas, bitmap[5], 4, 639, 173, 30,
				0, 269, 149, 0, pat);
		GT.drawRegion(canvas, bitmap[5], 196, 639, 190, 30,
				0, 260, 273, 0, pat);
		// The same on/off sprite is drawn at y 145 for iPoolOpen and 269 for iPlayerOpen, next to
		// the tap areas in pointerMenu.
		if (iPoolOpen) {
			GT.drawRegion(canvas, bitmap[5], 128, 752, 46, 35,
					0, 513, 145, 0,
					pat);
		} else {
			GT.drawRegion(canvas, bitmap[5], 180, 752, 50, 35,
					0, 513, 145, 0,
					pat);
		}
		if (iPlayerOpen) {
			GT.drawRegion(canvas, bitmap[5], 128, 752, 46, 35,
					0, 513, 269, 0,
					pat);
		} else {
			GT.drawRegion(canvas, bitmap[5], 180, 752, 50, 35,
					0, 513, 269, 0,
					pat);
		}
		GT.drawRegion(canvas, bitmap[5], 0, 746, 119, 41,
				0, 710, 424, 0, pat);
	}

	/**
	 * Draws the centred mission panel when shown is true. Without Game it holds one button and
	 * bitmap[10]; with Game it holds the back and start buttons plus the stage goal from
	 * Hero.mode, where column 0 picks the layout and columns 2, 3 and 6 give the numbers.
	 */
	private void onthe(Canvas canvas, boolean shown) {
		if (shown) {
			Paint pat = new Paint();
			pat.setAlpha(Alpa);
			Dhei(canvas, bitmap[1], pat);
			int ax = (SCREEN_W - 687) / 2;
			int ay = (SCREEN_H - 454) / 2;
			GT.drawRegion(canvas, bitmap[3], 0, 0,
					687, 454, 0, ax, ay, 0, pat);
		
			
			if (!Game) {
				GT.drawRegion(canvas, bitmap[4], 0, 461, 202, 92,
						0, ax + 427, ay + 344,
						0, pat);
				
				GT.drawImage(canvas, bitmap[10], ax + 61, ay + 67, 0,
						pat);
			}else{
				GT.drawRegion(canvas, bitmap[4], 0, 92, 202, 92,
						0, ax + 55, ay + 300,
						0, pat);
				GT.drawRegion(canvas, bitmap[4], 0, 184, 201, 91,
						0, ax + 429, ay + 300,
						0, pat);
				
				int oott=Hero.mode[Hero.dengj[Dengj][ite[GameIDx]]][0];
				int gsu=Hero.mode[Hero.dengj[Dengj][ite[GameIDx]]][2];
				int miao=Hero.mode[Hero.dengj[Dengj][ite[GameIDx]]][3];
				int Mi=Hero.mode[Hero.dengj[Dengj][ite[GameIDx]]][6];
				if(oott==0){					
					GT.System(""+Dengj);
					GT.drawRegion(canvas, bitmap[5], 0, 332, 589, 106,
							0, ax+65-5, ay + 121,
							0, pat);
					// The label after a number shifts 22 pixels per digit, so gsu = 150 puts it 66
					// pixels right of the number's x.
					GT.PaintdrawNumber(canvas, bitmap[6], gsu + "",
							ax + 330-5-5, ay + 214-16, pat);
					GT.drawRegion(canvas, bitmap[5], 440, 615, 90, 21,
							0, ax + 330-5-5+
							(String.valueOf(gsu).length()*22),
							ay + 216-14, 0, pat);
				}	
				if(oott==1){
					GT.drawRegion(canvas, bitmap[5],0, 0, 589, 156,
							0, ax+71-10, ay + 118,
							0, pat);
					GT.PaintdrawNumber(canvas, bitmap[6], miao + "",
							ax + 517-300, ay +208+34-10, pat);
					GT.drawRegion(canvas, bitmap[5], 440, 660, 90, 21,
							0, ax + 517-300+
							(String.valueOf(miao).length()*22),
							ay + 211+36-10, 0, pat);
				}
				if(oott==2){
					GT.drawRegion(canvas, bitmap[5],0, 168, 589, 160,
							0, ax+64, ay + 127,
							0, pat);
					GT.PaintdrawNumber(canvas, bitmap[6], Mi + "",
							ax + 490-50, ay +218+30, pat);
					GT.drawRegion(canvas, bitmap[5], 440, 639, 90, 21,
							0, ax + 490-50+
							(String.valueOf(Mi).length()*22),
							ay + 220+33, 0, pat);
				}
				if(oott==3){
					GT.drawRegion(canvas, bitmap[5],0, 459, 589, 105,
							0, ax+82, ay + 135,
							0, pat);
				}
	
			}
		}
	}

	/**
	 * Draws the shop: background, icons of weapons with Hero.wu[i][1] == 1 behind the frame
	 * pieces, those with 0 above them, then the selection frame, money, Hero.Yxian and its next
	 * value, level and the sliding panel. Each ab row is source x, y, w, h then screen x, y; each
	 * qiang row adds a frame shape index and the frame's screen x, y.
	 */
	private void drawlist(Canvas canvas) {
		GT.drawImage(canvas, bitmap[0], 0, 0, 0);
		int[][] ab = {

		{ 529, 423, 428, 163, 0, 4 }, { 773, 783, 209, 86, 41, 26 },
				{ 127, 955, 198, 42, 180, 125 }, { 617, 2, 384, 289, 0, 179 },
				{ 530, 320, 445, 100, 406, 4 }, { 978, 293, 43, 44, 515, 55 },
				{ 816 ,681, 76, 86,
					105, 23 } };

		int[][] qiang = {

		{ 530, 244, 83, 74, 25, 207, 0, 12, 185 },
				{ 478, 846, 98, 104, 131, 189, 0, 126, 185 },
				{ 720, 688, 95, 92, 244, 197, 1, 238, 185 },
				{ 529, 693, 92, 99, 20, 313, 0, 14, 308 },
				{ 578, 896, 103, 95, 129, 316, 0, 126, 308 },
				{ 547, 93, 55, 91, 250, 317, 2, 238, 308 }

		};

		int[][] ooc = {

		{ 260, 846, 109, 109 }, { 131, 846, 127, 109 }, { 374, 847, 101, 109 }

		};

		Tolen(canvas, 1, qiang);

		for (int i = 0; i < ab.length; i++) {
			GT.drawRegion(canvas, bitmap[3], ab[i][0], ab[i][1],
					ab[i][2], ab[i][3], 0, ab[i][4], ab[i][5], 0);
		}
		Tolen(canvas, 0, qiang);

		// Picks one of the three frame sizes in ooc for the selected weapon.
		int t = qiang[tolenIdex][6];
		GT.drawRegion(canvas, bitmap[3], ooc[t][0], ooc[t][1],
				ooc[t][2], ooc[t][3], 0, qiang[tolenIdex][7],
				qiang[tolenIdex][8], 0);

		GT.PaintdrawNumber(canvas, bitmap[5], Hero.money + "", 219,
				134, iPaint);

		GT.PaintdrawNumber(canvas, bitmap[5], Hero.Yxian + "<"
				+ (Hero.Yxian + 1), 544, 18, iPaint);

		GT.PaintdrawNumber(canvas, bitmap[5], 100 + "", 557, 66, iPaint);

		GT.PaintdrawNumber(canvas, bitmap[5], Hero.Lv + "", 66, 133,
				iPaint);
		
		gongji(canvas, tolenIdex, Hero.wu[tolenIdex][1], oottXX);
		
	if(!goumai){	
		GT.drawRegion(canvas, bitmap[2], 8, 216, 169, 54,
				0, 674, 45, 0);

	}else{
		GT.drawRegion(canvas, bitmap[2], 214, 216, 168, 54,
				0, 675, 45, 0);
	}
	Draw(canvas, 1);
	// Hints 2 to 5 appear only after the panel has slid fully in.
	if(oottXX==0){
		
	Draw(canvas, 2);
	Draw(canvas, 3);
	Draw(canvas, 4);
	Draw(canvas, 5);
	}
	}

	/**
	 * Slides the panel 530, 424, 318, 212, 106, 0. Each button latch keeps its pressed image until
	 * counter passes 5 after the press; qianxian then also returns to the menu.
	 */
	private void runlist() {
		// 商城
		if (oottXX <= 0) {
			oottXX = 0;
		} else {
			oottXX -= 106;
		}
		if (goumai && counter > 5) {
			goumai = false;
		}
		if (qianghua && counter > 5) {
			qianghua = false;
		}
		if (zidan && counter > 5) {
			zidan = false;
		}
		if(qianxian&&counter>5){
			qianxian=false;
			cMS(GAME_Menu);
		}
	}

	/**
	 * Shop taps, ignored until oottXX is 0, so rectangles use the panel's final position. An owned
	 * weapon (Hero.wu[i][1] == 0) offers upgrade and ammo, any other a purchase; a grid tap on
	 * another weapon selects it and restarts the slide.
	 */
	private void PtohList(int x, int y) {
		if (oottXX == 0) {
			if (!qianxian && GT.fang(x, y, 646, 319, 204, 155)) {
				Tixao(0);
				counter = 0;
				qianxian = true;
			}
			if (Hero.wu[tolenIdex][1] == 0) {
				// //////////////强化////////////////////////
				if (!qianghua && GT.fang(x, y, 666, 218, 169, 54)) {
					counter = 0;
					qianghua = true;
					int weapon = tolenIdex;
					// Upgrade cost is price × upgrade count + price × column 11 / 100; price 200,
					// count 2 and column 11 at 50 give 400 + 100 = 500 coins. ast replaces
					// Hero.wu[weapon][2] only when the count is below Hero.ci and the money covers
					// the cost.
					int ast = Hero.qianghua(weapon);
					int mov = Hero.wu[weapon][5] * Hero.wu[weapon][9 ]
									 + Hero.wu[weapon][5] * Hero.wu[weapon][11] / 100;	
					Tixao(0);
					if(Hero.wu[weapon][9] >= Hero.ci){
						GT.Systemout("Highest");
					}else if (Hero.money >= mov) {
						Hero.money -= mov;
						Hero.wu[weapon][2] = ast;
						Hero.wu[weapon][9] ++;
					} else {
						GT.Systemout("No enough coins, unable to strengthen");
					}
				}
				// Weapon 5 has no ammo purchase; ammo costs 100 coins for 50 more in column 4.
				if (tolenIdex != 5 && !zidan && GT.fang(x, y, 479, 350, 169, 54)) {
					counter = 0;
					zidan = true;
					Tixao(0);
					if (Hero.money >= 100) {
						Hero.money -= 100;
						Hero.wu[tolenIdex][4] += 50;
					} else {
						GT.Systemout("No enough coins");
					}
				}
			} else {
				//////////////购买////////////////////////
				if (!zidan && GT.fang(x, y, 479, 350, 169, 54)) {
					counter = 0;
					zidan = true;
					Tixao(0);
					// Buying needs Hero.Lv at least column 7 and money at least column 5; on
					// success the weapon becomes owned, Hero.wuqi is called, and the panel slides
					// in again with its owned view.
					if (Hero.Lv >= Hero.wu[tolenIdex][7]) {
						if (Hero.money >= Hero.wu[tolenIdex][5]) {
							Hero.money -= Hero.wu[tolenIdex][5];
							Hero.wu[tolenIdex][1] = 0;
							oottXX = 530;
							Hero.wuqi();
						} else {
							GT.Systemout("No enough coins");
							}
					} else {
						GT.Systemout("Level deficiency");
					}
				}
			}
			// Raises Hero.Yxian by one for 100 coins.
			if (!goumai
					&& GT.fang(x, y, 674, 45, 169, 54)) {
				counter = 0;
				goumai = true;
				Tixao(0);
				if (Hero.money >= 100) {
					Hero.money -= 100;
					Hero.Yxian++;
				} else {
					GT.Systemout("No enough coins, unable to buy!");
				}
			}
			////////////////// 触摸点位
			int[][] qiang = {

			{ 12, 185, 109, 109 }, { 126, 185, 109, 109 },
					{ 238, 185, 127, 109 }, { 14, 308, 109, 109 },
					{ 126, 308, 109, 109 }, { 238, 308, 101, 109 }

			};

			// Touch rectangles for the six weapon slots, in the same order as Hero.wu.
			for (int i = 0; i < qiang.length; i++) {
				if (GT.fang(x, y,
						qiang[i][0], qiang[i][1], qiang[i][2], qiang[i][3])
						&& tolenIdex != i) {
					// Tapping the weapon already selected does nothing, so the panel doesn't
					// restart its slide.
					tolenIdex = i;
					oottXX = 530;
					return;
				}
			}
		}
	}

	/**
	 * Draws the icon of each weapon whose ownership column equals id, with qiang rows giving
	 * source and target; drawlist passes 1 before the frame pieces and 0 after.
	 */
	public void Tolen(Canvas canvas, int id, int[][] qiang) {
		for (int i = 0; i < Hero.wu.length; i++) {
			if (Hero.wu[i][1] == id) {
				GT.drawRegion(canvas, bitmap[3], qiang[i][0],
						qiang[i][1], qiang[i][2], qiang[i][3], 0, qiang[i][4],
						qiang[i][5], 0);
			}
		}
	}

	/**
	 * 商店中的武器详情
	 * 
	 * @param canvas
	 *            画布
	 * @param weapon
	 *            武器的ID
	 * @param kind
	 *            是否已拥有这把枪（0为已拥有）
	 * @param oottXX
	 *            面板滑入的偏移
	 */
	public void gongji(Canvas canvas, int weapon, int kind,
			int oottXX) {
		// Owned weapons show the upgrade view, which drops the cost and arrow once
		// Hero.wu[weapon][9] reaches Hero.ci; other weapons show level requirement, price and a
		// title sprite.
		if (kind == 0) {
			GT.drawRegion(canvas, bitmap[3], 1, 527, 526, 317, 0,
					oottXX + 323, 109, 0);
			int ast = Hero.qianghua(weapon);
			int mov = Hero.wu[weapon][5] * Hero.wu[weapon][9]
					+ Hero.wu[weapon][5] * Hero.wu[weapon][11] / 100;
			// 显示强化前后的攻击力
			if (Hero.wu[weapon][9] >= Hero.ci) {
				GT.PaintdrawNumber(canvas, bitmap[5], Hero.wu[weapon][2]
						+ "", oottXX + 596, 154, iPaint);
			} else {
				GT.drawRegion(canvas, bitmap[3], 978, 293, 43, 44, 0,
						oottXX + 417, 216, 0);
				GT.PaintdrawNumber(canvas, bitmap[5], Hero.wu[weapon][2]
						+ "" + "<" + ast, oottXX + 596, 154, iPaint);
				GT.PaintdrawNumber(canvas, bitmap[5], mov + "", oottXX
						+ 466, 224, iPaint);
			}
			if (weapon != 5) {
				GT.drawRegion(canvas, bitmap[3], 978, 293, 43, 44, 0,
						oottXX + 355, 365, 0);
				GT.PaintdrawNumber(canvas, bitmap[5], Hero.wu[weapon][4]
						+ "" + "<" + (Hero.wu[weapon][4] + 50), oottXX + 457,
						318, iPaint);
				GT.PaintdrawNumber(canvas, bitmap[5], "100", oottXX
						+ 398, 372, iPaint);
			}
			////////////强化////////////////////////
			if (!qianghua) {
				GT.drawRegion(canvas, bitmap[2], 5, 1, 169, 54, 0,
						oottXX + 666, 218, 0);
				
			} else {
				GT.drawRegion(canvas, bitmap[2], 185, 0, 168, 54, 0,
						oottXX + 667, 218, 0);
			}
			
		} else {
			GT.drawRegion(canvas, bitmap[3], 1, 209, 526, 317, 0,
					oottXX + 323, 109, 0);
			// /////////////等级需求///////////////////////////////////////		
			GT.drawRegion(canvas, bitmap[4], 440, 592, 121, 18, 0,oottXX + 411, 243, 0);
			GT.PaintdrawNumber(canvas, bitmap[5], 
					Hero.wu[weapon][7] + "", oottXX+ 530, 237,iPaint);
			// /////////////价格//////////////////////
			GT.drawRegion(canvas, bitmap[3], 978, 293, 43, 44, 0,
					oottXX + 408, 311, 0);
			GT.PaintdrawNumber(canvas, bitmap[5],
					Hero.wu[weapon][5] + "", oottXX + 458, 320, iPaint);
			
			// Title sprite per weapon for the purchase view; rows 0 and 5 are all zeros.
			int[][] ooc={
					new int[6],
					{7,789,425,73,410,148},
					{7,864,414,73,426,149},
					{7,941,430,92,410,137},
					{7,1036,460,68,420,147},
					new int[6]
					};
			GT.drawRegion(canvas, bitmap[4], ooc[weapon][0],
					ooc[weapon][1], ooc[weapon][2], ooc[weapon][3], 0, ooc[weapon][4]+oottXX,
					ooc[weapon][5], 0);

		}
		// 子弹
		if(weapon!=5){
		if (!zidan ) {
			GT.drawRegion(canvas, bitmap[2], 8, 216, 169, 54, 0,
					oottXX + 479, 350, 0);
		} else {
			GT.drawRegion(canvas, bitmap[2], 214, 216, 168, 54, 0,
					oottXX + 480, 350, 0);
		}
		}
		// 确定鍵
		if (!qianxian) {
			GT.drawRegion(canvas, bitmap[2], 1, 58, 204, 155, 0,
					oottXX + 646, 319, 0);
		} else {
			GT.drawRegion(canvas, bitmap[2], 213, 58, 204, 155, 0,
					oottXX + 646, 319, 0);
		}
	}

	/**
	 * Draws lodindex dots 34 pixels apart from x 729, none while it is -1 or 0.
	 */
	private void lodin(Canvas canvas) {
		GT.drawImage(canvas, bitmap[0], 0, 0, 0);
		if (lodindex != -1) {
			for (int i = 0; i < lodindex; i++) {
				GT.drawImage(canvas, bitmap[2], 729
						+ i * 34, 426, 0);
			}
		}
		xunh(canvas);
	}

	/**
	 * Loading runs in two phases: Alpa fades down to 0 with counter held at 0, then the dots
	 * animate and, after 50 more frames, Alpa fades back to 255 and the menu opens.
	 */
	private void lodrun() {
		if (!alpat) {
			counter = 0;
			if (Alpa > 0) {
				Alpa -= sud;
			} else {
				alpat = true;
			}
		} else {
			// counter / 2 % 2 is 0 on two frames of every four (0, 1, 4, 5, …); on those lodindex
			// steps and wraps from 3 to -1.
			if (counter / 2 % 2 == 0) {
				if (lodindex < 3) {
					lodindex++;
				} else {
					lodindex = -1;
				}
			}
			if (counter > 50) {
				if (Alpa < 255) {
					Alpa += sud;
				} else {
					cMS(GAME_Menu);
				}
			}
		}
	}

	public int yinInde;
	public Bitmap yind;
	/**
	 * Draws hint id from the yind sheet only when yinInde equals id, so each call site shows its
	 * hint only at its own step. Axis 0 adds antd to x, 1 to y, moving the hint up to 10 pixels
	 * back and forth.
	 */
	public void dira(Canvas canvas,int id){
		
			if(yinInde==id){
				// 新手引导：源区域x,y,w,h，目标x,y，抖动方向(0为横向，1为纵向)
				int[][] set = { 
						{ 185,521,173,151,199,37,0},
						{0,463,182,112,36,93,1},
						{216,303,212,133,422,231,1},
						{0,93,248,142,572,101,1},
						{0,239,212,138,602,67,1},
						{0,379,187,81,610,280,1},
						{251,105,235,125,337,72,1},
						{314,0,191,100,480,257,1},
						{375,447,118,71,11,246,1},
						{364,526,141,76,101,251,1},
						{0,0,310,90,0,128,1},
						{363,606,137,73,615,247,1},
						{7,584,155,90,680,168,1},
						{190,439,182,79,660,123,1},
						{252 ,233,216,68,89,128,0}
				
				};
				int axis=set[id][6];
				GT.drawRegion(canvas, yind,set[id][0] ,set[id][1],set[id][2],
						set[id][3] ,0, 
							set[id][4] +(axis==0?antd:0),
							set[id][5] +(axis==1?antd:0) ,0);
			}
	}
	
	/**
	 * While false, suoding takes taps and Draw shows hints; it's saved and loaded with the record.
	 */
	public boolean yindaob=false;
	/**
	 * Guided tap handler: each action is checked through panding with a step number, so only the
	 * step equal to yinInde fires, and a hit advances yinInde. Button 0 leads to the shop, so
	 * steps run 0 menu button, 1 first weapon, 2 ammo, 3 upgrade, 4 Yxian, 5 confirm back to the
	 * menu, 6 marker, 7 start. In the game, taps go to gameplay.pointer whatever the step.
	 */
	public void suoding(int x,int y){
		if(mainState==GAME_game){
		if (subState == S_MainGame) {
			if (gameplay != null) {
				gameplay.pointer(x,y);
			}
		}
		
		}
		if(mainState==GAME_Menu){
			// 上边第一个
			if (panding(0,x,y,
					UIBdou[2][0][0], UIBdou[2][0][1], UIBdou[0][0][2], UIBdou[0][0][3])&&!antk&& IDdex == -1) {
				Tixao(0);
				UIBdou[2][0][2] = 1;
				IDdex = 0;
				antk = true;
				yinInde++;
			}
			// 关卡菜单
			int tx = dianwei[mento[0]][0];
			int ty = dianwei[mento[0]][1];
			// With every mento entry zeroed, marker 0 sits at dianwei[0] = (357, 50).
			if (panding(6,x,y,tx, ty, 73, 73) && !Game) {
				Tixao(0);
				GameIDx = 0;
				antk = false;
				alpat = false;
				Alpa = 0;
				Game = true;
				yinInde++;
			}
			// 关卡里面的点击
			if(Game){
				int ax = (SCREEN_W - 687) / 2;
				int ay = (SCREEN_H - 454) / 2;
				if (panding(7,x,y,ax+429, ay+300, 201, 91)) {
					Tixao(0);
					antk = false;
					IDdex = -1;
					Home = false;
					Aound = false;
					Game = false;
					Shezhi = false;
					pandcheng = false;
					dabenying = false;
					Hero.designated=Hero.dengj[Dengj][ite[GameIDx]];
					Hero.Mapind=GT.getRandEx(0, 2);
					cMS(GAME_game);
					yinInde++;
				}
			}
		}
		
		if(mainState==GAME_list){

			int[][] qiang = {
					{ 12, 185, 109, 109 }};
			if(panding(1,x,y,qiang[0][0], qiang[0][1], qiang[0][2],
					qiang[0][3])){
				tolenIdex = 0;
				oottXX = 530;
				yinInde++;
			}
			
			if (panding(2,x,y,479, 350, 169, 54) && !zidan) {
				counter = 0;
				zidan = true;
				Tixao(0);
				Hero.money -= 100;
				Hero.wu[tolenIdex][4] += 50;
				yinInde++;
			}
			// //////////////强化////////////////////////

			if (panding(3,x,y,666, 218, 169, 54) && !qianghua) {
				counter = 0;
				qianghua = true;
				int weapon = tolenIdex;
				int ast = Hero.qianghua(weapon);
				int mov = Hero.wu[weapon][5] * Hero.wu[weapon][9] + Hero.wu[weapon][5]
						* Hero.wu[weapon][11] / 100;
				Tixao(0);
				
				Hero.money -= mov;
				Hero.wu[weapon][2] = ast;
				Hero.wu[weapon][9]++;
				yinInde++;
			}
			if (panding(4,x,y,674, 45, 169, 54) && !goumai) {
				counter = 0;
				goumai = true;
				Tixao(0);
				Hero.money -= 100;
				Hero.Yxian++;
				yinInde++;
			}
			
			if(panding(5,x,y,646, 319, 204, 155)&&!qianxian){
				Tixao(0);
				counter = 0;
				qianxian = true;
				yinInde++;
			}
			
		}
		
	}
	
	
	/**
	 * Returns GT.fang's result only when i is the current step, and false otherwise.
	 */
	public boolean panding(int i,int x,int y,int rx,int ry,int w,int h){
		if(yinInde==i){
			return GT.fang(x, y,rx ,ry,
					 w, h);
		}
		return false;
	}
	
	
	public void Draw(Canvas canvas, int t) {
		
		if(!yindaob){	
	dira(canvas,t);
		}
	}

	/**
	 * Draws the current state onto the offscreen canvas; in the game the pause menu goes over the
	 * gameplay frame.
	 */
	private void paint(Canvas canvas) {
		switch (mainState) {
		case GAME_LOGO:
			drawLOGO(canvas);
			break;
		case GAME_Menu:
			drawMenu(canvas);
			break;
		case GAME_list:
			drawlist(canvas);
			break;
		case GAME_Loding:
			lodin(canvas);
			break;
		case GAME_game:
			if (gameplay != null) {
				gameplay.paint(canvas);
			}
			if (subState == S_MENU_X) {
				drawMENUX(canvas);
			}
			break;
		}
	}

	/**
	 * Pause-menu taps: each sse row is source x, y, w, h and the offset within the centred 708x320
	 * panel. A hit latches anji and oont and resets counter for updataMENUX.
	 */
	private void pointerMENUX(int x, int y) {
		// ax = (854 - 708) / 2 = 73 and ay = (480 - 320) / 2 = 80.
		int ax = (SCREEN_W - 708) / 2;
		int ay = (SCREEN_H - 320) / 2;
		int[][] sse = { { 202, 92,202, 92, 38, 227 },
				{ 229, 367,228, 93, 246, 227 },
				{ 202, 0,202, 92, 483, 227 }

		};
		if(!anji){
		for (int i = 0; i < sse.length; i++) {
			if (GT.fang(x, y, ax + sse[i][4],
					ay + sse[i][5], sse[i][2], sse[i][3])) {
				anji = true;
				counter = 0;
				oont = i;
			}
		}
		}
	}

	/**
	 * Acts once counter passes 2 after the press: button 0 passes 4 to iMain.mie, 1 rebuilds the
	 * game through cMS(GAME_game), 2 resumes play.
	 */
	private void updataMENUX() {
		if (anji) {
			if (counter > 2) {
				anji = false;
				if (oont == 0) {
					iMain.mie(4);
				}
				if (oont == 1) {
					if (gameplay != null) {
						gameplay.Qing();
						gameplay = null;
					}
					cMS(GAME_game);
				}
				if (oont == 2) {
					cSS(S_MainGame);
				}
				oont = -1;
			}
		}
	}

	/**
	 * Covers the game with a 4x4 grid of shadow tiles, then draws the panel and its three buttons.
	 */
	private void drawMENUX(Canvas canvas) {
		if (gameplay != null) {
			int i = 0, j;
			for (i = 0; i < 4; i++) {
				for (j = 0; j < 4; j++) {
					GT.drawImage(canvas, gameplay.pauseshadow, i
							* 214, j * 120, 0);
				}
			}
			int ax = (SCREEN_W - 708) / 2;
			int ay = (SCREEN_H - 320) / 2;
			GT.drawImage(canvas, zanting, ax, ay,
					0);
			// 前三行为常态按钮，后三行为按下状态
			int[][] sse = { { 202, 92,202, 92, 38, 227 },
					{ 229, 367,228, 93, 246, 227 },
					{ 202, 0,202, 92, 483, 227 },
					{ 0, 92,202, 92, 38, 227 },
					{ 0, 367,229, 93, 246, 227 },
					{ 0, 0,202, 92, 483, 227 }

			};

			for (i = 0; i < 3; i++) {
				GT.drawRegion(canvas, gameplay.ui2, sse[i][0],
						sse[i][1], sse[i][2], sse[i][3], 0, sse[i][4] + ax,
						sse[i][5] + ay, 0);
			}
			// Pressed images sit three rows below their normal ones, so oont + 3 picks them.
			if (oont != -1) {
				int pressedRow = oont + 3;
				GT.drawRegion(canvas, gameplay.ui2, sse[pressedRow][0],
						sse[pressedRow][1], sse[pressedRow][2], sse[pressedRow][3], 0, sse[pressedRow][4]
								+ ax, sse[pressedRow][5] + ay, 0);
			}
		}
	}

	/**
	 * One logic step for the current state. An ivibrator value of 1 is consumed here and, only if
	 * iVOpen, becomes a pattern of 10 ms wait, 100 ms on, 20 ms off, 200 ms on with no repeat.
	 */
	private void AutoEvent() {
		switch (mainState) {
		case GAME_LOGO:
			updataLOGO();
			break;
		case GAME_Menu:
			updataMenu();
			break;
		case GAME_list:
			// 商城
			runlist();
			break;
		case GAME_Loding:
			lodrun();
			break;
		case GAME_game:
			// 正式游戏
			if (subState == S_MainGame) {
				// 游戏主事件
				if (gameplay != null) {
					gameplay.run();
				}
			} else if (subState == S_MENU_X) {
				updataMENUX();
			}
			break;
		}
		if (ivibrator == 1) {
			ivibrator = 0;
			if (iVOpen) {
				vibrator.vibrate(new long[] { 10, 100, 20, 200 }, -1);
			}
		}
	}

	private void doThreadStart() {
		new Thread(this).start();
	}

	/**
	 * Game loop until iStopped. While laidianhua is set, logic and hint motion stop, but counter
	 * and the redraw handshake keep going. jishiq at 3, zant at 5 and shibai at 5 each pass 2 to
	 * iMain.mie and reset to 0.
	 */
	@Override
	public void run() {
		try {
			while (!iStopped) {
				if (!laidianhua) {
					if (!zuoyo) {
						if (antd < 10) {
							antd++;
						} else {
							zuoyo = true;
						}
					} else {
						if (antd > 0) {
							antd--;
						} else {
							zuoyo = false;
						}
					}
					AutoEvent();
				}
				if (jishiq == 3) {
					iMain.mie(2);
					jishiq = 0;
				}
				if (zant == 5) {
					iMain.mie(2);
					zant = 0;
				}
				if (shibai == 5) {
					iMain.mie(2);
					shibai = 0;
				}
				counter++;
				if (counter > 600) {
					counter = 0;
				}

			
				// Each frame is handed to the UI thread. iPainCycle is cleared, a redraw is
				// posted, and the loop sleeps in 5 ms steps until onDraw sets the flag again. Game
				// state therefore never advances while a frame is being drawn, and the loop stays
				// in this wait until the next onDraw runs or the view leaves its window.
				iPainCycle = false;
				postInvalidate();// 重绘
				while (!iPainCycle && !iStopped) {
					Thread.sleep(5);
				}
				// Pads each frame to nSleep (30 ms) since lastTime: 12 ms of work gives an 18 ms
				// sleep, and a slower frame goes on at once.
				if (lastTime == 0) {
					lastTime = System.currentTimeMillis();
				} else {
					waitTime = System.currentTimeMillis() - lastTime;
					if (waitTime < nSleep) {

						Thread.sleep(nSleep - waitTime);
					}
					lastTime = System.currentTimeMillis();
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Renders the logical frame into image through gr, adds the debug rectangle when Coordinate is
	 * set, then scales image onto this call's canvas; iG must be set first because suof draws on
	 * it.
	 */
	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		
		// Requests garbage collection when the VM's free heap drops below 420000 bytes.
		if (Runtime.getRuntime().freeMemory() < 420000) {
			System.gc();
		}
		iG = canvas;
		paint(gr);
		if (Coordinate) {
			GT.setColor(255, 255, 255);
			GT.drawString(gr, "坐标显示X=" + zx + "Y="
					+ zy + "K=" + zk + "G=" + zg, 0, 0, 0);
			GT.drawRect(gr, zx, zy, zk, zg);
		}
		suof(image);
		
		iPainCycle = true;
	}

	/**
	 * The view leaves its window when the activity is done with it; the game thread then ends.
	 */
	@Override
	protected void onDetachedFromWindow() {
		super.onDetachedFromWindow();
		iStopped = true;
	}

	/**
	 * The laidianhua guard keeps a second pause from calling stopMusic again.
	 */
	public void DoPauseApp() {
		if (!laidianhua) {
			laidianhua = true;
			stopMusic();
		}
	}

	/**
	 * iPlayerOpen is the music switch, iPoolOpen the effects switch.
	 */
	public void DOResume() {
		// Clearing laidianhua lets run() resume AutoEvent; the enabled channels on iSound are then
		// reopened and the current track is started.
		if (laidianhua) {
			laidianhua = false;
		}
		if (iPlayerOpen) {
			iSound.setStopped(false);
			startMusic();
		}
		if (iPoolOpen) {
			iSound.setClosed(false);
		}
		startMusic();
	}

	/**
	 * Marks music and effects stopped on iSound for whichever switches are on; the switches
	 * themselves are kept so DOResume can restore them.
	 */
	public void stopMusic() {

		if (iPlayerOpen) {
			iSound.setStopped(true);
			startMusic();
		}
		if (iPoolOpen) {
			iSound.setClosed(true);
		}
	}

	/***************************************************************************
	 * 播放背景
	 * 
	 * @param i
	 **************************************************************************/
	public void qinko(int i) {
		// Restarts playback only when the track index changes, so returning to the menu with track
		// 0 keeps it running.
		if (shengyin != i) {
			shengyin = i;
			kaiqi();
		}
	}

	/***************************************************************************
	 * 播放背景音乐
	 **************************************************************************/
	public void kaiqi() {
		if (iPlayerOpen) {
			iSound.PlaySoundX(shengyin);
		}
	}

	/***************************************************************************
	 * 播放音效
	 * 
	 * @param id
	 **************************************************************************/
	public void Tixao(int id) {
		if (iPoolOpen) {
			iSound.PlaySound(id);
		}
	}

	/**
	 * Stores the three switches, then pushes music and effects state to iSound; startMusic runs in
	 * both branches and plays only when music is on.
	 */
	public void kong(boolean musicOn, boolean effectsOn, boolean zhen) {
		iPlayerOpen = musicOn;
		iPoolOpen = effectsOn;
		iVOpen = zhen;
		if (iPlayerOpen) {
			iSound.setStopped(false);
			startMusic();
		} else {
			iSound.setStopped(true);
			startMusic();
		}
		if (iPoolOpen) {
			iSound.setClosed(false);
		} else {
			iSound.setClosed(true);
		}
	}

	public void startMusic() {
		kaiqi();
	}

	/**
	 * Builds the logical 854x480 screen, sound, first state and loop thread, then the offscreen
	 * bitmap, Hero data, settings and any saved record.
	 */
	public maincanvas(Context aContext, int aDisplayWidth, int aDisplayHeight) {
		super(aContext);
		pfd = new PaintFlagsDrawFilter(0,
				Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
		SCREEN_W = 854;
		SCREEN_H = 480;
		AWidh = aDisplayWidth;
		// A 1920x1080 display gives 1920/854 ≈ 2.248 and 1080/480 = 2.25.
		scaleWidth = (float) aDisplayWidth / SCREEN_W;
		scaleHeight = (float) aDisplayHeight / SCREEN_H;
		this.setFocusableInTouchMode(true);
		vibrator = (Vibrator) aContext
				.getSystemService(Context.VIBRATOR_SERVICE);
		gd = new GestureDetector(this);
		iStopped = false;
		this.setFocusable(true);
		// The context must be a gamemain, or this cast throws ClassCastException.
		iMain = (gamemain) aContext;
		iPaint = new Paint();
		iPaint.setAntiAlias(true);// 消除锯齿
		iPaint.setTextSize(24);// 字体大小
		// Width in pixels of one CJK character at text size 24.
		font = (int) iPaint.measureText("中");
		iDraw = new GT(this);
		iSound = new GameSound(this);
		cMS(GAME_LOGO);// 初始界面
		doThreadStart();
		image = Bitmap.createBitmap(SCREEN_W, SCREEN_H, Bitmap.Config.ARGB_8888);
		gr = new Canvas();
		gr.setBitmap(image);
		gr.drawBitmap(image, 0, 0, iPaint);
		Hero.init();
		kong(iPlayerOpen, iPoolOpen,iVOpen);
		// 判断有没有存档
		isHaveRecords();
		// 加载存档
		if(isRecord){
			loadRoleData();
		}
		
		// If yindaob is still false after loading, the guide starts at step 0 with yindao.png as
		// its hint sheet.
		if(!this.yindaob){
			yinInde=0;
			yind = GT.Imagecreate("yindao.png");
		}
	}

	/**
	 * Divides the raw x, cut to a whole pixel, by the current x scale; 749 on a 1280-wide display
	 * gives 749 / 1.499 ≈ 499. Before the first suof the matrix is identity and the raw value
	 * passes through.
	 */
	public float TouchX(MotionEvent event) {
		float DraX = (int) event.getX();
		float[] f = new float[9];
		matrix.getValues(f);
		return (mapTL.x + DraX) / f[Matrix.MSCALE_X];
	}

	public float TouchY(MotionEvent event) {
		float DraY = (int) event.getY();
		float[] f = new float[9];
		matrix.getValues(f);
		return (mapTL.y + DraY) / f[Matrix.MSCALE_Y];
	}



	/**
	 * Every event goes to the gesture detector first, for onScroll in the achievements, then down,
	 * up and move are routed by the primary pointer, then multi-touch goes to playTouch2_1.
	 * Returning true keeps the rest of the gesture coming here.
	 */
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		int action = event.getAction();
		gd.onTouchEvent(event);
		switch (action) {
		case MotionEvent.ACTION_DOWN:
			pointerPressed((int) TouchX(event), (int) TouchY(event));
			break;
		case MotionEvent.ACTION_UP:
			pointerReleased((int) TouchX(event), (int) TouchY(event));
			break;
		case MotionEvent.ACTION_MOVE:
			pointerDragged((int) TouchX(event), (int) TouchY(event));
			break;
		}
		playTouch2_1(event);
		return true;
	}

	/**
	 * In the menu, releasing clears every button's pressed flag, and with songkai set turns
	 * jianhua into a positive ontohY for huadong.
	 */
	private void pointerReleased(int x, int y) {
		if (Coordinate) {
			Coord = false;
		}
		switch (mainState) {

		case GAME_LOGO:

			break;
		case GAME_Menu:
			for (int i = 0; i < UIBdou[0].length; i++) {
				if (UIBdou[2][i][2] == 1) {
					UIBdou[2][i][2] = 0;
				}
			}
			if (songkai) {
				songkai = false;
				if (jianhua < 0) {
					ontohY = -jianhua;
				} else {
					ontohY = jianhua;
				}
			}
			break;
		case GAME_list:
			// 商城

			break;
		case GAME_Loding:

			break;
		case GAME_game:
			switch (subState) {
			case S_MainGame:
				if (gameplay != null) {
					gameplay.pointerReleased(x, y);
				}
				break;
			case S_MENU_X:

				break;
			}
			break;
		}
	}

	/**
	 * While Coordinate is on, dragging sets the debug rectangle's size from its origin.
	 */
	private void pointerDragged(int x, int y) {
		if (Coordinate) {
			zk = x - zx;
			zg = y - zy;
		}
		switch (mainState) {
		case GAME_LOGO:

			break;
		case GAME_Menu:
			break;
		case GAME_list:
			// 商城

			break;
		case GAME_Loding:

			break;
		case GAME_game:
			switch (subState) {
			case S_MainGame:
				if (gameplay != null) {
					gameplay.pointerDragged(x, y);
				}
				break;
			case S_MENU_X:

				break;
			}
		}
	}

	/**
	 * Records the press point in FLINGX/FLINGY, then routes by state; yindaob decides between
	 * suoding and the usual handlers.
	 */
	private void pointerPressed(int x, int y) {
		FLINGX = x;
		FLINGY = y;
		if (Coordinate) {
			if (!Coord) {
				zx = x;
				zy = y;
				Coord = true;
			}
		}
		switch (mainState) {

		case GAME_LOGO:

			break;
		case GAME_Menu:
			// The 110x100 area at (744, 380), where the rate icon bobs, passes 3 to iMain.mie
			// before any other menu handling.
			if (GT.fang(x, y, 744, 380, 110, 100)) {
				iMain.mie(3);
			}
			if(!this.yindaob){
			suoding(x,y);	
			}else{
			pointerMenu(x, y);
			}
			break;
		case GAME_list:
			// 商城
			if(!this.yindaob){
				suoding(x,y);	
				}else{
 			PtohList(x, y);
				}
			break;
		case GAME_Loding:

			break;
		case GAME_game:
			switch (subState) {
			case S_MainGame:
				if(!this.yindaob){
					suoding(x,y);	
					}else{
				
				if (gameplay != null) {
					gameplay.pointerPressed(x, y);
				}
					}
				break;
			case S_MENU_X:
				pointerMENUX(x, y);
				break;
			}
			break;
		}
	}

	@Override
	public boolean onDown(MotionEvent e) {
		return false;
	}

	@Override
	public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX,
			float velocityY) {
		return false;
	}

	@Override
	public void onLongPress(MotionEvent e) {

	}

	/**
	 * Applies scroll momentum while the finger is up: ontohY drops by 1 per frame and moves yidong
	 * by ontohY / 5, up when updon is set and down otherwise, stopping at 0 or -(rows - 3) × ood.
	 * From ontohY 20 it moves 3 pixels on each of the next five frames (19 / 5 to 15 / 5), then 2.
	 */
	public void huadong(){
		if (!songkai) {
			int pth = yidong;
			if (updon) {
				if (ontohY > 0) {
					ontohY--;
					pth = pth
							- ontohY / 5;
					if (pth > -((Hero.chengjiu.length-3)*ood)
							) {
						yidong -=  ontohY / 5  ;
					} else {
						ontohY = 0;
					}
				}
			} else{
				if (ontohY > 0) {
					ontohY--;
					if((pth +ontohY / 5) < 0){
						yidong += ontohY / 5;
					}else{
						ontohY = 0;
					}
				}
			}
		}
	}

	/**
	 * Scrolls the achievements with the finger's vertical movement, clamped between 0 and -(rows -
	 * 3) × ood; with 10 rows and ood 96 the lowest offset is -672.
	 */
	@Override
	public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX,
			float distanceY) {
		if(mainState==GAME_Menu){
			if(pandcheng){
				int i=(int)(e2.getX()-e1.getX());
				yidong -= distanceY;
				
				if(yidong<-((Hero.chengjiu.length-3)*ood)){
					yidong = -((Hero.chengjiu.length-3)*ood);
				}
				if(yidong>0){
					yidong =0;
				}
			}
		}
		return false;
	}
	/**
	 * Drops pending momentum in the menu when songkai is set.
	 */
	public void kong(){
		if (mainState == GAME_Menu) {
			if (songkai) {
				songkai = false;
				jianhua = 0;
				ontohY = 0;
			}
		}
	}

	/**
	 * Same momentum hand-off as pointerReleased, done when the detector reports a press.
	 */
	@Override
	public void onShowPress(MotionEvent e) {
		if (mainState == GAME_Menu) {
			if (songkai) {
				songkai = false;
				if (jianhua < 0) {
					ontohY = -jianhua;
				} else {
					ontohY = jianhua;
				}
			}
		}
	}


	@Override
	public boolean onSingleTapUp(MotionEvent e) {
		return false;
	}
	
	
	/**
	 * Back in the menu: with no overlay open it passes 1 to iMain.mie; otherwise it starts the
	 * overlay's fade-out once fully faded in.
	 */
	public void fanhui(){
		if (!Shezhi && !Game && !pandcheng && !Home && !Aound) {
			iMain.mie(1);
		}else{
			if(!alpat && Alpa>=255){
				alpat = true;
			}
		}
	}
	/**
	 * Back key by state: menu and game react only when yindaob is true; in the shop it presses
	 * confirm, which runlist turns into a return to the menu; in the pause menu it resumes at
	 * once.
	 */
	public void Rfan() {
		switch (mainState) {
		case GAME_LOGO:
			break;
		case GAME_Menu:
			if(yindaob){
				fanhui();
			}
			break;
		case GAME_list:
			// 商城
			if(yindaob){
				if (!qianxian) {
					counter = 0;
					qianxian = true;
					yinInde++;
				}
			}
			
			break;
		case GAME_Loding:

			break;
		case GAME_game:
			switch (subState) {
			case S_MainGame:
				if(yindaob){
					if (gameplay != null) {
						gameplay.fanhui();
					}
				}
				break;
			case S_MENU_X:
				cSS(S_MainGame);
				oont = -1;
				counter = 0;
				break;
			}

			break;
		}
	}

	/**
	 * Multi-touch is handled only in the main game sub-state.
	 */
	private void playTouch2_1(MotionEvent event) {
			int count= event.getPointerCount();   //获取到触摸点的数量
			if(mainState==GAME_game){
				if(subState==S_MainGame){
			   if(count!=1){  //多点触控
				   dian2(event);
			    }
		   }
		  }
		}
	
	/**
	 * Masks off the pointer index and reduces modulo 5, so ACTION_POINTER_DOWN (5) maps to
	 * ACTION_DOWN (0) and ACTION_POINTER_UP (6) to ACTION_UP (1).
	 */
	private int getAction(int action) {
		action &= MotionEvent.ACTION_MASK;
		return action % 5;
	}
	public float TouchX(MotionEvent event ,int t) {
		float DraX = (int) event.getX(t);
		float[] f = new float[9];
		matrix.getValues(f);
		return (mapTL.x + DraX) / f[Matrix.MSCALE_X];
	}

	public float TouchY(MotionEvent event ,int t) {
		float DraY = (int) event.getY(t);
		float[] f = new float[9];
		matrix.getValues(f);
		return (mapTL.y + DraY) / f[Matrix.MSCALE_Y];
	}
	/**
	 * On a down or pointer-down, sends each pointer's logical position to gameplay.Gakp when
	 * yindaob is true.
	 */
	private void dian2(MotionEvent event) {
		int action= event.getAction();
		 for(int i=0; i < event.getPointerCount(); i++){	//遍历所有触摸点
			 int	x=(int)TouchX(event,i);
				int y=(int)TouchY(event,i);
			    switch(getAction(action)) { 
	               case MotionEvent.ACTION_DOWN:
	            	   if(mainState==GAME_game){
	       				if(subState==S_MainGame){
	       					if(this.yindaob){
	       						if (gameplay != null) {
	       							gameplay.Gakp(x, y);
	       						}
	       					}
	       				}
	       			}
	            	   
                     GT.System("触摸点位2222");
                       break;
	       
		 }
		
			 
	}
	 }
	
	/**
	 * Sets isRecord from whether store datafemsRs3, created if missing, holds a record; on an
	 * exception isRecord keeps its prior value.
	 */
	public void isHaveRecords(){
		try {
			RecordStore db = RecordStore.openRecordStore("datafemsRs3", true);
			if (db.getNumRecords() > 0) {
				isRecord = true;
			} else {
				isRecord = false;
			}
			db.closeRecordStore();
		} catch (Exception e) {
			System.out.println("判断错误");
		}
	}

	/**
	 * Reads record 1 in the order saveRoleData writes it: ten Hero ints, dengji, yindaob, then
	 * Hero.wu and Hero.chengjiu row by row. The loops take sizes from the current Hero arrays, so
	 * the record must match them; an exception stops reading and keeps the values read so far.
	 */
	public void loadRoleData() {
		try {
			RecordStore db = RecordStore.openRecordStore("datafemsRs3", true);
			if (db.getNumRecords() > 0) {
				ByteArrayInputStream in = new ByteArrayInputStream(
						db.getRecord(1));
				DataInputStream input = new DataInputStream(in);
				Hero.money = input.readInt();
				Hero.Lv = input.readInt();
				Hero.Jup = input.readInt();
				Hero.MAXUP = input.readInt();
				Hero.Yxian = input.readInt();
				Hero.Smove = input.readInt();
				Hero.Jsshou = input.readInt();
				Hero.Siw = input.readInt();
				Hero.Sliwanc = input.readInt();
				Hero.oneREN = input.readInt();
				dengji=input.readBoolean();
				yindaob=input.readBoolean();
				for (int gc = 0; gc < Hero.wu.length; gc++) {
					for (int i = 0; i < Hero.wu[gc].length; i++) {
						Hero.wu[gc][i] = input.readInt();
					}
				}
				for (int gc = 0; gc < Hero.chengjiu.length; gc++) {
					for (int i = 0; i < Hero.chengjiu[gc].length; i++) {
						Hero.chengjiu[gc][i] = input.readInt();
					}
				}
				input.close();
				in.close();
			}
			db.closeRecordStore();
		} catch (Exception e) {
		}
	}

	/**
	 * Writes the same fields in the same order; any change to the list must be made here and in
	 * loadRoleData together.
	 */
	public void saveRoleData() {
		try {
			RecordStore db = RecordStore.openRecordStore("datafemsRs3", true);
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			DataOutputStream bao = new DataOutputStream(out);
			bao.writeInt(Hero.money);
			bao.writeInt(Hero.Lv);
			bao.writeInt(Hero.Jup);
			bao.writeInt(Hero.MAXUP);
			bao.writeInt(Hero.Yxian);
			bao.writeInt(Hero.Smove);
			bao.writeInt(Hero.Jsshou);
			bao.writeInt(Hero.Siw);
			bao.writeInt(Hero.Sliwanc);
			bao.writeInt(Hero.oneREN);
			bao.writeBoolean(dengji);
			bao.writeBoolean(yindaob);
			for (int gc = 0; gc < Hero.wu.length; gc++) {
				for (int i = 0; i < Hero.wu[gc].length; i++) {
					bao.writeInt(Hero.wu[gc][i]);
				}
			}
			for (int gc = 0; gc < Hero.chengjiu.length; gc++) {
				for (int i = 0; i < Hero.chengjiu[gc].length; i++) {
					bao.writeInt(Hero.chengjiu[gc][i]);
				}
			}
			byte b[] = out.toByteArray();
			// Overwrites record 1 when a record exists, and otherwise adds the first record.
			if (db.getNumRecords() > 0) {
				db.setRecord(1, b, 0, b.length);
			} else {
				db.addRecord(b, 0, b.length);
			}
			bao.close();
			out.close();
			db.closeRecordStore();
		} catch (Exception e) {
		}
	}
}
