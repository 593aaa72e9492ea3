/*
 * Binds a list of sub-sub menu items to rows, each showing a title and a subtitle split from the
 * item's name at commas, and forwards row taps to a listener. The list is the caller's own
 * instance, so the caller refills it and calls notifyDataSetChanged. The listener is copied into
 * each view holder at creation, so it must be set before any rows are built; holders made earlier
 * keep a null listener and ignore taps.
 */
package com.ixronix.noor.activitys.featureactivity.hajj_package;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ixronix.noor.R;
import com.ixronix.noor.datamodel.Sub2MenuDataModel;

import java.util.ArrayList;

public class HajjPackageDtlsSub2ListAdapter extends RecyclerView.Adapter<HajjPackageDtlsSub2ListAdapter.ViewHolder> {

    private ArrayList<Sub2MenuDataModel> mDataList;
    private Context mContext;

    public HajjPackageDtlsSub2ListAdapter(Context context, ArrayList<Sub2MenuDataModel> data) {
        mContext = context;
        // Keeps the caller's reference, not a copy.
        mDataList = data;
    }

    private ListItemClickListener listItemClickListener;

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_haj_pakg_dtls_sub2menu, parent, false);
        ViewHolder holder = new ViewHolder(view, viewType, listItemClickListener);
        return holder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // Title description
        holder.txtVwTitle.setText("");
        // Both texts are cleared first because holders are reused. "Hotel,3 star" shows "Hotel"
        // over "3 star", and a name without a comma leaves the subtitle empty.
        holder.txtVwSubTitle.setText("");
        if (mDataList.get(position).getSubMenuName() != null) {
            String[] titleDes = (mDataList.get(position).getSubMenuName()).split(",");
            if ( titleDes.length > 0 ) {
                // title
                holder.txtVwTitle.setText(titleDes[0]);

            }
            if( titleDes.length > 1){
                // sub title
                holder.txtVwSubTitle.setText(titleDes[1]);
            }
        }

    }

    public void setOnItemClickListener(ListItemClickListener listItemClickListener) {
        this.listItemClickListener = listItemClickListener;
    }

    @Override
    public int getItemCount() {
        return mDataList.size();
    }


    public static class ViewHolder extends RecyclerView.ViewHolder
            implements View.OnClickListener
    {

        private TextView txtVwTitle;
        private TextView txtVwSubTitle;
        private ImageView ivItmImg;

        private ListItemClickListener listItemClickListener;

        public ViewHolder(View itemView, int viewType, ListItemClickListener listItemClickListener) {
            super(itemView);

            this.listItemClickListener = listItemClickListener;

            txtVwTitle = (TextView) itemView.findViewById(R.id.txtVwTitle);
            txtVwSubTitle = (TextView) itemView.findViewById(R.id.txtVwSubTitle);
            ivItmImg = (ImageView) itemView.findViewById(R.id.imgVw);

            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // The layout position is passed on; the activity uses it to index the same shared
            // list.
            if (listItemClickListener != null) {
                listItemClickListener.onItemClick(getLayoutPosition(), v);
            }
        }
    }


    public interface ListItemClickListener {
        void onItemClick(int position, View v);
    }
}
