package com.zalmetix.decatur.object;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.zalmetix.decatur.CoreModImpl;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SessionTest {

  @Test
  public void aClosedSessionsListenersHearNothingOfItsTokenAgain() {
    CoreModImpl core = new CoreModImpl();
    core.init(0, "DNA", "", null);
    final int[] connected = {0};
    Session session = new Session(core, 7);
    session.addListener(new Session.ConnectStatusListenable() {
      @Override
      public void onConnected(Session session, int token) {
        connected[0]++;
      }
    });

    session.closeSession();
    shadowOf(Looper.getMainLooper()).idle();
    new Session(core, 7).callOnConnected(7);

    assertEquals(0, connected[0]);
  }
}
