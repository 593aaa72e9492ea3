/*
 * Shows home-screen product cards whose text comes from one comma-separated string, the item's sub
 * menu name, and whose picture loads with Glide. Fields are taken by position after splitting:
 * index 2 is the title, 3 the merchant, 4 the old price and 5 the new price, while indexes 0 and 1
 * are not shown. Prices get the currency string and a space in front, and the old price is struck
 * through. Row taps go to a listener with the row position.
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

public class HomePrdctCommonAdapter extends RecyclerView.Adapter<HomePrdctCommonAdapter.ViewHolder> {
    private Context mContext;
    private ArrayList<Sub2MenuDataModel> mDataList;
    private ListItemClickListener listItemClickListener;

    public HomePrdctCommonAdapter(Context context, ArrayList<Sub2MenuDataModel> dataSet){
        mContext = context;
        mDataList = dataSet;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.es_item_hm_prdc_common, parent, false);
        ViewHolder vh = new ViewHolder(view, viewType, listItemClickListener);
        return vh;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        if(mDataList.get(position).getSubMenuName() != null) {
            String menuStr = mDataList.get(position).getSubMenuName();
            // String.split drops trailing empty fields, so "a,b,Shirt,Acme,," gives length 4 and
            // only the title and merchant are filled. Empty fields in the middle stay as empty
            // strings.
            String[] categories = menuStr.split(",");
            // The four text views are blanked below before filling, so a recycled card does not
            // keep text from a previous item that had more fields.
            String bdtStr = mContext.getString(R.string.eStoreTakaSymble);

            // Each case falls through so that longer entries also fill the shorter entries' fields
            holder.txtVwNewPrice.setText("");
            holder.txtVwOldPrice.setText("");
            holder.txtVwMarchand.setText("");
            holder.txtVwTitle.setText("");
            // For "a,b,Shirt,Acme,500,450" the length is 6. The new price becomes the currency
            // string and 450, the old price becomes the currency string and 500 and is shown, the
            // merchant Acme is shown, and the title is Shirt. Lengths of 2 or less, or more than
            // 6, leave all four texts blank.
            switch (categories.length){
                case 6:
                    holder.txtVwNewPrice.setText(bdtStr+ " "+ categories[5]);
                case 5:
                    // An empty old price hides the view with INVISIBLE, which keeps its space in
                    // the layout so the other fields do not shift.
                    if(categories[4] != null && categories[4].length() != 0){
                        holder.txtVwOldPrice.setText(bdtStr + " "+ categories[4]);
                        holder.txtVwOldPrice.setVisibility(View.VISIBLE);
                    }else {
                        holder.txtVwOldPrice.setVisibility(View.INVISIBLE);
                    }
                case 4:
                    // An empty merchant field at index 3 likewise leaves its space in place while
                    // hiding the text.
                    if(categories[3] != null && categories[3].length() != 0){
                        holder.txtVwMarchand.setText(categories[3]);
                        holder.txtVwMarchand.setVisibility(View.VISIBLE);
                    }else {
                        holder.txtVwMarchand.setVisibility(View.INVISIBLE);
                    }
                case 3:
                    holder.txtVwTitle.setText(categories[2]);
                    break;
                case 2:
                    break;
                default:
                    break;
            }
        }
        // The picture loads whether or not the name was null. The URL's Thumbnail part becomes
        // IGallery, and a null image throws so that the catch shows the default icon.
        try{
            Log.d("imageUrl", mDataList.get(position).getImage());
            String imageUrl = mDataList.get(position).getImage().replace("Thumbnail", "IGallery");
            Glide.with(mContext)
                    .load(imageUrl)
                    .fitCenter()
                    .crossFade()
                    .into(holder.ivItmImg);
        }catch (Exception e){
            holder.ivItmImg.setImageResource(R.drawable.ic_default);
        }
    }

    /**
     * View holders capture the listener when they are created, so set it before cards exist.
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
            // ORing in the strike-through flag keeps the old price view's other paint flags.
            txtVwOldPrice.setPaintFlags(txtVwOldPrice.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);

            txtVwNewPrice = (TextView) itemView.findViewById(R.id.txtVwNewPrice);
            txtVwMarchand = (TextView) itemView.findViewById(R.id.txtVwMarchand);

            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            if (listItemClickListener != null){
                listItemClickListener.onItemClick(getLayoutPosition(), v);
            }
        }
    }

    public interface ListItemClickListener{
        void onItemClick(int position, View view);
    }
}
