/*
 * Information menu screen with links to the about, facilities, gallery and bedroom screens, call,
 * mail and booking actions, and four social tabs. Each tab click sets SHOW_TAB to 0 and opens a
 * page through Utils.OpenSocialNetwork with an index from 0 to 3. changetabimagecolorselect moves
 * the highlight from the tab stored in btntabsocialid to the new one. Several branches write
 * static fields in Constants that other screens, such as SimpleGalleryActivity and
 * SocialNetworkActivity, read later.
 */
package com.BraraDex.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.BraraDex.R;
import com.BraraDex.Utility.Constants;
import com.BraraDex.Utility.Utils;

public class TabInformationActivity extends Activity implements View.OnClickListener{
	private Button btnwebsite,btntwitter,btnfacebook,btntripadvisor,btncall,btnmail,btnbooking,btnhelp,btnback;
	private TextView txtaboutus,txtfacilitis,txtsimplegallery,txtbedrooms;
	/**
	 * Id of the highlighted tab. It starts at the back button's id so the first highlight call
	 * finds a view to clear.
	 */
	private int btntabsocialid=0;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_tabinformation);
		init();
		registerlistener();
	}
	
	private void init(){
		btnback=(Button)findViewById(R.id.btn_back_information);
		btnwebsite=(Button)findViewById(R.id.tab_website);
		btntwitter=(Button)findViewById(R.id.tab_twitter);
		btnfacebook=(Button)findViewById(R.id.tab_facebook);
		btntripadvisor=(Button)findViewById(R.id.tab_tripadvisor);
		txtaboutus=(TextView)findViewById(R.id.txt_aboutus);
		txtfacilitis=(TextView)findViewById(R.id.txt_facilities);
		txtsimplegallery=(TextView)findViewById(R.id.txt_gallery);
		txtbedrooms=(TextView)findViewById(R.id.txt_bedrooms);
		btncall=(Button)findViewById(R.id.btn_call_information);
		btnmail=(Button)findViewById(R.id.btn_mail_information);
		btnbooking=(Button)findViewById(R.id.btn_booking_information);
		btnhelp=(Button)findViewById(R.id.btn_help);
		btntabsocialid=R.id.btn_back_information;
		// When this flag is set, the TripAdvisor tab opens at once during onCreate with SHOW_TAB
		// set to 0.
		if(Utils.isDirecOnTripadvisorClicked){
			Constants.SHOW_TAB=0;
			OnTripadvisorClicked();
		}
	}
	
	private void  registerlistener(){
		btnback.setOnClickListener(this);
		btnwebsite.setOnClickListener(this);
		btntwitter.setOnClickListener(this);
		btnfacebook.setOnClickListener(this);
		btntripadvisor.setOnClickListener(this);
		txtaboutus.setOnClickListener(this);
		txtfacilitis.setOnClickListener(this);
		txtsimplegallery.setOnClickListener(this);
		txtbedrooms.setOnClickListener(this);
		btncall.setOnClickListener(this);
		btnmail.setOnClickListener(this);
		btnbooking.setOnClickListener(this);
		btnhelp.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_help:
			Intent intentHelp = new Intent(TabInformationActivity.this,HelpActivity.class);
			startActivity(intentHelp);
			break;
		case R.id.btn_back_information:
			onBackPressed();
			break;
		case R.id.txt_aboutus:
			startActivity(new Intent(TabInformationActivity.this, AboutUsActivity.class));
			break;
		case R.id.txt_gallery:
			// SimpleGalleryActivity reads 0 as the general gallery, which sets its title, its
			// endpoint and the GalleryID key.
			Constants.DisplayGallery=0;
			startActivity(new Intent(TabInformationActivity.this, SimpleGalleryActivity.class));
			break;
		case R.id.txt_facilities:
			startActivity(new Intent(TabInformationActivity.this, FacilitiesActivity.class));
			break;
		case R.id.txt_bedrooms:
			startActivity(new Intent(TabInformationActivity.this, BedRoomsActivity.class));
			break;
		case R.id.btn_call_information:
			Utils.OnCallClicked(TabInformationActivity.this);
			break;
		case R.id.btn_mail_information:
			Utils.OnEmailClicked(TabInformationActivity.this,getResources().getString(R.string.emailid));
			break;
		case R.id.btn_booking_information:
			// some builds use the in-app booking screen, the rest open the booking URL
			if(getPackageName().contains("com.sampleone") || getPackageName().contains("com.sampletwo")|| getPackageName().contains("com.samplethree")|| getPackageName().contains("com.samplefour")){
				Intent intent=new Intent(TabInformationActivity.this,BookingActivity.class);
				startActivity(intent);
				break;
			}else{
				// SHOW_TAB is set to 0 before the booking page opens, the same as for the social
				// tabs.
				Constants.SHOW_TAB=0;
				Utils.BookingUrl(Constants.INPUT_TYPE,TabInformationActivity.this);
				break;
			}
		case R.id.tab_website:
			// SHOW_TAB 0 makes SocialNetworkActivity hide its bottom bar. Clearing the taxi number
			// and the pending coordinates makes its taxi and map buttons report missing data
			// instead of reusing values left by another screen.
			Constants.SHOW_TAB=0;
			Constants.TAXIPHONENUMBER="";
			Constants.TEMPDESTINATIONLATITUDE=0.0;
			Constants.TEMPDESTINATIONLONGITUDE=0.0;
			OnWebsiteClicked();
			break;
		case R.id.tab_twitter:
			Constants.SHOW_TAB=0;
			OnTwitterClicked();
			break;
		case R.id.tab_facebook:
			Constants.SHOW_TAB=0;
			OnFacebookClicked();
			break;
		case R.id.tab_tripadvisor:
			Constants.SHOW_TAB=0;
			OnTripadvisorClicked();
			break;
		default:
			break;
		}
	}

	/**
	 * Each tab handler highlights its own button, then records it as the current tab before
	 * opening the page, so the next tab click clears this one.
	 */
	private void OnWebsiteClicked() {
		changetabimagecolorselect(R.id.tab_website,btntabsocialid);
		btntabsocialid=R.id.tab_website;
		Utils.OpenSocialNetwork(0,TabInformationActivity.this);
	}

	private void OnTwitterClicked() {
		changetabimagecolorselect(R.id.tab_twitter,btntabsocialid);
		btntabsocialid=R.id.tab_twitter;
		Utils.OpenSocialNetwork(1,TabInformationActivity.this);
	}

	private void OnFacebookClicked() {
		changetabimagecolorselect(R.id.tab_facebook,btntabsocialid);
		btntabsocialid=R.id.tab_facebook;
		Utils.OpenSocialNetwork(2,TabInformationActivity.this);
	}

	private void OnTripadvisorClicked() {
		changetabimagecolorselect(R.id.tab_tripadvisor,btntabsocialid);
		btntabsocialid=R.id.tab_tripadvisor;
		Utils.OpenSocialNetwork(3,TabInformationActivity.this);
	}
	// highlights the selected tab and clears the previously selected one
	private void changetabimagecolorselect(int currentidbtn,int previousid){
		// Both ids must belong to Buttons in this layout, because each lookup is cast and used
		// without a null check.
		Button btn=(Button)findViewById(currentidbtn);
		btn.setBackgroundColor(getResources().getColor(R.color.top_tabcolor));
		Button btn_old=(Button)findViewById(previousid);
		btn_old.setBackgroundColor(Color.TRANSPARENT);
	}
}
