/*
 * LabeledView whose value is a ProgressBar created from the outer view's XML attributes.
 */
package com.zalmetix.library.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ProgressBar;

public class LabeledProgressBar extends LabeledView {

    public LabeledProgressBar (Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public View getValueView (AttributeSet attrs, int valueStyle) {
        // -1 means no valueStyle was given; any other value is passed as the constructor's third
        // argument.
        if (valueStyle == -1) {
            return new ProgressBar(getContext(), attrs);
        } else {
            return new ProgressBar(getContext(), attrs, valueStyle);
        }
    }
}
