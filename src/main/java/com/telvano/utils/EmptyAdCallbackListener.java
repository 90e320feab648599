/*
 * No-op AdCallbackListener for callers that must pass a listener but do not react to caching,
 * errors, smart-wall events or video events.
 */
package com.telvano.utils;

import com.aovzgacbm.dqsxwynja114321.AdCallbackListener;

class EmptyAdCallbackListener
	implements AdCallbackListener
{
	@Override
	public void onAdCached( AdCallbackListener.AdType type )
	{
		
	}

	@Override
	public void onAdError( String msg )
	{
		
	}

	@Override
	public void onSDKIntegrationError( String msg )
	{
		
	}

	@Override
	public void onSmartWallAdClosed()
	{
		
	}

	@Override
	public void onSmartWallAdShowing()
	{
		
	}

	@Override
	public void onVideoAdFinished()
	{
		
	}

	@Override
	public void onVideoAdShowing()
	{
		
	}
}
