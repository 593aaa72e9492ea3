/*
 * Shows the description and organisation cards for one charity category, chosen by the three menu
 * ids in the starting Intent. onCreate sends two content-list requests. The first uses the three
 * category ids (level 3). Its first detail row supplies the description text and a comma-separated
 * list of allowed organisation content ids. The second uses the charity and organisation ids from
 * AppConstant (level 2). Its rows are candidate organisations, and a row is shown only if its
 * content id is in that allowed list. Each content-list row triggers its own details request, and
 * responses can arrive in any order. Level-2 details that come back before the description are
 * therefore kept in mPendingOrgData and checked once orgCodes is set. Tapping a card opens
 * DanKorunFormActivity with that card's data.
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
import com.ixronix.noor.activitys.featureactivity.charity.adapter.DatobboOrgContentDetailsAdapter;
import com.ixronix.noor.activitys.featureactivity.zakat.ZakatCalcActivity;
import com.ixronix.noor.appdata.constent.AppConstant;
import com.ixronix.noor.appfile.CustomFirebaseAnalytics;
import com.ixronix.noor.appfile.CustomGoogleAnalytics;
import com.ixronix.noor.datamodel.ContentDetailsDataModel;
import com.ixronix.noor.datamodel.ContentListDataModel;
import com.ixronix.noor.networkmodule.apiparams.ApiAgent;
import com.ixronix.noor.networkmodule.apiparams.ApiParams;
import com.ixronix.noor.networkmodule.requests.RequestData;
import com.ixronix.noor.utility.CalendarUtility;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;

public class DanKorunContentCategoryActivity extends ToolBarActivity {

    private GridLayoutManager mLayoutManager;
    private RecyclerView mRecycleVBundle;
    private Activity mActivity;
    private Context mContext;
    private RecyclerView.Adapter mDataAdapter;
    private TextView mTvProgressTxt;
    private RelativeLayout mRlvLoutProgress;
    /**
     * Shared with the adapter. It only grows through setOrgListForThisCategory, one matching
     * organisation per call.
     */
    private ArrayList<ContentDetailsDataModel> mResponseData;
    private TextView txtVwTitle;
    private TextView txtVwOfrDtlsTitle, txtVwOfrDtls;
    private TextView txtVwDanKorunDecp;
    private TextView txtDanKrnZakatCalc;
    private LinearLayout llBtnOfrBuyConfirm, llBtnCloseCancel, llBtnZakatCalc;
    private RelativeLayout llMey, llChhele;
    private String mToolBarText;
    private String mainMenuId, subMenuId, sub2MenuId;
    /**
     * Allowed organisation content ids, split from the level-3 detail's op detail text. While this
     * is null, level-2 results are queued rather than matched.
     */
    private String[] orgCodes;
    /**
     * Level-2 details that arrived before orgCodes existed. setDescriptionData replays them and
     * then empties the list.
     */
    private ArrayList<ContentDetailsDataModel> mPendingOrgData = new ArrayList<>();
    private long timeA;



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate( savedInstanceState );

        timeA = Calendar.getInstance().getTimeInMillis();

        initialValue();
        initialView();
        initFunctionality();
        setToolbar();

        // Three ids give level 3: this request yields the category description and the allowed
        // organisation ids.
        loadOnlineContentListData( mainMenuId, subMenuId, sub2MenuId );

        // Two ids give level 2: this request yields the candidate organisation entries that are
        // filtered against orgCodes.
        loadOnlineContentListData(
                AppConstant.getInstance( mContext ).getCharityId(),
                AppConstant.getInstance( mContext ).getCharityDatobboOrgId());

        initialListener();

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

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


        try {
            mToolBarText = getIntent().getStringExtra( "toolBarTitle" );
            mainMenuId = getIntent().getStringExtra( "contentFileSawabId" );
            subMenuId = getIntent().getStringExtra( "subMenuId" );
            sub2MenuId = getIntent().getStringExtra( "sub2MenuId" );
            Log.d( "debug", "mToolBarText= " + mToolBarText + ", mainMenuId: " + mainMenuId + ", subMenu: " + subMenuId + ", subMenu: " + sub2MenuId );
        } catch ( Exception ex ) {
            Log.d( "debug", "ExceptionRingtone: " + ex.toString() );
        }
    }

    private void initialView() {
        setContentView( R.layout.activity_dankorun_sub_category );
        txtVwTitle = (TextView) findViewById( R.id.txtVwTitle );
        txtVwDanKorunDecp = (TextView) findViewById( R.id.txtVwDanKorunDecp );

        llBtnZakatCalc  =findViewById( R.id.llBtnZakatCalc );
        // Hidden by default. setDescriptionData shows it only when the category title matches one
        // of two fixed strings.
        llBtnZakatCalc.setVisibility( View.GONE );
        txtDanKrnZakatCalc = findViewById( R.id.txtDanKrnZakatCalc );

        if( mToolBarText != null ){
            txtVwTitle.setText( mToolBarText );
        }



        mRecycleVBundle = (RecyclerView) findViewById( R.id.mRecycleVw );
        // One card per row.
        mLayoutManager = new GridLayoutManager( mActivity, 1 );
        mRlvLoutProgress = (RelativeLayout) findViewById( R.id.rlvLoutProgress );

        mTvProgressTxt = (TextView) findViewById( R.id.tvProgressTxt );
        hideProgress();

        txtVwOfrDtlsTitle = findViewById( R.id.txtVwOfrDtlsTitle );
        txtVwOfrDtls = findViewById( R.id.txtVwOfrDtls );
        llBtnOfrBuyConfirm = findViewById( R.id.llBtnOfrBuyConfirm );
        llBtnCloseCancel = findViewById( R.id.llBtnCloseCancel );
    }

    private void initFunctionality() {
        mRecycleVBundle.setLayoutManager(mLayoutManager);
        mResponseData = new ArrayList<>();
        mDataAdapter = new DatobboOrgContentDetailsAdapter(mContext, mResponseData, false);
        mRecycleVBundle.setAdapter(mDataAdapter);

        LayoutAnimationController controller = AnimationUtils.loadLayoutAnimation( mContext, R.anim.layout_animation_fall_down );
        mRecycleVBundle.setLayoutAnimation( controller );
        mRecycleVBundle.getAdapter().notifyDataSetChanged();
        mRecycleVBundle.scheduleLayoutAnimation();
    }

    private void setToolbar() {
        initCommonView();
        enableBackButton();
        if (mToolBarText != null && mToolBarText.length() > 0) {
            setTitle(mToolBarText);
        }
    }

    private void initialListener() {
        ((DatobboOrgContentDetailsAdapter)mDataAdapter).setOnItemClickListener( new DatobboOrgContentDetailsAdapter.ListItemClickListener() {
            @Override
            public void onItemClick( int position, View v ) {

                // Any exception here, such as an out-of-range position or a model that is not
                // Serializable, ends the click without starting anything.
                try {
                    Intent newIntent = new Intent(mContext, DanKorunFormActivity.class);
                    newIntent.putExtra("toolBarTitle", mToolBarText );
                    // The whole detail model is passed as a Serializable extra, together with this
                    // screen's title.
                    newIntent.putExtra("charityDankorunContentDetailsModel", (Serializable) mResponseData.get( position ));
                    startActivity(newIntent);
                    finish();
                } catch ( Exception ex ){
                }

            }
        } );

        llBtnZakatCalc.setOnClickListener( new View.OnClickListener() {
            @Override
            public void onClick( View v ) {
                Intent intent = new Intent( mContext, ZakatCalcActivity.class);
                startActivity( intent );
            }
        });

    }

    private void loadOnlineContentListData( String ... menuId ){
        // The number of ids passed in sets the level (1 main, 2 sub, 3 sub2). It is captured here
        // so the response callback and each details request know how to use their results.
        int isLevel = menuId.length;
        //Load all content list for this menuId
        if( menuId != null && menuId.length > 0 ){
            Log.d( "debug", "ContentList for this MenuId: " + Arrays.toString(menuId) );
            String selectedMenuIdWithId = menuId[menuId.length-1];


            // The app id is prepended to the menu ids. For example, ids {m, s, t} give length 4
            // and the array [appId, m, s, t].
            int totalLength = menuId.length + 1;
            String[] staringArrayWithId = new String[totalLength];
            staringArrayWithId[0] = ApiParams.getInstance( mContext ).getAppId();
            for( int cnt = 1; cnt < totalLength; cnt++ ){
                staringArrayWithId[cnt] = menuId[cnt-1];
            }

            String[] request_key = null;
            String[] response_key = ApiParams.RESPONSE_KEY_ARRAY_CONT_LST_API;

            // The request key set is chosen to match the number of ids. More than three ids leaves
            // it null.
            if( menuId.length == 1 ){
                request_key = ApiParams.REQUEST_PARAM_CONT_LST_MENI_ID_API;
            } else if( menuId.length == 2 ){
                request_key = ApiParams.REQUEST_PARAM_CONT_LST_SUB_MENI_ID_API;
            } else if( menuId.length == 3 ){
                request_key = ApiParams.REQUEST_PARAM_CONT_LST_SUB2_MENI_ID_API;
            }

            ApiAgent API_SUB2MenuId = new ApiAgent(
                    ApiParams.CONTENT_HOST_24 + "/mobsvc/ContentList.php",
                    true,
                    request_key,
                    staringArrayWithId,
                    "contentlist",
                    response_key );

            showProgress( mContext.getString(R.string.please_wait ));
            RequestData requestData1 = new RequestData( mContext, API_SUB2MenuId );
            requestData1.setResponseListener(new RequestData.ResponseListener() {
                @Override
                public void onResponse( Object response ) {
                    hideProgress();
                    ArrayList<String[]> arrayStringList = (ArrayList<String[]>) response;
                    if( arrayStringList != null && arrayStringList.size() > 0 ) {
                        Log.d( "datobboOrg", "arrayStringList.size() " + arrayStringList.size() );
                        // The visible effect comes from the conversion, which starts one details
                        // request per row. Those requests update the screen through their own
                        // callbacks.
                        ArrayList<ContentListDataModel> mDataList = stringArray2ContentListDataModel( arrayStringList, isLevel );
                    } else {
                        Log.d( "debug", " ContentList, return no data find for this id" );
                    }

                }
            });
            requestData1.execute();
        }
    }
    private ArrayList<ContentListDataModel> stringArray2ContentListDataModel(ArrayList<String[]> arrayStringList, int isLevel ) {
        ArrayList<ContentListDataModel> mContentDataModelList = new ArrayList<>();
        // Each row is turned into a model and immediately triggers a details request that carries
        // the same level.
        for( String[] str_array : arrayStringList ) {
            Log.d( "debug", "ContentList: " + Arrays.toString( str_array ) );
            ContentListDataModel mContentDataModelNew = new ContentListDataModel( str_array );
            mContentDataModelList.add( new ContentListDataModel( str_array ) );
            //Fetch the details of each content for the requested level
            loadContentDetails( mContentDataModelNew, isLevel );
        }
        return mContentDataModelList;
    }

    /**
     * Fetches the details of one content id and sends the first detail row where its level needs
     * it. Level 3 goes to the description, level 2 goes to the organisation filter, and level 1 is
     * dropped.
     */
    private void loadContentDetails( ContentListDataModel contentListDataModel, int  level ){
        if( contentListDataModel != null ) {
            String contentId = contentListDataModel.getContentId();

            Log.d( "hajjPkgOvrVwPkg", "ContentDetls for this ContentId: " + contentId );
            String[] staringArrayWithId = {
                    ApiParams.getInstance( mContext ).getAppId(),
                    contentId};

            ApiAgent API_ContentDetails = new ApiAgent(
                    ApiParams.CONTENT_HOST_24 + "/mobsvc/ContentDetails.php",
                    true,
                    ApiParams.REQUEST_PARAM_CONT_DTLS_API,
                    staringArrayWithId,
                    "content",
                    ApiParams.RESPONSE_KEY_ARRAY_CONT_DTLS_API );
            // The progress overlay is shared by every request. Each response hides it, so it
            // disappears as soon as any one of the concurrent requests returns.
            showProgress( mContext.getString(R.string.please_wait ));
            RequestData requestData = new RequestData( mContext, API_ContentDetails );
            requestData.setResponseListener(new RequestData.ResponseListener() {
                @Override
                public void onResponse( Object response ) {
                    hideProgress();
                    ArrayList<String[]> arrayStringList = (ArrayList<String[]>) response;
                    if( arrayStringList != null && arrayStringList.size() > 0 ){
                        Log.d( "ContentDetails", Arrays.toString( arrayStringList.get( 0 ) ) );
                        ArrayList<ContentDetailsDataModel> mDataList = new ArrayList<>();
                        mDataList.addAll( stringArray2ContentDetailsDataModel( arrayStringList ));
                        if( mDataList.size() > 0 ){
                            // Only the first detail row is used. Any further rows in the same
                            // response are ignored.
                            if( level == 3){
                                setDescriptionData( mDataList.get( 0 ) );
                            } else if( level == 2){
                                if( mDataList != null && mDataList.size() > 0 ){
                                    setOrgListForThisCategory( mDataList.get( 0 ) );
                                }
                            }
                        }
                    } else {
                        Log.d( "debug", "ContentDetails, return no data find for this id" );
                    }

                }
            } );

            requestData.execute();
        }
    }

    /**
     * Adds the entry only if its content id exactly equals one of orgCodes. At most one entry is
     * added per call. The check can only match after a level-3 response has set orgCodes. Before
     * that, the entry is held and checked once orgCodes is set.
     */
    private void setOrgListForThisCategory( ContentDetailsDataModel contentDetailsDataModel) {
        // A level-2 detail may arrive before the level-3 description, so it is held until
        // setDescriptionData sets orgCodes.
        if( orgCodes == null ){
            mPendingOrgData.add( contentDetailsDataModel );
            return;
        }
        try {
            // The break stops after the first match, so an id listed twice in orgCodes still adds
            // the entry only once per call.
            for(int cnt = 0; cnt < orgCodes.length; cnt++ ){
                if( contentDetailsDataModel.getContentId().equals( orgCodes[cnt] )){
                    mResponseData.add( contentDetailsDataModel );
                    mDataAdapter.notifyDataSetChanged();
                    break;
                }
            }

        } catch (Exception e) {

        }

    }

    private ArrayList<ContentDetailsDataModel> stringArray2ContentDetailsDataModel( ArrayList<String[]> stringArraySawabCateContent ) {
        ArrayList<ContentDetailsDataModel> mContentDetailsDataModelList = new ArrayList<>();
        for( String[] str_array : stringArraySawabCateContent ) {
            Log.d( "debug", "ContentList: " + Arrays.toString( str_array ) );
            mContentDetailsDataModelList.add( new ContentDetailsDataModel( str_array ) );
        }
        return mContentDetailsDataModelList;
    }

    /**
     * Shows the category description, then derives orgCodes from the op detail. It replays queued
     * organisation entries and reveals the zakat calculator button for the matching titles. A null
     * model or null details only clears the text.
     */
    private void setDescriptionData( ContentDetailsDataModel contentDetailsDataModel) {
        if( contentDetailsDataModel != null && contentDetailsDataModel.getDetails() != null ){
            txtVwDanKorunDecp.setText( contentDetailsDataModel.getDetails() );

            try {
                String opDetail = contentDetailsDataModel.getOpDetail();
                // For example, "12,15" gives ["12","15"]. Pieces are not trimmed, so "12, 15"
                // gives " 15", which does not equal "15".
                orgCodes = opDetail.split( "," );
                // orgCodes is set now, so each replayed entry is matched rather than queued again.
                for( ContentDetailsDataModel pending : mPendingOrgData ){
                    setOrgListForThisCategory( pending );
                }
                // Cleared after the replay so no entry is checked twice.
                mPendingOrgData.clear();

                // Reveals the calculator button when the title equals either of the two fixed
                // strings. It stays hidden for any other category.
                if( mToolBarText != null &&
                        (mToolBarText.equals( "যাকাত প্রদান" ) || mToolBarText.equals( "Pay Zakat" )) ){
                    llBtnZakatCalc.setVisibility( View.VISIBLE );
                }

            } catch (Exception e) {

            }
        } else {
            // With no details the description area is emptied, and orgCodes stays null, so level-2
            // entries keep waiting.
            txtVwDanKorunDecp.setText( "" );
        }
    }

    private void showProgress( String hintTxt) {
        // Does nothing when the layout lacks either overlay view.
        if( mRlvLoutProgress != null && mTvProgressTxt != null ) {
            mRlvLoutProgress.setVisibility( View.VISIBLE );
            mTvProgressTxt.setText( hintTxt );
        }
    }

    private void hideProgress() {
        if( mRlvLoutProgress != null && mTvProgressTxt != null ) {
            mRlvLoutProgress.setVisibility( View.GONE );
            mTvProgressTxt.setText( "" );
        }
    }


}
