/*
 * Checks the My Plan screens end to end under Robolectric. Each test stores a phone number in the
 * preferences, opens My Plan from the home drawer through openMenu and follow, and waits on the
 * main looper until the account's texts fill in. From there it taps through to the bundles, offers
 * and current packs screens. Rows are read through holderAt, which binds a fresh holder for the
 * position, so no layout pass is needed. Snackbars are found by walking the window's views with
 * shows. The figures expected are those ContentServer gives the number, and its purchase
 * permission is changed mid-test so both replies are seen.
 */
package com.ixronix.noor.myplan;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ixronix.noor.AppTestCase;
import com.ixronix.noor.R;
import com.ixronix.noor.activitys.featureactivity.LoginRobiOtpActivity;
import com.ixronix.noor.activitys.featureactivity.home.MainActivity;
import com.ixronix.noor.activitys.featureactivity.myPlan.BundlesjActivity;
import com.ixronix.noor.activitys.featureactivity.myPlan.CurrentInternetBundlesActivity;
import com.ixronix.noor.activitys.featureactivity.myPlan.CurrentSMSPackagesActivity;
import com.ixronix.noor.activitys.featureactivity.myPlan.MyOfferActivity;
import com.ixronix.noor.activitys.featureactivity.myPlan.MyPlanjActivity;
import com.ixronix.noor.appdata.constent.AppConstant;
import com.ixronix.noor.appdata.preferences.AppPreference;

import org.junit.Test;

import java.time.Duration;

import stubserver.ContentServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Extends AppTestCase, so ContentServer is reset, the app's singletons cleared and a fresh
 * AsyncTask queue set before each test.
 */
public class MyPlanTest extends AppTestCase {

    /**
     * The number most tests log in with; its balance, offers and packs are those ContentServer
     * holds for it.
     */
    private static final String PHONE = "8801812345678";

    /** Logs the number in, opens My Plan from the drawer and waits for the account to load. */
    private Activity myPlan(String phone) throws Exception {
        // A number in the preferences is what counts as logged in; home() then runs Splash with
        // it.
        AppPreference.getInstance(app()).setString("userPhone", phone);
        return myPlan(home());
    }

    private Activity myPlan(MainActivity home) throws Exception {
        // openMenu fails the test when the drawer has no row for the id, and waits until the app
        // asks for a screen; the assertion pins that screen to My Plan before follow starts it.
        Intent next = openMenu(home, AppConstant.getInstance(app()).getMyPlanId());
        assertEquals(MyPlanjActivity.class.getName(), next.getComponent().getClassName());
        return follow(next);
    }

    static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    /**
     * Binds a new holder on each call, so the text is what the adapter binds for the row now.
     */
    String text(RecyclerView list, int pos, int id) {
        return ((TextView) holderAt(list, pos).itemView.findViewById(id)).getText().toString();
    }

    /** Whether the screen shows a text, e.g. in a snackbar. */
    static boolean shows(View view, String text) {
        // Only a shown TextView counts, so a hidden view or a dismissed snackbar with the same
        // text does not match.
        if (view instanceof TextView && view.isShown() && ((TextView) view).getText().toString().equals(text)) {
            return true;
        }
        // Depth first over the children; for a view that is not a ViewGroup the loop ends at once.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            if (shows(((ViewGroup) view).getChildAt(i), text)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Reads the started intent right after the click without running the looper, so the button
     * must start its screen at once.
     */
    private Activity open(Activity from, int button, Class<?> screen) throws Exception {
        from.findViewById(button).performClick();
        Intent next = nextStarted();
        assertEquals(screen.getName(), next.getComponent().getClassName());
        return follow(next);
    }

    @Test
    public void showsBalanceValidityUsageAndFlatRateOffers() throws Exception {
        Activity plan = myPlan(PHONE);
        // Both texts stay empty until the account has loaded (as the other-brand case shows for
        // the balance), so every field is read only after both are set.
        waitUntil(() -> text(plan, R.id.txtVwCircleTxtInternet).length() > 0 && text(plan, R.id.txtVwCurrentAmount).length() > 0);
        assertEquals(PHONE, text(plan, R.id.txtVwPhoneNumber));
        assertEquals("BDT 150.00", text(plan, R.id.txtVwCurrentAmount));
        assertEquals("Validity 31 DEC 30", text(plan, R.id.txtVwValidity));
        assertEquals("768.00MB", text(plan, R.id.txtVwCircleTxtInternet));
        // Worked figures: 1.0GB taken as 1024MB, less 256.0MB used, leaves the 768.00MB shown in
        // the circle.
        assertEquals("Total use 256.0MB from 1.0GB", text(plan, R.id.txtVwSubTitleInternet));
        assertEquals("30 Min", text(plan, R.id.txtVwSubTitleInternetVoice));
        assertEquals("Total left 50 SMS", text(plan, R.id.txtVwSubTitleSMS));

        RecyclerView offers = plan.findViewById(R.id.mRecycleOffers);
        assertEquals(2, offers.getAdapter().getItemCount());
        assertEquals("1GB Internet", text(offers, 0, R.id.txtVwTitleInternetFrOffer));
        // U+09F3 is the Bengali currency sign, written before the price 249.
        assertEquals("\u09f3249", text(offers, 1, R.id.txtVwTitleOfferPrice));
    }

    @Test
    public void myPlanNeedsLoginAndTheOperatorsPrepaidBrand() throws Exception {
        MainActivity home = home();
        Activity noLogin = myPlan(home);
        // With no number stored, My Plan asks for the OTP login screen and finishes itself;
        // nextStarted after follow is that request.
        assertEquals(LoginRobiOtpActivity.class.getName(), nextStarted().getComponent().getClassName());
        assertTrue(noLogin.isFinishing());

        // The same home screen is reused; this number is not taken as the operator's prepaid
        // brand, so the brand panel shows, no balance is loaded and closing the panel finishes the
        // screen.
        AppPreference.getInstance(app()).setString("userPhone", "8801612345678");
        Activity otherBrand = myPlan(home);
        waitUntil(() -> otherBrand.findViewById(R.id.rlChackRobi).getVisibility() == View.VISIBLE);
        assertEquals("", text(otherBrand, R.id.txtVwCurrentAmount));
        otherBrand.findViewById(R.id.llDiologClose).performClick();
        assertTrue(otherBrand.isFinishing());
    }

    /** Waits until a snackbar (shown once the one before it has gone) tells the text. */
    private void waitForSnack(Activity screen, String text) throws Exception {
        waitUntil(() -> {
            // Each poll moves the main looper's clock on by a second, so a snackbar's display time
            // runs out and the next queued one can show; without it a later text would never
            // appear.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            return shows(screen.getWindow().getDecorView(), text);
        });
    }

    /**
     * The same wait as in the first test, returning the screen so calls can chain.
     */
    private Activity loaded(Activity plan) throws Exception {
        waitUntil(() -> text(plan, R.id.txtVwCircleTxtInternet).length() > 0 && text(plan, R.id.txtVwCurrentAmount).length() > 0);
        return plan;
    }

    @Test
    public void bundlesOfTheAccountTypeDialOrAreBoughtWithinTheBalance() throws Exception {
        Activity plan = loaded(myPlan(PHONE));
        RecyclerView offers = plan.findViewById(R.id.mRecycleOffers);
        // Offer row 1 costs 249 against a balance of 150.00, so the tap only gives the snackbar
        // and the confirm popup stays gone.
        holderAt(offers, 1).itemView.performClick();
        waitForSnack(plan, plan.getString(R.string.myplnHomBalanceNotAvailable));
        assertEquals(View.GONE, plan.findViewById(R.id.llMsgDialogPopUp).getVisibility());

        Activity bundles = open(plan, R.id.llBtnBundles, BundlesjActivity.class);
        RecyclerView list = bundles.findViewById(R.id.mRecycleOffers);
        assertEquals(3, list.getAdapter().getItemCount());
        // Row 0 is a dial bundle: tapping it starts ACTION_DIAL, and the scheme-specific part of
        // its data is the code to dial.
        assertEquals("Dial", text(list, 0, R.id.txtVwBuyDial));
        holderAt(list, 0).itemView.performClick();
        Intent dial = nextStarted();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("*123*20#", dial.getData().getSchemeSpecificPart());

        assertEquals("Buy", text(list, 1, R.id.txtVwBuyDial));
        holderAt(list, 1).itemView.performClick();
        // Row 1 is bought through the confirm button; it fails until ContentServer allows
        // purchases for the number, then succeeds with the bundle's name in the message.
        bundles.findViewById(R.id.llBtnOfrBuyConfirm).performClick();
        waitForSnack(bundles, "Purchase not completed");
        ContentServer.allowMyPlanPurchase(PHONE);
        holderAt(list, 1).itemView.performClick();
        bundles.findViewById(R.id.llBtnOfrBuyConfirm).performClick();
        waitForSnack(bundles, "Your purchase of 60 minutes 7 days is successful");
        // Row 2 costs more than the balance, and its purchase ends with the insufficient-balance
        // message.
        holderAt(list, 2).itemView.performClick();
        bundles.findViewById(R.id.llBtnOfrBuyConfirm).performClick();
        waitForSnack(bundles, "Insufficient balance");
    }

    @Test
    public void myOffersListTheNumbersOffersAndDialTheirCode() throws Exception {
        Activity offers = open(loaded(myPlan(PHONE)), R.id.llBtnMyOffer, MyOfferActivity.class);
        RecyclerView list = offers.findViewById(R.id.mRecycleOffers);
        // The offers arrive after the screen opens, so the count is waited for; the two rows
        // differ in whether llView6FrOffer shows, and row 1's tap dials its code.
        waitUntil(() -> list.getAdapter().getItemCount() == 2);
        assertEquals("2GB for 49 Tk", text(list, 0, R.id.txtVwTitleInternetFrOffer));
        assertEquals(View.GONE, holderAt(list, 0).itemView.findViewById(R.id.llView6FrOffer).getVisibility());
        assertEquals(View.VISIBLE, holderAt(list, 1).itemView.findViewById(R.id.llView6FrOffer).getVisibility());
        holderAt(list, 1).itemView.performClick();
        assertEquals("*123*19#", nextStarted().getData().getSchemeSpecificPart());
    }

    @Test
    public void currentInternetPacksAndSmsAndVoiceBalances() throws Exception {
        Activity plan = loaded(myPlan(PHONE));
        // Each pack screen is opened from the same loaded My Plan; the SMS and voice buttons both
        // open CurrentSMSPackagesActivity, and the row's text shows which balance it lists.
        RecyclerView internet = open(plan, R.id.rlBtnInternet, CurrentInternetBundlesActivity.class).findViewById(R.id.mRecycleVPLan);
        assertEquals(1, internet.getAdapter().getItemCount());
        assertEquals("1GB 7 days", text(internet, 0, R.id.txtVwTitleInternet));
        assertEquals("256.00 MB consumed", text(internet, 0, R.id.txtVwUsedDat));
        assertEquals("from 1.00 GB", text(internet, 0, R.id.txtVwTotalData));

        RecyclerView sms = open(plan, R.id.rlBtnSMS, CurrentSMSPackagesActivity.class).findViewById(R.id.mRecycleVPLan);
        assertEquals("50 sms", text(sms, 0, R.id.txtVwUsedDat));
        RecyclerView voice = open(plan, R.id.rlBtnVoice, CurrentSMSPackagesActivity.class).findViewById(R.id.mRecycleVPLan);
        assertEquals("30 mins", text(voice, 0, R.id.txtVwUsedDat));
    }
}
