/*
 * Holds one record of thirteen string fields filled by position from a string array, plus four
 * static comparators for sorting lists of these records by writer names, course level, session
 * year or publisher name. The constructor maps index 0 to departmentId up through index 12 to
 * updateDateTime. The setters and getters only store and return values, and toString prints every
 * field.
 */
package com.ixronix.noor.tmp;

import java.util.Comparator;

public class TestModel {


    /**
     * Each compares its own field case-insensitively by upper-casing both sides. A null field on
     * either object throws NullPointerException.
     */
    public static Comparator<TestModel> WriterName = (ob1, ob2)->ob1.getWriterNames().toUpperCase().compareTo(ob2.getWriterNames().toUpperCase());
    /**
     * Values that differ only in letter case, such as "Level 1" and "LEVEL 1", compare as 0, so a
     * stable sort keeps such records in their original relative order.
     */
    public static Comparator<TestModel> CourseLevel = (ob1, ob2)->ob1.getCourseLevel().toUpperCase().compareTo(ob2.getCourseLevel().toUpperCase());
    public static Comparator<TestModel> SessionYear = (ob1, ob2)->ob1.getSessionYear().toUpperCase().compareTo(ob2.getSessionYear().toUpperCase());
    public static Comparator<TestModel> PublisherName = (ob1, ob2)->ob1.getPublisherName().toUpperCase().compareTo(ob2.getPublisherName().toUpperCase());




    /**
     * The fields are declared in the same order as the array indices the constructor reads, 0
     * through 12.
     */
    private String departmentId;
    private String mainId;
    private String courseLevel;
    private String sessionYear;
    private String bookTitle;
    private String bookSubTitle;
    private String writerNames;
    private String publisherName;
    private String otherInfo;
    private String iconUrl;
    private String imageUrls;
    private String insertDateTime;
    private String updateDateTime;





    /**
     * An array of length n sets the first n fields in index order: length 5 sets departmentId,
     * mainId, courseLevel, sessionYear and bookTitle, and the rest stay null. An empty array or
     * one longer than 13 matches no case, so every field stays null and no element is read.
     */
    public TestModel(String[] respons) {

        // Cases fall through on purpose: every field up to the array length is set.
        switch (respons.length){
            case 13:{setUpdateDateTime(respons[12]);}
            case 12:{setInsertDateTime(respons[11]);}
            case 11:{setImageUrls(respons[10]);}
            case 10:{setIconUrl(respons[9]);}
            case 9:{setOtherInfo(respons[8]);}
            case 8:{setPublisherName(respons[7]);}
            case 7:{setWriterNames(respons[6]);}
            case 6:{setBookSubTitle(respons[5]);}
            case 5:{setBookTitle(respons[4]);}
            case 4:{setSessionYear(respons[3]);}
            case 3:{setCourseLevel(respons[2]);}
            case 2:{setMainId(respons[1]);}
            case 1:{setDepartmentId(respons[0]);}



        }
    }




    /**
     * The setters assign as given, with no trimming or checks, so null and empty strings are
     * stored unchanged.
     */
    public void setDepartmentId(String departmentId) {
        this.departmentId = departmentId;
    }

    public void setMainId(String mainId) {
        this.mainId = mainId;
    }

    public void setCourseLevel(String courseLevel) {
        this.courseLevel = courseLevel;
    }

    public void setSessionYear(String sessionYear) {
        this.sessionYear = sessionYear;
    }

    public void setBookTitle(String bookTitle) {
        this.bookTitle = bookTitle;
    }

    public void setBookSubTitle(String bookSubTitle) {
        this.bookSubTitle = bookSubTitle;
    }

    public void setWriterNames(String writerNames) {
        this.writerNames = writerNames;
    }

    public void setPublisherName(String publisherName) {
        this.publisherName = publisherName;
    }

    public void setOtherInfo(String otherInfo) {
        this.otherInfo = otherInfo;
    }

    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }

    public void setImageUrls(String imageUrls) {
        this.imageUrls = imageUrls;
    }

    public void setInsertDateTime(String insertDateTime) {
        this.insertDateTime = insertDateTime;
    }

    public void setUpdateDateTime(String updateDateTime) {
        this.updateDateTime = updateDateTime;
    }



    /**
     * A getter returns null for any field that the constructor's array did not reach.
     */
    public String getDepartmentId() {
        return departmentId;
    }

    public String getMainId() {
        return mainId;
    }

    public String getCourseLevel() {
        return courseLevel;
    }

    public String getSessionYear() {
        return sessionYear;
    }

    public String getBookTitle() {
        return bookTitle;
    }

    public String getBookSubTitle() {
        return bookSubTitle;
    }

    public String getWriterNames() {
        return writerNames;
    }

    public String getPublisherName() {
        return publisherName;
    }

    public String getOtherInfo() {
        return otherInfo;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public String getImageUrls() {
        return imageUrls;
    }

    public String getInsertDateTime() {
        return insertDateTime;
    }

    public String getUpdateDateTime() {
        return updateDateTime;
    }




    /**
     * String concatenation turns a null field into the text null, so unset fields print as 'null'
     * inside the quotes.
     */
    @Override
    public String toString() {
        return "TestModel{" +
                "departmentId='" + departmentId + '\'' +
                ", mainId='" + mainId + '\'' +
                ", courseLevel='" + courseLevel + '\'' +
                ", sessionYear='" + sessionYear + '\'' +
                ", bookTitle='" + bookTitle + '\'' +
                ", bookSubTitle='" + bookSubTitle + '\'' +
                ", writerNames='" + writerNames + '\'' +
                ", publisherName='" + publisherName + '\'' +
                ", otherInfo='" + otherInfo + '\'' +
                ", iconUrl='" + iconUrl + '\'' +
                ", imageUrls='" + imageUrls + '\'' +
                ", insertDateTime='" + insertDateTime + '\'' +
                ", updateDateTime='" + updateDateTime + '\'' +
                '}';
    }
}
