package com.zalmetix.library.common.util;

import static org.junit.Assert.assertEquals;

import android.view.WindowManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SystemOverlayTest {

  @Test
  public void theTouchLessOverlayTakesNoTouchNorFocus() {
    WindowManager.LayoutParams params = new SystemOverlay(RuntimeEnvironment.getApplication()).getTouchLessLayoutParams();

    int passThrough = WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE | WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;
    assertEquals(WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY, params.type);
    assertEquals(passThrough, params.flags & passThrough);
  }
}
