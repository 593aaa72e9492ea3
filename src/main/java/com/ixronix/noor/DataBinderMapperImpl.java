/*
 * Maps layout ids to the app's hand-written binding classes, so DataBindingUtil can bind the three
 * bound layouts. Any other layout id gives null, and the multi-view, tag and BR lookups return
 * null or 0, so only single-root bindings of these layouts are served.
 */
package com.ixronix.noor;

import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.ixronix.noor.databinding.ActivityCampaignQuestionBinding;
import com.ixronix.noor.databinding.DialogQuizExitBinding;
import com.ixronix.noor.databinding.QuizOptionBinding;

/** The app's data binding mapper (Gradle's data binding plug-in generates it; here written by hand). */
public class DataBinderMapperImpl extends DataBinderMapper {

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        // Each known layout id builds its binding over the already inflated root view; the ids are
        // compared one after another.
        if (layoutId == R.layout.dialog_quiz_exit) {
            return new DialogQuizExitBinding(component, view);
        }
        if (layoutId == R.layout.activity_campaign_question) {
            return new ActivityCampaignQuestionBinding(component, view);
        }
        if (layoutId == R.layout.quiz_option) {
            return new QuizOptionBinding(component, view);
        }
        return null;
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
        return null;
    }

    @Override
    public int getLayoutId(String tag) {
        return 0;
    }

    @Override
    public String convertBrIdToString(int id) {
        return null;
    }
}
