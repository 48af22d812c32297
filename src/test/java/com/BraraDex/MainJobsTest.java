/*
 * Robolectric tests of the main screen's jobs: topic subscriptions by distance from the hotel, the
 * weekly reminder alarm and its notification, the feedback dialogs, push handling, the home
 * buttons and tabs, and the permission and offline paths. Most tests start MainActivity through
 * home(), which grants permissions and waits for the pager adapter that appears once home data has
 * loaded. Dialog steps act on the newest dialog through dlg(). Screen launches are read back one
 * at a time from the activity shadow's queue of started activities. The topics set and several
 * Constants and Utils fields are static and shared, so tests set or clear them before relying on
 * them.
 */
package com.BraraDex;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.*;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.BraraDex.Utility.*;
import com.BraraDex.activity.*;
import com.google.firebase.messaging.FirebaseMessaging;
import com.google.firebase.messaging.RemoteMessage;

import java.util.Set;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity.PermissionsRequest;
import org.robolectric.shadows.ShadowAlarmManager.ScheduledAlarm;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class MainJobsTest extends JobTestBase {
	static Application app;
	/**
	 * This is the subscription set read from FirebaseMessaging, so topics the app subscribes to
	 * show up here. The reference never changes; tests that assert on it clear it first.
	 */
	static final Set<String> topics = FirebaseMessaging.getInstance().topics;

	@Before
	public void setApp() {
		// Refreshed before each test because the static helpers below all read app.
		app = RuntimeEnvironment.getApplication();
	}

	/**
	 * Permissions are granted first so MainActivity skips the request path that
	 * refusedPermissionCloses exercises. The method then waits for the pager adapter, which
	 * offlineLoadsNothing shows stays null when nothing loads.
	 */
	static ActivityController<MainActivity> home(Intent intent) throws Exception {
		grantPermissions();
		ActivityController<MainActivity> c = Robolectric.buildActivity(MainActivity.class, intent).setup();
		ViewPager pager = c.get().findViewById(R.id.pager);
		waitFor(() -> pager.getAdapter() != null);
		return c;
	}

	static Intent fromNoti() {
		// Opening with this extra brings up the smiley feedback dialog, the same one the reminder
		// notification's content intent opens in weeklyReminder.
		return new Intent(app, MainActivity.class).putExtra("isOpenFromNoti", "yes");
	}

	/** Resumes MainActivity, after the home data, at km north of the hotel; true if subscribed to Topic2. */
	static boolean nearby(double km) throws Exception {
		LocationManager lm = app.getSystemService(LocationManager.class);
		shadowOf(lm).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
		Location l = new Location(LocationManager.GPS_PROVIDER);
		// km/6371 is the arc in radians on a sphere of the Earth's mean radius, turned into
		// degrees of latitude due north. For example, 30 km gives 0.00471 rad, about 0.2698
		// degrees, so the latitude becomes 45.7038.
		l.setLatitude(45.4340 + Math.toDegrees(km / 6371));
		l.setLongitude(12.3388);
		shadowOf(lm).simulateLocation(l);
		// home() first waits for the home data, then pause and resume run the resume step again
		// with the simulated fix in place.
		home(null).pause().resume();
		return topics.contains(app.getString(R.string.Topic2));
	}

	static Dialog dlg() {
		return ShadowDialog.getLatestDialog();
	}

	static void click(int id) {
		dlg().findViewById(id).performClick();
	}

	static String texts(View v) {
		// A depth-first walk appends the text of every TextView, buttons and edit fields included,
		// each followed by a bar. A dialog titled Hi with a button OK gives Hi|OK|.
		String s = v instanceof TextView t ? t.getText() + "|" : "";
		if (v instanceof ViewGroup g)
			for (int i = 0; i < g.getChildCount(); i++)
				s += texts(g.getChildAt(i));
		return s;
	}

	static String dlgText() {
		// Starting from the decor view takes in the title and buttons as well as the content view.
		return texts(dlg().getWindow().getDecorView());
	}

	static String go(Activity a, int id) {
		a.findViewById(id).performClick();
		// This takes the next queued launch, so each call reads the launch its own click made. If
		// the click started nothing, i is null and the test fails with a NullPointerException.
		Intent i = shadowOf(a).getNextStartedActivity();
		// Explicit intents give the simple class name, because the greedy regex strips everything
		// up to the last dot, so com.BraraDex.activity.HelpActivity becomes HelpActivity. Implicit
		// intents give the action, a space and the data.
		return i.getComponent() != null ? i.getComponent().getClassName().replaceAll(".*\\.", "")
				: i.getAction() + " " + i.getData();
	}

	@Test
	public void topicsAtStartAndNearTheHotel() throws Exception {
		topics.clear();
		// An empty HomeLatitude is the unloaded state that offlineLoadsNothing expects to remain
		// offline. This run starts from it and must still end subscribed to both topics.
		Constants.HomeLatitude = "";
		assertTrue(nearby(5));
		assertTrue(topics.contains(app.getString(R.string.Topic1)));
	}

	@Test
	public void nearbyTopicBoundaryAfterRounding() throws Exception {
		topics.clear();
		// The test expects 30.004 km to count as near and 30.006 km not, matching a 30 km limit
		// compared after rounding to two decimals (30.00 against 30.01). The second call does not
		// clear topics, so it passes only if moving out of range takes Topic2 out of the set
		// again.
		assertTrue(nearby(30.004));
		assertFalse(nearby(30.006));
	}

	@Test
	@Config(qualifiers = "it-rIT")
	public void nearbyTopicInItalianLocale() throws Exception {
		// This is the same 5 km case under it-rIT, where formatted numbers use a decimal comma;
		// the subscription must still happen.
		topics.clear();
		assertTrue(nearby(5));
	}

	@Test
	public void weeklyReminder() throws Exception {
		home(null);
		ScheduledAlarm alarm = shadowOf(app.getSystemService(AlarmManager.class)).getNextScheduledAlarm();
		// The reminder repeats every 7 days: 7 × 24 × 3600 × 1000 = 604,800,000 ms. The L makes
		// the product a long to match getIntervalMs().
		assertEquals(7 * 24 * 3600 * 1000L, alarm.getIntervalMs());
		// The PendingIntent's saved intent is what the alarm would deliver. Passing it straight to
		// onReceive imitates the alarm firing.
		Intent fired = shadowOf(alarm.operation).getSavedIntent();
		NotificationManager nm = app.getSystemService(NotificationManager.class);
		new NotificationPublisher().onReceive(app, fired);
		assertEquals(1, shadowOf(nm).size());
		Notification n = shadowOf(nm).getAllNotifications().get(0);
		// Cleared so the next count starts from zero; n is kept so its content intent can be
		// reused.
		nm.cancelAll();
		// With iscancelNoti set, the same broadcast must post nothing. commit() writes
		// synchronously, so the receiver sees the flag.
		app.getSharedPreferences("cancelNoti", 0).edit().putBoolean("iscancelNoti", true).commit();
		new NotificationPublisher().onReceive(app, fired);
		assertEquals(0, shadowOf(nm).size());
		home(shadowOf(n.contentIntent).getSavedIntent());
		assertNotNull(dlg().findViewById(R.id.iv_smiley));
	}

	@Test
	public void feedback() throws Exception {
		// The flag is static, so it is put in a known state before the smiley path.
		Utils.isDirecOnTripadvisorClicked = false;
		MainActivity main = home(fromNoti()).get();
		click(R.id.iv_smiley);
		assertTrue(dlgText().contains("TripAdvisor"));
		click(R.id.bt_feedback);
		// The feedback button's launch is built as TabInformationActivity. On setup that screen
		// sets WebviewUrl to the review page and starts the web screen in turn.
		Intent info = shadowOf(main).getNextStartedActivity();
		TabInformationActivity tab = Robolectric.buildActivity(TabInformationActivity.class, info).setup().get();
		assertEquals(app.getString(R.string.tripadvisor_url), Constants.WebviewUrl);
		assertEquals(SocialNetworkActivity.class.getName(), shadowOf(tab).getNextStartedActivity().getComponent().getClassName());

		// A fresh MainActivity for the unhappy path, so dlg() now returns its new dialog.
		home(fromNoti());
		click(R.id.iv_sad);
		assertTrue(dlgText().contains("We are sorry"));
		// The first press on the sorry dialog opens the entry dialog. Its et_feedback is then
		// filled, and its own bt_feedback sends the text.
		click(R.id.bt_feedback);
		((EditText) dlg().findViewById(R.id.et_feedback)).setText("Lovely view");
		click(R.id.bt_feedback);
		waitFor(() -> dlgText().contains("Thank you for your feedback!"));
		// The newest entry the test server recorded must carry the typed text.
		assertEquals("Lovely view", server.feedbacks.get(server.feedbacks.size() - 1).get("message"));
	}

	@Test
	public void emptyFeedbackIsNotSent() throws Exception {
		home(fromNoti());
		click(R.id.iv_cry);
		click(R.id.bt_feedback);
		// The entry dialog is kept so the asserts below can prove it is still the one up after the
		// refused send.
		Dialog send = dlg();
		((EditText) send.findViewById(R.id.et_feedback)).setText("  ");
		click(R.id.bt_feedback);
		assertEquals("Please Write Feedback!!", ShadowToast.getTextOfLatestToast());
		// The pause and the trivial wait leave room for any send or dialog change to take effect,
		// so the checks below would catch one.
		Thread.sleep(300);
		waitFor(() -> true);
		assertSame(send, dlg());
		assertTrue(send.isShowing());
	}

	@Test
	public void push() throws Exception {
		topics.clear();
		home(null);
		PushMessagingService service = Robolectric.setupService(PushMessagingService.class);
		// A new token must subscribe to global and be stored as regId in the ah_firebase prefs.
		// waitFor allows for the subscription arriving later.
		service.onNewToken("tok-1");
		waitFor(() -> topics.contains("global"));
		assertEquals("tok-1", app.getSharedPreferences("ah_firebase", 0).getString("regId", null));
		Bundle data = new Bundle();
		data.putString("message", "Gondola at 5");
		// A data message with a message key must end in a toast carrying the Push notification
		// prefix.
		service.onMessageReceived(new RemoteMessage(data));
		waitFor(() -> true);
		assertEquals("Push notification: Gondola at 5", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void homeButtons() throws Exception {
		MainActivity m = home(null).get();
		// The call and mail buttons fire implicit intents, so go() returns an action and data.
		assertEquals(Intent.ACTION_CALL + " tel:+390415200100", go(m, R.id.btn_call_mainact));
		assertEquals(Intent.ACTION_SENDTO + " mailto:info@grandhotel.example", go(m, R.id.btn_mail_mainact));
		assertEquals("SocialNetworkActivity", go(m, R.id.btn_booking_mainact));
		// The booking button sets WebviewUrl to booking_url formatted with INPUT_TYPE before
		// starting the web screen.
		assertEquals(app.getString(R.string.booking_url, Constants.INPUT_TYPE), Constants.WebviewUrl);
		assertEquals("HelpActivity", go(m, R.id.btn_help));
		assertEquals("TabInformationActivity", go(m, R.id.tab_information));
		assertEquals("EventActivity", go(m, R.id.tab_event));
		assertEquals("LocateActivity", go(m, R.id.tab_locate));
		assertEquals("PlaceMainActivity", go(m, R.id.tab_place));
		// a category with a URL opens the web screen with its map and taxi bar; the banner's page has none
		ListView categories = Robolectric.buildActivity(PlaceMainActivity.class).setup().get().findViewById(R.id.listview_places);
		waitFor(() -> categories.getAdapter() != null);
		// Clicking category 0 sets SHOW_TAB to 1, as PlaceJobsTest shows, so the GONE bar checked
		// below proves the banner click set it back.
		categories.getAdapter().getView(0, null, categories).performClick();
		// The category's launch is queued on the PlaceMainActivity, so go(m, ...) reads only the
		// banner's launch.
		assertEquals("SocialNetworkActivity", go(m, R.id.iv_dis));
		assertEquals(app.getString(R.string.discount_link), Constants.WebviewUrl);
		SocialNetworkActivity web = Robolectric.buildActivity(SocialNetworkActivity.class).setup().get();
		assertEquals(View.GONE, web.findViewById(R.id.tab_bottom).getVisibility());
	}

	@Test
	public void onlyTheClickedTabIsMarked() throws Exception {
		MainActivity m = home(null).get();
		// tab_place appears twice to check that clicking the already marked tab keeps its mark.
		// marks[k] is the indicator expected after clicking tabs[k].
		int[] tabs = {R.id.tab_event, R.id.tab_place, R.id.tab_place, R.id.tab_information, R.id.tab_locate};
		int[] marks = {R.id.view_event, R.id.view_place, R.id.view_place, R.id.view_info, R.id.view_location};
		for (int k = 0; k < tabs.length; k++) {
			m.findViewById(tabs[k]).performClick();
			// Each of the four indicators must be visible exactly when it belongs to the clicked
			// tab; after tab_event, only view_event shows.
			for (int v : new int[] {R.id.view_info, R.id.view_event, R.id.view_location, R.id.view_place})
				assertEquals(v == marks[k], m.findViewById(v).getVisibility() == View.VISIBLE);
		}
	}

	@Test
	public void refusedPermissionCloses() {
		// Built without grantPermissions, so the activity asks for permissions and the request can
		// be read back from the shadow.
		MainActivity m = Robolectric.buildActivity(MainActivity.class).setup().get();
		PermissionsRequest r = shadowOf(m).getLastRequestedPermission();
		// A new int array is all zeros, which is PERMISSION_GRANTED, so only index 1 ends up
		// denied. The request must list at least two permissions or the next line throws.
		int[] grants = new int[r.requestedPermissions.length];
		grants[1] = PackageManager.PERMISSION_DENIED;
		// Delivering the result directly plays the user's answer; a single denial must be enough
		// for the toast and finish().
		m.onRequestPermissionsResult(r.requestCode, r.requestedPermissions, grants);
		assertEquals("Some Permission denied", ShadowToast.getTextOfLatestToast());
		assertTrue(m.isFinishing());
	}

	@Test
	public void offlineLoadsNothing() throws Exception {
		topics.clear();
		Constants.HomeLatitude = "";
		// With no active network, MainActivity is expected to fetch nothing.
		shadowOf(app.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
		grantPermissions();
		MainActivity m = Robolectric.buildActivity(MainActivity.class).setup().get();
		// The pause gives any load time to land, so the null and empty values below show none took
		// effect.
		Thread.sleep(500);
		waitFor(() -> true);
		assertNull(((ViewPager) m.findViewById(R.id.pager)).getAdapter());
		assertEquals("", Constants.HomeLatitude);
		assertTrue(topics.isEmpty());
	}
}
