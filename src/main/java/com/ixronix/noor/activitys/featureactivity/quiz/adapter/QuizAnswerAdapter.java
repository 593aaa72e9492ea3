/*
 * Binds QuizLogModel records to rows of the quiz_item_score_ans layout, each showing a 1-based
 * index, title, recorded answer, a score line and a right or wrong mark picked from the answer
 * status. The adapter keeps the caller's list, not a copy, so edits to it appear only after the
 * caller notifies the adapter. Each ViewHolder copies the adapter's click listener at creation and
 * reports taps with its layout position.
 */
package com.ixronix.noor.activitys.featureactivity.quiz.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ixronix.noor.R;
import com.ixronix.noor.activitys.featureactivity.quiz.model.QuizLogModel;
import com.ixronix.noor.utility.FontsTypeFaceUtility;

import java.util.ArrayList;

public class QuizAnswerAdapter extends RecyclerView.Adapter<QuizAnswerAdapter.ViewHolder> {
    private Context mContext;
    private ArrayList<QuizLogModel> mDataList;
    private ListItemClickListener listItemClickListener;


    public QuizAnswerAdapter(Context mContext, ArrayList<QuizLogModel> mDataList) {
        this.mContext = mContext;
        this.mDataList = mDataList;


    }

    public static class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        private TextView txtVwTitle, txtVwAnswer, txtVwScore, txtVwIndex;
        private RelativeLayout rlOptionItem, rlOptionSelectItem;
        private ImageView imgVwRight, imgVwWrong;
        /**
         * Copy of the adapter's listener taken when this holder was built; a listener set on the
         * adapter afterwards does not reach holders that already exist.
         */
        private ListItemClickListener listItemClickListener;

        public ViewHolder(View view, int viewType, ListItemClickListener listItemClickListener) {
            super(view);
            this.listItemClickListener = listItemClickListener;

            txtVwTitle = view.findViewById(R.id.txtVwTitle);
            txtVwAnswer = view.findViewById(R.id.txtVwAnswer);
            txtVwScore = view.findViewById(R.id.txtVwScore);
            txtVwIndex = (TextView) view.findViewById(R.id.txtVwIndex);
            rlOptionItem = (RelativeLayout) view.findViewById(R.id.rlOptionItem);
            rlOptionSelectItem = (RelativeLayout) view.findViewById(R.id.rlOptionSelectItem);

            imgVwRight = view.findViewById(R.id.imgVwRight);
            imgVwWrong = view.findViewById(R.id.imgVwWrong);

            // Starts with the wrong mark hidden; onBindViewHolder sets both marks on every bind,
            // so this only affects the row before its first bind.
            imgVwWrong.setVisibility(View.GONE);

            view.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            if (listItemClickListener != null) {
                listItemClickListener.onItemClick(getLayoutPosition(), view);
            }
        }
    }

    @Override
    public QuizAnswerAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.quiz_item_score_ans, parent, false);
        // The listener passed here is whatever the adapter holds at this moment, possibly null, in
        // which case taps on this row are ignored.
        QuizAnswerAdapter.ViewHolder viewHolder = new QuizAnswerAdapter.ViewHolder(view, viewType, listItemClickListener);
        return viewHolder;
    }


    @Override
    public void onBindViewHolder(QuizAnswerAdapter.ViewHolder holder, int position) {
        holder.txtVwIndex.setTypeface(FontsTypeFaceUtility.getBanglaFontTypeFace(mContext));
        // Converts the zero-based position to a one-based label, so the first row shows 1.
        holder.txtVwIndex.setText("" + (position + 1));


        // Null titles and answers are replaced with empty text so a recycled row does not keep the
        // previous row's text.
        if (mDataList.get(position).getTitle() != null) {

            holder.txtVwTitle.setText(mDataList.get(position).getTitle());
        } else {
            holder.txtVwTitle.setText("");
        }
        if (mDataList.get(position).getAnswd() != null) {

            holder.txtVwAnswer.setText(mContext.getString(R.string.quizItemAnsqer) + " " + mDataList.get(position).getAnswd());
        } else {
            holder.txtVwAnswer.setText("");
        }

        // A status of 0 shows the score label followed by 0 with the wrong mark; any other value,
        // including negatives, shows a fixed score of 2 with the right mark, not the status
        // itself.
        if (mDataList.get(position).getAnswer_status() == 0) {
            holder.txtVwScore.setText(mContext.getString(R.string.quizItemScore) + " " + mDataList.get(position).getAnswer_status());
            holder.imgVwRight.setVisibility(View.GONE);
            holder.imgVwWrong.setVisibility(View.VISIBLE);
        } else {
            holder.txtVwScore.setText(mContext.getString(R.string.quizItemScore) + " 2");

            holder.imgVwRight.setVisibility(View.VISIBLE);
            holder.imgVwWrong.setVisibility(View.GONE);
        }


    }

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
