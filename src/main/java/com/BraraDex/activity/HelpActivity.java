/*
 * Shows help entries as a list built from the Help_title and Help_description string arrays, with
 * a back button that calls onBackPressed. init does all the setup once, called from onCreate after
 * the layout is set.
 */
package com.BraraDex.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;

import com.BraraDex.R;
import com.BraraDex.adapter.Helpadpater;

public class HelpActivity extends Activity{
	
	private Button btnback;
	private ListView listviewhelp;
	private Helpadpater adapter;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_help);
		init();
	}
	private void init() {
		btnback = (Button)findViewById(R.id.btn_back_help);
		btnback.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				onBackPressed();
			}
		});
		listviewhelp = (ListView)findViewById(R.id.listview_help);
		// Titles and descriptions are separate resource arrays, passed side by side to
		// Helpadpater.
		adapter = new Helpadpater(HelpActivity.this, getResources().getStringArray(R.array.Help_title), getResources().getStringArray(R.array.Help_description));
		listviewhelp.setAdapter(adapter);
	}

}
