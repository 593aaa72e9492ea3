/*
 * Drives the charity screens opened from the home drawer with a stored phone number, and checks
 * what the stub content server receives on Charity.php. form walks from category to charity to
 * form, taking the first row of each two-row list. The donation tests set the payment test outcome
 * before pressing next, then read the posted fields: status 1 for a payment reported as made, 0
 * otherwise. The other tests follow the details, web page, zakat calculator and article buttons
 * and check the intents they start.
 */
package com.ixronix.noor.charity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ixronix.noor.AppTestCase;
import com.ixronix.noor.R;
import com.ixronix.noor.activitys.featureactivity.charity.DanKorunFormActivity;
import com.ixronix.noor.activitys.featureactivity.charity.DanerGurottoListActivity;
import com.ixronix.noor.activitys.featureactivity.charity.TotalUserDonationActivity;
import com.ixronix.noor.activitys.featureactivity.zakat.ZakatCalcActivity;
import com.ixronix.noor.appdata.constent.AppConstant;
import com.ixronix.noor.appdata.preferences.AppPreference;
import com.sslwireless.sslcommerzlibrary.view.singleton.IntegrateSSLCommerz;

import org.junit.After;
import org.junit.Test;

import java.util.Map;

import stubserver.ContentServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class CharityTest extends AppTestCase {

    private static final String PHONE = "8801812345678";

    /**
     * Puts the payment outcome back to false after every test, because it is set through a static
     * call and would otherwise carry a true into the next test.
     */
    @After
    public void noPayments() {
        IntegrateSSLCommerz.setTestOutcome(false);
    }

    /** The charity screen from the drawer, once its sub menus have arrived. */
    private Activity charity() throws Exception {
        // Stored before the menu opens, so the screens find a phone number under "userPhone".
        AppPreference.getInstance(app()).setString("userPhone", PHONE);
        Activity charity = follow(openMenu(home(), AppConstant.getInstance(app()).getCharityId()));
        // The progress layout turning GONE is taken as the sign that the sub menus have arrived.
        waitUntil(() -> charity.findViewById(R.id.rlvLoutProgress).getVisibility() == View.GONE);
        return charity;
    }

    /**
     * Clicks, calls idle so the click's handlers run, then returns what nextStarted gives, which
     * is null if the click started nothing.
     */
    private Intent tap(View view) {
        view.performClick();
        idle();
        return nextStarted();
    }

    /**
     * Waits until the adapter reports exactly count rows, so a list that is still loading, or one
     * with extra rows, keeps the wait going.
     */
    private RecyclerView filled(Activity activity, int list, int count) throws Exception {
        RecyclerView view = activity.findViewById(list);
        waitUntil(() -> view.getAdapter().getItemCount() == count);
        return view;
    }

    /** Category, charity, form: the form opens on the charity chosen from the category. */
    private DanKorunFormActivity form(Activity charity) throws Exception {
        Activity categories = follow(tap(charity.findViewById(R.id.llBtnHmDanKorun)));
        Activity orgs = follow(tap(holderAt(filled(categories, R.id.mRecycleVw, 2), 0).itemView));
        holderAt(filled(orgs, R.id.mRecycleVw, 2), 0).itemView.performClick();
        return (DanKorunFormActivity) follow(nextStarted());
    }

    private void fill(Activity form, String name, String phone) {
        ((EditText) form.findViewById(R.id.etPersonName)).setText(name);
        ((EditText) form.findViewById(R.id.etPersonPhone)).setText(phone);
        ((EditText) form.findViewById(R.id.etPersonEmail)).setText("karim@example.com");
        ((EditText) form.findViewById(R.id.etFullAddress)).setText("Mirpur, Dhaka");
        // A click toggles the checkbox, so fill ticks the terms only on a fresh form; calling it
        // twice on the same form leaves them unticked.
        form.findViewById(R.id.cbTermsCondition).performClick();
    }

    @Test
    public void madeDonationIsRecordedAndCountedInTheTotals() throws Exception {
        Activity charity = charity();
        DanKorunFormActivity form = form(charity);
        assertEquals("নূর শিক্ষা ফাউন্ডেশন", ((TextView) form.findViewById(R.id.txtVwTitle)).getText().toString());

        // Set before next is pressed, so the payment step reports success for this donation.
        IntegrateSSLCommerz.setTestOutcome(true);
        fill(form, "Karim", "01812345678");
        form.findViewById(R.id.rlButtonNext).performClick();
        // Waits for exactly one post; a second post would never satisfy the condition.
        waitUntil(() -> ContentServer.getPosted("Charity.php").size() == 1);
        Map<String, String> donation = ContentServer.getPosted("Charity.php").get(0);
        // 7611 is the first charity's id, the same id that names its web page in the details test.
        assertEquals("7611", donation.get("OrgId"));
        assertEquals("1000", donation.get("CAmount"));
        assertEquals("1", donation.get("DonationStatus"));
        assertEquals(View.VISIBLE, form.findViewById(R.id.llOkDialog).getVisibility());

        // The charity screen from the start of the test opens the totals, which are waited on
        // until they read 1000, the one donation just made.
        Activity totals = follow(tap(charity.findViewById(R.id.llBtnHmMotDn)));
        TextView amount = totals.findViewById(R.id.txtTotalAmount);
        waitUntil(() -> amount.getText().toString().equals("1000"));
        Intent mine = tap(totals.findViewById(R.id.rlBtnParticipate));
        assertEquals(TotalUserDonationActivity.class.getName(), mine.getComponent().getClassName());
        assertEquals(1, ((RecyclerView) follow(mine).findViewById(R.id.mRecycleVw)).getAdapter().getItemCount());
    }

    @Test
    public void formRefusesAShortPhoneAndAPaymentNotMadeIsRecordedUnpaid() throws Exception {
        DanKorunFormActivity form = form(charity());
        EditText name = form.findViewById(R.id.etPersonName);
        EditText phone = form.findViewById(R.id.etPersonPhone);
        fill(form, "Karim", "0181");
        // Carets are placed at the end of both fields so the asserts below can see which field the
        // check moved: the name caret stays at 5 and the phone caret goes to 0.
        name.setSelection(5);
        phone.setSelection(4);
        form.findViewById(R.id.rlButtonNext).performClick();
        idle();
        // "0181" has only four digits and is refused, with an error on the phone field and no
        // post.
        assertTrue(phone.getError() != null);
        assertEquals(5, name.getSelectionStart());
        assertEquals(0, phone.getSelectionStart());
        assertEquals(0, ContentServer.getPosted("Charity.php").size());

        // The outcome is still false here because this test never sets it, so the same form posts
        // with status 0 and no confirmation shows.
        phone.setText("01812345678");
        form.findViewById(R.id.rlButtonNext).performClick();
        waitUntil(() -> ContentServer.getPosted("Charity.php").size() == 1);
        assertEquals("0", ContentServer.getPosted("Charity.php").get(0).get("DonationStatus"));
        assertEquals(View.GONE, form.findViewById(R.id.llOkDialog).getVisibility());
    }

    @Test
    public void donationPaidAsTheNetworkDropsIsRecordedByTheRetry() throws Exception {
        DanKorunFormActivity form = form(charity());
        IntegrateSSLCommerz.setTestOutcome(true);
        fill(form, "Karim", "01812345678");
        ConnectivityManager cm = (ConnectivityManager) app().getSystemService(Context.CONNECTIVITY_SERVICE);
        // Kept so the same network can be restored before the retry.
        NetworkInfo online = cm.getActiveNetworkInfo();
        form.findViewById(R.id.rlButtonNext).performClick();
        shadowOf(cm).setActiveNetworkInfo(null); // lost before the payment screen reports back
        idle();
        assertEquals(0, ContentServer.getPosted("Charity.php").size());

        shadowOf(cm).setActiveNetworkInfo(online);
        // The snackbar's action is the retry; once back online it posts the donation still marked
        // as paid, status 1.
        form.getWindow().getDecorView().findViewById(R.id.snackbar_action).performClick();
        waitUntil(() -> ContentServer.getPosted("Charity.php").size() == 1);
        assertEquals("1", ContentServer.getPosted("Charity.php").get(0).get("DonationStatus"));
    }

    @Test
    public void charitiesWithTheirDetailsAndTheZakatCalculatorOfTheZakatCategory() throws Exception {
        Activity charity = charity();
        Activity orgs = follow(tap(charity.findViewById(R.id.llBtnHmDatobbo)));
        holderAt(filled(orgs, R.id.mRecycleVw, 2), 0).itemView.performClick();
        Activity details = follow(nextStarted());
        assertEquals("শিক্ষা ও ত্রাণ", ((TextView) details.findViewById(R.id.txtVwSubTitle)).getText().toString());
        // The web button's intent wraps the page intent in EXTRA_INTENT, and the page address ends
        // with the charity's id, 7611.
        Intent site = tap(details.findViewById(R.id.llBtnWeb));
        assertTrue(((Intent) site.getParcelableExtra(Intent.EXTRA_INTENT)).getDataString().endsWith("/files/charity/7611.html"));

        Activity categories = follow(tap(charity.findViewById(R.id.llBtnHmDanKorun)));
        // The first category row opens a list screen that carries the zakat calculator button.
        Activity zakat = follow(tap(holderAt(filled(categories, R.id.mRecycleVw, 2), 0).itemView));
        filled(zakat, R.id.mRecycleVw, 2);
        Intent calculator = tap(zakat.findViewById(R.id.llBtnZakatCalc));
        assertEquals(ZakatCalcActivity.class.getName(), calculator.getComponent().getClassName());
    }

    @Test
    public void articleButtonOpensTheArticleList() throws Exception {
        Intent articles = tap(charity().findViewById(R.id.llBtnHmDGurotto));
        assertEquals(DanerGurottoListActivity.class.getName(), articles.getComponent().getClassName());
        assertEquals("2634", articles.getStringExtra("subMenuId"));
        filled(follow(articles), R.id.mRecycleVideo, 1);
    }
}
