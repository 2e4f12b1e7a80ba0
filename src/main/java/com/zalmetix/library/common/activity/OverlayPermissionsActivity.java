/*
 * Asks the user for the draw-over-other-apps permission through the system settings screen for
 * this package and reports the outcome to a static listener. Below API 23, or when the permission
 * is already held, it finishes at once without calling the listener. On return from settings, it
 * checks canDrawOverlays again, calls onPermissionsGranted or onPermissionsRejected, and clears
 * the listener.
 */
package com.zalmetix.library.common.activity;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;

public class OverlayPermissionsActivity extends LoggingActivity {
	
	public interface PermissionsListener{
		void onPermissionsGranted();
		void onPermissionsRejected();
	}
	
	private static final int REQUEST_CODE = 1344;
	
	/**
	 * Static, so it must be set before the activity starts, and it serves one request.
	 */
	private static PermissionsListener mListener;
	
	public static void setPermissionsListener(PermissionsListener listener){
		OverlayPermissionsActivity.mListener = listener;
	}
	
	public static Intent newIntent(Context context){
		Intent intent = new Intent();		
		intent.setClass(context, OverlayPermissionsActivity.class);
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		return intent;
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		if(Build.VERSION.SDK_INT >=  Build.VERSION_CODES.M && !Settings.canDrawOverlays(this)){			
			final Uri packageUri = Uri.parse("package:" + getPackageName());
		    final Intent intent = new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, packageUri);
		    startActivityForResult(intent, REQUEST_CODE);
		}else{
			finish();
		}
	}
	
	@Override 
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		if ( requestCode == REQUEST_CODE && Build.VERSION.SDK_INT >=  Build.VERSION_CODES.M) {			
		    // The result code is not used; the current permission state decides which callback
		    // runs.
		    if (Settings.canDrawOverlays(this) && mListener!=null){
	            mListener.onPermissionsGranted();
	        }else if(mListener!=null){
	        	mListener.onPermissionsRejected();
	        }
		    mListener = null;
		}
		finish();
	}

}
