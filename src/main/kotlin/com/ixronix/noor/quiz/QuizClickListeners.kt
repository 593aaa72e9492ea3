package com.ixronix.noor.quiz

import android.app.Activity
import android.content.DialogInterface
import android.view.View
import android.widget.CompoundButton
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import com.ixronix.noor.ui.activity.islamicquiz.CampaignQuestionActivity
import com.ixronix.noor.ui.fragments.quizislamic.QuizLeaderBoardDialog
import com.ixronix.noor.viewmodel.QuizViewModel

/** The screen's back button: as the system back. */
class BackClickListener(private val activity: Activity) : View.OnClickListener {
    override fun onClick(v: View) = activity.onBackPressed()
}

/** Closes a dialog (its close and "not now" buttons). */
class DismissClickListener(private val dialog: DialogInterface) : View.OnClickListener {
    override fun onClick(v: View) = dialog.dismiss()
}

/** The exit dialog's confirm button: closes it and ends the quiz. */
class CompleteExitClickListener(private val dialog: DialogInterface, private val activity: CampaignQuestionActivity) : View.OnClickListener {
    override fun onClick(v: View) {
        dialog.dismiss()
        activity.exitQuiz(true)
    }
}

/** The limit dialog's leaderboard button: closes it and shows the leaderboard. */
class CompleteLimitClickListener(private val dialog: DialogInterface, private val activity: FragmentActivity) : View.OnClickListener {
    override fun onClick(v: View) {
        dialog.dismiss()
        QuizLeaderBoardDialog().show(activity.supportFragmentManager, QuizLeaderBoardDialog::class.java.name)
    }
}

/** A campaign answer option: checking it makes it the chosen answer (index counting from 0). */
class CheckedChangeListener(private val activity: FragmentActivity, private val index: Int) : CompoundButton.OnCheckedChangeListener {
    override fun onCheckedChanged(button: CompoundButton, isChecked: Boolean) {
        if (isChecked) ViewModelProvider(activity)[QuizViewModel::class.java].selectedOption = index
    }
}

/**
 * The campaign quiz's answer button: posts the chosen option for the current question, or shows the
 * limit dialog once the user has given the day's answers (dailyLimit).
 */
class ActionClickListener(private val activity: CampaignQuestionActivity, private val dailyLimit: Int) : View.OnClickListener {
    override fun onClick(v: View) {
        val model = ViewModelProvider(activity)[QuizViewModel::class.java]
        val question = model.quizListById.value?.data?.getOrNull(model.questionNumber - 1)
        if (model.answeredToday >= dailyLimit) {
            activity.showQuizLimitDialog()
        } else if (question != null && model.selectedOption >= 0) {
            model.submitQuizAnswer(question.options[model.selectedOption], model.questionNumber, activity.intent.getIntExtra("QuizId", 1), false)
        }
    }
}
