/*
 * Renders a list of strings as alternating ListView rows: even positions hold a line shown in an
 * Arabic typeface and odd positions hold plain text. The strings are copied into mStringArray when
 * the adapter is built, and getView reads row text from that array while reading font sizes and
 * the language setting from AppPreference on each call. Even rows split their string on '#' to
 * fill a small view and the Arabic view; odd rows hide the small view and show the string as is.
 */
package com.ixronix.noor.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.ixronix.noor.R;
import com.ixronix.noor.appdata.preferences.AppPreference;

import java.util.ArrayList;

public class SuraDetailsAdapter extends ArrayAdapter<String> {
    private final Context context;
    private final ArrayList<String> values;
    private Typeface arabicFont,banglaFont;
    private String[] mStringArray;

    public SuraDetailsAdapter(Context context, ArrayList<String> resultP) {
        super(context, R.layout.list_item_qurqn_sura_layout, resultP);

        this.context = context;
        this.values = resultP;
        mStringArray = new String[values.size()];
        // toArray fills a new array, so mStringArray is a snapshot of the list as it was at
        // construction.
        mStringArray = values.toArray(mStringArray);
        // Both typefaces are loaded once here and shared by every row, since createFromAsset reads
        // the font file on each call.
        arabicFont = Typeface.createFromAsset(context.getAssets(), "font/al_majeed_quranic_font_shiped.ttf");
        banglaFont = Typeface.createFromAsset(context.getAssets(), "font/kongshomj.ttf");
    }
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View rowView = inflater.inflate(R.layout.list_item_qurqn_sura_layout, parent, false);
        TextView namesAyet = (TextView) rowView.findViewById(R.id.ayetTextView);
        TextView namesTextView = (TextView) rowView.findViewById(R.id.nameTextView);
        TextView namesTextView2 = (TextView) rowView.findViewById(R.id.nameTextView2);
        int arbTextFntSize=26;
        int bnTextFntSize=16;
        // If the first read throws, both sizes keep their defaults; if only the second throws, the
        // catch resets the already read Arabic size to 26 and the other stays at 16.
        try{
             arbTextFntSize=AppPreference.getInstance(context).getInteger("quranFontSizeA");
             bnTextFntSize=AppPreference.getInstance(context).getInteger("quranFontSizeB");
        }catch (Exception e){
            arbTextFntSize=26;
        }
        if (position % 2 == 0) {
            namesTextView.setTypeface(arabicFont);
            namesTextView.setTextSize(arbTextFntSize);
            namesTextView.setTextColor(context.getResources().getColor(R.color.colorPrimaryDark));

            String tmpMkNew=mStringArray[position];
            // For a string such as "a#b", index 0 ("a") goes to the small view and index 1 ("b")
            // to the Arabic view.
            String[] ayetAry =tmpMkNew.split("#");
            String langStr= AppPreference.getInstance(context).getString("stngLangugeChange");
            // The Bangla typeface is set on the small view only for a missing setting or "bn";
            // otherwise it keeps its layout default.
            if(langStr==null||langStr.equalsIgnoreCase("bn")) {
                namesAyet.setTypeface(banglaFont);
            }
            try{
                namesAyet.setText(ayetAry[0]+"");
                namesTextView.setText(ayetAry[1]+"");
            }catch (Exception e){
                namesTextView.setText(""+ mStringArray[position]);
            }

        }
        else {
            // Odd rows hide the small view and use the second size setting; no typeface is set on
            // them here.
            namesAyet.setVisibility(View.GONE);
            namesTextView.setTextSize(bnTextFntSize);
            namesTextView.setTextColor(context.getResources().getColor(R.color.colorBlack));
            namesTextView.setText(mStringArray[position]);
        }
        return rowView;
    }

}
