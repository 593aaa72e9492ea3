/*
 * Runs the navigation drawer shared by the app's screens and turns a menu id into the screen that
 * opens for it. initCommonView must run first. It binds the toolbar and drawer, loads the
 * main-menu rows from SQLite into mResponseData, and routes drawer taps to selectNextActivity.
 * selectNextActivity can send a non-subscriber to the subscription screen and replay the saved
 * menu afterwards. Otherwise it starts an activity directly or calls one of the loaders. Each
 * loader fetches sub-menu, content-list or content-file rows from the content server, stores them
 * in SQLite, and then opens the matching list screen. Progress overlay, drawer and preferences are
 * shared by all of these paths.
 */
package com.ixronix.noor.activitys.comonactivity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.navigation.NavigationView;
import com.ixronix.noor.R;
import com.ixronix.noor.activitys.featureactivity.AllQuranActivity;
import com.ixronix.noor.activitys.featureactivity.CompassActivity;
import com.ixronix.noor.activitys.featureactivity.LoginRobiOtpActivity;
import com.ixronix.noor.activitys.featureactivity.MyAccountActivity;
import com.ixronix.noor.activitys.featureactivity.TermsConditionsActivity;
import com.ixronix.noor.activitys.featureactivity.azan.AzanActivity;
import com.ixronix.noor.activitys.featureactivity.azan_competition.AzanCompetitionParticipantActivity;
import com.ixronix.noor.activitys.featureactivity.charity.CharityActivity;
import com.ixronix.noor.activitys.featureactivity.dhormiosong.DhormioSongAlbumActivity;
import com.ixronix.noor.activitys.featureactivity.e_store.es_activitys.MainEStoreActivity;
import com.ixronix.noor.activitys.featureactivity.eid_e_miladunnabi.EidMilanbiActivity;
import com.ixronix.noor.activitys.featureactivity.hajj.usertracker.HajjUserTrackerMapActivity;
import com.ixronix.noor.activitys.featureactivity.hajj_package.HajjPackageActivity;
import com.ixronix.noor.activitys.featureactivity.home.MainActivity;
import com.ixronix.noor.activitys.featureactivity.ijtema.IjtemaHomeActivity;
import com.ixronix.noor.activitys.featureactivity.islamic_calendar.IslamicCalendarActivity;
import com.ixronix.noor.activitys.featureactivity.islamic_event.IslamicEventActivity;
import com.ixronix.noor.activitys.featureactivity.islamic_story.IslamicStoryActivity;
import com.ixronix.noor.activitys.featureactivity.islamic_video.IslamicVideoCategoryActivity;
import com.ixronix.noor.activitys.featureactivity.islamic_video.VideoListActivity;
import com.ixronix.noor.activitys.featureactivity.kurbani.eid_jamayet.EidPlaceContentListActivity;
import com.ixronix.noor.activitys.featureactivity.map.MapListActivity;
import com.ixronix.noor.activitys.featureactivity.myPlan.MyPlanjActivity;
import com.ixronix.noor.activitys.featureactivity.namazerdak.NamazerDakActivity;
import com.ixronix.noor.activitys.featureactivity.nameofallaha.NameOfAllahaActivity;
import com.ixronix.noor.activitys.featureactivity.online_gorur_hat.OnlineGorurHatActivity;
import com.ixronix.noor.activitys.featureactivity.quiz.activity.QuizActivity;
import com.ixronix.noor.activitys.featureactivity.quranLurn27.QrnLrn27Activity;
import com.ixronix.noor.activitys.featureactivity.ramadan_calendar.RojaManualCalendarActivity;
import com.ixronix.noor.activitys.featureactivity.school_lrn_qrn.SchoolLrnQrnActivity;
import com.ixronix.noor.activitys.featureactivity.setting.SettingActivity;
import com.ixronix.noor.activitys.featureactivity.subscribe.SubscriptionActivity;
import com.ixronix.noor.activitys.featureactivity.tasbi_noor.TasbiNoorActivity;
import com.ixronix.noor.activitys.featureactivity.tracker_calendar.TrackerActivity;
import com.ixronix.noor.activitys.featureactivity.zakat.ZakatActivity;
import com.ixronix.noor.adapter.MainMenuAdapter;
import com.ixronix.noor.appdata.constent.AppConstant;
import com.ixronix.noor.appdata.preferences.AppPreference;
import com.ixronix.noor.appdata.sqlite.SawabDbController;
import com.ixronix.noor.appfile.CustomFirebaseAnalytics;
import com.ixronix.noor.appfile.CustomGoogleAnalytics;
import com.ixronix.noor.appfile.FacebookAnalyticsUtility;
import com.ixronix.noor.datamodel.ContentDetailsDataModel;
import com.ixronix.noor.datamodel.ContentFileListSawabDataModel;
import com.ixronix.noor.datamodel.ContentListDataModel;
import com.ixronix.noor.datamodel.MainMenuDataModel;
import com.ixronix.noor.datamodel.NamazerDakModel;
import com.ixronix.noor.datamodel.SubMenuDataModel;
import com.ixronix.noor.helperclass.ApiToSqlDataLoader;
import com.ixronix.noor.helperclass.MenuListSelector;
import com.ixronix.noor.networkmodule.apiparams.ApiAgent;
import com.ixronix.noor.networkmodule.apiparams.ApiParams;
import com.ixronix.noor.networkmodule.network.NetworkUtility;
import com.ixronix.noor.networkmodule.requests.RequestData;
import com.ixronix.noor.utility.CalendarUtility;
import com.ixronix.noor.utility.DialogUtility;
import com.ixronix.noor.utility.SnackUtility;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * Extends ToolBarActivity and supplies its initCommonView, so any subclass that gets the drawer
 * layout through the parent gets this menu, routing and progress overlay without more code.
 */
public class NavigationBaseActivity extends ToolBarActivity {


    private DrawerLayout mDrawerLayout;
    private Toolbar mToolbar;
    private NavigationView mNavigationView;
    private GridLayoutManager mLayoutManager;
    /**
     * Declared as a plain RecyclerView adapter, but the only object assigned to it is a
     * MainMenuAdapter, which the click-listener cast in initCommonView relies on.
     */
    private RecyclerView.Adapter mDataAdapter;

    private LinearLayout mLinLstNavUser;
    private RecyclerView mRecycleVDrawerMenu;
    /**
     * The same list object is handed to the adapter, so setDrawerItems changes it in place instead
     * of replacing it; assigning a new list here would detach it from what the drawer shows.
     */
    private ArrayList<MainMenuDataModel> mResponseData;

    private LinearLayout llNamazerDakDialog, llBtnCancle, llBtnNamazerDak, llBtnShare;
    private TextView txtTitle;
    private ImageView imgVw;

    /**
     * Progress overlay and its caption; they may be absent from a subclass layout, which is why
     * showProgress and hideProgress test both for null.
     */
    private RelativeLayout mRlvLoutProgress;
    private TextView mTvProgressTxt;

    private Context mContext;
    private Activity mActivity;


    /**
     * Recomputed from preferences at the start of every selectNextActivity call, so it never
     * carries a stale value between taps.
     */
    private boolean mIsSubscrib;

    private RelativeLayout llProgress;
    /**
     * Position of the most recently tapped drawer row; activitySwitcher uses it only as a fallback
     * title.
     */
    private int index;
    private NamazerDakModel namazerDakModel;
    /**
     * Used both as the request code when the subscription screen is started and as the result code
     * onActivityResult waits for.
     */
    private final int ID_RESULT_CODE_SUBSCRIBE = 592;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        // Both references are this activity; they are set first because every other method reads
        // them.
        mContext = this;
        mActivity = this;

        if (ActivityCompat.checkSelfPermission(this, android.Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
            ContextCompat.checkSelfPermission(mContext, android.Manifest.permission.ACCESS_COARSE_LOCATION);
        }

    }


    @Override
    public void initCommonView() {

        // The toolbar must be installed as the support action bar before the drawer toggle is
        // bound to it, and setToolbarTitle depends on this call having run.
        mToolbar = getToolbar();
        setSupportActionBar(mToolbar);

        mDrawerLayout = findViewById(R.id.drawerLayout);

        // Links the toolbar's navigation icon to the drawer; the two string resources are the open
        // and close descriptions the toggle reports.
        ActionBarDrawerToggle mDrawerToggle = new ActionBarDrawerToggle(this, mDrawerLayout, mToolbar, R.string.openDrawer, R.string.closeDrawer) {
            @Override
            public void onDrawerClosed(View drawerView) {
                super.onDrawerClosed(drawerView);
                Log.d("test", "Drawer in close");
            }

            @Override
            public void onDrawerOpened(View drawerView) {
                super.onDrawerOpened(drawerView);
            }

        };
        mDrawerLayout.setDrawerListener(mDrawerToggle);
        // Brings the toolbar icon into step with the drawer's current open or closed state right
        // after the listener is attached.
        mDrawerToggle.syncState();


        mNavigationView = findViewById(R.id.navigationDrawer);
        // A null tint list keeps each menu icon in its own drawable colours instead of a single
        // theme tint.
        mNavigationView.setItemIconTintList(null);

        // This takes the root of the whole window rather than the navigation header, so the
        // following lookups search the full view tree.
        View headerLayout = mNavigationView.getRootView();


        mLinLstNavUser = headerLayout.findViewById(R.id.llNavUser);

        mRecycleVDrawerMenu = headerLayout.findViewById(R.id.recycleVDrawerMenu);
        // A grid with a span count of one lays the menu out as a single vertical column.
        mLayoutManager = new GridLayoutManager(mActivity, 1);
        mRecycleVDrawerMenu.setLayoutManager(mLayoutManager);

        mResponseData = new ArrayList();
        mDataAdapter = new MainMenuAdapter(mContext, mResponseData);
        mRecycleVDrawerMenu.setAdapter(mDataAdapter);


        mRlvLoutProgress = findViewById(R.id.rlvLoutProgress);
        mTvProgressTxt = findViewById(R.id.tvProgressTxt);

        // Starts with the overlay hidden, so a layout that shows it by default does not block the
        // screen.
        hideProgress();

        // Must come after the adapter is created, because setDrawerItems notifies mDataAdapter
        // once the rows are loaded.
        setDrawerItems();

        ((MainMenuAdapter) mDataAdapter).setOnItemClickListener(new MainMenuAdapter.ListItemClickListener() {

            @Override
            public void onItemClick(int pos, View v) {
                // Stored before routing, because loaders that finish later read it through
                // activitySwitcher.
                index = pos;

                String manuId = mResponseData.get(pos).getMenuId();

                selectNextActivity(manuId, mResponseData.get(pos).getMenuName());


                Log.d("test", "manuId: " + manuId);

            }

        });

        // Reports the local class name, so each subclass that inherits this drawer is counted as a
        // separate screen in both analytics services.
        CustomGoogleAnalytics.getInstance(mActivity).setAction(mActivity.getLocalClassName());
        CustomFirebaseAnalytics.getInstance(mActivity).setAction(mActivity.getLocalClassName());

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // The result code is checked, not the request code. Only a screen that finishes with 592
        // replays the menu that was saved before the redirect to subscription.
        if (resultCode == ID_RESULT_CODE_SUBSCRIBE) {

            // Example: an unsubscribed user taps Zakat. The gate saves the Zakat id and title and
            // opens subscription; when it returns 592, the Zakat route runs again with the
            // subscription flag read afresh.
            String lastId = AppPreference.getInstance(mContext).getString("lastMenuId");
            String lastTitle = AppPreference.getInstance(mContext).getString("lastMenuTitle");
            selectNextActivity(lastId,lastTitle);

        }

    }


    /**
     * Looks up the title for a bare menu id in the loaded drawer rows. An id not in the drawer
     * opens nothing. The loop does not stop at a match, so an id present in several rows is routed
     * once per row.
     */
    public void selectNextActivity(String manuId){
        for (MainMenuDataModel mainMenuDataModel : mResponseData) {
            if (mainMenuDataModel.getMenuId() != null && manuId != null) {
                if (manuId.equals(mainMenuDataModel.getMenuId())) {
                    selectNextActivity(manuId, mainMenuDataModel.getMenuName());
                }
            }
        }

    }


    /**
     * Central router: applies the subscription gate, closes the drawer, then chooses by menu id
     * between starting an activity, loading data first, or showing a no-network snackbar. Every
     * activity it starts directly gets the extras toolBarTitle and contentFileSawabId.
     */
    public void selectNextActivity(String manuId, String menuTitle) {

        Log.d("debug", "selectNextActivity: menuId: " + manuId + ", ");

        // Only the exact string "Y" counts as subscribed; a missing preference or any other value
        // means not subscribed.
        String userIsSubscribe = AppPreference.getInstance(mContext).getString("userIsSubscribe");

        if (userIsSubscribe != null && userIsSubscribe.equals("Y")) {
            mIsSubscrib = true;
        } else {
            mIsSubscrib = false;
        }

        boolean isInternetOn = false;
        String is7DayFreeUseActive = AppPreference.getInstance(mContext).getString("is7DayFreeUseActive");
        // When this preference equals "1AK", the flag is set and the whole subscription gate below
        // is skipped. The subscribe menu itself then returns at once, before the drawer is closed,
        // and nothing opens.
        if (is7DayFreeUseActive != null && is7DayFreeUseActive.equals("1AK")) {

            isInternetOn = true;

            if (manuId.equals(AppConstant.getInstance(mContext).getSubscribeId())) {
                return;
            }

        }

        if (!isInternetOn) {

            // Gate for menus that need a subscription. The ids tested in these nested conditions,
            // including the literal ids "593", "556" and "549", are exempt and go straight to
            // routing. Any other id reaches the subscription check.
            if (!manuId.equals(AppConstant.getInstance(mContext).getHajjVideoId()) && !manuId.equals(AppConstant.getInstance(mContext).getHajjId()) && !manuId.equals(AppConstant.getInstance(mContext).getQuizId()) && !manuId.equals(AppConstant.getInstance(mContext).getMyAccount())) {

                if (!manuId.equals("593") && !manuId.equals(AppConstant.getInstance(mContext).getTermsAndConditionDak()) && !manuId.equals("556") && !manuId.equals(AppConstant.getInstance(mContext).getAnimationId()) && !manuId.equals(AppConstant.getInstance(mContext).getWallpaperId()) && !manuId.equals(AppConstant.getInstance(mContext).getIslamicSongId()) && !manuId.equals("549") && !manuId.equals(AppConstant.getInstance(mContext).getCompassId()) && !manuId.equals(AppConstant.getInstance(mContext).getNearbyMosqueId()) && !manuId.equals(AppConstant.getInstance(mContext).getSettingId()) && !manuId.equals(AppConstant.getInstance(mContext).getHajjPackageId())) {

                    if (!manuId.equals(AppConstant.getInstance(mContext).getQurnId()) && !manuId.equals(AppConstant.getInstance(mContext).getBishwaIjtemaId()) && !manuId.equals(AppConstant.getInstance(mContext).getIslamicEventMainMenuId()) && !manuId.equals(AppConstant.getInstance(mContext).getMyPlanId()) && !manuId.equals(AppConstant.getInstance(mContext).getCharityId()) && !manuId.equals(AppConstant.getInstance(mContext).getRamadanId()) && !manuId.equals(AppConstant.getInstance(mContext).getEidPlaceId())) {

                        if (!manuId.equals(AppConstant.getInstance(mContext).getShareHajjLocation()) && !manuId.equals(AppConstant.getInstance(mContext).getNamazerDak()) && !manuId.equals(AppConstant.getInstance(mContext).getCharityDanKorunId()) && !manuId.equals(AppConstant.getInstance(mContext).getLiveTarabi()) && !manuId.equals(AppConstant.getInstance(mContext).getAzanCompetition())) {

                            if (!manuId.equals(AppConstant.getInstance(mContext).getOnlineGorurHutContentId())) {

                                // A subscriber passes with the original id. Only a non-subscriber
                                // on a non-exempt menu is redirected.
                                if (!mIsSubscrib) {

                                    // Saved before the id is swapped, so onActivityResult can
                                    // replay the originally requested menu after a successful
                                    // subscription.
                                    AppPreference.getInstance(mContext).setString("lastMenuId",manuId);
                                    AppPreference.getInstance(mContext).setString("lastMenuTitle",menuTitle);

                                    try {
                                        // The subscribe menu and the pray-schedule menu keep their
                                        // own id. Every other gated id is rewritten to the
                                        // subscribe id.
                                        if (!(manuId.equals(AppConstant.getInstance(mContext).getSubscribeId()) || manuId.equals(AppConstant.getInstance(mContext).getPrayScheduleId()))) {

                                            String string = AppConstant.getInstance(mContext).getSubscribeId();
                                            // The id is replaced before the database read. If the
                                            // read fails, routing still goes to subscription, but
                                            // it keeps the original menu's title.
                                            manuId = string;
                                            SawabDbController s_db_controller = new SawabDbController(mContext);
                                            ArrayList<MainMenuDataModel> arryList = s_db_controller.getMainMenuByIdData("menu_id", string);
                                            MainMenuDataModel dataModel = arryList.get(0);
                                            menuTitle = dataModel.getMenuName();

                                        }
                                    } catch (Exception e) {
                                        // Reached when the subscribe row is missing: get(0) on an
                                        // empty list throws. The error is only logged and routing
                                        // continues.
                                        Log.d("TitleGetProb", "" + e.toString());
                                    }

                                }


                            }


                        }

                    }

                }

            }

        }


        // The drawer is closed for every route except the early return above, before any screen or
        // network load starts.
        if (mDrawerLayout.isDrawerOpen(GravityCompat.START)) {
            mDrawerLayout.closeDrawer(GravityCompat.START);
        }

        // Defaults: open MainActivity and start it at the end. Branches that launch work
        // themselves clear the flag so the shared start at the bottom does not run.
        boolean isActivityStart = true;
        Intent intent = new Intent(mContext, MainActivity.class);

        // An empty id skips all routing, so nothing opens, although the drawer has already been
        // closed.
        if (manuId != null && manuId.length() > 0) {

            if (manuId.equals(AppConstant.getInstance(mContext).getHadithId())) {

                // Sub-menu pattern, repeated for several menus below. Online, the sub-menu is
                // fetched and its loader opens the screen later. Offline, MenuListSelector builds
                // an intent from locally stored data. If it returns null, a no-internet snackbar
                // is shown and nothing starts.
                if (NetworkUtility.isNetworkAvailable(mContext)) {
                    loadSubMenuOnlineData(manuId);
                    isActivityStart = false;
                } else {
                    Intent intentLocal = new MenuListSelector().selectListByMenuId(mContext, manuId);
                    if (intentLocal != null) {
                        intent = intentLocal;
                    } else {

                        SnackUtility.getInstance().showSnackBar(mDrawerLayout, mContext.getResources().getString(R.string.noInternet), mContext.getResources().getString(R.string.retry));
                        SnackUtility.getInstance().setSnackListener(new SnackUtility.SnackListener() {
                            @Override
                            public void onSnackClickListener(View view) {
                                Log.d("debug", "no internet connection");
                            }
                        });
                        isActivityStart = false;

                    }
                }

            } else if (manuId.equals(AppConstant.getInstance(mContext).getNamazShikkhaId())) {

                if (NetworkUtility.isNetworkAvailable(mContext)) {
                    loadSubMenuOnlineData(manuId);
                    isActivityStart = false;
                } else {
                    Intent intentLocal = new MenuListSelector().selectListByMenuId(mContext, manuId);
                    if (intentLocal != null) {
                        intent = intentLocal;
                    } else {
                        SnackUtility.getInstance().showSnackBar(mDrawerLayout, mContext.getResources().getString(R.string.noInternet), mContext.getResources().getString(R.string.retry));
                        SnackUtility.getInstance().setSnackListener(new SnackUtility.SnackListener() {
                            @Override
                            public void onSnackClickListener(View view) {
                                Log.d("debug", "no internet connection");
                            }
                        });
                        isActivityStart = false;
                    }
                }

            } else if (manuId.equals(AppConstant.getInstance(mContext).getDuaId())) {

                if (NetworkUtility.isNetworkAvailable(mContext)) {
                    loadSubMenuOnlineData(manuId);
                    isActivityStart = false;
                } else {
                    Intent intentLocal = new MenuListSelector().selectListByMenuId(mContext, manuId);
                    if (intentLocal != null) {
                        intent = intentLocal;
                    } else {
                        SnackUtility.getInstance().showSnackBar(mDrawerLayout, mContext.getResources().getString(R.string.noInternet), mContext.getResources().getString(R.string.retry));
                        SnackUtility.getInstance().setSnackListener(new SnackUtility.SnackListener() {
                            @Override
                            public void onSnackClickListener(View view) {
                                Log.d("debug", "no internet connection");
                            }
                        });
                        isActivityStart = false;
                    }
                }

            } else if (manuId.equals(AppConstant.getInstance(mContext).getIslamicNameId())) {

                if (NetworkUtility.isNetworkAvailable(mContext)) {
                    loadSubMenuOnlineData(manuId);
                    isActivityStart = false;
                } else {
                    Intent intentLocal = new MenuListSelector().selectListByMenuId(mContext, manuId);
                    if (intentLocal != null) {
                        intent = intentLocal;
                    } else {
                        SnackUtility.getInstance().showSnackBar(mDrawerLayout, mContext.getResources().getString(R.string.noInternet), mContext.getResources().getString(R.string.retry));
                        SnackUtility.getInstance().setSnackListener(new SnackUtility.SnackListener() {
                            @Override
                            public void onSnackClickListener(View view) {
                                Log.d("debug", "no internet connection");
                            }
                        });
                        isActivityStart = false;
                    }
                }

            } else if (manuId.equals(AppConstant.getInstance(mContext).getNameOfAllahaId())) {

                // Menus like this one map straight to an activity; no network check or data load
                // happens before the shared start at the end.
                intent = new Intent(mContext, NameOfAllahaActivity.class);

            } else if (manuId.equals(AppConstant.getInstance(mContext).getIslamicCalenderId())) {

                intent = new Intent(mContext, IslamicCalendarActivity.class);

            } else if (manuId.equals(AppConstant.getInstance(mContext).getShareHajjLocation())) {

                intent = new Intent(mContext, HajjUserTrackerMapActivity.class);

            } else if (manuId.equals(AppConstant.getInstance(mContext).getNamazerDak())) {

                intent = new Intent(mContext, NamazerDakActivity.class);

            } else if (manuId.equals(AppConstant.getInstance(mContext).getZakatId())) {

                intent = new Intent(mContext, ZakatActivity.class);

            } else if (manuId.equals(AppConstant.getInstance(mContext).getAzanId())) {

                intent = new Intent(mContext, AzanActivity.class);

            } else if (manuId.equals(AppConstant.getInstance(mContext).getAzanCompetition())) {

                intent = new Intent(mContext, AzanCompetitionParticipantActivity.class);

            } else if (manuId.equals(AppConstant.getInstance(mContext).getCharityId())) {

                intent = new Intent(mContext, CharityActivity.class);

            } else if (manuId.equals(AppConstant.getInstance(mContext).getRamadanId())) {

                intent = new Intent(mContext, RojaManualCalendarActivity.class);

            } else if (manuId.equals(AppConstant.getInstance(mContext).getNearbyMosqueId())) {

                intent = new Intent(mContext, MapListActivity.class);
                // Nearby mosque and nearby restaurant open the same map list; only the search
                // keyword differs, index 0 here and index 1 in the next branch.
                intent.putExtra("mapSearchKey", AppConstant.MAP_PLACE_KEYWORD[0]);

            } else if (manuId.equals(AppConstant.getInstance(mContext).getNearbyRestaurentId())) {

                intent = new Intent(mContext, MapListActivity.class);
                intent.putExtra("mapSearchKey", AppConstant.MAP_PLACE_KEYWORD[1]);

            }


            else if (manuId.equals(AppConstant.getInstance(mContext).getWallpaperId())) {


                // Content-file pattern: online, the file list is fetched and the loader opens the
                // list screen itself. Offline, only a snackbar appears. In both cases nothing is
                // started here.
                if (NetworkUtility.isNetworkAvailable(mContext)) {
                    loadOnlineContentFileListSawab(manuId, menuTitle);
                } else {
                    SnackUtility.getInstance().showSnackBar(mDrawerLayout, mContext.getResources().getString(R.string.noInternet), mContext.getResources().getString(R.string.retry));
                    SnackUtility.getInstance().setSnackListener(new SnackUtility.SnackListener() {
                        @Override
                        public void onSnackClickListener(View view) {
                            Log.d("debug", "no internet connection");
                        }
                    });
                }

                isActivityStart = false;

            } else if (manuId.equals(AppConstant.getInstance(mContext).getDhormioSongId())) {

                // Network-gated direct launch: the activity opens only when a network is
                // available. Otherwise a snackbar is shown and the shared start is suppressed.
                if (NetworkUtility.isNetworkAvailable(mContext)) {
                    intent = new Intent(mContext, DhormioSongAlbumActivity.class);
                } else {
                    SnackUtility.getInstance().showSnackBar(mDrawerLayout, mContext.getResources().getString(R.string.noInternet), mContext.getResources().getString(R.string.retry));
                    SnackUtility.getInstance().setSnackListener(new SnackUtility.SnackListener() {
                        @Override
                        public void onSnackClickListener(View view) {
                            Log.d("debug", "no internet connection");
                        }
                    });
                    isActivityStart = false;
                }

            } else if (manuId.equals(AppConstant.getInstance(mContext).getAnimationId())) {


                if (NetworkUtility.isNetworkAvailable(mContext)) {
                    loadOnlineContentFileListSawab(manuId, menuTitle);
                } else {
                    SnackUtility.getInstance().showSnackBar(mDrawerLayout, mContext.getResources().getString(R.string.noInternet), mContext.getResources().getString(R.string.retry));
                    SnackUtility.getInstance().setSnackListener(new SnackUtility.SnackListener() {
                        @Override
                        public void onSnackClickListener(View view) {
                            Log.d("debug", "no internet connection");
                        }
                    });
                }

                isActivityStart = false;

            } else if (manuId.equals(AppConstant.getInstance(mContext).getIslamicStoryId())) {

                intent = new Intent(mContext, IslamicStoryActivity.class);

            } else if (manuId.equals(AppConstant.getInstance(mContext).getEidPlaceId())) {

                intent = new Intent(mContext, EidPlaceContentListActivity.class);

            } else if (manuId.equals(AppConstant.getInstance(mContext).getIslamicSongId())) {

                // The flag is cleared before the network check here, unlike the similar branches.
                // The effect is the same: only the loader can open a screen.
                isActivityStart = false;

                if (NetworkUtility.isNetworkAvailable(mContext)) {
                    loadOnlineContentFileListSawab(manuId, menuTitle);
                } else {
                    SnackUtility.getInstance().showSnackBar(mDrawerLayout, mContext.getResources().getString(R.string.noInternet), mContext.getResources().getString(R.string.retry));
                    SnackUtility.getInstance().setSnackListener(new SnackUtility.SnackListener() {
                        @Override
                        public void onSnackClickListener(View view) {
                            Log.d("debug", "no internet connection");
                        }
                    });
                }


            } else if (manuId.equals(AppConstant.getInstance(mContext).getLiveVideoId())) {

                if (NetworkUtility.isNetworkAvailable(mContext)) {

                    ApiToSqlDataLoader dataLoader = ApiToSqlDataLoader.getInstance(mContext);
                    // Asks the data loader to refresh the stored video link for content id "7239".
                    // The listener opens the player once loading reports completion, not at once.
                    dataLoader.updateLiveVideoURL("7239", "");
                    dataLoader.setDataLoadingCompleteListener(new ApiToSqlDataLoader.DataLoadingCompleteListener() {
                        @Override
                        public void dataLoadingCompleteLestener(Object object) {
                            openLiveYoutubeVideo("7239");

                        }
                    });
                } else {
                    // The snackbar here offers an OK action, and its listener does nothing.
                    SnackUtility.getInstance().showSnackBar(mDrawerLayout, mContext.getString(R.string.noInternet), mContext.getString(R.string.ok));
                    SnackUtility.getInstance().setSnackListener(new SnackUtility.SnackListener() {
                        @Override
                        public void onSnackClickListener(View view) {
                        }
                    });
                }

                isActivityStart = false;

            } else if (manuId.equals(AppConstant.getInstance(mContext).getLiveTarabi())) {

                if (NetworkUtility.isNetworkAvailable(mContext)) {

                    ApiToSqlDataLoader dataLoader = ApiToSqlDataLoader.getInstance(mContext);
                    // Same flow as the live-video branch, for content id "8573" and with the live
                    // tarabi string passed to the update.
                    dataLoader.updateLiveVideoURL("8573", getString(R.string.nLiveTarabi));
                    dataLoader.setDataLoadingCompleteListener(new ApiToSqlDataLoader.DataLoadingCompleteListener() {
                        @Override
                        public void dataLoadingCompleteLestener(Object object) {
                            openLiveYoutubeVideo("8573");

                        }
                    });
                } else {
                    SnackUtility.getInstance().showSnackBar(mDrawerLayout, mContext.getString(R.string.noInternet), mContext.getString(R.string.ok));
                    SnackUtility.getInstance().setSnackListener(new SnackUtility.SnackListener() {
                        @Override
                        public void onSnackClickListener(View view) {
                        }
                    });
                }

                isActivityStart = false;

            } else if (manuId.equals(AppConstant.getInstance(mContext).getHajjVideoId())) {


                // Uses the content-file loader; for this id the loader opens VideoListActivity
                // instead of the generic file list.
                if (NetworkUtility.isNetworkAvailable(mContext)) {
                    loadOnlineContentFileListSawab(manuId, menuTitle);
                } else {
                    SnackUtility.getInstance().showSnackBar(mDrawerLayout, mContext.getResources().getString(R.string.noInternet), mContext.getResources().getString(R.string.retry));
                    SnackUtility.getInstance().setSnackListener(new SnackUtility.SnackListener() {
                        @Override
                        public void onSnackClickListener(View view) {
                            Log.d("debug", "no internet connection");
                        }
                    });
                }

                isActivityStart = false;

            } else if (manuId.equals(AppConstant.getInstance(mContext).getBishwaIjtemaId())) {

                if (NetworkUtility.isNetworkAvailable(mContext)) {
                    intent = new Intent(mContext, IjtemaHomeActivity.class);
                } else {
                    SnackUtility.getInstance().showSnackBar(mDrawerLayout, mContext.getResources().getString(R.string.noInternet), mContext.getResources().getString(R.string.retry));
                    SnackUtility.getInstance().setSnackListener(new SnackUtility.SnackListener() {
                        @Override
                        public void onSnackClickListener(View view) {
                            Log.d("debug", "no internet connection");
                        }
                    });
                    isActivityStart = false;
                }


            } else if (manuId.equals(AppConstant.getInstance(mContext).getEidEMiladUnNabiId())) {

                if (NetworkUtility.isNetworkAvailable(mContext)) {
                    intent = new Intent(mContext, EidMilanbiActivity.class);
                } else {
                    SnackUtility.getInstance().showSnackBar(mDrawerLayout, mContext.getResources().getString(R.string.noInternet), mContext.getResources().getString(R.string.retry));
                    SnackUtility.getInstance().setSnackListener(new SnackUtility.SnackListener() {
                        @Override
                        public void onSnackClickListener(View view) {
                            Log.d("debug", "no internet connection");
                        }
                    });
                    isActivityStart = false;
                }

            } else if (manuId.equals(AppConstant.getInstance(mContext).getQuranLearn27Id())) {


                if (NetworkUtility.isNetworkAvailable(mContext)) {
                    intent = new Intent(mContext, QrnLrn27Activity.class);
                } else {
                    SnackUtility.getInstance().showSnackBar(mDrawerLayout, mContext.getResources().getString(R.string.noInternet), mContext.getResources().getString(R.string.retry));
                    SnackUtility.getInstance().setSnackListener(new SnackUtility.SnackListener() {
                        @Override
                        public void onSnackClickListener(View view) {
                            Log.d("debug", "no internet connection");
                        }
                    });
                    isActivityStart = false;
                }

            } else if (manuId.equals(AppConstant.getInstance(mContext).getHajjPackageId())) {

                intent = new Intent(mContext, HajjPackageActivity.class);

            } else if (manuId.equals(AppConstant.getInstance(mContext).getHajjId())) {

                // Sub-menu pattern, like the earlier sub-menu branches, for the Hajj menu.
                if (NetworkUtility.isNetworkAvailable(mContext)) {
                    loadSubMenuOnlineData(manuId);
                    isActivityStart = false;
                } else {
                    Intent intentLocal = new MenuListSelector().selectListByMenuId(mContext, manuId);
                    if (intentLocal != null) {
                        intent = intentLocal;
                    } else {
                        SnackUtility.getInstance().showSnackBar(mDrawerLayout, mContext.getResources().getString(R.string.noInternet), mContext.getResources().getString(R.string.retry));
                        SnackUtility.getInstance().setSnackListener(new SnackUtility.SnackListener() {
                            @Override
                            public void onSnackClickListener(View view) {
                                Log.d("debug", "no internet connection");
                            }
                        });
                        isActivityStart = false;
                    }
                }

            }


            else if (manuId.equals(AppConstant.getInstance(mContext).getSubscribeId())) {

                // Started for a result with request code 592. Its extras are set here because the
                // shared start at the end is skipped for this branch.
                intent = new Intent(mContext, SubscriptionActivity.class);
                intent.putExtra("toolBarTitle", menuTitle);
                intent.putExtra("contentFileSawabId", manuId);
                startActivityForResult(intent, ID_RESULT_CODE_SUBSCRIBE);
                isActivityStart = false;


            }

            else if (manuId.equals(AppConstant.getInstance(mContext).getGorurHutSubId())) {

                // Goes straight to the content-list loader with a single id. The offline fallback
                // is the same local MenuListSelector lookup used for sub-menus.
                if (NetworkUtility.isNetworkAvailable(mContext)) {
                    loadOnlineContentListData(manuId);
                    isActivityStart = false;
                } else {
                    Intent intentLocal = new MenuListSelector().selectListByMenuId(mContext, manuId);
                    if (intentLocal != null) {
                        intent = intentLocal;
                    } else {
                        SnackUtility.getInstance().showSnackBar(mDrawerLayout, mContext.getResources().getString(R.string.noInternet), mContext.getResources().getString(R.string.retry));
                        SnackUtility.getInstance().setSnackListener(new SnackUtility.SnackListener() {
                            @Override
                            public void onSnackClickListener(View view) {
                                Log.d("debug", "no internet connection");
                            }
                        });
                        isActivityStart = false;
                    }
                }

            } else if (manuId.equals(AppConstant.getInstance(mContext).getOnlineGorurHutContentId())) {

                // Menu ids not caught by the gate reach this branch or the direct launches below.
                intent = new Intent(mContext, OnlineGorurHatActivity.class);

            } else if (manuId.equals(AppConstant.getInstance(mContext).getQurbaniId())){

                    // Sub-menu pattern again, for the Qurbani menu.
                    if (NetworkUtility.isNetworkAvailable(mContext)) {
                        loadSubMenuOnlineData(manuId);
                        isActivityStart = false;
                    } else {
                        Intent intentLocal = new MenuListSelector().selectListByMenuId(mContext, manuId);
                        if (intentLocal != null) {
                            intent = intentLocal;
                        } else {
                            SnackUtility.getInstance().showSnackBar(mDrawerLayout, mContext.getResources().getString(R.string.noInternet), mContext.getResources().getString(R.string.retry));
                            SnackUtility.getInstance().setSnackListener(new SnackUtility.SnackListener() {
                                @Override
                                public void onSnackClickListener(View view) {
                                    Log.d("debug", "no internet connection");
                                }
                            });
                            isActivityStart = false;
                        }
                    }

            }

            else if (manuId.equals(AppConstant.getInstance(mContext).getQuizId())) {

                intent = new Intent(mContext, QuizActivity.class);

            } else if (manuId.equals(AppConstant.getInstance(mContext).getQurnId())) {

                intent = new Intent(mContext, AllQuranActivity.class);

            } else if (manuId.equals(AppConstant.getInstance(mContext).getTasbiId())) {

                intent = new Intent(mContext, TasbiNoorActivity.class);

            } else if (manuId.equals(AppConstant.getInstance(mContext).getCompassId())) {

                intent = new Intent(mContext, CompassActivity.class);

            } else if (manuId.equals(AppConstant.getInstance(mContext).getSettingId())) {

                intent = new Intent(mContext, SettingActivity.class);

            } else if (manuId.equals(AppConstant.getInstance(mContext).getMyAccount())) {

                intent = new Intent(mContext, MyAccountActivity.class);

            } else if (manuId.equals(AppConstant.getInstance(mContext).getIslamicEventMainMenuId())) {

                intent = new Intent(mContext, IslamicEventActivity.class);
            } else if (manuId.equals(AppConstant.getInstance(mContext).getEStoreContentId())) {

                // Not in the gate's exemption lists, so an unsubscribed user is sent to
                // subscription before this branch can be reached.
                intent = new Intent(mContext, MainEStoreActivity.class);
            } else if (manuId.equals(AppConstant.getInstance(mContext).getMyPlanId())) {

                intent = new Intent(mContext, MyPlanjActivity.class);

            } else if (manuId.equals(AppConstant.getInstance(mContext).getIslamicVideoId())) {

                if (NetworkUtility.isNetworkAvailable(mContext)) {
                    intent = new Intent(mContext, IslamicVideoCategoryActivity.class);
                } else {
                    SnackUtility.getInstance().showSnackBar(mDrawerLayout, mContext.getResources().getString(R.string.noInternet), mContext.getResources().getString(R.string.retry));
                    SnackUtility.getInstance().setSnackListener(new SnackUtility.SnackListener() {
                        @Override
                        public void onSnackClickListener(View view) {
                            Log.d("debug", "no internet connection");
                        }
                    });
                    isActivityStart = false;
                }

            }

            else if (manuId.equals(AppConstant.getInstance(mContext).getQuranLrnSchoolId())) {

                intent = new Intent(mContext, SchoolLrnQrnActivity.class);

            } else if (manuId.equals(AppConstant.getInstance(mContext).getNamazFastingTrackId())) {

                intent = new Intent(mContext, TrackerActivity.class);

            } else if (manuId.equals(AppConstant.getInstance(mContext).getTermsAndConditionDak())) {

                intent = new Intent(mContext, TermsConditionsActivity.class);

            } else if (manuId.equals("593")) {

                // Literal id "593": sets loadOnline to "Y" and isFirstTime to true, then
                // relaunches SplashActivity.
                AppPreference.getInstance(mContext).setString("loadOnline", "Y");

                AppPreference.getInstance(mContext).setBoolean("isFirstTime", true);

                intent = new Intent(mContext, SplashActivity.class);
                // FLAG_ACTIVITY_CLEAR_TOP removes activities above an existing SplashActivity
                // instance in the task.
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

            } else if (manuId.equals("556") || manuId.equals("549")) {


                // Literal ids "556" and "549" use the content-file loader and open the generic
                // file list screen once data arrives.
                if (NetworkUtility.isNetworkAvailable(mContext)) {
                    loadOnlineContentFileListSawab(manuId, menuTitle);
                } else {
                    SnackUtility.getInstance().showSnackBar(mDrawerLayout, mContext.getResources().getString(R.string.noInternet), mContext.getResources().getString(R.string.retry));
                    SnackUtility.getInstance().setSnackListener(new SnackUtility.SnackListener() {
                        @Override
                        public void onSnackClickListener(View view) {
                            Log.d("debug", "no internet connection");
                        }
                    });
                }

                isActivityStart = false;

            } else if (manuId.equals(AppConstant.getInstance(mContext).getPrayScheduleId())) {
                // Opens MainActivity with the menu extras

            } else if (manuId.equals("-2")) {
                // Literal id "-2" opens LoginRobiOtpActivity through the shared start, with the
                // usual extras.
                intent = new Intent(mContext, LoginRobiOtpActivity.class);

            } else {

                // Unknown menu: back to the main screen without extras
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                // Fallback for an unmatched id: MainActivity is brought to the top without extras,
                // this activity finishes, and the return skips the shared start.
                mContext.startActivity(intent);
                finish();
                return;

            }

            // One shared start for every branch that only chose an intent, so all such screens
            // receive the same two extra keys.
            if (isActivityStart) {
                intent.putExtra("toolBarTitle", menuTitle);
                intent.putExtra("contentFileSawabId", manuId);
                mContext.startActivity(intent);
            }
        }
    }


    /**
     * Opens the list screen for a menu after a loader has stored its rows; it depends on
     * MenuListSelector returning an intent for the id.
     */
    private void activitySwitcher(String manuId) {

        // get(index) assumes the drawer list is not empty and index is in range. It throws before
        // any match is searched if that is not true.
        String appName = mResponseData.get(index).getMenuName();
        // the opened menu's own title: a deep link, the bottom bar or a billboard tap leave index
        // at the drawer's last tapped row
        for (MainMenuDataModel menu : mResponseData) {
            if (manuId.equals(menu.getMenuId())) {
                appName = menu.getMenuName();
            }
        }

        // Built after the loaders' SQLite inserts, so the selector is called with the id whose
        // rows were just written.
        Intent intent = new MenuListSelector().selectListByMenuId(mContext, manuId);

        // A null intent means no screen matched the id, and the method opens nothing.
        if (intent != null) {

            intent.putExtra("toolBarTitle", appName);
            intent.putExtra("contentFileSawabId", manuId);
            mContext.startActivity(intent);

        }
    }


    /**
     * Reloads the drawer rows from SQLite into the adapter's list, replacing whatever was shown.
     */
    private void setDrawerItems() {

        if (mResponseData != null && mResponseData.size() > 0) {
            // Clears in place so the adapter keeps the same list reference.
            mResponseData.clear();
        }

        //>>>>>>>>>>>>>>>>>>>>>>>>>>>> Get data from SQLite >>>>>>>>>>>>>>>>>>>>>>>>>>>>
        SawabDbController s_db_controller = new SawabDbController(mContext);

        // Rows come back in the database's order, and the drawer shows them in that order.
        ArrayList<MainMenuDataModel> menuData = s_db_controller.getAllMainMenuData();

        Log.d("mainMenu:", "Navigation: " + menuData.size());

        Log.d("debug", "tempDataArray: " + menuData.size());
        // With no rows, the list stays empty and the adapter is not notified. Any earlier items
        // were already cleared above, so the drawer can go stale until the next change.
        if (menuData != null && menuData.size() != 0) {
            mResponseData.addAll(menuData);
            mDataAdapter.notifyDataSetChanged();
        }

        // The database is closed after every reload; each call opens its own controller.
        s_db_controller.closeSawabDB();
        //<<<<<<<<<<<<<<<<<<<<<<<<<<<<< Get data from SQLite <<<<<<<<<<<<<<<<<<<<<<<<<<<<

    }


    /**
     * Needs a support action bar, which initCommonView installs; before that, getSupportActionBar
     * can return null.
     */
    public void setToolbarTitle(String title) {
        getSupportActionBar().setTitle(title);
    }

    /**
     * Reads the stored video link for a content id and opens the player. If no usable link exists,
     * it shows a message dialog instead.
     */
    private void openLiveYoutubeVideo(String contentFileSawabId) {

        boolean isUrlAvailable = false;
        String url = "";

        SawabDbController sawabDbController = new SawabDbController(mContext);
        ArrayList<ContentDetailsDataModel> contentDetailsDataModelArrayList = sawabDbController.getContentDetailsDataById(contentFileSawabId);
        // The database is closed before any UI work, right after the rows are read.
        sawabDbController.closeSawabDB();

        // Only the first stored row's link is used; any later rows for the id are ignored.
        if (contentDetailsDataModelArrayList != null && contentDetailsDataModelArrayList.size() > 0) {
            url = contentDetailsDataModelArrayList.get(0).getYoutubeLink();
            Log.d("debug", "youtubeLink: " + url);
            // A link counts as usable only when it is longer than 10 characters: a 10-character
            // string falls to the dialog, and an 11-character one opens the player.
            if (url != null && url.length() > 10) {
                // The same analytics event name is sent for both live ids, "7239" and "8573".
                FacebookAnalyticsUtility.getInstance(mContext).facebookAnalyticCustomActivity(mActivity, "LiveTarabi");
                isUrlAvailable = true;
                Intent intentYtb = new Intent(mContext, YoutubeActivity.class);
                // The player activity receives the link under the extra key "yt".
                intentYtb.putExtra("yt", url);
                startActivity(intentYtb);

            }
        }

        if (!isUrlAvailable) {
            String noUrl = mContext.getString(R.string.liveVideoNoUrlMessage);
            // Id "8573" gets its own message, using the same string resource passed to the link
            // update in the router. Any other id gets the generic no-URL text.
            if (contentFileSawabId.equalsIgnoreCase("8573")) {
                noUrl = mContext.getString(R.string.nLiveTarabi);
            }
            DialogUtility.getInstance(mContext).showOkDialog("", noUrl);
        }

    }

    /**
     * Shows a short toast, then starts a full data reload from the server.
     */
    public void updateData() {

        Toast.makeText(mContext, "OnWorking", Toast.LENGTH_SHORT).show();

        loadOnlineData();
    }

    /**
     * Public entry point for reloading the drawer from SQLite after other code has changed the
     * stored menu.
     */
    public void refreshMenuList() {
        setDrawerItems();
    }


    /**
     * Fetches the sub-menu rows for a main menu. When rows exist they are cached and the list
     * opens. When the response is empty it falls through to the content list for the same id.
     */
    private void loadSubMenuOnlineData(String mainMenuId) {
        Log.d("debug", "MenuId: " + mainMenuId + ",");

        // The request parameters are the app id followed by the menu id, in that order.
        String[] paramValues = new String[]{
                ApiParams.getInstance(mContext).getAppId(),
                mainMenuId
        };

        ApiAgent apiAgent = new ApiAgent(ApiParams.CONTENT_HOST_10 + "/mobsvc/SubMenu.php", true, ApiParams.REQUEST_PARAM_SUB_MENU_API, paramValues, "SubMenu", ApiParams.RESPONSE_KEY_ARRAY_SUB_MENU_API);

        // The overlay stays up until the response listener hides it; the listener hides it first,
        // before it looks at the data.
        showProgress(mContext.getString(R.string.please_wait));

        RequestData requestData = new RequestData(mContext, apiAgent);
        requestData.setResponseListener(new RequestData.ResponseListener() {
            @Override
            public void onResponse(Object responseObject) {

                hideProgress();
                // The response is cast without a type check, so it must be a list of string
                // arrays; one array is one row.
                ArrayList<String[]> stringArrayList = (ArrayList<String[]>) responseObject;

                if (stringArrayList != null && stringArrayList.size() > 0) {

                    ArrayList<SubMenuDataModel> subMenuDataModelArrayList = new ArrayList<SubMenuDataModel>();
                    subMenuDataModelArrayList.addAll(stringArray2SubMenuDataModel(stringArrayList));

                    ApiToSqlDataLoader apiToSqlDataLoader = new ApiToSqlDataLoader(mContext);
                    boolean isDataLoaded = apiToSqlDataLoader.insertSubMenuSQL(subMenuDataModelArrayList);

                    Log.d("debug", "SubMenuDataModelArray  size: " + subMenuDataModelArrayList.size() + ", isLoadedData: " + isDataLoaded);

                    // activitySwitcher runs only after insertSubMenuSQL returns. Its boolean
                    // result is only logged, so the switcher runs even if the insert reports
                    // failure.
                    activitySwitcher(mainMenuId);

                } else {

                    // No sub-menu means the menu holds content directly. It is fetched with the
                    // single-id content-list request instead.
                    loadOnlineContentListData(mainMenuId);
                    Log.d("debug", " mainMenuId for ContentList: " + mainMenuId);
                }

            }
        });
        requestData.execute();

    }

    /**
     * Converts each response row into one SubMenuDataModel, keeping the response order. Each
     * constructor gets the whole row array.
     */
    private ArrayList<SubMenuDataModel> stringArray2SubMenuDataModel(ArrayList<String[]> responseData) {
        ArrayList<SubMenuDataModel> subMenuDataModelArrayList = new ArrayList<SubMenuDataModel>();

        for (String[] stringArray : responseData) {
            subMenuDataModelArrayList.add(new SubMenuDataModel(stringArray));
        }

        return subMenuDataModelArrayList;
    }


    /**
     * Fetches the content list for one, two or three nested menu ids. The number of ids chooses
     * the request parameter set.
     */
    private void loadOnlineContentListData(String... mainMenuId) {

        if (mainMenuId != null && mainMenuId.length > 0) {
            Log.d("debug", "ContentList for this MenuId: " + Arrays.toString(mainMenuId));

            // The last id is the key the rows are stored under, so for a nested request the data
            // belongs to the deepest menu.
            final String parIndex = mainMenuId[mainMenuId.length - 1];

            // Example: ids "12" and "34" give paramValues [appId, "12", "34"], the sub-menu
            // parameter set, and storage under "34"; activitySwitcher later opens menu "12".
            String[] paramValues = new String[mainMenuId.length + 1];
            paramValues[0] = ApiParams.getInstance(mContext).getAppId();

            for (int i = 1; i < (mainMenuId.length + 1); i++) {
                paramValues[i] = mainMenuId[i - 1];
            }


            String[] requestParamApi = null;
            // One id selects the menu-level set, two the sub-menu set, three the second sub-menu
            // set.
            if (mainMenuId.length == 1) {
                requestParamApi = ApiParams.REQUEST_PARAM_CONT_LST_MENI_ID_API;
            } else if (mainMenuId.length == 2) {
                requestParamApi = ApiParams.REQUEST_PARAM_CONT_LST_SUB_MENI_ID_API;
            } else if (mainMenuId.length == 3) {
                requestParamApi = ApiParams.REQUEST_PARAM_CONT_LST_SUB2_MENI_ID_API;
            }


            ApiAgent apiAgent = new ApiAgent(ApiParams.CONTENT_HOST_10 + "/mobsvc/ContentList.php", true, requestParamApi, paramValues, "contentlist", ApiParams.RESPONSE_KEY_ARRAY_CONT_LST_API);

            // As with the sub-menu loader, the overlay is shown before execute and hidden when the
            // response arrives.
            showProgress(mContext.getString(R.string.please_wait));

            RequestData requestData = new RequestData(mContext, apiAgent);
            requestData.setResponseListener(new RequestData.ResponseListener() {
                @Override
                public void onResponse(Object responseObject) {

                    hideProgress();
                    ArrayList<String[]> stringArrayList = (ArrayList<String[]>) responseObject;

                    if (stringArrayList != null && stringArrayList.size() > 0) {

                        ArrayList<ContentListDataModel> contentListDataModelArrayList = new ArrayList<ContentListDataModel>();
                        contentListDataModelArrayList.addAll(stringArray2ContentListDataModel(stringArrayList));

                        // Checked again after conversion; the list is normally non-empty here,
                        // since the response was.
                        if (contentListDataModelArrayList.size() > 0) {

                            ApiToSqlDataLoader apiToSqlDataLoader = new ApiToSqlDataLoader(mContext);
                            boolean isDataLoaded = apiToSqlDataLoader.insertContentListSQL(parIndex, contentListDataModelArrayList);

                            // The screen is opened for the first, top-level id, not the storage
                            // key. The insert result is only logged.
                            activitySwitcher(mainMenuId[0]);
                            Log.d("debug", "ContentListDataModelArray  size: " + contentListDataModelArrayList.size() + ", isLoadedData: " + isDataLoaded);
                        }

                    } else {

                        // An empty response only logs; no message is shown and nothing opens,
                        // though the progress overlay has already been hidden.
                        Log.d("debug", " ContentList, return no data find for this id");
                    }

                }
            });
            requestData.execute();
        }

    }

    /**
     * Turns each response row into one ContentListDataModel in order, logging every row's values.
     */
    private ArrayList<ContentListDataModel> stringArray2ContentListDataModel(ArrayList<String[]> responseData) {
        ArrayList<ContentListDataModel> contentListArrayList = new ArrayList<ContentListDataModel>();

        for (String[] stringArray : responseData) {
            Log.d("debug", "ContentList: " + Arrays.toString(stringArray));
            contentListArrayList.add(new ContentListDataModel(stringArray));
        }

        return contentListArrayList;
    }


    /**
     * Online, this shows a "Downloading" dialog and starts the loader's full data load. The
     * completion listener only logs the result.
     */
    private void loadOnlineData() {

        if (NetworkUtility.isNetworkAvailable(mContext)) {

            ApiToSqlDataLoader dataLoader = ApiToSqlDataLoader.getInstance(mContext);
            DialogUtility.getInstance(mContext).showOkDialog("", "Downloading . . .");
            // The listener is registered after loadData is called, so completion is reported to
            // whichever listener the loader holds at that moment.
            dataLoader.loadData();
            dataLoader.setDataLoadingCompleteListener(new ApiToSqlDataLoader.DataLoadingCompleteListener() {
                @Override
                public void dataLoadingCompleteLestener(Object object) {
                    Log.d("Interface", "isDataLoadeDpone responce : " + (String) object);

                }
            });

        } else {
            // Unlike the router's snackbars, this one is anchored to the toolbar view, not the
            // drawer layout.
            SnackUtility.getInstance().showSnackBar(mToolbar, mContext.getResources().getString(R.string.noInternet), mContext.getResources().getString(R.string.retry));
            SnackUtility.getInstance().setSnackListener(new SnackUtility.SnackListener() {
                @Override
                public void onSnackClickListener(View view) {
                    Log.d("debug", "no internet connection");
                }
            });
        }


    }


    /**
     * Fetches the content-file list for a menu, stores it in SQLite against that menu id, then
     * opens a list screen with the given title.
     */
    private void loadOnlineContentFileListSawab(final String mainMenuId, final String menuTitle) {
        Log.d("debug", "ContentFileListSawab for this MenuId: " + mainMenuId);

        String[] paramValues = new String[]{
                ApiParams.getInstance(mContext).getAppId(),
                mainMenuId
        };

        // The parameters are the app id and the menu id, sent to the content-file-list endpoint.
        ApiAgent apiAgent = new ApiAgent(ApiParams.CONTENT_HOST_10 + "/mobsvc/ContentfileListSawab.php", true, ApiParams.REQUEST_PARAM_CONT_FILE_LIST_SAWAB_API, paramValues, "contentfilelist", ApiParams.RESPONSE_KEY_ARRAY_CONT_FILE_LIST_SAWAB_API);

        showProgress(mContext.getString(R.string.please_wait));

        RequestData requestData = new RequestData(mContext, apiAgent);
        requestData.setResponseListener(new RequestData.ResponseListener() {
            @Override
            public void onResponse(Object responseObject) {

                // Hidden first, so the overlay is cleared on both the data and the empty-response
                // paths.
                hideProgress();
                ArrayList<String[]> stringArrayList = (ArrayList<String[]>) responseObject;

                if (stringArrayList != null && stringArrayList.size() > 0) {

                    ArrayList<ContentFileListSawabDataModel> contentFileListSawabDataModelArrayList = new ArrayList<ContentFileListSawabDataModel>();
                    contentFileListSawabDataModelArrayList.addAll(stringArray2ContentFileListSawabDataModel(stringArrayList));

                    ApiToSqlDataLoader apiToSqlDataLoader = new ApiToSqlDataLoader(mContext);
                    // The rows are stored before the list screen starts; the insert result is only
                    // logged.
                    boolean isDataLoaded = apiToSqlDataLoader.insertContentFileListSawabSQL(contentFileListSawabDataModelArrayList, mainMenuId);

                    // Generic file list by default; the checks below swap in a dedicated activity
                    // for three specific menu ids.
                    Intent intent = new Intent(mContext, ContentFileListActivity.class);

                    if (mainMenuId.equals(AppConstant.getInstance(mContext).getHajjVideoId())) {
                        intent = new Intent(mContext, VideoListActivity.class);
                    } else if (mainMenuId.equals(AppConstant.getInstance(mContext).getBishwaIjtemaId())) {
                        intent = new Intent(mContext, IjtemaHomeActivity.class);
                    } else if (mainMenuId.equals(AppConstant.getInstance(mContext).getEidEMiladUnNabiId())) {
                        intent = new Intent(mContext, EidMilanbiActivity.class);
                    }

                    // The opened screen gets the same title and id extras as screens started by
                    // the router.
                    intent.putExtra("toolBarTitle", menuTitle);
                    intent.putExtra("contentFileSawabId", mainMenuId);
                    mContext.startActivity(intent);

                    Log.d("debug", "Content File List Sawab DataModelArray  size: " + contentFileListSawabDataModelArrayList.size() + ", isLoadedData: " + isDataLoaded);


                } else {
                    // An empty response shows a can-not-load snackbar with an OK action that does
                    // nothing, and no screen opens.
                    SnackUtility.getInstance().showSnackBar(mDrawerLayout, mContext.getString(R.string.canNotLoadData), mContext.getString(R.string.ok));
                    SnackUtility.getInstance().setSnackListener(new SnackUtility.SnackListener() {
                        @Override
                        public void onSnackClickListener(View view) {
                        }
                    });
                    Log.d("debug", "Content File List Sawab, return no data find for this id");
                }

            }
        });
        requestData.execute();

    }

    /**
     * Maps each response row to one ContentFileListSawabDataModel in order, logging each row.
     */
    private ArrayList<ContentFileListSawabDataModel> stringArray2ContentFileListSawabDataModel(ArrayList<String[]> responseData) {
        ArrayList<ContentFileListSawabDataModel> contentFileListSawabArrayList = new ArrayList<ContentFileListSawabDataModel>();

        for (String[] stringArray : responseData) {
            Log.d("debug", "ContentList: " + Arrays.toString(stringArray));
            contentFileListSawabArrayList.add(new ContentFileListSawabDataModel(stringArray));
        }

        return contentFileListSawabArrayList;

    }

    private int swetchRamadanCalenderView(){

        int swetchValue = 0;

        int fromDay = 0;
        int endDay = 30;

        AppPreference appPreference = AppPreference.getInstance(mContext);
        String fromDate = appPreference.getString("rojaStartDate");
        String endDate = appPreference.getString("rojaEndDate");

        CalendarUtility calendarUtility = new CalendarUtility();

        try{

            if (fromDate != null){
                int fromYear = Integer.parseInt(fromDate.substring(0, 4));
                int fromMonth = Integer.parseInt(fromDate.substring(5, 7));
                int day = Integer.parseInt(fromDate.substring(8, 10));

                int fromJulianDate = calendarUtility.getJulian(day, fromMonth, calendarUtility.getCurrentYear());
                int currentJulianDate = calendarUtility.getJulian(calendarUtility.getCurrentDate(), calendarUtility.getCurrentMonth(), calendarUtility.getCurrentYear());

                fromDay = fromJulianDate - currentJulianDate;
            }

            if (endDate != null){
                int fromYear = Integer.parseInt(endDate.substring(0, 4));
                int fromMonth = Integer.parseInt(endDate.substring(5, 7));
                int day = Integer.parseInt(endDate.substring(8, 10));

                int endJulianDate = calendarUtility.getJulian(day, fromMonth, calendarUtility.getCurrentYear());

                int currentJulianDate = calendarUtility.getJulian(calendarUtility.getCurrentDate(), calendarUtility.getCurrentMonth(), calendarUtility.getCurrentYear());


                endDay = endJulianDate - currentJulianDate;
            }

        }catch (Exception e){

            Log.d("roja", "roja setTime Exception: "+e.toString());
        }

        if (endDay == 0) {

            swetchValue = 2;

        } else {

            if (fromDay < 0 && fromDay >= -30){
                swetchValue = 2;
            }else {
                swetchValue = 1;
            }
        }

        return swetchValue;

    }


    //For progress
    public void showProgress(String message) {

        // Does nothing when the layout lacks either overlay view, so loaders can call it from any
        // subclass layout.
        if (mRlvLoutProgress != null && mTvProgressTxt != null) {
            mRlvLoutProgress.setVisibility(View.VISIBLE);
            mTvProgressTxt.setText(message);
        }

    }

    public void hideProgress() {

        if (mRlvLoutProgress != null && mTvProgressTxt != null) {
            mRlvLoutProgress.setVisibility(View.GONE);
            // The caption is cleared as well, so the next showProgress never briefly shows old
            // text.
            mTvProgressTxt.setText("");
        }

    }
}
