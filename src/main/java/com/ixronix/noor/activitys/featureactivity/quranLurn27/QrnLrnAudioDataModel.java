/*
 * Holds one audio entry built from four strings. The page name and audio name are lower-cased, the
 * link is kept as given, and the serial number is also parsed into an int index that
 * ShortByAudioNameIndex uses to sort entries.
 */
package com.ixronix.noor.activitys.featureactivity.quranLurn27;

import android.util.Log;

import java.util.Comparator;

public class QrnLrnAudioDataModel {


    private String mPageName;
    private String mPageAudioLink;
    private String mPageAudioName;
    private String mPageAudioSrNo;
    private int index;

    public static Comparator<QrnLrnAudioDataModel> ShortByAudioNameIndex = new Comparator<QrnLrnAudioDataModel>() {
        @Override
        public int compare(QrnLrnAudioDataModel b1, QrnLrnAudioDataModel b2) {
            // Subtracting gives ascending index order. Entries whose serial number failed to parse
            // keep index 0 and sort before positive indexes.
            return b1.getIndex() - b2.getIndex();
        }

    };



    public QrnLrnAudioDataModel(String pageName, String pageAudioLink, String pageAudioName, String pageAudioSrNo) {
        setmPageName(pageName);
        mPageAudioLink = pageAudioLink;
        setmPageAudioName(pageAudioName);
        setmPageAudioSrNo(pageAudioSrNo);
    }

    public void setmPageName(String mPageName) {
        // A null argument leaves the field unchanged, so it stays null when null comes from the
        // constructor.
        if(mPageName!=null){
            this.mPageName = mPageName.toLowerCase();
        }
    }

    public void setmPageAudioName(String mPageAudioName) {
        if(mPageAudioName!=null) {
            this.mPageAudioName = mPageAudioName.toLowerCase();
        }
    }

    public void setmPageAudioSrNo(String mPageAudioSrNo) {
        this.mPageAudioSrNo = mPageAudioSrNo;
        // The text is trimmed before parsing, so " 12 " gives index 12. Text that is not a number
        // is caught and logged, and index keeps its earlier value, which is 0 for a new object.
        // The log prints mPageAudioName, which the constructor sets before this call.
        if(mPageAudioSrNo!=null) {
            Log.d("qrnLrn27","Audio file name: "+mPageAudioName);
            this.mPageAudioSrNo = mPageAudioSrNo;
            try {
                index = Integer.parseInt(mPageAudioSrNo.trim());


            } catch (Exception e) {
                Log.d("qrnLrn27","Audio file nameIndex problem: "+mPageAudioName);
            }
        }
    }

    public String getPageName() {
        return mPageName;
    }

    public String getPageAudioLink() {
        return mPageAudioLink;
    }

    public String getPageAudioName() {
        return mPageAudioName;
    }

    public String getPageAudioSrNo() {
        return mPageAudioSrNo;
    }

    public int getIndex() {
        return index;
    }

    @Override
    public String toString() {
        return "QrnLrnAudioDataModel{" +
                "mPageName='" + mPageName + '\'' +
                ", mPageAudioLink='" + mPageAudioLink + '\'' +
                ", mPageAudioName='" + mPageAudioName + '\'' +
                ", mPageAudioSrNo='" + mPageAudioSrNo + '\'' +
                '}';
    }
}
