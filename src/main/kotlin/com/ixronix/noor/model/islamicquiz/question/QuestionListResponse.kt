package com.ixronix.noor.model.islamicquiz.question

import com.ixronix.noor.model.islamicquiz.Meta

/** The quiz API's questions of one quiz, each with its options. */
data class QuestionListResponse(val meta: Meta, val data: List<Data>?) {

    /** The number of questions. */
    fun count(): Int = data?.size ?: 0

    /** One question; quiztype 2 is a question with an image. */
    data class Data(
        val questionId: String?,
        val questionTitle: String?,
        val options: List<Option>?,
        val quiztype: Int,
        val questionImage: String?,
        val questionScore: Int?
    ) {
        /** One answer option: whether it is right, and whether the user chose it and it is answered (locked). */
        data class Option(
            val optionId: String?,
            val description: String?,
            val isCorrect: Boolean?,
            val isSelected: Boolean = false,
            val isAnswered: Boolean = false
        )
    }
}
