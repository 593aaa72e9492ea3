/*
 * Lists SubMenuDataModel entries as item_islamic_video rows in a RecyclerView, splitting each
 * entry's sub-menu name on commas into up to three text lines and loading its image with Glide.
 * The list passed to the constructor is read in place for the row count and for each bind. A
 * handler stored by setOnItemClickListener is handed to every holder created after it is set. A
 * row click passes that holder's layout position and the row view to it.
 */
package com.ixronix.noor.adapter;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.ixronix.noor.R;
import com.ixronix.noor.datamodel.SubMenuDataModel;

import java.util.ArrayList;

public class IslamicVideoAdapter extends RecyclerView.Adapter<IslamicVideoAdapter.ViewHolder> {


    /// variables
    private Context mContext;
    private ArrayList<SubMenuDataModel> mDataList;
    private ListItemClickListener listItemClickListener;


    public IslamicVideoAdapter(Context context, ArrayList<SubMenuDataModel> data) {
        this.mContext = context;
        this.mDataList = data;
    }

    public interface ListItemClickListener {
        void onItemClick(int position, View view);
    }

    public static class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private TextView txtVwTitle,
                txtVwSubTitle,
                txtVwSub2Title;
        private ListItemClickListener listItemClickListener;
        private ImageView ivItmImg;

        public ViewHolder(View view, int vType, ListItemClickListener _listItemClickListener) {

            super(view);
            this.listItemClickListener = _listItemClickListener;
            txtVwTitle = (TextView) view.findViewById(R.id.txtVwTitle);
            txtVwSubTitle = (TextView) view.findViewById(R.id.txtVwSubTitle);
            txtVwSub2Title = (TextView) view.findViewById(R.id.txtVwSub2Title);
            ivItmImg = (ImageView) view.findViewById(R.id.ivItmImg);
            view.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            if (listItemClickListener != null) {
                listItemClickListener.onItemClick(getLayoutPosition(), v);
            }
        }
    }

    @Override
    public IslamicVideoAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        IslamicVideoAdapter.ViewHolder vh;
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_islamic_video, parent, false);
        vh = new IslamicVideoAdapter.ViewHolder(v, viewType, listItemClickListener);
        return vh;
    }

    @Override
    public void onBindViewHolder(IslamicVideoAdapter.ViewHolder holder, int position) {
        // path holds the sub-menu name, whose comma-separated parts become the title, the subtitle
        // and the second subtitle.
        String path = mDataList.get(position).getSubMenuName();
        // All three lines are cleared first because holders are recycled; without this, a row
        // whose name has fewer parts would still show lines from the entry bound before it.
        holder.txtVwTitle.setText("");
        holder.txtVwSubTitle.setText("");
        holder.txtVwSub2Title.setText("");
        // When the name is null the text lines stay empty, but the image is still loaded.
        if(path!=null) {
            // String.split drops trailing empty parts, so "A,B," gives two parts and fills the
            // title and subtitle, while "A,,C" gives three parts with an empty subtitle.
            String[] tmps = path.split(",");
            int len = tmps.length;
            switch (len) {
                case 1:
                    holder.txtVwTitle.setText(tmps[0]);
                    break;
                case 2:
                    holder.txtVwSubTitle.setText(tmps[1]);
                    holder.txtVwTitle.setText(tmps[0]);
                    break;
                case 3:
                    holder.txtVwSub2Title.setText(tmps[2]);
                    holder.txtVwSubTitle.setText(tmps[1]);
                    holder.txtVwTitle.setText(tmps[0]);
                    break;
                // Four or more parts match no case, so all three lines stay empty; for example,
                // "A,B,C,D" shows no text at all.
                default:
                    break;
            }
        }

        // Only exceptions thrown while the request is set up fall back to ic_default; otherwise
        // Glide shows ic_album while the image loads and again if the load fails.
        try {

            Glide
                    .with(mContext)
                    .load(mDataList.get(position).getImage())
                    .centerCrop()
                    .placeholder(R.drawable.ic_album)
                    .error(R.drawable.ic_album)
                    .crossFade()
                    .into(holder.ivItmImg);


        }catch (Exception ex){
            Log.d("test", "icon excep: "+ex.toString());
            holder.ivItmImg.setImageResource(R.drawable.ic_default);
        }
    }

    public void setOnItemClickListener(ListItemClickListener listItemClickListener) {
        this.listItemClickListener = listItemClickListener;

    }

    @Override
    public int getItemCount() {
        return mDataList.size();
    }
}
