/*
 * Click handler that only closes the QuitImageActivity it was built with.
 */
package com.telvano.utils;

import android.view.View;

class FinishListener implements View.OnClickListener
{
	final QuitImageActivity activity;
	
	FinishListener(QuitImageActivity act)
	{
		this.activity = act;
	}
	
	public void onClick(View v)
	{
		activity.finish();
	}
}
