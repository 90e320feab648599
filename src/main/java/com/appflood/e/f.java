package com.appflood.e;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.view.View;

/**
 * Draws a filled bar: background rectangles, a vertical gradient, then the string
 * com.appflood.c.b.b centered in bold.
 */
public final class f extends View {
	private int f=25;
	private Paint b_3;
	private Paint c;
	private Paint a;
	private float d;
	private GradientDrawable e=new GradientDrawable(GradientDrawable.Orientation.BOTTOM_TOP, new int[]{0xff173D6A,0xff4098D8});
	public f(Context context,float scale) {
		super(context);
		// Int times float truncates back to int, so a scale of 1.5 gives a text size of 37, not
		// 37.5.
		f*=scale;
		b_3=new Paint();
		b_3.setTextAlign(Paint.Align.CENTER);
		b_3.setTextSize(f);
		b_3.setAntiAlias(true);
		b_3.setTypeface(Typeface.DEFAULT_BOLD);
		b_3.setColor(0xffEFF1F4);
		b_3.setShadowLayer(2, 0, -1, 0xff405D84);
		
		// offset from the vertical center to the text baseline
		Paint.FontMetrics fontmetrics=b_3.getFontMetrics();
		d=(fontmetrics.bottom-fontmetrics.top)/2-fontmetrics.bottom;
		
		c=new Paint();
		c.setColor(0xFF002454);
		
        a=new Paint();
        a.setColor(0xff061130);
	}

	@Override
	protected final void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		// Any Throwable while drawing is swallowed, so a failure leaves the view partly painted
		// instead of crashing.
		try{
			canvas.drawRect(0, 0, getWidth(), getHeight(), a);
			canvas.drawRect(0, 0, getWidth(), getHeight()+1, c);		
			e.setBounds(0,0,getWidth(), getHeight());
			e.draw(canvas);
			canvas.drawText(com.appflood.c.b.b, getWidth()/2, getHeight()/2+d ,b_3);
		}catch(Throwable t){
		}	
	}
}
