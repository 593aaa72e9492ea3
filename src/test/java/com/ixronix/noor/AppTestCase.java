package com.ixronix.noor;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;

import androidx.recyclerview.widget.RecyclerView;

import com.ixronix.noor.activitys.comonactivity.SplashActivity;
import com.ixronix.noor.activitys.featureactivity.home.MainActivity;
import com.ixronix.noor.appdata.preferences.AppPreference;
import com.ixronix.noor.datamodel.MainMenuDataModel;
import com.ixronix.noor.appdata.sqlite.SawabDbController;
import com.google.firebase.database.FirebaseDatabase;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.Locale;
import java.util.TimeZone;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import stubserver.ContentServer;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * Runs the app under Robolectric against the stand-in servers: every server address points at the
 * in-process ContentServer, whose posted state is cleared before each test.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestCase {
    static {
        ContentServer.start();
    }

    /** Singletons of the app that a new process starts without; Robolectric keeps statics from test to test. */
    private static final String[] SINGLETONS = {"helperclass.ApiToSqlDataLoader", "audio.PlayerManager",
            "activitys.featureactivity.islamic_calendar.CustomIslamicCalendarData",
            "activitys.featureactivity.hajj.usertracker.UserTrackingAPI", "activitys.featureactivity.quranLurn27.AudioFileDownload",
            "activitys.featureactivity.tracker_calendar.NamazFastingTrackerUtility",
            "activitys.featureactivity.tracker_calendar.CustomIslamicCalendarData", "activitys.featureactivity.azan.SetAzanAlarm",
            "appdata.constent.AppConstant", "appdata.sqlite.SawabDbHelper", "appdata.preferences.AppPreference",
            "utility.DialogUtility", "utility.NoorAdParser", "utility.ShareUtility", "utility.SnackUtility",
            "appfile.CustomFirebaseAnalytics", "appfile.CustomGoogleAnalytics", "appfile.FacebookAnalyticsUtility",
            "networkmodule.retrofitnetwork.InvokeApi", "networkmodule.network.UploadBaseNetwork",
            "networkmodule.network.BaseHttpRequest", "networkmodule.apiparams.ApiParams"};

    /** The queue the app's AsyncTasks run on in this test: a task put on it runs after those the app queued. */
    protected ExecutorService appQueue;

    @Before
    public void startAsNewProcess() throws Exception {
        ContentServer.reset();
        // the Firebase stand-in dates its Ramadan window when it is made: made afresh, in the zone this test sets
        Field firebase = FirebaseDatabase.class.getDeclaredField("instance");
        firebase.setAccessible(true);
        firebase.set(null, null);
        // AsyncTasks run one after another, as on a device, on a queue of this test's own: a task an earlier
        // test left waiting (a stream, say) must not hold up this one's.
        appQueue = Executors.newSingleThreadExecutor(task -> {
            Thread thread = new Thread(task, "AsyncTask");
            thread.setDaemon(true);
            return thread;
        });
        ShadowPausedAsyncTask.overrideExecutor(appQueue);
        for (String name : SINGLETONS) {
            for (Field field : Class.forName("com.ixronix.noor." + name).getDeclaredFields()) {
                int m = field.getModifiers();
                if (Modifier.isStatic(m) && !Modifier.isFinal(m) && !field.getType().isPrimitive()) {
                    field.setAccessible(true);
                    field.set(null, field.getName().equals("VALUE_API_APP_ID") ? "66" : null);
                }
            }
        }
    }

    /** Sets the device's zone to whole minutes off UTC. */
    protected static void zone(int minutes) {
        TimeZone.setDefault(TimeZone.getTimeZone(String.format(Locale.ROOT, "GMT%s%02d:%02d", minutes < 0 ? "-" : "+", Math.abs(minutes) / 60, Math.abs(minutes) % 60)));
    }

    /** Sets the device's zone so that its clock reads h:m now (the seconds run on), whatever the real time. */
    protected static void clockAt(int h, int m) {
        int day = 24 * 60;
        int offset = Math.floorMod(h * 60 + m - (int) (System.currentTimeMillis() / 60000 % day), day);
        zone(offset > day / 2 ? offset - day : offset);
    }

    /** Location on in the settings, and the device's last fix at this place. */
    protected void locatedAt(double latitude, double longitude) {
        AppPreference.getInstance(app()).setBoolean("stngLocation", true);
        shadowOf(app()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        LocationManager lm = (LocationManager) app().getSystemService(Context.LOCATION_SERVICE);
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(latitude);
        fix.setLongitude(longitude);
        fix.setTime(System.currentTimeMillis());
        shadowOf(lm).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        shadowOf(lm).setLastKnownLocation(LocationManager.GPS_PROVIDER, fix);
    }

    protected Application app() {
        return RuntimeEnvironment.getApplication();
    }

    protected <T extends Activity> T launch(Class<T> activity) {
        return launch(activity, new Intent(app(), activity));
    }

    protected <T extends Activity> T launch(Class<T> activity, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(activity, intent).setup();
        idle();
        return controller.get();
    }

    /** The activity the app asked to start next, or null. */
    protected Intent nextStarted() {
        return shadowOf(app()).getNextStartedActivity();
    }

    /** Starts the activity the app asked for, as the system would. */
    protected Activity follow(Intent intent) throws ClassNotFoundException {
        @SuppressWarnings("unchecked")
        Class<? extends Activity> c = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        return launch(c, intent);
    }

    /** A later start: Splash (slides already seen) downloads the main menu and opens the home screen. */
    protected MainActivity home() throws Exception {
        AppPreference.getInstance(app()).setBoolean("dontShowSlideSplash", false);
        launch(SplashActivity.class);
        final Intent[] home = new Intent[1];
        waitUntil(() -> (home[0] = nextStarted()) != null);
        return (MainActivity) follow(home[0]);
    }

    /** The home screen of a number on the free trial (service 243), which opens the gated menus. */
    protected MainActivity subscribedHome() throws Exception {
        String phone = "8801712345678";
        AppPreference.getInstance(app()).setString("userPhone", phone);
        ContentServer.markSubscribed(phone, "243");
        return home();
    }

    /** Taps the home drawer's item for the menu id and returns the screen the app asks for. */
    protected Intent openMenu(MainActivity home, String menuId) throws Exception {
        RecyclerView drawer = home.findViewById(R.id.recycleVDrawerMenu);
        int pos = -1;
        java.util.List<MainMenuDataModel> menus = new SawabDbController(app()).getAllMainMenuData();
        for (int i = 0; i < drawer.getAdapter().getItemCount(); i++) {
            RecyclerView.ViewHolder holder = holderAt(drawer, i);
            CharSequence title = ((android.widget.TextView) holder.itemView.findViewById(R.id.txtVwTitle)).getText();
            for (MainMenuDataModel m : menus) {
                if (m.getMenuId().equals(menuId) && title.toString().equals(m.getMenuName())) {
                    pos = i;
                }
            }
            if (pos >= 0) {
                break;
            }
        }
        if (pos < 0) {
            fail("menu " + menuId + " is not in the drawer");
        }
        holderAt(drawer, pos).itemView.performClick();
        final Intent[] next = new Intent[1];
        waitUntil(() -> (next[0] = nextStarted()) != null);
        return next[0];
    }

    /** The list's own view holder for the position, bound as the list binds it. */
    @SuppressWarnings("unchecked")
    protected RecyclerView.ViewHolder holderAt(RecyclerView list, int pos) {
        RecyclerView.Adapter<RecyclerView.ViewHolder> adapter = list.getAdapter();
        RecyclerView.ViewHolder holder = adapter.createViewHolder(list, adapter.getItemViewType(pos));
        adapter.bindViewHolder(holder, pos);
        return holder;
    }

    protected void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs the main looper until the condition holds, while background requests finish. */
    protected void waitUntil(Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 30000;
        while (System.currentTimeMillis() < end) {
            idle();
            if (condition.call()) {
                return;
            }
            Thread.sleep(20);
        }
        fail("condition not reached in 30 s");
    }
}
