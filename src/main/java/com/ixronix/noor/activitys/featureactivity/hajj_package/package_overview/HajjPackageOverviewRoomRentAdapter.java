/*
 * Renders a list of room rates, one row per RoomRentModel, with the day range as title, the price
 * as subtitle and a divider between rows. The list passed in is held by reference; in
 * HajjPackageOverviewAdapter each holder owns one instance of this adapter and refills that list,
 * then notifies it, on every bind.
 */
package com.ixronix.noor.activitys.featureactivity.hajj_package.package_overview;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.ixronix.noor.R;

import java.util.ArrayList;

public class HajjPackageOverviewRoomRentAdapter
        extends RecyclerView.Adapter<HajjPackageOverviewRoomRentAdapter.ViewHolder> {

    /**
     * Held by reference; the owning holder clears and refills it, so it must be notified after
     * each change.
     */
    private ArrayList<RoomRentModel> mDataList;
    private ListItemClickListener listItemClickListener;

    public HajjPackageOverviewRoomRentAdapter(ArrayList<RoomRentModel> list) {
        mDataList = list;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Context context = parent.getContext();
        View view = LayoutInflater.from(context).inflate(R.layout.item_hajj_package_overview_room_rent,
                parent,
                false);
        // getItemViewType is not overridden, so every row gets the default view type.
        ViewHolder holder = new ViewHolder(view,
                viewType,
                listItemClickListener);
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // - get data from mDataList on this position
        //title
        String title = mDataList.get(position).getDayRange();

        // Null or empty values blank the text, so a recycled row does not keep an old day range.
        if (title != null && !title.isEmpty()
        ) {
            //-- set to holder
            holder.txtVwTitle.setText("" + title);
        } else {
            holder.txtVwTitle.setText("");
        }

        //subtitle
        String subtitle = mDataList.get(position).getPrice();

        // Same rule for the price: a missing value blanks it instead of leaving the last bound
        // price.
        if (subtitle != null && !subtitle.isEmpty()
        ) {
            //-- set to holder
            holder.txtVwSubTitle.setText("" + subtitle);
        } else {
            holder.txtVwSubTitle.setText("");
        }

        //for any last item
        if (mDataList.size() - 1 == position) {
            // The divider is hidden only for the last row; for example with three rates, positions
            // 0 and 1 show it and position 2 does not, and the else branch brings it back when a
            // holder is reused for a middle row.
            holder.vwDivider.setVisibility(View.GONE);
        } else {
            holder.vwDivider.setVisibility(View.VISIBLE);
        }

    }

    /**
     * Each holder copies the listener when created, so it must be set before rows are inflated.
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
        private ListItemClickListener listItemClickListener;
        private View vwDivider;

        public ViewHolder(View itemView,
                          int viewType,
                          ListItemClickListener listItemClickListener) {
            super(itemView);

            this.listItemClickListener = listItemClickListener;

            txtVwTitle = itemView.findViewById(R.id.txtVwTitle);
            txtVwSubTitle = itemView.findViewById(R.id.txtVwSubTitle);
            vwDivider = itemView.findViewById(R.id.vwDivider);

            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // No-op without a listener; otherwise reports the layout position within this nested
            // list.
            if (listItemClickListener != null)
                listItemClickListener.onItemClick(getLayoutPosition(), v);
        }
    }

}
