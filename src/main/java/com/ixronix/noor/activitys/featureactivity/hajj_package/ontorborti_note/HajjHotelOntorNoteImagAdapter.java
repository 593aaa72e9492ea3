/*
 * Shows a list of image tiles, one per ContentFileListSawabDataModel, loading its image link with
 * Glide, center-cropped, and showing its title underneath. The data list is kept by reference, as
 * passed in by the caller. The click listener reaches a ViewHolder only if it was set before that
 * holder was created, and clicks report the row's layout position.
 */
package com.ixronix.noor.activitys.featureactivity.hajj_package.ontorborti_note;

import android.app.Activity;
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
import com.ixronix.noor.datamodel.ContentFileListSawabDataModel;

import java.util.ArrayList;

public class HajjHotelOntorNoteImagAdapter
        extends RecyclerView.Adapter<HajjHotelOntorNoteImagAdapter.ViewHolder> {

    private Activity mActivity;
    /**
     * Shared with the caller, not copied; row count and binding read it directly.
     */
    private ArrayList<ContentFileListSawabDataModel> mDataList;
    private ListItemClickListener listItemClickListener;

    public HajjHotelOntorNoteImagAdapter(Activity activity,
                                         ArrayList<ContentFileListSawabDataModel> list) {
        mActivity = activity;
        mDataList = list;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Context context = parent.getContext();
        View view = LayoutInflater.from(context).inflate(R.layout.item_hajj_ontor_note_image,
                parent,
                false);
        ViewHolder holder = new ViewHolder(view,
                mActivity,
                listItemClickListener);
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // - get data from mDataList on this position
        //title, icon link
        String iconUrl = mDataList.get(position).getImgLink();
        String title = mDataList.get(position).getTitle();


        // A non-empty link starts an asynchronous Glide load tied to the activity; an exception
        // thrown while starting the request is only logged and the row keeps its previous image.
        if (iconUrl != null && !iconUrl.isEmpty()) {
            //-- set to holder
            try {
                Glide.with(mActivity)
                        .load(iconUrl)
                        .centerCrop()
                        .into(holder.imgVw);
            } catch (Exception e) {
                Log.d("test", "icon excep: " + e.toString());
            }
        } else {
            // For a missing link the pending Glide request for this view is cleared first, so an
            // earlier load for a recycled row cannot land in the view after its drawable is
            // emptied.
            Glide.clear(holder.imgVw);
            holder.imgVw.setImageDrawable(null);
        }

        // A null or empty title blanks the caption, so a recycled row does not show the previous
        // row's title.
        if (title != null
                && !title.isEmpty()) {
            //-- set to holder
            holder.txtVwBotomTitle.setText(title);
        } else {
            holder.txtVwBotomTitle.setText("");
        }

    }

    /**
     * Holders copy the listener at construction, so set it before the list is first laid out.
     */
    public void setOnItemClickListener(ListItemClickListener listItemClickListener) {
        this.listItemClickListener = listItemClickListener;
    }


    public interface ListItemClickListener {
        void onItemClick(int position, View v);
    }

    @Override
    public int getItemCount() {
        return mDataList.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        private TextView txtVwBotomTitle;
        private ImageView imgVw;
        private ListItemClickListener listItemClickListener;

        public ViewHolder(View itemView,
                          Activity activity,
                          ListItemClickListener listItemClickListener) {
            super(itemView);

            this.listItemClickListener = listItemClickListener;

            txtVwBotomTitle = itemView.findViewById(R.id.txtVwBotomTitle);
            imgVw = itemView.findViewById(R.id.imgVw);

            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // No-op when no listener was captured; otherwise passes the layout position and the
            // clicked row view.
            if (listItemClickListener != null)
                listItemClickListener.onItemClick(getLayoutPosition(), v);
        }
    }

}
