/*
 * Feeds a RecyclerView of shared-location history records, one row per record. Each row shows the
 * target phone number as its title, how long ago the record's timestamp was (through PrettyTime)
 * as its subtitle, and the location status as a third line. Taps on a row go to the item click
 * listener, and taps on its delete icon go to the delete listener. Both listeners receive the
 * row's layout position.
 */
package com.ixronix.noor.activitys.featureactivity.hajj.usertracker;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.ixronix.noor.R;
import com.ixronix.noor.appdata.sqlite.HajjMapUsreLocationDataModel;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

import org.ocpsoft.prettytime.PrettyTime;

public class HajjShareTrackerAdapter extends RecyclerView.Adapter<HajjShareTrackerAdapter.ViewHolder> {

    /**
     * The caller's list is kept by reference, so adding or removing records in it must be followed
     * by the usual notify calls.
     */
    private ArrayList<HajjMapUsreLocationDataModel> mDataList;
    private ListItemClickListener listItemClickListener;
    private ListItemDeleteClickListener listItemDeleteClickListener;
    private Context mContext;

    public HajjShareTrackerAdapter(Context context, ArrayList<HajjMapUsreLocationDataModel> dataList) {
        mContext = context;
        mDataList = dataList;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, final int i) {
        View v = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_hajj_location_share_history, viewGroup, false);
        // Hands over the listeners as they are at this moment, so a setter called after rows are
        // first laid out never reaches the holders already built.
        return new ViewHolder(v,i,listItemClickListener,listItemDeleteClickListener);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder viewHolder, int position) {
        String targetPhoneNumber=mDataList.get(position).getTargetPhoneNumber();
        if (null!=targetPhoneNumber && targetPhoneNumber.length()>0){
            viewHolder.txtVwTitle.setText(targetPhoneNumber);
        }
        String myDate =mDataList.get(position).getDateTime();
        if (null!=myDate && myDate.length()>0) {
            try {
                Calendar calendar = Calendar.getInstance();
                String timeString = calendar.getTime().toString();

                // Parses the stored text with Date(String), which accepts the Date.toString() form
                // that UserTrackingAPI writes; text it cannot parse throws, and the catch then
                // hides the subtitle.
                Date newDate = new Date(myDate);
                Calendar calendarA = Calendar.getInstance();
                calendarA.setTime(newDate);
                String plnTime = calendarA.getTime().toString();

                PrettyTime time = new PrettyTime();
                // PrettyTime measures the gap from now, so a record stamped five minutes ago shows
                // a phrase such as "5 minutes ago".
                viewHolder.txtVwSubTitle.setText(time.format(calendarA));
                viewHolder.txtVwSubTitle.setVisibility(View.VISIBLE);
            }catch (Exception e){
                viewHolder.txtVwSubTitle.setVisibility(View.GONE);
            }
        }else {
            viewHolder.txtVwSubTitle.setVisibility(View.GONE);
        }

        String s = mDataList.get(position).getLocationStatus();
        // A missing or empty status hides the third line entirely instead of leaving a blank line
        // of text.
        if(null!=s && !s.isEmpty()) {
            viewHolder.txtVwTime.setText(s);
            viewHolder.txtVwTime.setVisibility(View.VISIBLE);
        }else {
            viewHolder.txtVwTime.setVisibility(View.GONE);
        }
    }

    @Override
    public int getItemCount() {
        return mDataList.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        private TextView txtVwTitle, txtVwSubTitle, txtVwTime;
        private ListItemClickListener listItemClickListener;
        private ImageView imgVwDlt;
        private ListItemDeleteClickListener listItemDeleteClickListener;

        public ViewHolder(@NonNull View itemView,int position,ListItemClickListener onItemClickListener,ListItemDeleteClickListener onItemDeleteClickListener) {
            super(itemView);
            this.listItemClickListener = onItemClickListener;
            this.listItemDeleteClickListener = onItemDeleteClickListener;

            txtVwTitle = itemView.findViewById(R.id.txtVwUsername);
            txtVwSubTitle = itemView.findViewById(R.id.txtVwPhoneNumber);
            txtVwTime = itemView.findViewById(R.id.txtVwTime);
            imgVwDlt=itemView.findViewById(R.id.imgVwDlt);
            imgVwDlt.setOnClickListener(this);
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            // The delete icon is a descendant of the row and has its own listener, so it is
            // checked first; any other view that arrives here is the row itself.
            if (view.equals(imgVwDlt)){
                listItemDeleteClickListener.onItemClick(getLayoutPosition(), view);
            }else {
                if (listItemClickListener != null) {
                    listItemClickListener.onItemClick(getLayoutPosition(), view);
                }
            }
        }
    }

    public void setOnItemClickListener(ListItemClickListener onItemClickListener) {
        this.listItemClickListener = onItemClickListener;
    }
    public void setOnItemDeleteClickListener(ListItemDeleteClickListener delOnItemClickListener) {
        this.listItemDeleteClickListener = delOnItemClickListener;
    }

    public interface ListItemClickListener {
        void onItemClick(int position, View v);
    }

    public interface ListItemDeleteClickListener {
       void onItemClick(int position, View v);
    }
}
