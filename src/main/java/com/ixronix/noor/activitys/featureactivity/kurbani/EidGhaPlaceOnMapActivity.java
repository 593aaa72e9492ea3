/*
 * Displays one target place, whose title and coordinates arrive as intent extras, on a Google map
 * beside the device's own position, with the distance in the marker snippet and a route line
 * between them. The map callback centres on the target, then getLocation checks network, GPS and
 * permission before reading a device fix. loadP2Pmarker then wraps the target as a one-item list
 * so that showNearbyPlaces draws both markers and requests the route. Failed checks hide the
 * progress overlay and offer a restart, the location settings or a permission retry through the
 * result callbacks. A second path downloads nearby places, stores them in the local mapplace table
 * and reads them back as markers.
 */
package com.ixronix.noor.activitys.featureactivity.kurbani;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.location.Location;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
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
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.Polyline;
import com.google.android.gms.maps.model.PolylineOptions;
import com.ixronix.noor.R;
import com.ixronix.noor.activitys.comonactivity.ToolBarActivity;
import com.ixronix.noor.appdata.preferences.AppPreference;
import com.ixronix.noor.appdata.sqlite.SawabDbController;
import com.ixronix.noor.appfile.CustomFirebaseAnalytics;
import com.ixronix.noor.datamodel.MapPlaceDataModel;
import com.ixronix.noor.helperclass.NearbyPlaceGoogleMap;
import com.ixronix.noor.location.LocationProviderTools;
import com.ixronix.noor.location.RequestMapDirection;
import com.ixronix.noor.networkmodule.network.NetworkUtility;
import com.ixronix.noor.networkmodule.parser.MapPlaceDataParser;
import com.ixronix.noor.utility.CalendarUtility;
import com.ixronix.noor.utility.DialogUtility;
import com.ixronix.noor.utility.DownloadDataUtility;
import com.ixronix.noor.utility.PermissionUtils;
import com.ixronix.noor.utility.SnackUtility;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;

/**
 * The map arrives asynchronously through onMapReady, so every method that uses mMap relies on that
 * callback having run first; the GoogleApiClient callbacks only log.
 */
public class EidGhaPlaceOnMapActivity extends ToolBarActivity implements OnMapReadyCallback, GoogleApiClient.ConnectionCallbacks, GoogleApiClient.OnConnectionFailedListener {
    private Context mContext;
    private TextView tvProgressTxt;
    private RelativeLayout rlvLoutProgress;
    private String mToolBarText;
    private String mMainMenuId;
    /**
     * With "-1", loadMapPlaceData reads every stored place; any other value reads only the rows
     * for that id.
     */
    private String mId = "-1";
    private TextView txtMsg;
    private LinearLayout llShowMsg, llMapRangMsg;

    /**
     * Request code for the location settings screen, matched in onActivityResult to schedule the
     * delayed retry.
     */
    private final int SETTING_PERMISSION = 1;
    private GoogleApiClient mGoogleApiClient;
    /**
     * Places from the last download, rebuilt by each setData call alongside the database copy.
     */
    private ArrayList<MapPlaceDataModel> mResponseData;
    private LocationProviderTools locationProviderTools;
    private Activity mActivity;
    private GoogleMap mMap;
    /**
     * Device position from the last successful fix, used as the origin for distances, the my-place
     * marker and route requests.
     */
    private double myLatitude, myLongitude;

    private double currentLat, currentLong;
    private SupportMapFragment mapFragment;
    /**
     * Target place coordinates from the extras, used for the first camera position and the single
     * place marker.
     */
    private float mLat, mLong;
    /**
     * Route lines now on the map, kept so drawDirection can remove them before drawing a new one.
     */
    private List<Polyline> polyLines;
    /**
     * A value of 1 selects the alternate marker icon in showNearbyPlaces.
     */
    private int iconType;

    private ProgressDialog progressDialog;
    private String mSearchKey = "";
    /**
     * Creation time in milliseconds, paired with the destroy time in onDestroy for the analytics
     * duration.
     */
    private long timeA;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Calendar cal = Calendar.getInstance();
        timeA = cal.getTimeInMillis();

        // initVar must run before setToolbar, which reads mToolBarText for the title; initView
        // starts the async map load.
        initVar();
        initView();
        setToolbar();
        initFunctionality();
        initListener();
    }

    @Override
    public void onMapReady(GoogleMap googleMap) {
        mMap = googleMap;
        Log.d("MapPlace", " onMapReady");

        // Starts on the target at a wide zoom of 7 until the device position is known;
        // showNearbyPlaces later recentres on the device at zoom 11.
        LatLng latLng = new LatLng(mLat, mLong);
        mMap.moveCamera(CameraUpdateFactory.newLatLng(latLng));
        mMap.animateCamera(CameraUpdateFactory.zoomTo(7));
        // Location is requested only once the map exists, because the marker drawing it triggers
        // needs mMap.
        getLocation();
    }

    @Override
    public void onConnectionFailed(ConnectionResult connectionResult) {
        Log.d("MapPlace", "onConnectionFailed");
    }

    @Override
    public void onConnected(Bundle bundle) {
        Log.d("Map", "onConnected");
    }

    @Override
    public void onConnectionSuspended(int i) {
        Log.d("Map", "onConnectionSuspended");
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Log.d("MapPlace", "onActivityResult");
        // The overlay is shown for any request code, but only a return from the settings screen
        // schedules another location attempt.
        showProgress(mContext.getString(R.string.mapLoading));
        if (requestCode == SETTING_PERMISSION) {
            // Give the GPS time to obtain a fix after returning from the location settings
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    getLocation();
                }
            }, 6000);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // The request code passed to PermissionUtils.isPermissionGranted in getLocation(), for
        // the retry after a grant.
        if (requestCode == PermissionUtils.REQUEST_LOCATION && grantResults.length > 0 && PermissionUtils.isPermissionResultGranted(grantResults)) {
            getLocation();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        Calendar cal = Calendar.getInstance();
        long timeB = cal.getTimeInMillis();

        CalendarUtility calObj = new CalendarUtility();
        String timeDis = calObj.timeDistance(timeA, timeB);

        // The elapsed time is reported under this activity's class name, and GPS use through
        // LocationProviderTools is then stopped.
        CustomFirebaseAnalytics.getInstance(mActivity).setActionEventTimeStamp(mActivity.getLocalClassName() + "", timeDis);

        if (locationProviderTools != null) {
            locationProviderTools.stopUsingGPS();
        }
    }

    private void initVar() {
        mContext = this;
        mActivity = this;
        polyLines = new ArrayList<>();
        locationProviderTools = new LocationProviderTools(mContext);
        // A failure here is only logged, and the fields not yet read keep their defaults.
        try {
            mToolBarText = getIntent().getStringExtra("toolBarTitle");
            mMainMenuId = getIntent().getStringExtra("contentFileSawabId");
            mSearchKey = getIntent().getStringExtra("mapSearchKey");
            iconType = getIntent().getIntExtra("iconType", 0);

            mLat = getIntent().getFloatExtra("eidPlaceLatitude", 23.762869f);
            mLong = getIntent().getFloatExtra("eidPlaceLongitude ", 90.394196f);

            Log.d("MapPlace", "mToolBarText= " + mToolBarText);
        } catch (Exception e) {
            Log.d("MapPlace", "ExceptionRingtone: " + e.toString());
        }
    }

    private void initView() {
        setContentView(R.layout.activity_map);
        mapFragment = (SupportMapFragment) getSupportFragmentManager().findFragmentById(R.id.mapView);
        // Registers this activity for onMapReady, which starts the location and marker flow.
        mapFragment.getMapAsync(this);

        rlvLoutProgress = (RelativeLayout) findViewById(R.id.rlvLoutProgress);
        tvProgressTxt = (TextView) findViewById(R.id.tvProgressTxt);

        txtMsg = (TextView) findViewById(R.id.txtMsg);
        llShowMsg = (LinearLayout) findViewById(R.id.llShowMsg);
        llShowMsg.setVisibility(View.GONE);

        llMapRangMsg = (LinearLayout) findViewById(R.id.llMapRangMsg);
        llMapRangMsg.setVisibility(View.GONE);

        // The overlay stays visible until markers are drawn or a location check fails and calls
        // hideProgress.
        showProgress(mContext.getString(R.string.mapLoading));
    }

    private void initFunctionality( ) {
        mResponseData = new ArrayList<>();
    }

    private void setToolbar() {
        initCommonView();
        enableBackButton();
        if (mToolBarText != null && mToolBarText.length() > 0) {
            setTitle(mToolBarText);
        }
    }

    private void initListener( ) {
        // Without a map nothing is attached; showNearbyPlaces calls this again after adding
        // markers, and the listener is set then.
        if (mMap != null) {
            mMap.setOnMarkerClickListener(new GoogleMap.OnMarkerClickListener() {
                @Override
                public boolean onMarkerClick(Marker marker) {
                    drawDirection(marker, mMap);
                    // Returning false keeps the map's default click behaviour, centring the camera
                    // and opening the info window, alongside the route request.
                    return false;
                }
            });

        }
    }

    private void loadData( ) {
        if (NetworkUtility.isNetworkAvailable(mContext)) {
            String url;
            NearbyPlaceGoogleMap placeGoogleMap = new NearbyPlaceGoogleMap();

            // The preference is taken as kilometres and turned into a search radius in metres: 5
            // becomes 5000, while 0 or a negative value falls back to 1000.
            int mapRange = AppPreference.getInstance(mContext).getInteger("mapRangePoint");
            if (mapRange > 0) {
                mapRange = mapRange * 1000;
            } else {
                mapRange = 1000;
            }
            url = placeGoogleMap.getUrl(mapRange, myLatitude, myLongitude, mSearchKey, "YOUR_GOOGLE_MAPS_API_KEY");
            DownloadDataUtility downloadDataUtility = new DownloadDataUtility();
            downloadDataUtility.setLoadData(new DownloadDataUtility.LoadData() {
                @Override
                public void loadData(Object object) {
                    // The result is cast to the response body string; a null result only hides the
                    // overlay.
                    String jsonData = (String) object;
                    Log.d("plase", "" + jsonData);
                    if (jsonData != null) {
                        MapPlaceDataParser dataParser = new MapPlaceDataParser();
                        // setData reads place_name, lat, lng, reference, icon and vicinity from
                        // each parsed map.
                        List<HashMap<String, String>> dataList = dataParser.parse(jsonData);

                        if (dataList != null) {
                            setData(dataList);
                            hideProgress();
                            Log.d("Mosque", "dataSize: " + dataList.size());
                        }

                    } else {
                        hideProgress();
                    }
                }
            });
            downloadDataUtility.execute(url, "N");
        } else {
            SnackUtility.getInstance().showSnackBar(mapFragment.getView(), mContext.getResources().getString(R.string.noInternet), mContext.getResources().getString(R.string.ok));
        }
    }

    public void setData(List<HashMap<String, String>> data) {
        // Both the in-memory list and the mapplace table are emptied, so only this response's
        // places remain.
        if (mResponseData != null && mResponseData.size() > 0) {
            mResponseData.clear();
        }
        SawabDbController dbController = new SawabDbController(mContext);
        if (data.size() > 0) {
            dbController.deleteTbls("mapplace");
        }

        dbController.deleteTbls("mapplace");
        for (int i = 0; i < data.size(); i++) {
            HashMap<String, String> hmData = data.get(i);

            // Ids are 1-based positions in the response, stored as strings: the third place gets
            // "3".
            MapPlaceDataModel dataModel = new MapPlaceDataModel(i + 1 + "", hmData.get("place_name"),
                    hmData.get("lat"),
                    hmData.get("lng"),
                    hmData.get("reference"),
                    hmData.get("icon"),
                    hmData.get("vicinity"));

            dbController.insertMapplaceData(dataModel);
            Log.d("Mosque", "" + dataModel.toString());
            mResponseData.add(dataModel);
        }
        dbController.closeSawabDB();
        // Markers are drawn from the database copy through the same path that shows stored places,
        // not from the list just built.
        loadMapPlaceData();
    }

    private void loadMap(double latitude, double longitude, final boolean travelMode) {
        // The two map callbacks below first clear the map, then redraw the stored places.
        currentLat = latitude;
        currentLong = longitude;

        try {
            mapFragment.getMapAsync(new OnMapReadyCallback() {
                @Override
                public void onMapReady(GoogleMap googleMap) {
                    // Clearing removes every marker and polyline before the stored places are
                    // redrawn.
                    googleMap.clear();
                }
            });
            mapFragment.getMapAsync(new OnMapReadyCallback() {
                @Override
                public void onMapReady(GoogleMap googleMap) {
                    mMap = googleMap;
                    Log.d("MapPlace", " onMapReady");

                    loadMapPlaceData();
                }
            });
        } catch (Exception e) {
            Log.d("MapPlace", "mapFrg Exception: " + e.toString());
        }
    }

    private void drawDirection(final Marker marker, final GoogleMap googleMap) {
        if (marker != null) {
            // Only one route stays on screen: earlier lines are removed from the map before the
            // new request.
            if (!polyLines.isEmpty()) {
                for (Polyline polyline : polyLines) {
                    polyline.remove();
                }
            }
            RequestMapDirection direction = new RequestMapDirection();
            // The route runs from the last device fix to the marker, so myLatitude and myLongitude
            // must already be set.
            direction.buildParams("YOUR_GOOGLE_MAPS_API_KEY", myLatitude, myLongitude,
                    marker.getPosition().latitude,
                    marker.getPosition().longitude
            );

            direction.setDirectionListener(new RequestMapDirection.DirectionListener() {
                @Override
                public void onDirection(PolylineOptions polylineOptions) {
                    // With a null result nothing is drawn and the info window is not opened.
                    if (polylineOptions != null) {
                        marker.showInfoWindow();
                        polyLines.add(googleMap.addPolyline(polylineOptions));
                    }
                }
            });
            direction.execute();
        }
    }

    private void loadMapPlaceData( ) {
        SawabDbController dbController = new SawabDbController(mContext);

        ArrayList<MapPlaceDataModel> mapPlaceData = new ArrayList<>();
        // A null or "-1" id loads all stored places; any other id loads only its matching rows.
        if (mId == null || (mId != null && mId.equals("-1"))) {
            mapPlaceData = dbController.getAllMapplaceData();
        } else if (mId != null && !mId.equals("-1")) {
            mapPlaceData = dbController.getAllMapplaceData(mId);
        }
        // An empty or null result draws nothing and leaves the progress overlay as it is.
        if (mapPlaceData != null && mapPlaceData.size() > 0) {
            showNearbyPlaces(mapPlaceData);
        }
    }

    private void showNearbyPlaces(ArrayList<MapPlaceDataModel> nearbyPlacesList) {
        double lat, lng;
        String placeName, vicinity;

        mMap.setMapType(GoogleMap.MAP_TYPE_NORMAL);
        BitmapDescriptor myIcon = BitmapDescriptorFactory.fromResource(R.drawable.ic_hajj_map_marker);
        mContext.getString(R.string.mosqueBetween);
        BitmapDescriptor myLocationIcon = BitmapDescriptorFactory.fromResource(R.drawable.ic_my_location);

        // With iconType 1 the place marker uses the alternate drawable; every other value keeps
        // the default.
        if (iconType == 1) {
            myIcon = BitmapDescriptorFactory.fromResource(R.drawable.ic_map_goru);

        }

        // Reference point for each place's distance; Location.distanceTo returns metres.
        Location myCurrentPlace = new Location("");
        myCurrentPlace.setLatitude(myLatitude);
        myCurrentPlace.setLongitude(myLongitude);

        for (int i = 0; i < nearbyPlacesList.size(); i++) {

            Log.d("MapPlace", "Entered into showing locations");

            MapPlaceDataModel placeData = nearbyPlacesList.get(i);
            // Coordinates are stored as strings, so a missing or non-numeric value throws
            // NumberFormatException here.
            lat = Double.parseDouble(placeData.getLatitude());
            lng = Double.parseDouble(placeData.getLongitude());

            placeName = placeData.getPlaceName();
            vicinity = placeData.getVicinity();

            LatLng latLng = new LatLng(lat, lng);
            Log.d("MapPlace", ": " + lat + ", lng : " + lng + ", placeName: " + placeName + ", vicinity: " + vicinity);

            double distance;
            String distanceStr = "";
            Location sawabLocation = new Location("");
            sawabLocation.setLatitude(lat);
            sawabLocation.setLongitude(lng);
            distance = myCurrentPlace.distanceTo(sawabLocation);
            // Metres become kilometres with three decimals: 2345.6 m gives "2.346 km", and the
            // snippet reads "2.346 km | " followed by the vicinity.
            distance = distance / 1000.0f;
            distanceStr = String.format("%.3f", distance);
            distanceStr = distanceStr + " km";

            MarkerOptions markerOptions = new MarkerOptions().position(latLng).title(placeName).snippet(distanceStr + " | " + vicinity).icon(myIcon);
            Marker currentMarker = mMap.addMarker(markerOptions);

            // A my-place marker at the device position is added on each pass, so n places add n
            // such markers on the same spot.
            MarkerOptions myLocationMarkerOptions = new MarkerOptions().position(new LatLng(myLatitude, myLongitude));
            markerOptions = myLocationMarkerOptions.title(" My Place " + vicinity).snippet("").icon(myLocationIcon);
            mMap.addMarker(markerOptions);

            // With exactly one place, as loadP2Pmarker supplies, the route to it is requested
            // without a tap.
            if (nearbyPlacesList.size() == 1) {
                drawDirection(currentMarker, mMap);
            }
            hideProgress();
            mMap.moveCamera(CameraUpdateFactory.newLatLng(new LatLng(myLatitude, myLongitude)));
            mMap.animateCamera(CameraUpdateFactory.zoomTo(11));
            // The marker click listener is attached now that mMap is set.
            initListener();
        }
    }

    public void getLocation( ) {

        // Checks run in order: network, GPS, permission, then a fix; each failure hides the
        // overlay and leaves the map without place markers.
        if (NetworkUtility.isNetworkAvailable(mContext)) {
            if (locationProviderTools.isGpsEnabled()) {
                // If this returns false, the map is left without markers until a grant reaches
                // onRequestPermissionsResult with REQUEST_LOCATION and calls this method again.
                if (PermissionUtils.isPermissionGranted(mActivity, PermissionUtils.LOCATION_PERMISSIONS, PermissionUtils.REQUEST_LOCATION)) {
                    Location location = locationProviderTools.getLocation();
                    if (location != null) {
                        myLatitude = location.getLatitude();
                        myLongitude = location.getLongitude();
                        loadP2Pmarker();


                    } else {
                        hideProgress();
                        // Tapping the snack action restarts the activity, which runs the whole
                        // location flow again.
                        SnackUtility.getInstance().showSnackBar(mapFragment.getView(), mContext.getString(R.string.gpsNotWorking), mContext.getString(R.string.ok));
                        SnackUtility.getInstance().setSnackListener(new SnackUtility.SnackListener() {
                            @Override
                            public void onSnackClickListener(View view) {
                                restartActivity();
                            }
                        });
                    }

                } else {
                    hideProgress();
                }

            } else {
                hideProgress();
                // Choosing yes opens the system location settings, and the return reaches
                // onActivityResult with SETTING_PERMISSION; choosing no does nothing more.
                DialogUtility.getInstance(mContext).showYesNoDialog("", mContext.getString(R.string.gpsDialogMsg));
                DialogUtility.getInstance(mContext).setOnClickDialogListener(new DialogUtility.OnClickDialogListener() {
                    @Override
                    public void onYesClick(DialogInterface dialog, int which) {
                        Intent intentSetting = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                        startActivityForResult(intentSetting, SETTING_PERMISSION);
                    }

                    @Override
                    public void onNoClick(DialogInterface dialog, int which) {
                    }
                });
            }
        } else {
            hideProgress();
            SnackUtility.getInstance().showSnackBar(mapFragment.getView(), mContext.getResources().getString(R.string.noInternet), mContext.getResources().getString(R.string.ok));
        }
    }

    private void loadP2Pmarker( ) {
        ArrayList<MapPlaceDataModel> arrStr = new ArrayList<>();
        // Wraps the target as a one-item list, titled with the toolbar text and with an empty
        // vicinity, so showNearbyPlaces draws it and requests a route to it.
        arrStr.add(new MapPlaceDataModel("0", mToolBarText, mLat+"", mLong+"", null, null, ""));
        showNearbyPlaces(arrStr);
    }

    public void showProgress(String msg) {
        // The null checks let this run before initView has looked up the views.
        if (rlvLoutProgress != null) {
            rlvLoutProgress.setVisibility(View.VISIBLE);
        }
        if (tvProgressTxt != null) {
            tvProgressTxt.setText(msg);
        }
    }

    public void hideProgress( ) {
        if (rlvLoutProgress != null) {
            rlvLoutProgress.setVisibility(View.GONE);
        }
        if (tvProgressTxt != null) {
            tvProgressTxt.setText("");
        }
    }

    private void restartActivity( ) {
        // Restarting with the same intent reruns onCreate with the original extras, repeating the
        // whole map and location flow.
        finish();
        startActivity(getIntent());
    }
}
