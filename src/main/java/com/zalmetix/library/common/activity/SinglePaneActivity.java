/*
 * Adds setContentFragment, which starts a new SinglePaneActivity for the given action and copies
 * the arguments as extras only when they are non-null.
 */
package com.zalmetix.library.common.activity;

import android.content.Intent;
import android.os.Bundle;

public class SinglePaneActivity extends LoggingSinglePaneActivity {

	public void setContentFragment(String action, Bundle arguments){
		Intent i = new Intent(SinglePaneActivity.this, SinglePaneActivity.class);
		i.setAction(action);
		if(arguments!=null){
			i.putExtras(arguments);
		}
		startActivity(i);
	}

}
