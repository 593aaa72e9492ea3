/*
 * Inflates the Islamic quiz screen and caches its views as final fields, with a nested binding for
 * the question include; callers reach it only through inflate and getRoot, since the constructor
 * is private.
 */
package com.ixronix.noor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.ixronix.noor.R;

/** Binding of layout/activity_islamic_quiz (written by hand, as data binding would generate it). */
public final class ActivityIslamicQuizBinding implements ViewBinding {
    private final View root;
    public final TextView questionCount;
    public final TextView currentQuestion;
    public final ProgressBar progressBar;
    public final TextView timerText;
    public final LayoutQuizQuestionBinding quizQuestion;
    public final LinearLayout answerPrompt;
    public final RecyclerView recyclerView;
    public final CardView answerCard;
    public final ImageView answerStatusIcon;
    public final TextView answerStatusText;

    /**
     * Each field is filled once here by an id lookup over the whole tree; a field whose id the
     * layout lacks stays null.
     */
    private ActivityIslamicQuizBinding(View root) {
        this.root = root;
        questionCount = root.findViewById(R.id.question_count);
        currentQuestion = root.findViewById(R.id.current_question);
        progressBar = root.findViewById(R.id.progress_bar);
        timerText = root.findViewById(R.id.timer_text);
        // The quiz_question include is wrapped in its own binding, so its number, text, image and
        // reload views are reached through quizQuestion.
        quizQuestion = LayoutQuizQuestionBinding.bind(root.findViewById(R.id.quiz_question));
        answerPrompt = root.findViewById(R.id.answer_prompt);
        recyclerView = root.findViewById(R.id.recycler_view);
        answerCard = root.findViewById(R.id.answer_card);
        answerStatusIcon = root.findViewById(R.id.answer_status_icon);
        answerStatusText = root.findViewById(R.id.answer_status_text);
    }

    public static ActivityIslamicQuizBinding inflate(LayoutInflater inflater) {
        // Inflated with no parent and attachToParent false, so the caller must attach getRoot()
        // itself.
        return new ActivityIslamicQuizBinding(inflater.inflate(R.layout.activity_islamic_quiz, null, false));
    }

    @Override
    public View getRoot() {
        return root;
    }
}
