package com.ixronix.noor;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Switch;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.ixronix.noor.activitys.comonactivity.SplashActivity;
import com.ixronix.noor.activitys.featureactivity.CompassActivity;
import com.ixronix.noor.activitys.featureactivity.LoginRobiOtpActivity;
import com.ixronix.noor.activitys.featureactivity.azan.AlarmReceiver;
import com.ixronix.noor.activitys.featureactivity.hajj.HajjActivity;
import com.ixronix.noor.activitys.featureactivity.home.MainActivity;
import com.ixronix.noor.activitys.featureactivity.kurbani.KoshaiContentListActivity;
import com.ixronix.noor.activitys.featureactivity.map.MapListActivity;
import com.ixronix.noor.activitys.featureactivity.quiz.activity.QuizActivity;
import com.ixronix.noor.activitys.featureactivity.slide_splash.SplashSlideActivity;
import com.ixronix.noor.activitys.featureactivity.subscribe.SubscriptionActivity;
import com.ixronix.noor.activitys.featureactivity.tasbi_noor.TasbiNoorActivity;
import com.ixronix.noor.appdata.constent.AppConstant;
import com.ixronix.noor.appdata.preferences.AppPreference;
import com.ixronix.noor.appdata.sqlite.SawabDbController;
import com.ixronix.noor.appdata.sqlite.SawabDbHelper;
import com.ixronix.noor.helperclass.ApiToSqlDataLoader;
import com.ixronix.noor.networkmodule.apiparams.ApiParams;
import com.ixronix.noor.utility.DialogUtility;
import com.ixronix.noor.helperclass.namazer_time.AzanTime;
import com.ixronix.noor.helperclass.namazer_time.NamazTime;

import org.junit.Before;
import org.junit.Test;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashSet;
import java.util.Set;

import stubserver.ContentServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class StartTest extends AppTestCase {

    private static final String PHONE = "8801812345678";

    /**
     * The app keeps its preferences, database and context in singletons, which outlive the test's
     * application: each test starts them afresh, as a new install would.
     */
    @Before
    public void freshInstall() throws Exception {
        for (Class<?> c : new Class<?>[]{AppPreference.class, SawabDbHelper.class, AppConstant.class, ApiParams.class,
                ApiToSqlDataLoader.class, DialogUtility.class}) {
            for (Field f : c.getDeclaredFields()) {
                if (Modifier.isStatic(f.getModifiers()) && !Modifier.isFinal(f.getModifiers())
                        && (f.getType() == c || f.getType() == Context.class)) {
                    f.setAccessible(true);
                    f.set(null, null);
                }
            }
        }
    }

    @Test
    public void firstStartShowsSlidesKeepsChoicesThenDownloadsMenuAndOpensHome() throws Exception {
        launch(SplashActivity.class);
        Intent slides = nextStarted();
        assertEquals(SplashSlideActivity.class.getName(), slides.getComponent().getClassName());

        SplashSlideActivity slide = (SplashSlideActivity) follow(slides);
        View next = slide.findViewById(R.id.rlNxt);
        pageView(slide, R.id.rlbtnGPS).performClick();
        next.performClick();
        idle();
        pageView(slide, R.id.rlbtnNotif).performClick();
        next.performClick();
        idle();
        assertEquals(slide.getString(R.string.splshSlidDone), ((TextView) slide.findViewById(R.id.txtNxt)).getText().toString());
        next.performClick();
        Intent back = nextStarted();
        assertEquals(SplashActivity.class.getName(), back.getComponent().getClassName());
        AppPreference pref = AppPreference.getInstance(app());
        assertFalse(pref.getBoolean("dontShowSlideSplash", true));
        assertTrue(pref.getBoolean("stngLocation", false));
        assertTrue(pref.getBoolean("stngNotification", false) && pref.getBoolean("isSetAzan0", false));

        follow(back);
        assertEquals(MainActivity.class.getName(), awaitNext().getComponent().getClassName());
        assertTrue(new SawabDbController(app()).getAllMainMenuData().size() > 0);
    }

    @Test
    public void homeListsTheMenusAndABillboardPageOpensItsFeature() throws Exception {
        MainActivity home = home();
        int menus = new SawabDbController(app()).getAllMainMenuData().size();
        assertEquals(menus, ((RecyclerView) home.findViewById(R.id.recycleVDrawerMenu)).getAdapter().getItemCount());
        assertEquals(menus, ((RecyclerView) home.findViewById(R.id.rvH)).getAdapter().getItemCount());

        ViewPager pager = home.findViewById(R.id.pagerView);
        waitUntil(() -> pager.getAdapter() != null);
        assertEquals(4, pager.getAdapter().getCount()); // the prayer page and three features
        pager.setCurrentItem(3);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        pageView(home, R.id.llFeature).performClick();
        Intent feature = nextStarted();
        assertTrue(feature.getBooleanExtra("switchToFeature", false));
        follow(feature);
        Intent quiz = awaitNext();
        assertEquals(QuizActivity.class.getName(), quiz.getComponent().getClassName());
        assertEquals(AppConstant.getInstance(app()).getQuizId(), quiz.getStringExtra("contentFileSawabId"));
    }

    @Test
    public void prayerPageShowsTheFivePrayerTimesAndTheCountDownToTheNext() throws Exception {
        MainActivity home = home();
        ViewPager pager = home.findViewById(R.id.pagerView);
        waitUntil(() -> pager.getAdapter() != null);
        ArrayList<AzanTime> times = new NamazTime().getAzanTime(app());
        int[] prayers = {0, 2, 3, 5, 6};
        int[] names = {R.string.namazerNamFozor, R.string.namazerNamJohor, R.string.namazerNamAsor, R.string.namazerNamMugrib, R.string.namazerNamEsha};
        Calendar now = Calendar.getInstance();
        int nowMinute = now.get(Calendar.HOUR_OF_DAY) * 60 + now.get(Calendar.MINUTE);
        int next = 0;
        while (next < 5 && minuteOf(times.get(prayers[next])) <= nowMinute) {
            next++;
        }
        int nextMinute = next < 5 ? minuteOf(times.get(prayers[next])) : minuteOf(times.get(0)) + 24 * 60;
        next %= 5;

        int[] titles = {R.id.txtTitle1, R.id.txtTitle2, R.id.txtTitle3, R.id.txtTitle4, R.id.txtTitle5};
        int[] slots = {R.id.txtFazorTime, R.id.txtZohorTime, 0, R.id.txtMugribTime, R.id.txtEshaTime};
        Set<String> shown = new HashSet<>();
        for (int slot = 0; slot < 5; slot++) {
            String title = ((TextView) pageView(home, titles[slot])).getText().toString();
            shown.add(title);
            for (int p = 0; p < 5; p++) {
                if (slot != 2 && title.equals(home.getString(names[p]))) {
                    AzanTime t = times.get(prayers[p]);
                    String clock = new com.ixronix.noor.utility.CalendarUtility().timeFormateChanger12(t.getHoure() + ":" + t.getMinut());
                    assertTrue(((TextView) pageView(home, slots[slot])).getText().toString().contains(clock.substring(0, clock.length() - 3)));
                }
            }
        }
        assertEquals(5, shown.size());
        assertEquals(home.getString(names[next]), ((TextView) pageView(home, R.id.txtTitle3)).getText().toString());
        int left = number(pageView(home, R.id.homTxtVw_timeH)) * 3600 + number(pageView(home, R.id.homTxtVw_timeM)) * 60
                + number(pageView(home, R.id.homTxtVw_timeS));
        assertTrue("count-down " + left, Math.abs(left - (nextMinute - nowMinute) * 60) <= 120);
    }

    @Test
    public void laterStartOfflineOpensHomeFromTheCachedMenuOrSaysThereIsNone() throws Exception {
        home();
        drain();
        ConnectivityManager cm = (ConnectivityManager) app().getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(null);

        launch(SplashActivity.class);
        MainActivity home = (MainActivity) follow(awaitNext());
        assertTrue(((RecyclerView) home.findViewById(R.id.recycleVDrawerMenu)).getAdapter().getItemCount() > 0);
        assertEquals(1, ((ViewPager) home.findViewById(R.id.pagerView)).getAdapter().getCount()); // the prayer page

        new SawabDbController(app()).deleteTbls("main_menu");
        drain();
        SplashActivity splash = launch(SplashActivity.class);
        String noInternet = app().getString(R.string.noInternet);
        waitUntil(() -> shows(splash.getWindow().getDecorView(), noInternet));
        assertNull(nextStarted());
    }

    @Test
    public void drawerOpensFreeMenusAndSendsNonSubscribersToSubscriptionUntilTheySubscribe() throws Exception {
        AppPreference pref = AppPreference.getInstance(app());
        pref.setString("userPhone", PHONE);
        MainActivity home = home();
        waitUntil(() -> "N".equals(pref.getString("userIsSubscribe")));
        String compass = AppConstant.getInstance(app()).getCompassId();
        Intent free = openMenu(home, compass);
        assertEquals(CompassActivity.class.getName(), free.getComponent().getClassName());
        assertEquals(compass, free.getStringExtra("contentFileSawabId"));
        assertEquals("কিবলা কম্পাস", free.getStringExtra("toolBarTitle"));

        String tasbih = AppConstant.getInstance(app()).getTasbiId();
        Intent gated = openMenu(home, tasbih);
        assertEquals(SubscriptionActivity.class.getName(), gated.getComponent().getClassName());

        ContentServer.markSubscribed(PHONE, "244");
        Activity subscription = follow(gated);
        waitUntil(() -> "Y".equals(pref.getString("userIsSubscribe")));
        subscription.onBackPressed();
        shadowOf(home).receiveResult(gated, shadowOf(subscription).getResultCode(), shadowOf(subscription).getResultIntent());
        Intent opened = nextStarted();
        assertEquals(TasbiNoorActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals(tasbih, opened.getStringExtra("contentFileSawabId"));
    }

    @Test
    public void routerOpensGatedMenusInTheTrialReloadsOn593AndOpensLoginOnMinus2() throws Exception {
        AppPreference.getInstance(app()).setString("userPhone", PHONE);
        ContentServer.markSubscribed(PHONE, "243");
        MainActivity home = home();
        assertEquals(TasbiNoorActivity.class.getName(),
                openMenu(home, AppConstant.getInstance(app()).getTasbiId()).getComponent().getClassName());

        launch(MainActivity.class, feature("-2"));
        assertEquals(LoginRobiOtpActivity.class.getName(), nextStarted().getComponent().getClassName());

        launch(MainActivity.class, feature("593"));
        Intent reload = nextStarted();
        assertEquals(SplashActivity.class.getName(), reload.getComponent().getClassName());
        new SawabDbController(app()).deleteTbls("main_menu");
        follow(reload);
        assertEquals(MainActivity.class.getName(), awaitNext().getComponent().getClassName());
        assertTrue(new SawabDbController(app()).getAllMainMenuData().size() > 0);
    }

    @Test
    public void deepLinksOpenTheirScreens() throws Exception {
        home();
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("noor://app.example/mosque-locator"));
        assertEquals(MainActivity.class.getName(), app().getPackageManager().resolveActivity(link, 0).activityInfo.name);
        launch(MainActivity.class, link.setClass(app(), MainActivity.class));
        Intent map = nextStarted();
        assertEquals(MapListActivity.class.getName(), map.getComponent().getClassName());
        assertEquals(AppConstant.MAP_PLACE_KEYWORD[0], map.getStringExtra("mapSearchKey"));

        launch(MainActivity.class, new Intent(Intent.ACTION_VIEW, Uri.parse("noor://app.example/qurbani-koshai")).setClass(app(), MainActivity.class));
        Intent koshai = nextStarted();
        assertEquals(KoshaiContentListActivity.class.getName(), koshai.getComponent().getClassName());
        assertEquals("2624", koshai.getStringExtra("contentFileSawabId"));

        launch(MainActivity.class, new Intent(Intent.ACTION_VIEW, Uri.parse("noor://app.example/hajj")).setClass(app(), MainActivity.class));
        Intent hajj = awaitNext();
        assertEquals(HajjActivity.class.getName(), hajj.getComponent().getClassName());
        assertEquals("হজ", hajj.getStringExtra("toolBarTitle"));
    }

    @Test
    public void languageSwitchRestartsTheAppInEnglish() throws Exception {
        MainActivity home = home();
        Activity settings = follow(openMenu(home, AppConstant.getInstance(app()).getSettingId()));
        settings.findViewById(R.id.rlLan).performClick();
        Intent restart = nextStarted(); // after the screens were closed
        drain();
        assertEquals(SplashActivity.class.getName(), restart.getComponent().getClassName());

        follow(restart);
        MainActivity english = (MainActivity) follow(awaitNext());
        assertEquals("Qibla Compass", new SawabDbController(app()).getMainMenuByIdData("menu_id", "550").get(0).getMenuName());
        ViewPager pager = english.findViewById(R.id.pagerView);
        waitUntil(() -> pager.getAdapter() != null);
        assertEquals("Fajr", english.getString(R.string.namazerNamFozor));
        assertTrue(shows(english.getWindow().getDecorView(), "Fajr"));
    }

    @Test
    public void notificationSwitchSetsAndClearsTheAzanAlarmsAndLocationSwitchIsKept() throws Exception {
        MainActivity home = home();
        String setting = AppConstant.getInstance(app()).getSettingId();
        Activity settings = follow(openMenu(home, setting));
        Switch notification = settings.findViewById(R.id.swNotification);
        notification.performClick();
        AlarmManager alarms = (AlarmManager) app().getSystemService(Context.ALARM_SERVICE);
        assertEquals(6, shadowOf(alarms).getScheduledAlarms().size());

        notification.performClick();
        assertFalse(AppPreference.getInstance(app()).getBoolean("isSetAzan0", true));
        Intent fired = shadowOf(shadowOf(alarms).getScheduledAlarms().get(0).operation).getSavedIntent();
        assertEquals(AlarmReceiver.class.getName(), fired.getComponent().getClassName());
        new AlarmReceiver().onReceive(app(), fired);
        NotificationManager notifications = (NotificationManager) app().getSystemService(Context.NOTIFICATION_SERVICE);
        assertTrue(shadowOf(notifications).getAllNotifications().isEmpty());

        settings.findViewById(R.id.swLocation).performClick();
        Activity again = follow(openMenu(home, setting));
        assertTrue(((Switch) again.findViewById(R.id.swLocation)).isChecked());
        assertFalse(((Switch) again.findViewById(R.id.swNotification)).isChecked());
    }

    private Intent feature(String menuId) {
        return new Intent(app(), MainActivity.class).putExtra("switchToFeature", true)
                .putExtra("toolBarTitle", "").putExtra("contentFileSawabId", menuId);
    }

    /** Forgets the screens asked for so far (the home screen asks for the storage permission). */
    private void drain() {
        while (nextStarted() != null) {
            // dropped
        }
    }

    private Intent awaitNext() throws Exception {
        final Intent[] next = new Intent[1];
        waitUntil(() -> (next[0] = nextStarted()) != null);
        return next[0];
    }

    /** The view of the page the pager shows now. */
    private View pageView(FragmentActivity a, int id) {
        ViewPager pager = a.findViewById(R.id.pagerView);
        Fragment page = a.getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.pagerView + ":" + pager.getCurrentItem());
        return page.getView().findViewById(id);
    }

    private static boolean shows(View view, String text) {
        if (view instanceof TextView && view.isShown() && ((TextView) view).getText().toString().equals(text)) {
            return true;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (shows(((ViewGroup) view).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }

    private static int minuteOf(AzanTime t) {
        return Integer.parseInt(t.getHoure()) * 60 + Integer.parseInt(t.getMinut());
    }

    /** The digits of a text view (Bangla or Latin) as a number. */
    private static int number(View view) {
        int n = 0;
        for (char c : ((TextView) view).getText().toString().toCharArray()) {
            n = n * 10 + Character.getNumericValue(c);
        }
        return n;
    }
}
