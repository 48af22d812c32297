/*
 * Binds event entries to ListView rows that show a direction label, title, description and a date
 * button. Taps on a row's layout go to EventActivity with the row position. Row views are reused
 * through a ViewHolder stored as the view's tag.
 */
package com.BraraDex.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.BraraDex.Model.EventModel;
import com.BraraDex.R;
import com.BraraDex.Utility.Utils;
import com.BraraDex.activity.EventActivity;

import java.util.ArrayList;

public class EventListAdapter extends BaseAdapter {
	private ArrayList<EventModel> areventlist;
	private EventActivity act;
	private Context context;

	public EventListAdapter(Context context,
			ArrayList<EventModel> areventlist, EventActivity act) {
		this.context = context;
		this.areventlist = areventlist;
		this.act = act;
	}

	@Override
	public int getCount() {
		return areventlist.size();
	}

	@Override
	public Object getItem(int position) {
		return areventlist.get(position);
	}

	@Override
	public long getItemId(int position) {
		// Every row reports id 0.
		return 0;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		LayoutInflater mInflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		ViewHolder holder;

		// Only a freshly inflated row needs its views looked up, because a recycled convertView
		// already carries its ViewHolder in the tag.
		if (convertView == null) {
			convertView = mInflater.inflate(R.layout.listview_eventlayout,
					null);
			holder = new ViewHolder();
			holder.txttype = (TextView) convertView
					.findViewById(R.id.txt_type_eventlist);
			holder.txttitle = (TextView) convertView
					.findViewById(R.id.txt_title_eventlist);
			holder.txtdescription = (TextView) convertView
					.findViewById(R.id.txt_description_eventlist);
			holder.linearLayout = (LinearLayout) convertView
					.findViewById(R.id.linear_eventlistview);
			holder.btndate = (Button) convertView
					.findViewById(R.id.btn_date_eventlist);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		// Type "1" shows IN and "0" shows OUT, ignoring case. Any other value sets no text, so the
		// label keeps whatever the view showed before.
		if (areventlist.get(position).getType().equalsIgnoreCase("1")) {
			holder.txttype.setText("IN");
		} else if (areventlist.get(position).getType().equalsIgnoreCase("0")) {
			holder.txttype.setText("OUT");
		}
		holder.txttitle.setText(areventlist.get(position).getTitle());
		holder.txtdescription.setText(areventlist.get(position)
				.getDescription());

		// Set again on every bind so a reused row reports its current position, not the one it was
		// created for.
		holder.linearLayout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				act.OnDescriptionClicked(position);
			}
		});
		// The button text is the event's start date passed through Utils.getMonthtwodigit.
		holder.btndate.setText(Utils.getMonthtwodigit(areventlist.get(position).getStartDate()));
		return convertView;
	}

	private class ViewHolder {
		TextView txttype, txttitle, txtdescription;
		Button btndate;
		LinearLayout linearLayout;
	}
}
