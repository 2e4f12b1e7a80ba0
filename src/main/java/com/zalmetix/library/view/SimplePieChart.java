/*
 * Draws a pie chart of survey results in two passes over one list: first a filled wedge per
 * result, each starting where the previous ended, then each short name of a non-empty result at
 * its wedge's mid-angle. Nothing is drawn until setResults supplies a list, and the area comes
 * from the last layout.
 */
package com.zalmetix.library.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.View;

import com.zalmetix.decatur.object.SurveyResult;
import com.zalmetix.library.common.util.ActivityUtils;

import java.util.List;

public class SimplePieChart extends View
{
    public static final int MAX_RESPONSE_CHARACTERS = 11;
    
    private List<SurveyResult> mResults;
    private RectF rect;
    
    public SimplePieChart(Context context, AttributeSet attrs)
    {
        super(context, attrs);
    }
    
    public void setResults(List<SurveyResult> results)
    {
        this.mResults = results;
    }
    
    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom)
    {
        super.onLayout(changed, left, top, right, bottom);
        
        // Insets 10 px at top and left but ends 20 px short of the width and height, e.g. a 300 by
        // 300 view gives a rect from 10 to 280 centred at 145.
        rect = new RectF(10, 10, right - left - 20, bottom - top - 20);
    }
    
    @Override
    protected void onDraw(Canvas canvas)
    {
        if (mResults != null)
        {
            float pieCentreX = (rect.left + rect.right) / 2.0f;
            float pieCentreY = (rect.top + rect.bottom) / 2.0f;
            
            Paint background = new Paint();
            background.setAntiAlias(true);
            background.setStyle(Paint.Style.FILL);
            
            // draw wedges for each response first
            float currentStartAngle = 0;
            float currentSweepAngle;
            // Angles start at 0 (3 o'clock) and run clockwise; getRadians is passed straight to
            // drawArc, which takes degrees.
            for (SurveyResult sr : mResults)
            {
                background.setColor(sr.getColor());
                
                currentSweepAngle = sr.getRadians();
                
                canvas.drawArc(rect, currentStartAngle, currentSweepAngle, true, background);
                
                currentStartAngle += currentSweepAngle;
            }
            
            // then go back over and write labels
            background.setTypeface(Typeface.create("Helvetica", Typeface.BOLD));
            background.setTextSize(ActivityUtils.getPixelsFromDp(getContext(), 14));
            background.setTextAlign(Paint.Align.CENTER);
            background.setColor(Color.BLACK);
            
            currentStartAngle = 0;
            
            for (SurveyResult sr : mResults)
            {
                // The angle advances for every result, zero-count ones included, so label angles
                // stay in step with the wedges.
                currentSweepAngle = sr.getRadians();
                
                if (sr.getCount() > 0)
                {
                    if (sr.getName().length() <= MAX_RESPONSE_CHARACTERS)
                    {
                        // The mid-angle in degrees is converted to radians; with a rect 270 wide,
                        // a wedge from 90 sweeping 60 puts its label at 120 degrees, 67.5 px out,
                        // so 33.75 px left of and 58.5 px below the centre.
                        float textRadians = ((currentSweepAngle / 2) + currentStartAngle) * (float) Math.PI / 180F;
                        
                        // A single wedge filling the pie is labelled at the centre; the percentage
                        // is truncated first, so 99.9 still uses the quarter-width radius.
                        float radius = (int) sr.getPercentage() == 100 ? 0 : (rect.right - rect.left) / 4f;     // use this to put text closer
                                                                                                               // to middle
                        
                        canvas.drawText(sr.getName(),
                            (float) (pieCentreX + (radius * Math.cos(textRadians))),
                            (float) (pieCentreY + (radius * Math.sin(textRadians))),
                            background);
                    }
                    
                }
                
                currentStartAngle += currentSweepAngle;
            }
        }
    }
}
