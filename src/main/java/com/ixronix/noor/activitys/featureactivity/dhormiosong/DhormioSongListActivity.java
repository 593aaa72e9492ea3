/*
 * Lists the stored songs of one album in a single column and starts the player at a tapped song.
 * It reads the title and album id from the intent, then loads matching rows from the local SQLite
 * store, with no network request. After each load, readyPlayList rebuilds the shared static
 * playlist in NoorTrackList from the same rows. A tap builds player models from the backing list
 * through NoorPlayerActivityUtility and switches to the player at the tapped position.
 */
package com.ixronix.noor.activitys.featureactivity.dhormiosong;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ixronix.noor.R;
import com.ixronix.noor.activitys.comonactivity.ToolBarActivity;
import com.ixronix.noor.activitys.featureactivity.noorplayer.NoorMediaModel;
import com.ixronix.noor.activitys.featureactivity.noorplayer.NoorPlayerActivityUtility;
import com.ixronix.noor.activitys.featureactivity.noorplayer.NoorTrackList;
import com.ixronix.noor.adapter.SongContentFileAdapter;
import com.ixronix.noor.appdata.sqlite.SawabDbController;
import com.ixronix.noor.appfile.CustomFirebaseAnalytics;
import com.ixronix.noor.appfile.CustomGoogleAnalytics;
import com.ixronix.noor.datamodel.ContentFileListSawabDataModel;
import com.ixronix.noor.utility.CalendarUtility;

import java.util.ArrayList;
import java.util.Calendar;

public class DhormioSongListActivity extends ToolBarActivity {
    private Context mContext;
    private Activity mActivity;
    private ArrayList<ContentFileListSawabDataModel> mResponseData;

    private RecyclerView mRecycleVSubMenu;
    private RecyclerView.Adapter mDataAdapter;
    private GridLayoutManager mLayoutManager;

    private RelativeLayout mRlvLoutProgress;
    private TextView mTvProgressTxt;

    private String mToolBarText, mMainMenuId;

    private RelativeLayout llMey, llChhele;

    /**
     * Creation time in milliseconds, used in onDestroy to report how long the screen stayed open.
     */
    private int index;

    private long timeA;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        timeA = Calendar.getInstance().getTimeInMillis();   // start time in milliseconds
        initialValue();     // Initialize related variables
        initialView();      // Initialize related Views
        initFunctionality();// Initialize Functional Related object
        setToolbar();       // Setup ToolBar Data
        initialListener();  // Initialize basic listeners
        // Runs last, after the adapter is attached, so the refilled list can be shown and the
        // playlist built from it.
        loadData();   // Load local Data saved on DataBase
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        long timeB = Calendar.getInstance().getTimeInMillis();     // end time in milliseconds
        // The time from creation to destruction is sent to Firebase under this activity's local
        // class name.
        String timeStamp = new CalendarUtility().timeDistance(timeA, timeB);
        CustomFirebaseAnalytics.getInstance(mActivity).setActionEventTimeStamp("" + mActivity.getLocalClassName(), timeStamp);
    }

    private void initialValue() {
        mContext = this;
        mActivity = this;
        try {
            mToolBarText = getIntent().getStringExtra("toolBarTitle");
            // This id is the key under which the album screen stored the content rows. A missing
            // extra leaves it null.
            mMainMenuId = getIntent().getStringExtra("contentFileSawabId");
            Log.d("debug", "mToolBarText= " + mToolBarText + ", mMainMenuId: " + mMainMenuId);
        } catch (Exception e) {
            Log.d("debug", "ExceptionRingtone: " + e.toString());
        }

        // Setup Google Analytics
        CustomGoogleAnalytics.getInstance(mActivity).setAction(mActivity.getLocalClassName());
    }

    private void initialView() {
        setContentView(R.layout.activity_dhormio_song_list);
        mRecycleVSubMenu = (RecyclerView) findViewById(R.id.mRecycleVideo);
        // One column, so each song takes a full row.
        mLayoutManager = new GridLayoutManager(mActivity, 1);

        mRlvLoutProgress = (RelativeLayout) findViewById(R.id.rlvLoutProgress);
        mTvProgressTxt = (TextView) findViewById(R.id.tvProgressTxt);
        hideProgress();
    }

    private void initFunctionality() {
        mRecycleVSubMenu.setLayoutManager(mLayoutManager);
        mResponseData = new ArrayList<ContentFileListSawabDataModel>();
        // The adapter shares this list, so loadData refills it in place and then notifies the
        // adapter.
        mDataAdapter = new SongContentFileAdapter(mContext, mResponseData);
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
        // open the player at the clicked item
        ((SongContentFileAdapter) mDataAdapter).setOnItemClickListener(new SongContentFileAdapter.ListItemClickListener() {
            @Override
            public void onItemClick(int position, View v) {
                NoorPlayerActivityUtility noorPlayerActivityUtility = NoorPlayerActivityUtility.getInstence(mContext);
                // The whole backing list is converted on each tap, so the clicked position indexes
                // the same order the user sees.
                noorPlayerActivityUtility.sqitchToNoorPlayer(noorPlayerActivityUtility.song2NoorMidiaPlayer(mResponseData),
                        mContext, position);
            }
        });
    }

    /**
     * Loads the content files of this menu from the local database
     */
    private void loadData() {
        SawabDbController sawabDbController = new SawabDbController(mContext);
        // Clearing first keeps a reload from duplicating rows.
        if (mResponseData.size() > 0) mResponseData.clear();
        mResponseData.addAll(sawabDbController.getAllContentFileListSawabData(mMainMenuId));
        sawabDbController.closeSawabDB();
        mDataAdapter.notifyDataSetChanged();
        // The playlist is rebuilt from the freshly loaded rows so the player sees the same tracks
        // as the list.
        readyPlayList(mResponseData);
    }


    /**
     * this method is basically used to instantiate noorMidiaModels that will be used by noorPlayerPlayer
     * @param contentFileListSawabDataModelArrayList: input pramameter<list of ContentFileListModel>
     */
    private void readyPlayList(ArrayList<ContentFileListSawabDataModel> contentFileListSawabDataModelArrayList){
        // Reset before rebuilding, so a null input leaves the shared playlist null instead of
        // keeping the previous album's tracks.
        NoorTrackList.noorMediaModels = null;
        ArrayList<NoorMediaModel> noorMediaModels = new ArrayList<>();
        if(contentFileListSawabDataModelArrayList != null){
            // Tracks are added in list order, so track i in the playlist matches row i in the
            // list.
            for (int i=0;i<contentFileListSawabDataModelArrayList.size(); i++){
                noorMediaModels.add(Content2NoorMediaModel(contentFileListSawabDataModelArrayList.get(i)));
            }
            NoorTrackList.noorMediaModels = noorMediaModels;
        }
    }

    /**
     * this method is performed conversion data between contentFname2NoorMediaModel
     * @param model content file whose comma separated title holds title, duration, album and artist
     * @return the player model
     */
    private NoorMediaModel Content2NoorMediaModel(ContentFileListSawabDataModel model){
        NoorMediaModel noorMediaModel = new NoorMediaModel();
        String splitter[] = null;   //used to contain the String in array by split using ","
        String splitterRegex = ",";
        String title ;
        title = model.getTitle();
        // The media links are copied over whatever the title contains, and only the text fields
        // depend on the split below.
        noorMediaModel.setAudioUrl(model.getAudioLink());
        noorMediaModel.setThumbImage(model.getImgThmd());
        noorMediaModel.setIconUrl(model.getImgLink());
        if(title != null){
            // A title is expected as comma-separated fields: title, duration, album, artist. For
            // example, "Song,3:20,Album,Singer" splits into four parts.
            splitter = title.split(splitterRegex);
            // The cases fall through on purpose: four parts set the artist, album, duration and
            // title, three parts skip the artist, and so on down to the title alone. More than
            // four parts match no case and set none of these fields.
            switch (splitter.length){
                case 4:
                    noorMediaModel.setArtist(splitter[3]);
                case 3:
                    noorMediaModel.setAlbum(splitter[2]);
                case 2:
                    noorMediaModel.setDuration(splitter[1]);
                case 1:
                    noorMediaModel.setTitle(splitter[0]);
                default:
                    break;
            }
        }

        return noorMediaModel;
    }


    private void showProgress(String progTxt) {
        // The null check lets these helpers run before the progress views are found.
        if (mRlvLoutProgress != null && mTvProgressTxt != null) {
            mRlvLoutProgress.setVisibility(View.VISIBLE);
            mTvProgressTxt.setText(progTxt);
        }
    }

    private void hideProgress() {
        if (mRlvLoutProgress != null && mTvProgressTxt != null) {
            mRlvLoutProgress.setVisibility(View.GONE);
            mTvProgressTxt.setText("");
        }
    }
}
