/*
 * Exercises the azan competition: registering a profile, recording and uploading an azan, voting
 * on entries and cancelling the phone login. Screens start one another in chains, so started
 * drains recorded activity starts until one of the wanted class appears. entries waits for the
 * leaderboard to reach an exact size. post and the InvokeApi upload seed the stub server without
 * going through any screen, so a test can start from a board that already holds another
 * participant's recording.
 */
package com.ixronix.noor.azancompetition;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ixronix.noor.AppTestCase;
import com.ixronix.noor.R;
import com.ixronix.noor.activitys.featureactivity.LoginRobiOtpActivity;
import com.ixronix.noor.activitys.featureactivity.azan_competition.AzanCompetitionLeaderboardActivity;
import com.ixronix.noor.activitys.featureactivity.azan_competition.AzanCompetitionProfileActivity;
import com.ixronix.noor.activitys.featureactivity.azan_competition.AzanCompetitionRecorderActivity;
import com.ixronix.noor.activitys.featureactivity.noorplayer.NoorMediaModel;
import com.ixronix.noor.activitys.featureactivity.noorplayer.NoorPlayerActivity;
import com.ixronix.noor.appdata.constent.AppConstant;
import com.ixronix.noor.appdata.preferences.AppPreference;

import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class AzanCompetitionTest extends AppTestCase {

    private static final String PHONE = "8801812345678";

    /** The next screen of the class asked for, skipping others (e.g. permission requests). */
    private Intent started(Class<?> screen) throws Exception {
        final Intent[] next = new Intent[1];
        // Each nextStarted call takes one start off the queue, so starts of other classes and
        // intents with no component, such as permission requests, are consumed and dropped; the
        // array carries the match out of the lambda.
        waitUntil(() -> (next[0] = nextStarted()) != null && next[0].getComponent() != null
                && next[0].getComponent().getClassName().equals(screen.getName()));
        return next[0];
    }

    private static void post(String path, String form) throws Exception {
        // The server's base URL comes from the noor.server system property, and the form is
        // written as the request body.
        HttpURLConnection c = (HttpURLConnection) new URL(System.getProperty("noor.server") + path).openConnection();
        c.setDoOutput(true);
        try (OutputStream out = c.getOutputStream()) {
            out.write(form.getBytes(StandardCharsets.UTF_8));
        }
        // Reading the response makes the request complete before the caller moves on;
        // HttpURLConnection throws here on an error status.
        c.getInputStream().close();
    }

    private RecyclerView entries(Activity board, int count) throws Exception {
        RecyclerView list = board.findViewById(R.id.mRecycleVw);
        waitUntil(() -> list.getAdapter().getItemCount() == count);
        return list;
    }

    @Test
    public void registerRecordUploadAndSeeTheRecordingListed() throws Exception {
        AppPreference.getInstance(app()).setString("userPhone", PHONE);
        // With a number stored, the intro's next button leads to the leaderboard, which in turn
        // starts the profile form, prefilled with that number.
        Activity intro = follow(openMenu(home(), AppConstant.getInstance(app()).getAzanCompetition()));
        intro.findViewById(R.id.rlButtonNext).performClick();
        follow(started(AzanCompetitionLeaderboardActivity.class));
        Activity form = follow(started(AzanCompetitionProfileActivity.class));
        assertEquals(PHONE, ((EditText) form.findViewById(R.id.etPersonPhone)).getText().toString());

        ((EditText) form.findViewById(R.id.etPersonOccupation)).setText("Muazzin");
        ((EditText) form.findViewById(R.id.etPersonAge)).setText("30");
        ((EditText) form.findViewById(R.id.etFullAddress)).setText("Mirpur, Dhaka");
        // Every field but the name is filled and the terms box is ticked, so the name's error is
        // the one the form must raise.
        form.findViewById(R.id.cbTermsCondition).performClick();
        form.findViewById(R.id.rlButtonNext).performClick();
        idle();
        assertNotNull(((EditText) form.findViewById(R.id.etPersonName)).getError());

        ((EditText) form.findViewById(R.id.etPersonName)).setText("Karim");
        // Once the name is filled, the form goes back to a leaderboard that must show the name and
        // the recorder button.
        form.findViewById(R.id.rlButtonNext).performClick();
        Activity board = follow(started(AzanCompetitionLeaderboardActivity.class));
        TextView name = board.findViewById(R.id.txtVwName);
        waitUntil(() -> name.getText().toString().equals("Karim"));
        assertEquals(View.VISIBLE, board.findViewById(R.id.llRecorder).getVisibility());

        board.findViewById(R.id.llRecorder).performClick();
        // The permission is granted after the tap; the request screen it raised is one of the
        // starts that started skips.
        shadowOf(app()).grantPermissions(Manifest.permission.RECORD_AUDIO);
        Activity recorder = follow(started(AzanCompetitionRecorderActivity.class));
        recorder.findViewById(R.id.llBtnRecord).performClick();
        // the microphone: Robolectric's recorder writes nothing, so the test fills the output file
        Files.write(new File(recorder.getExternalFilesDir(null), "azan_record.m4a").toPath(), new byte[]{1, 2, 3, 4});
        // The second tap stops recording, and only then must the upload button show.
        recorder.findViewById(R.id.llBtnRecord).performClick();
        assertEquals(View.VISIBLE, recorder.findViewById(R.id.llBtnUpload).getVisibility());
        recorder.findViewById(R.id.llBtnUpload).performClick();

        Activity listed = follow(started(AzanCompetitionLeaderboardActivity.class));
        RecyclerView list = entries(listed, 1);
        assertEquals("Karim", ((TextView) holderAt(list, 0).itemView.findViewById(R.id.txtVwTitle)).getText().toString());
    }

    @Test
    public void aVoteCountsOncePerNumber() throws Exception {
        // another participant, registered with a recording, and this number registered too
        post("/azan_competition/user_add.php", "appId=66&name=Rahim&msisd=8801700000001&fullAddress=Sylhet");
        File audio = File.createTempFile("azan", ".m4a");
        Files.write(audio.toPath(), new byte[]{1, 2, 3});
        final boolean[] uploaded = new boolean[1];
        // Uploads a three-byte file for the other participant through the app's own API client;
        // the wait below ends when the listener sees success "true", and a failure leaves the flag
        // false.
        com.ixronix.noor.networkmodule.retrofitnetwork.InvokeApi.getInstance().azanAudio(
                new com.ixronix.noor.networkmodule.retrofitnetwork.AzanAudioUploadListener() {
                    public void onRequestComplete(com.ixronix.noor.networkmodule.retrofitnetwork.AzanAudioUploadModel r) {
                        uploaded[0] = "true".equals(r.getSuccess());
                    }

                    public void onRequestFailed(String message) {
                    }
                }, "1", "1", audio.getPath());
        waitUntil(() -> uploaded[0]);
        post("/azan_competition/user_add.php", "appId=66&name=Karim&msisd=" + PHONE + "&fullAddress=Dhaka");

        AppPreference.getInstance(app()).setString("userPhone", PHONE);
        Activity board = launch(AzanCompetitionLeaderboardActivity.class);
        // The board must hold one entry, and tapping it must open the player on the upload, stored
        // by the server as 1.wav.
        RecyclerView list = entries(board, 1);
        holderAt(list, 0).itemView.performClick();
        Intent player = started(NoorPlayerActivity.class);
        assertTrue(((NoorMediaModel) player.getSerializableExtra("playModel")).getAudioUrl().endsWith("/azan_competition/uploads/1.wav"));

        holderAt(list, 0).itemView.findViewById(R.id.llVote).performClick();
        // The first vote must raise the count to 1 and show the voted mark.
        waitUntil(() -> ((TextView) holderAt(list, 0).itemView.findViewById(R.id.txtVwSubTitle)).getText().toString().equals("1")
                && holderAt(list, 0).itemView.findViewById(R.id.imgVoted).getVisibility() == View.VISIBLE);

        holderAt(list, 0).itemView.findViewById(R.id.llVote).performClick();
        // A second vote by the same number must leave the count at 1; with no change to wait for,
        // the loop lets the main looper and any reply run for about 400 ms, 20 rounds of 20 ms,
        // before checking.
        for (int i = 0; i < 20; i++) {
            idle();
            Thread.sleep(20);
        }
        assertEquals("1", ((TextView) holderAt(list, 0).itemView.findViewById(R.id.txtVwSubTitle)).getText().toString());
    }

    @Test
    public void cancellingThePhoneLoginLeavesRegistration() throws Exception {
        // With no number stored, the form opened from the board is expected to start the OTP login
        // for result.
        AppPreference.getInstance(app()).setString("userPhone", null);
        Activity board = launch(AzanCompetitionLeaderboardActivity.class);
        Activity form = follow(started(AzanCompetitionProfileActivity.class));
        Intent login = shadowOf(form).getNextStartedActivityForResult().intent;
        // The form may start other screens for result first; the loop skips them until the OTP
        // login shows up.
        while (!login.getComponent().getClassName().equals(LoginRobiOtpActivity.class.getName())) {
            login = shadowOf(form).getNextStartedActivityForResult().intent;
        }
        assertEquals(LoginRobiOtpActivity.class.getName(), login.getComponent().getClassName());
        shadowOf(form).receiveResult(login, Activity.RESULT_CANCELED, null);
        idle();
        assertTrue(form.isFinishing());
        // Drains the remaining started-for-result intents; none may be a second login request
        // after the cancel.
        for (ShadowActivity.IntentForResult again; (again = shadowOf(form).getNextStartedActivityForResult()) != null; ) {
            assertNotEquals(LoginRobiOtpActivity.class.getName(), again.intent.getComponent().getClassName());
        }
    }
}
