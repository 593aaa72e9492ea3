/*
 * Binds Sub2MenuDataModel entries to item_hm_weekly_ofr cards that each show one title and one
 * image. The title is the third comma-separated field of the entry's name. Before Glide loads the
 * image URL into the card, "Thumbnail" in the URL is replaced by "IGallery". A listener passed to
 * setOnItemClickListener is copied into each ViewHolder when that holder is created, so it must be
 * set before the list is laid out. Clicks are reported with the holder's layout position.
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

public class HomePrdctWeeklyOfferAdapter extends RecyclerView.Adapter<HomePrdctWeeklyOfferAdapter.ViewHolder> {
    private Context mContext;
    private ArrayList<Sub2MenuDataModel> mDataList;
    /**
     * Read only when a holder is created; holders that already exist keep whatever listener was
     * set at that moment.
     */
    private com.ixronix.noor.activitys.featureactivity.e_store.es_adapter.HomePrdctWeeklyOfferAdapter.ListItemClickListener listItemClickListener;

    public HomePrdctWeeklyOfferAdapter(Context context, ArrayList<Sub2MenuDataModel> dataList) {
        this.mContext = context;
        // Stored by reference; getItemCount and binding always use the caller's current list,
        // which the caller must notify the adapter about after changing it.
        this.mDataList = dataList;
    }

    @Override
    public com.ixronix.noor.activitys.featureactivity.e_store.es_adapter.HomePrdctWeeklyOfferAdapter.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View v = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_hm_weekly_ofr, viewGroup, false);
        com.ixronix.noor.activitys.featureactivity.e_store.es_adapter.HomePrdctWeeklyOfferAdapter.ViewHolder vh = new com.ixronix.noor.activitys.featureactivity.e_store.es_adapter.HomePrdctWeeklyOfferAdapter.ViewHolder(v, i, listItemClickListener);
        return vh;
    }

    @Override
    public void onBindViewHolder(com.ixronix.noor.activitys.featureactivity.e_store.es_adapter.HomePrdctWeeklyOfferAdapter.ViewHolder holder, int position) {
        // Cleared first because a recycled holder would otherwise keep the title of the entry it
        // showed before.
        holder.txtVwTitle.setText("");
        if (mDataList.get(position).getSubMenuName() != null) {
            String[] splitedDetails = mDataList.get(position).getSubMenuName().split(",");
            // At least 3 fields are needed. For example, "x,y,Title" shows "Title". Shorter
            // strings, including an empty name that splits to one part, leave the title empty.
            if(splitedDetails.length>2){
                holder.txtVwTitle.setText(splitedDetails[2]);
            }

        }
        try {
            Log.d("imageUrl3", mDataList.get(position).getImage());
            // Both the lookup and the replace sit inside the try, so a null image throws here and
            // the row shows ic_default. Otherwise ".../Thumbnail/w.jpg" becomes
            // ".../IGallery/w.jpg".
            String imageUrl = mDataList.get(position).getImage().replace("Thumbnail", "IGallery");
            Glide.with(mContext)
                    .load(imageUrl)
                    .fitCenter()
                    .crossFade()
                    .into(holder.ivItmImg);
        } catch (Exception e) {
            // Only failures thrown while setting up the request land here; Glide reports a failed
            // download later, without entering this catch.
            holder.ivItmImg.setImageResource(R.drawable.ic_default);
        }


    }

    public void setOnItemClickListener(com.ixronix.noor.activitys.featureactivity.e_store.es_adapter.HomePrdctWeeklyOfferAdapter.ListItemClickListener listItemClickListener) {
        // Affects only holders created after this call, since each holder keeps its own copy of
        // the listener.
        this.listItemClickListener = listItemClickListener;
    }

    @Override
    public int getItemCount() {
        return mDataList.size();
    }


    public interface ListItemClickListener {
        public void onItemClick(int position, View v);
    }

    public static class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private TextView txtVwTitle;
        private ImageView ivItmImg;
        private com.ixronix.noor.activitys.featureactivity.e_store.es_adapter.HomePrdctWeeklyOfferAdapter.ListItemClickListener listItemClickListener;

        public ViewHolder(View itemView, int ViewType, com.ixronix.noor.activitys.featureactivity.e_store.es_adapter.HomePrdctWeeklyOfferAdapter.ListItemClickListener listItemClickListener) {
            super(itemView);
            this.listItemClickListener = listItemClickListener;
            txtVwTitle = (TextView) itemView.findViewById(R.id.txtVwTitle);
            ivItmImg = (ImageView) itemView.findViewById(R.id.imgVwIcon);

            // The whole item view is the click target, and onClick below forwards clicks to the
            // listener when one was captured.
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            if (listItemClickListener != null) {
                listItemClickListener.onItemClick(getLayoutPosition(), v);
            }
        }
    }
}
