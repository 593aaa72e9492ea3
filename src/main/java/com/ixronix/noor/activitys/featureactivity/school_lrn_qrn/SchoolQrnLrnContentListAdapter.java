/*
 * Binds content items to item_school_lrn_qrn rows, each showing a formatted last-updated date, the
 * title, the details text and a Glide-loaded photo. The list is held by reference, so the owner
 * changes it and then calls notifyDataSetChanged. Two listener interfaces report clicks by layout
 * position, one for the whole row and one for the llReadStory area. Both are copied into each
 * ViewHolder when it is created, so they must be set before rows are created.
 */
package com.ixronix.noor.activitys.featureactivity.school_lrn_qrn;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.ixronix.noor.R;
import com.ixronix.noor.appdata.preferences.AppPreference;
import com.ixronix.noor.datamodel.ContentFileListSawabDataModel;
import com.ixronix.noor.utility.CalendarUtility;

import java.util.ArrayList;

public class SchoolQrnLrnContentListAdapter extends RecyclerView.Adapter<SchoolQrnLrnContentListAdapter.ViewHolder> {

    private Context mContext;
    /**
     * Same list object the caller passed in, not a copy, so getItemCount follows the caller's
     * changes.
     */
    private ArrayList<ContentFileListSawabDataModel> mDataList;

    private ListItemClickListener listItemClickListener;
    private ListReadStoryItemClickListener listReadStoryItemClickListener;

    public interface ListItemClickListener {
        void onItemClick(int position, View v);
    }

    public interface ListReadStoryItemClickListener {
        void onItemClick(int position, View v);
    }

    public SchoolQrnLrnContentListAdapter(Context context, ArrayList<ContentFileListSawabDataModel> dataList) {
        this.mContext = context;
        this.mDataList = dataList;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_school_lrn_qrn, parent, false);
        // The listeners are copied into the holder here; a holder created before a setter call
        // keeps the old listener, possibly null.
        ViewHolder viewHolder = new ViewHolder(view, listItemClickListener, listReadStoryItemClickListener);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {

        String txtVwTitleInfo = mDataList.get(position).getTitle();
        String txtVwSubTitleInfo = mDataList.get(position).getDetails();
        String txtVwSub2TitleInfo = mDataList.get(position).getLastUpdated();
        try {
            // A value shaped yyyy-MM-dd HH:mm:ss keeps yyyy-MM-dd, splits into year, month and
            // day, and shows day, month name, year. A null value, or one with fewer than three
            // dash-separated parts, throws and the date view is hidden.
            txtVwSub2TitleInfo = txtVwSub2TitleInfo.split(" ")[0];
            String[] dateArray = txtVwSub2TitleInfo.split("-");
            txtVwSub2TitleInfo = dateArray[2] + " " + (new CalendarUtility().getMonthNmaeByMonthNumber(dateArray[1])) + " " + dateArray[0];
            // The formatted date goes into txtVwTitle; the title and details go into the two
            // subtitle views below.
            holder.txtVwTitle.setText(txtVwSub2TitleInfo);
            holder.txtVwTitle.setVisibility(View.VISIBLE);
        } catch (Exception e) {
            holder.txtVwTitle.setVisibility(View.GONE);
        }

        // A null, empty or literal "null" title, in any case, becomes an empty string.
        txtVwTitleInfo = ((txtVwTitleInfo == null) || (txtVwTitleInfo.equalsIgnoreCase("null")) || (txtVwTitleInfo.isEmpty()) ? "" : txtVwTitleInfo);

        txtVwTitleInfo = ((txtVwTitleInfo == null) || (txtVwTitleInfo.equalsIgnoreCase("null")) || (txtVwTitleInfo.isEmpty()) ? "" : txtVwTitleInfo);
        holder.txtVwSubTitle.setText(txtVwTitleInfo);

        // Details are shown without the null cleanup the title gets.
        holder.txtVwSub2Title.setText(txtVwSubTitleInfo);

        int itemPosition = position+1;
        String language = AppPreference.getInstance(mContext).getString("stngLangugeChange");
        if (language != null) {
            language.equalsIgnoreCase("bn");
        }

        try {
            Log.d("debug", "onBindViewHolder: " + mDataList.get(position).getVideoPhoto());
            // Glide shows ic_pray_for_dua while loading and on a failed load; only a synchronous
            // exception falls back to ic_default.
            Glide
                    .with(mContext)
                    .load(mDataList.get(position).getVideoPhoto())
                    .centerCrop()
                    .placeholder(R.drawable.ic_pray_for_dua)
                    .error(R.drawable.ic_pray_for_dua)
                    .crossFade()
                    .into(holder.ivItmImg);
        } catch (Exception e) {
            Log.d("test", "icon excep: " + e.toString());
            holder.ivItmImg.setImageResource(R.drawable.ic_default);
        }
    }

    public void setOnItemClickListener(ListItemClickListener itemClickListener) {
        listItemClickListener = itemClickListener;
    }

    public void setOnReadStoryItemClickListener(ListReadStoryItemClickListener itemClickListener) {
        listReadStoryItemClickListener = itemClickListener;
    }

    @Override
    public int getItemCount() {
        return mDataList.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        private TextView txtVwTitle;
        private TextView txtVwSubTitle;
        private TextView txtVwSub2Title;
        private LinearLayout llReadStory;
        private ImageView ivItmImg;

        private ListItemClickListener listItemClickListener;
        private ListReadStoryItemClickListener listReadStoryItemClickListener;

        public ViewHolder(View view, ListItemClickListener itemClickListener,
                          ListReadStoryItemClickListener listReadStoryItemClickListener) {
            super(view);
            this.listItemClickListener = itemClickListener;
            this.listReadStoryItemClickListener = listReadStoryItemClickListener;

            txtVwTitle          = (TextView) view.findViewById(R.id.txtVwTitle);
            txtVwSubTitle       = (TextView) view.findViewById(R.id.txtVwSubTitle);
            txtVwSub2Title      = (TextView) view.findViewById(R.id.txtVwSub2Title);
            llReadStory         = (LinearLayout) view.findViewById(R.id.llReadStory);
            ivItmImg            = (ImageView) view.findViewById(R.id.ivItmImg);

            // Both the row and its llReadStory child report to onClick; a tap inside llReadStory
            // is taken by that child, not the row.
            llReadStory.setOnClickListener(this);
            view.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            // getLayoutPosition gives the row's current position in the layout; a null listener
            // makes the tap do nothing.
            if(view.equals(llReadStory)) {
                if (listReadStoryItemClickListener != null) {
                    listReadStoryItemClickListener.onItemClick(getLayoutPosition(), view);
                }
            } else {
                if (listItemClickListener != null) {
                    listItemClickListener.onItemClick(getLayoutPosition(), view);
                }
            }
        }
    }
}
