// Stand-in for the Airpush SDK: the banner view. It loads nothing, shows nothing and takes no
// space.
package com.aovzgacbm.dqsxwynja114321;

import android.app.Activity;
import android.view.View;

public class AdView extends View {

	public AdView(Activity activity, String placementType, String bannerType, boolean testMode,
			boolean canShowMR, String animation) {
		super(activity);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		setMeasuredDimension(0, 0);
	}
}
