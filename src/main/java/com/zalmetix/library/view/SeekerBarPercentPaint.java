/*
 * Builds a new text paint on each call: white, bold, anti-aliased and centre-aligned, with a black
 * shadow of radius 6 and no offset that outlines the text.
 */
package com.zalmetix.library.view;

import android.content.Context;
import android.graphics.Paint;
import android.util.TypedValue;

public class SeekerBarPercentPaint
{
    public static Paint getPaint(Context context)
    {
        int textSizeDP = 12;
    
        // 12 dp is scaled by the display density and truncated, e.g. 18 px at density 1.5.
        int textSizePixels = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, textSizeDP, context.getResources().getDisplayMetrics());
    
        Paint textPaint = new Paint();
    
        textPaint.setColor(0xFFFFFFFF);
        textPaint.setTextSize(textSizePixels);
        textPaint.setAntiAlias(true);
        textPaint.setFakeBoldText(true);
        textPaint.setShadowLayer(6, 0, 0, 0xFF000000);
        textPaint.setStyle(Paint.Style.FILL);
        textPaint.setTextAlign(Paint.Align.CENTER);
    
        return textPaint;
    }
}
