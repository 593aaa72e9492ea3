/*
 * These tests cover the sura reader. It lists 114 suras, shows each sura as an Arabic row followed
 * by its translation row, and keeps the zoom level in two font-size preferences. Its audio bar
 * hands a NoorMediaModel to the player. The language preference decides the title and the
 * translation shown.
 */
package com.ixronix.noor.quran;

import android.app.Activity;
import android.content.Intent;
import android.util.TypedValue;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ixronix.noor.R;
import com.ixronix.noor.activitys.featureactivity.QuranDetailsActivity;
import com.ixronix.noor.activitys.featureactivity.noorplayer.NoorMediaModel;
import com.ixronix.noor.activitys.featureactivity.noorplayer.NoorPlayerActivity;
import com.ixronix.noor.appdata.constent.AppConstant;
import com.ixronix.noor.appdata.preferences.AppPreference;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class QuranReaderTest extends QuranTestCase {

    @Test
    public void suraOpensItsTextZoomsAndHandsItsAudioToThePlayer() throws Exception {
        Activity list = follow(openMenu(home(), AppConstant.getInstance(app()).getQurnId()));
        RecyclerView suras = list.findViewById(R.id.recycleView);
        // The list has one row per sura. Position 1 is the second sura, whose title and 286 verses
        // are checked.
        assertEquals(114, suras.getAdapter().getItemCount());
        suras.findViewHolderForAdapterPosition(1).itemView.performClick();

        Activity sura = follow(nextStarted());
        assertEquals("আল-বাকারা", ((TextView) sura.findViewById(R.id.qranDtl_suraTitle)).getText().toString());
        ListView verses = sura.findViewById(R.id.qranDtl_listView);
        // Each verse takes two rows, Arabic then translation, so 286 verses give 572 rows.
        assertEquals(2 * 286, verses.getAdapter().getCount());
        // An Arabic row is the verse number and a '#' before the text. In Bangla the number is in
        // Bangla digits, while the English reader below uses "1#".
        assertEquals("১#الٓمٓ", verses.getAdapter().getItem(0));
        assertEquals("আলিফ লাম মীম।", verses.getAdapter().getItem(1));

        sura.findViewById(R.id.llZoomIn).performClick();
        sura.findViewById(R.id.llZoomIn).performClick();
        // The list is looked up again after zooming, and getView with a null convertView builds a
        // new row, so the size read is the current one.
        verses = sura.findViewById(R.id.qranDtl_listView);
        TextView arabic = verses.getAdapter().getView(0, null, verses).findViewById(R.id.nameTextView);
        // getTextSize is in pixels, so the expected 28 sp is converted with sp().
        assertEquals(sp(28), arabic.getTextSize(), 0.01);
        sura.findViewById(R.id.llZoomOut).performClick();
        // One zoom-out after two zoom-ins leaves 27 stored. With 28 after two taps, that implies
        // one sp per tap from a start of 26.
        assertEquals(27, AppPreference.getInstance(app()).getInteger("quranFontSizeA"));
        assertEquals(17, AppPreference.getInstance(app()).getInteger("quranFontSizeB"));

        sura.findViewById(R.id.qranDtl_layoutBottomAudio).performClick();
        Intent player = nextStarted();
        assertEquals(NoorPlayerActivity.class.getName(), player.getComponent().getClassName());
        // The track reaches the player as the Serializable "playModel" extra, and its URL ends in
        // this sura's file, 002.mp3.
        NoorMediaModel track = (NoorMediaModel) player.getSerializableExtra("playModel");
        assertTrue(track.getAudioUrl(), track.getAudioUrl().endsWith("/mobsvc/all_quran/002.mp3"));
    }

    @Test
    public void englishReaderGetsTheEnglishTitleAndTranslation() throws Exception {
        // Set before launch, so the screen starts in English.
        AppPreference.getInstance(app()).setString("stngLangugeChange", "en");
        Activity sura = launch(QuranDetailsActivity.class,
                new Intent(app(), QuranDetailsActivity.class).putExtra("quranSuraIndex", 111));
        assertEquals("Al-Ikhlas", ((TextView) sura.findViewById(R.id.qranDtl_suraTitle)).getText().toString());
        ListView verses = sura.findViewById(R.id.qranDtl_listView);
        assertEquals(2 * 4, verses.getAdapter().getCount());
        assertTrue(verses.getAdapter().getItem(0).toString().startsWith("1#قُلۡ هُوَ"));
        assertEquals("Say, \"He is Allah, [who is] One", verses.getAdapter().getItem(1));
    }

    private float sp(int size) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, size, app().getResources().getDisplayMetrics());
    }
}
