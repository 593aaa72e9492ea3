/*
 * Shows the user's quiz score board. onCreate lays out a one-column list. When online, it fetches
 * the quiz content list, indexes it by content id, and only after that fetches the user's quiz log
 * by phone number, so each log row can get its quiz title and an answer text. Charged log rows
 * fill the list, and the screen shows the doubled correct count and the charged answer count. The
 * play button opens either the quiz or the subscription screen depending on stored flags, and the
 * time from onCreate to onDestroy goes to analytics.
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
import com.ixronix.noor.activitys.featureactivity.quiz.adapter.QuizAnswerAdapter;
import com.ixronix.noor.activitys.featureactivity.quiz.model.QuizLogModel;
import com.ixronix.noor.activitys.featureactivity.quiz.model.QuizModel;
import com.ixronix.noor.activitys.featureactivity.quiz.model.QuizOptionsModel;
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
import java.util.HashMap;

public class ScoreBoardActivity extends ToolBarActivity {

    /*------------------All view define here--------------------*/
    private TextView txtVwMotScore, txtVwMotAnswer;
    private RelativeLayout rlBtnPlayQuiz, mRlvLoutProgress;
    private TextView mTvProgressTxt;

    //For recycler view
    private RecyclerView recLstVw;
    /**
     * Held as the base adapter type. It wraps the same quizLogModels list built in initView, so
     * new log rows reach the screen by refreshing that list in place and notifying this adapter.
     */
    private RecyclerView.Adapter mDataAdapter;
    private GridLayoutManager mLayoutManager;
    private ArrayList<QuizLogModel> quizLogModels;
    /**
     * Maps content id to quiz and is filled only by a successful content-list response in
     * loadData. loadQuizLogData reads it to title each log row, so it must run after that
     * response.
     */
    private HashMap<String, QuizModel> stringquizModelsHashMap;
    /**
     * Running counters over the charged log rows. totalScore is doubled once the log has been
     * processed, so it ends up holding two points per correct charged answer.
     */
    private int totalScore, totalAns;
    /*------------------Define variable for global access here--------------------*/
    private Context mContext;
    private Activity mActivity;


    /**
     * Wall-clock start in milliseconds, taken in onCreate and paired with the end time in
     * onDestroy.
     */
    private long timeA;//for time distance
    //(1)Oncreate method call first
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        //For time distance
        timeA = Calendar.getInstance().getTimeInMillis();
        // Set before any other step because onDestroy uses it for analytics.
        mActivity = this;
        /**********Initial caller method here ***********/
        initVariable();
        initView();
        setToolbar();
        initListeners();
        loadData();
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();

        long timeB = Calendar.getInstance().getTimeInMillis();
        String timeDis = new CalendarUtility().timeDistance(timeA, timeB);
        // Reports how long this screen stayed alive, from the start time taken in onCreate to the
        // end time taken here, keyed by the class name.
        CustomFirebaseAnalytics.getInstance(mActivity).setActionEventTimeStamp(mActivity.getLocalClassName() + "", timeDis);
    }

    /*------------------------ Initial local variable-------------------------*/
    private void initVariable() {
        mContext = this;
    }
    /*-------------------------------------------------------------------------- initView*/
    private void initView() {

        setContentView(R.layout.activity_score_board);

        txtVwMotScore = findViewById(R.id.txtVwMotScore);
        txtVwMotAnswer = findViewById(R.id.txtVwMotAnswer);
        rlBtnPlayQuiz = findViewById(R.id.rlBtnPlayQuiz);

        txtVwMotScore = findViewById(R.id.txtVwMotScore);
        txtVwMotAnswer = findViewById(R.id.txtVwMotAnswer);

        /*For recycler view*/
        recLstVw = findViewById(R.id.recLstVw);
        /*Set a grid recycleView */
        mLayoutManager = new GridLayoutManager(this, 1);
        // A span count of 1 makes the grid a single-column list.
        recLstVw.setLayoutManager(mLayoutManager);

        //Set a Adapter and assign data
        quizLogModels = new ArrayList<QuizLogModel>();
        // The adapter keeps this list instance, so later updates clear and refill it rather than
        // replace it.
        mDataAdapter = new QuizAnswerAdapter(mContext, quizLogModels);
        recLstVw.setAdapter(mDataAdapter);
        //End For recycler view

        mRlvLoutProgress = findViewById(R.id.rlvLoutProgress);
        mTvProgressTxt = findViewById(R.id.tvProgressTxt);
        // Starts with the overlay hidden; loadData shows it again when a request begins.
        hideProgress();

    }
    /*-------------------------------------------------------------------------- setToolbar*/
    private void setToolbar() {
        initCommonView();
        enableBackButton();
    }

    /*-------------------------------------------------------------------------- initListeners*/
    private void initListeners() {
        /* For play quiz */
        rlBtnPlayQuiz.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                playQuiz();
            }
        });

    }
        /* ************************************  (2)loadData******************************* */
    private void loadData(){

        /*load quiz content list, then the quiz log*/
        if(NetworkUtility.isNetworkAvailable(mContext)) {
            /* For request Params value */
            String appId = ApiParams.getInstance(mContext).getAppId();
            String quizIds = AppConstant.getInstance(mContext).getQuizId();
            //api parameters
            String[] requiredParameters = new String[]{appId, quizIds};
            String requestUrl = ApiParams.CONTENT_HOST_24 + "/mobsvc/ContentList.php";
            // The content list is requested with the app id and quiz id. The response listener
            // receives an ArrayList of String arrays, one per row.
            ApiAgent mApiAgent = new ApiAgent(requestUrl, true, ApiParams.REQUEST_PARAM_QUIZ_API, requiredParameters, "contentlist", ApiParams.RESPONSE_KEY_ARRAY_QUIZ_API);
            // Shown before the request runs and hidden in both branches of the response handler.
            showProgress(mContext.getString(R.string.pleaseWait));
            RequestData requestData = new RequestData(mContext, mApiAgent);
            requestData.setResponseListener(new RequestData.ResponseListener() {
                @Override
                public void onResponse(Object response) {

                    ArrayList<String[]> contentlists = (ArrayList<String[]>) response;
                    // A null or empty response leaves the map unset and never requests the quiz
                    // log, so the score board stays empty.
                    if (contentlists != null && contentlists.size() > 0) {
                        Log.d("responseQuiz", "size: " + contentlists.size());
                        if(contentlists.size() == 0)return;
                        // instance of hash map for easy access
                        stringquizModelsHashMap = new HashMap<>();
                        for (String[] ws : contentlists) {
                            // Each row's first two columns build a QuizModel. Rows where either is
                            // null are not indexed, and a later row with the same content id
                            // overwrites an earlier one.
                            QuizModel quizModel = new QuizModel(ws[0], ws[1]);
                            if(ws[0] != null && ws[1] != null ){
                                stringquizModelsHashMap.put(quizModel.getContentId(), quizModel);
                            }
                        }
                        hideProgress();
                        // Chained here so the log lookup only starts once the map is ready.
                        loadQuizLogData();
                    } else {
                        hideProgress();
                    }
                }
            });
            requestData.execute();

        }else{
            // Offline, only a snackbar is shown and neither request runs.
            SnackUtility.getInstance().showSnackBar(rlBtnPlayQuiz, mContext.getResources().getString(R.string.noInternet), mContext.getResources().getString(R.string.ok));
            SnackUtility.getInstance().setSnackListener(new SnackUtility.SnackListener() {
                @Override
                public void onSnackClickListener(View view) {
                    Log.d("debug", "no internet connection");
                }
            });

        }
    }

    private void loadQuizLogData(){
        String phone = AppPreference.getInstance(mContext).
                getString("userPhone");
        // Without a stored phone number the log cannot be requested, so the else branch shows a
        // subscription prompt instead.
        if (phone != null && !phone.isEmpty()) {
            String number = "";
            // For example, a stored 11-character number becomes 13 characters with "88" in front;
            // a number of any other length is sent unchanged.
            if(phone.length() == 11){
                number = "88" +phone; // prefix the country code for 11-digit numbers
            }else{
                number= phone;
            }
            /* For request Params value */
            String appId = ApiParams.getInstance(mContext).getAppId();
            String phoneNumber = number;
            //api parameters
            String[] requiredParameters = new String[]{appId, phoneNumber};
            String requestUrl = ApiParams.CONTENT_HOST_24 + "/mobsvc/QuizLog.php";
            // Requested with the app id and the adjusted phone number. Each response row is a
            // String array handed to QuizLogModel.
            ApiAgent mApiAgent = new ApiAgent(requestUrl, true, ApiParams.REQUEST_PARAM_QUIZ_LOG_API, requiredParameters, "data", ApiParams.RESPONSE_KEY_ARRAY_QUIZ_LOG_API);


            showProgress(mContext.getString(R.string.pleaseWait));
            RequestData requestData = new RequestData(mContext, mApiAgent);
            requestData.setResponseListener(new RequestData.ResponseListener() {
               @Override
               public void onResponse(Object response) {
                   ArrayList<String[]> contentlists = (ArrayList<String[]>) response;

                   if (contentlists != null && contentlists.size() > 0) {

                       Log.d("responseQuiz", "size: " + contentlists.size());

                       // Built separately and copied into quizLogModels afterwards, so the
                       // adapter's list changes in a single step.
                       ArrayList<QuizLogModel> quizLogModels1 = new ArrayList<QuizLogModel>();
                       for (int i = 0; i < contentlists.size(); i++) {


                           String[] ws = contentlists.get(i);
                           QuizLogModel quizLogModel1 = new QuizLogModel(ws);
                           // Rows without a quiz id are dropped entirely: they are neither listed
                           // nor counted.
                           if(quizLogModel1.getQuiz_id() == null || quizLogModel1.getQuiz_id().isEmpty())
                               continue;
                           QuizModel quizModel = stringquizModelsHashMap.get(quizLogModel1.getQuiz_id());

                           if (quizModel != null) {
                               Log.d("responseQuiz", "quizModel2: " + quizModel.toString());
                               quizLogModel1.setTitle(quizModel.getTitle());
                               //set answer
                               ArrayList<QuizOptionsModel> optionsModels = stringquizModelsHashMap.get(quizLogModel1.getQuiz_id()).getAnswerSet();
                               // The answer text needs at least two options. A status of 0 takes
                               // option index 1 and any other status takes index 0; with fewer
                               // options the answer stays as QuizLogModel set it.
                               if(optionsModels != null && optionsModels.size()>=2){
                                   if(quizLogModel1.getAnswer_status() == 0){
                                       // load wrong answer
                                       quizLogModel1.setAnswd(optionsModels.get(1).getTitle());
                                   }else{
                                       // load right answer
                                       quizLogModel1.setAnswd(optionsModels.get(0).getTitle());
                                   }
                               }

                           } else {
                               // Quiz id not found in the content list
                               quizLogModel1.setTitle("");
                               quizLogModel1.setAnswd("");
                               Log.d("responseQuiz", "position 1=" + i + ", quizLogModel1: " + quizLogModel1.toString());
                           }
                           // Only add for charge quiz
                           if(quizLogModel1.getIs_charged().equalsIgnoreCase("y")){
                               // Only rows whose charged flag equals "y", in any case, are shown
                               // and counted. For example, 7 charged rows out of 9 gives a
                               // totalAns of 7.
                               quizLogModels1.add(quizLogModel1);
                               //Plus total answer count
                               totalAns = totalAns +1;
                           }

                           // For showing total score
                           if(quizLogModel1.getAnswer_status() > 0
                                   && quizLogModel1.getIs_charged().equalsIgnoreCase("y")){
                               // A correct answer counts only for a charged row with a status
                               // above 0, so a correct uncharged row adds nothing.
                               totalScore = totalScore +1;
                           }

                       }

                       //reset array list
                       quizLogModels.clear();
                       // Cleared and refilled in place because the adapter holds this same list
                       // object.
                       quizLogModels.addAll(quizLogModels1);

                       // keep only the last 20 quizzes
                       if(quizLogModels.size() > 20){
                           // remove element
                           int removeElementPos = (quizLogModels.size()-1) - 19;
                           for (int i=0; i<removeElementPos; i++) {
                               if(quizLogModels.size() > 0)
                                quizLogModels.remove(i - i); // it's for remove first element
                           }

                       }
                       mDataAdapter.notifyDataSetChanged();
                       // One quiz play earn two point. So double total score
                       totalScore = totalScore*2;
                       // For example, 5 correct charged rows become a score of 10 shown here, next
                       // to totalAns.
                       txtVwMotScore.setText(totalScore+"");
                       txtVwMotAnswer.setText(totalAns+"");
                   }

                   // Runs for empty responses too, so the overlay does not stay up once the log
                   // request has answered.
                   hideProgress();

               }
           });
            requestData.execute();
        }else{
            // Tapping the snackbar action opens SubscriptionActivity with an empty toolbar title
            // and the subscribe id under the "contentFileSawabId" extra.
            SnackUtility.getInstance().showSnackBar(rlBtnPlayQuiz, mContext.getResources().getString(R.string.quizSubscribeForGame), mContext.getResources().getString(R.string.ok));
            SnackUtility.getInstance().setSnackListener(new SnackUtility.SnackListener() {
                @Override
                public void onSnackClickListener(View view) {
                    Log.d("debug", "no internet connection");
                    /* Goto subscription page */
                    Intent intent = new Intent(mContext, SubscriptionActivity.class);
                    intent.putExtra("toolBarTitle", "");
                    String contentSubscribeId = AppConstant.getInstance(mContext).getSubscribeId();
                    intent.putExtra("contentFileSawabId", contentSubscribeId);
                    /* start intent */
                    mContext.startActivity(intent);
                }
            });
        }



    }



    /***********************************************other method******************************/

    private void playQuiz() {

        // Offline, the user only sees a snackbar, and neither the quiz nor the subscription screen
        // opens.
        if(NetworkUtility.isNetworkAvailable(mContext)) {

            /* is 7 day free use active */
            int is7DayFreeUseActive = 0;
            String strIs7DayFreeUseActive = AppPreference.getInstance(mContext).getString("is7DayFreeUseActive");
            // Free use counts only when the stored value equals the literal "1AK" exactly.
            if (strIs7DayFreeUseActive != null && strIs7DayFreeUseActive.equals("1AK")) {
                is7DayFreeUseActive = 1;
            }
            /* Check user subscribe or not */
            int userIsSubscribe = 0;
            String strUserIsSubscribe = AppPreference.getInstance(mContext).getString("userIsSubscribe");
            // The user counts as subscribed only when the stored value is exactly "Y"; unlike the
            // charged check, case matters here.
            if(strUserIsSubscribe != null && strUserIsSubscribe.equals("Y")){
                userIsSubscribe = 1;
            }

            // Either flag is enough to open QuizOptionActivity. Otherwise the subscription screen
            // opens with the same extras as in loadQuizLogData.
            if (is7DayFreeUseActive == 1 || userIsSubscribe == 1) {
                Intent intent = new Intent(mContext, QuizOptionActivity.class);
                startActivity(intent);
            } else {
                Intent intent = new Intent(mContext, SubscriptionActivity.class);
                intent.putExtra("toolBarTitle", "");
                String contentSubscribeId = AppConstant.getInstance(mContext).getSubscribeId();
                intent.putExtra("contentFileSawabId", contentSubscribeId);
                /* start intent */
                mContext.startActivity(intent);
            }
        }else{
            SnackUtility.getInstance().showSnackBar(rlBtnPlayQuiz, mContext.getResources().getString(R.string.noInternet), mContext.getResources().getString(R.string.ok));
            SnackUtility.getInstance().setSnackListener(new SnackUtility.SnackListener() {
                @Override
                public void onSnackClickListener(View view) {
                    Log.d("debug", "no internet connection");
                }
            });
        }

    }

    /* **************************************************** Dailog utility */
    /* Show progress dialog */
    public void showProgress(String message) {
        // The null checks make this a no-op if it is called before initView has found the overlay
        // views.
        if(mRlvLoutProgress!=null && mTvProgressTxt!=null){
            mRlvLoutProgress.setVisibility(View.VISIBLE);
            mTvProgressTxt.setText(message);
        }
    }

    /* Hide progress dialog */
    public void hideProgress() {
        // Uses the same guard as showProgress and also clears the message, so the next
        // showProgress starts from a blank label.
        if(mRlvLoutProgress!=null && mTvProgressTxt!=null){
            mRlvLoutProgress.setVisibility(View.GONE);
            mTvProgressTxt.setText("");
        }
    }
}
