/*
 * Wraps the root of an included quiz question block and caches its number, text, image and reload
 * views; ActivityIslamicQuizBinding creates it through bind and exposes it as quizQuestion.
 */
package com.ixronix.noor.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.ixronix.noor.R;

/** Binding of layout/layout_quiz_question, included in activity_islamic_quiz (written by hand). */
public final class LayoutQuizQuestionBinding implements ViewBinding {
    private final View root;
    public final TextView tvQuestionNumber;
    public final TextView tvQuestion;
    public final ImageView ivQuestionImage;
    public final ImageView ivReload;

    private LayoutQuizQuestionBinding(View root) {
        this.root = root;
        tvQuestionNumber = root.findViewById(R.id.tv_question_number);
        tvQuestion = root.findViewById(R.id.tv_question);
        ivQuestionImage = root.findViewById(R.id.iv_question_image);
        ivReload = root.findViewById(R.id.iv_reload);
    }

    /**
     * Only wraps an existing view; root must be non-null, since the constructor looks up all four
     * ids on it at once.
     */
    public static LayoutQuizQuestionBinding bind(View root) {
        return new LayoutQuizQuestionBinding(root);
    }

    @Override
    public View getRoot() {
        return root;
    }
}
