/*
 * Lists LeaderBoardModel entries in the item_quiz_leaderboard layout, showing each entry's msisdn
 * with its middle digits masked and its 1-based rank. The first three positions get their own
 * badge image and every later position shares one normal image. Rank comes from list position
 * only, so the order of the list the caller supplies is the ranking. Taps reach the listener set
 * on the adapter, which each holder copies when it is created.
 */
package com.ixronix.noor.activitys.featureactivity.quiz.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ixronix.noor.R;
import com.ixronix.noor.activitys.featureactivity.quiz.model.LeaderBoardModel;
import com.ixronix.noor.utility.FontsTypeFaceUtility;

import java.util.ArrayList;

public class QuizLeaderboardAdapter extends RecyclerView.Adapter<QuizLeaderboardAdapter.ViewHolder> {
    private Context mContext;
    private ArrayList<LeaderBoardModel> mDataList;
    private ListItemClickListener listItemClickListener;


    public QuizLeaderboardAdapter(Context mContext, ArrayList<LeaderBoardModel> mDataList) {
        this.mContext = mContext;
        this.mDataList = mDataList;


    }

    public static class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        private TextView txtVwTitle, txtVwCount;
        private ImageView imgNormal, imgPlas1nd, imgPlas2nd, imgPlas3rd;
        private ListItemClickListener listItemClickListener;

        public ViewHolder(View view, int viewType, ListItemClickListener listItemClickListener) {
            super(view);
            this.listItemClickListener = listItemClickListener;

            txtVwTitle = view.findViewById(R.id.txtVwTitle);
            txtVwCount = view.findViewById(R.id.txtVwCount);

            imgNormal = view.findViewById(R.id.imgNormal);
            imgPlas1nd = view.findViewById(R.id.imgPlas1nd);
            imgPlas2nd = view.findViewById(R.id.imgPlas2nd);
            imgPlas3rd = view.findViewById(R.id.imgPlas3rd);

            view.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            if (listItemClickListener != null) {
                // Only the position is reported, with no model, so the listener has to map it back
                // to a leaderboard entry itself.
                listItemClickListener.onItemClick(getLayoutPosition(), view);
            }
        }
    }

    @Override
    public QuizLeaderboardAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_quiz_leaderboard, parent, false);
        QuizLeaderboardAdapter.ViewHolder viewHolder = new QuizLeaderboardAdapter.ViewHolder(view, viewType, listItemClickListener);
        return viewHolder;
    }


    @Override
    public void onBindViewHolder(QuizLeaderboardAdapter.ViewHolder holder, int position) {
        holder.txtVwTitle.setTypeface(FontsTypeFaceUtility.getAvroFontTypeFace(mContext));
        String mobileNo = mDataList.get(position).getMsisdn();
        // Only numbers longer than 11 characters are masked; null, empty or shorter values all
        // show the fixed placeholder instead.
        if (mobileNo != null && !mobileNo.isEmpty() && mobileNo.length() > 11) {

            // Drop the two-digit country prefix from 13-digit numbers
            if (mobileNo.length() == 13) {

                char[] arr = mobileNo.toCharArray();
                String secondString = "";

                // Copies every character from index 2 on, leaving 11 characters, e.g.
                // "1234567890123" becomes "34567890123".
                for (int i = 2; i < arr.length; i++) {
                    secondString += arr[i];
                }
                mobileNo = secondString;
            }

            // Mask the middle digits of the number
            String mobileNo1st = mobileNo.substring(0, 4);
            // Keeps the first four characters and everything from index 7, dropping indices 4 to
            // 6: "34567890123" becomes "3456 XXX 0123". A 12-character number is not trimmed
            // first, so its tail after the mask is five characters long.
            String mobileNo3rd = mobileNo.substring(7, mobileNo.length());
            String formatNumber = mobileNo1st + " XXX " + mobileNo3rd;

            holder.txtVwTitle.setText("" + formatNumber);
        } else {
            holder.txtVwTitle.setText("XXXX XXX XXXX");
        }

        // The count text is the 1-based rank, set in the Bangla font while the title uses the Avro
        // font.
        holder.txtVwCount.setTypeface(FontsTypeFaceUtility.getBanglaFontTypeFace(mContext));
        holder.txtVwCount.setText("" + (position + 1));

        // Every branch sets all four images, since a recycled holder may still show the badge of
        // the row it displayed before.
        if (position == 0) {
            holder.imgPlas1nd.setVisibility(View.VISIBLE);
            holder.imgPlas2nd.setVisibility(View.GONE);
            holder.imgPlas3rd.setVisibility(View.GONE);
            holder.imgNormal.setVisibility(View.GONE);
        } else if (position == 1) {
            holder.imgPlas1nd.setVisibility(View.GONE);
            holder.imgPlas2nd.setVisibility(View.VISIBLE);
            holder.imgPlas3rd.setVisibility(View.GONE);
            holder.imgNormal.setVisibility(View.GONE);
        } else if (position == 2) {
            holder.imgPlas1nd.setVisibility(View.GONE);
            holder.imgPlas2nd.setVisibility(View.GONE);
            holder.imgPlas3rd.setVisibility(View.VISIBLE);
            holder.imgNormal.setVisibility(View.GONE);
        } else {
            holder.imgPlas1nd.setVisibility(View.GONE);
            holder.imgPlas2nd.setVisibility(View.GONE);
            holder.imgPlas3rd.setVisibility(View.GONE);
            holder.imgNormal.setVisibility(View.VISIBLE);
        }

    }

    /**
     * Must be called before the RecyclerView creates its holders; holders made earlier keep the
     * listener they copied, possibly null.
     */
    public void setOnItemClickListener(ListItemClickListener listItemClickListener) {
        this.listItemClickListener = listItemClickListener;
    }

    public interface ListItemClickListener {
        void onItemClick(int mPosition, View view);
    }


    @Override
    public int getItemCount() {
        return mDataList.size();
    }
}
