package com.zalmetix.library.view;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The sliding drawer of the panels, with its handle and content given by android:handle and
 * android:content.
 */
@SuppressWarnings("deprecation")
public class SlidingDrawer extends android.widget.SlidingDrawer {

    public interface OnDrawerOpenListener extends android.widget.SlidingDrawer.OnDrawerOpenListener {
    }

    public interface OnDrawerCloseListener extends android.widget.SlidingDrawer.OnDrawerCloseListener {
    }

    public SlidingDrawer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
