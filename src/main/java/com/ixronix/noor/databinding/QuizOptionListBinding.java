/*
 * Inflates the quiz_option_list layout and keeps its root view and the RecyclerView found by its
 * id, so callers reach the option list without their own lookups.
 */
package com.ixronix.noor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.ixronix.noor.R;

/** Binding of layout/quiz_option_list (written by hand). */
public final class QuizOptionListBinding implements ViewBinding {
    private final View root;
    public final RecyclerView optionList;

    private QuizOptionListBinding(View root) {
        this.root = root;
        optionList = root.findViewById(R.id.option_list);
    }

    /**
     * With attachToParent true, LayoutInflater.inflate returns parent itself, so root and the
     * option_list lookup then start from parent.
     */
    public static QuizOptionListBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return new QuizOptionListBinding(inflater.inflate(R.layout.quiz_option_list, parent, attachToParent));
    }

    @Override
    public View getRoot() {
        return root;
    }
}
