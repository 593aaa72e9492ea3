/*
 * Binds ContentFileListSawabDataModel items to item_ask_for_dua rows in a RecyclerView, setting
 * the title and loading the image link with Glide. Clicks reach the listener registered through
 * setOnItemClickListener, which each holder copies when it is created.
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
import com.ixronix.noor.datamodel.ContentFileListSawabDataModel;

import java.util.ArrayList;

public class AskForDuaAdapter extends RecyclerView.Adapter<AskForDuaAdapter.ViewHolder> {

	private ListItemClickListener listItemClickListener;
	private Context mContext;
	private ArrayList<ContentFileListSawabDataModel> mDataList;


	public AskForDuaAdapter(Context context, ArrayList<ContentFileListSawabDataModel> dataList)
	{
		mContext = context;
		mDataList = dataList;
	}

	@Override
	public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_ask_for_dua, parent, false);

		// The current listener is copied into the holder here, so setOnItemClickListener must run
		// before the RecyclerView creates holders; holders made earlier keep the listener they
		// got.
		return new ViewHolder(view, viewType, listItemClickListener);
	}

	@Override
	public void onBindViewHolder(final ViewHolder holder, final int listPosition)
	{
		String headline = mDataList.get(listPosition).getTitle();

		// A null title clears whatever text a recycled holder already shows.
		if(headline != null) holder.txtVwTitle.setText(headline);
		else holder.txtVwTitle.setText("");

		// The catch covers only errors thrown while starting the load, which fall back to
		// ic_default; a failed download shows ic_pray_for_dua through the error drawable instead.
		try {
			Glide.with(mContext)
					.load((mDataList.get(listPosition).getImgLink()))
					.centerCrop()
					.placeholder(R.drawable.ic_pray_for_dua)
					.error(R.drawable.ic_pray_for_dua)
					.crossFade()
					.into(holder.ivItmImg);

		} catch (Exception exp) {
			Log.d("test", "icon excep: "+exp.toString());
			holder.ivItmImg.setImageResource(R.drawable.ic_default);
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
		private TextView txtVwSubTitle;
		private TextView txtVwSub2Title;
		private ImageView ivItmImg;

		private ListItemClickListener listItemClickListener;

		public ViewHolder(View view, int viewType, ListItemClickListener listItemClickListener) {
			super(view);
			this.listItemClickListener = listItemClickListener;

			txtVwTitle = (TextView) view.findViewById(R.id.txtVwTitle);
			txtVwSubTitle = (TextView) view.findViewById(R.id.txtVwSubTitle);
			txtVwSub2Title = (TextView) view.findViewById(R.id.txtVwSub2Title);
			ivItmImg = (ImageView) view.findViewById(R.id.ivItmImg);

			view.setOnClickListener(this);
		}

		@Override
		public void onClick(View view)
		{
			// getLayoutPosition gives the row's position in the current layout; with no listener
			// set the click is ignored.
			if (listItemClickListener != null)
				listItemClickListener.onItemClick(getLayoutPosition(), view);
		}
	}

	/**
	 * Receives the tapped row's position and its item view.
	 */
	public interface ListItemClickListener
	{
		void onItemClick(int position, View v);
	}
}
