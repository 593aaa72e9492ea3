/*
 * Drives the Hajj package screens from the home menu. A signed-in user opens the package list,
 * taps the first package, and each test then checks the details screen, the booking form or the
 * screens behind each detail row. openFirstPackage seeds the phone preferences and the storage
 * grant before the menu opens, so every test starts from the same details screen. Small helpers
 * click a list row and wait for the activity it starts, or read a TextView. Booking results are
 * checked both on screen and in what ContentServer recorded as posted.
 */
package com.ixronix.noor.hajj;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ixronix.noor.AppTestCase;
import com.ixronix.noor.R;
import com.ixronix.noor.appdata.constent.AppConstant;
import com.ixronix.noor.appdata.preferences.AppPreference;

import org.junit.Test;

import java.util.Map;

import stubserver.ContentServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class HajjPackageTest extends AppTestCase {

    /**
     * Stored as the logged-in phone. The booking test expects it prefilled in the mobile field and
     * posted as msisdn.
     */
    private static final String PHONE = "8801712345678";

    /** Logged in (as the OTP login leaves it), the first package's details screen. */
    private Activity openFirstPackage() throws Exception {
        AppPreference.getInstance(app()).setString("userPhone", PHONE);
        AppPreference.getInstance(app()).setString("getPhoneNumberFrom", "fbAccountKit");
        Device.grantStorage(app());
        Activity packages = follow(openMenu(home(), AppConstant.getInstance(app()).getHajjPackageId()));
        RecyclerView list = packages.findViewById(R.id.mRecycleVideo);
        // Waits for both packages to load before any row is read. Reading earlier could find the
        // adapter still empty.
        waitUntil(() -> list.getAdapter().getItemCount() == 2);
        assertEquals("সাশ্রয়ী হজ প্যাকেজ ২০২০", text(holderAt(list, 0).itemView, R.id.txtVwTitle));
        return follow(tap(list, 0));
    }

    private String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /**
     * Clicks the row, then polls nextStarted until it yields an Intent, which the caller passes to
     * follow. The one-slot array carries the result out of the lambda, because a lambda may only
     * capture effectively final locals.
     */
    private Intent tap(RecyclerView list, int pos) throws Exception {
        holderAt(list, pos).itemView.performClick();
        final Intent[] next = new Intent[1];
        waitUntil(() -> (next[0] = nextStarted()) != null);
        return next[0];
    }

    @Test
    public void packageDetailsTakeABooking() throws Exception {
        Activity details = openFirstPackage();
        View root = details.getWindow().getDecorView();
        // The details load after the screen opens, so the title is polled first. The row count
        // check after it relies on that load.
        waitUntil(() -> text(root, R.id.txtTitle).equals("সাশ্রয়ী হজ প্যাকেজ"));
        assertEquals(4, ((RecyclerView) details.findViewById(R.id.mRecycleVideo)).getAdapter().getItemCount());

        details.findViewById(R.id.llBtnPkgBooking).performClick();
        // The form is prefilled from the userPhone preference set in openFirstPackage.
        assertEquals(PHONE, text(root, R.id.edtTxtMobile));
        ((EditText) details.findViewById(R.id.edtTxtFullName)).setText("Abdul Karim");
        ((EditText) details.findViewById(R.id.edtTxtEmail)).setText("karim@example.com");
        details.findViewById(R.id.llBtnBukingSubmit).performClick();
        waitUntil(() -> details.findViewById(R.id.rlShowMessage).getVisibility() == View.VISIBLE);
        assertEquals(app().getString(R.string.hjPkgDtlsBkingThankMessage), text(root, R.id.txtVwMsg));
        // Takes the first recorded post to book_package.php as a field map. It must carry the
        // package id, the typed name and the stored phone.
        Map<String, String> booking = ContentServer.getPosted("book_package.php").get(0);
        assertEquals("2721", booking.get("package_id"));
        assertEquals("Abdul Karim", booking.get("name"));
        assertEquals(PHONE, booking.get("msisdn"));
        assertEquals("সাশ্রয়ী হজ প্যাকেজ", text(root, R.id.edtTxtHjPkg));
    }

    @Test
    public void bookingWithoutANameIsRefused() throws Exception {
        Activity details = openFirstPackage();
        details.findViewById(R.id.llBtnPkgBooking).performClick();
        ((EditText) details.findViewById(R.id.edtTxtEmail)).setText("karim@example.com");
        details.findViewById(R.id.llBtnBukingSubmit).performClick();
        // No post is expected, so there is no condition to wait on. The fixed sleep plus idle
        // gives any background submit time to run before its absence is asserted.
        Thread.sleep(200);
        idle();
        assertTrue(ContentServer.getPosted("book_package.php").isEmpty());
        // The booking panel is still showing, so the form was not swapped for the message panel.
        assertEquals(View.VISIBLE, details.findViewById(R.id.rlShowBooking).getVisibility());
    }

    @Test
    public void packageDetailsOpenHotelsOverviewAndNotes() throws Exception {
        Activity details = openFirstPackage();
        RecyclerView items = details.findViewById(R.id.mRecycleVideo);
        waitUntil(() -> items.getAdapter().getItemCount() == 4);

        // Row 0 shows its text in place on the details screen instead of starting an activity. It
        // is therefore clicked directly, not through tap.
        holderAt(items, 0).itemView.performClick();
        assertEquals("৪০ দিন (মক্কা ২৫ ও মদিনা ১৫)", text(details.getWindow().getDecorView(), R.id.txtVwMsg));

        Activity hotels = follow(tap(items, 1));
        RecyclerView hotelList = hotels.findViewById(R.id.mRecycleVideo);
        waitUntil(() -> hotelList.getAdapter().getItemCount() == 2);
        Activity hotel = follow(tap(hotelList, 0));
        RecyclerView rooms = hotel.findViewById(R.id.mRecycleVideo);
        RecyclerView photos = hotel.findViewById(R.id.recycleVw);
        // Rooms and photos fill separate lists. Both counts are awaited in one condition so
        // neither assertion reads a half-loaded screen.
        waitUntil(() -> rooms.getAdapter().getItemCount() == 2 && photos.getAdapter().getItemCount() == 2);
        assertEquals("চার তারকা হোটেল, সকালের নাশতাসহ।", text(hotel.getWindow().getDecorView(), R.id.txtVwDescription));
        assertEquals("চার শয্যার কক্ষ", text(holderAt(rooms, 0).itemView, R.id.txtVwTitle));
        assertEquals(View.VISIBLE, hotel.findViewById(R.id.llParking).getVisibility());
        assertEquals(View.VISIBLE, hotel.findViewById(R.id.llFreeWifi).getVisibility());

        Activity overview = follow(tap(items, 2));
        RecyclerView rents = overview.findViewById(R.id.mRecycleVideo);
        waitUntil(() -> rents.getAdapter().getItemCount() == 2);
        View quad = holderAt(rents, 0).itemView;
        assertEquals("চার শয্যার কক্ষ", text(quad, R.id.txtVwTitle));
        // Each room row holds its own nested list of rents. That list is found inside the row
        // view, not on the activity.
        RecyclerView quadRents = quad.findViewById(R.id.mRecycleVideo);
        assertEquals("৪,৫০,০০০ টাকা", text(holderAt(quadRents, 0).itemView, R.id.txtVwSubTitle));

        Activity notes = follow(tap(items, 3));
        RecyclerView noteRows = notes.findViewById(R.id.mRecycleVideo);
        waitUntil(() -> noteRows.getAdapter().getItemCount() == 1);
        assertEquals("কুরবানির খরচ প্যাকেজে নেই।", text(notes.getWindow().getDecorView(), R.id.txtVwDescription));
    }
}
