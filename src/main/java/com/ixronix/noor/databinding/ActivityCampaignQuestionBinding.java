/*
 * Looks up the views of the campaign question screen once, in the constructor, and keeps them as
 * final fields; the header include gets its own nested binding.
 */
package com.ixronix.noor.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.ixronix.noor.R;

/** Data binding of layout/activity_campaign_question (written by hand). */
public final class ActivityCampaignQuestionBinding extends ViewsOnlyBinding {
    public final LayoutQuizHeaderBinding header;
    public final ProgressBar timerProgress;
    public final TextView question;
    public final RadioGroup options;
    /**
     * The three option buttons are looked up from root directly rather than through the options
     * group; findViewById searches the whole tree, so each is found wherever it sits.
     */
    public final RadioButton options1;
    public final RadioButton options2;
    public final RadioButton options3;
    public final Button positiveAction;

    public ActivityCampaignQuestionBinding(Object bindingComponent, View root) {
        super(bindingComponent, root);
        // If root has no view with the header id, bind receives null and its own lookups throw at
        // once.
        header = LayoutQuizHeaderBinding.bind(root.findViewById(R.id.header));
        timerProgress = root.findViewById(R.id.timer_progress);
        question = root.findViewById(R.id.question);
        options = root.findViewById(R.id.options);
        options1 = root.findViewById(R.id.options1);
        options2 = root.findViewById(R.id.options2);
        options3 = root.findViewById(R.id.options3);
        positiveAction = root.findViewById(R.id.positive_action);
    }
}
