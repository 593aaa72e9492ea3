/*
 * Renders ContentListDataModel titles as item_islamic_names rows in a RecyclerView, one row per
 * entry of the list given to the constructor. Row clicks go to a handler registered with
 * setOnItemClickListener. onCreateViewHolder hands the handler current at that moment to each new
 * holder, which keeps it for its lifetime, so registering the handler after rows exist leaves
 * those rows with the old one. A click reports the holder's layout position and the clicked view.
 */
package com.ixronix.noor.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ixronix.noor.R;
import com.ixronix.noor.datamodel.ContentListDataModel;

import java.util.ArrayList;

public class IslamicNameListAdapter extends RecyclerView.Adapter<IslamicNameListAdapter.ViewHolder> {


    /// variables
    private Context mContext;
    /**
     * Not copied: edits the owner makes to this list are seen on the next bind or count, but the
     * view refreshes only after the adapter is notified.
     */
    private ArrayList<ContentListDataModel> mDataList;
    private ListItemClickListener listItemClickListener;


    public IslamicNameListAdapter(Context context, ArrayList<ContentListDataModel> data) {
        this.mContext = context;
        this.mDataList = data;
    }

    public interface ListItemClickListener {
        void onItemClick(int position, View view);
    }

    public static class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private TextView txtVwTitle;
        private ListItemClickListener listItemClickListener;

        public ViewHolder(View view, ListItemClickListener _listItemClickListener) {

            super(view);
            this.listItemClickListener = _listItemClickListener;
            txtVwTitle = (TextView) view.findViewById(R.id.txtVwTitle);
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
    public IslamicNameListAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        IslamicNameListAdapter.ViewHolder vh;
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_islamic_names, parent, false);
        vh = new IslamicNameListAdapter.ViewHolder(v, listItemClickListener);
        return vh;
    }

    @Override
    public void onBindViewHolder(IslamicNameListAdapter.ViewHolder holder, int position) {
        // Only the title is bound, since the holder has no other field to reset on reuse.
        holder.txtVwTitle.setText(mDataList.get(position).getTitle());
    }

    public void setOnItemClickListener(ListItemClickListener listItemClickListener) {
        this.listItemClickListener = listItemClickListener;

    }

    @Override
    public int getItemCount() {
        return mDataList.size();
    }
}
