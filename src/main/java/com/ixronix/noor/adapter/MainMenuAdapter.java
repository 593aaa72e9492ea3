/*
 * Feeds a RecyclerView with main-menu rows, each showing a name and an icon. onCreateViewHolder
 * inflates item_menu and hands the adapter's current click listener to the new ViewHolder, which
 * forwards taps with the row's layout position. onBindViewHolder fills the title and icon from the
 * backing list. The list is held by reference, so the adapter sees whatever its owner changes, and
 * the owner must call the RecyclerView notify methods itself. setOnItemClickListener must be
 * called before rows are created, because each holder keeps the listener it received when it was
 * created.
 */
package com.ixronix.noor.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.ixronix.noor.R;
import com.ixronix.noor.datamodel.MainMenuDataModel;

import java.util.ArrayList;

public class MainMenuAdapter extends RecyclerView.Adapter<MainMenuAdapter.ViewHolder> {
    private Context mContext;
    private ListItemClickListener listItemClickListener;
    /**
     * Backing list, indexed directly by adapter position; its size is the item count.
     */
    private ArrayList<MainMenuDataModel> mDataList;

    public MainMenuAdapter(Context mContext, ArrayList<MainMenuDataModel> mDataList) {
        this.mContext = mContext;
        this.mDataList = mDataList;

    }

    @Override
    public MainMenuAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View l = null;

        l = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_menu, parent, false);
        return new MainMenuAdapter.ViewHolder(l, viewType, listItemClickListener);

    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {


        // The title is written before the icon logic, so a failure while picking the icon still
        // leaves the name shown.
        holder.txtVwTitle.setText(mDataList.get(position).getMenuName());

        // Any exception while picking the icon is caught below, and the row falls back to the
        // default icon; for example, a null menu id makes equals throw.
        try {

            // "-1" = subscription entry, "-3" = update entry, everything else loads its remote icon
            if (mDataList.get(position).getMenuId().equals("-1")) {
                Bitmap bitmap = BitmapFactory.decodeResource(mContext.getResources(), R.drawable.ic_subscription);
                holder.ivItmImg.setImageBitmap(bitmap);
            } else if (mDataList.get(position).getMenuId().equals("-3")) {
                Bitmap bitmap = BitmapFactory.decodeResource(mContext.getResources(), R.drawable.ic_update);
                holder.ivItmImg.setImageBitmap(bitmap);
            } else {
                Log.d("menuImage", "" + mDataList.get(position).getMenuImage());
                // Glide shows ic_default while loading and also when the load fails, so a null or
                // broken image address still leaves an icon in place.
                Glide.with(mContext).load(mDataList.get(position).getMenuImage())
                        .centerCrop()
                        .placeholder(R.drawable.ic_default)
                        .error(R.drawable.ic_default)
                        .crossFade()
                        .into(holder.ivItmImg);
            }
        } catch (Exception ex) {
            android.util.Log.d("test", "icon excep: " + ex.toString());
            holder.ivItmImg.setImageResource(R.drawable.ic_default);
        }

    }

    @Override
    public int getItemCount() {
        return mDataList.size();
    }


    public static class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private ImageView ivItmImg;
        private TextView txtVwTitle;
        private ListItemClickListener listItemClickListener;

        public ViewHolder(View itemView, int type, ListItemClickListener listItemClickListener) {
            super(itemView);
            this.listItemClickListener = listItemClickListener;

            txtVwTitle = (TextView) itemView.findViewById(R.id.txtVwTitle);

            ivItmImg = (ImageView) itemView.findViewById(R.id.ivItmImg);
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // Taps are ignored when the holder was built without a listener; getLayoutPosition
            // reports where the row currently sits on screen.
            if (listItemClickListener != null)
                listItemClickListener.onItemClick(getLayoutPosition(), v);
        }
    }

    public void setOnItemClickListener(final ListItemClickListener listItemClickListener) {
        // Only holders created after this call receive the new listener, because each holder keeps
        // its own copy.
        this.listItemClickListener = listItemClickListener;
    }

    public interface ListItemClickListener {
        public void onItemClick(int position, View v);
    }
}
