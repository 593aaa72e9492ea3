/*
 * Lists the ask-for-dua items from the local Sawab database in a two-column grid and shows a
 * chosen item's image in a bottom sheet. onCreate reads a preselected id from the Intent, builds
 * the views and sheet callbacks, binds an adapter to mResponseData, wires item clicks and fills
 * the list last. Tapping an item, or opening the screen with a matching selectedDuaId, loads that
 * item's image into the sheet and expands it. The sheet's state controls whether the llBlkTrns
 * layout shows, and the close icon collapses the sheet.
 */
package com.ixronix.noor.activitys.featureactivity.askfordua;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.ixronix.noor.R;
import com.ixronix.noor.activitys.comonactivity.ToolBarActivity;
import com.ixronix.noor.activitys.featureactivity.noorplayer.NoorMediaModel;
import com.ixronix.noor.adapter.AskForDuaGridAdapter;
import com.ixronix.noor.appdata.constent.AppConstant;
import com.ixronix.noor.appdata.sqlite.SawabDbController;
import com.ixronix.noor.appfile.CustomFirebaseAnalytics;
import com.ixronix.noor.appfile.CustomGoogleAnalytics;
import com.ixronix.noor.datamodel.ContentFileListSawabDataModel;
import com.ixronix.noor.utility.CalendarUtility;

import java.util.ArrayList;
import java.util.Calendar;

public class AskForDuaListActivity extends ToolBarActivity {

    private Context mContext;
    private Activity mActivity;

    private RelativeLayout mRlvLoutProgress;
    private TextView mTvProgressTxt;
    /**
     * Handed to AskForDuaGridAdapter in initFunctionality. loadData refills this same object in
     * place and then notifies the adapter.
     */
    private ArrayList<ContentFileListSawabDataModel> mResponseData;
    private String mToolBarText;
    private String mMainMenuId;
    private RecyclerView mRecycleVSubMenu;
    private RecyclerView.Adapter mDataAdapter;
    private GridLayoutManager mLayoutManager;
    private TextView txtVwAlbumTopTitle;
    private TextView txtBottomTitle;
    /**
     * Read from the selectedDuaId extra. loadData expands the sheet for the first item whose id
     * matches it, ignoring case.
     */
    private String mSelectedDuaId;

    private BottomSheetBehavior sheetBehavior;
    private RelativeLayout rlLandTopbar;

    private ImageView imgVwClose;

    private ImageView imgVwDuaImage;
    private EditText edtTxtUserMessage;
    /**
     * Start time in milliseconds from onCreate. onDestroy sends the elapsed span to Firebase under
     * the local class name.
     */
    private long timeA;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        timeA= Calendar.getInstance().getTimeInMillis();

        // initialView must precede initFunctionality, which needs the RecyclerView and layout
        // manager. initFunctionality must come before initialListener, which casts mDataAdapter,
        // and before loadData, which fills mResponseData.
        initialValue();
        initialView();
        initFunctionality();
        setToolbar();
        initialListener();
        loadData();


    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        String time=new CalendarUtility().timeDistance(timeA,Calendar.getInstance().getTimeInMillis());
        CustomFirebaseAnalytics.getInstance(mActivity).setActionEventTimeStamp(mActivity.getLocalClassName()+"",time);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }
    private void initialValue() {
        mContext = this;
        mActivity = this;
        try {
            mSelectedDuaId = getIntent().getStringExtra("selectedDuaId");
            Log.d("debug","mSelectedDuaId = "+mSelectedDuaId);
        } catch (Exception e) {
            Log.d("debug", "ExceptionRingtone: " + e.toString());
        }
        CustomGoogleAnalytics customGoogleAnalytics = CustomGoogleAnalytics.getInstance(mActivity);
        customGoogleAnalytics.setAction(mActivity.getLocalClassName() + "");
    }

    private void initialView() {
        setContentView(R.layout.activity_ask_for_dua_list);
        mRecycleVSubMenu = (RecyclerView) findViewById(R.id.mRecycleAskForDua);
        mLayoutManager = new GridLayoutManager(mActivity, 2);

        mRlvLoutProgress = (RelativeLayout) findViewById(R.id.rlvLoutProgress);
        mTvProgressTxt = (TextView) findViewById(R.id.tvProgressTxt);
        hideProgress();

        txtVwAlbumTopTitle = (TextView) findViewById(R.id.txtVwAskForDuaTitle);
        if (mToolBarText != null) {
            txtVwAlbumTopTitle.setText("" + mToolBarText);
        }

        txtBottomTitle = (TextView) findViewById(R.id.txtBottomTitle);
        txtBottomTitle.setVisibility(View.GONE);
        // The bottom message shows only when mMainMenuId equals the Hajj video id from
        // AppConstant; otherwise the view stays gone.
        if (mMainMenuId != null && mMainMenuId.equals(AppConstant.getInstance(mContext).getHajjVideoId())) {
            String text = mContext.getString(R.string.hajjVideoBottomMessahe);
            txtBottomTitle.setText("" + text);
            txtBottomTitle.setVisibility(View.VISIBLE);
        }

        rlLandTopbar = (RelativeLayout) findViewById(R.id.llBlkTrns);
        imgVwClose = (ImageView) findViewById(R.id.imgVwClose);
        imgVwDuaImage = (ImageView) findViewById(R.id.imgVwDuaImage);
        edtTxtUserMessage = (EditText) findViewById(R.id.edtTxtUserMessage);

        RelativeLayout llChhele = (RelativeLayout) findViewById(R.id.ask_for_dua_bottom_sheet);
        // BottomSheetBehavior.from requires ask_for_dua_bottom_sheet to be a direct child of a
        // CoordinatorLayout in the layout, and throws otherwise.
        sheetBehavior = BottomSheetBehavior.from(llChhele);
        sheetBehaviorFunction();
    }

    private void sheetBehaviorFunction() {
        sheetBehavior.setBottomSheetCallback(new BottomSheetBehavior.BottomSheetCallback() {
            @Override
            public void onStateChanged(View view, int newState) {
                // Expanded and dragging show rlLandTopbar, and collapsed hides it. Settling and
                // hidden leave its visibility as it was.
                switch (newState) {
                    case BottomSheetBehavior.STATE_EXPANDED:
                        rlLandTopbar.setVisibility(View.VISIBLE);
                        break;
                    case BottomSheetBehavior.STATE_COLLAPSED:
                        rlLandTopbar.setVisibility(View.GONE);
                        break;
                    case BottomSheetBehavior.STATE_DRAGGING:
                        rlLandTopbar.setVisibility(View.VISIBLE);
                        break;
                }


            }

            @Override
            public void onSlide(View view, float v) {
            }
        });

        imgVwClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Collapsing also hides rlLandTopbar through the state callback above.
                sheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
            }
        });
    }

    /**
     * Placeholder and error both use ic_pray_for_dua, so a failed load shows that icon. ic_default
     * is used only when building the Glide request throws at once.
     */
    private void setImageOnBottom(String iconLink) {
        try {
            Glide.with(mContext).load(iconLink)
                    .centerCrop()
                    .placeholder(R.drawable.ic_pray_for_dua)
                    .error(R.drawable.ic_pray_for_dua)
                    .crossFade()
                    .into(imgVwDuaImage);
        } catch (Exception r) {
            Log.d("test", "icon excep: " + r.toString());
            imgVwDuaImage.setImageResource(R.drawable.ic_default);
        }

    }

    private void initFunctionality() {
        mRecycleVSubMenu.setLayoutManager(mLayoutManager);
        mResponseData = new ArrayList<>();
        mDataAdapter = new AskForDuaGridAdapter(mContext, mResponseData);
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
        ((AskForDuaGridAdapter) mDataAdapter).setOnItemClickListener(new AskForDuaGridAdapter.ListItemClickListener() {
            @Override
            public void onItemClick(int position, View v) {
                // Swaps the image and expands the sheet to show it.
                setImageOnBottom(mResponseData.get(position).getImgLink());
                sheetBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);
            }
        });
    }


    private void loadData() {
        SawabDbController sawabDbController = new SawabDbController(mContext);
        // Clearing before addAll keeps a repeated call from duplicating rows.
        if (mResponseData.size() > 0) {
            mResponseData.clear();
        }
        mResponseData.addAll(sawabDbController.getAllContentFileListSawabData(AppConstant.getInstance(mContext).getAskForDua()));
        // The rows are already copied into mResponseData, so the database is closed before the
        // adapter is refreshed.
        sawabDbController.closeSawabDB();
        mDataAdapter.notifyDataSetChanged();
        // Linear search for the preselected item. With mSelectedDuaId 12 and ids 7 and 12, index 1
        // matches, its image goes to the sheet and the loop stops. A null mSelectedDuaId throws on
        // every pass, the empty catch swallows it, and nothing is preselected.
        for (int i = 0; i < mResponseData.size(); i++) {
            try {
                if (mSelectedDuaId.equalsIgnoreCase(mResponseData.get(i).getId())){
                    setImageOnBottom(mResponseData.get(i).getImgLink());
                    sheetBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);
                    break;
                }
            }catch (Exception e){}
        }
    }

    /**
     * Builds a player model from a content row: the audio, thumbnail and image links are copied,
     * and the title is split on commas into title, duration, album and artist. The switch cases
     * have no breaks, so four parts set all four fields and fewer parts set only the leading ones.
     * For example, Name,3:20 sets title Name and duration 3:20. Five or more parts leave all four
     * unset.
     */
    private NoorMediaModel Content2NoorMediaModel(ContentFileListSawabDataModel contentFileListSawabDataModel) {
        NoorMediaModel noorMediaModel = new NoorMediaModel();
        String contentTitle = contentFileListSawabDataModel.getTitle();
        noorMediaModel.setAudioUrl(contentFileListSawabDataModel.getAudioLink());
        noorMediaModel.setThumbImage(contentFileListSawabDataModel.getImgThmd());
        noorMediaModel.setIconUrl(contentFileListSawabDataModel.getImgLink());

        if (contentTitle != null) {
            String[] strings = contentTitle.split(",");
            switch (strings.length) {
                case 4:
                    noorMediaModel.setArtist(strings[3]); //Artist Name
                case 3:
                    noorMediaModel.setAlbum(strings[2]); //Album Name
                case 2:
                    noorMediaModel.setDuration(strings[1]); //Time
                case 1:
                    noorMediaModel.setTitle(strings[0]);//Song Name
            }
        }

        return noorMediaModel;
    }

    /**
     * Both views must already be found. Before initialView, the null check turns this into a
     * no-op.
     */
    private void showProgress(String txt) {
        if (mRlvLoutProgress != null && mTvProgressTxt != null) {
            mRlvLoutProgress.setVisibility(View.VISIBLE);
            mTvProgressTxt.setText(txt);
        }
    }

    /**
     * Clears the text as well as hiding the layout, so no stale message remains when it is shown
     * again.
     */
    private void hideProgress() {
        if (mRlvLoutProgress != null && mTvProgressTxt != null) {
            mRlvLoutProgress.setVisibility(View.GONE);
            mTvProgressTxt.setText("");
        }
    }
}
