/*
 * Shows one home billboard as a fragment page. newInstance puts the model in the argument bundle,
 * onCreate reads it back, and onCreateView loads its image with Glide, may set up a sized banner
 * ad and wires two taps. Tapping the share row passes the image path to ImageUtility for a bitmap
 * and hands a local URI to a system share chooser. Tapping the feature row opens MainActivity with
 * the billboard's name and menu id. The image load and the share flow both show and hide the
 * progress bar field, so onCreateView must run before either of them.
 */
package com.ixronix.noor.activitys.featureactivity.home;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.SystemClock;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.ixronix.noor.R;
import com.ixronix.noor.datamodel.HomeBillboardModel;
import com.ixronix.noor.networkmodule.network.NetworkUtility;
import com.ixronix.noor.utility.ImageUtility;
import com.ixronix.noor.utility.NoorAdParser;

public class FeatureFragment extends Fragment {
    private HomeBillboardModel homeBillboardModel;
    private Context mContext;
    private Activity mActivity;
    private Intent intent;
    ProgressBar progressBarBillboard;

    private long timeA;

    /**
     * Each key is matched case-insensitively against the billboard's order value in showNoorAd and
     * is also passed to the ad parser as the tag; the size is in the name, so ad720x90px goes with
     * width 720 and height 90.
     */
    private String ad720x1280px = "ad720x1280px";
    private String ad720x90px = "ad720x90px";
    private String ad720x180px = "ad720x180px";
    private String ad720x240px = "ad720x240px";
    private String ad720x360px = "ad720x360px";
    private String ad720x1080px = "ad720x1080px";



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
        // The key dataObj must match the one onCreate reads back.
        args.putSerializable("dataObj", homeFeature);

        objFragment.setArguments(args);

        return objFragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Works only if the fragment was built by newInstance, which is where dataObj is stored;
        // reading it here means the model exists before onCreateView uses it.
        homeBillboardModel = (HomeBillboardModel) getArguments().getSerializable("dataObj");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        View rootView = inflater.inflate(
                R.layout.item_home_feature, container, false);

        mContext = getContext();

        mActivity = getActivity();

        ImageView imgFeature = rootView.findViewById(R.id.imgFeature);

        String menu = homeBillboardModel.getMenuId();

        LinearLayout llFeatureShare = rootView.findViewById(R.id.llFeatureImageShare);

        progressBarBillboard = rootView.findViewById(R.id.progressBarBillboard);
        // Stays visible until one of the Glide callbacks below hides it.
        progressBarBillboard.setVisibility(View.VISIBLE);

        LinearLayout llFeatureLow = rootView.findViewById(R.id.llFeature);

        Log.d("adTitle", homeBillboardModel.toString());

        // check for ad banner from noor
        showNoorAd(rootView, homeBillboardModel);

        // Both callbacks hide the spinner and return false, so Glide still applies its default
        // result to imgFeature.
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

        // The network check runs on each tap; with no connection only a toast appears and the
        // spinner is left as it is.
        llFeatureShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // if internet connection available
                if (NetworkUtility.isNetworkAvailable(mContext)) {
                    // share this image
                    shareNamazerdakImage(homeBillboardModel.getImg());
                } else {
                    Toast.makeText(mContext, "" + mContext.getResources().getString(R.string.internet_connection_error), Toast.LENGTH_SHORT).show();
                }
            }
        });

        // Called when the user clicks Feature
        llFeatureLow.setOnClickListener(new CustomClickListener() {
            // Uses the default 2500 ms debounce, so a quick burst of taps opens MainActivity once.
            @Override
            public void performClick(View v) {
                mContext.startActivity(getIntent(homeBillboardModel));
            }
        });

        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Drops taps that come within defaultInterval milliseconds of the last accepted tap, and
     * subclasses put their action in performClick. Example: after a tap accepted at 10,000 ms, a
     * tap at 11,000 ms is ignored (1,000 < 2,500) and one at 12,600 ms runs (2,600).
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
            // Only accepted taps update the timestamp, so ignored taps do not push the window
            // further out; because the timestamp starts at 0, the first tap passes once the device
            // has been up longer than the interval.
            lastTimeClicked = SystemClock.elapsedRealtime();
            performClick(v);
        }
    }

    /**
     * The launch intent carries a switchToFeature flag, the billboard name under toolBarTitle and
     * its menu id under contentFileSawabId.
     */
    private Intent getIntent(HomeBillboardModel homeBillboardModel) {
        Intent intent = new Intent(mContext, MainActivity.class);
        intent.putExtra("switchToFeature", true);
        intent.putExtra("toolBarTitle", homeBillboardModel.getName());
        intent.putExtra("contentFileSawabId", homeBillboardModel.getMenuId());
        return intent;
    }

    /**
     * Share image from namazerDak
     * fetch image from url and share it
     */

    private void shareNamazerdakImage(String image_path) {
        // Shown for the whole fetch; each branch of the callback below hides it again.
        progressBarBillboard.setVisibility(View.VISIBLE);

        ImageUtility loadBitmap = new ImageUtility();

        // The callback receives the loaded bitmap and turns it into a URI with getLocalBitmapUri;
        // a null URI ends the share with only the spinner hidden.
        loadBitmap.setLoadImage(new ImageUtility.LoadImage() {
            @Override
            public void loadImageBackground(Bitmap bitmapCreated) {

                String dialogueTitle = "" + mContext.getString(R.string.app_name);
                ImageUtility imgUtility = new ImageUtility();
                Uri uri = imgUtility.getLocalBitmapUri(bitmapCreated);
                if (uri != null) {
                    Log.d("namazerDak", "" + uri.toString());
                }

                String texttoShare = "";
                if (uri != null) {
                    Intent fileShare = new Intent(Intent.ACTION_SEND);
                    fileShare.addFlags(Intent.FLAG_ACTIVITY_NEW_DOCUMENT);
                    fileShare.putExtra(Intent.EXTRA_TEXT, texttoShare);
                    fileShare.setType("image/*");
                    fileShare.putExtra(Intent.EXTRA_STREAM, uri);

                    Log.d("NamzerDak", "fileShare exception: " + uri.toString());

                    // If starting the chooser throws, a fileNotShare toast is shown instead;
                    // either way the spinner is hidden.
                    try {
                        mContext.startActivity(Intent.createChooser(fileShare, "" + dialogueTitle));
                        progressBarBillboard.setVisibility(View.GONE);
                    } catch (Exception ex) {
                        Log.d("NamzerDak", "fileShare exception: " + ex.getMessage());
                        Toast.makeText(mContext, "" + mContext.getString(R.string.fileNotShare), Toast.LENGTH_SHORT).show();
                        progressBarBillboard.setVisibility(View.GONE);
                    }
                } else {
                    progressBarBillboard.setVisibility(View.GONE);
                }
            }
        });
        // Starts the load with the billboard's image path; the result arrives only through the
        // callback above.
        loadBitmap.execute(image_path);
    }

    // ad viewer
    private void showNoorAd(View rootView, HomeBillboardModel homeBillboardModel) {
        // An empty or missing order means no ad, and the method returns before touching the ad
        // container. Otherwise the trimmed value is compared case-insensitively with the six keys,
        // so " AD720X90PX " matches ad720x90px and asks NoorAdParser for a 720 by 90 banner. Any
        // exception is caught here, so onCreateView goes on to load the billboard image.
        try {
            String adOrder = homeBillboardModel.getOrder();
            if (adOrder == null || adOrder.isEmpty())
                return;
            adOrder = adOrder.trim();

            LinearLayout llNoorAnalytics = rootView.findViewById(R.id.llNrAd);

            NoorAdParser noorAdParser = NoorAdParser.getInstance(getActivity());
            if (adOrder.equalsIgnoreCase(ad720x1280px)) {
                noorAdParser.loadBillboardBannerAd(rootView, 720, 1280, ad720x1280px);
            } else if (adOrder.equalsIgnoreCase(ad720x90px)) {
                noorAdParser.loadBillboardBannerAd(rootView, 720, 90, ad720x90px);
            } else if (adOrder.equalsIgnoreCase(ad720x180px)) {
                noorAdParser.loadBillboardBannerAd(rootView, 720, 180, ad720x180px);
            } else if (adOrder.equalsIgnoreCase(ad720x240px)) {
                noorAdParser.loadBillboardBannerAd(rootView, 720, 240, ad720x240px);
            } else if (adOrder.equalsIgnoreCase(ad720x360px)) {
                noorAdParser.loadBillboardBannerAd(rootView, 720, 360, ad720x360px);
            } else if (adOrder.equalsIgnoreCase(ad720x1080px)) {
                noorAdParser.loadBillboardBannerAd(rootView, 720, 1080, ad720x1080px);
            }
            // The container becomes visible for any non-empty order, even one that matches none of
            // the keys.
            llNoorAnalytics.setVisibility(View.VISIBLE);

        } catch (Exception ex) {

        }
    }
}
