// Stand-in for the directions service (a Google Directions-like web service): computes a route
// between two points from the request instead of asking a real router.
package hotelserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * Answers a form-encoded POST with origin="lat,lng", destination="lat,lng" and mode (driving,
 * walking or bicycling). Driving follows "roads": first along the latitude, then along the
 * longitude. Walking and bicycling go straight in a few equal steps. Step lengths are
 * great-circle distances, the route's length is their sum and its duration follows the mode's
 * speed.
 */
public class DirectionsHandler implements HttpHandler {

	private static final double EARTH_RADIUS_M = 6371000.0;
	private static final int STRAIGHT_STEPS = 3;
	private static final String[] COMPASS = { "north", "northeast", "east", "southeast", "south",
			"southwest", "west", "northwest" };

	public DirectionsHandler() {
	}

	@Override
	public void handle(HttpExchange exchange) throws IOException {
		try {
			byte[] answer = answer(HotelServer.readForm(exchange)).toString().getBytes(StandardCharsets.UTF_8);
			HotelServer.send(exchange, 200, "application/json; charset=utf-8", answer);
		} catch (JSONException e) {
			throw new IOException(e);
		}
	}

	private static JSONObject answer(Map<String, String> form) throws JSONException {
		double[] origin = parsePoint(form.get("origin"));
		if (origin == null) {
			return HotelServer.fail("origin must be \"lat,lng\"");
		}
		double[] destination = parsePoint(form.get("destination"));
		if (destination == null) {
			return HotelServer.fail("destination must be \"lat,lng\"");
		}
		String mode = form.get("mode");
		double speedKmh;
		if ("driving".equals(mode)) {
			// Speeds are fixed, so the duration is only length over speed, with no traffic: 2000 m
			// driving gives 2000 / (40 / 3.6) = 180 s, shown as 3 mins.
			speedKmh = 40;
		} else if ("walking".equals(mode)) {
			speedKmh = 5;
		} else if ("bicycling".equals(mode)) {
			speedKmh = 15;
		} else {
			return HotelServer.fail("Unknown mode: " + mode);
		}

		JSONObject result = new JSONObject();
		result.put("Status", "Success");
		JSONArray routes = new JSONArray();
		result.put("routes", routes);
		if (origin[0] == destination[0] && origin[1] == destination[1]) {
			// Nothing to travel: no route.
			return result;
		}

		List<double[]> points = new ArrayList<double[]>();
		List<String> instructions = new ArrayList<String>();
		if (mode.equals("driving")) {
			drivingPath(origin, destination, points, instructions);
		} else {
			straightPath(origin, destination, points, instructions);
		}

		JSONArray steps = new JSONArray();
		int total = 0;
		for (int i = 0; i < instructions.size(); i++) {
			double[] start = points.get(i);
			double[] end = points.get(i + 1);
			int metres = (int) Math.round(haversine(start, end));
			total += metres;
			JSONObject step = new JSONObject();
			step.put("html_instructions", instructions.get(i));
			step.put("distance", distance(metres));
			step.put("start_location", location(start));
			step.put("end_location", location(end));
			steps.put(step);
		}
		int seconds = (int) Math.round(total / (speedKmh / 3.6));
		long minutes = Math.max(1, Math.round(seconds / 60.0));

		JSONObject route = new JSONObject();
		route.put("distance", distance(total));
		route.put("duration", new JSONObject().put("value", seconds)
				.put("text", minutes + (minutes == 1 ? " min" : " mins")));
		route.put("start_location", location(origin));
		route.put("end_location", location(destination));
		// The address text is just the destination's coordinates joined by a comma; nothing is
		// looked up.
		route.put("end_address", destination[0] + "," + destination[1]);
		route.put("steps", steps);
		routes.put(route);
		return result;
	}

	/**
	 * Along the latitude to the destination's latitude, then along the longitude. A path with one
	 * leg only is split in two steps.
	 */
	private static void drivingPath(double[] origin, double[] destination, List<double[]> points,
			List<String> instructions) {
		// A driving route has at most one turn, at this corner, whatever lies between the two
		// points.
		double[] corner = { destination[0], origin[1] };
		String first = destination[0] > origin[0] ? "north" : "south";
		String second = destination[1] > origin[1] ? "east" : "west";
		points.add(origin);
		if (origin[0] == destination[0] || origin[1] == destination[1]) {
			String direction = origin[0] == destination[0] ? second : first;
			points.add(between(origin, destination, 0.5));
			points.add(destination);
			instructions.add("Head <b>" + direction + "</b>");
			instructions.add("Continue <b>" + direction + "</b>");
			return;
		}
		points.add(corner);
		points.add(destination);
		// Heading north, east is on the right; heading south, it is on the left.
		boolean right = first.equals("north") == second.equals("east");
		instructions.add("Head <b>" + first + "</b>");
		instructions.add("Turn <b>" + (right ? "right" : "left") + "</b>");
	}

	/** Straight to the destination in equal steps. */
	private static void straightPath(double[] origin, double[] destination, List<double[]> points,
			List<String> instructions) {
		String direction = compass(origin, destination);
		points.add(origin);
		// A straight route always has STRAIGHT_STEPS steps of equal length, however short or long
		// the trip.
		for (int i = 1; i < STRAIGHT_STEPS; i++) {
			points.add(between(origin, destination, (double) i / STRAIGHT_STEPS));
		}
		points.add(destination);
		instructions.add("Head <b>" + direction + "</b>");
		for (int i = 1; i < STRAIGHT_STEPS; i++) {
			instructions.add("Continue <b>" + direction + "</b>");
		}
	}

	/** "lat,lng" with a latitude in [-90, 90] and a longitude in [-180, 180], else null. */
	private static double[] parsePoint(String text) {
		if (text == null) {
			return null;
		}
		String[] parts = text.split(",");
		if (parts.length != 2) {
			return null;
		}
		try {
			double lat = Double.parseDouble(parts[0].trim());
			double lng = Double.parseDouble(parts[1].trim());
			if (!(lat >= -90 && lat <= 90 && lng >= -180 && lng <= 180)) {
				return null;
			}
			return new double[] { lat, lng };
		} catch (NumberFormatException e) {
			return null;
		}
	}

	/** The point at fraction f of the way from a to b, rounded to 6 decimals. */
	private static double[] between(double[] a, double[] b, double f) {
		return new double[] { round6(a[0] + (b[0] - a[0]) * f), round6(a[1] + (b[1] - a[1]) * f) };
	}

	private static double round6(double value) {
		return Math.round(value * 1e6) / 1e6;
	}

	private static double haversine(double[] a, double[] b) {
		double lat1 = Math.toRadians(a[0]);
		double lat2 = Math.toRadians(b[0]);
		double dLat = lat2 - lat1;
		double dLng = Math.toRadians(b[1] - a[1]);
		double h = Math.sin(dLat / 2) * Math.sin(dLat / 2)
				+ Math.cos(lat1) * Math.cos(lat2) * Math.sin(dLng / 2) * Math.sin(dLng / 2);
		return 2 * EARTH_RADIUS_M * Math.asin(Math.min(1, Math.sqrt(h)));
	}

	/** The compass direction (of eight) of the initial bearing from a to b. */
	private static String compass(double[] a, double[] b) {
		double lat1 = Math.toRadians(a[0]);
		double lat2 = Math.toRadians(b[0]);
		double dLng = Math.toRadians(b[1] - a[1]);
		double y = Math.sin(dLng) * Math.cos(lat2);
		double x = Math.cos(lat1) * Math.sin(lat2) - Math.sin(lat1) * Math.cos(lat2) * Math.cos(dLng);
		double bearing = (Math.toDegrees(Math.atan2(y, x)) + 360) % 360;
		return COMPASS[(int) Math.round(bearing / 45) % 8];
	}

	private static JSONObject distance(int metres) throws JSONException {
		return new JSONObject().put("value", metres)
				.put("text", String.format(Locale.US, "%.2f km", metres / 1000.0));
	}

	private static JSONObject location(double[] point) throws JSONException {
		return new JSONObject().put("lat", point[0]).put("lng", point[1]);
	}
}
