/*
 * These tests cover the lesson screens. One is the 27-hour book, whose page list and audio rows
 * come from background AsyncTasks. Those tasks are held and run by hand, to reproduce a first open
 * where the pages exist before the audio rows are stored. Its page audio is downloaded into the
 * public Downloads folder once, and later taps play the kept file. The school lessons list is
 * filled by a request and opens either YouTube or the video player. With no network, the live
 * Quran and the lessons stay shut.
 */
package com.ixronix.noor.quran;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.AsyncTask;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.ixronix.noor.R;
import com.ixronix.noor.activitys.comonactivity.YoutubeActivity;
import com.ixronix.noor.activitys.featureactivity.VideoPlayerActivity;
import com.ixronix.noor.activitys.featureactivity.home.MainActivity;
import com.ixronix.noor.activitys.featureactivity.quranLurn27.QrnLrn27Activity;
import com.ixronix.noor.activitys.featureactivity.quranLurn27.QrnLrnAudioDataModel;
import com.ixronix.noor.activitys.featureactivity.quranLurn27.Quran27HourIndexFragment;
import com.ixronix.noor.appdata.constent.AppConstant;
import com.ixronix.noor.appdata.sqlite.SawabDbController;

import org.junit.Test;
import org.robolectric.shadows.ShadowMediaPlayer.State;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class QuranLessonsTest extends QuranTestCase {

    @Test
    public void quranIn27HoursJumpsToAnHourAndPlaysPageAudioDownloadedOnce() throws Exception {
        // Only the Intent is built here; the activity is not started yet. That lets the executor
        // be overridden before the screen queues its tasks.
        Intent open = openMenu(subscribedHome(), AppConstant.getInstance(app()).getQuranLearn27Id());
        // the first open after install: the pages are made before the audio rows are stored
        List<Runnable> held = new ArrayList<>();
        // AsyncTask bodies are added to held instead of running, so the test decides when each one
        // runs.
        ShadowPausedAsyncTask.overrideExecutor(held::add);
        QrnLrn27Activity book = (QrnLrn27Activity) follow(open);
        runHeld(held); // the page and audio lists
        frame();
        ViewPager pager = book.findViewById(R.id.pagerView);
        // The pager has 5 pages. Tapping the second hour below moves it to item 4.
        assertEquals(5, pager.getAdapter().getCount());

        RecyclerView hours = null;
        // Searches the fragments for the hour index. If none is found, hours stays null and the
        // next assertion fails with a NullPointerException.
        for (Fragment f : book.getSupportFragmentManager().getFragments()) {
            if (f instanceof Quran27HourIndexFragment) {
                hours = f.getView().findViewById(R.id.mRecycle);
            }
        }
        assertEquals(2, hours.getAdapter().getItemCount());
        View hour2 = hours.findViewHolderForAdapterPosition(1).itemView;
        assertEquals("দ্বিতীয় ঘণ্টা", ((TextView) hour2.findViewById(R.id.txtVwTitle)).getText().toString());
        hour2.performClick();
        idle();
        assertEquals(4, pager.getCurrentItem());
        // Before the held audio task runs, no audio row exists for page p28. audioOf also gives an
        // empty list if the database is closed.
        assertTrue(audioOf("p28").isEmpty());
        runHeld(held); // the audio rows go into the database
        // Later AsyncTasks, such as the download, run on the normal thread pool again instead of
        // waiting in held.
        ShadowPausedAsyncTask.overrideExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        // The progress overlay goes away once the audio rows are stored and loaded. After that,
        // p28's first row links to p28_2.mp3.
        waitUntil(() -> book.findViewById(R.id.rlvLoutProgress).getVisibility() == View.GONE);
        assertTrue(audioOf("p28").get(0).getPageAudioLink().endsWith("/files/quran27/p28_2.mp3"));

        File local = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), "p28_1.mp3");
        book.findViewById(R.id.llP28_1).performClick();
        // The clip downloads in the background, so no player exists until it is written.
        waitUntil(() -> !players.isEmpty());
        assertEquals(local.getAbsolutePath(), lastSource());
        assertEquals(State.STARTED, lastPlayer().getState());
        // A non-empty file shows that the download wrote the clip before the player was handed its
        // path.
        assertTrue(local.length() > 0);

        // One second passes the 500 ms length that QuranTestCase gives each source, so the first
        // playback has finished.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)); // the clip ends
        // Overwriting the file with a marker shows whether the second tap downloads again. The
        // marker surviving means it played the kept file.
        Files.write(local.toPath(), "kept".getBytes(StandardCharsets.UTF_8));
        book.findViewById(R.id.llP28_1).performClick();
        idle();
        // The second tap makes a new player, the second one kept, and it starts.
        assertEquals(2, players.size());
        assertEquals(State.STARTED, lastPlayer().getState());
        assertEquals("kept", new String(Files.readAllBytes(local.toPath()), StandardCharsets.UTF_8));
    }

    /** Runs the tasks held so far, then lets the main thread take their results. */
    private void runHeld(List<Runnable> held) {
        // Iterates over a copy, because held is changed inside the loop. A task that queues
        // another while running leaves it in held for the next call.
        for (Runnable task : new ArrayList<>(held)) {
            held.remove(task);
            task.run();
        }
        idle();
    }

    private List<QrnLrnAudioDataModel> audioOf(String page) {
        try {
            // A fresh controller is made on each call and queried for rows whose page_name equals
            // page.
            return new SawabDbController(app()).getAllQrnLrnAudioData("page_name", page);
        } catch (IllegalStateException closed) {
            return new ArrayList<>(); // the app's loader closed the shared database meanwhile
        }
    }

    @Test
    public void schoolLessonsListVideosAndOpenYoutubeOrThePlayer() throws Exception {
        Activity lessons = follow(openMenu(subscribedHome(), AppConstant.getInstance(app()).getQuranLrnSchoolId()));
        RecyclerView list = lessons.findViewById(R.id.mRecycleVideo);
        // The rows come from a request, so the test waits until both lessons are listed.
        waitUntil(() -> list.getAdapter().getItemCount() == 2);
        assertEquals("প্রথম পাঠ: হরফ", ((TextView) lessons.findViewById(R.id.txtVwTitle)).getText().toString());

        // The first view with id rlThmb is the first lesson's thumbnail. It opens YoutubeActivity
        // with that lesson's id in the "yt" extra.
        lessons.findViewById(R.id.rlThmb).performClick();
        Intent youtube = nextStarted();
        assertEquals(YoutubeActivity.class.getName(), youtube.getComponent().getClassName());
        assertEquals("lesson1yt", youtube.getStringExtra("yt"));

        // The second lesson opens the in-app VideoPlayerActivity with its file URL instead.
        holderAt(list, 1).itemView.performClick();
        Intent video = nextStarted();
        assertEquals(VideoPlayerActivity.class.getName(), video.getComponent().getClassName());
        assertTrue(video.getStringExtra("contentFileVideoUrl").endsWith("/files/school/9502.mp4"));
    }

    @Test
    public void offlineTheLiveQuranStaysShutAndLessonsShowNoClass() throws Exception {
        MainActivity home = subscribedHome();
        Activity quran = follow(openMenu(home, AppConstant.getInstance(app()).getQurnId()));
        // The lessons Intent is taken while online but followed only after the network is cut.
        Intent school = openMenu(home, AppConstant.getInstance(app()).getQuranLrnSchoolId());
        ConnectivityManager network = (ConnectivityManager) app().getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null active network is how the app finds itself offline.
        shadowOf(network).setActiveNetworkInfo(null);
        while (nextStarted() != null) {
            // what the screens asked for before, e.g. permissions
        }

        quran.findViewById(R.id.imgVwLiveQuran).performClick();
        // Offline, tapping the live Quran starts nothing.
        assertNull(nextStarted());
        Activity lessons = follow(school);
        assertEquals(View.VISIBLE, lessons.findViewById(R.id.llNoClass).getVisibility());
        assertEquals(0, ((RecyclerView) lessons.findViewById(R.id.mRecycleVideo)).getAdapter().getItemCount());
    }
}
