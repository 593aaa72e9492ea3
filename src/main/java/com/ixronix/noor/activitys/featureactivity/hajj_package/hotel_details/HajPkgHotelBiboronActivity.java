/*
 * Shows one hotel of a Hajj package. The launching intent supplies a serialized Sub3MenuDataModel,
 * and loadData uses its menu ids to start two independent network requests. The content-list
 * request chains into a content-details request whose JSON fills the titles, description, header
 * image, feature icons, room list and map coordinates. The file-list request fills a horizontal
 * thumbnail strip and a ViewPager of room images, and thumbnail taps plus the static imageUrlIndex
 * keep the pager position. A map fragment becomes ready asynchronously and shows a marker once
 * both the map and the coordinates exist; time spent on screen is sent to analytics when the
 * activity is destroyed.
 */
package com.ixronix.noor.activitys.featureactivity.hajj_package.hotel_details;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.BitmapDescriptor;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;
import com.ixronix.noor.R;
import com.ixronix.noor.activitys.comonactivity.ToolBarActivity;
import com.ixronix.noor.activitys.featureactivity.hajj_package.package_overview.PackageRoomDtlsModel;
import com.ixronix.noor.activitys.featureactivity.hajj_package.related_hotel.HotelRoomImageFragment;
import com.ixronix.noor.appdata.constent.AppConstant;
import com.ixronix.noor.appdata.sqlite.SawabDbController;
import com.ixronix.noor.appfile.CustomFirebaseAnalytics;
import com.ixronix.noor.appfile.CustomGoogleAnalytics;
import com.ixronix.noor.datamodel.ContentDetailsDataModel;
import com.ixronix.noor.datamodel.ContentFileListSawabDataModel;
import com.ixronix.noor.datamodel.ContentListDataModel;
import com.ixronix.noor.datamodel.Sub3MenuDataModel;
import com.ixronix.noor.networkmodule.apiparams.ApiAgent;
import com.ixronix.noor.networkmodule.apiparams.ApiParams;
import com.ixronix.noor.networkmodule.parser.DataParser;
import com.ixronix.noor.networkmodule.requests.RequestData;
import com.ixronix.noor.utility.CalendarUtility;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;

/**
 * Hosts both the content views and the map; the GoogleApiClient callbacks it implements have empty
 * bodies, so only onMapReady does any map work.
 */
public class HajPkgHotelBiboronActivity extends ToolBarActivity implements
        OnMapReadyCallback, GoogleApiClient.ConnectionCallbacks,
        GoogleApiClient.OnConnectionFailedListener {
    /**
     * Room rows parsed from the details JSON. This same list object is handed to
     * HajjHotelBiboronAdapter, so rows are added to it in place and the adapter notified, never
     * replaced.
     */
    private ArrayList<RoomInfoDataModel> mResponseData;
    private RecyclerView mRecycleVSubMenu;
    private RecyclerView mRecycleVwImg;
    private GridLayoutManager mLayoutManager;
    private LinearLayoutManager mLayoutManagerImg;
    private RecyclerView.Adapter mDataAdapter;
    private RecyclerView.Adapter mDataAdapterImg;
    private TextView txtVwTitle;
    private TextView txtVwSubTitle;
    private TextView txtVwTopTitle;
    private TextView txtVwDescription;
    private TextView txtVwNoData;
    private ScrollView srVw;
    /**
     * Thumbnail models backing HajjHotelBiboronImagAdapter, filled in place once the file-list
     * response arrives.
     */
    private ArrayList<ContentFileListSawabDataModel> mResponseDataImg;

    private RelativeLayout mRlvLoutProgress;
    private TextView mTvProgressTxt;
    private ImageView imgShoRoomImage;
    private ImageView imgHjHotelBiboron;
    private String mainMenuId;
    private Activity mActivity;
    private Context mContext;
    private Sub3MenuDataModel mSub3MenuDataModel;
    private String mToolBarText;
    private LinearLayout llParking;
    private LinearLayout llRestaurant;
    private LinearLayout llFitness;
    private LinearLayout llAirport;
    private LinearLayout llFamilyRoom;
    private LinearLayout llFreeWifi;
    private RatingBar ratBrHotelStr;

    private SupportMapFragment mapFragment;
    /**
     * Stays null until onMapReady runs; showMap returns early while it is null.
     */
    private GoogleMap mMap;
    /**
     * Hotel coordinates keep their default 0 until a details response carries a "lat,long" value
     * with exactly two parts.
     */
    private float mLatitude;
    private float mLongitude;
    /**
     * Current pager page. It is static so the static MyPagerAdapter can write it from getItem;
     * initialValue resets it to 0 each time the activity is created.
     */
    private static int imageUrlIndex;
    /**
     * Tappable entry to the map, hidden until coordinates are parsed in showDetails.
     */
    private LinearLayout llMapArea;
    private TextView txtMapTitle;
    private TextView txtMapSubTitle;
    /**
     * Overlay holding the map, shown by showMap and hidden by the close button.
     */
    private LinearLayout llMapDialogPopUp;
    private LinearLayout llBtnCloseMap;

    private ViewPager vpPager;
    private HajPkgHotelBiboronActivity.MyPagerAdapter adapterViewPager;
    /**
     * One image URL per file-list row, taken from its third column; shared by reference with
     * MyPagerAdapter, which reads its size and entries directly.
     */
    private ArrayList<String> mImageUrlResponseData;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The order of these steps matters: initialValue reads the intent before initialView,
        // because setRating inside initialView reads mSub3MenuDataModel; views exist before
        // initFunctionality attaches adapters; the image adapter exists before initialListener
        // casts it; and loadData runs last because its responses write into those adapters and
        // views.
        initialCalanderTime();
        setFullScreen();
        initialValue();
        initialView();
        initFunctionality();
        setToolbar();
        initialListener();
        loadData();
    }

    /*
    Start of the code for finding the time spent on activity
     */
    private long timeA;
    private void initialCalanderTime(){
        // Start time in milliseconds; onDestroy subtracts it from the time of destruction.
        timeA = Calendar.getInstance().getTimeInMillis();
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The span from onCreate to now is formatted by CalendarUtility and logged as an event
        // keyed by the local class name.
        CalendarUtility calendarUtility = new CalendarUtility();
        String time = calendarUtility.timeDistance(timeA,
                Calendar.getInstance().getTimeInMillis());
        CustomFirebaseAnalytics.getInstance(mActivity).setActionEventTimeStamp(""+mActivity.getLocalClassName(),
                time);
    }

    private void setFullScreen() {
        try{
            //Full screen
            this.getWindow().setFlags(
                    WindowManager.LayoutParams.FLAG_FULLSCREEN,
                    WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }catch (Exception e){
            Log.d("test", "Ex: No full screen: " + e.toString());
        }
    }

    private void initialValue() {
        mContext = this;
        mActivity = this;
        imageUrlIndex = 0;
        try {
            // An empty toolbar text makes setToolbar keep the default title.
            mToolBarText = "";
            mainMenuId = AppConstant.getInstance(this).getHajjPackageId();
            // The hotel's menu path arrives as a serialized extra; any exception here, including
            // toString failing on a missing extra, is caught and only logged.
            mSub3MenuDataModel = (Sub3MenuDataModel) getIntent().getSerializableExtra("hajjPkgSub3Itm");
            Log.d ("mSub3MenuDataModel", mSub3MenuDataModel.toString());
        } catch (Exception e) {
            Log.d("debug", "ExceptionRingtone: " + e.toString());
        }
        CustomGoogleAnalytics.getInstance(mActivity).setAction(""+mActivity.getLocalClassName());
    }

    private void initialView() {
        setContentView(R.layout.activity_hajj_package_hotel_biboron);
        mRecycleVSubMenu = (RecyclerView) this.findViewById(R.id.mRecycleVideo);
        // A one-column grid, so room rows stack vertically.
        mLayoutManager = new GridLayoutManager(mActivity, 1);

        mRecycleVwImg = (RecyclerView) this.findViewById(R.id.recycleVw);
        // Horizontal linear layout for the thumbnail strip.
        mLayoutManagerImg = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);

        txtVwTitle = (TextView) findViewById(R.id.txtVwTitle);
        txtVwSubTitle = (TextView) findViewById(R.id.txtVwSubTitle);
        txtVwTopTitle = (TextView) findViewById(R.id.txtVwTopTitle);
        txtVwDescription = (TextView) findViewById(R.id.txtVwDescription);
        imgHjHotelBiboron = (ImageView) findViewById(R.id.imgHjHotelBiboron);
        srVw = (ScrollView) findViewById(R.id.srVw);
        txtVwNoData = (TextView) findViewById(R.id.txtVwNoData);
        txtVwNoData.setVisibility(View.GONE);

        // All detail content stays hidden until showDetails makes the scroll view visible.
        hideDetails();

        mRlvLoutProgress = (RelativeLayout) findViewById(R.id.rlvLoutProgress);
        mTvProgressTxt = (TextView) findViewById(R.id.tvProgressTxt);
        hideProgress();

        imgShoRoomImage = (ImageView) findViewById(R.id.imgShoRoomImage);

        // Feature rows start hidden; setHotelOtherFeature reveals only those whose codes appear in
        // the content title.
        llParking = (LinearLayout) findViewById(R.id.llParking);
        llParking.setVisibility(View.GONE);
        llRestaurant = (LinearLayout) findViewById(R.id.llRestaurant);
        llRestaurant.setVisibility(View.GONE);
        llFitness = (LinearLayout) findViewById(R.id.llFitness);
        llFitness.setVisibility(View.GONE);
        llAirport = (LinearLayout) findViewById(R.id.llAirport);
        llAirport.setVisibility(View.GONE);
        llFamilyRoom = (LinearLayout) findViewById(R.id.llFamilyRoom);
        llFamilyRoom.setVisibility(View.GONE);
        llFreeWifi = (LinearLayout) findViewById(R.id.llFreeWifi);
        llFreeWifi.setVisibility(View.GONE);
        ratBrHotelStr = (RatingBar) findViewById(R.id.ratBrHotelStr);
        ratBrHotelStr.setMax(5);
        // The star rating comes from the intent data, so it can be set here before any network
        // response.
        setRating();

        llMapArea = (LinearLayout) findViewById(R.id.llMapArea);
        llMapArea.setVisibility(View.GONE);
        txtMapTitle = (TextView) findViewById(R.id.txtMapTitle);
        txtMapSubTitle = (TextView) findViewById(R.id.txtMapSubTitle);
        llMapDialogPopUp = (LinearLayout) findViewById(R.id.llMapDialogPopUp);
        llMapDialogPopUp.setVisibility(View.GONE);
        llBtnCloseMap = (LinearLayout) findViewById(R.id.llBtnCloseMap);

        mapFragment = (SupportMapFragment) getSupportFragmentManager()
                .findFragmentById(R.id.mapView);
        // The map loads asynchronously; onMapReady may run before or after the details response,
        // and showMap needs both.
        mapFragment.getMapAsync(this);

        vpPager = (ViewPager)findViewById(R.id.pagerViewHotelRoom);
        // Created here because initFunctionality passes this same list to the pager adapter.
        mImageUrlResponseData = new ArrayList<>();


    }

    private void setRating() {
        // Reads the rating from the second comma-separated part of the sub-3 menu name: for "Hotel
        // Name, 4" the parts are "Hotel Name" and " 4", trimming gives 4, and the bar shows four
        // of at most five stars. Further parts are ignored, and a missing or non-numeric second
        // part leaves the bar unchanged because the parse exception is swallowed.
        String title = mSub3MenuDataModel.getSub3MenuName();
        if (title != null && !title.isEmpty()) {
            String[] splitedTitle = title.split(",");
            if (splitedTitle.length > 1) {
                try {
                    int rating = Integer.parseInt(splitedTitle[1].trim().replace(" ", ""));
                    ratBrHotelStr.setRating(rating);
                } catch (Exception e) {
                }
            }
        }
    }

    private void initFunctionality() {
        // Each adapter gets an empty list that later responses fill in place.
        mRecycleVSubMenu.setLayoutManager(mLayoutManager);
        // Create new empty list, this list as a paramiter pass to adapter
        mResponseData = new ArrayList<>();
        mDataAdapter = new HajjHotelBiboronAdapter(mActivity, mResponseData);
        mRecycleVSubMenu.setAdapter(mDataAdapter);

        mRecycleVwImg.setLayoutManager(mLayoutManagerImg);
        mResponseDataImg = new ArrayList<>();
        mDataAdapterImg = new HajjHotelBiboronImagAdapter(mActivity, mResponseDataImg);
        mRecycleVwImg.setAdapter(mDataAdapterImg);

        // The pager adapter keeps a reference to mImageUrlResponseData, so appending URLs and
        // calling notifyDataSetChanged is enough to add pages.
        adapterViewPager = new HajPkgHotelBiboronActivity.MyPagerAdapter(getSupportFragmentManager(),mImageUrlResponseData);
        vpPager.setAdapter(adapterViewPager);

    }

    private void setToolbar() {
        initCommonView();
        enableBackButton();
        // The title is only replaced when non-empty; initialValue sets it empty, so the toolbar
        // keeps its default.
        if (mToolBarText != null && mToolBarText.length() > 0) {
            setTitle(mToolBarText);
        }
    }

    private void initialListener() {
        ((HajjHotelBiboronImagAdapter) mDataAdapterImg).setOnItemClickListener(new HajjHotelBiboronImagAdapter.ListItemClickListener() {
            @Override
            public void onItemClick(int position, View v) {
                // A thumbnail tap moves the pager to the same index, since thumbnails and pages
                // are built from the same file-list rows in the same order.
                loagImage(position);

            }
        });

        llMapArea.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Shows the overlay and drops a marker; the entry is only visible once coordinates
                // were parsed.
                showMap();
            }
        });

        llBtnCloseMap.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                llMapDialogPopUp.setVisibility(View.GONE);
            }
        });
    }

    private void loadData() {
        // Both requests start together and complete independently; each sends the four-level path
        // of the package menu id from AppConstant plus the sub, sub2 and sub3 ids.
        if( mSub3MenuDataModel != null ) {
            loadOnlineContentList(AppConstant.getInstance(mContext).getHajjPackageId(),
                    mSub3MenuDataModel.getSubMenuId(),
                    mSub3MenuDataModel.getSub2MenuId(),
                    mSub3MenuDataModel.getSub3MenuId());
            loadOnlineContentFileListSawab(AppConstant.getInstance(mContext).getHajjPackageId(),
                    mSub3MenuDataModel.getSubMenuId(),
                    mSub3MenuDataModel.getSub2MenuId(),
                    mSub3MenuDataModel.getSub3MenuId());
        }
    }

    /* From online */

    private void loadOnlineContentList(String... menuId) {
        // Returns without a request on a null or empty id list.
        if( ( menuId == null  ) || ( menuId.length <= 0 ) ) {
            return;
        }

        Log.d("hajjOverview", "ContentList for this MenuId: " + Arrays.toString(menuId) );
        final String responceMenuId = menuId[menuId.length - 1];

        // Prepends the app id: for four ids (m, s, s2, s3) urlParams becomes [appId, m, s, s2,
        // s3], five values lined up with the request key array chosen below.
        final String[] urlParams = new String[menuId.length + 1];
        urlParams[0] = ApiParams.getInstance(mContext).getAppId();
        for( int i = 1; i < menuId.length+1; i++) {
            urlParams[i] = menuId[i-1];
        }

        String[] requestKeyArray = null;

        // The number of ids picks the key set for that menu depth; only lengths one to four select
        // one.
        if ( menuId.length == 1 ) {
            requestKeyArray = ApiParams.REQUEST_PARAM_CONT_LST_MENI_ID_API;
        } else if ( menuId.length == 2 ) {
            requestKeyArray = ApiParams.REQUEST_PARAM_CONT_LST_SUB_MENI_ID_API;
        } else if ( menuId.length == 3 ) {
            requestKeyArray = ApiParams.REQUEST_PARAM_CONT_LST_SUB2_MENI_ID_API;
        } else if ( menuId.length == 4 ) {
            requestKeyArray = ApiParams.REQUEST_PARAM_CONT_LST_SUB3_MENI_ID_API;
        }

        String url = ApiParams.CONTENT_HOST_24 + "/mobsvc/ContentList.php";
        boolean deleteCache = true;
        String baseKey = "contentlist";
        String[] arrKey = ApiParams.RESPONSE_KEY_ARRAY_CONT_LST_API;

        ApiAgent apiAgent = new ApiAgent(url, deleteCache, requestKeyArray, urlParams,
                baseKey, arrKey);

        //Set response listener
        showProgress(mContext.getString(R.string.please_wait));
        RequestData requestData = new RequestData(mContext, apiAgent);
        requestData.setResponseListener(new RequestData.ResponseListener() {
            @Override
            public void onResponse(Object object) {
                hideProgress();
                ArrayList<String[]> response = (ArrayList<String[]>) object;
                // Only the first content item is followed up; a null or empty response just logs
                // and leaves the details hidden.
                if( ( response != null ) && ( response.size() > 0 ) ) {
                    ArrayList<ContentListDataModel> list = new ArrayList<>();
                    list.addAll(stringArray2ContentListDataModel(response));

                    if( list.size() > 0 ) {
                        /* Load content details */
                        loadContentDetails( list.get(0) );
                    }
                } else {
                    Log.d("debug", " ContentList, return no data find for this id");
                }
            }
        });

        requestData.execute();

    }

    /**
     * One model per response row, in response order.
     */
    private ArrayList<ContentListDataModel> stringArray2ContentListDataModel(ArrayList<String[]> response) {
        ArrayList<ContentListDataModel> list = new ArrayList<>();
        for( String[] s: response ) {
            Log.d("debug", "ContentList: " + Arrays.toString(s) );
            list.add( new ContentListDataModel(s) );
        }

        return list;
    }

    /**
     * Second request in the chain: fetches the details of the first listed content by its id and
     * passes the first returned row to showDetails.
     */
    private void loadContentDetails(ContentListDataModel contentListDataModel) {
        if (contentListDataModel == null) {
            return;
        }
        String contentId = contentListDataModel.getContentId();
        Log.d("hajjPkgOvrVwPkg", "ContentDetls for this ContentId: " + contentId );

        String url = ApiParams.CONTENT_HOST_24 + "/mobsvc/ContentDetails.php";
        boolean deleteCache = true;
        String[] requestKeyArray = ApiParams.REQUEST_PARAM_CONT_DTLS_API;
        // REQUEST_PARAM_CONT_DTLS_API pairs with these two values in this order, app id then
        // content id.
        String[] urlParams = { ApiParams.getInstance(mContext).getAppId(), contentId };
        String baseKey  = "content";
        String[] arrKey  = ApiParams.RESPONSE_KEY_ARRAY_CONT_DTLS_API;

        ApiAgent apiAgent = new ApiAgent(url, deleteCache, requestKeyArray, urlParams,
                baseKey, arrKey);

        //Set response listener
        showProgress(mContext.getString(R.string.please_wait));
        RequestData requestData = new RequestData(mContext, apiAgent);
        requestData.setResponseListener(new RequestData.ResponseListener() {
            @Override
            public void onResponse(Object object) {
                hideProgress();
                ArrayList<String[]> response = (ArrayList<String[]>) object;
                if( ( response != null ) && ( response.size() > 0 ) ) {
                    Log.d("ContentDetails", Arrays.toString(response.get(0)));

                    ArrayList<ContentDetailsDataModel> list = new ArrayList<>();
                    list.addAll(stringArray2ContentDetailsDataModel(response));
                    if( list.size() > 0 ) {
                        /* Show content */
                        showDetails(list.get(0));
                    }

                } else {
                    Log.d("debug", "ContentDetails, return no data find for this id");
                }
            }
        });

        requestData.execute();

    }

    private ArrayList<ContentDetailsDataModel> stringArray2ContentDetailsDataModel(ArrayList<String[]> response) {
        ArrayList<ContentDetailsDataModel> list = new ArrayList<>();
        for( String[] s: response ) {
            Log.d("debug", "ContentList: " + Arrays.toString(s) );
            list.add( new ContentDetailsDataModel(s) );
        }
        return list;
    }

    /* From online: get all the image list and its details*/

    private void loadOnlineContentFileListSawab(String menuId, String subMenuId, String sub2MenuId, String sub3MenuId) {
        Log.d("debug", "ContentFileListSawab for this MenuId: " + menuId );

        String url = ApiParams.CONTENT_HOST_24 + "/mobsvc/ContentfileListSawab.php";
        boolean deleteCache = true;
        String[] requestKeyArray = { "AppId", "MenuId", "SubMenuId", "SubSubMenuId", "SubSubSubMenuId" };
        // Values follow the five key names above position by position.
        String[] urlParams = { ApiParams.getInstance(mContext).getAppId(),
                menuId , subMenuId, sub2MenuId, sub3MenuId };
        String baseKey = "contentfilelist";
        String[] arrKey = ApiParams.RESPONSE_KEY_ARRAY_CONT_FILE_LIST_SAWAB_API;

        ApiAgent apiAgent = new ApiAgent(url, deleteCache, requestKeyArray, urlParams, baseKey,
                arrKey);

        //Set response listener
        RequestData requestData = new RequestData(mContext, apiAgent);
        requestData.setResponseListener(new RequestData.ResponseListener() {
            @Override
            public void onResponse(Object object) {
                ArrayList<String[]> response = (ArrayList<String[]>) object;
                if( ( response != null ) && ( response.size() > 0 ) ) {
                    ArrayList<ContentFileListSawabDataModel> list = new ArrayList<>();
                    list.addAll(stringArray2ContentFileListSawabDataModel(response));
                    // The first row's image doubles as the large preview, and all rows go to the
                    // thumbnail strip; pager URLs were already appended during conversion.
                    if( list.size() > 0 ){
                        /* Show content */
                        setPreviewImage(list.get(0));
                    }
                    setImagesList(list);
                } else {
                   Log.d("debug", "Content File List Sawab, return no data find for this id");
                }
            }
        });

        requestData.execute();

    }

    /**
     * Besides building models, appends each row's third column to the pager URL list and refreshes
     * the pager, so every row needs at least three columns. imageUrlIndex is captured before the
     * loop and reapplied after, so a page chosen before images arrived is restored once it exists;
     * index 0 with three URLs moves to page 0.
     */
    private ArrayList<ContentFileListSawabDataModel> stringArray2ContentFileListSawabDataModel(ArrayList<String[]> response) {
        ArrayList<ContentFileListSawabDataModel> list = new ArrayList<>();
        int selectedIndex = imageUrlIndex;
        for( String[] s: response ) {
            Log.d("debug", "ContentList: " + Arrays.toString(s) );
            mImageUrlResponseData.add(s[2]);
            list.add( new ContentFileListSawabDataModel(s) );
        }
        adapterViewPager.notifyDataSetChanged();
        setPagePosition(selectedIndex);
        return list;
    }

    /**
     * Replaces the whole content_file_list_sawab table with the given rows under one key, closing
     * the controller afterwards. The result reflects only the last insert: true when its id is
     * above 0, and false for an empty list since insertedId stays -1.
     */
    public boolean insertContentFileListSawabSQL(ArrayList<ContentFileListSawabDataModel> contentFileListSawabDataModel, String key){
        int insertedId = -1;

        SawabDbController sawabDbController = new SawabDbController(mContext);
        sawabDbController.deleteTbls( "content_file_list_sawab" );
        for (ContentFileListSawabDataModel dataModel : contentFileListSawabDataModel){
            insertedId = sawabDbController.insertContentFileListSawabData(dataModel, key);
            Log.d("dbug", dataModel.toString());
            Log.d("debug", "SQL ContentDetails insert code: " + insertedId);
        }
        sawabDbController.closeSawabDB();

        return ( insertedId > 0 )? true : false;
    }

    private void hideDetails(){
        srVw.setVisibility(View.GONE);
    }

    /**
     * Fills the screen from one details record, whose details field holds JSON read by DataParser,
     * then reveals the content and, when coordinates parse, the map entry.
     */
    private void showDetails(ContentDetailsDataModel s){

        // Start Setting Features
        setHotelOtherFeature(s);
        // End Setting Features

        String contentValue = s.getDetails();


        DataParser dataParser = new DataParser();
        final String[] title_list= {"title", "sub_title", "details"};
        // getSingleData returns the title, sub_title and details values in that order, which the
        // index checks below rely on.
        String[] data = dataParser.getSingleData(contentValue, title_list);

        if ( data != null ) {
            if ( data.length > 0 ) {
                txtVwTitle.setText( data[0] );
            }
            // The map popup reuses the page title and subtitle.
            txtMapTitle.setText( data[0] );
            if ( data.length > 1 ) {
                txtVwSubTitle.setText( data[1] );
            }
            txtMapSubTitle.setText( data[1] );
            if ( data.length > 2 ) {
                txtVwDescription.setText( data[2] );
            }
        }

        String imgLink = s.getImageLink();
        if ( ( imgLink != null ) && ( !imgLink.isEmpty() ) ) {
            try{
                // The header image is centre-cropped into place by Glide; exceptions from the call
                // are only logged.
                Glide.with(mContext).load (imgLink)
                        .centerCrop()
                        .into( imgHjHotelBiboron );
            } catch (Exception e) {
                Log.d("test","icon excep: " + e.toString());
            }
        }

        /* Set Hotel room list */

        final String[] room_info_list= {"room_title","room_sub_title", "room_details"};
        // Each element of the room_info array yields its room_title, room_sub_title and
        // room_details values as one row, turned into one RoomInfoDataModel.
        ArrayList<String[]> jsonResponse = dataParser.getJSONByIndex(contentValue,
                "room_info", room_info_list);
        Log.d("hajj_hotel_biboron", "" + jsonResponse.size() );

        ArrayList<RoomInfoDataModel> tmpresponseData = new ArrayList<>();
        for( String[] strings : jsonResponse) {
            RoomInfoDataModel singleWidgetModel = new RoomInfoDataModel(strings);
            tmpresponseData.add(singleWidgetModel);

        }

        if( tmpresponseData.size() > 0 ) {
            // Rows are appended after any already in the list, not swapped in.
            mResponseData.addAll(tmpresponseData);
            mDataAdapter.notifyDataSetChanged();

        };

        // Hides the overlay shown for the details request before revealing the content.
        hideProgress();
        txtVwNoData.setVisibility(View.GONE);
        srVw.setVisibility(View.VISIBLE);

        String latLin = s.getLatLong();
        if ( ( latLin != null ) ) {
            // Coordinates arrive as "lat,long": "12.5,45.25" gives latitude 12.5 and longitude
            // 45.25 and reveals the map entry; a value without exactly one comma leaves the entry
            // hidden and the coordinates unchanged.
            String[] tmpLatLin = latLin.split(",");
            if (tmpLatLin.length == 2) {
                mLatitude = Float.parseFloat(tmpLatLin[0]);
                mLongitude = Float.parseFloat(tmpLatLin[1]);
                llMapArea.setVisibility(View.VISIBLE);
            }
        }

    }

    private void setHotelOtherFeature(ContentDetailsDataModel s) {
        // The title packs a display name and feature codes split by commas: "Grand Hotel,1,3,6"
        // sets the top title to "Grand Hotel" and reveals parking, fitness and free wifi. A code
        // may be an ASCII digit or the matching Bengali digit; codes are compared untrimmed, so "
        // 1" or unknown codes reveal nothing, and duplicates are harmless.
        String title = s.getTitle();
        if( title != null && !title.isEmpty() ){
            String[] splitedTitle = title.split(",");
            try {
                txtVwTopTitle.setText("" + splitedTitle[0]);
                for ( int i = 1; i < splitedTitle.length ; i++ ) {
                    if (splitedTitle[i] != null) {
                        if ( splitedTitle[i].equals("1") || splitedTitle[i].equals("১") ) {
                            llParking.setVisibility(View.VISIBLE);

                        } else if ( splitedTitle[i].equals("2") || splitedTitle[i].equals("২") ) {
                            llRestaurant.setVisibility(View.VISIBLE);

                        } else if ( splitedTitle[i].equals("3") || splitedTitle[i].equals("৩") ) {
                            llFitness.setVisibility(View.VISIBLE);

                        } else if ( splitedTitle[i].equals("4") || splitedTitle[i].equals("৪") ) {
                            llAirport.setVisibility(View.VISIBLE);

                        } else if ( splitedTitle[i].equals("5") || splitedTitle[i].equals("৫") ) {
                            llFamilyRoom.setVisibility(View.VISIBLE);

                        } else if ( splitedTitle[i].equals("6") || splitedTitle[i].equals("৬") ) {
                            llFreeWifi.setVisibility(View.VISIBLE);

                        }
                    }
                }
            } catch (Exception e){

            }
        }
    }

    private void setPreviewImage(ContentFileListSawabDataModel s){
        // Loads the large room preview from the first file row; an empty link leaves the view as
        // laid out and Glide exceptions are swallowed.
        String imgLink = s.getImgLink();
        if ( ( imgLink != null ) && ( !imgLink.isEmpty() ) ) {
            try {
                Glide.with(mActivity)
                        .load (imgLink)
                        .centerCrop()
                        .into( imgShoRoomImage );
            } catch (Exception e){
            }

        }
    }

    public void setImagesList(ArrayList<ContentFileListSawabDataModel> list){

        // Appends the rows; null or empty lists are ignored.
        if( list != null && list.size() > 0 ) {
            mResponseDataImg.addAll(list);
            mDataAdapterImg.notifyDataSetChanged();
        };
    }


    private void showMap(){
        if( mMap == null ) {
            return;
        }
        // Each call adds another marker at the stored coordinates, then centres the camera there
        // and animates to zoom 16.
        LatLng latLng = new LatLng(mLatitude, mLongitude);
        BitmapDescriptor bitmapImageMarker = BitmapDescriptorFactory.fromResource(R.drawable.ic_hajj_hotel_marker);
        MarkerOptions markerOptions = new MarkerOptions()
                .position(latLng)
                .icon(bitmapImageMarker);
        llMapDialogPopUp.setVisibility(View.VISIBLE);
        mMap.addMarker(markerOptions);
        mMap.moveCamera(CameraUpdateFactory.newLatLng(latLng));
        mMap.animateCamera(CameraUpdateFactory.zoomTo(16f));
    }

    private PackageRoomDtlsModel addRoomDtls( String[] roomData ) {
        // Builds a room model from the first two entries of a row; null or shorter rows give null.
        if ( ( roomData != null ) && ( roomData.length >= 2 ) ) {
            String roomTittle = roomData[0];
            String rommSblTlt = roomData[1];
            return new PackageRoomDtlsModel(roomTittle, rommSblTlt);
        }
        return null;
    }

    private void showProgress( String txt ) {
        // Both progress views must exist before either is touched.
        if ((mRlvLoutProgress != null) && (mTvProgressTxt != null)) {
            mRlvLoutProgress.setVisibility(View.VISIBLE);
            mTvProgressTxt.setText(txt);
        }
    }

    private void hideProgress() {
        if ((mRlvLoutProgress != null) && (mTvProgressTxt != null)) {
            mRlvLoutProgress.setVisibility(View.GONE);
            mTvProgressTxt.setText("");
        }
    }

    private void showNoData() {

    }

    @Override
    public void onConnected(Bundle bundle) {
    }

    @Override
    public void onConnectionSuspended(int i) {
    }

    @Override
    public void onConnectionFailed(ConnectionResult connectionResult) {
    }

    @Override
    public void onMapReady(GoogleMap googleMap) {
        mMap = googleMap;
        Log.d("MapPlace", " onMapReady");

        // Starting view before any hotel is known: a fixed point at zoom 7; showMap later
        // recentres on the hotel.
        LatLng latLng = new LatLng(23.7628695, 90.3941927);

        mMap.moveCamera(CameraUpdateFactory.newLatLng(latLng));
        mMap.animateCamera(CameraUpdateFactory.zoomTo(7F));
    }

    private void loagImage(int position){
        setPagePosition(position);
    }

    private void setPagePosition(int position){
        // Records the position even when out of range, but moves the pager, with smooth scrolling,
        // only when it is a valid page index.
        imageUrlIndex = position;
        if ( ( position >= 0 ) && (position < mImageUrlResponseData.size() )  ){
            vpPager.setCurrentItem(position, true);
        }
    }

    /**
     * Serves one HotelRoomImageFragment per image URL. As a FragmentPagerAdapter it keeps created
     * fragments, so getItem runs for a page only the first time that page is needed.
     */
    public static class MyPagerAdapter extends FragmentPagerAdapter {

        private ArrayList<String> mImageUrlResponseData;

        public  MyPagerAdapter(FragmentManager fragmentManager, ArrayList<String> mImageUrlResponseData) {
            super(fragmentManager);
            this.mImageUrlResponseData = mImageUrlResponseData;
        }

        // Returns total number of pages
        @Override
        public int getCount() {
            // The page count follows the shared URL list, so it grows as the file-list response
            // appends URLs.
            return mImageUrlResponseData.size();
        }

        // Returns the fragment to display for that page
        @Override
        public Fragment getItem(int position) {
            // Writes the shared static index as pages are built, so it holds the last page
            // created, which can be a neighbour of the visible one.
            imageUrlIndex = position;
            return HotelRoomImageFragment.newInstance(position, mImageUrlResponseData.get(position));
        }

        // Returns the page title for the top indicator
        @Override
        public CharSequence getPageTitle(int position) {
            // "Page " followed by the zero-based position.
            return "Page " + position;
        }

    }
}
