/*
 * Robolectric tests of the place screens, run against the shared test server: the category list, a
 * category's places, the place detail, the web screen and the all-places map, plus the failure and
 * no-answer cases. The screens pass data through static Constants fields. A click writes
 * WebviewUrl, SHOW_TAB, TAXIPHONENUMBER, the TEMPDESTINATION pair, PlaceCategoryId or items of
 * TempplacedetailArrayList, and the next screen reads them. Tests therefore set these fields
 * before building a screen, or set an opposite value first to show that a click overwrote it.
 * Launches are read one at a time from the queue of started activities through ScreenSteps.
 */
package com.BraraDex;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Gallery;
import android.widget.ListView;

import com.BraraDex.Utility.Constants;
import com.BraraDex.activity.*;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.Marker;
import com.nostra13.universalimageloader.core.ImageLoader;

import hotelserver.HotelServer;

import java.util.ArrayList;
import java.util.stream.Collectors;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class PlaceJobsTest extends ScreenSteps {

	@Test
	public void webScreenLoadsTheUrlWithMapAndTaxi() {
		// Set directly so the web screen is tested without a list click writing these fields
		// first.
		Constants.WebviewUrl = "https://www.example.com/page";
		Constants.SHOW_TAB = 1;
		Constants.TAXIPHONENUMBER = "+39041";
		Constants.TEMPDESTINATIONLATITUDE = 45.1;
		Constants.TEMPDESTINATIONLONGITUDE = 12.2;
		SocialNetworkActivity web = Robolectric.buildActivity(SocialNetworkActivity.class).setup().get();
		// The WebView sits inside the first child of linear_webview, two levels down.
		ViewGroup frame = (ViewGroup) ((ViewGroup) web.findViewById(R.id.linear_webview)).getChildAt(0);
		assertEquals(Constants.WebviewUrl, shadowOf((WebView) frame.getChildAt(0)).getLastLoadedUrl());
		assertEquals(View.VISIBLE, web.findViewById(R.id.tab_bottom).getVisibility());
		// The map button copies the TEMPDESTINATION pair into DestinationLatitude and
		// DestinationLongitude before opening HotelLocatorMapActivity.
		click(web, R.id.btn_map_placedetail);
		started(web, HotelLocatorMapActivity.class);
		assertEquals(45.1, Constants.DestinationLatitude, 0);
		assertEquals(12.2, Constants.DestinationLongitude, 0);
		click(web, R.id.btn_taxi_placedetail);
		assertCall(web, "+39041");
		// An empty number and 0.0 coordinates count as missing, so both buttons must show an alert
		// instead of launching.
		Constants.TAXIPHONENUMBER = "";
		Constants.TEMPDESTINATIONLATITUDE = Constants.TEMPDESTINATIONLONGITUDE = 0.0;
		click(web, R.id.btn_map_placedetail);
		assertEquals("Destination does not found", alert());
		click(web, R.id.btn_taxi_placedetail);
		assertEquals("Taxi PhoneNumber does not Exist", alert());
		// started() and assertCall() already took the earlier launches, so null here means the
		// last two clicks started nothing.
		assertNull(shadowOf(web).getNextStartedActivity());
		Constants.SHOW_TAB = 0;
		web = Robolectric.buildActivity(SocialNetworkActivity.class).setup().get();
		assertEquals(View.GONE, web.findViewById(R.id.tab_bottom).getVisibility());
	}

	@Test
	public void placesFromCategoriesToDetailAndMap() throws Exception {
		PlaceMainActivity main = Robolectric.buildActivity(PlaceMainActivity.class).setup().get();
		ListView categories = main.findViewById(R.id.listview_places);
		waitFor(() -> categories.getAdapter() != null);
		// The server returns three categories; row 1 is bound so its name can be read.
		assertEquals(3, categories.getAdapter().getCount());
		assertEquals("Museums", text(row(categories, 1), R.id.txt_locationname_placelist));
		// These are set opposite to what the row 0 click writes, so the asserts below show the
		// click changed them.
		Constants.SHOW_TAB = 0;
		Constants.TAXIPHONENUMBER = "1";
		row(categories, 0).performClick();
		started(main, SocialNetworkActivity.class);
		assertEquals("https://actv.avmspa.it/en/content/transport-venice", Constants.WebviewUrl);
		assertEquals(1, Constants.SHOW_TAB);
		assertEquals("", Constants.TAXIPHONENUMBER);
		// Row 1 opens its category instead: it records category id 2 and leads to PlacesActivity.
		row(categories, 1).performClick();
		assertEquals("2", Constants.PlaceCategoryId);
		PlacesActivity places = open(main, PlacesActivity.class);
		ListView list = places.findViewById(R.id.listview_places);
		waitFor(() -> list.getAdapter() != null);
		assertEquals(2, list.getAdapter().getCount());
		// Reset so the row 1 click must set it again.
		Constants.SHOW_TAB = 0;
		row(list, 1).performClick();
		started(places, SocialNetworkActivity.class);
		assertEquals("https://www.guggenheim-venice.it/en/", Constants.WebviewUrl);
		assertEquals(1, Constants.SHOW_TAB);
		assertEquals("+390412405411", Constants.TAXIPHONENUMBER);
		assertEquals(45.4309, Constants.TEMPDESTINATIONLATITUDE, 0);
		assertEquals(12.3315, Constants.TEMPDESTINATIONLONGITUDE, 0);
		String description = "<p>Open 100% of the year, #1 in Venice</p>";
		// The description is replaced in the shared list the adapter reads, before the click. Its
		// % and # must reach loadDataWithBaseURL unchanged.
		Constants.TempplacedetailArrayList.get(0).setDescription(description);
		row(list, 0).performClick();
		// Clearing the memory cache and pausing the image loader hold the detail image back, so
		// the loading dialog is still showing when checked.
		ImageLoader.getInstance().clearMemoryCache();
		ImageLoader.getInstance().pause();
		ActivityController<PlaceDetailActivity> shown = Robolectric.buildActivity(PlaceDetailActivity.class,
				started(places, PlaceDetailActivity.class)).setup();
		PlaceDetailActivity detail = shown.get();
		// Right after setup, the latest dialog is the detail screen's loading dialog.
		Dialog loading = ShadowDialog.getLatestDialog();
		assertTrue(loading.isShowing());
		assertEquals("Doge's Palace", text(detail, R.id.txt_header));
		assertEquals(description, shadowOf((WebView) detail.findViewById(R.id.webview)).getLastLoadDataWithBaseURL().data);
		click(detail, R.id.btn_map_placedetail);
		started(detail, HotelLocatorMapActivity.class);
		assertEquals(45.4337, Constants.DestinationLatitude, 0);
		assertEquals(12.3404, Constants.DestinationLongitude, 0);
		click(detail, R.id.btn_taxi_placedetail);
		assertCall(detail, "+390412715911");
		// Destroying the screen must dismiss that dialog even though the image never loaded.
		shown.destroy();
		assertFalse(loading.isShowing());
		// Resumed so image loads in later steps and tests are not held back.
		ImageLoader.getInstance().resume();
		// Cleared first so that the value 1 can only come from the see-on-map click.
		Constants.ISSINGLEPIN = 0;
		click(places, R.id.btn_seeonMap);
		assertEquals(1, Constants.ISSINGLEPIN);
		DisplaymapWithoutRouteActivity pins = open(places, DisplaymapWithoutRouteActivity.class);
		// distinct() reduces the check to which places got pins, however many times each pin is
		// added. The titles come out in list order.
		assertEquals("[Doge's Palace, Peggy Guggenheim Collection]", map(pins, R.id.map_simple).markers.stream()
				.map(Marker::getTitle).distinct().collect(Collectors.toList()).toString());
	}

	@Test
	public void placesWithoutCoordinatesStillOpen() throws Exception {
		// Set directly, since no category click comes before this PlacesActivity.
		Constants.PlaceCategoryId = "2";
		PlacesActivity places = Robolectric.buildActivity(PlacesActivity.class).setup().get();
		ListView list = places.findViewById(R.id.listview_places);
		waitFor(() -> list.getAdapter() != null);
		// Item 1 loses its latitude. Setting the value to 1 means that reading 0.0 after the click
		// shows the click reset it.
		Constants.TempplacedetailArrayList.get(1).setLatitude("");
		Constants.TEMPDESTINATIONLATITUDE = 1;
		row(list, 1).performClick();
		started(places, SocialNetworkActivity.class);
		assertEquals(0.0, Constants.TEMPDESTINATIONLATITUDE, 0);
		click(places, R.id.btn_seeonMap);
		GoogleMap pins = map(open(places, DisplaymapWithoutRouteActivity.class), R.id.map_simple);
		// Item 0 still gets the first pin, and the camera centres on it.
		assertEquals(45.4337, pins.markers.get(0).getPosition().latitude, 0);
		assertEquals(45.4337, pins.cameraTarget.latitude, 0);

		// A latitude that is not a number must still let the detail screen open.
		Constants.TempplacedetailArrayList.get(0).setLatitude("x");
		row(list, 0).performClick();
		PlaceDetailActivity detail = open(places, PlaceDetailActivity.class);
		Constants.TEMPDESTINATIONLATITUDE = 1;
		// The website button must reset TEMPDESTINATIONLATITUDE to 0.0, as the list click did.
		click(detail, R.id.btn_website_placedetail);
		started(detail, SocialNetworkActivity.class);
		assertEquals(0.0, Constants.TEMPDESTINATIONLATITUDE, 0);
		// With no usable coordinate, the map button shows the alert and starts no screen.
		click(detail, R.id.btn_map_placedetail);
		assertEquals("Destination does not found", alert());
		assertNull(shadowOf(detail).getNextStartedActivity());

		// An empty list must give a map with no markers.
		Constants.TempplacedetailArrayList = new ArrayList<>();
		click(places, R.id.btn_seeonMap);
		assertTrue(map(open(places, DisplaymapWithoutRouteActivity.class), R.id.map_simple).markers.isEmpty());
	}

	@Test
	public void serverFailToastsItsMessage() throws Exception {
		// The server answers category 1 with a failure message, which the screen must show as a
		// toast.
		Constants.PlaceCategoryId = "1";
		ListView list = Robolectric.buildActivity(PlacesActivity.class).setup().get().findViewById(R.id.listview_places);
		waitFor(() -> ShadowToast.shownToastCount() == 1);
		assertEquals("No Places Found", ShadowToast.getTextOfLatestToast());
		// A failure leaves the list without an adapter.
		assertNull(list.getAdapter());
		Constants.DisplayGallery = 1;
		// With these values the gallery gets the server's failure message instead of photos.
		Constants.BEDROOM_ID = "99";
		Gallery gallery = Robolectric.buildActivity(SimpleGalleryActivity.class).setup().get()
				.findViewById(R.id.gallery_simplegallery);
		// Toast counts add up over the whole test, so this step waits for the second toast.
		waitFor(() -> ShadowToast.shownToastCount() == 2);
		assertEquals("No Photos Found", ShadowToast.getTextOfLatestToast());
		assertNull(gallery.getAdapter());
	}

	@Test
	public void noAnswerShowsNoListAndAnEmptyToast() throws Exception {
		// With the server stopped, every request goes unanswered.
		server.stop();
		try {
			ListView places = Robolectric.buildActivity(PlaceMainActivity.class).setup().get().findViewById(R.id.listview_places);
			waitFor(() -> ShadowToast.shownToastCount() == 1);
			assertEquals("", ShadowToast.getTextOfLatestToast());
			// No answer gives a toast with empty text, and the places list gets no adapter.
			assertNull(places.getAdapter());
			ListView events = Robolectric.buildActivity(EventActivity.class).setup().get().findViewById(R.id.listview_Event);
			waitFor(() -> ShadowToast.shownToastCount() == 2);
			// Events differ: the list gets an adapter, but with no rows.
			assertEquals(0, events.getAdapter().getCount());
			assertEquals("", ShadowToast.getTextOfLatestToast());
		} finally {
			// Restarted in finally on the same port, so the shared server field is running again
			// for later tests even if an assert fails.
			server = HotelServer.start(8085);
		}
	}

	/**
	 * Reads the next queued launch and checks that it is a call to the given number.
	 */
	static void assertCall(Activity from, String number) {
		Intent call = shadowOf(from).getNextStartedActivity();
		assertEquals(Intent.ACTION_CALL, call.getAction());
		assertEquals("tel:" + number, call.getDataString());
	}

	static String alert() {
		// Reads the message of the newest AlertDialog, so it is called right after the click that
		// should raise the alert.
		return shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString();
	}
}
