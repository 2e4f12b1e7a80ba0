/*
 * Shows the launchable activities reported by the package manager, sorted by label, and starts
 * whichever one the user taps.
 */
package com.zalmetix.library.common.launch;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.zalmetix.library.R;

public class LauncherActivity extends Activity
{
	@Override
	protected void onCreate(Bundle inState)
	{
		super.onCreate(inState);
		setContentView(R.layout.activity_launcher);
		ListView activityListView = (ListView) findViewById(R.id.activityList);

		final LauncherActivityProvider launcherActivityProvider = new LauncherActivityProvider(this);
		// The list is built once here, and both the adapter and the click handler read from it, so
		// a tapped position indexes the same entry.
		final LauncherAdapter launcherAdapter = new LauncherAdapter(launcherActivityProvider.getLauncherActivities());

		activityListView.setAdapter(launcherAdapter);
		activityListView.setOnItemClickListener(new ListView.OnItemClickListener()
		{
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id)
			{
				// getItem returns the raw list entry, so this cast back to the info type holds.
				launcherActivityProvider.launchActivity(
						(LauncherActivityProvider.LauncherActivityInfo) launcherAdapter.getItem(position));
			}
		});
	}
}
