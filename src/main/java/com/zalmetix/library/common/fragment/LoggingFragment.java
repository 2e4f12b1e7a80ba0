/*
 * Base fragment that logs each lifecycle callback under the concrete subclass's simple name when
 * logging is enabled, and gives subclasses an onLayoutFinished callback. scheduleOnLayoutFinished
 * attaches a one-shot global layout listener to the activity's content view. The listener posts
 * onLayoutFinished to mHandler, so the callback runs after the next layout pass. Scheduling
 * happens in onCreate, in onCreateView and after each orientation change, so onLayoutFinished may
 * run more than once per instance.
 */
package com.zalmetix.library.common.fragment;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;

import androidx.fragment.app.Fragment;

import com.zalmetix.decatur.log.Log;

public abstract class LoggingFragment extends Fragment
{
    /**
     * Taken from the runtime class, so logs show the subclass name rather than LoggingFragment.
     */
    private String mClassName = this.getClass().getSimpleName();
    /**
     * Last seen orientation, so that only real orientation changes are reported.
     */
    private int mCurrentOrientation;
    protected Handler mHandler;

    public String getLoggingName()
    {
        return mClassName;
    }

    /**
     * To be overridden by subclasses to provide specific layout finished operations
     */
    protected void onLayoutFinished(Bundle savedInstanceState)
    {
        if (Log.isLoggingEnabled())
            Log.d(getLoggingName(), "onLayoutFinished()");
    }

    @Override
    public void onAttach(Context activity)
    {
        super.onAttach(activity);

        String activityName = activity.getClass().getSimpleName();

        if (Log.isLoggingEnabled())
            Log.d(getLoggingName(), "onAttach() to " + activityName);
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        if (Log.isLoggingEnabled())
            Log.d(getLoggingName(), "onCreate()");

        // Created before the first scheduling call because the layout listener posts to it. The
        // no-argument Handler binds to the calling thread's looper, here the main thread.
        mHandler = new Handler();

        mCurrentOrientation = getResources().getConfiguration().orientation;

        scheduleOnLayoutFinished(savedInstanceState);  // allows onLayoutFinished to run from onCreate()
    }


    @Override
    public void onConfigurationChanged(Configuration newConfig)
    {
        if (Log.isLoggingEnabled())
            Log.d(this.getLoggingName(), "onConfigurationChanged(" + newConfig + ")");

        super.onConfigurationChanged(newConfig);

        // Configuration changes that keep the orientation, such as a keyboard change, do not reach
        // onOrientationChanged; a change from portrait to landscape does.
        if (mCurrentOrientation != getResources().getConfiguration().orientation)
        {
            mCurrentOrientation = getResources().getConfiguration().orientation;
            onOrientationChanged(getResources().getConfiguration().orientation);
        }
    }

    public void onOrientationChanged(int newOrientation)
    {
        if (Log.isLoggingEnabled())
            Log.d(this.getLoggingName(), "onOrientationChanged(" + newOrientation + ")");

        // A rotation-triggered pass has no saved state, so onLayoutFinished receives null.
        scheduleOnLayoutFinished(null);
    }

    private void scheduleOnLayoutFinished(final Bundle savedInstanceState)
    {
        // Signal to subclass that all work on UI is finished after layout completed
        if (isAdded())
        {
            // Needs an attached activity, which the isAdded check guards; when the fragment is not
            // added, nothing is scheduled.
            final View root = getActivity().findViewById(android.R.id.content);

            root.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener()
            {
                @Override
                public void onGlobalLayout()
                {
                    // Removed on its first call, so each scheduling produces a single
                    // onLayoutFinished.
                    root.getViewTreeObserver().removeGlobalOnLayoutListener(this);

                    // Posting defers the callback until the current layout traversal has returned.
                    mHandler.post(new Runnable()
                    {
                        @Override
                        public void run()
                        {
                            // Call onLayoutFinished
                            onLayoutFinished(savedInstanceState);
                        }
                    });
                }
            });
        }

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        if (Log.isLoggingEnabled())
            Log.d(getLoggingName(), "onCreateView(inflater, container, " + savedInstanceState + ")");

        // A second scheduling in addition to the one in onCreate; if both listeners fire,
        // onLayoutFinished runs twice.
        scheduleOnLayoutFinished(savedInstanceState);

        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState)
    {
        super.onActivityCreated(savedInstanceState);

        if (Log.isLoggingEnabled())
            Log.d(getLoggingName(), "onActivityCreated() with Activity " + getActivity().getClass().getSimpleName());
    }

    @Override
    public void onStart()
    {
        super.onStart();

        if (Log.isLoggingEnabled())
            Log.d(getLoggingName(), "onStart()");
    }

    @Override
    public void onResume()
    {
        super.onResume();

        if (Log.isLoggingEnabled())
            Log.d(getLoggingName(), "onResume()");

    }

    @Override
    public void onPause()
    {
        super.onPause();

        if (Log.isLoggingEnabled())
            Log.d(getLoggingName(), "onPause()");

    }

    @Override
    public void onStop()
    {
        super.onStop();

        if (Log.isLoggingEnabled())
            Log.d(getLoggingName(), "onStop()");
    }

    @Override
    public void onDestroyView()
    {
        super.onDestroyView();

        if (Log.isLoggingEnabled())
            Log.d(getLoggingName(), "onDestroyView()");
    }

    @Override
    public void onDestroy()
    {
        super.onDestroy();

        if (Log.isLoggingEnabled())
            Log.d(getLoggingName(), "onDestroy()");
    }

    @Override
    public void onDetach()
    {
        super.onDetach();

        if (Log.isLoggingEnabled())
            Log.d(getLoggingName(), "onDetach()");
    }

    @Override
    public void onSaveInstanceState(Bundle outState)
    {
        super.onSaveInstanceState(outState);

        if (Log.isLoggingEnabled())
            Log.d(getLoggingName(), "onSaveInstanceState()");
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);

        if (Log.isLoggingEnabled())
            Log.d(getLoggingName(), "onActivityResult(" + requestCode + ", " + resultCode + ", " + data + ")");
    }

    /**
     * Logs and returns false; ContentFragment overrides it without calling this version.
     */
    public boolean onBack()
    {
        if (Log.isLoggingEnabled())
            Log.d(getLoggingName(), "onBack()");

        return false;
    }
}
