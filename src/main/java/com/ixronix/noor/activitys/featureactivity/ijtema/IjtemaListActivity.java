/*
 * Shows a screen of videos and content items for one menu id taken from the launching intent.
 * Videos come from the local database, and their comma-separated titles are parsed to pick a
 * banner item, a live or no-live message, a title, a subtitle and map coordinates. The remaining
 * videos fill a horizontal list and are also converted into the shared NoorTrackList playlist. The
 * content items come from a network request and fill a one-column grid that opens a details
 * screen. onCreate fixes the call order: intent values first, then views, adapters, toolbar,
 * listeners and finally the database load.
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
import com.google.android.gms.maps.model.LatLng;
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
import com.ixronix.noor.appfile.CustomGoogleAnalytics;
import com.ixronix.noor.datamodel.ContentFileListSawabDataModel;
import com.ixronix.noor.datamodel.ContentListDataModel;
import com.ixronix.noor.networkmodule.apiparams.ApiAgent;
import com.ixronix.noor.networkmodule.apiparams.ApiParams;
import com.ixronix.noor.networkmodule.requests.RequestData;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * Acts as the map callback for the embedded SupportMapFragment and registers as GoogleApiClient
 * connection listener, reacting only to map readiness.
 */
public class IjtemaListActivity extends ToolBarActivity implements OnMapReadyCallback, GoogleApiClient.ConnectionCallbacks, GoogleApiClient.OnConnectionFailedListener {

    private Context mContext;
    private Activity mActivity;
    private RecyclerView.Adapter mVideoDataAdapter;
    private ArrayList<ContentFileListSawabDataModel> mResponseVideoData;
    private RecyclerView mRecycleVideo;
    private LinearLayoutManager mLayoutManagerVideo;
    private RelativeLayout rlTopPart;
    private TextView txtVwIjtemaSubTitle;
    private TextView txtVwIjtemaTitle;
    private TextView txtMapTitle;
    private TextView txtMapSubTitle;
    private ImageView imgIjtemaTop;
    private RecyclerView mRecycleVSubMenu;
    private RecyclerView.Adapter mDataAdapter;
    private GridLayoutManager mLayoutManager;
    private ArrayList<ContentListDataModel> mResponseData;
    private RelativeLayout mRlvLoutProgress;
    private TextView mTvProgressTxt;

    private String mToolBarText;
    private String mMainMenuId;
    private TextView txtBottomTitle;
    private LinearLayout llMapArea;
    private float mLatitude;
    private float mLongitude;
    private LinearLayout llLive;
    /**
     * When non-null, tapping the banner or any list video shows this text in the message dialog
     * instead of playing anything.
     */
    private String mNoLiveVUrlMsg;
    private LinearLayout llBtnCloseMap;
    private GoogleMap mMap;
    private LinearLayout llMapDialogPopUp;
    private LinearLayout llBtnCloseMsg;
    private LinearLayout llMsgDialogPopUp;
    private TextView txtMsgSubTitle;
    /**
     * The video picked as the banner and removed from the horizontal list; null until
     * loadIjtemaVideoData finds a matching title, and a banner tap does nothing while it is null.
     */
    private ContentFileListSawabDataModel topData;
    private SupportMapFragment mapFragment;

    private RelativeLayout llMey;
    private RelativeLayout llChhele;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // initialValue runs before initialView, so the network request it may start is issued
        // while no views or adapters exist yet.
        initialValue();
        initialView();
        initFunctionality();
        setToolbar();
        initialListener();
        // Must run after initFunctionality and initialView because it fills mResponseVideoData,
        // notifies its adapter and touches llLive and imgIjtemaTop.
        loadIjtemaVideoData();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    private void initialValue() {
        mContext = this;
        mActivity = this;
        try {
            Intent intent = getIntent();
            mToolBarText = intent.getStringExtra("toolBarTitle");
            mMainMenuId = intent.getStringExtra("contentFileSawabId");
            Log.d("debug", "mToolBarText= " + mToolBarText + ", mMainMenuId: " + mMainMenuId);
            // Without a menu id no content list is requested and the grid stays empty.
            if (mMainMenuId != null) {
                // At this point mRlvLoutProgress is still null, so the showProgress call inside
                // returns without showing anything.
                loadOnlineContentListData(mMainMenuId);
            }
        } catch (Exception ex) {
            Log.d("debug", "ExceptionRingtone: " + ex.toString());
        }
        CustomGoogleAnalytics.getInstance(mActivity).setAction(mActivity.getLocalClassName());
    }

    private void initialView() {
        setContentView(R.layout.activity_bishwa_ijtema_list);
        mRecycleVideo = findViewById(R.id.mRecycleVideo);
        mLayoutManagerVideo = new LinearLayoutManager(mContext, RecyclerView.HORIZONTAL, false);

        rlTopPart = findViewById(R.id.rlTopPart);
        mRlvLoutProgress = findViewById(R.id.rlvLoutProgress);
        mTvProgressTxt = findViewById(R.id.tvProgressTxt);
        // Clears any progress state as soon as the progress views are found.
        hideProgress();

        txtVwIjtemaTitle = findViewById(R.id.txtVwIjtemaTitle);
        if (mToolBarText != null) {
            txtVwIjtemaTitle.setText("" + mToolBarText);
        }
        txtVwIjtemaSubTitle = findViewById(R.id.txtVwIjtemaSubTitle);

        txtBottomTitle = findViewById(R.id.txtBottomTitle);
        txtBottomTitle.setVisibility(View.GONE);
        // Only the configured Hajj video id gets the bottom message; any other id or a null id
        // leaves it hidden.
        if (mMainMenuId != null && mMainMenuId.equals(AppConstant.getInstance(mContext).getHajjVideoId())) {
            String msg = mContext.getString(R.string.hajjVideoBottomMessahe);
            txtBottomTitle.setText("" + msg);
            txtBottomTitle.setVisibility(View.VISIBLE);
        }

        imgIjtemaTop = findViewById(R.id.imgIjtemaTop);

        mRecycleVSubMenu = findViewById(R.id.mRecycleVw);
        // A grid with one column, so content items are laid out one per row.
        mLayoutManager = new GridLayoutManager(mActivity, 1);

        llMapArea = findViewById(R.id.llBtnMap);
        llMapArea.setVisibility(View.GONE);
        txtMapTitle = findViewById(R.id.txtMapTitle);
        txtMapSubTitle = findViewById(R.id.txtMapSubTitle);

        llMapDialogPopUp = findViewById(R.id.llMapDialogPopUp);
        llMapDialogPopUp.setVisibility(View.GONE);
        llBtnCloseMap = findViewById(R.id.llBtnCloseMap);


        //adding map
        mapFragment = (SupportMapFragment) getSupportFragmentManager()
                .findFragmentById(R.id.mapView);
        // The map is delivered later through onMapReady; findFragmentById returns null if the
        // layout has no fragment with this id.
        mapFragment.getMapAsync(this);

        llLive = findViewById(R.id.llLive);
        llLive.setVisibility(View.GONE);

        llBtnCloseMsg = findViewById(R.id.llBtnCloseMsg);
        llMsgDialogPopUp = findViewById(R.id.llMsgDialogPopUp);
        llMsgDialogPopUp.setVisibility(View.GONE);
        txtMsgSubTitle = findViewById(R.id.txtMsgSubTitle);
    }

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
        if (mToolBarText != null && mToolBarText.length() > 0) {
            setTitle(mToolBarText);
        }
    }

    private void initialListener() {
        llMapArea.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switchToMap();
            }
        });

        llMapDialogPopUp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                llMapDialogPopUp.setVisibility(View.GONE);
            }
        });


        llBtnCloseMap.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                llMapDialogPopUp.setVisibility(View.GONE);
            }
        });


        rlTopPart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // topData may still be null here; playYoutubeVideo then returns without doing
                // anything.
                playYoutubeVideo(topData);
            }
        });

        ((ContentListAdapter) mDataAdapter).setOnItemClickListener(new ContentListAdapter.ListItemClickListener() {
            @Override
            public void onItemClick(int position, View itemView) {
                gotoContentDetails(position);
            }
        });


        ((IjtemaVideoFileListAdapter) mVideoDataAdapter).setOnItemClickListener(new IjtemaVideoFileListAdapter.ListItemClickListener() {
            @Override
            public void onItemClick(int position, View itemView) {
                // The position is used directly as an index into mResponseVideoData, the list
                // given to this adapter, which no longer contains the banner item.
                playYoutubeVideo(mResponseVideoData.get(position));
            }
        });

        llMsgDialogPopUp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                llMsgDialogPopUp.setVisibility(View.GONE);
            }
        });

        llBtnCloseMsg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                llMsgDialogPopUp.setVisibility(View.GONE);
            }
        });


    }

    private void switchToMap() {
        Intent intent = new Intent(mContext, IjtemaMapActivity.class);
        startActivity(intent);
    }


    //live youtube video
    private void playYoutubeVideo(ContentFileListSawabDataModel itemData) {
        if (itemData == null) {
            return;
        }
        // The no-live message takes priority over every item, whatever links that item has.
        if (mNoLiveVUrlMsg != null) {
            txtMsgSubTitle.setText(mNoLiveVUrlMsg);
            llMsgDialogPopUp.setVisibility(View.VISIBLE);
        } else {
            String youTubeUrlToPlay = itemData.getYoutubeLink();
            // A missing or empty YouTube link falls back to the built-in player with the item's
            // plain video link.
            if (youTubeUrlToPlay == null || youTubeUrlToPlay.isEmpty()) {
                Intent intent = new Intent(mContext, VideoPlayerActivity.class);
                intent.putExtra("contentFileVideoUrl", itemData.getVideoLink());
                startActivity(intent);
            } else {
                watchYoutubeVideo(mContext, youTubeUrlToPlay);
            }
        }
    }

    /**
     * Passes the given string under the key "yt"; if no activity can handle the intent, the
     * exception is caught and nothing is shown.
     */
    public static void watchYoutubeVideo(Context context, String id) {
        try {
            Intent intent = new Intent(context, YoutubeActivity.class);
            intent.putExtra("yt", id);
            context.startActivity(intent);
        } catch (ActivityNotFoundException ex) {
        }
    }


    /**
     * Reads every video stored for mMainMenuId and picks the banner item from the titles. For
     * example, the title "Main,x,Sub,23.9,90.4,0,Off air" splits into 7 parts with flag "0", so it
     * becomes topData, leaves the list, hides the live badge and sets mNoLiveVUrlMsg to "Off air".
     * With flag "1" it still becomes the banner but the live badge stays visible and no message is
     * set.
     */
    private void loadIjtemaVideoData() {
        SawabDbController mDbController = new SawabDbController(mContext);
        // Clearing first keeps a repeated call from duplicating entries.
        if (mResponseVideoData.size() > 0) {
            mResponseVideoData.clear();
        }

        ArrayList<ContentFileListSawabDataModel> mData = mDbController.getAllContentFileListSawabData(mMainMenuId);
        mResponseVideoData.addAll(mData);

        if (mData.size() > 0) {
            llLive.setVisibility(View.VISIBLE);
            for (int i = 0; i < mData.size(); i++) {
                try {
                    String videoTitle = mData.get(i).getTitle();
                    String[] tempArr;
                    tempArr = videoTitle.split(",");
                    if (tempArr.length == 7) {
                        if (tempArr[5].equalsIgnoreCase("1") || tempArr[5].equalsIgnoreCase("0")) {
                            // The same index i is valid in mResponseVideoData because nothing has
                            // been removed from it before this break.
                            topData = mResponseVideoData.get(i);
                            mResponseVideoData.remove(i);
                            if (tempArr[6] != null && tempArr[5].equalsIgnoreCase("0")) {
                                llLive.setVisibility(View.GONE);
                                mNoLiveVUrlMsg = tempArr[6];
                            }
                            break;
                        }
                    }
                } catch (Exception ex) {
                    // A title that throws, such as a null one, makes the first list item the
                    // banner without removing it. The loop then goes on, so a later 7-part title
                    // with a valid flag can still replace it.
                    mNoLiveVUrlMsg = null;
                    topData = mResponseVideoData.get(0);
                }
            }

            // If no title matched, no banner image or title is loaded, and a banner set on an
            // earlier call is kept.
            if (topData != null) {
                loadTopImageTitle(topData);
            }
        }
        // The database is closed only after all rows have been copied into the list.
        mDbController.closeSawabDB();

        mVideoDataAdapter.notifyDataSetChanged();

        //convert2PlayList here
        readyPlayList(mResponseVideoData);
    }

    /**
     * Title format is title,_,subTitle,lat,lon,liveFlag,noLiveMsg, and the switch falls through so
     * longer titles also set every shorter field.
     */
    private void loadTopImageTitle(ContentFileListSawabDataModel itemDataObj) {
        itemDataObj.getImgThmd();
        String imgUrl = itemDataObj.getVideoPhoto();
        try {
            // Any exception here, including one from Glide, skips the title parsing below, and the
            // title and subtitle keep their earlier text.
            Glide.with(mContext)
                    .load(imgUrl)
                    .centerCrop()
                    .crossFade()
                    .into(imgIjtemaTop);
            String videoTitle = itemDataObj.getTitle();
            if (videoTitle != null) {
                String[] tempArr;
                tempArr = videoTitle.split(",");

                // A title with more than 7 parts matches no case and sets nothing.
                switch (tempArr.length) {
                    //title,_,subTitle,lat,lon,liveFlag,noLiveMsg
                    case 7:
                    case 6:
                    case 5:
                        // If either value fails to parse, both coordinates are replaced;
                        // "A,B,C,12.5,x" keeps neither 12.5 nor x and uses the defaults below.
                        try {
                            mLatitude = Float.parseFloat(tempArr[3]);
                            mLongitude = Float.parseFloat(tempArr[4]);
                        } catch (Exception ex) {
                            //in bangladesh
                            mLatitude = 23.888447F;
                            mLongitude = 90.39429F;
                        }
                        // With at least 5 parts the map button is shown, and the flow continues
                        // into the subtitle and title cases.
                        llMapArea.setVisibility(View.VISIBLE);
                    case 4:
                    case 3:
                        txtVwIjtemaSubTitle.setText(tempArr[2]);
                        txtMapSubTitle.setText(tempArr[2]);
                    // A 2-part title sets only the main title; the second part is ignored.
                    case 2:

                    case 1:
                        txtVwIjtemaTitle.setText(tempArr[0]);
                        txtMapTitle.setText(tempArr[0]);
                }
            }
        } catch (Exception ex) {
            Log.d("test", "icon excep: " + ex.toString());
        }
    }


    /**
     * The static playlist is reset first, so a null list leaves it null rather than holding the
     * previous screen's tracks.
     */
    private void readyPlayList(ArrayList<ContentFileListSawabDataModel> itemData) {
        NoorTrackList.noorMediaModels = null;

        ArrayList<NoorMediaModel> playList = new ArrayList<>();
        if (itemData != null) {
            for (int i = 0; i < itemData.size(); i++) {
                NoorMediaModel mDataObj = Content2NoorMediaModel(itemData.get(i));
                playList.add(mDataObj);
            }
            // One NoorMediaModel is added per input item in the same order, so indexes match the
            // video list.
            NoorTrackList.noorMediaModels = playList;
        }
    }

    /**
     * Audio link, thumbnail and icon are always copied; the title is split as
     * title,duration,album,artist with fall-through.
     */
    private NoorMediaModel Content2NoorMediaModel(ContentFileListSawabDataModel itemData) {
        NoorMediaModel mDataObj = new NoorMediaModel();

        String videoTitle = itemData.getTitle();
        //now set all value here
        mDataObj.setAudioUrl(itemData.getAudioLink());
        mDataObj.setThumbImage(itemData.getImgThmd());
        mDataObj.setIconUrl(itemData.getImgLink());

        if (videoTitle != null) {
            String[] tempArr;
            tempArr = videoTitle.split(",");

            // "T,3:20,Alb" sets album Alb, duration 3:20 and title T and leaves the artist unset.
            // A title with more than 4 parts, such as the 7-part banner format, matches no case,
            // so no title fields are set.
            switch (tempArr.length) {
                //title,duration,album,artist
                case 4:
                    mDataObj.setArtist(tempArr[3]);
                case 3:
                    mDataObj.setAlbum(tempArr[2]);
                case 2:
                    mDataObj.setDuration(tempArr[1]);
                case 1:
                    mDataObj.setTitle(tempArr[0]);
            }
        }
        return mDataObj;
    }


    /**
     * Accepts one to three menu ids; an empty or null argument returns at once without a request.
     */
    private void loadOnlineContentListData(String... requestMenuId) {
        if (requestMenuId == null || requestMenuId.length <= 0) {
            return;
        }
        Log.d("debug", "ContentList for this MenuId: " + Arrays.toString(requestMenuId));
        String mInpData = requestMenuId[requestMenuId.length - 1];

        String[] paramArray;
        // The array holds the app id followed by every menu id, so ("42") becomes [appId, "42"],
        // one longer than the input.
        paramArray = new String[requestMenuId.length + 1];
        paramArray[0] = ApiParams.getInstance(mContext).getAppId();

        for (int i = 1; i < requestMenuId.length + 1; i++) {
            paramArray[i] = requestMenuId[i - 1];
        }

        String[] keyArray = null;
        // The key array is chosen by how many ids were given; for four or more none matches and
        // keyArray stays null.
        if (requestMenuId.length == 1) {
            keyArray = ApiParams.REQUEST_PARAM_CONT_LST_MENI_ID_API;
        } else if (requestMenuId.length == 2) {
            keyArray = ApiParams.REQUEST_PARAM_CONT_LST_SUB_MENI_ID_API;
        } else if (requestMenuId.length == 3) {
            keyArray = ApiParams.REQUEST_PARAM_CONT_LST_SUB2_MENI_ID_API;
        }

        ApiAgent netApiAgent = new ApiAgent(ApiParams.CONTENT_HOST_10 + "/mobsvc/ContentList.php", true,
                keyArray, paramArray, "contentlist", ApiParams.RESPONSE_KEY_ARRAY_CONT_LST_API);

        showProgress(mContext.getString(R.string.please_wait));
        RequestData requestData = new RequestData(mContext, netApiAgent);
        // The listener uses mResponseData and mDataAdapter, which initFunctionality creates, so
        // they must exist by the time onResponse runs.
        requestData.setResponseListener(new RequestData.ResponseListener() {
            @Override
            public void onResponse(Object serverResponse) {
                hideProgress();
                // The server response is cast unchecked to a list of string rows; a null or empty
                // result only logs.
                ArrayList response = (ArrayList<String[]>) serverResponse;
                /*List All data*/
                if (response != null && response.size() > 0) {
                    /* build list from here*/
                    ArrayList<ContentListDataModel> responseData = new ArrayList<>();
                    responseData.addAll(stringArray2ContentListDataModel(response));

                    if (responseData.size() > 0) {
                        // Results are appended, not replacing existing items, so each completed
                        // request adds its rows to the grid.
                        mResponseData.addAll(responseData);
                        mDataAdapter.notifyDataSetChanged();
                    }
                } else {
                    Log.d("debug", " ContentList, return no data find for this id");
                }
            }
        });

        requestData.execute();

    }

    /**
     * Each String[] row becomes one ContentListDataModel, keeping the server's order.
     */
    private ArrayList<ContentListDataModel> stringArray2ContentListDataModel(ArrayList<String[]> response) {
        ArrayList<ContentListDataModel> dataResponse = new ArrayList<>();
        for (String[] arr : response) {
            Log.d("debug", "ContentList: " + Arrays.toString(arr));
            dataResponse.add(new ContentListDataModel(arr));
        }
        return dataResponse;
    }

    private void gotoContentDetails(int pos) {
        // pos indexes mResponseData directly, the list given to the content adapter.
        String contentDetailId = mResponseData.get(pos).getContentId();
        Intent intent = new Intent(mContext, ContentDetailsActivity.class);
        Log.d("debug", "contentId: " + contentDetailId + ", mToolBarText: " + mToolBarText);
        intent.putExtra("contentDetailsId", contentDetailId);
        // The screen title is passed on so the details screen keeps the same toolbar text.
        intent.putExtra("toolBarTitle", mToolBarText);
        intent.putExtra("contentDetailsTitle", mResponseData.get(pos).getTitle());
        startActivity(intent);
    }

    private void showProgress(String progressTxt) {
        // The null check covers calls made before initialView has looked up these views.
        if (mRlvLoutProgress == null || mTvProgressTxt == null) {
            return;
        }
        mRlvLoutProgress.setVisibility(View.VISIBLE);
        mTvProgressTxt.setText(progressTxt);
    }

    private void hideProgress() {
        if (mRlvLoutProgress == null || mTvProgressTxt == null) {
            return;
        }
        mRlvLoutProgress.setVisibility(View.GONE);
        // The text is cleared as well, so the next showProgress starts from empty.
        mTvProgressTxt.setText("");
    }

    @Override
    public void onMapReady(GoogleMap googleMap) {
        // The map is stored in a field; nothing else shown in this class reads it.
        mMap = googleMap;
        Log.d("MapPlace", " onMapReady");

        //initial camera position
        LatLng latLng = new LatLng(23.7628695, 90.3941927);
        // The camera starts at a fixed point and then animates to zoom level 7, independent of the
        // coordinates parsed from the banner title.
        mMap.moveCamera(CameraUpdateFactory.newLatLng(latLng));
        mMap.animateCamera(CameraUpdateFactory.zoomTo(7));

    }

    /**
     * No action is taken for GoogleApiClient connection, suspension or failure events.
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
}
