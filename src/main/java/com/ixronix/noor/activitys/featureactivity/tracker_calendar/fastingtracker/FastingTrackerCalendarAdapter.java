/*
 * Binds a list of IslamicCalendarModel days into calendar cells inflated from
 * item_tracker_calendar, one cell per list entry. onBindViewHolder reads each day's model and
 * shows or hides the cell's overlay layouts: today marker, selection marker, completed-fast
 * background and no-fast marker. A click on a cell goes from its ViewHolder to the
 * ListItemClickListener. That listener is handed to each holder when it is created, so
 * setOnItemClickListener must be called before the RecyclerView creates holders.
 */
package com.ixronix.noor.activitys.featureactivity.tracker_calendar.fastingtracker;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ixronix.noor.R;
import com.ixronix.noor.activitys.featureactivity.tracker_calendar.IslamicCalendarModel;
import com.ixronix.noor.appdata.preferences.AppPreference;
import com.ixronix.noor.utility.FontsTypeFaceUtility;

import java.util.ArrayList;

public class FastingTrackerCalendarAdapter extends RecyclerView.Adapter<FastingTrackerCalendarAdapter.ViewHolder> {
    private ArrayList<IslamicCalendarModel> mDataList;
    private ListItemClickListener listItemClickListener;
    private Context mContext;

    /**
     * Keeps the given list itself rather than a copy, so changes the caller makes to it show up on
     * the next bind.
     */
    public FastingTrackerCalendarAdapter(Context mContext, ArrayList<IslamicCalendarModel> mDataList) {
        this.mContext = mContext;
        this.mDataList = mDataList;
    }

    @Override
    public FastingTrackerCalendarAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_tracker_calendar, parent, false);
        // Passes the listener held at this moment, so holders created before
        // setOnItemClickListener keep a null listener.
        return new FastingTrackerCalendarAdapter.ViewHolder(view, viewType, listItemClickListener);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        // The language is read on every bind, and a missing value is treated the same as "bn".
        String language = AppPreference.getInstance(mContext).getString("stngLangugeChange");
        if (language==null || language.equalsIgnoreCase("bn")){
            holder.txtVwTitle.setTypeface(FontsTypeFaceUtility.getBanglaFontTypeFace(mContext));
            // Alpha is only set inside this branch, so in other languages a non-clickable day
            // keeps whatever alpha the view already had.
            if (!mDataList.get(position).isClickAble()){
                holder.txtVwTitle.setAlpha(0.5f);
            } else {
                holder.txtVwTitle.setAlpha(1f);
            }
        }

        if (mDataList.get(position).getDayTxt()!=null){
            holder.txtVwTitle.setText(mDataList.get(position).getDayTxt());
        } else {
            holder.txtVwTitle.setText("");
        }

        if (mDataList.get(position).isToday()){
            holder.llBg.setVisibility(View.VISIBLE);
        } else{
            holder.llBg.setVisibility(View.INVISIBLE);
        }

        // Bounded by both lengths, so at most the holder's five slots are hidden even if the
        // status array is longer, and none are hidden when it is empty.
        for (int i = 0; i < mDataList.get(position).getAllNamazStatus().length && i < holder.llBgTracked.length ; i++) {
            holder.llBgTracked[i].setVisibility(View.GONE);
        }

        // The last tracked background marks a completed fast
        Boolean fastingStatus = mDataList.get(position).getFastingStatus();
        // Three states: null means not tracked, true means fasted, false means not fasted.
        if (fastingStatus==null){
            holder.llNoFasting.setVisibility(View.GONE);
            // Restores the colors captured when the holder was built, because a recycled cell may
            // still carry white or transparent text from an earlier day.
            holder.txtVwTitle.setTextColor(holder.defaultTitleColors);
            holder.llBgTracked[holder.llBgTracked.length-1].setVisibility(View.GONE);

        }else if (fastingStatus){
            holder.llBgTracked[holder.llBgTracked.length-1].setVisibility(View.VISIBLE);
            holder.llNoFasting.setVisibility(View.GONE);
            holder.txtVwTitle.setTextColor(Color.WHITE);
        }else if (!fastingStatus){
            holder.llNoFasting.setVisibility(View.VISIBLE);
            holder.llBgTracked[holder.llBgTracked.length-1].setVisibility(View.GONE);
            // A transparent title hides the day number while the no-fasting marker is shown.
            holder.txtVwTitle.setTextColor(Color.TRANSPARENT);
        }

        if (mDataList.get(position).isClicked()){
            holder.llSelected.setVisibility(View.VISIBLE);
        }else{
            holder.llSelected.setVisibility(View.GONE);
        }
        // The enabled state comes from the same clickable flag that sets the title's alpha.
        holder.llMainLayout.setEnabled(mDataList.get(position).isClickAble());

    }

    public void setOnItemClickListener(ListItemClickListener listItemClickListener) {
        this.listItemClickListener = listItemClickListener;
    }

    @Override
    public int getItemCount() {
        return mDataList.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private TextView txtVwTitle;
        private LinearLayout llMainLayout,llBg,llSelected,llNoFasting;
        private ColorStateList defaultTitleColors;
        /**
         * Five overlay slots, and index 4 is the one used for a completed fast.
         */
        private LinearLayout[] llBgTracked= new LinearLayout[5];
        private ListItemClickListener listItemClickListener;

        public ViewHolder(View view, int viewType, ListItemClickListener listItemClickListener) {
            super(view);
            this.listItemClickListener=listItemClickListener;
            txtVwTitle = (TextView) view.findViewById(R.id.txtVw1);
            // Captured before any bind changes the text color, so the layout's own colors can be
            // restored later.
            defaultTitleColors = txtVwTitle.getTextColors();
            llMainLayout=(LinearLayout)view.findViewById(R.id.llMainLayout);
            llBg=(LinearLayout)view.findViewById(R.id.llBg);
            llSelected=(LinearLayout)view.findViewById(R.id.llSelected);
            llBgTracked[0]=(LinearLayout)view.findViewById(R.id.llBgTracked1);
            llBgTracked[1]=(LinearLayout)view.findViewById(R.id.llBgTracked2);
            llBgTracked[2]=(LinearLayout)view.findViewById(R.id.llBgTracked3);
            llBgTracked[3]=(LinearLayout)view.findViewById(R.id.llBgTracked4);
            llBgTracked[4]=(LinearLayout)view.findViewById(R.id.llBgTracked5);
            llNoFasting=(LinearLayout)view.findViewById(R.id.llNoFasting);

            view.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            if (listItemClickListener != null) {
                // Reports the adapter position the view shows at the moment of the click, together
                // with the clicked view.
                listItemClickListener.onItemClick(getLayoutPosition(),v);
            }
        }
    }

    public interface ListItemClickListener {
        void onItemClick(int position,View v);
    }

}
