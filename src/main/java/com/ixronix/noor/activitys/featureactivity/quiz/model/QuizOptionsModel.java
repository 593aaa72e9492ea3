package com.ixronix.noor.activitys.featureactivity.quiz.model;

/**
 * One answer option of a quiz question and whether the user has picked it.
 */
public class QuizOptionsModel {
    private String title;
    private boolean select;

    public QuizOptionsModel(String title, boolean select) {
        this.title = title;
        this.select = select;
    }

    public String getTitle() {
        return title;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }
}
