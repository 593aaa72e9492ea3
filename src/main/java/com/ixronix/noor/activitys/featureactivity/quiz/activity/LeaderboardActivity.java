/*
 * Fetches a quiz leaderboard from a remote service, shows the rows in a one-column list, and lets
 * the user start a quiz or go to a subscription screen. onCreate sets things up in a fixed order:
 * the views, the shared list and its adapter are built before the request starts, so the response
 * callback can append to the list the adapter reads and then notify it. A progress overlay is
 * shown while the request runs and hidden when a response arrives. The time between onCreate and
 * onDestroy is sent as an analytics event under the activity's class name.
 */
package com.ixronix.noor.activitys.featureactivity.quiz.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ixronix.noor.R;
import com.ixronix.noor.activitys.comonactivity.ToolBarActivity;
import com.ixronix.noor.activitys.featureactivity.quiz.adapter.QuizLeaderboardAdapter;
import com.ixronix.noor.activitys.featureactivity.quiz.model.LeaderBoardModel;
import com.ixronix.noor.activitys.featureactivity.subscribe.SubscriptionActivity;
import com.ixronix.noor.appdata.constent.AppConstant;
import com.ixronix.noor.appdata.preferences.AppPreference;
import com.ixronix.noor.appfile.CustomFirebaseAnalytics;
import com.ixronix.noor.networkmodule.apiparams.ApiAgent;
import com.ixronix.noor.networkmodule.apiparams.ApiParams;
import com.ixronix.noor.networkmodule.network.NetworkUtility;
import com.ixronix.noor.networkmodule.requests.RequestData;
import com.ixronix.noor.utility.CalendarUtility;
import com.ixronix.noor.utility.SnackUtility;

import java.util.ArrayList;
import java.util.Calendar;

public class LeaderboardActivity extends ToolBarActivity {

    private RecyclerView recLstVw;
    private RecyclerView.Adapter mDataAdapter;
    private ArrayList<LeaderBoardModel> leaderBoardModels;
    private Activity mActivity;
    private GridLayoutManager mLayoutManager;
    private Context mContext;
    private RelativeLayout mRlvLoutProgress;
    private TextView mTvProgressTxt;
    private RelativeLayout rlBtnPlayQuiz;
    private int totalAns, totalScore;
    /**
     * Creation time in milliseconds, set first in onCreate; onDestroy measures the screen's
     * lifetime from it.
     */
    private long timeA;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        timeA = Calendar.getInstance().getTimeInMillis();
        mActivity = this;
        // Must run before initView, because the adapter is built with mContext; in the other order
        // the adapter would get a null context.
        initVariable();
        initView();
        setToolbar();
        initListeners();
        // Runs last because it needs the adapter, the list and rlBtnPlayQuiz, all set in initView.
        loadData();

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        long timeB = Calendar.getInstance().getTimeInMillis();
        // The elapsed time from creation to destruction is formatted by
        // CalendarUtility.timeDistance before it is logged.
        String output = new CalendarUtility().timeDistance(timeA, timeB);
        CustomFirebaseAnalytics.getInstance(mActivity).setActionEventTimeStamp("" + mActivity.getLocalClassName(), output);
    }

    private void initVariable() {
        mContext = this;
    }

    private void initView() {
        setContentView(R.layout.activity_leaderboard);
        rlBtnPlayQuiz = (RelativeLayout) findViewById(R.id.rlBtnPlayQuiz);
        this.recLstVw = (RecyclerView) findViewById(R.id.recLstVw);

        // A span count of 1 makes the grid a single vertical column.
        mLayoutManager = new GridLayoutManager(this, 1);

        recLstVw.setLayoutManager(mLayoutManager);

        leaderBoardModels = new ArrayList<>();

        // The adapter keeps this list, and the response callback changes it in place rather than
        // replacing it, so notifyDataSetChanged shows the new rows.
        mDataAdapter = new QuizLeaderboardAdapter(mContext, leaderBoardModels);

        recLstVw.setAdapter(mDataAdapter);

        mRlvLoutProgress = (RelativeLayout) findViewById(R.id.rlvLoutProgress);
        mTvProgressTxt = (TextView) findViewById(R.id.tvProgressTxt);
        // The overlay starts hidden until loadData shows it.
        hideProgress();
    }


    private void setToolbar() {
        initCommonView();
        enableBackButton();
    }

    private void initListeners() {
        rlBtnPlayQuiz.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                playQuiz();
            }
        });
    }

    private void loadData() {
        if (NetworkUtility.isNetworkAvailable(mContext)) {

            // The request sends one value, the app id from ApiParams.
            String[] param = {ApiParams.getInstance(mContext).getAppId()};
            ApiAgent agent = new ApiAgent(
                    ApiParams.CONTENT_HOST_24 + "/mobsvc/GetTopQuizUser.php", true, ApiParams.REQUEST_PARAM_QUIZ_LEADERBOARD_API,
                    param, "data", ApiParams.RESPONSE_KEY_ARRAY_QUIZ_LEADERBOARD_API);
            showProgress(mContext.getString(R.string.pleaseWait)+"");

            RequestData requestData = new RequestData(mContext, agent);
            requestData.setResponseListener(new RequestData.ResponseListener() {
                @Override
                public void onResponse(Object response) {
                    // The cast expects the listener to deliver the parsed rows as a list of string
                    // arrays.
                    ArrayList<String[]> responses = (ArrayList<String[]>) response;
                    ArrayList<LeaderBoardModel> lv = new ArrayList<>();
                    // A null or empty response leaves the list untouched, but the progress overlay
                    // is still hidden below.
                    if (responses != null && responses.size() > 0) {

                        Log.d("responseQuiz", "size: " + responses.size());

                        if (responses.size() == 0)
                            return;

                        // Each row holds the first three leaderboard columns
                        for (int i = 0; i < responses.size(); i++) {
                            String[] stringValue = (String[]) responses.get(i);
                            // Each row needs at least three entries; a shorter array throws
                            // ArrayIndexOutOfBoundsException inside the callback.
                            LeaderBoardModel model = new LeaderBoardModel(stringValue[0],
                                    stringValue[1], stringValue[2]);
                            lv.add(model);


                        }
                        // Rows are appended to whatever the list already holds, so loading again
                        // would add the same entries a second time.
                        leaderBoardModels.addAll(lv);
                        mDataAdapter.notifyDataSetChanged();

                    }
                    hideProgress();


                }
            });
            requestData.execute();

        } else {
            // Offline, no request is made; a snackbar anchored to the play button reports it, and
            // its action only writes a log line.
            SnackUtility.getInstance().showSnackBar(rlBtnPlayQuiz,
                    mContext.getResources().getString(R.string.noInternet),
                    mContext.getResources().getString(R.string.ok));
            SnackUtility.getInstance().setSnackListener(new SnackUtility.SnackListener() {
                @Override
                public void onSnackClickListener(View view) {
                    Log.d("debug", "no internet connection");
                }
            });

        }
    }

    private void playQuiz() {

        // Starting a quiz also needs a connection and shows the same snackbar when there is none.
        if (NetworkUtility.isNetworkAvailable(mContext)) {
            boolean freeTrialAvailable = false;
            boolean subscriptionActive = false;


            String freeTrial = AppPreference.getInstance(mContext).getString("is7DayFreeUseActive");
            // The trial counts only when the stored string equals "1AK" exactly; null or any other
            // value means no trial.
            if (freeTrial != null && freeTrial.equals("1AK")) {
                freeTrialAvailable = true;
            }

            String isSubscribe = AppPreference.getInstance(mContext).getString("userIsSubscribe");
            // The user counts as subscribed only when the stored value is exactly "Y"; the
            // comparison is case-sensitive.
            if (isSubscribe != null && (isSubscribe.equals("Y"))
            ) {
                subscriptionActive = true;
            }
            // Quiz is open to trial or subscribed users; others go to subscription
            if (freeTrialAvailable || subscriptionActive) {
                Intent intent= new Intent(mContext, QuizOptionActivity.class);
                startActivity(intent);
            } else {
                String toolBarTitle = "";
                // The subscription screen gets an empty toolbar title and the subscribe id from
                // AppConstant under the key "contentFileSawabId".
                Intent intent = new Intent(mContext, SubscriptionActivity.class);
                intent.putExtra("toolBarTitle", toolBarTitle);
                intent.putExtra("contentFileSawabId", AppConstant.getInstance(mContext).getSubscribeId());
                mContext.startActivity(intent);
            }
        } else {
            SnackUtility.getInstance().showSnackBar(rlBtnPlayQuiz,
                    mContext.getResources().getString(R.string.noInternet),
                    mContext.getResources().getString(R.string.ok));
            SnackUtility.getInstance().setSnackListener(new SnackUtility.SnackListener() {
                @Override
                public void onSnackClickListener(View view) {
                    Log.d("debug", "no internet connection");
                }
            });
        }

    }

    public void showProgress(String progressMessage) {

        // If initView has not yet found the overlay views, the call does nothing instead of
        // throwing.
        if (mRlvLoutProgress == null || mTvProgressTxt == null)
            return;

        mRlvLoutProgress.setVisibility(View.VISIBLE);
        mTvProgressTxt.setText(progressMessage);
    }

    public void hideProgress() {
        if (mRlvLoutProgress == null || mTvProgressTxt == null)
            return;

        mRlvLoutProgress.setVisibility(View.GONE);
        // Clears the message so old text does not show the next time the overlay appears.
        mTvProgressTxt.setText("");
    }

}
