/*
 * Feeds bedroom entries to a ListView, one row each showing type and description, and sends taps
 * on a row's view-gallery text back to BedRoomsActivity with that row's position. Rows are
 * recycled through a ViewHolder kept in each row's tag.
 */
package com.BraraDex.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.BraraDex.Model.BedroomsModel;
import com.BraraDex.R;
import com.BraraDex.activity.BedRoomsActivity;

import java.util.ArrayList;

public class BedroomsListAdapter extends BaseAdapter {
	private ArrayList<BedroomsModel> arbedroomlist;
	private BedRoomsActivity act;
	private Context context;

	public BedroomsListAdapter(Context context,
			ArrayList<BedroomsModel> arbedroomlist, BedRoomsActivity act) {
		this.context = context;
		this.arbedroomlist = arbedroomlist;
		this.act = act;
	}

	@Override
	public int getCount() {
		return arbedroomlist.size();
	}

	@Override
	public Object getItem(int position) {
		// Returns the position itself as an Integer, not the BedroomsModel, so getItem(2) yields
		// 2.
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		LayoutInflater mInflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		ViewHolder holder;

		// A null convertView means no recycled row is available, so a new one is inflated and its
		// TextViews are looked up once and cached in the tag. Later calls get them back from
		// getTag.
		if (convertView == null) {
			convertView = mInflater.inflate(R.layout.listview_bedroomlayout,
					null);
			holder = new ViewHolder();
			holder.txttype = (TextView) convertView
					.findViewById(R.id.txt_type_bedroomlayout);
			holder.txtdescription = (TextView) convertView
					.findViewById(R.id.txt_description_bedroomlayout);
			holder.txtviewgallery = (TextView) convertView
					.findViewById(R.id.txt_viewgallery_bedroomlayout);

			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		holder.txttype.setText(arbedroomlist.get(position).getType());
		holder.txtdescription.setText(arbedroomlist.get(position)
				.getDescription());

		// The listener is replaced on every bind because a recycled row may have shown another
		// position. OnClickViewGalleryText receives the position captured here.
		holder.txtviewgallery.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				act.OnClickViewGalleryText(position);
			}
		});
		return convertView;
	}

	private class ViewHolder {

		TextView txttype, txtdescription, txtviewgallery;
	}
}
