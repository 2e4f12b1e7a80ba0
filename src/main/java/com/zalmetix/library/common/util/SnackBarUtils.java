/*
 * Builds a Snackbar with white message text wrapping to at most two lines, anchored to the given
 * view or, when that is null, to the activity's content view.
 */
package com.zalmetix.library.common.util;

import android.app.Activity;
import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import com.google.android.material.R;
import com.google.android.material.snackbar.Snackbar;

public class SnackBarUtils {

    public static Snackbar build(Activity activity, View parentView, String message, int length){

        if(parentView == null){
            // android.R.id.content is the root of the activity's own layout, so the bar still has
            // a parent to attach to.
            parentView = activity.findViewById(android.R.id.content);
        }

        Snackbar snackbar = Snackbar.make(parentView, message, length);
        // snackbar_text comes from the Material library's R, not the app's, as imported above.
        TextView tv = snackbar.getView().findViewById(R.id.snackbar_text);
        tv.setTextColor(Color.WHITE);
        tv.setSingleLine(false);
        tv.setMaxLines(2);
        return snackbar;
    }

    public static Snackbar build(Activity activity, String message, int length){
        return build(activity, null, message, length);
    }
}
