package com.ixronix.noor.media;

import android.app.Activity;
import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.ixronix.noor.R;
import com.ixronix.noor.activitys.featureactivity.dhormiosong.DhormioSongAlbumActivity;
import com.ixronix.noor.activitys.featureactivity.dhormiosong.DhormioSongListActivity;
import com.ixronix.noor.activitys.featureactivity.home.MainActivity;
import com.ixronix.noor.activitys.featureactivity.noorplayer.NoorMediaModel;
import com.ixronix.noor.activitys.featureactivity.noorplayer.NoorPlayerActivity;
import com.ixronix.noor.appdata.constent.AppConstant;
import com.ixronix.noor.content.ContentTestCase;

import org.junit.Test;

import static org.junit.Assert.assertEquals;

public class IslamicMediaTest extends ContentTestCase {

    private int count(Activity screen) {
        return ((RecyclerView) screen.findViewById(R.id.mRecycleVideo)).getAdapter().getItemCount();
    }

    @Test
    public void songAlbumsListTracksThatPlayAndStayCachedOffline() throws Exception {
        MainActivity home = home(true);
        Activity albums = follow(openMenu(home, AppConstant.getInstance(app()).getDhormioSongId()));
        assertEquals(DhormioSongAlbumActivity.class, albums.getClass());
        waitUntil(() -> count(albums) == 2);
        assertEquals("নাত", title(albums.findViewById(R.id.mRecycleVideo), 1).toString());

        Activity tracks = tap(albums, R.id.mRecycleVideo, 0);
        assertEquals(DhormioSongListActivity.class, tracks.getClass());
        assertEquals(2, count(tracks));
        holderAt(tracks.findViewById(R.id.mRecycleVideo), 1).itemView.performClick();
        Intent play = nextStarted();
        assertEquals(NoorPlayerActivity.class.getName(), play.getComponent().getClassName());
        NoorMediaModel track = (NoorMediaModel) play.getSerializableExtra("playModel");
        assertEquals("তুমি রহমান", track.getTitle());
        assertEquals("শিল্পী খ", track.getArtist());
        assertEquals(1, count(tap(albums, R.id.mRecycleVideo, 1)));

        goOffline();
        assertEquals(2, count(tap(albums, R.id.mRecycleVideo, 0)));
        assertEquals(1, count(tap(albums, R.id.mRecycleVideo, 1)));
    }
}
