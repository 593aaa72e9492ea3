package com.ixronix.noor.myplan;

import android.app.Activity;
import android.content.Intent;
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

import stubserver.ContentServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class MyPlanTest extends AppTestCase {

    private static final String PHONE = "8801812345678";

    /** Logs the number in, opens My Plan from the drawer and waits for the account to load. */
    private Activity myPlan(String phone) throws Exception {
        AppPreference.getInstance(app()).setString("userPhone", phone);
        return myPlan(home());
    }

    private Activity myPlan(MainActivity home) throws Exception {
        Intent next = openMenu(home, AppConstant.getInstance(app()).getMyPlanId());
        assertEquals(MyPlanjActivity.class.getName(), next.getComponent().getClassName());
        return follow(next);
    }

    static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    String text(RecyclerView list, int pos, int id) {
        return ((TextView) holderAt(list, pos).itemView.findViewById(id)).getText().toString();
    }

    /** Whether the screen shows a text, e.g. in a snackbar. */
    static boolean shows(View view, String text) {
        if (view instanceof TextView && view.isShown() && ((TextView) view).getText().toString().equals(text)) {
            return true;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            if (shows(((ViewGroup) view).getChildAt(i), text)) {
                return true;
            }
        }
        return false;
    }

    private Activity open(Activity from, int button, Class<?> screen) throws Exception {
        from.findViewById(button).performClick();
        Intent next = nextStarted();
        assertEquals(screen.getName(), next.getComponent().getClassName());
        return follow(next);
    }

    @Test
    public void showsBalanceValidityUsageAndFlatRateOffers() throws Exception {
        Activity plan = myPlan(PHONE);
        waitUntil(() -> text(plan, R.id.txtVwCircleTxtInternet).length() > 0 && text(plan, R.id.txtVwCurrentAmount).length() > 0);
        assertEquals(PHONE, text(plan, R.id.txtVwPhoneNumber));
        assertEquals("BDT 150.00", text(plan, R.id.txtVwCurrentAmount));
        assertEquals("Validity 31 DEC 30", text(plan, R.id.txtVwValidity));
        assertEquals("768.00MB", text(plan, R.id.txtVwCircleTxtInternet));
        assertEquals("Total use 256.0MB from 1.0GB", text(plan, R.id.txtVwSubTitleInternet));
        assertEquals("30 Min", text(plan, R.id.txtVwSubTitleInternetVoice));
        assertEquals("Total left 50 SMS", text(plan, R.id.txtVwSubTitleSMS));

        RecyclerView offers = plan.findViewById(R.id.mRecycleOffers);
        assertEquals(2, offers.getAdapter().getItemCount());
        assertEquals("1GB Internet", text(offers, 0, R.id.txtVwTitleInternetFrOffer));
        assertEquals("\u09f3249", text(offers, 1, R.id.txtVwTitleOfferPrice));
    }

    @Test
    public void myPlanNeedsLoginAndTheOperatorsPrepaidBrand() throws Exception {
        MainActivity home = home();
        Activity noLogin = myPlan(home);
        assertEquals(LoginRobiOtpActivity.class.getName(), nextStarted().getComponent().getClassName());
        assertTrue(noLogin.isFinishing());

        AppPreference.getInstance(app()).setString("userPhone", "8801612345678");
        Activity otherBrand = myPlan(home);
        waitUntil(() -> otherBrand.findViewById(R.id.rlChackRobi).getVisibility() == View.VISIBLE);
        assertEquals("", text(otherBrand, R.id.txtVwCurrentAmount));
        otherBrand.findViewById(R.id.llDiologClose).performClick();
        assertTrue(otherBrand.isFinishing());
    }
}
