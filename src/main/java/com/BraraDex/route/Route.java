/*
 * Holds the result of DirectionsParser. Its fields are package-private and filled in place by the
 * parser. The getters hand out the same lists, not copies, so Routing reads the polyline points
 * and copies the steps from them.
 */
package com.BraraDex.route;

import com.BraraDex.Model.RouteDetailModel;
import com.google.android.gms.maps.model.LatLng;

import java.util.ArrayList;
import java.util.List;

/**
 * A route as DirectionsParser reads it: the points of its polyline, its steps, its length and
 * duration.
 */
public class Route {

	/**
	 * Always holds one more point than steps: the route start, then the end of each step.
	 */
	final List<LatLng> points = new ArrayList<LatLng>();
	final ArrayList<RouteDetailModel> steps = new ArrayList<RouteDetailModel>();
	String distanceText;
	int distanceValue;
	String durationText;

	public List<LatLng> getPoints() {
		return points;
	}

	public ArrayList<RouteDetailModel> getSteps() {
		return steps;
	}

	/** The length as the service words it, e.g. "1.25 km". */
	public String getDistanceText() {
		return distanceText;
	}

	/** The length in metres. */
	public int getDistanceValue() {
		return distanceValue;
	}

	/** The duration as the service words it, e.g. "15 mins". */
	public String getDurationText() {
		return durationText;
	}
}
