/*
 * Lists place categories fetched by POST from Constants.PLACECATEGORY_URL, sending the USER_NAME
 * string resource and Constants.INPUT_TYPE. onCreate binds the views, then starts
 * PlaceListAsyncTask only when Utils.isOnline reports a connection. The task parses the JSON into
 * ArPlaceMain off the UI thread and binds PlacemainAdapter in onPostExecute. onListViewClicked
 * takes a row position in ArPlaceMain. A category with an empty URL stores its id in
 * Constants.PlaceCategoryId for PlacesActivity to read. Otherwise the URL opens after the shared
 * destination and phone fields are cleared.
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

import com.BraraDex.Model.PlaceMainModel;
import com.BraraDex.R;
import com.BraraDex.Utility.Constants;
import com.BraraDex.Utility.JSONParser;
import com.BraraDex.Utility.Utils;
import com.BraraDex.adapter.PlacemainAdapter;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONObject;

public class PlaceMainActivity extends Activity implements View.OnClickListener {

	/**
	 * Filled only by the background task. Row positions index this list, so it must not be
	 * reordered after the adapter is set.
	 */
	private ArrayList<PlaceMainModel> ArPlaceMain;
	private Button btnback;
	private Button btnhelp;
	private ListView listviewplace;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_placemain);

		init();
		LoadData();
	}

	private void init() {
		ArPlaceMain = new ArrayList<PlaceMainModel>();
		listviewplace = (ListView) findViewById(R.id.listview_places);
		btnback = (Button) findViewById(R.id.btn_back_places);
		btnhelp = (Button) findViewById(R.id.btn_help);
		btnback.setOnClickListener(this);
		btnhelp.setOnClickListener(this);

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
		default:
			break;
		}

	}

	/**
	 * position must be a valid index into ArPlaceMain, or get throws. An empty URL means the
	 * category has its own place list. Any other URL is opened directly.
	 */
	public void onListViewClicked(int position) {

		String websiteurl = ArPlaceMain.get(position).getURL();

		if (websiteurl.equals("")) {

			Constants.PlaceCategoryId = ArPlaceMain.get(position)
					.getCategoryID();

			Intent intentPlaceActivity = new Intent(this, PlacesActivity.class);
			startActivity(intentPlaceActivity);
		} else {

			 // Clearing these means values left by an earlier place screen do not carry over. A
			 // 0.0 pair means no destination, and "" means no phone number.
			 Constants.TEMPDESTINATIONLATITUDE = 0.0;
			 Constants.TEMPDESTINATIONLONGITUDE = 0.0;
			Constants.TAXIPHONENUMBER = "";
			Constants.SHOW_TAB = 1;

			Utils.OpenSocialNetworkWithURL(websiteurl, this);
		}

	}

	private void LoadData() {
		// When offline no task runs, so the list stays empty and no message is shown.
		if (Utils.isOnline(this))
			new PlaceListAsyncTask().execute();
	}

	private class PlaceListAsyncTask extends AsyncTask<Void, Void, Void> {

		private ProgressDialog pd;
		/**
		 * isavail becomes true only after at least one row has been added. msg stays "" unless the
		 * server returns a non-success status.
		 */
		private boolean isavail = false;
		private String msg = "";

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			pd = new ProgressDialog(PlaceMainActivity.this);
			pd.setMessage("Wait...!");
			pd.setCancelable(false);
			pd.show();
		}

		@Override
		protected Void doInBackground(Void... params) {

			List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>();
			nameValuePairs.add(new BasicNameValuePair("UserName",
					getResources().getString(R.string.USER_NAME)));
			nameValuePairs.add(new BasicNameValuePair("language_type",Constants.INPUT_TYPE));
			

			String response = JSONParser.getJSONFromUrlByPost(
					Constants.PLACECATEGORY_URL, nameValuePairs);

			// A null response skips parsing, so onPostExecute shows a toast with the empty msg.
			if (response != null) {

				try {
					JSONObject jsonObject = new JSONObject(response);
					String status = jsonObject.getString("Status");

					// The status comparison ignores case, so "success" and "SUCCESS" are accepted
					// as well.
					if (status.equalsIgnoreCase("Success")) {

						Log.e("status", status);

						JSONArray jsonArray = jsonObject.getJSONArray("Data");

						if (jsonArray.length() > 0) {

							for (int i = 0; i < jsonArray.length(); i++) {

								// Each key is read with getString, which throws if the key is
								// absent. If the third row lacks "URL", rows one and two stay
								// added and isavail is true, so those two are shown.
								JSONObject js = jsonArray.getJSONObject(i);

								PlaceMainModel pmodel = new PlaceMainModel();

								pmodel.setCategoryID(js.getString("CategoryID"));
								pmodel.setUserID(js.getString("UserID"));
								pmodel.setCategoryName(js
										.getString("CategoryName"));
								pmodel.setURL(js.getString("URL"));
								pmodel.setCreatedAt(js.getString("CreatedAt"));
								pmodel.setDeletedAt(js.getString("DeletedAt"));

								ArPlaceMain.add(pmodel);

								isavail = true;
							}
						}
					} else {
						msg = jsonObject.getString("Message");
					}
				} catch (Exception e) {
					Log.e("Error in PlacemainListAsyncTask", e.toString());
				}
			}
			return null;
		}

		@Override
		protected void onPostExecute(Void result) {
			super.onPostExecute(result);
			// The dialog is dismissed before the adapter is bound, and the list and toast are
			// handled only inside this check.
			if (pd.isShowing() && pd != null) {
				pd.dismiss();

				if (isavail && ArPlaceMain.size() > 0) {

					// The activity is passed twice: once as the context and once as the object the
					// adapter receives for row clicks.
					PlacemainAdapter adapter = new PlacemainAdapter(
							PlaceMainActivity.this, ArPlaceMain,
							PlaceMainActivity.this);
					listviewplace.setAdapter(adapter);

				} else {
					Utils.showToast(PlaceMainActivity.this, msg);

				}
			}
		}
	}
}
