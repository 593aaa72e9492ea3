/*
 * Runs a quiz screen that charges the user's stored phone number for each answered question and
 * logs the answer to a server before the next question appears. Startup calls loadLimit, which
 * reads the remaining allowance and, while no questions are held yet, calls loadQuizData to fetch
 * and shuffle the question list. Picking an option only marks it and sets answerStatus. The Next
 * button then drives chargeQuiz, whose reply schedules trackAnsQuestion and updateScore two
 * seconds later. A successful, charged log calls loadLimit again to advance position. The fields
 * position, answerStatus, isClickedItem and dontContinue carry this state between the asynchronous
 * callbacks.
 */
package com.ixronix.noor.activitys.featureactivity.quiz.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ixronix.noor.R;
import com.ixronix.noor.activitys.comonactivity.ToolBarActivity;
import com.ixronix.noor.activitys.featureactivity.quiz.adapter.QuizQuestionAdapter;
import com.ixronix.noor.activitys.featureactivity.quiz.model.QuizModel;
import com.ixronix.noor.activitys.featureactivity.quiz.model.QuizOptionsModel;
import com.ixronix.noor.activitys.featureactivity.subscribe.SubscriptionActivity;
import com.ixronix.noor.appdata.constent.AppConstant;
import com.ixronix.noor.appdata.preferences.AppPreference;
import com.ixronix.noor.appfile.CustomFirebaseAnalytics;
import com.ixronix.noor.appfile.CustomGoogleAnalytics;
import com.ixronix.noor.networkmodule.apiparams.ApiAgent;
import com.ixronix.noor.networkmodule.apiparams.ApiParams;
import com.ixronix.noor.networkmodule.network.NetworkUtility;
import com.ixronix.noor.networkmodule.parser.DataParser;
import com.ixronix.noor.networkmodule.requests.RequestData;
import com.ixronix.noor.networkmodule.requests.RequestForResponse;
import com.ixronix.noor.networkmodule.requests.RequestSubscribe;
import com.ixronix.noor.utility.CalendarUtility;
import com.ixronix.noor.utility.FontsTypeFaceUtility;
import com.ixronix.noor.utility.SnackUtility;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;

import org.json.JSONObject;

public class QuizOptionActivity extends ToolBarActivity {
    private Activity mActivity;
    private Context mContext;

    /**
     * Questions fetched by loadQuizData. It stays null until the first non-empty reply, and
     * loadLimit uses that null or empty state to decide whether a fetch is needed.
     */
    private ArrayList<QuizModel> quizModels;

    /**
     * Options of the question on screen. The adapter is built over this same list object, so
     * setOptionList refills it in place with clear and addAll rather than assigning a new list,
     * then notifies the adapter.
     */
    private ArrayList<QuizOptionsModel> quizOptinData;

    private RecyclerView rclVwQuestionOptions;
    private RecyclerView.Adapter mDataAdapter;
    private GridLayoutManager mLayoutManager;
    /**
     * True from the Next press until setOptionList shows a new question. While it is true, the
     * option click listener ignores taps, so the chosen answer cannot change during the charge and
     * log requests.
     */
    private boolean isClickedItem;
    /**
     * Holds 1 when the picked option's title equals the right answer, else 0. The charge
     * analytics, the log request and updateScore all read it later, so selectOption must run
     * before Next can be pressed.
     */
    private int answerStatus;

    private TextView txtVwIndex;
    private TextView txtVwScore;
    private TextView txtVwQzLmt;
    private TextView txtVwQuestion;
    private RelativeLayout rlBtnWrongAns;
    private RelativeLayout rlBtnRightAns;
    private RelativeLayout rlBtnNext;
    private RelativeLayout rlAnswer;

    private RelativeLayout mRlvLoutProgress;
    private TextView mTvProgressTxt;
    private TextView txtVwNotLoading;

    /**
     * Index into quizModels of the question on screen. loadLimit advances it, wrapping to 0 with a
     * reshuffle after the last question.
     */
    private int position = 0;

    /**
     * Milliseconds at creation; onDestroy pairs this with its own timestamp to report how long the
     * screen was open.
     */
    private long timeA;

    /**
     * Set when a charge reply is not "Successfull". Nothing in this class clears it, so after that
     * every Next press only shows the retry message and sends nothing.
     */
    private boolean dontContinue;

    /**
     * The four values parsed in order from the limit reply. As int fields they start at 0 and
     * change only when a reply carries exactly four values.
     */
    int currently_applicable;
    int current_count;
    int current_limit;
    int limit_status;

    /**
     * Questions still allowed, computed as current_limit minus current_count; for example, a limit
     * of 5 with a count of 3 gives 2. Zero or less shows the limit message instead of a question.
     */
    int playableNoOfQuiz;

    private int numberOfPlay;

    private final String QUIZ_NUMBER_OF_QUESTION = "quizNumberOfQuestion";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Captured before setup and the network loads, so the reported duration covers them too.
        timeA = Calendar.getInstance().getTimeInMillis();

        initVariable();
        initView();
        setToolbar();
        initListeners();
        // Runs last because its callback uses the views and adapter created in initView.
        loadLimit();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        long timeB = Calendar.getInstance().getTimeInMillis();
        // The elapsed time is formatted by CalendarUtility and sent to analytics under this
        // activity's class name.
        String countTimeDistance = new CalendarUtility().timeDistance(timeA,timeB);
        CustomFirebaseAnalytics.getInstance(mActivity).setActionEventTimeStamp(""+mActivity.getLocalClassName(),countTimeDistance);
    }

    private void initVariable(){
        mContext = this.getApplicationContext();
        mActivity = this;
    }

    private void initView(){
        // The layout must be set before any findViewById call below, or those lookups find
        // nothing.
        setContentView(R.layout.activity_quiz_option);

        txtVwQuestion = findViewById(R.id.txtVwQuestion);
        txtVwIndex = findViewById(R.id.txtVwIndex);
        txtVwNotLoading = findViewById(R.id.txtVwNotLoading);
        txtVwNotLoading.setVisibility(View.GONE);
        txtVwIndex.setTypeface(FontsTypeFaceUtility.getBanglaFontTypeFace(mContext));
        txtVwScore = findViewById(R.id.txtVwScore);
        txtVwQzLmt = findViewById(R.id.txtVwQzLmt);
        txtVwQzLmt.setVisibility(View.GONE);
        txtVwScore.setTypeface(FontsTypeFaceUtility.getBanglaFontTypeFace(mContext));
        // Shows the total kept in preferences, so the score carries over from earlier visits.
        setScore();
        rlAnswer = findViewById(R.id.rlAnswer);
        rlAnswer.setVisibility(View.GONE);
        rlBtnWrongAns = findViewById(R.id.rlBtnWrongAns);
        rlBtnRightAns = findViewById(R.id.rlBtnRightAns);
        rlBtnNext = findViewById(R.id.rlBtnNext);
        // Next starts dimmed and disabled; selectOption enables it once an option is picked.
        disableEnableView(rlBtnNext,false);

        rclVwQuestionOptions = findViewById(R.id.rclVwQuestionOptions);
        // A span count of 1 lays the options out as a single column.
        mLayoutManager = new GridLayoutManager(this, 1);
        rclVwQuestionOptions.setLayoutManager(mLayoutManager);
        quizOptinData  = new ArrayList<>();
        mDataAdapter = new QuizQuestionAdapter(mContext,quizOptinData);
        rclVwQuestionOptions.setAdapter(mDataAdapter);

        mRlvLoutProgress = findViewById(R.id.rlvLoutProgress);
        mTvProgressTxt = findViewById(R.id.tvProgressTxt);
        hideProgress();
    }

    private void setToolbar(){
        initCommonView();
        enableBackButton();
    }

    private void initListeners(){
        ((QuizQuestionAdapter) mDataAdapter).setOnItemClickListener(new QuizQuestionAdapter.ListItemClickListener() {
            @Override
            public void onItemClick(int clickItemIndex, View view) {
                // Taps are dropped once Next has been pressed, until the next question resets the
                // flag.
                if (!isClickedItem){
                    selectOption(clickItemIndex);
                }
            }
        });

        rlBtnNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Once a charge has failed, Next only repeats the retry message; no further
                // request is made from this screen.
                if (dontContinue){
                    SnackUtility.getInstance().showSnackBar(rlAnswer,"দুঃখিত আবার চেষ্টা করুন অথবা রিচার্জ করুন।",mContext.getResources().getString(R.string.ok));
                    SnackUtility.getInstance().setSnackListener(new SnackUtility.SnackListener() {
                        @Override
                        public void onSnackClickListener(View v) {
                            Log.d("debug","no internet connection");
                        }
                    });
                    return;
                }
                if (!NetworkUtility.isNetworkAvailable(mContext)){
                    SnackUtility.getInstance().showSnackBar(rlAnswer,mContext.getResources().getString(R.string.noInternet),mContext.getResources().getString(R.string.ok));
                    SnackUtility.getInstance().setSnackListener(new SnackUtility.SnackListener() {
                        @Override
                        public void onSnackClickListener(View v) {
                            Log.d("debug","no internet connection");
                        }
                    });
                    return;
                }
                // Reached only with a picked answer, because Next stays disabled until
                // selectOption enables it.
                submitAnsLoadNextQsn();
            }
        });
    }

    private void submitAnsLoadNextQsn(){
        // Locks option taps and disables Next before the network call, so a second press cannot
        // start a second charge for the same answer.
        isClickedItem = true;
        disableEnableView(rlBtnNext,false);
        chargeQuiz();
    }

    /**
     * Sends the charge request for the current answer. Only the reply text "Successfull", matched
     * without regard to case, counts as charged. That reveals the answer panel and, two seconds
     * later, logs the answer and updates the score. Any other reply, including none, sets
     * dontContinue.
     */
    private void chargeQuiz(){
        if (!NetworkUtility.isNetworkAvailable(mContext)){
            SnackUtility.getInstance().showSnackBar(rlAnswer,mContext.getResources().getString(R.string.noInternet),mContext.getResources().getString(R.string.ok));
            SnackUtility.getInstance().setSnackListener(new SnackUtility.SnackListener() {
                @Override
                public void onSnackClickListener(View v) {
                    Log.d("debug","no internet connection");
                }
            });
            return;
        }

        final String subscribeType = AppPreference.getInstance(mContext).getString("subscribeType");
        final String userPhone = AppPreference.getInstance(mContext).getString("userPhone");

        // Without a subscribe type or phone, no request is sent. The snack's OK opens
        // SubscriptionActivity instead.
        if (subscribeType == null || userPhone == null || userPhone.isEmpty()){
            SnackUtility.getInstance().showSnackBar(rlBtnNext,mContext.getResources().getString(R.string.quizSubscribeForGame),mContext.getResources().getString(R.string.ok));
            SnackUtility.getInstance().setSnackListener(new SnackUtility.SnackListener() {
                @Override
                public void onSnackClickListener(View v) {
                    Log.d("debug","no internet connection");

                    Intent intent = new Intent(mContext,SubscriptionActivity.class);
                    intent.putExtra("toolBarTitle","");
                    intent.putExtra("contentFileSawabId",AppConstant.getInstance(mContext).getSubscribeId());
                    mActivity.startActivity(intent);
                }
            });
            return;
        }

        // Index 1 (phone) and index 2 (subscribe type) are reused for analyticTracking in the
        // reply. The phone goes out as stored, without the "88" prefix that the log and limit
        // requests add.
        final String requestParamValueTestAPI[] = new String[]{
                ApiParams.getInstance(mContext).getAppId(),
                userPhone,
                subscribeType
        };

        // The phone and subscribe type are also placed in the query string of the URL.
        String url = ApiParams.CONTENT_HOST_10 + "/api.rsdp/ncpp.aspx?msisdn="+userPhone+"&gid="+subscribeType+"&ccode=sms";

        ApiAgent apiAgent = new ApiAgent(
                url,
                true,
                ApiParams.REQUEST_PARAM_QUIZ_CHARGE_API,
                requestParamValueTestAPI,
                "Successfull",
                ApiParams.RESPONSE_KEY_ARRAY_QUIZ_CHARGE_API
        );

        Log.d("apiAgent",apiAgent.toString());

        showProgress(""+mContext.getString(R.string.pleaseWait));

        RequestSubscribe requestSubscribeToNoor = new RequestSubscribe(mContext,apiAgent,"POST");
        requestSubscribeToNoor.setResponseListener(new RequestSubscribe.ResponseListener() {
            @Override
            public void onResponse(Object responseObj) {
                hideProgress();

                // With a null reply, responseText stays null and is_charged stays "n". Both values
                // still flow into analytics and the delayed log.
                String responseText = null;
                String is_charged = "n";

                if (responseObj != null){
                    responseText = (String)responseObj;
                    Log.d("addNoorTrack",""+responseText);
                    if (responseText.equalsIgnoreCase("Successfull")){
                        is_charged = "y";
                    }
                }

                // Analytics is sent for every reply, including failures, with the id of the
                // question at position.
                analyticTracking(responseText,requestParamValueTestAPI[1],requestParamValueTestAPI[2],
                quizModels.get(position).getContentId(),answerStatus);

                // The right/wrong panel that selectOption prepared is revealed only on a
                // successful charge.
                if (is_charged.equalsIgnoreCase("y"))
                    rlAnswer.setVisibility(View.VISIBLE);

                // The anonymous Runnable can capture only an effectively final copy of is_charged.
                final String is_charged2 = is_charged;

                // Log the answer and update the score after a short delay
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        trackAnsQuestion(position,is_charged2);
                        updateScore(is_charged2);
                    }
                }, 2000);

                // Latches the failure so the Next handler blocks further attempts.
                if (responseText == null || !responseText.equalsIgnoreCase("Successfull")) {
                    dontContinue = true;
                }
            }
        });
        requestSubscribeToNoor.execute();
    }

    /**
     * Logs the answer with the question id, answer status, subscribe type and charge flag. The
     * screen moves to the next question only when the reply is "success" and the answer was
     * charged. Otherwise the retry message shows and the current question stays, with options
     * still locked.
     */
    private void trackAnsQuestion(int index, final String is_charged){
        if (!NetworkUtility.isNetworkAvailable(mContext)){
            SnackUtility.getInstance().showSnackBar(rlAnswer,mContext.getResources().getString(R.string.noInternet),mContext.getResources().getString(R.string.ok));
            SnackUtility.getInstance().setSnackListener(new SnackUtility.SnackListener() {
                @Override
                public void onSnackClickListener(View v) {
                    Log.d("debug","no internet connection");
                }
            });
            return;
        }

        final String questionId = quizModels.get(index).getContentId();
        // answerStatus becomes the string "1" or "0".
        final String questionStatus = answerStatus+"";

        final String lsPiId = AppPreference.getInstance(mContext).getString("subscribeType");
        final String userPhone = AppPreference.getInstance(mContext).getString("userPhone");

        if (lsPiId == null || userPhone == null || userPhone.isEmpty()){
            SnackUtility.getInstance().showSnackBar(rlBtnNext,mContext.getResources().getString(R.string.quizSubscribeForGame),mContext.getResources().getString(R.string.ok));
            SnackUtility.getInstance().setSnackListener(new SnackUtility.SnackListener() {
                @Override
                public void onSnackClickListener(View v) {
                    Log.d("debug","no internet connection");

                    Intent intent = new Intent(mContext,SubscriptionActivity.class);
                    intent.putExtra("toolBarTitle","");
                    intent.putExtra("contentFileSawabId",AppConstant.getInstance(mContext).getSubscribeId());
                    mActivity.startActivity(intent);
                }
            });
            return;
        }

        // Add the country code to local 11-digit numbers
        String tmpPhoneNo = userPhone;
        // For example, an 11-digit number becomes 13 digits with "88" in front. Any other length,
        // such as an already prefixed number, passes unchanged.
        if (userPhone.length() == 11){
            tmpPhoneNo = "88"+tmpPhoneNo;
        }

        final String requestParamValueTestAPI[] = new String[]{
                ApiParams.getInstance(mContext).getAppId(),
                tmpPhoneNo,
                questionId,
                questionStatus,
                lsPiId,
                is_charged
        };

        final ApiAgent apiAgent = new ApiAgent(
                ApiParams.CONTENT_HOST_20 + "/mobsvc/AddQuizData.php",
                true,
                ApiParams.REQUEST_PARAM_QUIZ_SET_LOG_API,
                requestParamValueTestAPI,
                "success",
                ApiParams.RESPONSE_KEY_ARRAY_QUIZ_SET_LOG_API
        );

        Log.d("apiAgent",apiAgent.toString());

        showProgress(""+mContext.getString(R.string.pleaseWait));

        RequestSubscribe requestSubscribeToNoor = new RequestSubscribe(mContext,apiAgent,"POST");
        requestSubscribeToNoor.setResponseListener(new RequestSubscribe.ResponseListener() {
            @Override
            public void onResponse(Object responseObj) {
                if (responseObj != null){
                    String responseText = (String)responseObj;
                    Log.d("addNoorTrack",""+responseText);
                    // Both checks are needed: a successful log of an uncharged answer still shows
                    // the retry message and does not advance.
                    if (responseText.equalsIgnoreCase("success") && is_charged.equalsIgnoreCase("y")){
                        // Clears the selection flags first. loadLimit then re-reads the allowance
                        // and shows the next question, or the limit message if none remain.
                        refreshChildData();
                        loadLimit();

                    }else {
                        SnackUtility.getInstance().showSnackBar(rlAnswer,"দুঃখিত আবার চেষ্টা করুন অথবা রিচার্জ করুন।",mContext.getResources().getString(R.string.ok));
                        SnackUtility.getInstance().setSnackListener(new SnackUtility.SnackListener() {
                            @Override
                            public void onSnackClickListener(View v) {
                                Log.d("debug","Data not send");
                            }
                        });
                    }

                }else {
                    SnackUtility.getInstance().showSnackBar(rlAnswer,"দুঃখিত আবার চেষ্টা করুন অথবা রিচার্জ করুন।",mContext.getResources().getString(R.string.ok));
                    SnackUtility.getInstance().setSnackListener(new SnackUtility.SnackListener() {
                        @Override
                        public void onSnackClickListener(View v) {
                            Log.d("debug","Data not send");
                        }
                    });
                }

                // Hidden after either branch, because this request showed its own progress overlay
                // after chargeQuiz had already hidden its one.
                hideProgress();

            }
        });
        requestSubscribeToNoor.execute();
    }

    private void selectOption(int clikIndex){
        // Single selection: every flag is cleared before the tapped option is marked.
        for (int i=0; i<quizOptinData.size(); i++){
            QuizOptionsModel quizOptionsModel = quizOptinData.get(i);
            quizOptionsModel.setSelect(false);
        }
        quizOptinData.get(clikIndex).setSelect(true);
        mDataAdapter.notifyDataSetChanged();

        // The option title must equal the stored right-answer string exactly, with case and
        // spacing included.
        if (quizOptinData.get(clikIndex).getTitle().equals(quizModels.get(position).getRightAnswer())){
            rlBtnWrongAns.setVisibility(View.GONE);
            rlBtnRightAns.setVisibility(View.VISIBLE);

            answerStatus = 1;
        }else {
            rlBtnWrongAns.setVisibility(View.VISIBLE);
            rlBtnRightAns.setVisibility(View.GONE);

            answerStatus = 0;
        }

        // Enabling Next is the only way to reach chargeQuiz, so an answer always exists before any
        // charge.
        disableEnableView(rlBtnNext,true);
    }

    /**
     * Fetches the user's quiz allowance and decides what to show. If no questions are held, it
     * starts loadQuizData. If the allowance is used up, it hides the question and options.
     * Otherwise it advances position to the next question. It runs at startup and after each
     * successfully logged, charged answer.
     */
    private void loadLimit(){
        if (!NetworkUtility.isNetworkAvailable(mContext)){
            SnackUtility.getInstance().showSnackBar(rlAnswer,mContext.getResources().getString(R.string.noInternet),mContext.getResources().getString(R.string.ok));
            SnackUtility.getInstance().setSnackListener(new SnackUtility.SnackListener() {
                @Override
                public void onSnackClickListener(View v) {
                    Log.d("debug","no internet connection");
                }
            });
            return;
        }

        String userPhone = AppPreference.getInstance(mContext).getString("userPhone");

        // This check needs only the phone; the subscribe type is checked later by chargeQuiz.
        if (userPhone == null || userPhone.isEmpty()){
            SnackUtility.getInstance().showSnackBar(rlAnswer,mContext.getResources().getString(R.string.quizSubscribeForGame),mContext.getResources().getString(R.string.ok));
            SnackUtility.getInstance().setSnackListener(new SnackUtility.SnackListener() {
                @Override
                public void onSnackClickListener(View v) {
                    Log.d("debug","no internet connection");

                    Intent intent = new Intent(mContext,SubscriptionActivity.class);
                    intent.putExtra("toolBarTitle","");
                    intent.putExtra("contentFileSawabId",AppConstant.getInstance(mContext).getSubscribeId());
                    mActivity.startActivity(intent);
                }
            });
            return;
        }

        // Add the country code to local 11-digit numbers
        if (userPhone.length() == 11){
            userPhone = "88"+userPhone;
        }

        final String requestParamValue[] = new String[]{
                ApiParams.getInstance(mContext).getAppId(),
                userPhone
        };

        final ApiAgent apiAgent = new ApiAgent(
                ApiParams.CONTENT_HOST_20 + "/mobsvc/CurrentQuizLimit.php",
                true,
                ApiParams.REQUEST_PARAM_QUIZ_LIMIT_API,
                requestParamValue,
                "data",
                ApiParams.RESPONSE_KEY_ARRAY_QUIZ_LIMIT_API
        );

        showProgress(""+mContext.getString(R.string.pleaseWait));

        RequestForResponse requestData = new RequestForResponse(mContext,apiAgent,"POST");
        requestData.setResponseListener(new RequestForResponse.ResponseListener() {
            @Override
            public void onResponse(Object responseObj) {
                hideProgress();

                if (responseObj != null){
                    String responseText = (String) responseObj;

                    Log.d("responseQuiz",""+responseText);

                    DataParser dataParser = new DataParser();

                    // A null reply, or one without a "data" object, leaves the counters and the
                    // screen as they were.
                    JSONObject jsonObject = dataParser.getJSONByIndex(responseText,"data");

                    if (jsonObject != null){
                        String result[] = dataParser.getSingleData(jsonObject.toString(),ApiParams.RESPONSE_KEY_ARRAY_QUIZ_LIMIT_API);

                        try {
                            // Other lengths keep the previous values. On the first call these are
                            // all 0, so playableNoOfQuiz is 0 and the limit message shows.
                            if (result.length == 4){
                                currently_applicable = Integer.parseInt(result[0]);
                                current_count = Integer.parseInt(result[1]);
                                current_limit = Integer.parseInt(result[2]);
                                limit_status = Integer.parseInt(result[3]);

                                playableNoOfQuiz = current_limit - current_count;
                            }

                            // On the first call quizModels is still null, so the fetch starts
                            // here. The advance branch below is skipped, and loadQuizData shows
                            // the first question itself when its reply arrives.
                            if (quizModels == null || quizModels.size() <= 0){
                                loadQuizData();
                            }

                            // Limit reached: hide the question and show the limit message
                            if (playableNoOfQuiz <= 0){
                                txtVwQzLmt.setVisibility(View.VISIBLE);
                                txtVwQuestion.setVisibility(View.GONE);
                                rlAnswer.setVisibility(View.GONE);
                                // INVISIBLE keeps the option list's space in the layout, while the
                                // question text is fully removed with GONE.
                                rclVwQuestionOptions.setVisibility(View.INVISIBLE);
                            }else if (quizModels != null){
                                // With 10 questions, position 8 becomes 9. At position 9, 9+1 is
                                // not less than 10, so position wraps to 0 and the list is
                                // reshuffled, giving a new order each round.
                                if (position+1 < quizModels.size()){
                                    ++position;
                                    setOptionList(quizModels.get(position),position);
                                }else {
                                    position = 0;
                                    Collections.shuffle(quizModels);
                                    if (quizModels.size()>0){
                                        setOptionList(quizModels.get(position),position);
                                    }
                                }
                            }

                        }catch (Exception e){
                            Log.e("QuizLimit","invalid limit data",e);
                        }

                        Log.d("QuizLimit",""+ Arrays.toString(result));
                    }
                }
            }
        });
        requestData.execute();
    }

    /**
     * Fetches the question set named by AppConstant's quiz id. Each row becomes a QuizModel built
     * from its first two values. The list is shuffled and its first question is shown. A null or
     * empty reply leaves quizModels unchanged and shows nothing new.
     */
    private void loadQuizData(){
        if (!NetworkUtility.isNetworkAvailable(mContext)){
            SnackUtility.getInstance().showSnackBar(rlAnswer,mContext.getResources().getString(R.string.noInternet),mContext.getResources().getString(R.string.ok));
            SnackUtility.getInstance().setSnackListener(new SnackUtility.SnackListener() {
                @Override
                public void onSnackClickListener(View v) {
                    Log.d("debug","no internet connection");
                }
            });
            return;
        }

        String quizSetId = AppConstant.getInstance(mContext).getQuizId();

        final String requestParamValue[] = new String[]{
                ApiParams.getInstance(mContext).getAppId(),
                quizSetId
        };

        final ApiAgent apiAgent = new ApiAgent(
                ApiParams.CONTENT_HOST_20 + "/mobsvc/ContentList.php",
                true,
                ApiParams.REQUEST_PARAM_QUIZ_API,
                requestParamValue,
                "contentlist",
                ApiParams.RESPONSE_KEY_ARRAY_QUIZ_API
        );

        showProgress(""+mContext.getString(R.string.pleaseWait));

        RequestData requestData = new RequestData(mContext,apiAgent);
        requestData.setResponseListener(new RequestData.ResponseListener() {
            @Override
            public void onResponse(Object responseObj) {
                ArrayList<String[]> datas;

                if (responseObj != null){
                    datas = (ArrayList<String[]>) responseObj;

                    if (datas != null && datas.size()>0){
                        Log.d("responseQuiz","size: "+datas.size());

                        // A fresh list replaces any earlier questions, so a refetch never mixes
                        // question sets.
                        quizModels = new ArrayList<>();
                        if (datas.size() == 0){
                            txtVwNotLoading.setVisibility(View.VISIBLE);
                            return;
                        }

                        for (String []data: datas) {
                            QuizModel quizModel = new QuizModel(data[0],data[1]);
                            quizModels.add(quizModel);
                        }

                        // The order is reset before shuffling, so display starts at the first
                        // question of the new order.
                        position = 0;
                        if (quizModels != null){
                            Collections.shuffle(quizModels);
                            if (quizModels.size()>0){
                                setOptionList(quizModels.get(position),position);
                            }
                        }
                    }
                }

                // The progress overlay is hidden whatever the reply was, so a failed fetch does
                // not leave the screen blocked.
                hideProgress();
            }
        });
        requestData.execute();
    }

    /**
     * Disabled views are drawn at half opacity (0.5) and enabled ones at full opacity, so the
     * state is visible as well as enforced. A null view is ignored.
     */
    private void disableEnableView(View view, boolean isEnable){
        if (view != null){
            if (isEnable){
                view.setAlpha(1);
            }else {
                view.setAlpha((float) 0.5);
            }

            view.setEnabled(isEnable);
        }
    }

    /**
     * Shows a question and resets the per-question state: the options list, the answer panel, the
     * Next button and the tap lock. A null model leaves the screen unchanged.
     */
    public void setOptionList(QuizModel quizModel, int index){
        if (quizModel != null){
            txtVwQuestion.setText(quizModel.getTitle());
            quizOptinData.clear();
            quizOptinData.addAll(quizModel.getAnswerSet());
            // The options are shuffled on every display, so the right answer's place in the list
            // varies.
            Collections.shuffle(quizOptinData);
            Log.d("QuizOption",quizOptinData.size()+"\n--\n"+quizModel.toString());
            mDataAdapter.notifyDataSetChanged();

            rlAnswer.setVisibility(View.GONE);
            disableEnableView(rlBtnNext,false);
            // Clearing the lock here is what lets option taps through again after a Next press.
            isClickedItem = false;
        }
    }

    /**
     * Counts the answer and adds its points only when charged. For example, a score of 10 over 5
     * answers becomes 12 over 6 for a right answer, or 10 over 6 for a wrong one. An uncharged
     * answer changes neither value.
     */
    private void updateScore(String is_charged){
        int oldScore = AppPreference.getInstance(mContext).getInteger("quizTotalScore");
        int oldAnswer = AppPreference.getInstance(mContext).getInteger("quizTotalAnswer");

        if (is_charged.equalsIgnoreCase("y")){
            oldAnswer++;
            // A right answer is worth two points
            if (answerStatus == 1){
                oldScore += 2;
            }

            AppPreference.getInstance(mContext).setInteger("quizTotalScore",oldScore);
            AppPreference.getInstance(mContext).setInteger("quizTotalAnswer",oldAnswer);
            setScore();
        }
    }

    private void setScore() {
        // The total is read back from preferences rather than a field, so it reflects the latest
        // stored value.
        int oldScore = AppPreference.getInstance(mContext).getInteger("quizTotalScore");
        txtVwScore.setText(""+mContext.getString(R.string.quizYourScore)+" "+oldScore);
    }

    private void analyticTracking(String responseText,String userPhone,String userLsPiId,String quizId,int answerStatus){
        // The answer status is sent as a string, along with the raw reply text, which may be null.
        CustomGoogleAnalytics.getInstance(mActivity).quizChargeAnalytic(userPhone,""+answerStatus,userLsPiId,responseText,quizId);
    }

    /**
     * Clears the selection flags without notifying the adapter. The display catches up at the next
     * notifyDataSetChanged, which setOptionList issues.
     */
    private void refreshChildData(){
        for (int i=0; i<quizOptinData.size(); i++){
            QuizOptionsModel quizOptionsModel = quizOptinData.get(i);
            quizOptionsModel.setSelect(false);
        }
    }

    public void showProgress(String msg){
        // Both overlay methods do nothing until initView has found the progress views.
        if (mRlvLoutProgress !=null && mTvProgressTxt!=null){
            mRlvLoutProgress.setVisibility(View.VISIBLE);
            mTvProgressTxt.setText(msg);
        }
    }

    public void hideProgress(){
        if (mRlvLoutProgress !=null && mTvProgressTxt!=null){
            mRlvLoutProgress.setVisibility(View.GONE);
            mTvProgressTxt.setText("");
        }
    }
}
