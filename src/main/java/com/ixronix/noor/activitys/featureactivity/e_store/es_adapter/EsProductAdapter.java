/*
 * Shows products as rows with a name, a merchant, an old and a new price, and a picture. Both
 * prices are prefixed with the currency string resource and a space, and the old price is drawn
 * struck through. Images load with Glide from the item's image URL after the Thumbnail part of the
 * path is swapped for IGallery. Row taps go to a listener with the row position.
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
import com.ixronix.noor.activitys.featureactivity.e_store.es_model.EsProductDataModel;

import java.util.ArrayList;

public class EsProductAdapter extends RecyclerView.Adapter<EsProductAdapter.ViewHolder> {
    private Context mContext;
    private ArrayList<EsProductDataModel> mDataList;
    private ListItemClickListener listItemClickListener;

    public EsProductAdapter(Context context, ArrayList<EsProductDataModel> dataSet){
        mContext = context;
        mDataList = dataSet;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.es_item_hm_filter, parent, false);
        ViewHolder vh = new ViewHolder(view, viewType, listItemClickListener);
        return vh;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {

        // The currency string is read on every bind. With a price of 250, the new price text is
        // the currency string, a space, then 250.
        String bdtStr = mContext.getString(R.string.eStoreTakaSymble);
        holder.txtVwTitle.setText(mDataList.get(position).getName());
        holder.txtVwMarchand.setText(mDataList.get(position).getBrandMarchant());
        holder.txtVwOldPrice.setText(bdtStr + " "+ mDataList.get(position).getOldPrice());
        holder.txtVwNewPrice.setText(bdtStr+ " "+ mDataList.get(position).getPrice());

        // Cancels any Glide request still attached to this recycled view and empties it, so a row
        // never briefly shows, or later receives, the previous item's picture.
        Glide.clear(holder.ivItmImg);
        holder.ivItmImg.setImageDrawable(null);
        try{
            Log.d("imageUrl", mDataList.get(position).getIamge());
            // Every "Thumbnail" in the URL becomes "IGallery", for example ".../Thumbnail/a.jpg"
            // becomes ".../IGallery/a.jpg". A null image string throws here, and the catch leaves
            // the image view empty.
            String imageUrl = mDataList.get(position).getIamge().replace("Thumbnail", "IGallery");
            // An empty URL skips the load and leaves the view empty after the clearing above.
            if(imageUrl != null && !imageUrl.isEmpty()){
                Glide.with(mContext)
                        .load(imageUrl)
                        .fitCenter()
                        .crossFade()
                        .into(holder.ivItmImg);
            }
        }catch (Exception e){
        }
    }

    /**
     * View holders capture the listener when they are created, so set it before any rows exist.
     */
    public void setOnItemClickListener(ListItemClickListener listener){
        listItemClickListener = listener;
    }

    @Override
    public int getItemCount() {
        return mDataList.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder implements  View.OnClickListener{
        private ListItemClickListener listItemClickListener;
        private ImageView ivItmImg;
        private TextView txtVwTitle;
        private TextView txtVwOldPrice;
        private TextView txtVwNewPrice;

        private TextView txtVwMarchand;

        public ViewHolder(View itemView, int viewType, ListItemClickListener listener) {
            super(itemView);
            listItemClickListener = listener;

            ivItmImg = (ImageView)itemView.findViewById(R.id.imgVwIcon);
            txtVwTitle = (TextView)itemView.findViewById(R.id.txtVwTitle);

            txtVwOldPrice = (TextView)itemView.findViewById(R.id.txtVwOldPrice);
            // ORing in the strike-through flag keeps the text view's other paint flags.
            txtVwOldPrice.setPaintFlags(txtVwOldPrice.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);

            txtVwNewPrice = (TextView) itemView.findViewById(R.id.txtVwNewPrice);
            txtVwMarchand = (TextView) itemView.findViewById(R.id.txtVwMarchand);

            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            if (listItemClickListener != null){
                // getLayoutPosition is the row's current position in the layout, which the
                // listener receives as the index of the tapped product.
                listItemClickListener.onItemClick(getLayoutPosition(), v);
            }
        }
    }

    public interface ListItemClickListener{
        void onItemClick(int position, View view);
    }
}
