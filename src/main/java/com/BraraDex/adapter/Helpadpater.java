/*
 * Supplies the rows of the help list from two parallel string arrays, titles and descriptions.
 * getView inflates the row layout only when no view is recycled and keeps the two text views in a
 * ViewHolder tag. For each position it sets both texts again.
 */
package com.BraraDex.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.BraraDex.R;

/**
 * Backs the help list. titles and descriptions are read side by side, so row i shows titles[i]
 * with descriptions[i].
 */
public class Helpadpater extends BaseAdapter {
	private Context context;
	private String[] helptitle;
	private String[] helpdescription;

	public Helpadpater(Context context, String[] helptitle, String[] helpdescription) {
		this.context = context;
		this.helptitle = helptitle;
		this.helpdescription = helpdescription;
	}

	@Override
	public int getCount() {
		// The count comes from the titles, so the descriptions must have at least as many entries,
		// and any extra descriptions are never shown.
		return helptitle.length;
	}

	@Override
	public Object getItem(int position) {
		// Only the title is returned as the item; the description is reached only through getView.
		return helptitle[position];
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
			convertView = mInflater.inflate(R.layout.listview_helplayout, null);
			holder = new ViewHolder();
			holder.txttitle = (TextView) convertView
					.findViewById(R.id.txt_title_helplayout);
			holder.txtdescription = (TextView) convertView
					.findViewById(R.id.txt_description_helplayout);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		holder.txttitle.setText(helptitle[position]);
		holder.txtdescription.setText(helpdescription[position]);
		return convertView;
	}

	private class ViewHolder {
		TextView txttitle, txtdescription;
	}
}
