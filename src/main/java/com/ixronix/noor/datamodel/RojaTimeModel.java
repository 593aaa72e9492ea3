/*
 * Represents one row of a fasting timetable: an int index plus day, date, sahri and iftar text and
 * an optional message. It is mutable, so it can be built empty and filled with setters or built in
 * one step with the five-value constructor.
 */
package com.ixronix.noor.datamodel;

public class RojaTimeModel {
    public RojaTimeModel(){

    }

    /**
     * Leaves msg null; only setMsg assigns it.
     */
    public RojaTimeModel(int index,String day, String date, String sahri, String iftar) {
        this.index = index;
        this.day = day;
        this.date = date;
        this.sahri = sahri;
        this.iftar = iftar;
    }

    /**
     * Stays 0 when the no-argument constructor is used and setIndex is never called.
     */
    private int index;

    public void setIndex(int index) {
        this.index = index;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    private String day;
    private String date;
    private String sahri;
    private String iftar;
    private String msg;

    public void setDay(String day) {
        this.day = day;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public void setSahri(String sahri) {
        this.sahri = sahri;
    }

    public void setIftar(String iftar) {
        this.iftar = iftar;
    }

    public int getIndex() {
        return index;
    }

    public String  getDay() {
        return day;
    }

    public String getDate() {
        return date;
    }

    public String getSahri() {
        return sahri;
    }
    public String getIftar() {
        return iftar;
    }
    public String getMsg() {
        return msg;
    }

    @Override
    public String toString() {
        return "RojaTimeModel{" +
                "index=" + index +
                ", day='" + day + '\'' +
                ", date='" + date + '\'' +
                ", sahri='" + sahri + '\'' +
                ", iftar='" + iftar + '\'' +
                ", msg='" + msg + '\'' +
                '}';
    }
}
