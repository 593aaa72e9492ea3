/*
 * Backs a list or grid of ContentFileListSawabDataModel items, showing each item's title and
 * loading the link from getVideoPhoto into an image view with Glide. getView reuses a recycled row
 * when one is passed in, keeping its child views in a ViewHolder stored as the row's tag so they
 * are looked up only once per inflated row. getItem and getItemId return fixed values, so callers
 * identify items by position in their own list.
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

import java.text.DecimalFormat;
import java.util.ArrayList;

public class VideoAdapter extends BaseAdapter {

    private Context mContext;
    private ArrayList<ContentFileListSawabDataModel> eventResult;
    private LayoutInflater layoutInflater;

    public VideoAdapter(Context mContext, ArrayList<ContentFileListSawabDataModel> eventResult) {
        this.mContext = mContext;
        this.eventResult = eventResult;
        layoutInflater = LayoutInflater.from(mContext);
    }

    public int getCount() {
        return eventResult.size();
    }

    public Object getItem(int position) {
        return null;
    }

    public long getItemId(int position) {
        return 0;
    }

    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        ContentFileListSawabDataModel eventDataModel = eventResult.get(position);
        if(convertView == null){
            // Inflating with a null parent means the inflater does not apply the row root's layout
            // parameters from XML.
            convertView = layoutInflater.inflate(R.layout.item_layout_video,null);
            holder = new ViewHolder();
            holder.wallp_iconBG = (ImageView) convertView.findViewById(R.id.wallp_iconBG);
            holder.title = (TextView) convertView.findViewById(R.id.title);
            convertView.setTag(holder);
        }else{
            holder = (ViewHolder) convertView.getTag();
        }

        String title=eventDataModel.getTitle();
        String imgLink=eventDataModel.getVideoPhoto();
        String videoSize=eventDataModel.getVideoSize();
        try {
            double sizeDou = Double.parseDouble(videoSize);
            if (sizeDou > 1024) {
                DecimalFormat df = new DecimalFormat("#.00");
                double sizeMb = sizeDou / 1024.0;
                String sizeTxt4 = df.format(sizeMb);
            }
        }catch (Exception e){}

        holder.title.setText(title);
        // The placeholder shows until the image loads; Glide binds the request to the target view,
        // so a recycled row's earlier request is replaced by this one.
        Glide.with(mContext).load(imgLink).placeholder(R.drawable.ic_thumb).crossFade().fitCenter().into(holder.wallp_iconBG);
        return convertView;
    }

    static class ViewHolder{
        ImageView wallp_iconBG;
        TextView title;
    }
}
