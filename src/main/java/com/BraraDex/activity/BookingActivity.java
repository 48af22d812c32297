/*
 * Collects a booking request (name, email, phone, free-text request, check-in date and five
 * counts) and posts it to the booking endpoint. onCreate binds the views, seeds the date with
 * today, builds the date picker once, then makes this activity the click listener for every row
 * and button. The five count rows share one chooser dialog; Clickposition, set by each row's
 * handler just before the dialog opens, tells the chooser's callback which TextView to fill. Send
 * checks connectivity and required fields, then runs BookingInfoUploadAsyncTask, which reads the
 * form, posts it and shows the server's reply.
 */
package com.BraraDex.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.BraraDex.R;
import com.BraraDex.Utility.Constants;
import com.BraraDex.Utility.JSONParser;
import com.BraraDex.Utility.Utils;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONObject;

public class BookingActivity extends Activity implements View.OnClickListener {

	private EditText edtname, edtmail, edtphone, edtrequest;
	private TextView txtdate, txtnight, txtrooms, txtadult, txtkid2yrs,
			txtkid3yrs;
	private LinearLayout lldate, llnight, llrooms, lladult, llkid2yrs,
			llkid3yrs;
	private Button btnsend;
	private DatePickerDialog datepickerdialog;
	/**
	 * Which count row opened the chooser: 1 nights, 2 rooms, 3 adults, 4 the kid2yrs row, 5 the
	 * kid3yrs row; 0 until a row is tapped.
	 */
	private int Clickposition = 0;
	private Button btnback,btnhelp;
	/**
	 * Initial date for the picker, taken from the device calendar; month is zero-based as Calendar
	 * returns it.
	 */
	private int year, month, day;
	/**
	 * Written by the upload task in doInBackground and read in onPostExecute for the alert text.
	 */
	private String message;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_booking);
		init();
		registerlistener();
	}

	private void init() {

		edtname = (EditText) findViewById(R.id.edt_name);
		edtmail = (EditText) findViewById(R.id.edt_mail);
		edtphone = (EditText) findViewById(R.id.edt_phonenumber);
		edtrequest = (EditText) findViewById(R.id.edt_other_request);
		lldate = (LinearLayout) findViewById(R.id.lldate);
		llnight = (LinearLayout) findViewById(R.id.llnight);
		llrooms = (LinearLayout) findViewById(R.id.llrooms);
		lladult = (LinearLayout) findViewById(R.id.lladults);
		llkid2yrs = (LinearLayout) findViewById(R.id.llkid2yrs);
		llkid3yrs = (LinearLayout) findViewById(R.id.llkid3yrs);
		txtdate = (TextView) findViewById(R.id.txt_date);
		txtnight = (TextView) findViewById(R.id.txt_night);
		txtrooms = (TextView) findViewById(R.id.txt_rooms);
		txtadult = (TextView) findViewById(R.id.txt_adult);
		txtkid2yrs = (TextView) findViewById(R.id.kid2yrs);
		txtkid3yrs = (TextView) findViewById(R.id.kid3yrs);
		// Until the picker is used, the check-in text comes from Utils.todaydate; once a date is
		// picked it becomes day/month/year as written by the picker's listener.
		txtdate.setText(Utils.todaydate());
		btnback = (Button) findViewById(R.id.btn_back_booking);
		btnsend = (Button) findViewById(R.id.btn_send);
		btnhelp=(Button)findViewById(R.id.btn_help);
		// date picker code here
		final Calendar c = Calendar.getInstance();
		year = c.get(Calendar.YEAR);
		month = c.get(Calendar.MONTH);
		day = c.get(Calendar.DAY_OF_MONTH);
		// Must run after year, month and day are set, because the dialog is constructed with them
		// as its starting date.
		datepickerdialog();
	}

	private void registerlistener() {
		lldate.setOnClickListener(this);
		llnight.setOnClickListener(this);
		llrooms.setOnClickListener(this);
		lladult.setOnClickListener(this);
		llkid2yrs.setOnClickListener(this);
		llkid3yrs.setOnClickListener(this);
		btnsend.setOnClickListener(this);
		btnback.setOnClickListener(this);
		btnhelp.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_help:
			Intent intentHelp=new Intent(this,HelpActivity.class);
			startActivity(intentHelp);
			break;
		case R.id.btn_back_booking:
			onBackPressed();
			break;
		case R.id.lldate:
			OnDateClicked();
			break;
		case R.id.llnight:
			OnNightClicked();
			break;
		case R.id.llrooms:
			OnRoomsClicked();
			break;
		case R.id.lladults:
			OnAdultClicked();
			break;
		case R.id.llkid2yrs:
			OnKids2yrsClicked();
			break;
		case R.id.llkid3yrs:
			OnKids3yrsClicked();
			break;
		case R.id.btn_send:
			// Checks run in order (online, name, email present, email valid, phone) and stop at
			// the first failure. For example, a name but a blank email shows the email toast and
			// nothing is sent. The offline and invalid-email branches show no toast from here.
			if (Utils.isOnline(this)) {
				if (edtname.getText().toString().trim().length() > 0) {
					if (edtmail.getText().toString().trim().length() > 0) {

						if (Utils.validateEmailAddress(this,
								edtmail.getText().toString().trim())) {
							if (edtphone.getText().toString().trim().length() > 0) {
								// A new task instance is created per send, since an AsyncTask can
								// execute only once.
								new BookingInfoUploadAsyncTask().execute();
							}else {
								Utils.showToast(this, "PhoneNumber Should Be Required");
							}
						}
					} else {
						Utils.showToast(this,
								"Email Address Should Be Required");
					}
				} else {
					Utils.showToast(this, "Name Should Be Required");
				}
			}
			break;
		default:
			break;
		}
	}

	private void OnDateClicked() {
		datepickerdialog.show();
	}

	private void OnNightClicked() {
		Clickposition = 1;
		onSelectDialogNumber();
	}

	private void OnRoomsClicked() {
		Clickposition = 2;
		onSelectDialogNumber();
	}

	private void OnAdultClicked() {
		Clickposition = 3;
		onSelectDialogNumber();
	}

	private void OnKids2yrsClicked() {
		Clickposition = 4;
		onSelectDialogNumber();
	}

	private void OnKids3yrsClicked() {
		Clickposition = 5;
		onSelectDialogNumber();
	}

	/**
	 * Builds a new dialog on every tap, so the Clickposition read in the item callback is the one
	 * set by the row just tapped.
	 */
	private void onSelectDialogNumber() {
		AlertDialog.Builder builderSingle = new AlertDialog.Builder(this);
		builderSingle.setIcon(R.drawable.ic_launcher);
		builderSingle.setTitle("Schedule");
		final ArrayAdapter<String> arrayAdapter = new ArrayAdapter<String>(
				this, android.R.layout.select_dialog_singlechoice);
		// Fifteen items, "0" through "14"; an item's text equals its index, so tapping index 3
		// writes "3".
		for (int i = 0; i < 15; i++) {
			arrayAdapter.add("" + i);
		}
		builderSingle.setNegativeButton("cancel",
				new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						dialog.dismiss();
					}
				});
		builderSingle.setAdapter(arrayAdapter,
				new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						String strName = arrayAdapter.getItem(which);
						if (Clickposition == 1) {
							txtnight.setText(strName);
						} else if (Clickposition == 2) {
							txtrooms.setText(strName);
						} else if (Clickposition == 3) {
							txtadult.setText(strName);
						} else if (Clickposition == 4) {
							txtkid2yrs.setText(strName);
						} else if (Clickposition == 5) {
							txtkid3yrs.setText(strName);
						}
						dialog.dismiss();
					}
				});
		builderSingle.show();
	}

	private void datepickerdialog() {
		datepickerdialog = new DatePickerDialog(this,
				new DatePickerDialog.OnDateSetListener() {
					@Override
					public void onDateSet(DatePicker view, int selectyear,
							int monthOfYear, int dayOfMonth) {
						// monthOfYear is zero-based, hence the +1: day 5 with month index 2 shows
						// as 5/3/ followed by the year.
						txtdate.setText(dayOfMonth + "/"
								+ (monthOfYear + 1) + "/" + selectyear);
					}
				}, year, month, day);
		// Back and outside touches don't close the picker; its Cancel button only dismisses and
		// leaves txtdate unchanged.
		datepickerdialog.setCancelable(false);
		datepickerdialog.setButton(DialogInterface.BUTTON_NEGATIVE, "Cancel",
				new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						dialog.dismiss();
					}
				});
	}

	/**
	 * Posts the booking. isavil turns true only when the response's Status equals "Success",
	 * ignoring case; message holds the server's Message text for the alert, or a failure text
	 * when the response gives none.
	 */
	private class BookingInfoUploadAsyncTask extends
			AsyncTask<Void, Void, Void> {

		/**
		 * Read only in onPostExecute to decide whether to clear the form.
		 */
		private boolean isavil=false;
		private ProgressDialog pd;

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			pd = new ProgressDialog(BookingActivity.this);
			pd.setMessage("Wait...!");
			// Non-cancelable, so the user can't tap Send again until the post completes.
			pd.setCancelable(false);
			pd.show();
		}

		@Override
		protected Void doInBackground(Void... params) {

			// Kids3 carries the kid3yrs row and Kids0 the kid2yrs row. A count never picked is
			// sent as whatever text the layout gave that TextView.
			List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>();
			nameValuePairs.add(new BasicNameValuePair("UserName",
					getResources().getString(R.string.USER_NAME)));
			nameValuePairs.add(new BasicNameValuePair("language_type",
					Constants.INPUT_TYPE));
			nameValuePairs.add(new BasicNameValuePair("Name", edtname.getText()
					.toString().trim()));
			nameValuePairs.add(new BasicNameValuePair("PhoneNo", edtphone
					.getText().toString().trim()));
			nameValuePairs.add(new BasicNameValuePair("EmailAddress", edtmail
					.getText().toString().trim()));
			nameValuePairs.add(new BasicNameValuePair("CheckIn", txtdate
					.getText().toString().trim()));
			nameValuePairs.add(new BasicNameValuePair("Nights", txtnight
					.getText().toString().trim()));
			nameValuePairs.add(new BasicNameValuePair("Rooms", txtrooms
					.getText().toString().trim()));
			nameValuePairs.add(new BasicNameValuePair("Adults", txtadult
					.getText().toString().trim()));
			nameValuePairs.add(new BasicNameValuePair("Kids3", txtkid3yrs
					.getText().toString().trim()));
			nameValuePairs.add(new BasicNameValuePair("Kids0", txtkid2yrs
					.getText().toString().trim()));
			nameValuePairs.add(new BasicNameValuePair("OtherRequests",
					edtrequest.getText().toString().trim()));
			// Blocks this background thread until the server answers; a null result skips all
			// parsing below.
			String response = JSONParser.getJSONFromUrlByPost(
					Constants.BOOKING_INFO_UPLOAD, nameValuePairs);
			// With a null response nothing is parsed, isavil stays false and the alert shows
			// the failure text rather than the previous booking's message.
			message="Booking request failed, please try again";
			if(response!=null)
			{
				try
				{
					Log.e("Response",response);
					JSONObject jsonObject=new JSONObject(response);
					// getString throws when Status or Message is absent or the body is not JSON.
					// The catch below then leaves isavil false and the failure text in place.
					String status=jsonObject.getString("Status");
					if(status.equalsIgnoreCase("Success"))
					{
						Log.e("status",status);
						isavil=true;
						message=jsonObject.getString("Message");
					}else {
						isavil=false;
						message=jsonObject.getString("Message");
					}
				}catch(Exception e)
				{
					isavil=false;
					Log.e("Error in BookingInfoUploadAsyncTask", e.toString());
				}
			}
			return null;
		}

		@Override
		protected void onPostExecute(Void result) {
			super.onPostExecute(result);
			// Dismissing, hiding the keyboard and showing the alert all happen only while the
			// progress dialog is still showing.
			if (pd.isShowing() && pd != null) {
				pd.dismiss();
				HideKeyBoard();
				Utils.showAlert(BookingActivity.this,"Message",message);
				if(isavil)
				{
					// Only name, phone and email are cleared; the date, the counts and the request
					// text stay for the next booking.
					ClearEdittext();
				}
			}
		}
	}

	/**
	 * Hides the soft keyboard using the focused view's window token. With no focused view,
	 * getCurrentFocus returns null and the resulting exception is caught and logged.
	 */
	private void HideKeyBoard()
	{
		try
		{
			InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(BookingActivity.INPUT_METHOD_SERVICE);
			inputMethodManager.hideSoftInputFromWindow(BookingActivity.this.getCurrentFocus()
				      .getWindowToken(), 0);
			
		}catch(Exception e)
		{
			Log.e("Error HideKeyBoard",e.toString());
		}
	}
	private void ClearEdittext() {
		edtname.setText("");
		edtphone.setText("");
		edtmail.setText("");
		
	}
}
