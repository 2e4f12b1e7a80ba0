package com.zalmetix.dna.agent.fragment;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.widget.EditText;

import androidx.fragment.app.DialogFragment;

import com.zalmetix.dna.agent.R;
import com.zalmetix.library.common.util.BundleUtils;

/**
 * A dialog that allows the user to change the identifier the device is sent under.
 *
 */
public class DeviceDialogFragment extends DialogFragment {

  /**
   * Implemented by the activity that shows the dialog, to receive the identifier typed.
   */
  public interface DeviceIdListener {
    void onDeviceResult(String newDeviceId);
  }

  /** {@inheritDoc} */
  @Override
  public Dialog onCreateDialog(Bundle savedInstanceState) {

    final EditText deviceId = new EditText(getActivity());
    deviceId.setSingleLine(true);
    // Start from the current device identifier.
    deviceId.setText(BundleUtils.getStringFromBundle(getArguments()));

    return new AlertDialog.Builder(getActivity())
        .setTitle(R.string.deviceIdentifier)
        .setView(deviceId)
        .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
          @Override
          public void onClick(DialogInterface dialog, int which) {
            ((DeviceIdListener) getActivity()).onDeviceResult(deviceId.getText().toString());
          }
        })
        .setNegativeButton(android.R.string.cancel, null)
        .create();
  }
}
