/*
 * Feeds a multi-select list from a FileExplorer: the count and the items come from the explorer,
 * and an item can be turned into an integer token and back so the selection can be kept by token.
 * If the explorer throws CoreMissingException, the error is logged and the count falls back to 0
 * and the item to an empty string. Subclasses build the rows and can use getDrawableForFileType
 * for an icon taken from an app that can open the file.
 */
package com.zalmetix.library.common.adapter;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.view.View;
import android.widget.AdapterView;

import androidx.fragment.app.FragmentActivity;

import com.zalmetix.decatur.exceptions.CoreMissingException;
import com.zalmetix.decatur.log.Log;
import com.zalmetix.decatur.object.FileExplorer;
import com.zalmetix.decatur.object.FileExplorerFile;
import com.zalmetix.library.R;
import com.zalmetix.library.common.util.FileUtils;

import java.util.List;

public abstract class FileAdapter extends MultiSelectAdvancedAdapter
{

	private FileExplorer mFileExplorer;

	private FragmentActivity mActivity;

	/**
	 * Constructor
	 */
	public FileAdapter(Handler handler, FragmentActivity activity, FileExplorer explorer)
	{
		super(handler, activity);

		mFileExplorer = explorer;
		mActivity = activity;
	}

	@Override
	public int getCount()
	{
		int val = 0;

		try
		{
			val = mFileExplorer.getCount();
		}
		catch (CoreMissingException cme)
		{
			Log.e(cme);
		}

		return val;
	}

	@Override
	public Object getItem(int index)
	{
		// When the core is missing this empty string is returned in place of a FileExplorerFile.
		Object val = "";

		try
		{
			val = mFileExplorer.getFileAt(index);
		}
		catch (CoreMissingException cme)
		{
			Log.e(cme);
		}

		return val;
	}

	@Override
	public long getItemId(int position)
	{
		// The position doubles as the id.
		return position;
	}

	@Override
	public void onItemDoubleClick(AdapterView<?> parent, View view, int position, long id)
	{

	}

	protected Drawable getDrawableForFileType(String path)
	{
		// Builds an intent for the file through the app's file provider authority, so the package
		// manager can say which activities would handle it.
		Intent intent = FileUtils.getIntentFromPath(mActivity, mActivity.getResources().getString(R.string.fileProvider), path);

        PackageManager pm = mActivity.getPackageManager();
        List<ResolveInfo> resolveInfoList = pm.queryIntentActivities(intent, 0);

        // The first matching activity whose icon loads wins; with no handler, or no icon from any
        // handler, the generic file drawable is used.
        for (int i = 0; i < resolveInfoList.size(); i++)
        {
            ResolveInfo r = resolveInfoList.get(i);
            Drawable icon = r.loadIcon(mActivity.getPackageManager());
            if (icon != null)
            {
                return icon;
            }
        }

        return mActivity.getResources().getDrawable(R.drawable.ic_filetransfer_file_large);
	}

	@Override
	public Integer getItemAsToken(Object item)
	{
		// The item must be a FileExplorerFile; its token is what the multi-select state stores.
		return ((FileExplorerFile) item).getToken();
	}

	@Override
	public Object getItemFromToken(int token)
	{
		// Rebuilds a file object from the explorer's own token and the item token, so a selection
		// can be restored without the original item.
		return new FileExplorerFile(mFileExplorer, mFileExplorer.getToken(), token);
	}
}
