/*
 * Shows a download history in a RecyclerView, binding each DownloadHistoryModel's title, charge
 * and date-time text into an item_download_history row. The list comes in through the constructor
 * and is read in place by getItemCount and onBindViewHolder. A click handler set with
 * setOnItemClickListener is copied into every holder created afterwards. A row click forwards the
 * holder's layout position and the row view to it; holders made before the handler was set keep
 * null and ignore clicks.
 */
package com.ixronix.noor.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ixronix.noor.R;
import com.ixronix.noor.datamodel.DownloadHistoryModel;

import java.util.ArrayList;

public class DownloadHistoryAdapter extends RecyclerView.Adapter<DownloadHistoryAdapter.ViewHolder> {


    /// variables
    private Context mContext;
    /**
     * Held by reference; the owner must call the adapter's notify methods after editing it so the
     * row count and bound text stay in step.
     */
    private ArrayList<DownloadHistoryModel> mDataList;
    private ListItemClickListener listItemClickListener;


    public DownloadHistoryAdapter(Context context, ArrayList<DownloadHistoryModel> data) {
        this.mContext = context;
        this.mDataList = data;
    }

    public interface ListItemClickListener {
        void onItemClick(int position, View view);
    }

    public static class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private TextView txtVwTitle,
                txtVwCharge,
                txtVwTime;
        private ImageView ivItmImg;
        private ListItemClickListener listItemClickListener;

        /**
         * The three text views are looked up once here, so binding a recycled row only has to set
         * text.
         */
        public ViewHolder(View view, int vType, ListItemClickListener _listItemClickListener) {

            super(view);
            this.listItemClickListener = _listItemClickListener;
            txtVwTitle = (TextView) view.findViewById(R.id.txtVwTitle);
            txtVwCharge = (TextView) view.findViewById(R.id.txtVwCharge);
            txtVwTime = (TextView) view.findViewById(R.id.txtVwTime);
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
    public DownloadHistoryAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        DownloadHistoryAdapter.ViewHolder vh;
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_download_history, parent, false);
        vh = new DownloadHistoryAdapter.ViewHolder(v, viewType, listItemClickListener);
        return vh;
    }

    @Override
    public void onBindViewHolder(DownloadHistoryAdapter.ViewHolder holder, int position) {
        // Each field is overwritten on every bind, so a recycled row does not keep text from the
        // entry it showed before.
        holder.txtVwTitle.setText(mDataList.get(position).getTitle());
        holder.txtVwCharge.setText(mDataList.get(position).getCharge());
        holder.txtVwTime.setText(mDataList.get(position).getDateTime());
    }

    public void setOnItemClickListener(ListItemClickListener listItemClickListener) {
        this.listItemClickListener = listItemClickListener;

    }

    @Override
    public int getItemCount() {
        return mDataList.size();
    }
}
