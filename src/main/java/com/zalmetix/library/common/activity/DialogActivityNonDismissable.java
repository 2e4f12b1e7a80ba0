/*
 * Dialog variant that ignores taps outside the pane, so it stays open until it is closed some
 * other way.
 */
package com.zalmetix.library.common.activity;

public class DialogActivityNonDismissable extends DialogActivity
{
	@Override
	protected void onBackgroundClick()
	{
	}
}
