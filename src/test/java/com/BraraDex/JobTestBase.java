/*
 * Shared JUnit base for the app's Robolectric tests. It provides one HotelServer per test class on
 * port 8085, a helper that grants MainActivity's permissions, and waitFor, which drives the main
 * looper while background work finishes.
 */
package com.BraraDex;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.os.Looper;

import hotelserver.HotelServer;

import java.util.concurrent.Callable;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Starts the server stand-in where Constants.BASE_URL points, and waits for the app's background work. */
@RunWith(RobolectricTestRunner.class)
public abstract class JobTestBase {
	protected static HotelServer server;

	@BeforeClass
	public static void startServer() {
		server = HotelServer.start(8085);
	}

	@AfterClass
	public static void stopServer() {
		server.stop();
	}

	/** The five permissions MainActivity asks for. */
	protected static void grantPermissions() {
		shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_CALENDAR,
				Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.CALL_PHONE,
				Manifest.permission.READ_CALENDAR, Manifest.permission.READ_PHONE_STATE);
	}

	/** Runs the main looper until the condition holds (background tasks post their results to it). */
	protected static void waitFor(Callable<Boolean> condition) throws Exception {
		// Polls for up to 10 s. Each round idles the main looper so posted results, such as
		// AsyncTask onPostExecute, can run, then sleeps 20 ms to give background threads time.
		long end = System.currentTimeMillis() + 10000;
		while (!condition.call()) {
			assertTrue("timed out", System.currentTimeMillis() < end);
			shadowOf(Looper.getMainLooper()).idle();
			Thread.sleep(20);
		}
		// A last idle runs anything posted together with the change the condition saw.
		shadowOf(Looper.getMainLooper()).idle();
	}
}
