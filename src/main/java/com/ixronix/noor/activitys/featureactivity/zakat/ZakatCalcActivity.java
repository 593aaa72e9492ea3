/*
 * Runs a zakat calculator screen: fourteen asset fields and five liability fields are grouped into
 * collapsible sections, and tapping llNewCal checks them, stores one ZakatDataModel row through
 * SawabDbController and shows the totals from ZakatCalculation. When it is opened with a positive
 * "zakatCalId" extra, loadData reads that row and fills both the fields and the totals. onCreate's
 * call order matters: initialValue sets id before loadData reads it, and initialView binds every
 * view that the listeners and loadData use. The id field carries state across saves, and each
 * later save deletes the row it points to before inserting a new one. onDestroy reports how long
 * the screen was open, measured from timeA.
 */
package com.ixronix.noor.activitys.featureactivity.zakat;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.ixronix.noor.R;
import com.ixronix.noor.activitys.comonactivity.ToolBarActivity;
import com.ixronix.noor.activitys.featureactivity.charity.DanKorunActivity;
import com.ixronix.noor.appdata.constent.AppConstant;
import com.ixronix.noor.appdata.sqlite.SawabDbController;
import com.ixronix.noor.appdata.sqlite.ZakatDataModel;
import com.ixronix.noor.appfile.CustomFirebaseAnalytics;
import com.ixronix.noor.appfile.CustomGoogleAnalytics;
import com.ixronix.noor.appfile.FacebookAnalyticsUtility;
import com.ixronix.noor.utility.CalendarUtility;
import com.ixronix.noor.utility.DataValidationUtility;
import com.ixronix.noor.utility.DeviceUtility;
import com.ixronix.noor.utility.NoorAdParser;

import java.util.ArrayList;
import java.util.Calendar;

public class ZakatCalcActivity extends ToolBarActivity {

    private Context mContext;
    private Activity mActivity;
    private String mToolBarText;
    private String mContentId;
    private String mContentListTitle;
    private LinearLayout llBtnHmDanKorun;
    /**
     * -1 means no stored row. A positive value is a row id, taken from the intent extra or from
     * the last successful insert, and loadData and saveZakat act on it only when it is above zero.
     */
    private int id = -1;
    /**
     * saveZakat reads these fourteen fields in this declaration order into the money array for
     * ZakatDataModel, and showTotalAmount writes them back from the model's getters.
     */
    private EditText edtTxtNogotTaka, edtTxtBankNogotTaka, edtTxtGoald, edtTxtSilver, edtTxtInvestShare, edtTxtInvestOthers,
            edtTxtAssetIncomHus, edtTxtAssets, edtTxtBisnsNogod, edtTxtBisnsProduct, edtTxtOtherPension,
            edtTxtFamilyLoan, edtTxtOtherCapital, edtTxtAgriculture;

    /**
     * Bodies of the collapsible sections. Each starts hidden and is opened or closed by its
     * matching down-arrow through rotetArrow.
     */
    private LinearLayout llTaka, llInvest, llAsset, llBusiness, llOthers, llLiability;
    private LinearLayout llNewCal, llPopup;
    private ImageView imgDownArrowTaka, imgTakaInfo, imgGoldInfo, imgSliverInfo, imgInvestInfo,
            imgBisnsInfo, imgDownArrowBisns, imgDownArrowInvest, imgDownArrowOther, imgAgricultureInfo;
    private ImageView imgAssetInfo, imgDownArrowAsset, imgOtherInfo, imgLiabilityInfo, imgDownArrowLiability;
    private ImageView imgVwPopClose;
    /**
     * Per-section subtotals, written only by showTotalAmount.
     */
    private TextView txtTakaAmount, txtInvestAmount, txtAssetAmount, txtBisnsAmount, txtOtherAmount, txtLiabilityAmount;

    /**
     * The first two show the info popup's title and text. The last two show the grand asset total
     * and the zakat total.
     */
    private TextView txtVwCategoryTitle, txtVwCategoryMessage, txtShowTotalMony, txtShowZakatTotalMony;
    /**
     * The five liability inputs, read in this order into the liability array that saveZakat
     * builds.
     */
    private EditText edtTxtLibrtiCreditCardPayment, edtTxtLibrtiCarPayment, edtTxtLibrtiBusinessPayment,
            edtTxtLibrtiFamilyLone, edtTxtLibrtiOthersLone;

    /**
     * Start time in milliseconds, set in onCreate and compared with the time in onDestroy to get
     * the time spent on the screen.
     */
    private long timeA;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Taken before any setup so that the reported duration covers the whole time the screen
        // was open.
        timeA = Calendar.getInstance().getTimeInMillis();

        // initialValue must run before loadData because it sets id, and initialView must run
        // before initialListener and loadData because both read the bound views.
        initialValue();
        initialView();
        DeviceUtility.hideKeyboard(mActivity);
        initFunctionality();
        setToolbar();
        initialListener();
        loadData();

        showNoorAd();
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        CalendarUtility calUtil = new CalendarUtility();
        long timeB = Calendar.getInstance().getTimeInMillis();
        // The start and end milliseconds are turned into a duration string by CalendarUtility, and
        // that string is sent keyed by the activity's local class name.
        String duration = calUtil.timeDistance(timeA, timeB);

        CustomFirebaseAnalytics.getInstance(mActivity).setActionEventTimeStamp("" + mActivity.getLocalClassName(), duration);

    }

    private void initialValue() {
        mContext = this;
        mActivity = this;
        FacebookAnalyticsUtility.getInstance(this).facebookAnalyticCustomActivity(mActivity, "ZakatCalculator");

        try {
            Intent intent = getIntent();
            // A missing extra gives -1, so a fresh open shows empty fields and its first save
            // inserts a new row without deleting anything.
            id = intent.getIntExtra("zakatCalId", -1);

            Log.d("debug", "mToolBarText= " + id +", mContentId: "+ mContentId +", mContentListTitle: "+ mContentListTitle);

        } catch (Exception e) {
            // Any exception is only logged, so id keeps its default of -1.
            Log.d("debug", "ExceptionRingtone: "+ e.toString());
        }
        CustomGoogleAnalytics.getInstance(mActivity).setAction(mActivity.getLocalClassName());
    }

    private void initialView() {
        // The layout must be set before any findViewById call, or every lookup below would return
        // null.
        setContentView(R.layout.activity_zakat_calc);

        imgTakaInfo = (ImageView) findViewById(R.id.imgTakaInfo);
        imgDownArrowTaka = (ImageView) findViewById(R.id.imgDownArrowTaka);
        txtTakaAmount = (TextView) findViewById(R.id.txtTakaAmount);
        edtTxtNogotTaka = (EditText) findViewById(R.id.edtTxtNogotTaka);
        edtTxtBankNogotTaka = (EditText) findViewById(R.id.edtTxtBankNogotTaka);
        llTaka = (LinearLayout) findViewById(R.id.llTaka);
        // Each section body is collapsed at start, which matches an arrow rotation of 0 in
        // rotetArrow.
        showlayout(llTaka, false);

        imgGoldInfo = (ImageView) findViewById(R.id.imgGoldInfo);
        edtTxtGoald = (EditText) findViewById(R.id.edtTxtGoald);
        imgSliverInfo = (ImageView) findViewById(R.id.imgSliverInfo);
        edtTxtSilver = (EditText) findViewById(R.id.edtTxtSilver);
        imgInvestInfo = (ImageView) findViewById(R.id.imgInvestInfo);
        imgDownArrowInvest = (ImageView) findViewById(R.id.imgDownArrowInvest);
        txtInvestAmount = (TextView) findViewById(R.id.txtInvestAmount);

        edtTxtInvestShare = (EditText) findViewById(R.id.edtTxtInvestShare);
        edtTxtInvestOthers = (EditText) findViewById(R.id.edtTxtInvestOthers);
        llInvest = (LinearLayout) findViewById(R.id.llInvest);
        showlayout(llInvest, false);

        imgAssetInfo = (ImageView) findViewById(R.id.imgAssetInfo);
        imgDownArrowAsset = (ImageView) findViewById(R.id.imgDownArrowAsset);
        txtAssetAmount = (TextView) findViewById(R.id.txtAssetAmount);


        edtTxtAssetIncomHus = (EditText) findViewById(R.id.edtTxtAssetIncomHus);
        edtTxtAssets = (EditText) findViewById(R.id.edtTxtAssets);
        llAsset = (LinearLayout) findViewById(R.id.llAsset);
        showlayout(llAsset, false);

        imgBisnsInfo = (ImageView) findViewById(R.id.imgBisnsInfo);
        imgDownArrowBisns = (ImageView) findViewById(R.id.imgDownArrowBisns);
        txtBisnsAmount = (TextView) findViewById(R.id.txtBisnsAmount);


        edtTxtBisnsNogod = (EditText) findViewById(R.id.edtTxtBisnsNogod);
        edtTxtBisnsProduct = (EditText) findViewById(R.id.edtTxtBisnsProduct);
        llBusiness = (LinearLayout) findViewById(R.id.llBusiness);
        showlayout(llBusiness, false);

        imgOtherInfo = (ImageView) findViewById(R.id.imgOtherInfo);
        imgDownArrowOther = (ImageView) findViewById(R.id.imgDownArrowOther);
        txtOtherAmount = (TextView) findViewById(R.id.txtOtherAmount);
        edtTxtOtherPension = (EditText) findViewById(R.id.edtTxtOtherPension);
        edtTxtFamilyLoan = (EditText) findViewById(R.id.edtTxtFamilyLoan);
        edtTxtOtherCapital = (EditText) findViewById(R.id.edtTxtOtherCapital);
        llOthers = (LinearLayout) findViewById(R.id.llOthers);
        showlayout(llOthers, false);

        imgAgricultureInfo = (ImageView) findViewById(R.id.imgAgricultureInfo);
        edtTxtAgriculture = (EditText) findViewById(R.id.edtTxtAgriculture);

        imgLiabilityInfo = (ImageView) findViewById(R.id.imgLiabilityInfo);
        imgDownArrowLiability = (ImageView) findViewById(R.id.imgDownArrowLiability);
        txtLiabilityAmount = (TextView) findViewById(R.id.txtLiabilityAmount);

        edtTxtLibrtiCreditCardPayment = (EditText) findViewById(R.id.edtTxtLibrtiCreditCardPayment);
        edtTxtLibrtiCarPayment = (EditText) findViewById(R.id.edtTxtLibrtiCarPayment);
        edtTxtLibrtiBusinessPayment = (EditText) findViewById(R.id.edtTxtLibrtiBusinessPayment);
        edtTxtLibrtiFamilyLone = (EditText) findViewById(R.id.edtTxtLibrtiFamilyLone);
        edtTxtLibrtiOthersLone = (EditText) findViewById(R.id.edtTxtLibrtiOthersLone);

        llLiability = (LinearLayout) findViewById(R.id.llLiability);
        showlayout(llLiability, false);

        llPopup = (LinearLayout) findViewById(R.id.llPopup);
        // The info popup stays hidden until showInfoMessage fills it and makes it visible.
        llPopup.setVisibility(View.GONE);

        txtVwCategoryTitle = (TextView) findViewById(R.id.txtVwCategoryTitle);
        txtVwCategoryMessage = (TextView) findViewById(R.id.txtVwCategoryMessage);
        imgVwPopClose = (ImageView) findViewById(R.id.imgVwPopClose);

        txtShowTotalMony = (TextView) findViewById(R.id.txtShowTotalMony);
        txtShowZakatTotalMony = (TextView) findViewById(R.id.txtShowZakatTotalMony);

        llNewCal = (LinearLayout) findViewById(R.id.llNewCal);
        llBtnHmDanKorun = (LinearLayout) findViewById(R.id.llBtnHmDanKorun);
    }

    private void setToolbar() {
        initCommonView();
        enableBackButton();
        // The title is replaced only when the text is non-null and non-empty, so otherwise
        // whatever title the toolbar already shows stays.
        if (mToolBarText != null && mToolBarText.length() > 0) {
            setTitle(mToolBarText);
        }
    }

    private void initialListener() {
        // Save and recalculate: saveZakat checks, stores and then redraws the totals from the same
        // model.
        llNewCal.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                saveZakat();
            }
        });


        // Each info icon passes one ZakatInfoCategoryEnum constant, and showInfoMessage uses that
        // constant's ordinal to pick the popup's title and text.
        imgTakaInfo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showInfoMessage(ZakatInfoCategoryEnum.MONEY);
            }
        });
        imgGoldInfo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showInfoMessage(ZakatInfoCategoryEnum.GOLD);
            }
        });
        imgSliverInfo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showInfoMessage(ZakatInfoCategoryEnum.SILVER);
            }
        });
        imgInvestInfo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showInfoMessage(ZakatInfoCategoryEnum.INVEST);
            }
        });
        imgAssetInfo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showInfoMessage(ZakatInfoCategoryEnum.ASSET);
            }
        });
        imgBisnsInfo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showInfoMessage(ZakatInfoCategoryEnum.BUSINESS);
            }
        });
        imgOtherInfo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showInfoMessage(ZakatInfoCategoryEnum.OTHERS);
            }
        });
        imgOtherInfo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showInfoMessage(ZakatInfoCategoryEnum.OTHERS);
            }
        });
        imgAgricultureInfo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showInfoMessage(ZakatInfoCategoryEnum.AGRICULTURE);
            }
        });
        imgLiabilityInfo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showInfoMessage(ZakatInfoCategoryEnum.LIABILITY);
            }
        });




        //Rotet arrow Action..............
        imgDownArrowTaka.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                rotetArrow(imgDownArrowTaka, llTaka);
            }
        });
        imgDownArrowInvest.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                rotetArrow(imgDownArrowInvest, llInvest);
            }
        });
        imgDownArrowAsset.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                rotetArrow(imgDownArrowAsset, llAsset);
            }
        });
        imgDownArrowBisns.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                rotetArrow(imgDownArrowBisns, llBusiness);
            }
        });
        imgDownArrowOther.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                rotetArrow(imgDownArrowOther, llOthers);
            }
        });
        imgDownArrowLiability.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                rotetArrow(imgDownArrowLiability, llLiability);
            }
        });

        imgVwPopClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Closing only hides the popup, and its text is overwritten on the next info tap.
                llPopup.setVisibility(View.GONE);
            }
        });


        llBtnHmDanKorun.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The extras are prefixed with "" so they are sent as String values, including the
                // two ids from AppConstant.
                Intent intent = new Intent(mContext, DanKorunActivity.class);
                intent.putExtra("toolBarTitle", "" + mContext.getString(R.string.noor_dan_text));
                intent.putExtra("contentFileSawabId", "" + AppConstant.getInstance(mContext).getCharityId());
                intent.putExtra("subMenuId", "" + AppConstant.getInstance(mContext).getCharityDanKorunId());
                startActivity(intent);
            }
        });

    }

    /**
     * The arrow's rotation is the section's state, so no separate flag is kept. At 0 the arrow
     * turns to 180 and the section opens. At any positive angle the section closes and the
     * rotation returns to 0. A negative angle changes nothing. Example: the first tap on a
     * collapsed section sets 180 and shows it, and the next tap sees 180 > 0 and hides it.
     */
    private void rotetArrow(ImageView imgRotetArrow, LinearLayout layoutShow) {
        boolean dataRs = imgRotetArrow != null;
        boolean layout = layoutShow != null;
        // Both null checks have already been computed, so the non-short-circuit & gives the same
        // result as &&. The method does nothing when either view is missing.
        if (dataRs & layout) {
            float rotadD = imgRotetArrow.getRotation();
            if (rotadD == 0) {
                imgRotetArrow.setRotation(180);
                showlayout(layoutShow, true);
            } else if (rotadD > 0) {
                showlayout(layoutShow, false);
                imgRotetArrow.setRotation(0);
            }
        }
    }
    /**
     * Both string arrays are indexed by the enum's ordinal, so their entries must follow the
     * enum's declaration order. A constant whose ordinal is past the end of either array throws
     * ArrayIndexOutOfBoundsException.
     */
    private void showInfoMessage(ZakatInfoCategoryEnum category)
    {
        String[] categoryName = mContext.getResources().getStringArray(R.array.zakatCategoryNames);
        String[] categoryInfo = mContext.getResources().getStringArray(R.array.zakatCategoryInfo);

        String name = categoryName[category.ordinal()];
        String info = categoryInfo[category.ordinal()];
        // The popup opens only when both the title and the text were found, so a partial entry
        // leaves it closed.
        if(name != null && info != null){
            txtVwCategoryTitle.setText(name);
            txtVwCategoryMessage.setText(info);
            llPopup.setVisibility(View.VISIBLE);
        }

    }

    /**
     * Copies every input into two string arrays and rejects the whole save on the first
     * non-numeric entry. It then replaces the previous row when id is set, inserts the new row and
     * redraws the totals from the in-memory model.
     */
    private void saveZakat() {
        EditText[] arrayEdt = {edtTxtNogotTaka, edtTxtBankNogotTaka, edtTxtGoald, edtTxtSilver, edtTxtInvestShare,
                edtTxtInvestOthers, edtTxtAssetIncomHus, edtTxtAssets, edtTxtBisnsNogod, edtTxtBisnsProduct,
                edtTxtOtherPension, edtTxtFamilyLoan, edtTxtOtherCapital, edtTxtAgriculture
        };

        EditText[] arrayEdtLiability = {edtTxtLibrtiCreditCardPayment, edtTxtLibrtiCarPayment, edtTxtLibrtiBusinessPayment,
                edtTxtLibrtiFamilyLone, edtTxtLibrtiOthersLone

        };
        // These arrays run parallel to the EditText arrays, index for index. A slot whose EditText
        // is null stays null.
        String[] money = new String[arrayEdt.length];
        String[] liability = new String[arrayEdtLiability.length];

        for (int i = 0; i < money.length; i++) {
            if (arrayEdt[i] != null) {
                money[i] = arrayEdt[i].getText().toString().trim();
                if(money[i] != null && !money[i].isEmpty()){
                    // The parsed value is discarded. The call only checks the text: anything that
                    // is not a number is rejected here, before any row is
                    // written. An empty money field is stored as "", not "0.0".
                    try {
                        Double.parseDouble(money[i]);
                    } catch (NumberFormatException e) {
                        Toast.makeText(mContext, mContext.getString(R.string.failed), Toast.LENGTH_SHORT).show();
                        return;
                    }
                }
            }
        }

        // Checked only after every money field has passed. Unlike money, an empty liability field
        // is stored as "0.0".
        for (int i = 0; i < liability.length; i++) {
            if (arrayEdtLiability[i] != null) {
                liability[i] = arrayEdtLiability[i].getText().toString().trim();
                if(liability[i] != null && !liability[i].isEmpty()){
                    try {
                        Double.parseDouble(liability[i]);
                    } catch (NumberFormatException e) {
                        Toast.makeText(mContext, mContext.getString(R.string.failed), Toast.LENGTH_SHORT).show();
                        return;
                    }
                }
                else {
                    // Example: a blank car payment field ends up in the model as "0.0", while a
                    // blank gold field ends up as "".
                    liability[i] = "0.0";
                }
            }
        }

        CalendarUtility calUtil = new CalendarUtility();
        // The year, the month value from getCurrentMonth minus one and the day are joined with "-"
        // and no zero-padding. Example: a month value of 5 and a day of 7 give the parts "-4-7".
        String dateFormat = calUtil.getCurrentYear() + "-" + (calUtil.getCurrentMonth() - 1) + "-" + calUtil.getCurrentDate();

        ZakatDataModel model  = new ZakatDataModel(dateFormat, money, liability);
        SawabDbController db = new SawabDbController(mContext);
        // an edited calculation replaces its stored row
        if (id > 0) db.deleteZakatData("" + id);
        // insertZakatData returns the new row id. A positive id is kept so that a second tap on
        // llNewCal deletes this row and inserts a new one, and repeated saves leave one row for
        // the screen.
        long i = db.insertZakatData(model);
        if (i > 0) {
            id = (int) i;
            Toast.makeText(mContext, mContext.getString(R.string.success), Toast.LENGTH_SHORT).show();
        } else {

            Toast.makeText(mContext, mContext.getString(R.string.failed), Toast.LENGTH_SHORT).show();
        }

        // Runs even when the insert failed, because the totals come from the model in memory and
        // not from the database. It also rewrites every input field from the model's getters.
        showTotalAmount(model);
    }


    /**
     * Spins the image around its own centre from moveTo to moveToWhere degrees over timer
     * milliseconds at a constant rate.
     */
    private void rotedAnimation(final ImageView rotateImage, float moveTo, final float moveToWhere, long timer) {
        RotateAnimation moveAnim = new RotateAnimation(moveTo, moveToWhere, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        moveAnim.setDuration(timer);
        moveAnim.setInterpolator(new LinearInterpolator());
        rotateImage.startAnimation(moveAnim);

        moveAnim.setAnimationListener(new Animation.AnimationListener() {

            @Override
            public void onAnimationEnd(final Animation arg0) {
                // A RotateAnimation changes only how the view is drawn, so the real rotation is
                // set to the final angle when the animation ends. That lets rotetArrow's
                // getRotation check see the new state.
                rotateImage.setRotation(moveToWhere);
            }

            @Override
            public void onAnimationRepeat(Animation animation) { }

            @Override
            public void onAnimationStart(Animation animation) { }
        });
    }

    /**
     * Null-safe. GONE also frees the section's space in the layout, unlike INVISIBLE.
     */
    private void showlayout(LinearLayout layout, boolean show)
    {
        if (layout != null){
            if(show){
                layout.setVisibility(View.VISIBLE);
            }
            else {
                layout.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Used after a save and when a stored row is loaded. ZakatCalculation computes each total from
     * the model, and double2String formats it. A null model leaves the screen unchanged.
     */
    private void showTotalAmount(ZakatDataModel data)
    {
        DataValidationUtility validationUtility = new DataValidationUtility();
        if (data != null) {
            txtShowTotalMony.setText("" + validationUtility.double2String(ZakatCalculation.getInstence().getTotalaAsset(data)));
            txtShowZakatTotalMony.setText("" + validationUtility.double2String(ZakatCalculation.getInstence().getTotalZakat(data)));

            txtTakaAmount.setText("" + validationUtility.double2String(ZakatCalculation.getInstence().getTotalTakaAmount(data)));
            txtInvestAmount.setText("" + validationUtility.double2String(ZakatCalculation.getInstence().getTotalInvestAmount(data)));
            txtAssetAmount.setText("" + validationUtility.double2String(ZakatCalculation.getInstence().getTotalAssetAmount(data)));
            txtBisnsAmount.setText("" + validationUtility.double2String(ZakatCalculation.getInstence().getTotalBusinessAmount(data)));
            txtOtherAmount.setText("" + validationUtility.double2String(ZakatCalculation.getInstence().getTotalOthersAmount(data)));
            txtLiabilityAmount.setText("" + validationUtility.double2String(ZakatCalculation.getInstence().getTotalLiabilityAmount(data)));

            // Copies the stored values back into the inputs so that a loaded calculation can be
            // edited and saved again in place.
            edtTxtNogotTaka.setText("" + data.getTakaNogot());
            edtTxtBankNogotTaka.setText("" + data.getTakaBank());
            edtTxtGoald.setText("" + data.getGold());
            edtTxtSilver.setText("" + data.getSilver());
            edtTxtInvestShare.setText("" + data.getInvestShare());
            edtTxtInvestOthers.setText("" + data.getInvestOther());

            edtTxtAssetIncomHus.setText("" + data.getAssetHouseRent());
            edtTxtAssets.setText("" + data.getAssetTotal());
            edtTxtBisnsNogod.setText("" + data.getBusinessNogot());
            edtTxtBisnsProduct.setText("" + data.getBusinessProduct());
            edtTxtOtherPension.setText("" + data.getOthersPension());
            edtTxtFamilyLoan.setText("" + data.getOthersFamilyLone());
            edtTxtOtherCapital.setText("" + data.getOthersCapital());
            edtTxtAgriculture.setText("" + data.getAgriculture());

            edtTxtLibrtiCreditCardPayment.setText("" + data.getLiabilityCreditCard());
            edtTxtLibrtiCarPayment.setText("" + data.getLiabilityCarPayment());
            edtTxtLibrtiBusinessPayment.setText("" + data.getLiabilityBusinessPayment());
            edtTxtLibrtiFamilyLone.setText("" + data.getLiabilityFamilyLone());
            edtTxtLibrtiOthersLone.setText("" + data.getLiabilityOtherLone());
        }
    }

    /**
     * Runs only for a positive id. It looks up rows whose "_id" column matches the id as a string
     * and shows the first match. An empty result leaves the fields blank and the totals unset.
     */
    private void loadData()
    {
        if (id > 0){
            SawabDbController controller = new SawabDbController(mContext);
            ArrayList<ZakatDataModel> list = controller.getAllZakatData("_id", ""+id);
            if (list.size() > 0)
            {
                ZakatDataModel data = list.get(0);
                showTotalAmount(data);
            }
            // The log runs whether or not a row was found.
            Log.d("ZakatValue", list.toString());
        }
    }

    /**
     * Requests the 720x90 mini banner through NoorAdParser for this activity.
     */
    private void showNoorAd() {
        NoorAdParser.getInstance(mActivity).loadMiniBannerAd720x90px();
    }

    private void initFunctionality() {

    }

}
