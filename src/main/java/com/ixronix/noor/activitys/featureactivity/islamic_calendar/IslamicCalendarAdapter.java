/*
 * Binds the day cells from getIslamicMonthData into a grid of item_islamic_calendar views. Each
 * cell shows its day text, and only today's cell shows a visible background. The list is held by
 * reference from the activity, which clears, refills and notifies it. The click listener is handed
 * to holders when they are created, so it must be set before the grid is built.
 */
package com.ixronix.noor.activitys.featureactivity.islamic_calendar;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ixronix.noor.R;
import com.ixronix.noor.appdata.preferences.AppPreference;
import com.ixronix.noor.utility.FontsTypeFaceUtility;

import java.util.ArrayList;

public class IslamicCalendarAdapter extends RecyclerView.Adapter<IslamicCalendarAdapter.ViewHolder> {
    private ListItemClickListener listItemClickListener;
    private ArrayList<IslamicCalendarModel> mDataList;
    private Context mContext;

    public IslamicCalendarAdapter(Context mContext, ArrayList<IslamicCalendarModel> mDataList) {
        this.mContext = mContext;
        this.mDataList = mDataList;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_islamic_calendar, parent, false);
        return new ViewHolder(view, viewType, listItemClickListener);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int pos) {

        // The language preference is read on every bind, and null or "bn" gives the Bangla font.
        // Nothing resets the typeface otherwise, so a recycled view keeps the font it already had.
        String lang = AppPreference.getInstance(mContext)
                .getString("stngLangugeChange");
        if (lang == null || lang.equalsIgnoreCase("bn")) {
            holder.txtVwTitle.setTypeface(FontsTypeFaceUtility.getBanglaFontTypeFace(mContext));
        }

        // Padding cells carry a single space, so they still overwrite a recycled cell's old
        // number; only a null text leaves the old one in place.
        if (mDataList.get(pos).getDayTxt() != null) {
            holder.txtVwTitle.setText(mDataList.get(pos).getDayTxt());
        }

        if (mDataList.get(pos).isToday()) {
            // INVISIBLE rather than GONE keeps the background's space in the layout, so the cell's
            // layout does not change when the marker hides.
            holder.llBg.setVisibility(View.VISIBLE);
        } else {
            holder.llBg.setVisibility(View.INVISIBLE);
        }
    }

    public void setOnItemClickListener(ListItemClickListener listItemClickListener) {
        this.listItemClickListener = listItemClickListener;
    }

    public interface ListItemClickListener {
        void onItemClick(int position, View view);
    }

    @Override
    public int getItemCount() {
        return mDataList.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private TextView txtVwTitle;
        private LinearLayout llBg;


        private ListItemClickListener listItemClickListener;

        /**
         * The second argument receives the view type, not a position.
         */
        public ViewHolder(View itemView, int position, ListItemClickListener listItemClickListener) {
            super(itemView);
            this.listItemClickListener = listItemClickListener;

            txtVwTitle = (TextView) itemView.findViewById(R.id.txtVw1);
            llBg = (LinearLayout) itemView.findViewById(R.id.llBg);

            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            if (listItemClickListener != null) {
                listItemClickListener.onItemClick(getLayoutPosition(), view);
            }
        }
    }
}
