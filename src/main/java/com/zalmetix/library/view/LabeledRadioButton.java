/*
 * LabeledView whose value is a radio button; the accessors cast mValueView back to
 * AppCompatRadioButton.
 */
package com.zalmetix.library.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.widget.CompoundButton;

import androidx.appcompat.widget.AppCompatRadioButton;

import com.zalmetix.library.R;

public class LabeledRadioButton extends LabeledView {

    public LabeledRadioButton (Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public View getValueView (AttributeSet attrs, int valueStyle) {
        // Created without the XML attributes, so only the text appearance from valueStyle, skipped
        // in the layout editor preview, and valueChecked configure it.
        AppCompatRadioButton rb =new AppCompatRadioButton(getContext());

        if (!isInEditMode()) {
            rb.setTextAppearance(getContext(), valueStyle);
        }

        TypedArray a = getContext().obtainStyledAttributes(attrs, R.styleable.LabeledView, 0, 0);

        // The initial checked state comes from valueChecked and defaults to unchecked.
        rb.setChecked(a.getBoolean(R.styleable.LabeledView_valueChecked, false));

        return rb;
    }

    public boolean isChecked () {
        return ((AppCompatRadioButton)mValueView).isChecked();
    }

    /**
     * The listener fires for changes made through setChecked as well as for taps.
     */
    public void setOnCheckedChangeListener (CompoundButton.OnCheckedChangeListener listener) {
        ((AppCompatRadioButton)mValueView).setOnCheckedChangeListener(listener);
    }

    public void setChecked (boolean isChecked) {
        ((AppCompatRadioButton)mValueView).setChecked(isChecked);
    }
}
