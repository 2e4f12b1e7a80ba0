/*
 * Gets a position through the platform LocationManager, which the factory uses when Google Play
 * services is unavailable. startLocationUpdates picks a provider and reports that provider's last
 * known location directly. If there is none, it posts an update request to the handler. The first
 * update then unregisters this listener through stopLocationUpdates before handling the location,
 * so each start forwards at most one fix.
 */
package com.zalmetix.location;

import android.content.Context;
import android.location.Criteria;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Handler;

import com.zalmetix.decatur.object.DeviceStatus;

public class LocationManagerProvider extends CoreLocationProvider implements LocationListener {

	private static final int MINIMUM_TIME_INTERVAL_BETWEEN_UPDATES = 1000; // milliseconds
	private static final int MINIMUM_DISTANCE_BETWEEN_UPDATES = 1000; // meters

	private LocationManager mLocationManager;

	public LocationManagerProvider(DeviceStatus deviceStatus, Handler handler, Context context) {
		mDeviceStatus = deviceStatus;
		mHandler = handler;

		if (null != context) {
			Context applicationContext = context.getApplicationContext();
			mLocationManager = (LocationManager) applicationContext.getSystemService(Context.LOCATION_SERVICE);
		}
	}

	@Override
	public void onLocationChanged(Location location) {
		// Unregistering first means only the first update is forwarded.
		stopLocationUpdates();
		handleLocation(location);
	}

	@Override
	public void onProviderDisabled(String provider) {
	}

	@Override
	public void onProviderEnabled(String provider) {
	}

	@Override
	public void onStatusChanged(String provider, int status, Bundle extras) {
	}

	@Override
	public void startLocationUpdates() {
		if (null != mLocationManager) {
			Criteria criteria = new Criteria();
			// Empty criteria and false allow a disabled provider to be chosen; its name is used
			// for both the cache lookup and the request.
			final String provider = mLocationManager.getBestProvider(criteria, false);
			final Location lastKnownLocation = mLocationManager.getLastKnownLocation(provider);

			if (lastKnownLocation != null) {
				handleLocation(lastKnownLocation);
			} else {
				if (mHandler != null) {
					mHandler.post(new Runnable() {
						@Override
						public void run() {
							// The minimum gaps are 1000 ms and 1000 m, but only the first update
							// matters.
							mLocationManager.requestLocationUpdates(provider, MINIMUM_TIME_INTERVAL_BETWEEN_UPDATES, MINIMUM_DISTANCE_BETWEEN_UPDATES, LocationManagerProvider.this);
						}
					});
				}
			}
		}
	}

	@Override
	public void stopLocationUpdates() {
		if (mLocationManager != null) {
			mLocationManager.removeUpdates(this);
		}
	}
}
