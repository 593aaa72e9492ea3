package com.ixronix.noor.content;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ixronix.noor.AppTestCase;
import com.ixronix.noor.R;
import com.ixronix.noor.activitys.featureactivity.home.MainActivity;
import com.ixronix.noor.appdata.preferences.AppPreference;

import stubserver.ContentServer;

import static org.robolectric.Shadows.shadowOf;

/** A logged-in user who has granted storage, on the content screens. */
public abstract class ContentTestCase extends AppTestCase {

    protected static final String PHONE = "8801812345678";

    /** Home screen for the number; a subscribed one is on the 7-day trial (243) Splash checks. */
    protected MainActivity home(boolean subscribed) throws Exception {
        // Android's runtime sets the VM's user agent, which the download log sends; the JVM does not
        System.setProperty("http.agent", "Dalvik/2.1.0 (Linux; U; Android 15; Robolectric)");
        shadowOf(app()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        AppPreference.getInstance(app()).setString("userPhone", PHONE);
        if (subscribed) {
            ContentServer.markSubscribed(PHONE, "243");
        }
        return home();
    }

    /** The next screen the app asks for, once its requests are done. */
    protected Intent next() throws Exception {
        final Intent[] next = new Intent[1];
        waitUntil(() -> (next[0] = nextStarted()) != null);
        return next[0];
    }

    /** Taps the row of the screen's list and opens the screen it asks for. */
    protected Activity tap(Activity screen, int listId, int pos) throws Exception {
        holderAt(screen.findViewById(listId), pos).itemView.performClick();
        return follow(next());
    }

    protected CharSequence title(RecyclerView list, int pos) {
        return ((TextView) holderAt(list, pos).itemView.findViewById(R.id.txtVwTitle)).getText();
    }

    protected void goOffline() {
        shadowOf((ConnectivityManager) app().getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
    }
}
