/*
 * Shows one fragment in R.id.singlePane, chosen from the launching intent's action through
 * ActivityUtils, with the intent extras as its arguments. An action of the form "fragment|dialog"
 * also makes the activity start DialogActivity with the second part once layout finishes. Moving
 * to another fragment starts a new instance of this class rather than replacing the fragment in
 * place.
 */
package com.zalmetix.library.common.activity;

import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.FragmentTransaction;

import com.zalmetix.library.R;
import com.zalmetix.library.common.fragment.LoggingFragment;
import com.zalmetix.library.common.util.ActivityUtils;

public class LoggingSinglePaneActivity extends AbstractPaneActivity {
	
	/**
	 * Read in onCreate, so a subclass must set it before super.onCreate runs.
	 */
	protected int contentLayoutId = R.layout.container_singlepane;
	private String dialogAction = "";
	
	@Override
	protected void onCreate(final Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		setContentView(contentLayoutId);
		if(savedInstanceState==null){
			initFragment();
		}
	}
	
	protected void initFragment(){

		String action = getIntent().getAction();
		if(action.contains("|")){			
			// For "list|confirm", the fragment comes from "list" and dialogAction becomes
			// "confirm". Without a pipe, dialogAction keeps its previous value.
			dialogAction = action.split("\\|")[1];
			action = action.split("\\|")[0];
		}
		LoggingFragment fragmentToShow = ActivityUtils.getLoggingFragmentFromAction(action);
		fragmentToShow.setArguments(getIntent().getExtras());
		FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
		transaction.replace(R.id.singlePane, fragmentToShow);
		transaction.commit();
	}
	
	@Override
	protected void onLayoutFinished(Bundle savedInstanceState){
		super.onLayoutFinished(savedInstanceState);
		// The dialog receives the same extras as the launching intent.
		if(dialogAction!=null && !dialogAction.equals("")){
			
			Intent dialogIntent = new Intent(LoggingSinglePaneActivity.this, DialogActivity.class);
			dialogIntent.setAction(dialogAction);
			dialogIntent.putExtras(getIntent().getExtras());
			startActivity(dialogIntent);
		}
	}
	
	@Override 
	protected void onNewIntent(Intent intent){
		super.onNewIntent(intent);
		initFragment();
	}
	
	@Override
	public LoggingFragment getFragment(){
		return (LoggingFragment)getSupportFragmentManager().findFragmentById(R.id.singlePane);
	}

	@Override
	public void setFragment(String action, Bundle arguments){		
		// Arguments become extras of the new intent only when non-null.
		Intent i = new Intent(LoggingSinglePaneActivity.this, LoggingSinglePaneActivity.class);
		i.setAction(action);
		if(arguments!=null){
			i.putExtras(arguments);
		}
		startActivity(i);			
	}

	@Override
	public void goBack(){
		// When mOnBackGoTo is set, it is started with the current extras and cleared, and then
		// this activity finishes.
		if(!mOnBackGoTo.equals("")){
			Intent i = new Intent(mOnBackGoTo);
			i.putExtras(getIntent().getExtras());
			startActivity(i);
			mOnBackGoTo = "";
			finish();
		}
		
		LoggingFragment current = getFragment();
		if(current != null){
			//Check to see if the front most fragment has consumed the back key
			if(current.onBack()) return;
		}
		
		finish();
	}
	
	public void onActionConsumed(String action, final Intent intent){
		Intent i = new Intent(LoggingSinglePaneActivity.this, LoggingSinglePaneActivity.class);
		i.setAction(action);
		i.putExtras(intent.getExtras());
		startActivity(i);
	}

}
