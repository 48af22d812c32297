/*
 * Shows a map with a green marker at the shared current position and a red marker at the shared
 * destination, and starts a Routing task between them. Both points are copied from static fields
 * in Constants during onCreate, so callers set DestinationLatitude and DestinationLongitude before
 * starting this activity, as LocateActivity does. The map arrives later through onMapReady, which
 * stores it in googleMap and draws the first route with travel mode 0. The car, walk and cycle
 * images redraw both markers and start a new Routing with mode 0, 1 or 2. onResume refreshes the
 * shared current position from GPSTracker.
 */
package com.BraraDex.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.BraraDex.R;
import com.BraraDex.Utility.Constants;
import com.BraraDex.Utility.Utils;
import com.BraraDex.gps.GPSTracker;
import com.BraraDex.route.Routing;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapFragment;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;

import java.util.ArrayList;

public class HotelLocatorMapActivity extends Activity implements OnClickListener,OnMapReadyCallback{

	private Button btnback,btnhelp,btnroute;
	private GoogleMap googleMap;
	private LinearLayout linearlayout;
	/**
	 * Set once in onCreate from Constants; later position updates in onResume do not move them.
	 */
	private LatLng startlatlng, endlatlng;
	private GPSTracker gps;
	ArrayList<LatLng> markerPoints;
	private ImageView imgCarTarvel,imgWalkTravel,imgCycleTravel;
	/**
	 * Selection indicators: each travel-mode handler makes its own view VISIBLE and the other two
	 * INVISIBLE.
	 */
	private View viewCarTarvel,viewWalkTravel,viewCycleTravel;

	/**
	 * Suppresses the lint API-level warning for calls such as AsyncTask.executeOnExecutor, which
	 * needs API 11.
	 */
	@SuppressLint("NewApi")
	@Override
	protected void onCreate(Bundle arg0) {
		super.onCreate(arg0);
		setContentView(R.layout.activity_hotellocatormap);

		gps = new GPSTracker(HotelLocatorMapActivity.this);
		linearlayout = (LinearLayout) findViewById(R.id.Linear_bottom_routedetailbtn);
		Constants.isroutestep = true;
		btnback = (Button) findViewById(R.id.btn_back_hotellocator);
		btnhelp = (Button) findViewById(R.id.btn_help);
		btnroute = (Button) findViewById(R.id.btn_route);
		
		imgCarTarvel = (ImageView) findViewById(R.id.img_car_travelmode);
		imgWalkTravel = (ImageView) findViewById(R.id.img_walk_travelmode);
		imgCycleTravel = (ImageView) findViewById(R.id.img_cycle_travelmode);
		viewCarTarvel = findViewById(R.id.view_car_travelmode);
		viewWalkTravel = findViewById(R.id.view_walk_travelmode);
		viewCycleTravel = findViewById(R.id.view_cycle_travelmode);
		
		btnback.setOnClickListener(this);
		btnhelp.setOnClickListener(this);
		btnroute.setOnClickListener(this);
		markerPoints = new ArrayList<LatLng>();

		try {
			if (googleMap == null) {
				// getMapAsync returns at once and hands the map to onMapReady later on the main
				// thread; onMapReady is where googleMap gets its value and the first route is
				// drawn.
				MapFragment mapFragment = (MapFragment) getFragmentManager().findFragmentById(R.id.map_hotellocator);
				mapFragment.getMapAsync(this);
			}
			
			// Snapshots of the shared coordinates taken at creation; the destination fields must
			// already be written by the screen that started this one.
			startlatlng = new LatLng(Constants.CurrentLatitude, Constants.CurrentLongitude);
			endlatlng = new LatLng(Constants.DestinationLatitude , Constants.DestinationLongitude);
			markerPoints.add(startlatlng);
			markerPoints.add(endlatlng);

			Marker m1 = googleMap.addMarker(new MarkerOptions()
			.title("You Are Here")
			.position(startlatlng)
			.icon(BitmapDescriptorFactory
					.defaultMarker(BitmapDescriptorFactory.HUE_GREEN)));

			googleMap.addMarker(new MarkerOptions()
			.title("Destination Location")
			.position(endlatlng)
			.icon(BitmapDescriptorFactory
					.defaultMarker(BitmapDescriptorFactory.HUE_RED)));

			m1.showInfoWindow();

			googleMap.moveCamera(CameraUpdateFactory.newLatLngZoom(startlatlng, 8.0f));
			googleMap.animateCamera(CameraUpdateFactory.zoomTo(10.0f), 2000, null);
			
			Constants.TRAVEL_MODE_POSITION = 0;
			Routing routing = new Routing(HotelLocatorMapActivity.this, googleMap);
			routing.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR,new LatLng[] { startlatlng,endlatlng });
			
			imgCarTarvel.setOnClickListener(new OnClickListener() {
				public void onClick(View v) {
					viewCarTarvel.setVisibility(View.VISIBLE);
					viewCycleTravel.setVisibility(View.INVISIBLE);
					viewWalkTravel.setVisibility(View.INVISIBLE);
					if(Utils.isOnline(HotelLocatorMapActivity.this))
					{
						googleMap.clear();
						Constants.ARROUTELIST.clear();
						Constants.TotalDistance = "";
						markerPoints.add(startlatlng);
						markerPoints.add(endlatlng);

						Marker m1 = googleMap.addMarker(new MarkerOptions()
						.title("You Are Here")
						.position(startlatlng)
						.icon(BitmapDescriptorFactory
								.defaultMarker(BitmapDescriptorFactory.HUE_GREEN)));

						googleMap.addMarker(new MarkerOptions()
						.title("Destination Location")
						.position(endlatlng)
						.icon(BitmapDescriptorFactory
								.defaultMarker(BitmapDescriptorFactory.HUE_RED)));

						m1.showInfoWindow();
						Constants.TRAVEL_MODE_POSITION = 0;
						Routing routing = new Routing(HotelLocatorMapActivity.this, googleMap);
						routing.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR,new LatLng[] { startlatlng,endlatlng });
					}
				}
			});
			
			imgWalkTravel.setOnClickListener(new OnClickListener() {
				public void onClick(View v) {
					
					googleMap.clear();
					Constants.ARROUTELIST.clear();
					Constants.TotalDistance = "";
					
					Marker m1 = googleMap.addMarker(new MarkerOptions()
					.title("You Are Here")
					.position(startlatlng)
					.icon(BitmapDescriptorFactory
							.defaultMarker(BitmapDescriptorFactory.HUE_GREEN)));

					googleMap.addMarker(new MarkerOptions()
					.title("Destination Location")
					.position(endlatlng)
					.icon(BitmapDescriptorFactory
							.defaultMarker(BitmapDescriptorFactory.HUE_RED)));

					m1.showInfoWindow();
					viewCarTarvel.setVisibility(View.INVISIBLE);
					viewCycleTravel.setVisibility(View.INVISIBLE);
					viewWalkTravel.setVisibility(View.VISIBLE);
					
					Constants.TRAVEL_MODE_POSITION = 1;
					Routing routing = new Routing(HotelLocatorMapActivity.this, googleMap);
					routing.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR,new LatLng[] { startlatlng,endlatlng });
				}
			});
			
			imgCycleTravel.setOnClickListener(new OnClickListener() {
				public void onClick(View v) {
					
					googleMap.clear();
					Constants.ARROUTELIST.clear();
					Constants.TotalDistance = "";
					
					Marker m1 = googleMap.addMarker(new MarkerOptions()
					.title("You Are Here")
					.position(startlatlng)
					.icon(BitmapDescriptorFactory
							.defaultMarker(BitmapDescriptorFactory.HUE_GREEN)));

					googleMap.addMarker(new MarkerOptions()
					.title("Destination Location")
					.position(endlatlng)
					.icon(BitmapDescriptorFactory
							.defaultMarker(BitmapDescriptorFactory.HUE_RED)));

					m1.showInfoWindow();
					viewCarTarvel.setVisibility(View.INVISIBLE);
					viewCycleTravel.setVisibility(View.VISIBLE);
					viewWalkTravel.setVisibility(View.INVISIBLE);
					
					Constants.TRAVEL_MODE_POSITION = 2;
					Routing routing = new Routing(HotelLocatorMapActivity.this, googleMap);
					routing.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR,new LatLng[] { startlatlng,endlatlng });
				}
			});
			
		} catch (Exception e) {
			// An exception anywhere in the setup above is only logged and onCreate carries on, so
			// the listeners below are still installed.
			Log.e("Error Map", e.toString());
		}

		// A view holds one click listener, so each setOnClickListener below replaces the one set
		// inside the try. These are the listeners in effect, even when the try block stopped
		// early. A tap before onMapReady has assigned googleMap is ignored.
		imgCarTarvel.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				viewCarTarvel.setVisibility(View.VISIBLE);
				viewCycleTravel.setVisibility(View.INVISIBLE);
				viewWalkTravel.setVisibility(View.INVISIBLE);
				// Only the car mode also requires Utils.isOnline; when offline it still moves the
				// selection indicator to car but leaves the previous drawing on the map.
				if(googleMap!=null && Utils.isOnline(HotelLocatorMapActivity.this))
				{
					// clear() removes every marker and shape on the map, so both markers are added
					// again below, and the shared route list and distance text are emptied before
					// a new Routing starts.
					googleMap.clear();
					Constants.ARROUTELIST.clear();
					Constants.TotalDistance = "";
					markerPoints.add(startlatlng);
					markerPoints.add(endlatlng);

					// The marker handle is kept only to open its "You Are Here" info window once
					// it is on the map.
					Marker m1 = googleMap.addMarker(new MarkerOptions()
					.title("You Are Here")
					.position(startlatlng)
					.icon(BitmapDescriptorFactory
							.defaultMarker(BitmapDescriptorFactory.HUE_GREEN)));

					googleMap.addMarker(new MarkerOptions()
					.title("Destination Location")
					.position(endlatlng)
					.icon(BitmapDescriptorFactory
							.defaultMarker(BitmapDescriptorFactory.HUE_RED)));

					m1.showInfoWindow();
					
					// Mode index written before the task is created: 0 here for car, 1 for walk
					// and 2 for cycle in the handlers below.
					Constants.TRAVEL_MODE_POSITION = 0;
					// A fresh Routing is created each time because an AsyncTask instance can be
					// executed only once; THREAD_POOL_EXECUTOR lets it run alongside other tasks
					// instead of queuing on the serial default executor.
					Routing routing = new Routing(HotelLocatorMapActivity.this, googleMap);
					routing.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR,new LatLng[] { startlatlng,endlatlng });
				}
			}
		});
		
		imgWalkTravel.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				if(googleMap==null)
					return;
				googleMap.clear();
				Constants.ARROUTELIST.clear();
				Constants.TotalDistance = "";
				
				Marker m1 = googleMap.addMarker(new MarkerOptions()
				.title("You Are Here")
				.position(startlatlng)
				.icon(BitmapDescriptorFactory
						.defaultMarker(BitmapDescriptorFactory.HUE_GREEN)));

				googleMap.addMarker(new MarkerOptions()
				.title("Destination Location")
				.position(endlatlng)
				.icon(BitmapDescriptorFactory
						.defaultMarker(BitmapDescriptorFactory.HUE_RED)));

				m1.showInfoWindow();
				// Unlike the car handler, walk and cycle change the indicators only after the map
				// exists, and they redraw whether or not the device is online.
				viewCarTarvel.setVisibility(View.INVISIBLE);
				viewCycleTravel.setVisibility(View.INVISIBLE);
				viewWalkTravel.setVisibility(View.VISIBLE);
				
				Constants.TRAVEL_MODE_POSITION = 1;
				Routing routing = new Routing(HotelLocatorMapActivity.this, googleMap);
				routing.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR,new LatLng[] { startlatlng,endlatlng });
			}
		});
		
		imgCycleTravel.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				if(googleMap==null)
					return;
				googleMap.clear();
				Constants.ARROUTELIST.clear();
				Constants.TotalDistance = "";
				
				Marker m1 = googleMap.addMarker(new MarkerOptions()
				.title("You Are Here")
				.position(startlatlng)
				.icon(BitmapDescriptorFactory
						.defaultMarker(BitmapDescriptorFactory.HUE_GREEN)));

				googleMap.addMarker(new MarkerOptions()
				.title("Destination Location")
				.position(endlatlng)
				.icon(BitmapDescriptorFactory
						.defaultMarker(BitmapDescriptorFactory.HUE_RED)));

				m1.showInfoWindow();
				viewCarTarvel.setVisibility(View.INVISIBLE);
				viewCycleTravel.setVisibility(View.VISIBLE);
				viewWalkTravel.setVisibility(View.INVISIBLE);
				
				// Mode 2 pairs with the cycle image, just as 0 and 1 pair with car and walk.
				Constants.TRAVEL_MODE_POSITION = 2;
				Routing routing = new Routing(HotelLocatorMapActivity.this, googleMap);
				routing.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR,new LatLng[] { startlatlng,endlatlng });
			}
		});
	}

	@Override
	protected void onResume() {
		super.onResume();
		
		// When no location is available the previous shared coordinates stay. startlatlng was
		// fixed in onCreate, so a new fix here serves later readers of Constants, such as the next
		// opening of this map or a car-location save in LocateActivity.
		if (gps.canGetLocation()) {
			Constants.CurrentLatitude = gps.getLatitude();
			Constants.CurrentLongitude = gps.getLongitude();
		}
	}

	@Override
	public void onClick(View v) {
		// Handles only the three buttons; the travel-mode images use their own listeners.
		switch (v.getId()) {
		case R.id.btn_help:
			Intent intent = new Intent(HotelLocatorMapActivity.this, HelpActivity.class);
			startActivity(intent);
			break;
		case R.id.btn_back_hotellocator:
			onBackPressed();
			break;
		case R.id.btn_route:
			Intent intentroute = new Intent(HotelLocatorMapActivity.this, RouteStepsActivity.class);
			startActivity(intentroute);
			break;

		default:
			break;
		}
	}

	/**
	 * Stores the ready map so the tap handlers can use it, resets the selection to car and, when
	 * online, draws both markers and the first route. When offline the map stays blank until a
	 * travel-mode image is tapped.
	 */
	@Override
	public void onMapReady(GoogleMap googleMap1) {
		googleMap = googleMap1;

		viewCarTarvel.setVisibility(View.VISIBLE);
		viewCycleTravel.setVisibility(View.INVISIBLE);
		viewWalkTravel.setVisibility(View.INVISIBLE);
		if(Utils.isOnline(HotelLocatorMapActivity.this))
		{
			googleMap.clear();
			Constants.ARROUTELIST.clear();
			Constants.TotalDistance = "";
			markerPoints.add(startlatlng);
			markerPoints.add(endlatlng);

			Marker m1 = googleMap.addMarker(new MarkerOptions()
			.title("You Are Here")
			.position(startlatlng)
			.icon(BitmapDescriptorFactory
					.defaultMarker(BitmapDescriptorFactory.HUE_GREEN)));

			googleMap.addMarker(new MarkerOptions()
			.title("Destination Location")
			.position(endlatlng)
			.icon(BitmapDescriptorFactory
					.defaultMarker(BitmapDescriptorFactory.HUE_RED)));

			m1.showInfoWindow();
			// Jumps to zoom 8 on the start point, then animates to zoom 10 over 2000 ms with no
			// completion callback.
			googleMap.moveCamera(CameraUpdateFactory.newLatLngZoom(startlatlng, 8.0f));
			googleMap.animateCamera(CameraUpdateFactory.zoomTo(10.0f), 2000, null);
			
			// Car mode 0 is written before the task is created, so the first route matches the car
			// indicator shown above.
			Constants.TRAVEL_MODE_POSITION = 0;
			Routing routing = new Routing(HotelLocatorMapActivity.this, googleMap);
			routing.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR,new LatLng[] { startlatlng,endlatlng });
		}
	}
}
