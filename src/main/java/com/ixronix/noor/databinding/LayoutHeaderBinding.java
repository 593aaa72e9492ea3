/*
 * Wraps an already inflated layout_header view and keeps its title text view, so the binding of an
 * including layout reaches the title through one field.
 */
package com.ixronix.noor.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.ixronix.noor.R;

/** Binding of layout/layout_header, included in quiz_result (written by hand). */
public final class LayoutHeaderBinding implements ViewBinding {
    private final View root;
    public final TextView tvTitle;

    private LayoutHeaderBinding(View root) {
        this.root = root;
        tvTitle = root.findViewById(R.id.tv_title);
    }

    /**
     * Does no inflation; root must be the include's root view.
     */
    public static LayoutHeaderBinding bind(View root) {
        return new LayoutHeaderBinding(root);
    }

    @Override
    public View getRoot() {
        return root;
    }
}
