/*
 * Binds a list of MyOfferModel items to a RecyclerView, inflating one row per item, putting the
 * offer text in the title and showing a side panel only when the model derived a dial code. The
 * click listener is stored on the adapter and handed to each ViewHolder when it is created, so
 * setOnItemClickListener must be called before rows are built; holders made earlier keep the old
 * listener. The adapter reads the caller's list directly rather than a copy of its own.
 */
package com.ixronix.noor.activitys.featureactivity.myPlan;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ixronix.noor.R;

import java.util.ArrayList;

public class MyOfferAdapter extends RecyclerView.Adapter<MyOfferAdapter.ViewHolder> {

    private Context mContext;
    private ArrayList<MyOfferModel> mDataList;
    /**
     * Copied into each ViewHolder at creation; while it is null, row clicks do nothing.
     */
    private ListItemClickListener listItemClickListener;



    public interface ListItemClickListener {
        void onItemClick(int position, View latestView);
    }


    public MyOfferAdapter(Context mContext, ArrayList<MyOfferModel> mDataList) {
        this.mContext = mContext;
        this.mDataList = mDataList;
    }


    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itmVw = LayoutInflater.from(parent.getContext()).inflate(R.layout.myplan_item_my_offer, parent, false);
        MyOfferAdapter.ViewHolder vwHolderObj = new ViewHolder(itmVw, viewType, listItemClickListener);
        return vwHolderObj;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        holder.txtVwTitle.setText(mDataList.get(position).getOffer());

        // getDiler is null when the offer text was null or had no '#', so the panel is hidden for
        // those rows.
        if((mDataList.get(position).getDiler())==null){
            holder.imageView6FrOffer.setVisibility(View.GONE);
        }else {
            holder.imageView6FrOffer.setVisibility(View.VISIBLE);
        }



    }



    @Override
    public int getItemCount() {
        // The list belongs to the caller; after changing it the caller must notify the adapter so
        // the count and the drawn rows stay in step.
        return mDataList.size();
    }

    public void setOnItemClickListener(ListItemClickListener mListItemClickListener) {
        this.listItemClickListener = mListItemClickListener;
    }


    public static class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private TextView txtVwTitle;
        private TextView txtVwSubTitle;
        private ImageView ivItmImg;
        private RelativeLayout imageView6FrOffer;
        private MyOfferAdapter.ListItemClickListener listItemClickListener;

        public ViewHolder(View itemView, int viewType, MyOfferAdapter.ListItemClickListener listItemClickListener) {
            super(itemView);

            this.listItemClickListener = listItemClickListener;

            txtVwTitle = (TextView) itemView.findViewById(R.id.txtVwTitleInternetFrOffer);
            txtVwSubTitle = (TextView) itemView.findViewById(R.id.txtVwSubTitleSMS);
            ivItmImg = (ImageView) itemView.findViewById(R.id.imgLogo);
            imageView6FrOffer=(RelativeLayout)itemView.findViewById(R.id.llView6FrOffer);
            itemView.setOnClickListener(this);

        }

        @Override
        public void onClick(View v) {

            if (listItemClickListener != null) {
                // getLayoutPosition gives the row's place in the last drawn layout, which can lag
                // behind the data while updates are pending.
                listItemClickListener.onItemClick(getLayoutPosition(), v);
            }
        }
    }
}
