/*
 * Fills a bottom menu RecyclerView from MainMenuDataModel items, binding each to an
 * item_bottom_menu cell with its name and icon. Menu ids "-1" and "-3" get icons decoded from
 * resources, and other items load their menu image with Glide, showing ic_default while loading or
 * on failure. Holders copy the click listener when created, so setOnItemClickListener must be
 * called before the list shows.
 */
package com.ixronix.noor.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.ixronix.noor.R;
import com.ixronix.noor.datamodel.MainMenuDataModel;

import java.util.ArrayList;

public class BottomMainMenuAdapter extends RecyclerView.Adapter<BottomMainMenuAdapter.ViewHolder> {

	private ListItemClickListener listItemClickListener;
	private Context mContext;
	private ArrayList<MainMenuDataModel> mDataList;


	public BottomMainMenuAdapter(Context context, ArrayList<MainMenuDataModel> dataList)
	{
		mContext = context;
		mDataList = dataList;
	}

	@Override
	public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_bottom_menu, parent, false);

		return new ViewHolder(view, viewType, listItemClickListener);
	}

	@Override
	public void onBindViewHolder(final ViewHolder holder, final int listPosition)
	{
		// The name is set before the icon work, so it stays even when the icon step fails.
		holder.txtVwTitle.setText(mDataList.get(listPosition).getMenuName());

		// Ids are compared as strings; a null id makes equals throw inside this try, so the item
		// goes to the catch and shows ic_default.
		try {
			// Menu ids "-1" and "-3" use local icons; all others load their image remotely
			if(mDataList.get(listPosition).getMenuId().equals("-1")){
				// Decodes the resource into a new bitmap on every bind.
				Bitmap bitmap = BitmapFactory.decodeResource(mContext.getResources(), R.drawable.ic_subscription);
				holder.ivItmImg.setImageBitmap(bitmap);
			}

			else if(mDataList.get(listPosition).getMenuId().equals("-3")){
				Bitmap bitmap = BitmapFactory.decodeResource(mContext.getResources(), R.drawable.ic_update);
				holder.ivItmImg.setImageBitmap(bitmap);
			}

			else{
				Log.d("menuImage",""+mDataList.get(listPosition).getMenuImage());
				Glide.with(mContext)
						.load((mDataList.get(listPosition).getMenuImage()))
						.centerCrop()
						.placeholder(R.drawable.ic_default)
						.error(R.drawable.ic_default)
						.crossFade()
						.into(holder.ivItmImg);
			}



		} catch (Exception exp) {
			// Covers a null id and errors thrown while starting a Glide load.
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
		private ImageView ivItmImg;

		private ListItemClickListener listItemClickListener;

		public ViewHolder(View view, int viewType, ListItemClickListener listItemClickListener) {
			super(view);
			this.listItemClickListener = listItemClickListener;

			txtVwTitle = (TextView) view.findViewById(R.id.txtVwTitle);
			ivItmImg = (ImageView) view.findViewById(R.id.ivItmImg);

			view.setOnClickListener(this);
		}

		@Override
		public void onClick(View view)
		{
			// Passes the tapped cell's layout position and view; with no listener the tap is
			// ignored.
			if (listItemClickListener != null)
				listItemClickListener.onItemClick(getLayoutPosition(), view);
		}
	}

	public interface ListItemClickListener
	{
		void onItemClick(int position, View v);
	}
}
