/*
 * Shows a list of events fetched from a server, with ALL, OFFER, IN and OUT tabs plus back and
 * help buttons. Each tab click hides the indicator of the previously selected tab, held in
 * SelectTabwhiteView, and shows its own; ALL, IN and OUT then start an EventListAsyncTask when
 * Utils.isOnline is true. The tab handlers set isselectTabINOUTType and selecttabinout before
 * execute, and the task reads them to pick the URL and Type parameter. It parses the JSON rows
 * into a new areventlist and rebinds the list view on the UI thread. A non-empty result is
 * published in Constants.TempEventArrayList, and a tapped row's position goes out through the
 * static Constants.EventSelectPosition.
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

import com.BraraDex.Model.EventModel;
import com.BraraDex.R;
import com.BraraDex.Utility.Constants;
import com.BraraDex.Utility.JSONParser;
import com.BraraDex.Utility.Utils;
import com.BraraDex.adapter.EventListAdapter;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONObject;

public class EventActivity extends Activity implements View.OnClickListener {
	
	/**
	 * Replaced by each fetch that reads a Status; the same reference is bound to a new adapter
	 * and, when non-empty, assigned to Constants.TempEventArrayList.
	 */
	private ArrayList<EventModel> areventlist;
	private Button btntabALL,btntabOffer,btntabIn,btntabOut,btnback,btnhelp;
	private View viewallwhiteview,viewofferwhiteview,viewinwhiteview,viewoutwhiteview;
	/**
	 * Indicator of the currently selected tab; it starts as the ALL indicator so the first tab
	 * switch hides that one.
	 */
	private View SelectTabwhiteView;
	private ListView listviewevent;
	/**
	 * True for IN and OUT, false for ALL; the OFFER tab leaves both this flag and selecttabinout
	 * unchanged.
	 */
	private boolean isselectTabINOUTType = false;
	private EventListAdapter adapter;
	private String selecttabinout;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_event);
		init();
		// The first fetch loads the ALL list; when offline no task runs and the list view gets no
		// adapter.
		if(Utils.isOnline(EventActivity.this))
			new EventListAsyncTask().execute();
		registerlistener();
		
	}
	private void init() {
		
		areventlist = new ArrayList<EventModel>();
		btntabALL = (Button)findViewById(R.id.tab_All_Event);
		btntabOffer = (Button)findViewById(R.id.tab_offer_Event);
		btntabIn = (Button)findViewById(R.id.tab_in_Event);
		btntabOut = (Button)findViewById(R.id.tab_out_Event);
		btnback = (Button)findViewById(R.id.btn_back_event);
		listviewevent = (ListView)findViewById(R.id.listview_Event);
		btnhelp = (Button)findViewById(R.id.btn_help);
		
		viewallwhiteview = findViewById(R.id.view_ALL);
		viewofferwhiteview = findViewById(R.id.view_OFFER);
		viewinwhiteview = findViewById(R.id.view_IN);
		viewoutwhiteview = findViewById(R.id.view_OUT);
		
		SelectTabwhiteView = viewallwhiteview;
		
	}
	private void registerlistener() {
		btntabALL.setOnClickListener(this);
		btntabOffer.setOnClickListener(this);
		btntabIn.setOnClickListener(this);
		btntabOut.setOnClickListener(this);
		btnback.setOnClickListener(this);
		btnhelp.setOnClickListener(this);
		
	}
	
	@Override
	public void onClick(View v) {
		
		// Routes all six buttons; help opens HelpActivity on top of this screen.
		switch (v.getId()) {
		case R.id.tab_All_Event:
			onTabALLClicked();
			break;
			
		case R.id.tab_offer_Event:
			onTabOFFERClicked();
			break;
			
		case R.id.tab_in_Event:
			onTabINClicked();
			break;
			
		case R.id.tab_out_Event:
			onTabOUTClicked();
			break;
			
		case R.id.btn_back_event:
			onBackPressed();
			break;
			
		case R.id.btn_help:
			Intent intentHelp = new Intent(EventActivity.this,
					HelpActivity.class);
			startActivity(intentHelp);
			break;

		default:
			break;
		}
	}
	
	
	/**
	 * The position is passed through static Constants.EventSelectPosition rather than the intent,
	 * so it must be set before startActivity, as here.
	 */
	public void OnDescriptionClicked(int position){
		Constants.EventSelectPosition = position; 
		Intent intent = new Intent(EventActivity.this, EventDetailActivity.class);
		startActivity(intent);
	}
	
	
	private void onTabALLClicked(){
		// The old indicator must be passed before SelectTabwhiteView moves; with the two lines
		// swapped, the ALL indicator would be hidden and reshown while the previous one stayed
		// visible.
		changetabimage(1,SelectTabwhiteView);
		SelectTabwhiteView = viewallwhiteview;
		// With the flag cleared, the next task posts to EVENTLIST_URL with an empty Type.
		isselectTabINOUTType = false;
		if(Utils.isOnline(EventActivity.this))
			new EventListAsyncTask().execute();
	}
	private void onTabOFFERClicked(){
		// OFFER only moves the indicator; it starts no fetch and keeps the list and filter of the
		// previous tab.
		changetabimage(2,SelectTabwhiteView);
		SelectTabwhiteView = viewofferwhiteview;
	}
	private void onTabINClicked(){
		changetabimage(3,SelectTabwhiteView);
		SelectTabwhiteView = viewinwhiteview;
		isselectTabINOUTType =true;
		// Set before execute so doInBackground reads it on its background thread; IN posts Type=1
		// to EVENTLIST_INOUT_URL.
		selecttabinout = "1";
		if(Utils.isOnline(EventActivity.this))
			new EventListAsyncTask().execute();
	}
	private void onTabOUTClicked(){
		changetabimage(4,SelectTabwhiteView);
		SelectTabwhiteView = viewoutwhiteview;
		isselectTabINOUTType = true;
		// OUT posts Type=0 to the same EVENTLIST_INOUT_URL as IN.
		selecttabinout = "0";
		if(Utils.isOnline(EventActivity.this))
			new EventListAsyncTask().execute();
		
	}
	
	/**
	 * Dispatches tab numbers 1 to 4, and any other number changes nothing; each OnXTab is called
	 * only with its own number, so it hides viewwhite and shows its own indicator.
	 */
	private void changetabimage(int positionselecttab,View viewwhite){
		if(positionselecttab == 1)
			OnFirstTab(positionselecttab, viewwhite);
		else if(positionselecttab == 2)
			OnSecondTab(positionselecttab, viewwhite);
		else if(positionselecttab == 3)
			OnThirdTab(positionselecttab, viewwhite);
		else if(positionselecttab == 4)
			OnForthTab(positionselecttab, viewwhite);
		
	}
	private void OnFirstTab(int positionselecttab,View viewwhite){
		if(positionselecttab == 1){
			// Hide first, then show: when viewwhite is already the ALL indicator, as when ALL is
			// clicked twice, the indicator ends up visible.
			viewwhite.setVisibility(View.INVISIBLE);
            viewallwhiteview.setVisibility(View.VISIBLE);
		}else{
			viewinwhiteview.setVisibility(View.INVISIBLE);
			viewofferwhiteview.setVisibility(View.INVISIBLE);
			viewoutwhiteview.setVisibility(View.INVISIBLE);
		}
	}
	
	private void OnSecondTab(int positionselecttab,View viewwhite){
		if(positionselecttab == 2){
			viewwhite.setVisibility(View.INVISIBLE);
            viewofferwhiteview.setVisibility(View.VISIBLE);
		}else{
			viewinwhiteview.setVisibility(View.INVISIBLE);
			viewallwhiteview.setVisibility(View.INVISIBLE);
			viewoutwhiteview.setVisibility(View.INVISIBLE);
		}
	}
	
	private void OnThirdTab(int positionselecttab,View viewwhite){
		if(positionselecttab == 3){
			viewwhite.setVisibility(View.INVISIBLE);
            viewinwhiteview.setVisibility(View.VISIBLE);
		}else{
			viewofferwhiteview.setVisibility(View.INVISIBLE);
			viewallwhiteview.setVisibility(View.INVISIBLE);
			viewoutwhiteview.setVisibility(View.INVISIBLE);
		}
	}
	
	private void OnForthTab(int positionselecttab,View viewwhite){
		if(positionselecttab == 4){
			viewwhite.setVisibility(View.INVISIBLE);
            viewoutwhiteview.setVisibility(View.VISIBLE);
		}else{
			viewallwhiteview.setVisibility(View.INVISIBLE);
			viewofferwhiteview.setVisibility(View.INVISIBLE);
			viewoutwhiteview.setVisibility(View.INVISIBLE);
		}
	}
	
	
	/**
	 * Shows a modal dialog, fills a new areventlist off the UI thread, then rebinds the list view.
	 */
	private class EventListAsyncTask extends AsyncTask<Void,Void,Void>{
		
		private ProgressDialog pd;
		/**
		 * Holds the server's Message only when Status is not Success; otherwise the toast shows
		 * the initial value.
		 */
		private String msg = "";
		/**
		 * Set once at least one row has been added to the new list.
		 */
		private boolean isavail = false;
		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			pd = new ProgressDialog(EventActivity.this);
			pd.setMessage("Wait...!");
			// Not cancelable, so the back key cannot dismiss it while the request runs.
			pd.setCancelable(false);
			pd.show();
		}

		@Override
		protected Void doInBackground(Void... params) {
			List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>();
			// Every request carries the USER_NAME string resource as UserName and
			// Constants.INPUT_TYPE as language_type.
			nameValuePairs.add(new BasicNameValuePair("UserName",getResources().getString(R.string.USER_NAME)));
			nameValuePairs.add(new BasicNameValuePair("language_type", Constants.INPUT_TYPE));
			String response;
			// IN/OUT tabs filter by type ("1" in, "0" out); the ALL tab uses the full list
			if (isselectTabINOUTType) {
				nameValuePairs.add(new BasicNameValuePair("Type", selecttabinout));
				response = JSONParser.getJSONFromUrlByPost(Constants.EVENTLIST_INOUT_URL, nameValuePairs);
			}else {
				nameValuePairs.add(new BasicNameValuePair("Type", ""));
				response = JSONParser.getJSONFromUrlByPost(Constants.EVENTLIST_URL, nameValuePairs);
			}
			if(response != null){
				try {
					 // A missing Status, Data or row key throws a JSONException, which the catch
					 // below only logs.
					 JSONObject jsonObject = new JSONObject(response);
					 String status = jsonObject.getString("Status");
					 // Replaced only after Status is read. A null response or unparseable body
					 // leaves the previous rows in place. The new list keeps this thread off
					 // the one that the list view's adapter still shows.
					 areventlist = new ArrayList<EventModel>();
					 if(status.equalsIgnoreCase("Success")){
						 Log.e("status", status);
						 JSONArray jsonArray = jsonObject.getJSONArray("Data");
						 if (jsonArray.length()>0) {
							// Rows are added as they parse, so an exception on row 3 of 5 leaves
							// rows 0 to 2 in the new list with isavail true.
							for (int i = 0; i < jsonArray.length(); i++) {
								 JSONObject js = jsonArray.getJSONObject(i);
								 EventModel evmodel = new EventModel();
								 evmodel.setEventID(js.getString("EventID"));
								 evmodel.setUserID(js.getString("UserID"));
								 evmodel.setTitle(js.getString("Title"));
								 
								 evmodel.setDescription(js.getString("Description"));
								 evmodel.setImage(js.getString("Image"));
								 evmodel.setStartDate(js.getString("StartDate"));
								 
								 evmodel.setEndDate(js.getString("EndDate"));
								 evmodel.setWebsiteURL(js.getString("WebsiteURL"));
								 evmodel.setLatitude(js.getString("Latitude"));
								 
								 evmodel.setLongitude(js.getString("Longitude"));
								 evmodel.setBookEmailAddress(js.getString("BookEmailAddress"));
								 evmodel.setPhoneNo(js.getString("PhoneNo"));
								 
								 evmodel.setType(js.getString("Type"));
								 evmodel.setCreatedAt(js.getString("CreatedAt"));
								 evmodel.setDeletedAt(js.getString("DeletedAt"));
								 evmodel.setImagePath(js.getString("ImagePath"));
								 
								 areventlist.add(evmodel);
								 isavail=true;
							 }
						}
					 }else{
						 // A missing Message key throws here and leaves msg at its initial value.
						 msg = jsonObject.getString("Message");
					 }
				} catch (Exception e) {
					Log.e("Error in HomeViewAsyncTask", e.toString());
				}
			}
			return null;
		}

		@Override
		protected void onPostExecute(Void result) {
			super.onPostExecute(result);
			// Rebinding and the toast happen only while the dialog is still showing.
			if(pd.isShowing() && pd!= null){
				pd.dismiss();
				// A new adapter each time; after a null response or a failure before Status, it
				// rebinds the previous areventlist.
				adapter = new EventListAdapter(EventActivity.this, areventlist, EventActivity.this);
				listviewevent.setAdapter(adapter);
				// Only a non-empty parsed result is published; otherwise a toast shows msg, for
				// example after a Success with an empty Data array.
				if(areventlist.size()>0 && isavail){
					Constants.TempEventArrayList = areventlist;
				}else{
					Utils.showToast(EventActivity.this, msg);
				}
			}
			
		}
	}
	
}
