/*
 * Binds a list of Sub2MenuDataModel items to rows that show a title, a subtitle and an image
 * loaded with Glide. The name string supplies both texts, and the image URL is rewritten from a
 * thumbnail path to a gallery path before loading. Clicks go to one ListItemClickListener, which
 * the adapter hands to each ViewHolder when the holder is created, so the listener must be set
 * before rows are first created.
 */
package com.ixronix.noor.activitys.featureactivity.charity.adapter;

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

public class DanKorunSub2ListAdapter extends RecyclerView.Adapter<DanKorunSub2ListAdapter.ViewHolder> {

    public static class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private TextView txtVwTitle, txtVwSubTitle;
        private ImageView ivItmImg;

        private ListItemClickListener listItemClickListener;

        public ViewHolder(View itemView, int viewType, ListItemClickListener listItemClickListener) {
            super(itemView);
            this.listItemClickListener = listItemClickListener;

            txtVwTitle = (TextView) itemView.findViewById(R.id.txtVwTitle);
            txtVwSubTitle = (TextView) itemView.findViewById(R.id.txtVwSubTitle);
            ivItmImg = (ImageView) itemView.findViewById(R.id.imgVw);

            // The whole row is the click target. onClick reports the holder's layout position and
            // the clicked view, and does nothing when no listener was passed in.
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            if (listItemClickListener != null) {
                listItemClickListener.onItemClick(getLayoutPosition(), v);
            }
        }
    }

    public interface ListItemClickListener {
        void onItemClick(int pos, View vObj);
    }

    private Context mContext;
    private ArrayList<Sub2MenuDataModel> mDataList;
    private ListItemClickListener listItemClickListener;

    public DanKorunSub2ListAdapter(Context context, ArrayList<Sub2MenuDataModel> dataList) {
        this.mContext = context;
        this.mDataList = dataList;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.chart_item_dankorun_sub2menu, parent, false);

        // The listener field is read here once per holder, so a later setOnItemClickListener call
        // does not reach holders that already exist.
        return new ViewHolder(view, viewType, listItemClickListener);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int pos) {
        if (mDataList.get(pos).getSubMenuName() != null) {
            // A name of "Title,Sub" shows Title and Sub. A name without a comma shows only a title
            // and clears the subtitle, and any text after a second comma is not shown.
            String[] strTitle = mDataList.get(pos).getSubMenuName().split(",");
            if (strTitle.length > 0) {
                holder.txtVwTitle.setText(strTitle[0]);
            }
            if (strTitle.length > 1){
                holder.txtVwSubTitle.setText(strTitle[1]);
            } else {
                holder.txtVwSubTitle.setText("");
            }
        }
        try {
            // For ".../Thumbnail/a.jpg" this loads ".../IGallery/a.jpg". A null image throws here,
            // and the catch shows the default drawable instead.
            String imgLinkPath = mDataList.get(pos).getImage().replace("/Thumbnail/", "/IGallery/");
            Glide.with(mContext).load(imgLinkPath).centerCrop().crossFade().into(holder.ivItmImg);
        } catch (Exception e) {
            Log.d("test", "icon excep: " + e.toString());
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
