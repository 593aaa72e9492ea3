package com.ixronix.noor.account;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.ixronix.noor.AppTestCase;
import com.ixronix.noor.R;
import com.ixronix.noor.activitys.featureactivity.home.MainActivity;
import com.ixronix.noor.appdata.constent.AppConstant;
import com.ixronix.noor.appdata.preferences.AppPreference;

import org.junit.Test;

import stubserver.ContentServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class SmsAlertTest extends AppTestCase {

    private static final String PHONE = "8801812345678";

    private static int icon(Activity screen) {
        ImageView icon = screen.findViewById(R.id.imgArt);
        return icon.getDrawable() == null ? 0 : shadowOf(icon.getDrawable()).getCreatedFromResId();
    }

    /** Taps the toolbar's alert icon and returns the message the dialog shows. */
    private static String openAlert(Activity screen) {
        View alert = screen.findViewById(R.id.llAlrt);
        assertEquals(View.VISIBLE, alert.getVisibility());
        assertEquals(View.VISIBLE, screen.findViewById(R.id.imgArt).getVisibility());
        alert.performClick();
        assertEquals(View.VISIBLE, screen.findViewById(R.id.llAlertDialog).getVisibility());
        return ((TextView) screen.findViewById(R.id.txtMessage)).getText().toString();
    }

    @Test
    public void alertIconShowsTheNumbersStatusAndSwitchesIt() throws Exception {
        AppPreference.getInstance(app()).setString("userPhone", PHONE);
        MainActivity home = home();
        waitUntil(() -> icon(home) == R.drawable.ic_sms_alrt_off);
        assertEquals(home.getString(R.string.homNamazAlartMsg), openAlert(home));
        assertEquals(home.getString(R.string.homNamazAlart), ((TextView) home.findViewById(R.id.txtTitle)).getText().toString());
        home.findViewById(R.id.llBtnAction).performClick();
        waitUntil(() -> icon(home) == R.drawable.ic_sms_alrt_on);
        assertTrue(ContentServer.isAlertOn(PHONE, "909"));

        assertEquals(home.getString(R.string.homNamazAlartMsgCencle), openAlert(home));
        home.findViewById(R.id.llBtnAction).performClick();
        waitUntil(() -> icon(home) == R.drawable.ic_sms_alrt_off);
        assertFalse(ContentServer.isAlertOn(PHONE, "909"));

        AppCompatActivity ramadan = (AppCompatActivity) follow(openMenu(home, AppConstant.getInstance(app()).getRamadanId()));
        assertEquals("রমজান", ramadan.getSupportActionBar().getTitle().toString());
        waitUntil(() -> icon(ramadan) == R.drawable.ic_sms_alrt_off);
        assertEquals(home.getString(R.string.homifterAlertMsg), openAlert(ramadan));
        ramadan.findViewById(R.id.llBtnAction).performClick();
        waitUntil(() -> icon(ramadan) == R.drawable.ic_sms_alrt_on);
        assertTrue(ContentServer.isAlertOn(PHONE, "910"));
    }
}
