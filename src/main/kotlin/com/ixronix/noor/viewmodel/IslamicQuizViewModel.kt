/*
 * Runs the Islamic quiz's requests through QuizHelper on the IO dispatcher and sets each parsed
 * reply on its own LiveData for the screen to observe. getLoginUserQuiz stores the opened quiz's
 * id, and getQuestionList then sends it. Calling getQuestionList before the start reply has
 * arrived sends the text "null" as the id.
 */
package com.ixronix.noor.viewmodel

import android.util.Log
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.ixronix.noor.helpers.QuizHelper
import com.ixronix.noor.model.islamicquiz.Meta
import com.ixronix.noor.model.islamicquiz.QuizResponse
import com.ixronix.noor.model.islamicquiz.QuizResult
import com.ixronix.noor.model.islamicquiz.UserQuiz
import com.ixronix.noor.model.islamicquiz.question.QuestionListResponse
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.json.JSONArray
import org.json.JSONObject

/** The Islamic quiz's requests: the user's quiz, its questions, the submitted result. Each reply is null when the request failed. */
class IslamicQuizViewModel : ViewModel() {

    val loginUserQuiz = MutableLiveData<QuizResponse<UserQuiz>?>()
    val questionList = MutableLiveData<QuestionListResponse?>()
    val questionOptions = MutableLiveData<QuizResponse<List<QuestionListResponse.Data.Option>>?>()
    val submitAnswer = MutableLiveData<QuizResponse<QuizResult>?>()

    /**
     * Shared by getLoginUserQuiz, which writes it, and getQuestionList, which reads it.
     * submitQuizAnswer takes its id as an argument instead.
     */
    private var quizId: String? = null

    /** Opens today's quiz for the number (empty for a guest). */
    fun getLoginUserQuiz(msisdn: String?) {
        call("/api/Content/quiz/start?msisdn=" + (msisdn ?: ""), null, loginUserQuiz) {
            val results = it.optJSONObject("data")?.optJSONObject("results")
            // Set even when the reply has no results, in which case it becomes null.
            quizId = results?.optString("id")
            QuizResponse(meta(it), results?.let { r -> UserQuiz(UserQuiz.Results(r.optString("id"))) })
        }
    }

    /** The questions of the quiz opened last. */
    fun getQuestionList() {
        call("/api/Content/quiz/questions?quizId=$quizId", null, questionList) {
            // A reply without a "data" array gives null data, so count() is 0.
            QuestionListResponse(meta(it), it.optJSONArray("data")?.let { rows -> List(rows.length()) { i -> question(rows.getJSONObject(i)) } })
        }
    }

    /** Sends the signed result (Base64 of the JSON and its HMAC). */
    fun submitQuizAnswer(quizId: String, result: String) {
        call("/api/Content/quiz/submit", mapOf("quizId" to quizId, "result" to result), submitAnswer) {
            QuizResponse(meta(it), it.optJSONObject("data")?.let { d ->
                QuizResult(d.optInt("score"), d.optInt("correctChoice"), d.optDouble("playtime"), d.optInt("rank"))
            })
        }
    }

    /**
     * The request and the parsing both run on IO. The value is then set back on the main thread,
     * since viewModelScope launches there. Any exception thrown by either step leaves null in the
     * target.
     */
    private fun <T> call(path: String, form: Map<String, String>?, target: MutableLiveData<T?>, parse: (JSONObject) -> T) {
        viewModelScope.launch {
            target.value = withContext(Dispatchers.IO) {
                try {
                    parse(QuizHelper.request(path, form))
                } catch (e: Exception) {
                    Log.e("IslamicQuizViewModel", path, e)
                    null
                }
            }
        }
    }

    /**
     * A missing meta gives code 0 and a null message.
     */
    private fun meta(reply: JSONObject) = reply.optJSONObject("meta").let { Meta(it?.optInt("code") ?: 0, it?.optString("message")) }

    private fun question(row: JSONObject) = QuestionListResponse.Data(
        row.optString("questionId"), row.optString("questionTitle"), options(row.optJSONArray("options")),
        row.optInt("quiztype"), row.optString("questionImage").ifEmpty { null }, row.optInt("questionScore")
    )

    private fun options(rows: JSONArray?) = rows?.let {
        List(it.length()) { i ->
            val option = it.getJSONObject(i)
            // isSelected and isAnswered start false, and a missing isCorrect reads as false.
            QuestionListResponse.Data.Option(option.optString("optionId"), option.optString("description"), option.optBoolean("isCorrect"))
        }
    }
}
