/*
 * Turns a device position into float latitude and longitude and forwards it to a DeviceStatus. The
 * static factory returns the Google Play services fused implementation when that service reports
 * SUCCESS, and the platform LocationManager implementation otherwise. Both subclasses set the
 * shared handler and status fields in their constructors and pass each position they get to
 * handleLocation.
 */
package com.zalmetix.location;

import android.content.Context;
import android.location.Location;
import android.os.Handler;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;
import com.zalmetix.decatur.exceptions.CoreMissingException;
import com.zalmetix.decatur.log.Log;
import com.zalmetix.decatur.object.DeviceStatus;

public abstract class CoreLocationProvider {

	protected Handler mHandler;
	protected DeviceStatus mDeviceStatus;

	public abstract void startLocationUpdates();
	public abstract void stopLocationUpdates();

	/**
	 * A null location or a missing status is dropped without notice, and a CoreMissingException
	 * from the status is logged, not rethrown.
	 */
	protected void handleLocation(Location location) {
		if (location != null) {
			if (mDeviceStatus != null) {
				try {
					float lat = (float) location.getLatitude();
					float lng = (float) location.getLongitude();

					mDeviceStatus.adviseGeoLocation(lat, lng);
				} catch (CoreMissingException e) {
					Log.e(e);
				}
			}
		}
	}

	public static CoreLocationProvider getCoreLocationProvider(final Context context, Handler handler, DeviceStatus deviceStatus) {
		final int googleServicesAvailable = GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(context);
		if (googleServicesAvailable == ConnectionResult.SUCCESS) {
			return new FusedLocationProvider(deviceStatus, handler, context);
		} else {
			return new LocationManagerProvider(deviceStatus, handler, context);
		}
	}
}
