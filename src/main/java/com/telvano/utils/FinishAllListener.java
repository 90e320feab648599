/*
 * Click handler that closes the QuitImageActivity, then the activity held in SDK.currentActvity.
 */
package com.telvano.utils;

import android.view.View;

class FinishAllListener implements View.OnClickListener
{
	final QuitImageActivity activity;
	
	FinishAllListener(QuitImageActivity act)
	{
		this.activity = act;
	}
	
	public void onClick(View v)
	{
		activity.finish();
		SDK.currentActvity.finish();
	}
}
