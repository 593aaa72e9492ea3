/*
 * Fetches two lists for the menu id passed in the intent: a text content list for a single-column
 * list and a video list for a horizontal strip, each through a RequestData response callback. The
 * video rows are scanned for an entry whose comma-separated title has seven fields and a "1" or
 * "0" flag. That entry is taken out as the header item and fills the top image and titles. A "0"
 * flag stores a message that then replaces all playback. The remaining videos are turned into
 * NoorMediaModel objects and published through the static NoorTrackList.noorMediaModels, while the
 * map fragment is readied separately in onMapReady and time on screen is sent to analytics in
 * onDestroy.
 */
package com.ixronix.noor.activitys.featureactivity.ijtema;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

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
import com.ixronix.noor.activitys.comonactivity.ContentDetailsActivity;
import com.ixronix.noor.activitys.comonactivity.ToolBarActivity;
import com.ixronix.noor.activitys.comonactivity.YoutubeActivity;
import com.ixronix.noor.activitys.featureactivity.VideoPlayerActivity;
import com.ixronix.noor.activitys.featureactivity.noorplayer.NoorMediaModel;
import com.ixronix.noor.activitys.featureactivity.noorplayer.NoorTrackList;
import com.ixronix.noor.adapter.ContentListAdapter;
import com.ixronix.noor.appdata.constent.AppConstant;
import com.ixronix.noor.appdata.sqlite.SawabDbController;
import com.ixronix.noor.appfile.CustomFirebaseAnalytics;
import com.ixronix.noor.appfile.CustomGoogleAnalytics;
import com.ixronix.noor.datamodel.ContentFileListSawabDataModel;
import com.ixronix.noor.datamodel.ContentListDataModel;
import com.ixronix.noor.networkmodule.apiparams.ApiAgent;
import com.ixronix.noor.networkmodule.apiparams.ApiParams;
import com.ixronix.noor.networkmodule.requests.RequestData;
import com.ixronix.noor.utility.CalendarUtility;
import com.ixronix.noor.utility.SnackUtility;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;

/**
 * Implements the map-ready callback plus the Google API client connection callbacks; only
 * onMapReady has a body that does anything.
 */
public class IjtemaHomeActivity extends ToolBarActivity implements OnMapReadyCallback, GoogleApiClient.ConnectionCallbacks, GoogleApiClient.OnConnectionFailedListener{


    private RecyclerView mRecycleVideo;
    private ImageView imgIjtemaTop;
    private LinearLayout llLive;
    private RelativeLayout llMey, llChhele;
    private RelativeLayout rlTopPart;
    private RecyclerView mRecycleVSubMenu;
    private LinearLayoutManager mLayoutManagerVideo;
    private TextView txtVwIjtemaTitle;
    private TextView txtVwIjtemaSubTitle;

    private TextView txtBottomTitle;
    private LinearLayout llMapArea;
    private TextView txtMapTitle;
    private TextView txtMapSubTitle;
    private LinearLayout llMapDialogPopUp;
    private LinearLayout llBtnCloseMap;
    private LinearLayout llBtnCloseMsg;
    private LinearLayout llMsgDialogPopUp;
    private TextView txtMsgSubTitle;

    /**
     * Backs the horizontal video adapter, and the loaders clear and refill this same instance. If
     * it were reassigned, the adapter would keep drawing the old list. Once the header entry is
     * found it is removed from here, so this list never holds topData after a match.
     */
    private ArrayList<ContentFileListSawabDataModel> mResponseVideoData;
    /**
     * Backs the content list adapter; responses are appended to it without clearing, and
     * gotoContentDetails indexes it by adapter position.
     */
    private ArrayList<ContentListDataModel> mResponseData;
    private RecyclerView.Adapter mVideoDataAdapter;
    private RecyclerView.Adapter mDataAdapter;

    private GridLayoutManager mLayoutManager;


    /**
     * Entry pulled out of the video list to fill the header; stays null until a matching or
     * failing title is met, and while null a tap on the header does nothing.
     */
    private ContentFileListSawabDataModel topData;


    private String mToolBarText;
    private String mMainMenuId;
    private Context mContext;
    private Activity mActivity;

    private RelativeLayout mRlvLoutProgress;
    private TextView mTvProgressTxt;

    /**
     * Once set from a title whose flag field is "0", playYoutubeVideo shows this text in the
     * message popup instead of starting any video, for the header and for every list item alike.
     */
    private String mNoLiveVUrlMsg;
    /**
     * Moment onCreate ran, in milliseconds, used by onDestroy to measure the visit.
     */
    private long timeA;

    private SupportMapFragment mapFragment;
    /**
     * Null until onMapReady runs; showMap returns early while it is null.
     */
    private GoogleMap mMap;
    /**
     * Filled by loadTopImageTitle from title fields 3 and 4 and used by showMap for the marker
     * position; as float fields they start at 0.
     */
    private float mLatitude, mLongitude;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);


        timeA = Calendar.getInstance().getTimeInMillis();
        // initialValue runs before initialView, so both requests are started before any view or
        // adapter exists; the null checks in showProgress let its first call pass without touching
        // views.
        initialValue();
        initialView();
        initFunctionality();
        setToolbar();
        initialListener();

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Elapsed time since onCreate is turned into text by CalendarUtility.timeDistance and sent
        // to Firebase keyed by the activity's local class name.
        long timeB = Calendar.getInstance().getTimeInMillis();
        CalendarUtility cu = new CalendarUtility();
        String result = cu.timeDistance(timeA, timeB);

        CustomFirebaseAnalytics.getInstance(mActivity).setActionEventTimeStamp(mActivity.getLocalClassName() +"", result);

    }

    @Override
    protected void onResume() {
        super.onResume();

    }

    private void initialValue() {
        mContext = this;
        mActivity = this;


        try{
            // Either extra may be absent; a missing contentFileSawabId skips the content list
            // request, but the video request below still runs with a null id.
            mToolBarText = getIntent().getStringExtra("toolBarTitle");
            mMainMenuId = getIntent().getStringExtra("contentFileSawabId");
            Log.d("debug", "mToolBarText= "+mToolBarText + ", mMainMenuId: " +mMainMenuId );
            if (mMainMenuId != null ) {
                loadOnlineContentListData(mMainMenuId);
            }

            loadOnlineContentFileListSawab(mMainMenuId);

        }catch (Exception e){
            // Any failure while reading extras or starting the requests is only logged, leaving
            // the lists empty.
            Log.d("debug", "ExceptionRingtone: "+e.toString());
        }

        CustomGoogleAnalytics.getInstance(mActivity).setAction(mActivity.getLocalClassName());

    }

    private void initialView() {
        setContentView(R.layout.activity_bishwa_ijtema_list);


        mRecycleVideo = (RecyclerView) findViewById(R.id.mRecycleVideo);
        // Horizontal, non-reversed layout for the video strip.
        mLayoutManagerVideo = new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false);

        rlTopPart = (RelativeLayout) findViewById(R.id.rlTopPart);
        mRlvLoutProgress = (RelativeLayout) findViewById(R.id.rlvLoutProgress);
        mTvProgressTxt = (TextView) findViewById(R.id.tvProgressTxt);
        // The overlay starts hidden here and each response callback hides it again.
        hideProgress();

        txtVwIjtemaTitle = (TextView) findViewById(R.id.txtVwIjtemaTitle);

        // The header title starts as the toolbar text and is replaced by field 0 of the header
        // entry's title once that entry is loaded.
        if (mToolBarText != null ) {
            txtVwIjtemaTitle.setText("" + mToolBarText + "");
        }

        txtVwIjtemaSubTitle = (TextView) findViewById(R.id.txtVwIjtemaSubTitle);
        txtBottomTitle = (TextView) findViewById(R.id.txtBottomTitle);
        txtBottomTitle.setVisibility(View.GONE);
        // The bottom note is shown only when the menu id equals the configured Hajj video id; in
        // every other case it stays gone.
        if (mMainMenuId != null && mMainMenuId.equals(AppConstant.getInstance(mContext).getHajjVideoId()) ) {
            txtBottomTitle.setText(""+mContext.getString(R.string.hajjVideoBottomMessahe));
            txtBottomTitle.setVisibility(View.VISIBLE);
        }


        imgIjtemaTop = (ImageView) findViewById(R.id.imgIjtemaTop);

        mRecycleVSubMenu = (RecyclerView) findViewById(R.id.mRecycleVw);
        mLayoutManager = new GridLayoutManager(mActivity, 1);// single column

        llMapArea = (LinearLayout) findViewById(R.id.llBtnMap);
        // The map button stays hidden until loadTopImageTitle finds a header title with five to
        // seven fields.
        llMapArea.setVisibility(View.GONE);

        txtMapTitle = (TextView) findViewById(R.id.txtMapTitle);
        txtMapSubTitle = (TextView) findViewById(R.id.txtMapSubTitle);
        llMapDialogPopUp = (LinearLayout) findViewById(R.id.llMapDialogPopUp);
        llMapDialogPopUp.setVisibility(View.GONE);
        llBtnCloseMap = (LinearLayout) findViewById(R.id.llBtnCloseMap);
// Get a handle to the fragment and register the callback.
        mapFragment = (SupportMapFragment) getSupportFragmentManager()
                .findFragmentById(R.id.mapView);
        // Registers this activity as the callback, so onMapReady is invoked once the map is ready.
        mapFragment.getMapAsync(this);

        llLive = findViewById(R.id.llLive);
        // The live badge stays hidden until a non-empty video list arrives; a "0" flag in the
        // header title hides it again.
        llLive.setVisibility(View.GONE);

        llBtnCloseMsg = (LinearLayout) findViewById(R.id.llBtnCloseMsg);
        llMsgDialogPopUp = (LinearLayout) findViewById(R.id.llMsgDialogPopUp);
        llMsgDialogPopUp.setVisibility(View.GONE);
        txtMsgSubTitle = (TextView) findViewById(R.id.txtMsgSubTitle);

    }


    /**
     * Each adapter gets the same list object that the loaders later fill in place, which is why
     * notifyDataSetChanged alone is enough to refresh the views.
     */
    private void initFunctionality() {

        mRecycleVideo.setLayoutManager(mLayoutManagerVideo);
        mResponseVideoData = new ArrayList<>();
        mVideoDataAdapter = new IjtemaVideoFileListAdapter(mContext, mResponseVideoData);
        mRecycleVideo.setAdapter(mVideoDataAdapter);

        mRecycleVSubMenu.setLayoutManager(mLayoutManager);
        mResponseData = new ArrayList<>();
        mDataAdapter = new ContentListAdapter(mContext, mResponseData);
        mRecycleVSubMenu.setAdapter(mDataAdapter);

    }

    private void setToolbar() {
        initCommonView();
        enableBackButton();
        // The toolbar title is set only for non-empty text; otherwise the toolbar keeps its
        // default.
        if (mToolBarText != null && mToolBarText.length() > 0 ) {
            setTitle(mToolBarText);
        }


    }

    /**
     * Must run after initFunctionality because the adapter listeners below cast mDataAdapter and
     * mVideoDataAdapter to their concrete adapter types.
     */
    private void initialListener() {
        llMapArea.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The map button opens the location category screen, not the in-page map popup.
                switchToLocationList();

            }
        });

        // Tapping the popup's background or its close button both simply hide it.
        llMapDialogPopUp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                llMapDialogPopUp.setVisibility(View.GONE);
            }
        });

        llBtnCloseMap.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                llMapDialogPopUp.setVisibility(View.GONE);
            }
        });


        rlTopPart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Plays the header entry; does nothing while topData is null.
                playYoutubeVideo(topData);
            }
        });

        ((ContentListAdapter) mDataAdapter).setOnItemClickListener(new ContentListAdapter.ListItemClickListener() {
            @Override
            public void onItemClick(int position, View v) {
                gotoContentDetails(position);
            }
        });


        ((IjtemaVideoFileListAdapter)mVideoDataAdapter).setOnItemClickListener(new IjtemaVideoFileListAdapter.ListItemClickListener() {
            @Override
            public void onItemClick(int position, View v) {
                // Position indexes mResponseVideoData, which no longer holds the matched header
                // entry, so it lines up with what the adapter draws.
                playYoutubeVideo(mResponseVideoData.get(position));
            }
        });



        llMsgDialogPopUp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                llMsgDialogPopUp.setVisibility(View.GONE);
            }
        });

        llBtnCloseMsg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                llMsgDialogPopUp.setVisibility(View.GONE);
            }
        });




    }


    /**
     * Opens the map screen with no extras.
     */
    private void switchToMap() {
        Intent in = new Intent(mContext, IjtemaMapActivity.class);
        startActivity(in);
    }

    private void switchToLocationList() {

        Intent in = new Intent(mContext, IjtemaLocationCategoryActivity.class);
        in.putExtra("toolBarTitle", mToolBarText);
        // Sends the configured locations id, turned into text, as the menu id, and passes this
        // screen's title along.
        in.putExtra("contentFileSawabId", ""+ AppConstant.getInstance(mContext).getIjtemaLocationsId());
        startActivity(in);
    }


    /**
     * Needs onMapReady to have set mMap and loadTopImageTitle to have set the coordinates; without
     * the latter the marker goes to 0,0.
     */
    private void showMap() {
        if(mMap == null) {
            return;
        }
        LatLng latLng = new LatLng(mLatitude, mLongitude);

        BitmapDescriptor bm = BitmapDescriptorFactory.fromResource(R.drawable.ic_marker_you);
        MarkerOptions opt = new MarkerOptions().position(latLng).icon(bm);


        llMapDialogPopUp.setVisibility(View.VISIBLE);
        mMap.addMarker(opt);
        mMap.moveCamera(CameraUpdateFactory.newLatLng(latLng));
        // Centres on the marker first, then animates to zoom level 13.
        mMap.animateCamera(CameraUpdateFactory.zoomTo(13));
    }





    /**
     * Picks one outcome in this order: the stored no-live message if any, then the YouTube screen
     * when the model's YouTube link is non-empty, else the in-app video player with the plain
     * video link.
     */
    private void playYoutubeVideo(ContentFileListSawabDataModel model ) {
        if (model == null) {
            return;
        }
        if (mNoLiveVUrlMsg != null ) {
            txtMsgSubTitle.setText(mNoLiveVUrlMsg);
            llMsgDialogPopUp.setVisibility(View.VISIBLE);

        } else {
            String yUrl  = model.getYoutubeLink();
            if (yUrl != null && !yUrl.isEmpty() ) {
                watchYoutubeVideo(mContext, yUrl);
            } else {
                Intent videoPlayer = new Intent(mContext, VideoPlayerActivity.class);
                videoPlayer.putExtra("contentFileVideoUrl", model.getVideoLink());
                startActivity(videoPlayer);
            }

        }

    }

    /**
     * Public and static so any context can start the YouTube screen, passing the link under the
     * "yt" extra; an ActivityNotFoundException is caught and ignored, so nothing opens in that
     * case.
     */
    public static void watchYoutubeVideo(Context context, String uriObj){
        try{

            Intent videoPlayer = new Intent(context, YoutubeActivity.class);
            videoPlayer.putExtra("yt", uriObj);
            context.startActivity(videoPlayer);

        }catch (ActivityNotFoundException e){

        }
    }



    /**
     * Replaces the video rows, picks the header entry, then refreshes the adapter and the shared
     * play list. Example: the title "Day one,40:00,Morning,23.9,90.4,0,Not live yet" splits into
     * seven fields with flag "0", so that entry becomes topData and is removed, the badge is
     * hidden and "Not live yet" becomes the message.
     */
    private void loadOnlineData(ArrayList<ContentFileListSawabDataModel> list) {

        if (mResponseVideoData.size() > 0) {
            mResponseVideoData.clear();
        }
        mResponseVideoData.addAll(list);
        // An empty list leaves topData, the header and mNoLiveVUrlMsg as they were.
        if ( list.size() > 0 ) {
            llLive.setVisibility(View.VISIBLE);
            // an entry with 7 fields and a "1"/"0" live flag becomes the top item
            for (int i = 0; i < list.size(); i++) {
                try {
                    // split drops trailing empty strings, so a title ending in an empty message
                    // field yields six fields and is skipped; a null title throws and lands in the
                    // catch.
                    String []tArray = list.get(i).getTitle().split(",");
                    if (tArray.length == 7 && (tArray[5].equalsIgnoreCase("1") || tArray[5].equalsIgnoreCase("0")  ) ) {
                        // Indices of list and mResponseVideoData still agree here because the only
                        // removal is followed straight by break.
                        topData = mResponseVideoData.get(i);
                        mResponseVideoData.remove(i);
                        // tArray[6] from split is never null, so only the flag decides; a "1" flag
                        // keeps the badge and leaves any earlier message in place.
                        if (tArray[6] != null && tArray[5].equalsIgnoreCase("0") ) {
                            llLive.setVisibility(View.GONE);
                            mNoLiveVUrlMsg = tArray[6];
                        }
                        break;
                    }
                } catch (Exception e) {
                    // A title that throws clears the message and makes the first item the header
                    // without removing it from the list; the loop continues, so a later matching
                    // entry can still replace it.
                    mNoLiveVUrlMsg = null;
                    topData = mResponseVideoData.get(0);
                }
            }

            // Returns at once when topData is still null, that is when no entry matched and none
            // threw on this or any earlier load.
            loadTopImageTitle(topData);
        }
        mVideoDataAdapter.notifyDataSetChanged();

        readyPlayList(mResponseVideoData);

    }

    /**
     * Same header selection as loadOnlineData, but the rows come from the local SQLite store for
     * mMainMenuId; the database is closed before the adapter and play list are refreshed.
     */
    private void loadData() {
        SawabDbController controller = new SawabDbController(mContext);

        if (mResponseVideoData.size() > 0) {
            mResponseVideoData.clear();
        }
        ArrayList<ContentFileListSawabDataModel> temp = controller.getAllContentFileListSawabData(mMainMenuId);

        mResponseVideoData.addAll(temp);
        if ( temp.size() > 0 ) {
            llLive.setVisibility(View.VISIBLE);
            for (int i = 0; i < temp.size(); i++) {
                try {
                    String []tArray = temp.get(i).getTitle().split(",");
                    if (tArray.length == 7 && (tArray[5].equalsIgnoreCase("1") || tArray[5].equalsIgnoreCase("0")  ) ) {
                        topData = mResponseVideoData.get(i);
                        mResponseVideoData.remove(i);
                        if (tArray[6] != null && tArray[5].equalsIgnoreCase("0") ) {
                            llLive.setVisibility(View.GONE);
                            mNoLiveVUrlMsg = tArray[6];
                        }
                        break;
                    }
                } catch (Exception e) {
                    mNoLiveVUrlMsg = null;
                    topData = mResponseVideoData.get(0);
                }
            }

            loadTopImageTitle(topData);
        }

        controller.closeSawabDB();


        mVideoDataAdapter.notifyDataSetChanged();

        readyPlayList(mResponseVideoData);

    }

    /**
     * Loads the header photo with Glide, then fills the header and map-popup texts from the comma
     * fields of the title.
     */
    private void loadTopImageTitle(final ContentFileListSawabDataModel topData) {
        if (topData == null) {
            return;
        }

        topData.getImgThmd();
        String phUrl = topData.getVideoPhoto();
        try {
            Glide.with(mContext).load(phUrl).centerCrop().crossFade().into(imgIjtemaTop);
            String mTopTitle = topData.getTitle();
            if (mTopTitle != null) {
                // title fields: title, duration, subtitle, latitude, longitude, live flag, message
                String []tArray = mTopTitle.split(",");
                // Counts 1 and 2 set only the title, while 3 and 4 also set the subtitle. Counts 5
                // to 7 also read coordinates and show the map button, then fall through into 3 and
                // 4. Any other count returns before the title is set. Example: "Main,2:00,Field"
                // sets title "Main" and subtitle "Field".
                switch (tArray.length) {
                    case 1: {
                        break;
                    }
                    case 2: {
                        break;
                    }
                    case 5:
                    case 6:
                    case 7:  {
                        try {
                            mLatitude = Float.parseFloat(tArray[3]);
                            mLongitude = Float.parseFloat(tArray[4]);
                        } catch (Exception e) {
                            // Fixed fallback coordinates used when field 3 or 4 is not a valid
                            // float.
                            mLatitude =  23.888447f;
                            mLongitude = 90.39429f;
                        }
                        llMapArea.setVisibility(View.VISIBLE);
                    }
                    case 3: {
                    }
                    case 4: {
                        txtVwIjtemaSubTitle.setText(""+ tArray[2]);
                        txtMapSubTitle.setText(""+tArray[2]);
                        break;
                    }
                    default: {
                        return;
                    }
                }
                txtVwIjtemaTitle.setText(""+ tArray[0]);
                txtMapTitle.setText(""+tArray[0]);
            }
        } catch (Exception e) {
            // Any Glide or text failure is only logged; texts already set stay as they are.
            Log.d("test", "icon excep: "+e.toString());
        }


    }

    /**
     * Clears the shared NoorTrackList.noorMediaModels first, so a null argument leaves it null;
     * otherwise it is replaced by one model per entry, in list order and without the header entry.
     */
    private  void readyPlayList(ArrayList<ContentFileListSawabDataModel> mResponseVideoData) {
        NoorTrackList.noorMediaModels = null;
        ArrayList<NoorMediaModel>  noorMediaModels = new ArrayList<>();
        if (mResponseVideoData == null) {
            return;
        }
        for (int i = 0; i < mResponseVideoData.size(); i++) {
            NoorMediaModel model = Content2NoorMediaModel(mResponseVideoData.get(i));
            noorMediaModels.add(model);
        }

        NoorTrackList.noorMediaModels = noorMediaModels;

    }

    /**
     * Maps the title's comma fields to title, duration, album and artist for counts 1 to 4. Titles
     * with five or more fields, like the seven-field header format, leave the media title unset.
     * Example: "Talk,30:00,Day 1" gives title "Talk", duration "30:00" and album "Day 1".
     */
    private NoorMediaModel Content2NoorMediaModel(ContentFileListSawabDataModel model) {

        NoorMediaModel mediaModel = new NoorMediaModel();
        String tTittle = model.getTitle();
        mediaModel.setAudioUrl(model.getAudioLink());
        mediaModel.setThumbImage(model.getImgThmd());
        mediaModel.setIconUrl(model.getImgLink());

        if (tTittle != null) {
            String []tArray = tTittle.split(",");
            switch (tArray.length) {

                case 1: {
                    mediaModel.setTitle(tArray[0]);
                    break;
                }
                case 2: {
                    mediaModel.setTitle(tArray[0]);
                    mediaModel.setDuration(tArray[1]);
                    break;
                }
                case 3: {
                    mediaModel.setTitle(tArray[0]);
                    mediaModel.setDuration(tArray[1]);
                    mediaModel.setAlbum(tArray[2]);
                    break;
                }
                case 4: {
                    mediaModel.setTitle(tArray[0]);
                    mediaModel.setDuration(tArray[1]);
                    mediaModel.setAlbum(tArray[2]);
                    mediaModel.setArtist(tArray[3]);
                    break;
                }
            }
        }
        return mediaModel;
    }



    /*--------------- Load Content List Data ----------------------*/
    private void loadOnlineContentListData(String... mainMenuId) {

        // Accepts one to three ids, and the count picks the key set, with the app id always first
        // among the values. Example: a single id "12" gives values [appId, "12"] with the menu-id
        // keys. With more than three ids no key set is chosen and paramKeys stays null.
        if (mainMenuId == null || mainMenuId.length <= 0) {
            return;
        }
        Log.d("debug", "ContentList for this MenuId: " +Arrays.toString(mainMenuId));

        String baseUrl = ApiParams.CONTENT_HOST_24 + "/mobsvc/ContentList.php";
        boolean apiParamOrderUse = true;
        String[] paramKeys = null;
        String[] paramValues = null;
        String rootKey = "contentlist";
        String[] response_key_array = ApiParams.RESPONSE_KEY_ARRAY_CONT_LST_API;

        paramValues = new String[mainMenuId.length + 1];
        paramValues[0] = ApiParams.getInstance(mContext).getAppId();
        for (int i = 1; i < paramValues.length; i++) {
            paramValues[i] = mainMenuId[i-1];
        }

        if (mainMenuId.length == 1 ) {
            paramKeys = ApiParams.REQUEST_PARAM_CONT_LST_MENI_ID_API;
        } else if (mainMenuId.length == 2) {
            paramKeys = ApiParams.REQUEST_PARAM_CONT_LST_SUB_MENI_ID_API;
        } else if (mainMenuId.length == 3) {
            paramKeys = ApiParams.REQUEST_PARAM_CONT_LST_SUB2_MENI_ID_API;
        }

        ApiAgent apiAgent = new ApiAgent(baseUrl, apiParamOrderUse, paramKeys, paramValues, rootKey, response_key_array);
        // The overlay is hidden again at the start of the response callback.
        showProgress(mContext.getString(R.string.please_wait));
        RequestData rq = new RequestData(mContext, apiAgent);


        rq.setResponseListener(new RequestData.ResponseListener() {
            @Override
            public void onResponse(Object response) {
                hideProgress();
                // The response is expected to be a list of string rows; each row becomes one
                // ContentListDataModel.
                ArrayList<String[]> stringArray = (ArrayList<String[]> )response;

                if (stringArray != null  && stringArray.size() > 0 ) {

                    ArrayList<ContentListDataModel> contentListData = new ArrayList<>();
                    contentListData.addAll(stringArray2ContentListDataModel(stringArray));

                    if (contentListData.size() > 0) {
                        // Rows are appended, so a repeated request would add them after the
                        // earlier ones.
                        mResponseData.addAll(contentListData);
                        mDataAdapter.notifyDataSetChanged();
                    }
                }else {

                    Log.d("debug", " ContentList, return no data find for this id");
                }
            }
        });
        rq.execute();
    }

    /**
     * Wraps each row in order, logging it first.
     */
    private ArrayList<ContentListDataModel> stringArray2ContentListDataModel(ArrayList<String[]> stringArray) {
        ArrayList<ContentListDataModel> contentListData = new ArrayList<>();
        for(String[] res : stringArray) {
            Log.d("debug", "ContentList: "+ Arrays.toString(res));
            contentListData.add(new ContentListDataModel(res));
        }
        return contentListData;
    }


    /*--------------- Load ContentFileListSawab Data ----------------------*/
    private void loadOnlineContentFileListSawab(String mainMenuId) {

        // Always sends two values, app id then menu id; the id may be null here when the extra was
        // missing.
        Log.d("debug", "ContentFileListSawab for this MenuId: " + mainMenuId);

        String baseUrl = ApiParams.CONTENT_HOST_24 + "/mobsvc/ContentfileListSawab.php";
        boolean apiParamOrderUse = true;
        String[] paramKeys = ApiParams.REQUEST_PARAM_CONT_FILE_LIST_SAWAB_API;
        String rootKey = "contentfilelist";
        String[] response_key_array = ApiParams.RESPONSE_KEY_ARRAY_CONT_FILE_LIST_SAWAB_API;

        String appId = ApiParams.getInstance(mContext).getAppId();
        String[] paramValues = new String[2];
        paramValues[0] = appId;
        paramValues[1] = mainMenuId;


        ApiAgent apiAgent = new ApiAgent(baseUrl, apiParamOrderUse, paramKeys, paramValues, rootKey, response_key_array);
        showProgress(mContext.getString(R.string.please_wait));
        RequestData rq = new RequestData(mContext, apiAgent);


        rq.setResponseListener(new RequestData.ResponseListener() {
            @Override
            public void onResponse(Object response) {
                hideProgress();
                ArrayList<String[]> stringArray = (ArrayList<String[]> )response;

                if (stringArray != null  && stringArray.size() > 0 ) {

                    ArrayList<ContentFileListSawabDataModel> contentFileListSawabData = new ArrayList<>();
                    contentFileListSawabData.addAll(stringArray2ContentFileListSawabDataModel(stringArray));

                    // Non-empty responses go through loadOnlineData, which picks the header entry
                    // and rebuilds the play list.
                    loadOnlineData(contentFileListSawabData);

                }else {
                    // Null or empty responses show a snackbar anchored to the progress layout, and
                    // its click listener has an empty body.
                    SnackUtility.getInstance().showSnackBar(mRlvLoutProgress, mContext.getString(R.string.canNotLoadData), mContext.getString(R.string.ok));

                    SnackUtility.getInstance().setSnackListener(new SnackUtility.SnackListener() {
                        @Override
                        public void onSnackClickListener(View view) {

                        }
                    });

                    Log.d("debug", "Content File List Sawab, return no data find for this id");
                }
            }
        });
        rq.execute();
    }

    /**
     * Same row-to-model conversion as stringArray2ContentListDataModel, producing video entries
     * instead.
     */
    private ArrayList<ContentFileListSawabDataModel> stringArray2ContentFileListSawabDataModel(ArrayList<String[]> stringArray) {
        ArrayList<ContentFileListSawabDataModel> contentFileListSawabData = new ArrayList<>();
        for(String[] res : stringArray) {
            Log.d("debug", "ContentList: "+ Arrays.toString(res));
            contentFileListSawabData.add(new ContentFileListSawabDataModel(res));
        }
        return contentFileListSawabData;
    }




    /**
     * Position must be valid in mResponseData; the row's content id, this screen's title and the
     * row's title are passed to the details screen.
     */
    private void gotoContentDetails(int position) {

        String contentId = mResponseData.get(position).getContentId();

        Intent in = new Intent(mContext, ContentDetailsActivity.class);
        Log.d("debug", "contentId: "+contentId + ", mToolBarText: "+ mToolBarText );
        in.putExtra("contentDetailsId", contentId);
        in.putExtra("toolBarTitle", mToolBarText);
        in.putExtra("contentDetailsTitle", mResponseData.get(position).getTitle());
        startActivity(in);

    }

    /**
     * Both null checks make this a no-op until initialView has looked up the progress views.
     */
    private void showProgress(String txt) {
        if (mRlvLoutProgress != null && mTvProgressTxt != null ) {
            mRlvLoutProgress.setVisibility(View.VISIBLE);
            mTvProgressTxt.setText(txt);
        }
    }

    private void hideProgress() {
        if (mRlvLoutProgress != null && mTvProgressTxt != null ) {
            mRlvLoutProgress.setVisibility(View.GONE);
            mTvProgressTxt.setText("");
        }
    }

    /**
     * The connection callbacks below have empty bodies, so connection events change nothing here.
     */
    @Override
    public void onConnected(Bundle bundle) {

    }

    @Override
    public void onConnectionSuspended(int i) {

    }

    @Override
    public void onConnectionFailed(ConnectionResult connectionResult) {

    }

    /**
     * Stores the map for showMap and starts it centred on a fixed point at zoom 7, before any
     * entry coordinates are known.
     */
    @Override
    public void onMapReady(GoogleMap googleMap) {
        mMap = googleMap;
        Log.d("MapPlace"," onMapReady");
        LatLng latLng = new LatLng(23.7628695, 90.3941927);

        mMap.moveCamera(CameraUpdateFactory.newLatLng(latLng));
        mMap.animateCamera(CameraUpdateFactory.zoomTo(7));

    }
}
