/*
 * Shows places in a RecyclerView, each row with a name, a vicinity line and a fixed icon chosen by
 * the list type given at construction. onBindViewHolder reads one MapPlaceDataModel per position
 * and writes blank text for missing fields. ViewHolder wires the views and forwards row taps to
 * the listener it was created with. Because holders copy the listener at creation,
 * setOnItemClickListener has to run before the RecyclerView creates its rows.
 */
package com.ixronix.noor.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ixronix.noor.R;
import com.ixronix.noor.datamodel.MapPlaceDataModel;

import java.util.ArrayList;

public class MapListAdapter extends RecyclerView.Adapter<MapListAdapter.ViewHolder> {
    private Context mContext;
    private ListItemClickListener listItemClickListener;
    private ArrayList<MapPlaceDataModel> mDataList;
    /**
     * Fixed for the adapter's life. Only the value 1 selects the restaurant icon; any other value,
     * not just 0, falls through to the mosque icon.
     */
    private int listType = 0;
    //0-place masque
    //1-restaurant

    public MapListAdapter(Context mContext, ArrayList<MapPlaceDataModel> mDataList, int listType) {
        this.mContext = mContext;
        this.mDataList = mDataList;
        this.listType = listType;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View l = null;
        l = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_map_list, parent, false);
        return new ViewHolder(l, viewType, listItemClickListener);

    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {

        // Null fields are replaced with empty text because holders are recycled and would
        // otherwise keep the previous row's name or vicinity.
        if (mDataList.get(position).getPlaceName() != null) {
            holder.txtVwTitle.setText(mDataList.get(position).getPlaceName());
        } else {
            holder.txtVwTitle.setText("");
        }

        if (mDataList.get(position).getVicinity() != null) {
            holder.txtVwSubTitle.setText(mDataList.get(position).getVicinity());
        } else {
            holder.txtVwSubTitle.setText("");
        }


        // The icon depends only on listType and not on the row, so every row in one adapter shows
        // the same drawable.
        Drawable diw = mContext.getResources().getDrawable(R.drawable.ic_testaurent_list);

        if (listType == 1) {

            //RESTAURANT LIST
            diw = mContext.getResources().getDrawable(R.drawable.ic_testaurent_list);
        } else {

            //MASQUE LIST
            diw = mContext.getResources().getDrawable(R.drawable.ic_masque_list);
        }
        holder.ivItmImg.setImageDrawable(diw);

    }

    @Override
    public int getItemCount() {
        return mDataList.size();
    }


    public static class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private ImageView ivItmImg;
        private TextView txtVwTitle, txtVwSubTitle;
        private ListItemClickListener listItemClickListener;

        public ViewHolder(View itemView, int type, ListItemClickListener listItemClickListener) {
            super(itemView);
            this.listItemClickListener = listItemClickListener;

            txtVwTitle = (TextView) itemView.findViewById(R.id.txtVwTitle);
            txtVwSubTitle = (TextView) itemView.findViewById(R.id.txtVwSubTitle);
            ivItmImg = (ImageView) itemView.findViewById(R.id.ivItmImg);
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // Taps are dropped when no listener was set before this holder was created; otherwise
            // the row's current layout position is passed on.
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
