/*
 * Binds hotel items to rows showing a name, a star rating and an image loaded with Glide. The name
 * field packs the hotel name and star count together, split on a comma at bind time. A click
 * listener set on the adapter is passed into each ViewHolder at creation, and the holder reports
 * the tapped layout position back.
 */
package com.ixronix.noor.activitys.featureactivity.hajj_package.related_hotel;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.ixronix.noor.R;
import com.ixronix.noor.datamodel.Sub3MenuDataModel;

import java.util.ArrayList;

public class HajjRelatedHotelAdapter extends RecyclerView.Adapter<HajjRelatedHotelAdapter.ViewHolder> {
    private Context mContext;
    private ArrayList<Sub3MenuDataModel> mDataList;
    private ListItemClickListener listItemClickListener;

    public interface ListItemClickListener {
        public void onItemClick(int pos, View v);
    }
    public HajjRelatedHotelAdapter(Context context, ArrayList<Sub3MenuDataModel> dataList) {
        this.mContext = context;
        this.mDataList = dataList;
    }
    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_hajj_related_hotel, parent, false);

        // The listener is read when the holder is created, so a listener set later only reaches
        // holders made after that call.
        return new ViewHolder(view,viewType,listItemClickListener);
    }
    @Override
    public void onBindViewHolder(ViewHolder holder, int pos) {
        String txtVwTitleStr = mDataList.get(pos).getSub3MenuName();
        // Recycled holders may still show an earlier hotel's stars, so the rating is reset before
        // parsing.
        holder.ratBrHotelStr.setRating(0);
        if(txtVwTitleStr!=null&&txtVwTitleStr.length()>0){
            // Name is "title,stars"
            String[] arrayTitle = mDataList.get(pos).getSub3MenuName().split(",");
            if(arrayTitle.length>0){
                holder.txtVwTitle.setText(arrayTitle[0]);
            }
            if(arrayTitle.length>1){
                try{
                    // Spaces are stripped before parsing. For example, "Hotel A, 4" shows "Hotel
                    // A" with 4 stars. A text such as "4.5" or "four" fails to parse, and the
                    // exception is ignored, leaving 0 stars.
                    String ratingStr = arrayTitle[1].trim().replace(" ","");
                    int ratingInt = Integer.parseInt(ratingStr);
                    holder.ratBrHotelStr.setRating(ratingInt);
                }catch (Exception e){
                }
            }
        }
        try{
            // If Glide throws while the load is being set up, the default icon is shown instead.
            Glide.with(mContext)
                    .load(mDataList.get(pos).getImage())
                    .centerCrop()
                    .crossFade()
                    .into(holder.ivItmImg);
        }catch (Exception e){
            Log.d("test", "icon excep: "+e.toString());
            holder.ivItmImg.setImageResource(R.drawable.ic_default);
        }

    }
    public void setOnItemClickListener(ListItemClickListener listener){
        this.listItemClickListener=listener;
    }

    @Override
    public int getItemCount() {
        return mDataList.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener{

        private ListItemClickListener listItemClickListener;
        private TextView txtVwTitle,txtVwSubTitle;
        private ImageView ivItmImg;
        private RatingBar ratBrHotelStr;

        public ViewHolder(View itemView,int viewType,
                          ListItemClickListener listener) {
            super(itemView);
            listItemClickListener = listener;

            txtVwTitle = (TextView) itemView.findViewById(R.id.txtVwTitle);
            txtVwSubTitle = (TextView) itemView.findViewById(R.id.txtVwSubTitle);

            ivItmImg = (ImageView) itemView.findViewById(R.id.imgVw);
            ratBrHotelStr = (RatingBar)itemView.findViewById(R.id.ratBrHotelStr);
            // Caps the bar at five stars, so larger parsed values show as full.
            ratBrHotelStr.setMax(5);
            itemView.setOnClickListener(this);
        }
        @Override
        public void onClick(View v) {
            if(listItemClickListener!=null){
                // Reports getLayoutPosition, which the activity uses as an index into its data
                // list.
                listItemClickListener.onItemClick(getLayoutPosition(),v);
            }
        }
    }
}
