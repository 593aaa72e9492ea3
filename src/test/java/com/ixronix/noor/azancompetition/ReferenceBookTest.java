/*
 * Launches the catalogue screen, checks the row counts of its list and its two spinners, then
 * reads the records the screen loaded into its private mResponseData field and checks the order
 * each of four comparators gives them. Each order is compared as one string of ids, so a failure
 * shows the whole sequence at once.
 */
package com.ixronix.noor.azancompetition;

import android.content.Intent;
import android.widget.Spinner;

import androidx.recyclerview.widget.RecyclerView;

import com.ixronix.noor.AppTestCase;
import com.ixronix.noor.R;
import com.ixronix.noor.tmp.TestActivity;
import com.ixronix.noor.tmp.TestModel;

import org.junit.Test;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

public class ReferenceBookTest extends AppTestCase {

    /**
     * Sorts a copy, so the activity's own list keeps its loaded order between calls and each
     * comparator starts from the same input.
     */
    private static String titles(List<TestModel> books, Comparator<TestModel> order) {
        List<TestModel> sorted = new ArrayList<>(books);
        sorted.sort(order);
        StringBuilder out = new StringBuilder();
        for (TestModel book : sorted) {
            out.append(book.getMainId()).append(' ');
        }
        // Trimming drops the space after the last id, so ids 103, 102 and 101 become "103 102
        // 101"; an empty list gives "".
        return out.toString().trim();
    }

    @Test
    public void catalogueFromTheAssetSortsByEachField() throws Exception {
        Intent intent = new Intent(app(), TestActivity.class);
        // Fails early if the test activity cannot be resolved, rather than failing later inside
        // launch.
        assertNotNull(app().getPackageManager().resolveActivity(intent, 0));
        TestActivity catalogue = launch(TestActivity.class, intent);

        assertEquals(3, ((RecyclerView) catalogue.findViewById(R.id.mRecycleVideo)).getAdapter().getItemCount());
        assertEquals(2, ((Spinner) catalogue.findViewById(R.id.spnr1)).getAdapter().getCount());
        assertEquals(3, ((Spinner) catalogue.findViewById(R.id.spnr3)).getAdapter().getCount());

        List<TestModel> books = ReflectionHelpers.getField(catalogue, "mResponseData");
        assertEquals("103 102 101", titles(books, TestModel.WriterName));
        assertEquals("102 103 101", titles(books, TestModel.CourseLevel));
        assertEquals("103 101 102", titles(books, TestModel.SessionYear));
        assertEquals("101 103 102", titles(books, TestModel.PublisherName));
    }
}
