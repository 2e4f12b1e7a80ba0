/*
 * Makes sure fine location permission is held and then notifies a static listener. On first
 * creation it calls the listener and finishes if permission is already granted, requests it if it
 * may still be asked, and otherwise just finishes. The request result re-checks the permission,
 * notifies the listener if it was granted, then clears the listener and finishes. The action
 * string from the intent is kept across recreation through saved state.
 */
package com.zalmetix.library.common.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.zalmetix.library.common.util.BundleUtils;
import com.zalmetix.library.common.util.PermissionUtils;

public class LocationPermissionsActivity extends LoggingActivity
{

	public interface PermissionsListener
	{
		public void onPermissionsGranted();
	}

	private static final String ACTION = "action";

	/**
	 * Static so a caller can register it before starting the activity; only a permission response
	 * clears it.
	 */
	private static PermissionsListener mListener;

	private String mAction;

	private static final int REQUEST_CODE_PERMISSIONS = 1345;

	public static void setPermissionsListener(PermissionsListener listener)
	{
		mListener = listener;
	}

	public static Intent newIntent(Context ctx, String action)
	{
		Intent i = new Intent();
		i.putExtras(BundleUtils.getBundleFromString(action));
		i.setClass(ctx, LocationPermissionsActivity.class);
		// NEW_TASK lets this intent be started from a context that is not an activity.
		i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		return i;
	}

	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);

		if(savedInstanceState == null)
		{
			Bundle args = getIntent().getExtras();
			if(args != null)
			{
				mAction = BundleUtils.getStringFromBundle(args);
			}

			if(PermissionUtils.hasPermissionForFineLocation(this))
			{
				if(mListener != null)
				{
					mListener.onPermissionsGranted();
				}
				finish();
				return;
			}
			else if(PermissionUtils.shouldAskForFineLocation(this))
			{
				PermissionUtils.markedPermissionAsAskedForFineLocation(this);
				PermissionUtils.requestPermissionsForFineLocation(this, REQUEST_CODE_PERMISSIONS);
			}
			else
			{
				finish();
			}
		}
		else
		{
			mAction = savedInstanceState.getString(ACTION);
		}

	}

	public void onSaveInstanceState(Bundle outState)
	{
		super.onSaveInstanceState(outState);
		outState.putString(ACTION, mAction);
	}

	@Override
	public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults)
	{
		if(requestCode == REQUEST_CODE_PERMISSIONS)
		{
			onLocationPermissionResponse();
		}
		// Finishes for any request code, not only this activity's own.
		finish();
	}

	private void onLocationPermissionResponse()
	{
		if(PermissionUtils.hasPermissionForFineLocation(this))
		{
			if(mListener != null)
			{
				mListener.onPermissionsGranted();
			}
		}
		mListener = null;
	}

}
