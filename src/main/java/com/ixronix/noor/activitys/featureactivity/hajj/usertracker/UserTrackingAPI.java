/*
 * Applies an incoming location-sharing message to the local database and returns the record it
 * touched. shareTypeAndAction reads the type, sender phone, receiver phone and coordinates from
 * the message. It inserts a new track record for a shared location, or it updates the stored
 * record for that sender when the message is an ask-share or a reply-current-location. The class
 * is a process-wide singleton whose context is replaced on every getInstance call, so database
 * access uses the context of the most recent caller.
 */
package com.ixronix.noor.activitys.featureactivity.hajj.usertracker;

import android.content.Context;
import android.util.Log;

import com.ixronix.noor.appdata.sqlite.HajjMapUsreLocationDataModel;
import com.ixronix.noor.appdata.sqlite.SawabDbController;
import com.ixronix.noor.networkmodule.parser.DataParser;

import java.util.Arrays;
import java.util.Calendar;

public class UserTrackingAPI {

    private static UserTrackingAPI userTrakingAPI;
    private static Context mContext;

    public static UserTrackingAPI getInstance(Context lContext) {
        mContext = lContext;
        if (userTrakingAPI == null) {
            userTrakingAPI = new UserTrackingAPI();
        }
        return userTrakingAPI;
    }

    private UserTrackingAPI() {

    }

    /**
     * Returns the model built or loaded by the matching branch. It returns null when parsing
     * throws, when the type matches none of the three cases, or when an update finds no stored
     * record for the sender.
     */
    public HajjMapUsreLocationDataModel shareTypeAndAction(String s) {
        HajjMapUsreLocationDataModel dataModel = null;
        DataParser dataParser=new DataParser();
        try {
            SawabDbController dbController = new SawabDbController(mContext);
            // The key order fixes the result indexes: 0 type, 1 sender, 2 receiver, 3 latitude, 4
            // longitude.
            String[] finaleArray = {
                    "type",
                    "fromPhone",
                    "toPhone",
                    "latitude",
                    "longitude"
            };
            String[] parsParsArray = dataParser.getSingleData(s, finaleArray);
            if(parsParsArray==null) {
                Log.d("hajjMapShareTrack", "jsonByIndex  is naull: ");
            } else {
                Log.d("hajjMapShareTrack", "ParsArray: " + Arrays.toString(parsParsArray));
            }
            // If the parser returned null, this indexing throws and the outer catch returns null
            // before anything is written.
            String shareType = parsParsArray[0];
            String fromPhone = parsParsArray[1];
            String toPhone = parsParsArray[2];
            String shareLatitude =parsParsArray[3];
            String shareLongitude =parsParsArray[4];
            Calendar c = Calendar.getInstance();
            if (shareType.equalsIgnoreCase(HajjMapUsreLocationDataModel.LOCATION_LOCATION_STATUS_TYPE_SHARE_MY_LOCATION)){
                // A shared location is inserted as a new track record with the sender's phone, the
                // current time as Date.toString() text and the share status; the history list
                // later parses that time back.
                dataModel=new HajjMapUsreLocationDataModel(HajjMapUsreLocationDataModel.LOCATION_TYPE_TRACK, shareLatitude, shareLongitude, fromPhone, null, c.getTime().toString(),HajjMapUsreLocationDataModel.LOCATION_LOCATION_STATUS_TYPE_SHARE_MY_LOCATION);
                long insertId=dbController.insertHajjMapUsreLocationData(dataModel);
                Log.d("hajjMapShareTrack", "insertId: " + insertId+", = ,"+dataModel.toString());
            }else if (shareType.equalsIgnoreCase(HajjMapUsreLocationDataModel.LOCATION_LOCATION_STATUS_TYPE_ASK_SHARE)){
                try {
                    // Only the first record whose targetphonenumber equals the sender is updated;
                    // if none exists, get(0) throws, the inner catch logs it and the method
                    // returns null.
                    dataModel = (HajjMapUsreLocationDataModel) dbController.getAllHajjMapUsreLocationData("targetphonenumber", fromPhone).get(0);
                    // Missing or empty coordinates keep the ones already stored, so a message
                    // without a position still refreshes the status and time.
                    if (null!=shareLatitude && !shareLatitude.isEmpty()){
                        dataModel.setmShareLatitude(shareLatitude);
                    }
                    if (null!=shareLongitude && !shareLongitude.isEmpty()) {
                        dataModel.setmShareLongitude(shareLongitude);
                    }
                    dataModel.setmLocationStatus(HajjMapUsreLocationDataModel.LOCATION_LOCATION_STATUS_TYPE_ASK_SHARE);
                    dataModel.setmDateTime(c.getTime().toString());
                    long updateId = dbController.updateHajjMapUsreLocationData(dataModel);
                    Log.d("hajjMapShareTrack", "updateId: " + updateId+", = ,"+dataModel.toString());
                }catch (Exception e){
                    Log.d("hajjMapShareTrack", "exception: " + e.getMessage());
                }
            }else if (shareType.equalsIgnoreCase(HajjMapUsreLocationDataModel.LOCATION_LOCATION_STATUS_TYPE_REPLAY_CURRENT_LOCATION)){
                try {
                    dataModel = (HajjMapUsreLocationDataModel) dbController.getAllHajjMapUsreLocationData("targetphonenumber", fromPhone).get(0);
                    if (null!=shareLatitude && !shareLatitude.isEmpty()){
                        dataModel.setmShareLatitude(shareLatitude);
                    }
                    if (null!=shareLongitude && !shareLongitude.isEmpty()) {
                        dataModel.setmShareLongitude(shareLongitude);
                    }
                    dataModel.setmLocationStatus(HajjMapUsreLocationDataModel.LOCATION_LOCATION_STATUS_TYPE_REPLAY_CURRENT_LOCATION);
                    dataModel.setmDateTime(c.getTime().toString());
                    long updateId = dbController.updateHajjMapUsreLocationData(dataModel);
                    Log.d("hajjMapShareTrack", "updateId: " + updateId+", = ,"+dataModel.toString());
                }catch (Exception e){
                    Log.d("hajjMapShareTrack", "exception: " + e.getMessage());
                }
            }
            dbController.closeSawabDB();
        }catch (Exception e){
            Log.d("hajjMapShareTrack", "Exception: " + e.toString());
        }

        return dataModel;
    }


}
