package com.ixronix.noor.helperclass;

import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.ixronix.noor.activitys.comonactivity.ContentListActivity;
import com.ixronix.noor.activitys.comonactivity.SubMenuActivity;
import com.ixronix.noor.activitys.featureactivity.hajj.HajjActivity;
import com.ixronix.noor.activitys.featureactivity.kurbani.KurbaniActivity;
import com.ixronix.noor.appdata.constent.AppConstant;
import com.ixronix.noor.appdata.sqlite.SawabDbController;

/**
 * Picks the list screen for a menu from what the SQLite cache already holds, so a menu opens the
 * same way online (after its rows were stored) and offline. The Intent carries no extras: callers
 * add "toolBarTitle" and "contentFileSawabId" (the menu or sub-menu id the screen lists).
 */
public class MenuListSelector {

    /**
     * Sub menus cached under menuId open the sub-menu screen; the Hajj and Qurbani menus have
     * their own sub-menu screens. Without sub menus, content rows cached with menuId as their
     * parent open the content list. Returns null when neither is cached.
     */
    public Intent selectListByMenuId(Context context, String menuId) {
        SawabDbController sawabDb = new SawabDbController(context);
        boolean hasSubMenu = sawabDb.getAllSubMenuByMenuID(menuId).size() > 0;
        boolean hasContentList = !hasSubMenu && sawabDb.getAllContentListByParentId(menuId).size() > 0;
        sawabDb.closeSawabDB();

        Intent intent = null;
        if (hasSubMenu) {
            AppConstant appConstant = AppConstant.getInstance(context);
            if (menuId.equals(appConstant.getHajjId())) {
                intent = new Intent(context, HajjActivity.class);
            } else if (menuId.equals(appConstant.getQurbaniId())) {
                intent = new Intent(context, KurbaniActivity.class);
            } else {
                intent = new Intent(context, SubMenuActivity.class);
            }
        } else if (hasContentList) {
            intent = new Intent(context, ContentListActivity.class);
        }
        Log.d("debug", "MenuListSelector menuId: " + menuId + ", subMenu: " + hasSubMenu + ", contentList: " + hasContentList);
        return intent;
    }

    /**
     * Content rows are stored with the sub-menu id as their parent, so a cached list under
     * subMenuId opens the content list. Returns null when nothing is cached for it.
     */
    public Intent selectListBySubMenuId(Context context, String menuId, String subMenuId) {
        SawabDbController sawabDb = new SawabDbController(context);
        boolean hasContentList = sawabDb.getAllContentListByParentId(subMenuId).size() > 0;
        sawabDb.closeSawabDB();

        Log.d("debug", "MenuListSelector menuId: " + menuId + ", subMenuId: " + subMenuId + ", contentList: " + hasContentList);
        return hasContentList ? new Intent(context, ContentListActivity.class) : null;
    }
}
