/*
 * Drives the app end to end under Robolectric against the in-process ContentServer. It covers
 * first-start slides, menu download and caching, the home billboard and prayer page, offline
 * starts, subscription gating, the router's special menu ids, deep links, the language switch and
 * azan alarms. Each test begins from the base class's reset to a new process. It then launches or
 * follows activities and checks the intents the app asks the system to start. Helpers at the end
 * drain or await those intents and read the pager's current page and its text views.
 */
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
import com.ixronix.noor.networkmodule.apiparams.ApiParams;
import com.ixronix.noor.utility.CalendarUtility;
import com.ixronix.noor.helperclass.namazer_time.AzanTime;
import com.ixronix.noor.helperclass.namazer_time.NamazTime;

import org.junit.Test;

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

    /**
     * The number the subscription tests store as userPhone. The drawer test leaves it unsubscribed
     * at first, then marks it subscribed on the server.
     */
    private static final String PHONE = "8801812345678";

    /** The app's singletons (preferences, database, context) outlive a test's application: start them afresh. */
    @Test
    public void firstStartShowsSlidesKeepsChoicesThenDownloadsMenuAndOpensHome() throws Exception {
        // A first start: no slide preference is stored, so Splash asks for the slides screen,
        // which follow starts.
        launch(SplashActivity.class);
        SplashSlideActivity slide = (SplashSlideActivity) follow(nextStarted());
        View next = slide.findViewById(R.id.rlNxt);
        // Taps the GPS button on the first slide and the notification button on the second. These
        // taps are what later make stngLocation, stngNotification and isSetAzan0 true.
        page(slide).findViewById(R.id.rlbtnGPS).performClick();
        next.performClick();
        idle();
        page(slide).findViewById(R.id.rlbtnNotif).performClick();
        next.performClick();
        idle();
        // On the last slide the Next button reads the Done text, so the third click leaves the
        // slides.
        assertEquals(slide.getString(R.string.splshSlidDone), text(slide.findViewById(R.id.rlNxt).getRootView(), R.id.txtNxt));
        next.performClick();
        Intent back = nextStarted();
        opens(SplashActivity.class, back);
        AppPreference pref = AppPreference.getInstance(app());
        // Read with a default of true, so false proves the slides stored the flag that makes later
        // starts skip them.
        assertFalse(pref.getBoolean("dontShowSlideSplash", true));
        assertTrue(pref.getBoolean("stngLocation", false));
        assertTrue(pref.getBoolean("stngNotification", false) && pref.getBoolean("isSetAzan0", false));

        // Back on Splash, the menu is downloaded before home is asked for. So once home is
        // awaited, the menu table is non-empty.
        follow(back);
        opens(MainActivity.class, awaitNext());
        assertTrue(new SawabDbController(app()).getAllMainMenuData().size() > 0);
    }

    @Test
    public void homeListsTheMenusAndABillboardPageOpensItsFeature() throws Exception {
        MainActivity home = home();
        // Both the drawer and the bottom bar list one row per stored menu.
        int menus = new SawabDbController(app()).getAllMainMenuData().size();
        assertEquals(menus, ((RecyclerView) home.findViewById(R.id.recycleVDrawerMenu)).getAdapter().getItemCount());
        assertEquals(menus, ((RecyclerView) home.findViewById(R.id.rvH)).getAdapter().getItemCount());

        ViewPager pager = home.findViewById(R.id.pagerView);
        waitUntil(() -> pager.getAdapter() != null);
        assertEquals(4, pager.getAdapter().getCount()); // the prayer page and three features
        pager.setCurrentItem(3);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3)); // taps closer than 2.5 s apart are dropped
        page(home).findViewById(R.id.llFeature).performClick();
        // The feature tap asks for an intermediate screen, which follow starts. That screen asks
        // for QuizActivity only after its background work, hence awaitNext.
        follow(nextStarted());
        Intent quiz = awaitNext();
        opens(QuizActivity.class, quiz);
        // The quiz screen receives AppConstant's quiz id as its content id.
        assertEquals(AppConstant.getInstance(app()).getQuizId(), quiz.getStringExtra("contentFileSawabId"));
    }

    @Test
    public void prayerPageShowsTheFivePrayerTimesAndTheCountDownToTheNext() throws Exception {
        MainActivity home = home();
        ViewPager pager = home.findViewById(R.id.pagerView);
        waitUntil(() -> pager.getAdapter() != null);
        // Takes entries 0, 2, 3, 5 and 6 of the azan times list as the five prayers, in the order
        // of the names below.
        ArrayList<AzanTime> times = new NamazTime().getAzanTime(app());
        int[] prayers = {0, 2, 3, 5, 6};
        int[] names = {R.string.namazerNamFozor, R.string.namazerNamJohor, R.string.namazerNamAsor, R.string.namazerNamMugrib, R.string.namazerNamEsha};
        Calendar now = Calendar.getInstance();
        int nowMinute = now.get(Calendar.HOUR_OF_DAY) * 60 + now.get(Calendar.MINUTE);
        int next = 0;
        // Finds the first prayer later than now; a prayer at the current minute already counts as
        // passed. For example, times 4:30, 12:05, 15:40, 18:10 and 19:30 with now at 16:00 give
        // next = 3.
        while (next < 5 && minuteOf(times.get(prayers[next])) <= nowMinute) {
            next++;
        }
        // Once every prayer has passed, the target is entry 0 tomorrow, its minute plus 1440. With
        // entry 0 at 4:30 and now at 21:00, that is 270 + 1440 = 1710, which is 450 minutes ahead.
        int nextMinute = next < 5 ? minuteOf(times.get(prayers[next])) : minuteOf(times.get(0)) + 24 * 60;

        // five slots: the next prayer in the middle with the count-down, the others with their times
        View page = page(home);
        int[] titles = {R.id.txtTitle1, R.id.txtTitle2, R.id.txtTitle3, R.id.txtTitle4, R.id.txtTitle5};
        // Slot 2, the middle one, shows the count-down instead of a time. It has no time view, so
        // the loop skips it.
        int[] slots = {R.id.txtFazorTime, R.id.txtZohorTime, 0, R.id.txtMugribTime, R.id.txtEshaTime};
        Set<String> shown = new HashSet<>();
        for (int slot = 0; slot < 5; slot++) {
            shown.add(text(page, titles[slot]));
            for (int p = 0; p < 5; p++) {
                if (slot != 2 && text(page, titles[slot]).equals(home.getString(names[p]))) {
                    AzanTime t = times.get(prayers[p]);
                    // Compares the formatted 12-hour text without its last three characters, so
                    // only the leading clock part must appear in the slot.
                    String clock = new CalendarUtility().timeFormateChanger12(t.getHoure() + ":" + t.getMinut());
                    assertTrue(text(page, slots[slot]).contains(clock.substring(0, clock.length() - 3)));
                }
            }
        }
        // Five distinct titles mean each prayer fills exactly one slot.
        assertEquals(5, shown.size());
        // next % 5 turns 5 (all passed) into 0, so after the last prayer the middle slot must name
        // the first one.
        assertEquals(home.getString(names[next % 5]), text(page, R.id.txtTitle3));
        int left = number(page, R.id.homTxtVw_timeH) * 3600 + number(page, R.id.homTxtVw_timeM) * 60 + number(page, R.id.homTxtVw_timeS);
        // Allows two minutes of slack. The reference counts whole minutes, while the shown
        // count-down also has seconds and keeps running.
        assertTrue("count-down " + left, Math.abs(left - (nextMinute - nowMinute) * 60) <= 120);
    }

    @Test
    public void laterStartOfflineOpensHomeFromTheCachedMenuOrSaysThereIsNone() throws Exception {
        home();
        // Drops the screens home already asked for, so the checks below see only what this offline
        // start asks for.
        drain();
        // No active network from here on, so Splash must work from the cached menu.
        shadowOf((ConnectivityManager) app().getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);

        launch(SplashActivity.class);
        MainActivity home = (MainActivity) follow(awaitNext());
        assertTrue(((RecyclerView) home.findViewById(R.id.recycleVDrawerMenu)).getAdapter().getItemCount() > 0);
        // Offline, the billboard holds only the prayer page.
        assertEquals(1, ((ViewPager) home.findViewById(R.id.pagerView)).getAdapter().getCount()); // the prayer page

        // With the cached menu deleted and no network, Splash has nothing to open. It must show
        // the noInternet text and ask for no screen.
        new SawabDbController(app()).deleteTbls("main_menu");
        drain();
        SplashActivity splash = launch(SplashActivity.class);
        waitUntil(() -> shows(splash.getWindow().getDecorView(), app().getString(R.string.noInternet)));
        assertNull(nextStarted());
    }

    @Test
    public void drawerOpensFreeMenusAndSendsNonSubscribersToSubscriptionUntilTheySubscribe() throws Exception {
        AppPreference pref = AppPreference.getInstance(app());
        pref.setString("userPhone", PHONE);
        MainActivity home = home();
        // The subscription check runs in the background. N is stored once the server's reply for
        // this unsubscribed number arrives.
        waitUntil(() -> "N".equals(pref.getString("userIsSubscribe")));
        String compass = AppConstant.getInstance(app()).getCompassId();
        Intent free = openMenu(home, compass);
        opens(CompassActivity.class, free);
        assertEquals(compass, free.getStringExtra("contentFileSawabId"));
        assertEquals("কিবলা কম্পাস", free.getStringExtra("toolBarTitle"));

        String tasbih = AppConstant.getInstance(app()).getTasbiId();
        Intent gated = openMenu(home, tasbih);
        opens(SubscriptionActivity.class, gated);

        // Marked on the server before the subscription screen starts, so that screen's check
        // stores Y.
        ContentServer.markSubscribed(PHONE, "244");
        Activity subscription = follow(gated);
        waitUntil(() -> "Y".equals(pref.getString("userIsSubscribe")));
        // Closing the subscription screen sets its result. Handing that result back to home makes
        // home open the menu it held back, the tasbih screen.
        subscription.onBackPressed();
        shadowOf(home).receiveResult(gated, shadowOf(subscription).getResultCode(), shadowOf(subscription).getResultIntent());
        Intent opened = nextStarted();
        opens(TasbiNoorActivity.class, opened);
        assertEquals(tasbih, opened.getStringExtra("contentFileSawabId"));
    }

    @Test
    public void routerOpensGatedMenusInTheTrialReloadsOn593AndOpensLoginOnMinus2() throws Exception {
        AppPreference.getInstance(app()).setString("userPhone", PHONE);
        // Service 243 is the free trial, so gated menus open directly without the subscription
        // screen.
        ContentServer.markSubscribed(PHONE, "243");
        MainActivity home = home();
        opens(TasbiNoorActivity.class, openMenu(home, AppConstant.getInstance(app()).getTasbiId()));

        // Menu id -2, sent through the switchToFeature extras, makes MainActivity ask for the
        // login screen.
        launch(MainActivity.class, feature("-2"));
        opens(LoginRobiOtpActivity.class, nextStarted());

        // Menu id 593 makes MainActivity ask for Splash. Because the cached menu is deleted before
        // following it, this Splash must download the menu again before home opens.
        launch(MainActivity.class, feature("593"));
        Intent reload = nextStarted();
        opens(SplashActivity.class, reload);
        new SawabDbController(app()).deleteTbls("main_menu");
        drain();
        follow(reload);
        opens(MainActivity.class, awaitNext());
        assertTrue(new SawabDbController(app()).getAllMainMenuData().size() > 0);
    }

    @Test
    public void deepLinksOpenTheirScreens() throws Exception {
        home();
        // The manifest resolves links in the noor scheme to MainActivity, which reads the link's
        // path and asks for that feature's screen.
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("noor://app.example/mosque-locator"));
        assertEquals(MainActivity.class.getName(), app().getPackageManager().resolveActivity(link, 0).activityInfo.name);
        launch(MainActivity.class, link.setClass(app(), MainActivity.class));
        Intent map = nextStarted();
        opens(MapListActivity.class, map);
        // mosque-locator opens the map list, searching for the first of AppConstant's place
        // keywords.
        assertEquals(AppConstant.MAP_PLACE_KEYWORD[0], map.getStringExtra("mapSearchKey"));

        launch(MainActivity.class, link("qurbani-koshai"));
        Intent koshai = nextStarted();
        opens(KoshaiContentListActivity.class, koshai);
        // qurbani-koshai opens the koshai list with content id 2624.
        assertEquals("2624", koshai.getStringExtra("contentFileSawabId"));

        launch(MainActivity.class, link("hajj"));
        // The hajj screen is asked for only after background work, so it is awaited rather than
        // read at once.
        Intent hajj = awaitNext();
        opens(HajjActivity.class, hajj);
        assertEquals("হজ", hajj.getStringExtra("toolBarTitle"));
    }

    @Test
    public void languageSwitchRestartsTheAppInEnglish() throws Exception {
        Activity settings = follow(openMenu(home(), AppConstant.getInstance(app()).getSettingId()));
        settings.findViewById(R.id.rlLan).performClick();
        Intent restart = nextStarted(); // after the screens were closed
        // Drops the remaining requests left from closing the screens, after the restart intent has
        // been taken.
        drain();
        opens(SplashActivity.class, restart);

        follow(restart);
        // After the restart, Splash downloads the menus again, now in English, so menu 550 is
        // stored under its English name.
        MainActivity english = (MainActivity) follow(awaitNext());
        assertEquals("Qibla Compass", new SawabDbController(app()).getMainMenuByIdData("menu_id", "550").get(0).getMenuName());
        ViewPager pager = english.findViewById(R.id.pagerView);
        waitUntil(() -> pager.getAdapter() != null);
        // Fajr is the English prayer title, so finding it shown proves the prayer page was drawn
        // in English.
        assertTrue(shows(english.getWindow().getDecorView(), "Fajr"));
    }

    @Test
    public void notificationSwitchSetsAndClearsTheAzanAlarmsAndLocationSwitchIsKept() throws Exception {
        MainActivity home = home();
        String setting = AppConstant.getInstance(app()).getSettingId();
        Activity settings = follow(openMenu(home, setting));
        Switch notification = settings.findViewById(R.id.swNotification);
        // Switching notifications on schedules six alarms with the AlarmManager.
        notification.performClick();
        AlarmManager alarms = (AlarmManager) app().getSystemService(Context.ALARM_SERVICE);
        assertEquals(6, shadowOf(alarms).getScheduledAlarms().size());

        notification.performClick();
        // Takes the saved intent of an alarm scheduled while the switch was on. With the switch
        // now off, the receiver must post no notification.
        Intent fired = shadowOf(shadowOf(alarms).getScheduledAlarms().get(0).operation).getSavedIntent();
        new AlarmReceiver().onReceive(app(), fired); // an alarm set before rings no more
        assertTrue(shadowOf((NotificationManager) app().getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications().isEmpty());

        // Location starts off and this click turns it on. Reopening settings must show the stored
        // states: location on, notifications off.
        settings.findViewById(R.id.swLocation).performClick();
        Activity again = follow(openMenu(home, setting));
        assertTrue(((Switch) again.findViewById(R.id.swLocation)).isChecked());
        assertFalse(((Switch) again.findViewById(R.id.swNotification)).isChecked());
    }

    private Intent feature(String menuId) {
        // The extras MainActivity's router reads: switchToFeature set, an empty toolbar title and
        // the menu id to open.
        return new Intent(app(), MainActivity.class).putExtra("switchToFeature", true)
                .putExtra("toolBarTitle", "").putExtra("contentFileSawabId", menuId);
    }

    private Intent link(String name) {
        return new Intent(Intent.ACTION_VIEW, Uri.parse("noor://app.example/" + name)).setClass(app(), MainActivity.class);
    }

    private static void opens(Class<?> screen, Intent intent) {
        assertEquals(screen.getName(), intent.getComponent().getClassName());
    }

    /** Forgets the screens asked for so far (the home screen asks for the storage permission). */
    private void drain() {
        // Each nextStarted call takes one request off the queue, so the loop ends once the queue
        // is empty.
        while (nextStarted() != null) {
            // dropped
        }
    }

    /** The next screen the app asks for, once its background work is done (permission requests skipped). */
    private Intent awaitNext() throws Exception {
        final Intent[] next = new Intent[1];
        // Requests without a component, such as permission requests, are taken off the queue and
        // skipped.
        waitUntil(() -> (next[0] = nextStarted()) != null && next[0].getComponent() != null);
        return next[0];
    }

    /** The page the pager shows now. */
    private View page(FragmentActivity a) {
        int shown = ((ViewPager) a.findViewById(R.id.pagerView)).getCurrentItem();
        // Finds the current page's fragment by the fragment pager adapter's tag for the position
        // shown.
        return a.getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.pagerView + ":" + shown).getView();
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    private static boolean shows(View view, String text) {
        if (view instanceof TextView && view.isShown() && ((TextView) view).getText().toString().equals(text)) {
            return true;
        }
        // Searches the child views depth-first for a shown TextView whose text is exactly the one
        // given.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            if (shows(((ViewGroup) view).getChildAt(i), text)) {
                return true;
            }
        }
        return false;
    }

    private static int minuteOf(AzanTime t) {
        // Minutes since midnight from the hour and minute strings; 15:40 gives 15 * 60 + 40 = 940.
        return Integer.parseInt(t.getHoure()) * 60 + Integer.parseInt(t.getMinut());
    }

    /** The digits of a text view (Bangla or Latin) as a number. */
    private static int number(View root, int id) {
        int n = 0;
        for (char c : text(root, id).toCharArray()) {
            // Character.getNumericValue gives 0 to 9 for Bengali digits as for Latin ones, so a
            // view showing the digits 1 and 2 in either script reads as 12.
            n = n * 10 + Character.getNumericValue(c);
        }
        return n;
    }
}
