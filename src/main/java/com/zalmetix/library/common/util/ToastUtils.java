package com.zalmetix.library.common.util;

import android.content.Context;
import android.widget.Toast;

/**
 * Utility class for showing toasts
 */
public class ToastUtils {

    public static void showToast(Context context, String text, int duration) {
        Toast.makeText(context, text, duration).show();
    }
}
