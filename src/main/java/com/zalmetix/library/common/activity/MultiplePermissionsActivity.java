/*
 * Runs a runtime permission request for a string array passed through newIntent and reports the
 * result to a static listener. If every permission is already held, the listener fires at once and
 * the activity finishes without a prompt. An intent without the array just finishes. After the
 * system dialog answers, the permissions are checked again, and the listener fires only when all
 * of them are held.
 */
package com.zalmetix.library.common.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.zalmetix.library.common.util.PermissionUtils;

public class MultiplePermissionsActivity extends LoggingActivity {
	
	public interface PermissionsListener{
		void onPermissionsGranted();
	}
	
	private static final String PERMISSIONS = "permissions";
	private static final int REQUEST_CODE_PERMISSIONS = 1347;
	
	/**
	 * Static, so it is shared by every instance and must be set before the activity starts. It is
	 * cleared after a dialog answer.
	 */
	private static PermissionsListener mListener;
	
	public static void setPermissionsListener(PermissionsListener listener){
		MultiplePermissionsActivity.mListener = listener;
	}
	
	public static Intent newIntent(Context context, String[] permissions){
		Intent intent = new Intent();
		intent.putExtra(PERMISSIONS, permissions);
		intent.setClass(context, MultiplePermissionsActivity.class);
		// Lets a caller outside an activity start this screen.
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		return intent;
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		if(savedInstanceState==null){
			if(getIntent().hasExtra(PERMISSIONS)){
				String[] permissions = getIntent().getStringArrayExtra(PERMISSIONS);
				if(PermissionUtils.hasPermissions(this, permissions)){
					if(mListener!=null) mListener.onPermissionsGranted();
					finish();
				}else{
					PermissionUtils.requestPermissions(this, permissions, REQUEST_CODE_PERMISSIONS);
				}
			}else{
				finish();
			}
		}
		
	}
	
	@Override
	public void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults ) {
		if(requestCode == REQUEST_CODE_PERMISSIONS){
			onPermissionsResponse();
		}
		finish();
	}
	
	private void onPermissionsResponse(){
		// Checks the held permissions again rather than reading grantResults.
		if(PermissionUtils.hasPermissions(this, getIntent().getStringArrayExtra(PERMISSIONS))){
			if(mListener!=null) mListener.onPermissionsGranted();
		}
		mListener = null;
	}

}
