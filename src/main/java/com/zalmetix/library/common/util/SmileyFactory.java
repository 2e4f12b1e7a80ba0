package com.zalmetix.library.common.util;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;

/**
 * Turns chat text into a Spannable with its smileys. The project holds no smiley images, so the
 * text is kept as it is.
 */
public class SmileyFactory {

    public static Spannable getSmiledText(Context context, String text) {
        return new SpannableString(text);
    }
}
