/*
 * Binds a list of Sub2MenuDataModel items to rows of item_area_hat, showing each item's sub-menu
 * name and an image loaded by Glide. Row taps go from each ViewHolder's click handler to the
 * ListItemClickListener, along with the tapped position. The list is kept by reference, so the
 * caller's changes to it show up in getItemCount and in binding.
 */
package com.ixronix.noor.activitys.featureactivity.online_gorur_hat;

import android.content.Context;
import android.util.Log;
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

public class AreaHatAdapter extends RecyclerView.Adapter<AreaHatAdapter.ViewHolder> {

    private final Context mContext;
    private final ArrayList<Sub2MenuDataModel> mDataList;
    private ListItemClickListener listItemClickListener;


    /**
     * Each ViewHolder copies the listener when it is created, so set it before rows are built;
     * holders made earlier keep the listener they got.
     */
    public void setOnItemClickListener(ListItemClickListener itemClickListener) {
        this.listItemClickListener = itemClickListener;
    }

    public AreaHatAdapter (Context context, ArrayList<Sub2MenuDataModel> dataList) {
        mContext = context;
        mDataList = dataList;
    }

    // Creates new views
    @Override
    public AreaHatAdapter.ViewHolder onCreateViewHolder(ViewGroup parent,
                                                        int viewType) {
        // create a new view
        View itemLayoutView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_area_hat, parent, false);

        // create ViewHolder

        ViewHolder viewHolder = new ViewHolder(itemLayoutView, viewType, listItemClickListener);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(AreaHatAdapter.ViewHolder holder, final int position) {


        // - get data from your itemsData at this position
        // - replace the contents of the view with that itemsData
        holder.txtVwTitle.setText(mDataList.get(position).getSubMenuName());

        // If Glide throws while setting up the load, the row falls back to the default icon
        // instead of failing the bind.
        try{
            Glide.with(mContext).load(mDataList.get(position).getImage()).
                    centerCrop().
                    crossFade().
                    into(holder.ivItmImg);
        }catch (Exception e){
            Log.d("test","icon excep: " + e.toString());
            holder.ivItmImg.setImageResource(R.drawable.ic_default);
        }
    }

    // holds references to the views of each item of RecyclerView
    public static class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        private final TextView txtVwTitle;
        private final ImageView ivItmImg;
        private final ListItemClickListener listItemClickListener;

        public ViewHolder(View itemLayoutView, int viewType, ListItemClickListener itemClickListener) {
            super(itemLayoutView);
            this.listItemClickListener = itemClickListener;

            txtVwTitle = (TextView) itemLayoutView
                    .findViewById(R.id.tv_title);
            ivItmImg = (ImageView) itemLayoutView.findViewById(R.id.image_view);
            // The whole row is clickable and is routed to onClick below.
            itemLayoutView.setOnClickListener(this);

        }

        @Override
        public void onClick(View v) {
            // Taps are ignored when no listener is set. getLayoutPosition gives the row's position
            // in the current layout, which can differ from the adapter position while updates are
            // pending.
            if (listItemClickListener != null)
                listItemClickListener.onItemClick(getLayoutPosition(), v);
        }
    }



    // Return the size of your itemsData (invoked by the layout manager)
    @Override
    public int getItemCount() {
        // A null list passed to the constructor throws here.
        return mDataList.size();
    }



    public interface ListItemClickListener {
        void onItemClick(int position, View v);
    }
}
