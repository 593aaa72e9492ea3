/*
 * Fetches the subscriber's recent offers from the server and lists them; tapping an offer opens
 * the dialer with that offer's number. onCreate sets up the views, RecyclerView and adapter over
 * mResponseData, then the toolbar. It then starts the request and finally attaches the item click
 * listener. The response callback parses the "recentOffers" rows into MyOfferModel objects and
 * swaps them into the shared list. onDestroy reports how long the screen was open.
 */
package com.ixronix.noor.activitys.featureactivity.myPlan;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.AnimationUtils;
import android.view.animation.LayoutAnimationController;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ixronix.noor.R;
import com.ixronix.noor.activitys.comonactivity.ToolBarActivity;
import com.ixronix.noor.appdata.preferences.AppPreference;
import com.ixronix.noor.appfile.CustomFirebaseAnalytics;
import com.ixronix.noor.appfile.CustomGoogleAnalytics;
import com.ixronix.noor.networkmodule.apiparams.ApiAgent;
import com.ixronix.noor.networkmodule.apiparams.ApiParams;
import com.ixronix.noor.networkmodule.network.NetworkUtility;
import com.ixronix.noor.networkmodule.parser.DataParser;
import com.ixronix.noor.networkmodule.requests.RequestApiData;
import com.ixronix.noor.utility.CalendarUtility;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Calendar;

public class MyOfferActivity extends ToolBarActivity {
    private Activity mActivity;
    private Context mContext;
    private String mToolBarText, mainMenuId;

    private RecyclerView.Adapter mDataAdapter;
    private GridLayoutManager mLayoutManager;
    /**
     * Shared with MyOfferAdapter; the response callback changes its contents in place and then
     * notifies the adapter.
     */
    private ArrayList<MyOfferModel> mResponseData;
    private RecyclerView mRecycleVSubMenu;

    private RelativeLayout mRlvLoutProgress;
    private TextView mTvProgressTxt;
    private RelativeLayout llChhele, llMey;

    private int index;
    private long timeA;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        timeA = Calendar.getInstance().getTimeInMillis();

        initialValue();
        // initialView creates the RecyclerView and layout manager that initFunctionality uses, so
        // swapping these two calls fails with a null reference.
        initialView();
        initFunctionality();
        setToolbar();

        loadMtOfferList();
        initialListener();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        long timeB = Calendar.getInstance().getTimeInMillis();
        String timeStamp = new CalendarUtility().timeDistance(timeA, timeB);
        CustomFirebaseAnalytics.getInstance(mActivity).setActionEventTimeStamp(""+mActivity.getLocalClassName(), timeStamp);
    }

    private void setFullScreen() {
        try {
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        } catch (Exception ex) {
            Log.d("test", "Ex: No full screen: " + ex.toString());
        }
    }

    private void initialValue() {
        mContext = this;
        mActivity = this;
        // Only Google Analytics records the screen here; Firebase receives just the duration in
        // onDestroy.
        CustomGoogleAnalytics.getInstance(this).setAction(mActivity.getLocalClassName());
        try {
            Log.d("debug", "mToolBarText= "+mToolBarText + ", mainMenuId: "+mainMenuId);
        } catch (Exception e) {
            Log.d("debug", "ExceptionRingtone: "+e.toString());
        }
    }

    private void initialView() {
        setContentView(R.layout.activity_my_offer);
        mRecycleVSubMenu = (RecyclerView) findViewById(R.id.mRecycleOffers);
        // A span count of 1 gives a single-column list. The manager is attached in
        // initFunctionality.
        mLayoutManager = new GridLayoutManager(mActivity,1);

        mRlvLoutProgress = (RelativeLayout) findViewById(R.id.rlvLoutProgress);
        mTvProgressTxt = (TextView) findViewById(R.id.tvProgressTxt);
        hideProgress();
    }

    private void initFunctionality() {
        mRecycleVSubMenu.setLayoutManager(mLayoutManager);
        mResponseData = new ArrayList<>();
        mDataAdapter = new MyOfferAdapter(mContext, mResponseData);
        mRecycleVSubMenu.setAdapter(mDataAdapter);

        // Loads the fall-down animation and schedules it immediately, while the list is still
        // empty.
        LayoutAnimationController controller = AnimationUtils.loadLayoutAnimation(mContext, R.anim.layout_animation_fall_down);
        mRecycleVSubMenu.setLayoutAnimation(controller);
        mRecycleVSubMenu.getAdapter().notifyDataSetChanged();
        mRecycleVSubMenu.scheduleLayoutAnimation();
    }

    private void setToolbar() {
        initCommonView();
        enableBackButton();
        if(mToolBarText != null && mToolBarText.length() > 0)
            setTitle(mToolBarText);
    }

    private void initialListener() {
        ((MyOfferAdapter)mDataAdapter).setOnItemClickListener(new MyOfferAdapter.ListItemClickListener() {
            @Override
            public void onItemClick(int position, View v) {
                String diler = mResponseData.get(position).getDiler();
                Log.d("diler", ""+diler);
                dialer(diler);
            }
        });
        if(llChhele != null) {
            llChhele.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    gotoNextActivity(0);
                }
            });
        }
        if(llMey != null) {
            llMey.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    gotoNextActivity(1);
                }
            });
        }
    }

    private void activitySwitcher(){
    }

    /**
     * Uri.encode escapes the whole number, so "*121#" becomes "tel:*121%23"; ACTION_DIAL only
     * prefills the dialer.
     */
    private void dialer(String attrMobileNum) {
        if (attrMobileNum != null)
            startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse(String.format("tel:%s", Uri.encode(attrMobileNum)))));
    }

    /**
     * Opens the named asset, sizes a buffer from available(), reads once and decodes the bytes as
     * UTF-8. It returns null for a null name or on any IOException.
     */
    public String loadJSONFromAsset(String jsonFileName) {
        if(jsonFileName == null)
            return null;

        String json = null;

        try {
            InputStream is = mActivity.getAssets().open(jsonFileName);

            int size = is.available();

            byte[] buffer = new byte[size];

            is.read(buffer);

            is.close();

            json = new String(buffer, "UTF-8");

        } catch (IOException ex) {
            ex.printStackTrace();
            return null;
        }
        return json;
    }

    private void gotoNextActivity(int type) {
    }

    /**
     * With no network connection this does nothing, and no message is shown. A null stored phone
     * number shows a toast and sends no request.
     */
    private void loadMtOfferList() {
        if(NetworkUtility.isNetworkAvailable(mContext)) {
            String mPhoneNumber = AppPreference.getInstance(mContext).getString("userPhone");
            if(mPhoneNumber == null) {
                Toast.makeText(mContext, "phone number is require", Toast.LENGTH_SHORT).show();
                return;
            }

            AppPreference.getInstance(mContext).setBoolean("isMyPLan", false);

            String[] paramKays = {"phonenumber"};
            String[] paramValue = {mPhoneNumber};
            String[] attrList = {
                    "campaign"
                    , "timestamp"
                    , "offer"
                    , "status"
                    , "validity"
                    , "campaignStartDate"
                    , "campaignEndDate"
            };

            // Asks for the "recentOffers" node with seven attributes. The callback reuses the same
            // names as planKey when it parses the reply.
            ApiAgent apiParam = new ApiAgent(ApiParams.CONTENT_HOST_24 + "/mobsvc/myplan/getMyOffer.php"
                    , true, paramKays, paramValue, "recentOffers", attrList);

            showProgress(""+mContext.getString(R.string.please_wait));

            RequestApiData mApiHome_rq = new RequestApiData(mContext, apiParam);
            mApiHome_rq.setResponseListener(new RequestApiData.ResponseListener() {
                @Override
                public void onResponse(Object mData) {
                    hideProgress();
                    String jsonStr = (String) mData;
                    Log.d("MyOffer", "userBlance: "+jsonStr);
                    DataParser dataParser = new DataParser();
                    String[] planKey = {
                            "campaign"
                            , "timestamp"
                            , "offer"
                            , "status"
                            , "validity"
                            , "campaignStartDate"
                            , "campaignEndDate"
                    };
                    ArrayList<String[]> masList = dataParser.getJSONByIndex(""+jsonStr, "recentOffers", planKey);
                    Log.d("MyOffer", " CurrentBalance" +masList.size());
                    if(masList != null && masList.size()>0) {
                        Log.d("MyOffer", " CurrentBalance" +masList.size());
                        ArrayList<MyOfferModel> dtListTemp = new ArrayList<>();
                        for (int i = 0; i < masList.size(); i++) {
                            String[] key = masList.get(i);

                            try {
                                // Rows without an offer field are skipped via the caught exception
                                String statusDataString = key[2];
                                // Any exception from indexing the row or from the MyOfferModel
                                // constructor drops only that row.
                                MyOfferModel mMyOfferModel = new MyOfferModel(key);

                                dtListTemp.add(mMyOfferModel);
                            } catch (Exception e) {
                                Log.d("MyOffer", " CurrentBalance: "+e.toString());
                            }
                        }

                        // The old list is cleared only when at least one row parsed. A reply whose
                        // rows all fail leaves the previous offers on screen.
                        if(dtListTemp.size()>0)
                            mResponseData.clear();

                        mResponseData.addAll(dtListTemp);
                        mDataAdapter.notifyDataSetChanged();
                    }
                }
            });

            mApiHome_rq.execute();
        }
    }

    /**
     * Both views are null-checked, so this is a no-op if the layout lacks the overlay.
     */
    private void showProgress(String message) {
        if(mRlvLoutProgress != null && mTvProgressTxt != null) {
            mRlvLoutProgress.setVisibility(View.VISIBLE);
            mTvProgressTxt.setText(message);
        }
    }

    private void hideProgress() {
        if(mRlvLoutProgress != null && mTvProgressTxt != null) {
            mRlvLoutProgress.setVisibility(View.GONE);
            mTvProgressTxt.setText("");
        }
    }
}
