/*
 * Supplies the rows of a list of facilities from two parallel arrays given at construction: icon
 * resource ids and names. The list view asks getCount for the size, then calls getView for each
 * visible row. getView inflates the row layout only when no view is recycled and keeps its two
 * views in a ViewHolder stored as the row's tag. A recycled row only has its icon and name rebound
 * for the new position.
 */
package com.BraraDex.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.BraraDex.R;

/**
 * Backs the static facilities list. icons and names are read side by side, so row i shows
 * icons[i] with names[i].
 */
public class FacilitiesListAdapter extends BaseAdapter {
	private Context context;
	private int[] listfacilitiesicon;
	private String[] listfacilities;

	public FacilitiesListAdapter(Context context, int[] listfacilitiesicon,
			String[] listfacilities) {
		this.context = context;
		this.listfacilitiesicon = listfacilitiesicon;
		this.listfacilities = listfacilities;
	}

	@Override
	public int getCount() {
		// The name array sets the row count, so the icon array must be at least as long or getView
		// fails on the last rows.
		return listfacilities.length;
	}

	@Override
	public Object getItem(int position) {
		return listfacilities[position];
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		LayoutInflater mInflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		ViewHolder holder;

		if (convertView == null) {
			convertView = mInflater.inflate(R.layout.listview_facilitieslayout,
					null);
			holder = new ViewHolder();
			holder.imgicon = (ImageView) convertView
					.findViewById(R.id.img_icon_facilitieslayout);
			holder.txtname = (TextView) convertView
					.findViewById(R.id.txt_name_facilitieslayout);
			// The holder is stored on the row, so a recycled row skips both findViewById lookups.
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		holder.imgicon.setImageResource(listfacilitiesicon[position]);
		holder.txtname.setText(listfacilities[position]);
		return convertView;
	}

	private class ViewHolder {
		ImageView imgicon;
		TextView txtname;
	}
}
