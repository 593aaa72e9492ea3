/*
 * Runs a timed quiz round and reports its result. Loading starts with the user's quiz: its id
 * clears stale stored state and triggers the question request, whose observer builds the option
 * list, shows question one and starts a 15-second countdown. Each chosen option advances
 * questionIndex, marks and scores the answer, and after one second of feedback either shows the
 * next question with a restarted timer or submits. correctCount, score, playtime and the normal
 * and image question counts build up across these steps and go out in one signed payload. Until a
 * submission returns code 200, onPause submits whatever has been gathered.
 */
package com.ixronix.noor.ui.fragments.quizislamic

import android.content.Context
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
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.ixronix.noor.R
import com.ixronix.noor.base.BaseApplication
import com.ixronix.noor.databinding.ActivityIslamicQuizBinding
import com.ixronix.noor.databinding.DialogQuizExitBinding
import com.ixronix.noor.model.islamicquiz.question.QuestionListResponse
import com.ixronix.noor.networkmodule.apiparams.ApiParams
import com.ixronix.noor.ui.adapter.islamicquiz.QuizOptionAdapter
import com.ixronix.noor.utils.NumberFormatter
import com.ixronix.noor.utils.handleClickEvent
import com.ixronix.noor.utils.hide
import com.ixronix.noor.utils.setStatusColor
import com.ixronix.noor.utils.show
import com.ixronix.noor.quiz.QuizCountDownTimer
import com.ixronix.noor.quiz.QuizImageListener
import com.ixronix.noor.quiz.QuizOptionClickControl
import com.ixronix.noor.quiz.TimerStatus
import com.ixronix.noor.base.BaseActivity
import com.ixronix.noor.viewmodel.IslamicQuizViewModel
import javax.crypto.Mac
import javax.crypto.spec.SecretKeySpec
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import org.json.JSONObject
import com.ixronix.noor.helpers.QuizHelper

/**
 * Implements QuizOptionClickControl, and the option adapter is constructed with this activity as
 * its argument.
 */
class IslamicQuizActivity : BaseActivity(),  QuizOptionClickControl {

    lateinit var quizViewModel: IslamicQuizViewModel

    lateinit var adapter: QuizOptionAdapter
    lateinit var layoutManager:RecyclerView.LayoutManager

    var  questions: List<QuestionListResponse.Data>? = arrayListOf()
    /**
     * chooseOption increments this before feedback, so during showAnswerFeedback it already points
     * at the next question, and after the last answer it equals the list size.
     */
    var  questionIndex = 0
    var  questionTitle :  String? = null
    var  options: List<QuestionListResponse.Data.Option>?=null
    var  correctCount : Int = 0
    var  normalQuestionCount : Int = 0
    var  imageQuestionCount : Int = 0

    /**
     * Sum of questionScore over correctly answered questions.
     */
    var  score : Int = 0
    var  currentQuestion: QuestionListResponse.Data?=null
    /**
     * Seconds added from elapsedSeconds at each answer and again at submission.
     */
    var  playtime  : Double = 0.0
    var  quizId  : String? = null
    /**
     * Turned off only once the server accepts a submission, so until then every onPause sends the
     * current totals.
     */
    var  submitOnPause : Boolean = true

    lateinit var  binding: ActivityIslamicQuizBinding

    /**
     * Milliseconds the countdown starts from: startStop sets 15000, and reset restarts the timer
     * from whatever value is held here.
     */
    var  remainingMillis : Long = 0L
    lateinit var  countDownTimer: CountDownTimer
    var  elapsedSeconds : Int = 0
    var timerStatus : TimerStatus = TimerStatus.STOPPED

    private val isPaused = false

    lateinit var  helper: QuizHelper

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // FLAG_SECURE keeps the quiz screen out of screenshots and screen recordings.
        window.setFlags(
            WindowManager.LayoutParams.FLAG_SECURE,
            WindowManager.LayoutParams.FLAG_SECURE
        )

        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        binding = ActivityIslamicQuizBinding.inflate(layoutInflater)
        setContentView( binding.root)
        setStatusColor(this, R.color.white)
        lifecycleScope.launch {
            loadQuizQuestions()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        submitOnPause = true
    }

    override fun onPause() {
        super.onPause()
        Log.e("onPause","Called")
        // Leaving the screen mid-quiz submits partial totals; submitResult itself ignores pauses
        // that come before the questions have loaded.
        if(submitOnPause)
            submitResult()
    }

    override fun chooseOption(quiz: QuestionListResponse.Data.Option) {
        questionIndex++
        val userAnswer = quiz.description
        // Rebuilds the options so only the chosen one, matched by description ignoring case, is
        // flagged selected; isCorrect is carried over and isAnswered is set false on each.
        this.options = options?.map {
            it.copy(isCorrect = it.isCorrect, isSelected = it.description.equals(userAnswer,true), isAnswered = false)
        }
        this.adapter.submitList(options)
        // currentQuestion still refers to the answered question here, because the next one is
        // loaded only after the feedback delay.
        updateAnswerStatus(quiz.isCorrect)
        //When Answer received
        playtime += elapsedSeconds.toDouble()
    }

    private fun reset() {
        elapsedSeconds = 0
        // The previous question's timer is cancelled first so it stops ticking before the new one
        // starts.
        countDownTimer.cancel()
        countDownTimer = QuizCountDownTimer(this, remainingMillis).start()
    }

    private fun startStop() {
        // Acts as a toggle: from STOPPED it starts a fresh 15-second countdown and refreshes the
        // bar; from any other status it cancels the running timer.
        if (timerStatus == TimerStatus.STOPPED) {
            remainingMillis = 15000L
            updateTimerView()
            timerStatus = TimerStatus.STARTED
            countDownTimer = QuizCountDownTimer(this, remainingMillis).start()
        } else {
            timerStatus = TimerStatus.STOPPED
            countDownTimer.cancel()
        }
    }

    private fun setQuestionData() {
        // List.get throws past the end, so this may run only while questionIndex is below the list
        // size, which showAnswerFeedback checks.
        currentQuestion = questions?.get(questionIndex)
        questionTitle = currentQuestion?.questionTitle
        options = currentQuestion?.options
        adapter.submitList(options)
        binding.quizQuestion.tvQuestion.text = questionTitle
        binding.quizQuestion.tvQuestionNumber.text =
            NumberFormatter.getNumberByLocale((questionIndex + 1).toString())

        // Quiz type 2 is an image question
        if (currentQuestion?.quiztype == 2) {
            // Each displayed question adds to exactly one of the two type counters sent in the
            // payload.
            imageQuestionCount++
            binding.quizQuestion.ivQuestionImage.show()
            binding.quizQuestion.ivReload.show()
            loadQuestionImage()
        } else {
            normalQuestionCount++
            binding.quizQuestion.ivQuestionImage.hide()
            binding.quizQuestion.ivReload.hide()
        }
    }

    fun subscribeObserver() {
        quizViewModel.loginUserQuiz.observe(this, { quiz ->
            quiz?.let {
                quizId = it.data?.results?.id
                // A different quiz id wipes stored state before the question list is requested.
                clearOldQuizSharedPref(this,quizId!!)
                quizViewModel.getQuestionList()
            }
        })

        quizViewModel.questionList.observe(this, { questions ->
            questions?.let {
                it.data?.let {
                    this.questions = it
                    // Options for question zero are read straight from the response; if there are
                    // none, the list view and first question are not set up.
                    this.options = "".getQuestionOption(questions, questionIndex)
                    options?.let {
                        binding.let {
                            adapter = QuizOptionAdapter(this)
                            layoutManager = LinearLayoutManager(this)
                            it.recyclerView.setHasFixedSize(true)
                            it.recyclerView.layoutManager = layoutManager
                            it.recyclerView.adapter = adapter
                            // Header shows the total count formatted for the locale between the
                            // total and question strings, e.g. 10 questions gives that count as
                            // 10.
                            it.questionCount.text =
                                "${getString(R.string.total)} ${NumberFormatter.getNumberByLocale((questions.count()).toString())} ${
                                    getString(
                                        R.string.question
                                    )
                                }"
                            it.currentQuestion.text =
                                NumberFormatter.getNumberByLocale(
                                    (questionIndex +1).toString()
                                )
                            setQuestionData()
                        }
                    }
                }
                //auto start first Question
                startStop()
            }
        })

        // Replaces options with the latest delivered list without refreshing the adapter.
        quizViewModel.questionOptions.observe(this, { questions ->
            questions?.let {
                it.data?.let {
                    this.options = it
                }
            }
        })
        quizViewModel.submitAnswer.observe(this, { completed ->
            completed?.let {
                // Only code 200 ends the quiz on screen: pause submission turns off and the result
                // dialog opens, cancelable only when helper does not report a logged-in user.
                if (it.meta.code == 200) {
                    submitOnPause = false
                    val dialog = QuizResultDialog(it, this)
                    dialog.isCancelable = !helper.isLoginUser()
                    dialog.show(supportFragmentManager, QuizResultDialog::class.java.name)
                }
            }
        })
    }

    fun updateAnswerStatus(isCorrect: Boolean?) {
        binding.answerPrompt.visibility = View.GONE
        binding.answerCard.visibility = View.VISIBLE

        // A correct answer adds the question's score, e.g. score 20 and questionScore 10 give 30.
        if (isCorrect == true) {
            binding.answerCard.setCardBackgroundColor(ContextCompat.getColor(this, R.color.fill_solid))
            binding.answerStatusText.text = "উত্তর সঠিক হয়েছে স্কোর ${NumberFormatter.getNumberByLocale(currentQuestion?.questionScore.toString())}"
            binding.answerStatusIcon.setImageResource(R.drawable.ic_check_circle_filled)
            correctCount+=1
            score += currentQuestion?.questionScore!!
        } else {
            binding.answerCard.setCardBackgroundColor(ContextCompat.getColor(this, R.color.alert_light))
            binding.answerStatusText.text = "উত্তর ভুল হয়েছে"
            binding.answerStatusIcon.setImageResource(R.drawable.ic_close_circle)
        }

        // The feedback wait runs in lifecycleScope so delay suspends without blocking the UI
        // thread.
        lifecycleScope.launch {
            showAnswerFeedback()
        }
    }

    fun showQuizExitDialog() {
        val builder = MaterialAlertDialogBuilder(this, R.style.MaterialAlertDialog_rounded)
        val binding = DataBindingUtil.inflate<DialogQuizExitBinding>(
            LayoutInflater.from(this),R.layout.dialog_quiz_exit,null,false
        )
        builder.setView(binding.root)
        val dialog = builder.show()
        dialog.window?.setLayout(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT)
        dialog.window?.setGravity(Gravity.CENTER)
        dialog.setCancelable(false)
        dialog.show()

        binding.title.text = "আপনার আজকের কুইজ লিমিট শেষ"
        binding.subtitle.text = "আপনার কুইজ লিডারবোর্ড এবং অবস্থান দেখে নিন"
        binding.btnNotNow.hide()
        binding.btnComplete.text = "কুইজ লিডারবোর্ড"
        binding.imgClose.hide()

        // The only way out of the dialog, since it cannot be cancelled and the other buttons are
        // hidden; it opens the leaderboard.
        binding.btnComplete.handleClickEvent {
            dialog.dismiss()
            QuizLeaderBoardDialog().show(supportFragmentManager, QuizLeaderBoardDialog::class.java.name)
        }
    }

    fun loadQuestionImage() {

        currentQuestion?.questionImage?.let {
            // The image URL joins the quiz host, a fixed path and the question's image name.
            val imageUrl = "${ApiParams.QUIZ_API_HOST}/api/Content/quiz/image/$it"
            Glide
                .with(BaseApplication.appContext)
                .load(imageUrl)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .listener(QuizImageListener(this))
                .error(R.drawable.place_holder_16_9_ratio)
                .into(binding.quizQuestion.ivQuestionImage)
        }
    }

    fun updateTimerView() {
        // Whole seconds left set both max and progress, so the bar starts full each time, e.g.
        // 15000 ms gives 15 of 15.
        val progress = (remainingMillis / 1000).toInt()
        binding.progressBar.max = progress
        binding.progressBar.progress = progress
        binding.timerText.text = NumberFormatter.getMMSSFormattedString(remainingMillis)
    }

    fun submitResult() {
        if (!::countDownTimer.isInitialized) return // questions not loaded yet, nothing to submit
        // Time on the current question is counted here; before the final call showAnswerFeedback
        // zeroes elapsedSeconds so the last question is not counted twice.
        playtime += elapsedSeconds.toDouble()
        countDownTimer.cancel() //cancel countDown Timer

        val quizData = JSONObject()
        // Category and level are always sent as 1.
        quizData.put("categoryID", 1)
        quizData.put("levelID", 1)
        quizData.put("correctChoice", correctCount)
        quizData.put("score", score)
        quizData.put("playtime", playtime)
        quizData.put("normalQuestion", normalQuestionCount)
        quizData.put("imageQuestion", imageQuestionCount)

        // Payload is sent as Base64(payload + HMAC-SHA256(payload))
        val signature : String = "QUIZ_SIGNING_KEY_PLACEHOLDER"
        val KEY_TEXT_MSG : String = quizData.toString()
        val key = SecretKeySpec(signature.toByteArray(charset("UTF-8")), "HmacSHA256")
        val mac = Mac.getInstance("HmacSHA256")
        mac.init(key)
        val digest = mac.doFinal(KEY_TEXT_MSG.toByteArray(charset("UTF-8")))
        // Decoded, the string is the JSON text's UTF-8 bytes followed by the 32-byte HMAC-SHA256
        // digest of those same bytes.
        val base64 = Base64.encodeToString(KEY_TEXT_MSG.toByteArray(charset("UTF-8")) + digest, Base64.NO_WRAP)

        // By the time countDownTimer exists, quizId has been assigned by the loginUserQuiz
        // observer.
        this.quizViewModel.submitQuizAnswer(quizId!!, base64)
    }

    private fun loadQuizQuestions() {
        // Helper and view model are created before the observers attach, and the observers attach
        // before the first request is made.
        helper = QuizHelper(this)
        quizViewModel = ViewModelProvider(this)[IslamicQuizViewModel::class.java]
        subscribeObserver()
        quizViewModel.getLoginUserQuiz(helper.userPhone())
    }

    // The answer stays on screen a second, then the next question comes, or the result is submitted after the last.
    private suspend fun showAnswerFeedback() {
        delay(1000)
        // With 10 questions, answering the tenth leaves questionIndex at 10, so the else branch
        // submits.
        if (questionIndex < (questions?.size ?: 0)) {
            binding.answerPrompt.visibility = View.VISIBLE
            binding.answerCard.visibility = View.GONE
            setQuestionData()
            reset()
        } else {
            elapsedSeconds = 0 // the last question's time is already in playtime
            submitResult()
        }
    }

    // Keeps the stored state of one quiz only: a new quiz id clears what an older quiz left.
    private fun clearOldQuizSharedPref(context: Context, quizId: String) {
        val prefs = context.getSharedPreferences("islamic_quiz", Context.MODE_PRIVATE)
        // clear wipes every key in the islamic_quiz preferences before storing the new id; the
        // same id leaves them untouched.
        if (prefs.getString("quizId", null) != quizId) prefs.edit().clear().putString("quizId", quizId).apply()
    }

    /**
     * Returns the options of the question at index, or null when data is missing or the index is
     * out of range.
     */
    private fun String.getQuestionOption(response: QuestionListResponse, index: Int) = response.data?.getOrNull(index)?.options
}
