/*
 * Icon-and-label item for the action bar, inflated once from a layout that subclasses can swap
 * through getViewResource. getView finds the image, label, checkable and spinner views, hides the
 * parts the chosen constructor left unused, turns a label resource into text and attaches the
 * click or touch listener. The label shows only on large or extra-large screens. Accessors for the
 * inner views throw until getView has run.
 */
package com.zalmetix.library.actionbar;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnTouchListener;
import android.view.ViewGroup;
import android.widget.Checkable;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import com.zalmetix.library.R;
import com.zalmetix.library.common.adapter.OverflowAdapter;
import com.zalmetix.library.common.adapter.OverflowAdapter.OverflowItem;

public class ActionBarIcon extends ActionBarItem
{
    /* Icon Id */
	private int mImageId 							= -1;
	/**
	 * -1 means no resource; a label id replaces mLabelString when the view is built.
	 */
	private int mLabelId 							= -1;
    private String mLabelString						= "";
	private OnClickListener mListener 				= null;
	private OnTouchListener mTouchListener 			= null;
	protected View mView							= null;
    protected Checkable mCheckable;
    protected ImageView mImage;
    protected TextView mText;
    private Spinner mSpinner;
    /**
     * Kept on this object, apart from the view's own tag, which getView sets to this item.
     */
    private Object mTag;
    private OverflowItem[] mOverflowItems;
    private String mOverflowTitle;

    /* Constructor */
    public ActionBarIcon(int imageId, int labelId, OnClickListener listener)
    {
    	mImageId = imageId;
    	mLabelId = labelId;
    	mListener = listener;
    }


    /* Constructor */
    public ActionBarIcon(int imageId, OnClickListener listener)
    {
        mImageId = imageId;
        mListener = listener;
    }


    /**
     * Touch-only variant with no click listener and no label, so the label view ends up hidden.
     */
    public ActionBarIcon(int imageId, OnTouchListener touchListener)
    {
        mImageId = imageId;
        mTouchListener = touchListener;
    }
    /* Constructor */
    public ActionBarIcon(int imageId, String labelText, OnClickListener listener)
    {
        mImageId = imageId;
        mLabelString = labelText;
        mListener = listener;
    }

    /* Constructor */
    public ActionBarIcon(int imageId, String labelText, String spinnerTitle, OverflowItem... overflowItems)
    {
        mImageId = imageId;
        mLabelString = labelText;
        mOverflowItems = overflowItems;
        mOverflowTitle = spinnerTitle;
        mListener = new OnClickListener() {
            @Override
            public void onClick(View view)
            {
                mSpinner.performClick();
            }
        };
    }

    /**
     * Subclasses override this to use another layout; getView calls methods on the icon, label and
     * iconSpinner views, so the layout needs those ids.
     */
    protected int getViewResource()
    {
        return R.layout.component_actionbar_icon;
    }

    @Override
    public View getView(Activity context, ViewGroup container)
    {
    	if (mView != null) return mView;
    	
    	mView = context.getLayoutInflater().inflate(getViewResource(), container, false);
    	mView.setTag(this);
    	
        mImage = (ImageView) mView.findViewById(R.id.icon);
        mText = (TextView) mView.findViewById(R.id.label);
        mCheckable = (Checkable) mView.findViewById(R.id.checkable);
        mSpinner = (Spinner) mView.findViewById(R.id.iconSpinner);
    	mSeperatorLeft  = mView.findViewById(R.id.seperatorLeft);
    	mSeperatorRight = mView.findViewById(R.id.seperatorRight);

        // Without overflow items the spinner is hidden, leaving only image and label.
        if (mOverflowItems != null) {
            OverflowAdapter overflowAdapter = new OverflowAdapter(mOverflowTitle, mOverflowItems);
            mSpinner.setAdapter(overflowAdapter);
        } else {
            mSpinner.setVisibility(View.GONE);
        }
    	
        if(mImageId != -1)
            mImage.setImageResource(mImageId);
        else
            mImage.setVisibility(View.GONE);

    	// The resource wins: with both a label id and a string, the string is replaced by the
    	// resolved text.
    	if (mLabelId != -1)
    		mLabelString = context.getResources().getString(mLabelId);
    	
    	// On a large screen with label text the label is shown and filled; on a smaller screen it
    	// stays hidden even though its text is set.
    	setTextVisibility(context, mLabelString);
    	setText(mLabelString);
    	
        if(mListener != null)
        	mView.setOnClickListener(mListener);

        if(mTouchListener != null)
            mView.setOnTouchListener(mTouchListener);

    	return mView;
    }

    protected void setTextVisibility(Activity context, String text)
    {
		// Example: label "Save" on a large layout gives VISIBLE; the same label on a normal
		// screen, or empty text on any screen, gives GONE.
		if(isLargeScreen(context) && text!=null && !text.equals(""))
		{
			mText.setVisibility(View.VISIBLE);
		}
		else
		{
			mText.setVisibility(View.GONE);
		}
    }
    
	private boolean isLargeScreen(Context context)
    {
		// Keeps only the size bits of screenLayout; SMALL and NORMAL fail the test, LARGE and
		// XLARGE pass.
		int screen = context.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK;
    	return screen == Configuration.SCREENLAYOUT_SIZE_LARGE || screen == Configuration.SCREENLAYOUT_SIZE_XLARGE;
    }

	public boolean isDrawn()
    {
		// True once getView has inflated the layout.
		return mView != null;
	}
    
    @Override
    public View getView() {
    	if (mView == null) throw new RuntimeException("getView() called before onCreateActionBarView()");
    	return mView;
    }

    public Checkable getCheckable() {
        if (mCheckable == null) throw new RuntimeException("getCheckable() called before onCreateActionBarView()");
        return mCheckable;
    }
    
    public ImageView getImageView() {
        if (mImage == null) throw new RuntimeException("getImageView() called before onCreateActionBarView()");
        return mImage;
    }
    
    public void setText(String text) {
        if (mText == null) throw new RuntimeException("setText() called before onCreateActionBarView()");
        // Non-empty text is set without changing visibility; null or empty text clears and hides
        // the label, and a later non-empty setText does not show it again.
        if(text != null && !text.equals(""))
        	mText.setText(text);
        else
        {
        	mText.setText("");
        	mText.setVisibility(View.GONE);
        }
    }


    public void setTag(Object tag) {
        mTag = tag;
    }

    public Object getTag() {
        return(mTag);
    }
}
