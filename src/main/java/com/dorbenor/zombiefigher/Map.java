/*
 * Loads the background bitmaps for scene number Abt and tiles them across the screen with
 * parallax. When GT.iCanvas.oth() is true, the "f"-prefixed images are loaded and front stays
 * null. paint draws the far layer at one fifth of the scroll offset Mx and the near layer at the
 * full Mx. Bpaint draws front at one tenth of Mx.
 */
package com.dorbenor.zombiefigher;

import android.graphics.Bitmap;
import android.graphics.Canvas;

public class  Map{

	public Bitmap maA,maB,front;
	
	public Map(int Abt){
		if(GT.iCanvas.oth()) {
			maA=GT.Imagecreate("fbackback"+Abt+".png");
			maB=GT.Imagecreate("fbackfront"+Abt+".png");
		}else{
			maA=GT.Imagecreate("backback"+Abt+".png");
			maB=GT.Imagecreate("backfront"+Abt+".png");
			front=GT.Imagecreate("front"+Abt+".png");
		}
	}
	
	public void kong(){
			maA=null;
		    maB=null;
		    front=null;
	}
    
	public void Draw(Canvas g,Bitmap aBitmap,int iBitmapWidth,int iNum,int iX,int iY){
	    for (int i=0;i<iNum;i++){
	    	GT.drawImage (g, aBitmap, i*iBitmapWidth + iX, iY, 0);
	    }
	} 
	 
	public void paint(Canvas g, int Mx,int My,int zhen){ 
 		GT.setColor(0,0,0);
 		GT.fillRect(g, 0,0,854, 480);
 		if(GT.iCanvas.oth()) {
	 		// 1712/8560 is 0.2 in integer arithmetic, so Mx = -1000 gives t = -200.
	 		int t=Mx*1712/8560;  
	 		Draw(g,maA, maA.getWidth(), 18, t,My+zhen);		
			Draw(g,maB,maB.getWidth(),35,Mx,My+zhen);  
		} else {
	 		int t=Mx*1712/8560; 
	 		Draw(g,maA, maA.getWidth(), 5, t,My+zhen);		
			Draw(g,maB,maB.getWidth(),10,Mx,My+zhen);  
		}
	}
	
	public void Bpaint(Canvas g, int Mx,int My ,int zhen){
 		// 854/8540 is 0.1, so Mx = -1000 gives t = -100.
 		int t=Mx*854/8540;
 		if(!GT.iCanvas.oth()) {
 			Draw(g,front, 854, 10, t,My+zhen);
        }
	}
	
}
