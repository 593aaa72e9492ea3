/*
 * Shows a two-column grid of sub-sub-menu entries for the main and sub menu ids passed in the
 * starting Intent, and opens the matching category screen when one is tapped. onCreate runs a
 * fixed sequence: read the extras, build the views, attach the adapter, set up the toolbar,
 * request the list, then attach the click listener. The grid is backed by mResponseData, a list
 * shared with the adapter. The request callback refills that list in place and notifies the
 * adapter. The time from onCreate to onDestroy is reported to Firebase analytics under the
 * activity's class name.
 */
package com.ixronix.noor.activitys.featureactivity.charity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.AnimationUtils;
import android.view.animation.LayoutAnimationController;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ixronix.noor.R;
import com.ixronix.noor.activitys.comonactivity.ToolBarActivity;
import com.ixronix.noor.activitys.featureactivity.charity.adapter.DanKorunSub2ListAdapter;
import com.ixronix.noor.appfile.CustomFirebaseAnalytics;
import com.ixronix.noor.appfile.CustomGoogleAnalytics;
import com.ixronix.noor.datamodel.Sub2MenuDataModel;
import com.ixronix.noor.networkmodule.apiparams.ApiAgent;
import com.ixronix.noor.networkmodule.apiparams.ApiParams;
import com.ixronix.noor.networkmodule.requests.RequestData;
import com.ixronix.noor.utility.CalendarUtility;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;

public class DanKorunActivity extends ToolBarActivity {

    private GridLayoutManager mLayoutManager;
    private RecyclerView mRecycleVBundle;
    private Activity mActivity;
    private Context mContext;
    private RecyclerView.Adapter mDataAdapter;
    private TextView mTvProgressTxt;
    private RelativeLayout mRlvLoutProgress;
    /**
     * This same list instance is handed to the adapter in initFunctionality. Later updates must
     * change it in place (clear/addAll) and then notify the adapter, not assign a new list.
     */
    private ArrayList<Sub2MenuDataModel> mResponseData;

    private TextView txtVwTitle;
    private TextView txtVwOfrDtlsTitle, txtVwOfrDtls;
    private LinearLayout llBtnOfrBuyConfirm, llBtnCloseCancel;
    private RelativeLayout llMey, llChhele;
    private String mToolBarText;
    private String mainMenuId, subMenuId;
    /**
     * Start time in milliseconds, taken in onCreate. onDestroy subtracts it to report how long the
     * screen was open.
     */
    private long timeA;



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate( savedInstanceState );

        timeA = Calendar.getInstance().getTimeInMillis();
        // Order matters: initialValue reads the title and ids that initialView and
        // loadDankorunSubList use. initFunctionality needs the RecyclerView found in initialView.
        // initialListener casts the adapter created in initFunctionality.
        initialValue();
        initialView();
        initFunctionality();
        setToolbar();

        loadDankorunSubList();

        initialListener();

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Elapsed time is measured from the timestamp taken at the start of onCreate, formatted by
        // CalendarUtility, and logged against the activity's class name.
        long timeB = Calendar.getInstance().getTimeInMillis();
        String diff = new CalendarUtility().timeDistance( timeA, timeB );
        CustomFirebaseAnalytics.getInstance( mActivity ).setActionEventTimeStamp( ""+ mActivity.getLocalClassName(), diff);

    }

    private void setFullScreen() {
        try {
            getWindow().setFlags( WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN );
        } catch ( Exception ex ) {
            Log.d( "test", "Ex: No full screen: " + ex.toString() );
        }
    }

    private void initialValue() {
        mContext = this;
        mActivity = this;
        CustomGoogleAnalytics.getInstance( this ).setAction( mActivity.getLocalClassName() );
        CustomFirebaseAnalytics.getInstance( mActivity ).setAction( mActivity.getLocalClassName());


        // Missing extras come back as null. A null main or sub menu id makes loadDankorunSubList
        // skip the request, so the grid stays empty.
        try {
            mToolBarText = getIntent().getStringExtra( "toolBarTitle" );
            mainMenuId = getIntent().getStringExtra( "contentFileSawabId" );
            subMenuId = getIntent().getStringExtra( "subMenuId" );
            Log.d( "debug", "mToolBarText= " + mToolBarText + ", mainMenuId: " + mainMenuId );
        } catch ( Exception ex ) {
            Log.d( "debug", "ExceptionRingtone: " + ex.toString() );
        }
    }

    private void initialView() {
        setContentView( R.layout.activity_dankorun );
        txtVwTitle = findViewById(R.id.txtVwTitle);
        // Without a title extra the layout's own default text is left in place.
        if( mToolBarText != null ){
            txtVwTitle.setText( mToolBarText );
        }

        mRecycleVBundle = (RecyclerView) findViewById( R.id.mRecycleVw );
        // Two items per row.
        mLayoutManager = new GridLayoutManager( mActivity, 2 );
        mRlvLoutProgress = (RelativeLayout) findViewById( R.id.rlvLoutProgress );

        mTvProgressTxt = (TextView) findViewById( R.id.tvProgressTxt );
        // Keeps the loading overlay hidden until a request actually starts.
        hideProgress();

        txtVwOfrDtlsTitle = findViewById( R.id.txtVwOfrDtlsTitle );
        txtVwOfrDtls = findViewById( R.id.txtVwOfrDtls );
        llBtnOfrBuyConfirm = findViewById( R.id.llBtnOfrBuyConfirm );
        llBtnCloseCancel = findViewById( R.id.llBtnCloseCancel );
    }

    private void initFunctionality() {
        mRecycleVBundle.setLayoutManager(mLayoutManager);
        mResponseData = new ArrayList<>();
        // The adapter holds mResponseData itself, so changes to that list show up after
        // notifyDataSetChanged.
        mDataAdapter = new DanKorunSub2ListAdapter(mContext, mResponseData);
        mRecycleVBundle.setAdapter(mDataAdapter);

        LayoutAnimationController controller = AnimationUtils.loadLayoutAnimation( mContext, R.anim.layout_animation_fall_down );
        mRecycleVBundle.setLayoutAnimation( controller );
        // The list is still empty here. The scheduled fall-down animation plays on the first
        // layout pass that has items.
        mRecycleVBundle.getAdapter().notifyDataSetChanged();
        mRecycleVBundle.scheduleLayoutAnimation();
    }

    private void setToolbar() {
        initCommonView();
        enableBackButton();
        // An empty title is treated like a missing one and leaves the toolbar title unchanged.
        if (mToolBarText != null && mToolBarText.length() > 0) {
            setTitle(mToolBarText);
        }
    }

    private void initialListener() {
        ((DanKorunSub2ListAdapter)mDataAdapter).setOnItemClickListener( new DanKorunSub2ListAdapter.ListItemClickListener() {
            @Override
            public void onItemClick( int position, View v ) {

                // Clicks are ignored until the response has filled the list. The position is then
                // used directly as an index into mResponseData.
                if( mResponseData != null && mResponseData.size() > 0 ){
                    Sub2MenuDataModel mData = mResponseData.get( position );
                    Intent newIntent = new Intent(mContext, DanKorunContentCategoryActivity.class);
                    newIntent.putExtra("toolBarTitle", ""+ mData.getSubMenuName() );
                    // The incoming main and sub menu ids are forwarded unchanged. Only the tapped
                    // item's name and sub2 id are new, which gives the next screen all three
                    // levels of ids.
                    newIntent.putExtra("contentFileSawabId", mainMenuId );
                    newIntent.putExtra("subMenuId", subMenuId );
                    newIntent.putExtra("sub2MenuId", mData.getSub2MenuId() );
                    startActivity(newIntent);
                    // Closing this screen means Back from the category screen skips the grid.
                    finish();
                }
            }
        } );

    }

    private void loadDankorunSubList(){
        //Load the sub-sub menu list for this menu and sub menu
        if( mainMenuId != null && subMenuId != null ){
            // Request values in order: app id, main menu id, sub menu id. They are passed to
            // ApiAgent together with REQUEST_PARAM_SUB2_MENU_API.
            String[] param_sub2menu = {
                    ApiParams.getInstance( mContext ).getAppId(),
                    mainMenuId,
                    subMenuId};
            ApiAgent API_SUB2MenuData = new ApiAgent(
                    ApiParams.CONTENT_HOST_24 + "/mobsvc/SubSubMenu.php",
                    true,
                    ApiParams.REQUEST_PARAM_SUB2_MENU_API,
                    param_sub2menu,
                    "SubSubMenu",
                    ApiParams.RESPONSE_KEY_ARRAY_SUB2_MENU_API);

            // The overlay stays visible until onResponse hides it.
            showProgress( mContext.getString(R.string.please_wait ));
            RequestData requestData1 = new RequestData( mContext, API_SUB2MenuData );
            requestData1.setResponseListener(new RequestData.ResponseListener() {
                @Override
                public void onResponse( Object response ) {
                    hideProgress();
                    // RequestData delivers the parsed rows as a list of String arrays, one array
                    // per entry.
                    ArrayList<String[]> arrayStringList = (ArrayList<String[]>) response;
                    if( arrayStringList != null && arrayStringList.size() > 0 ) {
                        ArrayList<Sub2MenuDataModel> mDataList = new ArrayList<>();
                        mDataList.addAll(stringArrayToSub2MenuDataModel(arrayStringList));
                        if (mDataList.size() > 0) {
                            // A non-empty result replaces whatever the grid showed before. An
                            // empty or null response leaves the previous contents untouched.
                            mResponseData.clear();
                            mResponseData.addAll(mDataList);
                            mDataAdapter.notifyDataSetChanged();
                        }
                    } else {
                        Log.d( "debug", " mainMenuId for ContentList: " + mainMenuId );
                    }
                }
            });
            requestData1.execute();
        }
    }

    /**
     * Converts each row into a Sub2MenuDataModel in the same order, so grid positions match the
     * server's row order.
     */
    private ArrayList<Sub2MenuDataModel> stringArrayToSub2MenuDataModel(ArrayList<String[]> SubMenuDataList) {
        ArrayList<Sub2MenuDataModel> subMenuDataModelList = new ArrayList<>();
        for( String[] str_array : SubMenuDataList ) {
            Log.d( "Sub2MenuDataModel", "" + Arrays.toString( str_array ) );
            subMenuDataModelList.add( new Sub2MenuDataModel( str_array ) );
        }
        return subMenuDataModelList;
    }

    private void showProgress( String hintTxt) {
        // Both views must have been found. Otherwise showing or hiding the overlay does nothing.
        if( mRlvLoutProgress != null && mTvProgressTxt != null) {
            mRlvLoutProgress.setVisibility( View.VISIBLE );
            mTvProgressTxt.setText( hintTxt );
        }
    }

    private void hideProgress() {
        if( mRlvLoutProgress != null && mTvProgressTxt != null) {
            mRlvLoutProgress.setVisibility( View.GONE );
            mTvProgressTxt.setText( "" );
        }
    }
}
