// Stand-in for Google Maps' CameraUpdate: records the camera target and/or zoom it sets.
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.LatLng;

public final class CameraUpdate {

	final LatLng target;
	final boolean setsZoom;
	final float zoom;

	CameraUpdate(LatLng target, boolean setsZoom, float zoom) {
		this.target = target;
		this.setsZoom = setsZoom;
		this.zoom = zoom;
	}
}
