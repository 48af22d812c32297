/*
 * Lists place categories, one row per PlaceMainModel showing its category name, and hands taps on
 * a row to PlaceMainActivity.onListViewClicked with the position. Rows are recycled through a
 * ViewHolder stored in the tag.
 */
package com.BraraDex.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.BraraDex.Model.PlaceMainModel;
import com.BraraDex.R;
import com.BraraDex.activity.PlaceMainActivity;

import java.util.ArrayList;

public class PlacemainAdapter extends BaseAdapter {
	private ArrayList<PlaceMainModel> arplacelist;
	private PlaceMainActivity act;
	private Context context;

	public PlacemainAdapter(Context context,
			ArrayList<PlaceMainModel> arplacelist, PlaceMainActivity act) {
		this.context = context;
		this.arplacelist = arplacelist;
		this.act = act;
	}

	@Override
	public int getCount() {
		return arplacelist.size();
	}

	@Override
	public Object getItem(int position) {
		return arplacelist.get(position);
	}

	@Override
	public long getItemId(int position) {
		// Every row's id is 0.
		return 0;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		LayoutInflater mInflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		ViewHolder holder;

		if (convertView == null) {
			convertView = mInflater.inflate(R.layout.listview_placemainlayout,
					null);
			holder = new ViewHolder();
			// These view ids are the same ones PlaceListAdapter uses, but here they are looked up
			// inside listview_placemainlayout.
			holder.txtlocationname = (TextView) convertView
					.findViewById(R.id.txt_locationname_placelist);

			holder.linearmain = (LinearLayout) convertView
					.findViewById(R.id.linear_main_placelistview);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		// The field named txtlocationname holds the category name here.
		holder.txtlocationname.setText(arplacelist.get(position)
				.getCategoryName());

		// Replaced on each bind so a recycled row reports the position it now displays.
		holder.linearmain.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				act.onListViewClicked(position);
			}
		});
		return convertView;
	}

	private class ViewHolder {
		TextView txtlocationname;
		LinearLayout linearmain;
	}
}
