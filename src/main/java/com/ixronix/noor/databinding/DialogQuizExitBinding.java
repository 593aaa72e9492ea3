/*
 * Looks up the quiz exit dialog's close icon, two texts and two buttons once, in the constructor,
 * and keeps them as final fields for the caller to use.
 */
package com.ixronix.noor.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixronix.noor.R;

/** Data binding of layout/dialog_quiz_exit (written by hand). */
public final class DialogQuizExitBinding extends ViewsOnlyBinding {
    public final ImageView imgClose;
    public final TextView title;
    public final TextView subtitle;
    public final Button btnNotNow;
    public final Button btnComplete;

    /**
     * Lookups search the whole tree under root; an id absent from the layout leaves its field
     * null.
     */
    public DialogQuizExitBinding(Object bindingComponent, View root) {
        super(bindingComponent, root);
        imgClose = root.findViewById(R.id.img_close);
        title = root.findViewById(R.id.title);
        subtitle = root.findViewById(R.id.subtitle);
        btnNotNow = root.findViewById(R.id.btn_not_now);
        btnComplete = root.findViewById(R.id.btn_complete);
    }
}
