// Stand-in for Google Maps' BitmapDescriptorFactory: default marker icons by hue.
package com.google.android.gms.maps.model;

public final class BitmapDescriptorFactory {

	public static final float HUE_RED = 0f;
	public static final float HUE_GREEN = 120f;
	public static final float HUE_BLUE = 240f;

	private BitmapDescriptorFactory() {
	}

	/**
	 * Works without the map SDK initialized; Google Maps throws here until it is.
	 */
	public static BitmapDescriptor defaultMarker(float hue) {
		return new BitmapDescriptor(hue);
	}
}
