/*
 * Binds TotalUserDonationModel records to rows that show when a donation was made, to which
 * organisation, and how much. The date string is reworded, and the amount is prefixed with a
 * currency symbol string resource. When the app language is Bangla or unset, the amount is drawn
 * in a Bangla typeface from FontsTypeFaceUtility. Clicks go to one ListItemClickListener that each
 * ViewHolder captures at creation, and a constructor flag shows or hides the right-hand section
 * for all rows.
 */
package com.ixronix.noor.activitys.featureactivity.charity.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ixronix.noor.R;
import com.ixronix.noor.activitys.featureactivity.charity.TotalUserDonationModel;
import com.ixronix.noor.appdata.preferences.AppPreference;
import com.ixronix.noor.utility.FontsTypeFaceUtility;

import java.util.ArrayList;

public class TotalUserDonationAdapter extends RecyclerView.Adapter<TotalUserDonationAdapter.ViewHolder> {

    public static class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private TextView txtVwTitle, txtVwSubTitle, txtVwAmount;
        private ImageView ivItmImg;
        private LinearLayout llRitPart;

        private ListItemClickListener listItemClickListener;

        public ViewHolder(View itemView, int viewType, ListItemClickListener listItemClickListener) {
            super(itemView);
            this.listItemClickListener = listItemClickListener;

            txtVwTitle = (TextView) itemView.findViewById(R.id.txtVwTitle);
            txtVwSubTitle = (TextView) itemView.findViewById(R.id.txtVwSubTitle);
            txtVwAmount = (TextView) itemView.findViewById(R.id.txtVwAmount);
            ivItmImg = (ImageView) itemView.findViewById(R.id.imgVw);
            llRitPart = (LinearLayout) itemView.findViewById(R.id.llRitPart);

            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            if (listItemClickListener != null) {
                listItemClickListener.onItemClick(getLayoutPosition(), v);
            }
        }
    }

    public interface ListItemClickListener {
        void onItemClick(int pos, View vObj);
    }

    private Context mContext;
    private ArrayList<TotalUserDonationModel> mDataList;
    private ListItemClickListener listItemClickListener;
    private boolean isShowWebIcon;

    public TotalUserDonationAdapter(Context context, ArrayList<TotalUserDonationModel> dataList, boolean isShowWebIcon) {
        this.mContext = context;
        this.mDataList = dataList;
        this.isShowWebIcon = isShowWebIcon;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.chart_item_user_donation, parent, false);

        // Holders copy the current listener, so set it before rows are first created.
        return new ViewHolder(view, viewType, listItemClickListener);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int pos) {
        // One try covers the whole bind, so the first exception skips the remaining steps for that
        // row and is not logged.
        try {
            if (isShowWebIcon) {
                holder.llRitPart.setVisibility(View.VISIBLE);
            } else {
                holder.llRitPart.setVisibility(View.GONE);
            }

            if (mDataList.get(pos).getDonationDate() != null) {
                // Every space becomes " at ", so "day time" shows "day at time", and a value with
                // two spaces gets two.
                String donDateTime = mDataList.get(pos).getDonationDate().replace(" ", " at ");

                holder.txtVwTitle.setText(donDateTime);
            }
            if (mDataList.get(pos).getOrgName() != null) {
                holder.txtVwSubTitle.setText(mDataList.get(pos).getOrgName());
            }
            if (mDataList.get(pos).getCAmount() != null) {
                // The language is read from AppPreference on each bind of a row that has an
                // amount. A null value, or "bn" in any letter case, selects the Bangla typeface,
                // and any other value keeps the layout's typeface.
                String langAppStr = AppPreference.getInstance(mContext).getString("stngLangugeChange");
                if (langAppStr == null || langAppStr.equalsIgnoreCase("bn")) {
                    holder.txtVwAmount.setTypeface(FontsTypeFaceUtility.getBanglaFontTypeFace(mContext));
                }

                // Shown as the symbol string, a space, then the amount text exactly as stored,
                // with no number formatting.
                holder.txtVwAmount.setText(mContext.getString(R.string.eStoreTakaSymble) + " " + mDataList.get(pos).getCAmount());
            }
        } catch (Exception e) {
        }
    }

    public void setOnItemClickListener(ListItemClickListener listItemClickListener) {
        this.listItemClickListener = listItemClickListener;
    }

    @Override
    public int getItemCount() {
        return mDataList.size();
    }
}
