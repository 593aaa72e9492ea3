/*
 * Shows a map with the user's own position and, when the launching intent carries one, a second
 * person's shared position, plus a bottom sheet where the user either shares their location with a
 * phone number or asks tracked numbers for theirs. onCreate builds state, views, toolbar and
 * listeners in a fixed order. The map arrives later through onMapReady, which places markers
 * through getLocation and getLocation2. Share and track entries are stored through
 * SawabDbController, listed through HajjShareTrackerAdapter, and posted as JSON bodies to a
 * message endpoint. Bottom-sheet page switches are deferred through boolean flags that the sheet's
 * collapse callback consumes.
 */
package com.ixronix.noor.activitys.featureactivity.hajj.usertracker;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.location.Location;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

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
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.ixronix.noor.R;
import com.ixronix.noor.activitys.comonactivity.ToolBarActivity;
import com.ixronix.noor.activitys.featureactivity.LoginRobiOtpActivity;
import com.ixronix.noor.appdata.constent.AppConstant;
import com.ixronix.noor.appdata.preferences.AppPreference;
import com.ixronix.noor.appdata.sqlite.HajjMapUsreLocationDataModel;
import com.ixronix.noor.appdata.sqlite.SawabDbController;
import com.ixronix.noor.appfile.CustomFirebaseAnalytics;
import com.ixronix.noor.datamodel.MapPlaceDataModel;
import com.ixronix.noor.location.LocationProviderTools;
import com.ixronix.noor.location.RequestMapDirection;
import com.ixronix.noor.networkmodule.apiparams.ApiAgent;
import com.ixronix.noor.networkmodule.apiparams.ApiParams;
import com.ixronix.noor.networkmodule.network.NetworkUtility;
import com.ixronix.noor.networkmodule.requests.RequestForResponse;
import com.ixronix.noor.utility.CalendarUtility;
import com.ixronix.noor.utility.DataValidationUtility;
import com.ixronix.noor.utility.DialogUtility;
import com.ixronix.noor.utility.PermissionUtils;
import com.ixronix.noor.utility.SnackUtility;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * Serves as its own map-ready callback and as the GoogleApiClient connection callbacks; those
 * connection callbacks only log.
 */
public class HajjUserTrackerMapActivity extends ToolBarActivity implements OnMapReadyCallback,
        GoogleApiClient.ConnectionCallbacks,
        GoogleApiClient.OnConnectionFailedListener {

    /**
     * Request code passed to PermissionUtils.isPermissionGranted; onRequestPermissionsResult
     * matches it before retrying getLocation.
     */
    private static final int LOCATION_PERMISSION_ALL = 113;

    private String mSearchKey = "";
    /**
     * Start time in milliseconds, taken in onCreate; onDestroy subtracts it from the current time
     * to report how long the screen was open.
     */
    private long timeA;
    private String mMainMenuId;

    private Context mContext;
    private Activity mActivity;
    private GoogleMap mMap;
    private GoogleApiClient mGoogleApiClient;
    private SupportMapFragment mapFragment;
    private String mToolBarText;
    /**
     * Last fix read by getLocation. It is the origin for distances and directions and is sent in
     * share bodies. Both values are 0.0 until a fix arrives.
     */
    private double myLatitude,myLongitude;
    /**
     * "-1" makes loadMapPlaceData read every stored map place; any other value filters the query
     * by that id.
     */
    private String mId="-1";
    /**
     * Route polylines drawn by drawDirection. Each new request removes these from the map first,
     * so only the latest route stays visible.
     */
    private List<Polyline> polyLines;

    private RelativeLayout rlvLoutProgress;
    private RelativeLayout rlLandTopbar;
    private ProgressDialog progressDialog;
    private TextView tvProgressTxt;
    private TextView txtMsg;
    private LinearLayout llShowMsg;
    private LinearLayout llMapRangMsg;
    private BottomSheetBehavior sheetBehavior;
    private Button btnBottomSheet;
    private LinearLayout llBtmShtTopFirstPart;
    private LinearLayout llBtmShtTopSecondPage;

    private LinearLayout llDoShare;
    private LinearLayout llDoTraker;
    private EditText edtTxtMobileNumber;
    private LinearLayout llgetNumber;
    private ImageView imgBack;
    private LinearLayout llSharingMsg;
    private TextView txtVwTopTtile;
    private TextView txtVwTopMsg;
    private TextView txtVwSHateTraker;
    private TextView txtShareMsg;
    private LinearLayout llBtnShare;
    private Animation fadeIn;

    private LocationProviderTools locationProviderTools;

    //recycle view
    private RecyclerView mRecycleVShareHistory;
    private GridLayoutManager mLayoutManager;
    private RecyclerView.Adapter mDataAdapter;

    private ArrayList<MapPlaceDataModel> mResponseData;
    private ArrayList<HajjMapUsreLocationDataModel> mResponseHistoryData;
    /**
     * The other person's shared location, read from the intent. When set, getLocation adds it as a
     * second place and getLocation2 centres the map on it. initVar also uses it to keep the sheet
     * from opening.
     */
    private HajjMapUsreLocationDataModel loadLocationTheir;
    /**
     * Pending request for the share page. shoSecondViewAsShare sets it before collapsing the
     * sheet, and the collapse callback clears it and calls changeText(true).
     */
    private boolean isChangeFirst2SecondVw;
    /**
     * Pending request for the track page, handled like the share flag but ending in
     * changeText(false).
     */
    private boolean isChangeFirst3SecondVw;
    /**
     * Set by showFirstView. On the next collapse the callback clears it, expands the sheet again
     * and hides the history list.
     */
    private boolean isBackToFirstView;
    /**
     * Set only by loadMap, which keeps the coordinates it was given here.
     */
    private double currentLat;
    private double currentLong;
    private boolean isLoadLocationTheir;
    /**
     * Saved under "isHajjLocationShare" just before the user is sent to the login screen.
     */
    private boolean isGoLogin;
    private ImageView imgVwShareTraker;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The order matters. initVar must run first because initView reads isOpenBootomSheet and
        // mContext. initView must come before initFunctionality, which binds the adapter to the
        // RecyclerView that initView looks up. initListener comes last because it casts
        // mDataAdapter.
        super.onCreate(savedInstanceState);
        Calendar cal = Calendar.getInstance();
        timeA = cal.getTimeInMillis();
        initVar();
        initView();
        setToolbar();
        getPhoneNumber();
        initFunctionality();
        initListener();
    }




    /**
     * With no network this shows a snackbar and returns without checking the phone. Otherwise a
     * missing "userPhone" preference sends the user to the login activity and finishes this one.
     * finish() does not stop onCreate, so the remaining init steps still run.
     */
    private void getPhoneNumber() {
        if(!NetworkUtility.isNetworkAvailable(mContext)){
            SnackUtility.getInstance().showSnackBar(mRecycleVShareHistory, mContext.getResources().getString(R.string.noInternet), mContext.getResources().getString(R.string.ok));
            SnackUtility.getInstance().setSnackListener(new SnackUtility.SnackListener() {
                @Override
                public void onSnackClickListener(View view) {
                    Log.d("debug","no internet connection");
                }
            });
            return;
        }

        if(AppPreference.getInstance(mContext).getString("userPhone")==null){
            Toast.makeText(mContext,"phone number is require",Toast.LENGTH_SHORT).show();

            isGoLogin= true;
            AppPreference.getInstance(mContext).setBoolean("isHajjLocationShare",isGoLogin);
            startActivity(new Intent(mContext, LoginRobiOtpActivity.class));
            finish();
        }


    }

    @Override
    public void onMapReady(GoogleMap googleMap) {
        // Before any fix the camera is placed on a fixed point at zoom 7. getLocation then adds
        // the own-position marker and getLocation2 adds the other person's marker.
        mMap = googleMap;

        Log.d("MapPlace", " onMapReady");
        LatLng latLng = new LatLng(23.7628695,90.3941927);
        //Dhaka == 23.7628695, 90.3941927
        mMap.moveCamera(CameraUpdateFactory.newLatLng(latLng));
        mMap.animateCamera(CameraUpdateFactory.zoomTo(7));

        // getLocation reaches showNearbyPlaces, which calls initListener and installs the
        // direction-drawing marker listener. Setting the listener below, after these calls,
        // replaces it with the street-view one.
        getLocation();
        getLocation2();

        mMap.setOnMarkerClickListener(new GoogleMap.OnMarkerClickListener() {
            @Override
            public boolean onMarkerClick(Marker marker) {
                Log.d("HajjLocationClk", marker.getTitle() + ","+marker.getId());

                Intent i=new Intent(mContext,StreetViewMapsActivity.class);
                // The position is passed as one "lat,lng" string. For example, a marker at 21.42,
                // 39.82 sends "21.42,39.82".
                i.putExtra("streetViewLatLong",marker.getPosition().latitude + "," + marker.getPosition().longitude);
                startActivity(i);


                // Returning false keeps the map's default marker handling, which shows the info
                // window and moves the camera, in addition to opening street view.
                return false;
            }
        });
    }

    @Override
    public void onConnectionFailed(ConnectionResult connectionResult) {
        Log.d("MapPlace", "onConnectionFailed");
    }

    @Override
    public void onConnected(Bundle bundle) {
        Log.d("Map","onConnected");
    }

    @Override
    public void onConnectionSuspended(int i) {
        Log.d("Map","onConnectionSuspended");
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Log.d("MapPlace", "onActivityResult");
        // requestCode 1 equals SETTING_PERMISSION, used when getLocation opens the location
        // settings screen. On that return, getLocation is retried after 6000 ms (6 s). Any other
        // code only hides the progress overlay.
        showProgress(mContext.getString(R.string.mapLoading));
        if (requestCode == 1) {
            Handler handler = new Handler();
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    getLocation();
                }
            }, 6000);
        }else {
            hideProgress();
        }

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // An empty grantResults array, which Android delivers when the request is cancelled, is
        // skipped by the length check. getLocation is retried only for this screen's request code.
        if (requestCode == LOCATION_PERMISSION_ALL && grantResults.length > 0 && PermissionUtils.isPermissionResultGranted(grantResults)) {
            getLocation();
        }
    }

    @Override
    protected void onDestroy() {
        // CalendarUtility.timeDistance formats the span from timeA to now. It is recorded under
        // the activity's local class name, and GPS use is then stopped.
        super.onDestroy();
        Calendar cal = Calendar.getInstance();
        long timeB = cal.getTimeInMillis();
        CalendarUtility c = new CalendarUtility();
        String timeDiff = c.timeDistance(timeA, timeB);
        CustomFirebaseAnalytics.getInstance(mActivity).setActionEventTimeStamp(mActivity.getLocalClassName() + "", timeDiff);
        if (locationProviderTools != null)
            locationProviderTools.stopUsingGPS();
    }

    // Define variables
    private final int SETTING_PERMISSION = 1;
    /**
     * True by default. initVar clears it when a shared-location model is passed or the
     * "isCloseBootomSheet" extra is true, and initView expands the sheet only while it stays true.
     */
    private boolean isOpenBootomSheet=true;

    /**
     * Any exception while reading extras, such as a failed cast of the serializable extra, is
     * caught and logged. The fields then keep their defaults and the sheet stays set to open.
     */
    private void initVar() {
        mContext = this;
        mActivity = this;
        polyLines = new ArrayList<>();
        locationProviderTools = new LocationProviderTools(mContext);
        try {
            mToolBarText = getIntent().getStringExtra("toolBarTitle");
            mMainMenuId = getIntent().getStringExtra("contentFileSawabId");
            loadLocationTheir= (HajjMapUsreLocationDataModel) getIntent().getSerializableExtra("loadLocationTheir");
            if(loadLocationTheir!=null) {
                Log.d("MapPlace", "mToolBarText= " + loadLocationTheir.toString());
            }
            mMainMenuId = getIntent().getStringExtra("contentFileSawabId");

            if(loadLocationTheir!=null){
                isOpenBootomSheet=false;
            }
            if(getIntent().getBooleanExtra("isCloseBootomSheet",false)){
                isOpenBootomSheet=false;
            }

        } catch (Exception e) {
            Log.d("MapPlace", "ExceptionRingtone: " + e.toString());
        }

    }

    /**
     * The map loads asynchronously through getMapAsync(this), so mMap stays null until onMapReady.
     * The message and progress views start hidden, and only the first sheet page is shown.
     */
    private void initView() {
        setContentView(R.layout.activity_user_traking_map);
        hideKeyboard();
        mapFragment = (SupportMapFragment) getSupportFragmentManager().findFragmentById(R.id.mapView);
        mapFragment.getMapAsync(this);
        rlvLoutProgress =  findViewById(R.id.rlvLoutProgress);
        tvProgressTxt= findViewById(R.id.tvProgressTxt);
        txtMsg=   findViewById(R.id.txtMsg);
        llShowMsg=   findViewById(R.id.llShowMsg);
        llShowMsg.setVisibility(View.GONE);

        llMapRangMsg=   findViewById(R.id.llMapRangMsg);
        llMapRangMsg.setVisibility(View.GONE);

        RelativeLayout bottomSheet =  findViewById(R.id.bottom_sheet);
        sheetBehavior = BottomSheetBehavior.from(bottomSheet);
        // The callback reads rlLandTopbar, which is looked up further down. The first setState in
        // this method comes after that lookup.
        sheetBehavior.setBottomSheetCallback(new BottomSheetBehavior.BottomSheetCallback() {
            @Override
            public void onStateChanged(View bottomSheet, int newState) {
                //showing the different states
                switch (newState) {
                    case BottomSheetBehavior.STATE_HIDDEN:
                        break;
                    // At most one pending flag is consumed, checked in order: share page, then
                    // track page, then back to the first page. Each path expands the sheet again.
                    // For example, tapping share while expanded sets isChangeFirst2SecondVw and
                    // collapses; this branch then clears it, calls changeText(true) and the sheet
                    // expands with the share text.
                    case BottomSheetBehavior.STATE_COLLAPSED:
                    {

                        rlLandTopbar.setVisibility(View.GONE);
                        if(isChangeFirst2SecondVw){
                            isChangeFirst2SecondVw=false;
                            changeText(true);
                        }
                        else if(isChangeFirst3SecondVw){
                            isChangeFirst3SecondVw=false;
                            changeText(false);
                        }
                        else if(isBackToFirstView){
                            isBackToFirstView=false;
                            sheetBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);
                            mRecycleVShareHistory.setVisibility(View.GONE);
                        }
                    }
                    break;
                    // Expanded and dragging show the dim layer behind the sheet; collapsed hides
                    // it.
                    case BottomSheetBehavior.STATE_EXPANDED:
                        rlLandTopbar.setVisibility(View.VISIBLE);
                        break;
                    case BottomSheetBehavior.STATE_DRAGGING:
                        rlLandTopbar.setVisibility(View.VISIBLE);
                        break;
                    case BottomSheetBehavior.STATE_SETTLING:
                        break;
                }
            }

            @Override
            public void onSlide(View bottomSheet, float slideOffset) {
            }
        });


        fadeIn = AnimationUtils.loadAnimation(this, R.anim.fade_in);
        rlLandTopbar =  findViewById(R.id.llBlkTrns);
        rlLandTopbar.setVisibility(View.GONE);


        llBtmShtTopFirstPart = findViewById(R.id.llBtmShtTopFirstPart);
        llBtmShtTopFirstPart.setVisibility(View.VISIBLE);
        llBtmShtTopSecondPage= findViewById(R.id.llBtmShtTopSecondPage);
        llBtmShtTopSecondPage.setVisibility(View.GONE);

        llDoShare= findViewById(R.id.llDoShare);
        llDoTraker= findViewById(R.id.llDoTraker);
        edtTxtMobileNumber= findViewById(R.id.edtTxtMobileNumber);
        llgetNumber= findViewById(R.id.llgetNumber);
        llgetNumber.setVisibility(View.VISIBLE);

        imgBack= findViewById(R.id.imgBack);
        llSharingMsg= findViewById(R.id.llSharingMsg);
        llSharingMsg.setVisibility(View.GONE);

        txtVwTopTtile= findViewById(R.id.txtVwTopTtile);
        txtVwTopMsg= findViewById(R.id.txtVwTopMsg);
        txtVwSHateTraker= findViewById(R.id.txtVwSHateTraker);
        txtShareMsg= findViewById(R.id.txtShareMsg);
        imgVwShareTraker= findViewById(R.id.imgVwShareTraker);
        llBtnShare= findViewById(R.id.llBtnShare);

        mRecycleVShareHistory =  findViewById(R.id.recycleVShareHistory);
        mRecycleVShareHistory.setVisibility(View.GONE);
        // One span per row, so the grid acts as a single-column vertical list.
        mLayoutManager = new GridLayoutManager(mActivity, 1);


        if(isOpenBootomSheet) {
            sheetBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);
        }

    }



    /**
     * The adapter holds mResponseHistoryData itself. loadHistory and deleteHistry change that same
     * list in place and then notify the adapter, so replacing the list object would leave the
     * adapter showing old rows.
     */
    private void initFunctionality() {
        mResponseData = new ArrayList<>();
        mRecycleVShareHistory.setLayoutManager(mLayoutManager);

        mResponseHistoryData = new ArrayList<>();
        mDataAdapter = new HajjShareTrackerAdapter(mContext, mResponseHistoryData);
        mRecycleVShareHistory.setAdapter(mDataAdapter);
    }

    /**
     * The title is set only when the "toolBarTitle" extra is non-empty; otherwise the toolbar
     * keeps its default.
     */
    private void setToolbar() {
        initCommonView();
        enableBackButton();
        if (mToolBarText != null && mToolBarText.length() > 0) {
            setTitle(mToolBarText);
        }
    }



    /**
     * Runs once from onCreate and again for every place drawn in showNearbyPlaces. The View and
     * map listener setters replace the previous listener rather than adding another one.
     */
    private void initListener() {

        // During onCreate the map has not arrived, so this branch is skipped. It takes effect when
        // showNearbyPlaces calls this method again.
        if(mMap!=null)
            mMap.setOnMarkerClickListener(new GoogleMap.OnMarkerClickListener() {
                @Override
                public boolean onMarkerClick(Marker marker) {
                    drawDirection(marker, mMap);
                    return false;
                }
            });


        llDoShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                shoSecondViewAsShare(true);
            }
        });
        llDoTraker.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                shoSecondViewAsShare(false);

            }
        });
        llBtnShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                shareOwnLocation();
            }
        });

        imgBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showFirstView();
            }
        });

        ((HajjShareTrackerAdapter) mDataAdapter).setOnItemDeleteClickListener(new HajjShareTrackerAdapter.ListItemDeleteClickListener() {
            @Override
            public void onItemClick(int position, View v) {

                deleteHistry(position);

            }
        });

        ((HajjShareTrackerAdapter) mDataAdapter).setOnItemClickListener(new HajjShareTrackerAdapter.ListItemClickListener() {
            @Override
            public void onItemClick(int position, View v) {
                shareTrackAction(position);

            }
        });
    }

    /**
     * Track-type rows with any of the three listed statuses send an ask_share request through
     * askToLocation. Share-type rows resend the share message, and a row of either type with
     * another status does nothing. The type constants are turned into text with "" + and compared
     * case-insensitively with the stored type.
     */
    private void shareTrackAction(int position) {
        HajjMapUsreLocationDataModel locationModelData=mResponseHistoryData.get(position);
        Log.d("locationModelData",""+locationModelData.toString());
        if(locationModelData==null){
            return;
        }
        if(locationModelData.getLocationType()!=null &&
                locationModelData.getLocationType().equalsIgnoreCase(""+HajjMapUsreLocationDataModel.LOCATION_TYPE_TRACK)) {
            if (locationModelData.getLocationStatus().equals(HajjMapUsreLocationDataModel.LOCATION_LOCATION_STATUS_TYPE_SHARE_MY_LOCATION)) {
                askToLocation(position);
            } else if (locationModelData.getLocationStatus().equals(HajjMapUsreLocationDataModel.LOCATION_LOCATION_STATUS_TYPE_ASK_SHARE)) {
                askToLocation(position);
            }
            else if (locationModelData.getLocationStatus().equals(HajjMapUsreLocationDataModel.LOCATION_LOCATION_STATUS_TYPE_REPLAY_CURRENT_LOCATION)) {
                askToLocation(position);
            }
        }
        else if(locationModelData.getLocationType()!=null &&
                locationModelData.getLocationType().equalsIgnoreCase(""+HajjMapUsreLocationDataModel.LOCATION_TYPE_SHARE)) {

            sendToServerForShareMyLocation(locationModelData);

        }

    }

    /**
     * Replaces the stored shared-location model and draws it at once through getLocation2.
     */
    private void loadMapForTheirUser(HajjMapUsreLocationDataModel loadLocationTheirParm){
        loadLocationTheir=loadLocationTheirParm;
        getLocation2();
    }

    /**
     * Returns early when no shared location was passed. A null or non-numeric coordinate makes
     * parseFloat throw; that is caught and logged, and no marker is added. A good model gets a
     * marker titled with the target phone and " : ", and the camera moves to it at zoom 15.
     */
    private void getLocation2() {
        if(loadLocationTheir==null)
            return;

        try{
            BitmapDescriptor bmDesc=BitmapDescriptorFactory.fromResource(R.drawable.ic_btm_sht_their);


            double mLat=Float.parseFloat(loadLocationTheir.getShareLatitude());
            double mlng=Float.parseFloat(loadLocationTheir.getShareLongitude());
            Location tLoc = new Location("");
            tLoc.setLatitude(mLat);
            tLoc.setLongitude(mlng);
            String tPhoneNo=loadLocationTheir.getTargetPhoneNumber();

            LatLng placeMarker = new LatLng(mLat, mlng);
            MarkerOptions markerOptions = new MarkerOptions()
                    .position(placeMarker)
                    .title(tPhoneNo +" : ")
                    .snippet("")
                    .icon(bmDesc);
            mMap.addMarker(markerOptions);

            // onMapReady calls this after getLocation, so this camera move comes last and the view
            // ends on the other person's position.
            mMap.moveCamera(CameraUpdateFactory.newLatLng(new LatLng(mLat, mlng)));
            mMap.animateCamera(CameraUpdateFactory.zoomTo(15));



        }
        catch (Exception e){
            Log.d("sharedLocationEx","Exception "+e.getMessage());
        }


    }

    /**
     * Looks the row up by adapter position and sends an ask_share request for it.
     */
    private void askToLocation(int position) {
        sendToServerForTrackMyLocation(mResponseHistoryData.get(position));
    }

    private void shoSecondViewAsShare(boolean isShare) {
        // a sheet already collapsed (opened from the push) gets no state change to call back
        boolean isCollapsed=sheetBehavior.getState()==BottomSheetBehavior.STATE_COLLAPSED;
        sheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
        llBtmShtTopFirstPart.setVisibility(View.GONE);
        llBtmShtTopSecondPage.setVisibility(View.VISIBLE);

        if(isShare) {
            isChangeFirst2SecondVw=true;
            isChangeFirst3SecondVw=false;
        }
        else{
            isChangeFirst2SecondVw=false;
            isChangeFirst3SecondVw=true;
        }
        // At this point isChangeFirst2SecondVw equals isShare, so share history loads for share
        // and track history loads for track.
        loadHistory(isChangeFirst2SecondVw);
        if(isCollapsed){
            isChangeFirst2SecondVw=false;
            isChangeFirst3SecondVw=false;
            changeText(isShare);
        }
    }

    /**
     * Collapsing starts the return to the first page. The collapse callback sees
     * isBackToFirstView, expands the sheet again and hides the history list.
     */
    private void showFirstView() {
        sheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
        isChangeFirst2SecondVw=false;
        isChangeFirst3SecondVw=false;
        isBackToFirstView=true;
        llBtmShtTopFirstPart.setVisibility(View.VISIBLE);
        llBtmShtTopSecondPage.setVisibility(View.GONE);
    }

    /**
     * Share mode shows the number field and share button. Track mode hides both and uses track
     * wording. Either way the sheet ends expanded.
     */
    private void changeText(boolean isShare) {
        if(isShare){

            llBtnShare.setVisibility(View.VISIBLE);
            llgetNumber.setVisibility(View.VISIBLE);

             txtVwTopTtile.setText(mContext.getString(R.string.hajjBtmShtShareKorun));
             txtVwTopMsg.setText(mContext.getString(R.string.hajjBtmShtShortMsg));
             txtVwSHateTraker.setText(mContext.getString(R.string.hajjBtmShtShare));
             txtShareMsg.setText(mContext.getString(R.string.hajjBtmShtSharingYrLoc));
        }
        else{
            llBtnShare.setVisibility(View.GONE);
            llgetNumber.setVisibility(View.GONE);
             txtVwTopTtile.setText(mContext.getString(R.string.hajjBtmShtTrackKorun));
             txtVwTopMsg.setText(mContext.getString(R.string.hajjBtmShtTrackShortMsg));
             txtVwSHateTraker.setText(mContext.getString(R.string.hajjBtmShtTrack));
             txtShareMsg.setText(mContext.getString(R.string.hajjBtmShtTrakingYrLoc));
        }

        sheetBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);

    }


    /**
     * Stores the given coordinates, then asks for the map twice: the first callback clears all
     * markers and polylines, and the second stores the map and draws stored places through
     * loadMapPlaceData.
     */
    private void loadMap(double myLat, double myLng, boolean isHotelData) {
        currentLat=myLat;
        currentLong=myLng;
        try{
            mapFragment.getMapAsync(new OnMapReadyCallback() {
                @Override
                public void onMapReady(final GoogleMap googleMap) {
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

        }
        catch (Exception e){
            Log.d("MapPlace", "mapFrg Exception: " + e.toString());
        }
    }

    /**
     * A null marker does nothing. Otherwise earlier route lines are removed and a route is
     * requested from the own fix to the marker. When the listener gets non-null options it shows
     * the marker's info window, adds the line and keeps it so the next request can remove it. A
     * null result draws nothing.
     */
    private void drawDirection(Marker marker, GoogleMap googleMap) {
        if (marker != null) {
            if (!polyLines.isEmpty()) {
                for (Polyline polyline : polyLines)
                    polyline.remove();
            }

            RequestMapDirection requestMapDirection = new RequestMapDirection();
            requestMapDirection.buildParams("YOUR_GOOGLE_MAPS_API_KEY", myLatitude, myLongitude, marker.getPosition().latitude, marker.getPosition().longitude);
            requestMapDirection.setDirectionListener(new RequestMapDirection.DirectionListener() {

                @Override
                public void onDirection(PolylineOptions polylineOptions) {
                    if (polylineOptions != null) {
                        marker.showInfoWindow();
                        polyLines.add(googleMap.addPolyline(polylineOptions));
                    }
                }
            });
            requestMapDirection.execute();
        }
    }

    /**
     * mId "-1" reads every stored place; any other id filters the read. A null or empty result
     * leaves the map as it is, and the progress overlay is not hidden in that case.
     */
    private void loadMapPlaceData() {
        SawabDbController sawabDbController = new SawabDbController(mContext);
        ArrayList<MapPlaceDataModel> data = new ArrayList<>();
        if (mId != null && !mId.equals("-1")) {
            if (mId != null && !mId.equals("-1"))
                data = sawabDbController.getAllMapplaceData(mId);
        } else
            data = sawabDbController.getAllMapplaceData();

        if (data != null && data.size() > 0)
            showNearbyPlaces(data);

    }

    /**
     * Each place gets a marker whose snippet holds its distance from the own fix and its vicinity.
     * The own-location marker is added once, and a one-place list also gets a route drawn to that
     * place. A latitude or longitude that is not numeric throws NumberFormatException out of this
     * method.
     */
    private void showNearbyPlaces(ArrayList<MapPlaceDataModel> nearbyPlacesList) {

        hideProgress();
        mMap.setMapType(GoogleMap.MAP_TYPE_NORMAL);
        BitmapDescriptor bmDesc=BitmapDescriptorFactory.fromResource(R.drawable.ic_btm_sht_my_loc);

        if (mSearchKey.equalsIgnoreCase(AppConstant.MAP_PLACE_KEYWORD[1])) {
            bmDesc=BitmapDescriptorFactory.fromResource(R.drawable.ic_btm_sht_my_loc);
        }
            BitmapDescriptor bmDesc2=BitmapDescriptorFactory.fromResource(R.drawable.ic_btm_sht_my_loc);

            Location mLoc = new Location("");
            mLoc.setLatitude(myLatitude);
            mLoc.setLongitude(myLongitude);

            for (int i = 0; i < nearbyPlacesList.size(); i++) {
                Log.d("MapPlace", "Entered into showing locations");
                MapPlaceDataModel googlePlace = nearbyPlacesList.get(i);

                double lat = Double.parseDouble(googlePlace.getLatitude());
                double lng = Double.parseDouble(googlePlace.getLongitude());

                String placeName = googlePlace.getPlaceName();
                String vicinity = googlePlace.getVicinity();

                LatLng placeMarker = new LatLng(lat, lng);

                Log.d("MapPlace", ": " + lat + ", lng : " + lng + ", placeName: " + placeName + ", vicinity: " + vicinity);
                Location tLoc = new Location("");
                tLoc.setLatitude(lat);
                tLoc.setLongitude(lng);

                float meters = tLoc.distanceTo(mLoc);
                // distanceTo returns metres, which are divided by 1000 and shown with three
                // decimals. For example, 2500 m gives 2.5 and the text "2.500 km". The decimal
                // separator follows the default locale.
                String distanceValue=String.format("%.3f", meters/1000f);

                String distance = distanceValue + " km";


                MarkerOptions markerOptions = new MarkerOptions()
                        .position(placeMarker)
                        .title(placeName)
                        .snippet(distance + " | " + vicinity)
                        .icon(bmDesc);
                Marker m1 = mMap.addMarker(markerOptions);

                MarkerOptions markerOptions2 = new MarkerOptions()
                        .position(new LatLng(myLatitude, myLongitude))
                        .title("My Location")
                        .snippet("My Location")
                        .icon(bmDesc2);
                // Added only on the first pass, so a list of any length gets one own-location
                // marker.
                if (i == 0)
                    mMap.addMarker(markerOptions2);

                // Only a one-place list draws a route. When getLocation passes two places, none is
                // drawn here.
                if (nearbyPlacesList.size() == 1)
                    drawDirection(m1, mMap);
                mMap.moveCamera(CameraUpdateFactory.newLatLng(new LatLng(myLatitude, myLongitude)));
                mMap.animateCamera(CameraUpdateFactory.zoomTo(15));
                // Because this runs inside the loop, listeners are registered once per place; each
                // call replaces the last.
                initListener();
            }


    }

    /**
     * Checks run in order: network, GPS enabled, permission, then an actual fix. Each failure
     * hides the progress overlay and returns without touching the map. Only after all pass is the
     * own fix stored and drawn.
     */
    public void getLocation() {
        if (!NetworkUtility.isNetworkAvailable(mContext)) {
            hideProgress();
            SnackUtility.getInstance().showSnackBar(mapFragment.getView(), mContext.getResources().getString(R.string.noInternet), mContext.getResources().getString(R.string.ok));
            return;
        }
        boolean canGetLocation = locationProviderTools.isGpsEnabled();
        if (!canGetLocation) {
            hideProgress();
            // Choosing yes opens the location settings for a result with SETTING_PERMISSION, so
            // onActivityResult retries getLocation 6 s after the user returns. Choosing no leaves
            // the map with no own marker.
            DialogUtility.getInstance(mContext).showYesNoDialog("", mContext.getString(R.string.gpsDialogMsg));
            DialogUtility.getInstance(mContext).setOnClickDialogListener(new DialogUtility.OnClickDialogListener() {
                @Override
                public void onYesClick(DialogInterface dialog, int which) {
                    Intent intent = new Intent(android.provider.Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                    startActivityForResult(intent, SETTING_PERMISSION);
                }

                @Override
                public void onNoClick(DialogInterface dialog, int which) {
                }
            });

            return;
        }

        // Passes LOCATION_PERMISSION_ALL so that a later permission result can be matched in
        // onRequestPermissionsResult.
        boolean permissionGranted = PermissionUtils.isPermissionGranted(mActivity, PermissionUtils.LOCATION_PERMISSIONS, LOCATION_PERMISSION_ALL);
        if (!permissionGranted) {
            hideProgress();
            return;
        }

        Location mLoc = locationProviderTools.getLocation();
        if (mLoc == null) {
            hideProgress();
            // The snackbar action restarts the whole activity rather than retrying only the
            // location read.
            SnackUtility.getInstance().showSnackBar(mapFragment.getView(), mContext.getString(R.string.gpsNotWorking), mContext.getString(R.string.ok));
            SnackUtility.getInstance().setSnackListener(new SnackUtility.SnackListener() {
                @Override
                public void onSnackClickListener(View v) {
                    restartActivity();
                }
            });

            return;
        }

        myLatitude = mLoc.getLatitude();
        myLongitude = mLoc.getLongitude();
        ArrayList<MapPlaceDataModel> placeList=new ArrayList<>();
        // The own fix always goes first with id "01". The other person's location is added as "02"
        // only when its latitude is present, and its title is the target phone number.
        MapPlaceDataModel mPl=new MapPlaceDataModel("01","My Location",""+myLatitude,""+myLongitude,"",null,"");
        placeList.add(mPl);

        if(loadLocationTheir!=null && loadLocationTheir.getShareLatitude()!=null){

            String tPhoneNo=loadLocationTheir.getTargetPhoneNumber();


            MapPlaceDataModel mPl2=new MapPlaceDataModel("02",""+tPhoneNo,""+loadLocationTheir.getShareLatitude(),""+loadLocationTheir.getShareLongitude(),"",null,"");
            placeList.add(mPl2);
        }




        showNearbyPlaces(placeList);
    }



    public void showProgress(String message) {
    }

    /**
     * Hides the progress overlay and clears its text. getLocation and showNearbyPlaces call it on
     * every exit path.
     */
    public void hideProgress() {
        // Hide progress dialog to stop showing progress to the user

        rlvLoutProgress.setVisibility(View.GONE);
        tvProgressTxt.setText("");


    }

    /**
     * Relaunches with the same intent, so onCreate runs again with the same extras, including any
     * shared location.
     */
    private void restartActivity() {
        finish();
        startActivity(getIntent());
    }

    private void hideKeyboard() {
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);

    }

    /**
     * On the track page this only reloads track history. On the share page the typed digits get
     * "880" in front and must give at least 13 characters and pass validation for "BD". For
     * example, 10 typed digits give 13 characters and pass the length check, while 9 give 12 and
     * show an error toast.
     */
    private void shareOwnLocation() {
        if(isChangeFirst3SecondVw){

            loadHistory(false);
            return;
        }


        String strPhoneNum="880" + edtTxtMobileNumber.getText().toString().trim();

        DataValidationUtility dataValidationUtility = new DataValidationUtility();

        if(strPhoneNum.length()<13 || !dataValidationUtility.phoneNoValidation("BD", strPhoneNum)) {
            Toast.makeText(mContext,""+mContext.getResources().getString(R.string.nWRobiOtpGiveTheCorrectPhoneNumber),Toast.LENGTH_SHORT).show();
            return;
        }

        Toast.makeText(mContext,"phone number: "+strPhoneNum,Toast.LENGTH_SHORT).show();

        //save data to local DB
        SawabDbController sawabDbController = new SawabDbController(mContext);
        Calendar c = Calendar.getInstance();
        // The row is stored as share type with the current fix, the target number, the current
        // time as text and the SHARE_MY_LOCATION status.
        HajjMapUsreLocationDataModel model=new HajjMapUsreLocationDataModel(HajjMapUsreLocationDataModel.LOCATION_TYPE_SHARE,
                myLatitude+"",
                myLongitude+"",
                strPhoneNum,
                null,
                c.getTime().toString(),
                HajjMapUsreLocationDataModel.LOCATION_LOCATION_STATUS_TYPE_SHARE_MY_LOCATION
                );



        int insertId = sawabDbController.insertHajjMapUsreLocationData(model);
        Log.d("hajjMapShareTrack","insertId: "+insertId+", = ,"+model.toString());

        // The sharing message, cleared field and share-history reload happen only when the insert
        // returns a positive id.
        if (insertId > 0) {
            llSharingMsg.setVisibility(View.VISIBLE);
            edtTxtMobileNumber.setText("");
           loadHistory(true);

        }
        sawabDbController.closeSawabDB();
        // The message is sent whether or not the local insert succeeded.
        sendToServerForShareMyLocation(model);

    }

    /**
     * Needs the user's own phone from preferences; without it this only logs. The default body
     * carries both phones and the current fix. SHARE_MY_LOCATION narrows it to the type and the
     * sender phone. ASK_SHARE and REPLAY_CURRENT_LOCATION send reply_share with the sender phone
     * and the current fix. Coordinates come from myLatitude and myLongitude, not from the row.
     */
    private void sendToServerForShareMyLocation(HajjMapUsreLocationDataModel locationModelData) {
        String strPhoneNum= AppPreference.getInstance(mContext).getString("userPhone");
        if(strPhoneNum==null || strPhoneNum.isEmpty()){

            Log.d("locationNum","is empty");
            return;
        }
        String tPhoneNum=locationModelData.getTargetPhoneNumber();
        String body="{\"type\":\"sharing_my_location\", \"fromPhone\":\""+strPhoneNum+"\", \"toPhone\":\""+tPhoneNum+"\", \"latitude\":"+myLatitude+", \"longitude\": "+myLongitude+"}";
        if(locationModelData.getLocationStatus().equals(HajjMapUsreLocationDataModel.LOCATION_LOCATION_STATUS_TYPE_SHARE_MY_LOCATION)){
            body="{\"type\":\"sharing_my_location\", \"fromPhone\":\""+strPhoneNum+"\"}";
            Log.d("dataSendType",HajjMapUsreLocationDataModel.LOCATION_LOCATION_STATUS_TYPE_SHARE_MY_LOCATION+"\n"+body);
        }
        else if(locationModelData.getLocationStatus().equals(HajjMapUsreLocationDataModel.LOCATION_LOCATION_STATUS_TYPE_ASK_SHARE)) {
            body = "{\"type\":\"reply_share\", \"fromPhone\":\"" + strPhoneNum + "\", \"latitude\":" + myLatitude + ", \"longitude\": " + myLongitude + "}";
            Log.d("dataSendType",HajjMapUsreLocationDataModel.LOCATION_LOCATION_STATUS_TYPE_ASK_SHARE+"\n"+body);

        }
        else if(locationModelData.getLocationStatus().equals(HajjMapUsreLocationDataModel.LOCATION_LOCATION_STATUS_TYPE_REPLAY_CURRENT_LOCATION)) {
            body = "{\"type\":\"reply_share\", \"fromPhone\":\"" + strPhoneNum + "\", \"latitude\":" + myLatitude + ", \"longitude\": " + myLongitude + "}";
            Log.d("dataSendType",HajjMapUsreLocationDataModel.LOCATION_LOCATION_STATUS_TYPE_REPLAY_CURRENT_LOCATION+"\n"+body);

        }

        // Keys and values pair by index: "data" carries the JSON body and "topic" carries the
        // target phone number.
        String[] keySet = {"data","topic"};
        String[] suppDataArr = {body, tPhoneNum};

        ApiAgent apiAgent = new ApiAgent(ApiParams.CONTENT_HOST_10 + "/mobsvc/hajj_location_share/SendMessage.php", true, keySet,
                suppDataArr, "downloads", ApiParams.DOWNLOAD_HISTORY_GET_RESPONSE_KEY_ARRAY);
        showProgress(mContext.getString(R.string.please_wait));
        RequestForResponse requestForResponse = new RequestForResponse(mContext, apiAgent, "POST");
        requestForResponse.setResponseListener(new RequestForResponse.ResponseListener() {
            @Override
            public void onResponse(Object response) {
                // A null response does nothing. Any other response shows a toast and logs the raw
                // text.
                if(response==null)
                    return;

                String rtnValue=(String)response;
                int affectedId=-1;
                Toast.makeText(mContext, "Send shareable request", Toast.LENGTH_LONG).show();
                Log.d("shareLocationResponse","rtnVal: "+affectedId+"\n"+rtnValue);



            }
        });
        requestForResponse.execute();
    }


    /**
     * Always sends an ask_share body with the sender phone, addressed by topic to the row's target
     * phone. It returns without sending when no user phone is stored.
     */
    private void sendToServerForTrackMyLocation(HajjMapUsreLocationDataModel locationModelData) {
        String strPhoneNum= AppPreference.getInstance(mContext).getString("userPhone");
        if(strPhoneNum==null || strPhoneNum.isEmpty()){

            Log.d("locationNum","is empty");
            return;
        }
       String tPhoneNum=locationModelData.getTargetPhoneNumber();
        String body="{\"type\":\"ask_share\", \"fromPhone\":\""+strPhoneNum+"\"}";


        String[] keySet = {"data","topic"};
        String[] suppDataArr = {body, tPhoneNum};

        ApiAgent apiAgent = new ApiAgent(ApiParams.CONTENT_HOST_10 + "/mobsvc/hajj_location_share/SendMessage.php", true, keySet,
                suppDataArr, "downloads", ApiParams.DOWNLOAD_HISTORY_GET_RESPONSE_KEY_ARRAY);
        showProgress(mContext.getString(R.string.please_wait));
        RequestForResponse requestForResponse = new RequestForResponse(mContext, apiAgent, "POST");
         requestForResponse.setResponseListener(new RequestForResponse.ResponseListener() {
             @Override
             public void onResponse(Object response) {
                 if(response==null)
                     return;

                 String rtnValue=(String)response;
                 int affectedId=-1;
                 // Only rows still marked SHARE_MY_LOCATION are moved to ASK_SHARE with a fresh
                 // timestamp and updated by "_id". The model is the same object held in
                 // mResponseHistoryData, so notifying the adapter shows the new status without
                 // reloading from the database.
                 if(locationModelData.getLocationStatus().equals(HajjMapUsreLocationDataModel.LOCATION_LOCATION_STATUS_TYPE_SHARE_MY_LOCATION)) {
                     SawabDbController sawabDbController = new SawabDbController(mContext);
                     Calendar c = Calendar.getInstance();
                     locationModelData.setmLocationStatus(HajjMapUsreLocationDataModel.LOCATION_LOCATION_STATUS_TYPE_ASK_SHARE);
                     locationModelData.setmDateTime(c.getTime().toString());
                     affectedId = sawabDbController.updateHajjMapUsreLocationByColumnValue("_id", "" + locationModelData.getId(), locationModelData);

                     if (affectedId > 0) {
                         sawabDbController.closeSawabDB();
                         mDataAdapter.notifyDataSetChanged();
                     }

                 }

                 Log.d("shareLocationResponse","rtnVal: "+affectedId+"\n"+rtnValue);



             }
         });
         requestForResponse.execute();
    }

    /**
     * Reads rows whose "locationtype" column matches the share or track type. The shared list is
     * refilled in place and the adapter is notified. The list is made visible when rows exist, but
     * this method does not hide it when the result is empty.
     */
    private void loadHistory(boolean isShare) {
        SawabDbController sawabDbController = new SawabDbController(mContext);
        ArrayList<HajjMapUsreLocationDataModel> data = sawabDbController.getAllHajjMapUsreLocationData("locationtype",
                isShare? HajjMapUsreLocationDataModel.LOCATION_TYPE_SHARE: HajjMapUsreLocationDataModel.LOCATION_TYPE_TRACK);

        mResponseHistoryData.clear();
        if (data.size() > 0) {
            mRecycleVShareHistory.setVisibility(View.VISIBLE);

        }

        mResponseHistoryData.addAll(data);
        mDataAdapter.notifyDataSetChanged();
    }

    /**
     * The row is deleted by its stored id. The list entry is removed only when the delete reports
     * a positive result. After the last entry goes, the list view is hidden.
     */
    private void deleteHistry(int position) {
        if(mResponseHistoryData.get(position)==null)
            return;

        SawabDbController sawabDbController = new SawabDbController(mContext);
        int deletedRowID = sawabDbController.deleteHajjMapUsreLocationData(mResponseHistoryData.get(position).getId());
        if (deletedRowID > 0) {
            Toast.makeText(mContext, "Delete success", Toast.LENGTH_SHORT).show();
                mResponseHistoryData.remove(position);
                mDataAdapter.notifyDataSetChanged();

                if(mResponseHistoryData.size()==0){
                    mRecycleVShareHistory.setVisibility(View.GONE);

                }

        }
    }

}
