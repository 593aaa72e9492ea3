/*
 * Shows QuizOptionsModel answer options in the item_quiz_question_option layout, where each row
 * holds two alternative containers, one for the plain state and one for the selected state.
 * Binding reads each option's isSelect flag to decide which container is visible; the adapter
 * never changes that flag itself, so a click handler has to update the models and notify the
 * adapter to redraw. Taps go to the listener set through setOnItemClickListener, copied into each
 * holder at creation.
 */
package com.ixronix.noor.activitys.featureactivity.quiz.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ixronix.noor.R;
import com.ixronix.noor.activitys.featureactivity.quiz.model.QuizOptionsModel;

import java.util.ArrayList;

public class QuizQuestionAdapter extends RecyclerView.Adapter<QuizQuestionAdapter.ViewHolder> {
    private Context mContext;
    private ArrayList<QuizOptionsModel> mDataList;
    private ListItemClickListener listItemClickListener;


    public QuizQuestionAdapter(Context mContext, ArrayList<QuizOptionsModel> mDataList) {
        this.mContext = mContext;
        this.mDataList = mDataList;


    }

    public static class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        private TextView txtVwTitle,txtVwTitle2;

        private ListItemClickListener listItemClickListener;

        /**
         * Two containers for the same option; exactly one is visible after binding.
         */
        private RelativeLayout rlOptionItem,rlOptionSelectItem;

        public ViewHolder(View view, int viewType, ListItemClickListener listItemClickListener) {
            super(view);
            this.listItemClickListener = listItemClickListener;

            txtVwTitle = view.findViewById(R.id.txtVwTitle);
            txtVwTitle2 = view.findViewById(R.id.txtVwTitle2);

            rlOptionItem = (RelativeLayout) view.findViewById(R.id.rlOptionItem);
            rlOptionSelectItem = (RelativeLayout) view.findViewById(R.id.rlOptionSelectItem);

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
    public QuizQuestionAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_quiz_question_option, parent, false);
        QuizQuestionAdapter.ViewHolder viewHolder = new QuizQuestionAdapter.ViewHolder(view, viewType, listItemClickListener);
        return viewHolder;
    }


    @Override
    public void onBindViewHolder(QuizQuestionAdapter.ViewHolder holder, int position) {
        // The same title goes into both text views, matching the two containers toggled below.
        holder.txtVwTitle.setText(mDataList.get(position).getTitle());
        holder.txtVwTitle2.setText(mDataList.get(position).getTitle());



        // Each branch sets both containers, so a recycled row cannot show both or neither.
        if (mDataList.get(position).isSelect()) {
            holder.rlOptionSelectItem.setVisibility(View.VISIBLE);
            holder.rlOptionItem.setVisibility(View.GONE);
        } else {
            holder.rlOptionSelectItem.setVisibility(View.GONE);
            holder.rlOptionItem.setVisibility(View.VISIBLE);
        }


    }

    /**
     * Holders copy the listener when created, so set it before the list is first laid out; holders
     * built earlier keep a null listener.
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
