/*
 * Splash slider page that toggles the stored location flag "stngLocation", the same key that
 * SettingActivity's location switch writes. onCreateView reveals the llGPS section of the shared
 * layout, binds the on and off icons, shows the right one through getPrefVal, and wires the
 * button. Each tap reads the stored flag again, inverts it, and swaps the icons. The two icons are
 * always shown in opposite states, and the preference is the only source of truth.
 */
package com.ixronix.noor.activitys.featureactivity.slide_splash;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.fragment.app.Fragment;

import com.ixronix.noor.R;
import com.ixronix.noor.activitys.featureactivity.home.MainActivity;
import com.ixronix.noor.appdata.preferences.AppPreference;

public class SplashGpsLocFragment extends Fragment {

    private Context mContext;
    private SplashModel homeBillboardModel;
    private ImageView imgNoGPS, imgActiveGPS;
    private RelativeLayout rlbtnGPS;

    /**
     * Only the model is put into the arguments, under "dataObj".
     */
    public static SplashGpsLocFragment newInstance(int page, SplashModel dataObject) {
        SplashGpsLocFragment fragmentFirst = new SplashGpsLocFragment();
        Bundle args = new Bundle();
        args.putSerializable("dataObj", dataObject);
        fragmentFirst.setArguments(args);
        return fragmentFirst;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        homeBillboardModel = (SplashModel) getArguments().getSerializable("dataObj");
    }

    // Inflate the view for the fragment based on layout XML
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.item_splash_slider, container,
                false);
        mContext = getContext();
        LinearLayout llGPS = view.findViewById(R.id.llGPS);
        llGPS.setVisibility(View.VISIBLE);

        rlbtnGPS = view.findViewById(R.id.rlbtnGPS);
        imgNoGPS = view.findViewById(R.id.imgNoGPS);
        imgActiveGPS = view.findViewById(R.id.imgActiveGPS);
        // Hidden at first; getPrefVal right below sets the final visibility from the stored flag.
        imgActiveGPS.setVisibility(View.GONE);

        String fileId = homeBillboardModel.getId();
        getPrefVal();
        listenerImplement();
        return view;
    }

    private void listenerImplement() {
        rlbtnGPS.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                toggolGPSStatus();
            }
        });
    }

    /**
     * Reads the stored flag instead of a cached field, so a value changed in SettingActivity is
     * respected. If it is true, it writes false and shows the off icon. If it is false or missing,
     * it writes true and shows the on icon.
     */
    private void toggolGPSStatus() {
        if (AppPreference.getInstance(mContext).getBoolean("stngLocation", false)) {
            imgActiveGPS.setVisibility(View.GONE);
            imgNoGPS.setVisibility(View.VISIBLE);
            AppPreference.getInstance(mContext).setBoolean("stngLocation", false);
        } else {
            imgActiveGPS.setVisibility(View.VISIBLE);
            imgNoGPS.setVisibility(View.GONE);
            AppPreference.getInstance(mContext).setBoolean("stngLocation", true);
        }
    }

    public void getPrefVal() {
        // Defaults to false, so a flag that was never set shows the off icon.
        if (AppPreference.getInstance(mContext).getBoolean("stngLocation", false)) {
            imgActiveGPS.setVisibility(View.VISIBLE);
            imgNoGPS.setVisibility(View.GONE);
        } else {
            imgActiveGPS.setVisibility(View.GONE);
            imgNoGPS.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Builds a MainActivity intent with switchToFeature set to true and the model's title and id.
     */
    private Intent getIntent(SplashModel splashModel) {
        Intent intent = new Intent(mContext, MainActivity.class);
        intent.putExtra("switchToFeature", true);
        intent.putExtra("toolBarTitle", splashModel.getTitle());
        intent.putExtra("contentFileSawabId", splashModel.getId());
        return intent;
    }
}
