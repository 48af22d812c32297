/*
 * Shows a horizontal gallery of photos fetched from a server, with a large view of the selected
 * photo and two buttons that step through the list. onCreate wires the views and starts
 * SimpleGalleryAsyncTask only when the device is online. The task fills arsimplegallery in the
 * background, then attaches a GalleryImageAdapter on the UI thread. Each selection, by swipe or by
 * button, goes through loadImage, which records currentPosition and loads that item's image path
 * into the large view. The static Constants.DisplayGallery, set before this screen opens, picks
 * the header text, the endpoint and the JSON id field.
 */
package com.BraraDex.activity;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.Gallery;
import android.widget.ImageView;
import android.widget.TextView;

import com.BraraDex.Model.SimpleGalleryModel;
import com.BraraDex.R;
import com.BraraDex.Utility.Constants;
import com.BraraDex.Utility.JSONParser;
import com.BraraDex.Utility.Utils;
import com.BraraDex.adapter.GalleryImageAdapter;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONObject;

public class SimpleGalleryActivity extends Activity implements
		View.OnClickListener {
	private Button btnhelp, btnback, btnleftgallery, btnrightgallery;
	private Gallery gallery;
	private TextView txtheaderaname;
	private ImageView imageSelectedgalleryImage;
	private GalleryImageAdapter galleryadapter;
	/**
	 * Filled by the background task, then read by the adapter, the step buttons and loadImage.
	 */
	private ArrayList<SimpleGalleryModel> arsimplegallery;
	private ImageLoader imageLoader;
	private DisplayImageOptions options;
	/**
	 * Index of the item shown in the large view, kept in step with the gallery by loadImage and
	 * the step buttons.
	 */
	private int currentPosition =0;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_simplegallery);
		init();
		// Without a connection no request is made, the gallery never gets an adapter and no
		// message is shown.
		if (Utils.isOnline(this)) {
			new SimpleGalleryAsyncTask().execute();
		}
		registerlistener();
		OnGalleryViewSelected();
	}

	private void init() {
		arsimplegallery = new ArrayList<SimpleGalleryModel>();
		btnhelp = (Button) findViewById(R.id.btn_help);
		btnback = (Button) findViewById(R.id.btn_back_simplegallery);
		gallery = (Gallery) findViewById(R.id.gallery_simplegallery);
		imageSelectedgalleryImage = (ImageView) findViewById(R.id.img_SelectedgalleryImage);
		btnleftgallery = (Button) findViewById(R.id.btn_leftgallery);
		btnrightgallery = (Button) findViewById(R.id.btn_rightgallery);
		txtheaderaname = (TextView) findViewById(R.id.txt_headerName);
		// Memory and disc caching let an image be shown again without downloading it again; the
		// launcher icon is shown while an image loads.
		imageLoader = ImageLoader.getInstance();
		options = new DisplayImageOptions.Builder()
				.showImageOnLoading(R.drawable.ic_launcher).cacheInMemory(true)
				.cacheOnDisc(true).build();
		// Values 1 and 2 both use the bedroom title; any other value leaves the layout's own
		// header text.
		if(Constants.DisplayGallery==0){
			txtheaderaname.setText(getString(R.string.gallery_cap));
		}else if(Constants.DisplayGallery==1){
			txtheaderaname.setText(getString(R.string.bedroom_gallery));
		}else if(Constants.DisplayGallery==2){
			txtheaderaname.setText(getString(R.string.bedroom_gallery));
		}
	}

	private void registerlistener() {
		btnleftgallery.setOnClickListener(this);
		btnrightgallery.setOnClickListener(this);
		btnback.setOnClickListener(this);
		btnhelp.setOnClickListener(this);
	}

	private void OnGalleryViewSelected() {
		gallery.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

			@Override
			public void onItemSelected(AdapterView<?> parent, View view,
					int position, long id) {
				loadImage(position);
			}

			@Override
			public void onNothingSelected(AdapterView<?> parent) {
			}
		});
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_help:
			Intent intentHelp = new Intent(SimpleGalleryActivity.this,
					HelpActivity.class);
			startActivity(intentHelp);
			break;
		case R.id.btn_back_simplegallery:
			onBackPressed();
			break;
		case R.id.btn_leftgallery:
			OnGalleryLeftMoveClicked();
			break;
		case R.id.btn_rightgallery:
			OnGalleryRightMoveClicked();
			break;
		default:
			break;
		}
	}

	/**
	 * Moves the selection forward by one and stops at the last item; with 5 items, position 4
	 * stays at 4.
	 */
	private void OnGalleryLeftMoveClicked() {
		if (currentPosition != arsimplegallery.size() - 1) {
			currentPosition++;
			gallery.setSelection(currentPosition);
		}
	}

	/**
	 * Moves the selection back by one and stops at index 0.
	 */
	private void OnGalleryRightMoveClicked() {
		if (currentPosition != 0) {
			currentPosition--;
			gallery.setSelection(currentPosition);
		}
	}

	/**
	 * Posts the user name and language, plus BedRoomID when DisplayGallery is 1, and turns a
	 * Status/Data reply into SimpleGalleryModel items.
	 */
	private class SimpleGalleryAsyncTask extends AsyncTask<Void, Void, Void> {
		private ProgressDialog pd;
		/**
		 * isavail becomes true only after at least one item is parsed. msg holds the server's
		 * Message when Status is not Success and stays empty otherwise.
		 */
		private boolean isavail = false;
		private String msg = "";

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			pd = new ProgressDialog(SimpleGalleryActivity.this);
			pd.setMessage("Wait...!");
			// The dialog cannot be cancelled, so the user waits until the list is ready.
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
			String response="";
			// For any other DisplayGallery value no request is sent; the empty response then fails
			// JSON parsing, which the catch below logs, and the list stays empty.
			if(Constants.DisplayGallery==0){
				response = JSONParser.getJSONFromUrlByPost(Constants.SIMPLE_GALLERY,
						nameValuePairs);
			}else if(Constants.DisplayGallery==1){
				nameValuePairs.add(new BasicNameValuePair("BedRoomID",Constants.BEDROOM_ID));
				response = JSONParser.getJSONFromUrlByPost(Constants.BEDROOM_VIEWGALLERY_URL,
						nameValuePairs);
			}
			
			if (response != null) {
				try {
					JSONObject jsonObject = new JSONObject(response);
					String status = jsonObject.getString("Status");
					if (status.equalsIgnoreCase("Success")) {
						Log.e("status", status);
						// The list is cleared only on a Success reply, so a failed reply keeps
						// what the list held before.
						arsimplegallery.clear();
						JSONArray jsonArray = jsonObject.getJSONArray("Data");
						if (jsonArray.length() > 0) {
							for (int i = 0; i < jsonArray.length(); i++) {
								JSONObject js = jsonArray.getJSONObject(i);
								SimpleGalleryModel smgallerymodel = new SimpleGalleryModel();
								// The general endpoint and the bedroom endpoint use different id
								// keys.
								if(Constants.DisplayGallery==0){
									smgallerymodel.setGalleryid(js.getString("GalleryID"));
								}else if(Constants.DisplayGallery==1){
									smgallerymodel.setGalleryid(js.getString("BedRoomGalleryID"));
								}
								smgallerymodel.setUserid(js.getString("UserID"));
								smgallerymodel.setPhotoName(js
										.getString("PhotoName"));
								smgallerymodel.setCreatedAt(js
										.getString("CreatedAt"));
								smgallerymodel.setDeletedAt(js
										.getString("DeletedAt"));
								smgallerymodel.setImagePath(js
										.getString("ImagePath"));
								arsimplegallery.add(smgallerymodel);
								isavail = true;
							}
						}
					} else {
						msg = jsonObject.getString("Message");
					}
				} catch (Exception e) {
					Log.e("Error in SimpleGalleryAsyncTask", e.toString());
				}
			}
			return null;
		}

		@Override
		protected void onPostExecute(Void result) {
			super.onPostExecute(result);
			// Results are applied only while the dialog is still showing.
			if (pd.isShowing() && pd != null) {
				pd.dismiss();
				// This runs on the UI thread, so the adapter is attached here and not in
				// doInBackground. An empty result shows msg as a toast, and msg is empty when the
				// failure came from the network or from parsing.
				if (arsimplegallery.size() > 0 && isavail) {
					galleryadapter = new GalleryImageAdapter(
							SimpleGalleryActivity.this, arsimplegallery);
					gallery.setAdapter(galleryadapter);
				} else {
					Utils.showToast(SimpleGalleryActivity.this, msg);
				}
			}
		}
	}

	/**
	 * onItemSelected also calls this, so currentPosition follows swipes as well as button steps;
	 * position must be a valid index into arsimplegallery.
	 */
	private void loadImage(int position) {
		currentPosition = position;
		imageLoader.displayImage(arsimplegallery.get(position).getImagePath(),
				imageSelectedgalleryImage, options);
	}
}
