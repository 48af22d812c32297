/*
 * Supplies the thumbnails of a Gallery widget, one per SimpleGalleryModel entry, each loaded from
 * its image path through the Universal Image Loader singleton. The display options built once in
 * the constructor are shared by every thumbnail. They show the launcher icon while an image loads
 * and cache results in memory and on disc, so scrolling back to a thumbnail does not fetch it
 * again.
 */
package com.BraraDex.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Gallery;
import android.widget.ImageView;

import com.BraraDex.Model.SimpleGalleryModel;
import com.BraraDex.R;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;

/**
 * Backs the gallery strip: one thumbnail ImageView per entry of arsimplegallery.
 */
public class GalleryImageAdapter extends BaseAdapter {
	private Context context;
	private ArrayList<SimpleGalleryModel> arsimplegallery;
	private DisplayImageOptions options;

	public GalleryImageAdapter(Context context,
			ArrayList<SimpleGalleryModel> arsimplegallery) {
		this.context = context;
		this.arsimplegallery = arsimplegallery;
		options = new DisplayImageOptions.Builder()
				.showImageOnLoading(R.drawable.ic_launcher).cacheInMemory(true)
				.cacheOnDisc(true).build();
	}

	@Override
	public int getCount() {
		return arsimplegallery.size();
	}

	@Override
	public Object getItem(int position) {
		return arsimplegallery.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ImageView imageView;
		// The row is the ImageView itself, so a recycled one only needs its image replaced.
		if (convertView == null) {
			imageView = new ImageView(context);
			// New thumbnails are fixed at 150 by 120 pixels and centre-cropped, so images of any
			// shape fill the same cell.
			imageView.setLayoutParams(new Gallery.LayoutParams(150, 120));
			imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
		} else {
			imageView = (ImageView) convertView;
		}
		// The load targets the view itself, so a recycled view is given the new position's path
		// and shows the loading icon until that image arrives.
		ImageLoader.getInstance().displayImage(arsimplegallery.get(position).getImagePath(),
				imageView, options);
		return imageView;
	}
}
