/*
 * Sets up the e-store navigation drawer. The toolbar gets a drawer toggle, the navigation view's
 * menu list is shown through EStoreDrawerAdapter, and tapping an entry opens CategoryListActivity
 * for that entry. initCommonView builds the views, the empty backing list and the adapter, so it
 * must have run before setDrawerItems fills that list. The list is shared by reference with the
 * adapter, so refreshing it in place and notifying the adapter is enough to redraw the menu.
 */
package com.ixronix.noor.activitys.featureactivity.e_store.es_activitys;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.widget.Toolbar;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.navigation.NavigationView;
import com.ixronix.noor.R;
import com.ixronix.noor.activitys.featureactivity.e_store.es_adapter.EStoreDrawerAdapter;
import com.ixronix.noor.datamodel.SubMenuDataModel;

import java.util.ArrayList;

public class StoreNavBaseActivity extends StoreToolBarActivity {
    private Activity mActivity;
    private Context mContext;

    private DrawerLayout mDrawerLayout;
    private NavigationView mNavigationView;
    private LinearLayout mLinLstNavUser;
    private TextView tvNavProfileName;

    private RecyclerView mRecycleVDrawerMenu;
    private Toolbar mToolbar;
    private RecyclerView.Adapter mDataAdapter;
    /**
     * This is the same list object the adapter reads. It is only changed in place, so the adapter
     * never holds a stale copy.
     */
    private ArrayList<SubMenuDataModel> mResponseData;
    private GridLayoutManager mLayoutManager;

    @Override
    protected void onCreate(Bundle savedInslanceState) {
        super.onCreate(savedInslanceState);
        initialValue();
    }

    private void initialValue(){
        mContext = this;
        mActivity = this;
    }

    @Override
    public void initCommonView() {
        mToolbar = getToolbar();
        setSupportActionBar(mToolbar);

        mDrawerLayout = (DrawerLayout) findViewById(R.id.drawerLayout);

        // The toggle draws the toolbar's drawer button and uses the two string resources as the
        // open and close accessibility descriptions.
        final ActionBarDrawerToggle mDrawerToggle = new ActionBarDrawerToggle(this , mDrawerLayout,mToolbar,
                R.string.openDrawer, R.string.closeDrawer) {
            // Called when a drawer has finished closing.

            @Override
            public void onDrawerClosed(View view) {
                super.onDrawerClosed(view);
                Log.d("test", "Drawer in close");
            }

            /**Called when a drawer has settled in a completely open state.*/
            @Override
            public void onDrawerOpened(View drawerView) {
                super.onDrawerOpened(drawerView);
            }
        };

        //Attaching the drawer toggle to the drawer
        mDrawerLayout.setDrawerListener(mDrawerToggle);
        // syncState sets the button icon to match whether the drawer is currently open; without it
        // the icon can start out of step with the drawer.
        mDrawerToggle.syncState();

        mNavigationView = (NavigationView) findViewById(R.id.navigationDrawer);
        mNavigationView.setItemIconTintList(null);           //icon color is not need
        // The lookups below start from the navigation view's root view, so these ids are searched
        // in the whole view tree it belongs to, not only in its header.
        View mHeaderView = mNavigationView.getRootView();

        mLinLstNavUser = (LinearLayout) mHeaderView.findViewById(R.id.llNavUser);
        tvNavProfileName = (TextView) mHeaderView.findViewById(R.id.tvNavProfileName);
        mRecycleVDrawerMenu = (RecyclerView) mHeaderView.findViewById(R.id.recycleVDrawerMenu);

        // A span count of 1 makes the grid a single vertical column of menu rows.
        mLayoutManager = new GridLayoutManager(mActivity, 1);
        mRecycleVDrawerMenu.setLayoutManager(mLayoutManager);

        mResponseData = new ArrayList<>();
        mDataAdapter = new EStoreDrawerAdapter(mContext, mResponseData);
        mRecycleVDrawerMenu.setAdapter(mDataAdapter);


        // click listener
        ((EStoreDrawerAdapter) mDataAdapter).setOnItemClickListener(new EStoreDrawerAdapter.ListItemClickListener() {
            @Override
            public void onItemClick(int position, View v) {
                // position indexes mResponseData directly, so it matches the tapped row only while
                // the list and the adapter's contents agree.
                Log.d("EStoreDrawerAdapter", "manuId: " + mResponseData.get(position).getSubMenuId()
                        + ", " + mResponseData.get(position).toString());
                selectNextActivity(mResponseData.get(position).getSubMenuId(),
                        mResponseData.get(position).getSubMenuName());
            }
        });
    }

    /**
     * Opens the category list for one menu entry, passing the id under contentFileSawabId and the
     * title under toolBarTitle; changing either key changes what the started screen receives.
     */
    public void selectNextActivity(String manuId, String menuTitle) {
        Log.d("debug", "selectNextActivity: manuId: " + manuId + ", menuTitle: " + menuTitle);
        Intent intentA = new Intent(mContext, CategoryListActivity.class);
        intentA.putExtra("contentFileSawabId", manuId);
        intentA.putExtra("toolBarTitle", menuTitle);
        startActivity(intentA);
    }

    protected void setDrawerItems(ArrayList<SubMenuDataModel> mMenuData) {
        // Null input keeps the current items, and an empty list clears the menu. For example, with
        // 3 items shown, passing 5 clears the 3, adds the 5 and redraws 5 rows.
        if (mMenuData == null) return;

        if (mResponseData != null && mResponseData.size() > 0) {
            mResponseData.clear();
        }
        mResponseData.addAll(mMenuData);
        mDataAdapter.notifyDataSetChanged();
    }
}
