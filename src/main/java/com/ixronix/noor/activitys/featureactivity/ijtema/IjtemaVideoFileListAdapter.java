/*
 * Shows a list of items as rows inflated from item_istema_video. Each row gets up to three lines
 * of text cut from the item's comma-separated title and a picture that Glide loads from the item's
 * video photo. The adapter keeps the caller's list by reference and reads it on each bind, so the
 * caller must notify after changing it. The click listener is handed to each ViewHolder when it is
 * created, so setOnItemClickListener has to run before rows are built; holders made earlier keep a
 * null listener and ignore clicks.
 */
package com.ixronix.noor.activitys.featureactivity.ijtema;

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
import com.ixronix.noor.datamodel.ContentFileListSawabDataModel;

import java.util.ArrayList;

public class IjtemaVideoFileListAdapter extends RecyclerView.Adapter<IjtemaVideoFileListAdapter.ViewHolder> {
    private ListItemClickListener listItemClickListener;
    private ArrayList<ContentFileListSawabDataModel> mDataList;
    private Context mContext;

    public IjtemaVideoFileListAdapter(Context mContext, ArrayList<ContentFileListSawabDataModel> mDataList) {
        this.mContext = mContext;
        this.mDataList = mDataList;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_istema_video, parent, false);
        return new ViewHolder(view, viewType, listItemClickListener);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int pos) {
        String title = mDataList.get(pos).getTitle();
        // All three lines are blanked first so a recycled row never keeps text from an earlier
        // item when the title is null or has fewer parts.
        holder.txtVwTitle.setText("");
        holder.txtVwSubTitle.setText("");
        holder.txtVwSub2Title.setText("");
        if (title != null) {
            // String.split drops trailing empty parts, so "A,B" gives two parts (title A, subtitle
            // B) while "A,," gives one. With three to five parts only the first three are shown;
            // six or more fall to default and leave all lines blank.
            String[] txtVwTitleArray = title.split(",");
            switch (txtVwTitleArray.length) {
                case 1:
                    if (txtVwTitleArray.length > 0) {
                        holder.txtVwTitle.setText(txtVwTitleArray[0]);
                    }
                    break;
                case 2:
                    if (txtVwTitleArray.length > 1) {
                        holder.txtVwSubTitle.setText(txtVwTitleArray[1]);
                        holder.txtVwTitle.setText(txtVwTitleArray[0]);
                    }
                    break;
                case 3:
                case 4:
                case 5:
                    if (txtVwTitleArray.length > 2) {
                        holder.txtVwSub2Title.setText(txtVwTitleArray[2]);
                        holder.txtVwSubTitle.setText(txtVwTitleArray[1]);
                        holder.txtVwTitle.setText(txtVwTitleArray[0]);
                    }
                    break;
                default:
                    break;
            }
        }
        // Glide shows ic_track while loading and on failure; ic_default is used only if building
        // the request throws.
        try {
            Glide.with(mContext).load(mDataList.get(pos).getVideoPhoto())
                    .centerCrop()
                    .placeholder(R.drawable.ic_track)
                    .error(R.drawable.ic_track)
                    .crossFade()
                    .into(holder.ivItmImg);
        } catch (Exception ex) {
            Log.d("test", "icon excep: " + ex.toString());
            holder.ivItmImg.setImageResource(R.drawable.ic_default);
        }
    }

    public void setOnItemClickListener(ListItemClickListener listItemClickListener) {
        this.listItemClickListener = listItemClickListener;
    }

    public interface ListItemClickListener {
        void onItemClick(int position, View view);
    }

    @Override
    public int getItemCount() {
        return mDataList.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private TextView txtVwTitle, txtVwSubTitle, txtVwSub2Title;
        private ImageView ivItmImg;


        private ListItemClickListener listItemClickListener;

        /**
         * The second argument receives the view type from onCreateViewHolder, not a row position.
         */
        public ViewHolder(View itemView, int position, ListItemClickListener listItemClickListener) {
            super(itemView);
            this.listItemClickListener = listItemClickListener;

            txtVwTitle = (TextView) itemView.findViewById(R.id.txtVwTitle);
            txtVwSubTitle = (TextView) itemView.findViewById(R.id.txtVwSubTitle);
            txtVwSub2Title = (TextView) itemView.findViewById(R.id.txtVwSub2Title);
            ivItmImg = (ImageView) itemView.findViewById(R.id.ivItmImg);

            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            // The position reported is the holder's layout position at the moment of the click.
            if (listItemClickListener != null) {
                listItemClickListener.onItemClick(getLayoutPosition(), view);
            }
        }
    }
}
