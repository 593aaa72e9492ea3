/*
 * Binds one quiz option row: setOption stores the option and marks the binding dirty, and the data
 * binding runtime then calls executeBindings to copy the option's description and selected flag
 * onto the views.
 */
package com.ixronix.noor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.ixronix.noor.R;
import com.ixronix.noor.model.islamicquiz.question.QuestionListResponse;

/**
 * Data binding of layout/quiz_option (written by hand): its variable "option" binds the option's
 * text and whether the user chose it.
 */
public final class QuizOptionBinding extends ViewsOnlyBinding {
    public final TextView tvOption;
    private QuestionListResponse.Data.Option option;
    private boolean dirty;

    public QuizOptionBinding(Object bindingComponent, View root) {
        super(bindingComponent, root);
        tvOption = root.findViewById(R.id.tv_option);
    }

    public static QuizOptionBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return ViewDataBinding.inflateInternal(inflater, R.layout.quiz_option, parent, attachToParent, null);
    }

    public void setOption(QuestionListResponse.Data.Option option) {
        this.option = option;
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        dirty = false;
        tvOption.setText(option == null ? null : option.getDescription());
        // A null option clears the text and unselects the row.
        getRoot().setSelected(option != null && option.isSelected());
    }

    @Override
    public boolean hasPendingBindings() {
        return dirty;
    }

    @Override
    public void invalidateAll() {
        // dirty is set before requestRebind, so hasPendingBindings reports true until
        // executeBindings runs and clears it.
        dirty = true;
        requestRebind();
    }
}
