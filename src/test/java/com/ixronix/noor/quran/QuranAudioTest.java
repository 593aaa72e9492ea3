/*
 * These tests cover the two streaming screens. One is the live stream opened from the Quran list,
 * whose URL can be replaced through a Firebase database value. The other is the single-sura
 * player, launched with a zero-based sura index that steps forward and backward within the 114
 * suras. Both read their state from the last MediaPlayer the app created.
 */
package com.ixronix.noor.quran;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import com.google.firebase.database.FirebaseDatabase;
import com.ixronix.noor.R;
import com.ixronix.noor.activitys.featureactivity.QuranLivePLayerActivity;
import com.ixronix.noor.activitys.featureactivity.QuranPlayerActivity;
import com.ixronix.noor.appdata.constent.AppConstant;
import com.ixronix.noor.appdata.preferences.AppPreference;
import com.ixronix.noor.networkmodule.apiparams.ApiParams;

import org.junit.Test;
import org.robolectric.shadows.ShadowMediaPlayer.State;

import stubserver.ContentServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class QuranAudioTest extends QuranTestCase {

    @Test
    public void liveQuranPlaysTheStreamAndTakesANewUrlFromTheDatabase() throws Exception {
        Activity list = follow(openMenu(home(), AppConstant.getInstance(app()).getQurnId()));
        list.findViewById(R.id.imgVwLiveQuran).performClick();
        Intent open = nextStarted();
        assertEquals(QuranLivePLayerActivity.class.getName(), open.getComponent().getClassName());
        Activity live = follow(open);
        // Before any database value arrives, the live player uses RADIO_HOST with the
        // "/;stream.nsv" path.
        assertEquals(ApiParams.RADIO_HOST + "/;stream.nsv", lastSource());
        assertEquals(State.STARTED, lastPlayer().getState());

        // ContentServer.start() gives the stub server's base URL, so the new stream is one the
        // test serves.
        String url = ContentServer.start() + "/quran/live.mp3";
        // Writing quran_audio_url fires the app's database listener. After idle() the player has
        // switched to the new URL and stored it under quranAudioLiveUrl.
        FirebaseDatabase.getInstance().setValueForTest("quran_audio_url", url);
        idle();
        assertEquals(url, lastSource());
        assertEquals(State.STARTED, lastPlayer().getState());
        assertEquals(url, AppPreference.getInstance(app()).getString("quranAudioLiveUrl"));

        // The same qran_play button toggles between pause and play.
        live.findViewById(R.id.qran_play).performClick();
        assertEquals(State.PAUSED, lastPlayer().getState());
        live.findViewById(R.id.qran_play).performClick();
        assertEquals(State.STARTED, lastPlayer().getState());
    }

    @Test
    public void suraPlayerStreamsBySuraIndexAndStopsStepsAtTheFirstAndLastSura() throws Exception {
        Activity player = launch(QuranPlayerActivity.class,
                new Intent(app(), QuranPlayerActivity.class).putExtra("quranSuraIndex", 112));
        // Index 112 maps to file 113.mp3: the file number is the index plus one, padded to three
        // digits.
        assertEquals(ApiParams.CONTENT_HOST_24 + "/quran/113.mp3", lastSource());
        assertEquals(State.STARTED, lastPlayer().getState());
        player.findViewById(R.id.qran_play).performClick();
        assertEquals(State.PAUSED, lastPlayer().getState());

        // Stepping forward from index 112 reaches index 113, the last sura. The forward button is
        // then disabled and the title comes from QURAN_SURA_ARRAY[113].
        player.findViewById(R.id.qran_playForward).performClick();
        idle();
        assertEquals(ApiParams.CONTENT_HOST_24 + "/quran/114.mp3", lastSource());
        assertEquals(State.STARTED, lastPlayer().getState());
        assertEquals(AppConstant.QURAN_SURA_ARRAY[113], ((TextView) player.findViewById(R.id.qrnPlar_surarNam)).getText().toString());
        assertFalse(player.findViewById(R.id.qran_playForward).isEnabled());

        player = launch(QuranPlayerActivity.class,
                new Intent(app(), QuranPlayerActivity.class).putExtra("quranSuraIndex", 1));
        // Back from index 1 reaches index 0, file 001.mp3. There only backward is disabled, and
        // forward stays enabled.
        player.findViewById(R.id.qran_playBackward).performClick();
        idle();
        assertEquals(ApiParams.CONTENT_HOST_24 + "/quran/001.mp3", lastSource());
        assertEquals(State.STARTED, lastPlayer().getState());
        assertFalse(player.findViewById(R.id.qran_playBackward).isEnabled());
        assertTrue(player.findViewById(R.id.qran_playForward).isEnabled());
    }
}
