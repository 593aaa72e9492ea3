/*
 * Shows SubscribeHistoryModel entries as RecyclerView rows from the item_download_history layout,
 * one row per entry. While binding, it reads the saved language setting and, for English or no
 * setting, swaps two fixed Bengali titles for string resources; any other title is shown as
 * stored. Each row's three text views receive the title, the date and the status. Row clicks are
 * forwarded with their layout position to a ListItemClickListener, which must be set before rows
 * are created because each holder keeps the listener it was built with.
 */
package com.ixronix.noor.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ixronix.noor.R;
import com.ixronix.noor.appdata.preferences.AppPreference;
import com.ixronix.noor.datamodel.SubscribeHistoryModel;

import java.util.ArrayList;

public class SubscribeHistoryAdapter extends RecyclerView.Adapter<SubscribeHistoryAdapter.ViewHolder> {

    private ArrayList<SubscribeHistoryModel> mDataList;
    private Context mContext;

    public SubscribeHistoryAdapter(Context mContext, ArrayList<SubscribeHistoryModel> mDataList) {
        this.mContext = mContext;
        this.mDataList = mDataList;

    }

    @Override
    public SubscribeHistoryAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view;
        view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_download_history, parent, false);
        return new ViewHolder(view,viewType,listItemClickListener);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        String title=mDataList.get(position).getTitle();
        // The setting is read from AppPreference on every bind; a missing value counts as English,
        // so the swap happens unless the setting holds some other code such as "bn".
        String langStr= AppPreference.getInstance(mContext).getString("stngLangugeChange");
        if(langStr==null||langStr.equalsIgnoreCase("en")){
            // The match is on exact Bengali text, ignoring case; a title that differs in spelling
            // or spacing falls through unchanged.
            if(title.equalsIgnoreCase("নূর ডেইলি")){
                title=mContext.getString(R.string.myAcuntPkgNorDly);
            }else if(title.equalsIgnoreCase("নূর ১৫ দিন")){
                title=mContext.getString(R.string.myAcuntPkgNor15);
            }
        }

        holder.txtVwTitle.setText(title);
        // txtVwCharge is filled with the date and txtVwTime with the status.
        holder.txtVwCharge.setText(mDataList.get(position).getDate());
        holder.txtVwTime.setText(mDataList.get(position).getStatus());
    }

    @Override
    public int getItemCount() {
        return mDataList.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private TextView txtVwTitle;
        private TextView txtVwCharge;
        private TextView txtVwTime;
        private ImageView ivItmImg;
        private ListItemClickListener listItemClickListener;

        public ViewHolder(View itemView, int viewType, ListItemClickListener listItemClickListener) {
            super(itemView);
            this.listItemClickListener=listItemClickListener;
            txtVwTitle = (TextView) itemView.findViewById(R.id.txtVwTitle);
            txtVwCharge = (TextView) itemView.findViewById(R.id.txtVwCharge);
            txtVwTime = (TextView) itemView.findViewById(R.id.txtVwTime);
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            if(listItemClickListener!=null) {
                listItemClickListener.onItemClick(getLayoutPosition(), v);
            }
        }
    }

    public void setOnItemClickListener(ListItemClickListener listItemClickListener) {
        this.listItemClickListener=listItemClickListener;
    }
    private ListItemClickListener listItemClickListener;
    public interface ListItemClickListener{
        void onItemClick(int position, View view);
    }




}
