/*
 * Shows a list of competition participants in a RecyclerView, one row per ParticipantsAudioModel,
 * with the name, the vote count and the vote area and icons toggled from each model's flags. Two
 * listeners are kept: one for taps anywhere on a row and one for taps on the vote control. Each
 * ViewHolder copies both listeners when it is created. So setOnItemClickListener and
 * setOnVotingItemClickListener must be called before rows are first laid out; holders made earlier
 * keep whatever listener was set at that time.
 */
package com.ixronix.noor.activitys.featureactivity.azan_competition;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.ixronix.noor.R;

import java.util.ArrayList;

public class ParticipantContentListAdapter extends RecyclerView.Adapter<ParticipantContentListAdapter.ViewHolder> {

    /**
     * Held by reference as passed in, so the caller's later changes to the list show up here once
     * the adapter is notified.
     */
    private ArrayList<ParticipantsAudioModel> mDataList;
    private Context mContext;
    private ListItemClickListener listItemClickListener;
    /**
     * Listener for the vote control; it is handed to each new ViewHolder and not read again on
     * each click.
     */
    private ListVotingItemClickListener listReadStoryItemClickListener;

    public ParticipantContentListAdapter(Context context, ArrayList<ParticipantsAudioModel> dataList) {
        mContext = context;
        mDataList = dataList;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_azan_competition, parent, false);
        // Listeners are read here, once per holder. Since RecyclerView reuses holders, a listener
        // set later is never seen by rows that already exist.
        return new ViewHolder(view, listItemClickListener, listReadStoryItemClickListener);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // Any exception while binding is caught and ignored. The row then keeps the values set
        // before the failure plus whatever the reused holder showed earlier.
        try {
            ParticipantsAudioModel currentItem = mDataList.get(position);
            holder.txtVwTitle.setText(mDataList.get(position).getUserName());
            // The vote count is a String, so setText shows it as text rather than treating it as a
            // resource id.
            holder.txtVwSubTitle.setText(mDataList.get(position).getThisUserTotalVote());

            // Both visibility branches are set on every bind because holders are reused; setting
            // only one case would let a recycled row keep the previous item's state.
            if (currentItem.getShowVoteOption()){
                holder.rlVoteArea.setVisibility(View.VISIBLE);
            }else {
                holder.rlVoteArea.setVisibility(View.GONE);
            }

            if(currentItem.getVoted()){
                holder.imgVoteable.setVisibility(View.GONE);
                holder.imgVoted.setVisibility(View.VISIBLE);
            }else {
                holder.imgVoteable.setVisibility(View.VISIBLE);
                holder.imgVoted.setVisibility(View.GONE);
            }

        } catch (Exception e) {

        }

    }


    public interface ListItemClickListener {
        void onItemClick(int position, View view);
    }

    public void setOnItemClickListener(ListItemClickListener listener) {
        listItemClickListener = listener;
    }


    public interface ListVotingItemClickListener {
        void onItemClick(int position, View view);
    }

    public void setOnVotingItemClickListener(ListVotingItemClickListener listener) {
        listReadStoryItemClickListener = listener;
    }



    @Override
    public int getItemCount() {
        // Size of the list as it stands now; the list given to the constructor must not be null.
        return mDataList.size();
    }



    public static class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private TextView txtVwTitle;
        private TextView txtVwSubTitle;
        private TextView txtVwSub2Title;
        private ImageView ivItmImg;
        private ImageView imgVoted;
        private ImageView imgVoteable;
        private LinearLayout llVote;
        private ListItemClickListener listItemClickListener;
        private ListVotingItemClickListener listReadStoryItemClickListener;
        private RelativeLayout rlVoteArea;

        public ViewHolder(@NonNull View itemView, ListItemClickListener listItemClickListener, ListVotingItemClickListener listReadStoryItemClickListener) {
            super(itemView);
            this.listItemClickListener = listItemClickListener;
            this.listReadStoryItemClickListener =listReadStoryItemClickListener;

            txtVwTitle = itemView.findViewById(R.id.txtVwTitle);
            txtVwSubTitle = itemView.findViewById(R.id.txtVwSubTitle);
            txtVwSub2Title = itemView.findViewById(R.id.txtVwSub2Title);
            ivItmImg = itemView.findViewById(R.id.ivItmImg);
            imgVoteable = itemView.findViewById(R.id.imgVoteable);
            // These defaults match an item that has not been voted on; onBindViewHolder sets both
            // icons again on every bind.
            imgVoteable.setVisibility(View.VISIBLE);
            imgVoted= itemView.findViewById(R.id.imgVoted);
            imgVoted.setVisibility(View.GONE);
            llVote= itemView.findViewById(R.id.llVote);
            rlVoteArea= itemView.findViewById(R.id.rlVoteArea);
            rlVoteArea.setVisibility(View.GONE); // hidden by default, shown when voting is enabled

            // The vote control and the whole row both route to onClick, which tells them apart by
            // the clicked view.
            llVote.setOnClickListener(this);
            itemView.setOnClickListener(this);
        }

            @Override
        public void onClick(View view) {
                // A tap on the vote control goes only to the voting listener and does not also
                // fire the row listener. Other taps go to the row listener when one is set, with
                // the layout position at the moment of the tap.
                if (view.equals(llVote)){
                    listReadStoryItemClickListener.onItemClick(getLayoutPosition(),view);
                }else {
                    if (listItemClickListener != null) {
                        listItemClickListener.onItemClick(getLayoutPosition(), view);
                    }
                }
        }
    }
}
