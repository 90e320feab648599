/*
 * Draws a full-size view background of two solid rectangles covered by a vertical two-colour
 * gradient, then centres one line of bold, shadowed text taken from com.appflood.c.b.b. The
 * constructor scales the text size and works out the baseline offset once, and onDraw uses that
 * offset on every frame. Any Throwable thrown while drawing is caught and ignored inside onDraw.
 */
package com.appflood.e;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.view.View;

public final class f extends View {
	private int textSize=25;
	private Paint textPaint;
	private Paint fillPaint;
	private Paint backgroundPaint;
	private float baselineOffset;
	private GradientDrawable gradient=new GradientDrawable(GradientDrawable.Orientation.BOTTOM_TOP, new int[]{0xff173D6A,0xff4098D8});
	public f(Context context,float scale) {
		super(context);
		// The compound assignment casts the float product back to int, so the size is truncated: a
		// scale of 1.5 gives 37, not 37.5.
		textSize*=scale;
		textPaint=new Paint();
		textPaint.setTextAlign(Paint.Align.CENTER);
		textPaint.setTextSize(textSize);
		textPaint.setAntiAlias(true);
		textPaint.setTypeface(Typeface.DEFAULT_BOLD);
		textPaint.setColor(0xffEFF1F4);
		textPaint.setShadowLayer(2, 0, -1, 0xff405D84);
		
		// offset from the vertical center to the text baseline
		Paint.FontMetrics fontmetrics=textPaint.getFontMetrics();
		// With top -30 and bottom 8, this is 38/2 - 8 = 11, which puts the middle of the glyph box
		// on the view centre.
		baselineOffset=(fontmetrics.bottom-fontmetrics.top)/2-fontmetrics.bottom;
		
		fillPaint=new Paint();
		fillPaint.setColor(0xFF002454);
		
        backgroundPaint=new Paint();
        backgroundPaint.setColor(0xff061130);
	}

	@Override
	protected final void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		try{
			canvas.drawRect(0, 0, getWidth(), getHeight(), backgroundPaint);
			canvas.drawRect(0, 0, getWidth(), getHeight()+1, fillPaint);		
			gradient.setBounds(0,0,getWidth(), getHeight());
			gradient.draw(canvas);
			// With CENTER alignment, x is the middle of the text; getWidth()/2 is integer
			// division.
			canvas.drawText(com.appflood.c.b.b, getWidth()/2, getHeight()/2+baselineOffset ,textPaint);
		}catch(Throwable t){
		}	
	}
}
