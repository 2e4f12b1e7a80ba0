/*
 * Binds file entries into rows like the icon adapter, but shows a scaled-down picture for files
 * with an image extension. Decoded thumbnails are kept in an LRU cache keyed by path. A cache hit
 * is shown at once. A miss starts an ImageLoadingAsyncTask, which decodes the file off the UI
 * thread, caches the result, and sets it on the row only if the row's holder still holds that
 * path. Other files get the file-type drawable.
 */
package com.zalmetix.library.common.adapter;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.collection.LruCache;
import androidx.fragment.app.FragmentActivity;

import com.zalmetix.decatur.exceptions.CoreMissingException;
import com.zalmetix.decatur.log.Log;
import com.zalmetix.decatur.object.FileExplorer;
import com.zalmetix.decatur.object.FileExplorerFile;
import com.zalmetix.library.R;
import com.zalmetix.library.common.util.FileUtils;

public class FileAdapterThumbnail extends FileAdapter
{
	private static final String[] IMAGE_TYPES = { "jpg", "jpeg", "png", "bmp", "gif" };

	private LruCache<String, Bitmap> mCache;

	/**
	 * Constructor
	 */
	public FileAdapterThumbnail(Handler handler, FragmentActivity activity, FileExplorer explorer)
	{
		super(handler, activity, explorer);

		// The cache budget is one sixteenth of the heap limit, in kilobytes: a 256 MB limit gives
		// 262144 KB and a 16384 KB cache.
		final int maxMemory = (int) (Runtime.getRuntime().maxMemory() / 1024);
		final int cacheSize = maxMemory / 16;

		mCache = new LruCache<String, Bitmap>(cacheSize) {
			@Override
			protected int sizeOf(String key, Bitmap bitmap)
			{
				// Entries are weighed in kilobytes to match the unit of cacheSize.
				return bitmap.getRowBytes() * bitmap.getHeight() / 1024;
			}
		};
	}

	@Override
	public View getView(int index, View convertView, ViewGroup parent)
	{

		ViewHolder holder;

		if (convertView != null)
		{
			holder = (ViewHolder) convertView.getTag();
		}
		else
		{
			convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.listitem_file_thumb, parent, false);

			holder = new ViewHolder(convertView);

			convertView.setTag(holder);
		}

		FileExplorerFile item = (FileExplorerFile) getItem(index);

		try
		{
			holder.mainLabel.setText(item.getName());

			holder.fileSize.setText(item.getSize());

			holder.fileModified.setText(item.getModifiedDate(parent.getContext()));

			// Stored on every bind so that a task started for an earlier item can tell that this
			// recycled row now shows a different file.
			holder.path = item.getPath();
			String fileExtension = FileUtils.getFileExtension(holder.path);

			boolean bImageLoading = false;

			for (String image : IMAGE_TYPES)
			{
				if (image.equalsIgnoreCase(fileExtension))
				{
					Bitmap bm = mCache.get(holder.path);

					if (bm == null)
					{
						// Attach to thread to decode the image itself.
						ImageLoadingAsyncTask task = new ImageLoadingAsyncTask(holder, holder.path);
						task.execute();
					}
					else
					{
						holder.icon.setImageBitmap(bm);
						bImageLoading = true;
					}

					break;
				}
			}

			// On a cache miss this stays false, so the file-type drawable serves as a placeholder
			// until the task sets the bitmap.
			if (!bImageLoading)
				holder.icon.setImageDrawable(getDrawableForFileType(holder.path));
		}
		catch (CoreMissingException cme)
		{
			Log.e(cme);
		}

		int width = getThumbnailWidth();
		int height = getThumbnailHeight();

		holder.icon.setLayoutParams(new LinearLayout.LayoutParams(width, height));

		performMultiSelectEffect(item.getToken(), convertView);

		return convertView;

	}

	/**
	 * Task to load and display image thumbnails.
	 * 
	 */
	private class ImageLoadingAsyncTask extends AsyncTask<Void, Void, Bitmap>
	{
		private ViewHolder mViewHolder;
		private String mPath;

		ImageLoadingAsyncTask(ViewHolder holder, String path)
		{
			mViewHolder = holder;
			mPath = path;
		}

		@Override
		protected Bitmap doInBackground(Void... params)
		{
			// Read only the bitmap dimensions first, then decode a down-sampled
			// copy of roughly 100 pixels and cache it.
			BitmapFactory.Options options = new BitmapFactory.Options();
			options.inJustDecodeBounds = true;
			BitmapFactory.decodeFile(mPath, options);

			// For a 4000x3000 image the ratio is max(40, 30) = 40, giving 4000/40 = 100 pixels
			// wide. Images under 200 pixels on both sides give 0 or 1 and decode at full size.
			int scaleRatio = Math.max(options.outWidth / 100, options.outHeight / 100);

			options = new BitmapFactory.Options();
			options.inSampleSize = scaleRatio;

			Bitmap bitmap = BitmapFactory.decodeFile(mPath, options);

			// A null result, such as from an undecodable file, is not cached, so the next bind of
			// that path tries again.
			if (bitmap != null)
				FileAdapterThumbnail.this.mCache.put(mPath, bitmap);

			return bitmap;
		}

		protected void onPostExecute(Bitmap result)
		{
			// Skips the update when decoding failed or when the row was rebound to another path
			// meanwhile, so a late result never lands on the wrong item.
			if (result == null || !mPath.equals(mViewHolder.path))
				return;

			mViewHolder.icon.setImageBitmap(result);
		}

	}

	private static class ViewHolder
	{
		ImageView icon;
		TextView mainLabel;
		TextView fileSize;
		TextView fileModified;
		String path;

		ViewHolder(View convertView)
		{
			icon = convertView.findViewById(R.id.fileIcon);
			mainLabel = convertView.findViewById(R.id.filename);
			fileSize = convertView.findViewById(R.id.filesize);
			fileModified = convertView.findViewById(R.id.filemodified);
		}
	}
}
