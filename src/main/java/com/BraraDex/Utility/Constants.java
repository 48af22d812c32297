/*
 * Screens pass selections to each other through these mutable statics instead of Intent extras. A
 * screen writes a value such as EventSelectPosition or BEDROOM_ID, then starts the next screen,
 * which reads it when it starts, so the write must come before startActivity. The values live only
 * as long as the process; nothing here saves them.
 */
package com.BraraDex.Utility;

import java.util.ArrayList;

import com.BraraDex.Model.EventModel;
import com.BraraDex.Model.PlaceModel;
import com.BraraDex.Model.RouteDetailModel;

/**
 * Server URLs (all built on BASE_URL) and the state that the screens share.
 */
public class Constants {
	public static final String BASE_URL = "http://localhost:8085/";
	public static final String HOME_VIEW = BASE_URL + "HomeView";
	public static final String SEND_FEEDBACK = BASE_URL + "SendFeedback";
	public static final String BOOKING_INFO_UPLOAD = BASE_URL + "BookingInfoUpload";
	public static final String EVENTLIST_URL = BASE_URL + "EventList";
	public static final String EVENTLIST_INOUT_URL = BASE_URL + "EventListInOut";
	public static final String PLACECATEGORY_URL = BASE_URL + "PlaceCategory";
	public static final String PLACE_LIST_URL = BASE_URL + "PlaceList";
	public static final String SIMPLE_GALLERY = BASE_URL + "SimpleGallery";
	public static final String BEDROOM_LIST_URL = BASE_URL + "BedRoomList";
	public static final String BEDROOM_VIEWGALLERY_URL = BASE_URL + "BedRoomViewGallery";
	public static final String DIRECTIONS_URL = BASE_URL + "directions";

	/**
	 * These doubles stay 0.0 until some screen assigns them.
	 */
	public static double CurrentLatitude, CurrentLongitude;
	public static double DestinationLatitude, DestinationLongitude;
	public static double TEMPDESTINATIONLATITUDE, TEMPDESTINATIONLONGITUDE;

	public static String HomeLatitude = "";
	public static String HomeLongitude = "";
	public static String MobileNomainAct = "";
	/**
	 * Sent as language_type with list requests such as the bedroom list; "en" until changed.
	 */
	public static String INPUT_TYPE = "en";
	public static String TAXIPHONENUMBER = "";
	public static String PlaceCategoryId = "";
	public static String BEDROOM_ID = "";
	public static String WebviewUrl = "";
	public static String TotalDistance = "";

	public static int SHOW_TAB;
	public static int ISSINGLEPIN;
	/**
	 * One index shared by several lists: EventDetailActivity reads it in TempEventArrayList and
	 * RoutStepMapActivity in ARROUTELIST, so it must fit whichever list the next screen reads.
	 */
	public static int EventSelectPosition;
	public static int SelectImagePosition;
	public static int DisplayGallery;
	public static int TRAVEL_MODE_POSITION;

	public static boolean isroutestep;

	/**
	 * Each list is created once per process; adding rows without clearing first appends to the
	 * earlier contents.
	 */
	public static ArrayList<EventModel> TempEventArrayList = new ArrayList<EventModel>();
	public static ArrayList<PlaceModel> TempplacedetailArrayList = new ArrayList<PlaceModel>();
	public static ArrayList<RouteDetailModel> ARROUTELIST = new ArrayList<RouteDetailModel>();
}
