/*
 * Shows each NameOfAllahaDataModel as a row with a 1-based counter, the text from getBanglaName
 * and the Arabic name, over a list it shares by reference with its caller. Taps travel from each
 * ViewHolder to the ListItemClickListener given to setOnItemClickListener. Each holder copies the
 * listener when it is created, so the listener has to be set before rows are first laid out.
 */
package com.ixronix.noor.activitys.featureactivity.nameofallaha;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.ixronix.noor.R;
import com.ixronix.noor.appdata.preferences.AppPreference;
import com.ixronix.noor.datamodel.NameOfAllahaDataModel;
import com.ixronix.noor.utility.FontsTypeFaceUtility;

import java.util.ArrayList;

public class NameOfAllahaListAdapter extends RecyclerView.Adapter<NameOfAllahaListAdapter.ViewHolder> {

    private ArrayList<NameOfAllahaDataModel> mDataList;
    private ListItemClickListener listItemClickListener;
    private Context mContext;
    public NameOfAllahaListAdapter(Context mContext,ArrayList<NameOfAllahaDataModel> mDataList) {
        this.mContext=mContext;
        // Keeps the caller's list itself rather than a copy, so later additions show up after a
        // notify call.
        this.mDataList = mDataList;

    }
    public interface ListItemClickListener {
        void onItemClick(int position, View view);
    }
    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        View view = LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.item_name_of_allaha, viewGroup, false);
        // The listener is captured at this point; a holder created before setOnItemClickListener
        // keeps null and ignores taps.
        return new ViewHolder(view, viewType,listItemClickListener);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder viewHolder, int position) {
       viewHolder.txtVwBanglaNam.setText(mDataList.get(position).getBanglaName());
        // The preference is read on every bind; when it is unset or "bn" the counter gets the
        // Bangla typeface, and other values leave the font unchanged.
        String stringBn= AppPreference.getInstance(mContext).getString("stngLangugeChange");
        if (stringBn==null||stringBn.equalsIgnoreCase("bn")){
            viewHolder.txtVwCounter.setTypeface(FontsTypeFaceUtility.getBanglaFontTypeFace(mContext));

        }
        // The counter is 1-based, so position 0 shows "1.".
        viewHolder.txtVwCounter.setText((position+1)+".");
        viewHolder.txtVwArbiNam.setText(mDataList.get(position).getArabicName());
    }

    @Override
    public int getItemCount() {
        return mDataList.size();
    }

    public  static class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private TextView txtVwBanglaNam,txtVwCounter,txtVwArbiNam;
        private ImageView ivItmImg;
        private ListItemClickListener listItemClickListener;
        public ViewHolder(@NonNull View itemView, int viewType, ListItemClickListener listItemClickListener) {
            super(itemView);
            this.listItemClickListener=listItemClickListener;
            txtVwBanglaNam = itemView.findViewById(R.id.txtVwBanglaNam);
            txtVwCounter = itemView.findViewById(R.id.txtVwCounter);
            txtVwArbiNam = itemView.findViewById(R.id.txtVwArbiNam);
            ivItmImg = itemView.findViewById(R.id.ivItmImg);

            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            // getLayoutPosition gives the row's current position in the layout, which the caller
            // uses as the list index.
            if (listItemClickListener!=null)
                listItemClickListener.onItemClick(getLayoutPosition(),view);
        }

    }
    public void setOnItemClickListener(ListItemClickListener listItemClickListener){
        this.listItemClickListener=listItemClickListener;
    }
}
