/*
 * Robolectric tests of the locate screen and the route map, with routes served by the HotelServer
 * from JobTestBase. The first test covers the hotel button, saving, replacing and viewing the car
 * location, and the emergency call menu. The other tests open the route map with origin and
 * destination set in Constants. They check the drawn route, its steps, travel mode changes, taps
 * made before the map is ready, and a request that finds no route.
 */
package com.BraraDex;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.BraraDex.Model.RouteDetailModel;
import com.BraraDex.Utility.Constants;
import com.BraraDex.activity.*;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapFragment;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.Marker;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

public class LocateRouteJobsTest extends JobTestBase {

	/**
	 * Pops the next activity intent the screen started, or null when there is none.
	 */
	private static Intent next(Activity a) {
		return shadowOf(a).getNextStartedActivity();
	}

	private static void carDialog(LocateActivity a, int item) {
		a.findViewById(R.id.txt_MyCar).performClick();
		ShadowDialog.getLatestDialog().findViewById(item).performClick();
	}

	private static String carLat(Activity a) {
		// The saved latitude is read back as text, in Double's string form.
		return a.getSharedPreferences("MyCarLocator", 0).getString("CarLatitude", null);
	}

	/**
	 * With a car already saved, saving asks first whether to replace it; button picks yes or no on
	 * that prompt.
	 */
	private static void replaceCar(LocateActivity a, int button) {
		carDialog(a, R.id.txt_savecarlocation);
		Dialog ask = ShadowDialog.getLatestDialog();
		assertEquals("Are you sure you want to replace your current car location?",
				((TextView) ask.findViewById(R.id.tvImprintText)).getText().toString());
		ask.findViewById(button).performClick();
	}

	@Test
	public void locateHotelCarAndEmergency() {
		Constants.HomeLatitude = "45.4340";
		Constants.HomeLongitude = "12.3388";
		Constants.MobileNomainAct = "+390415200100";
		Constants.CurrentLatitude = 45.43;
		Constants.CurrentLongitude = 12.33;
		Constants.DestinationLatitude = 0;
		LocateActivity a = Robolectric.buildActivity(LocateActivity.class).setup().get();
		// Clearing the preferences makes the first view attempt find no saved car.
		a.getSharedPreferences("MyCarLocator", 0).edit().clear().commit();

		a.findViewById(R.id.txt_MyHotel).performClick();
		assertEquals(HotelLocatorMapActivity.class.getName(), next(a).getComponent().getClassName());
		// The hotel's text coordinates become the route destination.
		assertEquals(45.4340, Constants.DestinationLatitude, 1e-9);
		assertEquals(12.3388, Constants.DestinationLongitude, 1e-9);

		carDialog(a, R.id.txt_viewcarlocation);
		assertEquals("Please Save your Car Location", ShadowToast.getTextOfLatestToast());
		// Nothing is started while no car is saved.
		assertNull(next(a));

		carDialog(a, R.id.txt_savecarlocation);
		assertEquals("Save Car Location", ShadowToast.getTextOfLatestToast());
		// Saving stores CurrentLatitude 45.43 as the text "45.43".
		assertEquals("45.43", carLat(a));

		Constants.CurrentLatitude = 45.5;
		replaceCar(a, R.id.btnNo);
		// No keeps the stored value; Yes replaces it with the new 45.5.
		assertEquals("45.43", carLat(a));
		replaceCar(a, R.id.btnYes);
		assertEquals("45.5", carLat(a));

		carDialog(a, R.id.txt_viewcarlocation);
		assertEquals(HotelLocatorMapActivity.class.getName(), next(a).getComponent().getClassName());
		assertEquals(45.5, Constants.DestinationLatitude, 1e-9);
		// The destination is the saved car: latitude 45.5 and longitude 12.33, which never
		// changed.
		assertEquals(12.33, Constants.DestinationLongitude, 1e-9);

		View menu = a.findViewById(R.id.linear_emergencycall_menu);
		View bar = a.findViewById(R.id.linear_emergencycallbottombtn);
		int[] entries = { R.id.txt_medicalcall, R.id.txt_hotelcall, R.id.txt_policecall };
		String[] numbers = { "tel:118", "tel:+390415200100", "tel:113" };
		// Each tap on the menu toggles the bar between VISIBLE and GONE.
		menu.performClick();
		assertEquals(View.VISIBLE, bar.getVisibility());
		menu.performClick();
		assertEquals(View.GONE, bar.getVisibility());
		// Each entry places an ACTION_CALL to its number and hides the bar again, so the menu is
		// reopened every round; the hotel entry uses MobileNomainAct.
		for (int i = 0; i < 3; i++) {
			menu.performClick();
			assertEquals(View.VISIBLE, bar.getVisibility());
			a.findViewById(entries[i]).performClick();
			Intent call = next(a);
			assertEquals(Intent.ACTION_CALL, call.getAction());
			assertEquals(numbers[i], call.getDataString());
			assertEquals(View.GONE, bar.getVisibility());
		}
	}

	private static HotelLocatorMapActivity routeMap(double lat, double lng) {
		// The origin is fixed; only the destination varies between tests.
		Constants.CurrentLatitude = 45.43;
		Constants.CurrentLongitude = 12.33;
		Constants.DestinationLatitude = lat;
		Constants.DestinationLongitude = lng;
		return Robolectric.buildActivity(HotelLocatorMapActivity.class).setup().get();
	}

	private static List<String> titles(GoogleMap map) {
		List<String> t = new ArrayList<>();
		for (Marker m : map.markers) t.add(m.getTitle());
		return t;
	}

	@Test
	public void routeMapStepsAndModes() throws Exception {
		HotelLocatorMapActivity a = routeMap(45.4340, 12.3388);
		GoogleMap[] map = new GoogleMap[1];
		((MapFragment) a.getFragmentManager().findFragmentById(R.id.map_hotellocator)).getMapAsync(m -> map[0] = m);
		// A polyline on the map shows that the first route has arrived.
		waitFor(() -> map[0] != null && !map[0].polylines.isEmpty());
		assertEquals(List.of("You Are Here", "Destination Location"), titles(map[0]));
		String car = Constants.TotalDistance;
		assertFalse(car.isEmpty());
		// The first route has two steps.
		assertEquals(2, Constants.ARROUTELIST.size());

		a.findViewById(R.id.btn_route).performClick();
		RouteStepsActivity steps = Robolectric.buildActivity(RouteStepsActivity.class, next(a)).setup().get();
		assertEquals(car, ((TextView) steps.findViewById(R.id.txt_totaldistance)).getText().toString());
		ListView list = steps.findViewById(R.id.listview_routedetail);
		assertEquals(2, list.getAdapter().getCount());
		// Clicking row 1 opens the second step on its own map.
		list.performItemClick(list.getAdapter().getView(1, null, list), 1, 0);
		RoutStepMapActivity stepMap = Robolectric.buildActivity(RoutStepMapActivity.class, next(steps)).setup().get();
		GoogleMap[] sm = new GoogleMap[1];
		((SupportMapFragment) stepMap.getSupportFragmentManager().findFragmentById(R.id.map_routstep)).getMapAsync(m -> sm[0] = m);
		waitFor(() -> sm[0] != null);
		Marker step = sm[0].markers.get(0);
		assertEquals("Turn right", step.getTitle());
		assertEquals(45.434, step.getPosition().latitude, 1e-9);
		// The marker sits at the step's start location, which is where DirectionsParser pins it,
		// and carries the step's instruction as its title.
		assertEquals(12.33, step.getPosition().longitude, 1e-9);

		for (int mode : new int[] { R.id.img_walk_travelmode, R.id.img_cycle_travelmode }) {
			a.findViewById(mode).performClick();
			// Each mode tap requests a new route. The new route must differ in distance from the
			// first and have three steps. The map must still show one polyline and the same two
			// markers, so the old route is replaced, not added to.
			waitFor(() -> !Constants.TotalDistance.isEmpty());
			assertNotEquals(car, Constants.TotalDistance);
			assertEquals(3, Constants.ARROUTELIST.size());
			assertEquals(1, map[0].polylines.size());
			assertEquals(List.of("You Are Here", "Destination Location"), titles(map[0]));
		}
	}

	@Test
	public void modeTapsBeforeTheMapIsReadyAreIgnored() {
		Constants.DestinationLatitude = 45.4340;
		Constants.DestinationLongitude = 12.3388;
		// Without visible() the map is never handed over; the test passes if the taps throw
		// nothing.
		HotelLocatorMapActivity a = Robolectric.buildActivity(HotelLocatorMapActivity.class).create().start().resume().get();
		for (int mode : new int[] { R.id.img_car_travelmode, R.id.img_walk_travelmode, R.id.img_cycle_travelmode })
			a.findViewById(mode).performClick();
	}

	@Test
	public void noRouteDrawsNothingAndStepsToast() throws Exception {
		// A stale step is added first to show that the list ends up empty even though no route
		// comes back.
		Constants.ARROUTELIST.add(new RouteDetailModel());
		// Origin and destination are the same point, for which no route is returned.
		HotelLocatorMapActivity a = routeMap(45.43, 12.33);
		GoogleMap[] map = new GoogleMap[1];
		((MapFragment) a.getFragmentManager().findFragmentById(R.id.map_hotellocator)).getMapAsync(m -> map[0] = m);
		// Routing's log is the only sign of a null route, so the wait watches it.
		waitFor(() -> ShadowLog.getLogsForTag("Routing").stream().anyMatch(l -> l.msg.startsWith("no route")));
		assertTrue(map[0].polylines.isEmpty());
		assertTrue(Constants.ARROUTELIST.isEmpty());
		a.findViewById(R.id.btn_route).performClick();
		RouteStepsActivity steps = Robolectric.buildActivity(RouteStepsActivity.class, next(a)).setup().get();
		assertEquals("Sorry No Routes Exits", ShadowToast.getTextOfLatestToast());
		// With no steps, the steps screen shows a toast and sets no adapter.
		assertNull(((ListView) steps.findViewById(R.id.listview_routedetail)).getAdapter());
	}
}
