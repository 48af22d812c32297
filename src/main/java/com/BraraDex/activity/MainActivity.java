/*
 * Home screen activity. After runtime permissions are granted it binds the views, reads a GPS fix,
 * subscribes to FCM topics and loads home data from the server into a ViewPager. Its tab and
 * action buttons open other screens. It also schedules a repeating feedback reminder; tapping the
 * reminder reopens this activity with isOpenFromNoti set, which starts a chain of static feedback
 * dialogs that may end in a feedback POST. The static context and tab-indicator fields let those
 * static dialogs reach this activity, so initAllData must run before any of them is shown.
 * onResume and onPause pair the local broadcast receiver registration, and onResume switches the
 * Topic2 subscription by distance from home.
 */
package com.BraraDex.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlarmManager;
import android.app.Dialog;
import android.app.Notification;
import android.app.PendingIntent;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.RequiresApi;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Toast;

import com.BraraDex.Model.HomeviewModel;
import com.BraraDex.R;
import com.BraraDex.Utility.Constants;
import com.BraraDex.Utility.JSONParser;
import com.BraraDex.Utility.NotificationPublisher;
import com.BraraDex.Utility.Utils;
import com.BraraDex.adapter.ViewPagerAdapter;
import com.BraraDex.gps.GPSTracker;
import com.google.firebase.messaging.FirebaseMessaging;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Implements View.OnClickListener so that every button wired in registrelistner goes through the
 * single onClick switch below.
 */
public class MainActivity extends Activity implements View.OnClickListener {
	/**
	 * Set to this activity in initAllData; the static dialog methods, OnTabInformationClicked and
	 * FeedbackAsyncTask all build their dialogs and intents from it, so it must be set before any
	 * of them runs.
	 */
	public static Context context;
	/**
	 * Set to true only by the smiley choice in dispFeedPopup; dispThaksPopup reads it to pick
	 * between opening the information tab and asking for written feedback.
	 */
	static boolean isPositiveFeed=false;
	private PagerAdapter adapter;
	private ViewPager viewPager;

	private Button tabinformation;
	private Button tabevent;
	private Button tablocate;
	private Button tabplace;
	private Button btncall, btnmail, btnbooking, btnhelp;
	/**
	 * Created empty in init, filled on the background thread by HomeViewAsyncTask and read on the
	 * main thread in its onPostExecute.
	 */
	private ArrayList<HomeviewModel> arhomeviewlist;
	private String mobileno = "";
	/**
	 * Stays empty until HomeViewAsyncTask gets a Success response, so the mail button uses an
	 * empty address before that.
	 */
	private String EmailAddress="";
	private HomeViewAsyncTask homeViewasyncTask;

	private GPSTracker gps;

	/**
	 * Request code passed to requestPermissions and matched in onRequestPermissionsResult.
	 */
	private final int REQUEST_CODE_ASK_PERMISSIONS = 123;

	ImageView iv_dis;



	/**
	 * On API 23 and above, initAllData runs here only if all PERMISSIONS are already granted;
	 * otherwise it waits for onRequestPermissionsResult. Below API 23 permissions are granted at
	 * install, so it runs at once. The receiver is only created here and is registered in
	 * onResume.
	 */
	@SuppressLint("NewApi")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);

		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {

			if (hasPermissions(PERMISSIONS)) {

				// Our app is already given permissions. 
				// Now you can call the API


				initAllData();


			} else {

				// Ask for permissions
				requestPermissions(PERMISSIONS, REQUEST_CODE_ASK_PERMISSIONS);
			}
		} else {
			// Yes devices with API < 23, has the permissions by default
			// So this will work fine in those devices too
			initAllData();
		}


		// Broadcast receiver for Notification class that receives intent from FCM

		mRegistrationBroadcastReceiver = new BroadcastReceiver() {
			// Handles both local broadcast actions registered in onResume: registrationComplete
			// subscribes to the "global" topic and logs the stored token, and pushNotification
			// shows the message extra in a long toast.
			@Override
			public void onReceive(Context context, Intent intent) {

				// checking for type intent filter
				if (intent.getAction().equals("registrationComplete")) {
					FirebaseMessaging.getInstance().subscribeToTopic("global");

					displayFirebaseRegId();

				} else if (intent.getAction().equals("pushNotification")) {
					// new push notification is received

					String message = intent.getStringExtra("message");

					Toast.makeText(getApplicationContext(), "Push notification: " + message, Toast.LENGTH_LONG).show();


				}
			}
		};

		// Logs whatever token is already stored at startup, before any registrationComplete
		// broadcast arrives.
		displayFirebaseRegId();
	}


	/**
	 * One receiver instance is registered for two filters in onResume and removed from both by the
	 * single unregister call in onPause.
	 */
	private BroadcastReceiver mRegistrationBroadcastReceiver;

	/**
	 * Reads "regId" from the private "ah_firebase" preferences, getting null when nothing was
	 * saved, and only logs it.
	 */
	private void displayFirebaseRegId() {
		SharedPreferences pref = getApplicationContext().getSharedPreferences("ah_firebase", Context.MODE_PRIVATE);
		String regId = pref.getString("regId", null);

		Log.e("ContentValues", "Firebase reg id: " + regId);


	}

	/**
	 * Order matters: onRequestPermissionsResult checks grantResults by index 0 to 4, one index for
	 * each entry here.
	 */
	private final String[] PERMISSIONS =  {
			Manifest.permission.WRITE_CALENDAR,
			Manifest.permission.ACCESS_FINE_LOCATION,
			Manifest.permission.CALL_PHONE,
			Manifest.permission.READ_CALENDAR,
			Manifest.permission.READ_PHONE_STATE
	};

	/**
	 * Returns false at the first permission not granted; below API 23 it skips the check and
	 * returns true.
	 */
	public boolean hasPermissions(String ...permissions) {
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
			for (String permission : permissions) {
				if (checkSelfPermission(permission) != PackageManager.PERMISSION_GRANTED) {
					return false;
				}
			}
		}
		return true;
	}

	/**
	 * Relies on the result array holding one entry per PERMISSIONS element, in the same order.
	 */
	@Override
	@SuppressLint("NewApi")
	public void onRequestPermissionsResult(int requestCode,
			String permissions[], int[] grantResults) {
		switch (requestCode) {
			case REQUEST_CODE_ASK_PERMISSIONS:
				// All five must be granted to continue; any denial shows a toast and closes the
				// activity, so the screen never runs with partial permissions.
				if (grantResults.length > 0
						&& grantResults[0] == PackageManager.PERMISSION_GRANTED
						&& grantResults[1] == PackageManager.PERMISSION_GRANTED
						&& grantResults[2] == PackageManager.PERMISSION_GRANTED
						&& grantResults[3] == PackageManager.PERMISSION_GRANTED
						&& grantResults[4] == PackageManager.PERMISSION_GRANTED
						) {
					// Permissions granted.
					initAllData();
				} else {
					// Permissions denied.
					Utils.showToast(MainActivity.this, "Some Permission denied");
					finish();
				}
				break;
		}
	}


	/**
	 * Order matters here: init must find the views before registrelistner attaches listeners to
	 * them, and the GPS fix is read before the home-data request is started.
	 */
	@RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
	private void initAllData() {
		init();
		gps = new GPSTracker(MainActivity.this);
		// Without a fix, Constants keeps its earlier coordinates.
		if (gps.canGetLocation()) {
			Constants.CurrentLatitude = gps.getLatitude();
			Constants.CurrentLongitude = gps.getLongitude();
		}
		ParseRegister();
		// Offline, no request is made and the pager keeps no adapter.
		if (Utils.isOnline(this)) {
			homeViewasyncTask = new HomeViewAsyncTask();
			homeViewasyncTask.execute();
		}

		registrelistner();


		context = MainActivity.this;


		// getNotification puts "yes" into this extra, so the feedback dialog opens only when the
		// activity was launched by tapping the reminder.
		String isOpenFromNoti = getIntent().getStringExtra("isOpenFromNoti");

		if(isOpenFromNoti!=null)
		if(isOpenFromNoti.equals("yes")){

			dispFeedPopup();
		}

		// isFirstTime is true on the first run only, so the weekly alarm is scheduled once; later
		// launches rely on the alarm already being set.
		if(isFirstTime())
			scheduleNotification(getNotification("Today's Notification:Give Feedback"));

	}

	/**
	 * Wraps the notification in a broadcast intent for NotificationPublisher and hands it to
	 * AlarmManager.
	 */
	public void scheduleNotification(Notification notification) {

		int notificationId=111;
		Intent notificationIntent = new Intent(this, NotificationPublisher.class);
		notificationIntent.putExtra(NotificationPublisher.NOTIFICATION_ID, notificationId);
		notificationIntent.putExtra(NotificationPublisher.NOTIFICATION, notification);
		// FLAG_UPDATE_CURRENT with request code 111 replaces the extras of an existing matching
		// PendingIntent instead of creating a second one.
		PendingIntent pendingIntent = PendingIntent.getBroadcast(this, notificationId, notificationIntent, PendingIntent.FLAG_UPDATE_CURRENT);
		// Current time is used as the first trigger, so the first notification fires right away
		// and then repeats.
		Calendar calendar = Calendar.getInstance();  
		AlarmManager alarmManager = (AlarmManager) getSystemService(Context.ALARM_SERVICE);

		// repeats once a week
		alarmManager.setRepeating(AlarmManager.RTC_WAKEUP, calendar.getTimeInMillis() , AlarmManager.INTERVAL_DAY*7, pendingIntent);    
	}  
	/**
	 * Builds the reminder notification. Tapping it launches MainActivity with
	 * isOpenFromNoti="yes", which initAllData turns into the feedback dialog. It plays the default
	 * notification sound.
	 */
	@RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
	public Notification getNotification(String content) {
		Notification.Builder builder = new Notification.Builder(this);
		builder.setContentTitle("Hurry Please write feedback !!");
		builder.setContentText(content);
		builder.setSmallIcon(R.drawable.ic_launcher);

		Intent notificationIntent = new Intent(this, MainActivity.class);
		notificationIntent.putExtra("isOpenFromNoti", "yes");
		notificationIntent.setAction(Intent.ACTION_MAIN);
		// Uses the same main action and launcher category as a launcher start.
		notificationIntent.addCategory(Intent.CATEGORY_LAUNCHER);
		PendingIntent contentIntent = PendingIntent.getActivity(this, 0, notificationIntent, PendingIntent.FLAG_UPDATE_CURRENT);
		builder.setContentIntent(contentIntent);


		Uri uri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
		builder.setSound(uri);

		return builder.build();    
	}


	/**
	 * Static so other static dialog methods can reach it; it needs context to be set. The smiley
	 * goes to the thanks dialog and marks the feedback positive. Sad and cry both go to the sorry
	 * dialog. Close only dismisses the dialog.
	 */
	public static void dispFeedPopup(){

		final Dialog dialog = new Dialog(context);
		dialog.setContentView(R.layout.feed_popup);


		ImageView iv_smiley = (ImageView) dialog.findViewById(R.id.iv_smiley);
		ImageView iv_sad = (ImageView) dialog.findViewById(R.id.iv_sad);
		ImageView iv_cry = (ImageView) dialog.findViewById(R.id.iv_cry);
		ImageView iv_close = (ImageView) dialog.findViewById(R.id.iv_close);				


		iv_smiley.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				isPositiveFeed=true;
				dialog.dismiss();
				dispThaksPopup();


			}
		});

		iv_sad.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				dialog.dismiss();
				dispSorryPopup();


			}
		});

		iv_cry.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Shows the sorry dialog before dismissing this one; the result is the same as the
				// sad choice because the two dialogs are separate windows.
				dispSorryPopup();
				dialog.dismiss();

			}
		});



		iv_close.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				dialog.dismiss();

			}
		});


		// The same background, centred gravity and cancelable setting are applied in all five
		// feedback dialogs.
		dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.parseColor("#1AFFFFFF")));

		Window window = dialog.getWindow();
		WindowManager.LayoutParams wlp = window.getAttributes();
		wlp.gravity = Gravity.CENTER;
		window.setAttributes(wlp);
		dialog.setCancelable(true);
		dialog.show();
	}


	/**
	 * The feedback button opens the information tab when the feedback was positive, and the
	 * written-feedback dialog otherwise. Either way it records the cancel flag through cancelNoti.
	 */
	private static void dispThaksPopup(){

		final Dialog dialog = new Dialog(context);
		dialog.setContentView(R.layout.thank_popup);


		Button bt_feedback = (Button) dialog.findViewById(R.id.bt_feedback);

		ImageView iv_close = (ImageView) dialog.findViewById(R.id.iv_close);

		iv_close.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				dialog.dismiss();

			}
		});

		bt_feedback.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				dialog.dismiss();
				if(isPositiveFeed){
					OnTabInformationClicked();
					// The flag is set right after the information tab is started; onClick clears
					// it when that tab is opened by hand, so the two entry paths can be told
					// apart.
					Utils.isDirecOnTripadvisorClicked=true;
				}else{
					dispSendFeedPopup();
				}
				
				cancelNoti();
			}
		});


		dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.parseColor("#1AFFFFFF")));

		Window window = dialog.getWindow();
		WindowManager.LayoutParams wlp = window.getAttributes();
		wlp.gravity = Gravity.CENTER;
		window.setAttributes(wlp);
		dialog.setCancelable(true);
		dialog.show();
	}


	/**
	 * Reached from the sad or cry choice; its feedback button always leads to the written-feedback
	 * dialog and then records the cancel flag.
	 */
	private static void dispSorryPopup(){

		final Dialog dialog = new Dialog(context);
		dialog.setContentView(R.layout.sorry_popup);


		Button bt_feedback = (Button) dialog.findViewById(R.id.bt_feedback);

		ImageView iv_close = (ImageView) dialog.findViewById(R.id.iv_close);

		iv_close.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				dialog.dismiss();

			}
		});

		bt_feedback.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				dispSendFeedPopup();
				dialog.dismiss();
				cancelNoti();
			}
		});


		dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.parseColor("#1AFFFFFF")));

		Window window = dialog.getWindow();
		WindowManager.LayoutParams wlp = window.getAttributes();
		wlp.gravity = Gravity.CENTER;
		window.setAttributes(wlp);
		dialog.setCancelable(true);
		dialog.show();
	}

	/**
	 * Collects free text and submits it through FeedbackAsyncTask; the dialog closes only when
	 * there is text to send.
	 */
	private static void dispSendFeedPopup(){

		final Dialog dialog = new Dialog(context);
		dialog.setContentView(R.layout.send_feed_popup);


	    final EditText et_feedback = (EditText) dialog.findViewById(R.id.et_feedback);
		
		
		Button bt_feedback = (Button) dialog.findViewById(R.id.bt_feedback);

		ImageView iv_close = (ImageView) dialog.findViewById(R.id.iv_close);

		iv_close.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				dialog.dismiss();

			}
		});

		bt_feedback.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Text is trimmed first, so input of only spaces counts as empty: a toast is shown
				// and the dialog stays open.
				if(!et_feedback.getText().toString().trim().isEmpty()) {
					dialog.dismiss();
					FeedbackAsyncTask as = new FeedbackAsyncTask(et_feedback.getText().toString().trim());
					as.execute();
				}else{
					Toast.makeText(context, "Please Write Feedback!!", Toast.LENGTH_SHORT).show();
				}


			}
		});


		dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.parseColor("#1AFFFFFF")));

		Window window = dialog.getWindow();
		WindowManager.LayoutParams wlp = window.getAttributes();
		wlp.gravity = Gravity.CENTER;
		window.setAttributes(wlp);
		dialog.setCancelable(true);
		dialog.show();
	}



	/**
	 * Shown only from FeedbackAsyncTask.onPostExecute, and only when the server answered Success.
	 */
	private static void dispThankyouPopup(){

		final Dialog dialog = new Dialog(context);
		dialog.setContentView(R.layout.thankyou_popup);




		ImageView iv_close = (ImageView) dialog.findViewById(R.id.iv_close);

		iv_close.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				dialog.dismiss();

			}
		});






		dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.parseColor("#1AFFFFFF")));

		Window window = dialog.getWindow();
		WindowManager.LayoutParams wlp = window.getAttributes();
		wlp.gravity = Gravity.CENTER;
		window.setAttributes(wlp);
		dialog.setCancelable(true);
		dialog.show();
	}

	/**
	 * Looks up every view used later; the tab indicator views are stored in static fields so
	 * static tab methods can use them.
	 */
	private void init() {
		arhomeviewlist = new ArrayList<HomeviewModel>();

		viewPager = (ViewPager) findViewById(R.id.pager);
		tabinformation = (Button) findViewById(R.id.tab_information);
		tabevent = (Button) findViewById(R.id.tab_event);
		tablocate = (Button) findViewById(R.id.tab_locate);
		tabplace = (Button) findViewById(R.id.tab_place);
		btncall = (Button) findViewById(R.id.btn_call_mainact);
		btnmail = (Button) findViewById(R.id.btn_mail_mainact);
		btnbooking = (Button) findViewById(R.id.btn_booking_mainact);
		btnhelp = (Button) findViewById(R.id.btn_help);


		tabinfowhiteview = findViewById(R.id.view_info);
		tabeventwhiteview = findViewById(R.id.view_event);
		tablocatewhiteview = findViewById(R.id.view_location);
		tabplaceswhiteview = findViewById(R.id.view_place);

		iv_dis=(ImageView)findViewById(R.id.iv_dis);


		// Treats the information indicator as the selected one at start, so the first tab switch
		// hides it.
		SelectTabwhiteView = tabinfowhiteview;
	}

	/**
	 * Subscribes to Topic1 only when online; any exception is swallowed so a messaging failure
	 * does not stop startup.
	 */
	private void ParseRegister() {
		try {
			if (Utils.isOnline(this)) {
				FirebaseMessaging.getInstance().subscribeToTopic(getResources().getString(R.string.Topic1));
			}
		} catch (Exception e) {

		}

	}

	/**
	 * Must run after init, because every view it touches is found there.
	 */
	private void registrelistner() {
		tabinformation.setOnClickListener(this);
		tabevent.setOnClickListener(this);
		tablocate.setOnClickListener(this);
		tabplace.setOnClickListener(this);
		btncall.setOnClickListener(this);
		btnmail.setOnClickListener(this);
		btnbooking.setOnClickListener(this);
		btnhelp.setOnClickListener(this);

		iv_dis.setOnClickListener(this);

	}

	/**
	 * Runs on every return to the screen: it refreshes the keyboard language and location, then
	 * switches the Topic2 subscription on or off by distance from home.
	 */
	@Override
	protected void onResume() {
		super.onResume();
		Constants.INPUT_TYPE = Utils.GetKeyBoardLanuage(this);
		try {
			// gps is null until initAllData has run, for example while the permission prompt is
			// open; this call then throws and the catch below logs it.
			if(gps.canGetLocation()) {
				if(gps != null) {
					Constants.CurrentLatitude = gps.getLatitude();
					Constants.CurrentLongitude = gps.getLongitude();
					// Home coordinates come as strings from HomeViewAsyncTask; if they are not yet
					// a parseable number, parseDouble throws and the Topic2 subscription is left
					// as it was.
					double distancekm = Utils.distance(Constants.CurrentLatitude, Constants.CurrentLongitude, Double.parseDouble(Constants.HomeLatitude), Double.parseDouble(Constants.HomeLongitude));
					if (Utils.isOnline(this)) {
						// Formats to at most two decimals with US symbols, so the decimal
						// separator is always "." and parseDouble can read it back. For example,
						// 30.004 km becomes "30" and subscribes, while 30.006 km becomes "30.01"
						// and unsubscribes.
						DecimalFormat df2 = new DecimalFormat(".##", DecimalFormatSymbols.getInstance(Locale.US));
						if (Double.parseDouble(df2.format(distancekm)) <= 30.0) {
							FirebaseMessaging.getInstance().subscribeToTopic(getResources().getString(R.string.Topic2));
						} else {
							FirebaseMessaging.getInstance().unsubscribeFromTopic(getResources().getString(R.string.Topic2));
						}
					}
				}
			}

		} catch (Exception e) {

			Log.e("Error", e.toString());
		}



		// register FCM registration complete receiver
		LocalBroadcastManager.getInstance(this).registerReceiver(mRegistrationBroadcastReceiver,
				new IntentFilter("registrationComplete"));

		// register new push message receiver
		// by doing this, the activity will be notified each time a new message arrives
		LocalBroadcastManager.getInstance(this).registerReceiver(mRegistrationBroadcastReceiver,
				new IntentFilter("pushNotification"));

		// clear the notification area when the app is opened
		NotificationUtils.clearNotifications(getApplicationContext());

	}

	/**
	 * Unregistering here balances the two registrations made in onResume, so the receiver is only
	 * active while the screen is in front.
	 */
	@Override
	protected void onPause() {
		LocalBroadcastManager.getInstance(this).unregisterReceiver(mRegistrationBroadcastReceiver);
		super.onPause();
	}

	/**
	 * Dispatches by view id for every view registered in registrelistner.
	 */
	@Override
	public void onClick(View v) {
		switch (v.getId()) {


			case R.id.btn_help:
				Intent intentHelp = new Intent(MainActivity.this,
						HelpActivity.class);

				startActivity(intentHelp);
				break;

			case R.id.iv_dis:

				Constants.SHOW_TAB=0;
				Utils.OpenSocialNetworkWithURL(getResources().getString(R.string.discount_link), MainActivity.this);

				break;
			case R.id.btn_call_mainact:
				Utils.OnCallClicked(MainActivity.this);
				break;
			case R.id.btn_mail_mainact:
				Utils.OnEmailClicked(MainActivity.this, EmailAddress);
				break;
			case R.id.btn_booking_mainact:
				// When the app's package name contains none of the four listed prefixes, it opens
				// the booking URL for the current input language; otherwise it opens the in-app
				// BookingActivity.
				if (!getPackageName().contains("com.Antea")  && !getPackageName().contains("com.centro")
						 && !getPackageName().contains("com.hotelhermitage") && !getPackageName().contains("com.omotenashi"))
				{
					Constants.SHOW_TAB=0;
					Utils.BookingUrl(Constants.INPUT_TYPE, MainActivity.this);
				}else{

					Intent intent = new Intent(MainActivity.this, BookingActivity.class);
					startActivity(intent);
				}

				break;
			case R.id.tab_information:
				// Clears the flag so a manual open of the information tab is distinguishable from
				// the one started by the thanks dialog.
				Utils.isDirecOnTripadvisorClicked=false;
				OnTabInformationClicked();
				break;
			case R.id.tab_event:
				OnTabEventClicked();
				break;
			case R.id.tab_locate:
				OnTabLocateClicked();
				break;
			case R.id.tab_place:
				OnTabPlacesClicked();
				break;
			default:
				break;
		}
	}

	/**
	 * Loads the home data with a non-cancelable progress dialog shown. doInBackground POSTs the
	 * user name, language and both topic names, then parses the reply into arhomeviewlist and
	 * shared Constants. onPostExecute builds the pager adapter from the list.
	 */
	private class HomeViewAsyncTask extends AsyncTask<Void, Void, Void> {
		private ProgressDialog pd;
		/**
		 * Becomes true once at least one Data item has been added to the list.
		 */
		private boolean isavail = false;

		@Override
		protected void onPreExecute() {

			super.onPreExecute();
			// Showing progress dialog before sending http request
			pd = new ProgressDialog(MainActivity.this);
			pd.setMessage("Wait...!");

			pd.setCancelable(false);
			pd.show();
		}

		@SuppressLint("LongLogTag")
		@Override
		protected Void doInBackground(Void... params) {
			List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>();
			nameValuePairs.add(new BasicNameValuePair("UserName",
					getResources().getString(R.string.USER_NAME)));
			nameValuePairs.add(new BasicNameValuePair(
					"language_type", Constants.INPUT_TYPE));
			nameValuePairs.add(new BasicNameValuePair(
					"Topic1", getResources().getString(R.string.Topic1)));

			nameValuePairs.add(new BasicNameValuePair(
					"Topic2", getResources().getString(R.string.Topic2)));
			Log.d("topic1111",getResources().getString(R.string.Topic1));
			Log.d("topic1111",getResources().getString(R.string.Topic2));


			String response = JSONParser.getJSONFromUrlByPost(
					Constants.HOME_VIEW, nameValuePairs);
			// A null response leaves the list and every field unchanged.
			if (response != null) {
				try {
					JSONObject jsonObject = new JSONObject(response);

					String Status = jsonObject.getString("Status");
					if (Status.equalsIgnoreCase("Success")) {

						// Clearing before refilling keeps repeated runs from duplicating pages.
						arhomeviewlist.clear();

						// These home coordinates feed the distance check in onResume.
						Constants.HomeLatitude = jsonObject.getString("HomeLatitude");
						Constants.HomeLongitude = jsonObject.getString("HomeLongitude");
						mobileno = jsonObject.getString("PhoneNo");
						Constants.MobileNomainAct = jsonObject.getString("PhoneNo");
						EmailAddress = jsonObject.getString("EmailAddress");
						JSONArray jsonArray = jsonObject.getJSONArray("Data");
						if (jsonArray.length() > 0) {
							for (int i = 0; i < jsonArray.length(); i++) {
								JSONObject js = jsonArray.getJSONObject(i);
								HomeviewModel homeviewmodel = new HomeviewModel();
								homeviewmodel.setHomeid(js.getString("HomeID"));
								homeviewmodel.setUserid(js.getString("UserID"));
								homeviewmodel.setPhotoname(js
										.getString("PhotoName"));

								homeviewmodel.setCreatedate(js
										.getString("CreatedAt"));
								homeviewmodel.setDeletedate(js
										.getString("DeletedAt"));
								homeviewmodel
										.setImagepath(js.getString("ImagePath"));
								arhomeviewlist.add(homeviewmodel);
								isavail = true;
							}
						}
					}
				} catch (Exception e) {
					Log.e("Error in HomeViewAsyncTask", e.toString());
				}
			}

			return null;
		}

		@Override
		protected void onPostExecute(Void result) {
			super.onPostExecute(result);
			// The adapter is built only when the dialog is still showing and at least one item was
			// parsed.
			if (pd.isShowing() && pd != null) {
				pd.dismiss();
				if (arhomeviewlist.size() > 0) {
					if (isavail) {
						adapter = new ViewPagerAdapter(MainActivity.this,
								arhomeviewlist);
						viewPager.setAdapter(adapter);
						// Opens the pager at the shared Constants.SelectImagePosition instead of
						// the first page.
						viewPager.setCurrentItem(Constants.SelectImagePosition);

					}
				}

			}
		}
	}

	/**
	 * Static so the static OnTabInformationClicked, called from the thanks dialog, can update
	 * them; SelectTabwhiteView always holds the indicator of the last tab chosen.
	 */
	private static View SelectTabwhiteView;
	private static View tabinfowhiteview;
	private static View tabeventwhiteview;
	private static View tablocatewhiteview;
	private static View tabplaceswhiteview;
	/**
	 * Static version of the tab handler so the dialog chain can call it; it starts the activity
	 * through the shared context.
	 */
	private static void OnTabInformationClicked() {
		changetabimage(1, SelectTabwhiteView);
		SelectTabwhiteView = tabinfowhiteview;
		context.startActivity(new Intent(context, TabInformationActivity.class));
	}

	private void OnTabEventClicked() {
		changetabimage(2, SelectTabwhiteView);
		SelectTabwhiteView = tabeventwhiteview;
		startActivity(new Intent(this, EventActivity.class));
	}

	private void OnTabLocateClicked() {
		changetabimage(3, SelectTabwhiteView);
		SelectTabwhiteView = tablocatewhiteview;
		startActivity(new Intent(this, LocateActivity.class));
	}

	private void OnTabPlacesClicked() {
		changetabimage(4, SelectTabwhiteView);
		SelectTabwhiteView = tabplaceswhiteview;
		startActivity(new Intent(this, PlaceMainActivity.class));
	}

    /**
     * Routes positions 1 to 4 to the matching helper and ignores any other value.
     */
    private static void changetabimage(int positionselecttab, View viewwhite) {
		if (positionselecttab == 1) {
			OnFirstTab(positionselecttab, viewwhite);
		} else if (positionselecttab == 2) {
			OnSecondTab(positionselecttab, viewwhite);
		} else if (positionselecttab == 3) {
			OnThirdTab(positionselecttab, viewwhite);
		} else if (positionselecttab == 4) {
			OnForthTab(positionselecttab, viewwhite);
		}
	}


	/**
	 * Called with position 1 from changetabimage, so it hides the previously selected indicator
	 * and then shows the information one; for example, going from the event tab hides the event
	 * indicator first.
	 */
	private static void OnFirstTab(int positionselecttab, View viewwhite) {
		if (positionselecttab == 1) {

			viewwhite.setVisibility(View.INVISIBLE);
			tabinfowhiteview.setVisibility(View.VISIBLE);
		} else {
			tabeventwhiteview.setVisibility(View.INVISIBLE);

			tablocatewhiteview.setVisibility(View.INVISIBLE);

			tabplaceswhiteview.setVisibility(View.INVISIBLE);
		}
	}

	private static void OnSecondTab(int positionselecttab, View viewwhite) {
		if (positionselecttab == 2) {
			viewwhite.setVisibility(View.INVISIBLE);

			tabeventwhiteview.setVisibility(View.VISIBLE);
		} else {
			tabinfowhiteview.setVisibility(View.INVISIBLE);
			tablocatewhiteview.setVisibility(View.INVISIBLE);
			tabplaceswhiteview.setVisibility(View.INVISIBLE);
		}
	}

	private static void OnThirdTab(int positionselecttab, View viewwhite) {
		if (positionselecttab == 3) {
			viewwhite.setVisibility(View.INVISIBLE);

			tablocatewhiteview.setVisibility(View.VISIBLE);
		} else {
			tabinfowhiteview.setVisibility(View.INVISIBLE);
			tabeventwhiteview.setVisibility(View.INVISIBLE);
			tabplaceswhiteview.setVisibility(View.INVISIBLE);
		}
	}

	private static void OnForthTab(int positionselecttab, View viewwhite) {
		if (positionselecttab == 4) {
			viewwhite.setVisibility(View.INVISIBLE);


			tabplaceswhiteview.setVisibility(View.VISIBLE);
		} else {
			tabinfowhiteview.setVisibility(View.INVISIBLE);
			tabeventwhiteview.setVisibility(View.INVISIBLE);
			tablocatewhiteview.setVisibility(View.INVISIBLE);
		}
	}

	/**
	 * Static, so it reaches resources and dialogs only through the static context. It POSTs the
	 * message, the configured email and the user name, and shows the thank-you dialog only when
	 * the reply's Status is Success.
	 */
	private static class FeedbackAsyncTask extends AsyncTask<Void, Void, Void> {
		private ProgressDialog pd;
		Boolean isVal=false;
		String feedback; 
				
		public FeedbackAsyncTask(String feedback) {
			this.feedback=feedback;
		}

		@Override
		protected void onPreExecute() {

			super.onPreExecute();
			// Showing progress dialog before sending http request
			pd = new ProgressDialog(context);
			pd.setMessage("Wait...!");

			pd.setCancelable(false);
			pd.show();
		}

		@SuppressLint("LongLogTag")
		@Override
		protected Void doInBackground(Void... params) {
			List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>();
			nameValuePairs.add(new BasicNameValuePair("message",
feedback)); 
			
			nameValuePairs.add(new BasicNameValuePair("email", context.getResources().getString(R.string.emailid)));
			nameValuePairs.add(new BasicNameValuePair("UserName", context.getResources().getString(R.string.USER_NAME)));

			String response = JSONParser.getJSONFromUrlByPost(
					Constants.SEND_FEEDBACK, nameValuePairs);
			// A null response or a parse failure leaves isVal false, so no thank-you dialog
			// appears.
			if (response != null) {
				try {
					JSONObject jsonObject = new JSONObject(response);
					String Status = jsonObject.getString("Status");
				if(Status.equalsIgnoreCase("Success")){
						isVal=true;
				}else {
						isVal=false;
					}
					
					
				} catch (Exception e) {
					Log.e("Error in HomeViewAsyncTask", e.toString());
				}
			}

			return null;
		}

		@Override
		protected void onPostExecute(Void result) {
			super.onPostExecute(result);
			if (pd.isShowing() && pd != null) {
				pd.dismiss();
				if(isVal)
					dispThankyouPopup();
				
				
				
			}
		}
	}

	/**
	 * Stores iscancelNoti=true in the private "cancelNoti" preferences after the user reaches the
	 * feedback step.
	 */
	private static void cancelNoti(){  


		// commit writes synchronously.
		SharedPreferences sharedpreferences = context.getSharedPreferences("cancelNoti", Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = sharedpreferences.edit(); 
		editor.putBoolean("iscancelNoti",true);
		editor.commit();
	}   


	/**
	 * Per-instance cache: null means the preference has not been read yet in this activity
	 * instance.
	 */
	private Boolean firstTime = null;
	/**
	 * The first call reads "firstTime" with a default of true and, if it is true, writes false
	 * right away, so later launches read false. The cached value still returns true for the rest
	 * of this instance.
	 */
	private boolean isFirstTime()
	{
		if (firstTime == null) {
			SharedPreferences mPreferences = this.getSharedPreferences("first_time", Context.MODE_PRIVATE);
			firstTime = mPreferences.getBoolean("firstTime", true);
			if (firstTime) {
				SharedPreferences.Editor editor = mPreferences.edit();
				editor.putBoolean("firstTime", false);
				editor.commit();
			}
		}
		return firstTime;
	}

}
