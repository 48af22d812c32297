/*
 * Runs at process start, before any activity, so ImageLoader.getInstance() is ready by the time a
 * screen calls displayImage.
 */
package com.BraraDex.Utility;

import android.app.Application;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

/**
 * Initialises Universal Image Loader once for every screen of the app.
 */
public class HotelApplication extends Application {

	@Override
	public void onCreate() {
		super.onCreate();
		// init must come before any displayImage call, which is why it happens here rather than in
		// a screen.
		ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(this));
	}
}
