/*
 * Lists daily fasting times (day, date, sahri and iftar) in a RecyclerView, with optional group
 * title rows mixed in. getItemViewType decides for each position which of two layouts to use, and
 * onCreateViewHolder inflates the matching one. The ViewHolder looks up only the views that layout
 * has, and onBindViewHolder branches on the holder's view type. RojaTimeModel serves both kinds of
 * row: time rows use its time fields and title rows use getMsg. The click listener is copied into
 * each holder at creation, so it must be set before rows are built.
 */
package com.ixronix.noor.adapter;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ixronix.noor.R;
import com.ixronix.noor.appdata.preferences.AppPreference;
import com.ixronix.noor.datamodel.RojaTimeModel;
import com.ixronix.noor.utility.FontsTypeFaceUtility;

import java.util.ArrayList;

public class RoajAdapter extends RecyclerView.Adapter<RoajAdapter.ViewHolder> {

    /**
     * View type codes: A is a regular time row and B a group title row. onBindViewHolder compares
     * against their raw values, 0 and 1.
     */
    public static final int ITEM_TYPE_A = 0;
    public static final int ITEM_TYPE_B = 1;


    private Context mContext;
    private ListItemClickListener listItemClickListener;
    private ArrayList<RojaTimeModel> mDataList;

    public RoajAdapter(Context mContext, ArrayList<RojaTimeModel> mDataList) {
        this.mContext = mContext;
        this.mDataList = mDataList;
    }

    @Override
    public int getItemViewType(int position) {

        // Example: with 33 rows, positions 0, 11 and 22 are titles and the other 30 are time rows;
        // with 30 rows or fewer, every position is type A.
        if (this.mDataList.size() > 30) {
            // group title rows only appear in lists longer than 30
            if (position == 0 || position == 11 || position == 22) {
                return ITEM_TYPE_B;
            }
        }

        return ITEM_TYPE_A;
    }

    @Override
    public RoajAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View l = null;
        // The regular layout is inflated up front and is swapped for the group title layout only
        // for type B.
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_roja, parent, false);

        switch (viewType) {
            case ITEM_TYPE_A:
                l = v;
                break;
            case ITEM_TYPE_B:
                v = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_roja_group_title, parent, false);
                l = v;
                break;
        }

        return new RoajAdapter.ViewHolder(l, viewType, listItemClickListener);

    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {

        Log.d("ramadanViewType", "" + position + ", viewType:" + holder.getItemViewType());

        if (holder.getItemViewType() == 0) {
            // The setting is read again from AppPreference on every bind, and a missing setting
            // counts as Bangla. In that case the number, date and time columns get the Bangla
            // font, while the day column keeps the layout's font.
            String locale = AppPreference.getInstance(mContext).getString("stngLangugeChange");
            if (locale == null || locale.equalsIgnoreCase("bn")) {
                holder.rjaLstNong.setTypeface(FontsTypeFaceUtility.getBanglaFontTypeFace(mContext));
                holder.rjaLst_textView2.setTypeface(FontsTypeFaceUtility.getBanglaFontTypeFace(mContext));
                holder.rjaLst_textView3.setTypeface(FontsTypeFaceUtility.getBanglaFontTypeFace(mContext));
                holder.rjaLst_textView4.setTypeface(FontsTypeFaceUtility.getBanglaFontTypeFace(mContext));
            }

            // Only the first position gets an asterisk after its index. In lists over 30 rows,
            // position 0 is a title row, so the asterisk shows only in shorter lists.
            if (position == 0) {
                holder.rjaLstNong.setText(mDataList.get(position).getIndex() + "*");
            } else {
                holder.rjaLstNong.setText("" + mDataList.get(position).getIndex());
            }
            holder.rjaLst_textView.setText(mDataList.get(position).getDay());
            holder.rjaLst_textView2.setText(mDataList.get(position).getDate());

            // Removes the "am" marker, so "4:05 am" becomes "4:05 " with the space kept; iftar
            // below drops "pm" the same way.
            String sahri = mDataList.get(position).getSahri().replace("am", "");
            holder.rjaLst_textView3.setText(sahri);

            String iftar = mDataList.get(position).getIftar().replace("pm", "");
            holder.rjaLst_textView4.setText(iftar);

        } else if (holder.getItemViewType() == 1) {
            // Title rows show only the model's message; the time fields of that model are not
            // displayed.
            holder.txtGroupTitle.setText(mDataList.get(position).getMsg());
        }

    }

    @Override
    public int getItemCount() {
        return mDataList.size();
    }


    public static class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private TextView rjaLstNong, rjaLst_textView, rjaLst_textView2, rjaLst_textView3, rjaLst_textView4, txtGroupTitle;
        private ImageView rjaLst_imageView4;
        private ListItemClickListener listItemClickListener;
        private RelativeLayout rl_bg;

        public ViewHolder(View itemView, int type, ListItemClickListener listItemClickListener) {
            super(itemView);
            this.listItemClickListener = listItemClickListener;

            // Only the views of the inflated layout are looked up, so the fields for the other
            // type stay null and must not be touched for this holder.
            if (type == ITEM_TYPE_A) {
                rjaLstNong = (TextView) itemView.findViewById(R.id.rjaLstNong);
                rjaLst_textView = (TextView) itemView.findViewById(R.id.rja_textView);
                rjaLst_textView2 = (TextView) itemView.findViewById(R.id.rja_textView2);
                rjaLst_textView3 = (TextView) itemView.findViewById(R.id.rja_textView3);
                rjaLst_textView4 = (TextView) itemView.findViewById(R.id.rja_textView4);
                rjaLst_imageView4 = (ImageView) itemView.findViewById(R.id.rja_imageView4);
                rl_bg = (RelativeLayout) itemView.findViewById(R.id.rl_bg);

            } else if (type == ITEM_TYPE_B) {
                txtGroupTitle = (TextView) itemView.findViewById(R.id.txtGroupTitle);
            }


            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // Taps are ignored when no listener existed at holder creation; title rows forward
            // taps too.
            if (listItemClickListener != null)
                listItemClickListener.onItemClick(getLayoutPosition(), v);
        }
    }

    public void setOnItemClickListener(final ListItemClickListener listItemClickListener) {
        this.listItemClickListener = listItemClickListener;
    }

    public interface ListItemClickListener {
        public void onItemClick(int position, View v);
    }
}
