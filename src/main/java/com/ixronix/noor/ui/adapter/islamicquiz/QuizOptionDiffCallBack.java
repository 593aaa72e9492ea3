/*
 * Tells ListAdapter how to compare two option lists: options with equal ids count as the same row,
 * and that row is rebound only when the two objects are not equal.
 */
package com.ixronix.noor.ui.adapter.islamicquiz;

import androidx.recyclerview.widget.DiffUtil;

import java.util.Objects;

import com.ixronix.noor.model.islamicquiz.question.QuestionListResponse;

public final class QuizOptionDiffCallBack extends DiffUtil.ItemCallback<QuestionListResponse.Data.Option> {
    public boolean areContentsTheSame(QuestionListResponse.Data.Option option, QuestionListResponse.Data.Option option2) {
        return Objects.equals((Object) option, (Object) option2);
    }

    public boolean areItemsTheSame(QuestionListResponse.Data.Option option, QuestionListResponse.Data.Option option2) {
        // Objects.equals also counts two null ids as the same item.
        return Objects.equals(option.getOptionId(), option2.getOptionId());
    }
}
