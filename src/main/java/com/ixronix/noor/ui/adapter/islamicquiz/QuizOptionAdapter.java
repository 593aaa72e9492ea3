/*
 * Shows quiz answer options as RecyclerView rows and passes a tapped option to the
 * QuizOptionClickControl given at construction. List changes are diffed through
 * QuizOptionDiffCallBack. onCreateViewHolder inflates a data-binding row, and onBindViewHolder
 * hands that row the option at its position in the current list.
 */
package com.ixronix.noor.ui.adapter.islamicquiz;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.ListAdapter;
import androidx.recyclerview.widget.RecyclerView;

import com.ixronix.noor.databinding.QuizOptionBinding;

import com.ixronix.noor.model.islamicquiz.question.QuestionListResponse;

import com.ixronix.noor.quiz.QuizOptionClickControl;

public final class QuizOptionAdapter extends ListAdapter<QuestionListResponse.Data.Option, QuizOptionAdapter.ViewHolder> {
    /**
     * Receives every option tap from every row. It is shared by all view holders through the outer
     * instance.
     */
    private final QuizOptionClickControl quizOptionClickControl;

    public final class ViewHolder extends RecyclerView.ViewHolder {
        private final QuizOptionBinding binding;

        public ViewHolder(QuizOptionBinding quizOptionBinding) {
            super(quizOptionBinding.getRoot());
            this.binding = quizOptionBinding;
        }

        private static final void handleOptionClick(QuizOptionAdapter quizOptionAdapter, QuestionListResponse.Data.Option option, View view) {
            quizOptionAdapter.quizOptionClickControl.chooseOption(option);
        }

        public final void bind(QuestionListResponse.Data.Option option) {
            this.binding.setOption(option);
            View view = this.binding.getRoot();
            QuizOptionAdapter quizOptionAdapter = QuizOptionAdapter.this;
            // The listener is replaced on each bind and captures this option, so a recycled row
            // reports the option it now shows rather than the one it showed before.
            view.setOnClickListener(v -> handleOptionClick(quizOptionAdapter, option, v));
            // Applies the new option to the views immediately instead of on the next frame, so a
            // reused row does not briefly show its previous option.
            this.binding.executePendingBindings();
        }

        public final QuizOptionBinding getBinding() {
            return this.binding;
        }
    }

    public QuizOptionAdapter(QuizOptionClickControl quizOptionClickControl2) {
        // The diff callback decides which rows ListAdapter moves or rebinds when a new option list
        // is submitted.
        super(new QuizOptionDiffCallBack());
        this.quizOptionClickControl = quizOptionClickControl2;
    }

    public void onBindViewHolder(ViewHolder viewHolder, int i) {
        Object item = getItem(i);
        viewHolder.bind((QuestionListResponse.Data.Option) item);
    }

    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        QuizOptionBinding inflate = QuizOptionBinding.inflate(LayoutInflater.from(viewGroup.getContext()), viewGroup, false);
        return new ViewHolder(inflate);
    }
}
