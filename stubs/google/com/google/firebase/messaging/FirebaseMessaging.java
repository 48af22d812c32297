// Stand-in for Firebase Cloud Messaging's FirebaseMessaging: one instance that only records the
// subscribed topics; nothing is sent anywhere.
package com.google.firebase.messaging;

import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.Set;

public final class FirebaseMessaging {

	private static final FirebaseMessaging INSTANCE = new FirebaseMessaging();

	public final Set<String> topics = Collections.synchronizedSet(new LinkedHashSet<String>());

	private FirebaseMessaging() {
	}

	public static FirebaseMessaging getInstance() {
		return INSTANCE;
	}

	/**
	 * Only records the topic; Firebase subscribes through its servers and returns a Task.
	 */
	public void subscribeToTopic(String topic) {
		topics.add(topic);
	}

	public void unsubscribeFromTopic(String topic) {
		topics.remove(topic);
	}
}
