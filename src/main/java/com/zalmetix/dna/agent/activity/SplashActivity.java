package com.zalmetix.dna.agent.activity;

import android.content.Intent;
import android.os.Bundle;

import com.zalmetix.library.common.activity.AbstractSplashActivity;

/**
 * An activity used to display a splash screen when then application
 * is launched and redirects the user to the {@link com.zalmetix.dna.agent.activity.InformationSendingActivity}.
 *
 */
public class SplashActivity extends AbstractSplashActivity {

  /** {@inheritDoc} */
  @Override
  protected void onCreate(Bundle savedInstanceState) {

    super.onCreate(savedInstanceState);

    // Mark the splash screen as initialized.
    sInitialized = true;

    // Start the information sending activity.
    startActivity(new Intent(this, InformationSendingActivity.class));
    finish();
  }
}
