/*
 * init takes the selected event from the shared list first, and settextTextview then fills the
 * views from it, so a stale or out-of-range EventSelectPosition fails in onCreate with an
 * IndexOutOfBoundsException. The buttons hand the event's values to the Utils launchers, or set
 * flags in Constants before starting the map and web screens.
 */
package com.BraraDex.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.BraraDex.Model.EventModel;
import com.BraraDex.R;
import com.BraraDex.Utility.Constants;
import com.BraraDex.Utility.Utils;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

/**
 * Shows the event at Constants.EventSelectPosition in Constants.TempEventArrayList. Both must be
 * set before this screen starts, as EventActivity does.
 */
public class EventDetailActivity extends Activity implements View.OnClickListener {

	private ImageLoader imageLoader;
	private DisplayImageOptions options;
	private EventModel event;
	private ImageView imgevent;
	private TextView txttitle, txtdescription, txtdate;
	private Button btnback, btnhelp, btnmap, btnwebsite, btncall, btnmail;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_eventdetail);
		init();
		registerlistener();
		settextTextview();
	}

	private void init() {
		// get returns a reference to the list element, so this screen shows the same object the
		// list holds.
		event = Constants.TempEventArrayList.get(Constants.EventSelectPosition);

		imageLoader = ImageLoader.getInstance();
		// The launcher icon shows while the picture loads; images are cached in memory and on
		// disc, so reopening the screen reuses them.
		options = new DisplayImageOptions.Builder()
				.showImageOnLoading(R.drawable.ic_launcher).cacheInMemory(true)
				.cacheOnDisc(true).build();

		imgevent = (ImageView) findViewById(R.id.img_eventdetail);
		txttitle = (TextView) findViewById(R.id.txt_title_eventdetail);
		txtdescription = (TextView) findViewById(R.id.txt_description_eventdetail);
		txtdate = (TextView) findViewById(R.id.txt_date_eventdetail);

		btnback = (Button) findViewById(R.id.btn_back_eventdetail);
		btnhelp = (Button) findViewById(R.id.btn_help);
		btnmap = (Button) findViewById(R.id.btn_map_eventdetail);
		btnwebsite = (Button) findViewById(R.id.btn_website_eventdetail);
		btncall = (Button) findViewById(R.id.btn_call_eventdetail);
		btnmail = (Button) findViewById(R.id.btn_mail_eventdetail);
	}

	private void registerlistener() {
		btnback.setOnClickListener(this);
		btnhelp.setOnClickListener(this);
		btnmap.setOnClickListener(this);
		btnwebsite.setOnClickListener(this);
		btncall.setOnClickListener(this);
		btnmail.setOnClickListener(this);
	}

	private void settextTextview() {
		txttitle.setText(event.getTitle());
		txtdescription.setText(event.getDescription());
		// Dates appear exactly as sent; a null end date prints as "null".
		txtdate.setText(event.getStartDate() + " - " + event.getEndDate());
		// Loads asynchronously and relies on HotelApplication having initialised ImageLoader.
		imageLoader.displayImage(event.getImagePath(), imgevent, options);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_help:
			Intent intentHelp = new Intent(EventDetailActivity.this, HelpActivity.class);
			startActivity(intentHelp);
			break;
		case R.id.btn_back_eventdetail:
			onBackPressed();
			break;
		case R.id.btn_map_eventdetail:
			// 0 makes the map screen pin the event at EventSelectPosition.
			Constants.ISSINGLEPIN = 0;
			startActivity(new Intent(EventDetailActivity.this,
					DisplaymapWithoutRouteActivity.class));
			break;
		case R.id.btn_website_eventdetail:
			// The web screen opens without its map and taxi bar.
			Constants.SHOW_TAB = 0;
			// This call sets WebviewUrl before starting the web screen, which reads it.
			Utils.OpenSocialNetworkWithURL(event.getWebsiteURL(), EventDetailActivity.this);
			break;
		case R.id.btn_call_eventdetail:
			// Dials the event's own number at once via ACTION_CALL, not the hotel number.
			Utils.OnEmergencyCall(EventDetailActivity.this, event.getPhoneNo());
			break;
		case R.id.btn_mail_eventdetail:
			// A null address gives "mailto:null".
			Utils.OnEmailClicked(EventDetailActivity.this, event.getBookEmailAddress());
			break;
		default:
			break;
		}
	}
}
