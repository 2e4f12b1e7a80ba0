/*
 * LabeledView whose value is a check box; the accessors cast the shared mValueView from
 * getValueView back to AppCompatCheckBox.
 */
package com.zalmetix.library.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.CompoundButton;

import androidx.appcompat.widget.AppCompatCheckBox;

public class LabeledCheckBox extends LabeledView {

    public LabeledCheckBox (Context context, AttributeSet attrs) {
        super (context, attrs);
    }

    @Override
    public View getValueView (AttributeSet attrs, int valueStyle) {

        // Built without the XML attributes, so only the text appearance from valueStyle styles it,
        // and that step is skipped in the layout editor preview.
        AppCompatCheckBox cb = new AppCompatCheckBox(getContext());

        if (!isInEditMode()) {
            cb.setTextAppearance(getContext(), valueStyle);
        }

        return cb;
    }

    public boolean isChecked () {
        return ((AppCompatCheckBox)mValueView).isChecked();
    }

    public void setOnCheckedChangeListener (CompoundButton.OnCheckedChangeListener listener) {
        ((AppCompatCheckBox)mValueView).setOnCheckedChangeListener(listener);
    }

    public void setChecked (boolean isChecked) {
        ((AppCompatCheckBox)mValueView).setChecked(isChecked);
    }

    /**
     * Overrides View.setClickable to change only the check box, so the surrounding frame keeps its
     * own clickable state.
     */
    public void setClickable (boolean isClickable) {
        mValueView.setClickable(isClickable);
    }
}
