/*
 * Inflates the leaderboard layout and fetches the rows off the main thread. The list gets one line
 * per row, its digits written by the app language.
 */
package com.ixronix.noor.ui.fragments.quizislamic

import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.ListView
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.lifecycleScope
import com.ixronix.noor.R
import com.ixronix.noor.helpers.QuizHelper
import com.ixronix.noor.utils.NumberFormatter
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/** The quiz leaderboard from the quiz API: rank, number and score. */
class QuizLeaderBoardDialog : DialogFragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.dialog_quiz_leaderboard, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The view's lifecycle scope cancels this coroutine when the dialog's view is destroyed,
        // so the list is never set on a view that is gone.
        viewLifecycleOwner.lifecycleScope.launch {
            val rows = withContext(Dispatchers.IO) {
                // Any failure, including a network error, a reply that is not JSON or a reply
                // without a "data" array, is logged and gives null. The return below then leaves
                // the list empty.
                try {
                    QuizHelper.request("/api/Content/quiz/leaderboard").getJSONArray("data")
                } catch (e: Exception) {
                    Log.e("QuizLeaderBoardDialog", "leaderboard", e)
                    null
                }
            } ?: return@launch
            val lines = List(rows.length()) {
                val row = rows.getJSONObject(it)
                // Missing fields read as 0 or "". Rank 2, an empty msisdn and score 40 give "2.
                // 40", shown as "২.   ৪০" unless the language is English, since every digit in the
                // line is converted.
                NumberFormatter.getNumberByLocale("${row.optInt("rank")}. ${row.optString("msisdn")}  ${row.optInt("score")}")
            }
            view.findViewById<ListView>(R.id.leaderboard_list).adapter = ArrayAdapter(view.context, android.R.layout.simple_list_item_1, lines)
        }
    }
}
