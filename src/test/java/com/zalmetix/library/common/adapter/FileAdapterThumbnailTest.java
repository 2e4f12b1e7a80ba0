package com.zalmetix.library.common.adapter;

import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.fragment.app.FragmentActivity;

import com.zalmetix.decatur.CoreModImpl;
import com.zalmetix.decatur.object.FileExplorer;
import com.zalmetix.library.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.nio.file.Files;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class FileAdapterThumbnailTest {

  private CoreModImpl core;
  private FragmentActivity activity;
  private FileAdapterThumbnail adapter;
  private File folder;

  @Before
  public void setUp() throws Exception {
    core = new CoreModImpl();
    core.init(0, "DNA", "", null);
    activity = Robolectric.setupActivity(FragmentActivity.class);
    adapter = new FileAdapterThumbnail(new Handler(Looper.getMainLooper()), activity, FileExplorer.getFileExplorer(core));
    folder = new File(activity.getFilesDir(), "DNA");
    folder.mkdirs();
    // Thumbnails are decoded in place, then shown once the main thread runs again.
    ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
  }

  @After
  public void tearDown() {
    FileExplorer.destroyAll();
  }

  /** The file the stand-in core lists at every position. */
  private void listFile(File file) {
    core.getCoreMod().setTaggedString(-1, 265, file.getPath());
  }

  private static ImageView icon(View row) {
    return row.findViewById(R.id.fileIcon);
  }

  @Test
  public void aRecycledRowShowsNoThumbnailButItsOwn() throws Exception {
    File picture = new File(folder, "picture.png");
    try (OutputStream out = new FileOutputStream(picture)) {
      Bitmap.createBitmap(200, 200, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
    }
    File broken = new File(folder, "broken.png");
    Files.write(broken.toPath(), "not a picture".getBytes("UTF-8"));
    FrameLayout parent = new FrameLayout(activity);

    listFile(picture);
    View row = adapter.getView(0, null, parent);
    listFile(broken);
    assertSame(row, adapter.getView(0, row, parent));
    Drawable fileIcon = icon(row).getDrawable();
    shadowOf(Looper.getMainLooper()).idle();

    assertSame(fileIcon, icon(row).getDrawable());
  }
}
