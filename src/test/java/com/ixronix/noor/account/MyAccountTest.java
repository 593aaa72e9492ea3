/*
 * Checks MyAccountActivity, which lists a number's subscriptions and download history from the
 * stub ContentServer. The first test seeds the server with one subscription and one download
 * posted to Download.php. It stores the number in "userPhone" and then reaches the screen through
 * the settings menu. The second test removes the active network and checks that the progress view
 * is still hidden.
 */
package com.ixronix.noor.account;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ixronix.noor.AppTestCase;
import com.ixronix.noor.R;
import com.ixronix.noor.activitys.featureactivity.MyAccountActivity;
import com.ixronix.noor.appdata.constent.AppConstant;
import com.ixronix.noor.appdata.preferences.AppPreference;

import org.junit.Test;

import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import stubserver.ContentServer;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

public class MyAccountTest extends AppTestCase {

    private String text(RecyclerView list, int pos, int id) {
        // Reads the text of the view with the given id inside the list row at pos, so a row's
        // fields can be compared.
        return ((TextView) holderAt(list, pos).itemView.findViewById(id)).getText().toString();
    }

    @Test
    public void settingsOpenTheNumbersSubscriptionAndDownloadHistory() throws Exception {
        String phone = "8801812345678";
        ContentServer.markSubscribed(phone, "244");
        // a download the app logged earlier for the number
        HttpURLConnection download = (HttpURLConnection) new URL(ContentServer.start() + "/mobsvc/Download.php").openConnection();
        // The download is posted as a form body to the same endpoint the app logs to, giving the
        // history one entry; the reply must read SUCCESSFUL.
        download.setDoOutput(true);
        download.getOutputStream().write(("sMSISDN=" + phone + "&sContentCode=W12&sContentTitle=Kaaba&charge=2.67").getBytes(StandardCharsets.UTF_8));
        assertEquals("SUCCESSFUL", new String(download.getInputStream().readAllBytes(), StandardCharsets.UTF_8));
        AppPreference.getInstance(app()).setString("userPhone", phone);

        Activity settings = follow(openMenu(home(), AppConstant.getInstance(app()).getSettingId()));
        settings.findViewById(R.id.strngAmarAccount).performClick();
        Intent next = nextStarted();
        assertEquals(MyAccountActivity.class.getName(), next.getComponent().getClassName());
        Activity account = follow(next);

        RecyclerView subscriptions = account.findViewById(R.id.recycleVSubscrib);
        RecyclerView downloads = account.findViewById(R.id.recycleVDownload);
        // The subscriptions arrive from the server after the screen opens, so the count is polled
        // before the rows are checked.
        waitUntil(() -> subscriptions.getAdapter().getItemCount() > 0);
        assertEquals(1, subscriptions.getAdapter().getItemCount());
        assertEquals("Noor daily pack", text(subscriptions, 0, R.id.txtVwTitle));
        assertEquals("Active", text(subscriptions, 0, R.id.txtVwTime));
        assertEquals(1, downloads.getAdapter().getItemCount());
        assertEquals("Kaaba", text(downloads, 0, R.id.txtVwTitle));
        assertEquals("2.67", text(downloads, 0, R.id.txtVwCharge));
    }

    @Test
    public void withNoHistoryToShowTheWaitGoes() throws Exception {
        AppPreference.getInstance(app()).setString("userPhone", "8801812345678");
        // A null active network means no connection; the test passes once llProgress is GONE.
        shadowOf((ConnectivityManager) app().getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        MyAccountActivity account = launch(MyAccountActivity.class);
        waitUntil(() -> account.findViewById(R.id.llProgress).getVisibility() == View.GONE);
    }
}
