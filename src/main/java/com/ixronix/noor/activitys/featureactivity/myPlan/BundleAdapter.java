/*
 * Shows bundle offers in a RecyclerView, one row per BundleModel, and passes row taps to a
 * listener that the owning screen sets. The adapter keeps the list reference it was given, so
 * changes the caller makes to that list appear after a notify call. onCreateViewHolder gives each
 * new ViewHolder the listener held at that moment, and the holder calls it with the tapped row's
 * layout position. onBindViewHolder fills the title, the subtitle and a Dial or Buy label from the
 * model at that position.
 */
package com.ixronix.noor.activitys.featureactivity.myPlan;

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

import java.util.ArrayList;

/**
 * Rows are read from mDataList by position, so that list must not shrink without a matching notify
 * call, or get() will go out of range.
 */
public class BundleAdapter extends RecyclerView.Adapter<BundleAdapter.ViewHolder> {

    private Context mContext;
    /**
     * Same list object the caller passed in, which is not copied; getItemCount reports its current
     * size.
     */
    private ArrayList<BundleModel> mDataList;
    /**
     * Stays null until setOnItemClickListener is called; holders created while it is null never
     * report taps.
     */
    private ListItemClickListener listItemClickListener;
    public BundleAdapter(Context con, ArrayList<BundleModel> dList) {
        this.mContext = con;
        this.mDataList = dList;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.myplan_item_bundle, parent, false);
        // The listener is captured here, once per holder, so a listener set after holders exist
        // does not reach those holders.
        ViewHolder vh = new ViewHolder(view, viewType, this.listItemClickListener);
        return vh;
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {

        // Joins three fields with separators that differ in spacing; for details "1GB", validity
        // "7 Days" and usage "Any time" the subtitle reads "1GB | 7 Days|Any time".
        holder.txtVwSubTitle.setText(mDataList.get(position).getDetails() +" | "+ mDataList.get(position).getValidity()+"|"+ mDataList.get(position).getUsageTime());
        Log.d("UssdTest", mDataList.get(position).toString());
        // Built before the null check below, so a null code briefly gives " (null)", which the
        // else branch then clears.
        String ussdText = " ("+mDataList.get(position).getUssd()+")";

        // A code of at least two characters labels the row "Dial" and keeps the code in the title;
        // a null, empty or one-character code labels it "Buy" with no code shown.
        if(mDataList.get(position).getUssd() != null &&
           !mDataList.get(position).getUssd().isEmpty() &&
           mDataList.get(position).getUssd().length() >=2){
            holder.txtVwBuyDial.setText("Dial");
        }
        else {
            holder.txtVwBuyDial.setText("Buy");
            ussdText ="";
        }

        // For display name "Pack" and code "*121#" the title is "Pack  (*121#)", with two spaces,
        // because ussdText already starts with a space.
        holder.txtVwTitle.setText(mDataList.get(position).getDisplayName()+ " "+ ussdText);

    }

    /**
     * Call this before the RecyclerView creates its holders, because each holder copies the
     * listener only in its constructor.
     */
    public void setOnItemClickListener(ListItemClickListener listener) {

        this.listItemClickListener = listener;
    }

    @Override
    public int getItemCount() {
        return mDataList.size();
    }


    /**
     * View Holder class to store view reference (CacheView design pattern)
     */

    public static class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        private TextView txtVwTitle, txtVwSubTitle, txtVwBuyDial;
        private ListItemClickListener listItemClickListener;
        private ImageView ivItmImg;
        private RelativeLayout imageView6FrOffer;

        /**
         * viewType is accepted here but not read; the row views are looked up once and cached for
         * every rebind.
         */
        public ViewHolder(View view, int viewType, ListItemClickListener listItemClickListener) {

            super(view);
            this.listItemClickListener = listItemClickListener;
            txtVwTitle = view.findViewById(R.id.txtVwTitleInternetFrOffer);
            txtVwSubTitle = view.findViewById(R.id.txtVwSubTitleSMS);
            txtVwBuyDial = view.findViewById(R.id.txtVwBuyDial);
            ivItmImg = view.findViewById(R.id.imgLogo);
            imageView6FrOffer =  view.findViewById(R.id.llView6FrOffer);
            view.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {

            if (this.listItemClickListener != null) {
                // getLayoutPosition gives the position as currently laid out, which the listener
                // uses to index the same list the adapter reads.
                this.listItemClickListener.onItemClick(this.getLayoutPosition(), v);
            }
        }
    }

    /**
     * Interface to forward item click event to onItemClickListener
     * Classes implements ListItemClickListener can forward the event.
     */

    public interface ListItemClickListener {
        public void onItemClick(int position, View view);
    }
}
