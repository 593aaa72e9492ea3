/*
 * Binds the shared list of SubMenuDataModel objects to item_hajj_package rows. Each row's sub menu
 * name is split at commas into a title and a subtitle, and its image is loaded with Glide. Row
 * taps go to a ListItemClickListener, which receives the row's position.
 */
package com.ixronix.noor.activitys.featureactivity.hajj_package;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.ixronix.noor.R;
import com.ixronix.noor.datamodel.SubMenuDataModel;

import java.util.ArrayList;

public class HajjPackageAdapter extends RecyclerView.Adapter<HajjPackageAdapter.ViewHolder> {

    private ArrayList<SubMenuDataModel> mDataList;
    private Context mContext;

    private ListItemClickListener listItemClickListener;

    public HajjPackageAdapter(Context mContext, ArrayList<SubMenuDataModel> mDataList) {

        this.mContext = mContext;
        // This stores the caller's list itself, not a copy, so the caller's appends show up after
        // notifyDataSetChanged.
        this.mDataList = mDataList;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_hajj_package, parent, false);
        // The listener is captured when the holder is built, so setOnItemClickListener must run
        // before holders are created; holders created earlier keep a null listener and ignore
        // taps.
        return new ViewHolder(view, viewType, listItemClickListener);
    }

    @Override
    public void onBindViewHolder(@NonNull final ViewHolder viewHolder, final int position) {
        // sub menu name holds "title,subtitle"
        viewHolder.txtVwTitle.setText("");
        viewHolder.txtVwSubTitle.setText("");
        if(mDataList.get(position).getSubMenuName() !=null && mDataList.get(position).getSubMenuName().length() >0){
            // For "Gold,14 days" the title is "Gold" and the subtitle is "14 days"; any further
            // parts are dropped, and "Gold," gives only a title because split removes trailing
            // empty strings.
            String[] aryTitle = mDataList.get(position).getSubMenuName().split(",");
            if(aryTitle.length > 0) {
                viewHolder.txtVwTitle.setText(aryTitle[0]);
            }
            if (aryTitle.length > 1) {
                viewHolder.txtVwSubTitle.setText(aryTitle[1]);
            }

        }

        try {
            // Glide loads the image asynchronously, so only exceptions thrown while setting up the
            // load reach the fallback to the default icon.
            Glide.with(mContext).load(mDataList.get(position).getImage()).centerCrop().crossFade().into(viewHolder.ivItmImg);
        } catch (Exception e) {
            Log.d("test", "icon excep: " + e.toString());
            viewHolder.ivItmImg.setImageResource(R.drawable.ic_default);
        }

    }

    public void setOnItemClickListener(ListItemClickListener listener) {
        this.listItemClickListener = listener;
    }

    @Override
    public int getItemCount() {
        // Counts the shared list, so it grows as the activity appends rows.
        return mDataList.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private TextView txtVwTitle, txtVwSubTitle;
        private ImageView ivItmImg;

        private ListItemClickListener listItemClickListener;

        public ViewHolder(View view, int viewType, ListItemClickListener listItemClickListener) {
            super(view);
            this.listItemClickListener = listItemClickListener;
            txtVwTitle = (TextView) view.findViewById(R.id.txtVwTitle);
            txtVwSubTitle = (TextView) view.findViewById(R.id.txtVwSubTitle);
            ivItmImg = (ImageView) view.findViewById(R.id.imgVw);
            view.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            if (listItemClickListener != null) {
                // Taps are dropped when no listener was set at the time this holder was created.
                listItemClickListener.onItemClick(getLayoutPosition(), v);
            }

        }

    }

    public interface ListItemClickListener {
        /**
         * Called when a view has been clicked.
         *
         * @param position The adapter position of the clicked item.
         * @param v        Tha view that was clicked within the {@link RecyclerView.ViewHolder}.
         */
        void onItemClick(int position, View v);
    }
}
