/*
 * onCreate only sets up the back button and asks the map fragment for its map. The chosen step is
 * read from the shared list in onMapReady, so EventSelectPosition and ARROUTELIST must still hold
 * the right values when the map arrives, not just when the screen starts.
 */
package com.BraraDex.activity;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.text.Html;
import android.view.View;
import android.widget.Button;

import com.BraraDex.Model.RouteDetailModel;
import com.BraraDex.R;
import com.BraraDex.Utility.Constants;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;

/**
 * Shows the route step at Constants.EventSelectPosition of Constants.ARROUTELIST on a map, as
 * RouteStepsActivity sets it before starting this screen.
 */
public class RoutStepMapActivity extends FragmentActivity implements View.OnClickListener, OnMapReadyCallback {

	private Button btnback;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_routstepmap);
		init();
	}

	private void init() {
		btnback = (Button) findViewById(R.id.btn_back_routstepmap);
		btnback.setOnClickListener(this);
		// The map arrives later through onMapReady.
		SupportMapFragment mapFragment = (SupportMapFragment) getSupportFragmentManager()
				.findFragmentById(R.id.map_routstep);
		// The callback arrives on the main thread once the map is ready; no map calls are made
		// before then.
		mapFragment.getMapAsync(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_back_routstepmap:
			onBackPressed();
			break;
		default:
			break;
		}
	}

	@Override
	public void onMapReady(GoogleMap map) {
		// EventSelectPosition is shared with the event screens, so at this point it must index
		// into ARROUTELIST, or get throws.
		RouteDetailModel step = Constants.ARROUTELIST.get(Constants.EventSelectPosition);
		LatLng position = new LatLng(step.getLatitude(), step.getLongitude());
		// The instruction may hold HTML, so the marker shows its plain text.
		Marker m = map.addMarker(new MarkerOptions().position(position)
				.title(Html.fromHtml(step.getPlacename()).toString()));
		// Opening the info window makes the instruction text visible without a tap.
		m.showInfoWindow();
		// Zoom level 15 frames the start of the step closely; moveCamera jumps there with no
		// animation.
		map.moveCamera(CameraUpdateFactory.newLatLngZoom(position, 15));
	}
}
