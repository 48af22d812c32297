/*
 * Shows either a selected event or a set of place pins on a map fragment, the mode chosen by
 * Constants.ISSINGLEPIN. onCreate calls initmap while googleMap is still null, which only requests
 * the map; onMapReady then stores it and either re-enters initmap for event mode (0) or draws the
 * place markers itself for any other value. In event mode, loadMap centers the camera on the event
 * at Constants.EventSelectPosition and adds a green event pin and a blue pin at the stored current
 * location. The static lists, position and coordinates in Constants are only read here.
 */
package com.BraraDex.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.Toast;

import com.BraraDex.R;
import com.BraraDex.Utility.Constants;
import com.BraraDex.Utility.Utils;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;

public class DisplaymapWithoutRouteActivity extends FragmentActivity implements View.OnClickListener,OnMapReadyCallback{

	/**
	 * Null until onMapReady runs; initmap uses this to choose between requesting the map and
	 * drawing on it.
	 */
	private GoogleMap googleMap;
	private Button btnback,btnhelp;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_displaymapwithoutroute);
		btnback=(Button)findViewById(R.id.btn_back_displaymapwitoutroute);
		btnhelp=(Button)findViewById(R.id.btn_help);
		initmap();
		btnback.setOnClickListener(this);
		btnhelp.setOnClickListener(this);
	}

	private void initmap() {
		try
		{
			// getMapAsync hands the map over later through onMapReady, which assigns googleMap and,
			// in event mode, calls initmap again to draw the event.
			if(googleMap==null)
			{
				SupportMapFragment mapFragment =(SupportMapFragment) getSupportFragmentManager().findFragmentById(R.id.map_simple);
				mapFragment.getMapAsync(this);
			}
			else if(Constants.ISSINGLEPIN==0)
			{
				// An empty latitude shows the notice. parseDouble throws on a non-numeric value;
				// the outer catch logs it and nothing is drawn.
				if(Utils.isOnline(this))
				{
					// Reads the selected event three times from the shared list, so
					// EventSelectPosition must index a valid entry or the outer catch logs the
					// exception.
					if(Constants.TempEventArrayList.get(Constants.EventSelectPosition).getLatitude().length()>0)
					{
						double latitude=Double.parseDouble(Constants.TempEventArrayList.get(Constants.EventSelectPosition).getLatitude());
						double longitiude=Double.parseDouble(Constants.TempEventArrayList.get(Constants.EventSelectPosition).getLongitude());
						loadMap(latitude, longitiude);
					}else {
						Toast.makeText(this,"No Exit latitude And longitiude",Toast.LENGTH_SHORT).show();
					}
				}
			}else if(Constants.ISSINGLEPIN==1)
			{
				String lat="";
				String lng="";
				if(Utils.isOnline(this))
				{
					// Unlike onMapReady, this loop doesn't skip bad entries: one unparsable
					// coordinate throws to the outer catch, leaving earlier pins placed and the
					// camera unmoved.
					for(int i=0;i<Constants.TempplacedetailArrayList.size();i++)
					{
						lat=Constants.TempplacedetailArrayList.get(i).getLatitude();
						lng=Constants.TempplacedetailArrayList.get(i).getLongitude();
						
						Marker m=googleMap.addMarker(new MarkerOptions().title(Constants.TempplacedetailArrayList.get(i).getLocationName())
								.position(new LatLng(Double.parseDouble(lat),Double.parseDouble(lng))).draggable(false));
								m.showInfoWindow();
					}
					googleMap.setMapType(GoogleMap.MAP_TYPE_NORMAL);
					googleMap.setTrafficEnabled(true);
					CameraPosition cameraPosition = new CameraPosition.Builder()
							.zoom(10).target(new LatLng(Double.parseDouble(lat), Double.parseDouble(lng)))
							.bearing(90).tilt(30).build();
					googleMap.animateCamera(CameraUpdateFactory
							.newCameraPosition(cameraPosition));
				}
			}
		}catch(Exception e)
		{
			Log.e("Error",e.toString());
		}
	
	}

	/**
	 * Help opens HelpActivity and back acts like the system back key; other ids are ignored.
	 */
	@Override
	public void onClick(View v) {
		switch (v.getId())
		{
		case R.id.btn_help:
			Intent intent=new Intent(DisplaymapWithoutRouteActivity.this,HelpActivity.class);
			startActivity(intent);
			break;
		case R.id.btn_back_displaymapwitoutroute:
			onBackPressed();
			break;
		}
	}


	/**
	 * Sets a normal map with traffic, animates to the point at zoom 10, bearing 90 and tilt 30,
	 * then adds the pins. Only the event pin's info window is opened.
	 */
	private void loadMap(double latitude, double longitiude) {

		googleMap.setMapType(GoogleMap.MAP_TYPE_NORMAL);
		googleMap.setTrafficEnabled(true);
		CameraPosition cameraPosition = new CameraPosition.Builder()
				.zoom(10)
				.target(
						new LatLng(latitude, longitiude))
				.bearing(90).tilt(30).build();
		googleMap.animateCamera(CameraUpdateFactory
				.newCameraPosition(cameraPosition));
		Marker m = googleMap.addMarker(new MarkerOptions().position(
				new LatLng(latitude, longitiude))
				.title(Constants.TempEventArrayList.get(Constants.EventSelectPosition).getTitle())
				.icon(BitmapDescriptorFactory
						.defaultMarker(BitmapDescriptorFactory.HUE_GREEN)));
		m.showInfoWindow();
		googleMap.addMarker(
				new MarkerOptions().position(
						new LatLng(Constants.CurrentLatitude,Constants.CurrentLongitude))
						.title("You are Here")
						.icon(BitmapDescriptorFactory.defaultMarker(BitmapDescriptorFactory
								.HUE_BLUE)));
	}

	@Override
	public void onMapReady(GoogleMap map) {
		googleMap=map;
		googleMap.setMyLocationEnabled(true);
		// Now that googleMap is set, initmap skips the request branch and draws the event.
		if(Constants.ISSINGLEPIN==0){ initmap(); return; }
		String lat="";
		String lng="";
		// Adds markers for every place detail whose coordinates parse and leaves the camera on
		// the last of them. With none, the camera stays where it is.
		for(int i=0;i<Constants.TempplacedetailArrayList.size();i++)
		{
			try {
				Double.parseDouble(Constants.TempplacedetailArrayList.get(i).getLatitude());
				Double.parseDouble(Constants.TempplacedetailArrayList.get(i).getLongitude());
			} catch(NumberFormatException e) {
				continue;
			}
			lat=Constants.TempplacedetailArrayList.get(i).getLatitude();
			lng=Constants.TempplacedetailArrayList.get(i).getLongitude();
			
			Marker m=googleMap.addMarker(new MarkerOptions().title(Constants.TempplacedetailArrayList.get(i).getLocationName())
					.position(new LatLng(Double.parseDouble(lat),Double.parseDouble(lng))).draggable(false));
			googleMap.addMarker(new MarkerOptions().title(Constants.TempplacedetailArrayList.get(i).getLocationName())
					.position(new LatLng(Double.parseDouble(lat),Double.parseDouble(lng))).draggable(false));
			m.showInfoWindow();
		}
		// Map type and traffic are applied even when no markers were added.
		googleMap.setMapType(GoogleMap.MAP_TYPE_NORMAL);
		googleMap.setTrafficEnabled(true);
		if(lat.length()==0)
			return;
		CameraPosition cameraPosition = new CameraPosition.Builder()
				.zoom(10).target(new LatLng(Double.parseDouble(lat), Double.parseDouble(lng)))
				.bearing(90).tilt(30).build();
		googleMap.animateCamera(CameraUpdateFactory
				.newCameraPosition(cameraPosition));
	}
	
	
}
