/*
 * Shows a one-column list built from the serialized page models, where tapping a row asks the host
 * activity to switch its pager to that row's stored page index. A text view in the same layout
 * opens a mail app addressed to the writer. The list must be supplied through newInstance; without
 * it, the view comes up empty and has no click handlers.
 */
package com.ixronix.noor.activitys.featureactivity.quranLurn27;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ixronix.noor.R;

import java.util.ArrayList;

public class Quran27HourIndexFragment extends Fragment {
    private Context mContext;
    private ArrayList<QrnPageModel> mResponseData ;
    private RecyclerView mRecycleVSubMenu;
    private RecyclerView.Adapter mDataAdapter;
    private GridLayoutManager mLayoutManager;

    private TextView txtVwWriterEmail;

    /**
     * Wraps the page list as one serializable argument under "hourIndex".
     */
    public static Quran27HourIndexFragment newInstance(ArrayList<QrnPageModel> qrnPageModels) {
        Quran27HourIndexFragment fragment = new Quran27HourIndexFragment();
        Bundle args = new Bundle();
        args.putSerializable("hourIndex", qrnPageModels);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This is an unchecked cast. If the argument is missing, mResponseData stays null, and
        // onCreateView skips the adapter and the listeners.
        mResponseData = (ArrayList<QrnPageModel>) getArguments().getSerializable("hourIndex");
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.item_qrnlrn27_hour_list, container, false);
        mContext = getContext();

        if(mResponseData != null ) {
        mDataAdapter = new HourListAdapter(mContext, mResponseData);

        mRecycleVSubMenu = rootView.findViewById(R.id.mRecycle);
        // A span count of 1 makes the grid behave as a plain vertical list.
        mLayoutManager = new GridLayoutManager(mContext, 1);
        mRecycleVSubMenu.setLayoutManager(mLayoutManager);
        mRecycleVSubMenu.setAdapter(mDataAdapter);

        txtVwWriterEmail = rootView.findViewById(R.id.txtVwWriterEmail);

        // This must run after the adapter and txtVwWriterEmail are assigned, because listener uses
        // both.
        listener();
        }

        return rootView;
    }

    private void listener() {
        ((HourListAdapter)mDataAdapter).setOnItemClickListener(new HourListAdapter.ListItemClickListener() {
            @Override
            public void onItemClick(int clickItemPosition, View itemView) {
               gotoPagerPosition(clickItemPosition);
            }
        });

        txtVwWriterEmail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openEmail("writer@mail.example", "", "");
            }
        });
    }

    /**
     * The clicked row position is translated through the model's getIndex rather than used
     * directly. For example, if row 2 holds index 14, the pager switches to page 14. The cast
     * requires the host to be QrnLrn27Activity.
     */
    private void gotoPagerPosition(int clickItemPosition) {
        int index = mResponseData.get(clickItemPosition).getIndex();

        Log.d("qrnIndex", "position: "+clickItemPosition + ", goto pager index " + index);

        QrnLrn27Activity qrnLrn2Activity = (QrnLrn27Activity) getActivity();
        qrnLrn2Activity.pageSwitch(index);
    }

    /**
     * Builds a mailto URI for the recipient, with the subject and body passed as extras. If no app
     * can handle the intent, the ActivityNotFoundException is swallowed and the tap does nothing.
     */
    private void openEmail(String to, String subject, String text) {
        try {
            Intent emailIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("mailto:" + to));
            emailIntent.putExtra(Intent.EXTRA_SUBJECT, "" + subject);
            emailIntent.putExtra(Intent.EXTRA_TEXT, "" + text);
            startActivity(emailIntent);
        } catch (ActivityNotFoundException ex) {
        }
    }

}
