/*
 * Final page of the splash slider. It reuses the shared item_splash_slider layout and only makes
 * its llDone section visible. newInstance puts the SplashModel into the arguments under "dataObj",
 * onCreate reads it back, and onCreateView inflates the layout.
 */
package com.ixronix.noor.activitys.featureactivity.slide_splash;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;

import com.ixronix.noor.R;
import com.ixronix.noor.activitys.featureactivity.home.MainActivity;

public class SplashDoneFragment extends Fragment {

    private Intent intent;
    private Context mContext;
    private SplashModel homeBillboardModel;

    /**
     * The model is stored as a Serializable argument, so it is restored with the fragment when the
     * system recreates it.
     */
    public static SplashDoneFragment newInstance(int page, SplashModel dataObject) {
        SplashDoneFragment fragmentFirst = new SplashDoneFragment();
        Bundle args = new Bundle();
        args.putSerializable("dataObj", dataObject);
        fragmentFirst.setArguments(args);
        return fragmentFirst;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Requires creation through newInstance; otherwise getArguments returns no bundle to read
        // from.
        homeBillboardModel = (SplashModel) getArguments().getSerializable("dataObj");
    }

    // Inflate the view for the fragment based on layout XML
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // attachToRoot is false because the hosting container attaches the returned view itself.
        View view = inflater.inflate(R.layout.item_splash_slider, container,
                false);
        mContext = getContext();
        LinearLayout llDone = view.findViewById(R.id.llDone);
        llDone.setVisibility(View.VISIBLE);
        String fileId = homeBillboardModel.getId();
        return view;
    }

    /**
     * Builds a MainActivity intent carrying switchToFeature set to true, plus the model's title
     * and id.
     */
    private Intent getIntent(SplashModel splashModel) {
        Intent intent = new Intent(mContext, MainActivity.class);
        intent.putExtra("switchToFeature", true);
        intent.putExtra("toolBarTitle", splashModel.getTitle());
        intent.putExtra("contentFileSawabId", splashModel.getId());
        return intent;
    }
}
