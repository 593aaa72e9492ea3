/*
 * Binds a list of content detail records to RecyclerView rows, each showing a title, a details
 * line and an image loaded with Glide. The adapter reads straight from the list it was given, so
 * the owner fills or clears that list and then calls a notify method to refresh the rows. Row taps
 * pass through the ViewHolder to an optional ListItemClickListener, along with the tapped
 * position.
 */
package com.ixronix.noor.activitys.featureactivity.online_gorur_hat.online_hut;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.ixronix.noor.R;
import com.ixronix.noor.datamodel.ContentDetailsDataModel;

import java.util.ArrayList;

public class HatAdapter extends RecyclerView.Adapter<HatAdapter.ViewHolder>{

    /**
     * Used only as the Glide context when loading row images.
     */
    private Context mContext;
    /**
     * Held by reference, not copied, so changes made to the caller's list show here after a notify
     * call.
     */
    private ArrayList<ContentDetailsDataModel> mDataList;
    private ListItemClickListener listItemClickListener;

    public HatAdapter(Context context, ArrayList<ContentDetailsDataModel> data) {
        mContext = context;
        mDataList = data;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        //create a new view
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_hat, parent, false);
        // The listener is captured when the holder is built, so setOnItemClickListener must be
        // called before rows are created; holders made earlier keep whatever value was current
        // then.
        ViewHolder vh = new ViewHolder(v, viewType, listItemClickListener);
        return vh;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // set the data in items
        holder.txtVwTitle.setText(mDataList.get(position).getTitle());
        holder.txtVwAddress.setText(mDataList.get(position).getDetails());
        // load icon of item, fall back to the default icon on failure
        try{
            // The placeholder stays visible until the image arrives; centerCrop fills the view and
            // may trim the image's edges.
            Glide.with(mContext)
                    .load(mDataList.get(position).getImageLink())
                    .centerCrop()
                    .placeholder(R.drawable.cow_hat_icon)
                    .crossFade()
                    .into(holder.ivItmImg);
        } catch (Exception e){
            // Only exceptions thrown while starting the load land here, and the row then gets
            // ic_default; a load that fails later inside Glide is not caught by this block.
            Log.d("test", "icon excep: " + e.toString());
            holder.ivItmImg.setImageResource(R.drawable.ic_default);
        }
    }

    @Override
    public int getItemCount() {
        // The row count follows the shared list, so it is zero while that list is empty.
        return mDataList.size();
    }

    /**
     * Caches the row's three views once, so binding does not repeat the view lookups for every
     * position.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder
            implements View.OnClickListener{
        private TextView txtVwTitle;
        private TextView txtVwAddress;
        private ImageView ivItmImg;
        private ListItemClickListener listItemClickListener;
        public ViewHolder(View itemView, int viewType, ListItemClickListener listListener) {
            super(itemView);
            this.listItemClickListener = listListener;

            //init the item view's
            txtVwTitle = (TextView) itemView.findViewById(R.id.tv_title);
            txtVwAddress = (TextView) itemView.findViewById(R.id.tv_address);

            //get the image view
            ivItmImg = (ImageView) itemView.findViewById(R.id.image_view);

            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            if (listItemClickListener != null) {
                // getLayoutPosition gives the position as of the last layout pass; nothing is sent
                // when no listener was set.
                listItemClickListener.onItemClick(getLayoutPosition(), view);
            }
        }
    }

    /**
     * Takes effect only for holders created after this call; see onCreateViewHolder.
     */
    public void setOnItemClickListener(ListItemClickListener upListener) {
        this.listItemClickListener = upListener;
    }

    /*
    Listener for list item click listener
    */
    public interface ListItemClickListener {
        public void onItemClick(int position, View view);
    }
}
