/*
 * Gets a position through the Google Play services fused location API. startLocationUpdates
 * connects the client, or calls onClientConnected at once if the client is already connected;
 * onConnected reaches the same method when a connection completes. That method reports the cached
 * last location if there is one. Otherwise it posts a high-accuracy update request to the handler,
 * and the first update removes the listener before it is handled. stopLocationUpdates disconnects
 * the client.
 */
package com.zalmetix.location;

import android.content.Context;
import android.location.Location;
import android.os.Bundle;
import android.os.Handler;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.location.LocationListener;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationServices;
import com.zalmetix.decatur.log.Log;
import com.zalmetix.decatur.object.DeviceStatus;

public class FusedLocationProvider extends CoreLocationProvider implements GoogleApiClient.ConnectionCallbacks, GoogleApiClient.OnConnectionFailedListener, LocationListener {

	private static final String LOG_TAG = "FusedLocationProvider";
	private static final int LOCATION_INTERVAL = 10000; // milliseconds
	private static final int LOCATION_FASTEST_INTERVAL = 1000; // milliseconds

	private GoogleApiClient mGoogleApiClient;

	public FusedLocationProvider(DeviceStatus deviceStatus, Handler handler, Context context) {
		mDeviceStatus = deviceStatus;
		mHandler = handler;

		// Without a context the client stays null, so start and stop then do nothing.
		if (null != context) {
			Context applicationContext = context.getApplicationContext();
			mGoogleApiClient = new GoogleApiClient.Builder(applicationContext).addConnectionCallbacks(this).addOnConnectionFailedListener(this).addApi(LocationServices.API).build();
		}
	}

	@Override
	public void onConnected(Bundle arg0) {
		onClientConnected();
	}

	@Override
	public void onConnectionSuspended(int cause) {
		Log.i(LOG_TAG, "Location services suspended.");
	}

	@Override
	public void onConnectionFailed(ConnectionResult result) {
		Log.e(LOG_TAG, "Location services failed with code " + result.getErrorCode());
	}

	@Override
	public void onLocationChanged(Location location) {
		// Removing the listener before handling means only the first update from the request is
		// forwarded.
		LocationServices.FusedLocationApi.removeLocationUpdates(mGoogleApiClient, this);
		handleLocation(location);
	}

	@Override
	public void startLocationUpdates(){
		if (null != mGoogleApiClient) {
			if (mGoogleApiClient.isConnected()) {
				onClientConnected();
			} else {
				mGoogleApiClient.connect();
			}
		}
	}

	@Override
	public void stopLocationUpdates() {
		if (mGoogleApiClient != null) {
			mGoogleApiClient.disconnect();
		}
	}

	private void onClientConnected() {
		Location lastKnownLocation = LocationServices.FusedLocationApi.getLastLocation(mGoogleApiClient);

		if (lastKnownLocation != null) {
			handleLocation(lastKnownLocation);
		} else {
			// With no handler, no request is made and this start never reports a location.
			if (mHandler != null) {
				mHandler.post(new Runnable() {
					@Override
					public void run() {
						// Asks for updates about every 10 seconds and accepts them as often as
						// once per second, though only the first is used.
						LocationRequest locationRequest = LocationRequest.create().setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY).setInterval(LOCATION_INTERVAL).setFastestInterval(LOCATION_FASTEST_INTERVAL);
						LocationServices.FusedLocationApi.requestLocationUpdates(mGoogleApiClient, locationRequest, FusedLocationProvider.this);
					}
				});
			}
		}
	}
}
