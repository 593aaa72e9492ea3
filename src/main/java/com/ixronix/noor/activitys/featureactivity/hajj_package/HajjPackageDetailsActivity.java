/*
 * Shows one Hajj package. It reads the sub menu item passed in the intent and paints a header
 * image. It then requests a content file list and a sub-sub menu list from the content host, and
 * fills the header and a one-column RecyclerView from the results. Tapping a row either shows a
 * title/body message overlay or opens a hotel, overview or inclusion-note screen, chosen by the
 * row's name. A booking overlay collects name, mobile, email and a note, validates them and posts
 * a booking. The progress, message and booking panels are overlays toggled by visibility, and
 * mResponseData is the one list shared with the adapter.
 */
package com.ixronix.noor.activitys.featureactivity.hajj_package;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.ixronix.noor.R;
import com.ixronix.noor.activitys.comonactivity.ToolBarActivity;
import com.ixronix.noor.activitys.featureactivity.hajj_package.ontorborti_note.HajPkgOntorNoteActivity;
import com.ixronix.noor.activitys.featureactivity.hajj_package.package_overview.HajjPackageOverviewActivity;
import com.ixronix.noor.activitys.featureactivity.hajj_package.related_hotel.HajjRelatedHotelActivity;
import com.ixronix.noor.appdata.constent.AppConstant;
import com.ixronix.noor.appdata.preferences.AppPreference;
import com.ixronix.noor.appfile.CustomFirebaseAnalytics;
import com.ixronix.noor.appfile.CustomGoogleAnalytics;
import com.ixronix.noor.datamodel.ContentDetailsDataModel;
import com.ixronix.noor.datamodel.ContentFileListSawabDataModel;
import com.ixronix.noor.datamodel.Sub2MenuDataModel;
import com.ixronix.noor.datamodel.SubMenuDataModel;
import com.ixronix.noor.networkmodule.apiparams.ApiAgent;
import com.ixronix.noor.networkmodule.apiparams.ApiParams;
import com.ixronix.noor.networkmodule.requests.RequestApiData;
import com.ixronix.noor.networkmodule.requests.RequestData;
import com.ixronix.noor.utility.CalendarUtility;
import com.ixronix.noor.utility.DataValidationUtility;
import com.ixronix.noor.utility.SnackUtility;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;

public class HajjPackageDetailsActivity extends ToolBarActivity {
    private final static String TAG = "hajjPkgDtls";

    private Context mContext;
    private Activity mActivity;
    /**
     * Creation time in milliseconds; onDestroy measures how long the screen was open from this
     * value.
     */
    private long timeA;

    private ImageView imgHjPkgDtls;
    private TextView txtTitle;
    private TextView txtVwShortDtls;
    private RatingBar ratBrHotelStr;

    private RecyclerView mRecycleVSubMenu;
    private RecyclerView.Adapter mDataAdapter;
    private GridLayoutManager mLayoutManager;

    private String packageId;
    /**
     * Backing list for the adapter. The adapter holds this same instance, so the list is refilled
     * in place rather than replaced.
     */
    private ArrayList<Sub2MenuDataModel> mResponseData;

    private LinearLayout llBtnPkgBooking;

    private RelativeLayout rlShowBooking;
    private LinearLayout llBtnBukingCancle;
    private LinearLayout llBtnBukingSubmit;

    private EditText edtTxtFullName;
    private EditText edtTxtMobile;
    private EditText edtTxtEmail;
    private EditText edtTxtHjPkg;
    private EditText edtTxtDescription;

    private RelativeLayout rlShowMessage;
    private ImageView imgVw;
    private TextView txtVwMsg;
    private TextView txtTitleMsg;
    private LinearLayout llBtnOk;

    private RelativeLayout mRlvLoutProgress;
    private TextView mTvProgressTxt;

    /**
     * Item passed in the intent under "hajjPkgSubItm". Its sub menu id keys every request, and its
     * image is the header fallback.
     */
    private SubMenuDataModel mSubMenuDataModel;

    private String mToolBarText;
    private String mainMenuId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Order matters: values come before views, and views come before the adapter setup that
        // uses mLayoutManager. The adapter comes before the listeners, which cast it. loadData
        // runs last because its callbacks write into all of these.
        super.onCreate(savedInstanceState);
        timeA = Calendar.getInstance().getTimeInMillis();
        setFullScreen();
        initialValue();
        initialView();
        initFunctionality();
        setToolbar();
        initialListener();

        loadData();

    }

    private void setFullScreen() {
        try {
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        } catch (Exception ex) {
            Log.d("test", "Ex: No full screen: " + ex.toString());
        }
    }

    /**
     * Reports the time from timeA to now to Firebase, under this activity's class name.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        CalendarUtility util = new CalendarUtility();
        long timeB = Calendar.getInstance().getTimeInMillis();
        String duration = util.timeDistance(timeA, timeB);
        CustomFirebaseAnalytics firebaseAnalytics = CustomFirebaseAnalytics.getInstance(mActivity);
        firebaseAnalytics.setActionEventTimeStamp(""+mActivity.getLocalClassName(), duration);

    }

    private void initialValue() {
        mContext = this;
        mActivity = this;

        // Any exception here is only logged and setup continues. That includes one thrown by the
        // log line when no item was passed.
        try {
            mToolBarText = "";

            // Main menu id of the Hajj package section, sent with the sub menu id in both list
            // requests.
            mainMenuId = AppConstant.getInstance(this).getHajjPackageId();

            Intent intent = getIntent();
            mSubMenuDataModel = (SubMenuDataModel)intent.getSerializableExtra("hajjPkgSubItm");

            Log.d("hajjdetails", "mToolBarText= "+mToolBarText+", mainMenuId: "+mainMenuId+", "+mSubMenuDataModel.toString2());
        } catch( Exception ex ){
            Log.d("debug", "ExceptionRingtone: " + ex.toString());
        }

        // Google analytics tracking
        CustomGoogleAnalytics.getInstance(mActivity).setAction(mActivity.getLocalClassName()); // Attach mActivity class name
    }

    /**
     * Binds the views and starts with the booking, message and progress overlays hidden.
     * hideBooking clears the form fields, so those fields must be bound before it runs.
     */
    private void initialView() {
        setContentView(R.layout.activity_hajj_package_details);

        imgHjPkgDtls = (ImageView) findViewById(R.id.imgHjPkgDtls);
        txtTitle = (TextView) findViewById(R.id.txtTitle);
        txtVwShortDtls = (TextView) findViewById(R.id.txtVwShortDtls);
        ratBrHotelStr = (RatingBar) findViewById(R.id.ratBrHotelStr);
        // Five-star scale; the value comes from the second comma part of the detail title.
        ratBrHotelStr.setMax(5);

        mRecycleVSubMenu = (RecyclerView) findViewById(R.id.mRecycleVideo);
        // A grid with one column lays the rows out like a vertical list.
        mLayoutManager = new GridLayoutManager(mActivity, 1);

        llBtnPkgBooking = (LinearLayout) findViewById(R.id.llBtnPkgBooking);

        rlShowBooking = (RelativeLayout) findViewById(R.id.rlShowBooking);
        llBtnBukingCancle = (LinearLayout) findViewById(R.id.llBtnBukingCancle);
        llBtnBukingSubmit = (LinearLayout) findViewById(R.id.llBtnBukingSubmit);

        edtTxtFullName = (EditText) findViewById(R.id.edtTxtFullName);
        edtTxtMobile = (EditText) findViewById(R.id.edtTxtMobile);
        edtTxtEmail = (EditText) findViewById(R.id.edtTxtEmail);
        edtTxtHjPkg = (EditText) findViewById(R.id.edtTxtHjPkg);
        edtTxtDescription = (EditText) findViewById(R.id.edtTxtDescription);

        hideBooking();

        rlShowMessage = (RelativeLayout) findViewById(R.id.rlShowMessage);
        hideMessage();
        imgVw = (ImageView) findViewById(R.id.imgVw);
        txtVwMsg = (TextView) findViewById(R.id.txtVwMsg);
        txtTitleMsg = (TextView) findViewById(R.id.txtTitleMsg);
        llBtnOk = (LinearLayout) findViewById(R.id.llBtnOk);

        // Init progress view
        mRlvLoutProgress = (RelativeLayout) findViewById(R.id.rlvLoutProgress);
        mTvProgressTxt = (TextView) findViewById(R.id.tvProgressTxt);

        // Hide progress view default
        hideProgress();

    }

    /**
     * Hides the form and clears what the user typed, except the package field. That field keeps
     * the title set from the detail response.
     */
    private void hideBooking() {
        clearAllBookingFields();
        rlShowBooking.setVisibility(View.GONE);
    }

    private void clearAllBookingFields() {
        edtTxtFullName.setText("");
        edtTxtMobile.setText("");
        edtTxtEmail.setText("");
        edtTxtDescription.setText("");
    }

    /**
     * The empty-string prefix turns a null title or message into the text "null" instead of
     * passing null to setText.
     */
    private void showMessage(String title, String mes) {
        txtTitleMsg.setText(""+title);
        txtVwMsg.setText(""+mes);
        rlShowMessage.setVisibility(View.VISIBLE);
    }
    private void hideMessage() {
        rlShowMessage.setVisibility(View.GONE);
    }

    /**
     * The adapter starts on an empty list; loadOnlineSub2MenuData later fills mResponseData and
     * notifies the adapter.
     */
    private void initFunctionality() {

        mRecycleVSubMenu.setLayoutManager(mLayoutManager);
        mResponseData = new ArrayList<>();
        mDataAdapter = new HajjPackageDtlsSub2ListAdapter(mContext, mResponseData);
        mRecycleVSubMenu.setAdapter(mDataAdapter);

    }

    private void setToolbar() {
        // Set action bar
        initCommonView();
        // Set back button
        enableBackButton();
        // setTitle is called only for a non-empty text.
        if (mToolBarText != null && mToolBarText.length() > 0) {
            setTitle(mToolBarText);
        }
    }

    /**
     * The adapter listener must be set here, before any rows exist, because each view holder
     * copies the listener when it is created.
     */
    private void initialListener() {
        llBtnOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hideMessage();
            }
        });
        ((HajjPackageDtlsSub2ListAdapter)mDataAdapter).setOnItemClickListener(new HajjPackageDtlsSub2ListAdapter.ListItemClickListener() {
            @Override
            public void onItemClick(int position, View v) {
                showMessage(position);
            }
        });
        llBtnPkgBooking.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showBooking();
            }
        });
        llBtnBukingCancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hideBooking();
            }
        });
        llBtnBukingSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submitBukking();
            }
        });
    }

    /**
     * A row name containing a comma is treated as title,body and shown in the message overlay:
     * "Visa,Processed by agency" gives title "Visa" and body "Processed by agency". Only names
     * without a comma are compared, ignoring case, against the three string resources that open
     * the hotel, overview or inclusion-note screens. Each of those screens receives the row under
     * "hajjPkgSub2Itm". Any other name does nothing.
     */
    private void showMessage(int position) {

        final Sub2MenuDataModel sub2Menu = mResponseData.get(position);
        String message = sub2Menu.getSubMenuName().trim();
        String[] msg = message.split(",");
        // Only the first two parts are used, so "a,b,c" shows "a" and "b".
        if( msg.length > 1 ) {
            showMessage(msg[0], msg[1]);
        } else if (message.equalsIgnoreCase(mContext.getString(R.string.hjPkgDtlsHotlDtls))) {
            Intent intent = new Intent(mContext, HajjRelatedHotelActivity.class);
            intent.putExtra("hajjPkgSub2Itm", sub2Menu);
            startActivity(intent);
        } else if( message.equalsIgnoreCase(mContext.getString(R.string.hjPkgDtlsPackageOverview)) ) {
            Intent intent = new Intent(mContext, HajjPackageOverviewActivity.class);
            intent.putExtra("hajjPkgSub2Itm", sub2Menu);
            startActivity(intent);

        } else if( message.equalsIgnoreCase(mContext.getString(R.string.hjPkgDtlsInclusionAndNote)) ) {
            Intent intent = new Intent(mContext, HajPkgOntorNoteActivity.class);
            intent.putExtra("hajjPkgSub2Itm", sub2Menu);
            startActivity(intent);
        }
    }

    /**
     * The header gets the sub menu image first so something shows at once; the detail response may
     * replace it later.
     */
    private void loadData() {
        // Load Top image
        setTopImage(mSubMenuDataModel.getImage());

        // Load content file list sawab
        loadImageList();

        // Load Online sub menu -2
        loadOnlineSub2MenuData(mainMenuId, mSubMenuDataModel.getSubMenuId());
    }

    /**
     * Requests the content file list for this sub menu and fetches details for each returned entry
     * whose title holds a comma. Each details response repaints the header, so when several
     * entries match, whichever answer arrives last wins.
     */
    private void loadImageList() {
        Log.d("debug", "ContentFileListSawab for this MenuId: "+mainMenuId);
        // The sub menu id fills both the third and the fourth value.
        String[] param = {
                ApiParams.getInstance(mContext).getAppId(), // App Id
                mainMenuId, // Main MenuId
                mSubMenuDataModel.getSubMenuId(), // SubMenuId
                mSubMenuDataModel.getSubMenuId()
        };

        ApiAgent contentFileListSawabApiAgent = new ApiAgent(ApiParams.CONTENT_HOST_24 + "/mobsvc/ContentfileListSawab.php",
                true,
                ApiParams.REQUEST_PARAM_CONT_FILE_LIST_SAWAB_API,
                param,
                "contentfilelist",
                ApiParams.RESPONSE_KEY_ARRAY_CONT_FILE_LIST_SAWAB_API);

        // The progress overlay is shared with the sub-sub menu request, and the first response to
        // arrive hides it.
        showProgress(mContext.getString(R.string.please_wait));
        RequestData requestContentFileLIstSawab = new RequestData(mContext, contentFileListSawabApiAgent);
        requestContentFileLIstSawab.setResponseListener(new RequestData.ResponseListener() {
            @Override
            public void onResponse(Object response) {
                hideProgress();
                ArrayList<String[]> responseData = (ArrayList<String[]>)response;
                if (responseData != null && responseData.size() > 0) {
                    ArrayList<ContentFileListSawabDataModel> list = new ArrayList<>();
                    list.addAll(stringArray2ContentFileListSawabDataModel(responseData));
                    if (list.size() > 0) {
                        // Load content details list
                        for (int i=0; i<list.size(); i++) {
                            ContentFileListSawabDataModel dataModel = list.get(i);
                            // A comma marks the "title,rating" form that
                            // loadSingleImageContentDetails parses; entries without one are
                            // skipped.
                            if (dataModel.getTitle() != null && dataModel.getTitle().split(",").length > 1) {
                                loadImageDtls(list.get(i));
                            }
                        }
                    }
                } else {
                    Log.d("debug", "Content File List Sawab, return no data find for this id");
                }
            }
        });

        requestContentFileLIstSawab.execute();
    }

    /**
     * Wraps each response row (one String[] per record) in a model, keeping order.
     */
    private ArrayList<ContentFileListSawabDataModel> stringArray2ContentFileListSawabDataModel(ArrayList<String[]> responseData) {

        ArrayList<ContentFileListSawabDataModel> fileNameData = new ArrayList<>();

        for (String item[]: responseData) {
            Log.d("debug", "ContentList: "+Arrays.toString(item));
            fileNameData.add(new ContentFileListSawabDataModel(item));
        }

        return fileNameData;
    }

    /**
     * Fetches details for one content file id and passes only the first returned record on. This
     * request does not show or hide the progress overlay.
     */
    public void loadImageDtls(ContentFileListSawabDataModel cflsdm) {
        String contentFileId = cflsdm.getId();

        Log.d("debug", "ContentFileListSawab for this MenuId: "+contentFileId);
        String[] param = {
                ApiParams.getInstance(mContext).getAppId(), // App Id
                contentFileId
        };
        ApiAgent apiAgent = new ApiAgent(ApiParams.CONTENT_HOST_24 + "/mobsvc/ContentFileDetails.php",
                true,
                ApiParams.REQUEST_PARAM_CONT_FILE_DTLS_API,
                param,
                "contentfile",
                ApiParams.RESPONSE_KEY_ARRAY_CONT_FILE_DTLS_API);


        RequestData requestApi = new RequestData(mContext, apiAgent);
        requestApi.setResponseListener(new RequestData.ResponseListener() {
            @Override
            public void onResponse(Object response) {
                ArrayList<String[]> responseData = (ArrayList<String[]>)response;
                if (responseData != null && responseData.size() > 0) {
                    ArrayList<ContentDetailsDataModel> list = new ArrayList<>();
                    list.addAll(stringArray2LoadImageDetails(responseData));
                    if (list.size() > 0) {
                        // Load content details list
                        loadSingleImageContentDetails(list.get(0));
                    }
                } else {
                    Log.d("debug", "Content File List Sawab, return no data find for this id");
                }
            }
        });

        requestApi.execute();
    }

    private ArrayList<ContentDetailsDataModel> stringArray2LoadImageDetails(ArrayList<String[]> responseData) {
        ArrayList<ContentDetailsDataModel> contentList = new ArrayList<>();

        for (String item[]: responseData) {
            Log.d("debug", "ContentList: "+Arrays.toString(item));
            contentList.add(new ContentDetailsDataModel(item));
        }

        return contentList;
    }

    /**
     * Fills the header image, title, rating and HTML description from one detail record, skipping
     * each part whose field is missing.
     */
    private void loadSingleImageContentDetails(ContentDetailsDataModel model) {
        if( model == null) return;
        Log.d("debug", "" + model.toString());
        try {
            // Top menu image
            setTopImage(model.getImageLink());
        } catch (Exception ex) {
            Log.d("test", "icon excep: " + ex.toString());
        }

        String title = model.getTitle();
        // Hajj Package Description
        if( title != null && !title.isEmpty() ) {
            // title,rating
            String[] msg = title.split(",");
            // The title also prefills the package field on the booking form, and hideBooking never
            // clears that field.
            if( msg.length > 0 && msg[0] != null) {
                txtTitle.setText(msg[0]);
                // Update hajj package title at booking view where user's view package booking
                // request
                edtTxtHjPkg.setText(msg[0]);
            }
            if( msg.length > 1 ) {
                try {
                    // Spaces are removed before parsing, so "Gold, 4 " gives 4 stars. A
                    // non-numeric part throws, which is only logged, and the rating is left
                    // unchanged.
                    int rating = Integer.parseInt(msg[1].trim().replace(" ", ""));
                    ratBrHotelStr.setRating(rating);
                } catch (Exception ex) {
                    Log.d(TAG, ex.getMessage());
                }
            }

            // Details are applied only when a title is present, and they are rendered as HTML.
            String details = model.getDetails();
            if( details != null && !details.isEmpty() ) {
                txtVwShortDtls.setText(Html.fromHtml(details));
            }
        }
    }

    /**
     * A null or empty link falls back to the sub menu image. Exceptions thrown while starting the
     * Glide load are logged and ignored.
     */
    private void setTopImage(String imageLink) {
        String imgLink = null;
        try {
            // Fall back to the sub menu image when no link is given
            imgLink = (imageLink == null || imageLink.isEmpty()) ? mSubMenuDataModel.getImage() : imageLink;

            // Load top image
            Glide.with(mContext)
                    .load(imgLink)
                    .centerCrop()
                    .crossFade()
                    .into(imgHjPkgDtls);
        } catch (Exception ex) {
            Log.d("test", "icon excep: " + ex.toString());
        }
    }

    private void loadOnlineSub2MenuData(String mainMemuId, String parantId) {
        // No request is made if either id is null.
        if (mainMemuId == null || parantId == null) return;

        String[] param = {
                ApiParams.getInstance(mContext).getAppId(), // App Id
                mainMemuId,
                parantId
        };
        ApiAgent api = new ApiAgent(ApiParams.CONTENT_HOST_24 + "/mobsvc/SubSubMenu.php",
                true,
                ApiParams.REQUEST_PARAM_SUB2_MENU_API,
                param,
                "SubSubMenu",
                ApiParams.RESPONSE_KEY_ARRAY_SUB2_MENU_API);

        showProgress(mContext.getString(R.string.please_wait));
        RequestData requestData = new RequestData(mContext, api);
        requestData.setResponseListener(new RequestData.ResponseListener() {
            @Override
            public void onResponse(Object response) {
                hideProgress();
                ArrayList<String[]> responseData = (ArrayList<String[]>)response;
                if (responseData != null && responseData.size() > 0) {
                    ArrayList<Sub2MenuDataModel> resList = new ArrayList<>();
                    resList.addAll(stringArrayToSub2MenuDataModel(responseData));
                    if (resList.size() > 0) {
                        // Clearing and refilling in place lets the adapter, which holds the same
                        // instance, see the new rows. A null or empty response leaves the current
                        // rows.
                        mResponseData.clear();
                        mResponseData.addAll(resList);
                        mDataAdapter.notifyDataSetChanged();
                    }
                } else {
                    Log.d("debug", " mainMenuId for ContentList: " + mainMenuId);
                }
            }
        });

        requestData.execute();
    }

    private ArrayList<Sub2MenuDataModel> stringArrayToSub2MenuDataModel(ArrayList<String[]> responseData) {
        ArrayList<Sub2MenuDataModel> sub2MenuList = new ArrayList<>();
        for (String[] item : responseData) {
            Log.d("Sub2MenuDataModel", Arrays.toString(item));
            sub2MenuList.add(new Sub2MenuDataModel(item));
        }
        return sub2MenuList;
    }

    private void showBooking() {
        setBookingValue();
        rlShowBooking.setVisibility(View.VISIBLE);
    }

    /**
     * Prefills the mobile field from the stored "userPhone" preference; any failure leaves the
     * field as it is.
     */
    private void setBookingValue() {
        // Set phone no
        try {
            edtTxtMobile.setText(AppPreference.getInstance(mContext).getString("userPhone"));
        } catch (Exception ex) {
        }
    }

    /**
     * Sends a booking only when the name is non-empty, the mobile passes the "BD" phone check of
     * DataValidationUtility and the email passes its check. Otherwise it only shows a snackbar.
     */
    private void submitBukking() {
        String name = edtTxtFullName.getText().toString().trim();
        String mobile = edtTxtMobile.getText().toString().trim();
        String email =  edtTxtEmail.getText().toString().trim();
        String hjPkg = edtTxtHjPkg.getText().toString().trim();
        String description =  edtTxtDescription.getText().toString().trim();

        DataValidationUtility valUtil = new DataValidationUtility();
        if (name != null && !name.isEmpty() && valUtil.phoneNoValidation("BD", mobile) && valUtil.emailValidation(email)) {
            // Values are sent in this order: app id, the package's sub menu id, name, email,
            // mobile, description.
            String[] param = {
                    "66", // App ID
                    mSubMenuDataModel.getSubMenuId(), // Hajj Package ParentID
                    name, // Name
                    email, // Email,
                    mobile, // Phone,
                    description // Description Note
            };
            ApiAgent apiAgent = new ApiAgent(ApiParams.CONTENT_HOST_24 + "/mobsvc/book_package.php",
                    true,
                    ApiParams.REQUEST_PARAM_BOOKING_SUBMIT_API,
                    param,
                    "success",
                    ApiParams.RESPONSE_KEY_ARRAY_BOOKING_SUBMIT_API);

            showProgress(mContext.getString(R.string.please_wait));
            RequestApiData request = new RequestApiData(mContext, apiAgent);
            request.setResponseListener(new RequestApiData.ResponseListener() {
                @Override
                public void onResponse(Object response) {
                    hideProgress();
                    String msg = (String)response;
                    // Only "success", in any letter case, counts. It shows the thank-you message
                    // and closes and clears the form. Any other reply keeps the typed values and
                    // asks the user to retry.
                    if (msg != null && msg.equalsIgnoreCase("success")) {
                        Log.d("bookingSubmit", "" + msg);
                        showMessage(mContext.getString(R.string.splshSlidThankYou),
                                mContext.getString(R.string.hjPkgDtlsBkingThankMessage));
                        hideBooking();
                    } else {
                        Log.d("bookingSubmit", "Booking not submitted: " + msg);
                        SnackUtility.getInstance().showSnackBar(mRecycleVSubMenu,
                                mContext.getString(R.string.retryAgain),
                                mContext.getString(R.string.ok));
                    }
                }
            });
            request.execute();

        } else {
            SnackUtility.getInstance().showSnackBar(mRecycleVSubMenu,
                    mContext.getString(R.string.hjPkgDtlsBkingPlzEnter),
                    mContext.getString(R.string.ok));
        }
    }


    /**
     * The null checks let these run before the overlay views are bound.
     */
    private void showProgress(String message) {
        if (mRlvLoutProgress != null && mTvProgressTxt != null) {
            mRlvLoutProgress.setVisibility(View.VISIBLE);
            mTvProgressTxt.setText(message);
        }
    }

    private void hideProgress() {
        if (mRlvLoutProgress != null && mTvProgressTxt != null) {
            mRlvLoutProgress.setVisibility(View.GONE);
            mTvProgressTxt.setText("");
        }
    }

}
