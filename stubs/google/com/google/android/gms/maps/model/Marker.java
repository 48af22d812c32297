// Stand-in for Google Maps' Marker: what was added to the GoogleMap stand-in (title, position,
// icon) and whether its info window was shown; no rendering.
package com.google.android.gms.maps.model;

public final class Marker {

	private final String title;
	private final LatLng position;
	public final BitmapDescriptor icon;
	public boolean infoWindowShown;

	public Marker(MarkerOptions options) {
		title = options.title;
		position = options.position;
		icon = options.icon;
	}

	public String getTitle() {
		return title;
	}

	public LatLng getPosition() {
		return position;
	}

	/**
	 * Only sets the flag; Google Maps opens the info window.
	 */
	public void showInfoWindow() {
		infoWindowShown = true;
	}
}
