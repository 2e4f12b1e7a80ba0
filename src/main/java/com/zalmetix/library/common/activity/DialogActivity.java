/*
 * Shows single-pane content inside a dialog-styled container that closes when the area outside the
 * pane is tapped; the constants are request codes for callers to use.
 */
package com.zalmetix.library.common.activity;

import android.os.Bundle;
import android.view.View;

import com.zalmetix.library.R;

public class DialogActivity extends LoggingSinglePaneActivity
{
	public static final String REQUEST_CODE = "REQUEST_CODE";

	public static final int REQUEST_CODE_SET_PASSWORD = 1;
	public static final int REQUEST_CODE_ENTER_PASSWORD = 2;
	public static final int REQUEST_CODE_CONFIRM_SIGNOUT = 3;
	public static final int REQUEST_CODE_SET_SECURITY_KEY = 4;
	public static final int REQUEST_CODE_SET_GATEWAY_KEY = 5;
	public static final int REQUEST_CODE_CONFIRM_INSTALLATION = 6;
	public static final int REQUEST_CODE_CONFIRM_SAVE = 7;

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		// Assigned before super.onCreate so the inherited setup works with the dialog container
		// layout.
		contentLayoutId = R.layout.container_dialog;
		super.onCreate(savedInstanceState);

		findViewById(R.id.singlePaneParent).setOnClickListener(new View.OnClickListener()
		{
			public void onClick(View v)
			{
				onBackgroundClick();
			}
		});

		// The empty handler consumes clicks on the pane itself, so taps inside it never reach the
		// parent's background handler.
		findViewById(R.id.singlePane).setOnClickListener(new View.OnClickListener()
		{
			public void onClick(View v)
			{

			}
		});
	}

	/**
	 * Subclasses override this to change what an outside tap does; by default it finishes the
	 * activity.
	 */
	protected void onBackgroundClick()
	{
		finish();
	}
}
