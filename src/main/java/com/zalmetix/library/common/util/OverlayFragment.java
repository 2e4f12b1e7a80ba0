/*
 * Hosts a content fragment's view inside a draggable, resizable floating panel layered over the
 * activity. The constructor inflates the fragment's view, measures the screen and computes large
 * and small sizes. It then wraps the view in a PostionableView, added as a full-screen
 * touch-catching layer. Size toggles between the two presets, each clamped to the stored screen
 * size, and refreshPosition pulls the panel back inside the screen after it moves. Touches are
 * forwarded with the status bar height added to y, and mFocusListener remembers the last focused
 * EditText.
 */
package com.zalmetix.library.common.util;

import android.annotation.SuppressLint;
import android.graphics.Point;
import android.graphics.Rect;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.FrameLayout;

import androidx.fragment.app.FragmentActivity;

import com.zalmetix.decatur.log.Log;
import com.zalmetix.library.R;
import com.zalmetix.library.common.fragment.ContentFragment;
import com.zalmetix.library.view.PostionableView;

public abstract class OverlayFragment extends BasicOverlay {

    private static final String LOG_TAG = "OverlayFragment";

    protected FragmentActivity mActivity;
    private ViewGroup mContents;
    private View mDragSurface;
    private View mHighlightable;
    private int mBackground = R.drawable.floating_dialog_background;
    protected int mLargeWidth;
    protected int mSmallWidth;
    protected int mSmallHeight;
    protected int mLargeHeight;
    private boolean large = true;
    private int mScreenWidth;
    private int mScreenHeight;
    private PostionableView mPostionableView;
    private EditText mEditText;

    public OverlayFragment(FragmentActivity activity, int minWidth, int minHeight) {
        super(activity);
        mActivity = activity;
        // Must run first, because it sets mContents, which refreshSize and PostionableView both
        // use; it calls the abstract getFragment while the subclass's own fields are still
        // uninitialised.
        getFragmentView();

        Point screenSize = ActivityUtils.getScreenSize(mActivity);
        mScreenWidth = screenSize.x;
        mScreenHeight = screenSize.y;
        // A positive minHeight replaces the measured screen height as the vertical limit; zero or
        // a negative value keeps the real height.
        int height = minHeight > 0 ? minHeight : mScreenHeight;
        mScreenHeight = height;
        setMinAndMaxDimens();

        mPostionableView = new PostionableView(mActivity, minWidth);
        mPostionableView.setContents(mContents, mHighlightable, mDragSurface);
        mPostionableView.setUnhighlightedBackground(mBackground);

        WindowManager.LayoutParams layoutParam = getTouchCatchingLayoutParams(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
        addLayer(mPostionableView, layoutParam);
    }

    public void setMinAndMaxDimens(){
        // At density 2, 500 dp is 1000 px, giving a small width of 800, a large height of 800 and
        // a small height of 640.
        mLargeWidth = ActivityUtils.getPixelsFromDp(mActivity, 500);
        mSmallWidth = (int) (mLargeWidth * 0.8d);
        mLargeHeight = (int) (mLargeWidth * 0.8d);
        mSmallHeight = (int) (mLargeHeight * 0.8d);
        refreshSize();
    }

    protected boolean shouldShowResize() {
        return ActivityUtils.isLargeScreen(mActivity);
    }

    private void getFragmentView() {
        ContentFragment fragment = getFragment();
        // onCreateView is called directly, with no container and no saved state.
        mContents = (ViewGroup) fragment.onCreateView(LayoutInflater.from(mActivity), null, null);
        mContents.setBackgroundResource(mBackground);
        mHighlightable = mContents;
        // The fragment's action bar view is the handle the panel is dragged by.
        mDragSurface = fragment.getActionBarView();
    }

    protected abstract ContentFragment getFragment();

    protected void toggleSize() {
        // Layout params are changed on the UI thread, so callers on other threads can toggle the
        // size.
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                large = !large;
                refreshSize();
            }
        });
    }

    protected void refreshSize() {

        int screenWidth = mScreenWidth;
        int screenHeight = mScreenHeight;

        if (large) {

            // Each preset is capped by the screen: a 720 px wide screen with a 1000 px large width
            // gives 720.
            int width = mLargeWidth < screenWidth ? mLargeWidth : screenWidth;
            int height = mLargeHeight < screenHeight ? mLargeHeight : screenHeight;
            mContents.setLayoutParams(new FrameLayout.LayoutParams(width, height));

        } else {

            int width = (mSmallWidth < screenWidth) ? mSmallWidth : screenWidth;
            int height = (mSmallHeight < screenHeight) ? mSmallHeight : screenHeight;

            mContents.setLayoutParams(new FrameLayout.LayoutParams(width, height));
        }
    }

    public void refreshPosition() {
        //must check relevant location on screen to ditemine if 'off'
        int[] location = new int[2];
        // Absolute screen coordinates are compared with the stored screen size, which may be the
        // minHeight limit rather than the real height.
        mContents.getLocationOnScreen(location);

        int x = location[0];
        int y = location[1];

        boolean xOverflow = false;
        boolean yOverflow = false;

        if ((x + mContents.getWidth()) > mScreenWidth) {
            Log.d(LOG_TAG, "X - OVERFLOW");
            xOverflow = true;
        }
        if ((y + mContents.getHeight()) > mScreenHeight) {
            Log.d(LOG_TAG, "Y - OVERFLOW");
            yOverflow = true;
        }
        //if overflow, move back so the right/bottom edge lies on the screen edge
        if (xOverflow) {
            // Moves the panel so its right edge meets the screen edge: x 600 and width 300 on a
            // 720 px screen give 420.
            float positionLeft = mScreenWidth - mContents.getWidth();
            mContents.setX(positionLeft);
        }
        if (yOverflow) {
            float positionTop = mScreenHeight - mContents.getHeight();
            mContents.setY(positionTop);
        }
    }

    public PostionableView getPositionableView() {
        return mPostionableView;
    }

    public void setOnTouchListener(final View.OnTouchListener listener) {
        getPositionableView().setOnTouchListener(new View.OnTouchListener() {

            // The status bar height is read once, when the listener is created, so later changes
            // are not picked up.
            int yOffset = getStatusBarHeight();

            @SuppressLint("ClickableViewAccessibility")
            @Override
            public boolean onTouch(View v, MotionEvent event) {

                // Shifts y by the status bar height before forwarding; the event is always
                // consumed, whatever the listener returns.
                event.setLocation(event.getX(), (event.getY() + yOffset));
                listener.onTouch(v, event);
                return true;
            }
        });
    }

    public int getStatusBarHeight() {
        Rect rectangle = new Rect();
        Window window = mActivity.getWindow();
        window.getDecorView().getWindowVisibleDisplayFrame(rectangle);
        // The top of the visible display frame is taken as the status bar height.
        int statusBarHeight = rectangle.top;
        return statusBarHeight;
    }

    public void setScreenSize(int width, int height) {
        this.mScreenWidth = width;
        this.mScreenHeight = height;
        // Re-applies the current preset so the panel fits the new bounds; its position is not
        // rechecked until refreshPosition runs.
        refreshSize();
    }

    public View.OnFocusChangeListener mFocusListener = new View.OnFocusChangeListener() {
        @Override
        public void onFocusChange(View view, boolean hasFocus) {
            if (hasFocus) {
                // Attach this listener only to EditText views, because the focused view is cast
                // without a check; it keeps the last one to gain focus, and losing focus does not
                // clear it.
                mEditText = (EditText) view;
            }
        }
    };

    public EditText getFocus(){
        // Null until an EditText wired to mFocusListener has gained focus.
        return mEditText;
    }



}
