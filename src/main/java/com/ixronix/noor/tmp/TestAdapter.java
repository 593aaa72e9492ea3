/*
 * Binds a list of TestModel entries to RecyclerView rows, showing each entry's book title and
 * loading its image URL with Glide. The list is held by reference, not copied, so the owner
 * changes it and then calls notifyDataSetChanged. Row clicks go from each ViewHolder to a
 * ListItemClickListener, together with the clicked position.
 */
package com.ixronix.noor.tmp;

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

import java.util.ArrayList;

public class TestAdapter extends RecyclerView.Adapter<TestAdapter.ViewHolder> {
    private ArrayList<TestModel> mDataList;
    private ListItemClickListener listItemClickListener;
    private Context mContext;


    public TestAdapter(Context mContext, ArrayList<TestModel> mDataList) {
        this.mContext = mContext;
        this.mDataList = mDataList;
    }


    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        // attachToRoot is false because RecyclerView adds the row view to the parent itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_hajj, parent, false);
        return new ViewHolder(view, viewType, listItemClickListener);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        holder.txtVwTitle.setText(mDataList.get(position).getBookTitle());

        try {
            // If building or starting the Glide request throws, the default icon is shown instead.
            Glide.with(mContext).load(mDataList.get(position).getImageUrls()).centerCrop().crossFade().into(holder.ivItmImg);
        } catch (Exception ex) {
            Log.d("test", "icon excep: " + ex.toString());
            holder.ivItmImg.setImageResource(com.ixronix.noor.R.drawable.ic_default);
        }

    }

    /**
     * The listener is copied into each ViewHolder when it is created, so setting it here only
     * affects holders created afterwards.
     */
    public void setOnItemClickListener(ListItemClickListener listItemClickListener) {
        this.listItemClickListener = listItemClickListener;
    }


    @Override
    public int getItemCount() {
        // Reads the size of the shared list on every call, so changes to it show up only after the
        // owner notifies the adapter.
        return mDataList.size();
    }


    public static  class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        private TextView txtVwTitle;
        private ImageView ivItmImg;
        private ListItemClickListener listItemClickListener;

        public ViewHolder(@NonNull View itemView, int vType, ListItemClickListener listItemClickListener) {
            super(itemView);

            this.listItemClickListener = listItemClickListener;
            this.txtVwTitle = itemView.findViewById(R.id.txtVwTitle);
            this.ivItmImg = itemView.findViewById(R.id.imgLogo);
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            // Clicks are ignored when the holder was created without a listener.
            if (listItemClickListener != null) {
                listItemClickListener.onItemClick(getLayoutPosition(), view);
            }
        }
    }
    public interface ListItemClickListener {
        void onItemClick(int clickedItemPosition, View view);
    }

}
