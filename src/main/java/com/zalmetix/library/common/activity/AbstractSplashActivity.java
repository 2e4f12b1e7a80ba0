/*
 * Holds a process-wide static flag, read directly by CurrentVisibleActivity, that says whether
 * initialization has been marked done.
 */
package com.zalmetix.library.common.activity;

public abstract class AbstractSplashActivity extends LoggingActivity
{
	protected static boolean sInitialized = false;

	public static boolean hasInitialized()
	{
		return sInitialized;
	}

	public static void setInitialized(boolean initialized)
	{
		sInitialized = initialized;
	}
}
