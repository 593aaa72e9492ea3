/*
 * Runs a timed quiz screen. A view model supplies the user's quiz, its questions and its options
 * through observers whose callbacks drive this activity, and option taps come back through
 * chooseOption. Each answer is scored and shown on a status card for one second, and then the next
 * question loads or the quiz is submitted. Every question has its own 15-second countdown, and the
 * ticks it counts add up to the total play time. Submitting, after the last question or on pause,
 * packs the counters into JSON, appends an HMAC-SHA256 of it and sends the Base64 token with the
 * quiz id.
 */
package com.ixronix.noor.ui.activity.islamicquiz

import ag.DialogQuizExitBinding
import ag.IslamicQuizBinding
import android.os.Bundle
import android.os.CountDownTimer
import android.util.Base64
import android.util.Log
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.s_2
import bi.IslamicQuizViewModel
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.ixronix.noor.R
import com.ixronix.noor.base.BaseApplication
import com.ixronix.noor.model.islamicquiz.question.QuestionListResponse
import com.ixronix.noor.ui.adapter.islamicquiz.QuizOptionAdapter
import javax.crypto.Mac
import javax.crypto.spec.SecretKeySpec
import kg.LoginUserQuizCallback
import kg.QuestionListCallback
import kg.QuestionOptionsCallback
import kg.QuizExitClickListener
import kg.QuizImageRequestListener
import kg.QuizObserver
import kg.QuizOptionListener
import kg.SubmitAnswerCallback
import kg.TimerStatus
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import org.json.JSONObject
import tf.BaseActivity
import xf.QuizRepository
import zh.ClickEventHelper
import zh.LocaleNumberFormatter

class IslamicQuizActivity : BaseActivity(), QuizOptionListener {


    private lateinit var quizRepository: QuizRepository
    private lateinit var quizViewModel: IslamicQuizViewModel

    private lateinit var adapter: QuizOptionAdapter
    private var spaceItemDecoration: s_2? = null

    /**
     * Read at questionIndex. Because chooseOption increments the index before the status delay,
     * the index points at the next question to show.
     */
    private var questionList: MutableList<QuestionListResponse.Data>? = mutableListOf()
    private var questionIndex = 0

    private var questionTitle: String? = null
    private var questionOptionList: List<QuestionListResponse.Data.Option>? =
        null
    /**
     * correctChoice and score grow only in updateAnswerStatus. The normal and image counts grow
     * each time setQuestionData shows a question.
     */
    private var correctChoice = 0
    private var normalQuestionCount = 0
    private var imageQuestionCount = 0
    private var score = 0
    private var currentQuestion: QuestionListResponse.Data? = null
    /**
     * Sum of the timer ticks spent on every answered question, roughly in seconds. It is kept as a
     * Double only because it is sent that way in the JSON.
     */
    private var playTime = 0.0
    private var elapsedTimerTime = 0
    /**
     * submitQuiz force-unwraps this, so it must be set before any submit, including the one from
     * onPause.
     */
    private var quizId: String? = null
    /**
     * Gates the submit in onPause. submitQuiz clears it, so later pauses do not submit again, and
     * onDestroy sets it back.
     */
    private var isPauseDispatcher = true
    /**
     * A constant false, so the check in onTick always passes.
     */
    private val isPaused = false

    private lateinit var binding: IslamicQuizBinding
    private var timerDuration: Long = 0
    /**
     * First assigned in startStop. reset cancels it, so reset must only run after startStop.
     */
    private lateinit var countDownTimer: CountDownTimer
    var timerStatus = TimerStatus.STOPPED


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // FLAG_SECURE keeps the quiz out of screenshots and non-secure displays, and the screen
        // stays on while questions are timed.
        window.setFlags(
            WindowManager.LayoutParams.FLAG_SECURE,
            WindowManager.LayoutParams.FLAG_SECURE
        )
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        binding = IslamicQuizBinding.inflate(layoutInflater)
        setContentView(binding.root)
        ClickEventHelper.setStatusColor(this, R.color.white)
        // quizViewModel is uninitialized until this block runs, and subscribeObserver and
        // submitQuiz both depend on it.
        lifecycleScope.launch {
            quizViewModel = ViewModelProvider(this@IslamicQuizActivity)[IslamicQuizViewModel::class.java]
            subscribeObserver()
        }

    }

    override fun onPause() {
        super.onPause()
        Log.e("onPause", "Called")
        // Leaving the screen mid-quiz submits whatever progress has been made.
        if (isPauseDispatcher) {
            submitQuiz()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        isPauseDispatcher = true
    }


    /**
     * Each LiveData emission is wrapped by QuizObserver and passed to a callback that holds this
     * activity. Inside apply these names resolve to the view model's LiveData, not to the
     * activity's fields.
     */
    fun subscribeObserver() {
        quizViewModel.apply {
            loginUserQuiz.observe(
                this@IslamicQuizActivity,
                QuizObserver(LoginUserQuizCallback(this@IslamicQuizActivity))
            )
            questionList.observe(
                this@IslamicQuizActivity,
                QuizObserver(QuestionListCallback(this@IslamicQuizActivity))
            )
            questionOptions.observe(
                this@IslamicQuizActivity,
                QuizObserver(QuestionOptionsCallback(this@IslamicQuizActivity))
            )
            submitAnswer.observe(
                this@IslamicQuizActivity,
                QuizObserver(SubmitAnswerCallback(this@IslamicQuizActivity))
            )
        }
    }

    /**
     * Restarts the countdown from the same timerDuration and leaves timerStatus unchanged.
     */
    private fun reset() {
        elapsedTimerTime = 0
        countDownTimer.cancel()
        countDownTimer = QuizCountDownTimer(timerDuration).start()
    }

    /**
     * Requires questionIndex < questionList.size, or get throws. The normal and image counters are
     * bumped on every display, so showing a question twice would count it twice.
     */
    private fun setQuestionData() {
        currentQuestion = questionList?.get(questionIndex)
        questionTitle = currentQuestion?.questionTitle
        questionOptionList = currentQuestion?.options
        adapter.submitList(questionOptionList)
        binding.layoutQuestion.tvQuestionTitle.text = questionTitle
        binding.layoutQuestion.tvQuestionNumber.text =
            LocaleNumberFormatter.getNumberByLocale((questionIndex + 1).toString())

        // quiz type 2 is a question with an image
        if (currentQuestion?.quiztype == 2) {
            imageQuestionCount += 1
            ClickEventHelper.show(binding.layoutQuestion.ivQuestionImage)
            ClickEventHelper.show(binding.layoutQuestion.ivReload)
            loadQuestionImage()
        } else {
            normalQuestionCount += 1
            ClickEventHelper.hide(binding.layoutQuestion.ivQuestionImage)
            ClickEventHelper.hide(binding.layoutQuestion.ivReload)
        }
    }

    /**
     * Toggles the timer. From STOPPED it sets 15000 ms, fills the progress bar and starts
     * counting. Otherwise it cancels. onFinish calls this while STARTED, so an expired timer
     * simply ends up STOPPED and no answer is chosen for the user.
     */
    private fun startStop() {
        if (timerStatus == TimerStatus.STOPPED) {
            timerDuration = 15000L
            updateTimerView()
            timerStatus = TimerStatus.STARTED
            countDownTimer = QuizCountDownTimer(timerDuration).start()
        } else {
            timerStatus = TimerStatus.STOPPED
            countDownTimer.cancel()
        }
    }

    override fun chooseOption(quiz: QuestionListResponse.Data.Option) {

        // Advanced first so that updateAnswerStatus can compare the next index against the list
        // size.
        questionIndex += 1

        val selectedDescription = quiz.description
        // Rebuilds the options so that only entries whose description matches the tapped one,
        // ignoring case, are selected, and all of them are unlocked.
        questionOptionList = questionOptionList?.map { option ->
            option.copy(
                isCorrect = option.isCorrect,
                isSelected = option.description.equals(selectedDescription, ignoreCase = true),
                isLocked = false
            )
        }

        adapter.submitList(questionOptionList)
        // For example, answering after 4 ticks adds 4.0 to playTime. The tick count is then zeroed
        // for the next question.
        playTime += elapsedTimerTime.toDouble()
        elapsedTimerTime = 0
        updateAnswerStatus(quiz.isCorrect)

    }

    fun updateTimerView() {
        // For 15000 ms both max and progress become 15. onTick then lowers progress to the whole
        // seconds remaining.
        binding.progressTimer.max = (timerDuration / 1000).toInt()
        binding.progressTimer.progress = (timerDuration / 1000).toInt()
        binding.tvTimer.text = LocaleNumberFormatter.getMMSSFormattedString(timerDuration)
    }

    fun loadQuestionImage() {
        // Loads only when the question has an image name, which is appended to the image base
        // path. On failure the 16:9 placeholder is shown, and the listener receives the request's
        // outcome.
        currentQuestion?.questionImage?.let { imageUrl ->
            Glide.with(BaseApplication.getAppContext())
                .load("https://api.example/api/Content/quiz/image/".plus(imageUrl))
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .listener(QuizImageRequestListener(this))
                .error(R.drawable.place_holder_16_9_ratio)
                .into(binding.layoutQuestion.ivQuestionImage)
        }
    }

    fun submitQuiz() {

        // Cleared before anything else, so a pause that follows this submission does not submit
        // again.
        isPauseDispatcher = false
        playTime += elapsedTimerTime.toDouble()
        // Guarded because the timer may never have been started.
        if (::countDownTimer.isInitialized) countDownTimer.cancel()

        // Create the JSON object
        val json = JSONObject().apply {
            // Category and level are always sent as 1.
            put("categoryID", 1)
            put("levelID", 1)
            put("correctChoice", correctChoice)
            put("score", score)
            put("playtime", playTime)
            put("normalQuestion", normalQuestionCount)
            put("imageQuestion", imageQuestionCount)
        }

        // Convert the JSON object to a string
        val jsonString = json.toString()

        // Define the secret key
        val secretKey = "YOUR_HMAC_SECRET_KEY"

        // Create a HMAC object with SHA256
        val hmacSHA256 = "HmacSHA256"
        val mac = Mac.getInstance(hmacSHA256)
        val secretKeySpec = SecretKeySpec(secretKey.toByteArray(), hmacSHA256)
        mac.init(secretKeySpec)

        // Generate the MAC
        val hmacBytes = mac.doFinal(jsonString.toByteArray())

        // Concatenate the JSON string and the MAC value
        val concatenatedBytes = jsonString.toByteArray() + hmacBytes

        // Encode the concatenated bytes to a Base64 string
        val base64Token = Base64.encodeToString(concatenatedBytes, Base64.NO_WRAP)

        quizViewModel.submitQuizAnswer(quizId!!, base64Token)

    }

    /**
     * The dialog cannot be cancelled, and its close and not-now controls are hidden. Its only
     * handled action is btnComplete, through QuizExitClickListener.
     */
    fun showQuizExitDialog() {
        val alertDialog = MaterialAlertDialogBuilder(this, R.style.MaterialAlertDialog_rounded)
        val dialogBinding: DialogQuizExitBinding = DataBindingUtil.inflate(
            LayoutInflater.from(this),
            R.layout.dialog_quiz_exit,
            null,
            false
        )
        alertDialog.setView(dialogBinding.root)
        val dialog = alertDialog.show()
        dialog.window?.setLayout(
            WindowManager.LayoutParams.WRAP_CONTENT,
            WindowManager.LayoutParams.WRAP_CONTENT
        )
        dialog.window?.setGravity(Gravity.CENTER)
        dialog.setCancelable(false)
        dialog.show()
        dialogBinding.tvTitle.text =
            "\u0986\u09aa\u09a8\u09be\u09b0 \u0986\u099c\u0995\u09c7\u09b0 \u0995\u09c1\u0987\u099c \u09b2\u09bf\u09ae\u09bf\u099f \u09b6\u09c7\u09b7"
        dialogBinding.tvMessage.text =
            "\u0986\u09aa\u09a8\u09be\u09b0 \u0995\u09c1\u0987\u099c \u09b2\u09bf\u09a1\u09be\u09b0\u09ac\u09cb\u09b0\u09cd\u09a1 \u098f\u09ac\u0982 \u0985\u09ac\u09b8\u09cd\u09a5\u09be\u09a8 \u09a6\u09c7\u0996\u09c7 \u09a8\u09bf\u09a8"
        ClickEventHelper.hide(dialogBinding.btnNotNow)
        dialogBinding.btnComplete.text =
            "\u0995\u09c1\u0987\u099c \u09b2\u09bf\u09a1\u09be\u09b0\u09ac\u09cb\u09b0\u09cd\u09a1"
        ClickEventHelper.hide(dialogBinding.imgClose)
        ClickEventHelper.handleClickEvent(
            dialogBinding.btnComplete,
            QuizExitClickListener(dialog, this)
        )

    }

    /**
     * Only true counts as correct. Both false and null take the wrong-answer branch.
     */
    fun updateAnswerStatus(status: Boolean?) {
        binding.layoutOptions.visibility = View.GONE
        binding.cvAnswerStatus.visibility = View.VISIBLE

        if (status == true) {
            binding.cvAnswerStatus.setCardBackgroundColor(
                ContextCompat.getColor(
                    this,
                    R.color.fill_solid
                )
            )
            binding.tvAnswerStatus.text =
                "\u0989\u09a4\u09cd\u09a4\u09b0 \u09b8\u09a0\u09bf\u0995 \u09b9\u09df\u09c7\u099b\u09c7"
            binding.ivAnswerStatus.setImageResource(R.drawable.ic_check_circle_filled)
            correctChoice += 1
            // Adds this question's points. For example, a 10-point question raises the score from
            // 0 to 10. questionScore must be non-null or this throws.
            score += currentQuestion?.questionScore!!

        } else {
            binding.cvAnswerStatus.setCardBackgroundColor(
                ContextCompat.getColor(
                    this,
                    R.color.alert_light
                )
            )
            binding.tvAnswerStatus.text =
                "\u0989\u09a4\u09cd\u09a4\u09b0 \u09ad\u09c1\u09b2 \u09b9\u09df\u09c7\u099b\u09c7"
            binding.ivAnswerStatus.setImageResource(R.drawable.ic_close_circle)
        }
        lifecycleScope.launch {
            // With 10 questions, answering the tenth makes questionIndex 10, which is not less
            // than 10, so the quiz is submitted instead of loading another question.
            delay(1000) // the answer's status stays on screen a second
            if (questionIndex < (questionList?.size ?: 0)) {
                binding.layoutOptions.visibility = View.VISIBLE
                binding.cvAnswerStatus.visibility = View.GONE
                setQuestionData()
                reset()
            } else {
                submitQuiz()
            }
        }

    }

    // Counts down the time left for the current question
    private inner class QuizCountDownTimer(duration: Long) : CountDownTimer(duration, 1000) {

        /**
         * Called about every 1000 ms. elapsedTimerTime counts ticks, not measured milliseconds.
         */
        override fun onTick(millisUntilFinished: Long) {
            if (!isPaused) {
                elapsedTimerTime += 1
                // Shows the whole seconds remaining; for example, 9400 ms becomes 9.
                binding.progressTimer.progress = (millisUntilFinished / 1000).toInt()
                binding.tvTimer.text =
                    LocaleNumberFormatter.getMMSSFormattedString(millisUntilFinished)
            }
        }

        override fun onFinish() {
            startStop()
        }
    }

}
