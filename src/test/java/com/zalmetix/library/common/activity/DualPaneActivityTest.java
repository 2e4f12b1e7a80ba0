package com.zalmetix.library.common.activity;

import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;

import com.zalmetix.library.common.fragment.ContentFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class DualPaneActivityTest {

  public static class Pane extends ContentFragment {
    @Override
    protected View getContentView(LayoutInflater inflater, Bundle savedInstanceState) {
      return new View(inflater.getContext());
    }
  }

  public static class RootMenu extends Pane {}

  public static class SubMenu extends Pane {}

  public static class Home extends Pane {}

  public static class Files extends Pane {}

  private DualPaneActivity activity;

  private static void idle() {
    shadowOf(Looper.getMainLooper()).idle();
  }

  @Before
  public void setUp() {
    DualPaneActivity.ROOT_MENU_ACTIONS.clear();
    DualPaneActivity.ROOT_MENU_ACTIONS.add(RootMenu.class.getName());
    DualPaneActivity.ROOT_CONTENT_ACTIONS.clear();
    DualPaneActivity.ROOT_CONTENT_ACTIONS.add(Home.class.getName());
    DualPaneActivity.ROOT_CONTENT_ACTIONS.add(Files.class.getName());
    Intent intent = new Intent(RuntimeEnvironment.getApplication(), DualPaneActivity.class)
        .setAction(RootMenu.class.getName() + "|" + Home.class.getName());
    activity = Robolectric.buildActivity(DualPaneActivity.class, intent).setup().get();
    idle();
  }

  @Test
  public void theRootMenuShowsAgainAfterASubmenu() {
    ContentFragment root = activity.getMenuFragment();

    activity.setMenuFragment(SubMenu.class.getName(), null);
    idle();
    activity.setMenuFragment(RootMenu.class.getName(), null);
    idle();

    assertSame(root, activity.getMenuFragment());
    assertTrue(root.isAdded());
  }

  @Test
  public void anotherRootContentOpensAndTheFirstRootStillReturns() {
    activity.setContentFragment(Home.class.getName(), null);
    idle();

    activity.setContentFragment(Files.class.getName(), null);
    idle();
    assertTrue(activity.getFragment() instanceof Files);

    activity.setContentFragment(Home.class.getName(), null);
    idle();
    assertTrue(activity.getFragment() instanceof Home);
  }
}
