/*
 * Lists sub-menu entries in a RecyclerView, inflating one item_submenu row per SubMenuDataModel
 * and putting its sub-menu name in the row's title view. A click on a row goes from its ViewHolder
 * to the adapter's ListItemClickListener, carrying the row's layout position and the clicked view.
 * Holders receive the listener only when onCreateViewHolder builds them, so setOnItemClickListener
 * has to be called before the RecyclerView creates its rows.
 */
package com.ixronix.noor.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ixronix.noor.R;
import com.ixronix.noor.datamodel.SubMenuDataModel;

import java.util.ArrayList;

public class SubMenuAdapter extends RecyclerView.Adapter<SubMenuAdapter.ViewHolder> {

    private ArrayList<SubMenuDataModel> mDataList;
    private Context mContext;

    public SubMenuAdapter(Context mContext, ArrayList<SubMenuDataModel> mDataList) {
        this.mContext = mContext;
        this.mDataList = mDataList;
    }

    @Override
    public SubMenuAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view;
        view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_submenu, parent, false);
        // The listener is copied into the holder at this point; if it is still null, this holder
        // ignores clicks even after a listener is set later.
        return new ViewHolder(view,viewType,listItemClickListener);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {

        holder.txtVwTitle.setText(mDataList.get(position).getSubMenuName());
    }

    @Override
    public int getItemCount() {
        return mDataList.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private TextView txtVwTitle;
        private ListItemClickListener listItemClickListener;

        public ViewHolder(View itemView, int viewType, ListItemClickListener listItemClickListener) {
            super(itemView);
            this.listItemClickListener=listItemClickListener;
            txtVwTitle = (TextView) itemView.findViewById(R.id.txtVwTitle);
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            if(listItemClickListener!=null) {
                // getLayoutPosition is the position as last laid out, which can differ from the
                // adapter position while an update is pending.
                listItemClickListener.onItemClick(getLayoutPosition(), v);
            }
        }
    }

    public void setOnItemClickListener(ListItemClickListener listItemClickListener) {
        this.listItemClickListener=listItemClickListener;
    }
    private ListItemClickListener listItemClickListener;
    public interface ListItemClickListener{
        void onItemClick(int position, View view);
    }

}
