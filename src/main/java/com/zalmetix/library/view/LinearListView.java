/*
 * List view that measures itself at the full height of all its rows instead of scrolling, then
 * stores that height in its layout params.
 */
package com.zalmetix.library.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.ListView;

/**
 * Custom list view that displays it self in linear view.
 */
public class LinearListView extends ListView {

    // ===========================================================
    // Constructors
    // ===========================================================

    public LinearListView(Context context) {
        super(context);
    }

    public LinearListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LinearListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    // ===========================================================
    // Methods
    // ===========================================================

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // An AT_MOST spec with a very large bound lets the list grow to its content height; ten
        // 48px rows with no dividers measure 480px.
        int expandSpec = MeasureSpec.makeMeasureSpec(0x00ffffff, MeasureSpec.AT_MOST);
        super.onMeasure(widthMeasureSpec, expandSpec);
        // Requires layout params from a parent; storing the measured height there keeps later
        // layout passes at that height.
        ViewGroup.LayoutParams params = getLayoutParams();
        params.height = getMeasuredHeight();
    }
}
