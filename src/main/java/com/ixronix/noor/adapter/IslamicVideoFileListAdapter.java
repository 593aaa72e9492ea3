/*
 * Lists ContentFileListSawabDataModel entries as item_islamic_video_song rows in a RecyclerView,
 * splitting each title on commas into up to three text lines and loading the entry's video photo
 * with Glide. The constructor keeps the caller's list, which is read in place for the count and
 * for every bind. setOnItemClickListener stores a handler that onCreateViewHolder copies into each
 * new holder, so holders created earlier keep the previous one. A click passes the holder's layout
 * position and the row view to the handler.
 */
package com.ixronix.noor.adapter;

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

public class IslamicVideoFileListAdapter extends RecyclerView.Adapter<IslamicVideoFileListAdapter.ViewHolder> {


    /// variables
    private Context mContext;
    private ArrayList<ContentFileListSawabDataModel> mDataList;
    private ListItemClickListener listItemClickListener;


    public IslamicVideoFileListAdapter(Context context, ArrayList<ContentFileListSawabDataModel> data) {
        this.mContext = context;
        this.mDataList = data;
    }

    public interface ListItemClickListener {
        void onItemClick(int position, View view);
    }

    public static class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private TextView txtVwTitle,
                txtVwSubTitle,
                txtVwSub2Title;
        private ListItemClickListener listItemClickListener;
        private ImageView ivItmImg;

        public ViewHolder(View view, int vType, ListItemClickListener _listItemClickListener) {

            super(view);
            this.listItemClickListener = _listItemClickListener;
            txtVwTitle = (TextView) view.findViewById(R.id.txtVwTitle);
            txtVwSubTitle = (TextView) view.findViewById(R.id.txtVwSubTitle);
            txtVwSub2Title = (TextView) view.findViewById(R.id.txtVwSub2Title);
            ivItmImg = (ImageView) view.findViewById(R.id.ivItmImg);
            view.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            if (listItemClickListener != null) {
                listItemClickListener.onItemClick(getLayoutPosition(), v);
            }
        }
    }

    @Override
    public IslamicVideoFileListAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        IslamicVideoFileListAdapter.ViewHolder vh;
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_islamic_video_song, parent, false);
        vh = new IslamicVideoFileListAdapter.ViewHolder(v, viewType, listItemClickListener);
        return vh;
    }

    @Override
    public void onBindViewHolder(IslamicVideoFileListAdapter.ViewHolder holder, int position) {
        // path holds the entry's title, whose comma-separated parts feed the three text lines.
        String path = mDataList.get(position).getTitle();

        // A null title leaves all lines empty, and the photo is still loaded.
        holder.txtVwTitle.setText("");
        // Clearing every line before the switch keeps a recycled holder from showing leftover
        // lines when the new title has fewer parts.
        holder.txtVwSubTitle.setText("");
        holder.txtVwSub2Title.setText("");
        if(path!=null) {
            // String.split drops trailing empty parts, so "A,B,," counts as two parts, while
            // "A,,C" counts as three with an empty subtitle.
            String[] tmps = path.split(",");
            int len = tmps.length;
            switch (len) {
                case 1:
                    holder.txtVwTitle.setText(tmps[0]);
                    break;
                case 2:
                    holder.txtVwSubTitle.setText(tmps[1]);
                    holder.txtVwTitle.setText(tmps[0]);
                    break;
                case 3:
                // Four or five parts show only the first three; for "A,B,C,D,E" the lines read A,
                // B and C, and the rest is not displayed.
                case 4:
                case 5:
                    holder.txtVwSub2Title.setText(tmps[2]);
                    holder.txtVwSubTitle.setText(tmps[1]);
                    holder.txtVwTitle.setText(tmps[0]);
                    break;
                // Six or more parts leave all lines empty.
                default:
                    break;
            }
        }


        // Only exceptions thrown while the Glide request is built reach the catch and set
        // ic_default; otherwise ic_track is shown while the photo loads and again if the load
        // fails.
        try {

            Glide
                    .with(mContext)
                    .load(mDataList.get(position).getVideoPhoto())
                    .centerCrop()
                    .placeholder(R.drawable.ic_track)
                    .error(R.drawable.ic_track)
                    .crossFade()
                    .into(holder.ivItmImg);


        }catch (Exception ex){
            Log.d("test", "icon excep: "+ex.toString());
            holder.ivItmImg.setImageResource(R.drawable.ic_default);
        }
    }

    public void setOnItemClickListener(ListItemClickListener listItemClickListener) {
        this.listItemClickListener = listItemClickListener;

    }

    @Override
    public int getItemCount() {
        return mDataList.size();
    }
}
