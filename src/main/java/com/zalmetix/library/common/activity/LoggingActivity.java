/*
 * Base activity that logs every overridden lifecycle callback under the subclass's simple name
 * while logging is enabled. It also offers onLayoutFinished, a hook that runs once after the
 * content view's first global layout. Each override calls super first and logs afterward, so a log
 * line appears only once the framework step has returned. Subclasses that override
 * onLayoutFinished keep its log line only if they call super.
 */
package com.zalmetix.library.common.activity;

import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.ViewTreeObserver;

import androidx.fragment.app.FragmentActivity;

import com.zalmetix.decatur.log.Log;

public class LoggingActivity extends FragmentActivity
{
	/**
	 * Set in onCreate from the runtime class, so subclasses log under their own name; it is null
	 * before onCreate.
	 */
	private String mClassName;

	public String getLoggingName()
	{
		return mClassName;
	}

	@Override
	protected void onCreate(final Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);

		// Registered before mClassName is assigned, but the callback runs on a later layout pass,
		// so the name is set by the time it logs.
		findViewById(android.R.id.content).getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener()
		{
			@Override
			public void onGlobalLayout()
			{
				// Removed first so the hook fires once instead of on every layout pass.
				findViewById(android.R.id.content).getViewTreeObserver().removeGlobalOnLayoutListener(this);

				onLayoutFinished(savedInstanceState);
			}
		});

		mClassName = getClass().getSimpleName();
		if(Log.isLoggingEnabled())
		{
			Log.d(getLoggingName(), "onCreate(" + savedInstanceState + ")");
		}
	}

	protected void onLayoutFinished(Bundle savedInstanceState)
	{
		if(Log.isLoggingEnabled())
		{
			// Only whether the state is null is logged, not the bundle's contents.
			Log.d(getLoggingName(), "onLayoutFinished(" + (savedInstanceState == null ? "null" : "not null") + ")");
		}
	}

	@Override
	protected void onStart()
	{
		super.onStart();
		if(Log.isLoggingEnabled())
		{
			Log.d(getLoggingName(), "onStart()");
		}
	}

	@Override
	protected void onResume()
	{
		super.onResume();
		if(Log.isLoggingEnabled())
		{
			Log.d(getLoggingName(), "onResume()");
		}
	}

	@Override
	public void onBackPressed()
	{
		super.onBackPressed();
		if(Log.isLoggingEnabled())
		{
			Log.d(getLoggingName(), "onBackPressed()");
		}
	}

	@Override
	public void onLowMemory()
	{
		super.onLowMemory();
		if(Log.isLoggingEnabled())
		{
			Log.d(getLoggingName(), "onLowMemory()");
		}
	}

	@Override
	protected void onPause()
	{
		super.onPause();
		if(Log.isLoggingEnabled())
		{
			Log.d(getLoggingName(), "onPause()");
		}
	}

	@Override
	protected void onStop()
	{
		super.onStop();
		if(Log.isLoggingEnabled())
		{
			Log.d(getLoggingName(), "onStop()");
		}
	}

	@Override
	protected void onDestroy()
	{
		super.onDestroy();
		if(Log.isLoggingEnabled())
		{
			Log.d(getLoggingName(), "onDestroy()");
		}
	}

	@Override
	protected void onSaveInstanceState(Bundle outState)
	{
		super.onSaveInstanceState(outState);
		if(Log.isLoggingEnabled())
		{
			Log.d(getLoggingName(), "onSaveInstanceState()");
		}
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig)
	{
		super.onConfigurationChanged(newConfig);
		if(Log.isLoggingEnabled())
		{
			// Labels the change by comparing the orientation in the current resources with the
			// orientation in the new configuration.
			String type = getResources().getConfiguration().orientation == newConfig.orientation ? "Non-Orientation" : "Orientation";
			Log.d(getLoggingName(), "onConfigurationChanged() " + type);
		}
	}

	@Override
	protected void onNewIntent(Intent intent)
	{
		super.onNewIntent(intent);
		if(Log.isLoggingEnabled())
		{
			Log.d(getLoggingName(), "onNewIntent()");
		}
	}

	@Override
	public void finish()
	{
		super.finish();
		if(Log.isLoggingEnabled())
		{
			Log.d(getLoggingName(), "finish()");
		}
	}

	@Override
	public void startActivity(Intent intent)
	{
		super.startActivity(intent);
		if(Log.isLoggingEnabled())
		{
			// Logs only the intent's action, which is null for explicit intents built with
			// setClass alone.
			Log.d(getLoggingName(), "startActivity(" + intent.getAction() + ")");
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		super.onActivityResult(requestCode, resultCode, data);
		if(Log.isLoggingEnabled())
		{
			// The data intent is joined through string concatenation, so a result with no data
			// prints as null.
			Log.d(getLoggingName(), "onActivityResult(" + requestCode + ", " + resultCode + ", " + data + ")");
		}
	}
}
