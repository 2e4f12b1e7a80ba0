/*
 * Hosts a menu fragment in R.id.menuPane and a content fragment in R.id.dualPane. ActivityUtils
 * builds each fragment from an action string. On first creation, the launching intent's action
 * must hold both names joined by '|', and the same extras go to both fragments. The drawer methods
 * act on mMenuPanel and do nothing when the layout lacks it. goBack chooses between four outcomes:
 * a redirect to mOnBackGoTo, the content fragment's own back handling, popping the back stack, or
 * the onExit hook.
 */
package com.zalmetix.library.common.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;

import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.FragmentTransaction;

import com.zalmetix.decatur.log.Log;
import com.zalmetix.library.R;
import com.zalmetix.library.common.fragment.LoggingFragment;
import com.zalmetix.library.common.util.ActivityUtils;

public class LoggingDualPaneActivity extends AbstractPaneActivity implements DrawerContainable {

	/**
	 * Null when the layout has no R.id.mainmenuPanel view, so every drawer method checks it first.
	 */
	protected DrawerLayout mMenuPanel;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		
		super.onCreate(savedInstanceState);
		setContentView(R.layout.container_dualpane);
		
		mMenuPanel = (DrawerLayout)findViewById(R.id.mainmenuPanel);
		if(mMenuPanel!=null){
			mMenuPanel.setScrimColor(getResources().getColor(R.color.scrimColour));
		}
		
		// Skipped on recreation, because the fragment manager restores the fragments it already
		// held.
		if(savedInstanceState==null){

			if(!getIntent().getAction().contains("|")){
				throw new RuntimeException("No navigation | content combo received!");
			}
			
			if(Log.isLoggingEnabled())Log.d(getLoggingName(), "Setting content fragmnets: "+ getIntent().getAction());
			// For an action "menu|content", actions[0] is "menu" and actions[1] is "content". Any
			// parts after a second pipe are ignored.
			String[] actions = getIntent().getAction().split("\\|");
			setMenuFragment(actions[0], getIntent().getExtras());
			setFragment(actions[1], getIntent().getExtras());
		}
	}
	
	public LoggingFragment getMenuFragment(){
		return (LoggingFragment)getSupportFragmentManager().findFragmentById(R.id.menuPane);
	}
	
	@Override
	public boolean isDrawerOpen(){
		if(mMenuPanel!=null){
			// Child index 1 is taken as the drawer, so the layout must place the drawer view
			// second inside the DrawerLayout.
			return mMenuPanel.isDrawerOpen(mMenuPanel.getChildAt(1));
		}else{
			return false;
		}
	}
	
	@Override
	public void togglePanel() {
		if(mMenuPanel!=null){
			if(isDrawerOpen()){
				hidePanel();
			}else{
				showPanel();
			}
		}
	}
	
	@Override 
	public void showPanel(){
		if(mMenuPanel!=null){
			mMenuPanel.openDrawer(Gravity.LEFT);
		}
	}
	
	@Override
	public void hidePanel(){
		if(mMenuPanel!=null){
			// closeDrawer is called only while the drawer is open, so hiding an already closed
			// panel does nothing.
			if(isDrawerOpen()){
				mMenuPanel.closeDrawer(Gravity.LEFT);
			}
		}
	}
	
	@Override
	public LoggingFragment getFragment(){
		return (LoggingFragment)getSupportFragmentManager().findFragmentById(R.id.dualPane);
	}
	
	@Override
	public void setFragment(String action, Bundle arguments){
		setFragment(action, arguments, android.R.anim.fade_in, android.R.anim.fade_out);
	}

	public void setFragment(String action, Bundle arguments, int fragmentEnterAnim, int fragmentExitAnim){
		
		if(Log.isLoggingEnabled())Log.d(getLoggingName(), "setContentFragment("+ action +", "+ arguments +")");
		
		// Each call builds a fresh fragment, and replace drops whatever R.id.dualPane held. The
		// transaction is not added to the back stack.
		LoggingFragment contentToShow = ActivityUtils.getLoggingFragmentFromAction(action);
		contentToShow.setArguments(arguments);
				
		FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
		transaction.setCustomAnimations(fragmentEnterAnim, fragmentExitAnim);
		transaction.replace(R.id.dualPane, contentToShow);
		transaction.commit();
	}
	
	public void removeFragment(final LoggingFragment fragment){
		FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
		transaction.remove(fragment);
		transaction.commit();
	}
	
	public void setMenuFragment(String action, Bundle arguments){
		setMenuFragment(action, arguments, android.R.anim.fade_in, android.R.anim.fade_out);
	}
	
	public void setMenuFragment(String action, Bundle arguments, int enterFragmentAnim, int exitFragmentAnim){

		if(Log.isLoggingEnabled())Log.d("DualPaneActivity", "setMenuFragment("+ action +", "+ arguments +")");

		LoggingFragment menuToShow = ActivityUtils.getLoggingFragmentFromAction(action);
		menuToShow.setArguments(arguments);

		FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
		transaction.setCustomAnimations(enterFragmentAnim, exitFragmentAnim);
		transaction.replace(R.id.menuPane, menuToShow);
		transaction.commit();
		
	}
	
	@Override
	public void goBack(){
		if(Log.isLoggingEnabled())Log.d("DualPaneActivity", "onBack()");

		// A non-empty mOnBackGoTo is a one-shot redirect. The current screen is backed out, an
		// activity is started for that action with the current extras, and the target is reset to
		// empty.
		if(!mOnBackGoTo.equals("")){
			super.onBackPressed();
			getSupportFragmentManager().popBackStackImmediate();
			Intent i = new Intent(mOnBackGoTo);
			i.putExtras(getIntent().getExtras());
			startActivity(i);
			mOnBackGoTo = "";
		}else{
			// The content fragment handles back first, and onExit runs only when its onBack
			// returns false.
			if(getSupportFragmentManager().findFragmentById(R.id.dualPane)!=null){
				//Check to see if the front most fragment has consumed the back key
				if(!((LoggingFragment)getSupportFragmentManager().findFragmentById(R.id.dualPane)).onBack()){
					//Not consumed so exit
                    onExit();
				}	
			}else if(getSupportFragmentManager().getBackStackEntryCount()>1){
				// With no content fragment, the back stack is popped only when it holds more than
				// one entry; otherwise onExit runs.
				runOnUiThread(new Runnable(){
					@Override
					public void run() {
						getSupportFragmentManager().popBackStackImmediate();
					}
				});
			}else{
                onExit();
			}
		}
	}

	/**
	 * Empty hook for subclasses, reached when nothing else handles back.
	 */
	public void onExit(){}
	
}
