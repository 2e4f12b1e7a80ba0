/*
 * LabeledView whose value is a plain TextView built from the outer view's XML attributes.
 * valueStyle is not used, and each setter forwards to that TextView.
 */
package com.zalmetix.library.view;

import android.content.Context;
import android.graphics.Typeface;
import android.text.Spannable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

public class LabeledTextView extends LabeledView {

    public LabeledTextView (Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public View getValueView (AttributeSet attrs, int valueStyle) {
        // Because the attributes are passed on, text attributes written on the labeled view, such
        // as textColor, also style the value.
        return new TextView(getContext(), attrs);
    }

    public void setSingleLine (boolean value) {
        ((TextView)mValueView).setSingleLine(value);
    }

    public String getText () {
        // Converts the text to a String, so spans set through setText(Spannable) are dropped from
        // the result.
        return ((TextView)mValueView).getText().toString();
    }

    public void setText (String value) {
        ((TextView)mValueView).setText(value);
    }

    public void setText (Spannable value) {
        ((TextView)mValueView).setText(value);
    }

    public void setTypeface (Typeface tf, int style) {
        ((TextView)mValueView).setTypeface(tf, style);
    }

    public void setTextColor (int color) {
        ((TextView)mValueView).setTextColor(color);
    }
}
