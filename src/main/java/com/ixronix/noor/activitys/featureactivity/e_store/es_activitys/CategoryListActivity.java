/*
 * Shows a two-column grid of store products fetched from a content service and lets the user
 * narrow it by brand, colour, size and price range. On create, the views and adapters are built
 * first, and then the local "es_product" table is cleared and a file-list request is sent. Each
 * returned entry starts a details request. That response becomes one product row in the database,
 * one grid item, and any new brand, colour and size options in the filter lists. Filtering and
 * reset read the products back from the database. They replace the contents of the list the grid
 * adapter was built on, so the adapter must always be notified after a change.
 */
package com.ixronix.noor.activitys.featureactivity.e_store.es_activitys;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.collection.ArraySet;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ixronix.noor.R;
import com.ixronix.noor.activitys.featureactivity.e_store.es_adapter.EsFilterAdapter;
import com.ixronix.noor.activitys.featureactivity.e_store.es_adapter.EsProductAdapter;
import com.ixronix.noor.activitys.featureactivity.e_store.es_model.EsFilterItemModel;
import com.ixronix.noor.activitys.featureactivity.e_store.es_model.EsProductDataModel;
import com.ixronix.noor.appdata.sqlite.SawabDbController;
import com.ixronix.noor.appfile.CustomFirebaseAnalytics;
import com.ixronix.noor.datamodel.ContentDetailsDataModel;
import com.ixronix.noor.datamodel.ContentFileListSawabDataModel;
import com.ixronix.noor.datamodel.ContentListDataModel;
import com.ixronix.noor.networkmodule.apiparams.ApiAgent;
import com.ixronix.noor.networkmodule.apiparams.ApiParams;
import com.ixronix.noor.networkmodule.parser.DataParser;
import com.ixronix.noor.networkmodule.requests.RequestData;
import com.ixronix.noor.utility.CalendarUtility;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

/**
 * Screen for one store category, keeping two product lists: every product loaded so far, and the
 * subset shown in the grid after filtering.
 */
public class CategoryListActivity extends StoreToolBarActivity {

    private final String TAG = "MainEStoreActivity";

    private RecyclerView rvHProduct;
    private EditText edtTxtMinPrice, edtTxtMaxPrice;
    private LinearLayout llFilterDialog, llBtnReset, llBtnSave, llFilter, llShort;

    private LinearLayout llShortingDialog, llSBtnReset, llSBtnSave;

    /**
     * Context and Activity references to this screen, used for string resources, database
     * controllers, requests and analytics.
     */
    private Context mContext;
    private Activity mActivity;
    /**
     * Toolbar title plus the two ids sent with the file-list request; the sub-menu id comes from
     * the launching intent and the main id from a string resource.
     */
    private String mToolBarText, subMenuId, mainMenuId;
    private RecyclerView.Adapter mProductAdapter;
    private GridLayoutManager mHProHotDealLayoutManager;
    /**
     * mFilteredProductData is the list handed to the grid adapter, so it is cleared and refilled
     * in place rather than replaced.
     */
    private ArrayList<EsProductDataModel> mProductData, mFilteredProductData;

    private RecyclerView.Adapter mBrandFilterAdapter, mSizeFilterAdapter, mColorFilterAdapter;

    private RecyclerView rvEsBrand;
    private GridLayoutManager mGBrandLayoutManager;
    /**
     * Filter options shown as checkboxes; each item keeps its own selected flag, which the filter
     * pass reads back by index.
     */
    private ArraySet<EsFilterItemModel> mBrandArraySet;
    /**
     * Companion plain string sets that record which brand values have already produced a filter
     * option, so a repeated value adds no second checkbox.
     */
    private Set<String> mBrandTmpSet;


    private RecyclerView rvEsSize;
    private GridLayoutManager mGSizeLayoutManager;
    private ArraySet<EsFilterItemModel> mSizeArraySet;
    private Set<String> mSizeTmpSet;


    private RecyclerView rvColor;
    private GridLayoutManager mGColorLayoutManager;
    private ArraySet<EsFilterItemModel> mColorArraySet;
    private Set<String> mColorTmpSet;
    private String fltrSlctBrand = "", fltrSlctColor = "", fltrSlctSize = "";
    private RelativeLayout mRlvLoutProgress;
    private TextView mTvProgressTxt;
    /**
     * Time this screen was created, in milliseconds, used on destroy to report how long it stayed
     * open.
     */
    private long timeA;

    /**
     * Setup order matters: values first, so the ids exist before loading; views next, so adapters
     * exist before listeners attach to them; loading last, so responses have lists and adapters to
     * fill.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        mActivity = this;
        timeA = Calendar.getInstance().getTimeInMillis();
        initialValue();
        initialView();
        setToolbar();
        initialListener();
        dataLoading();
    }

    /**
     * Reports the time between creation and destruction to analytics under this activity's local
     * class name.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        String timeAB = new CalendarUtility().timeDistance(timeA, Calendar.getInstance().getTimeInMillis());
        CustomFirebaseAnalytics.getInstance(mActivity).setActionEventTimeStamp(mActivity.getLocalClassName()+"",timeAB);
    }

    /**
     * Reads the title and sub-menu id from the intent extras, then sets the title and main menu id
     * from string resources.
     */
    private void initialValue() {
        mContext = this;
        mActivity = this;

        // A failure while reading extras is only logged, leaving the fields null; a null sub-menu
        // id later stops the file-list request from being sent.
        try {
            mToolBarText = getIntent().getStringExtra("toolBarTitle");
            subMenuId = getIntent().getStringExtra("contentFileSawabId");
            Log.d(TAG, "mToolBarText= " + mToolBarText + ", mainMenuId: " + subMenuId);

        } catch (Exception e) {
            Log.d(TAG, "ExceptionRingtone: " + e.toString());
        }

        mToolBarText = mContext.getString(R.string.eStoreName);
        mainMenuId = mContext.getString(R.string.eStoreId);
    }

    /**
     * Inflates the layout, hides the progress overlay and both dialogs, and wires every
     * RecyclerView to its layout manager and adapter.
     */
    private void initialView() {
        setContentView(R.layout.activity_es_category_list);

        mRlvLoutProgress = findViewById(R.id.rlvLoutProgress);
        mTvProgressTxt = findViewById(R.id.tvProgressTxt);
        hideProgress();

        rvHProduct = findViewById(R.id.rvHProduct);
        mHProHotDealLayoutManager = new GridLayoutManager(this, 2);
        rvHProduct.setLayoutManager(mHProHotDealLayoutManager);
        mProductData = new ArrayList<>();
        mFilteredProductData = new ArrayList<>();
        // The adapter is given mFilteredProductData itself, so later clear/addAll calls on that
        // list followed by notifyDataSetChanged are what refresh the grid.
        mProductAdapter = new EsProductAdapter(mContext, mFilteredProductData);
        rvHProduct.setAdapter(mProductAdapter);


        edtTxtMinPrice = findViewById(R.id.edtTxtMinPrice);
        edtTxtMaxPrice = findViewById(R.id.edtTxtMaxPrice);
        llFilterDialog = findViewById(R.id.llFilterDialog);
        llFilterDialog.setVisibility(View.GONE);
        llBtnReset = findViewById(R.id.llBtnReset);
        llBtnSave = findViewById(R.id.llBtnSave);
        llFilter = findViewById(R.id.llFilter);
        llShort = findViewById(R.id.llShort);

        llShortingDialog = findViewById(R.id.llShortingDialog);
        llShortingDialog.setVisibility(View.GONE);
        llSBtnReset = findViewById(R.id.llSBtnReset);
        llSBtnSave = findViewById(R.id.llSBtnSave);


        rvEsBrand = findViewById(R.id.rvEsBrand);
        rvEsSize = findViewById(R.id.rvEsSize);
        rvColor = findViewById(R.id.rvColor);

        // Each filter list is a one-column grid, effectively a vertical list of checkboxes.
        mGBrandLayoutManager = new GridLayoutManager(this, 1);
        mGSizeLayoutManager = new GridLayoutManager(this, 1);
        mGColorLayoutManager = new GridLayoutManager(this, 1);

        rvEsBrand.setLayoutManager(mGBrandLayoutManager);
        rvEsSize.setLayoutManager(mGSizeLayoutManager);
        rvColor.setLayoutManager(mGColorLayoutManager);

        mBrandArraySet = new ArraySet<>();
        mColorArraySet = new ArraySet<>();
        mSizeArraySet = new ArraySet<>();

        // Hash sets used only for duplicate checks while products arrive; the adapters never see
        // them.
        mBrandTmpSet = new HashSet<>();
        mColorTmpSet = new HashSet<>();
        mSizeTmpSet = new HashSet<>();

        // Each filter adapter is bound to its live ArraySet, so options added during loading
        // appear after notifyDataSetChanged.
        mBrandFilterAdapter = new EsFilterAdapter(mContext, mBrandArraySet);
        mSizeFilterAdapter = new EsFilterAdapter(mContext, mSizeArraySet);
        mColorFilterAdapter = new EsFilterAdapter(mContext, mColorArraySet);

        rvEsBrand.setAdapter(mBrandFilterAdapter);
        rvEsSize.setAdapter(mSizeFilterAdapter);
        rvColor.setAdapter(mColorFilterAdapter);
    }

    /**
     * Builds the shared toolbar views and sets the title only when it is non-null and non-empty.
     */
    private void setToolbar() {
        /*Start Initial and Set Text on Toolbar*/
        initCommonView();
        if (mToolBarText != null && mToolBarText.length() > 0) {
            setTitle(mToolBarText);
        }
        /*Finish Initial and Set Text on Toolbar*/
    }

    /**
     * Attaches checkbox, product click and dialog button listeners; requires initialView to have
     * created the adapters and views already.
     */
    private void initialListener() {
        ((EsFilterAdapter) mBrandFilterAdapter).setOnItemCheckBoxClickListener(new EsFilterAdapter.ListItemCheckBoxClickListener() {
            @Override
            public void onItemClick(int position, CheckBox checkBox) {
                boolean isChecked = checkBox.isChecked();
                // Stores the checkbox state on the option at the same ArraySet index, so the
                // adapter's positions must follow the set's valueAt order; the filter pass reads
                // these flags later.
                mBrandArraySet.valueAt(position).setSelect(isChecked);
            }
        });

        ((EsFilterAdapter) mSizeFilterAdapter).setOnItemCheckBoxClickListener(new EsFilterAdapter.ListItemCheckBoxClickListener() {
            @Override
            public void onItemClick(int position, CheckBox checkBox) {
                boolean isChecked = checkBox.isChecked();
                Log.d("FilterItemClicked", "mSizeFilterAdapter isChecked: " + isChecked);
                mSizeArraySet.valueAt(position).setSelect(isChecked);
            }
        });

        ((EsFilterAdapter) mColorFilterAdapter).setOnItemCheckBoxClickListener(new EsFilterAdapter.ListItemCheckBoxClickListener() {
            @Override
            public void onItemClick(int position, CheckBox checkBox) {
                boolean isChecked = checkBox.isChecked();
                Log.d("FilterItemClicked", "mColorFilterAdapter isChecked: " + isChecked);
                mColorArraySet.valueAt(position).setSelect(isChecked);
            }
        });

        ((EsProductAdapter) mProductAdapter).setOnItemClickListener(new EsProductAdapter.ListItemClickListener() {
            @Override
            public void onItemClick(int position, View view) {

            }

        });

        /*llShortingDialog,llSBtnReset,llSBtnSave*/

        llShortingDialog.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                llShortingDialog.setVisibility(View.GONE);
            }
        });

        // The sort dialog's overlay and reset button only hide it; tapping the overlay closes the
        // dialog.
        llShort.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                llShortingDialog.setVisibility(View.VISIBLE);
            }
        });

        llSBtnSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });

        llSBtnReset.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                llShortingDialog.setVisibility(View.GONE);
            }
        });


        /*Finish llShortingDialog,llSBtnReset,llSBtnSave*/
        llFilter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                llFilterDialog.setVisibility(View.VISIBLE);
            }
        });

        // Tapping the dim filter overlay closes the dialog without applying anything.
        llFilterDialog.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                llFilterDialog.setVisibility(View.GONE);
            }
        });

        // Save applies the selected brand, colour, size and price filters to the grid.
        llBtnSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                filterQueryAction();
            }
        });

        // Reset shows every stored product again; it does not clear the checkboxes or price
        // fields.
        llBtnReset.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                resetProductArray();
            }
        });
    }

    private void dataLoading() {
        loadProductSubCategory();
    }


    /**
     * Empties the local product table before downloading, so the database holds only products from
     * this load and later filter queries see no stale rows.
     */
    private void loadProductSubCategory() {
        SawabDbController sawabDbController = new SawabDbController(mContext);
        sawabDbController.deleteTbls("es_product");
        sawabDbController.closeSawabDB();
        // The main menu id and the intent's sub-menu id select which product files are listed.
        loadOnlineContentFileData(mainMenuId, subMenuId);
    }


    //ContentFileListSawab
    private void loadOnlineContentFileData(String menuId, String subMenuId) {
        // Both ids must be non-null; otherwise nothing is requested and no progress overlay is
        // shown.
        if (menuId != null && subMenuId != null) {
            // Request values are the app id followed by the two menu ids, in the order the
            // request-parameter constant names them.
            String params[] = {ApiParams.getInstance(mContext).getAppId(), menuId, subMenuId};
            ApiAgent apiAgent = new ApiAgent(ApiParams.CONTENT_HOST_10 + "/mobsvc/ContentfileListSawab.php", true, ApiParams.REQUEST_PARAM_CONT_FILE_LIST_SAWAB_API, params, "contentfilelist", ApiParams.RESPONSE_KEY_ARRAY_CONT_FILE_LIST_SAWAB_API);
            showProgress(mContext.getString(R.string.please_wait));
            RequestData requestData = new RequestData(mContext, apiAgent);
            requestData.setResponseListener(new RequestData.ResponseListener() {
                @Override
                public void onResponse(Object obj) {
                    // The overlay is hidden on this first response, so the per-product detail
                    // requests that follow run without it.
                    hideProgress();
                    //Content File
                    ArrayList<String[]> arrDataList = (ArrayList<String[]>) obj;
                    if (arrDataList != null && arrDataList.size() > 0) {
                        stringArrayToContentFileListSawabDataModel(arrDataList);
                    } else {
                        Log.d("debug", " mainMenuId for ContentList: " + mainMenuId);
                    }
                }
            });
            requestData.execute();
        }

    }

    /**
     * Turns each returned row into a file-list model and immediately sends a details request for
     * it, so products appear one by one as their responses arrive.
     */
    private ArrayList<ContentFileListSawabDataModel> stringArrayToContentFileListSawabDataModel(ArrayList<String[]> sinngleArrayData) {

        ArrayList<ContentFileListSawabDataModel> arrayContentFileListSawabDataModel = new ArrayList<>();
        for (String[] contentFileSawab : sinngleArrayData
        ) {
            Log.d("ContentFileListModel", "" + Arrays.toString(contentFileSawab));

            // A row that fails to build a model or start its request is skipped silently, and the
            // rest still load.
            try {
                ContentFileListSawabDataModel contentFileListSawabDataModel = new ContentFileListSawabDataModel(contentFileSawab);
                loadProductDetailsDtls(contentFileListSawabDataModel);
                arrayContentFileListSawabDataModel.add(contentFileListSawabDataModel);

            } catch (Exception e) {

            }

            Log.d("ContentFileListModel", "" + Arrays.toString(contentFileSawab));
        }

        return arrayContentFileListSawabDataModel;
    }


    //ContentFileListSawab
    public void loadProductDetailsDtls(ContentFileListSawabDataModel contentFileListSawabDataModel) {
        // Requests the details for one product file by its id; the response builds and stores the
        // product.
        String id = contentFileListSawabDataModel.getId();
        Log.d("debug", "ContentFileListSawab for this MenuId: " + id);

        // Request values are the app id and the file id.
        String params[] = {ApiParams.getInstance(mContext).getAppId(), id};
        ApiAgent apiAgent = new ApiAgent(ApiParams.CONTENT_HOST_10 + "/mobsvc/ContentFileDetails.php", true, ApiParams.REQUEST_PARAM_CONT_FILE_DTLS_API, params, "contentfile", ApiParams.RESPONSE_KEY_ARRAY_CONT_FILE_DTLS_API);
        RequestData requestData = new RequestData(mContext, apiAgent);
        requestData.setResponseListener(new RequestData.ResponseListener() {
            @Override
            public void onResponse(Object obj) {
                //Content File
                ArrayList<String[]> arrDataList = (ArrayList<String[]>) obj;
                if (arrDataList != null && arrDataList.size() > 0) {
                    stringArray2LoadImageDetails(contentFileListSawabDataModel, arrDataList);
                } else {
                    Log.d("debug", "Content File List Sawab, return no data find for this id");
                }
            }
        });
        requestData.execute();
    }

    /**
     * Builds one product from the file's title and image plus the parsed details rows, stores it
     * in the database, adds any new filter options, and appends it to both product lists.
     */
    private ArrayList<ContentDetailsDataModel> stringArray2LoadImageDetails(ContentFileListSawabDataModel contentFileListSawabDataModel, ArrayList<String[]> sinngleArrayData) {

        ArrayList<ContentDetailsDataModel> contentDetailsDataModelArrayList = new ArrayList<>();

        EsProductDataModel esProductDataModel = new EsProductDataModel();
        esProductDataModel.setmProductId(contentFileListSawabDataModel.getId());
        // Title holds comma-separated fields: name, (unused), discount, old price, price
        String title = contentFileListSawabDataModel.getTitle();
        // Fields are read from the end down through switch fall-through. "Shirt,x,10,500,450"
        // gives price 450, old price 500, discount 10 and name "Shirt"; "Shirt,x,10" sets only
        // discount and name; more than five fields sets nothing.
        if (title != null && !title.isEmpty()) {
            String[] strings = title.split(",");
            switch (strings.length) {
                case 5:
                    if (strings[4] != null) {
                        esProductDataModel.setmPrice(strings[4]);
                    }
                case 4:
                    if (strings[3] != null) {
                        esProductDataModel.setmOldPrice(strings[3]);
                    }

                case 3:
                    if (strings[2] != null) {
                        esProductDataModel.setmDiscountPercent(strings[2]);
                    }
                case 2:
                    String title_ = strings[1];
                case 1:
                    if (strings[0] != null) {
                        esProductDataModel.setmName(strings[0]);
                    }
                    break;
            }
        }

        // The product image comes from the file-list entry, not from the details response.
        esProductDataModel.setmIamge(contentFileListSawabDataModel.getImgLink());

        String details = null;

        DataParser dataParser = new DataParser();
        for (String[] contentDetails : sinngleArrayData
        ) {
            Log.d("debug", "ContentList: " + Arrays.toString(contentDetails));
            try {
                ContentDetailsDataModel contentDetailsDataModel = new ContentDetailsDataModel(contentDetails);
                details = contentDetailsDataModel.getDetails();
                // Key names looked up in the details text; detailsValue is indexed in this same
                // order, so index 0 is brand and index 7 is popularity.
                String[] detailsArray = {"brand", "color", "size", "details", "feature", "delivery", "is_new", "popularity"};
                String[] detailsValue = dataParser.getSingleData(details, detailsArray);

                esProductDataModel.setmBrandMarchant(detailsValue[0]);
                esProductDataModel.setmColor(detailsValue[1]);
                esProductDataModel.setmSize(detailsValue[2]);

                // Each value is recorded in its string set, and a filter option is created only
                // when that set grew. A second product with brand "A" leaves the set size
                // unchanged and adds no second "A" checkbox.
                int mBArraySetSize = mBrandTmpSet.size();
                mBrandTmpSet.add(detailsValue[0]);


                if (mBrandTmpSet.size() > mBArraySetSize) {
                    mBrandArraySet.add(new EsFilterItemModel(detailsValue[0]));
                }

                int mCArraySetSize = mColorTmpSet.size();
                mColorTmpSet.add(detailsValue[1]);
                if (mColorTmpSet.size() > mCArraySetSize) {
                    mColorArraySet.add(new EsFilterItemModel(detailsValue[1]));
                }


                int mSArraySetSize = mSizeTmpSet.size();
                mSizeTmpSet.add(detailsValue[2]);
                if (mSizeTmpSet.size() > mSArraySetSize) {
                    mSizeArraySet.add(new EsFilterItemModel(detailsValue[2]));
                }

                // When several details rows arrive, each one overwrites these fields on the same
                // product, so the last row wins.
                esProductDataModel.setmDetails(detailsValue[3]);
                esProductDataModel.setmFeature(detailsValue[4]);
                esProductDataModel.setmDelivery(detailsValue[5]);
                esProductDataModel.setmIsNew(detailsValue[6]);
                esProductDataModel.setmPopularaty(detailsValue[7]);

                Log.d("jsonData", mBrandArraySet.size() + ", " + mColorArraySet.size() + ", " + mSizeArraySet.size());
                contentDetailsDataModelArrayList.add(contentDetailsDataModel);
            } catch (Exception e) {

            }
        }

        // One database row per product, inserted after every details row has been applied.
        SawabDbController sawabDbController = new SawabDbController(mContext);
        long insertID = sawabDbController.insertEsProductData(esProductDataModel);
        Log.d("sawabDbController_", "insertID: " + insertID);
        sawabDbController.closeSawabDB();


        // Filter lists are refreshed after every product, because each one may have added options.
        mBrandFilterAdapter.notifyDataSetChanged();
        mSizeFilterAdapter.notifyDataSetChanged();
        mColorFilterAdapter.notifyDataSetChanged();


        // The product is added to both the full list and the shown list, so before any filter the
        // grid shows everything loaded.
        mProductData.add(esProductDataModel);
        mFilteredProductData.add(esProductDataModel);
        mProductAdapter.notifyDataSetChanged();
        return contentDetailsDataModelArrayList;
    }


    //mainMenuId
    private void loadOnlineContentList(String... contentMenuId) {
        // Fetches a content list for a menu path of one to four ids and loads the details of its
        // first entry.
        if (contentMenuId != null && contentMenuId.length > 0) {
            Log.d("hajjOverview", "ContentList for this MenuId: " + Arrays.toString(contentMenuId));

            // Keeps the deepest id in the path.
            String menu_Id = contentMenuId[contentMenuId.length - 1];

            // The request values are the app id followed by each path id in order. Path ["7","9"]
            // gives [appId, "7", "9"].
            String[] params = new String[contentMenuId.length + 1];
            params[0] = ApiParams.getInstance(mContext).getAppId();

            for (int i = 1; i < contentMenuId.length + 1; i++) {
                String k = contentMenuId[i - 1];
                params[i] = k;
            }
            String[] subParams = null;
            // The parameter-name set is chosen by path depth so the names line up with the values;
            // other depths leave it null.
            switch (contentMenuId.length) {
                case 1:
                    subParams = ApiParams.REQUEST_PARAM_CONT_LST_MENI_ID_API;
                    break;
                case 2:
                    subParams = ApiParams.REQUEST_PARAM_CONT_LST_SUB_MENI_ID_API;
                    break;
                case 3:
                    subParams = ApiParams.REQUEST_PARAM_CONT_LST_SUB2_MENI_ID_API;
                    break;
                case 4:
                    subParams = ApiParams.REQUEST_PARAM_CONT_LST_SUB3_MENI_ID_API;
                    break;
            }

            ApiAgent apiAgent = new ApiAgent(ApiParams.CONTENT_HOST_10 + "/mobsvc/ContentList.php", true, subParams, params, "contentlist", ApiParams.RESPONSE_KEY_ARRAY_CONT_LST_API);
            showProgress(mContext.getString(R.string.please_wait));
            RequestData requestData = new RequestData(mContext, apiAgent);
            requestData.setResponseListener(new RequestData.ResponseListener() {
                @Override
                public void onResponse(Object obj) {
                    CategoryListActivity.this.hideProgress();
                    ArrayList<String[]> arrDataList = (ArrayList<String[]>) obj;

                    if (arrDataList != null && arrDataList.size() > 0) {
                        ArrayList<ContentListDataModel> arrayContentDetails = new ArrayList<>();
                        arrayContentDetails.addAll(stringArray2ContentListDataModel(arrDataList));

                        // Only the first list entry's details are requested.
                        if (arrayContentDetails.size() > 0)
                            loadContentDetails(arrayContentDetails.get(0));
                    } else {
                        Log.d("debug", " ContentList, return no data find for this id");
                    }
                }
            });
            requestData.execute();
        }
    }

    /**
     * Maps each raw row to a content-list model, with no per-row error handling.
     */
    private ArrayList<ContentListDataModel> stringArray2ContentListDataModel(ArrayList<String[]> sinngleArrayData) {
        ArrayList<ContentListDataModel> arrayContentDetails = new ArrayList<>();
        for (String[] contentDetails : sinngleArrayData
        ) {
            Log.d("debug", "ContentList: " + Arrays.toString(contentDetails));
            ContentListDataModel contentDetailsDataModel = new ContentListDataModel(contentDetails);
            arrayContentDetails.add(contentDetailsDataModel);
        }

        return arrayContentDetails;
    }

    //ContentDetails
    private void loadContentDetails(ContentListDataModel contentListDataModel) {
        // A null entry ends the call before any request is made.
        if (contentListDataModel == null) {
            return;
        }

        String contentId = contentListDataModel.getContentId();
        Log.d("hajjPkgOvrVwPkg", "ContentDetls for this ContentId: " + contentId);

        String params[] = {ApiParams.getInstance(mContext).getAppId(), contentId};
        // Request values are the app id and the content id.
        ApiAgent apiAgent = new ApiAgent(ApiParams.CONTENT_HOST_10 + "/mobsvc/ContentDetails.php", true, ApiParams.REQUEST_PARAM_CONT_DTLS_API, params, "content", ApiParams.RESPONSE_KEY_ARRAY_CONT_DTLS_API);
        showProgress(mContext.getString(R.string.please_wait));
        RequestData requestData = new RequestData(mContext, apiAgent);
        requestData.setResponseListener(new RequestData.ResponseListener() {
            @Override
            public void onResponse(Object obj) {
                CategoryListActivity.this.hideProgress();
                ArrayList<String[]>  arDataList = (ArrayList<String[]>) obj;
                ArrayList<ContentDetailsDataModel> arrayContentDetails;
                if (arDataList != null && arDataList.size() > 0) {
                    String[] str=  arDataList.get(0);
                    Log.d("ContentDetails", ""+ Arrays.toString(str));

                    arrayContentDetails = new ArrayList<>();
                    arrayContentDetails.addAll(stringArray2ContentDetailsDataModel(arDataList));

                    int size= arrayContentDetails.size();



                } else {
                    Log.d("debug", "ContentDetails, return no data find for this id");
                }
            }
        });
        requestData.execute();
    }

    /**
     * Maps each raw details row to a model in order.
     */
    private ArrayList<ContentDetailsDataModel> stringArray2ContentDetailsDataModel(ArrayList<String[]> sinngleArrayData) {
        ArrayList<ContentDetailsDataModel> arrayContentDetails = new ArrayList<>();
        for (String[] contentDetails : sinngleArrayData
        ) {
            Log.d("debug", "ContentList: " + Arrays.toString(contentDetails));
            ContentDetailsDataModel contentDetailsDataModel = new ContentDetailsDataModel(contentDetails);
            arrayContentDetails.add(contentDetailsDataModel);
        }

        return arrayContentDetails;
    }


    /**
     * Reloads every stored product into the shown list and closes the filter dialog. This is the
     * database snapshot, which matches the full list once loading is finished.
     */
    private void resetProductArray() {

        SawabDbController sawabDbController = new SawabDbController(mContext);

        mFilteredProductData.clear();
        mFilteredProductData.addAll(sawabDbController.getAllEsProductData());
        sawabDbController.closeSawabDB();
        mProductAdapter.notifyDataSetChanged();

        llFilterDialog.setVisibility(View.GONE);
    }

    /**
     * Selected brands, colours and sizes are combined as a union, keeping products matching any
     * selected value. The price range then removes products outside it, and the result replaces
     * the grid contents.
     */
    private void filterQueryAction() {

        // Products keyed by product id, so a product matched by several values or groups appears
        // once.
        Map<String, EsProductDataModel> mapEsProductDataModel = new HashMap<String, EsProductDataModel>();
        String debug = "";

        boolean isBrandSlctd = false, isColorSlctd = false, isSizeSlctd = false;
        String KEY_BR = "";

        for (int i = 0; i < mBrandArraySet.size(); i++) {
            EsFilterItemModel esFilterItemModel = mBrandArraySet.valueAt(i);
            if (esFilterItemModel.isSelect()) {
                String com = "";

                // A comma is added unless the option is the last in the set. Selecting A and B out
                // of [A,B,C] builds "A,B,"; split drops the trailing empty piece and yields [A,B].
                // Selecting only C builds "C".
                if (i + 1 == mBrandArraySet.size()) {
                    com = "";
                } else com = ",";

                isBrandSlctd = true;
                String titleBrnd = esFilterItemModel.getTitle();
                KEY_BR = KEY_BR + titleBrnd + com;


            }
        }

        SawabDbController sawabDbController = new SawabDbController(mContext);
        ArrayList<EsProductDataModel> arrayEsProductDataModel;

        // One database query per selected brand; each product found is put in the map under its
        // id.
        if (isBrandSlctd) {
            String[] spltBrnd = KEY_BR.split(",");
            arrayEsProductDataModel = new ArrayList<>();


            debug = debug + "BB-" + spltBrnd.length + ". ";

            for (int i = 0; i < spltBrnd.length; i++) {
                arrayEsProductDataModel.addAll(sawabDbController.getAllEsProductData("brandmarchant", spltBrnd[i]));

                // This list keeps growing across brands and is re-put each time; the map's id keys
                // make the repeats harmless.
                for (EsProductDataModel esProductDataModel : arrayEsProductDataModel
                ) {
                    mapEsProductDataModel.put(esProductDataModel.getmProductId(), esProductDataModel);
                }

            }

        }

        debug = debug + "  addedBrnd_MapSize: " + mapEsProductDataModel.size();


        //Color
        String KEY_CR = "";

        for (int i = 0; i < mColorArraySet.size(); i++) {
            EsFilterItemModel esFilterItemModel = mColorArraySet.valueAt(i);
            if (esFilterItemModel.isSelect()) {
                String com = "";

                isColorSlctd = true;
                if (i + 1 == mColorArraySet.size()) {
                    com = "";
                } else com = ",";

                String titleBrnd = esFilterItemModel.getTitle();
                KEY_CR = KEY_CR + titleBrnd + com;

            }
        }

        // Colour matches are added to the same map, widening the brand result rather than
        // narrowing it.
        if (isColorSlctd) {
            String[] spltBrnd = KEY_CR.split(",");
            ArrayList<EsProductDataModel> arrayEsProductDataModel_ = new ArrayList<>();

            debug = debug + "C-" + spltBrnd.length + ". ";


            for (int i = 0; i < spltBrnd.length; i++) {

                arrayEsProductDataModel_.addAll(sawabDbController.getAllEsProductData("color", spltBrnd[i]));

                for (EsProductDataModel esProductDataModel : arrayEsProductDataModel_
                ) {
                    mapEsProductDataModel.put(esProductDataModel.getmProductId(), esProductDataModel);
                }

            }
            debug = debug + "  addedColor_MapSize: " + mapEsProductDataModel.size();
        }

        //Size
        String KEY_SR = "";

        for (int i = 0; i < mSizeArraySet.size(); i++) {
            EsFilterItemModel esFilterItemModel = mSizeArraySet.valueAt(i);
            if (esFilterItemModel.isSelect()) {
                String com = "";

                isSizeSlctd = true;
                if (i + 1 == mSizeArraySet.size()) {
                    com = "";
                } else com = ",";

                String titleSize = esFilterItemModel.getTitle();
                KEY_SR = KEY_SR + titleSize + com;

            }
        }

        // Size matches are likewise added to the map, keyed by product id.
        if (isSizeSlctd) {
            String[] spltBrnd = KEY_SR.split(",");
            ArrayList<EsProductDataModel> arrayEsProductDataModel_ = new ArrayList<>();

            debug = debug + "S-" + spltBrnd.length + ". ";

            for (int i = 0; i < spltBrnd.length; i++) {

                ArrayList<EsProductDataModel> mapEsProductDataModels = new ArrayList<>();

                mapEsProductDataModels.addAll(sawabDbController.getAllEsProductData("size", spltBrnd[i]));

                debug = debug + "  addedSize_Map models Size: " + mapEsProductDataModels.size();
                arrayEsProductDataModel_.addAll(mapEsProductDataModels);

                for (EsProductDataModel esProductDataModel : arrayEsProductDataModel_
                ) {
                    mapEsProductDataModel.put(esProductDataModel.getmProductId(), esProductDataModel);
                }
            }
            debug = debug + "  addedSize_MapSize: " + mapEsProductDataModel.size();
        }

        /*All Model Check*/
        Set<String> key = mapEsProductDataModel.keySet();
        // Flattens the map into a list so the price step can iterate while removing from the map.
        // HashMap key order sets the display order.
        ArrayList<EsProductDataModel> productDataModelArrayList = new ArrayList<>();
        for (String st : key
        ) {
            productDataModelArrayList.add(mapEsProductDataModel.get(st));
        }

        // no item find
        if (productDataModelArrayList.size() == 0) {
            // With no brand, colour or size selected, every stored product is used. The map is
            // filled too, since the price step removes entries from the map. If selections exist
            // but match nothing, the result stays empty.
            if (!isBrandSlctd && !isColorSlctd && !isSizeSlctd) {
                productDataModelArrayList.addAll(sawabDbController.getAllEsProductData());
                //Map
                mapEsProductDataModel.putAll(sawabDbController.getAllEsProductMapData());
            }
        }
        // The database is no longer needed; price filtering works on what has been collected.
        sawabDbController.closeSawabDB();
        /*Checked Min & Max Price if Not Empty*/
        String prceMin = edtTxtMinPrice.getText().toString().trim();
        String prceMax = edtTxtMaxPrice.getText().toString().trim();

        boolean isRange = true;

        boolean ifMinField = prceMin.isEmpty();
        boolean ifMaxField = prceMax.isEmpty();

        // The price range applies only when both fields are filled; one empty field disables it.
        isRange = (!ifMinField && !ifMaxField);

        if (isRange) {
            try {
                // A bound that is not a number throws to the outer catch, which skips the whole
                // price step and keeps the group result.
                double minValue = Double.parseDouble(prceMin);
                double mxValue = Double.parseDouble(prceMax);
                debug = debug + "PriceFilter-" + "True";

                for (int j = 0; j < productDataModelArrayList.size(); j++) {
                    EsProductDataModel productDataModel = productDataModelArrayList.get(j);
                    String sourcePrice = productDataModel.getPrice();
                    double sourceValue;
                    // A product whose price cannot be parsed is kept.
                    try {
                        sourceValue = Double.parseDouble(sourcePrice);
                    } catch (Exception e) {
                        continue;
                    }
                    // Bounds are inclusive. With min 100 and max 500, prices 100 and 450 stay and
                    // 600 is removed.
                    if (minValue > sourceValue) {
                        mapEsProductDataModel.remove(productDataModelArrayList.get(j).getmProductId());
                    } else if (sourceValue > mxValue) {
                        mapEsProductDataModel.remove(productDataModelArrayList.get(j).getmProductId());
                    }
                }
                debug = debug + "  addedPrice_MapSize: " + mapEsProductDataModel.size();
            } catch (Exception e) {
                debug = debug + "  addedPrice_Exception: ";
            }
        }

        /*All Model Check*/
        Set<String> key_ = mapEsProductDataModel.keySet();
        // The final list is rebuilt from whatever keys remain after price removal.
        productDataModelArrayList.clear();
        debug = debug + "  addedPrice_MapSize: " + mapEsProductDataModel.size();

        for (String st : key_
        ) {
            productDataModelArrayList.add(mapEsProductDataModel.get(st));
        }
        // Refills the adapter's list in place and notifies it, then closes the dialog.
        mFilteredProductData.clear();
        mFilteredProductData.addAll(productDataModelArrayList);
        mProductAdapter.notifyDataSetChanged();

        llFilterDialog.setVisibility(View.GONE);


        Log.d("123456", debug);


    }


    /**
     * Shows the overlay with a message, doing nothing if the views were not found.
     */
    private void showProgress(String msg) {
        if (mRlvLoutProgress != null && mTvProgressTxt != null) {
            mRlvLoutProgress.setVisibility(View.VISIBLE);
            mTvProgressTxt.setText(msg);
        }
    }

    /**
     * Hides the overlay and clears its text; safe to call before any request has started.
     */
    private void hideProgress() {
        if (mRlvLoutProgress != null && mTvProgressTxt != null) {
            mRlvLoutProgress.setVisibility(View.GONE);
            mTvProgressTxt.setText("");
        }
    }
}
