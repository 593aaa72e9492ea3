/*
 * Holds one offer parsed from a string array, filling fields by position and turning the offer
 * text into a dial code kept as the dealer value.
 */
package com.ixronix.noor.activitys.featureactivity.myPlan;

import android.util.Log;

public class MyOfferModel {
    private String offer;
    private String campaign; private String timestamp; private String status; private String diler;
    private String validity; private String campaignStartDate; private String campaignEndDate;

    public MyOfferModel(String[] mTemp){
        // Cases fall through with no break, so an array of length n fills elements n-1 down to 0;
        // an empty array or one longer than seven sets nothing.
        switch (mTemp.length){
            case 7: this.campaignEndDate = mTemp[6];
            case 6: this.campaignStartDate = mTemp[5];
            case 5: this.validity = mTemp[4];
            case 4: this.status = mTemp[3];
            // The same element feeds both the offer text and, after filtering, the dial code.
            case 3: this.setOffer(mTemp[2]); this.setDiler(mTemp[2]);
            case 2: this.timestamp = mTemp[1];
            case 1: this.campaign = mTemp[0];
        }
    }

    public String getOffer() { return offer; }
    public void setOffer(String offer) { this.offer = offer; }

    public String getStatus() { return status; }
    public void setStatus(String status) { this.status = status; }

    public String getDiler() { return diler; }
    public void setDiler(String diler) { this.diler = textToDilerFilter(diler); }

    // Builds a "*...*...#" dial code from the starred parts before the first '#'
    private String textToDilerFilter(String textToFilter){
        String temp = "";
        if(textToFilter==null) return null;
        try {
            int index = textToFilter.indexOf("#");
            // Example: "*123*(45)#xyz" keeps "*123*(45)", drops the brackets and turns stars into
            // '~' to give "~123~45", and the loop below yields "*123*45#". With no '#', indexOf is
            // -1, substring throws, and null is returned.
            String newDialer = textToFilter.substring(0,index).replace(")", "").replace("(","").replace("*","~");
            String[] myCampaign = newDialer.split("~"); String myCam = "";
            if(myCampaign!=null && myCampaign.length>0){
                // Starts at 1 because element 0 is whatever came before the first star, empty when
                // the text starts with '*'.
                for (int i = 1; i < myCampaign.length; i++) {
                    temp = temp + myCampaign[i] + (i+1==myCampaign.length?"":"*");
                    Log.d("RobiTst", "Dialer: "+myCampaign[i]);
                }
                temp = "*"+temp+"#";
                System.out.print(temp);
            }
            return temp;
        }catch (Exception e){
            Log.d("RobiTst", "Dialer exception: "+e.toString());
            return null;
        }
    }
}
