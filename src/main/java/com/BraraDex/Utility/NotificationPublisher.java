/*
 * The cancel flag is read on every delivery, so once it is set later alarms show nothing, while
 * the alarm itself is not cancelled here.
 */
package com.BraraDex.Utility;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Posts the notification that MainActivity's weekly alarm carries, unless the user has already
 * reached the feedback step (prefs "cancelNoti", key "iscancelNoti").
 */
public class NotificationPublisher extends BroadcastReceiver {
	public static String NOTIFICATION_ID = "notification-id";
	public static String NOTIFICATION = "notification";

	@Override
	public void onReceive(Context context, Intent intent) {
		if (context.getSharedPreferences("cancelNoti", Context.MODE_PRIVATE).getBoolean("iscancelNoti", false)) {
			return;
		}
		NotificationManager notificationManager = (NotificationManager) context
				.getSystemService(Context.NOTIFICATION_SERVICE);
		// Posts the Notification object the sender prepared; the id falls back to 0 when the extra
		// is missing, and posts that share an id replace one another.
		Notification notification = intent.getParcelableExtra(NOTIFICATION);
		int id = intent.getIntExtra(NOTIFICATION_ID, 0);
		notificationManager.notify(id, notification);
	}
}
