/*
 * Shows the user's azan competition profile (name, phone, position, votes, level) above a
 * two-column grid of participant recordings. onCreate ends with getProfile, which posts the stored
 * phone number. On success, setValues fills the header, reads the nested competition settings and
 * replaces the shared mResponseData list that the adapter displays. Tapping an item passes the
 * whole list to the player utility at that position. Tapping a vote posts a voting request and
 * then reloads the profile. A missing phone or a "false" profile reply sends the user to the
 * profile activity and closes this one. Time spent on screen, from onCreate to onDestroy, is
 * reported to analytics.
 */
package com.ixronix.noor.activitys.featureactivity.azan_competition;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ixronix.noor.R;
import com.ixronix.noor.activitys.comonactivity.ToolBarActivity;
import com.ixronix.noor.activitys.featureactivity.LoginRobiOtpActivity;
import com.ixronix.noor.activitys.featureactivity.noorplayer.NoorPlayerActivityUtility;
import com.ixronix.noor.activitys.featureactivity.quiz.activity.TermsConditionsActivity;
import com.ixronix.noor.appdata.preferences.AppPreference;
import com.ixronix.noor.appfile.CustomFirebaseAnalytics;
import com.ixronix.noor.appfile.CustomGoogleAnalytics;
import com.ixronix.noor.networkmodule.apiparams.ApiAgent;
import com.ixronix.noor.networkmodule.apiparams.ApiParams;
import com.ixronix.noor.networkmodule.network.NetworkUtility;
import com.ixronix.noor.networkmodule.parser.DataParser;
import com.ixronix.noor.networkmodule.requests.RequestForResponse;
import com.ixronix.noor.utility.CalendarUtility;
import com.ixronix.noor.utility.SnackUtility;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;

public class AzanCompetitionLeaderboardActivity extends ToolBarActivity {

    private Context mContext;
    private Activity mActivity;
    private RelativeLayout mRlvLoutProgress;
    private TextView mTvProgressTxt;
    private RecyclerView mRecycleV;
    /**
     * This is the same list instance given to the adapter, so it must be changed in place and
     * followed by a notify call.
     */
    private ArrayList<ParticipantsAudioModel> mResponseData;
    /**
     * Only ever set to true, by setValues; it stays true for the life of the activity once the
     * server enables voting.
     */
    private boolean isShowVoteOption;

    private GridLayoutManager mLayoutManager;
    private RecyclerView.Adapter mDataAdapter;
    private TextView txtLdrBrdTitle, txtVwName, txtVwPhone, txtVwNumberOfPosition, txtVwNumberOfVote, txtVwNumberOfLevel;
    private TextView tvTermsCondTitle;

    private LinearLayout llRecorder;

    /**
     * Null until a profile reply succeeds; voting refuses to send while it is null.
     */
    private String myUserId;

    private LinearLayout llBtnHmDanKorun;
    /**
     * Start time in milliseconds, captured in onCreate and compared in onDestroy.
     */
    private long timeA;

    /**
     * Default competition id sent with votes until setValues replaces it from the competition
     * info.
     */
    private String mCompetitionId = "1";
    private String mainMenuId;
    private String subMenuId;
    private String mToolBarText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        timeA = Calendar.getInstance().getTimeInMillis();

        // Order matters. initialValue must run before setToolbar because it supplies mToolBarText.
        // initialView and initFunctionality must run before initialListener, which uses their
        // views and adapter. getProfile comes last because it uses the progress views.
        initialValue();
        initialView();
        hideKeyboard();
        initFunctionality();
        setToolbar();
        initialListener();
        getProfile();
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Time on screen is the difference between timeA and now, formatted by timeDistance and
        // sent under this activity's class name.
        long timeB = Calendar.getInstance().getTimeInMillis();
        String distanceTimes = new CalendarUtility().timeDistance(timeA, timeB);
        CustomFirebaseAnalytics.getInstance(mActivity).setActionEventTimeStamp(mActivity.getLocalClassName()+"", distanceTimes);
    }

    private void setFullScreen(){
        // If setting the flag throws, the failure is logged and the window keeps its normal mode.
        try {
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }catch (Exception e){
            Log.d("test", "Ex: No full screen: "+e.toString());
        }
    }

    private void initialValue() {
        mContext = this;
        mActivity = this;
        CustomGoogleAnalytics.getInstance(AzanCompetitionLeaderboardActivity.this).setAction(mActivity.getLocalClassName());
        CustomFirebaseAnalytics.getInstance(mActivity).setAction(mActivity.getLocalClassName());
        // Missing extras simply leave these fields null. The "contentFileSawabId" extra is stored
        // in mainMenuId.
        try {
            mToolBarText = getIntent().getStringExtra("toolBarTitle");
            mainMenuId = getIntent().getStringExtra("contentFileSawabId");
            subMenuId = getIntent().getStringExtra("subMenuId");
            subMenuId = getIntent().getStringExtra("subMenuId");
        }catch (Exception e){
            Log.d("debug", "ExceptionRingtone: "+e.toString());
        }
    }

    private void initialView() {
        setContentView(R.layout.activity_azan_competition_leaderboard);
        mRlvLoutProgress = findViewById(R.id.rlvLoutProgress);
        mTvProgressTxt = findViewById(R.id.tvProgressTxt);
        hideProgress();

        txtVwName = findViewById(R.id.txtVwName);
        txtVwPhone = findViewById(R.id.txtVwPhone);
        txtVwNumberOfPosition = findViewById(R.id.txtVwNumberOfPosition);
        txtVwNumberOfVote = findViewById(R.id.txtVwNumberOfVote);
        txtVwNumberOfLevel = findViewById(R.id.txtVwNumberOfLevel);
        tvTermsCondTitle = findViewById(R.id.tvTermsCondTitle);

        llRecorder = findViewById(R.id.llRecorder);
        // The recorder button starts hidden; setValues decides later whether to show it.
        llRecorder.setVisibility(View.GONE);
    }

    private void initFunctionality(){
        mRecycleV = findViewById(R.id.mRecycleVw);
        // Two columns; the adapter receives mResponseData itself, which later updates rely on.
        mLayoutManager = new GridLayoutManager(mActivity, 2);
        mRecycleV.setLayoutManager(mLayoutManager);
        mResponseData = new ArrayList<>();
        mDataAdapter = new ParticipantContentListAdapter(mContext, mResponseData);
        mRecycleV.setAdapter(mDataAdapter);
    }

    private void setToolbar() {
        initCommonView();
        enableBackButton();
        // The title is replaced only when the extra is non-empty; otherwise the toolbar keeps its
        // default title.
        if(mToolBarText!= null && mToolBarText.length()>0){
            setTitle(mToolBarText);
        }

    }

    private void initialListener(){
        tvTermsCondTitle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, TermsConditionsActivity.class);
                intent.putExtra("webTramsUrl", "https://azan-app.example/azan-terms-conditions.php");
                startActivity(intent);
            }
        });



        llRecorder.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(mContext, AzanCompetitionRecorderActivity.class);
                startActivity(intent);
                // Finishing here means returning from the recorder does not come back to this
                // screen.
                finish();
            }
        });

        ((ParticipantContentListAdapter) mDataAdapter).setOnItemClickListener(new ParticipantContentListAdapter.ListItemClickListener() {
            @Override
            public void onItemClick(int pos, View v) {

                NoorPlayerActivityUtility noorPlayerActivityUtility = NoorPlayerActivityUtility.getInstence(mContext);
                // The whole current list is converted for the player, with pos as the starting
                // entry, so playback can move through the other recordings.
                noorPlayerActivityUtility.sqitchToNoorPlayer(noorPlayerActivityUtility.azanRecordsToNoorMidiaPlayer(mResponseData), mContext, pos);
            }
        });

        ((ParticipantContentListAdapter) mDataAdapter).setOnVotingItemClickListener(new ParticipantContentListAdapter.ListVotingItemClickListener() {
            @Override
            public void onItemClick(int pos, View v) {
                callVotingAPI(mResponseData.get(pos));
            }
        });
    }

    /**
     * Runs its checks in a fixed order: no model, already voted, no network, then missing ids.
     * Each failure returns before any request is made. The parameter order voter, voted user,
     * audio, competition must match REQUEST_PARAM_VOTING_API.
     */
    private void callVotingAPI(ParticipantsAudioModel participantsAudioModel) {

        if(participantsAudioModel == null){
            return;
        }

        // A model already marked as voted only shows a message; no request is sent.
        if(participantsAudioModel.getVoted()){
            Toast.makeText(mContext, "\u09aa\u09c2\u09b0\u09cd\u09ac\u09c7 \u09ad\u09cb\u099f \u09a6\u09c7\u0993\u09df\u09be \u09b9\u09df\u09c7\u099b\u09c7 ", Toast.LENGTH_SHORT).show();
            return;
        }

        if (!NetworkUtility.isNetworkAvailable(mContext)) {
            SnackUtility.getInstance().showSnackBar(mRlvLoutProgress
                    , mContext.getResources().getString(R.string.noInternet), mContext.getResources().getString(R.string.retry));
            // The snack action only shows a toast; it does not resend the vote.
            SnackUtility.getInstance().setSnackListener(new SnackUtility.SnackListener() {
                @Override
                public void onSnackClickListener(View v) {
                    Toast.makeText(mContext, mContext.getString(R.string.noInternet), Toast.LENGTH_SHORT).show();
                    Log.d("debug", "no internet connection");
                }
            });
            return;
        }

        String votedUserId = participantsAudioModel.getUserId();
        String voted_audio_id = participantsAudioModel.getAudioId();
        // myUserId comes from a successful profile load, so a vote tapped before that reply
        // arrives stops here.
        if(myUserId==null || votedUserId==null || voted_audio_id ==null){
            Toast.makeText(mContext, "Reopen this app, and try again", Toast.LENGTH_SHORT).show();
            return;
        }
        String voter_user_id = myUserId;
        String competition_config_id = mCompetitionId;
        String[] reqParam = new String[]{voter_user_id, votedUserId, voted_audio_id, competition_config_id};
        String targetURL = ApiParams.CONTENT_HOST_10 + "/azan_competition/voting.php";
        ApiAgent apiAgent = new ApiAgent(targetURL, true, ApiParams.REQUEST_PARAM_VOTING_API, reqParam, "success", ApiParams.RESPONSE_KEY_ARRAY_AZAN_COMPETITION_VOTING_API);

        // The progress overlay stays visible until the response listener hides it first thing.
        showProgress(mContext.getString(R.string.please_wait));
        RequestForResponse requestForResponse = new RequestForResponse(mContext, apiAgent, "POST");
        requestForResponse.setResponseListener((result) -> {
            hideProgress();
            try {
                String response = (String) result;
                Log.d("azanVoting", "responce: "+response);
                DataParser dataParser = new DataParser();
                // The reply is read with the profile key array, and index 0 is taken as the
                // success flag and index 1 as the message. Any other flag value shows nothing.
                String[] dataArray = dataParser.getSingleData(response, ApiParams.RESPONSE_KEY_ARRAY_COMPETITOR_GET_PROFILE_API);

                Log.d("azanCompUser", dataArray.length+", success: "+dataArray[0]+", message: "+dataArray[1]);
                String success = dataArray[0];

                if(success.equalsIgnoreCase("true")){
                    Toast.makeText(mContext, ""+dataArray[1], Toast.LENGTH_LONG).show();;
                }else if(success.equalsIgnoreCase("false")){
                    Toast.makeText(mContext, ""+dataArray[1], Toast.LENGTH_LONG).show();
                }

            } catch (Exception e) {
                Log.d("azanVoting", "Voting Excp: "+e.toString());
                Toast.makeText(mContext, ""+mContext.getResources().getString(R.string.nWQuranSryTryAgn), Toast.LENGTH_LONG).show();
            }
            // Runs after every reply, including a parse failure, so the header and list are always
            // reloaded after a vote attempt.
            getProfile();
        });

        requestForResponse.execute();
    }

    /**
     * Streams the model's audio file, starting playback only once asynchronous preparation
     * finishes. An IOException from setDataSource is logged and nothing plays.
     */
    private void playRecord(ParticipantsAudioModel participantsAudioModel) {
        if(participantsAudioModel == null)
            return;

        MediaPlayer mediaPlayer = new MediaPlayer();
        mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
        try {
            mediaPlayer.setDataSource(participantsAudioModel.getAudioFile());

            mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(MediaPlayer mp) {
                    mp.start();
                }
            });

            mediaPlayer.prepareAsync();

            mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mp) {

                }
            });

        } catch (IOException e) {
            Log.d("debug", "Audio Play Excp: "+e.toString());
        }
    }



    private void showProgress(String message) {
        // Both progress helpers do nothing if either view has not been found yet.
        if (mRlvLoutProgress != null && mTvProgressTxt != null) {
            mRlvLoutProgress.setVisibility(View.VISIBLE);
            mTvProgressTxt.setText(message);
        }
    }

    private void hideProgress() {
        if (mRlvLoutProgress != null && mTvProgressTxt != null) {
            mRlvLoutProgress.setVisibility(View.GONE);
            mTvProgressTxt.setText("");
        }
    }

    private void hideKeyboard(){
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
    }

    private void getProfile(){

        // Without a network the profile is not requested and the screen keeps whatever it already
        // shows; the snack action only logs.
        if (!NetworkUtility.isNetworkAvailable(mContext)) {
            SnackUtility.getInstance().showSnackBar(mRlvLoutProgress
                    , mContext.getResources().getString(R.string.noInternet), mContext.getResources().getString(R.string.retry));
            SnackUtility.getInstance().setSnackListener(new SnackUtility.SnackListener() {
                @Override
                public void onSnackClickListener(View v) {
                    Log.d("debug", "no internet connection");
                }
            });
            return;
        }

        String user_phone = AppPreference.getInstance(mContext).getString("userPhone");
        // Only null counts as missing, so an empty stored phone is still sent to the server. Both
        // branches lead to the same redirect and return.
        if(user_phone==null) {
            try {
                goForOtpAndRegistration();
                return;
            }
            catch(Exception e){
                goForOtpAndRegistration();
                return;
            }
        }

        // Sends the phone as the only parameter, matching
        // REQUEST_PARAM_COMPETITOR_GET_PROFILE_API.
        String[] reqParam = new String[]{user_phone};
        String targetURL = ApiParams.CONTENT_HOST_10 + "/azan_competition/profile.php";
        ApiAgent apiAgent = new ApiAgent(targetURL, true, ApiParams.REQUEST_PARAM_COMPETITOR_GET_PROFILE_API, reqParam, "success", ApiParams.RESPONSE_KEY_ARRAY_COMPETITOR_GET_PROFILE_API);

        showProgress(mContext.getString(R.string.please_wait));
        RequestForResponse requestForResponse = new RequestForResponse(mContext, apiAgent, "POST");
        requestForResponse.setResponseListener((result) -> {
            hideProgress();
            try {
                String response = (String) result;
                Log.d("azanCompUser", "responce: "+response);
                DataParser dataParser = new DataParser();
                String[] dataArray = dataParser.getSingleData(response, ApiParams.RESPONSE_KEY_ARRAY_COMPETITOR_GET_PROFILE_API);

                Log.d("azanCompUser", dataArray.length+", success: "+dataArray[0]+", message: "+dataArray[1]);
                String success = dataArray[0];

                // "true" fills the screen from the whole reply array. "false" leaves for the
                // profile activity and shows the server message; any other value does nothing.
                if(success.equalsIgnoreCase("true")){
                    setValues(dataArray);
                }else if(success.equalsIgnoreCase("false")){
                    goForOtpAndRegistration();
                    Toast.makeText(mContext, ""+dataArray[1], Toast.LENGTH_LONG).show();
                }
            } catch (Exception e) {
                // Any parse or display error, such as a reply too short for index 1, ends in a
                // generic retry toast.
                Toast.makeText(mContext, ""+mContext.getResources().getString(R.string.nWQuranSryTryAgn), Toast.LENGTH_LONG).show();;
            }
        });

        requestForResponse.execute();

    }

    /**
     * Builds one model per row in the same order and gives every model the same vote option flag.
     * An empty input gives an empty list.
     */
    private ArrayList<ParticipantsAudioModel> stringArr2Azan(ArrayList<String[]> stringArrays, boolean isShowVoteOption){
        ArrayList<ParticipantsAudioModel> participantsAudioModels = new ArrayList<>();
        for(String[] strings: stringArrays){
            Log.d("debug", "ParticipantsAudioModel: "+ Arrays.toString(strings));
            ParticipantsAudioModel participantsAudioModel = new ParticipantsAudioModel(strings);
            participantsAudioModel.setShowVoteOption(isShowVoteOption);

            participantsAudioModels.add(participantsAudioModel);
        }
        return participantsAudioModels;
    }

    private void setValues(String[] userInfo){
        // Only three entries are checked, but indexes up to 10 are read below. Any exception is
        // caught by the outer catch, which ends the method silently and keeps the values set so
        // far.
        if(userInfo==null || userInfo.length<3){
            Toast.makeText(mContext, "noData", Toast.LENGTH_SHORT).show();
            return;
        }
        try {
            /**
             *  =2 userId,
             *  =3 name,
             *  =5 competition info,
             *  =6 position,
             *  =7 vote,
             *  =8 level,
             *  =9 participants array,
             *  =10 "2" hides the recorder
             */

            myUserId = userInfo[2];
            // The competitor id is also stored under "azanCOmpetitiorUserId" for use outside this
            // screen.
            AppPreference.getInstance(mContext).setString("azanCOmpetitiorUserId", myUserId);

            // Each header field is updated only when the value is non-null, non-empty and not the
            // literal text "null"; otherwise the previous text stays.
            if(userInfo[3]!=null && !userInfo[3].isEmpty() && !userInfo[3].equalsIgnoreCase("null")){
                txtVwName.setText(userInfo[3]);
            }
            String user_phone = AppPreference.getInstance(mContext).getString("userPhone");
            // The phone shown comes from the stored preference, not from the reply.
            txtVwPhone.setText(user_phone);
            if(userInfo[6]!=null && !userInfo[6].isEmpty() && !userInfo[6].equalsIgnoreCase("null")){
                txtVwNumberOfPosition.setText(userInfo[6]);
            }
            if(userInfo[7]!=null && !userInfo[7].isEmpty() && !userInfo[7].equalsIgnoreCase("null")){
                txtVwNumberOfVote.setText(userInfo[7]);
            }
            if(userInfo[8]!=null && !userInfo[8].isEmpty() && !userInfo[8].equalsIgnoreCase("null")){
                txtVwNumberOfLevel.setText(userInfo[8]);
            }

            // userInfo[5] holds a nested record, parsed again with its own key array. Index 0 is
            // the competition id, index 4 the recording flag and index 7 the vote list flag.
            DataParser dataParser = new DataParser();
            /**
             * 00: competitionId
             * 04: SHOW_RECORDING_LINKS
             * 07: SHOW_VOTE_LIST
             */
            String[] competitionInfoArray = dataParser.getSingleData(userInfo[5], ApiParams.RESPONSE_KEY_ARRAY_COMPETITOR_COMPETITION_DATA_API);
            String SHOW_RECORDING_LINKS = competitionInfoArray[4];
            try {
                mCompetitionId = competitionInfoArray[0];
                AppPreference.getInstance(mContext).setString("competitionId", competitionInfoArray[0]);
            }catch (Exception e) {
                AppPreference.getInstance(mContext).setString("competitionId", "1");
            }
            String SHOW_VOTE_LIST = competitionInfoArray[7];


            // The recorder is shown only when recording is enabled and userInfo[10] is not "2".
            // When the flag is not "YES", the recorder keeps its current visibility, which is
            // hidden on the first load.
            if(SHOW_RECORDING_LINKS!= null && SHOW_RECORDING_LINKS.equalsIgnoreCase("YES")){
                if(userInfo[10].equals("2")){
                    llRecorder.setVisibility(View.GONE);
                }
                else{
                    llRecorder.setVisibility(View.VISIBLE);
                }

            }

            if(SHOW_VOTE_LIST!= null && SHOW_VOTE_LIST.equalsIgnoreCase("YES")){
                isShowVoteOption = true;
            }
            // userInfo[9] holds the participants array as text, split into rows by the
            // participants key array.
            ArrayList<String[]> participantArray = dataParser.getJSONByIndex(userInfo[9], null, ApiParams.RESPONSE_KEY_ARRAY_PARTICIPANTS_AUDIO);
            ArrayList<ParticipantsAudioModel> participantsAudioModels = stringArr2Azan(participantArray, isShowVoteOption);
            // The old entries are cleared only when the new list is non-empty. With 3 shown and 0
            // returned, the 3 stay on screen.
            if(participantsAudioModels.size()>0){
                mResponseData.clear();
            }
            mResponseData.addAll(participantsAudioModels);
            // A full refresh is used because the adapter's list was replaced wholesale in place.
            mDataAdapter.notifyDataSetChanged();
            Log.d("azanCompUser", "participantArray: "+participantArray.size());

        }catch (Exception e){

        }
    }

    /**
     * Finishing removes this screen from the back stack, so the user returns here only by
     * reopening it.
     */
    private void goForOtpAndRegistration(){
        Intent intent = new Intent(mContext, AzanCompetitionProfileActivity.class);
        startActivity(intent);
        finish();
    }

    private void goForOtp(){
        Intent intent = new Intent(mContext, LoginRobiOtpActivity.class);
        // Request code 1; the result is passed to onActivityResult, which only calls super.
        startActivityForResult(intent, 1);
    }
}
