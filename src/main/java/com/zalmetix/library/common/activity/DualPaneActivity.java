/*
 * Hosts a menu pane and a content pane and swaps fragments in them that ActivityUtils builds from
 * action strings. Content fragments go on the fragment back stack. For actions listed in
 * ROOT_CONTENT_ACTIONS, the commit id is recorded, so asking for the same root again pops back to
 * it instead of adding another copy. Menu fragments are kept in a private stack, and a root menu
 * request made while that stack holds entries cuts it back to its first entry.
 */
package com.zalmetix.library.common.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.FragmentTransaction;

import com.zalmetix.library.R;
import com.zalmetix.library.common.fragment.ContentFragment;
import com.zalmetix.library.common.util.ActivityUtils;

import java.util.ArrayList;
import java.util.HashMap;

public class DualPaneActivity extends LoggingDualPaneActivity implements DrawerContainable
{
	/**
	 * Static and shared by every instance; callers fill these lists to mark which actions count as
	 * roots.
	 */
	public static ArrayList<String> ROOT_MENU_ACTIONS = new ArrayList<String>();
	public static ArrayList<String> ROOT_CONTENT_ACTIONS = new ArrayList<String>();

	/**
	 * Maps a root content action to the back-stack id returned when its transaction was committed.
	 */
	private HashMap<String, Integer> mRootMap = new HashMap<String, Integer>();
	private ArrayList<ContentFragment> mMenuStack = new ArrayList<ContentFragment>();

	public void setContentFragment(String action, Bundle arg)
	{
		setContentFragment(action, arg, android.R.anim.fade_in, android.R.anim.fade_out);
	}

	public void setContentFragment(String action, Bundle arg, int animInId, int animOutId)
	{
		if(isContentFragmentRoot(action) && mRootMap.containsKey(action))
		{
			// Flag 0 pops the entries above the recorded root but keeps the root itself; clearing
			// the map then makes the next root request add a fresh entry.
			getSupportFragmentManager().popBackStackImmediate(mRootMap.get(action), 0);
			mRootMap.clear();
		}
		else
		{
			ContentFragment fragment = ActivityUtils.getFragmentFromAction(action);
			fragment.setArguments(arg);

			FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
			transaction.replace(R.id.dualPane, fragment);

			// Adding the bundle's string form to the name gives the same action with different
			// arguments a distinct back-stack name.
			if (arg != null)
			{
				transaction.addToBackStack(action + arg.toString());
			}
			else
			{
				transaction.addToBackStack(action);
			}
			int id = transaction.commit();

			if(isContentFragmentRoot(action))
			{
				mRootMap.put(action, id);
			}
		}
	}

	public void removeContentFragment(ContentFragment remove)
	{
		FragmentTransaction trans = getSupportFragmentManager().beginTransaction();
		trans.remove(remove);
		trans.commit();
	}

	public void setMenuFragment(String action, Bundle arg)
	{
		setMenuFragment(action, arg, android.R.anim.fade_in, android.R.anim.fade_out);
	}

	public void setMenuFragment(String action, Bundle arg, int animInId, int animOutId)
	{
		// A root request with history pops the menu stack down to its first fragment and shows
		// that fragment again; the requested action is not created, even if it differs from that
		// first fragment.
		if(isMenuFragmentRoot(action) && (mMenuStack.size() != 0))
		{
			FragmentTransaction trans = getSupportFragmentManager().beginTransaction();
			while(mMenuStack.size() > 1)
			{
				trans.remove(mMenuStack.remove(mMenuStack.size() - 1));
			}
			trans.replace(R.id.menuPane, mMenuStack.get(0));
			trans.commit();
		}
		else
		{
			ContentFragment fragment = ActivityUtils.getFragmentFromAction(action);
			fragment.setArguments(arg);

			FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
			transaction.setCustomAnimations(animInId, animOutId);
			transaction.replace(R.id.menuPane, fragment);
			// Every pushed fragment is tracked, so the first menu fragment ever shown is the one
			// that root requests restore.
			mMenuStack.add(fragment);
			transaction.commit();
		}
	}

	public ContentFragment getMenuFragment()
	{
		return (ContentFragment) getSupportFragmentManager().findFragmentById(R.id.menuPane);
	}

	public boolean isMenuFragmentRoot(String action)
	{
		return ROOT_MENU_ACTIONS.contains(action);
	}

	public boolean isContentFragmentRoot(String action)
	{
		return ROOT_CONTENT_ACTIONS.contains(action);
	}

	public static void startDualPaneActivity(Context ctx, Class<?> menu, Class<?> content, Bundle args)
	{
		Intent intent = new Intent(ctx, DualPaneActivity.class);
		// Packs both class names into the intent action, separated by "|".
		intent.setAction(menu.getCanonicalName() + "|" + content.getCanonicalName());
		if(args != null)
		{
			intent.putExtras(args);
		}
		ctx.startActivity(intent);
	}

}
