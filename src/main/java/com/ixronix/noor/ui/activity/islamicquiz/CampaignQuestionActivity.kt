/*
 * Runs one timed quiz campaign screen. It reads the quiz id from the launching intent, asks
 * QuizViewModel to load that campaign's questions, and reacts to the model's LiveData. The first
 * load starts a countdown and fills in the question and its three options. Each answer result
 * either shows the next question and restarts the countdown, or closes the screen when lastAction
 * is "exit". The fields timerRunning and lastAction are shared by the timer code, the observers
 * and onPause, and their values decide whether leaving submits an answer or just finishes.
 */
package com.ixronix.noor.ui.activity.islamicquiz

import com.ixronix.noor.quiz.ActionClickListener
import android.os.Bundle
import android.util.Log
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import com.ixronix.noor.base.BaseActivity
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.ixronix.noor.R
import com.ixronix.noor.data.prefs.AppPreference
import com.ixronix.noor.databinding.ActivityCampaignQuestionBinding
import com.ixronix.noor.databinding.DialogQuizExitBinding
import com.ixronix.noor.entity.PendingTask
import kotlinx.coroutines.launch
import com.ixronix.noor.quiz.BackClickListener
import com.ixronix.noor.quiz.CheckedChangeListener
import com.ixronix.noor.quiz.DismissClickListener as CloseExitClickListener
import com.ixronix.noor.quiz.DismissClickListener as CloseLimitClickListener
import com.ixronix.noor.quiz.CompleteExitClickListener
import com.ixronix.noor.quiz.CompleteLimitClickListener
import com.ixronix.noor.quiz.DismissClickListener as NotNowExitClickListener
import com.ixronix.noor.quiz.DismissClickListener as NotNowLimitClickListener
import com.ixronix.noor.quiz.QuizCountDownTimer
import com.ixronix.noor.quiz.TimerStatus
import com.ixronix.noor.utils.handleClickEvent
import com.ixronix.noor.utils.setApplicationLanguage
import com.ixronix.noor.utils.setStatusColor
import com.ixronix.noor.viewmodel.QuizViewModel
import kotlin.properties.Delegates

class CampaignQuestionActivity : BaseActivity() {
    private lateinit var model: QuizViewModel

    private var pendingTask: PendingTask? = null
    private var quizItems: MutableList<Any> = mutableListOf()
    /**
     * Empty while a question is running. exitQuiz sets it to "exit", and the postQuizAnswer
     * observer reads it to finish instead of advancing.
     */
    private var lastAction: String = ""

    /**
     * Delegates.notNull throws if this is read before onCreate assigns it from the intent.
     */
    private var quizId by Delegates.notNull<Int>()

    private lateinit var binding: ActivityCampaignQuestionBinding

    private var timer: QuizCountDownTimer? = null
    /**
     * True only between starting a QuizCountDownTimer here and cancelling it. onPause and exitQuiz
     * use it to decide whether an answer must be submitted.
     */
    private var timerRunning: Boolean = false
    /**
     * Only startStop toggles this. reset restarts the timer without changing it.
     */
    var timerStatus = TimerStatus.STOPPED
    /**
     * Only the starting value: startStop sets 35000 before the first timer, and reset reuses
     * whatever value is current.
     */
    private var timerDuration = 60000L // milliseconds
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Runs before setContentView, so the saved language is set before any view of this screen
        // is inflated.
        AppPreference.getLanguage()?.let { setApplicationLanguage(this, it) }
        binding = DataBindingUtil.setContentView(this, R.layout.activity_campaign_question)
        setStatusColor(this, R.color.bg)
        setStatusbarTextDark()
        binding.header.title.text = "কুইজ"
        // Falls back to id 1 when the intent carries no QuizId extra.
        quizId = intent.getIntExtra("QuizId", 1)
        binding.header.btnBack.handleClickEvent(BackClickListener(this))

        // Each radio button gets a 0-based index matching the order in which showQuestion fills
        // the options.
        binding.options1.setOnCheckedChangeListener(CheckedChangeListener(this, 0))

        binding.options2.setOnCheckedChangeListener(CheckedChangeListener(this, 1))

        binding.options3.setOnCheckedChangeListener(CheckedChangeListener(this, 2))

        // The observers are attached before the load is requested, so the load's result reaches
        // them.
        lifecycleScope.launch {
            model = ViewModelProvider(this@CampaignQuestionActivity)[QuizViewModel::class.java]
            subscribeObserver()
            model.getQuizListById(quizId)
        }

        binding.positiveAction.setOnClickListener(ActionClickListener(this, 6))
    }

    private fun subscribeObserver() {
        model.quizListById.observe(this) {
            // startStop toggles, so the first emission starts the timer. Another emission while
            // the timer is STARTED would stop it.
            startStop()
            showQuestion()
        }
        model.postQuizAnswer.observe(this) {
            // After a normal answer the next question is shown and the countdown restarts. After
            // exitQuiz the screen closes instead.
            if (lastAction == "exit") finish() else {
                showQuestion()
                reset()
            }
        }
        // Disabling the action button while loading prevents a second action during a pending
        // request.
        model.isLoading.observe(this) { isLoading ->
            binding.positiveAction.isEnabled = !isLoading
        }
    }

    // Shows the current question and its three choices from the loaded campaign
    private fun showQuestion() {
        // questionNumber is 1-based, so question 3 reads index 2. A missing list or index leaves
        // the screen unchanged.
        val question = model.quizListById.value?.data?.getOrNull(model.questionNumber - 1) ?: return
        binding.question.text = question.question
        // Clearing the check and resetting selectedOption to -1 keeps a previous choice from
        // carrying over to the new question.
        binding.options.clearCheck()
        model.selectedOption = -1
        // An option's text becomes null when the question has fewer than three options.
        listOf(binding.options1, binding.options2, binding.options3).forEachIndexed { i, option ->
            option.text = question.options.getOrNull(i)
        }
    }

    // Restarts the countdown with the current duration
    private fun reset() {
        // Cancelling first means the old countdown stops before the new one starts.
        timer?.cancel()
        timerRunning = false
        lastAction = ""
        timer = QuizCountDownTimer(this, timerDuration).also { it.start() }
        timerRunning = true
    }

    // Starts a fresh 35 second countdown when stopped, otherwise stops the running one
    private fun startStop() {
        if (timerStatus == TimerStatus.STOPPED) {
            // Every start uses 35 seconds, overriding the 60000 default before updateProgress
            // reads it.
            timerDuration = 35000L
            updateProgress()
            timerStatus = TimerStatus.STARTED
            lastAction = ""
            timer = QuizCountDownTimer(this, timerDuration).also { it.start() }
            timerRunning = true
        } else {
            timerStatus = TimerStatus.STOPPED
            timer?.cancel()
            timerRunning = false
        }
    }

    /**
     * Back never leaves directly; it only opens the confirmation dialog.
     */
    override fun onBackPressed() {
        showQuizExitDialog()
    }

    fun showQuizExitDialog() {
        val builder = MaterialAlertDialogBuilder(this, R.style.MaterialAlertDialog_rounded)
        val dialogBinding = DataBindingUtil.inflate<DialogQuizExitBinding>(
            LayoutInflater.from(this), R.layout.dialog_quiz_exit, null, false
        )
        builder.setView(dialogBinding.root)

        val dialog = builder.show()
        dialog.window?.setLayout(
            ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        dialog.window?.setGravity(Gravity.CENTER)

        // With cancel disabled, back presses and outside touches do nothing, so only the three
        // bound handlers act on the dialog.
        dialog.setCancelable(false)
        dialog.show()


        dialogBinding.title.text = "কুইজটি শেষ করতে চান?"
        dialogBinding.subtitle.text = "আপনি কি, কুইজটি শেষ করতে চান?"
        dialogBinding.btnNotNow.text = "এখন না"
        dialogBinding.btnComplete.text = "হ্যাঁ, শেষ করুন"

        // The close and not-now handlers are the same DismissClickListener type under different
        // import aliases.
        dialogBinding.imgClose.handleClickEvent(CloseExitClickListener(dialog))
        dialogBinding.btnNotNow.handleClickEvent(NotNowExitClickListener(dialog))
        dialogBinding.btnComplete.handleClickEvent(CompleteExitClickListener(dialog, this))
    }

    fun showQuizLimitDialog() {
        val builder = MaterialAlertDialogBuilder(this, R.style.MaterialAlertDialog_rounded)
        val dialogBinding = DataBindingUtil.inflate<DialogQuizExitBinding>(
            LayoutInflater.from(this), R.layout.dialog_quiz_exit, null, false
        )
        builder.setView(dialogBinding.root)

        val dialog = builder.show()
        dialog.window?.setLayout(
            ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        dialog.window?.setGravity(Gravity.CENTER)

        dialog.setCancelable(false)
        dialog.show()


        dialogBinding.title.text = "আপনার আজকের কুইজ লিমিট শেষ"
        dialogBinding.subtitle.text = "আপনার কুইজ লিডারবোর্ড এবং অবস্থান দেখে নিন"
        // The not-now button is hidden here, but a listener is still attached to it below.
        dialogBinding.btnNotNow.visibility = View.GONE
        dialogBinding.btnComplete.text = "কুইজ লিডারবোর্ড"

        dialogBinding.imgClose.handleClickEvent(CloseLimitClickListener(dialog))
        dialogBinding.btnNotNow.handleClickEvent(NotNowLimitClickListener(dialog))
        dialogBinding.btnComplete.handleClickEvent(CompleteLimitClickListener(dialog, this))
    }

    override fun onPause() {
        super.onPause()
        Log.e("onPause", ":called ")
        if (!timerRunning) return // no question is timed: a pause leaves the screen open
        // exitQuiz immediately replaces this with "exit", so the answer result finishes the
        // screen.
        lastAction = "pause"
        exitQuiz(false)
    }

    /**
     * With a running timer, this cancels it and submits an empty answer for the current question,
     * passing forced through. Finishing then waits for the postQuizAnswer observer. Without a
     * running timer it finishes at once.
     */
    fun exitQuiz(forced: Boolean) {
        lastAction = "exit"
        Log.e("CountTimer", timerRunning.toString())
        if (timerRunning) {
            timer?.cancel()
            timerRunning = false
            model.submitQuizAnswer("", model.questionNumber, quizId, forced)
            Log.e("timer", "pause timer")
        } else {
            finish()
        }
    }

    /**
     * Both max and progress are timerDuration in whole seconds. For example, 35000 ms gives max 35
     * and progress 35, a full bar.
     */
    fun updateProgress() {
        binding.timerProgress.max = (timerDuration / 1000).toInt()
        binding.timerProgress.progress = ((timerDuration / 1000).toDouble()).toInt()

    }
}
