/*
 * Shared helpers for the job tests. started and open follow a launch from the queue of started
 * activities, row and text bind list rows and read views, and map fetches a screen's GoogleMap
 * from its map fragment.
 */
package com.BraraDex;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.SupportMapFragment;

import org.robolectric.Robolectric;

/** Steps the job tests share: follow a started screen, bind a list row, read a text, get the map stand-in. */
abstract class ScreenSteps extends JobTestBase {
	/**
	 * Consumes the next queued launch, so calls must follow the clicks in order.
	 */
	static Intent started(Activity from, Class<?> screen) {
		Intent i = shadowOf(from).getNextStartedActivity();
		assertEquals(screen.getName(), i.getComponent().getClassName());
		return i;
	}

	static <T extends Activity> T open(Activity from, Class<T> screen) {
		return Robolectric.buildActivity(screen, started(from, screen)).setup().get();
	}

	static View row(ListView list, int i) {
		// Builds a fresh row with no view to reuse; clicking it runs the listeners the adapter
		// sets.
		return list.getAdapter().getView(i, null, list);
	}

	static String text(View v, int id) {
		return ((TextView) v.findViewById(id)).getText().toString();
	}

	static String text(Activity a, int id) {
		return text(a.getWindow().getDecorView(), id);
	}

	static void click(Activity a, int id) {
		a.findViewById(id).performClick();
	}

	static GoogleMap map(FragmentActivity a, int id) {
		// The one-slot array lets the callback hand the map out. Idling the main looper around
		// getMapAsync runs pending work and the posted callback. The result is null if no map
		// arrived.
		GoogleMap[] map = new GoogleMap[1];
		shadowOf(Looper.getMainLooper()).idle();
		((SupportMapFragment) a.getSupportFragmentManager().findFragmentById(id)).getMapAsync(m -> map[0] = m);
		shadowOf(Looper.getMainLooper()).idle();
		return map[0];
	}
}
