/*
 * Checks that the main screen, once its requested permissions are granted, loads the home data
 * from the server: three pager photos, and the hotel latitude and phone number kept as text in
 * Constants.
 */
package com.BraraDex;

import static org.junit.Assert.assertEquals;

import android.support.v4.view.ViewPager;

import com.BraraDex.Utility.Constants;
import com.BraraDex.activity.MainActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

public class HomeJobTest extends JobTestBase {

	@Test
	public void startLoadsHomeData() throws Exception {
		grantPermissions();
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		final ViewPager pager = (ViewPager) main.findViewById(R.id.pager);
		waitFor(() -> pager.getAdapter() != null);
		assertEquals(3, pager.getAdapter().getCount());
		assertEquals("45.4340", Constants.HomeLatitude);
		assertEquals("+390415200100", Constants.MobileNomainAct);
	}
}
