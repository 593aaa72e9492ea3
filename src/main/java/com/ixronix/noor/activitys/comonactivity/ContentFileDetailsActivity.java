/*
 * Opens a content-file screen whose toolbar title comes from the launch intent. It also reads a
 * serialized list item and an id from the intent, logs them and reports the screen to Google
 * Analytics. The time between onCreate and onDestroy is sent to Firebase analytics.
 */
package com.ixronix.noor.activitys.comonactivity;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;

import com.ixronix.noor.R;
import com.ixronix.noor.appfile.CustomFirebaseAnalytics;
import com.ixronix.noor.appfile.CustomGoogleAnalytics;
import com.ixronix.noor.datamodel.ContentFileListSawabDataModel;
import com.ixronix.noor.utility.CalendarUtility;

import java.util.Calendar;

public class ContentFileDetailsActivity extends ToolBarActivity {

    private Context mContext;
    private Activity mActivity;
    /**
     * Read from the "contentFileSawabObject" extra and used in this code only for logging.
     */
    private ContentFileListSawabDataModel mFileContentData;
    private String mToolBarText, mContentFileMainMenuId;

    private long timeA;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // read current time
        timeA =  Calendar.getInstance().getTimeInMillis();
        // The layout and toolbar are set up before initialValue applies the title.
        initialView();
        initialValue();
        setView();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        //read current time
        long timeB = Calendar.getInstance().getTimeInMillis();

        CalendarUtility cu =  new CalendarUtility();
        String timeDiff =cu.timeDistance(timeA,timeB);

        // Reports the elapsed time under the activity's local class name.
        CustomFirebaseAnalytics.getInstance(mActivity).setActionEventTimeStamp(""+mActivity.getLocalClassName(),timeDiff);

    }

    private void initialView() {
        setContentView(R.layout.activity_content_file_details);

        setToolbar();
    }

    private void initialValue() {
        mContext = this;
        mActivity = this;

        try {
            mFileContentData = (ContentFileListSawabDataModel) getIntent().getSerializableExtra("contentFileSawabObject");
            mToolBarText = getIntent().getStringExtra("toolBarTitle");
            mContentFileMainMenuId = getIntent().getStringExtra("contentFileSawabId");
            // If the serialized extra is missing, toString throws here, the catch logs it, and
            // setTitle is skipped.
            Log.d("contentFile","Content File Object: mToolBarText= "+mToolBarText+", mContentFileMainMenuId: "
                    +mContentFileMainMenuId+"\n"
            +mFileContentData.toString());

            // A null or empty title keeps the toolbar's default title.
            if (null != mToolBarText && mToolBarText.length() > 0) {
                setTitle(mToolBarText);
            }

        } catch (Exception ex) {
            Log.d("contentFile","ExceptionRingtone: " + ex.toString());
        }

        CustomGoogleAnalytics.getInstance(this).setAction(""+getLocalClassName());
    }

    private void setToolbar() {
        initCommonView();
        enableBackButton();
    }

    private void setView() {



    }
}
