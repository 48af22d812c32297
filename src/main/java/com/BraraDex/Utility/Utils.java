/*
 * Static helpers the screens share, with no state of their own apart from the flag below. The web
 * launchers work through Constants.WebviewUrl: they set it first and then start
 * SocialNetworkActivity, which reads it, so the two steps must stay in that order. The other
 * helpers wrap system services and intents for messages, connectivity, keyboard language, distance
 * and dates.
 */
package com.BraraDex.Utility;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.util.Patterns;
import android.view.inputmethod.InputMethodManager;
import android.view.inputmethod.InputMethodSubtype;
import android.widget.Toast;

import com.BraraDex.R;
import com.BraraDex.activity.SocialNetworkActivity;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class Utils {
	/** Set when the information screen is opened from the feedback popup, to go straight to TripAdvisor. */
	public static boolean isDirecOnTripadvisorClicked;

	public static void showToast(Context context, String message) {
		Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
	}

	public static boolean isOnline(Context context) {
		ConnectivityManager cm = (ConnectivityManager) context
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		// getActiveNetworkInfo gives null with no network, which the null check turns into false.
		NetworkInfo info = cm.getActiveNetworkInfo();
		return info != null && info.isConnected();
	}

	/**
	 * The language code of the current keyboard subtype, else the default locale's language.
	 */
	public static String GetKeyBoardLanuage(Context context) {
		InputMethodManager imm = (InputMethodManager) context
				.getSystemService(Context.INPUT_METHOD_SERVICE);
		InputMethodSubtype subtype = imm.getCurrentInputMethodSubtype();
		if (subtype != null) {
			String locale = subtype.getLocale();
			if (locale != null && locale.length() > 0) {
				// Keeps the part before the first underscore, so "en_US" gives "en"; an empty
				// locale falls through to the default locale.
				return locale.split("_")[0];
			}
		}
		return Locale.getDefault().getLanguage();
	}

	/**
	 * Great-circle distance in km between two coordinates (haversine).
	 */
	public static double distance(double lat1, double lon1, double lat2, double lon2) {
		double dLat = Math.toRadians(lat2 - lat1);
		double dLon = Math.toRadians(lon2 - lon1);
		double a = Math.sin(dLat / 2) * Math.sin(dLat / 2)
				+ Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2))
				* Math.sin(dLon / 2) * Math.sin(dLon / 2);
		// 6371 km is the mean Earth radius; for example (0,0) to (0,1) gives about 111.19 km.
		return 6371.0 * 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
	}

	/**
	 * Opens the url in the web screen (SocialNetworkActivity).
	 */
	public static void OpenSocialNetworkWithURL(String url, Context context) {
		Constants.WebviewUrl = url;
		context.startActivity(new Intent(context, SocialNetworkActivity.class));
	}

	/**
	 * 0 website, 1 twitter, 2 facebook, 3 tripadvisor.
	 */
	public static void OpenSocialNetwork(int which, Context context) {
		int url;
		switch (which) {
		case 0:
			url = R.string.website_url;
			break;
		case 1:
			url = R.string.twitter_url;
			break;
		case 2:
			url = R.string.facebook_url;
			break;
		case 3:
			url = R.string.tripadvisor_url;
			break;
		// Any other value returns without opening anything.
		default:
			return;
		}
		OpenSocialNetworkWithURL(context.getResources().getString(url), context);
	}

	public static void BookingUrl(String language, Context context) {
		// booking_url is used as a format string, with language as its single argument.
		OpenSocialNetworkWithURL(context.getResources().getString(R.string.booking_url, language), context);
	}

	/**
	 * Calls the hotel's number from the home data.
	 */
	public static void OnCallClicked(Context context) {
		// MobileNomainAct starts empty, so before the home data sets it the call URI is just
		// "tel:".
		OnEmergencyCall(context, Constants.MobileNomainAct);
	}

	public static void OnEmergencyCall(Context context, String number) {
		// ACTION_CALL dials at once instead of only opening the dialler, and it needs the
		// CALL_PHONE permission.
		Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + number));
		context.startActivity(intent);
	}

	public static void OnEmailClicked(Context context, String address) {
		Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:" + address));
		context.startActivity(intent);
	}

	/**
	 * False, with a toast, when the address is not a valid e-mail address.
	 */
	public static boolean validateEmailAddress(Context context, String email) {
		// A null email makes the matcher throw rather than return false.
		if (Patterns.EMAIL_ADDRESS.matcher(email).matches()) {
			return true;
		}
		showToast(context, "Please Enter Valid Email Address");
		return false;
	}

	public static void showAlert(Context context, String title, String message) {
		new AlertDialog.Builder(context)
				.setTitle(title)
				.setMessage(message)
				.setPositiveButton("OK", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						dialog.dismiss();
					}
				})
				.show();
	}

	/**
	 * Today as d/M/yyyy, the form BookingActivity's date picker writes.
	 */
	public static String todaydate() {
		Calendar c = Calendar.getInstance();
		// MONTH counts from 0, hence the +1; there is no zero padding, so day 5 of the third month
		// prints as 5/3/ followed by the year.
		return c.get(Calendar.DAY_OF_MONTH) + "/" + (c.get(Calendar.MONTH) + 1) + "/"
				+ c.get(Calendar.YEAR);
	}

	/**
	 * "2016-12-05" (maybe followed by a time) becomes "05 Dec"; anything else is returned unchanged.
	 */
	public static String getMonthtwodigit(String startDate) {
		SimpleDateFormat in = new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH);
		// Strict parsing rejects impossible values such as month 13; parse reads only a leading
		// match, so any trailing time text is ignored.
		in.setLenient(false);
		try {
			Date date = in.parse(startDate);
			// The month name follows the device locale while the input is always read with English
			// rules; a null input throws instead of being returned.
			return new SimpleDateFormat("dd MMM", Locale.getDefault()).format(date);
		} catch (ParseException e) {
			return startDate;
		}
	}
}
