/*
 * Each new token is stored before it is broadcast locally; only receivers registered in this
 * process get these broadcasts.
 */
package com.BraraDex.Utility;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.support.v4.content.LocalBroadcastManager;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

/**
 * Receives the push token and push messages and passes them on to MainActivity as local
 * broadcasts ("registrationComplete" and "pushNotification").
 */
public class PushMessagingService extends FirebaseMessagingService {

	@Override
	public void onNewToken(String token) {
		// MainActivity reads "regId" from the same preferences.
		SharedPreferences pref = getApplicationContext().getSharedPreferences("ah_firebase", Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = pref.edit();
		editor.putString("regId", token);
		// commit writes synchronously, so the token is stored before the broadcast goes out and a
		// listener can read regId at once.
		editor.commit();

		Intent registrationComplete = new Intent("registrationComplete");
		registrationComplete.putExtra("token", token);
		LocalBroadcastManager.getInstance(this).sendBroadcast(registrationComplete);
	}

	@Override
	public void onMessageReceived(RemoteMessage message) {
		Intent pushNotification = new Intent("pushNotification");
		// Only the "message" data entry is forwarded; other data keys and any notification payload
		// are dropped, and the extra is null when the key is absent.
		pushNotification.putExtra("message", message.getData().get("message"));
		LocalBroadcastManager.getInstance(this).sendBroadcast(pushNotification);
	}
}
