/*
 * LabeledView whose value is a Spinner; items come from setAdapter, and the current choice is read
 * with getSelectedItem.
 */
package com.zalmetix.library.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Spinner;
import android.widget.SpinnerAdapter;

public class LabeledSpinner extends LabeledView {

    public LabeledSpinner (Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public View getValueView (AttributeSet attrs, int valueStyle) {
        // Built with neither the XML attributes nor valueStyle, so neither has any effect on the
        // spinner.
        return new Spinner(getContext());
    }

    public Object getSelectedItem () {
        return ((Spinner)mValueView).getSelectedItem();
    }

    public void setAdapter (SpinnerAdapter adapter) {
        ((Spinner)mValueView).setAdapter(adapter);
    }
}
