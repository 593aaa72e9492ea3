/*
 * Shows one home billboard page with only its image and a tap target. newInstance packs the model
 * into the arguments, onCreate reads it back, and onCreateView loads the image with Glide and
 * makes the feature row open MainActivity from the home package. The spinner here is a local of
 * onCreateView that the Glide listener captures, so only view creation and that load touch it.
 */
package com.ixronix.noor.activitys.featureactivity.home2020;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.SystemClock;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.fragment.app.Fragment;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.ixronix.noor.R;
import com.ixronix.noor.activitys.featureactivity.home.MainActivity;
import com.ixronix.noor.datamodel.HomeBillboardModel;

/**
 * Billboard page without share or banner. A tap opens MainActivity on this feature.
 */
public class FeatureFragment extends Fragment {

    private HomeBillboardModel homeBillboardModel;
    private Context mContext;
    private Intent intent;

    public FeatureFragment() {
        // Required empty public constructor
    }

    /**
     * Creates the fragment with the given billboard data.
     *
     * @param f           position, not used
     * @param homeFeature billboard data shown by this fragment
     */
    public static FeatureFragment newInstance(int f, HomeBillboardModel homeFeature) {
        FeatureFragment objFragment = new FeatureFragment();

        Bundle args = new Bundle();
        // onCreate reads the model back under this same dataObj key.
        args.putSerializable("dataObj", homeFeature);

        objFragment.setArguments(args);

        return objFragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Works only if the fragment was built by newInstance, the one place shown that stores
        // dataObj.
        homeBillboardModel = (HomeBillboardModel) getArguments().getSerializable("dataObj");

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        View rootView = inflater.inflate(
                R.layout.item_home_feature, container, false);

        mContext = getContext();

        ImageView imgFeature = rootView.findViewById(R.id.imgFeature);

        String menu = homeBillboardModel.getMenuId();
        ProgressBar progressBarBillboard = rootView.findViewById(R.id.progressBarBillboard);
        progressBarBillboard.setVisibility(View.VISIBLE);
        if (true) {
            LinearLayout llFeatureLow = rootView.findViewById(R.id.llFeature);

            // The spinner is hidden on success or failure; returning false lets Glide put the
            // result into imgFeature as usual.
            Glide.with(mContext)
                    .load(homeBillboardModel.getImg())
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

            // The no-argument constructor gives this listener a 2500 ms debounce between launches.
            llFeatureLow.setOnClickListener(new CustomClickListener() {
                @Override
                public void performClick(View v) {
                    mContext.startActivity(getIntent(homeBillboardModel));
                }
            });
        }

        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Ignores taps that come within defaultInterval milliseconds of the last accepted one.
     * Example: after a tap accepted at 5,000 ms, taps at 6,000 and 7,400 are dropped (2,400 <
     * 2,500) and one at 7,600 runs performClick.
     */
    abstract class CustomClickListener implements View.OnClickListener {
        private long lastTimeClicked = 0;
        protected int defaultInterval;

        public CustomClickListener(int minInterval) {
            defaultInterval = minInterval;
        }

        public CustomClickListener() {
            this(2500);
        }

        public abstract void performClick(View v);

        @Override
        public void onClick(View v) {
            if (SystemClock.elapsedRealtime() - lastTimeClicked < defaultInterval) {
                return;
            }
            // Set only when a tap is accepted, so a burst of rejected taps does not lengthen the
            // wait.
            lastTimeClicked = SystemClock.elapsedRealtime();
            performClick(v);
        }
    }

    /**
     * Uses the same extra keys as the other billboard fragment, but targets MainActivity.
     */
    private Intent getIntent(HomeBillboardModel homeBillboardModel) {

        // Built from the fragment's context; the extras are the switchToFeature flag, the name as
        // toolBarTitle and the menu id as contentFileSawabId.
        Intent intent = new Intent(mContext, MainActivity.class);

        intent.putExtra("switchToFeature", true);
        intent.putExtra("toolBarTitle", homeBillboardModel.getName());
        intent.putExtra("contentFileSawabId", homeBillboardModel.getMenuId());

        return intent;
    }
}
