/*
 * Builds a quiz log entry from a row of strings. The row's length decides which fields are filled,
 * and answer_status is parsed to an int. title and answd are never set by the constructor; only
 * their own setters fill them.
 */
package com.ixronix.noor.activitys.featureactivity.quiz.model;

public class QuizLogModel {
    private String date_time;
    private String quiz_id;
    private String service_id;
    private String is_charged;
    private int answer_status;
    private String title;
    private String answd;

    public QuizLogModel(String[] row) {
        // The cases have no break, so each one falls through to every lower case. A 3-element row
        // sets answer_status from row[2], quiz_id from row[1] and date_time from row[0], and
        // leaves service_id and is_charged null. An empty row or one longer than five elements
        // matches no case, so every field stays unset.
        switch (row.length){
            case 5:
                setIs_charged(row[4]);
            case 4:
                setService_id(row[3]);
            case 3:
                setAnswer_status(row[2]);
            case 2:
                setQuiz_id(row[1]);
            case 1:
                setDate_time(row[0]);
        }
    }
    public void setDate_time(String date_time) {
        this.date_time = date_time;
    }

    public void setQuiz_id(String quiz_id) {
        this.quiz_id = quiz_id;
    }

    public void setAnswer_status(String answer_status) {
        // Null or empty text becomes 0. Any other text that is not a number makes Integer.parseInt
        // throw NumberFormatException out of the constructor.
        if(answer_status != null && !answer_status.isEmpty()) {
            this.answer_status = Integer.parseInt(answer_status);
        }else {
            this.answer_status = 0;
        }
    }

    public void setService_id(String service_id) {
        this.service_id = service_id;
    }

    public void setIs_charged(String is_charged) {
        this.is_charged = is_charged;
    }

    public String getDate_time() {
        return date_time;
    }

    public String getQuiz_id() {
        return quiz_id;
    }

    public int getAnswer_status() {
        return answer_status;
    }

    public String getService_id() {
        return service_id;
    }

    public String getIs_charged() {
        return is_charged;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setAnswd(String answd) {
        this.answd = answd;
    }

    public String getTitle() {
        return title;
    }

    public String getAnswd() {
        return answd;
    }

    @Override
    public String toString() {
        return "QuizLogModel{" +
                "date_time='" + date_time + '\'' +
                ", quiz_id='" + quiz_id + '\'' +
                ", service_id='" + service_id + '\'' +
                ", is_charged='" + is_charged + '\'' +
                ", answer_status=" + answer_status +
                ", title='" + title + '\'' +
                ", answd='" + answd + '\'' +
                '}';
    }
}
