/*
 * Tests the song, story and video sections. Each is reached from a home menu entry into a category
 * or album list, whose rows open a track list or start a player. Lists are read through count, and
 * tap opens the activity a row starts. A test can therefore check an album's track count both
 * online and after goOffline, when tracks must come from what the earlier visit stored. Playback
 * is checked on the started Intent: the NoorMediaModel under playModel for audio, a file URL for
 * the video player, and a yt extra for YouTube.
 */
package com.ixronix.noor.media;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ixronix.noor.R;
import com.ixronix.noor.activitys.comonactivity.YoutubeActivity;
import com.ixronix.noor.activitys.featureactivity.VideoPlayerActivity;
import com.ixronix.noor.activitys.featureactivity.islamic_story.IslamicStoryActivity;
import com.ixronix.noor.activitys.featureactivity.islamic_story.IslamicStoryDetailsActivity;
import com.ixronix.noor.activitys.featureactivity.islamic_video.IslamicVideoCategoryActivity;
import com.ixronix.noor.activitys.featureactivity.islamic_video.VideoListActivity;
import com.ixronix.noor.activitys.featureactivity.dhormiosong.DhormioSongAlbumActivity;
import com.ixronix.noor.activitys.featureactivity.dhormiosong.DhormioSongListActivity;
import com.ixronix.noor.activitys.featureactivity.home.MainActivity;
import com.ixronix.noor.activitys.featureactivity.noorplayer.NoorMediaModel;
import com.ixronix.noor.activitys.featureactivity.noorplayer.NoorPlayerActivity;
import com.ixronix.noor.appdata.constent.AppConstant;
import com.ixronix.noor.content.ContentTestCase;
import com.ixronix.noor.datamodel.ContentFileListSawabDataModel;
import com.ixronix.noor.helperclass.ApiToSqlDataLoader;

import org.junit.Test;

import java.util.ArrayList;
import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class IslamicMediaTest extends ContentTestCase {

    /**
     * Every screen here lists into mRecycleVideo, so count needs only the activity.
     */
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
        // nextStarted is read right after the click. The play Intent carries the chosen track as a
        // serialized model.
        holderAt(tracks.findViewById(R.id.mRecycleVideo), 1).itemView.performClick();
        Intent play = nextStarted();
        assertEquals(NoorPlayerActivity.class.getName(), play.getComponent().getClassName());
        NoorMediaModel track = (NoorMediaModel) play.getSerializableExtra("playModel");
        assertEquals("তুমি রহমান", track.getTitle());
        assertEquals("শিল্পী খ", track.getArtist());
        // The second album has one track. Visiting both albums online stores each list for the
        // offline pass below.
        assertEquals(1, count(tap(albums, R.id.mRecycleVideo, 1)));

        // After going offline, the same counts must come from what the visits above stored.
        goOffline();
        assertEquals(2, count(tap(albums, R.id.mRecycleVideo, 0)));
        assertEquals(1, count(tap(albums, R.id.mRecycleVideo, 1)));
    }

    @Test
    public void aTrackCachedUnderOneAlbumIsListedUnderTheOtherAlbumItIsIn() throws Exception {
        Activity albums = follow(openMenu(home(true), AppConstant.getInstance(app()).getDhormioSongId()));
        waitUntil(() -> count(albums) == 2);
        // the Naat track, kept before under the Hamd album
        new ApiToSqlDataLoader(app()).insertContentFileListSawabSQL(new ArrayList<>(Arrays.asList(
                new ContentFileListSawabDataModel("9103", "ত্বলাআল বাদরু,5:02,নাত,শিল্পী গ", "", "", "", "", "", "", "", "", ""))), "2701");

        // The track is stored under another album's id but is still listed under Naat. Its title
        // field names that album, and the row shows only the part before the first comma.
        Activity naat = tap(albums, R.id.mRecycleVideo, 1);
        assertEquals(1, count(naat));
        assertEquals("ত্বলাআল বাদরু", title(naat.findViewById(R.id.mRecycleVideo), 0).toString());
    }

    @Test
    public void storiesReadTheirTextOrPlayTheirAudio() throws Exception {
        Activity stories = follow(openMenu(home(true), AppConstant.getInstance(app()).getIslamicStoryId()));
        assertEquals(IslamicStoryActivity.class, stories.getClass());
        waitUntil(() -> count(stories) == 2);
        RecyclerView list = stories.findViewById(R.id.mRecycleVideo);

        // The read button inside row 0 opens the story text. Clicking the whole of row 1 plays
        // audio instead.
        holderAt(list, 0).itemView.findViewById(R.id.llReadStory).performClick();
        Activity story = follow(nextStarted());
        assertEquals(IslamicStoryDetailsActivity.class, story.getClass());
        assertEquals("পিঁপড়া ও সুলাইমান (আ.)", ((TextView) story.findViewById(R.id.txtIslamicStoryTitle)).getText().toString());
        assertTrue(((TextView) story.findViewById(R.id.txtVwDtls)).getText().toString().startsWith("এক পিঁপড়া"));

        holderAt(list, 1).itemView.performClick();
        // The URL is checked by suffix, since the host part is the server's own address.
        NoorMediaModel audio = (NoorMediaModel) nextStarted().getSerializableExtra("playModel");
        assertEquals("তৃষ্ণার্ত কুকুর", audio.getTitle());
        assertTrue(audio.getAudioUrl().endsWith("/files/story/7312.mp3"));
    }

    @Test
    public void videoCategoriesPlayVideosOrYoutubeLinksAndStayCachedOffline() throws Exception {
        Activity categories = follow(openMenu(home(true), AppConstant.getInstance(app()).getIslamicVideoId()));
        assertEquals(IslamicVideoCategoryActivity.class, categories.getClass());
        waitUntil(() -> count(categories) == 2);
        // Opening category 0 online stores its list for the offline check at the end.
        Activity videos = tap(categories, R.id.mRecycleVideo, 0);
        assertEquals(VideoListActivity.class, videos.getClass());
        assertEquals(2, count(videos));

        Activity player = tap(videos, R.id.mRecycleVideo, 0);
        assertEquals(VideoPlayerActivity.class, player.getClass());
        // The started player carries the file URL in its own Intent.
        assertTrue(player.getIntent().getStringExtra("contentFileVideoUrl").endsWith("/files/video/9111.mp4"));
        holderAt(videos.findViewById(R.id.mRecycleVideo), 1).itemView.performClick();
        Intent youtube = nextStarted();
        assertEquals(YoutubeActivity.class.getName(), youtube.getComponent().getClassName());
        assertEquals("https://www.youtube.com/watch?v=patience9112", youtube.getStringExtra("yt"));
        assertEquals(1, count(tap(categories, R.id.mRecycleVideo, 1)));

        goOffline();
        assertEquals(2, count(tap(categories, R.id.mRecycleVideo, 0)));
    }

    @Test
    public void aVideoCategoryOpensItsListUnderItsOwnName() throws Exception {
        Activity categories = follow(openMenu(home(true), AppConstant.getInstance(app()).getIslamicVideoId()));
        waitUntil(() -> count(categories) == 2);
        assertEquals("তিলাওয়াত", title(categories.findViewById(R.id.mRecycleVideo), 1).toString());
        Activity videos = tap(categories, R.id.mRecycleVideo, 1);
        // The list screen's title view shows the name of the category row that was tapped.
        assertEquals("তিলাওয়াত", ((TextView) videos.findViewById(R.id.txtVwAskForDuaTitle)).getText().toString());
    }
}
