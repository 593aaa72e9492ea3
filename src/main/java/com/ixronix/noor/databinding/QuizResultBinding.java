/*
 * Inflates the quiz_result layout without a parent and looks up its included header and the three
 * text views for correct answers, total score and play time, for callers to fill.
 */
package com.ixronix.noor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.ixronix.noor.R;

/** Binding of layout/quiz_result (written by hand). */
public final class QuizResultBinding implements ViewBinding {
    private final View root;
    public final LayoutHeaderBinding layoutHeader;
    public final TextView tvCorrectAnswers;
    public final TextView tvTotalScore;
    public final TextView tvPlayTime;

    private QuizResultBinding(View root) {
        this.root = root;
        // The included header is found by the id on its include tag and handed to
        // LayoutHeaderBinding to bind its own views.
        layoutHeader = LayoutHeaderBinding.bind(root.findViewById(R.id.layout_header));
        tvCorrectAnswers = root.findViewById(R.id.tv_correct_answers);
        tvTotalScore = root.findViewById(R.id.tv_total_score);
        tvPlayTime = root.findViewById(R.id.tv_play_time);
    }

    public static QuizResultBinding inflate(LayoutInflater inflater) {
        // With a null parent, inflate returns the layout's own root and ignores its layout params
        // until a caller adds the view somewhere.
        return new QuizResultBinding(inflater.inflate(R.layout.quiz_result, null, false));
    }

    @Override
    public View getRoot() {
        return root;
    }
}
