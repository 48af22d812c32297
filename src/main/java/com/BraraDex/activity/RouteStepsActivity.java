/*
 * Shows the total route distance from Constants.TotalDistance and a list of the route steps in
 * Constants.ARROUTELIST through RouteDetailAdapter. Both shared values must be set before this
 * activity starts. Tapping a step stores its position in Constants.EventSelectPosition and opens
 * RoutStepMapActivity. An empty step list shows a toast, and a null list shows nothing.
 */
package com.BraraDex.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.BraraDex.R;
import com.BraraDex.Utility.Constants;
import com.BraraDex.adapter.RouteDetailAdapter;

public class RouteStepsActivity extends Activity implements View.OnClickListener {
	private ListView listviewroutedetail;
	private TextView txttotaldistance;

	private Button btnback;

	private RouteDetailAdapter adapter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_routeplacename);

		init();

	}

	private void init() {

		listviewroutedetail = (ListView) findViewById(R.id.listview_routedetail);

		txttotaldistance = (TextView) findViewById(R.id.txt_totaldistance);
		// setText receives the stored value as it is, so TotalDistance must already be filled in
		// before this screen opens.
		txttotaldistance.setText(Constants.TotalDistance);

		btnback = (Button) findViewById(R.id.btn_back_routedetail);
		btnback.setOnClickListener(this);

		// null and empty are handled differently. A null list binds no adapter and shows no
		// message, while an empty list shows the toast.
		if (Constants.ARROUTELIST != null) {
			if (Constants.ARROUTELIST.size() > 0) {
				adapter = new RouteDetailAdapter(this);
				listviewroutedetail.setAdapter(adapter);

				listviewroutedetail
						.setOnItemClickListener(new AdapterView.OnItemClickListener() {

							@Override
							public void onItemClick(AdapterView<?> parent,
									View view, int position, long id) {

								// This is the same static field that the place screens use for
								// their selection, so a tap here overwrites any place index stored
								// there.
								Constants.EventSelectPosition = position;
								startActivity(new Intent(RouteStepsActivity.this,
										RoutStepMapActivity.class));

							}
						});
			} else {
				Toast.makeText(this, "Sorry No Routes Exits", Toast.LENGTH_SHORT).show();
			}
		}

	}

	@Override
	public void onClick(View v) {

		switch (v.getId()) {
		case R.id.btn_back_routedetail:
			onBackPressed();
			break;

		default:
			break;
		}

	}
}
