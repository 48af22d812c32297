/*
 * Robolectric tests of the events screen: opening one event's detail and its map, and switching
 * the type tabs that filter the list. Before each test, openEvents waits for the event list to be
 * loaded and given an adapter.
 */
package com.BraraDex;

import static org.junit.Assert.assertEquals;

import android.app.Dialog;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.BraraDex.Utility.Constants;
import com.BraraDex.activity.*;
import com.google.android.gms.maps.model.Marker;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

public class EventJobsTest extends ScreenSteps {
	EventActivity events;
	ListView list;

	@Before
	public void openEvents() throws Exception {
		events = Robolectric.buildActivity(EventActivity.class).setup().get();
		list = events.findViewById(R.id.listview_Event);
		waitFor(() -> list.getAdapter() != null);
	}

	@Test
	public void eventRowOpensDetailAndItsMap() {
		assertEquals(4, list.getAdapter().getCount());
		// ISSINGLEPIN starts at 1 so the check after the map button shows that the button sets it
		// to 0. CurrentLatitude 45.0 is the value expected back on the user's pin.
		Constants.ISSINGLEPIN = 1;
		Constants.EventSelectPosition = 0;
		Constants.CurrentLatitude = 45.0;
		Constants.TempplacedetailArrayList = new ArrayList<>();
		row(list, 2).performClick();
		EventDetailActivity detail = open(events, EventDetailActivity.class);
		assertEquals("Carnival Masked Ball", text(detail, R.id.txt_title_eventdetail));
		click(detail, R.id.btn_map_eventdetail);
		assertEquals(0, Constants.ISSINGLEPIN);
		List<Marker> pins = map(open(detail, DisplaymapWithoutRouteActivity.class), R.id.map_simple).markers;
		// There are two pins: the event first, then the user at CurrentLatitude.
		assertEquals(2, pins.size());
		assertEquals("Carnival Masked Ball", pins.get(0).getTitle());
		assertEquals(45.4365, pins.get(0).getPosition().latitude, 0);
		assertEquals("You are Here", pins.get(1).getTitle());
		assertEquals(45.0, pins.get(1).getPosition().latitude, 0);
	}

	@Test
	public void tabsListTheirTypeAndMoveTheIndicator() throws Exception {
		int[] tabs = {R.id.tab_in_Event, R.id.tab_out_Event, R.id.tab_offer_Event, R.id.tab_All_Event};
		int[] marks = {R.id.view_IN, R.id.view_OUT, R.id.view_OFFER, R.id.view_ALL};
		String[] titles = {"[IN Venetian Dinner Night, IN Jazz in the Lounge]",
				"[OUT Carnival Masked Ball, OUT Regata Storica]", null, null};
		for (int t = 0; t < 4; t++) {
			// The old adapter and the latest dialog are kept so each tap can be checked for
			// replacing the list rather than changing the old adapter in place.
			ListAdapter before = list.getAdapter();
			Dialog wait = ShadowDialog.getLatestDialog();
			click(events, tabs[t]);
			int shown = before.getCount();
			// The offer tab loads nothing: no new dialog and the same adapter.
			if (t != 2)
				waitFor(() -> list.getAdapter() != before);
			assertEquals(shown, before.getCount());
			// Only the tapped tab's marker is visible; the others are INVISIBLE rather than GONE,
			// so they keep their space in the layout.
			for (int m = 0; m < 4; m++)
				assertEquals(m == t ? View.VISIBLE : View.INVISIBLE, events.findViewById(marks[m]).getVisibility());
			if (t == 2) {
				assertEquals(wait, ShadowDialog.getLatestDialog());
				assertEquals(before, list.getAdapter());
			}
			if (titles[t] != null)
				assertEquals(titles[t], rows());
		}
		// After the All tab the list is back to all four events.
		assertEquals(4, list.getAdapter().getCount());
	}

	/**
	 * Joins each row's type and title in the form of a List's toString, such as "[IN A, IN B]".
	 */
	String rows() {
		String s = "";
		for (int i = 0; i < list.getAdapter().getCount(); i++)
			s += (i > 0 ? ", " : "") + text(row(list, i), R.id.txt_type_eventlist) + " " + text(row(list, i), R.id.txt_title_eventlist);
		return "[" + s + "]";
	}
}
