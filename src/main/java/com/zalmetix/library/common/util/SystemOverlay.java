/*
 * Supplies window layout parameters for overlay layers shown above other apps. One kind catches
 * touches in its own area and passes the rest through; the other ignores input entirely. On API
 * 26+ both use TYPE_APPLICATION_OVERLAY, while older releases use the phone and system overlay
 * window types.
 */
package com.zalmetix.library.common.util;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.PixelFormat;
import android.os.Build;
import android.view.WindowManager;
import android.view.WindowManager.LayoutParams;

public class SystemOverlay extends BasicOverlay {

    public SystemOverlay(Context context) {
        super(context);
    }

    @SuppressLint("NewApi")
    protected LayoutParams getTouchCatchingLayoutParams() {

        // Wraps content in both dimensions.
        return new TouchCatchingLayoutParam();
    }

    @SuppressLint("NewApi")
    @Override
    protected LayoutParams getTouchCatchingLayoutParams(int width, int height) {

        return new TouchCatchingLayoutParam(width, height);
    }

    protected LayoutParams getTouchLessLayoutParams() {

        return new TouchLessLayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
    }
    private class TouchCatchingLayoutParam extends WindowManager.LayoutParams {

        @SuppressLint("NewApi")
        public TouchCatchingLayoutParam(int width, int height) {

            // Touches outside the window go to the windows behind it and are reported to this one
            // as outside touches; the keyguard is dismissed while it shows. The transparent format
            // lets the area around the content show through.
            super(width, height,Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O ? WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY : WindowManager.LayoutParams.TYPE_PHONE,
                    WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL | WindowManager.LayoutParams.FLAG_WATCH_OUTSIDE_TOUCH
                            | WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD, PixelFormat.TRANSPARENT);
       }

        @SuppressLint("NewApi")
        public TouchCatchingLayoutParam() {
            this(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        }
    }

    private class TouchLessLayoutParams extends WindowManager.LayoutParams {

        @SuppressLint("NewApi")
        public TouchLessLayoutParams(int width, int height) {
            // The window is neither touchable nor focusable, so all input passes to the windows
            // below, and its layout uses the full screen area.
            super(width, height, Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O ? WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY : WindowManager.LayoutParams.TYPE_SYSTEM_OVERLAY,
                    WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN | WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE
                            | WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE, PixelFormat.TRANSPARENT);
        }
    }
}
