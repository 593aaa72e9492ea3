/*
 * Shows SubMenuDataModel albums in a RecyclerView, each row built from item_audio_album.
 * onBindViewHolder splits the sub menu name on commas into up to three text lines and loads the
 * album image with Glide, showing ic_album while it loads and when the download fails. Taps go to
 * a listener that each holder copies when it is created, so setOnItemClickListener has to be
 * called first.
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

public class AudioAlbumAdapter extends RecyclerView.Adapter<AudioAlbumAdapter.ViewHolder> {

	private ListItemClickListener listItemClickListener;
	private Context mContext;
	private ArrayList<SubMenuDataModel> mDataList;


	public AudioAlbumAdapter(Context context, ArrayList<SubMenuDataModel> dataList)
	{
		mContext = context;
		mDataList = dataList;
	}

	@Override
	public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_audio_album, parent, false);

		return new ViewHolder(view, viewType, listItemClickListener);
	}

	@Override
	public void onBindViewHolder(final ViewHolder holder, final int listPosition)
	{
		// A null name skips the splitting below, so the three text fields keep their earlier text.
		String headline = mDataList.get(listPosition).getSubMenuName();

		// The sub menu name holds up to three comma-separated lines
		if(headline != null) {
			// String.split drops trailing empty parts, so "Title," gives one part and fills only
			// the title, while ",Reciter" gives two parts with an empty title.
			String[] headlineData = headline.split(",");
			// Only the fields for the parts present are written. The rest are cleared first so
			// a recycled holder shows no text from an earlier binding.
			holder.txtVwTitle.setText("");
			holder.txtVwSubTitle.setText("");
			holder.txtVwSub2Title.setText("");
			// Example: "Surah,Reciter,Part 1" fills all three lines; four or more parts hit the
			// default case and leave all three blank.
			switch (headlineData.length){

				case 1: holder.txtVwTitle.setText(headlineData[0]); break;

				case 2: holder.txtVwSubTitle.setText(headlineData[1]);
					holder.txtVwTitle.setText(headlineData[0]); break;

				case 3: holder.txtVwSub2Title.setText(headlineData[2]);
					holder.txtVwSubTitle.setText(headlineData[1]);
					holder.txtVwTitle.setText(headlineData[0]); break;

				default :
					break;
			}
		}

		// Errors thrown while starting the load are caught and show ic_default.
		try {
			Glide.with(mContext)
					.load((mDataList.get(listPosition).getImage()))
					.centerCrop()
					.placeholder(R.drawable.ic_album)
					.error(R.drawable.ic_album)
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
			// Forwards the tap with the holder's current layout position, or drops it when no
			// listener was set.
			if (listItemClickListener != null)
				listItemClickListener.onItemClick(getLayoutPosition(), view);
		}
	}

	public interface ListItemClickListener
	{
		void onItemClick(int position, View v);
	}
}
