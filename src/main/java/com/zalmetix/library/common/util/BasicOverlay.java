/*
 * Shows a group of views as separate windows through the system window manager and hides them
 * together. addLayer saves each view with its layout params in the view's tag, show adds every
 * saved view using those params, and hide removes them. A flag stops repeated show or hide calls
 * from acting twice.
 */
package com.zalmetix.library.common.util;

import android.content.Context;
import android.graphics.PixelFormat;
import android.view.View;
import android.view.WindowManager;

import com.zalmetix.decatur.log.Log;

import java.util.Vector;

public class BasicOverlay {
	private static final String LOG_TAG = "BasicOverlay";

	private WindowManager mWindowManager;

	private Vector<View> mAddedViews = new Vector<View>();

	private boolean mShowing;

	public BasicOverlay(Context context) {
		mWindowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
	}	

	/**
	 * A layer added while showing does not appear until the next hide and show.
	 */
	public void addLayer(View view, WindowManager.LayoutParams wLayout) {
		
		// show casts this tag back to layout params, so the tag must not be reused.
		view.setTag(wLayout);
		mAddedViews.add(view);
	}
	
	public void removeLayer(View view) {
		
		if (mAddedViews.contains(view)) {
			
			// This runs even while hidden, so removeView must tolerate views the window manager
			// does not hold.
			removeView(view);
			
			mAddedViews.remove(view);
		}
	}
	
	public boolean isShowing() {
		return mShowing;
	}
	
	public void show() {
		synchronized (BasicOverlay.this) {
			
			if (!mShowing) {
				
				for(View v : mAddedViews) {
					addView(v, (WindowManager.LayoutParams) v.getTag());
				}
				
				mShowing = true;
			}
		}		
	}
	
	public void hide() {
		synchronized (BasicOverlay.this) {
			
			if (mShowing) {
				
				for(View v : mAddedViews) {
					removeView(v);
				}
			
				mShowing = false;
			}
		}		
	}
	
	
	protected WindowManager.LayoutParams getTouchCatchingLayoutParams(int width, int height) {
		
		WindowManager.LayoutParams flagsParams = new WindowManager.LayoutParams(
		        width, height,
		        WindowManager.LayoutParams.TYPE_APPLICATION,
		        WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL | WindowManager.LayoutParams.FLAG_WATCH_OUTSIDE_TOUCH
		                | WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD,
		         PixelFormat.TRANSPARENT);
		
		return flagsParams;
	}
	
	private void addView(View v, WindowManager.LayoutParams layoutParams) {
		
		mWindowManager.addView(v, layoutParams);
	}

	private void removeView(View v) {
		
		try {
			mWindowManager.removeView(v);
		} catch (IllegalArgumentException exception) {
			Log.e(LOG_TAG, "View already removed");
		} 
	}	
}
