/*
 * Shows each explorer file as a detail row with name, size, modified date and a type icon, and
 * reuses recycled row views through a tag-held ViewHolder. After the fields are filled, the row
 * gets the inherited multi-select styling keyed by the file's token.
 */
package com.zalmetix.library.common.adapter;

import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.zalmetix.decatur.exceptions.CoreMissingException;
import com.zalmetix.decatur.log.Log;
import com.zalmetix.decatur.object.FileExplorer;
import com.zalmetix.decatur.object.FileExplorerFile;
import com.zalmetix.library.R;

public class FileAdapterDetail extends FileAdapter
{

	/**
	 * Constructor
	 * 
	 * @param handler The message handler which handles notifications
	 *        from the various components of the library.
	 * @param activity The hosting activity.
	 * @param explorer The file explorer that provides the files to display.
	 */
	public FileAdapterDetail(Handler handler, FragmentActivity activity, FileExplorer explorer)
	{
		super(handler, activity, explorer);
	}

	@Override
	public View getView(int index, View convertView, ViewGroup parent)
	{
		ViewHolder holder;

		// A recycled row already carries its holder in its tag, so the child lookups run only once
		// per inflated row.
		if (convertView != null)
		{
			holder = (ViewHolder) convertView.getTag();
		}
		else
		{
			// Inflated with the parent but not attached, so the layout params come from the list
			// and the list adds the view itself.
			convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.listitem_file_detail, parent, false);

			holder = new ViewHolder(convertView);

			convertView.setTag(holder);
		}

		FileExplorerFile item = (FileExplorerFile) getItem(index);

		// A CoreMissingException part way through is logged, and any fields not yet set keep what
		// the recycled view showed before.
		try
		{
			holder.mainLabel.setText(item.getName());

			holder.fileSize.setText(item.getSize());

			holder.fileModified.setText(item.getModifiedDate(parent.getContext()));

			holder.icon.setImageDrawable(getDrawableForFileType(item.getPath()));
		}
		catch (CoreMissingException cme)
		{
			Log.e(cme);
		}

		// Runs after the fields are filled so the selection look is applied on every bind, whether
		// the row is new or recycled.
		performMultiSelectEffect(item.getToken(), convertView);

		return convertView;

	}

	/**
	 * Holds the row's child views, found once when the row is inflated.
	 */
	private static class ViewHolder
	{
		ImageView icon;
		TextView mainLabel;
		TextView fileSize;
		TextView fileModified;

		ViewHolder(View convertView)
		{
			icon = convertView.findViewById(R.id.fileIcon);
			mainLabel = convertView.findViewById(R.id.filename);
			fileSize = convertView.findViewById(R.id.filesize);
			fileModified = convertView.findViewById(R.id.filemodified);
		}
	}
}
