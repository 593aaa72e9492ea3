package com.ixronix.noor.activitys.featureactivity.online_gorur_hat;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.ixronix.noor.R;
import com.ixronix.noor.datamodel.Sub2MenuDataModel;

import java.util.ArrayList;

public class OnlineHatAdapter extends RecyclerView.Adapter<OnlineHatAdapter.ViewHolder> {

    private ArrayList<Sub2MenuDataModel> mDataList;
    private Context mContext;


    public interface ListItemClickListener {
        void onItemClick(int position, View view);
    }

    private ListItemClickListener listItemClickListener;

    /**
     * Adapter constructor
     * @param context This is the application activity context
     * @param dataList This is the online hat item list data
     */
    public OnlineHatAdapter(Context context, ArrayList<Sub2MenuDataModel> dataList) {
        mContext = context;
        mDataList = dataList;
    }

    @Override
    public OnlineHatAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_online_hat, parent, false);
        OnlineHatAdapter.ViewHolder viewHolder = new OnlineHatAdapter.ViewHolder(view, viewType, listItemClickListener);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(final OnlineHatAdapter.ViewHolder myViewHolder, int position) {

        //show item image
        Glide.with(mContext)
                .load(mDataList.get(position).getImage())
                .centerCrop()

                .into(myViewHolder.ivItmImg);
    }

    public void setOnItemClickListener(ListItemClickListener clickListener) {
        listItemClickListener = clickListener;
    }

    public static class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private TextView txtVwTitle;
        private ImageView ivItmImg;
        private ListItemClickListener listItemClickListener;

        /**
         * View Constructor
         * @param itemView This is the item card view
         * @param i the view type
         * @param listener the item click listener
         */
        public ViewHolder(View itemView, int i, ListItemClickListener listener) {
            super(itemView);

            //Initialize the all view for this item
            listItemClickListener = listener;
            ivItmImg = itemView.findViewById(R.id.image_view);

            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            if (listItemClickListener != null) listItemClickListener.onItemClick(getLayoutPosition(), v);
        }
    }

    @Override
    public int getItemCount() {
        // Returns the total count of items in the list
        return mDataList.size();
    }

}
