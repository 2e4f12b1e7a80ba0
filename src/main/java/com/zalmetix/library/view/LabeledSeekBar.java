/*
 * LabeledView whose value is a SeekBar created from the outer view's XML attributes.
 */
package com.zalmetix.library.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.SeekBar;

public class LabeledSeekBar extends LabeledView {

    public LabeledSeekBar (Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public View getValueView (AttributeSet attrs, int valueStyle) {
        // Without a valueStyle (-1) the two-argument constructor is used; otherwise the style is
        // passed as the third argument.
        if (valueStyle == -1) {
            return new SeekBar(getContext(), attrs);
        } else {
            return new SeekBar(getContext(), attrs, valueStyle);
        }
    }
}
