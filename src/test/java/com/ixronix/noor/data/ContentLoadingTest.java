/*
 * Drives the app's RequestData, DataParser and ApiToSqlDataLoader against ContentServer and reads
 * the results back through SawabDbController. The request helper wraps one asynchronous call and
 * returns its parsed rows. The first test chains the main menu, sub menu and content list fetches,
 * caching each level. The other tests check that a repeated content id updates its row, and how
 * the parser lines JSON keys up with array positions.
 */
package com.ixronix.noor.data;

import com.ixronix.noor.AppTestCase;
import com.ixronix.noor.appdata.sqlite.SawabDbController;
import com.ixronix.noor.datamodel.ContentListDataModel;
import com.ixronix.noor.datamodel.MainMenuDataModel;
import com.ixronix.noor.datamodel.SubMenuDataModel;
import com.ixronix.noor.helperclass.ApiToSqlDataLoader;
import com.ixronix.noor.networkmodule.apiparams.ApiAgent;
import com.ixronix.noor.networkmodule.apiparams.ApiParams;
import com.ixronix.noor.networkmodule.parser.DataParser;
import com.ixronix.noor.networkmodule.requests.RequestData;

import org.junit.Test;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** The app's request, parser and loader classes against the content server stand-in, kept in SQLite. */
public class ContentLoadingTest extends AppTestCase {

    /**
     * The listener hands back an untyped Object, so the cast to a list of rows is unchecked.
     */
    @SuppressWarnings("unchecked")
    private ArrayList<String[]> request(String path, String[] params, String[] values, String key, String[] keys) throws Exception {
        // A one-element array lets the lambda store the result, because a lambda may only capture
        // effectively final locals.
        final Object[] rows = new Object[1];
        // The ApiAgent pairs the param names with the values by position. key names the JSON array
        // to read, and keys fixes the field order of each String[] row.
        RequestData request = new RequestData(app(), new ApiAgent(ApiParams.CONTENT_HOST_10 + path, true, params, values, key, keys));
        request.setResponseListener(r -> rows[0] = r);
        request.execute();
        // execute() returns before the response arrives, so the test polls until the listener has
        // filled rows[0].
        waitUntil(() -> rows[0] != null);
        return (ArrayList<String[]>) rows[0];
    }

    @Test
    public void mainMenuSubMenuAndContentListAreFetchedAndCached() throws Exception {
        ArrayList<MainMenuDataModel> menus = new ArrayList<>();
        for (String[] row : request("/mobsvc/MainMenu.php", ApiParams.REQUEST_PARAM_MAIN_MENU_API, new String[]{"66"},
                "MainMenu", ApiParams.RESPONSE_KEY_ARRAY_MAINMENU_API)) {
            menus.add(new MainMenuDataModel(row));
        }
        assertTrue(new ApiToSqlDataLoader(app()).insertMainMenuSQL(menus));
        SawabDbController db = new SawabDbController(app());
        // getMainMenuByIdData takes a column name and a value, here menu_id = 543.
        MainMenuDataModel hadith = db.getMainMenuByIdData("menu_id", "543").get(0);
        assertEquals("হাদিস", hadith.getMenuName());

        ArrayList<String[]> subRows = request("/mobsvc/SubMenu.php", ApiParams.REQUEST_PARAM_SUB_MENU_API,
                new String[]{"68", "544"}, "SubMenu", ApiParams.RESPONSE_KEY_ARRAY_SUB_MENU_API);
        ArrayList<SubMenuDataModel> subMenus = new ArrayList<>();
        for (String[] row : subRows) {
            subMenus.add(new SubMenuDataModel(row));
        }
        assertTrue(new ApiToSqlDataLoader(app()).insertSubMenuSQL(subMenus));
        db = new SawabDbController(app());
        List<SubMenuDataModel> cached = db.getAllSubMenuByMenuID("544");
        assertEquals(2, cached.size());
        assertEquals("Daily Duas", cached.get(0).getSubMenuName());

        ArrayList<String[]> contentRows = request("/mobsvc/ContentList.php", ApiParams.REQUEST_PARAM_CONT_LST_SUB_MENI_ID_API,
                new String[]{"66", "544", "2511"}, "contentlist", ApiParams.RESPONSE_KEY_ARRAY_CONT_LST_API);
        ArrayList<ContentListDataModel> contents = new ArrayList<>();
        for (String[] row : contentRows) {
            contents.add(new ContentListDataModel(row));
        }
        // The content list is cached under parent id 2511, the same key
        // getAllContentListByParentId filters by on the next line.
        new ApiToSqlDataLoader(app()).insertContentListSQL("2511", contents);
        List<ContentListDataModel> list = new SawabDbController(app()).getAllContentListByParentId("2511");
        assertEquals(2, list.size());
        assertEquals("7011", list.get(0).getContentId());
    }

    @Test
    public void sameContentStoredTwiceIsUpdatedNotDuplicated() {
        SawabDbController db = new SawabDbController(app());
        // Both inserts share parent 2501 and content id 7001. The single row that holds "new"
        // shows the second insert replaces the first instead of adding a row.
        db.insertContentListData("2501", new ContentListDataModel("7001", "old", "e", "u"));
        db.insertContentListData("2501", new ContentListDataModel("7001", "new", "e", "u2"));
        List<ContentListDataModel> rows = db.getAllContentListByParentId("2501");
        assertEquals(1, rows.size());
        assertEquals("new", rows.get(0).getTitle());
    }

    @Test
    public void parserKeepsKeyOrderAndLeavesMissingKeysNull() {
        DataParser parser = new DataParser();
        // Output columns follow the keys array, not the JSON order: {"b":"2","a":"1"} becomes
        // {"1","2"}. The second object lacks "b", so that slot stays null.
        ArrayList<String[]> rows = parser.getJSONByIndex("{\"SubMenu\":[{\"b\":\"2\",\"a\":\"1\"},{\"a\":\"3\"}]}",
                "SubMenu", new String[]{"a", "b"});
        assertArrayEquals(new String[]{"1", "2"}, rows.get(0));
        assertArrayEquals(new String[]{"3", null}, rows.get(1));
        // With a null key a top-level JSON array is read directly. Unparseable text yields an
        // empty list rather than an exception, and getSingleData returns null for an empty string.
        assertEquals(1, parser.getJSONByIndex("[{\"a\":\"x\"}]", null, new String[]{"a"}).size());
        assertEquals(0, parser.getJSONByIndex("not json", "SubMenu", new String[]{"a"}).size());
        assertNull(parser.getSingleData("", new String[]{"a"}));
    }
}
