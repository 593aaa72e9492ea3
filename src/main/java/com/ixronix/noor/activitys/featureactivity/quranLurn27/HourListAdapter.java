/*
 * RecyclerView adapter that shows each QrnPageModel as a row with its hour title and subtitle, and
 * forwards row taps to an optional ListItemClickListener. The listener is copied into each
 * ViewHolder when the holder is created. setOnItemClickListener therefore has to be called before
 * rows are first created; holders built earlier keep the old listener, or none.
 */
package com.ixronix.noor.activitys.featureactivity.quranLurn27;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ixronix.noor.R;

import java.util.ArrayList;

public class HourListAdapter extends RecyclerView.Adapter<HourListAdapter.ViewHolder> {

    private Context mContext;
    private ArrayList<QrnPageModel> mDataList;
    private ListItemClickListener listItemClickListener;

    public HourListAdapter(Context context, ArrayList<QrnPageModel> dataList) {
        this.mContext = context;
        this.mDataList = dataList;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_qrn27_hour, parent, false);
        ViewHolder vh = new ViewHolder(view,viewType,listItemClickListener);
        return vh;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // The list is held by reference and read at bind time, so changes the caller makes to it
        // show on screen only once RecyclerView is notified and rebinds.
        holder.txtVwTitle.setText(mDataList.get(position).getHourTitle());
        holder.txtVwSubTitle.setText(mDataList.get(position).getHourSubtitle());
    }

    public void setOnItemClickListener(ListItemClickListener listItemClickListener){
        this.listItemClickListener = listItemClickListener;
    }

    @Override
    public int getItemCount() {
        return mDataList.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        private TextView txtVwTitle,txtVwSubTitle;
        private ListItemClickListener listItemClickListener;

        public ViewHolder(View itemView, int ViewType, final ListItemClickListener listItemClickListener) {
            super(itemView);
            this.listItemClickListener = listItemClickListener;
            txtVwTitle = (TextView) itemView.findViewById(R.id.txtVwTitle);
            txtVwSubTitle = (TextView) itemView.findViewById(R.id.txtVwSubTitle);
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            if (listItemClickListener != null){
                // getLayoutPosition gives the row's position as currently laid out, which is the
                // index into mDataList for the tapped row. The view passed on is the whole row.
                listItemClickListener.onItemClick(getLayoutPosition(),view);
            }
        }
    }

    public interface ListItemClickListener{
        void onItemClick(int position, View view);
    }

}
