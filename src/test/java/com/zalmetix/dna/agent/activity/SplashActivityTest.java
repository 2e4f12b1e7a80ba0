package com.zalmetix.dna.agent.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.zalmetix.dna.agent.R;
import com.zalmetix.library.common.activity.AbstractSplashActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {

  @Test
  public void startOpensTheInformationScreenWithTheDeviceIdentifier() {
    SplashActivity splash = Robolectric.setupActivity(SplashActivity.class);

    assertTrue(AbstractSplashActivity.hasInitialized());
    assertTrue(splash.isFinishing());
    Intent next = shadowOf(splash).getNextStartedActivity();
    assertEquals(InformationSendingActivity.class.getName(), next.getComponent().getClassName());

    InformationSendingActivity activity = Robolectric.buildActivity(InformationSendingActivity.class, next).setup().get();
    shadowOf(Looper.getMainLooper()).idle();

    assertEquals(InformationSendingActivityTest.ORIGINAL_ID, ((TextView) activity.findViewById(R.id.deviceId)).getText().toString());
  }
}
