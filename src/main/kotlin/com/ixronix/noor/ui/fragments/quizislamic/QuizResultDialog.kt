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

/**
 * The recorded result of a finished Islamic quiz; closing it closes the quiz. Its texts are kept in its arguments, so
 * the system can make it again (no-argument constructor) after a rotation or a restored process.
 */
class QuizResultDialog() : DialogFragment() {

    // the quiz it closes is the activity it is shown in
    constructor(result: QuizResponse<QuizResult>, activity: IslamicQuizActivity) : this() {
        arguments = Bundle().apply {
            result.data?.let {
                putString("score", "আপনার স্কোর ${NumberFormatter.getNumberByLocale(it.score.toString())}")
                putString("details",
                    "সঠিক উত্তর ${NumberFormatter.getNumberByLocale(it.correctChoice.toString())} টি, অবস্থান ${NumberFormatter.getNumberByLocale(it.rank.toString())}")
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.dialog_quiz_result, container, false)
        arguments?.getString("score")?.let { view.findViewById<TextView>(R.id.tv_result_score).text = it }
        arguments?.getString("details")?.let { view.findViewById<TextView>(R.id.tv_result_details).text = it }
        view.findViewById<View>(R.id.btn_result_close).setOnClickListener {
            dismiss()
            requireActivity().finish()
        }
        return view
    }
}
