/*
 * Adapts a list of RojaTimeModel rows to an AdapterView, one list_roja row per day with index,
 * day, date, sahri and iftar, and highlights one row as today. The constructor turns the passed
 * today index into the row position to highlight. getView reuses row views through a tag-held
 * ViewHolder and picks each row's background by comparing its position with that result.
 */
package com.ixronix.noor.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixronix.noor.R;
import com.ixronix.noor.datamodel.RojaTimeModel;

import java.util.ArrayList;

public class RojaAdapter extends BaseAdapter {

    private LayoutInflater layoutInflater;
    private Context context;
    private ArrayList<RojaTimeModel> listData;
    private int todaIndex;

    public RojaAdapter(Context context, ArrayList<RojaTimeModel> listData, int todaIndex) {
        this.listData = listData;
        this.context = context;
        layoutInflater = LayoutInflater.from(context);
        this.todaIndex = todaIndex;

        // Converts the given index: it is negated and reduced by 1, and a result above 30 is
        // negated again so it matches no row. Examples: -5 gives 4, so row 4 is highlighted; 3
        // gives -4 and -40 gives -39, both negative, so no row is highlighted.
        this.todaIndex = this.todaIndex * -1;
        this.todaIndex = this.todaIndex - 1;
        if (this.todaIndex > 30) {
            this.todaIndex = this.todaIndex * -1;
        }

    }

    @Override
    public int getCount() {
        return listData.size();
    }

    @Override
    public Object getItem(int position) {
        // Unlike getItem in some sibling adapters, this returns the actual model, and the id is
        // simply the position.
        return listData.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        ViewHolder holder;
        if (convertView == null) {

            convertView = layoutInflater.inflate(R.layout.list_roja, null);
            holder = new ViewHolder();

            holder.rjaLst_imageView4 = (ImageView) convertView.findViewById(R.id.rja_imageView4);
            holder.rjaLstNong = (TextView) convertView.findViewById(R.id.rjaLstNong);
            holder.rjaLst_textView = (TextView) convertView.findViewById(R.id.rja_textView);
            holder.rjaLst_textView2 = (TextView) convertView.findViewById(R.id.rja_textView2);
            holder.rjaLst_textView3 = (TextView) convertView.findViewById(R.id.rja_textView3);
            holder.rjaLst_textView4 = (TextView) convertView.findViewById(R.id.rja_textView4);

            holder.rl_bg = (RelativeLayout) convertView.findViewById(R.id.rl_bg);

            convertView.setTag(holder);

        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // The first row's index carries an asterisk after it.
        if (position == 0) {
            holder.rjaLstNong.setText(listData.get(position).getIndex() + "*");
        } else {
            holder.rjaLstNong.setText("" + listData.get(position).getIndex());
        }
        holder.rjaLst_textView.setText(listData.get(position).getDay());
        holder.rjaLst_textView2.setText(listData.get(position).getDate());

        // Times are shown as stored, with any am/pm text kept.
        holder.rjaLst_textView3.setText(listData.get(position).getSahri());
        holder.rjaLst_textView4.setText(listData.get(position).getIftar());

        // Both backgrounds are set explicitly, so a recycled view that showed today's highlight is
        // reset for other rows.
        if (position == todaIndex) {
            holder.rl_bg.setBackgroundResource(R.drawable.bg_roja_select_a);
        } else {
            holder.rl_bg.setBackgroundResource(R.drawable.btn_blue_trans);
        }


        return convertView;
    }
    static class ViewHolder {
        private ImageView rjaLst_imageView4;
        private TextView rjaLstNong, rjaLst_textView, rjaLst_textView2, rjaLst_textView3, rjaLst_textView4;
        private RelativeLayout rl_bg;
    }
}
