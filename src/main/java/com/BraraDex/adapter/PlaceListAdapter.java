/*
 * Shows place entries as ListView rows with a location name and a place name. Taps on a row's main
 * layout go to PlacesActivity's OnListviewItemSelect with that row's position. A ViewHolder cached
 * in each row's tag avoids repeated view lookups when rows are recycled.
 */
package com.BraraDex.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.BraraDex.Model.PlaceModel;
import com.BraraDex.R;
import com.BraraDex.activity.PlacesActivity;

import java.util.ArrayList;

public class PlaceListAdapter extends BaseAdapter {
	private ArrayList<PlaceModel> arplacelist;
	private PlacesActivity act;
	private Context context;

	public PlaceListAdapter(Context context, ArrayList<PlaceModel> arplacelist,
			PlacesActivity act) {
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
		// Returns the PlaceModel at the position. An index outside 0 to size-1 throws from
		// ArrayList.get.
		return arplacelist.get(position);
	}

	@Override
	public long getItemId(int position) {
		// All rows share id 0.
		return 0;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		LayoutInflater mInflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		ViewHolder holder;

		// Inflation and findViewById happen only for a new row. Reused rows get their holder back
		// from the tag.
		if (convertView == null) {
			convertView = mInflater.inflate(R.layout.listview_placelayout,
					null);
			holder = new ViewHolder();
			holder.txtlocationname = (TextView) convertView
					.findViewById(R.id.txt_locationname_placelist);
			holder.txtplacename = (TextView) convertView
					.findViewById(R.id.txt_placename_placelist);
			holder.linearmain = (LinearLayout) convertView
					.findViewById(R.id.linear_main_placelistview);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		holder.txtlocationname.setText(arplacelist.get(position)
				.getLocationName());

		holder.txtplacename.setText(arplacelist.get(position).getPlace());

		// Registered again on each bind so the captured position matches the data just shown in
		// this row.
		holder.linearmain.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				act.OnListviewItemSelect(position);
			}
		});
		return convertView;
	}

	private class ViewHolder {
		TextView txtlocationname, txtplacename;
		LinearLayout linearmain;
	}
}
