/*
 * Screens create this view in code and add getLayout() instead of the view itself, because the
 * view already has the FrameLayout as its parent; adding the view to a second parent would throw
 * IllegalStateException.
 */
package com.BraraDex.activity;

import android.content.Context;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;

/**
 * A WebView with JavaScript on, wrapped in a FrameLayout that the screen adds to its own layout
 * through getLayout().
 */
public class HTML5WebView extends WebView {

	private FrameLayout layout;

	public HTML5WebView(Context context) {
		super(context);
		// JavaScript stays on for every page this view loads.
		getSettings().setJavaScriptEnabled(true);
		layout = new FrameLayout(context);
		// Both fill their parent, so the page takes the whole area it is added to.
		layout.setLayoutParams(new ViewGroup.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
		layout.addView(this, new FrameLayout.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
	}

	public FrameLayout getLayout() {
		return layout;
	}
}
