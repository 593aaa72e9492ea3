/*
 * Binds a list of RoomInfoDataModel entries to item views, each showing a title, a subtitle and a
 * details text rendered from HTML markup. The adapter keeps the caller's list itself rather than a
 * copy, so the caller changes that list and then notifies the adapter. Each ViewHolder looks up
 * its three text views once, receives the click listener when it is created, and forwards taps
 * with the row's layout position.
 */
package com.ixronix.noor.activitys.featureactivity.hajj_package.hotel_details;

import android.app.Activity;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ixronix.noor.R;

import java.util.ArrayList;

public class HajjHotelBiboronAdapter extends RecyclerView.Adapter<HajjHotelBiboronAdapter.ViewHolder> {
    private Activity mActivity;
    private ArrayList<RoomInfoDataModel> mDataList;
    /**
     * Read only when a holder is created, so a listener set after rows exist reaches only holders
     * built later.
     */
    private ListItemClickListener listItemClickListener;

    public interface ListItemClickListener {
        void onItemClick(int position, View v);
    }

    public HajjHotelBiboronAdapter(Activity activity, ArrayList<RoomInfoDataModel> mDataList) {
        this.mActivity = activity;
        this.mDataList = mDataList;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_hajj_hotel_biboron, parent, false);
        return new ViewHolder(
                (View) view, mActivity, listItemClickListener);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        String title = mDataList.get(position).getRoomTitle();
        // Null and empty both set empty text, so a recycled row never keeps the title of the entry
        // it showed before.
        if (title != null && !title.isEmpty()) {
            holder.txtVwTitle.setText(title);
        } else {
            holder.txtVwTitle.setText("");
        }
        String subtitle = mDataList.get(position).getRoomSubTitle();
        if (subtitle != null && !subtitle.isEmpty()) {
            holder.txtVwSubTitle.setText(subtitle);
        } else {
            holder.txtVwSubTitle.setText("");
        }
        String details = mDataList.get(position).getRoomDetails();
        if (details != null && !details.isEmpty()) {
            // Details carry HTML markup, and Html.fromHtml turns the tags into styled text instead
            // of showing them literally.
            holder.txtVwDtls.setText(Html.fromHtml(details));
        } else {
            holder.txtVwDtls.setText("");
        }

    }



    public static class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private TextView txtVwTitle,txtVwSubTitle,txtVwDtls;

        private ListItemClickListener listItemClickListener;
        public ViewHolder(View itemView,Activity mActivity,ListItemClickListener listItemClickListener) {
            super(itemView);

            this.listItemClickListener = listItemClickListener;
            txtVwTitle =   (TextView) itemView.findViewById(R.id.txtVwTitle);
            txtVwSubTitle =   (TextView) itemView.findViewById(R.id.txtVwSubTitle);
            txtVwDtls =   (TextView) itemView.findViewById(R.id.txtVwDtls);


            itemView.setOnClickListener(this);
        }



        @Override
        public void onClick(View v) {
            if (listItemClickListener != null) {
                // getLayoutPosition gives the row's position as currently laid out, and that is
                // the value the listener receives.
                listItemClickListener.onItemClick(getLayoutPosition(), v);
            }
        }
    }

    public void setOnItemClickListener(final ListItemClickListener listItemClickListener) {
        this.listItemClickListener = listItemClickListener;
    }


    @Override
    public int getItemCount() {
        return mDataList.size();
    }
}
