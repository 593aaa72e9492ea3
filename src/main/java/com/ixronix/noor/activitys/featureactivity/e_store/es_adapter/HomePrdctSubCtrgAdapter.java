/*
 * Binds Sub2MenuDataModel entries to item_hm_prdc_subcrtg cards that each show one title and one
 * image. The title is the fourth comma-separated field of the entry's name. Before Glide loads the
 * image URL into the card, "Thumbnail" in the URL is replaced by "IGallery". A listener passed to
 * setOnItemClickListener is copied into each ViewHolder when that holder is created, and clicks
 * come back with the holder's layout position.
 */
package com.ixronix.noor.activitys.featureactivity.e_store.es_adapter;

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

public class HomePrdctSubCtrgAdapter extends RecyclerView.Adapter<HomePrdctSubCtrgAdapter.ViewHolder> {
    private Context mContext;
    private ArrayList<Sub2MenuDataModel> mDataList;
    /**
     * Captured per holder in onCreateViewHolder; set it before the list is first laid out, or
     * holders created earlier keep a null listener and ignore clicks.
     */
    private com.ixronix.noor.activitys.featureactivity.e_store.es_adapter.HomePrdctSubCtrgAdapter.ListItemClickListener listItemClickListener;

    public HomePrdctSubCtrgAdapter(Context context, ArrayList<Sub2MenuDataModel> dataList) {
        this.mContext = context;
        // Stored by reference, so the adapter always reads the caller's current list; the caller
        // must notify the adapter after changing it.
        this.mDataList = dataList;
    }

    @Override
    public com.ixronix.noor.activitys.featureactivity.e_store.es_adapter.HomePrdctSubCtrgAdapter.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View v = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_hm_prdc_subcrtg, viewGroup, false);
        com.ixronix.noor.activitys.featureactivity.e_store.es_adapter.HomePrdctSubCtrgAdapter.ViewHolder vh = new com.ixronix.noor.activitys.featureactivity.e_store.es_adapter.HomePrdctSubCtrgAdapter.ViewHolder(v, i, listItemClickListener);
        return vh;
    }

    @Override
    public void onBindViewHolder(com.ixronix.noor.activitys.featureactivity.e_store.es_adapter.HomePrdctSubCtrgAdapter.ViewHolder holder, int position) {
        // Cleared before the check because holders are recycled; a null name or too few fields
        // would otherwise leave the previous entry's title showing.
        holder.txtVwTitle.setText("");
        if (mDataList.get(position).getSubMenuName() != null) {
            String[] splitedDetails = mDataList.get(position).getSubMenuName().split(",");
            // At least 4 fields are needed. For example, "a,b,c,Shoes" shows "Shoes". Shorter
            // strings leave the title empty.
            if(splitedDetails.length>3){
                holder.txtVwTitle.setText(splitedDetails[3]);
            }

        }
        // This lookup and the replace below run before the try, so the catch covers only the Glide
        // call. For example, ".../Thumbnail/c.png" becomes ".../IGallery/c.png", and every
        // occurrence is swapped.
        String imageUrl = mDataList.get(position).getImage();
        Log.d("imageUrl1", imageUrl);
        imageUrl = imageUrl.replace("Thumbnail", "IGallery");

        try {
            Glide.with(mContext)
                    .load(imageUrl)
                    .fitCenter()
                    .crossFade()
                    .into(holder.ivItmImg);
        } catch (Exception e) {
            // Falls back to ic_default only when building the Glide request throws synchronously;
            // failed downloads do not pass through here.
            holder.ivItmImg.setImageResource(R.drawable.ic_default);
        }


    }

    public void setOnItemClickListener(com.ixronix.noor.activitys.featureactivity.e_store.es_adapter.HomePrdctSubCtrgAdapter.ListItemClickListener listItemClickListener) {
        this.listItemClickListener = listItemClickListener;
    }

    @Override
    public int getItemCount() {
        // Counts every entry, including those whose name is null; such entries still get a card
        // with an empty title.
        return mDataList.size();
    }


    public interface ListItemClickListener {
        public void onItemClick(int position, View v);
    }

    public static class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private TextView txtVwTitle;
        private ImageView ivItmImg;
        private com.ixronix.noor.activitys.featureactivity.e_store.es_adapter.HomePrdctSubCtrgAdapter.ListItemClickListener listItemClickListener;

        public ViewHolder(View itemView, int ViewType, com.ixronix.noor.activitys.featureactivity.e_store.es_adapter.HomePrdctSubCtrgAdapter.ListItemClickListener listItemClickListener) {
            super(itemView);
            this.listItemClickListener = listItemClickListener;
            txtVwTitle = (TextView) itemView.findViewById(R.id.txtVwTitle);
            ivItmImg = (ImageView) itemView.findViewById(R.id.imgVwIcon);

            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            if (listItemClickListener != null) {
                // The position comes from the latest layout pass and indexes the list the adapter
                // was built with.
                listItemClickListener.onItemClick(getLayoutPosition(), v);
            }
        }
    }
}
