/*
 * These tests drive the player screen against a PlayerService that the test creates and binds
 * itself. Every start command the app sends is therefore pushed in by deliverStart, then idle()
 * lets its posted work run. Playback is steered three ways: the screen's buttons, the actions on
 * the service's last foreground notification, and the phone's call state. Results are read from
 * the last MediaPlayer the app made and from the isNoorPLay preference. The language preference is
 * set to Bangla first, since the asserted titles are the Bangla ones.
 */
package com.ixronix.noor.quran;

import android.app.Notification;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.telephony.TelephonyManager;
import android.widget.TextView;

import com.ixronix.noor.R;
import com.ixronix.noor.activitys.featureactivity.QuranDetailsActivity;
import com.ixronix.noor.activitys.featureactivity.noorplayer.NoorPlayerActivity;
import com.ixronix.noor.appdata.preferences.AppPreference;
import com.ixronix.noor.audio.PlayerService;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowMediaPlayer.State;
import org.robolectric.shadows.ShadowTelephonyManager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class NoorPlayerTest extends QuranTestCase {

    @Test
    public void playsPausesResumesStepsTracksAndStops() throws Exception {
        AppPreference.getInstance(app()).setString("stngLangugeChange", "bn");
        ServiceController<PlayerService> service = playerService();
        NoorPlayerActivity player = (NoorPlayerActivity) follow(firstSurasAudio());
        // Without this the service never sees the start that the player screen asked for, and
        // nothing would play.
        deliverStart(service);
        idle();
        assertEquals("আল-ফাতিহা", ((TextView) player.findViewById(R.id.txtTitle)).getText().toString());
        assertTrue(lastSource(), lastSource().endsWith("/mobsvc/all_quran/001.mp3"));
        assertEquals(State.STARTED, lastPlayer().getState());
        // isNoorPLay is true while a track plays and false once it is paused, as checked after the
        // Pause action.
        assertTrue(AppPreference.getInstance(app()).getBoolean("isNoorPLay", false));

        notificationAction(service, "Pause");
        assertEquals(State.PAUSED, lastPlayer().getState());
        assertFalse(AppPreference.getInstance(app()).getBoolean("isNoorPLay", true));

        // Resuming from the screen goes through the service again, so another start command has to
        // be delivered.
        player.findViewById(R.id.rlBtnPlayPus).performClick();
        deliverStart(service);
        idle();
        assertEquals(State.STARTED, lastPlayer().getState());

        // Next steps from track 001 to 002 and changes the title. Previous then returns to 001,
        // and each step leaves the new player started.
        player.findViewById(R.id.rlBtnNext).performClick();
        deliverStart(service);
        idle();
        assertTrue(lastSource(), lastSource().endsWith("/002.mp3"));
        assertEquals(State.STARTED, lastPlayer().getState());
        assertEquals("আল-বাকারা", ((TextView) player.findViewById(R.id.txtTitle)).getText().toString());
        player.findViewById(R.id.rlBtnPrevious).performClick();
        deliverStart(service);
        idle();
        assertTrue(lastSource(), lastSource().endsWith("/001.mp3"));
        assertEquals(State.STARTED, lastPlayer().getState());

        notificationAction(service, "Stop");
        // Stop leaves the player in END, the released state. The service also reports that it
        // stopped itself, not that it was stopped from outside.
        assertEquals(State.END, lastPlayer().getState());
        assertFalse(service.get().isPlayerPlaying());
        assertTrue(shadowOf(service.get()).isStoppedBySelf());
    }

    @Test
    public void aCallThatEndsDoesNotResumeWhatTheUserPaused() throws Exception {
        AppPreference.getInstance(app()).setString("stngLangugeChange", "bn");
        ServiceController<PlayerService> service = playerService();
        follow(firstSurasAudio());
        deliverStart(service);
        idle();
        assertEquals(State.STARTED, lastPlayer().getState());
        notificationAction(service, "Pause");
        assertEquals(State.PAUSED, lastPlayer().getState());

        // The shadow of the service's own TelephonyManager is used, so the call-state changes
        // reach whatever listener the service registered.
        ShadowTelephonyManager phone = shadowOf((TelephonyManager) service.get().getSystemService(Context.TELEPHONY_SERVICE));
        // Ringing followed by idle is a call that came and went. The user had paused before it, so
        // the idle state must not restart playback.
        phone.setCallState(TelephonyManager.CALL_STATE_RINGING);
        phone.setCallState(TelephonyManager.CALL_STATE_IDLE);
        idle();
        assertFalse(service.get().isPlayerPlaying());
    }

    @Test
    public void aTrackOpenedWhileTheLastIsSavedAsPlayingPlaysAndTheClosedScreenUnbinds() throws Exception {
        AppPreference.getInstance(app()).setString("stngLangugeChange", "bn");
        // Starts with a stale playing flag, so the screen must still play the newly opened track
        // rather than treat it as already playing.
        AppPreference.getInstance(app()).setBoolean("isNoorPLay", true); // the app was left while a track played
        ServiceController<PlayerService> service = playerService();
        // The controller is kept so the screen's lifecycle can be run down to destroy later.
        ActivityController<NoorPlayerActivity> player = Robolectric.buildActivity(NoorPlayerActivity.class, firstSurasAudio()).setup();
        deliverStart(service);
        idle();
        assertEquals(State.STARTED, lastPlayer().getState());
        // After the screen is destroyed, no service connection stays bound, but the service goes
        // on playing: its playback does not depend on the screen.
        player.pause().stop().destroy();
        assertTrue(shadowOf(app()).getBoundServiceConnections().isEmpty());
        assertTrue(service.get().isPlayerPlaying());
    }

    /** Taps the first sura's audio: the player screen the app asks for. */
    private Intent firstSurasAudio() {
        QuranDetailsActivity sura = launch(QuranDetailsActivity.class,
                new Intent(app(), QuranDetailsActivity.class).putExtra("quranSuraIndex", 0));
        // Tapping the audio bar on sura index 0 makes the screen ask for the player, and
        // nextStarted() returns that Intent unstarted.
        sura.findViewById(R.id.qranDtl_layoutBottomAudio).performClick();
        return nextStarted();
    }

    /** Taps an action of the service's notification: its broadcast reaches the receiver it names. */
    private void notificationAction(ServiceController<PlayerService> service, String title) throws Exception {
        // Only the most recent foreground notification is searched, and its actions are matched by
        // their title text.
        Notification notification = shadowOf(service.get()).getLastForegroundNotification();
        for (Notification.Action action : notification.actions) {
            if (title.contentEquals(action.title)) {
                // getSavedIntent gives the broadcast Intent that the action's PendingIntent wraps.
                // Its component names the receiver class.
                Intent broadcast = shadowOf(action.actionIntent).getSavedIntent();
                // The receiver is made through its no-argument constructor and called directly, as
                // the system would deliver the broadcast. idle() then runs what it posted.
                BroadcastReceiver receiver = (BroadcastReceiver) Class.forName(broadcast.getComponent().getClassName())
                        .getDeclaredConstructor().newInstance();
                receiver.onReceive(app(), broadcast);
                idle();
                return;
            }
        }
        // No action with this title means the notification lacks the button, which fails the test.
        throw new AssertionError("no " + title + " action");
    }
}
