/*
 * onCreate checks connectivity and starts BedRoomListAsyncTask. The task shows a blocking progress
 * dialog, posts UserName and language_type to BEDROOM_LIST_URL on a background thread and parses
 * the Data rows into arbedroomlist; back on the UI thread it binds BedroomsListAdapter or shows
 * the server's Message as a toast. The adapter then calls back into OnClickViewGalleryText, which
 * writes the chosen ID and the gallery mode into Constants before starting the gallery.
 */
package com.BraraDex.activity;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;

import com.BraraDex.Model.BedroomsModel;
import com.BraraDex.R;
import com.BraraDex.Utility.Constants;
import com.BraraDex.Utility.JSONParser;
import com.BraraDex.Utility.Utils;
import com.BraraDex.adapter.BedroomsListAdapter;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Lists the hotel's bedrooms from the server. A row's "view gallery" opens that bedroom's photos
 * in SimpleGalleryActivity.
 */
public class BedRoomsActivity extends Activity implements View.OnClickListener {

	/**
	 * Filled only in doInBackground and handed to the adapter in onPostExecute, so the list is
	 * complete before any row is shown.
	 */
	private ArrayList<BedroomsModel> arbedroomlist;
	private ListView listviewbedrooms;
	private Button btnback, btnhelp;
	private BedroomsListAdapter adapter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_bedrooms);
		init();
		registerlistener();
		// When offline, the list stays empty and no message appears.
		if (Utils.isOnline(this))
			new BedRoomListAsyncTask().execute();
	}

	private void init() {
		arbedroomlist = new ArrayList<BedroomsModel>();
		listviewbedrooms = (ListView) findViewById(R.id.listview_bedrooms);
		btnback = (Button) findViewById(R.id.btn_back_bedrooms);
		btnhelp = (Button) findViewById(R.id.btn_help);
	}

	private void registerlistener() {
		btnback.setOnClickListener(this);
		btnhelp.setOnClickListener(this);
	}

	/**
	 * Called by BedroomsListAdapter with a position in arbedroomlist. Value 1 makes
	 * SimpleGalleryActivity fetch the photos of Constants.BEDROOM_ID.
	 */
	public void OnClickViewGalleryText(int position) {
		// position must be valid for arbedroomlist; both Constants fields are written before
		// startActivity because the gallery reads them when it starts.
		Constants.BEDROOM_ID = arbedroomlist.get(position).getBedRoomID();
		Constants.DisplayGallery = 1;
		startActivity(new Intent(BedRoomsActivity.this, SimpleGalleryActivity.class));
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_help:
			Intent intentHelp = new Intent(BedRoomsActivity.this, HelpActivity.class);
			startActivity(intentHelp);
			break;
		case R.id.btn_back_bedrooms:
			onBackPressed();
			break;
		default:
			break;
		}
	}

	private class BedRoomListAsyncTask extends AsyncTask<Void, Void, Void> {

		private ProgressDialog pd;
		/**
		 * Written in doInBackground and read in onPostExecute; AsyncTask orders these two steps,
		 * so no extra locking is needed.
		 */
		private boolean isavail = false;
		private String msg = "";

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			pd = new ProgressDialog(BedRoomsActivity.this);
			pd.setMessage("Wait...!");
			// Not cancelable, so the user cannot dismiss it while the request runs.
			pd.setCancelable(false);
			pd.show();
		}

		@Override
		protected Void doInBackground(Void... params) {

			List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>();
			// The user name comes from a string resource; INPUT_TYPE is "en" unless some screen
			// changed it.
			nameValuePairs.add(new BasicNameValuePair("UserName",
					getResources().getString(R.string.USER_NAME)));
			nameValuePairs.add(new BasicNameValuePair("language_type",
					Constants.INPUT_TYPE));

			String response = JSONParser.getJSONFromUrlByPost(
					Constants.BEDROOM_LIST_URL, nameValuePairs);

			// A null response, from a network error or an HTTP status of 400 or above, leaves
			// isavail false and msg empty, so an empty toast appears.
			if (response != null) {
				try {
					JSONObject jsonObject = new JSONObject(response);
					String status = jsonObject.getString("Status");

					// Status is matched case-insensitively; any other value takes the Message
					// branch, and a missing Status or Message key throws into the catch.
					if (status.equalsIgnoreCase("Success")) {
						Log.e("status", status);
						JSONArray jsonArray = jsonObject.getJSONArray("Data");
						for (int i = 0; i < jsonArray.length(); i++) {
							JSONObject js = jsonArray.getJSONObject(i);
							// Only the three fields the list and the gallery need are kept.
							BedroomsModel bmodel = new BedroomsModel();
							bmodel.setBedRoomID(js.getString("BedRoomID"));
							bmodel.setType(js.getString("Type"));
							bmodel.setDescription(js.getString("Description"));
							arbedroomlist.add(bmodel);
							// isavail only turns true once a row is added, so an empty Data array
							// counts as no result.
							isavail = true;
						}
					} else {
						msg = jsonObject.getString("Message");
					}
				} catch (Exception e) {
					// Rows added before a parse failure are kept and shown.
					Log.e("Error in BedRoomListAsyncTask", e.toString());
				}
			}
			return null;
		}

		@Override
		protected void onPostExecute(Void result) {
			super.onPostExecute(result);
			// If the dialog is no longer showing, all UI work, the toast included, is skipped.
			if (pd.isShowing()) {
				pd.dismiss();
				// Example: three rows in Data give isavail true and size 3, so the list binds;
				// zero rows or a failed request fall through to the toast.
				if (isavail && arbedroomlist.size() > 0) {
					adapter = new BedroomsListAdapter(BedRoomsActivity.this,
							arbedroomlist, BedRoomsActivity.this);
					listviewbedrooms.setAdapter(adapter);
				} else {
					Utils.showToast(BedRoomsActivity.this, msg);
				}
			}
		}
	}
}
