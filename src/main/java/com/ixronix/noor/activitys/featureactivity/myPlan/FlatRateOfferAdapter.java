/*
 * Binds FlatRateOfferModel items to rows inflated from myplan_item_flat_rate_offers, filling in
 * display name, validity and price. The click listener set through setOnItemClickListener is
 * copied into each ViewHolder when that holder is created. It therefore has to be set before rows
 * are created; holders made earlier keep the listener they started with, possibly null. A tap
 * reports the holder's layout position, and the caller uses it to index its own list.
 */
package com.ixronix.noor.activitys.featureactivity.myPlan;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ixronix.noor.R;

import java.util.ArrayList;

public class FlatRateOfferAdapter extends RecyclerView.Adapter<FlatRateOfferAdapter.ViewHolder> {
    private Context mContext;
    /**
     * Keeps the caller's list reference, so the caller must notify the adapter after changing that
     * list.
     */
    private ArrayList<FlatRateOfferModel> mDataList;

    private ListItemClickListener listItemClickListener;

    public FlatRateOfferAdapter(Context mContext, ArrayList<FlatRateOfferModel> dataList) {
        this.mContext = mContext;
        this.mDataList = dataList;
    }

    @Override
    public FlatRateOfferAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater
                .from(parent.getContext())
                .inflate(R.layout.myplan_item_flat_rate_offers, parent, false);
        FlatRateOfferAdapter.ViewHolder viewHolder = new FlatRateOfferAdapter.ViewHolder(v, viewType, listItemClickListener);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        holder.txtVwTitle.setText(mDataList.get(position).getDisplayName());
        holder.txtVwSubTitle.setText(mDataList.get(position).getValidity());

        String price = mDataList.get(position).getPrice();
        // A null price, or the literal text "null", is shown as "0.0". For example, "null"
        // displays as the prefix character followed by "0.0".
        if(price == null || price.equalsIgnoreCase("null"))
            price = "0.0";
        holder.txtVwTitleOfferPrice.setText("\u09f3" + price);
    }

    @Override
    public int getItemCount() {
        return mDataList.size();
    }

    public void setOnItemClickListener(ListItemClickListener listItemClickListener){
        this.listItemClickListener = listItemClickListener;
    }

    public static class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private TextView txtVwTitle, txtVwSubTitle, txtVwTitleOfferPrice;
        private ImageView ivItmImg;
        private ListItemClickListener listItemClickListener;

        public ViewHolder(View itemView, int ViewType, ListItemClickListener listItemClickListener) {
            super(itemView);
            this.listItemClickListener = listItemClickListener;
            txtVwTitle = (TextView) itemView.findViewById(R.id.txtVwTitleInternetFrOffer);
            txtVwSubTitle = (TextView) itemView.findViewById(R.id.txtVwSubTitleSMS);
            txtVwTitleOfferPrice = (TextView) itemView.findViewById(R.id.txtVwTitleOfferPrice);

            ivItmImg = (ImageView) itemView.findViewById(R.id.imgLogo);
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            if(listItemClickListener != null) {
                // getLayoutPosition is the row's position in the current layout, which the
                // listener uses as an index into the adapter's list.
                listItemClickListener.onItemClick(getLayoutPosition(), v);
            }
        }
    }

    public interface ListItemClickListener {
        public void onItemClick(int position, View v);
    }
}
