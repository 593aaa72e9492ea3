/*
 * Splash slider page for picking Bengali ("bn") or English ("en"), saved under
 * "stngLangugeChange". On the first show with nothing stored, or if reading the value throws, it
 * stores "bn". Every choice goes through setPrefVal. That method stores the code, applies the
 * locale, and relaunches SplashSlideActivity without animation, so the slider redraws in the new
 * language. getPrefVal checks the button that matches the stored value.
 */
package com.ixronix.noor.activitys.featureactivity.slide_splash;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;

import androidx.fragment.app.Fragment;

import com.ixronix.noor.R;
import com.ixronix.noor.activitys.featureactivity.home.MainActivity;
import com.ixronix.noor.activitys.featureactivity.setting.LanguageSelectUtility;
import com.ixronix.noor.appdata.preferences.AppPreference;

public class SplashLanFragment extends Fragment {

    private Context mContext;
    private SplashModel homeBillboardModel;
    /**
     * Each click handler unchecks the other button itself, which keeps exactly one of the two
     * checked.
     */
    RadioButton rbtnBn, rbtnEn;

    public static SplashLanFragment newInstance(int page, SplashModel dataObject) {
        SplashLanFragment fragmentFirst = new SplashLanFragment();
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
        LinearLayout llLan = view.findViewById(R.id.llLan);
        llLan.setVisibility(View.VISIBLE);
        rbtnBn = view.findViewById(R.id.rbtnBn);
        rbtnEn = view.findViewById(R.id.rbtnEn);
        mContext = getContext();
        String fileId = homeBillboardModel.getId();
        // On a first run the value is null, so "bn" is stored and the activity is relaunched. On
        // the relaunch the value is no longer null, so this branch is skipped and the restart does
        // not repeat.
        try {
            if (AppPreference.getInstance(mContext)
                    .getString("stngLangugeChange") == null) {

                rbtnEn.setChecked(false);
                setPrefVal("bn");
            }
        }
        catch (Exception e)
        {
            rbtnEn.setChecked(false);
            setPrefVal("bn");
        }
        // setChecked in getPrefVal does not trigger these click listeners, so syncing the buttons
        // causes no restart.
        listenerImplement();
        getPrefVal();
        return view;
    }

    private void listenerImplement() {
        rbtnEn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                rbtnBn.setChecked(false);
                setPrefVal("en");
            }
        });
        rbtnBn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                rbtnEn.setChecked(false);
                setPrefVal("bn");
            }
        });
    }

    private Intent getIntent(SplashModel splashModel) {
        Intent intent = new Intent(mContext, MainActivity.class);
        intent.putExtra("switchToFeature", true);
        intent.putExtra("toolBarTitle", splashModel.getTitle());
        intent.putExtra("contentFileSawabId", splashModel.getId());
        return intent;
    }

    public void getPrefVal(){
        String lan = AppPreference.getInstance(mContext).getString("stngLangugeChange");
        // Null or "bn" (in any case) checks Bengali; any other stored value checks English.
        if (lan == null || lan.equalsIgnoreCase("bn")) {
            rbtnBn.setChecked(true);
            rbtnEn.setChecked(false);
        } else {
            rbtnEn.setChecked(true);
            rbtnBn.setChecked(false);
        }
    }

    /**
     * Needs the fragment attached, because it uses getActivity. The order is: store the code,
     * apply the locale, finish this activity, then start a fresh SplashSlideActivity.
     */
    public void setPrefVal(String lan) {
        Log.d("lang",""+lan);
        AppPreference.getInstance(mContext)
                .setString("stngLangugeChange", lan);
        LanguageSelectUtility.setAppLanguage(getActivity(), lan);
        Intent intent = new Intent(mContext, SplashSlideActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // Zero transitions around finish and start, together with FLAG_ACTIVITY_NO_ANIMATION, make
        // the relaunch happen with no visible animation.
        getActivity().overridePendingTransition(0, 0);
        intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
        getActivity().finish();
        getActivity().overridePendingTransition(0, 0);
        getActivity().startActivity(intent);
    }
}
