/*
 * Runs one directions request per execute call. The constructor fixes the travel mode.
 * doInBackground posts origin, destination and mode to Constants.DIRECTIONS_URL off the main
 * thread and parses the reply. onPostExecute, back on the main thread, draws the polyline and
 * publishes the steps and total distance. A failed request or an unreadable reply gives a null
 * route, which is only logged.
 */
package com.BraraDex.route;

import android.app.Activity;
import android.graphics.Color;
import android.os.AsyncTask;
import android.util.Log;

import com.BraraDex.Utility.Constants;
import com.BraraDex.Utility.JSONParser;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.PolylineOptions;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

import java.util.ArrayList;
import java.util.List;

/**
 * Asks the directions service for the route between two points (start, end) in the travel mode of
 * Constants.TRAVEL_MODE_POSITION, draws it on the map and fills Constants.ARROUTELIST and
 * Constants.TotalDistance.
 */
public class Routing extends AsyncTask<LatLng, Void, Route> {

	private static final String[] MODES = { "driving", "walking", "bicycling" };

	private final GoogleMap map;
	private final String mode;

	public Routing(Activity activity, GoogleMap map) {
		this.map = map;
		// The mode is taken now, on the main thread, so that a later tap on another mode does
		// not change the request of this task.
		int position = Constants.TRAVEL_MODE_POSITION;
		// Index 0, 1 and 2 pick driving, walking and bicycling; any other value, such as -1 or 3,
		// falls back to driving.
		this.mode = MODES[position >= 0 && position < MODES.length ? position : 0];
	}

	@Override
	protected Route doInBackground(LatLng... points) {
		List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>();
		// Expects execute(origin, destination); each point is sent as "lat,lng" in Double's text
		// form, such as 45.43,12.33.
		nameValuePairs.add(new BasicNameValuePair("origin",
				points[0].latitude + "," + points[0].longitude));
		nameValuePairs.add(new BasicNameValuePair("destination",
				points[1].latitude + "," + points[1].longitude));
		nameValuePairs.add(new BasicNameValuePair("mode", mode));

		String response = JSONParser.getJSONFromUrlByPost(Constants.DIRECTIONS_URL, nameValuePairs);
		if (response == null) {
			return null;
		}
		return new DirectionsParser(response).parse();
	}

	@Override
	protected void onPostExecute(Route route) {
		super.onPostExecute(route);
		if (route == null) {
			// On a null route the map, ARROUTELIST and TotalDistance stay as they were;
			// LocateRouteJobsTest waits for this "no route" prefix.
			Log.e("Routing", "no route (" + mode + ")");
			return;
		}
		Log.d("Routing", mode + ": " + route.getDistanceText() + " (" + route.getDistanceValue()
				+ " m), " + route.getDurationText());

		// The line is 10 pixels wide, through every point from the route start to the end of the
		// last step.
		map.addPolyline(new PolylineOptions().addAll(route.getPoints()).width(10).color(Color.BLUE));

		// The list holds the steps of this route only.
		Constants.ARROUTELIST.clear();
		Constants.ARROUTELIST.addAll(route.getSteps());
		Constants.TotalDistance = route.getDistanceText();
	}
}
