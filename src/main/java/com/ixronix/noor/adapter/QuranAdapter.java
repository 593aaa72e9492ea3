/*
 * Lists Quran entries in a RecyclerView, each row with a running number and a title.
 * onBindViewHolder reads the language setting from AppPreference each time a row is bound and uses
 * it to style the number. The title always gets the Arabic font loaded from assets. ViewHolder
 * hides the subtitle view and forwards taps, with the row's position, to the listener it was built
 * with, so setOnItemClickListener must come before rows are created.
 */
package com.ixronix.noor.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ixronix.noor.R;
import com.ixronix.noor.appdata.preferences.AppPreference;
import com.ixronix.noor.datamodel.QuranDataModel;

import java.util.ArrayList;

public class QuranAdapter extends RecyclerView.Adapter<QuranAdapter.ViewHolder> {
    private Context mContext;
    private ListItemClickListener listItemClickListener;
    private ArrayList<QuranDataModel> mDataList;

    public QuranAdapter(Context mContext, ArrayList<QuranDataModel> singleton) {
        this.mContext = mContext;
        this.mDataList = singleton;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View l = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_quaran, parent, false);
        return new ViewHolder(l, listItemClickListener);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        // The font is loaded from the asset file on every bind and is shared by the number and the
        // title.
        Typeface face = Typeface.createFromAsset(mContext.getAssets(), "font/arabic_test_01.ttf");
        String locale = AppPreference.getInstance(mContext).getString("stngLangugeChange");

        // The number is styled in three cases: a null setting or "bn" gets the Arabic font, "en"
        // gets text size 20, and any other language keeps the layout's styling.
        if (locale != null && !locale.equalsIgnoreCase("bn")) {

            if (locale != null && locale.equalsIgnoreCase("en")) {

                holder.quranIconTxt.setTextSize(20);

            }

        } else {

            holder.quranIconTxt.setTypeface(face);

        }


        // Numbers are 1-based, so position 0 shows "1" and position 9 shows "10"; they follow the
        // position, not any field of the model.
        holder.quranIconTxt.setText("" + (position + 1));
        holder.quranItemTitle.setTypeface(face);
        holder.quranItemTitle.setText(mDataList.get(position).getTitle());
    }

    @Override
    public int getItemCount() {
        return mDataList.size();
    }


    public static class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        TextView quranItemTitle;
        TextView quranIconTxt;
        private ImageView quranIcon;
        private TextView quranSubTitle;
        private ListItemClickListener listItemClickListener;

        public ViewHolder(View itemView, ListItemClickListener listItemClickListener) {
            super(itemView);
            this.listItemClickListener = listItemClickListener;
            quranIconTxt = (TextView) itemView.findViewById(R.id.quranIconText);
            quranItemTitle = (TextView) itemView.findViewById(R.id.quranTitle);
            quranSubTitle = (TextView) itemView.findViewById(R.id.quranSubTitle);
            // The subtitle is hidden once per holder and nothing in the adapter shows it again.
            quranSubTitle.setVisibility(View.GONE);
            quranIcon = (ImageView) itemView.findViewById(R.id.quranItmImg);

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
        this.listItemClickListener = listItemClickListener;
    }

    public interface ListItemClickListener {
        public void onItemClick(int position, View v);
    }
}
