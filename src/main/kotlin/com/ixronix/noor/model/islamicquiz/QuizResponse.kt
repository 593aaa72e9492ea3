package com.ixronix.noor.model.islamicquiz

/** The quiz API's reply status. */
data class Meta(val code: Int, val message: String?)

/** A quiz API reply: its status and its data. */
data class QuizResponse<T>(val meta: Meta, val data: T?)

/** The quiz the API opened for the user. */
data class UserQuiz(val results: Results?) {
    data class Results(val id: String?)
}

/** A submitted result as the API recorded it. */
data class QuizResult(val score: Int, val correctChoice: Int, val playtime: Double, val rank: Int)

/** One question of a campaign quiz. */
data class CampaignQuestion(val questionNumber: Int, val question: String, val options: List<String>)

/** The API's answer to a campaign answer: whether it was right and how many answers the user gave today. */
data class CampaignAnswer(val correct: Boolean, val answeredToday: Int)
