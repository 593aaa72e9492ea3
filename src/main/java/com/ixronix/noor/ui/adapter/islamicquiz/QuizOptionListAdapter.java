/*
 * Wraps the option list in an outer adapter that always has exactly one row. That row inflates a
 * layout holding a nested RecyclerView and attaches the QuizOptionAdapter passed to the
 * constructor. Option data therefore goes to that inner adapter, reachable through
 * getOptionAdapter, and never through this one.
 */
package com.ixronix.noor.ui.adapter.islamicquiz;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.ixronix.noor.databinding.QuizOptionListBinding;

public final class QuizOptionListAdapter extends RecyclerView.Adapter<QuizOptionListAdapter.ViewHolder> {
    public static final Companion Companion = new Companion();
    /**
     * Returned for every position, so the outer list has only this single view type.
     */
    public static final int VIEW_TYPE_LIST_OPTION = 10;
    private final QuizOptionAdapter optionAdapter;

    public static final class Companion {
        private Companion() {
        }
    }

    public final class ViewHolder extends RecyclerView.ViewHolder {
        private final QuizOptionListBinding binding;

        public ViewHolder(QuizOptionListBinding quizOptionListBinding) {
            super(quizOptionListBinding.getRoot());
            this.binding = quizOptionListBinding;
        }

        public final QuizOptionListBinding getBinding() {
            return this.binding;
        }
    }

    public QuizOptionListAdapter(QuizOptionAdapter quizOptionAdapter) {
        this.optionAdapter = quizOptionAdapter;
    }

    public int getItemCount() {
        // Always one row, whatever the number of options. The inner adapter sizes itself from its
        // own list.
        return 1;
    }

    public int getItemViewType(int i) {
        return VIEW_TYPE_LIST_OPTION;
    }

    public final QuizOptionAdapter getOptionAdapter() {
        return this.optionAdapter;
    }

    /**
     * Nothing is bound here. The nested list's contents come from the inner adapter's submitted
     * list, not from this position.
     */
    public void onBindViewHolder(ViewHolder viewHolder, int i) {
    }

    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        QuizOptionListBinding inflate = QuizOptionListBinding.inflate(LayoutInflater.from(viewGroup.getContext()), viewGroup, false);
        // The same inner adapter instance is attached each time this row is created, so every
        // created row shows the same option list.
        inflate.optionList.setAdapter(this.optionAdapter);
        return new ViewHolder(inflate);
    }
}
