/*
 * Seek bar that draws its progress as a whole-number percentage, centered on the bar, using a
 * paint from SeekerBarPercentPaint.
 */
package com.zalmetix.library.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatSeekBar;

/**
 * Custom control for the seek bar
 */

public class HorizontalSeekBar extends AppCompatSeekBar {
    private static final float MAXIMUM_ZOOM = 750;

    private Paint mPercentPaint;

    public HorizontalSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        mPercentPaint = SeekerBarPercentPaint.getPaint(context);
    }

    @Override
    protected synchronized void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Progress is scaled against 750, not getMax(); progress 375 gives 375 / 750 * 100 = 50,
        // drawn as "50%".
        String percentage = Integer.toString(Math.round((getProgress() / MAXIMUM_ZOOM) * 100)) + "%";
        canvas.drawText(percentage, getWidth() / 2, getHeight() / 2, mPercentPaint);
    }

}
