/*
 * Lists the places of the category in Constants.PlaceCategoryId, fetched by POST to
 * Constants.PLACE_LIST_URL with the user name, Constants.INPUT_TYPE and that id.
 * PlaceListAsyncTask runs only when online. It fills arplacelist, and on success publishes the
 * same list as Constants.TempplacedetailArrayList before binding PlaceListAdapter. Tapping a row
 * with an empty URL stores its position and opens PlaceDetailActivity. Otherwise the row's phone
 * number and coordinates are copied into shared fields and its URL is opened. The map button sets
 * ISSINGLEPIN and opens DisplaymapWithoutRouteActivity.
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

import com.BraraDex.Model.PlaceModel;
import com.BraraDex.R;
import com.BraraDex.Utility.Constants;
import com.BraraDex.Utility.JSONParser;
import com.BraraDex.Utility.Utils;
import com.BraraDex.adapter.PlaceListAdapter;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONObject;

public class PlacesActivity extends Activity implements View.OnClickListener {

	/**
	 * After a successful load this is the same object as Constants.TempplacedetailArrayList,
	 * because the assignment shares the reference. A row position therefore indexes both lists
	 * identically.
	 */
	private ArrayList<PlaceModel> arplacelist;
	private ListView listviewplace;
	private Button btnback;
	private Button btnhelp;
	private Button btnSeeonMap;
	private PlaceListAdapter adapter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_places);

		init();

		if (Utils.isOnline(this))
			new PlaceListAsyncTask().execute();
	}

	private void init() {
		arplacelist = new ArrayList<PlaceModel>();
		listviewplace = (ListView) findViewById(R.id.listview_places);
		btnback = (Button) findViewById(R.id.btn_back_places);
		btnback.setOnClickListener(this);
		btnhelp = (Button) findViewById(R.id.btn_help);
		btnhelp.setOnClickListener(this);
		btnSeeonMap = (Button) findViewById(R.id.btn_seeonMap);
		btnSeeonMap.setOnClickListener(this);

	}

	/**
	 * position indexes arplacelist, and through the shared reference also the list that
	 * PlaceDetailActivity reads.
	 */
	public void OnListviewItemSelect(int position) {

		String websiteurl = arplacelist.get(position).getURL();

		if (websiteurl.equals("")) {
			// This must be set before startActivity, because PlaceDetailActivity reads it in
			// onCreate to pick the element.
			Constants.EventSelectPosition = position;
			Intent intent = new Intent(this, PlaceDetailActivity.class);
			startActivity(intent);

		} else {
			Constants.SHOW_TAB = 1;
			// The phone number is written before the coordinates, so it is kept even when the
			// coordinates fail to parse.
			Constants.TAXIPHONENUMBER = arplacelist.get(position).getPhoneNo();
			// Latitude and longitude parse as doubles, for example "45.43". If they do not, both
			// are 0.0, which the web screen's map button takes as no destination.
			try {
				Constants.TEMPDESTINATIONLATITUDE = Double
						.parseDouble(arplacelist.get(position).getLatitude());
				Constants.TEMPDESTINATIONLONGITUDE = Double
						.parseDouble(arplacelist.get(position).getLongitude());
			} catch (NumberFormatException e) {
				Constants.TEMPDESTINATIONLATITUDE = 0.0;
				Constants.TEMPDESTINATIONLONGITUDE = 0.0;
			}

			Utils.OpenSocialNetworkWithURL(websiteurl, this);

		}

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_help:
			Intent intentHelp = new Intent(this, HelpActivity.class);
			startActivity(intentHelp);
			break;
		case R.id.btn_back_places:
			onBackPressed();
			break;
		case R.id.btn_seeonMap:
			Constants.ISSINGLEPIN = 1;// when you want 1 pin in map
			Intent intentMap = new Intent(this,
					DisplaymapWithoutRouteActivity.class);
			startActivity(intentMap);
			break;

		default:
			break;
		}

	}

	private class PlaceListAsyncTask extends AsyncTask<Void, Void, Void> {

		private ProgressDialog pd;
		private boolean isavail = false;
		private String msg = "";

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			pd = new ProgressDialog(PlacesActivity.this);
			pd.setMessage("Wait...!");
			pd.setCancelable(false);
			pd.show();
		}

		@Override
		protected Void doInBackground(Void... params) {

			List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>();
			nameValuePairs.add(new BasicNameValuePair("UserName",
					getResources().getString(R.string.USER_NAME)));
			nameValuePairs.add(new BasicNameValuePair("language_type",
					Constants.INPUT_TYPE));
			// PlaceCategoryId is set by PlaceMainActivity before this screen opens. An unset or
			// stale value is sent as it is.
			nameValuePairs.add(new BasicNameValuePair("CategoryID",
					Constants.PlaceCategoryId));

			String response = JSONParser.getJSONFromUrlByPost(
					Constants.PLACE_LIST_URL, nameValuePairs);

			if (response != null) {

				try {
					JSONObject jsonObject = new JSONObject(response);
					String status = jsonObject.getString("Status");

					if (status.equalsIgnoreCase("Success")) {

						Log.e("status", status);

						JSONArray jsonArray = jsonObject.getJSONArray("Data");

						if (jsonArray.length() > 0) {

							// A row with any of the 22 keys missing throws, and the catch below
							// stops the loop. Rows parsed before the failure stay in arplacelist,
							// and isavail remains true.
							for (int i = 0; i < jsonArray.length(); i++) {

								JSONObject js = jsonArray.getJSONObject(i);

								PlaceModel pmodel = new PlaceModel();

								pmodel.setCategoryID(js.getString("CategoryID"));
								pmodel.setPlaceID(js.getString("PlaceID"));
								pmodel.setUserID(js.getString("UserID"));
								pmodel.setLocationName(js
										.getString("LocationName"));
								pmodel.setPlace(js.getString("Place"));
								pmodel.setImage(js.getString("Image"));
								pmodel.setFromTime(js.getString("FromTime"));
								pmodel.setStartDay(js.getString("StartDay"));
								pmodel.setEndDay(js.getString("EndDay"));
								pmodel.setClosingDay(js.getString("ClosingDay"));
								pmodel.setAddress(js.getString("Address"));
								pmodel.setPhoneNo(js.getString("PhoneNo"));
								pmodel.setMinPrice(js.getString("MinPrice"));
								pmodel.setMaxPrice(js.getString("MaxPrice"));
								pmodel.setLatitude(js.getString("Latitude"));
								pmodel.setLongitude(js.getString("Longitude"));
								pmodel.setWebsiteURL(js.getString("WebsiteURL"));
								pmodel.setCreatedAt(js.getString("CreatedAt"));
								pmodel.setDeletedAt(js.getString("DeletedAt"));
								pmodel.setImagePath(js.getString("ImagePath"));
								pmodel.setURL(js.getString("URL"));
								// This key is lowercase while the others are capitalised.
								// JSONObject keys are case-sensitive, so the response must use
								// this exact spelling.
								pmodel.setDescription(js.getString("description"));

								arplacelist.add(pmodel);

								isavail = true;
							}
						}
					} else {
						msg = jsonObject.getString("Message");
					}
				} catch (Exception e) {
					Log.e("Error in PlaceListAsyncTask", e.toString());
				}
			}
			return null;
		}

		@Override
		protected void onPostExecute(Void result) {
			super.onPostExecute(result);
			if (pd.isShowing() && pd != null) {
				pd.dismiss();

				if (isavail && arplacelist.size() > 0) {

					// This is published only on success. After a failure,
					// Constants.TempplacedetailArrayList keeps whatever list it held before.
					Constants.TempplacedetailArrayList = arplacelist;

					adapter = new PlaceListAdapter(PlacesActivity.this,
							arplacelist, PlacesActivity.this);
					listviewplace.setAdapter(adapter);

				} else {
					// msg is the server's Message on a non-success status, and "" after a null
					// response or a parse error.
					Utils.showToast(PlacesActivity.this, msg);

				}
			}
		}
	}

}
