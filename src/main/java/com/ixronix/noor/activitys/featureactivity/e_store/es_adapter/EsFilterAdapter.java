/*
 * Shows filter items held in an ArraySet as rows with a title and a checkbox. The set is read by
 * index with valueAt, so row order is the set's own index order, which need not be the order in
 * which items were added. Taps on the checkbox and taps on the rest of the row go to two separate
 * listeners, and each listener is given the row position.
 */
package com.ixronix.noor.activitys.featureactivity.e_store.es_adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.collection.ArraySet;
import androidx.recyclerview.widget.RecyclerView;

import com.ixronix.noor.R;
import com.ixronix.noor.activitys.featureactivity.e_store.es_model.EsFilterItemModel;

public class EsFilterAdapter extends RecyclerView.Adapter<EsFilterAdapter.ViewHolder> {
    private Context mContext;
    /**
     * The caller's set is stored by reference, so after adding or removing items
     * notifyDataSetChanged must be called on this adapter for the rows to match.
     */
    private ArraySet<EsFilterItemModel> mDataSet;
    private ListItemClickListener listItemClickListener;
    /**
     * Both listeners are captured when a view holder is created, so set them before the list is
     * first laid out; holders made earlier keep null listeners and drop taps.
     */
    private ListItemCheckBoxClickListener listItemCheckBoxClickListener;

    public EsFilterAdapter(Context context, ArraySet<EsFilterItemModel> dataSet){
        mContext = context;
        mDataSet = dataSet;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.es_item_filter, parent, false);
        ViewHolder vh = new ViewHolder(view, viewType, listItemClickListener, listItemCheckBoxClickListener);
        return vh;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        String text =  mDataSet.valueAt(position).getTitle();
        // A null title clears the text view.
        if(text != null){
            holder.txtVwTitle.setText(text);
        }else{
            holder.txtVwTitle.setText("");
        }
    }

    public void setOnItemClickListener(ListItemClickListener listener){
        listItemClickListener = listener;
    }
    public void setOnItemCheckBoxClickListener(ListItemCheckBoxClickListener listener){
        listItemCheckBoxClickListener = listener;
    }

    @Override
    public int getItemCount() {
        return mDataSet.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder implements  View.OnClickListener{
        private ListItemClickListener listItemClickListener;
        private ListItemCheckBoxClickListener listItemCheckBoxClickListener;

        private TextView txtVwTitle;
        private CheckBox cbIselected;

        public ViewHolder(View itemView, int viewType, ListItemClickListener listener, ListItemCheckBoxClickListener checkBoxClickListener) {
            super(itemView);
            this.listItemClickListener = listener;
            this.listItemCheckBoxClickListener = checkBoxClickListener;

            txtVwTitle = (TextView)itemView.findViewById(R.id.txtVwTitle);
            cbIselected = (CheckBox)itemView.findViewById(R.id.checkBox);

            // The checkbox gets its own click listener, so its taps reach onClick with the
            // checkbox as the view instead of the whole row.
            cbIselected.setOnClickListener(this);
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // A click on the checkbox goes to the checkbox listener along with the checkbox
            // itself, so the caller can read its checked state. Any other click came from the row
            // view.
            if(v.equals(cbIselected)){
                if (listItemCheckBoxClickListener != null){
                    listItemCheckBoxClickListener.onItemClick(getLayoutPosition(), cbIselected);
                }
            }else{
                //layout click listener
                if (listItemClickListener != null){
                    listItemClickListener.onItemClick(getLayoutPosition(), v);
                }
            }

        }
    }

    public interface ListItemClickListener{
        void onItemClick(int position, View view);
    }

    public interface ListItemCheckBoxClickListener{
        void onItemClick(int position, CheckBox checkBox);
    }
}
