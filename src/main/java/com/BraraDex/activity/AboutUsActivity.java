/*
 * onCreate inflates the layout, then init finds the views and fills the text, then
 * registerlistener attaches this screen as the click handler; init must run first, or the buttons
 * are still null when listeners are set.
 */
package com.BraraDex.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.BraraDex.R;

/**
 * Static about-us screen: shows R.string.aboutus_text, with no network access.
 */
public class AboutUsActivity extends Activity implements View.OnClickListener {

	private Button btnback, btnhelp;
	private TextView txtaboutustext;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_aboutus);
		init();
		registerlistener();
	}

	private void init() {
		btnback = (Button) findViewById(R.id.btn_back_aboutus);
		btnhelp = (Button) findViewById(R.id.btn_help);
		txtaboutustext = (TextView) findViewById(R.id.txt_text_aboutus);
		txtaboutustext.setText(getString(R.string.aboutus_text));
	}

	private void registerlistener() {
		btnback.setOnClickListener(this);
		btnhelp.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		// One handler serves both buttons, told apart by view ID; help opens HelpActivity on top
		// of this screen, back leaves through onBackPressed.
		switch (v.getId()) {
		case R.id.btn_help:
			Intent intentHelp = new Intent(AboutUsActivity.this, HelpActivity.class);
			startActivity(intentHelp);
			break;
		case R.id.btn_back_aboutus:
			onBackPressed();
			break;
		default:
			break;
		}
	}
}
