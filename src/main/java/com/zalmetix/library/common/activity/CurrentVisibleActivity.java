/*
 * Tracks the resumed activity in a static field that is set on resume and cleared on pause. On
 * creation, while the splash flag is still unset, it asks the application whether to restart.
 */
package com.zalmetix.library.common.activity;

import android.os.Bundle;

import com.zalmetix.library.common.app.BaseApp;
import com.zalmetix.library.common.service.NativeWrappingService;

public class CurrentVisibleActivity extends LoggingActivity
{

	/**
	 * Null whenever no subclass instance is between onResume and onPause.
	 */
	public static CurrentVisibleActivity mVisibleActivity;

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		if(!AbstractSplashActivity.sInitialized)
		{
			if(((BaseApp) getApplication()).shouldRestart())
			{
				NativeWrappingService.restartAppAfterCrash(this);
			}
		}
	}

	@Override
	protected void onResume()
	{
		super.onResume();
		mVisibleActivity = this;
	}

	@Override
	protected void onPause()
	{
		super.onPause();
		mVisibleActivity = null;
	}
}
