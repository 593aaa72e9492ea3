/*
 * Lists ZakatDataModel records in a RecyclerView, one item_zakat row each, showing the day and a
 * month-year label parsed from the record's date string plus two amounts computed by
 * ZakatCalculation. Dates are expected as three or more '-'-separated parts with the year first;
 * anything shorter leaves both date fields empty. Each row reports two kinds of click to separate
 * listeners: a tap on its delete area goes to the ListItemDeleteClickListener and a tap elsewhere
 * to the ListItemClickListener. Both listeners are handed to a holder when it is created, so they
 * have to be set before the RecyclerView builds its rows.
 */
package com.ixronix.noor.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ixronix.noor.R;
import com.ixronix.noor.activitys.featureactivity.zakat.ZakatCalculation;
import com.ixronix.noor.appdata.sqlite.ZakatDataModel;
import com.ixronix.noor.utility.DataValidationUtility;

import java.util.ArrayList;

public class ZakatAdapter extends RecyclerView.Adapter<ZakatAdapter.ViewHolder> {

    private ArrayList<ZakatDataModel> mDataList;
    private Context mContext;
    private DataValidationUtility dataValidationUtility=new DataValidationUtility();

    public ZakatAdapter(Context mContext, ArrayList<ZakatDataModel> mDataList) {
        this.mContext = mContext;
        this.mDataList = mDataList;

    }

    @Override
    public ZakatAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view;
        view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_zakat, parent, false);
        return new ViewHolder(view,listItemClickListener,listItemDeleteClickListener);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        holder.txtDate.setText(getDate(mDataList.get(position).getCalDate()));
        holder.txtBar.setText(getMonthYer(mDataList.get(position).getCalDate()));
        holder.txtTotalAmount.setText(getTotalAmount(mDataList.get(position)));
        holder.txtTotalZakat.setText(getTotalZakatAmount(mDataList.get(position)));
    }

    private String getTotalAmount(ZakatDataModel dataModel){
        // Both amounts are recomputed from the record on every bind through the shared
        // ZakatCalculation instance, and each is followed by a space and the zakatMoney string.
        double totalAmount=ZakatCalculation.getInstence().getTotalaAsset(dataModel);
        String amntString=dataValidationUtility.double2String(totalAmount)+" "+mContext.getString(R.string.zakatMoney);
        return  amntString;
    }
    private String getTotalZakatAmount(ZakatDataModel dataModel){
        double totalAmount=ZakatCalculation.getInstence().getTotalZakat(dataModel);
        String amntString=dataValidationUtility.double2String(totalAmount)+" "+mContext.getString(R.string.zakatMoney);
        return  amntString;
    }

    /**
     * Returns the last '-' part when there are at least three; for "yyyy-MM-dd" that is "dd",
     * while null or a string with fewer parts gives an empty string.
     */
    private String getDate(String dateStr){
        String dateDylStr="";
        if(dateStr!=null){
            String[] dateTmpArray=dateStr.split("-");
            if(dateTmpArray.length>2){
                dateDylStr=dateTmpArray[dateTmpArray.length-1];
            }
        }
        return dateDylStr;
    }

    private String getMonthYer(String dateStr){
        String monthYer="";
        if(dateStr!=null){
            String[] dateTmpArray=dateStr.split("-");
            if(dateTmpArray.length>2){
                // substring(2) drops the first two characters, so a four-digit year keeps only its
                // last two digits; a year part shorter than two characters throws.
                String yer=dateTmpArray[0].substring(2);
                // The month is parsed as an integer, so "03" becomes 3; a non-numeric part throws
                // NumberFormatException, which nothing here catches.
                int month=Integer.parseInt(dateTmpArray[1]);
                String[] monthNameAry=mContext.getResources().getStringArray(R.array.monthName);
                // The month number indexes monthNameAry as is, without subtracting one, so month 3
                // reads entry 3; a month not below the array length leaves the label empty.
                if(monthNameAry.length>month){
                    monthYer=monthNameAry[month]+", "+yer;
                }
            }
        }else{
            monthYer="";
        }
        return monthYer;
    }


    @Override
    public int getItemCount() {
        return mDataList.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private TextView txtDate,txtBar,txtTotalAmount,txtTotalZakat;
        private ListItemClickListener listItemClickListener;
        private ListItemDeleteClickListener listItemDeleteClickListener;
        private LinearLayout llDelete;

        public ViewHolder(View itemView, ListItemClickListener listItemClickListener,ListItemDeleteClickListener listItemDeleteClickListener) {
            super(itemView);
            this.listItemClickListener=listItemClickListener;
            this.listItemDeleteClickListener=listItemDeleteClickListener;
            txtDate = (TextView) itemView.findViewById(R.id.txtDate);
            txtBar = (TextView) itemView.findViewById(R.id.txtBar);
            txtTotalAmount = (TextView) itemView.findViewById(R.id.txtTotalAmount);
            txtTotalZakat = (TextView) itemView.findViewById(R.id.txtTotalZakat);
            llDelete = (LinearLayout) itemView.findViewById(R.id.llDelete);
            // The holder listens on both the delete area and the whole row; onClick tells them
            // apart by comparing the clicked view with llDelete.
            llDelete.setOnClickListener(this);
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            if(v.equals(llDelete)) {
                // This branch calls the delete listener without a null check, so
                // setOnItemDeleteClickListener has to run before the rows are created.
                listItemDeleteClickListener.onItemClick(getLayoutPosition(), v);
            }else{
                if (listItemClickListener != null) {
                    // Row taps outside the delete area are dropped when no item listener was set
                    // at creation.
                    listItemClickListener.onItemClick(getLayoutPosition(), v);
                }
            }
        }
    }

    public void setOnItemClickListener(ListItemClickListener listItemClickListener) {
        this.listItemClickListener = listItemClickListener;
    }
    public void setOnItemDeleteClickListener(ListItemDeleteClickListener listItemDeleteClickListener) {
        this.listItemDeleteClickListener = listItemDeleteClickListener;
    }

    private ListItemClickListener listItemClickListener;
    private ListItemDeleteClickListener listItemDeleteClickListener;
    public interface ListItemDeleteClickListener {
        void onItemClick(int position, View view);
    }

    public interface ListItemClickListener {
        void onItemClick(int position, View view);
    }

}
