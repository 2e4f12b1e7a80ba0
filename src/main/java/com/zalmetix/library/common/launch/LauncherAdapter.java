/*
 * Feeds the provider's activity entries to a list view, with one row per entry showing its label
 * and icon. Rows are recycled: a new row is inflated only when no old view is offered. Its image
 * and text views are cached in a tag holder, so reusing the row skips the lookups.
 */
package com.zalmetix.library.common.launch;

import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.zalmetix.library.R;

import java.util.List;

public class LauncherAdapter extends BaseAdapter
{
	private class Holder
	{
		ImageView image;
		TextView text;
	}

	private List<LauncherActivityProvider.LauncherActivityInfo> mResolveInfoList;

	public LauncherAdapter(List<LauncherActivityProvider.LauncherActivityInfo> inResolveInfoList)
	{
		mResolveInfoList = inResolveInfoList;
	}

	@Override
	public int getCount()
	{
		return mResolveInfoList.size();
	}

	@Override
	public Object getItem(int position)
	{
		return mResolveInfoList.get(position);
	}

	@Override
	public long getItemId(int position)
	{
		// Every item reports id 0, so ids cannot tell rows apart, and the click handling relies on
		// position instead.
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent)
	{
		Holder holder;

		if (convertView != null)
		{
			holder = (Holder)convertView.getTag();
		}
		else
		{
			holder = new Holder();
			convertView = LayoutInflater
					.from(parent.getContext()).inflate(R.layout.list_item_activity_launcher,
							parent, false);

			holder.image = (ImageView) convertView.findViewById(R.id.list_item_image);
			holder.text = (TextView) convertView.findViewById(R.id.list_item_text);

			convertView.setTag(holder);
		}

		LauncherActivityProvider.LauncherActivityInfo activityInfo = mResolveInfoList.get(position);
		holder.text.setText(activityInfo.mLabel);
		// setBackground exists only from API 16, so older releases fall back to the deprecated
		// setBackgroundDrawable.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
			holder.image.setBackground(activityInfo.mIcon);
		}
		else
		{
			holder.image.setBackgroundDrawable(activityInfo.mIcon);
		}

		return convertView;
	}
}
