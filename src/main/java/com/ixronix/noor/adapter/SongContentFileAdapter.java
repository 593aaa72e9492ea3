/*
 * Lists audio tracks in a RecyclerView, each row with a thumbnail and up to three text lines taken
 * from the track's comma-separated title. onCreateViewHolder inflates item_audio_track and passes
 * the current click listener into the ViewHolder, which forwards taps with the row's layout
 * position. onBindViewHolder splits the title into lines and loads the thumbnail through Glide.
 * setOnItemClickListener must run before rows are created, because each holder keeps the listener
 * it received at creation.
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

public class SongContentFileAdapter extends RecyclerView.Adapter<SongContentFileAdapter.ViewHolder> {
    private Context mContext;
    private ListItemClickListener listItemClickListener;
    private ArrayList<ContentFileListSawabDataModel> mDataList;

    public SongContentFileAdapter(Context mContext, ArrayList<ContentFileListSawabDataModel> mDataList) {
        this.mContext = mContext;
        this.mDataList = mDataList;

    }

    @Override
    public SongContentFileAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View l = null;
        l = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_audio_track, parent, false);
        return new SongContentFileAdapter.ViewHolder(l, viewType, listItemClickListener);

    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {

        String t = mDataList.get(position).getTitle();
        // All three lines are cleared first, so a recycled holder keeps no text from an earlier
        // track when the new title is null or has fewer parts.
        holder.txtVwTitle.setText("");
        holder.txtVwSubTitle.setText("");
        holder.txtVwSub2Title.setText("");
        if (t != null) {

            // String.split drops trailing empty parts, so "A,B," yields two parts, and an empty
            // title yields one empty part.
            String splitAr[] = t.split(",");
            if (splitAr != null) {

                // comma separated title parts fill title, subtitle and second subtitle in order
                switch (Math.min(splitAr.length, 3)) {

                    // The cases fall through without a break, so 3 parts set the second subtitle
                    // and then continue to the other two lines. Example: "A,B,C,D" is capped at 3
                    // and shows A, B and C, dropping D; "A" sets only the title. Spaces after
                    // commas are kept, so "A, B" shows " B".
                    case 3:
                    case 4:
                    case 5:
                        holder.txtVwSub2Title.setText(splitAr[2]);
                    case 2:
                        holder.txtVwSubTitle.setText(splitAr[1]);
                    case 1:
                        holder.txtVwTitle.setText(splitAr[0]);
                }
            }
        }


        try {
            // ic_track is shown while loading and when a load fails; only the catch path below
            // sets ic_default instead.
            Glide.with(mContext).load(mDataList.get(position).getImgThmd())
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

    @Override
    public int getItemCount() {
        return mDataList.size();
    }


    public static class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private ImageView ivItmImg;
        private TextView txtVwTitle, txtVwSubTitle, txtVwSub2Title;
        private ListItemClickListener listItemClickListener;

        public ViewHolder(View itemView, int type, ListItemClickListener listItemClickListener) {
            super(itemView);
            this.listItemClickListener = listItemClickListener;

            txtVwTitle = (TextView) itemView.findViewById(R.id.txtVwTitle);
            txtVwSubTitle = (TextView) itemView.findViewById(R.id.txtVwSubTitle);
            txtVwSub2Title = (TextView) itemView.findViewById(R.id.txtVwSub2Title);

            ivItmImg = (ImageView) itemView.findViewById(R.id.ivItmImg);
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // Taps are ignored when the holder was created without a listener.
            if (listItemClickListener != null)
                listItemClickListener.onItemClick(getLayoutPosition(), v);
        }
    }

    public void setOnItemClickListener(final ListItemClickListener listItemClickListener) {
        // Only holders created after this call receive the new listener.
        this.listItemClickListener = listItemClickListener;
    }

    public interface ListItemClickListener {
        public void onItemClick(int position, View v);
    }
}
