/*
 * Lists, in a two-column grid, the video files stored locally under the content id passed in the
 * intent. A tapped item opens in YoutubeActivity when it has a YouTube link, and otherwise in
 * VideoPlayerActivity with its video link. After loading, the same rows are converted into
 * NoorMediaModel entries and assigned to the static NoorTrackList.noorMediaModels, replacing any
 * previous list. A bottom message appears only when the content id equals the configured Hajj
 * video id. The time spent on screen is reported on destroy.
 */
package com.ixronix.noor.activitys.featureactivity.islamic_video;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ixronix.noor.R;
import com.ixronix.noor.activitys.comonactivity.ToolBarActivity;
import com.ixronix.noor.activitys.comonactivity.YoutubeActivity;
import com.ixronix.noor.activitys.featureactivity.VideoPlayerActivity;
import com.ixronix.noor.activitys.featureactivity.noorplayer.NoorMediaModel;
import com.ixronix.noor.activitys.featureactivity.noorplayer.NoorTrackList;
import com.ixronix.noor.adapter.IslamicVideoFileListAdapter;
import com.ixronix.noor.appdata.constent.AppConstant;
import com.ixronix.noor.appdata.sqlite.SawabDbController;
import com.ixronix.noor.appfile.CustomFirebaseAnalytics;
import com.ixronix.noor.appfile.CustomGoogleAnalytics;
import com.ixronix.noor.datamodel.ContentFileListSawabDataModel;
import com.ixronix.noor.utility.CalendarUtility;
import com.ixronix.noor.utility.NoorAdParser;

import java.util.ArrayList;
import java.util.Calendar;

public class VideoListActivity extends ToolBarActivity {
    private Activity mActivity;
    private Context mContext;
    private String mToolBarText, mMainMenuId;


    private RelativeLayout llChhele;
    private RelativeLayout llMey;
    private RecyclerView mRecycleVSubMenu;
    private GridLayoutManager mLayoutManager;
    private RecyclerView.Adapter mDataAdapter;
    private long timeA;

    private ArrayList<ContentFileListSawabDataModel> mResponseData;

    private RelativeLayout mRlvLoutProgress;
    private TextView mTvProgressTxt;

    private TextView txtVwAlbumTopTitle, txtBottomTitle;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        timeA = Calendar.getInstance().getTimeInMillis();
        // initialValue must run before initialView, because initialView reads mToolBarText and
        // mMainMenuId to set the header texts.
        initialValue();
        initialView();
        initFunctionality();
        setToolbar();
        initialListener();
        loadData();

        showNoorAd();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        long timeB = Calendar.getInstance().getTimeInMillis();
        String result = new CalendarUtility().timeDistance(timeA, timeB);
        // Reports the formatted open duration under this activity's class name.
        CustomFirebaseAnalytics.getInstance(mActivity).setActionEventTimeStamp(mActivity.getLocalClassName() + "", result);

    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    private void initialValue() {

        mContext = this;
        mActivity = this;

        try {
            mToolBarText = getIntent().getStringExtra("toolBarTitle");
            mMainMenuId = getIntent().getStringExtra("contentFileSawabId");
            Log.d("debug", "mToolBarText= " + mToolBarText + ", mMainMenuId: " + mMainMenuId);
        } catch (Exception e) {
            Log.d("debug", "ExceptionRingtone: " + e.toString());
        }

        CustomGoogleAnalytics.getInstance(mActivity).setAction(mActivity.getLocalClassName());
    }

    private void initialView() {
        setContentView(R.layout.activity_dhormio_song_list);

        mRecycleVSubMenu = (RecyclerView) findViewById(R.id.mRecycleVideo);
        mLayoutManager = new GridLayoutManager(mActivity, 2);
        mRlvLoutProgress = (RelativeLayout) findViewById(R.id.rlvLoutProgress);
        mTvProgressTxt = (TextView) findViewById(R.id.tvProgressTxt);
        hideProgress();

        txtVwAlbumTopTitle = (TextView) findViewById(R.id.txtVwAskForDuaTitle);
        // The header title is set only when a title extra was passed.
        if(mToolBarText!=null){
            txtVwAlbumTopTitle.setText(mToolBarText+"");
        }

        txtBottomTitle=(TextView)findViewById(R.id.txtBottomTitle);
        // The bottom message is hidden by default and shown only for the Hajj video id; a null id
        // keeps it hidden.
        txtBottomTitle.setVisibility(View.GONE);
        if(mMainMenuId !=null&& mMainMenuId.equals(AppConstant.getInstance(mContext).getHajjVideoId())){
            txtBottomTitle.setText(mContext.getString(R.string.hajjVideoBottomMessahe)+"");
            txtBottomTitle.setVisibility(View.VISIBLE);
        }

    }

    private void initFunctionality() {
        mRecycleVSubMenu.setLayoutManager(mLayoutManager);
        mResponseData = new ArrayList<>();
        mDataAdapter = new IslamicVideoFileListAdapter(mContext, mResponseData);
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
        ((IslamicVideoFileListAdapter) mDataAdapter).setOnItemClickListener(new IslamicVideoFileListAdapter.ListItemClickListener() {
            @Override
            public void onItemClick(int position, View view) {
                // A non-empty YouTube link takes priority. Otherwise the video link is passed to
                // the player as-is.
                String url = mResponseData.get(position).getYoutubeLink();
                if (url != null && !url.isEmpty()) {
                    watchYoutubeVideo(mContext, url);
                } else {
                    Intent intent = new Intent(mContext, VideoPlayerActivity.class);
                    intent.putExtra("contentFileVideoUrl", mResponseData.get(position).getVideoLink());
                    startActivity(intent);
                }
            }
        });
    }

    /**
     * Starts YoutubeActivity with the value under the "yt" extra; the only caller here passes the
     * full YouTube link from the model. An ActivityNotFoundException is caught and ignored, so
     * nothing opens in that case.
     */
    public static void watchYoutubeVideo(Context context, String id) {
        try {
            Intent intent = new Intent(context, YoutubeActivity.class);
            intent.putExtra("yt", id);
            context.startActivity(intent);
        } catch (ActivityNotFoundException ex) {
        }
    }




    /*Loads the content file list of this menu from the local database*/
    private void loadData() {
        SawabDbController sawabDbController = new SawabDbController(mContext);
        if (mResponseData.size() > 0) {
            mResponseData.clear();
        }
        // Reads the rows stored under mMainMenuId, the same key the category screen saves fetched
        // content lists under before opening this screen.
        mResponseData.addAll(sawabDbController.getAllContentFileListSawabData(mMainMenuId));
        sawabDbController.closeSawabDB();
        mDataAdapter.notifyDataSetChanged();
        // The playlist is rebuilt from the freshly loaded rows on every load.
        readyPlayList(mResponseData);
    }

    private void readyPlayList(ArrayList<ContentFileListSawabDataModel> dataModel) {
        // Reset first, so a null argument leaves the shared list null, while an empty argument
        // yields an empty list.
        NoorTrackList.noorMediaModels = null;

        ArrayList<NoorMediaModel> noorMediaModels = new ArrayList<>();
        if (dataModel != null) {
            for (int i = 0; i < dataModel.size(); i++) {
                NoorMediaModel model = Content2NoorMediaModel(dataModel.get(i));
                noorMediaModels.add(model);
            }
            NoorTrackList.noorMediaModels = noorMediaModels;
        }
    }

    /**
     * Copies the audio link, thumbnail and icon directly, and splits the title into up to four
     * fields.
     */
    private NoorMediaModel Content2NoorMediaModel(ContentFileListSawabDataModel item) {
        NoorMediaModel noorMediaModel = new NoorMediaModel();

        String title = item.getTitle();
        noorMediaModel.setAudioUrl(item.getAudioLink());
        noorMediaModel.setThumbImage(item.getImgThmd());
        noorMediaModel.setIconUrl(item.getImgLink());

        // title holds "title,duration,album,artist"; each case falls through to fill the earlier parts
        if (title != null) {
            String[] titleText = title.split(",");
            // Example: "Dua,05:10,Hajj" has three parts, so album is "Hajj", duration "05:10" and
            // title "Dua", with no artist set. Five or more parts fall to default and set nothing,
            // not even the title. String.split drops trailing empty strings, so "A,,," yields one
            // part.
            switch (titleText.length) {
                case 4:
                    noorMediaModel.setArtist(titleText[3]);
                case 3:
                    noorMediaModel.setAlbum(titleText[2]);
                case 2:
                    noorMediaModel.setDuration(titleText[1]);
                case 1:
                    noorMediaModel.setTitle(titleText[0]);
                default:
                    break;
            }
        }
        return noorMediaModel;
    }

    private void showProgress(String msg) {
        if (mRlvLoutProgress != null && mTvProgressTxt != null) {
            mRlvLoutProgress.setVisibility(View.VISIBLE);
            mTvProgressTxt.setText(msg);
        }
    }

    private void hideProgress() {
        // Null guard matches showProgress, so calling either before the views exist does nothing.
        if (mRlvLoutProgress != null && mTvProgressTxt != null) {
            mRlvLoutProgress.setVisibility(View.GONE);
            mTvProgressTxt.setText("");
        }

    }

    /**
     * Any exception from the lookup or the ad load is caught and ignored, so the list still works
     * without the ad.
     */
    private void showNoorAd() {
        try {
            LinearLayout frmNrAd = (LinearLayout) findViewById(R.id.llNrAd);
            NoorAdParser.getInstance(mActivity).loadMiniBannerAd720x360px();
            frmNrAd.setVisibility(View.VISIBLE);
        } catch (Exception e) {

        }
    }

}
