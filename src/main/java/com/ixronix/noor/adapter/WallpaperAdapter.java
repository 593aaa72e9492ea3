/*
 * Shows images for ContentFileListSawabDataModel items in a list or grid, each row holding an
 * image view and a progress overlay. getView makes the overlay visible, starts a Glide load of the
 * item's thumbnail link or, when that is absent, its full image link, and a RequestListener hides
 * the overlay once the load succeeds or fails. Rows are recycled through a ViewHolder kept in the
 * view's tag. getItem and getItemId return fixed values, so positions are the only way callers
 * identify an item.
 */
package com.ixronix.noor.adapter;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.ixronix.noor.R;
import com.ixronix.noor.datamodel.ContentFileListSawabDataModel;

import java.util.ArrayList;

public class WallpaperAdapter extends BaseAdapter {

    private Context mContext;
    private ArrayList<ContentFileListSawabDataModel> eventResult;
    private LayoutInflater layoutInflater;

    public WallpaperAdapter(Context mContext, ArrayList<ContentFileListSawabDataModel> eventResult) {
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
            convertView = layoutInflater.inflate(R.layout.item_layout_wallpaper,null);
            holder = new ViewHolder();
            holder.wallpIconBG = (ImageView) convertView.findViewById(R.id.wallp_iconBG);
            convertView.setTag(holder);
            // The overlay is made visible on fresh inflation, and again below for a recycled row
            // whose earlier load hid it.
            holder.rlProgress=(RelativeLayout)convertView.findViewById(R.id.rlProgress);
            holder.rlProgress.setVisibility(View.VISIBLE);
        }else{
            holder = (ViewHolder) convertView.getTag();
            holder.rlProgress.setVisibility(View.VISIBLE);
        }

        String title=eventDataModel.getTitle();
        String imgLink=eventDataModel.getImgThmd();
        // A thumbnail link that is null or under five characters counts as absent; for example an
        // empty string or a four-character value falls back to getImgLink.
        if(imgLink==null||imgLink.length()<5){
            imgLink=eventDataModel.getImgLink();
        }
        Log.d("ListImage","WallpaperImgUrL: "+imgLink);
        // Copied into a local so the anonymous listener can capture it, because holder is assigned
        // in two branches and is not effectively final.
        ViewHolder finalHolder = holder;
        Glide.with(mContext).load(imgLink).listener(new RequestListener<String, GlideDrawable>() {
            @Override
            public boolean onException(Exception e, String model, Target<GlideDrawable> target, boolean isFirstResource) {
                // The overlay is hidden on failure as well as success, so it does not stay up over
                // a row whose load failed.
                finalHolder.rlProgress.setVisibility(View.GONE);
                Log.d("debug", "Glide loadImage Exception: "+e +"\nmodel: "+model+", isFirstResource: "+isFirstResource);
                // Returning false leaves Glide's normal handling of the failure in place.
                return false;
            }
            @Override
            public boolean onResourceReady(GlideDrawable resource, String model, Target<GlideDrawable> target, boolean isFromMemoryCache, boolean isFirstResource) {
                finalHolder.rlProgress.setVisibility(View.GONE);
                Log.d("debug", "Glide onResourceReady: model: "+model+", isFirstResource: "+isFirstResource+", isFromMemoryCache: "+isFromMemoryCache);
                // Returning false lets Glide put the loaded image on the view, with the
                // cross-fade.
                return false;
            }
        }).placeholder(R.drawable.ic_thumb).crossFade().fitCenter().into(holder.wallpIconBG);
        return convertView;
    }

    static class ViewHolder{
        ImageView wallpIconBG;
        RelativeLayout rlProgress;
    }
}
