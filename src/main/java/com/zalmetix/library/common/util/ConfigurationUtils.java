package com.zalmetix.library.common.util;

import android.content.Context;

import com.zalmetix.library.R;

import java.lang.ref.WeakReference;

/**
 * Utility for validating configuration inputs.
 */
public class ConfigurationUtils {
	protected WeakReference<Context> mContextWeakReference;

	public ConfigurationUtils(Context context) {
		mContextWeakReference = new WeakReference<Context>(context);
	}

	/**
	 * Checks whether deviceName lies inbetween the minimum and maximum name
	 * length.
	 * 
	 * @param deviceName
	 *            - the name of the device to check
	 * @return true if valid.
	 */
	public boolean isValidDeviceName(String deviceName) {
		Context context = mContextWeakReference.get();
		
		return (context != null)
				&& (deviceName != null 
				&& deviceName.length() >= context.getResources().getInteger(R.integer.minDeviceNameLength) 
				&& deviceName.length() <= context.getResources().getInteger(R.integer.maxDeviceNameLength));
	}

	/**
	 * check whether the port is between the minimum and maximum ports.
	 * 
	 * @param port
	 *            - port to check
	 * @return true if valid.
	 */
	public boolean isValidPort(int port) {
		Context context = mContextWeakReference.get();
		
		return (context != null)
				&& (port > context.getResources().getInteger(R.integer.minPort) 
				&& port < context.getResources().getInteger(R.integer.maxPort));
	}
}
