/*
 * Shows a web page in an HTML5WebView with a loading dialog, plus an optional bottom bar with
 * website, map and taxi buttons. init builds the views and shows the bottom bar only when
 * Constants.SHOW_TAB is non-zero; visitwebsite then loads Constants.WebviewUrl. The map and taxi
 * buttons read static fields in Constants that earlier screens set, and TabInformationActivity's
 * website tab clears them.
 */
package com.BraraDex.activity;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.LinearLayout;

import com.BraraDex.R;
import com.BraraDex.Utility.Constants;
import com.BraraDex.Utility.Utils;

public class SocialNetworkActivity extends Activity implements View.OnClickListener {
	private Button btnhelp,btnback,btnwebsite,btnmap,btntaxicall;
	private LinearLayout linearwebview,linearTabBottom;
	private HTML5WebView html5webview;
	/**
	 * visitwebsite shows this dialog, and the WebViewClient dismisses it when the page finishes
	 * loading.
	 */
	ProgressDialog pd;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_socialnetwork);
		init();
		visitwebsite();
	}

	private void init() {
		pd = new ProgressDialog(this);
		html5webview = new HTML5WebView(this);
		linearwebview = (LinearLayout) findViewById(R.id.linear_webview);
		linearwebview.addView(html5webview.getLayout());
		btnback=(Button)findViewById(R.id.btn_back_socialnetwork);
		btnback.setOnClickListener(this);
		btnhelp = (Button) findViewById(R.id.btn_help);
		btnhelp.setOnClickListener(this);
		btnwebsite=(Button)findViewById(R.id.btn_website_placedetail);
		btnmap=(Button)findViewById(R.id.btn_map_placedetail);
		btntaxicall=(Button)findViewById(R.id.btn_taxi_placedetail);
		linearTabBottom=(LinearLayout)findViewById(R.id.tab_bottom);
		if(Constants.SHOW_TAB==0){
			linearTabBottom.setVisibility(View.GONE);
		}else{
			linearTabBottom.setVisibility(View.VISIBLE);
		}
		btnwebsite.setOnClickListener(this);
		btnmap.setOnClickListener(this);
		btntaxicall.setOnClickListener(this);
	}

	public void visitwebsite() {
		// When offline nothing loads and the dialog is never shown.
		if (Utils.isOnline(this)) {
			// The client is set before loadUrl so that onPageFinished fires for this load and
			// closes the dialog.
			html5webview.setWebViewClient(new WebViewClient() {
				@Override
				public void onPageFinished(WebView view, String url) {
					if (pd.isShowing()) {
						pd.dismiss();
					}
				}
			});
			pd.setMessage("Loading...");
			// Touches outside the dialog do not close it, so it stays up until the page finishes.
			pd.setCanceledOnTouchOutside(false);
			pd.show();
			html5webview.loadUrl(Constants.WebviewUrl);
			html5webview.getSettings().setBuiltInZoomControls(true);
			html5webview.getSettings().setDefaultZoom(WebSettings.ZoomDensity.FAR);
			html5webview.setBackgroundColor(Color.TRANSPARENT);
			html5webview.setScrollBarStyle(View.SCROLLBARS_OUTSIDE_INSET);
			Log.e("URL", Constants.WebviewUrl);
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_help:
			Intent intentHelp = new Intent(SocialNetworkActivity.this,HelpActivity.class);
			startActivity(intentHelp);
			break;
		case R.id.btn_map_placedetail:
			// Copies the pending coordinates into the destination fields before the check; 0.0 in
			// either one counts as no destination.
			Constants.DestinationLatitude=Constants.TEMPDESTINATIONLATITUDE;
			Constants.DestinationLongitude=Constants.TEMPDESTINATIONLONGITUDE;
			if(Constants.DestinationLatitude!=0.0 && Constants.DestinationLongitude!=0.0){
				Intent intent=new Intent(SocialNetworkActivity.this,HotelLocatorMapActivity.class);
				startActivity(intent);
			}else{
				Utils.showAlert(SocialNetworkActivity.this, "Warning", "Destination does not found");
			}
			break;
		case R.id.btn_taxi_placedetail:
			 // An empty number means none was set; TabInformationActivity's website tab resets it
			 // to empty.
			 if(Constants.TAXIPHONENUMBER.equalsIgnoreCase("")){
				 Utils.showAlert(SocialNetworkActivity.this,"Warning","Taxi PhoneNumber does not Exist");
			 }else{
				 Utils.OnEmergencyCall(SocialNetworkActivity.this,Constants.TAXIPHONENUMBER);
			 }
			 break;
		case R.id.btn_back_socialnetwork:
			onBackPressed();
			break;
		default:
			break;
		}
		
	}
}
