/*
 * Enables or disables a view and sets half or full opacity to match, so disabled views look greyed
 * out.
 */
package com.zalmetix.library.common.util;

import android.os.Build;
import android.view.View;

public class ViewUtils {

    public static void disableView(View view){
        view.setEnabled(false);
        // setAlpha exists from API 11 on; earlier releases only change the enabled state.
        if(Build.VERSION.SDK_INT  >= Build.VERSION_CODES.HONEYCOMB){
            view.setAlpha(0.5f);
        }
    }

    public static void enableView(View view){
        view.setEnabled(true);
        if(Build.VERSION.SDK_INT  >= Build.VERSION_CODES.HONEYCOMB){
            view.setAlpha(1.0f);
        }
    }
}
