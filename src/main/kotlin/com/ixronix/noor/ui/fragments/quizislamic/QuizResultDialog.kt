package com.ixronix.noor.ui.fragments.quizislamic

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import com.ixronix.noor.R
import com.ixronix.noor.model.islamicquiz.QuizResponse
import com.ixronix.noor.model.islamicquiz.QuizResult
import com.ixronix.noor.utils.NumberFormatter

/** The recorded result of a finished Islamic quiz; closing it closes the quiz. */
class QuizResultDialog(private val result: QuizResponse<QuizResult>, private val activity: IslamicQuizActivity) : DialogFragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.dialog_quiz_result, container, false)
        result.data?.let {
            view.findViewById<TextView>(R.id.tv_result_score).text = "আপনার স্কোর ${NumberFormatter.getNumberByLocale(it.score.toString())}"
            view.findViewById<TextView>(R.id.tv_result_details).text =
                "সঠিক উত্তর ${NumberFormatter.getNumberByLocale(it.correctChoice.toString())} টি, অবস্থান ${NumberFormatter.getNumberByLocale(it.rank.toString())}"
        }
        view.findViewById<View>(R.id.btn_result_close).setOnClickListener {
            dismiss()
            activity.finish()
        }
        return view
    }
}
