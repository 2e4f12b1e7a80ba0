/*
 * Base for action bar items whose view can sit between optional left and right separator views. It
 * remembers whether each separator was asked to show, so setVisibility can bring them back when
 * the item reappears.
 */
package com.zalmetix.library.actionbar;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

public abstract class ActionBarItem
{
	protected View mSeperatorLeft, mSeperatorRight;
	
	/**
	 * Set even while the separator view is null, so the request still holds later.
	 */
	private boolean mSeperatorRightShouldBeVisible = false;
	private boolean mSeperatorLeftShouldBeVisible = false;
	
    public abstract View getView();
    public abstract View getView(Activity context, ViewGroup container);
    
    /**
     * Shows or hides the item together with its seperators
     */
    public void setVisibility(int visibility)
    {
    	// Any value other than VISIBLE, INVISIBLE or GONE changes nothing.
    	if(visibility == View.VISIBLE)
    	{
    		getView().setVisibility(View.VISIBLE);
            if(mSeperatorRightShouldBeVisible)
            	showSeperatorRight();
            if(mSeperatorLeftShouldBeVisible)
            	showSeperatorLeft();
    	}
    	else if(visibility == View.INVISIBLE || visibility == View.GONE)
    	{
    		// Separators take the same value, but the flags are untouched, so a later VISIBLE
    		// restores only the requested ones.
    		getView().setVisibility(visibility);
    		if(mSeperatorRight != null)
    			mSeperatorRight.setVisibility(visibility);
    		if(mSeperatorLeft != null)
    			mSeperatorLeft.setVisibility(visibility);
    	}
    }
    
    public void showSeperatorRight()
    {
        if(mSeperatorRight != null)
        {
	    	mSeperatorRight.setVisibility(View.VISIBLE);	
        }
        mSeperatorRightShouldBeVisible = true;
    }
    
    public void showSeperatorLeft()
    {
        if(mSeperatorLeft != null)
        {
	    	mSeperatorLeft.setVisibility(View.VISIBLE);	
        }
        mSeperatorLeftShouldBeVisible = true;
    }

    public void hideSeperatorRight()
    {
    	if(mSeperatorRight != null)
    	{
    		// GONE also frees the separator's layout space.
    		mSeperatorRight.setVisibility(View.GONE);
    	}
    	mSeperatorRightShouldBeVisible = false;
    }
    
    
}
