/*
 * Lists hadith titles in a RecyclerView, each row built from item_hadith with the title and a
 * numbered counter. The counter gets the Bangla typeface when the saved language preference is
 * "bn" or unset. Holders copy the click listener at creation, so it must be registered before rows
 * are built.
 */
package com.ixronix.noor.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ixronix.noor.R;
import com.ixronix.noor.appdata.preferences.AppPreference;
import com.ixronix.noor.datamodel.ContentListDataModel;
import com.ixronix.noor.utility.FontsTypeFaceUtility;

import java.util.ArrayList;

public class ContentHadithListAdapter extends RecyclerView.Adapter<ContentHadithListAdapter.ViewHolder> {

	private ListItemClickListener listItemClickListener;
	private Context mContext;
	private ArrayList<ContentListDataModel> mDataList;


	public ContentHadithListAdapter(Context context, ArrayList<ContentListDataModel> dataList)
	{
		mContext = context;
		mDataList = dataList;
	}

	@Override
	public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_hadith, parent, false);

		return new ViewHolder(view, viewType, listItemClickListener);
	}

	@Override
	public void onBindViewHolder(final ViewHolder holder, final int listPosition)
	{
		holder.txtVwTitle.setText(mDataList.get(listPosition).getTitle());

		// Two-digit, 1-based counter
		int counter = listPosition+1;
		// Position 0 shows "01", 8 shows "09" and 9 shows "10"; from position 99 the counter grows
		// to three digits, "100".
		String counterMain = "";
		if(counter<10) counterMain = "0"+counter;
		else counterMain = counter+"";
		holder.txtVwCounter.setText(counterMain);


		// Read from AppPreference on every bind, so a changed language reaches rows as they are
		// next bound.
		String language = AppPreference.getInstance(mContext).getString("stngLangugeChange");
		// A missing preference counts as "bn"; for any other language the counter's typeface is
		// not touched here.
		if(language == null || language.equalsIgnoreCase("bn")){
			holder.txtVwCounter.setTypeface(FontsTypeFaceUtility.getBanglaFontTypeFace(mContext));
		}
	}

	@Override
	public int getItemCount() {
		return mDataList.size();
	}


	public void setOnItemClickListener(ListItemClickListener itemClickListener) {
		this.listItemClickListener = itemClickListener;
	}

	public static class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
		private TextView txtVwTitle;
		private TextView txtVwCounter;

		private ListItemClickListener listItemClickListener;

		public ViewHolder(View view, int viewType, ListItemClickListener listItemClickListener) {
			super(view);
			this.listItemClickListener = listItemClickListener;

			txtVwTitle = (TextView) view.findViewById(R.id.txtVwTitle);
			txtVwCounter = (TextView) view.findViewById(R.id.txtVwCounter);

			view.setOnClickListener(this);
		}

		@Override
		public void onClick(View view)
		{
			// Sends the layout position of the tapped row; nothing happens without a listener.
			if (listItemClickListener != null)
				listItemClickListener.onItemClick(getLayoutPosition(), view);
		}
	}

	public interface ListItemClickListener
	{
		void onItemClick(int position, View v);
	}
}
