/*
 * Checks that chosen controls on three screens get a non-zero size and sit either within the
 * window's height or inside a ScrollView. It uses a fixed 360x720 dp xhdpi configuration with
 * natively drawn graphics. Each test reaches its screen through the base class's start-up helpers
 * and waits for the app's background loading. It then measures and lays out the whole decor view
 * itself before asserting, because sizes and window positions only exist after a layout pass.
 */
package com.ixronix.noor;

import android.app.Activity;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.ixronix.noor.appdata.constent.AppConstant;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** On a phone's screen (360x720 dp), with the pictures drawn, a screen's controls show where a user can reach them. */
@Config(qualifiers = "w360dp-h720dp-xhdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ScreensFitTest extends AppTestCase {

    /**
     * Starts from the trial subscriber's home, so a gated menu opens its own screen. Following the
     * drawer's intent starts that screen as the system would.
     */
    private Activity subscribedScreen(String menuId) throws Exception {
        return follow(openMenu(subscribedHome(), menuId));
    }

    /** Lays the window out on the screen. */
    private View layout(Activity screen) {
        DisplayMetrics m = screen.getResources().getDisplayMetrics();
        View decor = screen.getWindow().getDecorView();
        // Uses EXACTLY specs of the display's full pixel size. At xhdpi, 2 px per dp, a 360x720 dp
        // screen gives a 720x1440 px decor view, and every child gets its final bounds.
        decor.measure(View.MeasureSpec.makeMeasureSpec(m.widthPixels, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(m.heightPixels, View.MeasureSpec.EXACTLY));
        decor.layout(0, 0, m.widthPixels, m.heightPixels);
        return decor;
    }

    /** Each view shows with a size, within the screen's height or in a column that scrolls. */
    private void assertShown(Activity screen, int... ids) {
        View decor = layout(screen);
        for (int id : ids) {
            View v = decor.findViewById(id);
            int[] at = new int[2];
            v.getLocationInWindow(at);
            boolean scrolls = false;
            // Walks every ancestor up to the root. Any ScrollView above the view means the user
            // can scroll it into reach, so the bottom-edge check is waived for it.
            for (ViewParent p = v.getParent(); p instanceof View; p = p.getParent()) {
                scrolls |= p instanceof ScrollView;
            }
            // The failure message gives the view's entry name, its pixel size and its top in the
            // window, for example "llNewCal 720x96 at 1500" for a button below a 1440 px window.
            String name = screen.getResources().getResourceEntryName(id) + " " + v.getWidth() + "x" + v.getHeight() + " at " + at[1];
            assertTrue(name, v.isShown() && v.getWidth() > 0 && v.getHeight() > 0
                    && (scrolls || at[1] + v.getHeight() <= decor.getHeight()));
        }
    }

    @Test
    public void homeShowsThePrayerPageAndItsButtonsUnderTheLoadedMenuIcons() throws Exception {
        Activity home = home();
        RecyclerView bar = home.findViewById(R.id.rvH);
        // Lays out again on every poll, because the bar's first view holder and its loaded icon
        // only appear after a layout pass that follows the menu images' arrival.
        waitUntil(() -> {
            layout(home);
            RecyclerView.ViewHolder first = bar.findViewHolderForAdapterPosition(0);
            return ((ViewPager) home.findViewById(R.id.pagerView)).getAdapter() != null && first != null
                    && ((ImageView) first.itemView.findViewById(R.id.ivItmImg)).getDrawable() != null;
        });
        assertShown(home, R.id.rvH, R.id.pagerView, R.id.llBtnNamazerDak, R.id.llBtnDanKorun);
    }

    @Test
    public void quranIn27HoursPageShowsItsLineBoxesWithTheirNumbers() throws Exception {
        Activity book = subscribedScreen(AppConstant.getInstance(app()).getQuranLearn27Id());
        ViewPager pager = book.findViewById(R.id.pagerView);
        // The progress overlay going GONE marks the book's pages as loaded; only then is it safe
        // to turn pages.
        waitUntil(() -> pager.getAdapter() != null && book.findViewById(R.id.rlvLoutProgress).getVisibility() == View.GONE);
        // Turns to the fifth page, index 4, whose line boxes llP28_1 to llP28_9 are checked. The
        // idle lets the pager build that page.
        pager.setCurrentItem(4);
        idle();
        assertShown(book, R.id.llP28_1, R.id.llP28_9);
        // The first child of each line box holds its number, so the ninth box must read 9.
        assertEquals("9", ((TextView) ((ViewGroup) book.findViewById(R.id.llP28_9)).getChildAt(0)).getText().toString());
    }

    @Test
    public void zakatCalculatorReachesItsTotalsAndButtons() throws Exception {
        Activity list = subscribedScreen(AppConstant.getInstance(app()).getZakatId());
        // The zakat list's New button asks for the calculator screen. After idle, the request is
        // queued and follow starts it.
        list.findViewById(R.id.llNewCal).performClick();
        idle();
        Activity calc = follow(nextStarted());
        assertShown(calc, R.id.edtTxtAgriculture, R.id.txtShowTotalMony, R.id.txtShowZakatTotalMony, R.id.llNewCal,
                R.id.llBtnHmDanKorun);
    }
}
