/*
 * Shows a list of nearby places that match a search keyword from the launching intent, within a
 * range picked on a seek bar. On create it reads the intent extras, restores the saved range,
 * binds an adapter to a shared list and then asks for a location fix. getLocation checks the
 * in-app location setting, permission, network and GPS in turn; once it has a fix it calls
 * loadData. loadData downloads places for the saved radius, parses them and hands them to setData,
 * which refills the adapter's list and the "mapplace" SQLite table. Returning from either settings
 * screen runs getLocation again, through onResume or onActivityResult.
 */
package com.ixronix.noor.activitys.featureactivity.map;

import android.app.Activity;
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
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.BitmapDescriptor;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.Polyline;
import com.google.android.gms.maps.model.PolylineOptions;
import com.ixronix.noor.R;
import com.ixronix.noor.activitys.comonactivity.ToolBarActivity;
import com.ixronix.noor.activitys.featureactivity.setting.SettingActivity;
import com.ixronix.noor.adapter.MapListAdapter;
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

/**
 * The GoogleApiClient callbacks implemented here only log. The class never builds a client in this
 * code, so nothing here registers them.
 */
@SuppressWarnings("deprecation")
public class MapListActivity extends ToolBarActivity implements GoogleApiClient.ConnectionCallbacks, GoogleApiClient.OnConnectionFailedListener {

    private Context mContext;
    private Activity mActivity;

    private String mToolBarText;
    /**
     * "-1" means no single place is selected, so loadMapPlaceData reads every stored row instead
     * of filtering by id.
     */
    private String mId = "-1";
    private String mMainMenuId;
    /**
     * The keyword sent with each nearby-place request; it also picks the adapter layout and the
     * marker icon when it matches AppConstant.MAP_PLACE_KEYWORD[1].
     */
    private String mSearchKey = "";

    private LinearLayout llBtnMap;
    private RecyclerView mRecycleVSubMenu;
    private GridLayoutManager mLayoutManager;
    private RecyclerView.Adapter mDataAdapter;

    /**
     * The same list object is handed to MapListAdapter, so setData must clear and fill this
     * instance in place, never replace it, or the adapter would keep showing the old one.
     */
    private ArrayList<MapPlaceDataModel> mResponseData;
    private SeekBar seekBarMapRange;

    private List<Polyline> polyLines;
    private TextView txtMsg;

    private LocationProviderTools locationProviderTools;
    private double currentLat, currentLong;
    /**
     * The device position from the last fix; every request and distance uses it. currentLat and
     * currentLong are only written by loadMap.
     */
    private double myLatitude, myLongitude;
    /**
     * Set only by getLocation once a non-null Location arrives; until then loadData saves the
     * range but sends no request.
     */
    private boolean hasLocationFix;
    private RelativeLayout rlvLoutProgress;
    private TextView tvProgressTxt;
    private long timeA;
    /**
     * Set just before opening SettingActivity so onResume knows to retry getLocation on return; it
     * is cleared first so that a later resume does not retry again.
     */
    private boolean isGoSetting;
    /**
     * Request code for the system location-settings screen, checked in onActivityResult.
     */
    private final int SETTING_PERMISSION = 1;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // start time
        timeA = Calendar.getInstance().getTimeInMillis();
        initVar();
        initView();
        setToolbar();
        initFunctionality();
        initListener();
        // Runs after initListener, so a fix that arrives at once feeds loadData with the seek bar
        // and adapter already wired.
        getLocation();
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (isGoSetting) {
            isGoSetting = false;
            getLocation();
        }
    }

    private void initVar() {

        mContext = this;
        mActivity = this;
        polyLines = new ArrayList<Polyline>();

        locationProviderTools = new LocationProviderTools(mContext);
        try {
            mToolBarText = getIntent().getStringExtra("toolBarTitle");
            mMainMenuId = getIntent().getStringExtra("contentFileSawabId");
            mSearchKey = getIntent().getStringExtra("mapSearchKey");

            Log.d("MapPlace", "mToolBarText= " + mToolBarText);

        } catch (Exception e) {
            Log.d("MapPlace", "ExceptionRingtone: " + e.toString());
        }
    }

    private void initView() {

        setContentView(R.layout.activity_map_list);
        rlvLoutProgress = findViewById(R.id.rlvLoutProgress);
        tvProgressTxt = findViewById(R.id.tvProgressTxt);

        txtMsg = findViewById(R.id.txtMsg);
        // set button
        llBtnMap = findViewById(R.id.llBtnMap);

        seekBarMapRange = findViewById(R.id.seekBarNabiTimeLine);
        setSeekBar();
    }

    private void setSeekBar() {

        // The preference holds the range in km (1, 3, 5 or 10), not the seek bar position; this
        // maps it back, so 5 becomes position 2. Any other positive value leaves the bar where the
        // layout puts it.
        int mPoint = AppPreference.getInstance(mContext).getInteger("mapRangePoint");
        // A missing or non-positive value is reset to 1 km so that later reads in loadData agree
        // with position 0.
        if (mPoint <= 0){
            // The listener is not yet attached when this runs from initView, so restoring the
            // position sends no request.
            seekBarMapRange.setProgress(0);
            AppPreference.getInstance(mContext).setInteger("mapRangePoint", 1);
        }else if (mPoint == 1) {
            seekBarMapRange.setProgress(0);
        } else if (mPoint == 3) {
            seekBarMapRange.setProgress(1);
        } else if (mPoint == 5) {
            seekBarMapRange.setProgress(2);
        } else if (mPoint == 10) {
            seekBarMapRange.setProgress(3);
        }
    }

    private void initFunctionality() {

        // set RecycleView
        mRecycleVSubMenu = findViewById(R.id.recycleVMapList);
        mLayoutManager = new GridLayoutManager(MapListActivity.this, 1);
        mRecycleVSubMenu.setLayoutManager(mLayoutManager);
        mResponseData = new ArrayList<>();
        // Position key 1 when the keyword matches the second entry of MAP_PLACE_KEYWORD, ignoring
        // case; any other keyword gives 0.
        int positionKey = mSearchKey.equalsIgnoreCase(AppConstant.MAP_PLACE_KEYWORD[1]) ? 1 : 0;
        mDataAdapter = new MapListAdapter(mContext, mResponseData, positionKey);
        mRecycleVSubMenu.setAdapter(mDataAdapter);

    }

    private void setToolbar() {

        initCommonView();
        enableBackButton();
        if (mToolBarText != null && mToolBarText.length() > 0) {
            setTitle(mToolBarText);
        }
    }

    private void initListener() {


        // Opens MapActivity with the same three extras this activity received, so the map view
        // searches the same keyword.
        llBtnMap.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Intent mIntndMapActivity = new Intent(mContext, MapActivity.class);
                mIntndMapActivity.putExtra("mapSearchKey", mSearchKey);
                mIntndMapActivity.putExtra("toolBarTitle", mToolBarText);
                mIntndMapActivity.putExtra("contentFileSawabId", mMainMenuId);
                startActivity(mIntndMapActivity);
            }
        });


        seekBarMapRange.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            // This fires for every change, including programmatic ones, because fromUser is not
            // checked, and with a location fix each change starts a new download.
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

                Log.d("MapPlace", "progress: " + progress);

                loadData(progress);

            }
        });

    }

    /**
     * Varargs lets getLocation call loadData() with no argument to reuse the saved range, while
     * the seek bar passes its new position.
     */
    private void loadData(int... progress) {

        // map the seek bar position to a range in km
        if (progress.length > 0) {
            // Positions 0 to 3 become 1, 3, 5 and 10 km; any other value is saved unchanged.
            if (progress[0] == 0) {
                progress[0] = 1;
            } else if (progress[0] == 1) {
                progress[0] = 3;
            } else if (progress[0] == 2) {
                progress[0] = 5;
            } else if (progress[0] == 3) {
                progress[0] = 10;
            }
            AppPreference.getInstance(mContext).setInteger("mapRangePoint", progress[0]);
        }
        // Without a location fix the range is only saved; getLocation loads once a fix arrives.
        if (!hasLocationFix) {
            return;
        }
        if (NetworkUtility.isNetworkAvailable(mContext)) {

            NearbyPlaceGoogleMap loadUrlService = new NearbyPlaceGoogleMap();

            // Read back from preferences, not from the argument, so calls with and without a
            // position both use the same stored range.
            int mPoint = AppPreference.getInstance(mContext).getInteger("mapRangePoint");
            if (mPoint <= 0) {
                mPoint = 1;
            }

            // The range is in km and the request radius is in metres; position 2 gives 5 km, so
            // restRadius is 5000.
            int restRadius = mPoint * 1000;
            // Build the request using the getUrl method
            String requestUrl = loadUrlService.getUrl(restRadius, myLatitude, myLongitude, mSearchKey, "YOUR_GOOGLE_API_KEY");
            Log.d("Mosque", "radius: " + restRadius);

            showProgress("");
            DownloadDataUtility downloadDataUtility = new DownloadDataUtility();
            // Runs when the background download finishes. Its result is the response body as a
            // String, or null.
            downloadDataUtility.setLoadData(o -> {

                String response = (String) o;
                Log.d("plase", "" + response);
                if (response != null) {
                    MapPlaceDataParser dataParser = new MapPlaceDataParser();

                    List<HashMap<String, String>> mDataList = dataParser.parse(response);
                    if (mDataList != null) {
                        // setData runs before hideProgress; setData shows the progress view again
                        // and hides it only inside its loop, so this hide also covers an empty
                        // result.
                        setData(mDataList);
                        hideProgress();
                        Log.d("Mosque", "dataSize: " + mDataList.size());
                        // An empty parse still goes through setData, so old results and stored
                        // rows are cleared before the toast says nothing was found.
                        if (mDataList.size() == 0) {
                            Toast.makeText(mContext, "" + mContext.getString(R.string.nearestResultErrorMessage), Toast.LENGTH_SHORT).show();
                        }
                    }
                } else {
                    Toast.makeText(mContext, "" + mContext.getString(R.string.nearestResultErrorMessage), Toast.LENGTH_SHORT).show();
                    hideProgress();
                }
            });

            downloadDataUtility.execute(requestUrl, "N");

        } else {
            SnackUtility.getInstance().showSnackBar(rlvLoutProgress, mContext.getResources().getString(R.string.noInternet), mContext.getResources().getString(R.string.ok));
        }
    }

    public void setData(List<HashMap<String, String>> dataList) {

        // Clears in place because the adapter holds this list.
        if (mResponseData != null && mResponseData.size() > 0) {
            mResponseData.clear();
        }
        SawabDbController sawabDbController = new SawabDbController(mContext);
        if (dataList.size() > 0) {
            // Stored rows are removed before the new results go in, so the table holds only the
            // latest search.
            sawabDbController.deleteTbls("mapplace");
        }
        sawabDbController.deleteTbls("mapplace");

        if (dataList.size() > 0 && mResponseData.size() > 0) {
            mResponseData.clear();
        }
        showProgress("");

        MapPlaceDataModel placeDataModel;

        HashMap<String, String> placeMap;
        MapPlaceDataModel placeDataMap;

        int indx = 0;
        for (int i = 0; i < dataList.size(); i++) {

            placeMap = dataList.get(i);
            // Places are numbered from 1 in response order, so the first parsed place gets id "1";
            // the counter restarts on each call.
            placeDataModel = new MapPlaceDataModel("" + (++indx),
                    placeMap.get("place_name"), placeMap.get("lat"),
                    placeMap.get("lng"), placeMap.get("reference"),
                    placeMap.get("icon"), placeMap.get("vicinity"));

            // Each place is written to SQLite as well as shown, and loadMapPlaceData reads these
            // rows back for the map markers.
            sawabDbController.insertMapplaceData(placeDataModel);

            Log.d("Mosque", "" + placeDataModel.toString());

            placeDataMap = placeDataModel;
            mResponseData.add(placeDataMap);
            mDataAdapter.notifyDataSetChanged();
            hideProgress();


        }
        Log.d("Mosque", "" + mResponseData.size());
        mDataAdapter.notifyDataSetChanged();
        // The controller is made per call and closed here after the last insert.
        sawabDbController.closeSawabDB();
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
    public void onConnectionFailed(ConnectionResult connectionResult) {

        Log.d("MapPlace", "onConnectionFailed");
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The progress view with the map-loading text is shown for any request code; only
        // SETTING_PERMISSION schedules the retry that can hide it.
        super.onActivityResult(requestCode, resultCode, data);
        Log.d("MapPlace", "onActivityResult");
        showProgress(mContext.getString(R.string.mapLoading));
        if (requestCode == SETTING_PERMISSION) {
            // getLocation runs again 6000 ms after the user returns from the system location
            // settings; its failure paths hide the progress view and a successful download hides
            // it in loadData.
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
        // The request code passed to PermissionUtils.isPermissionGranted in getLocation, so a
        // grant re-runs the same flow; after a denial it would ask again.
        if (requestCode == PermissionUtils.REQUEST_LOCATION && grantResults.length > 0 && PermissionUtils.isPermissionResultGranted(grantResults)) {
            getLocation();
        }

    }

    /**
     * Stores the given coordinates and draws the stored places. Any exception, such as a
     * coordinate string that cannot be parsed, is logged and dropped.
     */
    private void loadMap(double latitude, double longitude, boolean isLocationUpdate) {
        this.currentLat = latitude;
        this.currentLong = longitude;
        try {
            loadMapPlaceData();
        } catch (Exception e) {
            Log.d("MapPlace", "mapFrg Exception: " + e.toString());
        }

    }

    /**
     * Removes the polylines drawn before, then asks for a route from the device position to the
     * marker. Each route that arrives is added to the map and kept in polyLines so the next call
     * can remove it.
     */
    private void drawDirection(final Marker marker, final GoogleMap googleMap) {
        if (marker != null) {
            if (!polyLines.isEmpty()) {
                for (Polyline polyline : polyLines) {
                    polyline.remove();
                }
            }

            RequestMapDirection drawRouteMaps = new RequestMapDirection();
            drawRouteMaps.buildParams("YOUR_GOOGLE_API_KEY", myLatitude, myLongitude, marker.getPosition().latitude, marker.getPosition().longitude);
            drawRouteMaps.setDirectionListener(new RequestMapDirection.DirectionListener() {
                @Override
                public void onDirection(PolylineOptions polylineOptions) {

                    // A null result means no route came back; nothing is drawn and the info window
                    // stays closed.
                    if (polylineOptions != null) {
                        marker.showInfoWindow();
                        polyLines.add(googleMap.addPolyline(polylineOptions));
                    }

                }
            });
            drawRouteMaps.execute();
        }
    }

    private void loadMapPlaceData() {

        SawabDbController sawabDbController = new SawabDbController(mContext);

        ArrayList<MapPlaceDataModel> placeDataList = new ArrayList<>();
        // A real id limits the read to that place; the "-1" default reads all rows written by
        // setData.
        if (mId != null && !mId.equals("-1")) {
            if (mId != null && !mId.equals("-1")) {
                placeDataList = sawabDbController.getAllMapplaceData(mId);
            }
        } else {
            placeDataList = sawabDbController.getAllMapplaceData();
        }

        // An empty or null result draws nothing and leaves txtMsg unchanged.
        if (placeDataList != null && placeDataList.size() > 0) {

            ShowNearbyPlaces(placeDataList);
        }
    }

    private void ShowNearbyPlaces(ArrayList<MapPlaceDataModel> nearbyPlace) {

        ArrayList<MapPlaceDataModel> nearbyPlaceList = nearbyPlace;

        // marker icon for the nearby places
        BitmapDescriptor pickupLocation = BitmapDescriptorFactory.fromResource(R.drawable.ic_point);

        // The keyword chooses both the marker icon and the message text; any keyword other than
        // MAP_PLACE_KEYWORD[1] gets the mosque text and the default point icon.
        if (mSearchKey.equalsIgnoreCase(AppConstant.MAP_PLACE_KEYWORD[1])) {

            pickupLocation = BitmapDescriptorFactory.fromResource(R.drawable.ic_restaurent);
            txtMsg.setText(mContext.getString(R.string.restaurantBetween));

        } else {

            txtMsg.setText(mContext.getString(R.string.mosqueBetween));

        }

        BitmapDescriptor myLocation = BitmapDescriptorFactory.fromResource(R.drawable.ic_my_location);

        Location locationA = new Location("");
        locationA.setLatitude(myLatitude);
        locationA.setLongitude(myLongitude);

        for (int i = 0; i < nearbyPlaceList.size(); i++) {
            Log.d("MapPlace", "Entered into showing locations");
            MapPlaceDataModel googlePlace = nearbyPlaceList.get(i);
            // Coordinates are stored as strings; a value that cannot be parsed throws
            // NumberFormatException, which loadMap catches.
            double lat = Double.parseDouble(googlePlace.getLatitude());
            double lng = Double.parseDouble(googlePlace.getLongitude());
            String placeName = googlePlace.getPlaceName();
            String vicinity = googlePlace.getVicinity();
            LatLng latLng = new LatLng(lat, lng);


            Log.d("MapPlace", ": " + lat + ", lng : " + lng + ", placeName: " + placeName + ", vicinity: " + vicinity);
            Location locationB = new Location("");
            locationB.setLatitude(lat);
            locationB.setLongitude(lng);

            // distanceTo returns metres, so this divides by 1000 to get km; 2500 m becomes "2.500
            // km". String.format uses the default locale, so the decimal separator can be a comma.
            float distance = (locationB.distanceTo(locationA)) / 1000;
            String formattedValue = String.format("%.3f", distance) + " km";

            MarkerOptions markerOptions = new MarkerOptions();
            markerOptions.position(latLng);
            markerOptions.title(placeName);
            markerOptions.snippet(formattedValue + " | " + vicinity);
            markerOptions.icon(pickupLocation);

            MarkerOptions myLocMark = new MarkerOptions();
            myLocMark.position(new LatLng(myLatitude, myLongitude));
            myLocMark.title(placeName + " : " + vicinity);
            myLocMark.snippet("My Location");
            myLocMark.icon(myLocation);

            // Listeners are attached again only when at least one place is present, which replaces
            // the ones set in onCreate.
            if (i == 0) {
                initListener();
            }
        }
    }

    public void getLocation() {

        // The in-app location switch defaults to off, so a fresh install always gets the snackbar
        // pointing to SettingActivity before any fix is tried.
        boolean checkSettingsMapLoc = AppPreference.getInstance(mContext).getBoolean("stngLocation", false);
        if (!checkSettingsMapLoc) {

            SnackUtility snackUtility = SnackUtility.getInstance();
            snackUtility.showSnackBar(llBtnMap, mContext.getString(R.string.settingLocationOnMsg), mContext.getString(R.string.ok));
            snackUtility.setSnackListener(new SnackUtility.SnackListener() {
                @Override
                public void onSnackClickListener(View view) {
                    Intent intent = new Intent(mContext, SettingActivity.class);
                    isGoSetting = true;
                    startActivity(intent);
                }
            });
            return;
        }

        // If permission is missing this can start a request. Its answer comes back through
        // onRequestPermissionsResult with REQUEST_LOCATION.
        boolean isPermissionGranted = PermissionUtils.isPermissionGranted(mActivity, PermissionUtils.LOCATION_PERMISSIONS, PermissionUtils.REQUEST_LOCATION);

        // The checks go in order: network, then GPS enabled, then permission. Each failure hides
        // the progress view, and only the network and GPS failures tell the user why.
        if (NetworkUtility.isNetworkAvailable(mContext)) {
            if (locationProviderTools.isGpsEnabled()) {
                if (isPermissionGranted) {
                    Location location = locationProviderTools.getLocation();

                    if (location != null) {
                        myLatitude = location.getLatitude();
                        myLongitude = location.getLongitude();
                        hasLocationFix = true;
                        // Called with no argument so the saved range from preferences is used for
                        // the first request.
                        loadData();
                    } else {
                        hideProgress();
                        SnackUtility.getInstance().showSnackBar(rlvLoutProgress, mContext.getString(R.string.gpsNotWorking), mContext.getString(R.string.ok));
                        SnackUtility.getInstance().setSnackListener(new SnackUtility.SnackListener() {
                            @Override
                            public void onSnackClickListener(View view) {
                                // A null fix offers a restart, which runs onCreate and so
                                // getLocation again.
                                restartActivity();
                            }
                        });
                    }
                } else {
                    hideProgress();
                }
            } else {
                hideProgress();
                // With GPS off, a yes opens the system location settings for a result, and
                // onActivityResult retries after the delay. A no does nothing.
                DialogUtility.getInstance(mContext).showYesNoDialog("", mContext.getString(R.string.gpsDialogMsg));
                DialogUtility.getInstance(mContext).setOnClickDialogListener(new DialogUtility.OnClickDialogListener() {
                    @Override
                    public void onYesClick(DialogInterface dialogInterface, int i) {
                        Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                        startActivityForResult(intent, SETTING_PERMISSION);
                    }

                    @Override
                    public void onNoClick(DialogInterface dialogInterface, int i) {
                    }
                });
            }

        } else {
            hideProgress();
            SnackUtility.getInstance().showSnackBar(rlvLoutProgress, mContext.getResources().getString(R.string.noInternet), mContext.getResources().getString(R.string.ok));
        }
    }

    public void showProgress(String msg) {
        rlvLoutProgress.setVisibility(View.VISIBLE);
        tvProgressTxt.setText(msg);


    }

    public void hideProgress() {
        rlvLoutProgress.setVisibility(View.GONE);
        // Also clears the message so the next showProgress("") does not show old text.
        tvProgressTxt.setText("");
    }

    private void restartActivity() {
        finish();
        // The same intent is reused, so the restarted activity gets the same title, id and
        // keyword.
        startActivity(getIntent());
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // stop time
        String totalTime = new CalendarUtility().timeDistance(timeA, Calendar.getInstance().getTimeInMillis());
        CustomFirebaseAnalytics.getInstance(mActivity).setActionEventTimeStamp("" + mActivity.getLocalClassName(), totalTime);
        if (locationProviderTools != null) {
            // Releases the location provider that initVar created; the null check guards a destroy
            // that runs before initVar.
            locationProviderTools.stopUsingGPS();
        }
    }
}
