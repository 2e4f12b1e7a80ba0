/*
 * Lets a block of content be dragged inside this frame after a long press on a separate anchor
 * view. setContents wraps the content in an inflated layout whose x and y spacer views push it
 * away from the top-left corner, and attaches the touch listener to the anchor. A long press
 * starts a drag and highlights a chosen view, later move events resize the spacers by the
 * pointer's raw travel, and lifting the finger ends the drag and restores the background.
 */
package com.zalmetix.library.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.zalmetix.library.R;

/**
 * Frame whose contents can be dragged around after a long press on an anchor view.
 */

public class PostionableViewPreV11 extends FrameLayout
{
	// Wrapper that contains the content element.
	private PostionableViewContainerPreVersion11 mContentsMoveable;
	/**
	 * mMinTop stays 0 under the attribute-set constructor, and the unselected background is
	 * transparent until setUnhighlightedBackground changes it.
	 */
	private int mMinTop, mUnselectedBackgroundRes = android.R.color.transparent;
	private View mViewToHighlight;

	public PostionableViewPreV11(Context context, int minTop)
	{
		super(context);
		mMinTop = minTop;
	}

	public PostionableViewPreV11(Context context, AttributeSet attrs)
	{
		super(context, attrs);
	}

	public void setContents(View contentsOfViewer, View viewToHighlight, View anchorToDrag)
	{
		this.mViewToHighlight = viewToHighlight;
		anchorToDrag.setOnTouchListener(new DraggableOnTouchListener());

		this.removeAllViews();
		
		mContentsMoveable = new PostionableViewContainerPreVersion11(contentsOfViewer);
		
		addView(mContentsMoveable.getEncapsultation());
	}

	public void setUnhighlightedBackground(int unselectedBackgroundRes)
	{
		mUnselectedBackgroundRes = unselectedBackgroundRes;
	}

	/**
	 * setContents must have run first, since the wrapper is null until then; a delta of 30 on a
	 * spacer 100 px wide asks for 130 px.
	 */
	public void moveByXDelta(float delta)
	{
		mContentsMoveable.setX(mContentsMoveable.getX() + delta);
	}

	public void moveByYDelta(float delta)
	{
		mContentsMoveable.setY(mContentsMoveable.getY() + delta);
	}

	public class DraggableOnTouchListener extends GestureDetector.SimpleOnGestureListener 
	implements View.OnTouchListener
    {
		private float mPreviousRawX;
		private float mPreviousRawY;
		private boolean isLongPressActive = false;
		GestureDetector mOnLongPressGestureDetector = new GestureDetector(getContext(), this);

		@Override
		public boolean onTouch(View v, MotionEvent event)
		{
			mOnLongPressGestureDetector.onTouchEvent(event);

			if (event.getAction() == MotionEvent.ACTION_UP)
			{
				onUp();
				return true;
			}

			// Deltas are measured from the last handled event's raw screen position, e.g. a long
			// press at (100, 300) then a move to (130, 280) shifts x by 30 and y by -20.
			if(isLongPressActive)
			{
				float deltaX = event.getRawX() - mPreviousRawX;
				float deltaY = event.getRawY() - mPreviousRawY;

				moveByXDelta(deltaX);
				// Vertical movement only while the pointer is at or below the minimum top
				if (event.getRawY() >= mMinTop)
				{
					moveByYDelta(deltaY);
				}

				// Updated even when the vertical step was skipped, so the skipped y travel is
				// dropped rather than added to the next delta.
				mPreviousRawX = event.getRawX();
				mPreviousRawY = event.getRawY();
			}
			return true;
		}

		@Override
		public void onLongPress(MotionEvent e)
		{
			// Will start move
			isLongPressActive = true;

        	// Seeds the baseline at the press point so the first move does not jump by the
        	// distance since the last drag.
        	mPreviousRawX = e.getRawX();
        	mPreviousRawY = e.getRawY();

			if(mViewToHighlight != null)
			{
				mViewToHighlight.setBackgroundResource(R.drawable.shape_dotted_outline);
			}
		}

		public void onUp()
		{
			// Stop move
			isLongPressActive = false;

			if(mViewToHighlight != null)
			{
				mViewToHighlight.setBackgroundResource(mUnselectedBackgroundRes);
			}
		}
		
		public boolean isLongPressActive()
		{
			return isLongPressActive;
		}
	}

	/**
	 * Only the inflated layout from getEncapsultation joins the hierarchy; the position is stored
	 * as the size of two spacer views, not as view coordinates.
	 */
	private class PostionableViewContainerPreVersion11 extends View
	{
		View mTopLevelElement;
		private View mX;
		private View mY;

		public PostionableViewContainerPreVersion11(View contentsToMove)
		{
			super(contentsToMove.getContext());
			
			// The cast requires a LinearLayout root; inflating with a null parent leaves layout
			// params unset, hence the explicit match-parent params.
			mTopLevelElement = ((LinearLayout) LayoutInflater.from(contentsToMove.getContext())
					.inflate(R.layout.component_moveable, null));

			mTopLevelElement.setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

			mX = mTopLevelElement.findViewById(R.id.x);
	        mY = mTopLevelElement.findViewById(R.id.y);
	                
			FrameLayout subView = mTopLevelElement.findViewById(R.id.container);
			
			subView.addView(contentsToMove);

		}

		public View getEncapsultation()
		{
			return mTopLevelElement;
		}

		@Override
		public float getX()
		{
			return mX.getWidth();
		}

		@Override
		public float getY()
		{
			return mY.getHeight();
		}

		@Override
		public void setX(float x)
		{
			// Negative positions clamp to 0, e.g. a spacer of 10 moved by -25 becomes 0, so the
			// content stops at the edge.
			if (x < 0)
			{
				x = 0;
			}

			mX.setLayoutParams(new LinearLayout.LayoutParams((int) x, 0));
		}

		@Override
		public void setY(float y)
		{
			if (y < 0)
			{
				y = 0;
			}

			mY.setLayoutParams(new LinearLayout.LayoutParams(0, (int) y));
		}
	}
}
