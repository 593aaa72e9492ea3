/*
 * Displays a list of ContentListDataModel entries in a RecyclerView, one item_submenu row per
 * entry showing only its title. The owner hands the list to the constructor and registers a click
 * handler through setOnItemClickListener. onCreateViewHolder copies the current handler into each
 * new holder, so holders created before the handler is set keep a null one and ignore clicks. A
 * click reports the holder's layout position together with the clicked row view.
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

public class ContentListAdapter extends RecyclerView.Adapter<ContentListAdapter.ViewHolder> {


    /// variables
    private Context mContext;
    /**
     * Kept by reference rather than copied, so getItemCount and onBindViewHolder read the owner's
     * current list, and the owner must notify the adapter after changing it.
     */
    private ArrayList<ContentListDataModel> mDataList;
    private ListItemClickListener listItemClickListener;


    public ContentListAdapter(Context context, ArrayList<ContentListDataModel> data) {
        this.mContext = context;
        this.mDataList = data;
    }

    public interface ListItemClickListener {
        void onItemClick(int position, View view);
    }

    public static class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private TextView txtVwTitle;
        private ListItemClickListener listItemClickListener;

        public ViewHolder(View view, int vType, ListItemClickListener _listItemClickListener) {

            super(view);
            this.listItemClickListener = _listItemClickListener;
            txtVwTitle = (TextView) view.findViewById(R.id.txtVwTitle);
            view.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            if (listItemClickListener != null) {
                // getLayoutPosition gives the row's place in the layout as last drawn, which can
                // differ from the list index just after a change that has not been laid out yet.
                listItemClickListener.onItemClick(getLayoutPosition(), v);
            }
        }
    }

    @Override
    public ContentListAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ContentListAdapter.ViewHolder vh;
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_submenu, parent, false);
        vh = new ContentListAdapter.ViewHolder(v, viewType, listItemClickListener);
        return vh;
    }

    @Override
    public void onBindViewHolder(ContentListAdapter.ViewHolder holder, int position) {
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
