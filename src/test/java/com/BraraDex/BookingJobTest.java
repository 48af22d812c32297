/*
 * Robolectric tests of the booking screen against the HotelServer started by JobTestBase. The
 * first test fills every picker and the date, sends the form, and checks the posted fields, the
 * thank-you dialog and the cleared inputs. It then stops the server to check the failure dialog.
 * The second test checks that validation stops at the first bad field, in a fixed order, and posts
 * nothing.
 */
package com.BraraDex;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.widget.EditText;
import android.widget.TextView;

import com.BraraDex.activity.BookingActivity;

import hotelserver.HotelServer;

import java.util.Map;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class BookingJobTest extends JobTestBase {

	private static String text(BookingActivity a, int id) {
		return ((TextView) a.findViewById(id)).getText().toString();
	}

	private static void fill(BookingActivity a, String name, String mail, String phone) {
		((EditText) a.findViewById(R.id.edt_name)).setText(name);
		((EditText) a.findViewById(R.id.edt_mail)).setText(mail);
		((EditText) a.findViewById(R.id.edt_phonenumber)).setText(phone);
	}

	@Test
	public void bookingSendsFormAndClears() throws Exception {
		BookingActivity a = Robolectric.buildActivity(BookingActivity.class).setup().get();
		int[] rows = { R.id.llnight, R.id.llrooms, R.id.lladults, R.id.llkid2yrs, R.id.llkid3yrs };
		int[] texts = { R.id.txt_night, R.id.txt_rooms, R.id.txt_adult, R.id.kid2yrs, R.id.kid3yrs };
		for (int i = 0; i < rows.length; i++) {
			a.findViewById(rows[i]).performClick();
			// Each picker row opens a list dialog whose item index equals the value it shows, so
			// item 10 + i gives 10 + i: nights 10, rooms 11, adults 12, and the two kids rows 13
			// and 14.
			shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(10 + i);
			assertEquals("" + (10 + i), text(a, texts[i]));
		}
		a.findViewById(R.id.lldate).performClick();
		DatePickerDialog date = (DatePickerDialog) ShadowDialog.getLatestDialog();
		// DatePicker months count from zero, so month index 2 is shown and posted as month 3.
		date.getDatePicker().updateDate(2025, 2, 5);
		date.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		// A condition that is already true just drains the main looper, which lets the date
		// callback update the text.
		waitFor(() -> true);
		assertEquals("5/3/2025", text(a, R.id.txt_date));

		// Recording the count first makes the new form the one at index before, whatever earlier
		// tests posted.
		int before = server.bookings.size();
		fill(a, "Anna", "anna@example.com", "+39041123");
		a.findViewById(R.id.btn_send).performClick();
		// An emptied name field shows that the send finished and the form was cleared.
		waitFor(() -> text(a, R.id.edt_name).isEmpty());
		Map<String, String> form = server.bookings.get(before);
		assertEquals("Anna", form.get("Name"));
		assertEquals("10", form.get("Nights"));
		// Kids0 carries the first kids row, which was picked as item 13.
		assertEquals("13", form.get("Kids0"));
		assertEquals("5/3/2025", form.get("CheckIn"));
		AlertDialog alert = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("Thank you Anna, your request for 10 nights from 5/3/2025 has been received",
				shadowOf(alert).getMessage().toString());
		assertEquals("", text(a, R.id.edt_mail));
		assertEquals("", text(a, R.id.edt_phonenumber));

		// With the server down the send must fail. The wait looks for a dialog other than the
		// thank-you one. The name stays in its field, so a failed request does not clear the form.
		server.stop();
		try {
			fill(a, "Bruno", "bruno@example.com", "+39041456");
			a.findViewById(R.id.btn_send).performClick();
			waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != alert);
			assertEquals("Booking request failed, please try again",
					shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
			assertEquals("Bruno", text(a, R.id.edt_name));
		} finally {
			// The server is restarted on the same port so the class teardown and later tests find
			// it running.
			server = HotelServer.start(8085);
		}
	}

	@Test
	public void validationOrderPostsNothing() {
		BookingActivity a = Robolectric.buildActivity(BookingActivity.class).setup().get();
		int before = server.bookings.size();
		// Each case makes one more field valid than the case before, so the toast names the first
		// failing check: a blank name, a blank email, an email with nothing after the at sign,
		// then a blank phone. A single space counts as blank.
		String[][] cases = { { " ", "", "", "Name Should Be Required" },
				{ "Anna", " ", "", "Email Address Should Be Required" },
				{ "Anna", "anna@", "", "Please Enter Valid Email Address" },
				{ "Anna", "anna@example.com", " ", "PhoneNumber Should Be Required" } };
		for (String[] c : cases) {
			fill(a, c[0], c[1], c[2]);
			a.findViewById(R.id.btn_send).performClick();
			assertEquals(c[3], ShadowToast.getTextOfLatestToast());
		}
		// No dialog at all means no request was started.
		assertNull(ShadowDialog.getLatestDialog());
		assertEquals(before, server.bookings.size());
	}
}
