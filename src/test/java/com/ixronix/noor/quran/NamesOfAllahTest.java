/*
 * These tests open the names list from a subscribed user's home menu, tap one name, and check its
 * detail texts and its recitation. They also launch the detail screen directly with an index
 * extra, to check that later names play their own raw sound. The sound() helper turns a raw
 * resource name into the android.resource URI that lastSource() reports, so expected sources
 * compare as plain strings.
 */
package com.ixronix.noor.quran;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ixronix.noor.R;
import com.ixronix.noor.activitys.featureactivity.nameofallaha.AllahaNameDetailsActivity;
import com.ixronix.noor.appdata.constent.AppConstant;

import org.junit.Test;
import org.robolectric.shadows.ShadowMediaPlayer.State;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

public class NamesOfAllahTest extends QuranTestCase {

    @Test
    public void nameOpensWithItsMeaningAndPlaysItsRecitation() throws Exception {
        Activity names = follow(openMenu(subscribedHome(), AppConstant.getInstance(app()).getNameOfAllahaId()));
        RecyclerView list = names.findViewById(R.id.mRecycleVideo);
        // The list holds one row per name. Position 1 is the second row, whose pronunciation,
        // Arabic and meaning are asserted next.
        assertEquals(100, list.getAdapter().getItemCount());
        list.findViewHolderForAdapterPosition(1).itemView.performClick();

        Activity name = follow(nextStarted());
        assertEquals("আর-রাহমান", text(name, R.id.txtVwPrnsin));
        assertEquals("الرحمن", text(name, R.id.txtVwArbiNm));
        assertEquals("পরম করুণাময়", text(name, R.id.txtVwBnOrtho));
        name.findViewById(R.id.llBtnSpeaker).performClick();
        assertEquals(sound("a_02_ar_rahman"), lastSource());
        assertEquals(State.STARTED, lastPlayer().getState());
        // The speaker button is disabled while its recitation plays, so it cannot be tapped twice.
        assertFalse(name.findViewById(R.id.llBtnSpeaker).isEnabled());
    }

    @Test
    public void everyNameFromTheSixtyEighthPlaysItsOwnRecitation() throws Exception {
        // expected and index are parallel arrays. The zero-based index 66 pairs with
        // a_67_al_wahid, so index n plays the sound numbered n + 1. That holds up to index 99, the
        // last of the 100 names.
        String[] expected = {"a_67_al_wahid", "a_68_al_ahad", "a_69_as_samad", "a_100_as_sobur"};
        int[] index = {66, 67, 68, 99};
        for (int i = 0; i < index.length; i++) {
            Activity name = launch(AllahaNameDetailsActivity.class,
                    new Intent(app(), AllahaNameDetailsActivity.class).putExtra("allahaNameIndex", index[i]));
            name.findViewById(R.id.llBtnSpeaker).performClick();
            assertEquals(sound(expected[i]), lastSource());
        }
    }

    private String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private String sound(String name) {
        int id = app().getResources().getIdentifier(name, "raw", app().getPackageName());
        // getIdentifier gives 0 when no raw resource has that name. Failing here, with the name as
        // the message, beats comparing against a URI that ends in /0.
        assertFalse(name, id == 0);
        return "android.resource://" + app().getPackageName() + "/" + id;
    }
}
