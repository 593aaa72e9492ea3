/*
 * Opens the e-store from the home drawer with a stored phone number marked as subscribed on the
 * stub server, waits for the store's home to load, and checks its section, hot deal and drawer
 * category. The drawer's one category opens CategoryListActivity with three products. The filter
 * panel narrows them by ticked brand and a minimum and maximum price, and reset restores the full
 * list. Counts are read straight after the save and reset clicks, so the filter has to apply
 * within the click.
 */
package com.ixronix.noor.charity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.ixronix.noor.AppTestCase;
import com.ixronix.noor.R;
import com.ixronix.noor.activitys.featureactivity.e_store.es_activitys.CategoryListActivity;
import com.ixronix.noor.appdata.constent.AppConstant;
import com.ixronix.noor.appdata.preferences.AppPreference;

import org.junit.Test;

import stubserver.ContentServer;

import static org.junit.Assert.assertEquals;

public class EStoreTest extends AppTestCase {

    /**
     * Clicks the checkbox of every row whose title equals title, so rows with duplicate titles are
     * each toggled and a title found on no row changes nothing.
     */
    private void check(RecyclerView filter, String title) {
        for (int i = 0; i < filter.getAdapter().getItemCount(); i++) {
            RecyclerView.ViewHolder row = holderAt(filter, i);
            if (((TextView) row.itemView.findViewById(R.id.txtVwTitle)).getText().toString().equals(title)) {
                row.itemView.findViewById(R.id.checkBox).performClick();
            }
        }
    }

    @Test
    public void storeHomeThenACategoryFilteredByBrandAndPrice() throws Exception {
        AppPreference.getInstance(app()).setString("userPhone", "8801812345678");
        ContentServer.markSubscribed("8801812345678", "243");
        Activity store = follow(openMenu(home(), AppConstant.getInstance(app()).getEStoreContentId()));

        RecyclerView drawer = store.findViewById(R.id.recycleVDrawerMenu);
        // The home is waited on for three signs together: one drawer row, the hot deal block
        // shown, and the pager given an adapter.
        waitUntil(() -> drawer.getAdapter().getItemCount() == 1
                && store.findViewById(R.id.llHotDeal).getVisibility() == View.VISIBLE
                && ((ViewPager) store.findViewById(R.id.pagerView)).getAdapter() != null);
        RecyclerView sections = store.findViewById(R.id.rvHProSubCate);
        assertEquals(1, sections.getAdapter().getItemCount());
        assertEquals("আতর", ((TextView) holderAt(sections, 0).itemView.findViewById(R.id.txtVwTitle)).getText().toString());
        View deal = holderAt(store.findViewById(R.id.rvHProHotDeal), 0).itemView;
        assertEquals("গোলাপ আতর ২০% ছাড়", ((TextView) deal.findViewById(R.id.txtVwTitle)).getText().toString());
        assertEquals("৳ 440", ((TextView) deal.findViewById(R.id.txtVwNewPrice)).getText().toString());

        holderAt(drawer, 0).itemView.performClick();
        Intent next = nextStarted();
        assertEquals(CategoryListActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("2701", next.getStringExtra("contentFileSawabId"));
        Activity category = follow(next);
        RecyclerView products = category.findViewById(R.id.rvHProduct);
        waitUntil(() -> products.getAdapter().getItemCount() == 3);
        // The progress layout must already be hidden by the time all three products are listed.
        assertEquals(View.GONE, category.findViewById(R.id.rlvLoutProgress).getVisibility());

        category.findViewById(R.id.llFilter).performClick();
        // With brand Al Noor and a range of 400 to 1000, Musk at 285 and Oud at 1200 fall outside
        // the price range, leaving Rose at 495 as the only row.
        check(category.findViewById(R.id.rvEsBrand), "Al Noor");
        ((EditText) category.findViewById(R.id.edtTxtMinPrice)).setText("400");
        ((EditText) category.findViewById(R.id.edtTxtMaxPrice)).setText("1000");
        category.findViewById(R.id.llBtnSave).performClick();
        assertEquals(1, products.getAdapter().getItemCount());
        assertEquals("Rose attar", ((TextView) holderAt(products, 0).itemView.findViewById(R.id.txtVwTitle)).getText().toString());

        // After reset all three products are listed again without reopening the filter.
        category.findViewById(R.id.llBtnReset).performClick();
        assertEquals(3, products.getAdapter().getItemCount());
    }

    @Test
    public void aPriceRangeAloneFiltersTheCategory() throws Exception {
        // Repeats the setup of the first test but waits only for the drawer row before opening the
        // category.
        AppPreference.getInstance(app()).setString("userPhone", "8801812345678");
        ContentServer.markSubscribed("8801812345678", "243");
        Activity store = follow(openMenu(home(), AppConstant.getInstance(app()).getEStoreContentId()));
        RecyclerView drawer = store.findViewById(R.id.recycleVDrawerMenu);
        waitUntil(() -> drawer.getAdapter().getItemCount() == 1);
        holderAt(drawer, 0).itemView.performClick();
        Activity category = follow(nextStarted());
        RecyclerView products = category.findViewById(R.id.rvHProduct);
        waitUntil(() -> products.getAdapter().getItemCount() == 3);

        // no brand, colour or size ticked: Rose (495) and Musk (285) fall in the range, Oud (1200) does not
        category.findViewById(R.id.llFilter).performClick();
        ((EditText) category.findViewById(R.id.edtTxtMinPrice)).setText("250");
        ((EditText) category.findViewById(R.id.edtTxtMaxPrice)).setText("600");
        category.findViewById(R.id.llBtnSave).performClick();
        assertEquals(2, products.getAdapter().getItemCount());
    }
}
