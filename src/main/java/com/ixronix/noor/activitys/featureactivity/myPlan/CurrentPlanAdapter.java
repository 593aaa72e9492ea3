/*
 * Binds CurrentPlanModel entries to rows of the myplan_item_current_plan layout. The adapter keeps
 * the list it receives by reference, so items the activity appends appear after
 * notifyDataSetChanged. Each row shows the plan name with underscores removed, the used and
 * allowed amounts scaled by formatFileSize, and an "Expiry on:" line built from the validity
 * period and a short date cut from the expiry timestamp. An optional click listener is handed to
 * each ViewHolder when that holder is created.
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

public class CurrentPlanAdapter extends RecyclerView.Adapter<CurrentPlanAdapter.ViewHolder> {
    private Context mContext;
    private ArrayList<CurrentPlanModel> mDataList;
    /**
     * Copied into each ViewHolder when the holder is created, so a listener set after rows exist
     * does not reach those holders.
     */
    private ListItemClickListener listItemClickListener;

    public CurrentPlanAdapter(Context mContext, ArrayList<CurrentPlanModel> mDataList) {
        this.mContext = mContext;
        this.mDataList = mDataList;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.myplan_item_current_plan, parent, false);
        ViewHolder viewHolder = new ViewHolder(view, viewType, listItemClickListener);
        return viewHolder;
    }

    /**
     * Receives the adapter position of the clicked row and the row's view.
     */
    public interface ListItemClickListener {
        void onItemClick(int position, View v);
    }

    public void setOnItemClickListener(ListItemClickListener listItemClickListener) {
        this.listItemClickListener = listItemClickListener;
    }

    public static class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private TextView txtVwTitle;
        private TextView txtVwSubTitle, txtVwTotalData, txtVwCircleTxtInternet, txtVwUsedDat;
        private ListItemClickListener listItemClickListener;
        private ImageView ivItmImg;

        public ViewHolder(View itemView, int viewType, ListItemClickListener listItemClickListener) {
            super(itemView);
            this.listItemClickListener = listItemClickListener;

            txtVwTitle = itemView.findViewById(R.id.txtVwTitleInternet);
            txtVwSubTitle = itemView.findViewById(R.id.txtVwSubTitleInternet);
            txtVwCircleTxtInternet = (TextView) itemView.findViewById(R.id.txtVwCircleTxtInternet);
            txtVwUsedDat = (TextView) itemView.findViewById(R.id.txtVwUsedDat);
            txtVwTotalData = (TextView) itemView.findViewById(R.id.txtVwTotalData);
            ivItmImg = (ImageView) itemView.findViewById(R.id.imgLogo);

            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            if (listItemClickListener != null) {
                listItemClickListener.onItemClick(getLayoutPosition(), v);
            }
        }

    }

    @Override
    public void onBindViewHolder(ViewHolder viewHolder, int position) {

        if (mDataList.get(position).getName() != null) {
            // Writes the stripped name back into the model, so later binds find no underscores and
            // give the same text; "Daily_1GB" becomes "Daily1GB".
            mDataList.get(position).setName(mDataList.get(position).getName().replace("_", ""));
            viewHolder.txtVwTitle.setText(mDataList.get(position).getName());
        }

        Log.d("currentInternetPackage", "" + mDataList.get(position).toString());

        // Null usage leaves the text as " consumed"; a value that is not a number shows "0 MB";
        // "1572864" becomes "1.50 MB".
        String usage = "";
        if (mDataList.get(position).getUsage() != null) {
            usage = "0 MB";
            try {
                usage = formatFileSize(Double.parseDouble(mDataList.get(position).getUsage()));
            } catch (Exception e) {
            }
        }
        viewHolder.txtVwUsedDat.setText(usage + " consumed");

        String totalDataStr = ("");
        // Same rule as usage: null gives "from ", a value that is not a number gives "from 0 MB",
        // and numbers are scaled by formatFileSize.
        if (mDataList.get(position).getAllowedUnitAmount() != null) {
            totalDataStr = "0 MB";
            try {
                totalDataStr = formatFileSize(Double.parseDouble(mDataList.get(position).getAllowedUnitAmount()));
            } catch (Exception e) {
            }
        }
        viewHolder.txtVwTotalData.setText("from " + totalDataStr);
        // expiry timestamp looks like "yyyy-MM-ddTHH:mm:ss..."; shown as " | dd MON yy"
        String expiryTimestampStr = mDataList.get(position).getExpiryTimestamp();
        if ((expiryTimestampStr != null) && (expiryTimestampStr.length() >= 10)) {
            // For input "YYYY-MM-DDT..." the first ten characters with dashes removed give
            // "YYYYMMDD"; characters 2-3 are the two-digit year, 4-5 the month, 6-7 the day.
            String timeStampStr = expiryTimestampStr.substring(0, 10).replace("-", "");
            String year = timeStampStr.substring(2, 4);
            String month = timeStampStr.substring(4, 6);
            String dayNO = timeStampStr.substring(6, 8);
            CalendarUtility calendarUtility = new CalendarUtility();
            expiryTimestampStr = "";
            // If the month name lookup or the three-letter cut throws, the suffix stays empty and
            // only the validity period is shown.
            try {
                expiryTimestampStr = " | " + dayNO + " " + calendarUtility.getMonthNmaeByMonthNumber(month).substring(0, 3).toUpperCase() + " " + year;
            } catch (Exception ex) {

            }
        }
        // A null timestamp or the literal text "null" yields no suffix; any other value shorter
        // than ten characters is appended unchanged.
        if ((expiryTimestampStr == null) || expiryTimestampStr.equalsIgnoreCase("null")) expiryTimestampStr = "";
        String dayNO = mDataList.get(position).getUnitAmount();
        try {
            dayNO = formatFileSize(Double.parseDouble(dayNO));
        } catch (Exception e) {
        }
        // getValidityPeriod returns "" instead of null, so the subtitle never contains the word
        // "null" from that field.
        viewHolder.txtVwSubTitle.setText(("Expiry on: " +
                mDataList.get(position).getValidityPeriod() + expiryTimestampStr));
    }

    @Override
    public int getItemCount() {
        return mDataList.size();
    }

    /**
     * Scales a byte count by powers of 1024 into B, KB, MB, GB or TB with two decimals; 1536 gives
     * "1.50 KB" and 512 gives "512.00 B". Locale.ENGLISH keeps the decimal point a dot on every
     * device, and any value of 1024^4 or more is shown in TB.
     */
    public static String formatFileSize(double number) {
        Locale locale = Locale.ENGLISH;
        if (number < 1024D) {
            return String.format(locale,"%.2f", number) + " B";
        } else if (number < 1024D * 1024D) {
            number = number / 1024D;
            return String.format(locale,"%.2f", number) + " KB";
        } else if (number < 1024D * 1024D * 1024D) {
            number = number / (1024D * 1024D);
            return String.format(locale,"%.2f", number) + " MB";
        } else if (number < 1024D * 1024D * 1024D * 1024D) {
            number = number / (1024D * 1024D * 1024D);
            return String.format(locale,"%.2f", number) + " GB";
        }
        number = number / (1024D * 1024D * 1024D * 1024D);
        return String.format(locale,"%.2f", number) + " TB";
    }


}
