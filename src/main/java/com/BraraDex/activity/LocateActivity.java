/*
 * Hub screen that opens the map for either the stored home point or a saved car position, and
 * places calls from a toggled emergency menu. Choosing a target writes
 * Constants.DestinationLatitude and DestinationLongitude before starting HotelLocatorMapActivity,
 * which copies them in its onCreate, so the writes must come first. The car position is kept as
 * two strings in the private MyCarLocator preferences. It is saved from Constants.CurrentLatitude
 * and CurrentLongitude through a chooser dialog and parsed back when viewed.
 */
package com.BraraDex.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.BraraDex.R;
import com.BraraDex.Utility.Constants;
import com.BraraDex.Utility.Utils;

public class LocateActivity extends Activity implements OnClickListener {

	private TextView txtmedicalcall, txtHotelcall, txtPolicecall, txtmyhotel,txtmycar;
	private Button btnback, btnhelp;
	private LinearLayout linearemergency, linearemergencybutton;
	/**
	 * Tracks whether linearemergencybutton is showing; the toggle and each call entry update both
	 * together.
	 */
	private boolean isvisibleemergencymenu = false;
	private SharedPreferences sharedPreferences;
	/**
	 * Taken fresh from sharedPreferences on each save tap and shared with the confirmation
	 * dialog's Yes handler.
	 */
	private Editor editor;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_locate);

		init();
		registerlistener();
	}

	private void init() {
		btnback = (Button) findViewById(R.id.btn_back_locate);
		btnhelp = (Button) findViewById(R.id.btn_help);

		txtmedicalcall = (TextView) findViewById(R.id.txt_medicalcall);
		txtHotelcall = (TextView) findViewById(R.id.txt_hotelcall);
		txtPolicecall = (TextView) findViewById(R.id.txt_policecall);
		txtmyhotel = (TextView) findViewById(R.id.txt_MyHotel);
		txtmycar = (TextView) findViewById(R.id.txt_MyCar);
		
		// The file name and keys must match those read in
		// OnmyCarLocationClicked.
		sharedPreferences = getSharedPreferences("MyCarLocator", Context.MODE_PRIVATE);
		
		linearemergency = (LinearLayout) findViewById(R.id.linear_emergencycall_menu);
		linearemergencybutton = (LinearLayout) findViewById(R.id.linear_emergencycallbottombtn);
	}

	private void registerlistener() {
		linearemergency.setOnClickListener(this);
		linearemergencybutton.setOnClickListener(this);

		btnback.setOnClickListener(this);
		btnhelp.setOnClickListener(this);
		txtHotelcall.setOnClickListener(this);
		txtmedicalcall.setOnClickListener(this);
		txtPolicecall.setOnClickListener(this);
		
		txtmyhotel.setOnClickListener(this);
		txtmycar.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_help:
			Intent intent = new Intent(LocateActivity.this, HelpActivity.class);
			startActivity(intent);
			break;
		case R.id.btn_back_locate:
			onBackPressed();
			break;
		case R.id.txt_MyHotel:
			if(Utils.isOnline(LocateActivity.this))
			{
				// Home coordinates are held as strings and parsed here; when offline the tap does
				// nothing.
				Constants.DestinationLatitude = Double.parseDouble(Constants.HomeLatitude);
				Constants.DestinationLongitude = Double.parseDouble(Constants.HomeLongitude);
				startActivity(new Intent(LocateActivity.this, HotelLocatorMapActivity.class));
			}
			break;
		case R.id.txt_MyCar:
			CarlocateDialog();
			break;
		case R.id.linear_emergencycall_menu:
			OnMenuEmergencyClicked();
			break;
		case R.id.txt_medicalcall:
			// Each call entry closes the menu and resets the flag before dialing, so the next
			// toggle tap opens it again.
			linearemergencybutton.setVisibility(View.GONE);
			isvisibleemergencymenu = false;
			Utils.OnEmergencyCall(LocateActivity.this, "118");
			break;

		case R.id.txt_hotelcall:
			linearemergencybutton.setVisibility(View.GONE);
			isvisibleemergencymenu = false;
			// The hotel entry dials the number stored in Constants.MobileNomainAct rather than a
			// fixed string.
			Utils.OnEmergencyCall(LocateActivity.this, Constants.MobileNomainAct);
			break;
		case R.id.txt_policecall:
			linearemergencybutton.setVisibility(View.GONE);
			isvisibleemergencymenu = false;
			Utils.OnEmergencyCall(LocateActivity.this, "113");
			break;

		default:
			break;
		}
	}

	/**
	 * Flips the menu between VISIBLE and GONE, using the flag rather than reading the view's
	 * visibility.
	 */
	private void OnMenuEmergencyClicked() {
		if (!isvisibleemergencymenu) {
			linearemergencybutton.setVisibility(View.VISIBLE);
			isvisibleemergencymenu = true;
		} else {
			linearemergencybutton.setVisibility(View.GONE);
			isvisibleemergencymenu = false;
		}
	}
	
	/**
	 * Shows a chooser with save and view entries; each entry closes the chooser after starting its
	 * action.
	 */
	private void CarlocateDialog()
	{
		final Dialog dialogmain = new Dialog(LocateActivity.this);
		dialogmain.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialogmain.setContentView(R.layout.layout_carlocatedialog);
		
		TextView txtsavecarlocation = (TextView) dialogmain.findViewById(R.id.txt_savecarlocation);
		TextView txtviewcarlocation = (TextView) dialogmain.findViewById(R.id.txt_viewcarlocation);
		
		txtsavecarlocation.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				
				editor = sharedPreferences.edit();
				// If a car position is already saved, a confirmation is shown before overwriting
				// it; otherwise the current position is written at once.
				if(sharedPreferences.contains("CarLatitude") && sharedPreferences.contains("CarLatitude"))
				{
					final Dialog dialog = new Dialog(LocateActivity.this);
					dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
					dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
					dialog.getWindow().setGravity(Gravity.CENTER);
					dialog.setContentView(R.layout.exit_dialog);
					// Not cancelable, so only Yes or No closes the confirmation.
					dialog.setCancelable(false);
					TextView tv = (TextView) dialog.findViewById(R.id.tvImprintText);
					tv.setText("Are you sure you want to replace your current car location?");
					Button btn1 = (Button) dialog.findViewById(R.id.btnYes);
					btn1.setOnClickListener(new OnClickListener() {

						@Override
						public void onClick(View v) {
							dialog.dismiss();
							if(Utils.isOnline(LocateActivity.this))
							{
								// String.valueOf keeps the full double text, which
								// OnmyCarLocationClicked parses back with Double.parseDouble;
								// commit writes synchronously before the toast appears.
								editor.putString("CarLatitude", String.valueOf(Constants.CurrentLatitude));
								editor.putString("CarLongitude", String.valueOf(Constants.CurrentLongitude));
								editor.commit();
								Toast.makeText(LocateActivity.this, "Save Car Location", Toast.LENGTH_SHORT).show();
							}
						}
					});

					Button btn2 = (Button) dialog.findViewById(R.id.btnNo);
					btn2.setOnClickListener(new OnClickListener() {
						@Override
						public void onClick(View v) {
							dialog.dismiss();
						}
					});
					dialog.show();
				}
				else
				{
					if(Utils.isOnline(LocateActivity.this))
					{
						editor.putString("CarLatitude", String.valueOf(Constants.CurrentLatitude));
						editor.putString("CarLongitude", String.valueOf(Constants.CurrentLongitude));
						editor.commit();
						Toast.makeText(LocateActivity.this, "Save Car Location", Toast.LENGTH_SHORT).show();
					}
				}
				// Dismisses only the chooser; the confirmation dialog, when shown, stays open
				// until Yes or No is pressed.
				dialogmain.dismiss();
			}
		});
		
		txtviewcarlocation.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				OnmyCarLocationClicked();
				dialogmain.dismiss();
			}
		});
		
		dialogmain.show();
	}
	

	private void OnmyCarLocationClicked() {
		
		if(Utils.isOnline(LocateActivity.this))
		{
			SharedPreferences sharedPreferences = getSharedPreferences("MyCarLocator", Context.MODE_PRIVATE);
			// Both keys must be present, so the "0.0" defaults below never take effect; the
			// destination is written before the map activity starts.
			if(sharedPreferences.contains("CarLatitude") && sharedPreferences.contains("CarLongitude"))
			{
				Constants.DestinationLatitude = Double.parseDouble(sharedPreferences.getString("CarLatitude", "0.0"));
				Constants.DestinationLongitude = Double.parseDouble(sharedPreferences.getString("CarLongitude", "0.0"));
				startActivity(new Intent(LocateActivity.this, HotelLocatorMapActivity.class));
			}
			else
			{
				Toast.makeText(LocateActivity.this, "Please Save your Car Location", Toast.LENGTH_LONG).show();
			}
		}
	}
}
