/*
 * Shows each ContentListDataModel as a row with a title, plus an optional subtitle taken from the
 * part of the title after '~'. The adapter reads the caller's list by reference, so the caller
 * refills that list and calls notifyDataSetChanged. A tap goes from a ViewHolder to the
 * ListItemClickListener set through setOnItemClickListener, which each holder copies when it is
 * created.
 */
package com.ixronix.noor.activitys.featureactivity.ijtema;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ixronix.noor.R;
import com.ixronix.noor.datamodel.ContentListDataModel;

import java.util.ArrayList;

public class IjtemaLocationContentListAdapter extends RecyclerView.Adapter<IjtemaLocationContentListAdapter.ViewHolder> {
    private Context mContext;
    /**
     * The same instance the activity owns and refills; getItemCount follows its current size.
     */
    private ArrayList<ContentListDataModel> mDataList;
    private ListItemClickListener listItemClickListener;

    public interface ListItemClickListener {
        public void onItemClick(int position, View item);
    }

    public static class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private TextView txtVwTitle, txtVwSubTitle, txtVwCounter;
        /**
         * Copied at construction, so setting a new listener later does not reach holders that
         * already exist.
         */
        private ListItemClickListener listItemClickListener;

        public ViewHolder(View itemView, int viewType, ListItemClickListener listItemClickListener) {
            super(itemView);
            this.listItemClickListener = listItemClickListener;
            txtVwTitle = itemView.findViewById(R.id.txtVwTitle);
            txtVwSubTitle = itemView.findViewById(R.id.txtVwSubTitle);
            txtVwCounter = itemView.findViewById(R.id.txtVwCounter);
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            if (listItemClickListener != null) {
                // getLayoutPosition is the row's position in the last layout pass, which the
                // activity uses as an index into its list.
                listItemClickListener.onItemClick(getLayoutPosition(), v);
            }
        }
    }

    public IjtemaLocationContentListAdapter(Context mContext, ArrayList<ContentListDataModel> mDataList) {
        this.mContext = mContext;
        this.mDataList = mDataList;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View itemView = LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.item_ijtema_content, viewGroup, false);

        ViewHolder viewHolder = new ViewHolder(itemView, viewType, listItemClickListener);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(ViewHolder viewHolder, int position) {
        // Title and optional subtitle are separated by '~'
        try{
            // Example: "Gate 1~Near road" splits into title "Gate 1" and subtitle "Near road",
            // while "Gate 1" gives one part and no subtitle. '~' is not special in a regex, so
            // split matches it literally.
            String[] titles = mDataList.get(position).getTitle().trim().split(String.valueOf('~'));
            viewHolder.txtVwSubTitle.setVisibility(View.GONE);
            switch (titles.length){
                // A title made only of '~' splits into no parts, because split drops trailing
                // empty strings, so the raw title is shown.
                case 0:
                    viewHolder.txtVwTitle.setText(mDataList.get(position).getTitle());
                    break;
                case 1:
                    viewHolder.txtVwTitle.setText(titles[0]);
                    break;
                case 2:
                    viewHolder.txtVwSubTitle.setText(titles[1]);
                    viewHolder.txtVwSubTitle.setVisibility(View.VISIBLE);
                    viewHolder.txtVwTitle.setText(titles[0]);
                    break;
            }
        }catch (Exception ex){

        }


    }


    /**
     * The activity sets this while the list is still empty, before any holder is created, so every
     * holder receives it.
     */
    public void setOnItemClickListener(ListItemClickListener listItemClickListener) {
        this.listItemClickListener = listItemClickListener;
    }

    @Override
    public int getItemCount() {
        return mDataList.size();
    }
}
