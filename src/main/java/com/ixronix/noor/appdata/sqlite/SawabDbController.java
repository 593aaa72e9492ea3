/*
 * Stores and loads the app's local SQLite data through one writable handle. It covers three levels
 * of menus, content lists, content files, content details, map places, zakat calculations, store
 * products, lesson-audio pages and shared locations. Writers copy model getters into ContentValues
 * rows, and readers walk a Cursor and rebuild the models column by column. The menu, content-list,
 * content-file and content-details writers are upserts: an existence query counts matching rows,
 * then an update or a plain insert runs. The other tables offer separate insert, update, delete
 * and read calls, so choosing between insert and update is left to the caller. The content-related
 * methods are synchronized on the controller instance, and the rest are not.
 */
package com.ixronix.noor.appdata.sqlite;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.ixronix.noor.activitys.featureactivity.e_store.es_model.EsProductDataModel;
import com.ixronix.noor.activitys.featureactivity.quranLurn27.QrnLrnAudioDataModel;
import com.ixronix.noor.datamodel.ContentDetailsDataModel;
import com.ixronix.noor.datamodel.ContentFileListSawabDataModel;
import com.ixronix.noor.datamodel.ContentListDataModel;
import com.ixronix.noor.datamodel.MainMenuDataModel;
import com.ixronix.noor.datamodel.MapPlaceDataModel;
import com.ixronix.noor.datamodel.Sub2MenuDataModel;
import com.ixronix.noor.datamodel.SubMenuDataModel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * Each public method builds its own projection, selection and ContentValues locally. The only
 * state kept across calls is the database handle, so methods may be called in any order while that
 * handle is open.
 */
public class SawabDbController {

    /**
     * Writable handle taken once in the constructor; every query, insert, update and delete in the
     * class goes through it. After closeSawabDB closes it, further calls on this instance fail on
     * the closed handle.
     */
    private SQLiteDatabase mDB;

    /**
     * The Context is used only to reach the helper and is not kept, so the handle returned here is
     * the controller's only link to the database.
     */
    public SawabDbController(Context context) {
        mDB = SawabDbHelper.getInstance(context).getWritableDatabase();
    }
    /**
     * Upserts one main_menu row keyed by menu_id: the existence query decides between rewriting
     * title, status and image or inserting a fresh row. The returned int means two things: on the
     * update path it is the number of rows changed (for example 1); on the insert path it is the
     * new row id (for example 42), or -1 when the insert failed. Check and write are separate
     * statements, and this method is not synchronized.
     */
    public int insertMainMenuData(MainMenuDataModel mainMenuData) {
        int returnCode=0;
        // Any row with this menu_id, even several duplicates, sends the call down the update path,
        // and the update then rewrites all of them.
        if (isThisMenuItemInHere(mainMenuData.getMenuId())) {
            returnCode = updateMenuInfo(mainMenuData);
            Log.d("debug", "SQL update MenuItemID: " + mainMenuData.getMenuId() + ", Title: " + mainMenuData.getMenuName() + ", returnCode: " + returnCode);
        } else {
            // Arguments go in the order id, title, status, image that the four-string overload
            // expects; the model's status comes from getMenuSatus.
            returnCode = insertMainMenuData(mainMenuData.getMenuId(), mainMenuData.getMenuName(), mainMenuData.getMenuSatus(), mainMenuData.getMenuImage());
            Log.d("debug", "SQL insert MenuItemID: " + mainMenuData.getMenuId() + ", Title: " + mainMenuData.getMenuName() + ", returnCode: " + returnCode);
        }
        return returnCode;
    }
    /**
     * Inserts a row without any existence check, so calling this overload directly twice with the
     * same menuID leaves two rows; the model overload above is the path that checks first. The
     * long row id from SQLiteDatabase.insert is narrowed to int, so a row id of 2147483648 would
     * read as -2147483648. A failed insert still gives -1.
     */
    public int insertMainMenuData(String menuID, String menuTitle, String menuStatus, String menuImage) {
        ContentValues values = new ContentValues();
        values.put("menu_id", menuID);
        values.put("menu_title", menuTitle);
        values.put("menu_status", menuStatus);
        values.put("menu_img", menuImage);
        // Insert the new row, returning the primary key value of the new row
        int returnCode = (int)mDB.insert("main_menu", DbConstants.COLUMN_NAME_NULLABLE, values);
        return returnCode;
    }

    /**
     * Reads every main_menu row in the table's unspecified order, since no ORDER BY is given, and
     * maps four text columns into MainMenuDataModel. _id is projected but not copied into the
     * model. An empty table gives an empty list rather than null.
     */
    public ArrayList<MainMenuDataModel> getAllMainMenuData() {
        ArrayList<MainMenuDataModel> mainMenuItems = new ArrayList<>();
        String[] projection = {
                "_id",
                "menu_id",
                "menu_title",
                "menu_status",
                "menu_img",
        };

        Cursor cursor = mDB.query(
                "main_menu",   // The table to query
                projection,             // The array of columns to return (pass null to get all)
                null,              // The columns for the WHERE clause
                null,          // The values for the WHERE clause
                null,                   // don't group the rows
                null,                   // don't filter by row groups
                null               // The sort order
        );
        // moveToFirst returns false on an empty cursor, which skips the do-while entirely. Without
        // this guard the first getString would run while the cursor sits before the first row and
        // throw.
        if (cursor.moveToFirst()) {
            do {
                // getColumnIndexOrThrow throws IllegalArgumentException when the projection lacks
                // the column, so the projection array and these lookups must be changed together.
                String menuID = cursor.getString(cursor.getColumnIndexOrThrow("menu_id"));
                String menuTitle = cursor.getString(cursor.getColumnIndexOrThrow("menu_title"));
                String menuStatus = cursor.getString(cursor.getColumnIndexOrThrow("menu_status"));
                String menuImage = cursor.getString(cursor.getColumnIndexOrThrow("menu_img"));
                mainMenuItems.add(new MainMenuDataModel(menuID, menuTitle, menuStatus, menuImage));
            } while (cursor.moveToNext());
        }
        // Closing releases the cursor's memory once every row has been copied into plain model
        // objects, so nothing in the returned list depends on the cursor.
        cursor.close();
        return mainMenuItems;
    }

    /**
     * Uses the same mapping as getAllMainMenuData, but filters on a column the caller chooses and
     * sorts by _id descending, so the highest _id comes first. columnNameRowId is spliced into the
     * SQL text and only rowIdValue is bound. The column name must therefore be a real main_menu
     * column: "menu_id" with "3" runs menu_id = ? with "3" bound.
     */
    public ArrayList<MainMenuDataModel> getMainMenuByIdData(String columnNameRowId, String rowIdValue) {
        ArrayList<MainMenuDataModel> mainMenuItems = new ArrayList<>();
        String[] projection = {
                "_id",
                "menu_id",
                "menu_title",
                "menu_status",
                "menu_img",
        };

        String selection =  columnNameRowId + " = ?";
        // String.valueOf turns a null rowIdValue into the four-letter text "null", so a null
        // argument searches for that literal text rather than for SQL NULL.
        String[] selectionArgs = { String.valueOf(rowIdValue) };
        Cursor cursor = mDB.query(
                "main_menu",   // The table to query
                projection,             // The array of columns to return (pass null to get all)
                selection,              // The columns for the WHERE clause
                selectionArgs,          // The values for the WHERE clause
                null,                   // don't group the rows
                null,                   // don't filter by row groups
                "_id DESC"               // The sort order
        );
        if (cursor.moveToFirst()) {
            do {
                String menuID = cursor.getString(cursor.getColumnIndexOrThrow("menu_id"));
                String menuTitle = cursor.getString(cursor.getColumnIndexOrThrow("menu_title"));
                String menuStatus = cursor.getString(cursor.getColumnIndexOrThrow("menu_status"));
                String menuImage = cursor.getString(cursor.getColumnIndexOrThrow("menu_img"));
                mainMenuItems.add(new MainMenuDataModel(menuID, menuTitle, menuStatus, menuImage));
            } while (cursor.moveToNext());
        }
        return mainMenuItems;
    }

    /**
     * Reports whether at least one main_menu row has this menu_id by checking the row count of a
     * filtered query; the projection and sort order do not change that count. Unlike the sub-menu
     * and content checks, this method does not catch exceptions from the query, so they reach the
     * caller.
     */
    public boolean isThisMenuItemInHere(String menuItemId) {
        boolean answer = false;
        new ArrayList<>();
        String[] mProjection = {"_id", "menu_id", "menu_title", "menu_status", "menu_img"};
        String selection = "menu_id=?";
        // The id goes into the bind array as given rather than through String.valueOf, so a null
        // id is handed straight to the binding instead of becoming the text "null".
        String[] selectionArgs = {menuItemId};
        Cursor cursor = mDB.query("main_menu", mProjection, selection, selectionArgs, null, null, "_id DESC");
        // One matching row is enough; a count of 3 caused by duplicates gives the same true as a
        // count of 1.
        if (cursor.getCount() > 0) {
            answer = true;
        }
        cursor.close();
        return answer;
    }

    /**
     * Overwrites title, status and image of every main_menu row whose menu_id matches. menu_id is
     * the key and is left unchanged. Returns the number of rows changed, 0 when none match, and
     * the upsert passes that number back to its own caller.
     */
    public int updateMenuInfo(MainMenuDataModel mainMenuData) {
        String selection = "menu_id = ?";
        String menuID = mainMenuData.getMenuId();
        String menuTitle = mainMenuData.getMenuName();
        String menuStatus = mainMenuData.getMenuSatus();
        String menuImage = mainMenuData.getMenuImage();

        ContentValues values = new ContentValues();
        values.put("menu_title", menuTitle);
        values.put("menu_status", menuStatus);
        values.put("menu_img", menuImage);

        String[] selectionArgs = {String.valueOf(menuID)};

        // SQLiteDatabase.update returns the affected-row count, not a row id, which is why this
        // path's result differs in meaning from the insert path.
        int count = mDB.update("main_menu",values,selection,selectionArgs);
        return count;
    }




    /**
     * Upserts a sub_menu row keyed by the pair (menu_id, sub_menu_id), so the same sub_menu_id
     * under two menus gives two rows: (1, 5) and (2, 5) are distinct. The return value follows the
     * main-menu upsert: a changed-row count on update, or a row id or -1 on insert.
     */
    public int insertSubMenuData(SubMenuDataModel subMenuData) {
        int returnCode=0;
        // If the existence check hits an exception it logs it and answers false, so a failing
        // query sends this call to the insert branch.
        if (isThisSubMenuItemInHere(subMenuData.getMenuId(), subMenuData.getSubMenuId())) {
            returnCode = updateSubMenuInfo(subMenuData);
            Log.d("debug", "SQL update MenuItemID: " + subMenuData.getMenuId() +  "SubMenuId: "+ subMenuData.getSubMenuId() +", Title: " + subMenuData.getSubMenuName() + ", returnCode: " + returnCode);
        } else {
            // The sub-menu name is stored in the column spelled sun_menu_title. The updater and
            // both readers use that same spelling, so all of them must change together.
            returnCode = insertSubMenuData(subMenuData.getMenuId(), subMenuData.getSubMenuId(), subMenuData.getSubMenuName(), subMenuData.getStatus(), subMenuData.getImage());
            Log.d("debug", "SQL insert MenuItemID: " + subMenuData.getMenuId() + "SubMenuId: "+ subMenuData.getSubMenuId() +", Title: " + subMenuData.getSubMenuName() + ", returnCode: " + returnCode);
        }
        return returnCode;
    }



    /**
     * Plain insert of a sub-menu row with no duplicate check. The title lands in sun_menu_title,
     * the spelling that every reader of sub_menu and sub_sub_menu uses.
     */
    public int insertSubMenuData(String menuID, String subMenuID, String subMenuTitle, String subMenuStatus, String subMenuImage) {
        ContentValues values = new ContentValues();
        values.put("menu_id", menuID);
        values.put("sub_menu_id", subMenuID);
        values.put("sun_menu_title", subMenuTitle);
        values.put("sub_menu_status", subMenuStatus);
        values.put("sub_menu_img", subMenuImage);
        // Insert the new row, returning the primary key value of the new row
        int returnCode = (int)mDB.insert("sub_menu", DbConstants.COLUMN_NAME_NULLABLE, values);
        return returnCode;
    }
    /**
     * Loads every sub_menu row, whatever its parent menu, in table order. Each row becomes a
     * SubMenuDataModel built from five text columns; _id is fetched but dropped.
     */
    public ArrayList<SubMenuDataModel> getAllSubMenuData() {
        ArrayList<SubMenuDataModel> subMenuItems = new ArrayList<>();
        String[] projection = {
                "_id",
                "menu_id",
                "sub_menu_id",
                "sun_menu_title",
                "sub_menu_status",
                "sub_menu_img",
        };

        Cursor cursor = mDB.query(
                "sub_menu",   // The table to query
                projection,             // The array of columns to return (pass null to get all)
                null,              // The columns for the WHERE clause
                null,          // The values for the WHERE clause
                null,                   // don't group the rows
                null,                   // don't filter by row groups
                null               // The sort order
        );
        if (cursor.moveToFirst()) {
            do {
                String menuID = cursor.getString(cursor.getColumnIndexOrThrow("menu_id"));
                String subMenuID = cursor.getString(cursor.getColumnIndexOrThrow("sub_menu_id"));
                String subMenuTitle = cursor.getString(cursor.getColumnIndexOrThrow("sun_menu_title"));
                String subMenuStatus = cursor.getString(cursor.getColumnIndexOrThrow("sub_menu_status"));
                String subMenuImage = cursor.getString(cursor.getColumnIndexOrThrow("sub_menu_img"));

                subMenuItems.add(new SubMenuDataModel(menuID, subMenuID, subMenuTitle, subMenuStatus, subMenuImage));
            } while (cursor.moveToNext());
        }
        return subMenuItems;
    }

    /**
     * Returns the sub-menus of one main menu by binding menuItemID against menu_id. Rows come back
     * in unspecified order because no sort is given. A menu with no sub-menus yields an empty
     * list.
     */
    public ArrayList<SubMenuDataModel> getAllSubMenuByMenuID(String menuItemID) {
        ArrayList<SubMenuDataModel> subMenuItems = new ArrayList<>();
        String[] projection = {
                "_id",
                "menu_id",
                "sub_menu_id",
                "sun_menu_title",
                "sub_menu_status",
                "sub_menu_img",
        };

        String selection = "menu_id = ? ";
        String[] selectionArgs = { String.valueOf(menuItemID) };
        Cursor cursor = mDB.query(
                "sub_menu",   // The table to query
                projection,             // The array of columns to return (pass null to get all)
                selection,              // The columns for the WHERE clause
                selectionArgs,          // The values for the WHERE clause
                null,                   // don't group the rows
                null,                   // don't filter by row groups
                null               // The sort order
        );
        if (cursor.moveToFirst()) {
            do {
                String menuID = cursor.getString(cursor.getColumnIndexOrThrow("menu_id"));
                String subMenuID = cursor.getString(cursor.getColumnIndexOrThrow("sub_menu_id"));
                String subMenuTitle = cursor.getString(cursor.getColumnIndexOrThrow("sun_menu_title"));
                String subMenuStatus = cursor.getString(cursor.getColumnIndexOrThrow("sub_menu_status"));
                String subMenuImage = cursor.getString(cursor.getColumnIndexOrThrow("sub_menu_img"));

                subMenuItems.add(new SubMenuDataModel(menuID, subMenuID, subMenuTitle, subMenuStatus, subMenuImage));
            } while (cursor.moveToNext());
        }
        // The cursor is closed after the loop, so the returned list holds copies and no open
        // cursor leaves this method.
        cursor.close();
        return subMenuItems;
    }

    /**
     * Updates title, status and image of the sub_menu rows that match both menu_id and
     * sub_menu_id, and returns the number of rows changed. Both key parts pass through
     * String.valueOf, so a null part matches only rows holding the text "null".
     */
    public int updateSubMenuInfo(SubMenuDataModel subMenuData) {
        String selection = "menu_id = ? AND sub_menu_id = ?";
        String subMenuTitle = subMenuData.getSubMenuName();
        String subMenuStatus = subMenuData.getStatus();
        String subMenuImage = subMenuData.getImage();

        ContentValues values = new ContentValues();
        values.put("sun_menu_title", subMenuTitle);
        values.put("sub_menu_status", subMenuStatus);
        values.put("sub_menu_img", subMenuImage);

        String[] selectionArgs = {String.valueOf(subMenuData.getMenuId()),String.valueOf(subMenuData.getSubMenuId())};

        // A count of 0 is possible here only when the rows vanished after the existence check,
        // because the upsert calls this method only after a positive check.
        int count = mDB.update("sub_menu",values,selection,selectionArgs);
        return count;
    }

    /**
     * Counts sub_menu rows that match both key parts. Any exception while querying is logged and
     * yields false, and that false sends insertSubMenuData down its insert path. A query failure
     * therefore leads to an insert attempt rather than an error reaching the caller.
     */
    public boolean isThisSubMenuItemInHere(String menuItemId, String subMenuItemId) {
        boolean answer = false;
        try {
            String[] mProjection = {"_id", "menu_id", "sub_menu_id"};
            String[] selectionArgs = {String.valueOf(menuItemId),String.valueOf(subMenuItemId)};
            String selection = "menu_id = ? AND sub_menu_id = ?";
            Cursor cursor = mDB.query("sub_menu", mProjection, selection, selectionArgs, null, null, "_id DESC");
            if (cursor.getCount() > 0) {
                answer = true;
            }
            cursor.close();
        } catch (Exception ex) {
            Log.d("dbug", "SQL SubMenuException: " + ex);
        }
        return answer;
    }





    /**
     * Upserts a sub_sub_menu row keyed by the triple (menu_id, sub_menu_id, sub2_menu_id). The log
     * lines print the model's toString. The return value is an update count or an insert row id,
     * as for the other upserts.
     */
    public int insertSub2MenuData(Sub2MenuDataModel sub2MenuData) {
        int returnCode=0;
        if (isThisSub2MenuItemInHere(sub2MenuData.getMenuId(), sub2MenuData.getSubMenuId(), sub2MenuData.getSub2MenuId())) {
            returnCode = updateSub2MenuInfo(sub2MenuData);
            Log.d("debug", "SQL update Sub2MenuID: "+sub2MenuData.toString());
        } else {
            // Argument order is menu id, sub-menu id, sub2 id, then name, status and image. The
            // overload writes the name into sun_menu_title and status and image into the
            // sub_menu_* columns.
            returnCode = insertSub2MenuData(sub2MenuData.getMenuId(), sub2MenuData.getSubMenuId(), sub2MenuData.getSub2MenuId(), sub2MenuData.getSubMenuName(), sub2MenuData.getStatus(), sub2MenuData.getImage());
            Log.d("debug", "SQL insert Sub2MenuId: "+sub2MenuData.toString());
        }
        return returnCode;
    }


    /**
     * Inserts into sub_sub_menu without a duplicate check. Title, status and image reuse the
     * sub_menu column names (sun_menu_title, sub_menu_status, sub_menu_img), while sub2_menu_id is
     * the extra key column.
     */
    public int insertSub2MenuData(String menuId, String subMenuId, String sub2MenuId, String subMenuTitle, String subMenuStatus, String subMenuImage) {
        ContentValues values = new ContentValues();
        values.put("menu_id", menuId);
        values.put("sub_menu_id", subMenuId);
        values.put("sub2_menu_id", sub2MenuId);
        values.put("sun_menu_title", subMenuTitle);
        values.put("sub_menu_status", subMenuStatus);
        values.put("sub_menu_img", subMenuImage);
        // Insert the new row, returning the primary key value of the new row
        int returnCode = (int)mDB.insert("sub_sub_menu", DbConstants.COLUMN_NAME_NULLABLE, values);
        return returnCode;
    }

    /**
     * Loads the whole sub_sub_menu table into Sub2MenuDataModel objects in table order, whatever
     * their parent ids.
     */
    public ArrayList<Sub2MenuDataModel> getAllSub2MenuData() {
        ArrayList<Sub2MenuDataModel> sub2MenuItems = new ArrayList<>();
        String[] projection = {
                "_id",
                "menu_id",
                "sub_menu_id",
                "sub2_menu_id",
                "sun_menu_title",
                "sub_menu_status",
                "sub_menu_img",
        };

        Cursor cursor = mDB.query(
                "sub_sub_menu",   // The table to query
                projection,             // The array of columns to return (pass null to get all)
                null,              // The columns for the WHERE clause
                null,          // The values for the WHERE clause
                null,                   // don't group the rows
                null,                   // don't filter by row groups
                null               // The sort order
        );
        if (cursor.moveToFirst()) {
            do {
                String menuID = cursor.getString(cursor.getColumnIndexOrThrow("menu_id"));
                String subMenuID = cursor.getString(cursor.getColumnIndexOrThrow("sub_menu_id"));
                String sub2MenuID = cursor.getString(cursor.getColumnIndexOrThrow("sub2_menu_id"));
                String sub2MenuTitle = cursor.getString(cursor.getColumnIndexOrThrow("sun_menu_title"));
                String sub2MenuStatus = cursor.getString(cursor.getColumnIndexOrThrow("sub_menu_status"));
                String sub2MenuImage = cursor.getString(cursor.getColumnIndexOrThrow("sub_menu_img"));

                // The constructor takes the three ids first and then title, status and image,
                // matching the column order read just above.
                sub2MenuItems.add(new Sub2MenuDataModel(menuID, subMenuID, sub2MenuID , sub2MenuTitle, sub2MenuStatus, sub2MenuImage));
            } while (cursor.moveToNext());
        }
        return sub2MenuItems;
    }

    /**
     * Lists the third-level entries under one (menu, sub-menu) pair. sub2_menu_id is not filtered,
     * so every child of that pair is returned: the arguments ("1", "5") return rows (1, 5, a) and
     * (1, 5, b) but not (2, 5, a).
     */
    public ArrayList<Sub2MenuDataModel> getSub2MenuData(String menuItemID, String subMenuItemID) {
        ArrayList<Sub2MenuDataModel> sub2MenuItems = new ArrayList<>();
        String[] projection = {
                "_id",
                "menu_id",
                "sub_menu_id",
                "sub2_menu_id",
                "sun_menu_title",
                "sub_menu_status",
                "sub_menu_img",
        };

        // Both placeholders are bound in order, so selectionArgs must list the menu id before the
        // sub-menu id.
        String selection = "menu_id = ? AND sub_menu_id = ? ";
        String[] selectionArgs = { String.valueOf(menuItemID), String.valueOf(subMenuItemID) };
        Cursor cursor = mDB.query(
                "sub_sub_menu",   // The table to query
                projection,             // The array of columns to return (pass null to get all)
                selection,              // The columns for the WHERE clause
                selectionArgs,          // The values for the WHERE clause
                null,                   // don't group the rows
                null,                   // don't filter by row groups
                null               // The sort order
        );
        if (cursor.moveToFirst()) {
            do {
                String menuID = cursor.getString(cursor.getColumnIndexOrThrow("menu_id"));
                String subMenuID = cursor.getString(cursor.getColumnIndexOrThrow("sub_menu_id"));
                String sub2MenuID = cursor.getString(cursor.getColumnIndexOrThrow("sub2_menu_id"));
                String sub2MenuTitle = cursor.getString(cursor.getColumnIndexOrThrow("sun_menu_title"));
                String sub2MenuStatus = cursor.getString(cursor.getColumnIndexOrThrow("sub_menu_status"));
                String sub2MenuImage = cursor.getString(cursor.getColumnIndexOrThrow("sub_menu_img"));

                sub2MenuItems.add(new Sub2MenuDataModel(menuID, subMenuID, sub2MenuID , sub2MenuTitle, sub2MenuStatus, sub2MenuImage));
            } while (cursor.moveToNext());
        }
        return sub2MenuItems;
    }

    /**
     * Writes the three display columns for rows that match all three key columns. It returns the
     * number of rows changed, and insertSub2MenuData returns that number unchanged.
     */
    public int updateSub2MenuInfo(Sub2MenuDataModel sub2MenuData) {
        String selection = "menu_id = ? AND sub_menu_id = ? AND sub2_menu_id = ?";
        String subMenuTitle = sub2MenuData.getSubMenuName();
        String subMenuStatus = sub2MenuData.getStatus();
        String subMenuImage = sub2MenuData.getImage();

        ContentValues values = new ContentValues();
        values.put("sun_menu_title", subMenuTitle);
        values.put("sub_menu_status", subMenuStatus);
        values.put("sub_menu_img", subMenuImage);

        String[] selectionArgs = {String.valueOf(sub2MenuData.getMenuId()),String.valueOf(sub2MenuData.getSubMenuId()), String.valueOf(sub2MenuData.getSub2MenuId())};

        int count = mDB.update("sub_sub_menu",values,selection,selectionArgs);
        return count;
    }

    /**
     * Counts rows that match all three key parts. The WHERE clause may filter on sub_menu_id even
     * though it is not projected, because filter columns need not appear in the result. Exceptions
     * are logged and reported as false, which makes the upsert insert.
     */
    public boolean isThisSub2MenuItemInHere(String menuItemId, String subMenuItemId, String sub2MenuItemId) {
        boolean answer = false;
        try {
            String[] mProjection = {"_id", "menu_id", "sub2_menu_id"};
            String[] selectionArgs = {String.valueOf(menuItemId),String.valueOf(subMenuItemId),String.valueOf(sub2MenuItemId)};
            String selection = "menu_id = ? AND sub_menu_id = ? AND sub2_menu_id = ?";
            Cursor cursor = mDB.query("sub_sub_menu", mProjection, selection, selectionArgs, null, null, "_id DESC");
            if (cursor.getCount() > 0) {
                answer = true;
            }
            cursor.close();
        } catch (Exception ex) {
            Log.d("dbug", "SQL SubMenuException: " + ex);
        }
        return answer;
    }








    /**
     * Upserts a content_list row keyed on content_id alone. parentID is written only on insert and
     * is never changed by the update path, so an item first stored under one parent stays under
     * it. Synchronized on this controller, so another thread using the same instance cannot run
     * its own check-and-write between this check and write. Returns an update count, or the
     * insert's row id or -1.
     */
    public synchronized int insertContentListData(String parentID, ContentListDataModel contentListData) {
        int returnCode=0;
        if (isThisContentListItemInHere(contentListData.getContentId())) {
            returnCode = updateContentListInfo(contentListData);
            Log.d("debug", "SQL update ContentList: "+contentListData.toString());
        } else {
            // The parent id is passed only on this branch; the update branch has no parameter for
            // it.
            returnCode = insertContentListData2(parentID, contentListData);
            Log.d("debug", "SQL insert ContentList: "+contentListData.toString());
        }
        return returnCode;
    }

    /**
     * Inserts a content_list row with the given parentId and the model's id, title, entry time and
     * update time, without a duplicate check. Calling it directly for an existing content_id adds
     * a second row, and later updates by content_id rewrite both rows.
     */
    public synchronized int insertContentListData2(String parentId, ContentListDataModel cmIntentDatas) {
        ContentValues values = new ContentValues();
        values.put("parentId", parentId);
        values.put("content_id", cmIntentDatas.getContentId());
        values.put("content_title", cmIntentDatas.getTitle());
        values.put("entry_datetime", cmIntentDatas.getEntry());
        values.put("update_datetime", cmIntentDatas.getLastUpdated());

        int returnCode = (int)mDB.insert("content_list", DbConstants.COLUMN_NAME_NULLABLE, values);
        return returnCode;
    }

    /**
     * Returns every content_list row in table order. parentId is projected but not placed in
     * ContentListDataModel, whose constructor takes only id, title, entry and update.
     */
    public synchronized ArrayList<ContentListDataModel> getAllContentListData() {
        ArrayList<ContentListDataModel> contentListItems = new ArrayList<>();
        String[] projection = {
                "_id",
                "parentId",
                "content_id",
                "content_title",
                "entry_datetime",
                "update_datetime",
        };

        Cursor cursor = mDB.query(
                "content_list",   // The table to query
                projection,             // The array of columns to return (pass null to get all)
                null,              // The columns for the WHERE clause
                null,          // The values for the WHERE clause
                null,                   // don't group the rows
                null,                   // don't filter by row groups
                null               // The sort order
        );
        if (cursor.moveToFirst()) {
            do {
                String contentId = cursor.getString(cursor.getColumnIndexOrThrow("content_id"));
                String title = cursor.getString(cursor.getColumnIndexOrThrow("content_title"));
                String entry = cursor.getString(cursor.getColumnIndexOrThrow("entry_datetime"));
                String update = cursor.getString(cursor.getColumnIndexOrThrow("update_datetime"));

                contentListItems.add(new ContentListDataModel(contentId, title, entry , update));
            } while (cursor.moveToNext());
        }
        return contentListItems;
    }

    /**
     * Filters content_list by parentId and maps rows the same way getAllContentListData does; a
     * parent with no items gives an empty list. For example, parentId "9" returns only rows that
     * were inserted with "9" as their parentID.
     */
    public synchronized ArrayList<ContentListDataModel> getAllContentListByParentId(String parentId) {
        ArrayList<ContentListDataModel> contentListItems = new ArrayList<>();
        String[] projection = {
                "_id",
                "parentId",
                "content_id",
                "content_title",
                "entry_datetime",
                "update_datetime",
        };

        String selection = "parentId = ? " ;
        String[] selectionArgs = { String.valueOf(parentId) };
        Cursor cursor = mDB.query(
                "content_list",   // The table to query
                projection,             // The array of columns to return (pass null to get all)
                selection,              // The columns for the WHERE clause
                selectionArgs,          // The values for the WHERE clause
                null,                   // don't group the rows
                null,                   // don't filter by row groups
                null               // The sort order
        );
        if (cursor.moveToFirst()) {
            do {
                String contentId = cursor.getString(cursor.getColumnIndexOrThrow("content_id"));
                String title = cursor.getString(cursor.getColumnIndexOrThrow("content_title"));
                String entry = cursor.getString(cursor.getColumnIndexOrThrow("entry_datetime"));
                String update = cursor.getString(cursor.getColumnIndexOrThrow("update_datetime"));

                contentListItems.add(new ContentListDataModel(contentId, title, entry , update));
            } while (cursor.moveToNext());
        }
        return contentListItems;
    }

    /**
     * Overwrites the title and both time columns for every row with this content_id, leaving
     * parentId as it was first inserted. Returns the number of rows changed.
     */
    public synchronized int updateContentListInfo(ContentListDataModel contentListData) {
        String selection = "content_id = ? " ;
        String title = contentListData.getTitle();
        String entry = contentListData.getEntry();
        String update = contentListData.getLastUpdated();


        ContentValues values = new ContentValues();
        values.put("content_title", title);
        values.put("entry_datetime", entry);
        values.put("update_datetime", update);

        String[] selectionArgs = {String.valueOf(contentListData.getContentId())};

        int count = mDB.update("content_list",values,selection,selectionArgs);
        return count;
    }


    /**
     * True when any content_list row has this content_id. Exceptions from the query are logged and
     * reported as false, which makes insertContentListData take its insert branch.
     */
    public synchronized boolean isThisContentListItemInHere(String contentId) {
        boolean answer = false;
        try {
            String[] mProjection = {"_id", "content_id"};
            String[] selectionArgs = {String.valueOf(contentId)};
            String selection = "content_id = ? " ;
            Cursor cursor = mDB.query("content_list", mProjection, selection, selectionArgs, null, null, "_id DESC");
            if (cursor.getCount() > 0) {
                answer = true;
            }
            cursor.close();
        } catch (Exception ex) {
            Log.d("debug", "SQL ContentListException: " + ex);
        }
        return answer;
    }





    /**
     * Upserts a content_file_list_sawab row. Existence is checked on content_file_sawab_id alone,
     * but the update matches that id and mainMenuId together. When the id exists only under
     * another menu, the update changes 0 rows and a new row is inserted. Example: id "7" is stored
     * under menu "3" and the call uses menu "5"; the check is true, the update returns 0, and the
     * insert adds a second "7" row under menu "5".
     */
    public synchronized int insertContentFileListSawabData(ContentFileListSawabDataModel contentFileList, String mainMenuId) {
        int returnCode=0;
        if (isThisContentFileListSawabItemInHere(contentFileList.getId())) {
            returnCode = updateContentFileListSawabInfo(contentFileList, mainMenuId);
            Log.d("debug", "SQL update ContentFile: "+contentFileList.toString());
            // A zero count also covers an update that threw, because
            // updateContentFileListSawabInfo turns exceptions into 0; either way an insert
            // follows, and its row id or -1 becomes the result.
            if (returnCode == 0) {
                returnCode = insertContentFileListSawabData2(contentFileList, mainMenuId);
            }
        } else {
            // Only this branch logs the insert; the fallback insert above it adds no log line of
            // its own.
            returnCode = insertContentFileListSawabData2(contentFileList, mainMenuId);
            Log.d("debug", "SQL insert ContentFile: "+contentFileList.toString());
        }
        return returnCode;
    }

    /**
     * Inserts one content-file row that ties the model to mainMenuId. Eleven model fields plus the
     * menu id are written, and the model's id goes into content_file_sawab_id. No duplicate check
     * is made here.
     */
    public synchronized int insertContentFileListSawabData2(ContentFileListSawabDataModel contentFileList, String mainMenuId) {
        ContentValues values = new ContentValues();

        values.put("main_menu_id", mainMenuId);
        values.put("content_file_sawab_id", contentFileList.getId());
        values.put("content_file_title", contentFileList.getTitle());
        values.put("content_file_image", contentFileList.getImgLink());
        values.put("content_file_imagethumb", contentFileList.getImgThmd());
        values.put("content_file_img_size", contentFileList.getImgSize());
        values.put("content_file_audio", contentFileList.getAudioLink());
        values.put("content_file_ado_size", contentFileList.getAudioSize());
        values.put("content_file_vdo_photo", contentFileList.getVideoPhoto());
        values.put("content_file_video", contentFileList.getVideoLink());
        values.put("content_file_video_size", contentFileList.getVideoSize());
        values.put("content_file_youtube", contentFileList.getYoutubeLink());


        // The result is the new row id narrowed to int, or -1 if SQLite rejected the insert.
        int returnCode = (int)mDB.insert("content_file_list_sawab", DbConstants.COLUMN_NAME_NULLABLE, values);
        return returnCode;
    }

    /**
     * Lists the files stored for one main menu, in table order. Each row becomes a
     * ContentFileListSawabDataModel built from eleven text columns in this order: id, title, image
     * link, thumbnail, image size, audio link, audio size, video photo, video link, video size and
     * YouTube link. main_menu_id is used only in the filter.
     */
    public synchronized ArrayList<ContentFileListSawabDataModel> getAllContentFileListSawabData(String mainMenuId) {
        ArrayList<ContentFileListSawabDataModel> contentFileListSawabDataModels = new ArrayList<>();
        String projection[] = {
                "_id",
                "main_menu_id",
                "content_file_sawab_id",
                "content_file_title",
                "content_file_image",
                "content_file_imagethumb",
                "content_file_img_size",
                "content_file_audio",
                "content_file_ado_size",
                "content_file_vdo_photo",
                "content_file_video",
                "content_file_video_size",
                "content_file_youtube",
        };

        String selection = "main_menu_id = ? " ;
        String[] selectionArgs = { String.valueOf(mainMenuId) };
        Cursor cursor = mDB.query(
                "content_file_list_sawab",   // The table to query
                projection,             // The array of columns to return (pass null to get all)
                selection,              // The columns for the WHERE clause
                selectionArgs,          // The values for the WHERE clause
                null,                   // don't group the rows
                null,                   // don't filter by row groups
                null               // The sort order
        );

        if (cursor != null && cursor.moveToFirst()) {
            do {

                // The model id comes from content_file_sawab_id, not from the table's _id, so it
                // matches the id that the existence check and the update use.
                String id  = cursor.getString(cursor.getColumnIndexOrThrow("content_file_sawab_id"));
                String mtitle  = cursor.getString(cursor.getColumnIndexOrThrow("content_file_title"));
                String mimgLink  = cursor.getString(cursor.getColumnIndexOrThrow("content_file_image"));
                String mImgThmd  = cursor.getString(cursor.getColumnIndexOrThrow("content_file_imagethumb"));
                String img_size  = cursor.getString(cursor.getColumnIndexOrThrow("content_file_img_size"));
                String maudiopLink  = cursor.getString(cursor.getColumnIndexOrThrow("content_file_audio"));
                String audio_size  = cursor.getString(cursor.getColumnIndexOrThrow("content_file_ado_size"));
                String mvideoPhoto  = cursor.getString(cursor.getColumnIndexOrThrow("content_file_vdo_photo"));
                String mvideoLink  = cursor.getString(cursor.getColumnIndexOrThrow("content_file_video"));
                String video_size  = cursor.getString(cursor.getColumnIndexOrThrow("content_file_video_size"));
                String youtubeLink  = cursor.getString(cursor.getColumnIndexOrThrow("content_file_youtube"));

                contentFileListSawabDataModels.add(new ContentFileListSawabDataModel(id, mtitle, mimgLink, mImgThmd, img_size, maudiopLink, audio_size, mvideoPhoto, mvideoLink, video_size, youtubeLink));

            } while (cursor.moveToNext());
        }
        return contentFileListSawabDataModels;
    }

    /**
     * Overwrites the title and the nine media columns of rows that match both
     * content_file_sawab_id and main_menu_id; the two key columns are not rewritten. Exceptions
     * from the update are swallowed and reported as 0 rows, which the upsert reads as "not
     * updated" and answers with an insert.
     */
    public synchronized int updateContentFileListSawabInfo(ContentFileListSawabDataModel contentFileList, String mainMenuId) {
        Log.d("debug", "SQL update ContentFile: mainMenuId="+mainMenuId);
        String selection = "content_file_sawab_id = ? AND main_menu_id = ?";

        ContentValues values = new ContentValues();
        values.put("content_file_title", contentFileList.getTitle());
        values.put("content_file_image", contentFileList.getImgLink());
        values.put("content_file_imagethumb", contentFileList.getImgThmd());
        values.put("content_file_img_size", contentFileList.getImgSize());
        values.put("content_file_audio", contentFileList.getAudioLink());
        values.put("content_file_ado_size", contentFileList.getAudioSize());
        values.put("content_file_vdo_photo", contentFileList.getVideoPhoto());
        values.put("content_file_video", contentFileList.getVideoLink());
        values.put("content_file_video_size", contentFileList.getVideoSize());
        values.put("content_file_youtube", contentFileList.getYoutubeLink());

        // Joining "" with a value turns null into the text "null", just as String.valueOf does, so
        // a null id or menu id matches only rows that hold that literal text.
        String[] selectionArgs = {String.valueOf(""+contentFileList.getId()), ""+mainMenuId};
        int count = 0;
        try {
            count = mDB.update("content_file_list_sawab", values, selection, selectionArgs);
        } catch (Exception ex){

        }

        return count;
    }

    /**
     * Checks for any row with this content_file_sawab_id, in any menu. A failure in either try
     * block returns false: the first block only builds the arrays, and the second covers the
     * query, the count and the close.
     */
    public synchronized boolean isThisContentFileListSawabItemInHere(String contentFileId) {
        String[] mProjection;
        String[] selectionArgs;
        try {
            mProjection = new String[]{"_id", "content_file_sawab_id"};
            selectionArgs = new String[]{String.valueOf(contentFileId)};
        } catch (Exception ex) {
            Log.d("debug", "SQL ContentFileListException: " + ex);
            return false;
        }
        int count;
        try {
            String selection = "content_file_sawab_id = ? ";
            Cursor cursor = mDB.query("content_file_list_sawab", mProjection, selection, selectionArgs, null, null, "_id DESC");
            // The count is taken before close because a closed cursor can no longer be read.
            count = cursor.getCount();
            cursor.close();
        } catch (Exception ex) {
            return false;
        }
        return count > 0;
    }





    /**
     * Upserts a content_details row keyed on content_dtls_id, with the usual split return value: a
     * changed-row count on update, or the new row id or -1 on insert.
     */
    public synchronized int insertContentDetailsData(ContentDetailsDataModel contentDetailsData) {
        int returnCode=0;
        if (isThisContentDetailsItemInHere(contentDetailsData.getContentId())) {
            returnCode = updateContentDetailsInfo(contentDetailsData);
            Log.d("debug", "SQL update ContentDetails: "+contentDetailsData.toString());
        } else {
            returnCode = insertContentDetailsData2(contentDetailsData);
            Log.d("debug", "SQL insert ContentDetails: "+contentDetailsData.toString());
        }
        return returnCode;
    }

    /**
     * Inserts all twelve detail fields, id included, without a duplicate check; the result is the
     * new row id narrowed to int, or -1.
     */
    public synchronized int insertContentDetailsData2(ContentDetailsDataModel contentDetailsData) {
        ContentValues values = new ContentValues();
        values.put("content_dtls_id", contentDetailsData.getContentId());
        values.put("content_title", contentDetailsData.getTitle());
        values.put("content_details", contentDetailsData.getDetails());
        values.put("content_phone", contentDetailsData.getPhoneNo());
        values.put("content_latlong", contentDetailsData.getLatLong());
        values.put("content_img", contentDetailsData.getImageLink());
        values.put("content_audio", contentDetailsData.getAudioLink());
        values.put("content_video", contentDetailsData.getVideoLink());
        values.put("content_file", contentDetailsData.getFileLink());
        values.put("content_youtube", contentDetailsData.getYoutubeLink());
        values.put("entry_datetime", contentDetailsData.getContentEntryTime());
        values.put("update_datetime", contentDetailsData.getContentUpdateTime());

        int returnCode = (int)mDB.insert("content_details", DbConstants.COLUMN_NAME_NULLABLE, values);
        return returnCode;
    }

    /**
     * Returns the detail rows whose content_dtls_id matches Id, in table order. When rows are
     * written only through the upsert on one controller, at most one row matches, but direct calls
     * to insertContentDetailsData2 can add more. The list is empty when the id is unknown.
     */
    public synchronized ArrayList<ContentDetailsDataModel> getContentDetailsDataById(String Id) {
        ArrayList<ContentDetailsDataModel> contentDetailsItems = new ArrayList<>();
        String[] projection = {
                "_id",
                "content_dtls_id",
                "content_title",
                "content_details",
                "content_phone",
                "content_latlong",
                "content_img",
                "content_audio",
                "content_video",
                "content_file",
                "content_youtube",
                "entry_datetime",
                "update_datetime",
        };

        String selection = "content_dtls_id = ? " ;
        String[] selectionArgs = { String.valueOf(Id) };
        Cursor cursor = mDB.query(
                "content_details",   // The table to query
                projection,             // The array of columns to return (pass null to get all)
                selection,              // The columns for the WHERE clause
                selectionArgs,          // The values for the WHERE clause
                null,                   // don't group the rows
                null,                   // don't filter by row groups
                null               // The sort order
        );
        if (cursor.moveToFirst()) {
            do {
                String contentId = cursor.getString(cursor.getColumnIndexOrThrow("content_dtls_id"));
                String title = cursor.getString(cursor.getColumnIndexOrThrow("content_title"));
                String details = cursor.getString(cursor.getColumnIndexOrThrow("content_details"));
                String phone = cursor.getString(cursor.getColumnIndexOrThrow("content_phone"));
                String latLong = cursor.getString(cursor.getColumnIndexOrThrow("content_latlong"));
                String imgLink = cursor.getString(cursor.getColumnIndexOrThrow("content_img"));
                String audioLink = cursor.getString(cursor.getColumnIndexOrThrow("content_audio"));
                String videoLink = cursor.getString(cursor.getColumnIndexOrThrow("content_video"));
                String fileLink = cursor.getString(cursor.getColumnIndexOrThrow("content_file"));
                String youtubeLink = cursor.getString(cursor.getColumnIndexOrThrow("content_youtube"));
                String entry = cursor.getString(cursor.getColumnIndexOrThrow("entry_datetime"));
                String update = cursor.getString(cursor.getColumnIndexOrThrow("update_datetime"));

                contentDetailsItems.add(new ContentDetailsDataModel(contentId, title, details, phone , latLong, imgLink, audioLink, videoLink, fileLink, youtubeLink, entry, update));
            } while (cursor.moveToNext());
        }
        return contentDetailsItems;
    }

    /**
     * Overwrites the eleven non-key columns, entry_datetime included, for rows with this
     * content_dtls_id, and returns how many rows changed.
     */
    public synchronized int updateContentDetailsInfo(ContentDetailsDataModel contentDetailsData) {
        String selection = "content_dtls_id = ? " ;
        String title = contentDetailsData.getTitle();
        String details = contentDetailsData.getDetails();
        String phone = contentDetailsData.getPhoneNo();
        String latLong = contentDetailsData.getLatLong();
        String imgLink = contentDetailsData.getImageLink();
        String audioLink = contentDetailsData.getAudioLink();
        String videoLink = contentDetailsData.getVideoLink();
        String fileLink = contentDetailsData.getFileLink();
        String youtubeLink = contentDetailsData.getYoutubeLink();
        String entry = contentDetailsData.getContentEntryTime();
        String update = contentDetailsData.getContentUpdateTime();


        ContentValues values = new ContentValues();
        values.put("content_title", title);
        values.put("content_details", details);
        values.put("content_phone", phone);
        values.put("content_latlong", latLong);
        values.put("content_img", imgLink);
        values.put("content_audio", audioLink);
        values.put("content_video", videoLink);
        values.put("content_file", fileLink);
        values.put("content_youtube", youtubeLink);
        values.put("entry_datetime", entry);
        values.put("update_datetime", update);

        String[] selectionArgs = {String.valueOf(contentDetailsData.getContentId())};

        int count = mDB.update("content_details",values,selection,selectionArgs);
        return count;
    }


    /**
     * True when any content_details row has this id. Query exceptions are logged and give false,
     * which sends insertContentDetailsData to its insert branch.
     */
    public synchronized boolean isThisContentDetailsItemInHere(String contentId) {
        boolean answer = false;
        try {
            String[] mProjection = {"_id", "content_dtls_id"};
            String[] selectionArgs = {String.valueOf(contentId)};
            String selection = "content_dtls_id = ? " ;
            Cursor cursor = mDB.query("content_details", mProjection, selection, selectionArgs, null, null, "_id DESC");
            if (cursor.getCount() > 0) {
                answer = true;
            }
            cursor.close();
        } catch (Exception ex) {
            Log.d("debug", "SQL ContentDetailsException: " + ex);
        }
        return answer;
    }

    /**
     * Returns update_datetime from the first row of content_details sorted on that column in
     * descending order, which is the greatest stored value, or null when the table is empty.
     * SQLite compares text values character by character, so the greatest value is the latest time
     * only when every row uses the same fixed-width format. NULL values sort last in descending
     * order.
     */
    public synchronized String getContentLastUpdateDate() {
        String mLastUpdateDate = null;
        String[] projection = {
                "_id",
                "content_dtls_id",
                "update_datetime",
        };

        String sortOrder = "update_datetime DESC";
        Cursor cursor = mDB.query(
                "content_details",   // The table to query
                projection,             // The array of columns to return (pass null to get all)
                null,              // The columns for the WHERE clause
                null,          // The values for the WHERE clause
                null,                   // don't group the rows
                null,                   // don't filter by row groups
                sortOrder               // The sort order
        );
        // Only the first row of the sorted cursor is read; the remaining rows are never visited.
        if (cursor.moveToFirst()) {
            cursor.getString(cursor.getColumnIndexOrThrow("content_dtls_id"));
            mLastUpdateDate = cursor.getString(cursor.getColumnIndexOrThrow("update_datetime"));
        }
        return mLastUpdateDate;
    }



    /**
     * Inserts a mapplace row, including its own id column. There is no duplicate check, so
     * inserting the same id twice gives two rows, and the id-based update and delete then act on
     * both.
     */
    public int insertMapplaceData(MapPlaceDataModel mapplaceData) {
        ContentValues values = new ContentValues();
        values.put("id", mapplaceData.getId());
        values.put("placename", mapplaceData.getPlaceName());
        values.put("latitude", mapplaceData.getLatitude());
        values.put("longitude", mapplaceData.getLongitude());
        values.put("reference", mapplaceData.getReference());
        values.put("icon", mapplaceData.getIcon());
        values.put("vicinity", mapplaceData.getVicinity());

        int returnCode = (int)mDB.insert("mapplace", DbConstants.COLUMN_NAME_NULLABLE, values);
        return returnCode;
    }

    /**
     * Rewrites every column, id included, for rows whose id equals the model's id; because the key
     * value is also the new value, id stays the same. Returns the number of rows changed, which is
     * 0 when the place is not stored, so the caller must then insert instead.
     */
    public int updateMapplaceData(MapPlaceDataModel mapplaceData) {
        ContentValues values = new ContentValues();
        values.put("id", mapplaceData.getId());
        values.put("placename", mapplaceData.getPlaceName());
        values.put("latitude", mapplaceData.getLatitude());
        values.put("longitude", mapplaceData.getLongitude());
        values.put("reference", mapplaceData.getReference());
        values.put("icon", mapplaceData.getIcon());
        values.put("vicinity", mapplaceData.getVicinity());


        String selection = "id = ?";
        String[] selectionArgs = {String.valueOf(mapplaceData.getId())};

        int count = mDB.update("mapplace",values,selection,selectionArgs);
        return count;
    }
    /**
     * Deletes every mapplace row with this id and returns how many were removed; an unknown id
     * returns 0.
     */
    public int deleteMapplaceData(String rowToDeleteID) {

        String selection = "id = ?";
        String[] selectionArgs = {String.valueOf(rowToDeleteID)};

        int deletedRows = mDB.delete("mapplace",selection,selectionArgs);
        return deletedRows;
    }
    /**
     * Reads the whole mapplace table. Unlike the other readers, it catches any exception and
     * returns null instead of a list. Callers must therefore tell null, meaning the query or a
     * column lookup failed, apart from an empty list, meaning no rows.
     */
    public ArrayList<MapPlaceDataModel> getAllMapplaceData() {
        ArrayList<MapPlaceDataModel> mapPlaceDataModels = new ArrayList<>();
        String[] projection = {
                "id",
                "placename",
                "latitude",
                "longitude",
                "reference",
                "icon",
                "vicinity",
        };

        // The try block wraps the query and the loop, so a failure on any row also discards the
        // rows already collected.
        try {Cursor cursor = mDB.query(
                "mapplace",   // The table to query
                projection,             // The array of columns to return (pass null to get all)
                null,              // The columns for the WHERE clause
                null,          // The values for the WHERE clause
                null,                   // don't group the rows
                null,                   // don't filter by row groups
                null               // The sort order
        );
            if (cursor.moveToFirst()) {
                do {
                    String id = cursor.getString(cursor.getColumnIndexOrThrow("id"));
                    String placeName = cursor.getString(cursor.getColumnIndexOrThrow("placename"));
                    // Coordinates are read with getString, so callers receive them as text and
                    // must parse them before doing any arithmetic.
                    String latitude = cursor.getString(cursor.getColumnIndexOrThrow("latitude"));
                    String longitude = cursor.getString(cursor.getColumnIndexOrThrow("longitude"));
                    String reference = cursor.getString(cursor.getColumnIndexOrThrow("reference"));
                    String icon = cursor.getString(cursor.getColumnIndexOrThrow("icon"));
                    String vicinity = cursor.getString(cursor.getColumnIndexOrThrow("vicinity"));

                    mapPlaceDataModels.add(new MapPlaceDataModel(id, placeName, latitude, longitude, reference, icon, vicinity));
                } while (cursor.moveToNext());
            }
            return mapPlaceDataModels;
        } catch (Exception e){
            mapPlaceDataModels = null;
            return mapPlaceDataModels;
        }
    }
    /**
     * Uses the same mapping as the unfiltered reader, restricted to rows whose id equals clmnId.
     * It has no exception catch, so failures reach the caller.
     */
    public ArrayList<MapPlaceDataModel> getAllMapplaceData(String clmnId) {
        ArrayList<MapPlaceDataModel> mapPlaceDataModels = new ArrayList<>();
        String[] projection = {
                "id",
                "placename",
                "latitude",
                "longitude",
                "reference",
                "icon",
                "vicinity",
        };

        String selection =  "id = ?";
        String[] selectionArgs = { String.valueOf(clmnId) };

        Cursor cursor = mDB.query(
                "mapplace",   // The table to query
                projection,             // The array of columns to return (pass null to get all)
                selection,              // The columns for the WHERE clause
                selectionArgs,          // The values for the WHERE clause
                null,                   // don't group the rows
                null,                   // don't filter by row groups
                null               // The sort order
        );
        if (cursor.moveToFirst()) {
            do {
                String id = cursor.getString(cursor.getColumnIndexOrThrow("id"));
                String placeName = cursor.getString(cursor.getColumnIndexOrThrow("placename"));
                String latitude = cursor.getString(cursor.getColumnIndexOrThrow("latitude"));
                String longitude = cursor.getString(cursor.getColumnIndexOrThrow("longitude"));
                String reference = cursor.getString(cursor.getColumnIndexOrThrow("reference"));
                String icon = cursor.getString(cursor.getColumnIndexOrThrow("icon"));
                String vicinity = cursor.getString(cursor.getColumnIndexOrThrow("vicinity"));

                mapPlaceDataModels.add(new MapPlaceDataModel(id, placeName, latitude, longitude, reference, icon, vicinity));
            } while (cursor.moveToNext());
        }
        return mapPlaceDataModels;
    }
    /**
     * Filters mapplace on any column. columName is placed into the SQL text as is and only value
     * is bound, so columName must be a real mapplace column: ("placename", "X") runs placename = ?
     * with "X" bound.
     */
    public ArrayList<MapPlaceDataModel> getAllMapplaceData(String columName, String value) {
        ArrayList<MapPlaceDataModel> mapPlaceDataModels = new ArrayList<>();
        String[] projection = {
                "id",
                "placename",
                "latitude",
                "longitude",
                "reference",
                "icon",
                "vicinity",
        };

        String selection =  columName + " = ?";
        String[] selectionArgs = { String.valueOf(value) };

        Cursor cursor = mDB.query(
                "mapplace",   // The table to query
                projection,             // The array of columns to return (pass null to get all)
                selection,              // The columns for the WHERE clause
                selectionArgs,          // The values for the WHERE clause
                null,                   // don't group the rows
                null,                   // don't filter by row groups
                null               // The sort order
        );
        if (cursor.moveToFirst()) {
            do {
                String id = cursor.getString(cursor.getColumnIndexOrThrow("id"));
                String placeName = cursor.getString(cursor.getColumnIndexOrThrow("placename"));
                String latitude = cursor.getString(cursor.getColumnIndexOrThrow("latitude"));
                String longitude = cursor.getString(cursor.getColumnIndexOrThrow("longitude"));
                String reference = cursor.getString(cursor.getColumnIndexOrThrow("reference"));
                String icon = cursor.getString(cursor.getColumnIndexOrThrow("icon"));
                String vicinity = cursor.getString(cursor.getColumnIndexOrThrow("vicinity"));

                mapPlaceDataModels.add(new MapPlaceDataModel(id, placeName, latitude, longitude, reference, icon, vicinity));
            } while (cursor.moveToNext());
        }
        return mapPlaceDataModels;
    }



    /**
     * Inserts one zakat calculation: cal_date plus nineteen value columns grouped by prefix into
     * taka, metals, invest, asset, business, others and liability. No duplicate check is made,
     * even though the update and the cal_date reader look rows up by cal_date.
     */
    public int insertZakatData(ZakatDataModel zakatData) {
        ContentValues values = new ContentValues();
        values.put("cal_date", zakatData.getCalDate());
        values.put("taka_nogot", zakatData.getTakaNogot());
        values.put("taka_bank", zakatData.getTakaBank());

        values.put("gold", zakatData.getGold());
        values.put("silver", zakatData.getSilver());

        values.put("invest_share", zakatData.getInvestShare());
        values.put("invest_other", zakatData.getInvestOther());

        values.put("asset_house_rent", zakatData.getAssetHouseRent());
        values.put("asset_total", zakatData.getAssetTotal());

        values.put("business_nogot", zakatData.getBusinessNogot());
        values.put("business_product", zakatData.getBusinessProduct());

        values.put("others_pension", zakatData.getOthersPension());
        values.put("others_family_lone", zakatData.getOthersFamilyLone());
        values.put("others_capital", zakatData.getOthersCapital());
        values.put("agriculture", zakatData.getAgriculture());

        values.put("liability_credit_card", zakatData.getLiabilityCreditCard());
        // getLiabilityCarPayment feeds the column named liability_car; the readers read it back
        // from that same column name.
        values.put("liability_car", zakatData.getLiabilityCarPayment());
        values.put("liability_business_payment", zakatData.getLiabilityBusinessPayment());
        values.put("liability_family_lone", zakatData.getLiabilityFamilyLone());
        values.put("liability_other_lone", zakatData.getLiabilityOtherLone());


        int returnCode = (int)mDB.insert("zakat", DbConstants.COLUMN_NAME_NULLABLE, values);
        return returnCode;
    }

    /**
     * Rewrites all twenty columns of every zakat row whose cal_date equals the model's date. Two
     * calculations saved with the same cal_date are both overwritten with this one's values.
     * Returns the number of rows changed.
     */
    public int  updateZakatData(ZakatDataModel zakatData) {
        ContentValues values = new ContentValues();
        values.put("cal_date", zakatData.getCalDate());
        values.put("taka_nogot", zakatData.getTakaNogot());
        values.put("taka_bank", zakatData.getTakaBank());

        values.put("gold", zakatData.getGold());
        values.put("silver", zakatData.getSilver());

        values.put("invest_share", zakatData.getInvestShare());
        values.put("invest_other", zakatData.getInvestOther());

        values.put("asset_house_rent", zakatData.getAssetHouseRent());
        values.put("asset_total", zakatData.getAssetTotal());

        values.put("business_nogot", zakatData.getBusinessNogot());
        values.put("business_product", zakatData.getBusinessProduct());

        values.put("others_pension", zakatData.getOthersPension());
        values.put("others_family_lone", zakatData.getOthersFamilyLone());
        values.put("others_capital", zakatData.getOthersCapital());
        values.put("agriculture", zakatData.getAgriculture());

        values.put("liability_credit_card", zakatData.getLiabilityCreditCard());
        values.put("liability_car", zakatData.getLiabilityCarPayment());
        values.put("liability_business_payment", zakatData.getLiabilityBusinessPayment());
        values.put("liability_family_lone", zakatData.getLiabilityFamilyLone());
        values.put("liability_other_lone", zakatData.getLiabilityOtherLone());


        String selection = "cal_date = ?";
        String[] selectionArgs = {String.valueOf(zakatData.getCalDate())};

        int count = mDB.update("zakat",values,selection,selectionArgs);
        return count;
    }

    /**
     * Deletes by _id rather than by cal_date, so it removes the row whose clmnID a reader
     * returned. The id arrives as text, such as "12", and is bound to the selection.
     */
    public int deleteZakatData(String rowToDeleteID) {

        String selection = "_id = ?";
        String[] selectionArgs = {String.valueOf(rowToDeleteID)};

        int deletedRows = mDB.delete("zakat",selection,selectionArgs);
        return deletedRows;
    }

    /**
     * Returns every zakat row with the highest _id first. _id is read as an int and passed as the
     * model's first argument, so the caller can later hand it to deleteZakatData.
     */
    public ArrayList<ZakatDataModel> getAllZakatData() {
        ArrayList<ZakatDataModel> zakatDataModelsArrayList = new ArrayList<>();
        String[] projection = {
                "_id",
                "cal_date",
                "taka_nogot",
                "taka_bank",

                "gold",
                "silver",

                "invest_share",
                "invest_other",

                "asset_house_rent",
                "asset_total",

                "business_nogot",
                "business_product",

                "others_pension",
                "others_family_lone",
                "others_capital",
                "agriculture",

                "liability_credit_card",
                "liability_car",
                "liability_business_payment",
                "liability_family_lone",
                "liability_other_lone",
        };

        // How you want the results sorted in the resulting Cursor
        String sortOrder = "_id DESC";

        Cursor cursor = mDB.query(
                "zakat",   // The table to query
                projection,             // The array of columns to return (pass null to get all)
                null,              // The columns for the WHERE clause
                null,          // The values for the WHERE clause
                null,                   // don't group the rows
                null,                   // don't filter by row groups
                sortOrder               // The sort order
        );
        if (cursor.moveToFirst()) {
            do {
                // _id is the only column read with getInt; every other zakat value comes back as
                // text.
                int clmnID = cursor.getInt(cursor.getColumnIndexOrThrow("_id"));
                String calDate = cursor.getString(cursor.getColumnIndexOrThrow("cal_date"));
                String takaNogot = cursor.getString(cursor.getColumnIndexOrThrow("taka_nogot"));
                String takaBank = cursor.getString(cursor.getColumnIndexOrThrow("taka_bank"));

                String gold = cursor.getString(cursor.getColumnIndexOrThrow("gold"));
                String silver = cursor.getString(cursor.getColumnIndexOrThrow("silver"));

                String investShare = cursor.getString(cursor.getColumnIndexOrThrow("invest_share"));
                String investOther = cursor.getString(cursor.getColumnIndexOrThrow("invest_other"));

                String assetHouseRent = cursor.getString(cursor.getColumnIndexOrThrow("asset_house_rent"));
                String assetTotal = cursor.getString(cursor.getColumnIndexOrThrow("asset_total"));

                String businessNogot = cursor.getString(cursor.getColumnIndexOrThrow("business_nogot"));
                String businessProduct = cursor.getString(cursor.getColumnIndexOrThrow("business_product"));

                String othersPension = cursor.getString(cursor.getColumnIndexOrThrow("others_pension"));
                String othersFamilyLone = cursor.getString(cursor.getColumnIndexOrThrow("others_family_lone"));
                String othersCapital = cursor.getString(cursor.getColumnIndexOrThrow("others_capital"));
                String agriculture = cursor.getString(cursor.getColumnIndexOrThrow("agriculture"));

                String liabilityCreditCard = cursor.getString(cursor.getColumnIndexOrThrow("liability_credit_card"));
                String liabilityCar = cursor.getString(cursor.getColumnIndexOrThrow("liability_car"));
                String liabilityBusinessPayment = cursor.getString(cursor.getColumnIndexOrThrow("liability_business_payment"));
                String liabilityFamilyLone = cursor.getString(cursor.getColumnIndexOrThrow("liability_family_lone"));
                String liabilityOtherLone = cursor.getString(cursor.getColumnIndexOrThrow("liability_other_lone"));
                zakatDataModelsArrayList.add(new ZakatDataModel(clmnID, calDate, takaNogot, takaBank, gold, silver, investShare, investOther, assetHouseRent, assetTotal, businessNogot, businessProduct, othersPension, othersFamilyLone, othersCapital, agriculture, liabilityCreditCard, liabilityCar, liabilityBusinessPayment, liabilityFamilyLone, liabilityOtherLone));

            } while (cursor.moveToNext());
        }
        return zakatDataModelsArrayList;
    }

    /**
     * Despite the parameter name, this filters on cal_date: zakatId is compared with the stored
     * calculation date, so passing a date returns every calculation saved for it, in table order.
     */
    public ArrayList<ZakatDataModel> getAllZakatData(String zakatId) {
        ArrayList<ZakatDataModel> zakatDataModelsArrayList = new ArrayList<>();
        String[] projection = {
                "_id",
                "cal_date",
                "taka_nogot",
                "taka_bank",

                "gold",
                "silver",

                "invest_share",
                "invest_other",

                "asset_house_rent",
                "asset_total",

                "business_nogot",
                "business_product",

                "others_pension",
                "others_family_lone",
                "others_capital",
                "agriculture",

                "liability_credit_card",
                "liability_car",
                "liability_business_payment",
                "liability_family_lone",
                "liability_other_lone",
        };

        String selection =  "cal_date = ?";
        String[] selectionArgs = { String.valueOf(zakatId) };

        Cursor cursor = mDB.query(
                "zakat",   // The table to query
                projection,             // The array of columns to return (pass null to get all)
                selection,              // The columns for the WHERE clause
                selectionArgs,          // The values for the WHERE clause
                null,                   // don't group the rows
                null,                   // don't filter by row groups
                null               // The sort order
        );

        if (cursor.moveToFirst()) {
            do {
                int clmnID = cursor.getInt(cursor.getColumnIndexOrThrow("_id"));
                String calDate = cursor.getString(cursor.getColumnIndexOrThrow("cal_date"));
                String takaNogot = cursor.getString(cursor.getColumnIndexOrThrow("taka_nogot"));
                String takaBank = cursor.getString(cursor.getColumnIndexOrThrow("taka_bank"));

                String gold = cursor.getString(cursor.getColumnIndexOrThrow("gold"));
                String silver = cursor.getString(cursor.getColumnIndexOrThrow("silver"));

                String investShare = cursor.getString(cursor.getColumnIndexOrThrow("invest_share"));
                String investOther = cursor.getString(cursor.getColumnIndexOrThrow("invest_other"));

                String assetHouseRent = cursor.getString(cursor.getColumnIndexOrThrow("asset_house_rent"));
                String assetTotal = cursor.getString(cursor.getColumnIndexOrThrow("asset_total"));

                String businessNogot = cursor.getString(cursor.getColumnIndexOrThrow("business_nogot"));
                String businessProduct = cursor.getString(cursor.getColumnIndexOrThrow("business_product"));

                String othersPension = cursor.getString(cursor.getColumnIndexOrThrow("others_pension"));
                String othersFamilyLone = cursor.getString(cursor.getColumnIndexOrThrow("others_family_lone"));
                String othersCapital = cursor.getString(cursor.getColumnIndexOrThrow("others_capital"));
                String agriculture = cursor.getString(cursor.getColumnIndexOrThrow("agriculture"));

                String liabilityCreditCard = cursor.getString(cursor.getColumnIndexOrThrow("liability_credit_card"));
                String liabilityCar = cursor.getString(cursor.getColumnIndexOrThrow("liability_car"));
                String liabilityBusinessPayment = cursor.getString(cursor.getColumnIndexOrThrow("liability_business_payment"));
                String liabilityFamilyLone = cursor.getString(cursor.getColumnIndexOrThrow("liability_family_lone"));
                String liabilityOtherLone = cursor.getString(cursor.getColumnIndexOrThrow("liability_other_lone"));
                zakatDataModelsArrayList.add(new ZakatDataModel(clmnID, calDate, takaNogot, takaBank, gold, silver, investShare, investOther, assetHouseRent, assetTotal, businessNogot, businessProduct, othersPension, othersFamilyLone, othersCapital, agriculture, liabilityCreditCard, liabilityCar, liabilityBusinessPayment, liabilityFamilyLone, liabilityOtherLone));

            } while (cursor.moveToNext());
        }
        return zakatDataModelsArrayList;
    }
    /**
     * Generic zakat filter on any column. columnName is concatenated into the SQL and only value
     * is bound, so ("_id", "4") returns the row with _id 4, while an unknown column name makes the
     * query throw.
     */
    public ArrayList<ZakatDataModel> getAllZakatData(String columnName, String value) {
        ArrayList<ZakatDataModel> zakatDataModelsArrayList = new ArrayList<>();
        String[] projection = {
                "_id",
                "cal_date",
                "taka_nogot",
                "taka_bank",

                "gold",
                "silver",

                "invest_share",
                "invest_other",

                "asset_house_rent",
                "asset_total",

                "business_nogot",
                "business_product",

                "others_pension",
                "others_family_lone",
                "others_capital",
                "agriculture",

                "liability_credit_card",
                "liability_car",
                "liability_business_payment",
                "liability_family_lone",
                "liability_other_lone",
        };

        String selection =  columnName + " = ?";
        String[] selectionArgs = { String.valueOf(value) };

        Cursor cursor = mDB.query(
                "zakat",   // The table to query
                projection,             // The array of columns to return (pass null to get all)
                selection,              // The columns for the WHERE clause
                selectionArgs,          // The values for the WHERE clause
                null,                   // don't group the rows
                null,                   // don't filter by row groups
                null               // The sort order
        );
        if (cursor.moveToFirst()) {
            do {
                int clmnID = cursor.getInt(cursor.getColumnIndexOrThrow("_id"));
                String calDate = cursor.getString(cursor.getColumnIndexOrThrow("cal_date"));
                String takaNogot = cursor.getString(cursor.getColumnIndexOrThrow("taka_nogot"));
                String takaBank = cursor.getString(cursor.getColumnIndexOrThrow("taka_bank"));

                String gold = cursor.getString(cursor.getColumnIndexOrThrow("gold"));
                String silver = cursor.getString(cursor.getColumnIndexOrThrow("silver"));

                String investShare = cursor.getString(cursor.getColumnIndexOrThrow("invest_share"));
                String investOther = cursor.getString(cursor.getColumnIndexOrThrow("invest_other"));

                String assetHouseRent = cursor.getString(cursor.getColumnIndexOrThrow("asset_house_rent"));
                String assetTotal = cursor.getString(cursor.getColumnIndexOrThrow("asset_total"));

                String businessNogot = cursor.getString(cursor.getColumnIndexOrThrow("business_nogot"));
                String businessProduct = cursor.getString(cursor.getColumnIndexOrThrow("business_product"));

                String othersPension = cursor.getString(cursor.getColumnIndexOrThrow("others_pension"));
                String othersFamilyLone = cursor.getString(cursor.getColumnIndexOrThrow("others_family_lone"));
                String othersCapital = cursor.getString(cursor.getColumnIndexOrThrow("others_capital"));
                String agriculture = cursor.getString(cursor.getColumnIndexOrThrow("agriculture"));

                String liabilityCreditCard = cursor.getString(cursor.getColumnIndexOrThrow("liability_credit_card"));
                String liabilityCar = cursor.getString(cursor.getColumnIndexOrThrow("liability_car"));
                String liabilityBusinessPayment = cursor.getString(cursor.getColumnIndexOrThrow("liability_business_payment"));
                String liabilityFamilyLone = cursor.getString(cursor.getColumnIndexOrThrow("liability_family_lone"));
                String liabilityOtherLone = cursor.getString(cursor.getColumnIndexOrThrow("liability_other_lone"));
                zakatDataModelsArrayList.add(new ZakatDataModel(clmnID, calDate, takaNogot, takaBank, gold, silver, investShare, investOther, assetHouseRent, assetTotal, businessNogot, businessProduct, othersPension, othersFamilyLone, othersCapital, agriculture, liabilityCreditCard, liabilityCar, liabilityBusinessPayment, liabilityFamilyLone, liabilityOtherLone));

            } while (cursor.moveToNext());
        }
        return zakatDataModelsArrayList;
    }



    /**
     * Inserts a store product. newlevel gets the same getIsNew value as isnew, and popularlevel
     * the same getPopularaty value as popularaty, so each pair holds equal values after this
     * write. feature and delivery are read by the readers but are not written by this method or by
     * the update.
     */
    public int insertEsProductData(EsProductDataModel esProductData) {
        ContentValues values = new ContentValues();
        values.put("product_id", esProductData.getmProductId());
        values.put("name", esProductData.getName());
        values.put("details", esProductData.getDetails());
        values.put("iamge", esProductData.getIamge());
        values.put("price", esProductData.getPrice());
        values.put("oldprice", esProductData.getOldPrice());
        values.put("discountpercent", esProductData.getDiscountPercent());
        values.put("isnew", esProductData.getIsNew());
        values.put("popularaty", esProductData.getPopularaty());

        values.put("brandmarchant", esProductData.getBrandMarchant());
        values.put("size", esProductData.getSize());
        values.put("color", esProductData.getColor());
        values.put("newlevel", esProductData.getIsNew());
        values.put("popularlevel", esProductData.getPopularaty());

        int returnCode = (int)mDB.insert("es_product", DbConstants.COLUMN_NAME_NULLABLE, values);
        return returnCode;
    }

    /**
     * Rewrites the fourteen written columns, product_id included, for every es_product row whose
     * name matches the model's name. Because the new name is also the key, this method cannot
     * rename a product. Returns the number of rows changed.
     */
    public int updateEsProductData(EsProductDataModel esProductData) {
        ContentValues values = new ContentValues();
        values.put("product_id", esProductData.getmProductId());
        values.put("name", esProductData.getName());
        values.put("details", esProductData.getDetails());
        values.put("iamge", esProductData.getIamge());
        values.put("price", esProductData.getPrice());
        values.put("oldprice", esProductData.getOldPrice());
        values.put("discountpercent", esProductData.getDiscountPercent());
        values.put("isnew", esProductData.getIsNew());
        values.put("popularaty", esProductData.getPopularaty());

        values.put("brandmarchant", esProductData.getBrandMarchant());
        values.put("size", esProductData.getSize());
        values.put("color", esProductData.getColor());
        values.put("newlevel", esProductData.getIsNew());
        values.put("popularlevel", esProductData.getPopularaty());

        String selection =  "name = ?";
        String[] selectionArgs = { String.valueOf(esProductData.getName()) };

        int count = mDB.update("es_product",values,selection,selectionArgs);
        return count;
    }

    /**
     * Deletes every es_product row that carries this name, not this product_id, and returns the
     * count removed.
     */
    public int deleteEsProductData(String rowToDeleteName) {

        String selection = "name = ?";
        String[] selectionArgs = {String.valueOf(rowToDeleteName)};

        int deletedRows = mDB.delete("es_product",selection,selectionArgs);
        return deletedRows;
    }

    /**
     * Builds a HashMap keyed by product_id from all es_product rows. When two rows share a
     * product_id, the row read later replaces the earlier one: rows (p1, A) then (p1, B) leave
     * only B under p1. The result iterates in HashMap order, not table order.
     */
    public Map<String,EsProductDataModel> getAllEsProductMapData() {
        Map<String,EsProductDataModel> esProductDataModelMap = new HashMap<>();
        String[] projection = {
                "product_id",
                "name",
                "details",
                "iamge",
                "price",
                "oldprice",
                "discountpercent",
                "isnew",
                "popularaty",

                "brandmarchant",
                "size",
                "color",
                "newlevel",
                "popularlevel",

                "feature",
                "delivery",
        };

        Cursor cursor = mDB.query(
                "es_product",   // The table to query
                projection,             // The array of columns to return (pass null to get all)
                null,              // The columns for the WHERE clause
                null,          // The values for the WHERE clause
                null,                   // don't group the rows
                null,                   // don't filter by row groups
                null               // The sort order
        );
        if (cursor.moveToFirst()) {
            do {
                String productId = cursor.getString(cursor.getColumnIndexOrThrow("product_id"));
                String name = cursor.getString(cursor.getColumnIndexOrThrow("name"));
                String details = cursor.getString(cursor.getColumnIndexOrThrow("details"));
                String iamge = cursor.getString(cursor.getColumnIndexOrThrow("iamge"));
                String price = cursor.getString(cursor.getColumnIndexOrThrow("price"));
                String oldprice = cursor.getString(cursor.getColumnIndexOrThrow("oldprice"));
                String discountPercent = cursor.getString(cursor.getColumnIndexOrThrow("discountpercent"));
                String isNew = cursor.getString(cursor.getColumnIndexOrThrow("isnew"));
                String popularity = cursor.getString(cursor.getColumnIndexOrThrow("popularaty"));

                String brandMarchant = cursor.getString(cursor.getColumnIndexOrThrow("brandmarchant"));
                String size = cursor.getString(cursor.getColumnIndexOrThrow("size"));
                String color = cursor.getString(cursor.getColumnIndexOrThrow("color"));
                String isNewLevel = cursor.getString(cursor.getColumnIndexOrThrow("newlevel"));
                String popularLevel = cursor.getString(cursor.getColumnIndexOrThrow("popularlevel"));

                String feature = cursor.getString(cursor.getColumnIndexOrThrow("feature"));
                String delivery = cursor.getString(cursor.getColumnIndexOrThrow("delivery"));

                // HashMap accepts a null key, so a row whose product_id is NULL is stored under
                // null and can be replaced by another such row.
                esProductDataModelMap.put(productId, new EsProductDataModel(productId, name, details, iamge, price, oldprice, discountPercent, isNew, popularity,  brandMarchant, size, color, isNewLevel, popularLevel, feature, delivery));
            } while (cursor.moveToNext());
        }
        return esProductDataModelMap;
    }

    /**
     * Lists all products in table order and keeps the duplicates that the map-based reader would
     * collapse. Sixteen columns, feature and delivery included, go to the model constructor.
     */
    public ArrayList<EsProductDataModel> getAllEsProductData() {
        ArrayList<EsProductDataModel> esProductDataModels = new ArrayList<>();
        String[] projection = {
                "product_id",
                "name",
                "details",
                "iamge",
                "price",
                "oldprice",
                "discountpercent",
                "isnew",
                "popularaty",

                "brandmarchant",
                "size",
                "color",
                "newlevel",
                "popularlevel",

                "feature",
                "delivery",
        };

        Cursor cursor = mDB.query(
                "es_product",   // The table to query
                projection,             // The array of columns to return (pass null to get all)
                null,              // The columns for the WHERE clause
                null,          // The values for the WHERE clause
                null,                   // don't group the rows
                null,                   // don't filter by row groups
                null               // The sort order
        );
        if (cursor.moveToFirst()) {
            do {
                String productId = cursor.getString(cursor.getColumnIndexOrThrow("product_id"));
                String name = cursor.getString(cursor.getColumnIndexOrThrow("name"));
                String details = cursor.getString(cursor.getColumnIndexOrThrow("details"));
                String iamge = cursor.getString(cursor.getColumnIndexOrThrow("iamge"));
                String price = cursor.getString(cursor.getColumnIndexOrThrow("price"));
                String oldprice = cursor.getString(cursor.getColumnIndexOrThrow("oldprice"));
                String discountPercent = cursor.getString(cursor.getColumnIndexOrThrow("discountpercent"));
                String isNew = cursor.getString(cursor.getColumnIndexOrThrow("isnew"));
                String popularity = cursor.getString(cursor.getColumnIndexOrThrow("popularaty"));

                String brandMarchant = cursor.getString(cursor.getColumnIndexOrThrow("brandmarchant"));
                String size = cursor.getString(cursor.getColumnIndexOrThrow("size"));
                String color = cursor.getString(cursor.getColumnIndexOrThrow("color"));
                String isNewLevel = cursor.getString(cursor.getColumnIndexOrThrow("newlevel"));
                String popularLevel = cursor.getString(cursor.getColumnIndexOrThrow("popularlevel"));

                String feature = cursor.getString(cursor.getColumnIndexOrThrow("feature"));
                String delivery = cursor.getString(cursor.getColumnIndexOrThrow("delivery"));

                esProductDataModels.add(new EsProductDataModel(productId, name, details, iamge, price, oldprice, discountPercent, isNew, popularity,  brandMarchant, size, color, isNewLevel, popularLevel, feature, delivery));
            } while (cursor.moveToNext());
        }
        return esProductDataModels;
    }

    /**
     * Returns products whose name equals productName, in table order. Since updates and deletes
     * are also keyed by name, this shows every row those calls would touch.
     */
    public ArrayList<EsProductDataModel> getAllEsProductData(String productName) {
        ArrayList<EsProductDataModel> esProductDataModels = new ArrayList<>();
        String[] projection = {
                "product_id",
                "name",
                "details",
                "iamge",
                "price",
                "oldprice",
                "discountpercent",
                "isnew",
                "popularaty",

                "brandmarchant",
                "size",
                "color",
                "newlevel",
                "popularlevel",

                "feature",
                "delivery",
        };

        String selection =  "name = ?";
        String[] selectionArgs = { String.valueOf(productName) };

        Cursor cursor = mDB.query(
                "es_product",   // The table to query
                projection,             // The array of columns to return (pass null to get all)
                selection,              // The columns for the WHERE clause
                selectionArgs,          // The values for the WHERE clause
                null,                   // don't group the rows
                null,                   // don't filter by row groups
                null               // The sort order
        );
        if (cursor.moveToFirst()) {
            do {
                String productId = cursor.getString(cursor.getColumnIndexOrThrow("product_id"));
                String name = cursor.getString(cursor.getColumnIndexOrThrow("name"));
                String details = cursor.getString(cursor.getColumnIndexOrThrow("details"));
                String iamge = cursor.getString(cursor.getColumnIndexOrThrow("iamge"));
                String price = cursor.getString(cursor.getColumnIndexOrThrow("price"));
                String oldprice = cursor.getString(cursor.getColumnIndexOrThrow("oldprice"));
                String discountPercent = cursor.getString(cursor.getColumnIndexOrThrow("discountpercent"));
                String isNew = cursor.getString(cursor.getColumnIndexOrThrow("isnew"));
                String popularity = cursor.getString(cursor.getColumnIndexOrThrow("popularaty"));

                String brandMarchant = cursor.getString(cursor.getColumnIndexOrThrow("brandmarchant"));
                String size = cursor.getString(cursor.getColumnIndexOrThrow("size"));
                String color = cursor.getString(cursor.getColumnIndexOrThrow("color"));
                String isNewLevel = cursor.getString(cursor.getColumnIndexOrThrow("newlevel"));
                String popularLevel = cursor.getString(cursor.getColumnIndexOrThrow("popularlevel"));

                String feature = cursor.getString(cursor.getColumnIndexOrThrow("feature"));
                String delivery = cursor.getString(cursor.getColumnIndexOrThrow("delivery"));


                esProductDataModels.add(new EsProductDataModel(productId, name, details, iamge, price, oldprice, discountPercent, isNew, popularity,  brandMarchant, size, color, isNewLevel, popularLevel, feature, delivery));
            } while (cursor.moveToNext());
        }
        return esProductDataModels;
    }

    /**
     * Filters es_product on a column the caller names, which is spliced into the SQL while value
     * is bound, for example ("product_id", "p1").
     */
    public ArrayList<EsProductDataModel> getAllEsProductData(String columnName, String value) {
        ArrayList<EsProductDataModel> esProductDataModels = new ArrayList<>();
        String[] projection = {
                "product_id",
                "name",
                "details",
                "iamge",
                "price",
                "oldprice",
                "discountpercent",
                "isnew",
                "popularaty",

                "brandmarchant",
                "size",
                "color",
                "newlevel",
                "popularlevel",

                "feature",
                "delivery",
        };

        String selection =  columnName + " = ?";
        String[] selectionArgs = { String.valueOf(value) };

        Cursor cursor = mDB.query(
                "es_product",   // The table to query
                projection,             // The array of columns to return (pass null to get all)
                selection,              // The columns for the WHERE clause
                selectionArgs,          // The values for the WHERE clause
                null,                   // don't group the rows
                null,                   // don't filter by row groups
                null               // The sort order
        );
        if (cursor.moveToFirst()) {
            do {
                String productId = cursor.getString(cursor.getColumnIndexOrThrow("product_id"));
                String name = cursor.getString(cursor.getColumnIndexOrThrow("name"));
                String details = cursor.getString(cursor.getColumnIndexOrThrow("details"));
                String iamge = cursor.getString(cursor.getColumnIndexOrThrow("iamge"));
                String price = cursor.getString(cursor.getColumnIndexOrThrow("price"));
                String oldprice = cursor.getString(cursor.getColumnIndexOrThrow("oldprice"));
                String discountPercent = cursor.getString(cursor.getColumnIndexOrThrow("discountpercent"));
                String isNew = cursor.getString(cursor.getColumnIndexOrThrow("isnew"));
                String popularity = cursor.getString(cursor.getColumnIndexOrThrow("popularaty"));

                String brandMarchant = cursor.getString(cursor.getColumnIndexOrThrow("brandmarchant"));
                String size = cursor.getString(cursor.getColumnIndexOrThrow("size"));
                String color = cursor.getString(cursor.getColumnIndexOrThrow("color"));
                String isNewLevel = cursor.getString(cursor.getColumnIndexOrThrow("newlevel"));
                String popularLevel = cursor.getString(cursor.getColumnIndexOrThrow("popularlevel"));

                String feature = cursor.getString(cursor.getColumnIndexOrThrow("feature"));
                String delivery = cursor.getString(cursor.getColumnIndexOrThrow("delivery"));

                esProductDataModels.add(new EsProductDataModel(productId, name, details, iamge, price, oldprice, discountPercent, isNew, popularity,  brandMarchant, size, color, isNewLevel, popularLevel, feature, delivery));
            } while (cursor.moveToNext());
        }
        return esProductDataModels;
    }



    /**
     * Inserts one lesson-audio row of four text fields without a duplicate check; update, delete
     * and the single-argument reader all look rows up by page_name.
     */
    public int insertQrnLrnAudioData(QrnLrnAudioDataModel qrnLrnAudioData) {
        ContentValues values = new ContentValues();
        values.put("page_name", qrnLrnAudioData.getPageName());
        values.put("page_audio_link", qrnLrnAudioData.getPageAudioLink());
        values.put("page_audio_name", qrnLrnAudioData.getPageAudioName());
        values.put("page_audio_sr_no", qrnLrnAudioData.getPageAudioSrNo());

        int returnCode = (int)mDB.insert("qrn_lrn_audio", DbConstants.COLUMN_NAME_NULLABLE, values);
        return returnCode;
    }

    /**
     * Rewrites the four columns of rows whose page_name equals the model's page name and returns
     * the count changed; 0 means that page is not stored yet.
     */
    public int updateQrnLrnAudioData(QrnLrnAudioDataModel qrnLrnAudioData) {
        ContentValues values = new ContentValues();
        values.put("page_name", qrnLrnAudioData.getPageName());
        values.put("page_audio_link", qrnLrnAudioData.getPageAudioLink());
        values.put("page_audio_name", qrnLrnAudioData.getPageAudioName());
        values.put("page_audio_sr_no", qrnLrnAudioData.getPageAudioSrNo());


        String selection =  "page_name = ?";
        String[] selectionArgs = { String.valueOf(qrnLrnAudioData.getPageName()) };

        int count = mDB.update("qrn_lrn_audio",values,selection,selectionArgs);
        return count;
    }

    /**
     * Despite the parameter name rowToDeleteId, this matches page_name, removes every row for that
     * page and returns how many were removed.
     */
    public int deleteQrnLrnAudioData(String rowToDeleteId) {

        String selection = "page_name = ?";
        String[] selectionArgs = {String.valueOf(rowToDeleteId)};

        int deletedRows = mDB.delete("qrn_lrn_audio",selection,selectionArgs);
        return deletedRows;
    }

    /**
     * Returns every qrn_lrn_audio row in table order. No sort is applied, so any ordering by
     * page_audio_sr_no is left to callers.
     */
    public ArrayList<QrnLrnAudioDataModel> getAllQrnLrnAudioData() {
        ArrayList<QrnLrnAudioDataModel> qrnLrnAudioDataModels = new ArrayList<>();
        String[] projection = {
                "page_name",
                "page_audio_link",
                "page_audio_name",
                "page_audio_sr_no",
        };

        Cursor cursor = mDB.query(
                "qrn_lrn_audio",   // The table to query
                projection,             // The array of columns to return (pass null to get all)
                null,              // The columns for the WHERE clause
                null,          // The values for the WHERE clause
                null,                   // don't group the rows
                null,                   // don't filter by row groups
                null               // The sort order
        );
        if (cursor.moveToFirst()) {
            do {
                String pageName = cursor.getString(cursor.getColumnIndexOrThrow("page_name"));
                String pageAudioLink = cursor.getString(cursor.getColumnIndexOrThrow("page_audio_link"));
                String pageAudioName = cursor.getString(cursor.getColumnIndexOrThrow("page_audio_name"));
                String pageAudioSrNo = cursor.getString(cursor.getColumnIndexOrThrow("page_audio_sr_no"));

                qrnLrnAudioDataModels.add(new QrnLrnAudioDataModel(pageName, pageAudioLink, pageAudioName, pageAudioSrNo));
            } while (cursor.moveToNext());
        }
        return qrnLrnAudioDataModels;
    }

    /**
     * Despite the parameter name, this filters on page_name and returns all rows for that page in
     * table order.
     */
    public ArrayList<QrnLrnAudioDataModel> getAllQrnLrnAudioData(String productName) {
        ArrayList<QrnLrnAudioDataModel> qrnLrnAudioDataModels = new ArrayList<>();
        String[] projection = {
                "page_name",
                "page_audio_link",
                "page_audio_name",
                "page_audio_sr_no",
        };

        String selection =  "page_name = ?";
        String[] selectionArgs = { String.valueOf(productName) };

        Cursor cursor = mDB.query(
                "qrn_lrn_audio",   // The table to query
                projection,             // The array of columns to return (pass null to get all)
                selection,              // The columns for the WHERE clause
                selectionArgs,          // The values for the WHERE clause
                null,                   // don't group the rows
                null,                   // don't filter by row groups
                null               // The sort order
        );
        if (cursor.moveToFirst()) {
            do {
                String pageName = cursor.getString(cursor.getColumnIndexOrThrow("page_name"));
                String pageAudioLink = cursor.getString(cursor.getColumnIndexOrThrow("page_audio_link"));
                String pageAudioName = cursor.getString(cursor.getColumnIndexOrThrow("page_audio_name"));
                String pageAudioSrNo = cursor.getString(cursor.getColumnIndexOrThrow("page_audio_sr_no"));


                qrnLrnAudioDataModels.add(new QrnLrnAudioDataModel(pageName, pageAudioLink, pageAudioName, pageAudioSrNo));
            } while (cursor.moveToNext());
        }
        return qrnLrnAudioDataModels;
    }

    /**
     * Filters qrn_lrn_audio on a column the caller names. The name is spliced into the SQL and
     * only value is bound, so it must be one of the four columns, or the query throws.
     */
    public ArrayList<QrnLrnAudioDataModel> getAllQrnLrnAudioData(String columnName, String value) {
        ArrayList<QrnLrnAudioDataModel> qrnLrnAudioDataModels = new ArrayList<>();
        String[] projection = {
                "page_name",
                "page_audio_link",
                "page_audio_name",
                "page_audio_sr_no",
        };

        String selection =  columnName + " = ?";
        String[] selectionArgs = { String.valueOf(value) };

        Cursor cursor = mDB.query(
                "qrn_lrn_audio",   // The table to query
                projection,             // The array of columns to return (pass null to get all)
                selection,              // The columns for the WHERE clause
                selectionArgs,          // The values for the WHERE clause
                null,                   // don't group the rows
                null,                   // don't filter by row groups
                null               // The sort order
        );
        if (cursor.moveToFirst()) {
            do {
                String pageName = cursor.getString(cursor.getColumnIndexOrThrow("page_name"));
                String pageAudioLink = cursor.getString(cursor.getColumnIndexOrThrow("page_audio_link"));
                String pageAudioName = cursor.getString(cursor.getColumnIndexOrThrow("page_audio_name"));
                String pageAudioSrNo = cursor.getString(cursor.getColumnIndexOrThrow("page_audio_sr_no"));

                qrnLrnAudioDataModels.add(new QrnLrnAudioDataModel(pageName, pageAudioLink, pageAudioName, pageAudioSrNo));
            } while (cursor.moveToNext());
        }
        return qrnLrnAudioDataModels;
    }



    /**
     * Inserts a shared-location row with seven columns and no existence check, while the
     * phone-keyed updater later matches rows by targetphonenumber.
     */
    public int insertHajjMapUsreLocationData(HajjMapUsreLocationDataModel hajjMapUsreLocationData) {
        ContentValues values = new ContentValues();
        values.put("locationtype", hajjMapUsreLocationData.getLocationType());
        values.put("sharelatitude", hajjMapUsreLocationData.getShareLatitude());
        values.put("sharelongitude", hajjMapUsreLocationData.getShareLongitude());
        values.put("targetphonenumber", hajjMapUsreLocationData.getTargetPhoneNumber());
        values.put("profilepiclink", hajjMapUsreLocationData.getProfilePicLink());
        values.put("datetime", hajjMapUsreLocationData.getDateTime());
        values.put("locationstatus", hajjMapUsreLocationData.getLocationStatus());

        int returnCode = (int)mDB.insert("hajjmapusrelocation", DbConstants.COLUMN_NAME_NULLABLE, values);
        return returnCode;
    }

    /**
     * Rewrites all seven columns of every row whose targetphonenumber matches the model's, and
     * returns the count; 0 means that number has no row yet.
     */
    public int updateHajjMapUsreLocationData(HajjMapUsreLocationDataModel hajjMapUsreLocationData) {
        ContentValues values = new ContentValues();
        values.put("locationtype", hajjMapUsreLocationData.getLocationType());
        values.put("sharelatitude", hajjMapUsreLocationData.getShareLatitude());
        values.put("sharelongitude", hajjMapUsreLocationData.getShareLongitude());
        values.put("targetphonenumber", hajjMapUsreLocationData.getTargetPhoneNumber());
        values.put("profilepiclink", hajjMapUsreLocationData.getProfilePicLink());
        values.put("datetime", hajjMapUsreLocationData.getDateTime());
        values.put("locationstatus", hajjMapUsreLocationData.getLocationStatus());


        String selection =  "targetphonenumber = ?";
        String[] selectionArgs = { String.valueOf(hajjMapUsreLocationData.getTargetPhoneNumber()) };

        int count = mDB.update("hajjmapusrelocation",values,selection,selectionArgs);
        return count;
    }

    /**
     * Writes the same columns as the phone-keyed update, but picks rows by a column the caller
     * names: ("_id", "12") updates the row with _id 12. targetphonenumber is rewritten too, so the
     * matched rows take the model's number.
     */
    public int updateHajjMapUsreLocationByColumnValue(String columnName, String colValue, HajjMapUsreLocationDataModel hajjMapUsreLocationData) {
        ContentValues values = new ContentValues();
        values.put("locationtype", hajjMapUsreLocationData.getLocationType());
        values.put("sharelatitude", hajjMapUsreLocationData.getShareLatitude());
        values.put("sharelongitude", hajjMapUsreLocationData.getShareLongitude());
        values.put("targetphonenumber", hajjMapUsreLocationData.getTargetPhoneNumber());
        values.put("profilepiclink", hajjMapUsreLocationData.getProfilePicLink());
        values.put("datetime", hajjMapUsreLocationData.getDateTime());
        values.put("locationstatus", hajjMapUsreLocationData.getLocationStatus());


        String selection =  columnName + " = ?";
        String[] selectionArgs = { String.valueOf(colValue) };

        int count = mDB.update("hajjmapusrelocation",values,selection,selectionArgs);
        return count;
    }

    /**
     * Deletes by the int _id that the readers place into the model. String.valueOf turns it into
     * decimal text for binding, so 12 becomes "12".
     */
    public int deleteHajjMapUsreLocationData(int rowToDeleteId) {

        String selection = "_id = ?";
        String[] selectionArgs = {String.valueOf(rowToDeleteId)};

        int deletedRows = mDB.delete("hajjmapusrelocation",selection,selectionArgs);
        return deletedRows;
    }

    /**
     * Returns all rows in table order, with _id read as an int for later delete or update calls.
     */
    public ArrayList<HajjMapUsreLocationDataModel> getAllHajjMapUsreLocationData() {
        ArrayList<HajjMapUsreLocationDataModel> hajjMapUsreLocationDataModels = new ArrayList<>();
        String[] projection = {
                "_id",
                "locationtype",
                "sharelatitude",
                "sharelongitude",
                "targetphonenumber",
                "profilepiclink",
                "datetime",
                "locationstatus",
        };

        Cursor cursor = mDB.query(
                "hajjmapusrelocation",   // The table to query
                projection,             // The array of columns to return (pass null to get all)
                null,              // The columns for the WHERE clause
                null,          // The values for the WHERE clause
                null,                   // don't group the rows
                null,                   // don't filter by row groups
                null               // The sort order
        );
        if (cursor.moveToFirst()) {
            do {
                int rowID = cursor.getInt(cursor.getColumnIndexOrThrow("_id"));
                String locationType = cursor.getString(cursor.getColumnIndexOrThrow("locationtype"));
                String shareLatitude = cursor.getString(cursor.getColumnIndexOrThrow("sharelatitude"));
                String shareLongitude = cursor.getString(cursor.getColumnIndexOrThrow("sharelongitude"));
                String targetPhoneNumber = cursor.getString(cursor.getColumnIndexOrThrow("targetphonenumber"));
                String profilePicLink = cursor.getString(cursor.getColumnIndexOrThrow("profilepiclink"));
                String dateTime = cursor.getString(cursor.getColumnIndexOrThrow("datetime"));
                String locationStatus = cursor.getString(cursor.getColumnIndexOrThrow("locationstatus"));


                hajjMapUsreLocationDataModels.add(new HajjMapUsreLocationDataModel(rowID, locationType, shareLatitude, shareLongitude, targetPhoneNumber, profilePicLink, dateTime, locationStatus));
            } while (cursor.moveToNext());
        }
        return hajjMapUsreLocationDataModels;
    }

    /**
     * Returns the rows of one locationtype in table order; an unknown type gives an empty list.
     */
    public ArrayList<HajjMapUsreLocationDataModel> getAllHajjMapUsreLocationData(String locationType) {
        ArrayList<HajjMapUsreLocationDataModel> hajjMapUsreLocationDataModels = new ArrayList<>();
        String[] projection = {
                "_id",
                "locationtype",
                "sharelatitude",
                "sharelongitude",
                "targetphonenumber",
                "profilepiclink",
                "datetime",
                "locationstatus",
        };

        String selection =  "locationtype = ?";
        String[] selectionArgs = { String.valueOf(locationType) };

        Cursor cursor = mDB.query(
                "hajjmapusrelocation",   // The table to query
                projection,             // The array of columns to return (pass null to get all)
                selection,              // The columns for the WHERE clause
                selectionArgs,          // The values for the WHERE clause
                null,                   // don't group the rows
                null,                   // don't filter by row groups
                null               // The sort order
        );
        if (cursor.moveToFirst()) {
            do {
                int rowID = cursor.getInt(cursor.getColumnIndexOrThrow("_id"));
                String mLocationType = cursor.getString(cursor.getColumnIndexOrThrow("locationtype"));
                String shareLatitude = cursor.getString(cursor.getColumnIndexOrThrow("sharelatitude"));
                String shareLongitude = cursor.getString(cursor.getColumnIndexOrThrow("sharelongitude"));
                String targetPhoneNumber = cursor.getString(cursor.getColumnIndexOrThrow("targetphonenumber"));
                String profilePicLink = cursor.getString(cursor.getColumnIndexOrThrow("profilepiclink"));
                String dateTime = cursor.getString(cursor.getColumnIndexOrThrow("datetime"));
                String locationStatus = cursor.getString(cursor.getColumnIndexOrThrow("locationstatus"));

                hajjMapUsreLocationDataModels.add(new HajjMapUsreLocationDataModel(rowID, mLocationType, shareLatitude, shareLongitude, targetPhoneNumber, profilePicLink, dateTime, locationStatus));
            } while (cursor.moveToNext());
        }
        return hajjMapUsreLocationDataModels;
    }

    /**
     * Filters on any named column and returns the highest _id first, so the first element is the
     * newest row whenever _id grows with each insert.
     */
    public ArrayList<HajjMapUsreLocationDataModel> getAllHajjMapUsreLocationData(String columnName, String value) {
        ArrayList<HajjMapUsreLocationDataModel> hajjMapUsreLocationDataModels = new ArrayList<>();
        String[] projection = {
                "_id",
                "locationtype",
                "sharelatitude",
                "sharelongitude",
                "targetphonenumber",
                "profilepiclink",
                "datetime",
                "locationstatus",
        };

        String selection =  columnName + " = ?";
        String[] selectionArgs = { String.valueOf(value) };

        Cursor cursor = mDB.query(
                "hajjmapusrelocation",   // The table to query
                projection,             // The array of columns to return (pass null to get all)
                selection,              // The columns for the WHERE clause
                selectionArgs,          // The values for the WHERE clause
                null,                   // don't group the rows
                null,                   // don't filter by row groups
                "_id DESC"              // The sort order
        );
        if (cursor.moveToFirst()) {
            do {
                int rowID = cursor.getInt(cursor.getColumnIndexOrThrow("_id"));
                String mLocationType = cursor.getString(cursor.getColumnIndexOrThrow("locationtype"));
                String shareLatitude = cursor.getString(cursor.getColumnIndexOrThrow("sharelatitude"));
                String shareLongitude = cursor.getString(cursor.getColumnIndexOrThrow("sharelongitude"));
                String targetPhoneNumber = cursor.getString(cursor.getColumnIndexOrThrow("targetphonenumber"));
                String profilePicLink = cursor.getString(cursor.getColumnIndexOrThrow("profilepiclink"));
                String dateTime = cursor.getString(cursor.getColumnIndexOrThrow("datetime"));
                String locationStatus = cursor.getString(cursor.getColumnIndexOrThrow("locationstatus"));


                hajjMapUsreLocationDataModels.add(new HajjMapUsreLocationDataModel(rowID, mLocationType, shareLatitude, shareLongitude, targetPhoneNumber, profilePicLink, dateTime, locationStatus));
            } while (cursor.moveToNext());
        }
        return hajjMapUsreLocationDataModels;
    }



    /**
     * Deletes the database file through Context.deleteDatabase, which also removes its journal
     * files. The boolean result is ignored, so the caller is not told whether a file was found.
     * mDB is neither closed nor cleared by this call.
     */
    public void deleteDataBase(Context context) {
        context.deleteDatabase ("geeksawab.db");
    }
    /**
     * Empties the named table: a delete with a null where clause removes every row. The row count
     * that SQLiteDatabase returns is discarded, and tableName is placed into the SQL as is.
     */
    public void deleteTbls(String tableName) {
        mDB.delete(tableName, null, null);
    }
    /**
     * Clears the rows of eight content tables in order while keeping the tables themselves; zakat,
     * qrn_lrn_audio and hajjmapusrelocation are not in the list and keep their rows. Any exception
     * is caught. Because the deletes share one try block, a failure on content_list leaves
     * content_file_list_sawab through es_product untouched.
     */
    public void deleteTbls() {
        try {
            mDB.delete("main_menu", null, null);
            mDB.delete("sub_menu", null, null);
            mDB.delete("sub_sub_menu", null, null);
            mDB.delete("content_list", null, null);
            mDB.delete("content_file_list_sawab", null, null);
            mDB.delete("content_details", null, null);
            mDB.delete("mapplace", null, null);
            mDB.delete("es_product", null, null);
        } catch (Exception e){

        }
    }

    /**
     * Closes the handle only while it is still open, so a second call sees isOpen false and does
     * nothing. Any method run on this controller afterward uses the closed handle and fails.
     */
    public void closeSawabDB(){
        if(mDB != null && mDB.isOpen()){
            mDB.close();
        }
    }

}
