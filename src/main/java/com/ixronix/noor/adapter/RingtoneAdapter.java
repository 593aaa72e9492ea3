/*
 * Adapts a list of ContentFileListSawabDataModel items to an AdapterView, showing a thumbnail and
 * a title for each item. getView inflates item_layout_rington only when there is no view to reuse.
 * It keeps the looked-up views in a ViewHolder stored as the view's tag, then rebinds them for
 * each position.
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

public class RingtoneAdapter extends BaseAdapter {

    private LayoutInflater layoutInflater;
    private Context mContext;
    private ArrayList<ContentFileListSawabDataModel> eventResult;

    public RingtoneAdapter(Context context, ArrayList<ContentFileListSawabDataModel> eventResult) {
        mContext = context;
        this.eventResult = eventResult;
        layoutInflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return eventResult.size();
    }

    /**
     * No model is exposed through getItem, and every id is 0, so click handlers must index the
     * list they passed in.
     */
    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    public View getView(int position, View convertView, ViewGroup parent) {

        ViewHolder holder;

        ContentFileListSawabDataModel model = eventResult.get(position);

        // A fresh view is inflated only when none is offered for reuse; reused views bring their
        // holder back through the tag.
        if (convertView == null) {

            convertView = layoutInflater.inflate(R.layout.item_layout_rington, null);
            holder = new ViewHolder();
            holder.wallp_iconBG = (ImageView) convertView.findViewById(R.id.ringt_iconBG);

            holder.title = (TextView) convertView.findViewById(R.id.title);

            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // A null title clears the text, so a recycled view does not keep the previous item's
        // title.
        if (model.getTitle() != null) {
            holder.title.setText(model.getTitle());
        } else {
            holder.title.setText(null);
        }

        // Glide shows ic_thumb while the thumbnail loads into the reused image view.
        Glide.with(mContext)
                .load(model.getImgThmd())
                .placeholder(R.drawable.ic_thumb)
                .into(holder.wallp_iconBG);

        return convertView;
    }

    static class ViewHolder {
        private ImageView wallp_iconBG;
        private TextView title;
    }
}
