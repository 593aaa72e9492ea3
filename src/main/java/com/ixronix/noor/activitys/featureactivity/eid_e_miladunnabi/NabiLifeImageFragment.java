/*
 * Displays one page of the NabiLifeActivity pager. The model reaches it through the argument
 * bundle under "dataObj", so instances must be created through newInstance, because onCreate reads
 * the model back from those arguments.
 */
package com.ixronix.noor.activitys.featureactivity.eid_e_miladunnabi;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.fragment.app.Fragment;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.ixronix.noor.R;
import com.ixronix.noor.activitys.featureactivity.home.MainActivity;
import com.ixronix.noor.datamodel.ContentFileDetailsList;

/**
 * Shows the image of one ContentFileDetailsList item and a spinner until Glide's load ends. A tap
 * opens the feature whose menu id is the item's id.
 */
public class NabiLifeImageFragment extends Fragment {

    private ContentFileDetailsList homeBillboardModel;
    private ImageView imgFeature;
    private Context mContext;

    public static NabiLifeImageFragment newInstance(ContentFileDetailsList homeBillboardModel) {

        NabiLifeImageFragment nabiLifeImageFragment = new NabiLifeImageFragment();
        // Supply the data object as an argument.
        Bundle args = new Bundle();
        // putSerializable requires the model to be Serializable; the bundle lets the model be
        // restored if the framework recreates the fragment.
        args.putSerializable("dataObj", homeBillboardModel);
        nabiLifeImageFragment.setArguments(args);
        return nabiLifeImageFragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getArguments is null for an instance made without newInstance, so this line depends on
        // the factory having been used.
        homeBillboardModel = (ContentFileDetailsList) getArguments().getSerializable("dataObj");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.slide_nabi_life, container, false);
        mContext = getContext();
        imgFeature = view.findViewById(R.id.imgFeature);
        ProgressBar progressBarBillboard = view.findViewById(R.id.progressBarBillboard);
        progressBarBillboard.setVisibility(View.VISIBLE);
        // Both listener callbacks only hide the spinner and return false, which leaves Glide to
        // apply the loaded image or its failure handling itself.
        Glide.with(mContext)
                .load(homeBillboardModel.getImgLink())
                .listener(new RequestListener<String, GlideDrawable>() {
                    @Override
                    public boolean onException(Exception e, String model, Target<GlideDrawable> target, boolean isFirstResource) {
                        progressBarBillboard.setVisibility(View.GONE);
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(GlideDrawable resource, String model, Target<GlideDrawable> target, boolean isFromMemoryCache, boolean isFirstResource) {
                        progressBarBillboard.setVisibility(View.GONE);
                        return false;
                    }
                })
                .into(imgFeature);
        // Uses the host context captured in onCreateView to start the activity built by getIntent.
        imgFeature.setOnClickListener(v -> mContext.startActivity(getIntent(homeBillboardModel)));

        return view;
    }

    private Intent getIntent(ContentFileDetailsList homeBillboardModel) {
        // The "toolBarTitle" and "contentFileSawabId" keys are the same ones EidMilanbiActivity
        // and NabiLifeActivity read from their launching intents.
        Intent mIntent = new Intent(mContext, MainActivity.class);
        mIntent.putExtra("switchToFeature", true);
        mIntent.putExtra("toolBarTitle", homeBillboardModel.getTitle());
        mIntent.putExtra("contentFileSawabId", homeBillboardModel.getId());
        return mIntent;
    }

}
