/*
 * Lists package overview entries, each row showing a title and a nested vertical RecyclerView of
 * its room rates. Every ViewHolder creates its own rate list and
 * HajjPackageOverviewRoomRentAdapter once, in its constructor; binding refills that list from the
 * entry's RoomRentModel list and notifies the inner adapter. The outer data list is shared by
 * reference with the activity, which appends to it and then notifies this adapter.
 */
package com.ixronix.noor.activitys.featureactivity.hajj_package.package_overview;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ixronix.noor.R;

import java.util.ArrayList;

public class HajjPackageOverviewAdapter
        extends RecyclerView.Adapter<HajjPackageOverviewAdapter.ViewHolder> {

    private Activity mActivity;
    /**
     * Shared with the activity, not copied; each element is one package entry with a title and
     * room rents.
     */
    private ArrayList<PackageRoomDtlsModel> mDataList;
    private ListItemClickListener listItemClickListener;

    public HajjPackageOverviewAdapter(Activity activity,
                                      ArrayList<PackageRoomDtlsModel> list) {
        mActivity = activity;
        mDataList = list;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Context context = parent.getContext();
        View view = LayoutInflater.from(context).inflate(R.layout.item_hajj_package_overview,
                parent,
                false);
        ViewHolder holder = new ViewHolder(view,
                mActivity,
                listItemClickListener);
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // - get data from mDataList on this position
        //title
        String title = mDataList.get(position).getTitle();

        // A null or empty title blanks the header, so a recycled row does not keep another entry's
        // title.
        if (title != null && !title.isEmpty()
        ) {
            //-- set to holder
            holder.txtVwTitle.setText(title);
        } else {
            holder.txtVwTitle.setText("");
        }

        //room rate
        ArrayList<RoomRentModel> rentModels = mDataList.get(position).getRoomRents();

        //drop rates of a recycled item
        holder.mResponseData.clear();

        // Rates are copied into the holder's own list rather than sharing the entry's list, so
        // later binds never change the entry; null or empty rates leave the nested list empty.
        if (rentModels != null
                && rentModels.size() > 0) {
            //data
            holder.mResponseData.addAll(rentModels);
        }

        //notify data change
        holder.mDataAdapter.notifyDataSetChanged();
    }

    /**
     * Holders copy the listener when created, so it has to be set before rows are inflated.
     */
    public void setOnItemClickListener(ListItemClickListener listItemClickListener) {
        this.listItemClickListener = listItemClickListener;
    }


    public interface ListItemClickListener {
        void onItemClick(int position, View v);
    }

    @Override
    public int getItemCount() {
        return mDataList.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        private TextView txtVwTitle;
        private TextView txtVwSubTitle;
        private ListItemClickListener listItemClickListener;

        /**
         * Nested list of room rates, found under the id mRecycleVideo in the row layout.
         */
        private RecyclerView mRecycleVSubMenu;
        private GridLayoutManager mLayoutManager;
        private ArrayList<RoomRentModel> mResponseData;
        private RecyclerView.Adapter mDataAdapter;

        public ViewHolder(View itemView,
                          Activity activity,
                          ListItemClickListener listItemClickListener) {
            super(itemView);

            this.listItemClickListener = listItemClickListener;

            txtVwTitle = itemView.findViewById(R.id.txtVwTitle);

            //***************room rate*****************
            mRecycleVSubMenu = itemView.findViewById(R.id.mRecycleVideo);

            //for vertical list
            mLayoutManager = new GridLayoutManager(activity, 1);

//-----add all data---
            mRecycleVSubMenu.setLayoutManager(mLayoutManager);

            //Assign Response Data to the ArrayList
            mResponseData = new ArrayList<>();

            // The inner adapter holds mResponseData by reference, which is why onBindViewHolder
            // clears and refills this same list instead of replacing it.
            mDataAdapter = new HajjPackageOverviewRoomRentAdapter(mResponseData);
            mRecycleVSubMenu.setAdapter(mDataAdapter);

            //***************room rate*****************
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // No-op without a listener; otherwise reports the outer row's layout position.
            if (listItemClickListener != null)
                listItemClickListener.onItemClick(getLayoutPosition(), v);
        }
    }

}
