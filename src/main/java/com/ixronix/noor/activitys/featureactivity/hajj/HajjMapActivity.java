/*
 * Shows a map of fixed Hajj places, loaded from parallel string resources (titles, "lat,lon"
 * strings and descriptions), as numbered markers joined by coloured straight lines in list order.
 * Two spinners pick a "from" and "to" place and store their indices in AppPreference. A change of
 * the "to" spinner reads both stored indices back and, when from is not after to, clears the map,
 * asks RequestMapDirection for a route between the two markers, and draws the route with only
 * those two markers re-added. Tapping a marker opens a details panel matched by marker title, and
 * the time spent on the screen is sent to analytics when it is destroyed.
 */
package com.ixronix.noor.activitys.featureactivity.hajj;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.BitmapDescriptor;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MapStyleOptions;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.Polyline;
import com.google.android.gms.maps.model.PolylineOptions;
import com.ixronix.noor.R;
import com.ixronix.noor.activitys.comonactivity.ToolBarActivity;
import com.ixronix.noor.appdata.preferences.AppPreference;
import com.ixronix.noor.appfile.CustomFirebaseAnalytics;
import com.ixronix.noor.location.LocationProviderTools;
import com.ixronix.noor.location.RequestMapDirection;
import com.ixronix.noor.utility.CalendarUtility;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class HajjMapActivity extends ToolBarActivity implements OnMapReadyCallback, GoogleApiClient.ConnectionCallbacks,
        GoogleApiClient.OnConnectionFailedListener, GoogleMap.OnMarkerClickListener {
    /**
     * mId starts as "-1"; mToolBarText and mMainMenuId are read from the launching intent in
     * initVar.
     */
    private String mId = "-1", mToolBarText, mMainMenuId;
    private RelativeLayout rlvLoutProgress;
    private TextView tvProgressTxt;
    private Context mContext;
    /**
     * Route polylines returned by RequestMapDirection, kept so the next route request can remove
     * them first.
     */
    private List<Polyline> polyLines;
    /**
     * Assigned only in onMapReady, so it stays null until the map has loaded; setMarker checks for
     * that.
     */
    private GoogleMap mMap;
    private SupportMapFragment mapFragment;
    private Activity mActivity;
    private RelativeLayout rlDetails;
    private ImageView imgClose;
    private TextView txtTitle, txtDtls;
    private LinearLayout llShowMsg;
    private LinearLayout llMapRangMsg;
    private Spinner idSpinnerTo, idSpinnerFrom;
    private TextView txtMsg;
    /**
     * Markers created by loadDefaultLocation, indexed like the resource arrays, so a spinner
     * position maps straight to a marker; setMarker and setFromToMarkerOnMap read their positions.
     */
    private Marker[] mMarkers;
    /**
     * Start time in milliseconds, taken in onCreate and used in onDestroy to measure how long the
     * screen was open.
     */
    private long timeA;
    private LocationProviderTools locationProviderTools;
    private double myLatitude, myLongitude;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        timeA = Calendar.getInstance().getTimeInMillis();
        initVar();
        initView();
        initListener();
        setToolbar();
        initFunctionality();
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Duration is the gap between the onCreate timestamp and now, formatted by CalendarUtility
        // and logged under the activity's class name.
        String timeDuration = new CalendarUtility().timeDistance(timeA, Calendar.getInstance().getTimeInMillis());
        CustomFirebaseAnalytics.getInstance(mActivity).setActionEventTimeStamp("" + mActivity.getLocalClassName(), timeDuration);
    }

    @Override
    public void onConnectionSuspended(int i) {
    }

    @Override
    public void onConnected(Bundle bundle) {
    }

    @Override
    public void onConnectionFailed(ConnectionResult connectionResult) {

    }

    @Override
    public void onMapReady(GoogleMap googleMap) {
        mMap = googleMap;
        mMap.setOnMarkerClickListener(this);
        Log.d("MapPlace", " onMapReady");
        LatLng locationLatLng = new LatLng(21.383845775184625, 39.898824869751024); /* initial camera position */

        mMap.moveCamera(CameraUpdateFactory.newLatLng(locationLatLng));
        mMap.animateCamera(CameraUpdateFactory.zoomTo(11));
        mMap.setMapType(GoogleMap.MAP_TYPE_NORMAL);

        loadDefaultLocation();
    }

    @Override
    public boolean onMarkerClick(final Marker marker) {
        /*
         * Show the details view for the tapped place.
         */
        showDetails(marker);

        // Returning false keeps the map's default marker behaviour, which centres the camera and
        // shows the info window, in addition to the details panel.
        return false;
    }

    private void initVar() {
        mContext = this;
        mActivity = this;
        polyLines = new ArrayList<>();
        locationProviderTools = new LocationProviderTools(mContext);

        // A missing extra yields null rather than an exception; setToolbar skips a null or empty
        // title.
        try {
            mToolBarText = getIntent().getStringExtra("toolBarTitle");
            mMainMenuId = getIntent().getStringExtra("contentFileSawabId");
            Log.d("MapPlace", "mToolBarText= " + mToolBarText);
        } catch (Exception e) {
            Log.d("MapPlace", "ExceptionRingtone: " + e.toString());
        }
    }

    private void initView() {
        setContentView(R.layout.activity_hajj_map);
        mapFragment = (SupportMapFragment) getSupportFragmentManager()
                .findFragmentById(R.id.mapView);
        // The result comes back through onMapReady, not immediately.
        mapFragment.getMapAsync(this);

        idSpinnerTo = findViewById(R.id.idSpinnerTo);
        idSpinnerFrom = findViewById(R.id.idSpinnerFrom);
        loadHajjPlace();


        rlDetails = findViewById(R.id.rlDetails);
        // The details panel stays hidden until a marker is tapped.
        rlDetails.setVisibility(View.GONE);
        imgClose = findViewById(R.id.imgClose);
        txtTitle = findViewById(R.id.txtTitle);
        txtDtls = findViewById(R.id.txtDtls);
    }

    private void loadHajjPlace() {
        // Both spinners show the same title list, so an index means the same place in each; the
        // previously stored selections are restored.
        AppPreference sp = AppPreference.getInstance(mContext);
        int toSelctIndex = sp.getInteger("hajjPlaceToIndex");
        String[] hajjLatLonDetails = mContext.getResources().getStringArray(R.array.hajjMapLatLonTitle);
        ArrayAdapter<String> hajjPlacesAdapter2 = new ArrayAdapter<>(mContext, R.layout.itm_hajj_division, hajjLatLonDetails);
        idSpinnerTo.setAdapter(hajjPlacesAdapter2);
        idSpinnerTo.setSelection(toSelctIndex);
        int fromSelctIndex = sp.getInteger("hajjPlaceFromIndex");
        ArrayAdapter<String> hajjPlacesAdapter = new ArrayAdapter<>(mContext, R.layout.itm_hajj_division, hajjLatLonDetails);
        idSpinnerFrom.setAdapter(hajjPlacesAdapter);
        idSpinnerFrom.setSelection(fromSelctIndex);
    }

    private void setToolbar() {
        initCommonView();
        enableBackButton();
        if (mToolBarText != null && mToolBarText.length() > 0) {
            setTitle(mToolBarText);
        }

    }

    private void initListener() {
        // Only the "to" spinner triggers a redraw; the "from" spinner just stores its index, which
        // setMarker reads on the next "to" change.
        idSpinnerTo.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {
                AppPreference sp = AppPreference.getInstance(mContext);
                sp.setInteger("hajjPlaceToIndex", position);

                // The first selection event comes from the initial setup, not from the user
                if (isActivityStart) {
                    isActivityStart = false;
                } else {
                    setMarker();
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });


        idSpinnerFrom.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {
                AppPreference sp = AppPreference.getInstance(mContext);
                sp.setInteger("hajjPlaceFromIndex", position);
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

        imgClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Closing also empties both texts so the next tap starts from blank fields.
                rlDetails.setVisibility(View.GONE);
                txtTitle.setText("");
                txtDtls.setText("");
            }
        });
    }


    /**
     * The marker title is the key: it is compared with each entry of the title array, and the
     * matching index picks the description and the "lat,lon" string from the other two arrays.
     */
    private void showDetails(Marker marker) {
        String title = marker.getTitle();
        Log.d("HajjLocation", title);
        String[] hajjLatLonDetails = mContext.getResources().getStringArray(R.array.hajjMapLatLon);
        String[] hajjLatLonTitel = mContext.getResources().getStringArray(R.array.hajjMapLatLonTitle);
        String[] hajjLocationDetails = mContext.getResources().getStringArray(R.array.hajjMapLocationDetails);

        if (title != null) {
            // The loop stops at the shortest of the three arrays, and at the first title match;
            // with no match, the panel is left unchanged.
            for (int i = 0; i < hajjLatLonTitel.length && i < hajjLocationDetails.length && i < hajjLatLonDetails.length; i++) {
                if (title.equals(hajjLatLonTitel[i])) {

                    txtTitle.setText("" + hajjLatLonTitel[i]);
                    // Details show the description, a blank line, then the raw coordinate string.
                    txtDtls.setText("" + hajjLocationDetails[i]
                            + "\n\n" +
                            "" + hajjLatLonDetails[i]
                    );
                    rlDetails.setVisibility(View.VISIBLE);
                    break;
                }

            }
        }

    }

    private void loadDefaultLocation() {
        String[] hajjLatLonDetails = mContext.getResources().getStringArray(R.array.hajjMapLatLon);
        String[] hajjLatLonTitel = mContext.getResources().getStringArray(R.array.hajjMapLatLonTitle);

        // Markers are added only when both the coordinate and title arrays are non-empty, and the
        // custom map style is applied at the same time.
        if (hajjLatLonDetails != null && hajjLatLonDetails.length > 0 && hajjLatLonTitel != null && hajjLatLonTitel.length > 0) {
            mMap.setMapStyle(
                    MapStyleOptions.loadRawResourceStyle(
                            mContext, R.raw.google_custom_theme));
            List<Marker> allMarker = new ArrayList<>();
            BitmapDescriptor[] markerIcon = {BitmapDescriptorFactory.fromResource(R.drawable.ic_hajj_map_marker_a),
                    BitmapDescriptorFactory.fromResource(R.drawable.ic_hajj_map_marker_b),
                    BitmapDescriptorFactory.fromResource(R.drawable.ic_hajj_map_marker_c),
                    BitmapDescriptorFactory.fromResource(R.drawable.ic_hajj_map_marker_d),
                    BitmapDescriptorFactory.fromResource(R.drawable.ic_hajj_map_marker_e),
                    BitmapDescriptorFactory.fromResource(R.drawable.ic_hajj_map_marker_f),
                    BitmapDescriptorFactory.fromResource(R.drawable.ic_hajj_map_marker_g)};

            mMarkers = new Marker[hajjLatLonDetails.length];
            for (int i = 0; i < hajjLatLonDetails.length && i < hajjLatLonTitel.length; i++) {
                // Each entry is "lat,lon"; for example "21.4,39.9" splits into 21.4 and 39.9.
                String[] localLatLon = hajjLatLonDetails[i].split(",");
                double latitude = Double.parseDouble(localLatLon[0]);
                double longitude = Double.parseDouble(localLatLon[1]);
                LatLng localLatLng = new LatLng(latitude, longitude);
                // The icon for place i is the i-th of the seven lettered marker drawables.
                BitmapDescriptor markerIcon1 = markerIcon[i];
                MarkerOptions mOptions = new MarkerOptions().position(localLatLng).title("" + hajjLatLonTitel[i]).icon(markerIcon1);
                Marker localMarker = mMap.addMarker(mOptions);
                allMarker.add(localMarker);
                // Each marker is stored both in the local list for line drawing and in mMarkers
                // for later spinner lookups.
                mMarkers[i] = localMarker;


            }

            // Connect consecutive places with coloured lines
            if (allMarker.size() >= 7) {

                drawDirection(allMarker.get(0), allMarker.get(1), mMap, 0xB9FF5722);
                drawDirection(allMarker.get(1), allMarker.get(2), mMap, 0xB9FF9800);
                drawDirection(allMarker.get(2), allMarker.get(3), mMap, 0xB9CDDC39);
                drawDirection(allMarker.get(3), allMarker.get(4), mMap, 0xB9009688);
                drawDirection(allMarker.get(4), allMarker.get(5), mMap, 0xB92196F3);
                drawDirection(allMarker.get(5), allMarker.get(6), mMap, 0xB99C27B0);
            }
        }


    }


    /**
     * Draws a route, not a straight line: the whole map is cleared first, so every marker and line
     * from loadDefaultLocation disappears, and earlier route polylines are removed as well.
     */
    private void drawDirection(Marker originMarker, final Marker toMarker, GoogleMap gMap) {
        if (gMap != null) {
            // clearing everything previously drawn on the map
            gMap.clear();
        }
        if (!polyLines.isEmpty()) {
            for (Polyline mPolyline : polyLines) {
                mPolyline.remove();

            }
        }
        RequestMapDirection requestMapDirection = new RequestMapDirection();

        // The request carries the API key and the origin and destination coordinates taken from
        // the two markers.
        requestMapDirection.buildParams(
                "YOUR_GOOGLE_MAPS_API_KEY"
                , originMarker.getPosition().latitude
                , originMarker.getPosition().longitude
                , toMarker.getPosition().latitude
                , toMarker.getPosition().longitude);
        requestMapDirection
                .setDirectionListener(new RequestMapDirection.DirectionListener() {
                    @Override
                    public void onDirection(PolylineOptions polylineOptions) {
                        // The callback may deliver null, in which case nothing is drawn; otherwise
                        // the destination's info window opens and the polyline is kept in
                        // polyLines for removal on the next request.
                        if (polylineOptions != null) {
                            toMarker.showInfoWindow();
                            polyLines.add(gMap.addPolyline(polylineOptions));

                        }
                    }
                });
        requestMapDirection.execute();
    }

    /**
     * After the map is cleared, puts back just the chosen two places, using positions read from
     * mMarkers and the same icon and title as that index had at first load.
     */
    private void setFromToMarkerOnMap(int from, int to, GoogleMap gMap) {

        BitmapDescriptor[] markerIcon = {BitmapDescriptorFactory.fromResource(R.drawable.ic_hajj_map_marker_a),
                BitmapDescriptorFactory.fromResource(R.drawable.ic_hajj_map_marker_b),
                BitmapDescriptorFactory.fromResource(R.drawable.ic_hajj_map_marker_c),
                BitmapDescriptorFactory.fromResource(R.drawable.ic_hajj_map_marker_d),
                BitmapDescriptorFactory.fromResource(R.drawable.ic_hajj_map_marker_e),
                BitmapDescriptorFactory.fromResource(R.drawable.ic_hajj_map_marker_f),
                BitmapDescriptorFactory.fromResource(R.drawable.ic_hajj_map_marker_g)};
        String[] hajjLatLonTitel = mContext.getResources().getStringArray(R.array.hajjMapLatLonTitle);
        LatLng fromLocal = new LatLng(mMarkers[from].getPosition().latitude, mMarkers[from].getPosition().longitude);
        BitmapDescriptor markerIcon1 = markerIcon[from];
        MarkerOptions mOptions = new MarkerOptions().position(fromLocal).title("" + hajjLatLonTitel[from]).icon(markerIcon1);
        gMap.addMarker(mOptions);

        LatLng toLocal = new LatLng(mMarkers[to].getPosition().latitude, mMarkers[to].getPosition().longitude);
        BitmapDescriptor markerIcon2 = markerIcon[to];
        MarkerOptions mOptions2 = new MarkerOptions().position(toLocal).title("" + hajjLatLonTitel[to]).icon(markerIcon2);
        gMap.addMarker(mOptions2);

    }

    private void drawDirection(Marker from, Marker to, GoogleMap mMap, int color) {
        if (from != null) {
            mMap.addPolyline(new PolylineOptions()
                    .add(
                            new LatLng(
                                    from.getPosition().latitude
                                    , from.getPosition().longitude
                            )
                            , new LatLng(
                                    to.getPosition().latitude
                                    , to.getPosition().longitude
                            )
                    )
                    .width(10)
                    .color(color)
            );
        }
    }

    /**
     * True until the "to" spinner's first selection callback has been consumed.
     */
    boolean isActivityStart = true;

    private void setMarker() {
        AppPreference sp = AppPreference.getInstance(mContext);
        int from = sp.getInteger("hajjPlaceFromIndex");
        int to = sp.getInteger("hajjPlaceToIndex");
        // Only forward routes are drawn: from=2, to=5 draws a route, while from=5, to=2 returns
        // without touching the map.
        if (from > to) {
            return;
        }
        // Both indices must fall inside mMarkers and the map must be ready; the route request
        // clears the map before the two markers are re-added.
        if (mMarkers != null && mMap != null && from >= 0 && to >= 0 && from < mMarkers.length && to < mMarkers.length) {
            drawDirection(mMarkers[from], mMarkers[to], mMap);
            setFromToMarkerOnMap(from, to, mMap);


        }
    }

    /**
     * Each progress view is updated only when it is non-null.
     */
    public void showProgress(String msg) {
        if (rlvLoutProgress != null) {

            rlvLoutProgress.setVisibility(View.VISIBLE);
        }

        if (tvProgressTxt != null) {
            tvProgressTxt.setText(msg);
        }

    }

    /**
     * Hiding also clears the message text so a later showProgress starts fresh.
     */
    public void hideProgress() {

        if (rlvLoutProgress != null) {
            rlvLoutProgress.setVisibility(View.GONE);
        }
        if (tvProgressTxt != null) {

            tvProgressTxt.setText("");
        }
    }


    private void initFunctionality() {


    }
}
