/*
 * Shows route steps held in the shared static Constants.ARROUTELIST, one row each with distance,
 * place name and a sequence number counted from 1. The adapter keeps no list of its own, so the
 * count and each row are read from that shared list every time they are needed.
 */
package com.BraraDex.adapter;

import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.BraraDex.R;
import com.BraraDex.Utility.Constants;

public class RouteDetailAdapter extends BaseAdapter {

	Context context;

	public RouteDetailAdapter(Context context) {
		this.context = context;
	}

	@Override
	public int getCount() {
		return Constants.ARROUTELIST.size();
	}

	@Override
	public Object getItem(int position) {
		// Returns the position as an Integer rather than the route entry.
		return position;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		LayoutInflater mInflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

		ViewHolder holder;

		if (convertView == null) {
			convertView = mInflater.inflate(
					R.layout.listview_routedetailayout, null);
			holder = new ViewHolder();
			holder.txtdistancekm = (TextView) convertView
					.findViewById(R.id.txt_locationdistance_routedetaillist);
			holder.txtplacename = (TextView) convertView
					.findViewById(R.id.txt_placename_routedetaillist);
			holder.txtSequence = (TextView) convertView
					.findViewById(R.id.txt_sequence_routedetaillist);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		holder.txtdistancekm.setText(Constants.ARROUTELIST.get(position)
				.getDistancekm());

		// The place name is parsed as HTML, so any markup in it is rendered as styled text instead
		// of being shown as written.
		holder.txtplacename.setText(Html.fromHtml(Constants.ARROUTELIST
				.get(position).getPlacename()));

		// Positions start at 0, so the first row shows "1)" and the fifth shows "5)".
		holder.txtSequence.setText((position + 1) + ")");

		return convertView;
	}

	private class ViewHolder {

		TextView txtdistancekm, txtplacename, txtSequence;
	}
}
