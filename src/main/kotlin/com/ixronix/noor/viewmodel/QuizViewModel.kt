package com.ixronix.noor.viewmodel

import android.util.Log
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.ixronix.noor.base.BaseApplication
import com.ixronix.noor.helpers.QuizHelper
import com.ixronix.noor.model.islamicquiz.CampaignAnswer
import com.ixronix.noor.model.islamicquiz.CampaignQuestion
import com.ixronix.noor.model.islamicquiz.Meta
import com.ixronix.noor.model.islamicquiz.QuizResponse
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.json.JSONObject

/** The campaign quiz's requests: its questions and the answers. Each reply is null when the request failed. */
class QuizViewModel : ViewModel() {

    val quizListById = MutableLiveData<QuizResponse<List<CampaignQuestion>>?>()
    val postQuizAnswer = MutableLiveData<QuizResponse<CampaignAnswer>?>()
    val isLoading = MutableLiveData(false)

    /** The option the user checked for the question shown, counting from 0; -1 for none. */
    var selectedOption = -1
    /** The question the answers are for now, counting from 1. */
    var questionNumber = 1
    /** The answers the user gave today, as the last answer's reply counts them. */
    var answeredToday = 0

    fun getQuizListById(quizId: Int) {
        call("/api/Content/quiz/campaign/$quizId", null, quizListById) { reply ->
            QuizResponse(meta(reply), reply.optJSONArray("data")?.let { rows ->
                List(rows.length()) { i ->
                    val row = rows.getJSONObject(i)
                    val options = row.getJSONArray("options")
                    CampaignQuestion(row.optInt("questionNumber"), row.optString("question"), List(options.length()) { options.getString(it) })
                }
            })
        }
    }

    /** Posts the answer to the question (empty when none was chosen); isExit when the user ends the quiz. */
    fun submitQuizAnswer(answer: String, questionNumber: Int, quizId: Int, isExit: Boolean) {
        val form = mapOf(
            "quizId" to quizId.toString(), "questionNumber" to questionNumber.toString(), "answer" to answer,
            "isExit" to isExit.toString(), "msisdn" to (QuizHelper(BaseApplication.appContext).userPhone() ?: "")
        )
        call("/api/Content/quiz/campaign/answer", form, postQuizAnswer) { reply ->
            QuizResponse(meta(reply), reply.optJSONObject("data")?.let { CampaignAnswer(it.optBoolean("correct"), it.optInt("answeredToday")) })
                .also { result ->
                    result.data?.let { answeredToday = it.answeredToday }
                    if (result.meta.code == 200) this.questionNumber = questionNumber + 1
                }
        }
    }

    private fun <T> call(path: String, form: Map<String, String>?, target: MutableLiveData<T?>, parse: (JSONObject) -> T) {
        isLoading.value = true
        viewModelScope.launch {
            val result = withContext(Dispatchers.IO) {
                try {
                    QuizHelper.request(path, form)
                } catch (e: Exception) {
                    Log.e("QuizViewModel", path, e)
                    null
                }
            }
            isLoading.value = false
            target.value = result?.let(parse)
        }
    }

    private fun meta(reply: JSONObject) = reply.optJSONObject("meta").let { Meta(it?.optInt("code") ?: 0, it?.optString("message")) }
}
