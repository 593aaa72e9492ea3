/*
 * Binds drawer menu entries to rows that show each entry's name and an image loaded with Glide,
 * falling back to a default icon. Row taps are forwarded to a listener together with the tapped
 * position.
 */
package com.ixronix.noor.activitys.featureactivity.e_store.es_adapter;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.ixronix.noor.R;
import com.ixronix.noor.datamodel.SubMenuDataModel;

import java.util.ArrayList;

public class EStoreDrawerAdapter extends RecyclerView.Adapter<EStoreDrawerAdapter.ViewHolder> {
    private Context mContext;
    private ArrayList<SubMenuDataModel> mDataList;
    /**
     * This listener is read when each view holder is created, so it must be set before rows are
     * created. Holders made earlier keep a null listener and ignore taps.
     */
    private ListItemClickListener listItemClickListener;

    public EStoreDrawerAdapter(Context context, ArrayList<SubMenuDataModel> dataSet){
        mContext = context;
        mDataList = dataSet;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.es_item_menu, parent, false);
        ViewHolder vh = new ViewHolder(view, viewType, listItemClickListener);
        return vh;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        holder.txtVwTitle.setText(mDataList.get(position).getSubMenuName());
        // If Glide throws while the load is being set up, the row shows the default icon. A load
        // that fails after the request has started shows the same icon through error().
        try {
            Glide.with(mContext).load(mDataList.get(position).getImage()).centerCrop().
                    placeholder(R.drawable.ic_default)
                    .error(R.drawable.ic_default).crossFade().into(holder.ivItmImg);
        }catch (Exception e){
            Log.d("test", "icon excep: "+e.toString());
            holder.ivItmImg.setImageResource(R.drawable.ic_default);
        }
    }

    public void setOnItemClickListener(ListItemClickListener listener){
        listItemClickListener = listener;
    }

    @Override
    public int getItemCount() {
        return mDataList.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder implements  View.OnClickListener{
        private ListItemClickListener listItemClickListener;
        private TextView txtVwTitle;
        private ImageView ivItmImg;

        public ViewHolder(View itemView, int viewType, ListItemClickListener listener) {
            super(itemView);
            listItemClickListener = listener;
            txtVwTitle = (TextView)itemView.findViewById(R.id.txtVwTitle);
            ivItmImg = (ImageView)itemView.findViewById(R.id.ivItmImg);
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            if (listItemClickListener != null){
                // getLayoutPosition gives the row's position in the current layout, which
                // StoreNavBaseActivity uses as an index into its list.
                listItemClickListener.onItemClick(getLayoutPosition(), v);
            }
        }
    }

    public interface ListItemClickListener{
        void onItemClick(int position, View view);
    }
}
