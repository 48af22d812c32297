/*
 * Robolectric tests of the information tab and the screens it opens. They cover the about,
 * facilities and help screens, the gallery arrows, the galleries of each room, and the link tabs
 * that open the web screen. Each test starts from a new tab activity.
 */
package com.BraraDex;

import static org.junit.Assert.assertEquals;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.widget.Gallery;
import android.widget.ListView;

import com.BraraDex.Utility.Constants;
import com.BraraDex.Utility.Utils;
import com.BraraDex.activity.*;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;

public class InformationJobsTest extends ScreenSteps {
	TabInformationActivity info;

	@Before
	public void openInformation() {
		// This static flag keeps its value across tests, so it is reset to false for each one.
		Utils.isDirecOnTripadvisorClicked = false;
		info = Robolectric.buildActivity(TabInformationActivity.class).setup().get();
	}

	@Test
	public void aboutUsFacilitiesAndHelp() {
		click(info, R.id.txt_aboutus);
		assertEquals(info.getString(R.string.aboutus_text), text(open(info, AboutUsActivity.class), R.id.txt_text_aboutus));
		click(info, R.id.txt_facilities);
		ListView list = open(info, FacilitiesActivity.class).findViewById(R.id.listView_facilities);
		String[] names = info.getResources().getStringArray(R.array.facility_array);
		assertEquals(15, list.getAdapter().getCount());
		// The adapter and the resource array both hold 15 entries, so every facility name has its
		// own row, in order.
		assertEquals(15, names.length);
		for (int i = 0; i < 15; i++)
			assertEquals(names[i], text(row(list, i), R.id.txt_name_facilitieslayout));
		click(info, R.id.btn_help);
		list = open(info, HelpActivity.class).findViewById(R.id.listview_help);
		String[] titles = info.getResources().getStringArray(R.array.Help_title);
		String[] texts = info.getResources().getStringArray(R.array.Help_description);
		assertEquals(titles.length, list.getAdapter().getCount());
		for (int i = 0; i < titles.length; i++) {
			assertEquals(titles[i], text(row(list, i), R.id.txt_title_helplayout));
			assertEquals(texts[i], text(row(list, i), R.id.txt_description_helplayout));
		}
	}

	@Test
	public void galleryArrowsStayWithinThePhotos() throws Exception {
		// DisplayGallery is set before the tap that opens the gallery, which then holds three
		// photos.
		Constants.DisplayGallery = 3;
		click(info, R.id.txt_gallery);
		SimpleGalleryActivity screen = open(info, SimpleGalleryActivity.class);
		Gallery gallery = screen.findViewById(R.id.gallery_simplegallery);
		waitFor(() -> gallery.getAdapter() != null);
		assertEquals(3, gallery.getAdapter().getCount());
		int[] arrows = {R.id.btn_rightgallery, R.id.btn_leftgallery, R.id.btn_leftgallery, R.id.btn_leftgallery, R.id.btn_rightgallery};
		// The right arrow moves back and the left arrow forward, and both stop at the ends. From
		// 0: right stays at 0, left goes to 1 then 2, another left stays at 2, and right returns
		// to 1.
		int[] expected = {0, 1, 2, 2, 1};
		for (int i = 0; i < arrows.length; i++) {
			click(screen, arrows[i]);
			assertEquals(expected[i], gallery.getSelectedItemPosition());
		}
	}

	@Test
	public void bedroomGalleryShowsThatRoomsPhotos() throws Exception {
		click(info, R.id.txt_bedrooms);
		BedRoomsActivity rooms = open(info, BedRoomsActivity.class);
		ListView list = rooms.findViewById(R.id.listview_bedrooms);
		waitFor(() -> list.getAdapter() != null);
		assertEquals(3, list.getAdapter().getCount());
		assertEquals("Junior Suite", text(row(list, 2), R.id.txt_type_bedroomlayout));
		// The third room's gallery link opens a gallery of its one photo. Calling
		// OnClickViewGalleryText(1) directly then opens room 1's gallery with two photos, so each
		// room shows its own photos.
		row(list, 2).findViewById(R.id.txt_viewgallery_bedroomlayout).performClick();
		Gallery gallery = open(rooms, SimpleGalleryActivity.class).findViewById(R.id.gallery_simplegallery);
		waitFor(() -> gallery.getAdapter() != null);
		assertEquals(1, gallery.getAdapter().getCount());
		rooms.OnClickViewGalleryText(1);
		Gallery second = open(rooms, SimpleGalleryActivity.class).findViewById(R.id.gallery_simplegallery);
		waitFor(() -> second.getAdapter() != null);
		assertEquals(2, second.getAdapter().getCount());
	}

	@Test
	public void linkTabsOpenTheWebScreenHighlighted() {
		int[] tabs = {R.id.tab_website, R.id.tab_twitter, R.id.tab_facebook, R.id.tab_tripadvisor};
		int[] urls = {R.string.website_url, R.string.twitter_url, R.string.facebook_url, R.string.tripadvisor_url};
		for (int i = 0; i < 4; i++) {
			click(info, tabs[i]);
			started(info, SocialNetworkActivity.class);
			assertEquals(info.getString(urls[i]), Constants.WebviewUrl);
			assertEquals(0, Constants.SHOW_TAB);
			// The tapped tab takes top_tabcolor and the previous one turns transparent, so only
			// one tab is highlighted at a time.
			assertEquals(info.getColor(R.color.top_tabcolor), background(tabs[i]));
			if (i > 0)
				assertEquals(Color.TRANSPARENT, background(tabs[i - 1]));
		}
	}

	int background(int id) {
		// The cast needs each tab's background to be a plain ColorDrawable.
		return ((ColorDrawable) info.findViewById(id).getBackground()).getColor();
	}
}
