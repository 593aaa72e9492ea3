/*
 * Shows a quiz hub screen with the user's total quiz score and answered count, and gates
 * navigation to the quiz, score board and leaderboard screens. Each onResume calls reloadScore,
 * which starts an asynchronous quiz-log request through loadData and immediately shows the totals
 * cached in AppPreference. When the response arrives, its callback recomputes both totals, updates
 * the text views and overwrites the cache. The three navigation handlers run the same ordered
 * checks: network available, stored subscription type and phone present, phone prefix test in
 * isAirtelUser, then a free-use or subscribed flag, falling back to SubscriptionActivity. The time
 * from onCreate to onDestroy is reported to analytics.
 */
package com.ixronix.noor.activitys.featureactivity.quiz.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixronix.noor.R;
import com.ixronix.noor.activitys.comonactivity.ToolBarActivity;
import com.ixronix.noor.activitys.featureactivity.home.MainActivity;
import com.ixronix.noor.activitys.featureactivity.quiz.model.QuizLogModel;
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

public class QuizActivity extends ToolBarActivity {
    private TextView txtVwMotScore, txtVwMotAnswer;
    private RelativeLayout rlBtnPlayQuiz, rlBtnQuizScore, rlBtnLeaderBoard, mRlvLoutProgress;
    private Activity mActivity;
    private Context mContext;
    private TextView mTvProgressTxt;
    private LinearLayout llTermsCondition, llHome;
    /**
     * Both prefixes are matched with startsWith against the stored phone, so a number is caught
     * whether or not it already carries the leading "88" that loadData adds to 11-character
     * numbers.
     */
    private final String airtelNumberPrefix1 = "88016", airtelNumberPrefix2 = "016";
    /**
     * Rebuilt from scratch on every non-empty quiz-log response; only rows with a non-empty quiz
     * id are kept.
     */
    private ArrayList<QuizLogModel> quizLogModels;
    /**
     * Shared by reloadScore and the response callback; both reset these to zero before use, so
     * counts never accumulate across resumes.
     */
    private int totalAns;
    private int totalScore;
    /**
     * Wall-clock milliseconds captured in onCreate; onDestroy measures the screen's lifetime from
     * this value.
     */
    private long timeA;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mActivity = this;
        Calendar cal = Calendar.getInstance();
        timeA = cal.getTimeInMillis();
        // initView must run before initListeners, because the listeners are attached to views
        // looked up there and would otherwise be null.
        initVariable();
        initView();
        setToolbar();
        initListeners();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on first display and on every return from a child screen, so the totals refresh
        // after a quiz is played.
        reloadScore();

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The span between timeA and now, formatted by CalendarUtility.timeDistance, is logged
        // under this activity's local class name.
        CalendarUtility calNew = new CalendarUtility();
        Calendar aNalendar = Calendar.getInstance();
        String timeDistance = calNew.timeDistance(timeA, aNalendar.getTimeInMillis());
        CustomFirebaseAnalytics.getInstance(mActivity).setActionEventTimeStamp(
                mActivity.getLocalClassName() + "", timeDistance);
    }
    /**
     * initialize all variable
     */
    private void initVariable() {
        mContext = this;
    }
    /**
     * initialize fields and views
     */
    private void initView() {
        setContentView(R.layout.activity_quiz);
        txtVwMotScore = findViewById(R.id.txtVwMotScore);
        txtVwMotAnswer = findViewById(R.id.txtVwMotAnswer);
        rlBtnPlayQuiz = findViewById(R.id.rlBtnPlayQuiz);
        rlBtnQuizScore = findViewById(R.id.rlBtnQuizScore);
        rlBtnLeaderBoard = findViewById(R.id.rlBtnLeaderBoard);
        mRlvLoutProgress = findViewById(R.id.rlvLoutProgress);
        mTvProgressTxt = findViewById(R.id.tvProgressTxt);
        // Called only after both progress views are found, so the overlay starts hidden; earlier,
        // the null guard in hideProgress would make it a no-op.
        hideProgress();
        llTermsCondition = findViewById(R.id.llTermsCondition);
        llHome = findViewById(R.id.llHome);
    }
    /**
     * initialize listeners
     */
    private void initListeners() {
        rlBtnPlayQuiz.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                playQuiz();
            }
        });
        rlBtnQuizScore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                gotoScoreActivity();
            }
        });
        llTermsCondition.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                termsConditions();
            }
        });

        rlBtnLeaderBoard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startLeaderBoard();
            }
        });

        llHome.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                goHome();
            }
        });

    }

    /**
     * start leaderboard activity
     */
    private void startLeaderBoard() {
        // Offline: the snack's OK only logs. SnackUtility is used as a singleton, so setting a
        // listener replaces whatever listener an earlier snack left behind.
        if (!NetworkUtility.isNetworkAvailable(mContext)) {
            SnackUtility.getInstance().showSnackBar(rlBtnQuizScore, mContext.getResources().getString(R.string.noInternet),
                    mContext.getResources().getString(R.string.ok));
            SnackUtility.getInstance().setSnackListener(new SnackUtility.SnackListener() {
                @Override
                public void onSnackClickListener(View view) {
                    Log.d("debug", "no internet connection");
                }
            });
            return;
        }

        String userIsSubscribeType = AppPreference.getInstance(mContext).getString("subscribeType");
        String userPhn = AppPreference.getInstance(mContext).getString("userPhone");
        // Only presence is checked. A null subscription type, or a null or empty phone, shows a
        // snack whose OK opens SubscriptionActivity; an empty subscription type still passes.
        if (userIsSubscribeType == null || userPhn == null || userPhn.isEmpty()) {

            SnackUtility.getInstance().showSnackBar(rlBtnQuizScore, mContext.getResources().getString(R.string.quizSubscribeForGame),
                    mContext.getResources().getString(R.string.ok));

            SnackUtility.getInstance().setSnackListener(new SnackUtility.SnackListener() {
                @Override
                public void onSnackClickListener(View view) {
                    Log.d("debug", "no internet connection");
                    Intent intent = new Intent(mContext, SubscriptionActivity.class);
                    intent.putExtra("toolBarTitle", "");
                    intent.putExtra("contentFileSawabId",
                            AppConstant.getInstance(mContext).getSubscribeId());
                    mContext.startActivity(intent);
                }
            });

            return;
        }
        // isAirtelUser shows its own snack, so returning here just stops navigation. The phone is
        // tested as stored, without the "88" normalization that loadData applies.
        if (isAirtelUser(userPhn)) {
            return;
        }

        String userIsSevenFreeUse = AppPreference.getInstance(mContext).getString("is7DayFreeUseActive");
        // Either flag is enough to proceed. The free-use value must equal the exact literal and
        // the subscription flag must be "Y"; both comparisons are case-sensitive, and a null value
        // counts as false.
        boolean isFreeUser = (userIsSevenFreeUse != null && userIsSevenFreeUse.equals("1AK"));

        String userIsSubscribe = AppPreference.getInstance(mContext).getString("userIsSubscribe");
        boolean isSubscribeUser = (userIsSubscribe != null && userIsSubscribe.equals("Y"));
        if (!isFreeUser && !isSubscribeUser) {
            Intent intent = new Intent(mContext, SubscriptionActivity.class);
            intent.putExtra("toolBarTitle", "");
            intent.putExtra("contentFileSawabId",
                    AppConstant.getInstance(mContext).getSubscribeId());
            mContext.startActivity(intent);
        } else {
            // Reached only after every check above passes; the leaderboard gets an empty toolbar
            // title.
            Intent intent = new Intent(mContext, LeaderboardActivity.class);
            intent.putExtra("toolBarTitle", "");
            startActivity(intent);
        }
    }


    /**
     * return to main activity
     */
    private void goHome() {
        Intent home = new Intent(mContext, MainActivity.class);
        // CLEAR_TOP brings an existing MainActivity forward and removes the activities above it;
        // finish() also ends this screen so it is not left in the back stack.
        home.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(home);
        finish();
    }

    /**
     * show terms conditions web page
     */
    private void termsConditions() {
        // Terms and conditions need only a network connection; unlike the other handlers, they
        // have no subscription or phone checks.
        if (!NetworkUtility.isNetworkAvailable(mContext)) {
            SnackUtility.getInstance().showSnackBar(rlBtnQuizScore, mContext.getResources().getString(R.string.noInternet),
                    mContext.getResources().getString(R.string.ok));
            SnackUtility.getInstance().setSnackListener(new SnackUtility.SnackListener() {
                @Override
                public void onSnackClickListener(View view) {
                    Log.d("debug", "no internet connection");
                }
            });
            return;
        }
        Intent intent = new Intent(mContext, TermsConditionsActivity.class);
        intent.putExtra("webTramsUrl", "https://docs.google.com/document/d/e/2PACX-1vTUEF5bFt8Gv2bP-hZUf7_Pzl2xKJIh-mWR4zDaZWQh4L1ThI9F5PaPVPaDD3TxIK0P4JlvhgTn-Slm/pub");
        startActivity(intent);
    }

    /**
     * Set action bar title and back button
     */
    private void setToolbar() {
        initCommonView();
        enableBackButton();
    }

    /**
     * start play quiz activity
     */
    private void playQuiz() {
        // Runs the same gating sequence as startLeaderBoard; only the final destination differs,
        // QuizOptionActivity, which is started with no extras.
        if (!NetworkUtility.isNetworkAvailable(mContext)) {
            SnackUtility.getInstance().showSnackBar(rlBtnQuizScore, mContext.getResources().getString(R.string.noInternet),
                    mContext.getResources().getString(R.string.ok));
            SnackUtility.getInstance().setSnackListener(new SnackUtility.SnackListener() {
                @Override
                public void onSnackClickListener(View view) {
                    Log.d("debug", "no internet connection");
                }
            });
            return;
        }

        String userIsSubscribeType = AppPreference.getInstance(mContext).getString("subscribeType");
        String userPhn = AppPreference.getInstance(mContext).getString("userPhone");
        if (userIsSubscribeType == null || userPhn == null || userPhn.isEmpty()) {

            SnackUtility.getInstance().showSnackBar(rlBtnQuizScore, mContext.getResources().getString(R.string.quizSubscribeForGame),
                    mContext.getResources().getString(R.string.ok));

            SnackUtility.getInstance().setSnackListener(new SnackUtility.SnackListener() {
                @Override
                public void onSnackClickListener(View view) {
                    Log.d("debug", "no internet connection");
                    Intent intent = new Intent(mContext, SubscriptionActivity.class);
                    intent.putExtra("toolBarTitle", "");
                    intent.putExtra("contentFileSawabId",
                            AppConstant.getInstance(mContext).getSubscribeId());
                    mContext.startActivity(intent);
                }
            });

            return;
        }
        if (isAirtelUser(userPhn)) {
            return;
        }

        String userIsSevenFreeUse = AppPreference.getInstance(mContext).getString("is7DayFreeUseActive");
        boolean isFreeUser = (userIsSevenFreeUse != null && userIsSevenFreeUse.equals("1AK"));

        String userIsSubscribe = AppPreference.getInstance(mContext).getString("userIsSubscribe");
        boolean isSubscribeUser = (userIsSubscribe != null && userIsSubscribe.equals("Y"));
        if (!isFreeUser && !isSubscribeUser) {
            Intent intent = new Intent(mContext, SubscriptionActivity.class);
            intent.putExtra("toolBarTitle", "");
            intent.putExtra("contentFileSawabId",
                    AppConstant.getInstance(mContext).getSubscribeId());
            mContext.startActivity(intent);
        } else {
            Intent intent = new Intent(mContext, QuizOptionActivity.class);
            startActivity(intent);
        }
    }

    /**
     * start quiz score activity
     */
    private void gotoScoreActivity() {
        // Same gating sequence again; here ScoreBoardActivity also receives the subscribe id extra
        // that is passed to SubscriptionActivity.
        if (!NetworkUtility.isNetworkAvailable(mContext)) {
            SnackUtility.getInstance().showSnackBar(rlBtnQuizScore, mContext.getResources().getString(R.string.noInternet),
                    mContext.getResources().getString(R.string.ok));
            SnackUtility.getInstance().setSnackListener(new SnackUtility.SnackListener() {
                @Override
                public void onSnackClickListener(View view) {
                    Log.d("debug", "no internet connection");
                }
            });
            return;
        }


        String userIsSubscribeType = AppPreference.getInstance(mContext).getString("subscribeType");
        String userPhn = AppPreference.getInstance(mContext).getString("userPhone");
        if (userIsSubscribeType == null || userPhn == null || userPhn.isEmpty()) {

            SnackUtility.getInstance().showSnackBar(rlBtnQuizScore, mContext.getResources().getString(R.string.quizSubscribeForGame),
                    mContext.getResources().getString(R.string.ok));

            SnackUtility.getInstance().setSnackListener(new SnackUtility.SnackListener() {
                @Override
                public void onSnackClickListener(View view) {
                    Log.d("debug", "no internet connection");
                    Intent intent = new Intent(mContext, SubscriptionActivity.class);
                    intent.putExtra("toolBarTitle", "");
                    intent.putExtra("contentFileSawabId",
                            AppConstant.getInstance(mContext).getSubscribeId());
                    mContext.startActivity(intent);
                }
            });

            return;
        }
        if (isAirtelUser(userPhn)) {
            return;
        }

        String userIsSevenFreeUse = AppPreference.getInstance(mContext).getString("is7DayFreeUseActive");
        boolean isFreeUser = (userIsSevenFreeUse != null && userIsSevenFreeUse.equals("1AK"));

        String userIsSubscribe = AppPreference.getInstance(mContext).getString("userIsSubscribe");
        boolean isSubscribeUser = (userIsSubscribe != null && userIsSubscribe.equals("Y"));

        if (!isFreeUser && !isSubscribeUser) {
            Intent intent = new Intent(mContext, SubscriptionActivity.class);
            intent.putExtra("toolBarTitle", "");
            intent.putExtra("contentFileSawabId",
                    AppConstant.getInstance(mContext).getSubscribeId());
            mContext.startActivity(intent);
        } else {
            Intent intent = new Intent(mContext, ScoreBoardActivity.class);
            intent.putExtra("toolBarTitle", "");
            intent.putExtra("contentFileSawabId",
                    AppConstant.getInstance(mContext).getSubscribeId());
            startActivity(intent);
        }
    }
    /**
     * load my score
     */
    private void loadData() {
        // There is no network check here, and only the phone is required, not the subscription
        // type.
        String userPhn = AppPreference.getInstance(mContext).getString("userPhone");
        if (userPhn == null || userPhn.isEmpty()) {
            SnackUtility.getInstance().showSnackBar(rlBtnQuizScore, mContext.getResources().getString(R.string.quizSubscribeForGame),
                    mContext.getResources().getString(R.string.ok));
            SnackUtility.getInstance().setSnackListener(new SnackUtility.SnackListener() {
                @Override
                public void onSnackClickListener(View view) {
                    Log.d("debug", "no internet connection");
                    Intent intent = new Intent(mContext, SubscriptionActivity.class);
                    intent.putExtra("toolBarTitle", "");
                    intent.putExtra("contentFileSawabId",
                            AppConstant.getInstance(mContext).getSubscribeId());
                    mContext.startActivity(intent);
                }
            });

            return;

        } else if (userPhn.length() == 11) {

            // prepend the country code to a local number
            userPhn = "88" + userPhn;

        }

        // After normalization, an 11-character number starting "016" becomes "88016…" and still
        // matches the first prefix. Because reloadScore runs on every resume, such users see this
        // snack each time the screen is shown.
        if (isAirtelUser(userPhn)) {
            return;
        }

        // The app id and the normalized phone are passed positionally alongside
        // REQUEST_PARAM_QUIZ_LOG_API, so their order must match that key list.
        String[] params = {ApiParams.getInstance(mContext).getAppId(), userPhn};
        ApiAgent apiAgent = new ApiAgent(ApiParams.CONTENT_HOST_24 + "/mobsvc/QuizLog.php", true,
                ApiParams.REQUEST_PARAM_QUIZ_LOG_API,
                params, "data",
                ApiParams.RESPONSE_KEY_ARRAY_QUIZ_LOG_API);
        Log.d("apiAgent", apiAgent.toString());
        // The overlay is shown before the request. hideProgress runs inside the callback for both
        // empty and non-empty results.
        showProgress("" + mContext.getString(R.string.pleaseWait));
        RequestData data = new RequestData(mContext, apiAgent);
        data.setResponseListener(new RequestData.ResponseListener() {
            @Override
            public void onResponse(Object result) {

                // The result is cast unchecked to a list of string arrays, one per log row, and
                // each row becomes a QuizLogModel. A null or empty list leaves the cached values
                // already on screen and in preferences untouched.
                ArrayList<String[]> arrayList = (ArrayList<String[]>) result;
                if (arrayList != null && arrayList.size() > 0) {

                    Log.d("responseQuiz", "size: " + arrayList.size());
                    quizLogModels = new ArrayList<>();
                    totalAns = 0;
                    totalScore = 0;

                    for (int i = 0; i < arrayList.size(); i++) {

                        QuizLogModel quizLogModel = new QuizLogModel(arrayList.get(i));

                        // Rows with a null or empty quiz id are skipped entirely and count toward
                        // neither total.
                        if (quizLogModel.getQuiz_id() != null && !quizLogModel.getQuiz_id().isEmpty()) {

                            quizLogModels.add(quizLogModel);
                            // Only charged rows count. totalAns counts charged rows, and
                            // totalScore counts charged rows whose answer_status is above zero.
                            // Example: four kept rows, three charged, two of those with
                            // answer_status 1, gives totalAns 3 and totalScore 2 before doubling.
                            if ((quizLogModel.getIs_charged()).equalsIgnoreCase("y")) {
                                totalAns++;
                            }
                            if (quizLogModel.getAnswer_status() > 0
                                    && (quizLogModel.getIs_charged()).equalsIgnoreCase("y")) {
                                totalScore++;
                            }
                        }
                    }


                    // every correct charged answer is worth two points
                    totalScore = totalScore * 2;
                    // With the example above, the screen shows score 4 and answers 3. Caching
                    // these lets the next reloadScore show them before its own request returns.
                    txtVwMotScore.setText("" + totalScore);
                    txtVwMotAnswer.setText("" + totalAns);
                    AppPreference.getInstance(mContext).setInteger("quizTotalScore", totalScore);
                    AppPreference.getInstance(mContext).setInteger("quizTotalAnswer", totalAns);
                }
                hideProgress();
            }
        });
        data.execute();
    }

    /**
     * update my score on screen
     */
    private void reloadScore() {
        // loadData is asynchronous, so the lines after it read the cache written by a previous
        // response; the fresh totals replace them only when the callback fires.
        totalScore = 0;
        totalAns = 0;
        loadData();
        int preScore = AppPreference.getInstance(mContext).getInteger("quizTotalScore");
        // loadData only ever stores doubled, and therefore even, scores. A stored 1 is treated
        // like a negative value and reset to 0, both in preferences and on screen.
        if (preScore < 0 || preScore == 1) {
            AppPreference.getInstance(mContext).setInteger("quizTotalScore", 0);
            preScore = 0;
        }

        int preAnswer = AppPreference.getInstance(mContext).getInteger("quizTotalAnswer");
        if (preAnswer < 0) {
            AppPreference.getInstance(mContext).setInteger("quizTotalAnswer", 0);
            preAnswer = 0;
        }

        // The guards cover a call made before initView has looked up the text views.
        if (txtVwMotScore != null)
            txtVwMotScore.setText("" + preScore);
        if (txtVwMotAnswer != null)
            txtVwMotAnswer.setText("" + preAnswer);
    }

    /**
     * check airtel user
     */
    private boolean isAirtelUser(String userPhn) {
        // userPhn must be non-null; every caller checks for null before calling. On a match the
        // snack is shown here, and callers just return on true.
        if ((userPhn.startsWith(airtelNumberPrefix1) || userPhn.startsWith(airtelNumberPrefix2))) {
            SnackUtility.getInstance().showSnackBar(rlBtnQuizScore, mContext.getResources().getString(R.string.quizOnlyFor),
                    mContext.getResources().getString(R.string.ok));
            return true;
        }
        return false;
    }

    /**
     * show progressbar
     */
    public void showProgress(String string) {
        // Both views must be found for either one to change, so a call before initView does
        // nothing. The text set here is cleared again by hideProgress.
        if (mRlvLoutProgress != null && mTvProgressTxt != null) {
            mRlvLoutProgress.setVisibility(View.VISIBLE);
            mTvProgressTxt.setText(string);
        }

    }

    /**
     * Hide progressbar
     */
    public void hideProgress() {
        if (mRlvLoutProgress != null && mTvProgressTxt != null) {
            mRlvLoutProgress.setVisibility(View.GONE);
            mTvProgressTxt.setText("");
        }
    }
}
