/*
 * Binds each ContentFileListSawabDataModel to an item_ask_for_dua_grid cell with its title and a
 * centre-cropped image loaded by Glide. A click listener set through setOnItemClickListener is
 * handed to every holder when it is created, and the holder forwards taps with its layout
 * position.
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

public class AskForDuaGridAdapter extends RecyclerView.Adapter<AskForDuaGridAdapter.ViewHolder> {

	private ListItemClickListener listItemClickListener;
	private Context mContext;
	private ArrayList<ContentFileListSawabDataModel> mDataList;


	public AskForDuaGridAdapter(Context context, ArrayList<ContentFileListSawabDataModel> dataList)
	{
		mContext = context;
		mDataList = dataList;
	}

	@Override
	public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_ask_for_dua_grid, parent, false);

		// Holders keep the listener they were built with, so register it before the grid lays out
		// its first cells.
		return new ViewHolder(view, viewType, listItemClickListener);
	}

	@Override
	public void onBindViewHolder(final ViewHolder holder, final int listPosition)
	{
		String headline = mDataList.get(listPosition).getTitle();

		// When the title is null, the title is cleared so a recycled holder shows none.
		holder.txtVwTitle.setText(headline != null ? headline : "");

		// An error thrown at request time is caught and shows ic_default; a failed download shows
		// ic_pray_for_dua, which also fills the cell while loading.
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
			// A tap with no listener registered does nothing.
			if (listItemClickListener != null)
				listItemClickListener.onItemClick(getLayoutPosition(), view);
		}
	}

	/**
	 * Called with the cell's layout position and the cell view.
	 */
	public interface ListItemClickListener
	{
		void onItemClick(int position, View v);
	}
}
