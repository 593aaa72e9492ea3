/*
 * Puts each menu entry's name into a row and reports row clicks back through a listener interface.
 * The list is held by reference, so the owner changes it and then notifies the adapter. Each
 * ViewHolder copies the listener when it is created, so setOnItemClickListener must be called
 * before any rows are built. Holders created earlier keep a null listener and ignore clicks.
 */
package com.ixronix.noor.activitys.featureactivity.islamic_event;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ixronix.noor.R;
import com.ixronix.noor.datamodel.MainMenuDataModel;

import java.util.ArrayList;

public class IslamicEventAdapter extends RecyclerView.Adapter<IslamicEventAdapter.ViewHolder> {

    public interface ListItemClickListener {
        void onItemClick(int position, View view);
    }

    private Context mContext;
    private ArrayList<MainMenuDataModel> mDataList;
    private ListItemClickListener listItemClickListener;

    public IslamicEventAdapter(Context context, ArrayList<MainMenuDataModel> mDataList) {
        this.mContext = context;
        this.mDataList = mDataList;
    }

    @Override
    public IslamicEventAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_islamic_event, parent, false);
        IslamicEventAdapter.ViewHolder vh = new IslamicEventAdapter.ViewHolder(v, viewType, listItemClickListener);
        return vh;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {

        // A null name clears the text view.
        if(mDataList.get(position).getMenuName() != null)
            holder.txtVwTitle.setText(mDataList.get(position).getMenuName());
        else
            holder.txtVwTitle.setText("");

    }

    public void setOnItemClickListener(IslamicEventAdapter.ListItemClickListener listener) {
        this.listItemClickListener = listener;
    }

    @Override
    public int getItemCount() {
        // The count follows the shared list, so appended items show only once the adapter is
        // notified.
        return this.mDataList.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        private TextView txtVwTitle;
        private ImageView ivItmImg;
        private IslamicEventAdapter.ListItemClickListener listItemClickListener;

        public ViewHolder(View v, int viewType, IslamicEventAdapter.ListItemClickListener listener) {
            super(v);
            listItemClickListener = listener;
            txtVwTitle = v.findViewById(R.id.txtVwTitle);
            ivItmImg = v.findViewById(R.id.imgLogo);
            v.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            if (listItemClickListener != null) {
                // getLayoutPosition gives the row's current laid-out position; without a listener
                // the click is dropped.
                listItemClickListener.onItemClick(getLayoutPosition(), v);
            }
        }
    }

}
