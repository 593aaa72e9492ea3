/*
 * Shows event locations from a content list on a Google map and draws a route to them from the
 * user's position. onCreate fills the destination spinner from the local SQLite list for the
 * sub-menu passed in the Intent, then fetches the selected item's content details from the network
 * service. The response becomes MapPlaceDataModel entries: one place from the first item's
 * "lat,long" string, or several parking places parsed from a JSON details field. The map arrives
 * later through onMapReady, so places that arrive first are kept in mResponseData and drawn once
 * the map exists. getLocation sets the user's position, and tapping a marker opens a details panel
 * and requests a route polyline, with a shared progress overlay covering each wait.
 */
package com.ixronix.noor.activitys.featureactivity.ijtema;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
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
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.Polyline;
import com.google.android.gms.maps.model.PolylineOptions;
import com.ixronix.noor.R;
import com.ixronix.noor.activitys.comonactivity.ToolBarActivity;
import com.ixronix.noor.activitys.featureactivity.setting.SettingActivity;
import com.ixronix.noor.appdata.constent.AppConstant;
import com.ixronix.noor.appdata.preferences.AppPreference;
import com.ixronix.noor.appdata.sqlite.SawabDbController;
import com.ixronix.noor.appfile.CustomFirebaseAnalytics;
import com.ixronix.noor.datamodel.ContentDetailsDataModel;
import com.ixronix.noor.datamodel.ContentListDataModel;
import com.ixronix.noor.datamodel.MapPlaceDataModel;
import com.ixronix.noor.location.LocationProviderTools;
import com.ixronix.noor.location.RequestMapDirection;
import com.ixronix.noor.networkmodule.apiparams.ApiAgent;
import com.ixronix.noor.networkmodule.apiparams.ApiParams;
import com.ixronix.noor.networkmodule.network.NetworkUtility;
import com.ixronix.noor.networkmodule.parser.DataParser;
import com.ixronix.noor.networkmodule.requests.RequestData;
import com.ixronix.noor.utility.CalendarUtility;
import com.ixronix.noor.utility.DialogUtility;
import com.ixronix.noor.utility.PermissionUtils;
import com.ixronix.noor.utility.SnackUtility;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

/**
 * Acts as the map-ready, marker-click and GoogleApiClient connection callback target for itself;
 * the three connection callbacks below are empty.
 */
public class IjtemaMapActivity extends ToolBarActivity implements
        OnMapReadyCallback, GoogleApiClient.ConnectionCallbacks,
        GoogleApiClient.OnConnectionFailedListener, GoogleMap.OnMarkerClickListener {
    /**
     * Stay 0.0 until getLocation gets a fix, so distances, the user marker and route origins
     * computed before that use 0,0.
     */
    private double myLatitude, myLongitude;
    private String mId = "-1";

    /**
     * Holds the last list passed to showNearbyPlaces; showDetails searches it by place name and
     * onMapReady redraws it if it is not empty.
     */
    private ArrayList<MapPlaceDataModel> mResponseData;
    /**
     * Swallows the first onItemSelected the spinner reports after its adapter and selection are
     * set, because loadToSpinnerList already requests details for that initial item; without it
     * the first item would be fetched twice.
     */
    boolean isFirst = true;

    private String mMainMenuId;

    /**
     * Set when the user leaves for SettingActivity from the snackbar, so onResume knows to clear
     * it and retry getLocation exactly once on return.
     */
    private boolean isGoSetting;

    private RelativeLayout mRlvLoutProgress;
    private TextView mTvProgressTxt;

    private SupportMapFragment mapFragment;
    private GoogleMap mMap;

    private Activity mActivity;
    private Context mContext;

    private List<Polyline> polyLines;
    private LocationProviderTools locationProviderTools;
    /**
     * Request code for the system location-settings screen; onActivityResult retries location only
     * for this code.
     */
    private final int SETTING_PERMISSION = 1;

    private Marker[] mMarkers;

    private String mToolBarText;

    private RelativeLayout rlDetails;
    private ImageView imgClose;
    private TextView txtTitle, txtDtls;
    private Spinner idSpinnerTo;
    private Spinner idSpinnerFrom;
    /**
     * Extras read in initVar: the spinner index to preselect and the parent id whose children fill
     * the destination spinner.
     */
    private int ijtemaItemPosition;
    private String ijtemaSubMenuId;
    private String ijtemaContentId;
    /**
     * Compared with ijtemaSubMenuId to choose between the parking parser and the single-place
     * parser.
     */
    private String ijtemaCategoryIdParking;
    private double ijtemaLatitude = 23.888447, ijtemaLongitude = 90.39429;

    private String mSearchKey = "";

    /**
     * Destination spinner entries from the database; a spinner position is used directly as an
     * index into this list.
     */
    private ArrayList<ContentListDataModel> locationContentList;
    private MapPlaceDataModel mapPlaceDataModel;
    private long timeA;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Start time of the screen; onDestroy subtracts it from the current time to log how long
        // the screen stayed open.
        timeA = Calendar.getInstance().getTimeInMillis();
        initVar();
        initView();
        // Listeners need the spinner and panel views found by initView, and loadToSpinnerList
        // needs the ids read by initVar, so this order must hold.
        initListener();
        setToolbar();
        initFunctionality();
        loadToSpinnerList(ijtemaItemPosition, ijtemaSubMenuId);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Only runs the retry after a return from SettingActivity, not on every resume.
        if (isGoSetting) {
            isGoSetting = false;
            getLocation();
        }
    }

    @Override
    public void onMapReady(GoogleMap googleMap) {
        mMap = googleMap;
        Log.d("MapPlace", " onMapReady");
        //ijtema ground coordinates, used as the initial camera position
        ijtemaLatitude = 23.888447;
        ijtemaLongitude = 90.39429;

        LatLng latLng = new LatLng(ijtemaLatitude, ijtemaLongitude);
        // The ground is centred at once, then the zoom to level 11 is animated.
        mMap.moveCamera(CameraUpdateFactory.newLatLng(latLng));
        mMap.animateCamera(CameraUpdateFactory.zoomTo(11));

        //Set Map Type
        mMap.setMapType(GoogleMap.MAP_TYPE_NORMAL);
        // Registered here because the map object only exists from this callback on.
        mMap.setOnMarkerClickListener(this);

        // Location is requested only once the map exists, so the user marker and route can be
        // drawn against it.
        getLocation();
        // Draws places whose details arrived before the map was ready; showNearbyPlaces returned
        // early for them but kept the list.
        if (mResponseData != null && !mResponseData.isEmpty()) showNearbyPlaces(mResponseData);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Elapsed time from timeA to now is sent to the analytics helper under this activity's
        // class name.
        String timeSpent = new CalendarUtility().timeDistance(timeA, Calendar.getInstance().getTimeInMillis());
        CustomFirebaseAnalytics.getInstance(mActivity).setActionEventTimeStamp(("" + mActivity.getLocalClassName()), timeSpent);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Log.d("MapPlace", "onActivityResult");
        // The overlay is shown for every result; for codes other than SETTING_PERMISSION it is
        // hidden again straight away.
        showProgress(mContext.getString(R.string.mapLoading));
        if (requestCode == SETTING_PERMISSION) {
            Handler handler = new Handler();
            // Retries getLocation 6000 ms after returning from the settings screen; the overlay
            // stays up meanwhile, and getLocation hides it on every branch.
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    getLocation();
                }
            }, 6000);
        } else
            hideProgress();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           String permissions[], int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // The same request code as the permission check in getLocation.
        if (requestCode == PermissionUtils.REQUEST_LOCATION && grantResults.length > 0 && PermissionUtils.isPermissionResultGranted(grantResults))
            getLocation();
    }

    @Override
    public void onConnected(Bundle bundle) {
    }

    @Override
    public void onConnectionSuspended(int i) {

    }

    @Override
    public void onConnectionFailed(ConnectionResult connectionResult) {

    }

    @Override
    public boolean onMarkerClick(Marker marker) {
        // Opens the panel before the route request so the name and coordinates show while the
        // route loads.
        showDetails(marker);
        drawDirection(marker, mMap);
        // Returning false keeps the map's default marker behaviour (info window and camera move)
        // as well as showing the details panel and the route.
        return false;
    }

    private void initVar() {
        // Both fields point to this activity; one is used where a Context is needed, the other
        // where an Activity is needed.
        mContext = this;
        mActivity = this;
        polyLines = new ArrayList<>();
        // Must exist before getLocation, which calls it for the GPS check and the position.
        locationProviderTools = new LocationProviderTools(mContext);
        /*getting the ijtema parameters from previous screen*/
        try {
            // The index defaults to 0 when absent; the string extras are null when absent, and any
            // exception here is only logged, leaving the fields at their defaults.
            ijtemaItemPosition = getIntent().getIntExtra("ijtemaItemPosition", 0);
            ijtemaSubMenuId = getIntent().getStringExtra("ijtemaSubMenuId");
            ijtemaContentId = getIntent().getStringExtra("ijtemaContentId");
            ijtemaCategoryIdParking = AppConstant.getInstance(mContext).getIjtemaLocationsParkingId();
            Log.d("MapPlace", "ijtemaItemPosition: " +
                    ijtemaItemPosition + ", ijtemaSubMenuId: " + ijtemaSubMenuId
                    + ", ijtemaContentId: " + ijtemaContentId);

        } catch (Exception e) {
            Log.d("MapPlace", "ExceptionRingtone: " + e.toString());
        }
    }

    private void initView() {
        setContentView(R.layout.activity_ijtema_map);

        mapFragment = (SupportMapFragment) getSupportFragmentManager()
                .findFragmentById(R.id.mapView);
        // Asynchronous: onMapReady fires later, so mMap stays null until then.
        mapFragment.getMapAsync(this);

        idSpinnerTo = (Spinner) findViewById(R.id.idSpinnerTo);
        idSpinnerFrom = (Spinner) findViewById(R.id.idSpinnerFrom);

        mRlvLoutProgress = (RelativeLayout) findViewById(R.id.rlvLoutProgress);
        mTvProgressTxt = (TextView) findViewById(R.id.tvProgressTxt);
        hideProgress();

        rlDetails = (RelativeLayout) findViewById(R.id.rlDetails);
        // The details panel starts hidden and is only shown when a tapped marker matches a loaded
        // place.
        rlDetails.setVisibility(View.GONE);

        imgClose = (ImageView) findViewById(R.id.imgClose);
        txtTitle = (TextView) findViewById(R.id.txtTitle);
        txtDtls = (TextView) findViewById(R.id.txtDtls);

        // Starts empty so onMapReady draws nothing until the details response arrives.
        mResponseData = new ArrayList<>();
        hideProgress();
    }

    private void loadUserLocationOnSpinner() {
        // The origin spinner holds a single entry, the geocoded address of the current fix, or "no
        // address" when geocoding fails.
        String tmpStringArray[] = new String[1];
        tmpStringArray[0] = getAddress(mContext, myLatitude, myLongitude);

        ArrayAdapter adapter = new ArrayAdapter<>(mContext,
                R.layout.itm_ijtema_division, tmpStringArray);
        idSpinnerFrom.setAdapter(adapter);
        idSpinnerFrom.setSelection(0);
        idSpinnerFrom.setEnabled(false); // by default location will be taken from location sensor
    }

    private void setToolbar() {
        initCommonView();

        enableBackButton();

        if (mToolBarText != null && mToolBarText.length() > 0)
            setTitle(mToolBarText);
    }

    private void initListener() {
        idSpinnerTo.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // The first event is the spinner reporting its initial selection; only later user
                // choices fetch new details.
                if (isFirst) {
                    isFirst = false;
                } else {
                    // The position maps straight to locationContentList, which backs this
                    // spinner's adapter.
                    loadOnLineLocationDetails(locationContentList.get(position).getContentId());
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        imgClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Hiding the panel also empties both texts so stale details never show when it
                // reopens.
                rlDetails.setVisibility(View.GONE);
                txtTitle.setText("");
                txtDtls.setText("");
            }
        });

        if (mMap != null) {
            mMap.setOnMarkerClickListener(new GoogleMap.OnMarkerClickListener() {
                @Override
                public boolean onMarkerClick(Marker marker) {
                    drawDirection(marker, mMap);
                    return false;
                }
            });
        }
    }

    private void showDetails(Marker marker) {
        // A marker with no title ends the method without touching the panel.
        String markerTitle = marker.getTitle();
        Log.d("HajjLocation", markerTitle);

        if (markerTitle != null) {
            // The places shown on the map are matched by name. The first place equal to the
            // marker title wins; with no match (the user's own markers) the panel keeps its
            // current state.
            for (MapPlaceDataModel place : mResponseData) {
                if (markerTitle.equals(place.getPlaceName())) {
                    txtTitle.setText("" + place.getPlaceName());
                    // The body is the marker snippet, a blank line, then the stored coordinates,
                    // for example "2.3 km | " then "lat,long".
                    txtDtls.setText(marker.getSnippet() + "\n\n" + place.getLatitude() + "," + place.getLongitude());
                    rlDetails.setVisibility(View.VISIBLE);
                    break;
                }
            }
        } else {
            return;
        }
    }

    private void drawDirection(final Marker marker, final GoogleMap googleMap) {
        if (marker != null) {
            if (!polyLines.isEmpty()) {
                // Removes the earlier routes from the map so only the route to the tapped marker
                // stays visible.
                for (Polyline line : polyLines) { //reset the map and then draw the selected path
                    line.remove();
                }
            }
            RequestMapDirection requestMapDirection = new RequestMapDirection();
            // The origin is the user's last fix and the destination is the marker's position.
            requestMapDirection.buildParams("YOUR_MAPS_API_KEY", myLatitude, myLongitude, marker.getPosition().latitude, marker.getPosition().longitude);
            // The overlay stays up until onDirection is called.
            showProgress(mContext.getString(R.string.mapLoading));
            requestMapDirection.setDirectionListener(new RequestMapDirection.DirectionListener() {
                @Override
                public void onDirection(PolylineOptions polylineOptions) {
                    hideProgress();
                    if (polylineOptions != null) {
                        // The info window opens and the line is drawn only when a route came back;
                        // the added Polyline is stored so the next call can remove it.
                        marker.showInfoWindow();
                        polyLines.add(googleMap.addPolyline(polylineOptions));
                    }
                }
            });
            requestMapDirection.execute();
        }
    }

    private void setMarker() {
        AppPreference pref = AppPreference.getInstance(mContext);
        //above getting the SharedPref
        int fromPos, toPos;
        fromPos = pref.getInteger("hajjPlaceFromIndex");
        toPos = pref.getInteger("hajjPlaceToIndex");
        drawDirection(mMarkers[fromPos], mMap);
        //above set the start marker at first then draw the required route
    }

    //---------------location core activity
    public void getLocation() {
        // Checks run in a fixed order: the in-app location preference, then network, then GPS,
        // then permission, and each failing branch hides the overlay and tells the user.
        AppPreference pref = AppPreference.getInstance(mContext);
        // "stngLocation" is an app-level switch stored in preferences and defaults to off, so a
        // fresh install lands in the snackbar branch.
        boolean check = pref.getBoolean("stngLocation", false);
        if (!check) {
            hideProgress();
            SnackUtility msu = SnackUtility.getInstance();
            msu.showSnackBar(mRlvLoutProgress, mContext.getString(R.string.settingLocationOnMsg), mContext.getString(R.string.ok));
            msu.setSnackListener(new SnackUtility.SnackListener() {
                @Override
                public void onSnackClickListener(View v) {
                    Intent i = new Intent(mContext, SettingActivity.class);
                    isGoSetting = true;
                    // isGoSetting is set before leaving, so onResume retries location once the
                    // user comes back.
                    startActivity(i);
                }
            });
        } else if (NetworkUtility.isNetworkAvailable(mContext)) {
            if (locationProviderTools.isGpsEnabled()) {
                // When this returns false, the overlay is hidden and the retry is left to
                // onRequestPermissionsResult.
                if (PermissionUtils.isPermissionGranted(mActivity, PermissionUtils.LOCATION_PERMISSIONS, PermissionUtils.REQUEST_LOCATION)) {
                    // The provider can return null when no fix is available, which leads to the
                    // snackbar that offers to restart the screen.
                    Location location = locationProviderTools.getLocation();
                    if (location != null) {
                        myLatitude = location.getLatitude();
                        myLongitude = location.getLongitude();

                        /*above taking the current location and store that to the global var*/
                        /*then show the location on the spinner*/
                        loadUserLocationOnSpinner();
                        hideProgress();
                    } else {
                        hideProgress();
                        SnackUtility msu = SnackUtility.getInstance();
                        msu.showSnackBar(mapFragment.getView(), mContext.getString(R.string.gpsNotWorking), mContext.getString(R.string.ok));
                        msu.setSnackListener(new SnackUtility.SnackListener() {
                            @Override
                            public void onSnackClickListener(View v) {
                                restartActivity();
                            }
                        });
                    }
                } else {
                    hideProgress();
                }
            } else {
                hideProgress();
                // Yes opens the system location settings for a result, which leads to the delayed
                // retry in onActivityResult; No does nothing.
                DialogUtility.getInstance(mContext).showYesNoDialog("", mContext.getString(R.string.gpsDialogMsg));
                DialogUtility.getInstance(mContext).setOnClickDialogListener(new DialogUtility.OnClickDialogListener() {
                    @Override
                    public void onYesClick(DialogInterface dialog, int which) {
                        Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                        startActivityForResult(intent, SETTING_PERMISSION);
                    }

                    @Override
                    public void onNoClick(DialogInterface dialog, int which) {

                    }
                });
            }
        } else {
            hideProgress();
            SnackUtility msu = SnackUtility.getInstance();
            // Without network only a notice is shown and no retry is scheduled.
            msu.showSnackBar(mapFragment.getView(), mContext.getResources().getString(R.string.noInternet), mContext.getResources().getString(R.string.ok));
        }
    }

    private void restartActivity() {
        // Finishing and then starting the same Intent runs onCreate again with the same extras.
        finish();
        startActivity(getIntent());
    }

    private void loadToSpinnerList(int position, String idContent) {
        //load all the location from db
        SawabDbController dbController = new SawabDbController(mContext);
        // Children of the given parent id become the destination choices; the database is closed
        // before the UI is touched.
        locationContentList = dbController.getAllContentListByParentId(idContent);
        dbController.closeSawabDB();

        //load spinner
        ArrayAdapter adapter = new ArrayAdapter<>(mContext,
                R.layout.itm_ijtema_division, locationContentList);
        try {
            idSpinnerTo.setAdapter(adapter);
        } catch (Exception e) {
            Log.d("mapToSpinner", "loadSpinner: " + e.getMessage());
        }
        // An out-of-range index falls back to the first item, for example position 5 with three
        // items becomes 0.
        if (position >= locationContentList.size() || position < 0)
            position = 0;
        idSpinnerTo.setSelection(position);

        // Details for the initial item are fetched here directly, which is why the listener
        // ignores the spinner's first selection event.
        loadOnLineLocationDetails(locationContentList.get(position).getContentId());
    }

    private void loadOnLineLocationDetails(String contentId) {
        if (NetworkUtility.isNetworkAvailable(mContext)) {
            Log.d("debug", "ContentDetls for this ContentId: " + contentId);
            ApiParams apiParams = ApiParams.getInstance(mContext);
            String[] key;
            String[] requestInfo = ApiParams.REQUEST_PARAM_CONT_DTLS_API;
            // Values are given in the order the details request expects: application id first,
            // then content id.
            key = new String[]{
                    apiParams.getAppId(), // Application Id
                    contentId  // content id
            };
            ApiAgent spinnerListAgent = new ApiAgent(ApiParams.CONTENT_HOST_24 + "/mobsvc/ContentDetails.php", true, requestInfo,
                    key, "content", ApiParams.RESPONSE_KEY_ARRAY_CONT_DTLS_API);

            // The overlay is shown only when a request is actually sent and is hidden when the
            // response arrives.
            showProgress(mContext.getString(R.string.please_wait));
            RequestData spinnerListRequestData = new RequestData(mContext, spinnerListAgent);
            spinnerListRequestData.setResponseListener(new RequestData.ResponseListener() {
                @Override
                public void onResponse(Object object) {
                    hideProgress();
                    // The response is expected as rows of strings, each turned into a
                    // ContentDetailsDataModel; null or empty responses are only logged.
                    ArrayList<String[]> stArray = (ArrayList<String[]>) object;
                    if (stArray != null && stArray.size() > 0) {
                        ArrayList<ContentDetailsDataModel> contentDetailsDataModelList = new ArrayList<>();
                        contentDetailsDataModelList.addAll(stringArray2ContentDetailsDataModel(stArray));
                        /** ** load on map start here ** **/
                        if (!ijtemaSubMenuId.equals(ijtemaCategoryIdParking)) {
                            loadMapPlaceData(contentDetailsDataModelList);
                        } else {
                            loadMapParkingData(contentDetailsDataModelList);
                        }
                    } else {
                        Log.d("debug", "ContentDetails, return no data find for this id");
                    }
                }
            });
            spinnerListRequestData.execute();
        } else {
            // Without network no request is sent and the overlay is not shown.
            SnackUtility.getInstance().showSnackBar(rlDetails, mContext.getResources().getString(R.string.noInternet),
                    mContext.getResources().getString(R.string.retry));
            SnackUtility.getInstance().setSnackListener(new SnackUtility.SnackListener() {
                @Override
                public void onSnackClickListener(View v) {
                    Log.d("debug", "no internet connection");
                }
            });
        }
    }

    private ArrayList<ContentDetailsDataModel> stringArray2ContentDetailsDataModel(ArrayList<String[]> stArray) {
        ArrayList<ContentDetailsDataModel> contentDetailsDataModelList;
        contentDetailsDataModelList = new ArrayList<>();

        // One model per response row, in response order.
        for (String[] st : stArray) {
            Log.d("debug", "ContentList: " + Arrays.toString(st));
            contentDetailsDataModelList.add(new ContentDetailsDataModel(st));
        }
        return contentDetailsDataModelList;
    }

    private void showProgress(String progressText) {
        // The null checks make calls before initView has found the views do nothing.
        if (mRlvLoutProgress != null && mTvProgressTxt != null) {
            mRlvLoutProgress.setVisibility(RelativeLayout.VISIBLE);
            mTvProgressTxt.setText(progressText);
        }
    }

    private void hideProgress() {
        if (mRlvLoutProgress != null && mTvProgressTxt != null) {
            mRlvLoutProgress.setVisibility(RelativeLayout.GONE);
            mTvProgressTxt.setText("");
        }
    }

    private void loadMapPlaceData(ArrayList<ContentDetailsDataModel> detailsDataModelArrayList) {
        // This local list hides the field of the same name; the field is set only when
        // showNearbyPlaces stores it.
        ArrayList<MapPlaceDataModel> mResponseData = new ArrayList<>();
        //add ijtema location, common place as ijtema area
        if (detailsDataModelArrayList.size() > 0) {
            // Only the first details item is used, and its latLong must be "lat,long", for example
            // "12.5,45.25" splits to "12.5" and "45.25"; a string without a comma throws and is
            // caught, so nothing is drawn.
            String latLon = detailsDataModelArrayList.get(0).getLatLong();
            if (latLon != null) {
                try {
                    String latLonArray[] = latLon.split(",");
                    mResponseData.add(new MapPlaceDataModel(
                            "01"
                            , "" + detailsDataModelArrayList.get(0).getTitle()
                            , "" + latLonArray[0]
                            , "" + latLonArray[1]
                            , ""
                            , ""
                            , ""
                    ));
                    // Inside the try, so an exception while drawing, such as a non-numeric
                    // coordinate, is also swallowed.
                    showNearbyPlaces(mResponseData);
                } catch (Exception e) {
                    //nothing to show
                }
            }
        }
    }

    private void loadMapParkingData(ArrayList<ContentDetailsDataModel> detailsDataModelArrayList) {
        ArrayList<MapPlaceDataModel> mResponseData = new ArrayList<>();
        //add the parking places listed in the content details
        if (detailsDataModelArrayList.size() > 0) {
            // The parking list lives as JSON inside the first item's details text.
            String details = detailsDataModelArrayList.get(0).getDetails();
            if (details != null) {
                DataParser parser = new DataParser();
                //add multiple parking data
                String[] parkingRequestInfo = new String[]{
                        "title",
                        "latLong"
                };
                ArrayList<String[]> parkingPlaceDataArray;
                // Each "parkPls" entry becomes a String[] in the order of parkingRequestInfo, so
                // index 0 is the title and index 1 is the "lat,long" string.
                parkingPlaceDataArray = parser.getJSONByIndex("" + details, "parkPls", parkingRequestInfo);
                if (parkingPlaceDataArray != null && parkingPlaceDataArray.size() > 0) {
                    for (int i = 0; i < parkingPlaceDataArray.size(); i++) {
                        // Each entry has its own try, so one malformed entry is skipped while the
                        // rest are drawn; ids come from the loop index, so a skipped entry leaves
                        // a gap in the numbering.
                        try {
                            String latLonArray[] = parkingPlaceDataArray.get(i)[1].split(",");
                            mResponseData.add(new MapPlaceDataModel(
                                    "" + (i + 1)
                                    , "" + parkingPlaceDataArray.get(i)[0]
                                    , "" + latLonArray[0]
                                    , "" + latLonArray[1]
                                    , ""
                                    , ""
                                    , ""
                            ));
                        } catch (Exception e) {
                            //nothing to show
                        }
                    }
                }
                // Called even with an empty list, which clears the map and leaves no markers.
                showNearbyPlaces(mResponseData);
            }
        }
    }

    private void showNearbyPlaces(ArrayList<MapPlaceDataModel> mResponseData) {
        // The list is stored before the null-map check so onMapReady can draw it once the map is
        // ready.
        this.mResponseData = mResponseData;
        if (mMap == null) return;
        mMap.setMapType(GoogleMap.MAP_TYPE_NORMAL);
        Marker[] markers = null;
        // The ic_marker_you image marks the places and the ic_my_location image marks the user.
        BitmapDescriptor markerIconGreen = BitmapDescriptorFactory.fromResource(R.drawable.ic_marker_you);
        BitmapDescriptor markerIconYou = BitmapDescriptorFactory.fromResource(R.drawable.ic_my_location);

        // A provider-less Location used only as the origin for distanceTo.
        Location currentLocation = new Location("");
        currentLocation.setLatitude(myLatitude);
        currentLocation.setLongitude(myLongitude);

        markers = new Marker[mResponseData.size()]; // one marker per place
        if (mMap != null) {
            // Clearing removes every marker and polyline drawn before, so each call shows only the
            // current list.
            mMap.clear();
        }
        for (int i = 0; i < mResponseData.size(); i++) {
            Log.d("MapPlace", "Entered into showing locations");
            MapPlaceDataModel tmpData = mResponseData.get(i);
            // Coordinates are the strings parsed from the content; a non-numeric value throws
            // NumberFormatException here.
            double lat = Double.parseDouble(tmpData.getLatitude());
            double lng = Double.parseDouble(tmpData.getLongitude());
            String placeName = tmpData.getPlaceName();
            String vicinity = tmpData.getVicinity();
            LatLng latLng = new LatLng(lat, lng);
            Log.d("MapPlace", ": " + lat + ", lng : " + lng +
                    ", placeName: " + placeName + ", vicinity: " + vicinity);
            Location placeLocation = new Location("");
            placeLocation.setLatitude(lat);
            placeLocation.setLongitude(lng);
            // distanceTo gives metres as a float, so 2345 m divided by 1000 and formatted with one
            // decimal gives "2.3 km", using the default locale's decimal mark.
            String formattedDistance = String.format("%.1f", (placeLocation.distanceTo(currentLocation) / 1000)) + " km";
            // vicinity is empty for the places built in this class, so the snippet reads like "2.3
            // km | ".
            String distanceAddress = formattedDistance + " | " + vicinity;
            MarkerOptions markerOptions = new MarkerOptions()
                    .position(latLng)
                    .title(placeName)
                    .snippet(distanceAddress)
                    .icon(markerIconGreen);
            markers[i] = mMap.addMarker(markerOptions);

            // The address is geocoded and a user marker is added once per place, so with several
            // places the same number of user markers sit on one point.
            String placeAddress = getAddress(mContext, myLatitude, myLongitude);
            MarkerOptions myMarkerOptions = new MarkerOptions()
                    .position(new LatLng(myLatitude, myLongitude))
                    .title(placeName + " : " + vicinity)
                    .snippet(placeAddress)
                    .icon(markerIconYou);
            mMap.addMarker(myMarkerOptions);
            // With exactly one place, the route to it is drawn at once without a tap.
            if (mResponseData.size() == 1) {
                //show line if user request one location
                drawDirection(markers[i], mMap);
            }
            // The camera is moved to the user's position on each pass, so the view ends on the
            // user at zoom 10 whatever the list size.
            mMap.moveCamera(CameraUpdateFactory.newLatLng(new LatLng(myLatitude, myLongitude)));
            mMap.animateCamera(CameraUpdateFactory.zoomTo(10));
        }
    }

    private void initFunctionality() {
    }

    /**
     * Returns the first address line of the nearest geocoded result. It returns "no address" when
     * that line is null, when the geocoder finds nothing or when it throws IOException.
     */
    public String getAddress(Context ctx, double lat, double lng) {
        String address = null;
        String city = null;
        String state = null;
        String country;
        String postalCode;
        String knownName;
        Geocoder geocoder = new Geocoder(ctx, Locale.getDefault());

        try {
            // Asks for at most one result; the geocoder does a blocking lookup on the calling
            // thread.
            List<Address> addresses = geocoder.getFromLocation(lat, lng, 1);
            if (addresses != null && addresses.size() > 0) {
                address = addresses.get(0).getAddressLine(0); // If any additional address line present than only, check with max available address lines by getMaxAddressLineIndex()
                // The locality, region, country, postal code and feature name are only read for
                // the debug log; only the address line is returned.
                city = addresses.get(0).getLocality();
                state = addresses.get(0).getAdminArea();
                country = addresses.get(0).getCountryName();
                postalCode = addresses.get(0).getPostalCode();
                knownName = addresses.get(0).getFeatureName(); // Only if available else return NULL
                Log.d("MapPlace", "getAddress: address" + address);
                Log.d("MapPlace", "getAddress: city" + city);
                Log.d("MapPlace", "getAddress: state" + state);
                Log.d("MapPlace", "getAddress: postalCode" + postalCode);
                Log.d("MapPlace", "getAddress: knownName" + knownName);
                return address == null ? "no address" : address;
            }

        } catch (IOException e) {
            e.printStackTrace();
        }

        return "no address";
    }


}
