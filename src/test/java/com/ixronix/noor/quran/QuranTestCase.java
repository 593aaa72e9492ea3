package com.ixronix.noor.quran;

import android.content.ComponentName;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Looper;

import com.ixronix.noor.AppTestCase;
import com.ixronix.noor.audio.PlayerService;

import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import static org.robolectric.Shadows.shadowOf;

/** Audio output is a device: every MediaPlayer the app makes is kept, and each source plays for half a second. */
public abstract class QuranTestCase extends AppTestCase {

    protected final List<MediaPlayer> players = new ArrayList<>();

    @Before
    public void keepPlayers() {
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(500, 0));
        ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(player));
    }

    protected ShadowMediaPlayer lastPlayer() {
        return shadowOf(players.get(players.size() - 1));
    }

    /** What the last player was handed: a URL, a path or a raw resource's URI. */
    protected String lastSource() {
        return ReflectionHelpers.getField(lastPlayer().getDataSource(), "dataSource");
    }

    /** Lets a frame pass, so lists filled by a request lay out their rows. */
    protected void frame() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    /** The player service as the system gives it: one instance, bound through its LocalBinder. */
    protected ServiceController<PlayerService> playerService() {
        ServiceController<PlayerService> service = Robolectric.buildService(PlayerService.class).create();
        shadowOf(app()).setComponentNameAndServiceForBindService(
                new ComponentName(app(), PlayerService.class), service.get().onBind(new Intent()));
        return service;
    }

    /** Runs the next start command the app asked for on the service, as the system would. */
    protected void deliverStart(ServiceController<PlayerService> service) {
        Intent start = shadowOf(app()).getNextStartedService();
        if (start != null) {
            service.withIntent(start).startCommand(0, 1);
        }
    }
}
