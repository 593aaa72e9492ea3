/*
 * Wraps the root of an included quiz header and keeps its back button and title, which
 * ActivityCampaignQuestionBinding exposes as header.btnBack and header.title.
 */
package com.ixronix.noor.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.ixronix.noor.R;

/** Binding of layout/layout_quiz_header, included in activity_campaign_question (written by hand). */
public final class LayoutQuizHeaderBinding implements ViewBinding {
    private final View root;
    public final ImageView btnBack;
    public final TextView title;

    private LayoutQuizHeaderBinding(View root) {
        this.root = root;
        btnBack = root.findViewById(R.id.btn_back);
        title = root.findViewById(R.id.title);
    }

    /**
     * root must not be null, because the constructor calls findViewById on it right away.
     */
    public static LayoutQuizHeaderBinding bind(View root) {
        return new LayoutQuizHeaderBinding(root);
    }

    @Override
    public View getRoot() {
        return root;
    }
}
