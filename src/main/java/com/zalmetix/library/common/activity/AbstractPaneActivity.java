/*
 * Base for pane-style activities that swap their content by string action, with subclasses
 * supplying setFragment, getFragment and goBack. An action that arrives through onNewIntent under
 * the ACTION extra is stored and loaded on the next onResume. The BACK extra sets a shared back
 * target. Activity results go first to the listener given to setContentFragmentForResult, and
 * reach the current fragment only if that listener declines. The back key is routed to goBack, and
 * onLayout runs once after the first global layout, alongside the inherited onLayoutFinished.
 */
package com.zalmetix.library.common.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.ViewTreeObserver;
import android.view.WindowManager;

import com.zalmetix.library.common.fragment.LoggingFragment;

public abstract class AbstractPaneActivity extends CurrentVisibleActivity
{

	public static interface OnFragmentResultListener
	{
		public boolean onFragmentResult(int requestCode, int resultCode, Intent data);
	}

	protected Handler mHandler;
	public OnFragmentResultListener mOnResultsListener;
	public String mActionToLoadOnResume = "";
	public Bundle mBundleForActionToLoad = null;
	/**
	 * Static, so the back target is shared by every instance and outlives any one of them.
	 */
	protected static String mOnBackGoTo = "";

	public void setContentFragmentForResult(String action, Bundle args, OnFragmentResultListener listener)
	{
		this.mOnResultsListener = listener;
		setFragment(action, args);
	}

	@Override
	protected void onCreate(final Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		mHandler = new Handler();
		getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
		findViewById(android.R.id.content).getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener()
		{
			@Override
			public void onGlobalLayout()
			{

				// Removed before anything else so onLayout fires only once; a global layout
				// listener otherwise runs on every layout pass.
				findViewById(android.R.id.content).getViewTreeObserver().removeGlobalOnLayoutListener(this);
				runOnUiThread(new Runnable()
				{
					@Override
					public void run()
					{
						onLayout(savedInstanceState);
					}
				});

			}
		});

	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		super.onActivityResult(requestCode, resultCode, data);
		if(mOnResultsListener != null)
		{
			if(mOnResultsListener.onFragmentResult(requestCode, resultCode, data))
			{
				return;
			}
		}
		// Reached when no listener is set or when the listener returns false.
		getFragment().onActivityResult(requestCode, resultCode, data);
	}

	protected void onLayout(Bundle savedInstanceState)
    {
    }

	@Override
	protected void onNewIntent(Intent intent)
	{
		setIntent(intent);
		if(intent.getExtras() != null)
		{
			if(intent.getExtras().containsKey("ACTION"))
			{
				mActionToLoadOnResume = intent.getExtras().getString("ACTION");
				// The whole extras bundle, ACTION key included, becomes the fragment's args.
				mBundleForActionToLoad = intent.getExtras();
			}
			if(intent.getExtras().containsKey("BACK"))
			{
				mOnBackGoTo = intent.getExtras().getString("BACK");
			}
		}
	}

	@Override
	protected void onResume()
	{
		super.onResume();
		// An empty string means nothing is pending. Both fields are cleared after loading so the
		// same action is not reloaded on every later resume.
		if(!mActionToLoadOnResume.equals(""))
		{
			setFragment(mActionToLoadOnResume, mBundleForActionToLoad);
			mBundleForActionToLoad = null;
			mActionToLoadOnResume = "";
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event)
	{
		if(keyCode == KeyEvent.KEYCODE_BACK)
		{
			goBack();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	public abstract void setFragment(String action, Bundle args);
	public abstract LoggingFragment getFragment();
	public abstract void goBack();
}
