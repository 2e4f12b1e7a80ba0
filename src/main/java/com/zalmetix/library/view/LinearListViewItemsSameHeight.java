/*
 * Stretches a ListView's height to fit all rows, taking each row to be as tall as the first. On
 * draws where the adapter's item count differs from the last count it sized for, it rewrites its
 * own layout height, then draws normally.
 */
package com.zalmetix.library.view;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

public class LinearListViewItemsSameHeight extends ListView {


    private ViewGroup.LayoutParams params;
    private int oldCount;


    public LinearListViewItemsSameHeight(Context context) {
        super(context);
    }

    public LinearListViewItemsSameHeight(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LinearListViewItemsSameHeight(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void onDraw(Canvas canvas) {

        if (getCount() != oldCount) {


            oldCount = getCount();

            View firstChild = getChildAt(0);

            params = getLayoutParams();

            // With 40-pixel rows, 3 items and 2-pixel dividers: 40*(3+1)+2*3 = 166.
            if (oldCount > 0 && firstChild != null)
                params.height = firstChild.getHeight() * (oldCount + 1) + getDividerHeight() * oldCount;
            else if (oldCount > 0) {
                // No row is laid out yet: wrap the rows, then size the list on the next draw
                params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                // Keeps the count check unequal so the next draw retries.
                oldCount = 0;
            } else
                params.height = 0;


            // Requests a new layout at the new height.
            setLayoutParams(params);


        }


        super.onDraw(canvas);
    }
}
