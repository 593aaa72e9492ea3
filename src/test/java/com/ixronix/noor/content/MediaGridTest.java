/*
 * Tests ContentFileListActivity, the grid that menus 549, 551 and 552 open. A subscriber's tap on
 * a cell saves the file into the public Downloads directory and posts a record to Download.php on
 * ContentServer. A non-subscriber's tap starts SubscriptionActivity and leaves no file and no
 * post. Wallpaper and animation cells open viewers whose download and share buttons are checked.
 * The grid, tapCell and downloads helpers are shared by all three tests.
 */
package com.ixronix.noor.content;

import android.app.Activity;
import android.content.Intent;
import android.os.Environment;
import android.widget.GridView;

import com.ixronix.noor.R;
import com.ixronix.noor.activitys.comonactivity.ContentFileListActivity;
import com.ixronix.noor.activitys.featureactivity.AnimationActivity;
import com.ixronix.noor.activitys.featureactivity.WallpaperViewActivity;
import com.ixronix.noor.activitys.featureactivity.subscribe.SubscriptionActivity;
import com.ixronix.noor.activitys.featureactivity.home.MainActivity;
import com.ixronix.noor.appdata.sqlite.SawabDbController;

import org.junit.Test;

import java.io.File;
import java.util.Map;

import stubserver.ContentServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class MediaGridTest extends ContentTestCase {

    /**
     * Asserts the screen class right away, so a menu routed elsewhere fails here and not later on
     * a missing view.
     */
    private Activity grid(MainActivity home, String menuId) throws Exception {
        Activity grid = follow(openMenu(home, menuId));
        assertEquals(ContentFileListActivity.class, grid.getClass());
        return grid;
    }

    private void tapCell(Activity grid, int pos) {
        GridView cells = grid.findViewById(R.id.gridViewContentList);
        // performItemClick needs a cell view, so the adapter builds one with no view to recycle.
        // idle() then runs the work the click posted.
        cells.performItemClick(cells.getAdapter().getView(pos, null, cells), pos, 0);
        idle();
    }

    private File[] downloads() {
        // listFiles returns null while the directory does not exist yet, as before any download.
        // That null becomes an empty array, so length checks read 0.
        File[] files = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).listFiles();
        return files == null ? new File[0] : files;
    }

    @Test
    public void ringtoneTapSavesTheFileAndLogsTheDownload() throws Exception {
        Activity grid = grid(home(true), "549");
        assertEquals(1, ((GridView) grid.findViewById(R.id.gridViewContentList)).getAdapter().getCount());
        tapCell(grid, 0);
        // The download finishes asynchronously. The test waits for the single Download.php post
        // and then expects the saved file to be on disk.
        waitUntil(() -> ContentServer.getPosted("Download.php").size() == 1);

        File[] saved = downloads();
        assertEquals(1, saved.length);
        // The name must be two digit runs joined by "_" and ending in .mp3. The name itself is the
        // failure message.
        assertTrue(saved[0].getName(), saved[0].getName().matches("\\d+_\\d+\\.mp3"));
        assertTrue(saved[0].length() > 0);
        Map<String, String> log = ContentServer.getPosted("Download.php").get(0);
        assertEquals("9021", log.get("sContentCode"));
        assertEquals("rt", log.get("sContentTypeShortCode"));
    }

    @Test
    public void nonSubscriberSeesTheGridButIsSentToSubscription() throws Exception {
        Activity grid = grid(home(false), "549");
        tapCell(grid, 0);
        // No wait is needed here: the subscription screen is expected to be started within the
        // click that idle() already ran.
        Intent next = nextStarted();
        assertEquals(SubscriptionActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(0, downloads().length);
        assertTrue(ContentServer.getPosted("Download.php").isEmpty());
    }

    @Test
    public void wallpaperAndAnimationShowDownloadAndShare() throws Exception {
        MainActivity home = home(true);
        tapCell(grid(home, "551"), 1);
        Activity wallpaper = follow(next());
        assertEquals(WallpaperViewActivity.class, wallpaper.getClass());
        assertTrue(wallpaper.findViewById(R.id.bottomDownload).isEnabled());
        // The size for cell 1 of menu 551 is read back from SQLite, where it is stored as the text
        // "1 KB".
        assertEquals("1 KB", new SawabDbController(app()).getAllContentFileListSawabData("551").get(1).getImgSize());
        wallpaper.findViewById(R.id.bottomDownload).performClick();
        waitUntil(() -> ContentServer.getPosted("Download.php").size() == 1);
        assertEquals("9002", ContentServer.getPosted("Download.php").get(0).get("sContentCode"));
        assertTrue(downloads()[0].getName().matches("\\d+_\\d+\\.jpg"));
        wallpaper.findViewById(R.id.iv_share).performClick();
        Intent share = nextStarted();
        assertEquals(Intent.ACTION_CHOOSER, share.getAction());
        // The share intent is wrapped in a chooser; the ACTION_SEND intent itself travels as the
        // chooser's EXTRA_INTENT.
        assertEquals(Intent.ACTION_SEND, ((Intent) share.getParcelableExtra(Intent.EXTRA_INTENT)).getAction());

        tapCell(grid(home, "552"), 0);
        Activity animation = follow(next());
        assertEquals(AnimationActivity.class, animation.getClass());
        assertTrue(animation.findViewById(R.id.bottomDownload).isEnabled());
        animation.findViewById(R.id.iv_share).performClick();
        assertEquals(Intent.ACTION_CHOOSER, nextStarted().getAction());
    }
}
