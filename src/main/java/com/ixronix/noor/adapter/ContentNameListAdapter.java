/*
 * Displays ContentListDataModel titles in a RecyclerView using the item_islamic_names row layout,
 * one row per list entry. The constructor stores the caller's list, and setOnItemClickListener
 * stores a click handler. Each holder takes whatever handler is set when onCreateViewHolder runs,
 * so the handler should be registered before the list is first laid out. Clicking a row passes its
 * layout position and the row view to that handler, or does nothing when none was set.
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

public class ContentNameListAdapter extends RecyclerView.Adapter<ContentNameListAdapter.ViewHolder> {


    /// variables
    private Context mContext;
    /**
     * The caller's list itself, not a copy; getItemCount reports its size directly, and changes to
     * it appear on screen only once the adapter is notified.
     */
    private ArrayList<ContentListDataModel> mDataList;
    private ListItemClickListener listItemClickListener;


    public ContentNameListAdapter(Context context, ArrayList<ContentListDataModel> data) {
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
                // getLayoutPosition reflects the layout as drawn, which can lag behind the list
                // right after a change that has not been laid out yet.
                listItemClickListener.onItemClick(getLayoutPosition(), v);
            }
        }
    }

    @Override
    public ContentNameListAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ContentNameListAdapter.ViewHolder vh;
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_islamic_names, parent, false);
        vh = new ContentNameListAdapter.ViewHolder(v, listItemClickListener);
        return vh;
    }

    @Override
    public void onBindViewHolder(ContentNameListAdapter.ViewHolder holder, int position) {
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
