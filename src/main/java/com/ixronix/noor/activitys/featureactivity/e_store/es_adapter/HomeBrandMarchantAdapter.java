/*
 * Binds brand or merchant tiles to pictures. The Thumbnail part of each image URL is replaced by
 * IGallery before Glide loads it, and the default icon is shown if that step throws. Tile taps go
 * to a listener together with the tile position.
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

public class HomeBrandMarchantAdapter extends RecyclerView.Adapter<HomeBrandMarchantAdapter.ViewHolder> {
    private Context mContext;
    private ArrayList<Sub2MenuDataModel> mDataList;
    private ListItemClickListener listItemClickListener;

    public HomeBrandMarchantAdapter(Context context, ArrayList<Sub2MenuDataModel> dataSet){
        mContext = context;
        mDataList = dataSet;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_hm_prdc_brand_marchant, parent, false);
        ViewHolder vh = new ViewHolder(view, viewType, listItemClickListener);
        return vh;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        try{
            Log.d("imageUrl", mDataList.get(position).getImage());
            // For example, .../Thumbnail/b.png becomes .../IGallery/b.png. A null image throws
            // here, and the catch shows the default icon.
            String imageUrl = mDataList.get(position).getImage().replace("Thumbnail", "IGallery");
            // into() cancels any earlier request on this recycled view before starting the new
            // one.
            Glide.with(mContext)
                    .load(imageUrl)
                    .fitCenter()
                    .crossFade()
                    .into(holder.ivItmImg);
        }catch (Exception e){
            holder.ivItmImg.setImageResource(R.drawable.ic_default);
        }
    }

    /**
     * View holders capture the listener when they are created, so set it before tiles exist.
     */
    public void setOnItemClickListener(ListItemClickListener listener){
        listItemClickListener = listener;
    }

    @Override
    public int getItemCount() {
        return mDataList.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder implements  View.OnClickListener{
        private ListItemClickListener listItemClickListener;
        private ImageView ivItmImg;
        private TextView txtVwTitle;

        public ViewHolder(View itemView, int viewType, ListItemClickListener listener) {
            super(itemView);
            listItemClickListener = listener;

            ivItmImg = (ImageView)itemView.findViewById(R.id.imgVwIcon);
            txtVwTitle = (TextView)itemView.findViewById(R.id.txtVwTitle);
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            if (listItemClickListener != null){
                // A null listener means tile taps are dropped.
                listItemClickListener.onItemClick(getLayoutPosition(), v);
            }
        }
    }

    public interface ListItemClickListener{
        void onItemClick(int position, View view);
    }
}
