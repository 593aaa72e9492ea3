/*
 * Shows one name's details on a pager page. newInstance stores the data model in the arguments
 * bundle, onCreate reads it back, and onCreateView fills four text views from it.
 */
package com.ixronix.noor.activitys.featureactivity.nameofallaha;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.ixronix.noor.R;
import com.ixronix.noor.datamodel.NameOfAllahaDataModel;

public class DetailsFragment extends Fragment {

    // Store instance variables
    private NameOfAllahaDataModel nameOfAllahaDataModel;

    // newInstance constructor for creating fragment with arguments
    public static DetailsFragment newInstance(int page, NameOfAllahaDataModel nameOfAllahaDataModel) {
        DetailsFragment fragmentFirst = new DetailsFragment();
        Bundle args = new Bundle();
        // Keeping the model in the arguments lets a recreated fragment get the same data; the
        // model must be Serializable for this, and the page number is not stored.
        args.putSerializable("dataObj", nameOfAllahaDataModel);
        fragmentFirst.setArguments(args);
        return fragmentFirst;
    }

    // Store instance variables based on arguments passed
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs before onCreateView, so the model is set by the time the text views are filled.
        nameOfAllahaDataModel = (NameOfAllahaDataModel) getArguments().getSerializable("dataObj");
    }

    // Inflate the view for the fragment based on layout XML
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.item_name_details_pager, container, false);
        TextView txtVwArbiNm=view.findViewById(R.id.txtVwArbiNm);
        TextView txtVwPrnsin=view.findViewById(R.id.txtVwPrnsin);
        TextView txtVwBnOrtho=view.findViewById(R.id.txtVwBnOrtho);
        TextView txtVwDescription=view.findViewById(R.id.txtVwDescription);
        txtVwArbiNm.setText(nameOfAllahaDataModel.getArabicName());
        txtVwPrnsin.setText(nameOfAllahaDataModel.getBanglaName());
        txtVwBnOrtho.setText(nameOfAllahaDataModel.getNameMining());
        txtVwDescription.setText(nameOfAllahaDataModel.getFazilot());
        return view;
    }
}
