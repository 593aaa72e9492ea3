/*
 * Drives the quiz screens under Robolectric, as if the host had started them, and steps the main
 * looper's clock to check their per-question timers. Each test first stores a phone number in
 * AppPreference, then plays the quiz through clicks. It checks the screen text and what
 * ContentServer recorded as posted under QuizResult or CampaignAnswer. The Islamic quiz tests
 * follow two questions through to the result dialog, including a rotation and a start left before
 * its questions come in. The campaign tests cover sending answers, the exit confirmation and the
 * daily limit, and a last test shows the result screen built from intent extras.
 */
package com.ixronix.noor.uiquiz;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.ixronix.noor.AppTestCase;
import com.ixronix.noor.R;
import com.ixronix.noor.appdata.preferences.AppPreference;
import com.ixronix.noor.ui.activity.islamicquiz.CampaignQuestionActivity;
import com.ixronix.noor.ui.fragments.quizislamic.IslamicQuizActivity;
import com.ixronix.noor.ui.fragments.quizislamic.IslamicQuizResultActivity;
import com.ixronix.noor.ui.fragments.quizislamic.QuizLeaderBoardDialog;
import com.ixronix.noor.ui.fragments.quizislamic.QuizResultDialog;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.List;
import java.util.Map;

import stubserver.ContentServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The Kotlin quiz screens, started as the host starts a declared screen (nothing in the app opens them). */
public class KotlinQuizTest extends AppTestCase {

    /**
     * Stored as userPhone before each quiz starts, and expected back as the msisdn of the posted
     * quiz result.
     */
    private static final String PHONE = "8801812345678";

    /**
     * Moves Robolectric's main-looper clock forward by the given seconds and runs every task due
     * in that span, so countdowns advance without real waiting.
     */
    private void pass(int seconds) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    }

    @Test
    public void islamicQuizTimesEachQuestionAddsScoresAndShowsTheRecordedResult() throws Exception {
        AppPreference.getInstance(app()).setString("userPhone", PHONE);
        ActivityController<IslamicQuizActivity> screen = Robolectric.buildActivity(IslamicQuizActivity.class).setup();
        IslamicQuizActivity quiz = screen.get();
        // The first question's text showing means the quiz API reply has arrived and the timer has
        // started.
        waitUntil(() -> "ইসলামের স্তম্ভ কয়টি?".contentEquals(quiz.binding.quizQuestion.tvQuestion.getText()));
        // Each question gets a 15-step bar, and the next assert shows it loses one step per
        // second: three seconds take progress from left to left - 3.
        assertEquals(15, quiz.binding.progressBar.getMax());
        int left = quiz.binding.progressBar.getProgress();
        pass(3);
        assertEquals(left - 3, quiz.binding.progressBar.getProgress());

        holderAt(quiz.binding.recyclerView, 0).itemView.performClick(); // "পাঁচটি", right
        // The right choice is reported at once with a score of 5, and one second later the second
        // question replaces it.
        assertEquals("উত্তর সঠিক হয়েছে স্কোর ৫", quiz.binding.answerStatusText.getText().toString());
        pass(1);
        assertEquals("ছবির মসজিদটি কোন শহরে?", quiz.binding.quizQuestion.tvQuestion.getText().toString());
        // Fourteen more seconds on the second question leave it unanswered, and the answer card is
        // already hidden.
        pass(14);
        assertEquals(View.GONE, quiz.binding.answerCard.getVisibility());
        pass(2); // no answer in 15 seconds: wrong, then the result goes
        assertEquals("উত্তর ভুল হয়েছে", quiz.binding.answerStatusText.getText().toString());
        pass(1);
        // The dialog is looked up by its class name as tag, after the status has had a second to
        // show.
        waitUntil(() -> quiz.getSupportFragmentManager().findFragmentByTag(QuizResultDialog.class.getName()) != null);
        DialogFragment dialog = (DialogFragment) quiz.getSupportFragmentManager().findFragmentByTag(QuizResultDialog.class.getName());
        assertEquals("আপনার স্কোর ৫", ((TextView) dialog.requireView().findViewById(R.id.tv_result_score)).getText().toString());
        Map<String, String> result = ContentServer.getPosted("QuizResult").get(0);
        assertEquals(PHONE, result.get("msisdn"));
        // The five recorded fields are joined with spaces so one assert checks them all: score 5,
        // one correct choice, one normal and one image question, and a play time of 19.
        assertEquals("5 1 1 1 19", result.get("score") + " " + result.get("correctChoice") + " " + result.get("normalQuestion")
                + " " + result.get("imageQuestion") + " " + result.get("playtime"));
        // The fragment manager restores the dialog into the new activity, so the score must
        // survive without the quiz being played again.
        screen.recreate(); // the phone turned: the system makes the result again
        dialog = (DialogFragment) screen.get().getSupportFragmentManager().findFragmentByTag(QuizResultDialog.class.getName());
        assertEquals("আপনার স্কোর ৫", ((TextView) dialog.requireView().findViewById(R.id.tv_result_score)).getText().toString());
    }

    @Test
    public void islamicQuizLeftBeforeItsQuestionsComeSendsNoResultAndStartsOnReturn() throws Exception {
        AppPreference.getInstance(app()).setString("userPhone", PHONE);
        // resumed without a turn of the main looper, so no reply of the quiz API has come in yet
        ActivityController<IslamicQuizActivity> screen = Robolectric.buildActivity(IslamicQuizActivity.class).create().start().resume();
        // Pausing before the looper turns means the quiz has not started when the user leaves.
        screen.pause(); // left at once: the quiz's questions are still on their way
        screen.resume().visible();
        IslamicQuizActivity quiz = screen.get();
        // After returning, the questions still load and the first question starts with its full
        // 15-step timer.
        waitUntil(() -> "ইসলামের স্তম্ভ কয়টি?".contentEquals(quiz.binding.quizQuestion.tvQuestion.getText()));
        assertEquals(15, quiz.binding.progressBar.getMax());
        // Since no question was ever answered or timed out, nothing may be posted under
        // QuizResult.
        assertTrue(ContentServer.getPosted("QuizResult").isEmpty());
    }

    @Test
    public void campaignQuizCountsDownPostsTheAnswerAndAsksBeforeLeaving() throws Exception {
        AppPreference.getInstance(app()).setString("userPhone", PHONE);
        // QuizId 2 is echoed back as quizId in every posted campaign answer.
        CampaignQuestionActivity quiz = launch(CampaignQuestionActivity.class,
                new Intent(app(), CampaignQuestionActivity.class).putExtra("QuizId", 2));
        ProgressBar timer = quiz.findViewById(R.id.timer_progress);
        // A 35-step timer shows that the campaign question has loaded; the five-second check below
        // shows it also loses one step per second.
        waitUntil(() -> timer.getMax() == 35);
        TextView question = quiz.findViewById(R.id.question);
        assertEquals("রমজান কোন হিজরি মাস?", question.getText().toString());
        assertEquals("নবম", ((TextView) quiz.findViewById(R.id.options2)).getText().toString());
        int left = timer.getProgress();
        pass(5);
        assertEquals(left - 5, timer.getProgress());

        // Picking the second option and pressing send posts one answer carrying the option's text.
        quiz.findViewById(R.id.options2).performClick();
        quiz.findViewById(R.id.positive_action).performClick();
        waitUntil(() -> ContentServer.getPosted("CampaignAnswer").size() == 1);
        Map<String, String> answer = ContentServer.getPosted("CampaignAnswer").get(0);
        // Expected: quiz 2, question 1, the chosen text, marked correct, and not an exit.
        assertEquals("2 1 নবম true false", answer.get("quizId") + " " + answer.get("questionNumber") + " " + answer.get("answer")
                + " " + answer.get("correct") + " " + answer.get("isExit"));
        // then the next question and its choices
        waitUntil(() -> question.getText().toString().equals("কুরআনের সূরা কয়টি?"));
        // The second question's first option shows its own choice text, which confirms the options
        // were refilled.
        assertEquals("১১৪", ((TextView) quiz.findViewById(R.id.options1)).getText().toString());
        // it starts unanswered, and a send without a tap is refused (no request disables the button)
        assertEquals(-1, ((RadioGroup) quiz.findViewById(R.id.options)).getCheckedRadioButtonId());
        quiz.findViewById(R.id.positive_action).performClick();
        assertTrue(quiz.findViewById(R.id.positive_action).isEnabled());

        // Back does not finish the screen directly: it opens a confirmation dialog, and only its
        // complete button ends the quiz.
        quiz.onBackPressed();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("কুইজটি শেষ করতে চান?", ((TextView) dialog.findViewById(R.id.title)).getText().toString());
        assertFalse(quiz.isFinishing());
        dialog.findViewById(R.id.btn_complete).performClick();
        waitUntil(quiz::isFinishing);
        List<Map<String, String>> answers = ContentServer.getPosted("CampaignAnswer");
        // Leaving through the dialog adds a second post, marked as an exit, for the question still
        // on screen.
        assertEquals(2, answers.size());
        // an empty answer for the question shown, the second
        assertEquals("2  true", answers.get(1).get("questionNumber") + " " + answers.get(1).get("answer") + " " + answers.get(1).get("isExit"));
    }

    @Test
    public void campaignQuizShowsTheLimitDialogAfterTheDaysSixAnswers() throws Exception {
        AppPreference.getInstance(app()).setString("userPhone", PHONE);
        CampaignQuestionActivity quiz = launch(CampaignQuestionActivity.class,
                new Intent(app(), CampaignQuestionActivity.class).putExtra("QuizId", 2));
        View send = quiz.findViewById(R.id.positive_action);
        waitUntil(() -> ((ProgressBar) quiz.findViewById(R.id.timer_progress)).getMax() == 35);
        // Six answers are sent one by one, each waiting until the server has that many posts and
        // send is enabled again. The copy in answers is needed because the lambda can only capture
        // an effectively final value.
        for (int i = 1; i <= 6; i++) {
            int answers = i;
            quiz.findViewById(R.id.options1).performClick();
            send.performClick();
            waitUntil(() -> ContentServer.getPosted("CampaignAnswer").size() == answers && send.isEnabled());
        }
        // A seventh send opens the daily-limit dialog instead of posting, so the count stays at
        // six.
        send.performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("আপনার আজকের কুইজ লিমিট শেষ", ((TextView) dialog.findViewById(R.id.title)).getText().toString());
        assertEquals(6, ContentServer.getPosted("CampaignAnswer").size());
        // Completing the limit dialog closes it and opens the leaderboard dialog, found by its
        // class-name tag.
        dialog.findViewById(R.id.btn_complete).performClick();
        idle();
        assertFalse(dialog.isShowing());
        assertNotNull(quiz.getSupportFragmentManager().findFragmentByTag(QuizLeaderBoardDialog.class.getName()));
    }

    @Test
    public void resultScreenShowsTheResultItIsGiven() {
        // The result screen only shows these extras: 3 correct answers, a total score of 25 and a
        // play time of 12.5 seconds.
        IslamicQuizResultActivity screen = launch(IslamicQuizResultActivity.class, new Intent(app(), IslamicQuizResultActivity.class)
                .putExtra("CorrectAnsCount", 3).putExtra("TotalScore", 25).putExtra("PlayTime", 12.5));
        assertEquals("কুইজের ফলাফল", screen.binding.layoutHeader.tvTitle.getText().toString());
        // Each number comes out in Bengali digits with its label, and the play time keeps its
        // decimal point.
        assertEquals("৩ টি প্রশ্ন", screen.binding.tvCorrectAnswers.getText().toString());
        assertEquals("২৫", screen.binding.tvTotalScore.getText().toString());
        assertEquals("১২.৫ সেঃ", screen.binding.tvPlayTime.getText().toString());
    }
}
