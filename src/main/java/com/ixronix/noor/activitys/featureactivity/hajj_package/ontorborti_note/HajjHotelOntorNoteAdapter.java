/*
 * Shows a list of room detail entries, rendering each RoomInfoDataModel's room details as HTML
 * text in its row. The list passed to the constructor is kept by reference, so the caller changes
 * it and then notifies the adapter. A click listener set through setOnItemClickListener is copied
 * into each ViewHolder when that holder is created, and row clicks go back to it with the row's
 * layout position.
 */
package com.ixronix.noor.activitys.featureactivity.hajj_package.ontorborti_note;

import android.app.Activity;
import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.ixronix.noor.R;
import com.ixronix.noor.activitys.featureactivity.hajj_package.hotel_details.RoomInfoDataModel;

import java.util.ArrayList;

public class HajjHotelOntorNoteAdapter
        extends RecyclerView.Adapter<HajjHotelOntorNoteAdapter.ViewHolder> {

    private Activity mActivity;
    /**
     * Kept by reference, not copied; getItemCount and binding read it directly, so any change made
     * by the caller must be followed by a notify call.
     */
    private ArrayList<RoomInfoDataModel> mDataList;
    private ListItemClickListener listItemClickListener;

    public HajjHotelOntorNoteAdapter(Activity activity,
                                     ArrayList<RoomInfoDataModel> list) {
        mActivity = activity;
        mDataList = list;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Context context = parent.getContext();
        View view = LayoutInflater.from(context).inflate(R.layout.item_hajj_ontorvukti_note,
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
        //room details
        String details = mDataList.get(position).getRoomDetails();
        // Null or empty details blank the text, so a recycled row does not keep the HTML of the
        // row it showed before.
        if (details != null && !details.isEmpty()) {
            //-- set to holder
            holder.txtVwDtls.setText(Html.fromHtml(details));
        } else {
            holder.txtVwDtls.setText("");
        }

    }

    /**
     * Each ViewHolder copies the listener in its constructor, so it must be set before rows are
     * created; holders built earlier keep the old value, which may be null.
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

        private TextView txtVwTitle;
        private TextView txtVwSubTitle;
        private TextView txtVwDtls;
        private ListItemClickListener listItemClickListener;

        public ViewHolder(View itemView,
                          Activity activity,
                          ListItemClickListener listItemClickListener) {
            super(itemView);

            this.listItemClickListener = listItemClickListener;

            txtVwTitle = itemView.findViewById(R.id.txtVwTitle);
            txtVwSubTitle = itemView.findViewById(R.id.txtVwSubTitle);
            txtVwDtls = itemView.findViewById(R.id.txtVwDtls);

            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // Reports the layout position, which can differ from the adapter position while a
            // layout update is pending; does nothing when no listener was captured.
            if (listItemClickListener != null)
                listItemClickListener.onItemClick(getLayoutPosition(), v);
        }
    }

}
