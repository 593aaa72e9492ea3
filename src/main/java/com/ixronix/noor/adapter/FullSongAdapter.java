/*
 * Feeds a list-style view from a ContentFileListSawabDataModel list, drawing each entry as an
 * item_layout_rington row with a title and a thumbnail. getView reuses a recycled row when one is
 * offered, keeping its looked-up views in a ViewHolder stored as the row's tag, and inflates a new
 * row only when none is given. Thumbnails are loaded by Glide, which shows ic_thumb until the
 * image arrives.
 */
package com.ixronix.noor.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.ixronix.noor.R;
import com.ixronix.noor.datamodel.ContentFileListSawabDataModel;

import java.util.ArrayList;

public class FullSongAdapter extends BaseAdapter {
    private Context mContext;
    private LayoutInflater layoutInflater;
    private ArrayList<ContentFileListSawabDataModel> eventResult;

    public FullSongAdapter(Context context, ArrayList<ContentFileListSawabDataModel> events)
    {
        this.mContext=context;
        this.eventResult=events;
        this.layoutInflater = LayoutInflater.from(mContext);
    }

    @Override
    public int getCount() {
        return eventResult.size();
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        ContentFileListSawabDataModel song = eventResult.get(position);
        // A null convertView means no row is available for reuse, so a fresh row and holder are
        // built, and the holder is attached as the row's tag for later reuse.
        if (convertView == null){

            convertView = layoutInflater.inflate(R.layout.item_layout_rington, null);

            holder = new ViewHolder();

            holder.wallp_iconBG = (ImageView) convertView
                    .findViewById(R.id.ringt_iconBG);

            holder.title = (TextView) convertView
                    .findViewById(R.id.title);


            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // A null title is replaced by an empty string so that a reused row does not keep its
        // previous title.
        if(null!=song.getTitle())
            holder.title.setText(song.getTitle());
        else
            holder.title.setText("");
        song.getAudioSize();
        Glide.with(mContext)
                .load(song.getImgThmd())
                .placeholder(R.drawable.ic_thumb)
                .into(holder.wallp_iconBG);
        return convertView;
    }

    static class ViewHolder {
        TextView title;
        ImageView wallp_iconBG;

    }
}
