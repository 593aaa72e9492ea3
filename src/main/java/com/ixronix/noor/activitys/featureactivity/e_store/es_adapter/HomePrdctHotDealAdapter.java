/*
 * Binds a list of Sub2MenuDataModel entries to item_hm_hot_deal cards, each showing a title, a
 * struck-through old price, a new price and an image. onBindViewHolder splits each entry's
 * comma-separated name into fields. It then loads the entry's image URL through Glide after
 * swapping "Thumbnail" for "IGallery" in it. The click listener given to the adapter is handed to
 * each ViewHolder when that holder is created, and the holder reports clicks with its layout
 * position.
 */
package com.ixronix.noor.activitys.featureactivity.e_store.es_adapter;

import android.content.Context;
import android.graphics.Paint;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.ixronix.noor.R;
import com.ixronix.noor.datamodel.Sub2MenuDataModel;

import java.util.ArrayList;

public class HomePrdctHotDealAdapter extends RecyclerView.Adapter<HomePrdctHotDealAdapter.ViewHolder> {
    private Context mContext;
    private ArrayList<Sub2MenuDataModel> mDataList;
    /**
     * Read only in onCreateViewHolder, so holders created before setOnItemClickListener is called
     * keep the old, possibly null, listener; set it before the RecyclerView first lays out this
     * adapter.
     */
    private com.ixronix.noor.activitys.featureactivity.e_store.es_adapter.HomePrdctHotDealAdapter.ListItemClickListener listItemClickListener;

    public HomePrdctHotDealAdapter(Context context, ArrayList<Sub2MenuDataModel> dataList) {
        this.mContext = context;
        // The list is kept by reference, so changes the caller makes later show up in getItemCount
        // and binding; the caller must notify the adapter to have them redrawn.
        this.mDataList = dataList;
    }

    @Override
    public com.ixronix.noor.activitys.featureactivity.e_store.es_adapter.HomePrdctHotDealAdapter.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View v = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_hm_hot_deal, viewGroup, false);
        com.ixronix.noor.activitys.featureactivity.e_store.es_adapter.HomePrdctHotDealAdapter.ViewHolder vh = new com.ixronix.noor.activitys.featureactivity.e_store.es_adapter.HomePrdctHotDealAdapter.ViewHolder(v, i, listItemClickListener);
        return vh;
    }

    @Override
    public void onBindViewHolder(com.ixronix.noor.activitys.featureactivity.e_store.es_adapter.HomePrdctHotDealAdapter.ViewHolder holder, int position) {
        if (mDataList.get(position).getSubMenuName() != null) {
            // split drops trailing empty fields, so "1,2,Shirt,500," gives 4 parts and leaves the
            // new price blank. "1,2,Shirt,500,450" fills the title "Shirt", the old price
            // "<symbol> 500" and the new price "<symbol> 450".
            String[] splitedDetails = mDataList.get(position).getSubMenuName().split(",");
            String takaSymble = mContext.getString(R.string.eStoreTakaSymble);
            // Holders are recycled, so all three texts are cleared first; otherwise a short or
            // null-named entry would keep the prices of a longer entry bound earlier.
            holder.txtVwTitle.setText("");
            holder.txtVwOldPrice.setText("");
            holder.txtVwNewPrice.setText("");
            // Cases fall through: longer entries also fill the fields of shorter ones
            switch (splitedDetails.length) {
                // Any length other than 3 to 5 sets no text, so the views stay empty.
                case 5:
                    holder.txtVwNewPrice.setText(takaSymble + " " + splitedDetails[4]);
                case 4:
                    holder.txtVwOldPrice.setText(takaSymble + " " + splitedDetails[3]);
                case 3:
                    holder.txtVwTitle.setText(splitedDetails[2]);
            }
        }

        try {
            Log.d("imageUrl", mDataList.get(position).getImage());
            // String.replace swaps every occurrence, so ".../Thumbnail/p.jpg" becomes
            // ".../IGallery/p.jpg". A null image makes this line throw, and the catch turns that
            // into the default icon.
            String imageUrl = mDataList.get(position).getImage().replace("Thumbnail", "IGallery");
            Glide.with(mContext)
                    .load(imageUrl)
                    .fitCenter()
                    .crossFade()
                    .into(holder.ivItmImg);
        } catch (Exception e) {
            // Reached only when building the request throws; Glide reports load failures later,
            // without entering this catch.
            holder.ivItmImg.setImageResource(R.drawable.ic_default);
        }


    }

    public void setOnItemClickListener(com.ixronix.noor.activitys.featureactivity.e_store.es_adapter.HomePrdctHotDealAdapter.ListItemClickListener listItemClickListener) {
        this.listItemClickListener = listItemClickListener;
    }

    @Override
    public int getItemCount() {
        return mDataList.size();
    }


    public interface ListItemClickListener {
        public void onItemClick(int position, View v);
    }

    public static class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private TextView txtVwTitle, txtVwOldPrice,txtVwNewPrice;
        private ImageView ivItmImg;
        private com.ixronix.noor.activitys.featureactivity.e_store.es_adapter.HomePrdctHotDealAdapter.ListItemClickListener listItemClickListener;

        public ViewHolder(View itemView, int ViewType, com.ixronix.noor.activitys.featureactivity.e_store.es_adapter.HomePrdctHotDealAdapter.ListItemClickListener listItemClickListener) {
            super(itemView);
            this.listItemClickListener = listItemClickListener;
            txtVwTitle = (TextView) itemView.findViewById(R.id.txtVwTitle);
            ivItmImg = (ImageView) itemView.findViewById(R.id.imgVwIcon);
            txtVwOldPrice = (TextView) itemView.findViewById(R.id.txtVwOldPrice);
            // ORing the flag in keeps the view's existing paint flags. It is set once per holder,
            // so every later bind shows the old price struck through.
            txtVwOldPrice.setPaintFlags( txtVwOldPrice.getPaintFlags() |  Paint.STRIKE_THRU_TEXT_FLAG);
            txtVwNewPrice = (TextView) itemView.findViewById(R.id.txtVwNewPrice);
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            if (listItemClickListener != null) {
                // getLayoutPosition is the position from the latest layout pass, which the
                // listener can use as an index into the adapter's list.
                listItemClickListener.onItemClick(getLayoutPosition(), v);
            }
        }
    }
}
