/*
 * Opens a Street View panorama at a coordinate passed in the "streetViewLatLong" extra and reports
 * how long the screen was open. onCreate records the start time, parses the coordinate and
 * requests the panorama asynchronously. The ready callback then moves the panorama to that point,
 * and onDestroy sends the elapsed time to analytics under the activity's class name.
 */
package com.ixronix.noor.activitys.featureactivity.hajj.usertracker;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;

import androidx.fragment.app.FragmentActivity;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.OnStreetViewPanoramaReadyCallback;
import com.google.android.gms.maps.StreetViewPanorama;
import com.google.android.gms.maps.StreetViewPanoramaFragment;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.StreetViewPanoramaCamera;
import com.ixronix.noor.R;
import com.ixronix.noor.appfile.CustomFirebaseAnalytics;
import com.ixronix.noor.utility.CalendarUtility;

import java.util.Calendar;

public class StreetViewMapsActivity extends FragmentActivity implements OnMapReadyCallback,
        OnStreetViewPanoramaReadyCallback {

    private GoogleMap mMap;
    private String mLatLongString;
    private double myLatitude;
    private double myLongitude;
    private long timeA;
    private Activity mActivity;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Calendar c = Calendar.getInstance();
        timeA=c.getTimeInMillis();
        mActivity = this;
        setContentView(R.layout.activity_street_view_maps_activity);
        mLatLongString = getIntent().getStringExtra("streetViewLatLong");
        try {
            // Expects "lat,lng", so "12.5,45.25" gives 12.5 and 45.25, and anything after a second
            // comma is ignored. A null extra, a missing comma or a non-number throws and falls to
            // the fixed coordinates below.
            String[] parts = mLatLongString.split(",");

            String lat = parts[0];
            String lng = parts[1];

            myLatitude = Double.parseDouble(lat);
            myLongitude = Double.parseDouble(lng);
        }catch (Exception e){
            myLatitude = 23.7747410;
            myLongitude = 90.3654296;
        }

        // StreetViewPanoramaFragment is a platform fragment, so it is found through
        // getFragmentManager rather than the support fragment manager.
        StreetViewPanoramaFragment streetViewPanoramaFragment =
                (StreetViewPanoramaFragment) getFragmentManager()
                        .findFragmentById(R.id.streetviewpanorama);
        streetViewPanoramaFragment.getStreetViewPanoramaAsync(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        CalendarUtility calendarUtility=new CalendarUtility();
        Calendar c = Calendar.getInstance();
        long newCTime=c.getTimeInMillis();
        // timeA was set in onCreate, so this span covers the whole life of the screen.
        String total=calendarUtility.timeDistance(timeA,newCTime);
        CustomFirebaseAnalytics.getInstance(mActivity).setActionEventTimeStamp(""+mActivity.getLocalClassName(),total);
    }

    @Override
    public void onStreetViewPanoramaReady(StreetViewPanorama streetViewPanorama) {
        streetViewPanorama.setPosition(new LatLng(myLatitude, myLongitude));

        StreetViewPanoramaCamera streetViewPanoramaCamera = streetViewPanorama.getPanoramaCamera();
        Log.d("ViewPanoramaCamera",""+ streetViewPanoramaCamera.toString());
    }

    @Override
    public void onMapReady(GoogleMap googleMap) {

    }
}
