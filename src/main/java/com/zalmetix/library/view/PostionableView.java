/*
 * FrameLayout holding one content view that the user drags after a long press on a chosen touch
 * receiver. setContents must be called first: it stores the views and installs
 * DraggableOnTouchListener. That listener feeds a GestureDetector, outlines the highlight view on
 * long press, moves the content by the finger's movement through moveByXDelta and moveByYDelta,
 * and restores the unhighlighted background on release.
 */
package com.zalmetix.library.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import com.zalmetix.library.R;

public class PostionableView extends FrameLayout {
    private View mContentsMoveable;
    private View mViewToHighlight;
    /**
     * Lowest y the content may reach; only the (Context, int) constructor sets it, and XML
     * inflation leaves it at 0.
     */
    private int mMinTop = 0;
    private int mUnselectedBackgroundRes = android.R.color.transparent;

    public PostionableView(Context context, int top) {
        super(context);
        mMinTop = top;
    }

    public PostionableView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setContents(View contents, View highlightedView, View touchReceiver) {
        mViewToHighlight = highlightedView;
        mContentsMoveable = contents;

        // The listener consumes every event, so the receiver's own click handling is never
        // reached.
        touchReceiver.setOnTouchListener(new DraggableOnTouchListener());

        removeAllViews();
        addView(mContentsMoveable);
    }

    public void setUnhighlightedBackground(int attributeResId) {
        mUnselectedBackgroundRes = attributeResId;
    }

    public void moveByXDelta(float xDelta) {
        int xNew = (int) (mContentsMoveable.getX() + xDelta);
        // A move that would put the content on or past either edge is dropped, not clamped. With a
        // width of 500 and content 100 wide, x 390 plus 20 gives 410, and 510 is not under 500, so
        // the content stays at 390.
        if (xNew > 0 && xNew + mContentsMoveable.getWidth() < getWidth()) {
            mContentsMoveable.setX(xNew);
        }
    }

    public void moveByYDelta(float yDelta) {
        int yNew = (int) (mContentsMoveable.getY() + yDelta);
        // y is raised to mMinTop before the bounds check; with mMinTop 50, y 60 moved by -30 lands
        // at 50.
        if(yNew < mMinTop) {
            yNew = mMinTop;
        }
        if (yNew > 0 && yNew + mContentsMoveable.getHeight() < getHeight()) {
            mContentsMoveable.setY(yNew);
        }
    }

    public class DraggableOnTouchListener extends GestureDetector.SimpleOnGestureListener implements OnTouchListener {

        GestureDetector mOnLongPressGestureDetector;

        private boolean isLongPressActive = false;
        private float mPreviousRawX;
        private float mPreviousRawY;


        public DraggableOnTouchListener() {
            mOnLongPressGestureDetector = new GestureDetector(getContext(), this);
        }

        @Override
        public boolean onTouch(View contents, MotionEvent event) {
            mOnLongPressGestureDetector.onTouchEvent(event);
            if (event.getAction() == MotionEvent.ACTION_UP) {
                onUp();
                return true;
            }
            if (isLongPressActive) {
                // Raw screen coordinates keep each delta unaffected by the content moving under
                // the finger; each delta is measured from the previous event, starting from the
                // long-press position.
                float xDelta = event.getRawX() - mPreviousRawX;
                float yDelta = event.getRawY() - mPreviousRawY;

                moveByXDelta(xDelta);
                moveByYDelta(yDelta);

                mPreviousRawX = event.getRawX();
                mPreviousRawY = event.getRawY();
            }
            return true;
        }


        @Override
        public void onLongPress(MotionEvent e) {
            isLongPressActive = true;
            mPreviousRawX = e.getRawX();
            mPreviousRawY = e.getRawY();
            if (mViewToHighlight != null) {
                mViewToHighlight.setBackgroundResource(R.drawable.shape_dotted_outline);
            }
        }

        public void onUp() {
            isLongPressActive = false;
            if (mViewToHighlight != null) {
                mViewToHighlight.setBackgroundResource(mUnselectedBackgroundRes);
            }
        }

        public boolean isLongPressActive() {
            return isLongPressActive;
        }

    }
}
