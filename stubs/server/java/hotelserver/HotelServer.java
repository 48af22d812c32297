// Stands in for the hotel's web service (the server behind Constants.BASE_URL): plain JDK HTTP on
// localhost, data from hotel.json, every answer computed from that data and the request. The route
// directions at "/directions" come from DirectionsHandler.
package hotelserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;

public class HotelServer {

	// The fields of each answer's Data rows, in the order the app's parsers read them.
	private static final String[] HOME_FIELDS = {"HomeID", "UserID", "PhotoName", "CreatedAt", "DeletedAt", "ImagePath"};
	private static final String[] EVENT_FIELDS = {"EventID", "UserID", "Title", "Description", "Image", "StartDate",
			"EndDate", "WebsiteURL", "Latitude", "Longitude", "BookEmailAddress", "PhoneNo", "Type", "CreatedAt",
			"DeletedAt", "ImagePath"};
	private static final String[] CATEGORY_FIELDS = {"CategoryID", "UserID", "CategoryName", "URL", "CreatedAt", "DeletedAt"};
	private static final String[] PLACE_FIELDS = {"CategoryID", "PlaceID", "UserID", "LocationName", "Place", "Image",
			"FromTime", "StartDay", "EndDay", "ClosingDay", "Address", "PhoneNo", "MinPrice", "MaxPrice", "Latitude",
			"Longitude", "WebsiteURL", "CreatedAt", "DeletedAt", "ImagePath", "URL", "description"};
	private static final String[] GALLERY_FIELDS = {"GalleryID", "UserID", "PhotoName", "CreatedAt", "DeletedAt", "ImagePath"};
	private static final String[] BEDROOM_FIELDS = {"BedRoomID", "UserID", "Type", "Description", "CreatedAt", "DeletedAt"};
	private static final String[] BEDROOM_PHOTO_FIELDS = {"BedRoomGalleryID", "UserID", "PhotoName", "CreatedAt",
			"DeletedAt", "ImagePath"};

	/** Every accepted booking request (its form fields), oldest first. */
	public final List<Map<String, String>> bookings = new CopyOnWriteArrayList<Map<String, String>>();
	/** Every accepted feedback request (its form fields), oldest first. */
	public final List<Map<String, String>> feedbacks = new CopyOnWriteArrayList<Map<String, String>>();

	private final HttpServer server;
	private final JSONArray hotels;
	private final Set<String> photoNames = new HashSet<String>();
	private final byte[] placeholder;

	/** Computes the answer for a known hotel from the request's form fields. */
	private interface Answer {
		JSONObject answer(JSONObject hotel, Map<String, String> form) throws JSONException;
	}

	private HotelServer(int port) throws IOException, JSONException {
		hotels = new JSONObject(new String(resource("/hotel.json"), StandardCharsets.UTF_8)).getJSONArray("hotels");
		placeholder = resource("/placeholder.png");
		for (int h = 0; h < hotels.length(); h++) {
			JSONObject hotel = hotels.getJSONObject(h);
			for (Iterator<String> keys = hotel.keys(); keys.hasNext();) {
				JSONArray rows = hotel.optJSONArray(keys.next());
				for (int i = 0; rows != null && i < rows.length(); i++) {
					String name = photoName(rows.getJSONObject(i));
					if (!name.isEmpty()) {
						photoNames.add(name);
					}
				}
			}
		}

		// Bound to the loopback address only, so only clients on this machine can reach it.
		server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
		answer("/HomeView", (hotel, form) -> {
			JSONObject reply = success();
			reply.put("HomeLatitude", hotel.getString("HomeLatitude"));
			reply.put("HomeLongitude", hotel.getString("HomeLongitude"));
			reply.put("PhoneNo", hotel.getString("PhoneNo"));
			reply.put("EmailAddress", hotel.getString("EmailAddress"));
			reply.put("Data", rows(hotel, "home", HOME_FIELDS, null, null));
			return reply;
		});
		Answer events = (hotel, form) -> {
			String type = form.getOrDefault("Type", "");
			return list(rows(hotel, "events", EVENT_FIELDS, type.isEmpty() ? null : "Type", type), "No Events Found");
		};
		answer("/EventList", events);
		answer("/EventListInOut", events);
		answer("/PlaceCategory", (hotel, form) -> list(rows(hotel, "categories", CATEGORY_FIELDS, null, null), "No Categories Found"));
		answer("/PlaceList", (hotel, form) -> {
			String category = form.getOrDefault("CategoryID", "");
			return list(rows(hotel, "places", PLACE_FIELDS, "CategoryID", category), "No Places Found");
		});
		answer("/SimpleGallery", (hotel, form) -> list(rows(hotel, "gallery", GALLERY_FIELDS, null, null), "No Photos Found"));
		answer("/BedRoomList", (hotel, form) -> list(rows(hotel, "bedrooms", BEDROOM_FIELDS, null, null), "No Bedrooms Found"));
		answer("/BedRoomViewGallery", (hotel, form) -> {
			String bedroom = form.getOrDefault("BedRoomID", "");
			return list(rows(hotel, "bedroomPhotos", BEDROOM_PHOTO_FIELDS, "BedRoomID", bedroom), "No Photos Found");
		});
		answer("/BookingInfoUpload", (hotel, form) -> {
			for (String field : new String[] {"Name", "EmailAddress", "PhoneNo"}) {
				if (form.getOrDefault(field, "").trim().isEmpty()) {
					return fail(field + " is required");
				}
			}
			// Kept only in memory in bookings; nothing is sent on, no availability is checked, and
			// the list is lost when the server stops.
			bookings.add(form);
			return success().put("Message", "Thank you " + form.get("Name") + ", your request for "
					+ form.getOrDefault("Nights", "") + " nights from " + form.getOrDefault("CheckIn", "")
					+ " has been received");
		});
		answer("/SendFeedback", (hotel, form) -> {
			if (form.getOrDefault("message", "").trim().isEmpty()) {
				return fail("The feedback message is empty");
			}
			// Like bookings, kept only in memory and lost when the server stops.
			feedbacks.add(form);
			return success();
		});
		server.createContext("/images/", exchange -> {
			String name = exchange.getRequestURI().getPath().substring("/images/".length());
			// Every known photo name gets the same placeholder image; names not found in
			// hotel.json get 404.
			if (photoNames.contains(name)) {
				send(exchange, 200, "image/png", placeholder);
			} else {
				send(exchange, 404, "text/plain", ("No image " + name).getBytes(StandardCharsets.UTF_8));
			}
		});
		server.createContext("/directions", new DirectionsHandler());
	}

	public static HotelServer start(int port) {
		try {
			HotelServer hotelServer = new HotelServer(port);
			hotelServer.server.start();
			return hotelServer;
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		} catch (JSONException e) {
			throw new IllegalStateException("hotel.json: " + e.getMessage(), e);
		}
	}

	public void stop() {
		server.stop(0);
	}

	public static void main(String[] args) {
		HotelServer hotelServer = start(args.length > 0 ? Integer.parseInt(args[0]) : 8085);
		System.out.println("HotelServer listening on http://localhost:" + hotelServer.port() + "/");
	}

	/** Registers a JSON endpoint: reads the form, finds the hotel named by UserName, sends the answer. */
	private void answer(final String path, final Answer answer) {
		server.createContext(path, exchange -> {
			if (!exchange.getRequestURI().getPath().equals(path)) {
				send(exchange, 404, "text/plain", "Not found".getBytes(StandardCharsets.UTF_8));
				return;
			}
			Map<String, String> form = readForm(exchange);
			String userName = form.getOrDefault("UserName", "");
			try {
				JSONObject hotel = hotel(userName);
				JSONObject reply = hotel == null ? fail("No hotel with UserName \"" + userName + "\"") : answer.answer(hotel, form);
				send(exchange, 200, "application/json; charset=utf-8", reply.toString().getBytes(StandardCharsets.UTF_8));
			} catch (JSONException e) {
				send(exchange, 500, "text/plain", e.toString().getBytes(StandardCharsets.UTF_8));
			}
		});
	}

	private JSONObject hotel(String userName) throws JSONException {
		for (int i = 0; i < hotels.length(); i++) {
			if (hotels.getJSONObject(i).getString("UserName").equals(userName)) {
				return hotels.getJSONObject(i);
			}
		}
		return null;
	}

	/** The hotel's rows under key (only those whose field filterKey equals value, unless filterKey is null). */
	private JSONArray rows(JSONObject hotel, String key, String[] fields, String filterKey, String value)
			throws JSONException {
		JSONArray source = hotel.getJSONArray(key);
		JSONArray rows = new JSONArray();
		for (int i = 0; i < source.length(); i++) {
			JSONObject record = source.getJSONObject(i);
			if (filterKey != null && !record.optString(filterKey).equals(value)) {
				continue;
			}
			JSONObject row = new JSONObject();
			for (String field : fields) {
				if (field.equals("UserID")) {
					row.put(field, hotel.getString("UserID"));
				} else if (field.equals("ImagePath")) {
					// Image URLs always point at this server's own /images/ path, built from the
					// record's photo name, so the app fetches every picture from here.
					row.put(field, "http://localhost:" + port() + "/images/" + photoName(record));
				} else {
					row.put(field, record.optString(field));
				}
			}
			rows.put(row);
		}
		return rows;
	}

	private static String photoName(JSONObject record) {
		return record.has("PhotoName") ? record.optString("PhotoName") : record.optString("Image");
	}

	private static JSONObject list(JSONArray rows, String emptyMessage) throws JSONException {
		return rows.length() == 0 ? fail(emptyMessage) : success().put("Data", rows);
	}

	private static JSONObject success() throws JSONException {
		return new JSONObject().put("Status", "Success");
	}

	static JSONObject fail(String message) throws JSONException {
		return new JSONObject().put("Status", "Fail").put("Message", message);
	}

	private int port() {
		return server.getAddress().getPort();
	}

	static Map<String, String> readForm(HttpExchange exchange) throws IOException {
		Map<String, String> form = new LinkedHashMap<String, String>();
		String body;
		try (InputStream in = exchange.getRequestBody()) {
			body = new String(in.readAllBytes(), StandardCharsets.UTF_8);
		}
		for (String pair : body.split("&")) {
			if (!pair.isEmpty()) {
				String[] parts = pair.split("=", 2);
				form.put(URLDecoder.decode(parts[0], "UTF-8"), parts.length > 1 ? URLDecoder.decode(parts[1], "UTF-8") : "");
			}
		}
		return form;
	}

	static void send(HttpExchange exchange, int code, String contentType, byte[] body) throws IOException {
		exchange.getResponseHeaders().set("Content-Type", contentType);
		exchange.sendResponseHeaders(code, body.length);
		try (OutputStream out = exchange.getResponseBody()) {
			out.write(body);
		}
	}

	private static byte[] resource(String name) throws IOException {
		try (InputStream in = HotelServer.class.getResourceAsStream(name)) {
			if (in == null) {
				throw new IOException(name + " is not on the class path");
			}
			return in.readAllBytes();
		}
	}
}
