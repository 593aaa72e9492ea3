/*
 * Binds the holiday models parsed in IslamicCalendarActivity into rows from item_islamic_chuti,
 * each with a title, a Hijri date and a Gregorian date. The list is held by reference and filled
 * once by the activity before it notifies. The click listener is passed to holders as they are
 * created, so rows built before setOnItemClickListener keep a null listener.
 */
package com.ixronix.noor.activitys.featureactivity.islamic_calendar;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ixronix.noor.R;

import java.util.ArrayList;

public class IslamicChhutiAdapter extends RecyclerView.Adapter<IslamicChhutiAdapter.ViewHolder> {
    private ListItemClickListener listItemClickListener;
    private ArrayList<IslamicChhutiModel> mDataList;
    private Context mContext;

    public IslamicChhutiAdapter(Context mContext, ArrayList<IslamicChhutiModel> mDataList) {
        this.mContext = mContext;
        this.mDataList = mDataList;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_islamic_chuti, parent, false);
        return new ViewHolder(view, viewType, listItemClickListener);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int pos) {
        // A field is shown only if it is non-null, non-empty and not the text "null" in any case.
        // A skipped field is cleared so the recycled view shows no earlier text.
        if (mDataList.get(pos).getChutiTitle() != null && !mDataList.get(pos).getChutiTitle().isEmpty()
                && !mDataList.get(pos).getChutiTitle().equalsIgnoreCase("null")) {
            holder.txtVwTitle.setText(mDataList.get(pos).getChutiTitle());
        } else {
            holder.txtVwTitle.setText("");
        }
        // The Hijri date text goes to txtVwSub2Title and the Gregorian text to txtVwSubTitle, so
        // swapping these calls changes which line of the row each date appears on.
        if (mDataList.get(pos).getiDate() != null && !mDataList.get(pos).getiDate().isEmpty()
                && !mDataList.get(pos).getiDate().equalsIgnoreCase("null")) {
            holder.txtVwSub2Title.setText(mDataList.get(pos).getiDate());
        } else {
            holder.txtVwSub2Title.setText("");
        }
        if (mDataList.get(pos).getGragrian() != null && !mDataList.get(pos).getGragrian().isEmpty()
                && !mDataList.get(pos).getGragrian().equalsIgnoreCase("null")) {
            holder.txtVwSubTitle.setText(mDataList.get(pos).getGragrian());
        } else {
            holder.txtVwSubTitle.setText("");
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

    /**
     * Holds the row's text views and passes clicks on the whole row to the listener.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private TextView txtVw4, txtVw5, txtVw6, txtVw7,
                txtVwTitle, txtVwSubTitle, txtVwSub2Title;
        private ImageView imgVw;


        private ListItemClickListener listItemClickListener;

        /**
         * The second argument receives the view type from onCreateViewHolder, not a row position.
         */
        public ViewHolder(View itemView, int position, ListItemClickListener listItemClickListener) {
            super(itemView);
            this.listItemClickListener = listItemClickListener;

            txtVwTitle = (TextView) itemView.findViewById(R.id.txtVwTitle);
            txtVwSubTitle = (TextView) itemView.findViewById(R.id.txtVwSubTitle);
            txtVwSub2Title = (TextView) itemView.findViewById(R.id.txtVwSub2Title);
            imgVw = (ImageView) itemView.findViewById(R.id.imgVw);

            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            // Without a listener clicks do nothing; with one, it gets the holder's layout position
            // at click time and the clicked view.
            if (listItemClickListener != null) {
                listItemClickListener.onItemClick(getLayoutPosition(), view);
            }
        }
    }
}
