/*
 * Stores one route step; unlike the other models its coordinates are doubles, so
 * RoutStepMapActivity builds a LatLng from them without parsing. Instances live in
 * Constants.ARROUTELIST.
 */
package com.BraraDex.Model;

/**
 * One step of a route: its length ("0.45 km"), its instruction (may hold HTML) and where it starts.
 */
public class RouteDetailModel {

	private String distancekm;
	private String placename;
	/**
	 * Defaults to 0.0 if never set, which would put the step's map marker at 0,0.
	 */
	private double latitude;
	private double longitude;

	public String getDistancekm() {
		return distancekm;
	}

	public void setDistancekm(String distancekm) {
		this.distancekm = distancekm;
	}

	public String getPlacename() {
		return placename;
	}

	public void setPlacename(String placename) {
		this.placename = placename;
	}

	public double getLatitude() {
		return latitude;
	}

	public void setLatitude(double latitude) {
		this.latitude = latitude;
	}

	public double getLongitude() {
		return longitude;
	}

	public void setLongitude(double longitude) {
		this.longitude = longitude;
	}
}
