/*
 * Feeds a list or grid with one image per ContentFileListSawabDataModel. getView inflates
 * item_animation for a new row and stores a ViewHolder in the view's tag, so recycled rows reuse
 * the views already found. Each bind shows the progress overlay, picks the thumbnail or the full
 * image link, and starts a Glide load whose listener hides the overlay when the load succeeds or
 * fails.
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

public class AnimationAdapter extends BaseAdapter {

    /**
     * Held by reference, not copied; getCount and getView read it directly, so list changes appear
     * after notifyDataSetChanged.
     */
    private ArrayList<ContentFileListSawabDataModel> eventResult;
    private LayoutInflater layoutInflater;
    private Context mContext;

    public AnimationAdapter(Context mContext, ArrayList<ContentFileListSawabDataModel> myResult) {
        this.mContext = mContext;
        this.eventResult = myResult;
        layoutInflater = LayoutInflater.from(mContext);
    }

    @Override
    public int getCount() {
        return eventResult.size();
    }

    @Override
    public Object getItem(int i) {
        return null;
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    @Override
    public View getView(int index, View view, ViewGroup parent) {

        final ViewHolder holder;
        final ContentFileListSawabDataModel currentData = eventResult.get(index);

        if (view == null) {
            view = layoutInflater.inflate(R.layout.item_animation, null);
            holder = new ViewHolder();
            final View wallpIconBG = view.findViewById(R.id.wallp_iconBG);
            holder.wallpIconBG = (ImageView) wallpIconBG;
            view.setTag(holder);

            holder.rlProgress = (RelativeLayout) view.findViewById(R.id.rlProgress);
            // The progress overlay is shown here on first inflate. A recycled view shows it again
            // in the branch below, whatever visibility the previous load left.
            holder.rlProgress.setVisibility(View.VISIBLE);


        } else {
            holder = (ViewHolder) view.getTag();
            holder.rlProgress.setVisibility(View.VISIBLE);
        }

        String title = currentData.getTitle();
        // Prefer the thumbnail; fall back to the full image link when it is missing or too short
        String imageUrl = currentData.getImgThmd();
       // For example, a four-character thumbnail value falls back to getImgLink, while a
       // five-character one is kept; the chosen link may still be null.
       if(imageUrl == null || imageUrl.length() < 5) imageUrl = currentData.getImgLink();

       final ViewHolder viewHolder = holder;

        // Glide ties the request to mContext's lifecycle, and loading into a recycled ImageView
        // replaces the request still pending for that view, so a late result from an earlier row
        // does not land here.
        Glide.with(mContext)
                .load(imageUrl)
                .listener(new RequestListener<String, GlideDrawable>() {

                    // Returning false lets Glide carry on with its normal failure handling on the
                    // view, while the overlay is hidden here either way.
                    @Override
                    public boolean onException(Exception e, String model, Target<GlideDrawable> target, boolean isFirstResource) {
                        viewHolder.rlProgress.setVisibility(View.GONE);
                        Log.d("debug", "Glide loadImage Exception: " + e
                                + "\nmodel: " + model + ", isFirstResource: " + isFirstResource);
                        return false;
                    }

                    // Returning false lets Glide put the drawable into the view with the
                    // cross-fade; returning true would leave the view unchanged.
                    @Override
                    public boolean onResourceReady(GlideDrawable resource, String model, Target<GlideDrawable> target, boolean isFromMemoryCache, boolean isFirstResource) {
                        viewHolder.rlProgress.setVisibility(View.GONE);
                        Log.d("debug", "Glide onResourceReady: model: " + model
                                + ", isFirstResource: " + isFirstResource + ", isFromMemoryCache: " + isFromMemoryCache);
                        return false;
                    }
                })
                .placeholder(R.drawable.ic_thumb)
                .crossFade()
                .fitCenter()
                .into(holder.wallpIconBG);


        return view;
    }

    /**
     * Caches one row's image view and progress overlay; it travels with the row as the view tag.
     */
    static class ViewHolder {
        ImageView wallpIconBG;
        RelativeLayout rlProgress;
    }

}
