package com.ixronix.noor.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.ixronix.noor.R;

/** Data binding of layout/dialog_quiz_exit (written by hand; the layout binds no variables). */
public final class DialogQuizExitBinding extends ViewDataBinding {
    public final ImageView imgClose;
    public final TextView title;
    public final TextView subtitle;
    public final Button btnNotNow;
    public final Button btnComplete;

    public DialogQuizExitBinding(Object bindingComponent, View root) {
        super(bindingComponent, root, 0);
        imgClose = root.findViewById(R.id.img_close);
        title = root.findViewById(R.id.title);
        subtitle = root.findViewById(R.id.subtitle);
        btnNotNow = root.findViewById(R.id.btn_not_now);
        btnComplete = root.findViewById(R.id.btn_complete);
    }

    @Override
    protected void executeBindings() {
    }

    @Override
    public boolean hasPendingBindings() {
        return false;
    }

    @Override
    public void invalidateAll() {
    }

    @Override
    public boolean setVariable(int variableId, Object value) {
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
