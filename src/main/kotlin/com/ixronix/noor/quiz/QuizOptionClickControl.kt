package com.ixronix.noor.quiz

import com.ixronix.noor.model.islamicquiz.question.QuestionListResponse

/** What choosing an answer option means to the screen that lists them. */
interface QuizOptionClickControl {
    fun chooseOption(quiz: QuestionListResponse.Data.Option)
}
