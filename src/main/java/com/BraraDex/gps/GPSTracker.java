/*
 * Holds the latest device position for callers that poll it. The constructor registers this object
 * for updates from whichever of the GPS and network providers are enabled at that moment. It seeds
 * the position from the last known fix, preferring GPS. After that, every update from either
 * provider overwrites the position. Callers check canGetLocation before reading latitude or
 * longitude, which read the stored Location directly.
 */
package com.BraraDex.gps;

import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.util.Log;

/**
 * The device position: the last known GPS fix, else the network one, kept current by location
 * updates from the providers that are enabled when the tracker is made.
 */
public class GPSTracker implements LocationListener {
	/**
	 * Hints passed to requestLocationUpdates: 60000 ms between updates and 10 m of movement.
	 */
	private static final long MIN_TIME_MS = 60000;
	private static final float MIN_DISTANCE_M = 10;

	private Location location;

	public GPSTracker(Context context) {
		LocationManager locationManager = (LocationManager) context
				.getSystemService(Context.LOCATION_SERVICE);
		boolean gpsEnabled = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
		boolean networkEnabled = locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
		try {
			if (gpsEnabled) {
				locationManager.requestLocationUpdates(LocationManager.GPS_PROVIDER,
						MIN_TIME_MS, MIN_DISTANCE_M, this);
				location = locationManager.getLastKnownLocation(LocationManager.GPS_PROVIDER);
			}
			if (networkEnabled) {
				locationManager.requestLocationUpdates(LocationManager.NETWORK_PROVIDER,
						MIN_TIME_MS, MIN_DISTANCE_M, this);
				// The network fix is used only when GPS gave none, so an existing GPS fix is kept.
				if (location == null) {
					location = locationManager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
				}
			}
		} catch (SecurityException e) {
			Log.e("GPSTracker", e.toString());
		}
	}

	/** True once there is a fix, so callers keep their last values until then. */
	public boolean canGetLocation() {
		return location != null;
	}

	public double getLatitude() {
		return location.getLatitude();
	}

	public double getLongitude() {
		return location.getLongitude();
	}

	@Override
	public void onLocationChanged(Location location) {
		this.location = location;
	}

	@Override
	public void onStatusChanged(String provider, int status, Bundle extras) {
	}

	@Override
	public void onProviderEnabled(String provider) {
	}

	@Override
	public void onProviderDisabled(String provider) {
	}
}
