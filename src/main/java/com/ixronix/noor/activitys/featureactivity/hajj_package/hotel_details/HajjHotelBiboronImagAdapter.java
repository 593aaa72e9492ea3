/*
 * Binds a list of ContentFileListSawabDataModel entries to item views that each show one image,
 * fetched by Glide from the entry's link and cropped to fill the view. The list is the caller's
 * own instance, so appending to it and notifying the adapter updates the rows. Click handling
 * matches the text adapter: each holder keeps the listener it was built with and reports the
 * tapped row's layout position.
 */
package com.ixronix.noor.activitys.featureactivity.hajj_package.hotel_details;

import android.app.Activity;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.ixronix.noor.R;
import com.ixronix.noor.datamodel.ContentFileListSawabDataModel;

import java.util.ArrayList;

public class HajjHotelBiboronImagAdapter extends RecyclerView.Adapter<HajjHotelBiboronImagAdapter.ViewHolder> {
    private Activity mActivity;
    private ArrayList<ContentFileListSawabDataModel> mDataList;
    private ListItemClickListener listItemClickListener;

    public interface ListItemClickListener {
        void onItemClick(int position, View v);
    }

    public HajjHotelBiboronImagAdapter(Activity activity, ArrayList<ContentFileListSawabDataModel> mDataList) {
        this.mActivity = activity;
        this.mDataList = mDataList;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_hajj_hotel_biboron_image, parent, false);
        return new ViewHolder(
                (View) view, mActivity, listItemClickListener);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        String imglink = mDataList.get(position).getImgLink();
        if (imglink != null && !imglink.isEmpty()) {
            try {
                // The activity is passed to Glide here; any exception raised while starting the
                // load is only logged, and the row keeps whatever it showed.
                Glide.with(mActivity).load(imglink).centerCrop().into(holder.imgVw);
            } catch (Exception ex) {
                Log.d("test", "icon excep: " + ex.toString());
            }
        } else {
            // Clearing cancels a load still bound to this recycled view, and removing the drawable
            // keeps the previous row's picture from showing.
            Glide.clear(holder.imgVw);
            holder.imgVw.setImageDrawable(null);
        }
    }



    public static class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private ImageView imgVw;

        /**
         * Captured at construction, so later calls to setOnItemClickListener do not reach holders
         * that already exist.
         */
        private ListItemClickListener listItemClickListener;
        public ViewHolder(View itemView,Activity mActivity,ListItemClickListener listItemClickListener) {
            super(itemView);

            this.listItemClickListener = listItemClickListener;
            imgVw = (ImageView) itemView.findViewById(R.id.imgVw);

            itemView.setOnClickListener(this);
        }



        @Override
        public void onClick(View v) {
            if (listItemClickListener != null) {
                listItemClickListener.onItemClick(getLayoutPosition(), v);
            }
        }
    }

    public void setOnItemClickListener(final ListItemClickListener listItemClickListener) {
        this.listItemClickListener = listItemClickListener;
    }


    @Override
    public int getItemCount() {
        return mDataList.size();
    }
}
