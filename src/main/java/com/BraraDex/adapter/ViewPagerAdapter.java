/*
 * Supplies the pages of the home ViewPager, one centre-cropped ImageView per HomeviewModel, loaded
 * by path through the Universal Image Loader. Loading shows the launcher icon as a placeholder and
 * caches in memory and on disc. The pager calls instantiateItem when a page comes into range and
 * destroyItem when it leaves. Pages are never recycled, so each instantiateItem builds a fresh
 * view, adds it to the container and returns it as the page's key.
 */
package com.BraraDex.adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.BraraDex.Model.HomeviewModel;
import com.BraraDex.R;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;

/**
 * Backs the home photo pager: one ImageView page per entry of arhomeviewlist.
 */
public class ViewPagerAdapter extends PagerAdapter {
	private Context context;
	private ArrayList<HomeviewModel> arhomeviewlist;
	private DisplayImageOptions options;

	public ViewPagerAdapter(Context context, ArrayList<HomeviewModel> arhomeviewlist) {
		this.context = context;
		this.arhomeviewlist = arhomeviewlist;
		options = new DisplayImageOptions.Builder()
				.showImageOnLoading(R.drawable.ic_launcher).cacheInMemory(true)
				.cacheOnDisc(true).build();
	}

	@Override
	public int getCount() {
		return arhomeviewlist.size();
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		// Each page's key object is its ImageView.
		return view == object;
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		ImageView imageView = new ImageView(context);
		imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
		ImageLoader.getInstance().displayImage(arhomeviewlist.get(position).getImagepath(),
				imageView, options);
		container.addView(imageView);
		return imageView;
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		// Removes exactly the ImageView that instantiateItem returned for this page.
		container.removeView((View) object);
	}
}
