/*
 * Lists SubMenuDataModel entries in a RecyclerView as item_hajj rows, each with the sub-menu name
 * as text and an image loaded by Glide, center-cropped and cross-faded in. The constructor stores
 * the caller's list, which is read in place for the count and for binding. setOnItemClickListener
 * stores a handler that onCreateViewHolder passes into each new holder, so it should be set before
 * rows are created. A click then reports the holder's layout position and the row view.
 */
package com.ixronix.noor.adapter;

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
import com.ixronix.noor.datamodel.SubMenuDataModel;

import java.util.ArrayList;

public class HajjAdapter extends RecyclerView.Adapter<HajjAdapter.ViewHolder> {


    /// variables
    private Context mContext;
    private ArrayList<SubMenuDataModel> mDataList;
    private ListItemClickListener listItemClickListener;


    public HajjAdapter(Context context, ArrayList<SubMenuDataModel> data) {
        this.mContext = context;
        this.mDataList = data;
    }

    public interface ListItemClickListener {
        void onItemClick(int position, View view);
    }

    public static class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private TextView txtVwTitle;
        private ListItemClickListener listItemClickListener;
        private ImageView ivItmImg;

        public ViewHolder(View view, int vType, ListItemClickListener _listItemClickListener) {

            super(view);
            this.listItemClickListener = _listItemClickListener;
            txtVwTitle = (TextView) view.findViewById(R.id.txtVwTitle);
            ivItmImg = (ImageView) view.findViewById(R.id.imgLogo);
            view.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            if (listItemClickListener != null) {
                listItemClickListener.onItemClick(getLayoutPosition(), v);
            }
        }
    }

    @Override
    public HajjAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        HajjAdapter.ViewHolder vh;
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_hajj, parent, false);
        vh = new HajjAdapter.ViewHolder(v, viewType, listItemClickListener);
        return vh;
    }

    @Override
    public void onBindViewHolder(HajjAdapter.ViewHolder holder, int position) {
        holder.txtVwTitle.setText(mDataList.get(position).getSubMenuName());
        // The Glide call sits in a try block so that a failure while building the request falls
        // back to the ic_default drawable instead of ending the bind with an exception. A load
        // that fails later, after the request has started, does not reach this catch.
        try {

            Glide
                    .with(mContext)
                    .load(mDataList.get(position).getImage())
                    .centerCrop()
                    .crossFade()
                    .into(holder.ivItmImg);

        }catch (Exception ex){
            // The exception is only logged at debug level under the tag test, then the default
            // image is set.
            Log.d("test", "icon excep: "+ex.toString());
            holder.ivItmImg.setImageResource(R.drawable.ic_default);
        }
    }

    public void setOnItemClickListener(ListItemClickListener listItemClickListener) {
        this.listItemClickListener = listItemClickListener;

    }

    @Override
    public int getItemCount() {
        return mDataList.size();
    }
}
