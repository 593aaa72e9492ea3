/*
 * Shows places of one searched kind near the device on a map and draws a route to a chosen place.
 * After initView asks for the map, onMapReady centres on a fixed point and calls getLocation.
 * getLocation checks a preference, the network, GPS and permission, then stores the fix and calls
 * loadData. loadData downloads and parses nearby places, and setData rewrites the "mapplace" table
 * before loadMapPlaceData reads it back for showNearbyPlaces to add markers. A progress overlay
 * shown in initView stays up until one of these branches calls hideProgress, and a marker tap or a
 * single result calls drawDirection.
 */
package com.ixronix.noor.activitys.featureactivity.map;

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
import com.ixronix.noor.appdata.constent.AppConstant;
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

public class MapActivity extends ToolBarActivity implements
        OnMapReadyCallback, GoogleApiClient.ConnectionCallbacks, GoogleApiClient.OnConnectionFailedListener {

    private static final String LOG_TAG = "MapPlace";
    /**
     * Sent both when loadData builds the nearby-search URL and when drawDirection builds the route
     * request.
     */
    private static final String MAPS_API_KEY = "YOUR_GOOGLE_MAPS_API_KEY";
    private String mToolBarText;
    private Context mContext;
    private Activity mActivity;
    private RelativeLayout rlvLoutProgress;
    private TextView tvProgressTxt,txtMsg;
    private GoogleMap mMap;
    /**
     * Cleared and refilled by setData with the same models it writes to the database; nothing in
     * this class reads it back.
     */
    private ArrayList<MapPlaceDataModel> mResponseData;
    private GoogleApiClient mGoogleApiClient;
    /**
     * Written only by loadMap.
     */
    private double currentLat, currentLong;
    private List<Polyline> polyLines;//Save and remove old lines
    private SupportMapFragment mapFragment;
    private LocationProviderTools locationProviderTools;
    /**
     * Device position taken from the last fix in getLocation and used as the search centre, the
     * distance origin and the route start; both stay 0.0 until a fix is read.
     */
    private double myLatitude, myLongitude;
    private ProgressDialog progressDialog;
    /**
     * mId keeps "-1" in this class, which makes loadMapPlaceData read every stored row; the search
     * key picks the marker icon and wording in showNearbyPlaces.
     */
    private String mId ="-1", mMainMenuId, mSearchKey="";

    /**
     * Request code for the location-settings screen; onActivityResult retries only when this code
     * comes back.
     */
    private final int SETTING_PERMISSION = 1;
    private LinearLayout llShowMsg,llMapRangMsg;
    /**
     * Start time in milliseconds, compared with the time in onDestroy to report how long the
     * screen was open.
     */
    private long timeA;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Taken before any setup so the reported duration covers the whole screen life.
        timeA = Calendar.getInstance().getTimeInMillis();
        initVar();  //variable initialization method
        initView(); //all variable view initialisation method
        setToolbar();   // initialise the toolbar
        initFunctionality(); //initialisation of work for the feature
        initListener(); //initialisation of all listener of the feature
    }

    @Override
    public void onMapReady(GoogleMap googleMap) {
        this.mMap = googleMap;
        Log.d(LOG_TAG, " onMapReady");
        // Fixed starting view shown while the device location is still unknown; getLocation may
        // later move the camera to the device.
        LatLng bd = new LatLng(23.7628695, 90.3941927);
        mMap.moveCamera(CameraUpdateFactory.newLatLng(bd));
        mMap.animateCamera(CameraUpdateFactory.zoomTo(7));
        getLocation();
    }

    @Override
    public void onConnectionFailed(ConnectionResult connectionResult) {
        Log.d(LOG_TAG, "onConnectionFailed");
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
        Log.d(LOG_TAG, "onActivityResult");
        // The overlay stays up through the delay below; the retried getLocation hides it or leaves
        // it for loadData's callback.
        showProgress(mContext.getString(R.string.mapLoading));
        if (requestCode == SETTING_PERMISSION) {
            // The result code is not checked, so getLocation runs again after 6000 ms whether or
            // not GPS was switched on; if GPS is still off, the dialog is shown again.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    getLocation();

                }
            }, 6000);

        } else {
            hideProgress();
        }

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            // The same request code as the permission check in getLocation. Only a grant retries;
            // after a denial getLocation would ask again.
            case PermissionUtils.REQUEST_LOCATION:
                if (grantResults.length > 0 && PermissionUtils.isPermissionResultGranted(grantResults)) {
                    getLocation();
                }
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        CalendarUtility calendarUtility = new CalendarUtility();
        // The duration between onCreate and now, formatted by CalendarUtility, is reported under
        // this activity's class name.
        String timeDef = calendarUtility.timeDistance(timeA,Calendar.getInstance().getTimeInMillis());
        CustomFirebaseAnalytics.getInstance(mActivity).setActionEventTimeStamp(""+mActivity.getLocalClassName(),timeDef);

        if (locationProviderTools != null) {
            // Releases the location updates held by LocationProviderTools when the screen closes.
            locationProviderTools.stopUsingGPS();
        }
    }

    /*-------------------All Custom Method-------------------*/

    /**
     * variable initialization method.
     */
    private void initVar() {
        mContext = this;
        mActivity = this;
        polyLines = new ArrayList<>();
        locationProviderTools = new LocationProviderTools(mContext);
        try {
            // getStringExtra returns null for a missing extra, so a missing "mapSearchKey"
            // replaces the "" default with null.
            mToolBarText = getIntent().getStringExtra("toolBarTitle");
            mMainMenuId = getIntent().getStringExtra("contentFileSawabId");
            mSearchKey = getIntent().getStringExtra("mapSearchKey");
            Log.d(LOG_TAG, "mToolBarText= " + mToolBarText);
        } catch (Exception e) {
            Log.d(LOG_TAG, "ExceptionRingtone: " + e.toString());
        }
    }

    /**
     * all variable view initialisation method
     */
    private void initView() {
        // The layout must be installed before the findFragmentById and findViewById lookups below.
        setContentView(R.layout.activity_map);
        mapFragment = (SupportMapFragment) getSupportFragmentManager().findFragmentById(R.id.mapView);
        // Registers this activity for onMapReady, which starts the location and loading chain once
        // the map exists.
        mapFragment.getMapAsync(this);
        rlvLoutProgress = (RelativeLayout) findViewById(R.id.rlvLoutProgress);
        tvProgressTxt = (TextView) findViewById(R.id.tvProgressTxt);
        txtMsg = (TextView)findViewById(R.id.txtMsg);
        llShowMsg = (LinearLayout)findViewById(R.id.llShowMsg);
        llShowMsg.setVisibility(View.GONE);
        llMapRangMsg = (LinearLayout)findViewById(R.id.llMapRangMsg);
        llMapRangMsg.setVisibility(View.GONE);
        // The overlay stays visible until a branch of getLocation, loadData or onActivityResult
        // hides it.
        showProgress(mContext.getString(R.string.mapLoading));
    }

    /**
     * initialisation of work for the feature
     */
    private void initFunctionality() {
        mResponseData = new ArrayList<>();
    }

    /**
     * initialise the toolbar
     */
    private void setToolbar() {
        initCommonView();
        enableBackButton();
        if (mToolBarText != null && mToolBarText.length() > 0) {
            setTitle(mToolBarText);
        }
    }

    /**
     * initialisation of all listener of the feature
     */
    private void initListener() {
        // onCreate calls this before the map is ready, when mMap is still null and nothing is
        // registered; showNearbyPlaces calls it again once markers exist.
        if (mMap != null){
            mMap.setOnMarkerClickListener(new GoogleMap.OnMarkerClickListener() {
                @Override
                public boolean onMarkerClick(Marker marker) {
                    drawDirection(marker, mMap);
                    // Returning false keeps the map's default tap behaviour of centring on the
                    // marker and opening its info window, alongside the route request.
                    return false;
                }
            });
        }

    }

    /**
     * Download nearby place data and parse into the model
     */
    private void loadData() {
        if (NetworkUtility.isNetworkAvailable(mContext)) {
            NearbyPlaceGoogleMap nearbyPlaceGoogleMap = new NearbyPlaceGoogleMap();
            int rangePoint =  AppPreference.getInstance(mContext).getInteger("mapRangePoint");
            // Search radius in metres taken from the stored range in km: for example, a stored 3
            // gives 3000, and an unset or non-positive value falls back to 1000.
            int range = 1000;
            if (rangePoint>0){
                range = rangePoint * 1000;
            }
            String url = nearbyPlaceGoogleMap.getUrl(range, myLatitude, myLongitude, mSearchKey, MAPS_API_KEY);
            Log.d("Mosque", ""+url);
            DownloadDataUtility downloadDataUtility = new DownloadDataUtility();
            downloadDataUtility.setLoadData(new DownloadDataUtility.LoadData() {
                @Override
                public void loadData(Object object) {
                    String data = (String) object;
                    Log.d("plase", ""+data);
                    // A null download skips parsing; every path through this callback ends by
                    // hiding the overlay.
                    if (data!=null){
                        List<HashMap<String, String>> nearbyPlaceList = null;
                        MapPlaceDataParser mapPlaceDataParser = new MapPlaceDataParser();
                        nearbyPlaceList = mapPlaceDataParser.parse(data);
                        // Only a non-null parse result reaches setData, so a failed parse keeps
                        // the rows from an earlier run in the table.
                        if (nearbyPlaceList!=null){
                            setData(nearbyPlaceList);
                            Log.d("Mosque", "dataSize: " +nearbyPlaceList.size());
                        }
                        hideProgress();
                    }else {
                        hideProgress();
                    }

                    hideProgress();
                }
            });
            downloadDataUtility.execute(url,"N");
        } else {
            SnackUtility.getInstance().showSnackBar(mapFragment.getView(),
                    mContext.getResources().getString(R.string.noInternet),
                    mContext.getResources().getString(R.string.ok));
        }
    }

    /**
     * Access and set data after parse full data
     */
    public void setData(List<HashMap<String, String>> parserData) {
        // The in-memory list and the table are both rebuilt from this parse, so earlier results do
        // not mix with the new ones.
        if (mResponseData != null && mResponseData.size() > 0) {
            mResponseData.clear();
        }
        SawabDbController mSawabDbController = new SawabDbController(mContext);
        if (parserData.size() > 0) {
            mSawabDbController.deleteTbls("mapplace");
        }
        // The table is emptied whether or not the parse returned any places.
        mSawabDbController.deleteTbls("mapplace");
        for (int i = 0; i < parserData.size(); i++) {

            HashMap<String, String> googlePlace = parserData.get(i);
            // Rows get ids numbered from 1 in parse order, so three places are stored as "1", "2"
            // and "3".
            MapPlaceDataModel model = new MapPlaceDataModel(String.valueOf(i + 1), googlePlace.get("place_name"), googlePlace.get("lat"),
                    googlePlace.get("lng"), googlePlace.get("reference"), googlePlace.get("icon")
                    , googlePlace.get("vicinity"));
            mSawabDbController.insertMapplaceData(model);
            Log.d("Mosque", ""+model.toString());
            mResponseData.add(model);
        }

        // The controller is closed before loadMapPlaceData, which opens its own controller to read
        // the rows back.
        mSawabDbController.closeSawabDB();
        loadMapPlaceData();
    }

    /**
     * Load map with current location and movement
     *
     * @param lat           Current Latitude
     * @param lng           Current Longitude
     * @param showLocMarker if show marker enable true else false
     */
    private void loadMap(final double lat, final double lng, final boolean showLocMarker) {
        currentLat = lat;
        currentLong = lng;

        try {
            // The clearing callback is registered before the reloading one, so stored places are
            // meant to be redrawn on an emptied map.
            mapFragment.getMapAsync(new OnMapReadyCallback() {
                @Override
                public void onMapReady(GoogleMap googleMap) {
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

    private void drawDirection(Marker marker, GoogleMap googleMap) {

        if (marker != null) {

            // Removes the previous route from the map before a new one is requested, so a tap on
            // another marker replaces the line.
            if (!polyLines.isEmpty()) {
                //Remove old lines
                for (Polyline polyline : polyLines)
                    polyline.remove();
            }

            RequestMapDirection request = new RequestMapDirection();
            String key = MAPS_API_KEY;
            // The route runs from the stored device position to the tapped marker.
            request.buildParams(key, myLatitude, myLongitude, marker.getPosition().latitude, marker.getPosition().longitude);
            request.setDirectionListener(new RequestMapDirection.DirectionListener() {
                @Override
                public void onDirection(PolylineOptions polylineOptions) {

                    // A null result leaves the map unchanged; otherwise the marker's info window
                    // opens and the new line is kept so the next call can remove it.
                    if (polylineOptions != null) {
                        marker.showInfoWindow();
                        polyLines.add(googleMap.addPolyline(polylineOptions));
                    }
                }
            });
            request.execute();

        }
    }

    /**
     * load nearest place data by location
     */
    private void loadMapPlaceData() {

        SawabDbController mSawabDbController = new SawabDbController(mContext);
        ArrayList<MapPlaceDataModel> mMapData = new ArrayList<>();
        // A specific id filters the stored places by that id; the default "-1" reads the whole
        // table.
        if (mId != null && !mId.equals("-1")) {
            if (mId != null && !mId.equals("-1")) {
                mMapData = mSawabDbController.getAllMapplaceData(mId);
            }
        } else {
            mMapData = mSawabDbController.getAllMapplaceData();
        }

        // An empty or null result adds no markers, and the overlay is left as the caller set it.
        if (mMapData != null && mMapData.size() > 0) {
            showNearbyPlaces(mMapData);
        }
    }

    private void showNearbyPlaces(ArrayList<MapPlaceDataModel> mapPlaces) {

        mMap.setMapType(GoogleMap.MAP_TYPE_NORMAL);
        BitmapDescriptor icon = BitmapDescriptorFactory.fromResource(R.drawable.ic_point);
        String mapPoint = mContext.getString(R.string.mosqueBetween);
        for (int i = 0; i < mapPlaces.size(); i++) {
            // Matching the second entry of MAP_PLACE_KEYWORD, ignoring case, switches the marker
            // icon and the range wording; any other key keeps the defaults set above.
            if (mSearchKey.equalsIgnoreCase(AppConstant.MAP_PLACE_KEYWORD[1])){
                icon = BitmapDescriptorFactory.fromResource(R.drawable.ic_restaurent);
                mapPoint = mContext.getString(R.string.restaurantBetween);
            }

            llShowMsg.setVisibility(View.VISIBLE);
            Log.d(LOG_TAG, "Entered into showing locations");
            MapPlaceDataModel googlePlace = mapPlaces.get(i);
            // Coordinates are stored as strings and parsed back here.
            double lat = Double.parseDouble(googlePlace.getLatitude());
            double lng = Double.parseDouble(googlePlace.getLongitude());
            String placeName = googlePlace.getPlaceName();
            String vicinity = googlePlace.getVicinity();
            LatLng latLng = new LatLng(lat, lng);
            Log.d(LOG_TAG, ": " + lat + ", lng : " + lng + ", placeName: " + placeName + ", vicinity: " + vicinity);
            Location locationB = new Location("");
            locationB.setLatitude(lat);
            locationB.setLongitude(lng);
            Location locationA = new Location("");
            locationA.setLatitude(myLatitude);
            locationA.setLongitude(myLongitude);

            // Location.distanceTo gives metres, so dividing by 1000 gives km: for example, 2500 m
            // becomes "2.500 km"; String.format uses the default locale, which may show a comma as
            // the decimal separator.
            float distance = locationB.distanceTo(locationA);
            distance = distance/1000;
            String km_distance = String.format("%.3f", distance)+" km";

            MarkerOptions markerOptions = new MarkerOptions();
            markerOptions.position(latLng);
            markerOptions.title(placeName);
            markerOptions.snippet(km_distance+" | "+vicinity);
            markerOptions.icon(icon);
            // Each place marker shows its name as the title and a snippet of distance and address,
            // such as "2.500 km | <vicinity>".
            final Marker goldenMarker = mMap.addMarker(markerOptions);

            MarkerOptions markerOptions1 = new MarkerOptions();
            // A device-position marker is added on each pass at the same point, titled with the
            // current place's name.
            markerOptions1.position(new LatLng(myLatitude, myLongitude));
            markerOptions1.title(placeName+" : "+vicinity);
            markerOptions1.snippet("My Location");
            markerOptions1.icon(BitmapDescriptorFactory.fromResource(R.drawable.ic_my_location));
            Marker currentMarker = mMap.addMarker(markerOptions1);

            // With exactly one result the route to it is drawn at once, without waiting for a tap.
            if (mapPlaces.size()==1){
                drawDirection(goldenMarker, mMap);
            }

            mMap.moveCamera(CameraUpdateFactory.newLatLng(new LatLng(myLatitude, myLongitude)));
            // Zoom follows the stored range in km: 1 gives 15, 3 gives 14, 5 gives 13 and 10 gives
            // 12, so a wider radius zooms out; any other positive value keeps 15 and leaves the
            // message text unchanged.
            int zoomLevel = 15;
            int rangePoint =  AppPreference.getInstance(mContext).getInteger("mapRangePoint");
            if (rangePoint<=0){
                txtMsg.setText(mContext.getString(R.string.map1km)+" " + mapPoint);
                // A missing or non-positive range is stored as 1, so later runs search within 1000
                // m and show the 1 km text.
                AppPreference.getInstance(mContext).setInteger("mapRangePoint",1);
            }else if (rangePoint==1){
                zoomLevel = 15;
                txtMsg.setText(mContext.getString(R.string.map1km)+" " + mapPoint);
            }else if (rangePoint==3){
                zoomLevel = 14;
                txtMsg.setText(mContext.getString(R.string.map3km)+" " + mapPoint);
            }else if (rangePoint==5){
                zoomLevel = 13;
                txtMsg.setText(mContext.getString(R.string.map5km)+" " + mapPoint);
            }else if (rangePoint==10){
                zoomLevel = 12;
                txtMsg.setText(mContext.getString(R.string.map10km)+" " + mapPoint);
            }
            mMap.animateCamera(CameraUpdateFactory.zoomTo(zoomLevel));

            // The range banner is shown once, on the first place.
            if (i==0){
                llMapRangMsg.setVisibility(View.VISIBLE);
            }
            initListener();

        }
    }


    public void getLocation() {
        // With the location setting off, no location is read and the map stays on the fixed
        // starting view.
        if (!AppPreference.getInstance(mContext).getBoolean("stngLocation", false)) {
            hideProgress();
            return;
        }

        if (NetworkUtility.isNetworkAvailable(mContext)) {

            if (locationProviderTools.isGpsEnabled()) {

                // onRequestPermissionsResult runs getLocation again after a grant.
                if (PermissionUtils.isPermissionGranted(mActivity, PermissionUtils.LOCATION_PERMISSIONS, PermissionUtils.REQUEST_LOCATION)) {
                    // A null fix ends with a message whose button restarts the screen, which runs
                    // the whole chain again.
                    Location location = locationProviderTools.getLocation();
                    if (location != null) {
                        myLatitude = location.getLatitude();
                        myLongitude = location.getLongitude();
                        // The fix must be stored before loadData, because the search URL, the
                        // distances and the routes all use it.
                        loadData();
                    } else {
                        hideProgress();
                        SnackUtility.getInstance().showSnackBar(mapFragment.getView(),
                                mContext.getString(R.string.gpsNotWorking),
                                mContext.getString(R.string.ok));
                        SnackUtility.getInstance().setSnackListener(new SnackUtility.SnackListener() {
                            @Override
                            public void onSnackClickListener(View view) { //auto reload
                                restartActivity();
                            }
                        });
                    }
                } else {
                    // While the permission is still pending, the overlay is hidden and nothing
                    // loads until a grant calls getLocation again.
                    hideProgress();

                }
            } else {
                hideProgress();
                DialogUtility.getInstance(mContext).showYesNoDialog("", mContext.getString(R.string.gpsDialogMsg));
                DialogUtility.getInstance(mContext).setOnClickDialogListener(new DialogUtility.OnClickDialogListener() {
                    @Override
                    public void onYesClick(DialogInterface dialog, int which) {
                        Intent viewIntent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                        // Returning from the settings screen reaches onActivityResult with
                        // SETTING_PERMISSION, which retries getLocation after a delay.
                        startActivityForResult(viewIntent, SETTING_PERMISSION);
                    }

                    @Override
                    public void onNoClick(DialogInterface dialog, int which) {

                    }
                });
            }
        } else {
            hideProgress();
            SnackUtility.getInstance().showSnackBar(mapFragment.getView(),
                    mContext.getResources().getString(R.string.noInternet),
                    mContext.getResources().getString(R.string.ok));
        }
    }

    /**
     * Shows the full-screen loading overlay with the given text; each show is paired with a
     * hideProgress on a later branch.
     */
    public void showProgress(String message) {
        rlvLoutProgress.setVisibility(View.VISIBLE);
        tvProgressTxt.setText(message);
    }

    public void hideProgress() {
        rlvLoutProgress.setVisibility(View.GONE);
        tvProgressTxt.setText("");
    }

    private void restartActivity() {
        // Finishes this instance and starts a new one with the same intent, so the same extras
        // drive the reload.
        finish();
        startActivity(getIntent());
    }
}
