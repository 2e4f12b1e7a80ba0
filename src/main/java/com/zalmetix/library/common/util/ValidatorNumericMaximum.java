/*
 * Keeps an EditText's content within 0..max by restoring the last accepted text whenever the field
 * parses to an integer outside that range; text that does not parse as an int is accepted
 * unchanged.
 */
package com.zalmetix.library.common.util;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

public class ValidatorNumericMaximum implements TextWatcher {

    private EditText mEditText;
    private int mMax;
    private String mPreviousText = "";

    public ValidatorNumericMaximum(EditText editText, int max) {
        this.mEditText = editText;
        this.mMax = max;
    }

    @Override
    public void afterTextChanged(Editable editable) {

        try {
            // Empty or non-numeric input throws here and falls through to be stored as the new
            // previous text.
            int i = Integer.parseInt(editable.toString());
            if (i < 0 || i > mMax) {
                // With max 100 and previous "10", typing "105" restores "10"; mPreviousText is
                // left unchanged because of the return.
                mEditText.setText(mPreviousText);
                return;
            }

        } catch (NumberFormatException nfe) {}
        mPreviousText = editable.toString();
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }
}
