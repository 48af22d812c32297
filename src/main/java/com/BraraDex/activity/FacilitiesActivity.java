/*
 * Shows a fixed list of facilities, each with an icon, built from a drawable array and the
 * facility_array string resource, plus back and help buttons. onCreate sets the layout and then
 * calls init, which does all the setup once; there is no network access or other state beyond the
 * views.
 */
package com.BraraDex.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;

import com.BraraDex.R;
import com.BraraDex.adapter.FacilitiesListAdapter;

public class FacilitiesActivity extends Activity implements View.OnClickListener {

	
	private ListView listviewfacilities;
	private String[] listfacilities;
	private int[] listfacilitiesicon;
	private Button btnback,btnhelp;
	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_facilities);
		init();
	}

	

	private void init() {
		btnhelp = (Button)findViewById(R.id.btn_help);
		btnback = (Button)findViewById(R.id.btn_back_facilities);
		// Fifteen drawables, handed to FacilitiesListAdapter together with the facility_array
		// strings, so adding or reordering an entry in one list should be matched in the other.
		listfacilitiesicon = new int[]{R.drawable.garage,R.drawable.parking,R.drawable.pool,R.drawable.whirlpool,
										R.drawable.sauna,R.drawable.gym,R.drawable.sun,R.drawable.panoramic,R.drawable.snack,
										R.drawable.restaurant,R.drawable.meeting,R.drawable.lift,R.drawable.internet_icon,
										R.drawable.bike,R.drawable.sky_tv};
		listfacilities = getResources().getStringArray(R.array.facility_array);
		listviewfacilities = (ListView)findViewById(R.id.listView_facilities);
		listviewfacilities.setAdapter(new FacilitiesListAdapter(FacilitiesActivity.this,listfacilitiesicon, listfacilities));
		
		btnback.setOnClickListener(this);
		btnhelp.setOnClickListener(this);
	}



	@Override
	public void onClick(View v) {
		// Back returns to the previous screen; help opens HelpActivity on top of this one.
		switch (v.getId()) {
		case R.id.btn_back_facilities:
			onBackPressed();
			break;
			
         case R.id.btn_help:
			 Intent intentHelp = new Intent(FacilitiesActivity.this, HelpActivity.class);
			 startActivity(intentHelp);
			break;
		 default:
			break;
		}
	}
}
