/*
 * Checks the ask-for-dua picture grid. Two picture entries are written into the local content
 * store, then the screen is launched directly with a chosen dua id. The test reads the grid and
 * confirms the bottom sheet opens expanded for the preselected id. It then types a message, picks
 * another picture and closes the sheet, advancing the main looper so the collapse can finish.
 */
package com.ixronix.noor.media;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.ixronix.noor.R;
import com.ixronix.noor.activitys.featureactivity.askfordua.AskForDuaListActivity;
import com.ixronix.noor.content.ContentTestCase;
import com.ixronix.noor.datamodel.ContentFileListSawabDataModel;
import com.ixronix.noor.helperclass.ApiToSqlDataLoader;

import org.junit.Test;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;

import stubserver.ContentServer;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

public class AskForDuaTest extends ContentTestCase {

    /**
     * Builds a stored entry whose two image fields point at the same URL, on the server address
     * returned by ContentServer.start. The size is fixed text and the remaining fields are empty.
     */
    private static ContentFileListSawabDataModel picture(String id, String title) {
        String img = ContentServer.start() + "/files/dua/" + id + ".png";
        return new ContentFileListSawabDataModel(id, title, img, img, "1 KB", "", "", "", "", "", "");
    }

    /** Nothing in the app opens this screen: run as the host would, on pictures already cached. */
    @Test
    public void pictureGridOpensTheChosenDuaInTheMessageSheet() throws Exception {
        // Inserted before the launch so the grid finds both entries when the screen is created.
        new ApiToSqlDataLoader(app()).insertContentFileListSawabSQL(new ArrayList<>(Arrays.asList(
                picture("9201", "রোগমুক্তির দোয়া"), picture("9202", "পরীক্ষার জন্য দোয়া"))), "586");
        Activity screen = launch(AskForDuaListActivity.class,
                new Intent(app(), AskForDuaListActivity.class).putExtra("selectedDuaId", "9202"));

        RecyclerView grid = screen.findViewById(R.id.mRecycleAskForDua);
        assertEquals(2, grid.getAdapter().getItemCount());
        assertEquals("পরীক্ষার জন্য দোয়া", title(grid, 1).toString());
        BottomSheetBehavior<?> sheet = BottomSheetBehavior.from(screen.findViewById(R.id.ask_for_dua_bottom_sheet));
        // Launching with selectedDuaId set is what leaves the sheet expanded at start.
        assertEquals(BottomSheetBehavior.STATE_EXPANDED, sheet.getState());

        EditText message = screen.findViewById(R.id.edtTxtUserMessage);
        message.setText("আমার মায়ের জন্য দোয়া করবেন");
        assertEquals("আমার মায়ের জন্য দোয়া করবেন", message.getText().toString());

        holderAt(grid, 0).itemView.performClick();
        screen.findViewById(R.id.imgVwClose).performClick();
        // The collapse does not take effect at once, so the looper is advanced one second before
        // the state is read.
        shadowOf(screen.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(BottomSheetBehavior.STATE_COLLAPSED, sheet.getState());
    }
}
