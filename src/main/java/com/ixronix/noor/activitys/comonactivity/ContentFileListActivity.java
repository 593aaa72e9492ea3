/*
 * Shows a grid of content items for one menu id received through the intent, loads them from the
 * local SQLite store, and reacts to taps by either opening a viewer screen or starting a download.
 * onCreate has to read the intent extras before it builds the views and adapter, because the top
 * message and the adapter choice both compare mContentFileMainMenuId. One list, mDataArray, is
 * handed to the adapter and later refilled in place by loadData. A tap first passes through a
 * subscription and network gate in contentDetails. Download requests keep their URL, file type and
 * item in fields so that the permission callback can repeat the download.
 */
package com.ixronix.noor.activitys.comonactivity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ListAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.ixronix.noor.R;
import com.ixronix.noor.activitys.featureactivity.AnimationActivity;
import com.ixronix.noor.activitys.featureactivity.RingtoneAudioPlayerActivity;
import com.ixronix.noor.activitys.featureactivity.VideoPlayerActivity;
import com.ixronix.noor.activitys.featureactivity.WallpaperViewActivity;
import com.ixronix.noor.activitys.featureactivity.subscribe.SubscriptionActivity;
import com.ixronix.noor.adapter.AnimationAdapter;
import com.ixronix.noor.adapter.FullSongAdapter;
import com.ixronix.noor.adapter.RingtoneAdapter;
import com.ixronix.noor.adapter.VideoAdapter;
import com.ixronix.noor.adapter.WallpaperAdapter;
import com.ixronix.noor.appdata.constent.AppConstant;
import com.ixronix.noor.appdata.preferences.AppPreference;
import com.ixronix.noor.appdata.sqlite.SawabDbController;
import com.ixronix.noor.appfile.CustomFirebaseAnalytics;
import com.ixronix.noor.appfile.CustomGoogleAnalytics;
import com.ixronix.noor.datamodel.ContentDetailsDataModel;
import com.ixronix.noor.datamodel.ContentFileListSawabDataModel;
import com.ixronix.noor.helperclass.ApiToSqlDataLoader;
import com.ixronix.noor.networkmodule.apiparams.ApiAgent;
import com.ixronix.noor.networkmodule.apiparams.ApiParams;
import com.ixronix.noor.networkmodule.network.NetworkUtility;
import com.ixronix.noor.networkmodule.requests.RequestData;
import com.ixronix.noor.utility.CalendarUtility;
import com.ixronix.noor.utility.CustomDownload;
import com.ixronix.noor.utility.PermissionUtils;
import com.ixronix.noor.utility.SnackUtility;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;

/**
 * The same chain of menu id comparisons appears in setTopBarMessage, initialDataFunction,
 * contentDetails and loadData, so a content type added to one of them has to be added to all four.
 */
public class ContentFileListActivity extends ToolBarActivity {

    /**
     * Both mContext and mActivity are set to this in initialValue and are used throughout as the
     * context for preferences, analytics and intents.
     */
    private Context mContext;
    private Activity mActivity;
    private String mToolBarText;
    /**
     * Holds the contentFileSawabId intent extra, which decides the adapter, the top message, the
     * tap behaviour and the database query.
     */
    private  String mContentFileMainMenuId;
    private GridView mGridView;
    /**
     * Holds one of five adapter classes chosen by menu id, and stays null when the id matches none
     * of them.
     */
    private ListAdapter mAdapter;
    /**
     * The adapter is built over this same list instance, and loadData clears and refills it rather
     * than replacing it, so the adapter sees the new rows.
     */
    private ArrayList<ContentFileListSawabDataModel> mDataArray;
    private TextView txtVwTopMessage;
    private RelativeLayout mRlvLoutProgress;
    private TextView mTvProgressTxt;

    /**
     * dataModel, mFileUrl and fileType are written by contentDetails just before a download and
     * read again by onRequestPermissionsResult when the storage permission arrives later.
     */
    private ContentFileListSawabDataModel dataModel;
    private String mFileUrl;
    /**
     * This is the first element of ApiParams.FREE_DOWNLOADABLE_RESPONCE and is passed as the
     * status argument to CustomDownload on every download.
     */
    private String freeDownloadResponse=ApiParams.FREE_DOWNLOADABLE_RESPONCE[0];
    private String fileType;

    /**
     * Creation time in milliseconds, which onDestroy uses to measure how long the screen was open.
     */
    private long timeA;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        timeA = Calendar.getInstance().getTimeInMillis();

        // initialValue must come first because setTopBarMessage in initialView and the adapter
        // choice in initialDataFunction call equals on mContentFileMainMenuId.
        initialValue();
        initialView();
        initialDataFunction();
        initFunctionality();
        initialListener();

        //Content data from local sql db:
        loadData();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // A denied result shows the snackbar whatever the request code was, while a granted result
        // only repeats the download for the storage request.
        if (PermissionUtils.isPermissionResultGranted(grantResults)) {
            // The request code that downloadFile passes to PermissionUtils. The retry
            // reuses the mFileUrl, fileType and dataModel that contentDetails stored before the
            // first attempt.
            if (requestCode == PermissionUtils.REQUEST_WRITE_STORAGE) {
                downloadFile(mFileUrl,freeDownloadResponse,fileType);
            }
        } else {
            SnackUtility.getInstance().showSnackBar(mGridView, getString(R.string.permission_not_granted), "");
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Reports the span between timeA and the moment of destruction, formatted by
        // CalendarUtility.timeDistance, as a timestamp event keyed by the activity's local class
        // name.
        CalendarUtility calendarUtility=new CalendarUtility();
        String strTimeSpan=calendarUtility.timeDistance(timeA,Calendar.getInstance().getTimeInMillis());
        CustomFirebaseAnalytics firebaseAnalytics=CustomFirebaseAnalytics.getInstance(mActivity);
        firebaseAnalytics.setActionEventTimeStamp(""+mActivity.getLocalClassName(),strTimeSpan);
    }


    private void initialView() {
        setContentView(R.layout.activity_content_file_list);
        setToolbar();

        mGridView=(GridView)findViewById(R.id.gridViewContentList);

        txtVwTopMessage=(TextView)findViewById(R.id.txtVwTopMessage);
        setTopBarMessage();

        mRlvLoutProgress=(RelativeLayout)findViewById(R.id.rlvLoutProgress);
        mTvProgressTxt=(TextView)findViewById(R.id.tvProgressTxt);
        // The progress overlay starts hidden and is only shown while an online request is running.
        hideProgress();
    }

    /**
     * The checks run in order and the first match sets the text. The literal "549" shares a
     * message with the wallpaper and animation ids, and "556" shares one with the Hajj video id.
     * For any other id the view keeps whatever text the layout gives it. The screen visit is
     * recorded with both analytics services.
     */
    private void setTopBarMessage(){

        if(mContentFileMainMenuId.equals("549") || mContentFileMainMenuId.equals(AppConstant.getInstance(mContext).getWallpaperId())
                || mContentFileMainMenuId.equals((AppConstant.getInstance(mContext).getAnimationId())))
        {
            txtVwTopMessage.setText(mContext.getString(R.string.subscribeMessageWallpaperAnimationRingtoneSection));
        }
        else if(mContentFileMainMenuId.equals("556") || mContentFileMainMenuId.equals(AppConstant.getInstance(mContext).getHajjVideoId())){
            txtVwTopMessage.setText(mContext.getString(R.string.subscribeMessageVideoSection));
        }
        else if(mContentFileMainMenuId.equals(AppConstant.getInstance(mContext).getIslamicSongId())){
            txtVwTopMessage.setText(mContext.getString(R.string.subscribeMessageFullsongSection));
        }

        //Analytics
        CustomGoogleAnalytics googleAnalytics=CustomGoogleAnalytics.getInstance(mActivity);
        googleAnalytics.setAction(mActivity.getLocalClassName());

        CustomFirebaseAnalytics firebaseAnalytics=CustomFirebaseAnalytics.getInstance(mActivity);
        firebaseAnalytics.setAction(mActivity.getLocalClassName());
    }

    /**
     * Any exception from reading the extras is logged and swallowed, so the fields can stay null.
     * The toolbar title is only set when the extra is non-empty.
     */
    private void initialValue() {
        mContext = this;
        mActivity= this;
        try {
            mToolBarText = getIntent().getStringExtra("toolBarTitle");
            mContentFileMainMenuId = getIntent().getStringExtra("contentFileSawabId");

            Log.d("debug", "mToolBarText= " + mToolBarText + ", mContentFileMainMenuId: " + mContentFileMainMenuId);
            if(mToolBarText != null && mToolBarText.length() > 0){
                setTitle(mToolBarText);
            }
        } catch (Exception e) {
            Log.d("debug","ExceptionRingtone: "+e.toString());
        }

    }

    /**
     * The adapter branches follow the same order as in contentDetails and loadData, so each id
     * gets the adapter whose cast loadData later relies on.
     */
    private void initialDataFunction() {

        mDataArray=new ArrayList<>();

        if(mContentFileMainMenuId.equals("549")){
            mAdapter=new RingtoneAdapter(mContext,mDataArray);
        }else if(mContentFileMainMenuId.equals(AppConstant.getInstance(mContext).getWallpaperId())){
            mAdapter=new WallpaperAdapter(mContext,mDataArray);
        }else if(mContentFileMainMenuId.equals("556") || mContentFileMainMenuId.equals(AppConstant.getInstance(mContext).getHajjVideoId())){
            mAdapter=new VideoAdapter(mContext,mDataArray);
        }else if(mContentFileMainMenuId.equals((AppConstant.getInstance(mContext).getAnimationId()))){
            mAdapter=new AnimationAdapter(mContext,mDataArray);
        }else if(mContentFileMainMenuId.equals(AppConstant.getInstance(mContext).getIslamicSongId())){
            mAdapter=new FullSongAdapter(mContext,mDataArray);
        }

        mGridView.setAdapter(mAdapter);
    }

    private void setToolbar() {
        initCommonView();
        enableBackButton();
    }

    private void initFunctionality() {

    }

    private void initialListener() {
        // The tapped position is passed on unchanged and used as an index into mDataArray.
        mGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                contentDetails(i);
            }
        });
    }

    /**
     * The subscription gate applies only when userIsSubscribe is missing (null) or equals "N",
     * ignoring case; any other stored value skips it. Inside the gate, the subscription screen
     * opens and the method returns unless the free-use flag is set. For example, with
     * userIsSubscribe "n" and no free-use flag, only SubscriptionActivity starts.
     */
    private void contentDetails(int i){
        String subscribeStatus = AppPreference.getInstance(mContext).getString("userIsSubscribe");
        String is7DayFreeUseActive = AppPreference.getInstance(mContext).getString("is7DayFreeUseActive");

        // This is true only when the is7DayFreeUseActive preference equals the compared literal,
        // ignoring case; a missing preference counts as false.
        boolean isShowContentAfterSubscribe = (is7DayFreeUseActive != null && is7DayFreeUseActive.equalsIgnoreCase("1AK")) ? true : false;
        if(subscribeStatus==null){

            Intent mIntentSubscription = new Intent(mContext,SubscriptionActivity.class);
            mIntentSubscription.putExtra("toolBarTitle",mContext.getString(R.string.subscription));
            mIntentSubscription.putExtra("contentFileSawabId",AppConstant.getInstance(mContext).getSubscribeId());

            // When free use is active, the subscription intent is built but never started, and
            // control falls through to the content handling below.
            if (!isShowContentAfterSubscribe) {
                mContext.startActivity(mIntentSubscription);
                return;
            }

        }else if(subscribeStatus.equalsIgnoreCase("N")){
            Intent mIntentSubscription = new Intent(mContext,SubscriptionActivity.class);
            mIntentSubscription.putExtra("toolBarTitle",mContext.getString(R.string.subscription));
            mIntentSubscription.putExtra("contentFileSawabId",AppConstant.getInstance(mContext).getSubscribeId());

            if (!isShowContentAfterSubscribe) {
                mContext.startActivity(mIntentSubscription);
                return;
            }
        }

        // check online & offline
        if (NetworkUtility.isNetworkAvailable(mContext)) {

            // This default target is only started by the final else branch, for ids that none of
            // the named branches match.
            Intent mIntentContentFile = new Intent(mContext, ContentFileDetailsActivity.class);
            // Set only by the animation branch (when connected) and the fallback branch. The
            // ringtone, video and song branches build a player intent but only download, and the
            // wallpaper branch starts its own intent.
            boolean isStartContent = false;

            // ringtone, video and islamic song items are downloaded; the other types open their own screen
            if(mContentFileMainMenuId.equals("549")){
                mIntentContentFile = new Intent(mContext,RingtoneAudioPlayerActivity.class);
                mIntentContentFile.putExtra("contentFileAudioUrl",mDataArray.get(i).getAudioLink());
                try {
                    // The type code is stored before the download so that a permission retry sends
                    // the same code to CustomDownload.
                    fileType = "rt";
                    dataModel = mDataArray.get(i);
                    mFileUrl = mDataArray.get(i).getAudioLink();
                    // Any exception from reading the item or starting the download is caught below
                    // and shown as the cannot-download toast.
                    checkFreeDownload();
                }
                catch (Exception e){
                    Toast.makeText(mContext, ""+mContext.getString(R.string.canNotDownload), Toast.LENGTH_LONG).show();
                }

            }else if(mContentFileMainMenuId.equals(AppConstant.getInstance(mContext).getWallpaperId())){
                mIntentContentFile = new Intent(mContext, WallpaperViewActivity.class);
                mIntentContentFile.putExtra("contentFileSawabObject", mDataArray.get(i));
                mIntentContentFile.putExtra("toolBarTitle", mToolBarText);
                mIntentContentFile.putExtra("contentFileSawabId", mContentFileMainMenuId);
                startActivity(mIntentContentFile);
                return;

            }else if(mContentFileMainMenuId.equals("556") || mContentFileMainMenuId.equals(AppConstant.getInstance(mContext).getHajjVideoId())){
                mIntentContentFile = new Intent(mContext,VideoPlayerActivity.class);
                mIntentContentFile.putExtra("contentFileVideoUrl",mDataArray.get(i).getVideoLink());
                try {
                    fileType = "vd";
                    dataModel = mDataArray.get(i);
                    mFileUrl = mDataArray.get(i).getVideoLink();
                    checkFreeDownload();
                }
                catch (Exception e){
                    Toast.makeText(mContext, ""+mContext.getString(R.string.canNotDownload), Toast.LENGTH_LONG).show();
                }
            }else if(mContentFileMainMenuId.equals((AppConstant.getInstance(mContext).getAnimationId()))){
                // Beyond isNetworkAvailable, the animation screen also needs Wi-Fi or mobile data;
                // otherwise only the snackbar is shown and isStartContent stays false.
                if(NetworkUtility.isWiFiConnected(mContext) || NetworkUtility.isDataConnected(mContext))
                {
                    mIntentContentFile = new Intent(mContext, AnimationActivity.class);
                    // The animation item's image link is sent under the contentFileVideoUrl key.
                    mIntentContentFile.putExtra("contentFileVideoUrl",mDataArray.get(i).getImgLink());
                    isStartContent = true;

                } else {
                    SnackUtility.getInstance().showSnackBar(mGridView, mContext.getString(R.string.noInternet), mContext.getString(R.string.ok));
                    SnackUtility.getInstance().setSnackListener(new SnackUtility.SnackListener() {
                        @Override
                        public void onSnackClickListener(View view) {

                        }
                    });
                }
            }else if(mContentFileMainMenuId.equals(AppConstant.getInstance(mContext).getIslamicSongId())){
                mIntentContentFile = new Intent(mContext,RingtoneAudioPlayerActivity.class);
                mIntentContentFile.putExtra("contentFileAudioUrl",mDataArray.get(i).getAudioLink());
                try {
                    fileType = "bft";
                    dataModel = mDataArray.get(i);
                    mFileUrl = mDataArray.get(i).getAudioLink();
                    checkFreeDownload();
                }
                catch (Exception e){
                    Toast.makeText(mContext, ""+mContext.getString(R.string.canNotDownload), Toast.LENGTH_LONG).show();
                }
            }else {
                isStartContent = true;
            }

            // These extras are added for every branch that reaches here, even when the intent is
            // not started afterwards.
            mIntentContentFile.putExtra("contentFileSawabObject", mDataArray.get(i));
            mIntentContentFile.putExtra("toolBarTitle", mToolBarText);
            mIntentContentFile.putExtra("contentFileSawabId", mContentFileMainMenuId);
            if (isStartContent) {
                startActivity(mIntentContentFile);
            }
        } else {
            SnackUtility.getInstance().showSnackBar(mGridView, mContext.getString(R.string.noInternet), mContext.getString(R.string.ok));
            SnackUtility.getInstance().setSnackListener(new SnackUtility.SnackListener() {
                @Override
                public void onSnackClickListener(View view) {

                }
            });
        }

    }

    /**
     * Reads every row stored for the menu id through SawabDbController and copies the rows into
     * mDataArray. The adapter is then notified through a cast that must match the class chosen in
     * initialDataFunction for the same id. A null or empty id leaves the list empty and the grid
     * blank.
     */
    private void loadData() {
        if (mContentFileMainMenuId != null && mContentFileMainMenuId.length() > 0) {
            ArrayList<ContentFileListSawabDataModel> tempDataArray = new SawabDbController(mContext).getAllContentFileListSawabData(mContentFileMainMenuId);
            if (mDataArray.size() > 0) {
                mDataArray.clear();
            }
            mDataArray.addAll(tempDataArray);

            Log.d("ringtone", "tempDataArray: " + tempDataArray.size());

            if(mContentFileMainMenuId.equals("549")){
                ((RingtoneAdapter)mAdapter).notifyDataSetChanged();
            }
            else if(mContentFileMainMenuId.equals(AppConstant.getInstance(mContext).getWallpaperId())){
                ((WallpaperAdapter)mAdapter).notifyDataSetChanged();}
            else if(mContentFileMainMenuId.equals("556") || mContentFileMainMenuId.equals(AppConstant.getInstance(mContext).getHajjVideoId())){
                ((VideoAdapter)mAdapter).notifyDataSetChanged();
            }
            else if(mContentFileMainMenuId.equals((AppConstant.getInstance(mContext).getAnimationId()))){
                ((AnimationAdapter)mAdapter).notifyDataSetChanged();
            }



        }
    }

    /**
     * Fetches content details for the given content id from ContentDetails.php, sending the app id
     * and content id. The rows are converted to ContentDetailsDataModel and stored through
     * ApiToSqlDataLoader. The passed intent starts only if that insert reports success. An empty
     * or null response is only logged, and the progress overlay is hidden in both cases.
     */
    private void loadOnLineData(final Intent mIntentContentFile, String strDataJsonResult) {

        if (NetworkUtility.isNetworkAvailable(mContext)) {

            final String contentId = strDataJsonResult;
            Log.d("debug","ContentDetls for this ContentId: "+contentId);
            // Get content details data:
            String serviceUrl = ApiParams.CONTENT_HOST_10 + "/mobsvc/ContentDetails.php";
            String[] params = new String[]{ApiParams.getInstance(mContext).getAppId(),contentId};
            ApiAgent mApiAgent = new ApiAgent(serviceUrl, true, ApiParams.REQUEST_PARAM_CONT_DTLS_API, params, "content", ApiParams.RESPONSE_KEY_ARRAY_CONT_DTLS_API);

            showProgress(mContext.getString(R.string.please_wait));
            RequestData mRequestData = new RequestData(mContext, mApiAgent);
            mRequestData.setResponseListener(new RequestData.ResponseListener() {
                @Override
                public void onResponse(Object objResult) {

                    hideProgress();

                    // The listener assumes RequestData delivers the parsed rows as an ArrayList of
                    // String arrays.
                    ArrayList<String[]> dataStringArray = (ArrayList<String[]>) objResult;
                    if (dataStringArray != null && dataStringArray.size() > 0) {
                        ArrayList<ContentDetailsDataModel> tempDataArray = new ArrayList<>();
                        tempDataArray.addAll(stringArray2ContentDetailsDataModel(dataStringArray));

                        boolean isLoadedData = new ApiToSqlDataLoader(mContext).insertContentDetailsSQL(tempDataArray);

                        if(isLoadedData){
                            startActivity(mIntentContentFile);
                        }

                        Log.d("debug", "ContentDetails DataModelArray  size: " + tempDataArray.size() + ", isLoadedData: " + isLoadedData);
                    } else {
                        Log.d("debug", "ContentDetails, return no data find for this id");
                    }
                }
            });
            mRequestData.execute();
        } else {
            // When offline, a retry snackbar is shown, but its listener only writes a log line.
            SnackUtility.getInstance().showSnackBar(mGridView, mContext.getResources().getString(R.string.canNotLoadData), mContext.getResources().getString(R.string.retry));
            SnackUtility.getInstance().setSnackListener(new SnackUtility.SnackListener() {
                @Override
                public void onSnackClickListener(View view) {
                    Log.d("debug", "no internet connection");
                }
            });
        }
    }

    /**
     * Each String array row becomes one ContentDetailsDataModel, in the same order as the
     * response.
     */
    private ArrayList<ContentDetailsDataModel> stringArray2ContentDetailsDataModel(ArrayList<String[]> dataStringArray) {
        ArrayList<ContentDetailsDataModel> tempArray = new ArrayList<>();
        for (String[] temp : dataStringArray) {
            Log.d("debug", "ContentList: " + Arrays.toString(temp));
            tempArray.add(new ContentDetailsDataModel(temp));
        }
        return tempArray;
    }


    /**
     * If the storage permission is not yet granted, nothing is downloaded here. The download is
     * retried from onRequestPermissionsResult with REQUEST_WRITE_STORAGE. dataModel must already be
     * set, because its id and title go to CustomDownload.
     */
    private void downloadFile(String mFileUrl,String status,String strFileType){
        if (PermissionUtils.isPermissionGranted(mActivity, PermissionUtils.SD_PERMISSIONS, PermissionUtils.REQUEST_WRITE_STORAGE)) {
            // The name passed on is the extension from the last dot to the end, for example
            // "a/b/song.mp3" gives ".mp3". A URL with no dot makes lastIndexOf return -1 and
            // substring throw; from contentDetails that reaches the catch that shows the toast.
            String imageFileName = mFileUrl.substring(mFileUrl.lastIndexOf("."));
            Log.d("ImageFileName",imageFileName);
            CustomDownload.download(mActivity,mFileUrl,imageFileName,status,mContext,dataModel.getId(),dataModel.getTitle(),strFileType);
        }

    }

    /**
     * Works only from the fields, so contentDetails must set mFileUrl, fileType and dataModel
     * before calling it.
     */
    private void checkFreeDownload(){
        downloadFile(mFileUrl,freeDownloadResponse,fileType);
    }

    private void showProgress(String strText){
        // The null checks let these helpers be called before initialView has looked up the views.
        if(mRlvLoutProgress!=null && mTvProgressTxt!=null){
            mRlvLoutProgress.setVisibility(View.VISIBLE);
            mTvProgressTxt.setText(strText);
        }
    }

    private void hideProgress(){
        if(mRlvLoutProgress!=null && mTvProgressTxt!=null){
            mRlvLoutProgress.setVisibility(View.GONE);
            // The text is cleared as well, so a later showProgress never briefly shows an old
            // message.
            mTvProgressTxt.setText("");
        }
    }
}
