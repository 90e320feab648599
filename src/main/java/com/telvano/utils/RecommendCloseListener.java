/*
 * Click handler that closes the RecommendActivity it was built with.
 */
package com.telvano.utils;

import android.view.View;

class RecommendCloseListener
	implements View.OnClickListener
{
	final RecommendActivity activity;

	RecommendCloseListener(RecommendActivity paramRecommendActivity)
	{
		this.activity = paramRecommendActivity;
	}

	public void onClick(View paramView)
	{
		this.activity.finish();
	}
}
