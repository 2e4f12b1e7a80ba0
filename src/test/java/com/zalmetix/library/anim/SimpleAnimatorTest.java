package com.zalmetix.library.anim;

import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class SimpleAnimatorTest {

  @Test
  public void aSecondPauseAddsToTheFirst() throws Exception {
    SimpleAnimator animator = new SimpleAnimator(0, 10000, 10);

    animator.pauseTimer();
    Thread.sleep(100);
    animator.resumeTimer();
    Thread.sleep(100);
    animator.pauseTimer();
    Thread.sleep(100);
    animator.resumeTimer();

    int paused = animator.getPauseInterval();
    assertTrue("paused " + paused + " ms", paused >= 200);
  }
}
