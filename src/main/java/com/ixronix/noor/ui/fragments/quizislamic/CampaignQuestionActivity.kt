package com.ixronix.noor.ui.fragments.quizislamic

import android.os.Bundle
import android.util.Log
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import base.BaseActivity
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.ixronix.noor.R
import com.ixronix.noor.data.prefs.AppPreference
import com.ixronix.noor.databinding.ActivityCampaignQuestionBinding
import com.ixronix.noor.databinding.DialogQuizExitBinding
import common.BackClickListener
import helper.QuizHelper
import kotlin.properties.Delegates
import kotlinx.coroutines.launch
import quizcampaign.CloseDialogListener
import quizcampaign.CompleteListener
import quizcampaign.LimitCloseListener
import quizcampaign.LimitCompleteListener
import quizcampaign.LimitNotNowListener
import quizcampaign.LoadingObserver
import quizcampaign.NotNowListener
import quizcampaign.QuizAnswerObserver
import quizcampaign.QuizCountDownTimer
import quizcampaign.QuizListObserver
import quizcampaign.QuizOptionListener
import quizcampaign.TimerStatus
import util.handleClickEvent
import util.setApplicationLanguage
import util.setStatusColor
import viewmodel.QuizViewModel

class CampaignQuestionActivity : BaseActivity() {

    private var timer: QuizCountDownTimer? = null
    private var timerDuration: Long = 60000 // 60 seconds
    var timerStatus: TimerStatus = TimerStatus.STOPPED
    private lateinit var binding: ActivityCampaignQuestionBinding
    private var questions = mutableListOf<QuizQuestion>()
    private lateinit var model: QuizViewModel
    private var quizId : Int by Delegates.notNull()
    private  var questionNumber = 1
    private var isTimerRunning = false
    private var lastAction  = ""
    private var quizHelper : QuizHelper? = null

    private fun reset() {
        // The previous timer is cancelled first so that two timers never tick at once. The new
        // timer uses whatever timerDuration holds now: 60000 until startStop sets 35000.
        timer?.cancel()
        isTimerRunning = false
        lastAction = ""
        val countDownTimer = QuizCountDownTimer(this, timerDuration)
        timer = countDownTimer
        countDownTimer.start()
        isTimerRunning = true
    }

    private fun startStop() {
        if (timerStatus == TimerStatus.STOPPED) {
            // The duration changes from the 60 second default to 35 seconds before
            // setupProgressBar runs, so the bar's maximum and starting value are 35 and match the
            // new timer.
            timerDuration = 35000
            setupProgressBar()
            timerStatus = TimerStatus.STARTED
            lastAction = ""
            val countDownTimer = QuizCountDownTimer(this, timerDuration)
            timer = countDownTimer
            countDownTimer.start()
            isTimerRunning = true
        } else {
            // Any state other than STOPPED is treated as started, so the second call always
            // cancels the timer.
            timerStatus = TimerStatus.STOPPED
            timer?.cancel()
            isTimerRunning = false
        }
    }

    private fun subscribeObserver() {
        model.quizListById.observe(this, Observer(QuizListObserver(this)))
        model.postQuizAnswer.observe(this, Observer(QuizAnswerObserver(this)))
        model.isLoading.observe(this, Observer(LoadingObserver(this)))
    }

    private fun exitQuiz(isExit: Boolean) {
        lastAction = "exit"
        Log.e("CountTimer" , isTimerRunning.toString())
        // Only a running timer means a question is still open: it is stopped and an empty answer
        // is submitted for the current question number. With no running timer the screen simply
        // closes.
        if (isTimerRunning) {
            timer?.cancel()
            isTimerRunning = false
            model.submitQuizAnswer("",questionNumber,quizId,isExit)
            Log.e("timer","pause timer")
        } else {
            finish()
        }
    }

    private fun setupProgressBar() {
        // Set the max value and the current progress of the progress bar to timerDuration in seconds
        binding.progressBar.max = (timerDuration / 1000).toInt()
        binding.progressBar.progress = (timerDuration / 1000).toInt()
    }

    override fun onBackPressed() {
        // Back never closes the screen directly. The user has to confirm through the exit dialog.
        showQuizExitDialog()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        AppPreference.getLanguage()?.let { setApplicationLanguage(this, it) }

        binding = DataBindingUtil.setContentView(this, R.layout.activity_campaign_question)
        setStatusColor(this, R.color.bg)
        setStatusbarTextDark()

        binding.layoutToolbar.tvTitle.text = "কুইজ"

        // A missing "QuizId" extra falls back to quiz 1.
        quizId  = intent.getIntExtra("QuizId", 1)

        // The second argument is the zero-based option index, 0 to 2, one for each answer button.
        binding.optionOne.setOnCheckedChangeListener(QuizOptionListener(this, 0))
        binding.optionTwo.setOnCheckedChangeListener(QuizOptionListener(this, 1))
        binding.optionThree.setOnCheckedChangeListener(QuizOptionListener(this, 2))

        lifecycleScope.launch {
            // The model is created and the observers registered inside the lifecycle scope, and
            // the scope is tied to this activity.
            model = ViewModelProvider(this@CampaignQuestionActivity)[QuizViewModel::class.java]
            subscribeObserver()
        }

        binding.btnBack.setOnClickListener(BackClickListener(this, 3))


    }



    override fun onPause() {
        super.onPause()

        Log.e("onPause", ":called ")
        lastAction = "pause"
        // Leaving the screen while a question is timed counts as an exit with isExit false, so the
        // open question is submitted with an empty answer rather than left running in the
        // background.
        if (isTimerRunning) exitQuiz(false)
    }

    fun showQuizExitDialog() {
        // Create MaterialAlertDialogBuilder with custom style
        val dialogBuilder = MaterialAlertDialogBuilder(this, R.style.MaterialAlertDialog_rounded)

        // Inflate the custom layout using DataBinding
        val dialogBinding: DialogQuizExitBinding =
            DataBindingUtil.inflate(LayoutInflater.from(this), R.layout.dialog_quiz_exit, null, false)
        val dialogView = dialogBinding.root

        // Set the inflated view to the dialog
        dialogBuilder.setView(dialogView)

        // Create the AlertDialog and show it
        val dialog = dialogBuilder.show()

        // Set dialog width and height
        dialog.window?.setLayout(
            ViewGroup.LayoutParams.WRAP_CONTENT, // Set width (adjust as needed)
            ViewGroup.LayoutParams.WRAP_CONTENT // Set height (adjust as needed)
        )

        // Optional: Set dialog position (center, top, etc.)
        dialog.window?.setGravity(Gravity.CENTER)

        // Customize dialog title or message if needed
        dialogBinding.tvTitle.text = "কুইজটি শেষ করতে চান?"
        dialogBinding.tvMessage.text = "আপনি কি, কুইজটি শেষ করতে চান?"
        dialogBinding.btnNotNow.text = "এখন না"
        dialogBinding.btnComplete.text = "হ্যাঁ, শেষ করুন"

        // Show the dialog
        dialog.setCancelable(false)
        // A non-cancelable dialog ignores outside taps and Back, so it closes only through its own
        // buttons.
        dialog.show()

        // Handle button clicks in the dialog using handleClickEvent
        handleClickEvent(dialogBinding.imgClose, CloseDialogListener(dialog))
        handleClickEvent(dialogBinding.btnNotNow, NotNowListener(dialog))


        // Handle the complete button click
        handleClickEvent(dialogBinding.btnComplete, CompleteListener(dialog,this))
    }
    fun showQuizLimitDialog() {
        // Create MaterialAlertDialogBuilder with custom style
        val dialogBuilder = MaterialAlertDialogBuilder(this, R.style.MaterialAlertDialog_rounded)

        // Inflate the custom layout using DataBinding
        val dialogBinding: DialogQuizExitBinding =
            DataBindingUtil.inflate(LayoutInflater.from(this), R.layout.dialog_quiz_exit, null, false)
        val dialogView = dialogBinding.root

        // Set the inflated view to the dialog
        dialogBuilder.setView(dialogView)

        // Create the AlertDialog and show it
        val dialog = dialogBuilder.show()

        // Set dialog width and height
        dialog.window?.setLayout(
            ViewGroup.LayoutParams.WRAP_CONTENT, // Set width (adjust as needed)
            ViewGroup.LayoutParams.WRAP_CONTENT // Set height (adjust as needed)
        )

        // Optional: Set dialog position (center, top, etc.)
        dialog.window?.setGravity(Gravity.CENTER)

        // Customize dialog title or message if needed
        dialogBinding.tvTitle.text = "আপনার আজকের কুইজ লিমিট শেষ"
        dialogBinding.tvMessage.text = "আপনার কুইজ লিডারবোর্ড এবং অবস্থান দেখে নিন"
        // The limit dialog offers only close and the leaderboard button, so "not now" is hidden.
        dialogBinding.btnNotNow.visibility = View.GONE
        dialogBinding.btnComplete.text = "কুইজ লিডারবোর্ড"

        // Show the dialog
        dialog.setCancelable(false)
        dialog.show()

        // Handle button clicks in the dialog using handleClickEvent
        handleClickEvent(dialogBinding.imgClose, LimitCloseListener(dialog))
        handleClickEvent(dialogBinding.btnNotNow, LimitNotNowListener(dialog))


        // Handle the complete button click
        handleClickEvent(dialogBinding.btnComplete, LimitCompleteListener(dialog,this))
    }






}
