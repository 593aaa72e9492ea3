package com.ixronix.noor.quiz

import android.app.Activity
import android.os.CountDownTimer
import android.widget.ProgressBar
import androidx.lifecycle.ViewModelProvider
import com.ixronix.noor.R
import com.ixronix.noor.ui.activity.islamicquiz.CampaignQuestionActivity
import com.ixronix.noor.ui.fragments.quizislamic.IslamicQuizActivity
import com.ixronix.noor.utils.NumberFormatter
import com.ixronix.noor.viewmodel.QuizViewModel

/**
 * The time left for the current question of a quiz screen, shown each second. When it runs out the
 * question counts as not answered: the Islamic quiz shows it wrong and moves on, the campaign quiz
 * posts an empty answer.
 */
class QuizCountDownTimer(private val activity: Activity, millis: Long) : CountDownTimer(millis, 1000) {

    override fun onTick(millisUntilFinished: Long) {
        val seconds = (millisUntilFinished / 1000).toInt()
        when (activity) {
            is IslamicQuizActivity -> {
                activity.elapsedSeconds++
                activity.binding.progressBar.progress = seconds
                activity.binding.timerText.text = NumberFormatter.getMMSSFormattedString(millisUntilFinished)
            }
            is CampaignQuestionActivity -> activity.findViewById<ProgressBar>(R.id.timer_progress).progress = seconds
        }
    }

    override fun onFinish() {
        when (activity) {
            is IslamicQuizActivity -> {
                activity.playtime += activity.elapsedSeconds.toDouble()
                activity.questionIndex++
                activity.updateAnswerStatus(false)
            }
            is CampaignQuestionActivity -> {
                val model = ViewModelProvider(activity)[QuizViewModel::class.java]
                model.submitQuizAnswer("", model.questionNumber, activity.intent.getIntExtra("QuizId", 1), false)
            }
        }
    }
}
