/*
 * Splash slider page that toggles the stored notification flag "stngNotification" and copies the
 * new state into "isSetAzan0" through "isSetAzan6". These are the same keys SettingActivity's
 * notification switch writes. onCreateView reveals the llNoti section, binds the icons, shows the
 * stored state, and wires the button. Unlike SettingActivity, this page writes only flags and
 * makes no SetAzanAlarm call.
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

public class SplashNotificationFragment extends Fragment {

    private Context mContext;
    private SplashModel homeBillboardModel;
    private ImageView imgNoNotif, imgActiveNotif;
    private RelativeLayout rlbtnNotif;

    public static SplashNotificationFragment newInstance(int page, SplashModel dataObject) {
        SplashNotificationFragment fragmentFirst = new SplashNotificationFragment();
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
        LinearLayout llNoti = view.findViewById(R.id.llNoti);
        llNoti.setVisibility(View.VISIBLE);
        String fileId = homeBillboardModel.getId();

        rlbtnNotif = view.findViewById(R.id.rlbtnNotif);
        imgNoNotif = view.findViewById(R.id.imgNoNotif);
        imgActiveNotif = view.findViewById(R.id.imgActiveNotif);
        // Hidden at first; getPrefVal right below sets the final visibility from the stored flag.
        imgActiveNotif.setVisibility(View.GONE);
        getPrefVal();
        listenerImplement();
        return view;
    }

    private void listenerImplement() {
        rlbtnNotif.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                toggolGPSStatus();
            }
        });
    }

    private void toggolGPSStatus() {
        // Holds the state before the tap; the new state is its negation. Example: stored false
        // leads to writing true, showing the on icon, and setting every "isSetAzan" index to true.
        boolean isNotificationEnable = AppPreference.getInstance(mContext).getBoolean("stngNotification", false);
        if (isNotificationEnable) {
            imgActiveNotif.setVisibility(View.GONE);
            imgNoNotif.setVisibility(View.VISIBLE);
            AppPreference.getInstance(mContext).setBoolean("stngNotification", false);
        } else {
            imgActiveNotif.setVisibility(View.VISIBLE);
            imgNoNotif.setVisibility(View.GONE);
            AppPreference.getInstance(mContext).setBoolean("stngNotification", true);
        }

        // Same seven indices, 0 to 6, as SettingActivity, so both screens leave the per-index
        // flags matching the overall switch.
        for(int i=0; i < 7;i++){
            AppPreference.getInstance(mContext).setBoolean("isSetAzan" + i,!isNotificationEnable);
        }
    }

    public void getPrefVal() {
        // Defaults to false, so a flag that was never set shows the off icon.
        if (AppPreference.getInstance(mContext).getBoolean("stngNotification", false)) {
            imgActiveNotif.setVisibility(View.VISIBLE);
            imgNoNotif.setVisibility(View.GONE);
        } else {
            imgActiveNotif.setVisibility(View.GONE);
            imgNoNotif.setVisibility(View.VISIBLE);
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
