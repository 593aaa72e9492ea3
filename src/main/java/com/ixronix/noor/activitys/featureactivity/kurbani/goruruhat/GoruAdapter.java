/*
 * Shows a list of SubMenuDataModel items as rows of the item_hajj layout. Each row gets the item's
 * sub-menu name as its title and the same fixed gallery image from the media host. The adapter
 * keeps the caller's list by reference, so the owner can add to it and call notifyDataSetChanged
 * to refresh the view. Taps go through ViewHolder.onClick to a ListItemClickListener, along with
 * the tapped row's layout position. Each holder receives the listener when it is created, so the
 * listener must be set before rows are laid out.
 */
package com.ixronix.noor.activitys.featureactivity.kurbani.goruruhat;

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
import com.ixronix.noor.networkmodule.apiparams.ApiParams;

import java.util.ArrayList;

public class GoruAdapter extends RecyclerView.Adapter<GoruAdapter.ViewHolder> {

    private Context mContext;
    private ArrayList<SubMenuDataModel> mDataList;
    /**
     * Copied into every ViewHolder when it is created; holders built before setOnItemClickListener
     * keep the value they were given, which may be null.
     */
    private GoruAdapter.ListItemClickListener listItemClickListener;

    public GoruAdapter(Context mContext, ArrayList<SubMenuDataModel> mDataList) {
        this.mContext = mContext;
        this.mDataList = mDataList;
    }

    @Override
    public GoruAdapter.ViewHolder onCreateViewHolder(final ViewGroup parent, int viewType) {
        Context context = parent.getContext();
        LayoutInflater inflater = LayoutInflater.from(context);

        View contactView = inflater.inflate(R.layout.item_hajj, parent, false);
        GoruAdapter.ViewHolder viewHolder = new GoruAdapter.ViewHolder(contactView, viewType, listItemClickListener);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(GoruAdapter.ViewHolder viewHolder, int position) {
        viewHolder.txtVwTitle.setText(mDataList.get(position).getSubMenuName());
        try {
            // The image URL does not depend on position, so every row shows the same picture; if
            // Glide throws while starting the load, the row gets the bundled ic_default drawable
            // instead.
            Glide.with(mContext).load(ApiParams.MEDIA_HOST + "/IGallery/img_goru.png")
                    .centerCrop().crossFade().into(viewHolder.ivItmImg);
        } catch (Exception e) {
            Log.d("test", "icon excep: " + e.toString());
            viewHolder.ivItmImg.setImageResource(R.drawable.ic_default);
        }
    }

    public static class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private GoruAdapter.ListItemClickListener listItemClickListener;
        private TextView txtVwTitle;
        private ImageView ivItmImg;

        public ViewHolder(final View itemView, int viewType, GoruAdapter.ListItemClickListener listItemClickListener) {
            super(itemView);
            this.listItemClickListener = listItemClickListener;
            txtVwTitle = (TextView) itemView.findViewById(R.id.txtVwTitle);
            ivItmImg = (ImageView) itemView.findViewById(R.id.imgLogo);
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            if (listItemClickListener != null) {
                // The layout position is the row as currently drawn, and the owner uses it to
                // index its own copy of the list.
                listItemClickListener.onItemClick(getLayoutPosition(), view);
            }
        }
    }

    public void setOnItemClickListener(GoruAdapter.ListItemClickListener listItemClickListener) {
        this.listItemClickListener = listItemClickListener;
    }

    public interface ListItemClickListener {
        public void onItemClick(int position, View view);
    }

    @Override
    public int getItemCount() {
        return mDataList.size();
    }
}
