/*
 * Plays game audio on two channels. The first is a SoundPool with 22 short effects, which the
 * constructor loads into iSpIndex slots 0–21. The second is a single looping MediaPlayer for
 * background music, chosen from three raw tracks. PlaySound plays an effect by slot number, and
 * PlaySoundX rebuilds the music player for a track number and starts it. iBackClosed mutes the
 * music and iPoolClosed mutes the effects. CloseSound stops both channels, releases both players
 * and sets iSp to null.
 */
package com.dorbenor.zombiefigher;

import android.content.Context;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.SoundPool;

public class GameSound{
    private maincanvas iMain;

    /**
     * -1 means no music track has been chosen; PlaySoundX treats -1 as "do nothing".
     */
    public int iSoundTypeX = -1;
    private SoundPool iSp;
    /**
     * Holds the sample IDs returned by load; only slots 0–21 are filled, so slots 22–29 stay 0.
     */
    private int[] iSpIndex;
    
    private MediaPlayer playerback;
    
    /**
     * The last track number passed to PlaySoundX, stored only after the player has been rebuilt.
     */
    public int huanc;
    
    public boolean iBackClosed;
    public boolean iPoolClosed;
    
    public GameSound(maincanvas aCanvas){
    	iMain = aCanvas;
    	iSoundTypeX = -1;
        iSpIndex = new int[30];
        iBackClosed = false;
        iPoolClosed = false;
        // At most 8 effect streams can play at once, routed through the music stream.
        iSp = new SoundPool(8, AudioManager.STREAM_MUSIC, 100);
        iSpIndex[0] = iSp.load(iMain.getContext(), R.raw.m_button, 1);      //按钮
        iSpIndex[1] = iSp.load(iMain.getContext(), R.raw.ove, 1);           //结束
        iSpIndex[2] = iSp.load(iMain.getContext(), R.raw.gun, 1);           //鸟枪
        iSpIndex[3] = iSp.load(iMain.getContext(), R.raw.shengji, 1);       //升级
        iSpIndex[4] = iSp.load(iMain.getContext(), R.raw.kaishi, 1);        //开始
        iSpIndex[5] = iSp.load(iMain.getContext(), R.raw.shouq, 1);         //守墙
        iSpIndex[6] = iSp.load(iMain.getContext(), R.raw.chengg, 1);        //成功
        iSpIndex[7] = iSp.load(iMain.getContext(), R.raw.shibai, 1);        //失败
        iSpIndex[8] = iSp.load(iMain.getContext(), R.raw.wusheng, 1);       //无声零时
        iSpIndex[9] = iSp.load(iMain.getContext(), R.raw.dianqiang, 1);     //电枪
        iSpIndex[10] = iSp.load(iMain.getContext(), R.raw.bing, 1);          //冰冻
        iSpIndex[11] = iSp.load(iMain.getContext(), R.raw.ak, 1);            //AK47
        iSpIndex[12] = iSp.load(iMain.getContext(), R.raw.san, 1);           //散弹枪
        iSpIndex[13] = iSp.load(iMain.getContext(), R.raw.shou, 1);          //手枪
        iSpIndex[14] = iSp.load(iMain.getContext(), R.raw.huan, 1);          //换枪
        iSpIndex[15] = iSp.load(iMain.getContext(), R.raw.banshou, 1);
        iSpIndex[16] = iSp.load(iMain.getContext(), R.raw.bingsi, 1);        //冰速
        iSpIndex[17] = iSp.load(iMain.getContext(), R.raw.daobos, 1);        //导弹
        iSpIndex[18] = iSp.load(iMain.getContext(), R.raw.tu, 1);       //吐毒液
        iSpIndex[19] = iSp.load(iMain.getContext(), R.raw.tiao, 1);
        iSpIndex[20] = iSp.load(iMain.getContext(), R.raw.luo, 1);
        iSpIndex[21] = iSp.load(iMain.getContext(), R.raw.jin, 1);           //近战
    }
    
    /**
     * Passing true also stops the current music at once; passing false only allows later
     * PlaySoundX calls and does not restart anything.
     */
    public void setStopped (boolean aStop){
       iBackClosed = aStop;
       if (iBackClosed){
           StopSound();
       }
    }

    
    
    
    /**
     * Only stops future PlaySound calls; effects that are already playing keep going.
     */
    public void setClosed  (boolean aStop){
       iPoolClosed = aStop;
    }    

    //音量大小
    public static float TiBackVolume = 4.5f;
    public static float TiPoolVolume = 9.5f;
    
    public static int BackVolum;
    
    /**
     * aType indexes the three-entry array, so only 0 (abos), 1 (put) and 2 (bos) are valid.
     */
    private void InitSoundX(int aType){
		int[] sound = new int[]
	        	   {
		                R.raw.abos,
		                R.raw.put,
	                    R.raw.bos,
	                  };
		iSoundTypeX = aType;
		try{
			// The old player is released before it is replaced, so only one background player
			// exists at a time.
			if(playerback!=null){
				playerback.reset();
				playerback.release();
			}
			playerback = MediaPlayer.create(iMain.getContext(), sound[iSoundTypeX]);
			playerback.setLooping(true);
			playerback.setVolume(TiBackVolume,TiBackVolume);
			
		}catch (IllegalArgumentException e) {
			e.printStackTrace();
		}catch (IllegalStateException e) {
			e.printStackTrace();
		}
		
    }
    
    /**
     * Every call builds a new player, so asking for the track that is already playing restarts it
     * from the beginning.
     */
    public void PlaySoundX(int aType){
    	if (iBackClosed) return;
        if (aType == -1) return;
        InitSoundX(aType);
        huanc=aType;
        try{
        	playerback.start();
        }catch (IllegalArgumentException e) {
			e.printStackTrace();
		 }catch (IllegalStateException e) {
			e.printStackTrace();
		 }
    }
    
    public void PlaySound(int aType){
       if (iPoolClosed) return;
       if (aType == -1) return;
       try{
          // aType must be 0–21 to hit a loaded sample; a loop value of 0 plays the effect once.
          iSp.play(iSpIndex[aType], TiPoolVolume, TiPoolVolume, 1, 0, 0);
       }catch (IllegalArgumentException e) {
			e.printStackTrace();
				}
		 catch (IllegalStateException e) {
			e.printStackTrace();
		 }
    }
    
    
    public void StopSound(){
	  if(playerback!=null){
		  try {
			playerback.stop();
			playerback.release();
			// Setting the field to null makes the next InitSoundX skip the release and create a
			// fresh player.
			playerback=null;
		}catch (Exception e) {
			e.printStackTrace();
		}
	  }
    }
    
    
    /**
     * Stops all 22 filled slots and then releases the pool; iSp is created only in the
     * constructor.
     */
    public void CloseSound(){
       StopSound();  
       if (iSp != null){
             iSp.stop(iSpIndex[0]);
             iSp.stop(iSpIndex[1]);
             iSp.stop(iSpIndex[2]);
             iSp.stop(iSpIndex[3]);
             iSp.stop(iSpIndex[4]);
             iSp.stop(iSpIndex[5]);
             iSp.stop(iSpIndex[6]);
             iSp.stop(iSpIndex[7]);
             iSp.stop(iSpIndex[8]);
             iSp.stop(iSpIndex[9]);
             iSp.stop(iSpIndex[10]);
             iSp.stop(iSpIndex[11]);
             iSp.stop(iSpIndex[12]);             
             iSp.stop(iSpIndex[13]); 
             iSp.stop(iSpIndex[14]);
             iSp.stop(iSpIndex[15]);
             iSp.stop(iSpIndex[16]);
             iSp.stop(iSpIndex[17]);
             iSp.stop(iSpIndex[18]);
             iSp.stop(iSpIndex[19]);             
             iSp.stop(iSpIndex[20]);
             iSp.stop(iSpIndex[21]);
             iSp.release();
             iSp = null;
       }
    }

}
