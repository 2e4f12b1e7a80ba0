package com.zalmetix.library.view;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.FrameLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
public class LinearListViewItemsSameHeightTest {

  private static void layOutAndDraw(FrameLayout parent, LinearListViewItemsSameHeight list) {
    parent.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
        View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
    parent.layout(0, 0, 480, 800);
    list.draw(new Canvas(Bitmap.createBitmap(480, 800, Bitmap.Config.ARGB_8888)));
  }

  @Test
  public void anEmptiedListGrowsAgainWhenRowsAreAdded() {
    Context context = RuntimeEnvironment.getApplication();
    FrameLayout parent = new FrameLayout(context);
    LinearListViewItemsSameHeight list = new LinearListViewItemsSameHeight(context);
    parent.addView(list, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0));
    ArrayAdapter<String> adapter = new ArrayAdapter<String>(context, android.R.layout.simple_list_item_1, new ArrayList<String>());
    list.setAdapter(adapter);
    layOutAndDraw(parent, list);

    adapter.add("first");
    adapter.add("second");
    layOutAndDraw(parent, list);
    layOutAndDraw(parent, list);

    int rowHeight = list.getChildAt(0).getHeight();
    assertEquals(rowHeight * 3 + list.getDividerHeight() * 2, list.getLayoutParams().height);
  }
}
