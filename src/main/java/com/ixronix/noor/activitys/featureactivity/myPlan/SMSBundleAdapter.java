/*
 * Lists SMS or voice bundles in a RecyclerView, each row showing the remaining balance with a unit
 * and an expiry line reformatted from the model's timestamp. The bundle mode given to the
 * constructor decides the unit: "voice" turns a balance in seconds into whole minutes, anything
 * else shows the raw value as sms. Row clicks reach a listener that is copied into each ViewHolder
 * when it is created, so it must be set before rows are built. A static helper also formats byte
 * counts into B, KB, MB or GB text.
 */
package com.ixronix.noor.activitys.featureactivity.myPlan;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ixronix.noor.R;
import com.ixronix.noor.utility.CalendarUtility;

import java.util.ArrayList;
import java.util.Locale;

public class SMSBundleAdapter extends RecyclerView.Adapter<SMSBundleAdapter.ViewHolder> {

    private Context mContext;
    private ArrayList<SMSBundleModel> mDataList;
    /**
     * Compared ignoring case against "voice"; null or any other value keeps the sms unit.
     */
    private String mBundleMode;
    private ListItemClickListener listItemClickListener;


    public interface ListItemClickListener {
        void onItemClick(int position, View latestView);
    }


    public SMSBundleAdapter(Context mContext, String bundleMode, ArrayList<SMSBundleModel> mDataList) {
        this.mContext = mContext;
        this.mDataList = mDataList;
        this.mBundleMode = bundleMode;
    }


    @Override
    public SMSBundleAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itmVw = LayoutInflater.from(parent.getContext()).inflate(R.layout.myplan_item_sms_bundle, parent, false);
        SMSBundleAdapter.ViewHolder vwHolderObj = new SMSBundleAdapter.ViewHolder(itmVw, viewType, listItemClickListener);
        return vwHolderObj;
    }

    @Override
    public void onBindViewHolder(SMSBundleAdapter.ViewHolder holder, int position) {
        Log.d("currentInternetPackage", ""+mDataList.get(position).toString());
        // A null balance shows as an empty number, giving " sms"; in voice mode it becomes "0"
        // below because parsing null throws.
        String usedBundle = "0";
        if(mDataList.get(position).getBalance()!=null){
            try {
                usedBundle = mDataList.get(position).getBalance();
            }catch (Exception ex){

            }
        }else{
            usedBundle = "";
        }
        String mesureUnit = "sms";
        if(mBundleMode!=null && mBundleMode.equalsIgnoreCase("voice")){
            // Voice balance is in seconds; shows "0" when it can't be parsed
            usedBundle = "0";
            try {
                // Integer division drops leftover seconds: 125 gives "2 mins"; a null or
                // non-numeric balance throws and leaves "0".
                usedBundle = ""+(Integer.parseInt(mDataList.get(position).getBalance())/60);
            }catch (Exception ex){

            }
            mesureUnit = "mins";
        }
        holder.txtVwUsedDat.setText(usedBundle+" "+mesureUnit);
        String expDate = mDataList.get(position).getExpireTime();
        String regularExpDate = "";
        // Expects text starting YYYY-MM-DD; after removing the dashes the year is the last two
        // digits of YYYY, so the line reads " | DD MON YY" with a three-letter upper-case month.
        // If the month lookup throws, the expiry part ends up empty.
        if(expDate!=null && expDate.length()>=10){
            expDate = expDate.substring(0,10);
            expDate = expDate.replace("-","");
            String year =   expDate.substring(2, 4);
            String month = expDate.substring(4, 6);
            String day =   expDate.substring(6, 8);
            CalendarUtility mCalendarUtility = new CalendarUtility();
            try {
                regularExpDate = " | "+day+" "+mCalendarUtility.getMonthNmaeByMonthNumber(month).substring(0,3).toUpperCase()+" "+year;
            }catch (Exception ex){

            }
            expDate = regularExpDate;
        }
        // Strings shorter than ten characters are shown as they are, except a literal "null".
        if(expDate==null || expDate.equalsIgnoreCase("null")){
            expDate = "";
        }
        holder.txtVwSubTitle.setText("Expiry on: "+expDate);
    }

    public void setOnItemClickListener(SMSBundleAdapter.ListItemClickListener mListItemClickListener) {
        this.listItemClickListener = mListItemClickListener;
    }


    @Override
    public int getItemCount() {
        return mDataList.size();
    }

    /**
     * Divides by 1024 for each unit and picks the first one under 1024: 1536 gives k = 1.5 and
     * "1.50 KB". Locale.ENGLISH keeps a dot as the decimal mark; sizes of 1024 GB or more return
     * "0 b".
     */
    public static String formatFileSize(double size) {
        String hrSize = null;

        double b = size;
        double k = size/1024.0;
        double m = ((size/1024.0)/1024.0);
        double g = (((size/1024.0)/1024.0)/1024.0);

        if ( b<1024 ) {
            hrSize = String.format(Locale.ENGLISH, "%.2f", b).concat(" B");
        } else if ( k<1024 ) {
            hrSize = String.format(Locale.ENGLISH, "%.2f", k).concat(" KB");
        } else if ( m<1024 ) {
            hrSize = String.format(Locale.ENGLISH, "%.2f", m).concat(" MB");
        } else if ( g<1024 ) {
            hrSize = String.format(Locale.ENGLISH, "%.2f", g).concat(" GB");
        } else {
            hrSize = "0 b";
        }

        return hrSize;
    }



    public static class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private TextView txtVwTitle;
        private TextView txtVwSubTitle;
        private TextView txtVwCircleTxtInternet;
        private TextView txtVwUsedDat;
        private TextView txtVwTotalData;
        private ImageView ivItmImg;
        private ListItemClickListener listItemClickListener;

        public ViewHolder(View itemView, int viewType, ListItemClickListener listItemClickListener) {
            super(itemView);

            this.listItemClickListener = listItemClickListener;

            txtVwTitle = (TextView) itemView.findViewById(R.id.txtVwTitleInternet);
            txtVwSubTitle = (TextView) itemView.findViewById(R.id.txtVwSubTitleInternet);
            txtVwCircleTxtInternet = (TextView) itemView.findViewById(R.id.txtVwCircleTxtInternet);
            txtVwUsedDat = (TextView) itemView.findViewById(R.id.txtVwUsedDat);
            txtVwTotalData = (TextView) itemView.findViewById(R.id.txtVwTotalData);
            ivItmImg = (ImageView) itemView.findViewById(R.id.imgLogo);

            itemView.setOnClickListener(this);

        }

        @Override
        public void onClick(View v) {

            if (listItemClickListener != null) {
                // The position comes from the last drawn layout and can lag while adapter updates
                // are pending.
                listItemClickListener.onItemClick(getLayoutPosition(), v);
            }
        }
    }
}
