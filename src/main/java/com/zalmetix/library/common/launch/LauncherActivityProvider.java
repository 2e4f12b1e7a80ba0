/*
 * Asks the package manager for activities that handle the main action in the launcher category. It
 * sorts them by label, ignoring case, and copies each one's label, icon, package and class name
 * into a plain holder object. launchActivity later turns one of these holders back into an
 * explicit intent. The context passed to the constructor serves both steps.
 */
package com.zalmetix.library.common.launch;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.drawable.Drawable;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class LauncherActivityProvider
{
	/**
	 * The fields are package-private, so the adapter in this package reads them directly.
	 */
	public static class LauncherActivityInfo
	{
		String mPackageName;
		String mLabel;
		String mActivityName;
		Drawable mIcon;
	}

	private Context mContext;

	public LauncherActivityProvider(Context inContext)
	{
		mContext = inContext;
	}

	public List<LauncherActivityInfo> getLauncherActivities()
	{
		Intent mainIntent = new Intent();
		mainIntent.setAction(Intent.ACTION_MAIN);
		mainIntent.addCategory(Intent.CATEGORY_LAUNCHER);
		final PackageManager packageManager = mContext.getPackageManager();
		List<ResolveInfo> resolveInfoList = packageManager.queryIntentActivities(
				mainIntent, PackageManager.MATCH_ALL);
		// The list is sorted in place before copying, so the returned list keeps the
		// case-insensitive label order, for example "alarm" before "Browser".
		Collections.sort(resolveInfoList, new Comparator<ResolveInfo>()
		{
			@Override
			public int compare(ResolveInfo info1, ResolveInfo info2)
			{
				return String.CASE_INSENSITIVE_ORDER.compare(info1.loadLabel(packageManager).toString(),
						info2.loadLabel(packageManager).toString());
			}
		});

		List<LauncherActivityInfo> activityList = new ArrayList<>();
		for(ResolveInfo resolveInfo : resolveInfoList)
		{
			LauncherActivityInfo activityInfo = new LauncherActivityInfo();
			activityInfo.mLabel = resolveInfo.loadLabel(packageManager).toString();
			activityInfo.mIcon = resolveInfo.loadIcon(packageManager);
			ActivityInfo resolvedActivity = resolveInfo.activityInfo;
			activityInfo.mPackageName = resolvedActivity.packageName;
			activityInfo.mActivityName = resolvedActivity.name;
			activityList.add(activityInfo);
		}

		return activityList;
	}

	public void launchActivity(LauncherActivityInfo inActivityInfo)
	{
		Intent mainIntent = new Intent();
		mainIntent.setAction(Intent.ACTION_MAIN);
		mainIntent.setClassName(inActivityInfo.mPackageName, inActivityInfo.mActivityName);
		// NEW_TASK lets the start succeed even when the stored context is not an activity, and it
		// opens the target in its own task.
		mainIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		mContext.startActivity(mainIntent);
	}
}
