/*
 * Shows one place from the shared list Constants.TempplacedetailArrayList, at index
 * Constants.EventSelectPosition: a header image loaded with Universal Image Loader, the place name
 * as header text, and its HTML description in a WebView. onCreate runs init first, because
 * registerlistener, loadimage and settextTextview all use the views that init binds. The buttons
 * open help, go back, open the place's website after copying its phone number and coordinates into
 * shared Constants fields, open a map through Constants.DestinationLatitude/Longitude, or call the
 * place's phone number through Utils. The list and the position must be set before this activity
 * starts, and PlacesActivity sets both.
 */
package com.BraraDex.activity;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.BraraDex.R;
import com.BraraDex.Utility.Constants;
import com.BraraDex.Utility.Utils;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

public class PlaceDetailActivity extends Activity implements View.OnClickListener {

	/**
	 * imageLoader is the library's shared instance. options shows the launcher icon while loading
	 * and caches in memory and on disc, so a later display of the same URI can be served from the
	 * cache.
	 */
	private ImageLoader imageLoader;
	private DisplayImageOptions options;
	/**
	 * These are passed to loadDataWithBaseURL so that the description string is read as UTF-8
	 * HTML.
	 */
	private final String mimeType = "text/html";
	private final String encoding = "utf-8";
	private ImageView imgheader;
	private TextView txtheadername;
	private WebView webview;
	private Button btnwebsite;
	private Button btnback;
	private Button btnhelp;
	private Button btnmap;
	private Button btntaxiphone;
	/**
	 * Created by onLoadingStarted and closed by whichever of the other three load callbacks fires,
	 * or by onDestroy.
	 */
	private ProgressDialog pd;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_placedetail);

		// The order matters: the three calls after init dereference the fields that init assigns,
		// and they would throw if run first.
		init();
		registerlistener();
		loadimage();
		settextTextview();
	}

	private void init() {

		imageLoader = ImageLoader.getInstance();
		options = new DisplayImageOptions.Builder()
				.showImageOnLoading(R.drawable.ic_launcher).cacheInMemory(true)
				.cacheOnDisc(true).build();

		imgheader = (ImageView) findViewById(R.id.img_placedetail);
		txtheadername = (TextView) findViewById(R.id.txt_header);
		btnwebsite = (Button) findViewById(R.id.btn_website_placedetail);

		webview = (WebView) findViewById(R.id.webview);

		btnback = (Button) findViewById(R.id.btn_back_placedetail);
		btnhelp = (Button) findViewById(R.id.btn_help);
		btnmap = (Button) findViewById(R.id.btn_map_placedetail);
		btntaxiphone = (Button) findViewById(R.id.btn_taxi_placedetail);

	}

	private void settextTextview() {
		String htmlData;

		// The description is HTML, so it is drawn in the WebView rather than in a TextView. With a
		// base URL the data is taken as it is, so "%" and "#" are not read as URL escapes.
		htmlData = Constants.TempplacedetailArrayList
				.get(Constants.EventSelectPosition).getDescription();
		webview.loadDataWithBaseURL(null, htmlData, mimeType, encoding, null);

		// The header shows the location name of the same list element whose description fills the
		// WebView.
		txtheadername.setText(Constants.TempplacedetailArrayList.get(
				Constants.EventSelectPosition).getLocationName());
	}

	private void registerlistener() {
		btnback.setOnClickListener(this);
		btnwebsite.setOnClickListener(this);
		btnhelp.setOnClickListener(this);
		btnmap.setOnClickListener(this);
		btntaxiphone.setOnClickListener(this);

	}

	@Override
	public void onClick(View v) {
		// All five buttons share this listener, so the clicked view's id picks the action.
		switch (v.getId()) {
		case R.id.btn_help:
			Intent intentHelp = new Intent(this, HelpActivity.class);
			startActivity(intentHelp);
			break;
		case R.id.btn_back_placedetail:
			onBackPressed();
			break;
		case R.id.btn_website_placedetail:

			// Before the website opens, the place's phone number and coordinates are copied into
			// the shared TEMP fields. Latitude and longitude are numeric strings such as "45.43".
			// If they are not, both are 0.0, which the web screen's map button takes as no
			// destination.
			Constants.SHOW_TAB = 1;

			String strwebsite = Constants.TempplacedetailArrayList.get(
					Constants.EventSelectPosition).getWebsiteURL();

			// The phone number is stored as received, without checks, and an empty string is
			// copied as it is.
			Constants.TAXIPHONENUMBER = Constants.TempplacedetailArrayList.get(
					Constants.EventSelectPosition).getPhoneNo();

			try {
				Constants.TEMPDESTINATIONLATITUDE = Double
						.parseDouble(Constants.TempplacedetailArrayList.get(
								Constants.EventSelectPosition).getLatitude());
				Constants.TEMPDESTINATIONLONGITUDE = Double
						.parseDouble(Constants.TempplacedetailArrayList.get(
								Constants.EventSelectPosition).getLongitude());
			} catch (NumberFormatException e) {
				// Both are reset even when only the longitude fails. For example, latitude "45.43"
				// with longitude "abc" leaves 0.0/0.0, so the pair is never half set.
				Constants.TEMPDESTINATIONLATITUDE = 0.0;
				Constants.TEMPDESTINATIONLONGITUDE = 0.0;
			}

			// The fields above are written before this call, so the screen that the URL opens
			// already sees this place's values.
			Utils.OpenSocialNetworkWithURL(strwebsite, this);

			break;

		case R.id.btn_map_placedetail:
			OnMapClicked();
			break;

		case R.id.btn_taxi_placedetail:

			OnTaxiCallClicked();

			break;

		default:
			break;
		}
	}

	/**
	 * Shows a blocking progress dialog while the header image loads. The dialog is stored in pd so
	 * that the end callbacks can close it.
	 */
	private void loadimage() {
		imageLoader.displayImage(Constants.TempplacedetailArrayList.get(
				Constants.EventSelectPosition).getImagePath(), imgheader,
				options, new ImageLoadingListener() {
					@Override
					public void onLoadingStarted(String imageUri, View view) {
						// ProgressDialog.show creates and displays the dialog in one step. Each
						// new load replaces the dialog reference held in pd.
						pd = ProgressDialog.show(PlaceDetailActivity.this,
								"Please wait", "Loading..");
					}

					@Override
					public void onLoadingFailed(String imageUri, View view,
							FailReason failReason) {
						pd.dismiss();
					}

					@Override
					public void onLoadingComplete(String imageUri, View view,
							Bitmap loadedImage) {
						pd.dismiss();
					}

					@Override
					public void onLoadingCancelled(String imageUri, View view) {
						pd.dismiss();
					}
				});

	}

	/**
	 * Closes the image's loading dialog when the screen goes before the image has loaded.
	 */
	@Override
	protected void onDestroy() {
		if (pd != null && pd.isShowing())
			pd.dismiss();
		super.onDestroy();
	}

	/**
	 * The values are parsed again on every click rather than cached, so this always uses the
	 * currently selected element.
	 */
	private void OnMapClicked() {

		// This sets DestinationLatitude/Longitude, not the TEMPDESTINATION fields that the website
		// button sets. Coordinates that do not parse show the web screen's no-destination alert.
		try {
			Constants.DestinationLatitude = Double
					.parseDouble(Constants.TempplacedetailArrayList.get(
							Constants.EventSelectPosition).getLatitude());
			Constants.DestinationLongitude = Double
					.parseDouble(Constants.TempplacedetailArrayList.get(
							Constants.EventSelectPosition).getLongitude());
		} catch (NumberFormatException e) {
			// If only the longitude fails, DestinationLatitude has already been written. For
			// example, "45.43" and "" leave latitude 45.43 stored, show this alert, and do not
			// start the map.
			Utils.showAlert(this, "Warning", "Destination does not found");
			return;
		}

		Intent intent = new Intent(this, HotelLocatorMapActivity.class);
		startActivity(intent);
	}

	private void OnTaxiCallClicked() {
		// The stored phone string is passed as it is. Any formatting or dialling is left to
		// Utils.OnEmergencyCall.
		Utils.OnEmergencyCall(this, Constants.TempplacedetailArrayList.get(
				Constants.EventSelectPosition).getPhoneNo());

	}

}
