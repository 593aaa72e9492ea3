/*
 * Binds ContentDetailsDataModel items to rows with a title, a short description and an image
 * loaded with Glide. A right-hand section can be shown or hidden for every row at once. The
 * isShowWebIcon flag that controls it is fixed at construction and applied on each bind. Clicks
 * reach a single ListItemClickListener, which each ViewHolder copies when it is created.
 */
package com.ixronix.noor.activitys.featureactivity.charity.adapter;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.ixronix.noor.R;
import com.ixronix.noor.datamodel.ContentDetailsDataModel;

import java.util.ArrayList;

public class DatobboOrgContentDetailsAdapter extends RecyclerView.Adapter<DatobboOrgContentDetailsAdapter.ViewHolder> {

    public static class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private TextView txtVwTitle, txtVwSubTitle;
        private ImageView ivItmImg;
        /**
         * Right-hand section whose visibility follows the adapter's isShowWebIcon flag.
         */
        private LinearLayout llRitPart;

        private ListItemClickListener listItemClickListener;

        public ViewHolder(View itemView, int viewType, ListItemClickListener listItemClickListener) {
            super(itemView);
            this.listItemClickListener = listItemClickListener;

            txtVwTitle = (TextView) itemView.findViewById(R.id.txtVwTitle);
            txtVwSubTitle = (TextView) itemView.findViewById(R.id.txtVwSubTitle);
            ivItmImg = (ImageView) itemView.findViewById(R.id.imgVw);
            llRitPart = (LinearLayout) itemView.findViewById(R.id.llRitPart);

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
    private ArrayList<ContentDetailsDataModel> mDataList;
    private ListItemClickListener listItemClickListener;
    /**
     * Set once in the constructor with no setter, so changing it requires a new adapter.
     */
    private boolean isShowWebIcon;

    public DatobboOrgContentDetailsAdapter(Context context, ArrayList<ContentDetailsDataModel> dataList, boolean isShowWebIcon) {
        this.mContext = context;
        this.mDataList = dataList;
        this.isShowWebIcon = isShowWebIcon;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.chart_item_datobbo_org, parent, false);

        // Each holder keeps the listener that was set when it was created, so
        // setOnItemClickListener has to run before the list first lays out rows.
        return new ViewHolder(view, viewType, listItemClickListener);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int pos) {

        // Visibility is set on every bind, not only at creation, so recycled holders always match
        // the flag.
        if (isShowWebIcon) {
            holder.llRitPart.setVisibility(View.VISIBLE);
        } else {
            holder.llRitPart.setVisibility(View.GONE);
        }

        if (mDataList.get(pos).getTitle() != null) {
            holder.txtVwTitle.setText(mDataList.get(pos).getTitle());
        }
        if (mDataList.get(pos).getDetails() != null) {
            // Any exception from splitting or setting the text is swallowed, so the image step
            // below still runs.
            try {
                // Only the text before the first "##" is shown, so "intro##more" displays "intro".
                // A value such as "##" splits to an empty array, and the subtitle is then cleared.
                String[] descArray = mDataList.get(pos).getDetails().split("##");
                holder.txtVwSubTitle.setText(descArray.length > 0 ? descArray[0] : "");
            } catch (Exception e) {

            }
        }
        try {
            // "/Thumbnail/" is swapped for "/IGallery/", so ".../Thumbnail/x.png" loads
            // ".../IGallery/x.png". A null link, or a Glide failure thrown here, falls back to the
            // default drawable.
            String imgLinkPath = mDataList.get(pos).getImageLink().replace("/Thumbnail/", "/IGallery/");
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
        // The list is the caller's own instance rather than a copy, so its size is read fresh on
        // each call.
        return mDataList.size();
    }
}
