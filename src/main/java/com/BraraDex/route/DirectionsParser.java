/*
 * Turns the directions service's JSON text into a Route or an Address. Both public methods go
 * through firstRoute, which returns null for any answer whose Status is not Success or that has no
 * routes. A missing or mistyped field inside the route throws a JSONException, which is logged and
 * turned into null. So callers get either a complete result or null, never an exception or a
 * partly filled object.
 */
package com.BraraDex.route;

import android.util.Log;

import com.BraraDex.Model.RouteDetailModel;
import com.google.android.gms.maps.model.LatLng;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Reads the directions service's answer: {"Status":"Success","routes":[...]} or
 * {"Status":"Fail","Message":"..."}. Only the first route is used.
 */
public class DirectionsParser implements Parser {

	private final String response;

	public DirectionsParser(String response) {
		this.response = response;
	}

	/**
	 * The first route, or null for a Fail answer, an answer without routes or one that cannot be
	 * read.
	 */
	@Override
	public Route parse() {
		try {
			JSONObject jsonroute = firstRoute();
			if (jsonroute == null) {
				return null;
			}
			Route route = new Route();
			// Distance and duration are read from the route object itself.
			JSONObject distance = jsonroute.getJSONObject("distance");
			route.distanceText = distance.getString("text");
			route.distanceValue = distance.getInt("value");
			route.durationText = jsonroute.getJSONObject("duration").getString("text");

			// The polyline runs from the route's start through the end of every step.
			route.points.add(toLatLng(jsonroute.getJSONObject("start_location")));
			JSONArray steps = jsonroute.getJSONArray("steps");
			for (int i = 0; i < steps.length(); i++) {
				JSONObject jsonstep = steps.getJSONObject(i);
				LatLng start = toLatLng(jsonstep.getJSONObject("start_location"));

				RouteDetailModel step = new RouteDetailModel();
				step.setDistancekm(jsonstep.getJSONObject("distance").getString("text"));
				// The instruction text is stored as the service sends it, as the step's place
				// name.
				step.setPlacename(jsonstep.getString("html_instructions"));
				// Each step is pinned where it starts, not where it ends.
				step.setLatitude(start.latitude);
				step.setLongitude(start.longitude);
				route.steps.add(step);

				route.points.add(toLatLng(jsonstep.getJSONObject("end_location")));
			}
			return route;
		} catch (JSONException e) {
			Log.e("DirectionsParser", e.toString());
			return null;
		}
	}

	/**
	 * The end of the first route, or null when there is no route.
	 */
	@Override
	public Address parseAddress() {
		try {
			JSONObject jsonroute = firstRoute();
			if (jsonroute == null) {
				return null;
			}
			return new Address(jsonroute.getString("end_address"),
					toLatLng(jsonroute.getJSONObject("end_location")));
		} catch (JSONException e) {
			Log.e("DirectionsParser", e.toString());
			return null;
		}
	}

	private JSONObject firstRoute() throws JSONException {
		// Text that is not a JSON object throws here, which both callers catch.
		JSONObject jsonObject = new JSONObject(response);
		// optString does not throw when Status is missing, and such an answer also fails this
		// case-insensitive check.
		if (!jsonObject.optString("Status").equalsIgnoreCase("Success")) {
			return null;
		}
		JSONArray routes = jsonObject.optJSONArray("routes");
		if (routes == null || routes.length() == 0) {
			return null;
		}
		return routes.getJSONObject(0);
	}

	private static LatLng toLatLng(JSONObject location) throws JSONException {
		return new LatLng(location.getDouble("lat"), location.getDouble("lng"));
	}
}
