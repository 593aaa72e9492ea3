/*
 * Shows a month grid of days for a prayer tracker and shows, for each day, how many of its prayers
 * are marked done. Each bind reads one IslamicCalendarModel, sets the day text, the today marker
 * and the selection marker, then counts that day's true prayer statuses to pick one of five
 * tracked backgrounds. Taps go through the ViewHolder to the listener set with
 * setOnItemClickListener, which gets the tapped position. The day font and fading depend on the
 * stored language preference.
 */
package com.ixronix.noor.activitys.featureactivity.tracker_calendar.namaztracker;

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

public class NamazTrackerCalendarAdapter extends RecyclerView.Adapter<NamazTrackerCalendarAdapter.ViewHolder> {

    /**
     * Used in onBindViewHolder to read the language preference and load the Bangla typeface.
     */
    private Context mContext;
    /**
     * Kept as given, not copied, so the caller must call notify methods after changing it.
     */
    private ArrayList<IslamicCalendarModel> mDataList;

    private ListItemClickListener listItemClickListener;
    public interface ListItemClickListener{
        void onItemClick(int position, View view);
    }

    public void setOnItemClickListener(ListItemClickListener itemClickListener){
        this.listItemClickListener = itemClickListener;
    }

    public NamazTrackerCalendarAdapter(Context context, ArrayList<IslamicCalendarModel> listData){
        this.mContext = context;
        this.mDataList = listData;
    }

    @Override
    public NamazTrackerCalendarAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_tracker_calendar, parent, false);
        return new NamazTrackerCalendarAdapter.ViewHolder(view, viewType, listItemClickListener);
    }

    /**
     * Listener is passed in at creation, so a listener set after a holder exists does not reach
     * that holder.
     */
    public static class ViewHolder extends  RecyclerView.ViewHolder implements View.OnClickListener{
        private TextView txtVwTitle;
        private LinearLayout llBg;
        private LinearLayout llSelected;
        private LinearLayout llMainLayout;

        /**
         * One background per tracked count from one to five; slot i is shown when exactly i+1
         * prayers are marked.
         */
        private LinearLayout[] llBgTracked = new LinearLayout[5];

        /**
         * Taken from the layout before any bind changes the colour, so recycled holders can get
         * back the original colours.
         */
        private ColorStateList defaultTitleColors;

        private ListItemClickListener listItemClickListener;

        public ViewHolder(View itemView,int viewType, ListItemClickListener listener) {
            super(itemView);
            this.listItemClickListener = listener;

            txtVwTitle =  itemView.findViewById(R.id.txtVw1);
            defaultTitleColors = txtVwTitle.getTextColors();
            llMainLayout =  itemView.findViewById(R.id.llMainLayout);
            llBg =  itemView.findViewById(R.id.llBg);
            llSelected =  itemView.findViewById(R.id.llSelected);

            llBgTracked[0] = itemView.findViewById(R.id.llBgTracked1);
            llBgTracked[1] = itemView.findViewById(R.id.llBgTracked2);
            llBgTracked[2] = itemView.findViewById(R.id.llBgTracked3);
            llBgTracked[3] = itemView.findViewById(R.id.llBgTracked4);
            llBgTracked[4] = itemView.findViewById(R.id.llBgTracked5);

            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            if(this.listItemClickListener!=null){
                // Reports the position as laid out now, which can differ from the adapter position
                // while changes are animating.
                this.listItemClickListener.onItemClick(getLayoutPosition(), v);
            }
        }
    }

    @Override
    public void onBindViewHolder(NamazTrackerCalendarAdapter.ViewHolder holder, int position) {
        // A null preference is treated like "bn", so Bangla styling is the default.
        String numLangChange = AppPreference.getInstance(mContext).getString("stngLangugeChange");
        if(numLangChange == null || numLangChange.equalsIgnoreCase("bn")) {
            holder.txtVwTitle.setTypeface(FontsTypeFaceUtility.getBanglaFontTypeFace(mContext));
            // Days that cannot be clicked are drawn at half opacity, but only in this language
            // branch.
            if(mDataList.get(position).isClickAble()==false){
                holder.txtVwTitle.setAlpha(.5f);
            } else {
                holder.txtVwTitle.setAlpha(1f);
            }
        }

        if(mDataList.get(position).getDayTxt()!=null){
            holder.txtVwTitle.setText(mDataList.get(position).getDayTxt());
        }

        // INVISIBLE rather than GONE keeps the cell size the same on today and on other days.
        if(mDataList.get(position).isToday()){
            holder.llBg.setVisibility(View.VISIBLE);
        }
        else {
            holder.llBg.setVisibility(View.INVISIBLE);
        }

        // Hides every tracked background and counts done prayers in one pass, stopping after five
        // entries even if the status array is longer. Example: statuses true, false, true, true,
        // false give a count of 3, so llBgTracked[2] is shown below.
        int countTrueStatus = 0;
        for(int i = 0; i<(mDataList.get(position).getAllNamazStatus().length); i++){
            if(i < holder.llBgTracked.length){
                holder.llBgTracked[i].setVisibility(View.GONE);
            }
            else {
                break;
            }
            if(mDataList.get(position).getAllNamazStatus()[i]){
                countTrueStatus = countTrueStatus +1;
            }
        }

        // White text is used on any coloured tracked background; otherwise the saved colours are
        // restored, because a recycled holder may still be white.
        if(countTrueStatus > 0){
            holder.txtVwTitle.setTextColor(Color.WHITE);
        } else {
            holder.txtVwTitle.setTextColor(holder.defaultTitleColors);
        }

        // Only the background matching the number of tracked prayers is shown
        switch (countTrueStatus){
            case 1:
                holder.llBgTracked[0].setVisibility(View.VISIBLE);
                break;
            case 2:
                holder.llBgTracked[1].setVisibility(View.VISIBLE);
                break;
            case 3:
                holder.llBgTracked[2].setVisibility(View.VISIBLE);
                break;
            case 4:
                holder.llBgTracked[3].setVisibility(View.VISIBLE);
                break;
            case 5:
                holder.llBgTracked[4].setVisibility(View.VISIBLE);
                break;
            // A count of zero leaves every tracked background hidden by the loop above.
            default:
                break;
        }


        if(mDataList.get(position).isClicked()){
            holder.llSelected.setVisibility(View.VISIBLE);
        }else {
            holder.llSelected.setVisibility(View.GONE);
        }

        // Only the inner layout's enabled state follows clickability; the click listener is on the
        // item view.
        holder.llMainLayout.setEnabled(mDataList.get(position).isClickAble());
    }

    @Override
    public int getItemCount() {
        return mDataList.size();
    }
}
