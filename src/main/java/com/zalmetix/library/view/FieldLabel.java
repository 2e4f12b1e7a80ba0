/*
 * Text label whose text gravity follows the default locale when it is constructed: left when the
 * three-letter language code is "ara", right otherwise.
 */
package com.zalmetix.library.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;

import androidx.appcompat.widget.AppCompatTextView;

import java.util.Locale;

public class FieldLabel extends AppCompatTextView {


    public FieldLabel(Context context, AttributeSet attrs) {
        super(context, attrs);
        setAlignment();
    }

    public FieldLabel(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setAlignment();
    }

    /**
     * Reads the locale on every call, so calling it again after a locale change applies the rule
     * again.
     */
    public void setAlignment() {
        Locale locale = Locale.getDefault();
        if (locale.getISO3Language().equalsIgnoreCase("ara")) {
            setGravity(Gravity.LEFT);
        } else {
            setGravity(Gravity.RIGHT);
        }
    }
}
