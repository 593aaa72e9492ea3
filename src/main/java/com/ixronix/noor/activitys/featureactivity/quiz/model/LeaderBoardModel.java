/*
 * Holds one leaderboard row as three strings: msisdn, position and answer_status. They are set
 * through the constructor or setters and read back through getters, with no parsing or checks, so
 * position and answer_status keep whatever text the caller passed, null included.
 */
package com.ixronix.noor.activitys.featureactivity.quiz.model;

public class LeaderBoardModel {
    private String msisdn;
    private String position;
    private String answer_status;

    public LeaderBoardModel(String msisdn, String position, String answer_status) {
        this.msisdn = msisdn;
        this.position = position;
        this.answer_status = answer_status;
    }

    public String getMsisdn() {
        return msisdn;
    }

    public String getPosition() {
        return position;
    }

    public String getAnswer_status() {
        return answer_status;
    }

    public void setMsisdn(String msisdn) {
        this.msisdn = msisdn;
    }

    public void setPosition(String position) {
        this.position = position;
    }

    public void setAnswer_status(String answer_status) {
        this.answer_status = answer_status;
    }

    @Override
    public String toString() {
        // Each field is wrapped in single quotes, so a null value prints as 'null'.
        return "LeaderBoardModel{" +
                "msisdn='" + msisdn + '\'' +
                ", position='" + position + '\'' +
                ", answer_status='" + answer_status + '\'' +
                '}';
    }
}
