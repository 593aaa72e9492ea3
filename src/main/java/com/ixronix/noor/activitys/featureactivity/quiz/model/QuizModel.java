/*
 * Parses a quiz question and its answer options from one delimited title string. The constructor
 * stores the content id, then hands the raw title to setTitle, which fills Title, rightAnswer and
 * answerSet together.
 */
package com.ixronix.noor.activitys.featureactivity.quiz.model;

import java.util.ArrayList;

public class QuizModel {
    private String ContentId;
    private String Title;
    private String rightAnswer;
    private ArrayList<QuizOptionsModel> answerSet;

    public QuizModel(String ContentId, String Title) {
        setContentId(ContentId);
        setTitle(Title);
    }

    public void setContentId(String contentId) {
        this.ContentId = contentId;
    }

    public void setTitle(String Title) {
        if (Title != null && !Title.isEmpty()) {
            // Pipes become commas so both separators split the same way. For "Q|A,B" the parts are
            // Q, A and B, giving Title Q, rightAnswer A and options A and B, so the right answer
            // is always the first option. Fewer than three parts leaves all three fields
            // untouched.
            Title = Title.replace("|", ",");
            String[] arr = Title.split(",");
            if (arr.length > 2) {
                this.Title = arr[0];
                this.rightAnswer = arr[1];
                answerSet = new ArrayList<>();
                for (int i = 1; i < arr.length; i++)
                    answerSet.add(new QuizOptionsModel(arr[i], false));
            }
        }
    }

    public String getContentId() {
        return ContentId;
    }

    public String getTitle() {
        return Title;
    }

    public String getRightAnswer() {
        return rightAnswer;
    }

    public ArrayList<QuizOptionsModel> getAnswerSet() {
        return answerSet;
    }

    @Override
    public String toString() {
        return "QuizModel{" +
                "ContentId='" + ContentId + '\'' +
                ", Title='" + Title + '\'' +
                ", rightAnswer='" + rightAnswer + '\'' +
                ", answerSet:" + (answerSet == null ? "null" : answerSet.size()) +
                '}';
    }

    public void setAnswerSet(ArrayList<QuizOptionsModel> answerSet) {
        // The existing list is refilled rather than replaced by the caller's list, so later
        // changes to the passed list do not reach this model. Passing null makes addAll throw.
        if (this.answerSet == null)
            this.answerSet = new ArrayList<>();
        this.answerSet.clear();
        this.answerSet.addAll(answerSet);

    }
}
