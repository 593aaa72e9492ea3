package com.ixronix.noor.ui.adapter.islamicquiz;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.ListAdapter;
import androidx.recyclerview.widget.RecyclerView;

import bo.t_2;

import databinding.QuizOptionBinding;

import com.ixronix.noor.model.islamicquiz.question.QuestionListResponse;

import listeners.QuizOptionClickControl;

/**
 * Shows the answer options of one question. Each tap goes to the click control given at
 * construction, which decides what choosing an option means.
 */
public final class QuizOptionAdapter extends ListAdapter<QuestionListResponse.Data.Option, QuizOptionAdapter.ViewHolder> {
    private final QuizOptionClickControl quizOptionClickControl;

    public final class ViewHolder extends RecyclerView.ViewHolder {
        private final QuizOptionBinding binding;

        public ViewHolder(QuizOptionBinding quizOptionBinding) {
            t_2.checkNotNullParameter(quizOptionBinding, "binding");
            super(quizOptionBinding.getRoot());
            this.binding = quizOptionBinding;
        }

        private static final void handleOptionClick(QuizOptionAdapter quizOptionAdapter, QuestionListResponse.Data.Option option, View view) {
            t_2.checkNotNullParameter(quizOptionAdapter, "this$0");
            t_2.checkNotNullParameter(option, "$item");
            quizOptionAdapter.quizOptionClickControl.chooseOption(option);
        }

        public final void bind(QuestionListResponse.Data.Option option) {
            t_2.checkNotNullParameter(option, "item");
            this.binding.setOption(option);
            View view = this.binding.root;
            QuizOptionAdapter quizOptionAdapter = QuizOptionAdapter.this;
            // The listener is set again on every bind so that a recycled holder reports the option
            // it shows now, not the one it was bound to before.
            view.setOnClickListener(v -> handleOptionClick(quizOptionAdapter, option, v));
            // Runs the pending data binding now, so the row shows the new option in this frame
            // instead of one frame later.
            this.binding.executePendingBindings();
        }

        public final QuizOptionBinding getBinding() {
            return this.binding;
        }
    }

    public QuizOptionAdapter(QuizOptionClickControl quizOptionClickControl2) {
        t_2.checkNotNullParameter(quizOptionClickControl2, "quizOptionClickControl");
        super(new QuizOptionDiffCallBack());
        this.quizOptionClickControl = quizOptionClickControl2;
    }

    public void onBindViewHolder(ViewHolder viewHolder, int i) {
        t_2.checkNotNullParameter(viewHolder, "holder");
        Object item = getItem(i);
        t_2.checkNotNullExpressionValue(item, "getItem(...)");
        viewHolder.bind((QuestionListResponse.Data.Option) item);
    }

    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        t_2.checkNotNullParameter(viewGroup, "parent");
        // attachToRoot is false because RecyclerView adds the row to the parent itself.
        QuizOptionBinding inflate = QuizOptionBinding.inflate(LayoutInflater.from(viewGroup.getContext()), viewGroup, false);
        t_2.checkNotNullExpressionValue(inflate, "inflate(...)");
        return new ViewHolder(inflate);
    }
}
