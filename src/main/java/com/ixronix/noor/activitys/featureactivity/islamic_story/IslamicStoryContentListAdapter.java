/*
 * A RecyclerView adapter that draws one card per ContentListDataModel, with a title and an image
 * loaded through Glide. Clicks are handled by each ViewHolder and sent to one of two listeners. A
 * tap on the read-story area goes to ListReadStoryItemClickListener, and a tap anywhere else on
 * the card goes to ListItemClickListener. Holders capture the listener values when they are
 * created, so the setters must be called before rows are created.
 */
package com.ixronix.noor.activitys.featureactivity.islamic_story;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.ixronix.noor.R;
import com.ixronix.noor.appdata.preferences.AppPreference;
import com.ixronix.noor.datamodel.ContentListDataModel;

import java.util.ArrayList;

public class IslamicStoryContentListAdapter extends RecyclerView.Adapter<IslamicStoryContentListAdapter.ViewHolder> {

    private Context mContext;
    private ArrayList<ContentListDataModel> mDataList;
    private  ListItemClickListener listItemClickListener;
    private ListReadStoryItemClickListener listReadStoryItemClickListener;

    /**
     * The caller's list is kept by reference, so changes made to it show after
     * notifyDataSetChanged.
     */
    public IslamicStoryContentListAdapter(Context context, ArrayList<ContentListDataModel> dataList) {
        mContext = context;
        mDataList = dataList;
    }

    @Override
    public IslamicStoryContentListAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_islamic_story, parent, false);
        // The listeners set at this moment are passed in; setting new ones later does not reach
        // holders that already exist.
        return new IslamicStoryContentListAdapter.ViewHolder(view, listItemClickListener, listReadStoryItemClickListener);
    }

    @Override
    public void onBindViewHolder(IslamicStoryContentListAdapter.ViewHolder holder, int position) {
        holder.txtVwTitle.setText(mDataList.get(position).getTitle());
        String itemNo = " " + (position + 1);

        String nLang =  AppPreference.getInstance(mContext).getString("stngLangugeChange");
        if(nLang != null){
            if(nLang.equalsIgnoreCase("bn")){

           }
        }

// load image by Glide library
        try {

            // The image is center-cropped, and ic_pray_for_dua shows while loading and if loading
            // fails. The catch only handles errors thrown while setting up the request, and then
            // shows ic_default.
            Glide.with(mContext).load(mDataList.get(position).getImageLink())
                    .centerCrop()
                    .placeholder(R.drawable.ic_pray_for_dua)
                    .error(R.drawable.ic_pray_for_dua)
                    .crossFade()
                    .into(holder.ivItmImg);
        }catch (Exception e){
            Log.d("test", "icon excep: " + e.toString());
            holder.ivItmImg.setImageResource(R.drawable.ic_default);
        }
    }

    public void setOnItemClickListener(final ListItemClickListener listItemClickListener){
        this.listItemClickListener = listItemClickListener;

    }

    public void setOnReadStoryItemClickListener(final ListReadStoryItemClickListener listReadStoryItemClickListener){
        this.listReadStoryItemClickListener = listReadStoryItemClickListener;

    }

    /**
     * The two interfaces share a signature but are kept separate so the card and its read button
     * can be told apart.
     */
    public interface ListItemClickListener {
        void onItemClick(int pos, View v);
    }

    public interface ListReadStoryItemClickListener {
        void onItemClick(int pos, View v);
    }

    @Override
    public int getItemCount() {
        // The count always follows the shared list's current size.
        return mDataList.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        private TextView txtVwTitle;
        private ImageView ivItmImg;
        private LinearLayout llReadStory;
        private ListItemClickListener listItemClickListener;
        private ListReadStoryItemClickListener listReadStoryItemClickListener;

        public ViewHolder(View itemView, final ListItemClickListener listItemClickListener, final ListReadStoryItemClickListener listReadStoryItemClickListener) {
            super(itemView);
            this.listItemClickListener = listItemClickListener;
            this.listReadStoryItemClickListener = listReadStoryItemClickListener;
            txtVwTitle = itemView.findViewById(R.id.txtVwTitle);
            llReadStory = itemView.findViewById(R.id.llReadStory);
            ivItmImg = itemView.findViewById(R.id.ivItmImg);

            // The same holder handles both clicks, and onClick tells them apart by the view.
            llReadStory.setOnClickListener(this);
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // The read-story area is checked first; any other click source counts as a card tap.
            if (v.equals(llReadStory)) {
                // getLayoutPosition gives the row's position in the current layout, which indexes
                // the activity's list.
                listReadStoryItemClickListener.onItemClick(getLayoutPosition(), v);
            }  else {
                // The card listener is optional; with none set, card taps do nothing.
                if (listItemClickListener != null) {
                    listItemClickListener.onItemClick(getLayoutPosition(), v);

                }
            }
        }
    }
}
